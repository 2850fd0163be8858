package com.intellij.ide.session;

/** The visitor that maps the parameters of a licence component. */
public class ComponentParamMapper {
}
