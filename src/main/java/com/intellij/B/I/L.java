package com.intellij.B.I;

// The metadata or context handed to a messages handler (q.y) and to the notification builder (q.B.Bn).
public interface L {
}
