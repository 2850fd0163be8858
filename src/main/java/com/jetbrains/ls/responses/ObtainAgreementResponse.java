package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement-update request: the new agreement text when it is OK. */
public class ObtainAgreementResponse extends AbstractResponse {
  private final String result;

  public ObtainAgreementResponse(ResponseCode responseCode, String message, String result) {
    super(responseCode, message);
    this.result = result;
  }

  public String getResult() {
    return result;
  }

  public String getErrorMessage() {
    return getMessage();
  }
}
