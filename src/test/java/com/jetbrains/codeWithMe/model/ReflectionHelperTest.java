/*
 * Checks the argument-packing and key-lookup helpers. Packing keeps order and nulls, and a passed
 * array becomes a single element instead of being spread. The no-argument helpers return empty
 * arrays. A lookup by an unknown long key throws IllegalStateException whose message names the
 * key.
 */
package com.jetbrains.codeWithMe.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReflectionHelperTest {

  @Test
  void packsArgumentsInOrder() {
    assertArrayEquals(new Object[]{1L, "b", 'c'}, ReflectionHelper.args(1L, "b", 'c'));
    assertArrayEquals(new Object[]{null}, ReflectionHelper.args(null));
    Object[] inner = new Object[0];
    // An empty Object[] must come back as the only element, with the same identity, not spread
    // into zero arguments.
    Object[] packed = ReflectionHelper.args(inner);
    assertEquals(1, packed.length);
    assertTrue(packed[0] == inner);
    assertArrayEquals(new Object[]{"x", 2}, q.a("x", 2));
  }

  @Test
  void noArgumentHelpersGiveEmptyArray() {
    assertEquals(0, ReflectionHelper.noArgs().length);
    assertEquals(0, q.d().length);
  }

  @Test
  void keyLookupFailsNamingTheKey() {
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> ReflectionHelper.method(-42L, 7L));
    assertTrue(e.getMessage().contains("-42"));
    e = assertThrows(IllegalStateException.class, () -> MemberLookup.field(123456789L, 0L));
    assertTrue(e.getMessage().contains("123456789"));
  }
}
