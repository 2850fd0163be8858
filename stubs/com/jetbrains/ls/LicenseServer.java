package com.jetbrains.ls;

import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

/**
 * Stand-in for the licence server the product asks for licences and agreement texts.
 * It is never reached over the network and always refuses.
 */
public final class LicenseServer {
  public static final String REFUSAL = "refused by the licence-server stand-in";
  private static final LicenseServer INSTANCE = new LicenseServer();

  public static LicenseServer getInstance() {
    return INSTANCE;
  }

  public ObtainAgreementResponse obtainAgreement(String productId, String agreementCode, String version, String country,
                                                 String language, String machineId, long buildDate, boolean isEap) {
    ObtainAgreementResponse response = new ObtainAgreementResponse();
    response.setResponseCode(ResponseCode.ERROR);
    response.setMessage(REFUSAL);
    return response;
  }
}
