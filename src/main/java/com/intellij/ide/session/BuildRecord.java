/*
 * Immutable asset descriptor for a build: its source, folder, log path, plan, build number,
 * category, build id and jar path, plus one long key packed from three parts.
 */
package com.intellij.ide.session;

import com.intellij.jba.assets.AssetDescriptor;

/** A licence asset that records a build: its source, plan, number and jar. */
public class BuildRecord extends AssetDescriptor {
  private final String source;
  private final long folder;
  private final String logPath;
  private final long key;
  private final String planId;
  private final int buildNumber;
  private final String category;
  private final String buildId;
  private final String pathToJar;

  public BuildRecord(String source, long folder, String logPath, char keyHigh, short keyMid, String planId, int buildNumber,
                     int keyLow, String category, String buildId, String pathToJar) {
    this.source = source;
    this.folder = folder;
    this.logPath = logPath;
    // keyHigh fills bits 63–48, keyMid's low 16 bits fill bits 47–32 and keyLow's 32 bits fill
    // bits 31–0. For example, 2, 3 and 4 give 0x0002000300000004, and a negative keyMid or keyLow
    // cannot spill into higher bits.
    this.key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    this.planId = planId;
    this.buildNumber = buildNumber;
    this.category = category;
    this.buildId = buildId;
    this.pathToJar = pathToJar;
  }
}
