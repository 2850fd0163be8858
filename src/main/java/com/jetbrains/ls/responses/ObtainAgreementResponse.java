package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement-update request: the new agreement text when it is OK. */
public class ObtainAgreementResponse extends AbstractResponse {
  private String result;

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getErrorMessage() {
    return getMessage();
  }
}
