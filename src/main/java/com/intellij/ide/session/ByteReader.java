package com.intellij.ide.session;

/** Reads the signature bytes of a licence. */
public class ByteReader {
  private final LicenseInfo license;
  private final byte[] bytes;
  private final long key;

  public ByteReader(LicenseInfo license, byte[] bytes, long key) {
    this.license = license;
    this.bytes = bytes;
    this.key = key;
  }
}
