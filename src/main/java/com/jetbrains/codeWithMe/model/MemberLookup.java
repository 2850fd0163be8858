/*
 * Static forwarding methods that build argument arrays for reflective calls and look up members by
 * key. Each returns exactly what the matching ReflectionHelper method returns, so that method's
 * packing and its exception reach the caller unchanged.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Another name for {@link ReflectionHelper}; every member delegates to it.
 */
public final class MemberLookup {

  /**
   * The private constructor keeps the class from being instantiated; its members are used
   * statically.
   */
  private MemberLookup() {
  }

  public static Object[] arguments(Object a) {
    return ReflectionHelper.args(a);
  }

  public static Object[] arguments(Object a, Object b) {
    return ReflectionHelper.args(a, b);
  }

  public static Object[] arguments(Object a, Object b, Object c) {
    return ReflectionHelper.args(a, b, c);
  }

  public static Object[] arguments(Object a, Object b, Object c, Object d) {
    return ReflectionHelper.args(a, b, c, d);
  }

  public static Object[] arguments(Object a, Object b, Object c, Object d, Object e) {
    return ReflectionHelper.args(a, b, c, d, e);
  }

  public static Object[] arguments(Object a, Object b, Object c, Object d, Object e, Object f) {
    return ReflectionHelper.args(a, b, c, d, e, f);
  }

  /**
   * Throws the IllegalStateException from ReflectionHelper.method; the seed is passed on but is
   * never read there.
   */
  public static Method method(long key, long seed) {
    return ReflectionHelper.method(key, seed);
  }

  public static Field field(long key, long seed) {
    return ReflectionHelper.field(key, seed);
  }
}
