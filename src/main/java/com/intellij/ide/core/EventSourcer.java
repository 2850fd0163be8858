package com.intellij.ide.core;

/** The event source of a start-up flow item. */
public class EventSourcer {
}
