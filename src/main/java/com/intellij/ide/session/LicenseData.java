/*
 * Declares the licence reads the rest of the product uses: licensee, key, product code and name,
 * issue, expiry and last-check dates, and trial, feature, licensed, premium, offline and grace-day
 * checks. Each method takes the caller's key, either as one long or split into char, short and int
 * parts.
 */
package com.intellij.ide.session;

import java.util.Date;

/** The licence data the rest of the product reads (each read takes the caller's key). */
public interface LicenseData {
  String getLicensee(long l);

  ComponentData getLicenseKey(char high, short middle, int low);

  String getProductCode(long l);

  Date getExpirationDate(char high, short middle, int low);

  boolean isTrial(long l);

  boolean checkFeature(boolean option, long l);

  Date getIssueDate(char high, short middle, int low);

  String getProductName(long l);

  boolean isEnabledFeature(char high, short middle, int low);

  boolean isLicensed(long l);

  boolean isAllowed(char high, short middle, int low);

  boolean isPremium(char high, short middle, int low);

  boolean isSupported(long l);

  boolean isOffline(char high, short middle, int low);

  int getGraceDays(long l);

  Date getLastCheckDate(char high, short middle, int low);
}
