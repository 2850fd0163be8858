package com.intellij.ide.session;

/** The visitor that reads a licence component as an object. */
public class ObjectHandler {
}
