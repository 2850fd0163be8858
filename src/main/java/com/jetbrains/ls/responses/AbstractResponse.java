package com.jetbrains.ls.responses;

/** An answer of the licence server: its code and message. */
public abstract class AbstractResponse {
  private final ResponseCode responseCode;
  private final String message;

  protected AbstractResponse(ResponseCode responseCode, String message) {
    this.responseCode = responseCode;
    this.message = message;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
