package com.intellij.ide.consent;

import com.intellij.ide.session.RemoteFuture;

/** A pending answer of the remote side, bound to its session. */
public class RemoteFutureWrapper {
  private final RemoteSessionImpl session;
  private final RemoteFuture future;

  public RemoteFutureWrapper(RemoteSessionImpl session, RemoteFuture future) {
    this.session = session;
    this.future = future;
  }
}
