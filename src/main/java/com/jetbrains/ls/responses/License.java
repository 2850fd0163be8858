package com.jetbrains.ls.responses;

/**
 * A licence as a licence server response carries it; a licensed item (q.A.I) holds one.
 */
public class License {
}
