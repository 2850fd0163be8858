package com.intellij.ide.codewithme.links;

/** The lifetimes a session-link model lives within. */
public class LifetimeSet {
}
