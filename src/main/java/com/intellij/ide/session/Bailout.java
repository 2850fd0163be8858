package com.intellij.ide.session;

/** Leaves a licence-session check early. */
public class Bailout extends RuntimeException {
}
