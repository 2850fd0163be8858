// Stand-in for the IDE platform's Disposer: a parent/child tree of Disposables; disposing a parent disposes its children first.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> children = new IdentityHashMap<>();

  private Disposer() {
  }

  public static Disposable newDisposable() {
    return () -> { };
  }

  public static synchronized void register(Disposable parent, Disposable child) {
    children.computeIfAbsent(parent, k -> new ArrayList<>()).add(child);
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> list;
    synchronized (Disposer.class) {
      list = children.remove(disposable);
    }
    if (list != null) {
      for (int i = list.size() - 1; i >= 0; i--) dispose(list.get(i));
    }
    disposable.dispose();
  }
}
