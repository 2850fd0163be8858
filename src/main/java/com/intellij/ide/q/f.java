package com.intellij.ide.q;

// An entry of the handler search in q.A.BN: it names the descriptor (D) it answers for.
public interface f {
}
