package com.intellij.ide.session2;

/** A project the licensing client holds a licensed session for. */
public class LicensedProject {
}
