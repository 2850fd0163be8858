package com.intellij.ide.codewithme.links;

/** The holder of the shared session's state the sharing panel shows (licence, component, online); its properties are reached by key. */
public class SessionStateHolder {
}
