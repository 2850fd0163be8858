package com.intellij.ide.q.L;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

// A statistics session's (B's) pending event: what it was started with, reported when it ends.
class A {
  final B owner;
  final y settings;
  final U result;
  final long sink;
  final String pendingEventId;
  final FusInputEvent event;

  A(B owner, y settings, U result, long sink, String pendingEventId, FusInputEvent event) {
    this.owner = owner;
    this.settings = settings;
    this.result = result;
    this.sink = sink;
    this.pendingEventId = pendingEventId;
    this.event = event;
  }
}
