/*
 * Declares the calls a messages handler answers. Most take a descriptor (D) together with flags,
 * ids, sizes or text, and return a V, a string, a list, a series (Bq), a boolean or nothing.
 * Several methods take a char, short and int triple where others take one long.
 */
package com.intellij.ide.q;

import com.intellij.B.I.L;
import com.intellij.ide.q.A.Bd;
import com.intellij.ide.q.B.Bq;

import java.util.List;

// The messages and checks answered for a descriptor (D); q.A.BN forwards each call to the handler found for it.
public interface y {
  V B_3(D segment, boolean escalated, boolean trace, long callId);

  boolean B_4(D flags, boolean requireWritable, boolean force, long requestId);

  void B(D event, boolean state, boolean isNew, long eventId);

  void B_5(long byteCount, D target);

  void B(D snapshot, char factor, short label, int folder, Bd details);

  List B(D identifier, long size, L metadata);

  String q(char version, short dimension, D metric, int index, boolean snapshot);

  String B(char window, D panel, boolean status, short context, int mode);

  Bq B(long metric);

  String B(long bucketSize, D attribute);

  String L(long paramIndex, D column);

  String q(char version, short revision, int patch, D component);

  String B(char prefix, short label, D ref, int category, String text);

  String B(String localeValue2, long number1);
}
