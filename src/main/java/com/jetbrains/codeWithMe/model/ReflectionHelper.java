/*
 * Static helpers that turn separate arguments into the Object[] that reflective invocation takes,
 * and key-based look-ups for Method and Field. The many same-shaped overload families (args,
 * arguments, buildArgs, packArgs, packArguments, pack) all build an array in parameter order, and
 * the forwarding classes in this package call into them. The look-ups share one exception factory,
 * so each look-up fails in the same way.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Argument packing and member look-up for the reflective call sites.
 * The argument helpers pack exactly the arguments given, in order; one overload per arity used,
 * so a single {@code null} or array argument is packed as one element rather than spread.
 * The targets of the member keys are hidden by the owner's rule and no key table exists,
 * so every key look-up throws an {@link IllegalStateException} naming the key.
 */
public final class ReflectionHelper {

  /**
   * The private constructor keeps the class from being instantiated; everything is static.
   */
  private ReflectionHelper() {
  }

  /**
   * noArgs, emptyArgs and noArguments each allocate a new zero-length array on every call rather
   * than sharing one.
   */
  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] emptyArgs() {
    return new Object[0];
  }

  public static Object[] noArguments() {
    return new Object[0];
  }

  /**
   * Primitive arguments are autoboxed by the language. For example, args("x", 2) gives an array of
   * length 2 holding "x" and Integer 2.
   */
  public static Object[] args(Object a) {
    return new Object[]{a};
  }

  public static Object[] args(Object a, Object b) {
    return new Object[]{a, b};
  }

  public static Object[] args(Object a, Object b, Object c) {
    return new Object[]{a, b, c};
  }

  public static Object[] args(Object a, Object b, Object c, Object d) {
    return new Object[]{a, b, c, d};
  }

  public static Object[] args(Object a, Object b, Object c, Object d, Object e) {
    return new Object[]{a, b, c, d, e};
  }

  public static Object[] args(Object a, Object b, Object c, Object d, Object e, Object f) {
    return new Object[]{a, b, c, d, e, f};
  }

  public static Object[] args(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    return new Object[]{a, b, c, d, e, f, g};
  }

  /**
   * Eight is the largest arity of args; a call with more arguments must use the ten-argument pack.
   */
  public static Object[] args(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
    return new Object[]{a, b, c, d, e, f, g, h};
  }

  public static Object[] arguments(Object a) {
    return new Object[]{a};
  }

  public static Object[] arguments(Object a, Object b) {
    return new Object[]{a, b};
  }

  public static Object[] arguments(Object a, Object b, Object c) {
    return new Object[]{a, b, c};
  }

  public static Object[] arguments(Object a, Object b, Object c, Object d) {
    return new Object[]{a, b, c, d};
  }

  /**
   * arguments has no five-argument overload, so a five-argument call must go to args,
   * packArguments or pack instead.
   */
  public static Object[] arguments(Object a, Object b, Object c, Object d, Object e, Object f) {
    return new Object[]{a, b, c, d, e, f};
  }

  public static Object[] buildArgs(Object a, Object b) {
    return new Object[]{a, b};
  }

  public static Object[] buildArgs(Object a, Object b, Object c, Object d) {
    return new Object[]{a, b, c, d};
  }

  public static Object[] packArgs(Object a) {
    return new Object[]{a};
  }

  public static Object[] packArgs(Object a, Object b) {
    return new Object[]{a, b};
  }

  public static Object[] packArgs(Object a, Object b, Object c) {
    return new Object[]{a, b, c};
  }

  public static Object[] packArgs(Object a, Object b, Object c, Object d) {
    return new Object[]{a, b, c, d};
  }

  public static Object[] packArgs(Object a, Object b, Object c, Object d, Object e, Object f) {
    return new Object[]{a, b, c, d, e, f};
  }

  public static Object[] packArguments(Object a) {
    return new Object[]{a};
  }

  public static Object[] packArguments(Object a, Object b) {
    return new Object[]{a, b};
  }

  public static Object[] packArguments(Object a, Object b, Object c) {
    return new Object[]{a, b, c};
  }

  public static Object[] packArguments(Object a, Object b, Object c, Object d) {
    return new Object[]{a, b, c, d};
  }

  public static Object[] packArguments(Object a, Object b, Object c, Object d, Object e) {
    return new Object[]{a, b, c, d, e};
  }

  public static Object[] packArguments(Object a, Object b, Object c, Object d, Object e, Object f) {
    return new Object[]{a, b, c, d, e, f};
  }

  public static Object[] pack(Object a) {
    return new Object[]{a};
  }

  public static Object[] pack(Object a, Object b) {
    return new Object[]{a, b};
  }

  public static Object[] pack(Object a, Object b, Object c) {
    return new Object[]{a, b, c};
  }

  public static Object[] pack(Object a, Object b, Object c, Object d) {
    return new Object[]{a, b, c, d};
  }

  public static Object[] pack(Object a, Object b, Object c, Object d, Object e) {
    return new Object[]{a, b, c, d, e};
  }

  public static Object[] pack(Object a, Object b, Object c, Object d, Object e, Object f) {
    return new Object[]{a, b, c, d, e, f};
  }

  /**
   * The largest overload in the class: ten arguments give an array of length 10 in parameter
   * order.
   */
  public static Object[] pack(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
    return new Object[]{a, b, c, d, e, f, g, h, i, j};
  }

  /**
   * The seed is never read. Any key, for example 42, ends in the exception built by unresolved.
   */
  public static Method method(long key, long seed) {
    throw unresolved(key);
  }

  public static Method findMethod(long key, long seed) {
    throw unresolved(key);
  }

  public static Method resolve(long key, long seed) {
    throw unresolved(key);
  }

  public static Method getMethod(long key, long seed) {
    throw unresolved(key);
  }

  public static Method resolveMethod(long key, long seed) {
    throw unresolved(key);
  }

  /**
   * Field look-ups fail the same way as method look-ups; the seed is not read.
   */
  public static Field field(long key, long seed) {
    throw unresolved(key);
  }

  public static Field findField(long key, long seed) {
    throw unresolved(key);
  }

  public static Field getField(long key, long seed) {
    throw unresolved(key);
  }

  public static Field resolveField(long key, long seed) {
    throw unresolved(key);
  }

  /**
   * The method returns the exception instead of throwing it, so that callers can write "throw
   * unresolved(key)". The compiler then sees that the caller never needs a return value. The key
   * appears in decimal, for example "Member key -5 cannot be resolved…".
   */
  private static IllegalStateException unresolved(long key) {
    return new IllegalStateException("Member key " + key + " cannot be resolved: its target is hidden and no key table exists");
  }
}
