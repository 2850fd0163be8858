package com.intellij.ide.session;

/** The transport a remote session talks over. */
public class Transport {
}
