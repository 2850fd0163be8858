package com.intellij.ide.q.B;

import com.intellij.ide.q.y;

// The default messages: the handler answered when no entry matches a descriptor.
public interface BB extends y {
}
