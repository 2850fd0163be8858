package com.intellij.ide.q.L;

// The record a statistics session (B) fills with an event's field values.
class s {
}
