package com.intellij.ide.codewithme.links;

/** A snapshot of the session the subscription-tips model reads before loading. */
public class SessionSnapshot {
}
