package com.intellij.ide.q.s;

// A listener told when an entry field (o) changes state or is cancelled.
public interface b {
}
