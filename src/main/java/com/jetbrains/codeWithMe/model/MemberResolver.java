/*
 * Static forwarding methods for argument packing and member look-up by key; each return value or
 * exception comes straight from ReflectionHelper.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Another name for {@link ReflectionHelper}; every member delegates to it.
 */
public final class MemberResolver {

  private MemberResolver() {
  }

  /**
   * Each call gets a new zero-length array from ReflectionHelper, so callers cannot rely on two
   * results being the same object.
   */
  public static Object[] noArgs() {
    return ReflectionHelper.noArgs();
  }

  public static Object[] args(Object a) {
    return ReflectionHelper.args(a);
  }

  public static Object[] args(Object a, Object b) {
    return ReflectionHelper.args(a, b);
  }

  public static Object[] args(Object a, Object b, Object c) {
    return ReflectionHelper.args(a, b, c);
  }

  public static Object[] args(Object a, Object b, Object c, Object d) {
    return ReflectionHelper.args(a, b, c, d);
  }

  public static Method method(long key, long seed) {
    return ReflectionHelper.method(key, seed);
  }

  public static Field field(long key, long seed) {
    return ReflectionHelper.field(key, seed);
  }
}
