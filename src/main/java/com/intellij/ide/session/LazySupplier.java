/*
 * Runs the supplier once, on the first get, and returns the stored result afterwards.
 */
package com.intellij.ide.session;

import java.util.function.Supplier;

/** A value computed on first use. */
public class LazySupplier<T> implements Supplier<T> {
  private final Supplier<? extends T> compute;
  private volatile boolean done;
  private T value;

  public LazySupplier(Supplier<? extends T> compute) {
    this.compute = compute;
  }

  @Override
  public synchronized T get() {
    // The flag marks completion, so a null result is stored too; if compute throws, done stays
    // false and the next call retries.
    if (!done) {
      value = compute.get();
      done = true;
    }
    return value;
  }
}
