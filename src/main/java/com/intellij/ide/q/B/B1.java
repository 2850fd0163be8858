package com.intellij.ide.q.B;

// The value kind of an entry field's state (q.A.qP).
public interface B1 {
}
