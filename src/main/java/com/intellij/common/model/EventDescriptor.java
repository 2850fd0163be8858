package com.intellij.common.model;

/** The descriptor of a start-up flow event; its check is reached by key. */
public class EventDescriptor {
}
