package com.intellij.ide.q.A;

// The owner whose change an entry field (q.s.o) passes on to its listeners.
public interface BV {
}
