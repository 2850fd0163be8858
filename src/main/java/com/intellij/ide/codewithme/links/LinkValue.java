package com.intellij.ide.codewithme.links;

/** A value of a session link: the current and previous ones are compared to decide whether to request it again. */
public class LinkValue {
}
