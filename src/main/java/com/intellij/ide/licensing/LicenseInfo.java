package com.intellij.ide.licensing;

/** Where a licensing client gets its licence from (the host's own product, or a licence server). */
public abstract class LicenseInfo {
}
