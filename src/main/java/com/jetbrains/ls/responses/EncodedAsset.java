package com.jetbrains.ls.responses;

/**
 * An encoded asset as a licence server response carries it; a licensed item (q.A.I) holds one.
 */
public class EncodedAsset {
}
