package com.intellij.ide.session;

import com.intellij.ide.reporting.ComponentKey;

import java.util.Date;

/** The licensed session of a project as the licensing client sees it: its store, records and owner. */
public interface SessionProvider {
  boolean isEnabled(char keyHigh, short keyMiddle, int keyLow);

  LicenseData createDescriptor(long store, String root);

  BuildRecord createRecord(String source, long folder, String logPath, String planId, int buildNumber, String category,
                           long startedAt, String buildId, String pathToJar);

  SessionPredicate predicate();

  AssetStore getStore(long id);

  int getRevision(long id);

  ComponentKey getOwner(char keyHigh, short keyMiddle, int keyLow);

  Date getTimestamp(long descriptor);
}
