package com.intellij.ide.q.B.q;

import com.intellij.ide.q.B.BX;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

// A store of typed values (keys d, holders g) whose listeners are called on each change; p is its implementation.
public interface z {
  BX B(long id);

  A B(d param, long id, Consumer consumer);

  A B(char q, short s, d intermed, d declared, Consumer c, int mixin);

  void B(long id, d declared, Object value);

  Object B(d declared, long id);

  A B(d declared, d intermed, Function converter, long id);

  A B(long id, d intermed, d declared, d combined, BiFunction combiner);
}
