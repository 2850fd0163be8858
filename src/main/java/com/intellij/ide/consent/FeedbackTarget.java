package com.intellij.ide.consent;

/** What a feedback dialog is about; the constants are reached by key. */
public class FeedbackTarget {
}
