package com.jetbrains.ls.responses;

/** The licence server's answer to a trial request. */
public class ObtainTrialResponse extends AbstractResponse {
  public ObtainTrialResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
