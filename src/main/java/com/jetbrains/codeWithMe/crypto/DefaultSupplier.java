package com.jetbrains.codeWithMe.crypto;

import javax.xml.parsers.DocumentBuilder;

/**
 * Makes the document builders that {@link ResponseXmlSerializer} parses with.
 */
final class DefaultSupplier {
  DocumentBuilder create(long key) {
    return ResponseXmlSerializer.createDocumentBuilder(key);
  }
}
