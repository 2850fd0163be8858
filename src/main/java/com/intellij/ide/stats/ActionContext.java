package com.intellij.ide.stats;

/** The context of a usage-statistics action event. */
public class ActionContext {
}
