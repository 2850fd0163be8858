package com.intellij.ide.session;

/** A licence name split into its parts. */
public class ParsedName {
}
