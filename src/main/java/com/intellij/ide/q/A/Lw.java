package com.intellij.ide.q.A;

// The kind of a structured product notification (qI); it names the notification type shown.
public interface Lw {
}
