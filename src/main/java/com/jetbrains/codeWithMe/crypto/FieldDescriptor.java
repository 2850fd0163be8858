package com.jetbrains.codeWithMe.crypto;

import java.lang.reflect.Method;

/**
 * A bean property as {@link ObjectDescriber} lists it: name, type and accessors.
 * The getters take the caller's key parts, which are not used here.
 */
public final class FieldDescriptor {
  private final String name;
  private final Class type;
  private final Method readMethod;
  private final Method writeMethod;

  public FieldDescriptor(String name, Class type, long key, Method readMethod, Method writeMethod) {
    this.name = name;
    this.type = type;
    this.readMethod = readMethod;
    this.writeMethod = writeMethod;
  }

  public String getName(char keyHigh, short keyMiddle, int keyLow) {
    return name;
  }

  public Class getType(long key) {
    return type;
  }

  public Method getReadMethod(long key) {
    return readMethod;
  }

  public Method getWriteMethod(long key) {
    return writeMethod;
  }
}
