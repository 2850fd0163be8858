package com.intellij.ide.q.s;

// A listener told an entry field's (o's) new value.
public interface A {
}
