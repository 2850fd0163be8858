/*
 * Passes an agreement request straight to the licence server's obtainAgreement. Any IOException or
 * ServerRequestException thrown by the server call reaches the caller.
 */
package com.intellij.ide.agreement;

import com.jetbrains.codeWithMe.crypto.ServerRequestException;
import com.jetbrains.ls.LicenseServer;
import com.jetbrains.ls.responses.ObtainAgreementResponse;

import java.io.IOException;

/** Asks the licence server for the current text of an accepted agreement. */
final class AgreementUpdateRequestor {
  /**
   * The class only offers a static method, so it has no instances.
   */
  private AgreementUpdateRequestor() {
  }

  static ObtainAgreementResponse requestObtainAgreement(String productId, String agreementCode, String version, String country,
                                                        String language, String machineId, long buildDate, boolean isEap)
    throws IOException, ServerRequestException {
    // Every argument is passed on unchanged and in the same order.
    return LicenseServer.getInstance().obtainAgreement(productId, agreementCode, version, country, language, machineId, buildDate, isEap);
  }
}
