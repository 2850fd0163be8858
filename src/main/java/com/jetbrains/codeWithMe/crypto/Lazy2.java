package com.jetbrains.codeWithMe.crypto;

import java.util.ArrayDeque;
import javax.xml.parsers.DocumentBuilder;

/**
 * A small pool of document builders, made on demand by the supplier; at most {@code capacity} idle ones are kept.
 */
final class Lazy2<T> {
  private final int capacity;
  private final long key;
  private final DefaultSupplier supplier;
  private final ArrayDeque<DocumentBuilder> idle = new ArrayDeque<>();

  Lazy2(int capacity, long key, DefaultSupplier supplier) {
    this.capacity = capacity;
    this.key = key;
    this.supplier = supplier;
  }

  DocumentBuilderFactoryWrapper acquire(long key) {
    DocumentBuilder builder;
    synchronized (idle) {
      builder = idle.poll();
    }
    return new DocumentBuilderFactoryWrapper(this, builder != null ? builder : supplier.create(this.key));
  }

  void giveBack(DocumentBuilder builder) {
    builder.reset();
    synchronized (idle) {
      if (idle.size() < capacity) {
        idle.push(builder);
      }
    }
  }
}
