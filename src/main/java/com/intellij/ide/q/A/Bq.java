package com.intellij.ide.q.A;

// One action of a structured product notification (qI); it gives the notification action shown.
public interface Bq {
}
