package com.intellij.ide.session;

/** The visitor that reads a date from a licence component. */
public class DateHandler {
}
