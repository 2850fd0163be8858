package com.intellij.ide.dialogs;

/** The owner of a licensing client's UI callbacks: the endpoint whose pages (buy, renew, info) the dialogs open. */
public class ErrorContext {
  private final String address;

  public ErrorContext(String address, long key) {
    this.address = address;
  }

  public String getAddress() {
    return address;
  }
}
