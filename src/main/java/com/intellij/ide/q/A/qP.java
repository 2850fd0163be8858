package com.intellij.ide.q.A;

// The state an entry field (q.s.o) checks its text against; it builds the check requests (qv).
public interface qP<T> {
}
