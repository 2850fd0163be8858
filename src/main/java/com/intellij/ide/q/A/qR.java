package com.intellij.ide.q.A;

// The owner of the forwarding messages handler BN.
public class qR {
}
