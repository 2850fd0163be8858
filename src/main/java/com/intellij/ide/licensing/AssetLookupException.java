package com.intellij.ide.licensing;

/** A licence that fails a check, or a licence-server refusal, with its details. */
public class AssetLookupException extends Exception {
  private final long key;
  private final String details;

  public AssetLookupException(String message, long key) {
    this(key, message, null);
  }

  public AssetLookupException(long key, String message, String details) {
    super(message);
    this.key = key;
    this.details = details;
  }

  public String getDetails() {
    return details;
  }
}
