package com.intellij.ide.q.B;

// The series a messages handler (y) answers for a metric.
public interface Bq {
}
