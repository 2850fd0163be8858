package com.intellij.ide.session;

/** A pending answer from the remote side. */
public class RemoteFuture {
}
