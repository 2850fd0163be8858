package com.intellij.ide.q.s;

import com.intellij.ide.q.A.BV;

// The base of an entry field bound to a session (z): o checks its text against its state and tells its listeners.
public abstract class N {
  protected final z session;

  protected N(z session) {
    this.session = session;
  }

  protected abstract void q(char sequenceId, short classId, int methodId, BV owner);

  public abstract boolean B(long key);

  public abstract void q(long key);

  abstract void B(char sequenceId, short classId, int methodId);
}
