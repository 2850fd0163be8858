package com.jetbrains.crypto.bundled.lib.core.cipher;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Parameters handed to a cipher engine: the bundled library's copy of Bouncy Castle's {@code CipherParameters}.
 */
public interface CipherParams extends CipherParameters {
}
