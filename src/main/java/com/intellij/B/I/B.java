package com.intellij.B.I;

import java.util.Date;

// The base of a licensed item (q.A.I): its dates, state checks and text, each reached with a call key.
public abstract class B {
  public abstract Date q_3(char keyHigh, short keyMid, int keyLow);

  public abstract boolean I(char keyHigh, short keyMid, int keyLow);

  public abstract boolean B(char keyHigh, short keyMid, int keyLow);

  public abstract boolean q(char keyHigh, short keyMid, int keyLow);

  public abstract boolean A(long key);

  public abstract boolean L_3(long key);

  public abstract String s(long key);
}
