package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

/**
 * Another name for {@link ReflectionHelper}; every member delegates to it.
 */
public final class MethodResolver {

  private MethodResolver() {
  }

  public static Object[] argumentsOf(Object a) {
    return ReflectionHelper.args(a);
  }

  public static Method methodFor(long key, long seed) {
    return ReflectionHelper.method(key, seed);
  }
}
