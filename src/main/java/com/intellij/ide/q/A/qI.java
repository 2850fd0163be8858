package com.intellij.ide.q.A;

// A structured product notification read from its XML text by q.B.Bn: kind, title, content and actions (Bq).
public interface qI {
}
