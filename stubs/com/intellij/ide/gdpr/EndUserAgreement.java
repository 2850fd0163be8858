// Stand-in for the IDE platform's EndUserAgreement: accepted agreement versions and their stored text, kept in memory.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static maps hold acceptance and texts only until the JVM exits, whereas the platform's class
 * keeps acceptance on disk.
 */
public final class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  private EndUserAgreement() {
  }

  public static Version getAcceptedVersion(String agreementCode) {
    return accepted.getOrDefault(agreementCode, Version.UNKNOWN);
  }

  public static void setAccepted(String agreementCode, Version version) {
    accepted.put(agreementCode, version);
  }

  public static void updateContent(String agreementCode, String content) {
    contents.put(agreementCode, content);
  }

  public static String getContent(String agreementCode) {
    return contents.get(agreementCode);
  }
}
