package com.jetbrains.codeWithMe.crypto;

/**
 * Chooses the properties {@link ResponseXmlSerializer} writes.
 */
public interface EventResult {
  boolean include(FieldDescriptor field);
}
