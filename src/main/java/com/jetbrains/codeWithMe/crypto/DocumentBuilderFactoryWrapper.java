package com.jetbrains.codeWithMe.crypto;

import javax.xml.parsers.DocumentBuilder;

/**
 * A document builder lent by a {@link Lazy2} pool until it is released.
 */
final class DocumentBuilderFactoryWrapper {
  private final Lazy2<?> pool;
  private final DocumentBuilder builder;

  DocumentBuilderFactoryWrapper(Lazy2<?> pool, DocumentBuilder builder) {
    this.pool = pool;
    this.builder = builder;
  }

  DocumentBuilder builder(long key) {
    return builder;
  }

  void release(long key) {
    pool.giveBack(builder);
  }
}
