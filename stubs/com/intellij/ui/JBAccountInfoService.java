// Stand-in for the IDE platform's account service types (JetBrains Account): the account data, licence list, licence,
// service configuration and sign-in listener that com.intellij.jba.JbaAccountLoader builds. Nothing here signs in: no
// account data exists unless the code builds it, so a user is signed out.
package com.intellij.ui;

import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  final class JBAData {
    public final String id;
    public final String loginName;
    public final String email;
    public final String presentableName;

    public JBAData(String id, String loginName, String email, String presentableName) {
      this.id = id;
      this.loginName = loginName;
      this.email = email;
      this.presentableName = presentableName;
    }
  }

  interface LicenseListResult {
    final class LicenseList implements LicenseListResult {
      public final List<JbaLicense> licenses;

      public LicenseList(List<JbaLicense> licenses) {
        this.licenses = licenses;
      }
    }
  }

  enum LicenseKind { TRIAL, FREE, STANDARD }

  enum LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  final class JbaLicense {
    public final String licenseId;
    public final String productCode;
    public final LicenseKind kind;
    public final LicenseeType licenseeType;
    public final LicensePack pack;
    public final String licensedTo;
    public final Instant expiresOn;

    public JbaLicense(String licenseId, String productCode, LicenseKind kind, LicenseeType licenseeType, LicensePack pack,
                      String licensedTo, Instant expiresOn) {
      this.licenseId = licenseId;
      this.productCode = productCode;
      this.kind = kind;
      this.licenseeType = licenseeType;
      this.pack = pack;
      this.licensedTo = licensedTo;
      this.expiresOn = expiresOn;
    }
  }

  final class JbaOAuthProvider {
    public final String id;
    public final String name;
    public final String authUrl;
    public final String iconUrl;

    public JbaOAuthProvider(String id, String name, String authUrl, String iconUrl) {
      this.id = id;
      this.name = name;
      this.authUrl = authUrl;
      this.iconUrl = iconUrl;
    }
  }

  final class JbaServiceConfiguration {
    public final String accountUrl;
    public final String apiUrl;
    public final String clientId;
    public final List<JbaOAuthProvider> oauthProviders;

    public JbaServiceConfiguration(String accountUrl, String apiUrl, String clientId, List<JbaOAuthProvider> oauthProviders) {
      this.accountUrl = accountUrl;
      this.apiUrl = apiUrl;
      this.clientId = clientId;
      this.oauthProviders = oauthProviders;
    }
  }

  /** The topic told when the user signs in or out (null data: signed out). */
  interface AuthStateListener {
    Class<AuthStateListener> TOPIC = AuthStateListener.class;

    void authStateChanged(JBAData accountData);
  }
}
