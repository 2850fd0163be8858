/*
 * Static forwarding methods under very short names: empty and filled argument arrays, and method
 * and field look-up by key. Each result or exception comes from the matching ReflectionHelper
 * method, so the behaviour of the two classes is the same.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Another name for {@link ReflectionHelper}; every member delegates to it.
 */
public final class q {

  private q() {
  }

  /**
   * The name is shared with d(long, long). Without arguments it returns a new empty array; with
   * two longs it goes to the method look-up, which throws.
   */
  public static Object[] d() {
    return ReflectionHelper.noArgs();
  }

  public static Method d(long key, long seed) {
    return ReflectionHelper.method(key, seed);
  }

  public static Field c(long key, long seed) {
    return ReflectionHelper.field(key, seed);
  }

  public static Object[] a(Object a) {
    return ReflectionHelper.args(a);
  }

  public static Object[] a(Object a, Object b) {
    return ReflectionHelper.args(a, b);
  }

  public static Object[] a(Object a, Object b, Object c) {
    return ReflectionHelper.args(a, b, c);
  }

  public static Object[] a(Object a, Object b, Object c, Object d) {
    return ReflectionHelper.args(a, b, c, d);
  }

  public static Object[] a(Object a, Object b, Object c, Object d, Object e) {
    return ReflectionHelper.args(a, b, c, d, e);
  }

  /**
   * There is no six-argument overload of a, so a six-argument call will not compile against this
   * class and must use ReflectionHelper directly.
   */
  public static Object[] a(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    return ReflectionHelper.args(a, b, c, d, e, f, g);
  }
}
