/*
 * Implements z around a BX model and two maps keyed by d, doing nearly all of its work through
 * reflective calls. Each Method comes from q.d with a long key plus a long such as the caller's
 * id. Other objects come from q.c and are read with get on a target. Every
 * InvocationTargetException is unwrapped, and every Throwable leaves unchecked through rethrow$.
 * Several overloads build Consumer lambdas that call back into methods of this object, register
 * them through further invokes, and return an A lambda that calls a no-argument method on each
 * registration result in order. The static block fills the string pool c, b decodes entries into
 * d_2 on first use, and q uses them to build the message for the exception it throws.
 */
package com.intellij.ide.q.B.q;

import com.intellij.ide.q.B.BX;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class p implements z {
  /**
   * Holds the BX given to the constructor; final and assigned once, only after the null check has
   * passed.
   */
  @NotNull private final BX B;
  /**
   * Each d maps to a list of Consumer objects; a plain HashMap with no synchronization of its own.
   */
  private final Map<d<?>, List<Consumer<?>>> L = new HashMap<>();
  /**
   * Each d maps to one g holder; like L, a plain HashMap.
   */
  private final Map<d<?>, g<?>> q_2 = new HashMap<>();
  // Encrypted string pool and the lazily decoded strings
  private static final String[] c;
  /**
   * Created in the static block with the same length as the decoded pool, seven, so each pool
   * index in b has exactly one cache slot.
   */
  private static final String[] d_2;

  // Decodes the length-prefixed segments of both blobs into the string pool
  static {
    // Room for seven decoded segments; count indexes the next free slot, so an eighth segment
    // would raise ArrayIndexOutOfBoundsException.
    String[] decoded = new String[7];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The first segment length is the char '>', code 62. Every later length is read as a char from
    // the blob itself, in the position just before the segment it measures.
    char segmentLength = '>';
    // Starting at -1 means the increment at the top of the loop lands on 0 for the first segment.
    // For later segments the same increment steps past the length char read at 57.
    int position = -1;
    // Key 62 applies to the first blob; the switch at 68 sets 25 for the second.
    int key = 62;
    boolean secondBlob = false;
    while (true) {
      position++;
      char[] work = blob.substring(position, position + segmentLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask cycles through seven values by index, so i=7 wraps back to 94. Each char is
        // XORed with key ^ mask; with key 62, char 0 is XORed with 62 ^ 94 = 96.
        switch (i % 7) {
          case 0: mask = 94; break;
          case 1: mask = 127; break;
          case 2: mask = 18; break;
          case 3: mask = 42; break;
          case 4: mask = 20; break;
          case 5: mask = 113; break;
          default: mask = 58;
        }
        work[i] ^= (char) (key ^ mask);
        i++;
      } while (i < work.length);
      // Interning makes each stored segment the canonical String instance for its contents.
      decoded[count++] = new String(work).intern();
      // Moves past the segment just decoded. If chars remain, the char there is the next length
      // and the loop repeats, incrementing position once more so it lands on the segment itself.
      if ((position += segmentLength) < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      // Once the first blob is used up, the loop switches to the second blob exactly once; the
      // flag then ends the loop after the second blob's last segment.
      if (secondBlob) {
        break;
      }
      secondBlob = true;
      blob = "";
      blobLength = "".length();
      segmentLength = '\t';
      position = -1;
      key = 25;
    }
    // c keeps the XOR-decoded strings, which b still decodes further with a per-call key; d_2
    // caches b's results.
    c = decoded;
    d_2 = new String[7];
  }

  /**
   * id is never read. A null model goes to q(0), and every path in q ends in a throw, so the
   * assignment below runs only for a non-null model.
   */
  public p(@NotNull long id, @NotNull BX model) {
    if (model == null) {
      q(0);
    }
    this.B = model;
  }

  @Override
  @NotNull
  public BX B(long id) {
    // One try wraps every reflective step, so any Throwable, checked or not, leaves through
    // rethrow$ as the same object.
    try {
      // The object from q.c, chosen by a constant and the caller's id, is read with this as its
      // target and cast to BX; a value of another type raises ClassCastException, which rethrow$
      // passes on.
      BX result = (BX)com.jetbrains.codeWithMe.model.q.c(-1631676465340926721L, id).get(this);
      // When id is positive and the read gave null, a static method (invoke with a null receiver)
      // runs with the argument array from q.a(1). Its return value is dropped, and the method
      // still returns the null result afterwards.
      if(id>0 && result == null) {
        Object[] conMem$ = com.jetbrains.codeWithMe.model.q.a(1);
        Method con = com.jetbrains.codeWithMe.model.q.d(-1631489499729065338L, id);
        // Method.invoke wraps anything the target throws in InvocationTargetException. Unwrapping
        // with getTargetException lets callers see the target's own exception; every invoke below
        // follows the same pattern.
        try {
          con.invoke(null, conMem$);
        } catch (InvocationTargetException e) { throw e.getTargetException(); }
      }
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Obtains a list for param through a method of the object read from this and passes consumer to
   * a method of that list. If a g is found for param and id is positive, it also hands consumer a
   * value read from that g straight away. The returned A later invokes another method on the same
   * list with the same consumer.
   */
  @Override
  public A B(d param, long id, Consumer consumer) {
    try {
      Object field$ = com.jetbrains.codeWithMe.model.q.c(-3795365023538011055L, id).get(this);
      // The argument array pairs param with a function that builds a new CopyOnWriteArrayList for
      // any key it gets. Iteration over such a list walks a snapshot, so consumers can be added or
      // removed while a walk is under way.
      Object[] methodMem$ = com.jetbrains.codeWithMe.model.q.a(param, (Function<d, List>)(k -> new
                                                                                              CopyOnWriteArrayList<>()));
      Method method = com.jetbrains.codeWithMe.model.q.d(-3795155878120028761L, id);
      Object value$;
      try {
        value$ = method.invoke(field$, methodMem$);
      } catch (InvocationTargetException x) {
        throw x.getTargetException();
      }
      // The invoke result is cast to a raw List. The returned lambda captures this exact list, so
      // it acts on it even if later lookups for param produce a different one.
      List value = (List)value$;
      Object[] methodMem$1 = com.jetbrains.codeWithMe.model.q.a(consumer);
      Method method1 = com.jetbrains.codeWithMe.model.q.d(-3994233268158411168L, id);
      try {
        method1.invoke(value, methodMem$1);
      } catch (InvocationTargetException x1) {
        throw x1.getTargetException();
      }

      Object field$1 = com.jetbrains.codeWithMe.model.q.c(-3795238122677914915L, id).get(this);
      Object[] methodMem$2 = com.jetbrains.codeWithMe.model.q.a(param);
      Method method2 = com.jetbrains.codeWithMe.model.q.d(-4007250498163211306L, id);
      Object value$1;
      try {
        value$1 = method2.invoke(field$1, methodMem$2);
      } catch (InvocationTargetException x2) {
        throw x2.getTargetException();
      }

      // The second lookup gives a g or null; null means consumer is not called now, only added to
      // the list.
      g vh = (g)value$1;
      if (id > 0L && vh != null) {
        // This time the object from q.c is read with vh as its target rather than this, and that
        // value is the single argument passed to consumer's method.
        Object[] methodMem$3 = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-3788844203714390800L, id).get(vh));
        Method method3 = com.jetbrains.codeWithMe.model.q.d(-3984457150716190227L, id);
        try {
          method3.invoke(consumer, methodMem$3);
        } catch (InvocationTargetException x3) {
          throw x3.getTargetException();
        }
      }

      // The Method lookup inside the returned lambda uses a constant long, not id, so running it
      // later does not depend on the caller's id.
      return () -> {
        try {
          long methodMem$4 = 44094718143585L;
          Object[] methodMem$5 = com.jetbrains.codeWithMe.model.q.a(consumer);
          Method method4 = com.jetbrains.codeWithMe.model.q.d(-1242478857381471775L, methodMem$4);
          try {
            method4.invoke(value, methodMem$5);
          } catch (InvocationTargetException x4) {
            throw x4.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Registers two listeners, one on intermed and one on declared. Each pairs the value it receives
   * with a value it fetches for the other d and passes the Pair to c. The returned A calls a
   * no-argument method on both registration results.
   */
  @Override
  public A B(char q, short s, d intermed, d declared, Consumer c, int mixin) {
    try {
      // q fills bits 48 to 63. s is shifted to the top and back down with an unsigned shift, so
      // only its 16 bits land in bits 32 to 47 and no sign bits spread. mixin keeps only its low
      // 32 bits, in bits 0 to 31. Example: q=1, s=-1, mixin=5 gives 0x0001FFFF00000005.
      long key = ((long)q << 48) | ((((long)s << 48)) >>> 16) | (((long)mixin << 32) >>> 32);
      // argKey is the long argument both registration calls receive, while key itself selects the
      // Method they invoke.
      long argKey = key ^ 0x569792fcdb33L;

      // listener1 receives a value, fetches a second one from a method of this called with
      // declared and a derived long, and passes Pair(received, fetched) to c.
      Consumer listener1 = intermedValue -> {
        try {
          long methodMem$ = 118435589379996L;
          Object[] methodMem$1 = com.jetbrains.codeWithMe.model.q.a(declared, methodMem$ ^ 0x1eeedc9f3307L);
          Method method = com.jetbrains.codeWithMe.model.q.d(-3017602560295123745L, methodMem$);
          Object declaredValue$;
          try {
            declaredValue$ = method.invoke(this, methodMem$1);
          } catch (InvocationTargetException x) {
            throw x.getTargetException();
          }

          Object[] methodMem$2 = com.jetbrains.codeWithMe.model.q.a(new Pair<>(intermedValue, declaredValue$));
          Method method1 = com.jetbrains.codeWithMe.model.q.d(-2962397870550679622L, methodMem$);
          try {
            method1.invoke(c, methodMem$2);
          } catch (InvocationTargetException x1) {
            throw x1.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };

      // listener2 mirrors listener1 for intermed. The Pair keeps the same order, intermed side
      // first, so c can tell the two apart whichever side changed.
      Consumer listener2 = declaredValue -> {
        try {
          long methodMem$3 = 75523374465357L;
          Object[] methodMem$4 = com.jetbrains.codeWithMe.model.q.a(intermed, methodMem$3 ^ 0x31e9944ca5d6L);
          Method method2 = com.jetbrains.codeWithMe.model.q.d(4669807795709628942L, methodMem$3);
          Object intermedValue$;
          try {
            intermedValue$ = method2.invoke(this, methodMem$4);
          } catch (InvocationTargetException x2) {
            throw x2.getTargetException();
          }

          Object[] methodMem$5 = com.jetbrains.codeWithMe.model.q.a(new Pair<>(intermedValue$, declaredValue));
          Method method3 = com.jetbrains.codeWithMe.model.q.d(4625862924905245035L, methodMem$3);
          try {
            method3.invoke(c, methodMem$5);
          } catch (InvocationTargetException x3) {
            throw x3.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };

      // Both registrations use the same Method key and argKey; only the d and the listener differ.
      // If this second-stage call throws, the exception propagates and the A already obtained from
      // the first is not used.
      Object[] methodMem$6 = com.jetbrains.codeWithMe.model.q.a(intermed, argKey, listener1);
      Method method4 = com.jetbrains.codeWithMe.model.q.d(1405624348444196061L, key);
      A unsub1$;
      try {
        unsub1$ = (A)method4.invoke(this, methodMem$6);
      } catch (InvocationTargetException x4) {
        throw x4.getTargetException();
      }

      A unsub1 = unsub1$;
      Object[] methodMem$7 = com.jetbrains.codeWithMe.model.q.a(declared, argKey, listener2);
      Method method5 = com.jetbrains.codeWithMe.model.q.d(1405624348444196061L, key);
      A unsub2$;
      try {
        unsub2$ = (A)method5.invoke(this, methodMem$7);
      } catch (InvocationTargetException x5) {
        throw x5.getTargetException();
      }

      A unsub2 = unsub2$;

      // unsub1 is called before unsub2; an exception from the first call skips the second.
      return () -> {
        try {
          long methodMem$8 = 13833630277856L;
          Object[] methodMem$9 = com.jetbrains.codeWithMe.model.q.d();
          Method method6 = com.jetbrains.codeWithMe.model.q.d(7080151780463599559L, methodMem$8);
          try {
            method6.invoke(unsub1, methodMem$9);
          } catch (InvocationTargetException x6) {
            throw x6.getTargetException();
          }
          Object[] methodMem$10 = com.jetbrains.codeWithMe.model.q.d();
          Method method7 = com.jetbrains.codeWithMe.model.q.d(7080151780463599559L, methodMem$8);
          try {
            method7.invoke(unsub2, methodMem$10);
          } catch (InvocationTargetException x7) {
            throw x7.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Stores value wrapped in a new g for declared, then walks a list of consumers and passes value
   * to each, unless the flag path finds the old and new values equal.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void B(long id, d declared, Object value) {
    try {
      // The flag is read once per call from the static d.q() and decides which branch supplies the
      // list.
      int flag = d.q();
      Object field$ = com.jetbrains.codeWithMe.model.q.c(-5471106745432060517L, id).get(this);
      // The new g(value) goes into the invoke before any comparison, so the store happens even
      // when the value turns out unchanged; vh is whatever that invoke returns.
      Object[] methodMem$ = com.jetbrains.codeWithMe.model.q.a(declared, new g(value));
      Method method = com.jetbrains.codeWithMe.model.q.d(-5255101204768733142L, id);
      Object vh$;
      try {
        vh$ = method.invoke(field$, methodMem$);
      } catch (InvocationTargetException x) {
        throw x.getTargetException();
      }

      g vh = (g)vh$;
      Object listeners$;
      // When the flag is 0, vh itself is the object walked as the list, and no equality check is
      // made.
      if (flag == 0) {
        listeners$ = vh;
      } else {
        boolean same = false;
        // With no vh the comparison is skipped and same stays false, so the first store for a d
        // always reaches the consumers.
        if (vh != null) {
          Object field$1 = com.jetbrains.codeWithMe.model.q.c(-5463587444055462986L, id).get(vh);
          // A static method compares the value read from vh with the new value and returns a
          // boolean.
          Object[] methodMem$1 = com.jetbrains.codeWithMe.model.q.a(field$1, value);
          Method method1 = com.jetbrains.codeWithMe.model.q.d(-5257776665634598295L, id);
          try {
            same = (boolean)method1.invoke(null, methodMem$1);
          } catch (InvocationTargetException x3) {
            throw x3.getTargetException();
          }
        }

        // An unchanged value notifies nobody
        if (same) {
          return;
        }

        // The list comes from a method of another object read from this. It is called with
        // declared and a default object from a static no-argument method, so the call has a second
        // value to fall back on.
        Object field$2 = com.jetbrains.codeWithMe.model.q.c(-5471304063337932009L, id).get(this);
        Object[] methodMem$2 = com.jetbrains.codeWithMe.model.q.d();
        Method method2 = com.jetbrains.codeWithMe.model.q.d(-5256654497161183231L, id);
        Object fallback$;
        try {
          fallback$ = method2.invoke(null, methodMem$2);
        } catch (InvocationTargetException x4) {
          throw x4.getTargetException();
        }

        Object[] methodMem$3 = com.jetbrains.codeWithMe.model.q.a(declared, fallback$);
        Method method3 = com.jetbrains.codeWithMe.model.q.d(-5463670724148175687L, id);
        try {
          listeners$ = method3.invoke(field$2, methodMem$3);
        } catch (InvocationTargetException x5) {
          throw x5.getTargetException();
        }
      }

      ((List)listeners$).forEach((Consumer<Consumer>)consumer -> {
        // Each consumer gets value through its own reflective invoke. An exception from one leaves
        // forEach through rethrow$, so consumers later in the list are not called.
        try {
          long methodMem$4 = 7085806888835L;
          Object[] methodMem$5 = com.jetbrains.codeWithMe.model.q.a(value);
          Method method5 = com.jetbrains.codeWithMe.model.q.d(-6414217599893598299L, methodMem$4);
          try {
            method5.invoke(consumer, methodMem$5);
          } catch (InvocationTargetException x6) {
            throw x6.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Produces a plain value for declared: the holder found for declared goes through a static
   * one-argument method, the result is mapped with g::B, and a final method called with a null
   * argument supplies the return value.
   */
  @Override
  public Object B(d declared, long id) {
    try {
      Object field$ = com.jetbrains.codeWithMe.model.q.c(-1872184189044646003L, id).get(this);
      Object[] methodMem$ = com.jetbrains.codeWithMe.model.q.a(declared);
      Method method = com.jetbrains.codeWithMe.model.q.d(-1931107971348124026L, id);
      Object holder$;
      try {
        holder$ = method.invoke(field$, methodMem$);
      } catch (InvocationTargetException x) {
        throw x.getTargetException();
      }

      // The cast to g runs before the static call, so a holder of another type fails here with
      // ClassCastException.
      Object[] methodMem$1 = com.jetbrains.codeWithMe.model.q.a((g)holder$);
      Method method1 = com.jetbrains.codeWithMe.model.q.d(-1942373436031860676L, id);
      Object holder$h$;
      try {
        holder$h$ = method1.invoke(null, methodMem$1);
      } catch (InvocationTargetException x1) {
        throw x1.getTargetException();
      }

      Object[] methodMem$2 = com.jetbrains.codeWithMe.model.q.a((Function<g<Object>, Object>)(g::B));
      Method method2 = com.jetbrains.codeWithMe.model.q.d(-1942430786010909905L, id);
      Object holder$h1$;
      try {
        holder$h1$ = method2.invoke(holder$h$, methodMem$2);
      } catch (InvocationTargetException x2) {
        throw x2.getTargetException();
      }

      Object[] methodMem$3 = com.jetbrains.codeWithMe.model.q.a(null);
      Method method3 = com.jetbrains.codeWithMe.model.q.d(-1856664175592843805L, id);
      try {
        return method3.invoke(holder$h1$, methodMem$3);
      } catch (InvocationTargetException x3) {
        throw x3.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Registers a consumer on intermed that converts each value it receives and passes the result
   * with declared to a method of this, so values flow one way, from intermed toward declared. The
   * A from that registration is returned unchanged.
   */
  @Override
  public A B(d declared, d intermed, java.util.function.Function converter, long id) {
    try {
      // The registration's long argument is id XOR a constant, while its Method is looked up with
      // id itself.
      long methodMem$ = id ^ 0x2c358b6d0296L;
      Object[] methodMem$1 = com.jetbrains.codeWithMe.model.q.a(intermed, methodMem$, (Consumer<Object>)value -> {
        try {
          long methodMem$2 = 29521387812321L;
          // The consumer never reads id; its keys come from a constant, so it behaves the same
          // whichever call set it up.
          long methodMem$3 = methodMem$2 ^ 0x7c8007d2c36cL;
          Object[] methodMem$4 = com.jetbrains.codeWithMe.model.q.a(value);
          Method method = com.jetbrains.codeWithMe.model.q.d(8361238280327275118L, methodMem$2);
          Object converted$;
          try {
            converted$ = method.invoke(converter, methodMem$4);
          } catch (InvocationTargetException x) {
            throw x.getTargetException();
          }

          // The arguments are ordered (long, d, Object), the same order of types that B(long id, d
          // declared, Object value) declares.
          Object[] methodMem$5 = com.jetbrains.codeWithMe.model.q.a(methodMem$3, declared, converted$);
          Method method1 = com.jetbrains.codeWithMe.model.q.d(8412180179912724324L, methodMem$2);
          try {
            method1.invoke(this, methodMem$5);
          } catch (InvocationTargetException x1) {
            throw x1.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method method2 = com.jetbrains.codeWithMe.model.q.d(-3880768862736210568L, id);
      try {
        return (A)method2.invoke(this, methodMem$1);
      } catch (InvocationTargetException x2) {
        throw x2.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Keeps intermed derived from declared and combined. cc runs on changes to declared and ic on
   * changes to combined. Each fetches the other side, applies combiner, and passes the result with
   * intermed to a method of this. The returned A calls both registration results in order.
   */
  @Override
  public A B(long id, d intermed, d declared, d combined, BiFunction combiner) {
    try {
      long argKey = id ^ 0x1746f8945b45L;

      // cc fetches a value for combined, calls combiner with (received, fetched), and passes the
      // result with intermed on.
      Consumer cc = value -> {
        try {
          long methodMem$ = 67672984918998L;
          long methodMem$1 = methodMem$ ^ 0x48d5eb9eff4dL;
          long methodMem$2 = methodMem$ ^ 0x5bd5243dad5bL;
          Object[] methodMem$3 = com.jetbrains.codeWithMe.model.q.a(combined, methodMem$1);
          Method method = com.jetbrains.codeWithMe.model.q.d(1897427554001553557L, methodMem$);
          Object d$;
          try {
            d$ = method.invoke(this, methodMem$3);
          } catch (InvocationTargetException x) {
            throw x.getTargetException();
          }

          Object[] methodMem$4 = com.jetbrains.codeWithMe.model.q.a(value, d$);
          Method method1 = com.jetbrains.codeWithMe.model.q.d(1835003936769988683L, methodMem$);
          Object intermedV$;
          try {
            intermedV$ = method1.invoke(combiner, methodMem$4);
          } catch (InvocationTargetException x1) {
            throw x1.getTargetException();
          }

          Object[] methodMem$5 = com.jetbrains.codeWithMe.model.q.a(methodMem$2, intermed, intermedV$);
          Method method2 = com.jetbrains.codeWithMe.model.q.d(1912118997556978003L, methodMem$);
          try {
            method2.invoke(this, methodMem$5);
          } catch (InvocationTargetException x2) {
            throw x2.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };

      // ic fetches declared's value and calls combiner with (fetched, received), so combiner
      // always sees the declared side first and the combined side second.
      Consumer ic = value -> {
        try {
          long methodMem$6 = 118297063750650L;
          long methodMem$7 = methodMem$6 ^ 0x1ece9dd29f61L;
          long methodMem$8 = methodMem$6 ^ 0xdce5271cd77L;
          Object[] methodMem$9 = com.jetbrains.codeWithMe.model.q.a(declared, methodMem$7);
          Method method3 = com.jetbrains.codeWithMe.model.q.d(8825175473475643577L, methodMem$6);
          Object i$;
          try {
            i$ = method3.invoke(this, methodMem$9);
          } catch (InvocationTargetException x3) {
            throw x3.getTargetException();
          }

          Object[] methodMem$10 = com.jetbrains.codeWithMe.model.q.a(i$, value);
          Method method4 = com.jetbrains.codeWithMe.model.q.d(8744697728825702503L, methodMem$6);
          Object combinedV$;
          try {
            combinedV$ = method4.invoke(combiner, methodMem$10);
          } catch (InvocationTargetException x4) {
            throw x4.getTargetException();
          }

          Object[] methodMem$11 = com.jetbrains.codeWithMe.model.q.a(methodMem$8, intermed, combinedV$);
          Method method5 = com.jetbrains.codeWithMe.model.q.d(8837575412065534335L, methodMem$6);
          try {
            method5.invoke(this, methodMem$11);
          } catch (InvocationTargetException x5) {
            throw x5.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };

      // cc is registered for declared and ic for combined, with the same Method key and argKey for
      // both.
      Object[] methodMem$12 = com.jetbrains.codeWithMe.model.q.a(declared, argKey, cc);
      Method method6 = com.jetbrains.codeWithMe.model.q.d(-7784605870258684757L, id);
      A lc$;
      try {
        lc$ = (A)method6.invoke(this, methodMem$12);
      } catch (InvocationTargetException x6) {
        throw x6.getTargetException();
      }

      A lc = lc$;
      Object[] methodMem$13 = com.jetbrains.codeWithMe.model.q.a(combined, argKey, ic);
      Method method7 = com.jetbrains.codeWithMe.model.q.d(-7784605870258684757L, id);
      A ld$;
      try {
        ld$ = (A)method7.invoke(this, methodMem$13);
      } catch (InvocationTargetException x7) {
        throw x7.getTargetException();
      }

      A ld = ld$;

      // lc is called before ld; an exception from lc skips ld.
      return () -> {
        try {
          long methodMem$14 = 7023976088948L;
          Object[] methodMem$15 = com.jetbrains.codeWithMe.model.q.d();
          Method method8 = com.jetbrains.codeWithMe.model.q.d(-8658792058663323053L, methodMem$14);
          try {
            method8.invoke(lc, methodMem$15);
          } catch (InvocationTargetException x8) {
            throw x8.getTargetException();
          }
          Object[] methodMem$16 = com.jetbrains.codeWithMe.model.q.d();
          Method method9 = com.jetbrains.codeWithMe.model.q.d(-8658792058663323053L, methodMem$14);
          try {
            method9.invoke(ld, methodMem$16);
          } catch (InvocationTargetException x9) {
            throw x9.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      };
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Builds the report for an illegal null argument and throws it
  private static void q(int code) {
    // key is cast to int at each b call, keeping only its low 32 bits.
    long key = 51931562543724L;
    // d.B() decides the array size and which slots are filled.
    int flag = d.B();
    String base;
    switch(code) {
      case 1:
        // Casting a negative int to char gives 65536 minus its magnitude, so (char) -4935 is
        // 60601; b uses its first argument only to pick a pool slot.
        base = b(1113046440 - (char) -4935, 1112915370 + (char) -7884, (int)key);
        break;
      default:
        base = b(1113046440 - (char) -4934, 1112915370 + (char) -11868, (int)key);
    }

    // With flag 0, code 1 gets two slots (0 and 1) and any other code gets three (0, 1 and 2);
    // with a nonzero flag the size equals the code.
    int size;
    if (flag != 0) {
      size = code;
    } else {
      size = code == 1 ? 2 : 3;
    }
    Object[] args = new Object[size];
    if (flag == 0) {
      switch (code) {
        case 1:
          args[0] = b(1113046440 - (char) -4933, 1113046440 - (char) -3452, (int)key);
          break;
        default:
          args[0] = b(1113046440 - (char) -4932, 1112915370 + (char) -14041, (int)key);
      }
    }

    switch (code) {
      case 1:
        args[1] = b(1113046440 - (char) -4931, 1112915370 + (char) -9466, (int)key);
        break;
      default:
        args[1] = b(1113046440 - (char) -4930, 1112915370 + (char) -4777, (int)key);
        if (flag != 0) {
          args[1] = b(1113046440 - (char) -4931, 1112915370 + (char) -9466, (int)key);
        }
    }

    // Only codes other than 1 fill slot 2.
    if (code != 1) {
      args[2] = b(1113046440 - (char) -4928, 1112915370 + (char) -9171, (int)key);
    }

    String message = String.format(base, (Object[])args);
    // Code 1 raises IllegalStateException; every other code, including the constructor's 0, raises
    // IllegalArgumentException.
    switch (code) {
      case 1:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  // Decodes and caches one entry of the string pool
  private static String b(final int p1, final int p2, final int p3) {
    // The pool index is p1 ^ p3 ^ 23170 cut to 16 bits; only results 0 to 6 fit the seven-entry
    // pool.
    final int pool = (p1 ^ p3 ^ 23170) & 65535;
    // A slot is decoded on its first request; later calls return the cached interned string.
    if (d_2[pool] == null) {
      final char[] work = c[pool].toCharArray();
      int shift, key1, key2;
      // The low byte of the first char picks shift from a 256-way switch; the default covers 255.
      switch (work[0] & 255) {case 0: shift = 57; break;case 1: shift = 223; break;case 2: shift = 63; break;case 3: shift = 126; break;case 4: shift = 33; break;case 5: shift = 8; break;case 6: shift = 212; break;case 7: shift = 159; break;case 8: shift = 221; break;case 9: shift = 226; break;case 10: shift = 103; break;case 11: shift = 175; break;case 12: shift = 243; break;case 13: shift = 193; break;case 14: shift = 200; break;case 15: shift = 22; break;case 16: shift = 35; break;case 17: shift = 190; break;case 18: shift = 68; break;case 19: shift = 253; break;case 20: shift = 74; break;case 21: shift = 75; break;case 22: shift = 70; break;case 23: shift = 189; break;case 24: shift = 62; break;case 25: shift = 19; break;case 26: shift = 239; break;case 27: shift = 195; break;case 28: shift = 108; break;case 29: shift = 165; break;case 30: shift = 3; break;case 31: shift = 13; break;case 32: shift = 87; break;case 33: shift = 242; break;case 34: shift = 187; break;case 35: shift = 71; break;case 36: shift = 184; break;case 37: shift = 201; break;case 38: shift = 50; break;case 39: shift = 151; break;case 40: shift = 222; break;case 41: shift = 191; break;case 42: shift = 69; break;case 43: shift = 134; break;case 44: shift = 255; break;case 45: shift = 150; break;case 46: shift = 136; break;case 47: shift = 124; break;case 48: shift = 196; break;case 49: shift = 157; break;case 50: shift = 127; break;case 51: shift = 106; break;case 52: shift = 162; break;case 53: shift = 152; break;case 54: shift = 55; break;case 55: shift = 2; break;case 56: shift = 216; break;case 57: shift = 114; break;case 58: shift = 232; break;case 59: shift = 27; break;case 60: shift = 121; break;case 61: shift = 60; break;case 62: shift = 122; break;case 63: shift = 173; break;case 64: shift = 31; break;case 65: shift = 107; break;case 66: shift = 164; break;case 67: shift = 227; break;case 68: shift = 203; break;case 69: shift = 228; break;case 70: shift = 91; break;case 71: shift = 137; break;case 72: shift = 11; break;case 73: shift = 58; break;case 74: shift = 233; break;case 75: shift = 24; break;case 76: shift = 186; break;case 77: shift = 116; break;case 78: shift = 14; break;case 79: shift = 53; break;case 80: shift = 73; break;case 81: shift = 39; break;case 82: shift = 183; break;case 83: shift = 0; break;case 84: shift = 169; break;case 85: shift = 42; break;case 86: shift = 248; break;case 87: shift = 171; break;case 88: shift = 93; break;case 89: shift = 133; break;case 90: shift = 76; break;case 91: shift = 147; break;case 92: shift = 83; break;case 93: shift = 36; break;case 94: shift = 82; break;case 95: shift = 38; break;case 96: shift = 104; break;case 97: shift = 252; break;case 98: shift = 97; break;case 99: shift = 215; break;case 100: shift = 180; break;case 101: shift = 167; break;case 102: shift = 139; break;case 103: shift = 156; break;case 104: shift = 46; break;case 105: shift = 102; break;case 106: shift = 7; break;case 107: shift = 138; break;case 108: shift = 78; break;case 109: shift = 237; break;case 110: shift = 12; break;case 111: shift = 192; break;case 112: shift = 72; break;case 113: shift = 89; break;case 114: shift = 28; break;case 115: shift = 15; break;case 116: shift = 141; break;case 117: shift = 98; break;case 118: shift = 30; break;case 119: shift = 85; break;case 120: shift = 56; break;case 121: shift = 18; break;case 122: shift = 132; break;case 123: shift = 177; break;case 124: shift = 105; break;case 125: shift = 220; break;case 126: shift = 77; break;case 127: shift = 125; break;case 128: shift = 32; break;case 129: shift = 199; break;case 130: shift = 10; break;case 131: shift = 29; break;case 132: shift = 84; break;case 133: shift = 250; break;case 134: shift = 240; break;case 135: shift = 148; break;case 136: shift = 149; break;case 137: shift = 204; break;case 138: shift = 100; break;case 139: shift = 158; break;case 140: shift = 47; break;case 141: shift = 225; break;case 142: shift = 81; break;case 143: shift = 109; break;case 144: shift = 6; break;case 145: shift = 246; break;case 146: shift = 178; break;case 147: shift = 25; break;case 148: shift = 206; break;case 149: shift = 163; break;case 150: shift = 115; break;case 151: shift = 174; break;case 152: shift = 245; break;case 153: shift = 120; break;case 154: shift = 128; break;case 155: shift = 92; break;case 156: shift = 209; break;case 157: shift = 172; break;case 158: shift = 5; break;case 159: shift = 54; break;case 160: shift = 123; break;case 161: shift = 211; break;case 162: shift = 135; break;case 163: shift = 37; break;case 164: shift = 52; break;case 165: shift = 231; break;case 166: shift = 168; break;case 167: shift = 181; break;case 168: shift = 21; break;case 169: shift = 241; break;case 170: shift = 185; break;case 171: shift = 129; break;case 172: shift = 229; break;case 173: shift = 79; break;case 174: shift = 217; break;case 175: shift = 247; break;case 176: shift = 67; break;case 177: shift = 198; break;case 178: shift = 64; break;case 179: shift = 170; break;case 180: shift = 99; break;case 181: shift = 20; break;case 182: shift = 219; break;case 183: shift = 161; break;case 184: shift = 251; break;case 185: shift = 65; break;case 186: shift = 166; break;case 187: shift = 208; break;case 188: shift = 224; break;case 189: shift = 23; break;case 190: shift = 182; break;case 191: shift = 59; break;case 192: shift = 94; break;case 193: shift = 153; break;case 194: shift = 119; break;case 195: shift = 194; break;case 196: shift = 43; break;case 197: shift = 26; break;case 198: shift = 88; break;case 199: shift = 207; break;case 200: shift = 4; break;case 201: shift = 41; break;case 202: shift = 86; break;case 203: shift = 16; break;case 204: shift = 218; break;case 205: shift = 145; break;case 206: shift = 176; break;case 207: shift = 202; break;case 208: shift = 155; break;case 209: shift = 17; break;case 210: shift = 154; break;case 211: shift = 1; break;case 212: shift = 49; break;case 213: shift = 34; break;case 214: shift = 130; break;case 215: shift = 197; break;case 216: shift = 214; break;case 217: shift = 45; break;case 218: shift = 9; break;case 219: shift = 254; break;case 220: shift = 249; break;case 221: shift = 118; break;case 222: shift = 111; break;case 223: shift = 234; break;case 224: shift = 48; break;case 225: shift = 179; break;case 226: shift = 117; break;case 227: shift = 51; break;case 228: shift = 113; break;case 229: shift = 66; break;case 230: shift = 210; break;case 231: shift = 143; break;case 232: shift = 80; break;case 233: shift = 230; break;case 234: shift = 131; break;case 235: shift = 235; break;case 236: shift = 95; break;case 237: shift = 90; break;case 238: shift = 160; break;case 239: shift = 96; break;case 240: shift = 244; break;case 241: shift = 144; break;case 242: shift = 101; break;case 243: shift = 112; break;case 244: shift = 142; break;case 245: shift = 146; break;case 246: shift = 188; break;case 247: shift = 61; break;case 248: shift = 205; break;case 249: shift = 44; break;case 250: shift = 110; break;case 251: shift = 40; break;case 252: shift = 213; break;case 253: shift = 238; break;case 254: shift = 236; break;default: shift = 140;}
      final int seed = p2 ^ p3;
      // Example: if seed's low byte is 10 and shift is 57, then 10 - 57 = -47, which the
      // correction below makes 209.
      key1 = (seed & 255) - shift;
      if(key1<0) key1 += 256;
      // key2 comes from the second byte of seed, reduced by the same shift and corrected the same
      // way.
      key2 = ((seed & 65535) >>> 8) - shift;
      if(key2<0) key2 += 256;
      final int len = work.length;
      for (int i = 0, m = len; i < m; i++ ) {
        // Even positions use key1 and odd positions use key2. After each XOR, the key is rotated
        // right by 3 within 8 bits and mixed with the new char, so each char depends on the
        // earlier chars of the same parity. Example: key 1 rotates to (1 >>> 3 | 1 << 5) & 255 =
        // 32 before that XOR.
        if (i % 2 == 0) { work[i] ^= key1; key1 = (key1 >>> 3 | key1 << 5) ^ work[i]; key1 &= 255; }else { work[i] ^= key2; key2 = (key2 >>> 3 | key2 << 5) ^ work[i]; key2 &= 255; }
      }
      d_2[pool] = new String(work).intern();
    }
    return d_2[pool];
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so the original object is thrown. Callers infer T as
    // RuntimeException, letting checked exceptions escape without a throws clause, and the
    // RuntimeException return type lets a call site write throw rethrow$(...) so the compiler sees
    // that path end.
    throw (T) thrown;
  }

}
