package com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.engines;

import org.bouncycastle.crypto.engines.RSAEngine;

/**
 * The raw RSA engine. Hands on to Bouncy Castle's {@code RSAEngine}.
 */
public class AsymmetricEngine extends RSAEngine {
}
