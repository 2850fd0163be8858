package com.intellij.ide.codewithme.links;

/** The base of the reactive session-link view-models: it lives within a set of lifetimes; its property primitives are reached by key. */
public abstract class RemoteModelProxy {
  protected final LifetimeSet lifetimes;

  protected RemoteModelProxy(long key, LifetimeSet lifetimes) {
    this.lifetimes = lifetimes;
  }
}
