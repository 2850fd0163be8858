/*
 * Unchecked exception holding a key and an expiry date; it passes no message to its superclass.
 */
package com.intellij.ide.session;

import java.util.Date;

/** A licence that has expired. */
public class ExpiredException extends RuntimeException {
  private final long key;
  private final Date expiry;

  public ExpiredException(long key, Date expiry) {
    this.key = key;
    this.expiry = expiry;
  }
}
