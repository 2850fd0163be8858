/*
 * Implements y by forwarding each interface method through reflective calls. Most methods first
 * invoke a lookup method on this object, passing a descriptor and a value derived from the
 * caller's long. They then invoke a second method on the returned object with the caller's own
 * arguments. Longs are split into char, short and int fields, or rebuilt from them, by fixed bit
 * shifts. Several String methods check for a null result and then invoke a static method with a
 * small numeric code, and B(int) turns such codes into exceptions whose messages come from lazily
 * decoded table strings. Exceptions from reflective calls are unwrapped and rethrown unchanged
 * through rethrow.
 */
package com.intellij.ide.q.A;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.B.I.L;
import com.intellij.ide.q.D;
import com.intellij.ide.q.F;
import com.intellij.ide.q.V;
import com.intellij.ide.q.f;
import com.intellij.ide.q.y;
import com.intellij.ide.q.B.BB;
import com.intellij.ide.q.B.Bq;
import com.jetbrains.codeWithMe.model.q;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards each call to the handler resolved for the given descriptor,
 * falling back to the default messages. Members are reached through
 * reflective lookups keyed by the passed values.
 */
class BN implements y {
  /**
   * Assigned once by the constructor and final afterwards; no line of this class names it directly
   * after that.
   */
  final BB val$defaultMessages;
  /**
   * Final reference to the qR passed as the constructor's first argument.
   */
  final qR this$0;

  /**
   * Stores both arguments without any check, so a null for either is kept as given.
   */
  BN(qR host, BB defaultMessages) {
    this$0 = host;
    val$defaultMessages = defaultMessages;
  }

  /**
   * Two-step dispatch: the first reflective call runs on this object with the masked parts of
   * callId and returns the object on which the second call runs. The second call receives segment,
   * both flags and callId unchanged, and its result is cast to V.
   */
  @Override
  public V B_3(D segment, boolean escalated, boolean trace, long callId) {
    try {
      // The mask is applied first, and the 64 bits are then split: the top 16 bits become a char,
      // the next 16 a short, and the low 32 an int; for example, a masked value of
      // 0x0001000200000003 gives 1, 2 and 3.
      long sessionId = callId ^ 0x4DDCE01F9BFDL;
      char sessionCount = (char) ((sessionId) >>> 48);
      // Shifting left by 16 drops the char field before the unsigned shift right, so only bits 32
      // to 47 survive; the cast to short reads 0xFFFF there as -1.
      short mode = (short) ((sessionId << 16) >>> 48);
      int component = (int) ((sessionId << 32) >>> 32);

      // XOR with zero changes nothing, so owner equals callId.
      long owner = callId ^ 0L;
      Object[] lookupArguments = q.a(sessionCount, segment, mode, escalated, component);
      // The Method is obtained from a fixed constant together with callId, so the same callId both
      // selects the method and feeds its arguments.
      Method lookupMethod = q.d(-2421162250255320738L, callId);
      Object session;
      try {
        // The reflected method is invoked on this object with the boxed char, D, short, boolean
        // and int in that order; a parameter list that does not accept them makes invoke throw
        // IllegalArgumentException.
        session = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        // Unwrapping the reflective wrapper makes callers see the exception thrown inside the
        // invoked method itself rather than InvocationTargetException.
        throw e.getTargetException();
      }

      Object[] callArguments = q.a(segment, escalated, trace, owner);
      Method callMethod = q.d(-2473018455833063022L, callId);
      try {
        // A result of any type other than V fails the cast with ClassCastException, which reaches
        // the outer catch like every other throwable.
        return (V) callMethod.invoke(session, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      // rethrow always throws its argument itself, so this throw statement only makes the catch
      // block end in a throw as Java's flow rules demand; checked throwables leave the method
      // without being wrapped.
      throw rethrow(toRethrow);
    }
  }

  /**
   * Same two-step dispatch as B_3, with its own mask and method keys; the second result is unboxed
   * from Boolean, so a null result throws NullPointerException, which is rethrown as is.
   */
  @Override
  public boolean B_4(D flags, boolean requireWritable, boolean force, long requestId) {
    try {
      // Masked and split exactly as in B_3; the three parts go only to the lookup call, never to
      // the final call.
      long keyCode = requestId ^ 0x1AD05EA84DFL;
      char keyCopy1 = (char) ((keyCode) >>> 48);
      short keyHash = (short) ((keyCode << 16) >>> 48);
      int componentId = (int) ((keyCode << 32) >>> 32);

      // Equal to requestId, because XOR with zero is the identity.
      long sessionId = requestId ^ 0L;
      Object[] lookupArguments = q.a(keyCopy1, flags, keyHash, requireWritable, componentId);
      Method lookupMethod = q.d(-4520486257594784132L, requestId);
      Object session;
      try {
        session = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The final call receives the original flags and requestId, not the masked parts.
      Object[] callArguments = q.a(flags, requireWritable, force, sessionId);
      Method callMethod = q.d(-4426157681413843930L, requestId);
      try {
        return (Boolean) callMethod.invoke(session, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Same two-step dispatch as B_3, but the second call's return value is discarded.
   */
  @Override
  public void B(D event, boolean state, boolean isNew, long eventId) {
    try {
      long layerId = eventId ^ 0x7EC14F2C0F66L;
      char stackCopy1 = (char) ((layerId) >>> 48);
      short lineCopy = (short) ((layerId << 16) >>> 48);
      int offset = (int) ((layerId << 32) >>> 32);

      // Equal to eventId; only the lookup sees the masked, split form.
      long frameId = eventId ^ 0L;
      Object[] lookupArguments = q.a(stackCopy1, event, lineCopy, state, offset);
      Method lookupMethod = q.d(5403614625478585797L, eventId);
      Object frame;
      try {
        frame = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] callArguments = q.a(event, state, isNew, frameId);
      Method callMethod = q.d(5272267763158789285L, eventId);
      try {
        callMethod.invoke(frame, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Here the long is not split: the lookup receives target and the masked long, while the final
   * call receives the unmasked byteCount first and target second, the reverse of the lookup's
   * order.
   */
  @Override
  public void B_5(long byteCount, D target) {
    try {
      long dataSize = byteCount ^ 0x4CD02A99ABE6L;
      // Same value as byteCount, because XOR with zero leaves it unchanged.
      long propKey2 = byteCount ^ 0L;
      Object[] lookupArguments = q.a(target, dataSize);
      Method lookupMethod = q.d(7118218073819234065L, byteCount);
      Object dataset;
      try {
        dataset = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] callArguments = q.a(propKey2, target);
      Method callMethod = q.d(6990060295342816418L, byteCount);
      try {
        callMethod.invoke(dataset, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Rebuilds one long from factor, label and folder, uses its masked form for the lookup, and
   * hands the three original parts to the final call.
   */
  @Override
  public void B(D snapshot, char factor, short label, int folder, Bd details) {
    try {
      // Packing puts factor in bits 48 to 63, label in 32 to 47 and folder in 0 to 31; factor 1,
      // label 2 and folder 3 give 0x0001000200000003. A negative label such as -1 first
      // sign-extends, but shifting left 48 and then unsigned right 16 leaves only
      // 0x0000FFFF00000000, so no sign bits reach the char field.
      long frameCount = (long) factor << 48 | (long) label << 48 >>> 16 | (long) folder << 32 >>> 32;
      long tagValue = frameCount ^ 0x1234ABFDE3EL;
      long componentVal2 = frameCount ^ 0L;
      // The split is the exact inverse of the packing above, so versionNum1, propValue and
      // versionNum1Copy equal factor, label and folder.
      char versionNum1 = (char) ((componentVal2) >>> 48);
      short propValue = (short) ((componentVal2 << 16) >>> 48);
      int versionNum1Copy = (int) ((componentVal2 << 32) >>> 32);
      Object[] lookupArguments = q.a(snapshot, tagValue);
      // Both method keys are paired with the packed value, so changing any of the three parts
      // changes the value passed to the key lookup.
      Method lookupMethod = q.d(1662022243286567625L, frameCount);
      Object catalog;
      try {
        catalog = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] callArguments = q.a(snapshot, versionNum1, propValue, versionNum1Copy, details);
      Method callMethod = q.d(1659612802406484217L, frameCount);
      try {
        callMethod.invoke(catalog, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Lookup with identifier and the masked size, then a final call with identifier, the unmasked
   * size and metadata; the result is returned as a raw List.
   */
  @Override
  public List B(D identifier, long size, L metadata) {
    try {
      long blockHeight = size ^ 0x56D0B4734B5CL;
      long rowHeight2 = size ^ 0L;
      Object[] lookupArguments = q.a(identifier, blockHeight);
      Method lookupMethod = q.d(-9046914029919379541L, size);
      Object directory;
      try {
        directory = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // rowHeight2 equals size, so the final call sees the caller's value unchanged.
      Object[] callArguments = q.a(identifier, rowHeight2, metadata);
      Method callMethod = q.d(-9097358161932205325L, size);
      try {
        return (List) callMethod.invoke(directory, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Packs version, dimension and index into one long, masks it for the lookup, and passes the
   * unpacked originals, together with metric and snapshot, to the final call, whose result is cast
   * to String.
   */
  @Override
  public String q(char version, short dimension, D metric, int index, boolean snapshot) {
    try {
      long valueCopy1 = (long) version << 48 | (long) dimension << 48 >>> 16 | (long) index << 32 >>> 32;
      long relation = valueCopy1 ^ 0x1E33476B7ACDL;
      long recordIndex2 = valueCopy1 ^ 0L;
      // The round trip returns the inputs: version 'A' (0x41), dimension 2 and index 7 pack to
      // 0x0041000200000007 and unpack to 0x41, 2 and 7.
      char recordIndex1 = (char) ((recordIndex2) >>> 48);
      short stackSize = (short) ((recordIndex2 << 16) >>> 48);
      int markerValue = (int) ((recordIndex2 << 32) >>> 32);
      Object[] lookupArguments = q.a(metric, relation);
      Method lookupMethod = q.d(-5484346971308134854L, valueCopy1);
      Object calculator;
      try {
        calculator = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] callArguments = q.a(recordIndex1, stackSize, metric, markerValue, snapshot);
      Method callMethod = q.d(-5752413305970277954L, valueCopy1);
      try {
        return (String) callMethod.invoke(calculator, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Both reflective calls take the split char, short and int form. The lookup gets the parts of
   * the masked value, while the final call gets the parts of the unmasked packed value.
   */
  @Override
  public String B(char window, D panel, boolean status, short context, int mode) {
    try {
      long viewCount = (long) window << 48 | (long) context << 48 >>> 16 | (long) mode << 32 >>> 32;
      long contextCopy2 = viewCount ^ 0x2FEAFB0FEE9AL;
      char contextCopy1 = (char) ((contextCopy2) >>> 48);
      short viewVal2 = (short) ((contextCopy2 << 16) >>> 48);
      int windowVal1Copy = (int) ((contextCopy2 << 32) >>> 32);
      // Unmasked copy; its three parts below are exactly window, context and mode.
      long markerValue2 = viewCount ^ 0L;
      char markerCount1 = (char) ((markerValue2) >>> 48);
      short markerValue1 = (short) ((markerValue2 << 16) >>> 48);
      int viewVal1Copy2 = (int) ((markerValue2 << 32) >>> 32);
      // The lookup argument order (char, D, short, boolean, int) differs from the final call's
      // order (char, D, boolean, short, int).
      Object[] lookupArguments = q.a(contextCopy1, panel, viewVal2, status, windowVal1Copy);
      Method lookupMethod = q.d(-6124561289019503559L, viewCount);
      Object catalog;
      try {
        catalog = lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] callArguments = q.a(markerCount1, panel, status, markerValue1, viewVal1Copy2);
      Method callMethod = q.d(-6306318768561178844L, viewCount);
      try {
        return (String) callMethod.invoke(catalog, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * A single reflective call: the target object is read from a field of this object through q.c
   * instead of being returned by a lookup method.
   */
  @Override
  public Bq B(long metric) {
    try {
      long dataPointCopy = metric ^ 0L;
      // If the field holds null, invoking an instance method on it throws NullPointerException,
      // which propagates unchanged.
      Object activeSeries = q.c(-1614904110622808956L, metric).get(this);

      Object[] callArguments = q.a(dataPointCopy);
      Method callMethod = q.d(-1615249865039483642L, metric);
      try {
        return (Bq) callMethod.invoke(activeSeries, callArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Dispatches like the other methods, then checks the result. A null result is reported only when
   * bucketSize is above zero; for zero or a negative bucketSize, a null is returned to the caller
   * as is.
   */
  @Override
  @NotNull
  public String B(@Nullable long bucketSize, @Nullable D attribute) {
    try {
      long bucketValue = bucketSize ^ 0x19D1261FCE7AL;
      long bucketSizeCopy2 = bucketSize ^ 0L;

      try {
        Object[] lookupArguments = q.a(attribute, bucketValue);
        Method lookupMethod = q.d(528232456210668173L, bucketSize);
        Object dimension;
        try {
          dimension = lookupMethod.invoke(this, lookupArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] callArguments = q.a(bucketSizeCopy2, attribute);
        Method callMethod = q.d(528258790004981266L, bucketSize);
        String bucketName;
        try {
          bucketName = (String) callMethod.invoke(dimension, callArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // For example, bucketSize 7 with a null result leads to the report below, while bucketSize
        // 0 with a null result skips it.
        if (bucketSize > 0L && bucketName == null) {
          Object[] failureArguments = q.a(0);
          Method triggerMethod = q.d(528928971077170950L, bucketSize);
          try {
            // Passing null as the receiver requires the reflected method to be static; code 0 is
            // one of the values that B(int) handles as a null result.
            triggerMethod.invoke(null, failureArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return bucketName;
      }
      catch (IllegalStateException emptyFilter) {
        throw a(emptyFilter);
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Same shape as B(long, D), with its own keys, and with failure code 1 when paramIndex is above
   * zero and the result is null.
   */
  @Override
  @NotNull
  public String L(@Nullable long paramIndex, @Nullable D column) {
    try {
      long factor = paramIndex ^ 0x7CE2531F4C20L;
      long columnCopy1 = paramIndex ^ 0L;

      try {
        Object[] lookupArguments = q.a(column, factor);
        Method lookupMethod = q.d(-8858917271087327017L, paramIndex);
        Object resolver;
        try {
          resolver = lookupMethod.invoke(this, lookupArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] callArguments = q.a(columnCopy1, column);
        Method callMethod = q.d(-8859410778059522013L, paramIndex);
        String result;
        try {
          result = (String) callMethod.invoke(resolver, callArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // A zero or negative paramIndex lets a null result through without a report.
        if (paramIndex > 0L && result == null) {
          Object[] failureArguments = q.a(1);
          Method updateMethod = q.d(-8859346638780025508L, paramIndex);
          try {
            updateMethod.invoke(null, failureArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return result;
      }
      catch (IllegalStateException flagNames) {
        throw a(flagNames);
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Packs version, revision and patch for the lookup, passes the unpacked originals and component
   * to the final call, and reports a null result with code 2.
   */
  @Override
  @NotNull
  public String q(@Nullable char version, short revision, int patch, @Nullable D component) {
    try {
      long versionVal2 = (long) version << 48 | (long) revision << 48 >>> 16 | (long) patch << 32 >>> 32;
      long versionValue = versionVal2 ^ 0x51D949433514L;
      long markerValue2 = versionVal2 ^ 0L;
      char majorVersion = (char) ((markerValue2) >>> 48);
      short majorVersionCopy = (short) ((markerValue2 << 16) >>> 48);
      int minorVersionCopy = (int) ((markerValue2 << 32) >>> 32);

      try {
        Object[] lookupArguments = q.a(component, versionValue);
        Method lookupMethod = q.d(-271657889832623645L, versionVal2);
        Object bundle;
        try {
          bundle = lookupMethod.invoke(this, lookupArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] callArguments = q.a(majorVersion, majorVersionCopy, minorVersionCopy, component);
        Method callMethod = q.d(-271959092780992844L, versionVal2);
        String marker;
        try {
          marker = (String) callMethod.invoke(bundle, callArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // A char is never below '\0', so this test always holds and every null result triggers the
        // report.
        if (version >= '\0' && marker == null) {
          Object[] failureArguments = q.a(2);
          Method updateMethod = q.d(-272069682722550680L, versionVal2);
          try {
            updateMethod.invoke(null, failureArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return marker;
      }
      catch (IllegalStateException flagName) {
        throw a(flagName);
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Checks text before dispatching and checks the result afterwards. A null text is reported with
   * code 3, the code B(int) uses for a null argument, and a null result with code 4.
   */
  @Override
  @NotNull
  public String B(@Nullable char prefix, @NotNull short label, @Nullable D ref, int category, @NotNull String text) {
    try {
      long contextValue2 = (long) prefix << 48 | (long) label << 48 >>> 16 | (long) category << 32 >>> 32;
      long contextValue = contextValue2 ^ 0x867E57F4424L;
      long numberValue2 = contextValue2 ^ 0L;
      char numberValue1 = (char) ((numberValue2) >>> 48);
      short numberValue1Copy2 = (short) ((numberValue2 << 16) >>> 48);
      int numberValue1Copy1 = (int) ((numberValue2 << 32) >>> 32);
      // When app is null, the provider call below is skipped entirely and text itself becomes the
      // result.
      F[] app = qy.B_18();

      String result;
      // break checkTrue jumps to the final null check on result; break checkFalse skips the
      // argument report and goes straight to the provider lookup.
      checkTrue:
      {
        checkFalse:
        {
          try {
            result = text;
            if (app == null) {
              break checkTrue;
            }
            // A non-null text skips the report; a null text falls through to the report with code
            // 3.
            if (result != null) {
              break checkFalse;
            }
          }
          catch (IllegalStateException flagName) {
            throw a(flagName);
          }

          try {
            Object[] failureArguments = q.a(3);
            // This report and the one for a null result use the same method key; only the code
            // differs, 3 here and 4 below.
            Method triggerMethod = q.d(-8284033216967918248L, contextValue2);
            try {
              triggerMethod.invoke(null, failureArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (IllegalStateException flagName) {
            throw a(flagName);
          }
        }

        // Reached with a non-null text, or with a null text if the report above returns without
        // throwing.
        Object[] lookupArguments = q.a(ref, contextValue);
        Method lookupMethod = q.d(-8283604983075286829L, contextValue2);
        Object provider;
        try {
          provider = lookupMethod.invoke(this, lookupArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] callArguments = q.a(numberValue1, numberValue1Copy2, ref, numberValue1Copy1, text);
        Method callMethod = q.d(-8283863203504072015L, contextValue2);
        try {
          // The provider's answer replaces text as the result.
          result = (String) callMethod.invoke(provider, callArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        // The char test always holds, so any null result is reported with code 4, including a null
        // text passed straight through when app is null.
        if (prefix >= '\0' && result == null) {
          Object[] failureArguments = q.a(4);
          Method updateMethod = q.d(-8284033216967918248L, contextValue2);
          try {
            updateMethod.invoke(null, failureArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return result;
      }
      catch (IllegalStateException flagName) {
        throw a(flagName);
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Reads the target object from a field of this object and calls it with localeValue2 and
   * number1. A null result is reported with code 5 when number1 is zero or more, which, unlike
   * bucketSize > 0 in B(long, D), includes zero.
   */
  @Override
  @NotNull
  public String B(String localeValue2, long number1) {
    try {
      long number2 = number1 ^ 0L;

      try {
        // A null field value makes the instance-method invoke below throw NullPointerException.
        Object holder = q.c(8762505785441907848L, number1).get(this);

        Object[] callArguments = q.a(localeValue2, number2);
        Method callMethod = q.d(8762058880371129973L, number1);
        String numberValue;
        try {
          numberValue = (String) callMethod.invoke(holder, callArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (number1 >= 0L && numberValue == null) {
          Object[] failureArguments = q.a(5);
          Method updateMethod = q.d(8761880649880488393L, number1);
          try {
            updateMethod.invoke(null, failureArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return numberValue;
      }
      catch (IllegalStateException inputNumber) {
        throw a(inputNumber);
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Runs the same lookup twice, first with the boolean argument false and, if needed, with true.
   * The first answer is kept unless it is the very object stored in a field of this object.
   */
  private y B(D segment, long propertyKey) {
    try {
      // Split like the public methods; the same three parts go to both lookups, so only the
      // boolean differs between them.
      long node = propertyKey ^ 0x708F5D0C8CB5L;
      char componentCopy1 = (char) ((node) >>> 48);
      short componentCopy2 = (short) ((node << 16) >>> 48);
      int propertyKeyCopy2 = (int) ((node << 32) >>> 32);
      F[] app = qy.B_18();

      // Both lookups use key -3950096053526516202L, so the same reflected method runs, first with
      // false and then with true.
      Object[] lookupArguments = q.a(componentCopy1, segment, componentCopy2, false, propertyKeyCopy2);
      Method lookupMethod = q.d(-3950096053526516202L, propertyKey);
      y nodeStatus;
      try {
        nodeStatus = (y) lookupMethod.invoke(this, lookupArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        Object nodeCopy2 = app;
        // For propertyKey zero or above, a null app returns the first answer without any
        // comparison; a non-null app loads the field for the identity check.
        if (propertyKey >= 0L) {
          if (nodeCopy2 == null) {
            return nodeStatus;
          }
          nodeCopy2 = q.c(-3949688378105576387L, propertyKey).get(this);
        }

        // This is a reference comparison (!=), not equals, so an equal but distinct object counts
        // as a different answer.
        if (nodeStatus != (BB) nodeCopy2) {
          return nodeStatus;
        }
      }
      catch (IllegalStateException depth) {
        throw a(depth);
      }

      // Only the default messages were found; look again over all related descriptors
      Object[] searchArguments = q.a(componentCopy1, segment, componentCopy2, true, propertyKeyCopy2);
      Method searchMethod = q.d(-3950096053526516202L, propertyKey);
      try {
        return (y) searchMethod.invoke(this, searchArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  /**
   * Looks up a handler for keyValue2 by walking the entries reached through a chain of field
   * reads. With a non-null app and isParent false, each entry's primary descriptor is compared
   * using equals; the first match returns the result of a handler call on that entry, and when the
   * entries run out the field read with key 5015483690626304136L is returned.
   */
  private y B(char keyLength, D keyValue2, short keyNameLength, boolean isParent, int keyNodeLevel) {
    try {
      long keyNodeLevel2 = (long) keyLength << 48 | (long) keyNameLength << 48 >>> 16 | (long) keyNodeLevel << 32 >>> 32;
      // Four further values are derived from the packed long by XOR with different constants, and
      // each is passed to a different reflective call: the split parts to the descriptor listing,
      // keyValue1Copy1 to the descriptor read, keyParentCopy1 to the handler call and keyFlagCopy2
      // to the primary read.
      long keyFlagCopy1 = keyNodeLevel2 ^ 0x3DB4A4F66CA9L;
      char keyFlagVal1Copy = (char) ((keyFlagCopy1) >>> 48);
      short keyNodeLevelCopy1 = (short) ((keyFlagCopy1 << 16) >>> 48);
      int keyNameLengthCopy1 = (int) ((keyFlagCopy1 << 32) >>> 32);
      long keyValue1Copy1 = keyNodeLevel2 ^ 0x69D83373780FL;
      long keyParentCopy1 = keyNodeLevel2 ^ 0x732B66362CADL;
      long keyFlagCopy2 = keyNodeLevel2 ^ 0x62ED0EEAFFE8L;
      F[] app = qy.B_18();

      try {
        // Returning early for a null keyValue2 means every later keyValue2.equals call has a
        // non-null receiver.
        if (keyValue2 == null) {
          return (BB) q.c(5015483690626304136L, keyNodeLevel2).get(this);
        }
      }
      catch (IllegalStateException depth) {
        throw a(depth);
      }

      // The field read from this object is the receiver of the second field read, so both must
      // resolve, and a null first value fails the second read.
      Object propertyKeyCopy1 = q.c(5015683831221438937L, keyNodeLevel2).get(this);
      Object nameValue = q.c(5009744780750205490L, keyNodeLevel2).get(propertyKeyCopy1);

      Object[] valuesArguments = q.d();
      Method valuesMethod = q.d(5009854975682037053L, keyNodeLevel2);
      Object nameCopy2;
      try {
        nameCopy2 = valuesMethod.invoke(nameValue, valuesArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] iteratorArguments = q.d();
      Method iteratorMethod = q.d(5105201376969266210L, keyNodeLevel2);
      Iterator nameCopy1;
      try {
        // The chain ends in a value cast to Iterator, which is then driven only through reflective
        // hasNext and next style calls keyed by fixed constants.
        nameCopy1 = (Iterator) iteratorMethod.invoke(nameCopy2, iteratorArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // continue findDefault fetches the next entry; continue nextEntry re-runs the entry step
      // with the flag held in keyFlag2; continue checkEntry repeats the entry test with
      // keyNodeLevelCopy2 as set.
      findDefault:
      while (true) {
        Object[] hasNextArguments = q.d();
        Method hasNextMethod = q.d(5104882205771298726L, keyNodeLevel2);
        boolean keyFlag2;
        try {
          // The unboxing cast means a null answer from the reflected call throws
          // NullPointerException.
          keyFlag2 = (Boolean) hasNextMethod.invoke(nameCopy1, hasNextArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        nextEntry:
        while (true) {
          Object pathValue1Copy1 = null;
          boolean keyNodeLevelCopy2;
          // keyNodeLevelCopy2 doubles as the exhaustion marker: true when no entry was fetched,
          // false when pathValue1Copy1 holds the fetched entry.
          if (keyFlag2) {
            Object[] nextArguments = q.d();
            Method nextMethod = q.d(5105055765876056580L, keyNodeLevel2);
            try {
              pathValue1Copy1 = nextMethod.invoke(nameCopy1, nextArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            keyNodeLevelCopy2 = false;
          }
          else {
            keyNodeLevelCopy2 = true;
          }

          checkEntry:
          while (true) {
            if (keyNodeLevelCopy2) {
              // No entry matched: answer with the default messages
              pathValue1Copy1 = (BB) q.c(5015483690626304136L, keyNodeLevel2).get(this);
              // The char test always holds, so running out of entries always returns the value
              // read with the same field key used for a null keyValue2.
              if (keyLength >= '\0') {
                return (y) pathValue1Copy1;
              }
              keyNodeLevelCopy2 = false;
              continue;
            }

            qy cursor = (qy) pathValue1Copy1;
            // keyFlag2 is reused: it first selects the path from isParent and later holds the
            // result of the equals comparison.
            keyFlag2 = isParent;

            search:
            while (true) {
              Object labelValue2 = null;
              // break checkMatch jumps to the keyFlag2 test near the end, break primaryOnly to the
              // primary comparison, break noMatch to the assignment of app to labelValue2, and
              // break moveOn past that assignment to the final null check.
              moveOn:
              {
                noMatch:
                {
                  checkMatch:
                  {
                    primaryOnly:
                    {
                      try {
                        // keyLength < '\0' is never true, so only a null app jumps straight to the
                        // match test, where keyFlag2 still holds isParent on the first pass
                        // through search.
                        if (keyLength < '\0' || app == null) {
                          break checkMatch;
                        }
                        if (!keyFlag2) {
                          break primaryOnly;
                        }
                      }
                      catch (IllegalStateException depth) {
                        throw a(depth);
                      }

                      // Compare against every descriptor of the entry
                      Object[] controlArguments = q.a(keyFlagVal1Copy, keyNodeLevelCopy1, keyNameLengthCopy1);
                      Method controlMethod = q.d(5058852774966464914L, keyNodeLevel2);
                      Iterable controlPanel;
                      try {
                        // The descriptor listing receives the three split parts of keyFlagCopy1
                        // and must return an Iterable, whose own iterator is then stepped through
                        // reflective calls.
                        controlPanel = (Iterable) controlMethod.invoke(cursor, controlArguments);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Iterator labelCopy1 = controlPanel.iterator();

                      labels:
                      while (true) {
                        Object[] hasLabelArguments = q.d();
                        // Uses the same method keys as the outer entry iterator for the test and
                        // for fetching the next item.
                        Method hasLabelMethod = q.d(5104882205771298726L, keyNodeLevel2);
                        boolean hasLabel;
                        try {
                          hasLabel = (Boolean) hasLabelMethod.invoke(labelCopy1, hasLabelArguments);
                        }
                        catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }

                        boolean labelsDone;
                        if (hasLabel) {
                          Object[] labelArguments = q.d();
                          Method labelMethod = q.d(5105055765876056580L, keyNodeLevel2);
                          try {
                            labelValue2 = labelMethod.invoke(labelCopy1, labelArguments);
                          }
                          catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          labelsDone = false;
                        }
                        else {
                          labelsDone = true;
                        }

                        while (true) {
                          if (labelsDone) {
                            try {
                              labelValue2 = app;
                              // When labels run out, a negative keyNodeLevel ends the loop: a null
                              // app breaks out to the primary comparison and a non-null app goes
                              // on to the next entry. A zero or positive keyNodeLevel clears the
                              // flag and loops again.
                              if (keyNodeLevel < 0) {
                                // Inside the keyNodeLevel < 0 test this condition always holds, so
                                // the break moveOn after it is never taken.
                                if (keyNodeLevel <= 0) {
                                  if (labelValue2 == null) {
                                    break labels;
                                  }
                                  break noMatch;
                                }
                                break moveOn;
                              }
                            }
                            catch (IllegalStateException depth) {
                              throw a(depth);
                            }
                            labelsDone = false;
                            continue;
                          }

                          f textCopy3 = (f) labelValue2;
                          Object[] descriptorArguments = q.a(keyValue1Copy1);
                          Method descriptorMethod = q.d(5059546175581710412L, keyNodeLevel2);
                          D labelValue1Copy2;
                          try {
                            // Same method key as the primary descriptor read below, so labels and
                            // primary entries are compared through the same reflected call.
                            labelValue1Copy2 = (D) descriptorMethod.invoke(textCopy3, descriptorArguments);
                          }
                          catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          // equals with a null descriptor returns false, so a missing descriptor
                          // never counts as a match.
                          keyFlag2 = keyValue2.equals(labelValue1Copy2);
                          if (app == null) {
                            continue nextEntry;
                          }

                          try {
                            // A positive keyNodeLevel restarts search for the same entry with
                            // keyFlag2 now holding this comparison, so a match leads back into the
                            // descriptor list and a mismatch leads to the primary comparison.
                            if (keyNodeLevel > 0) {
                              continue search;
                            }
                            if (keyFlag2) {
                              Object[] handlerArguments = q.a(keyParentCopy1);
                              Method handlerMethod = q.d(5107236561955350931L, keyNodeLevel2);
                              try {
                                // Same handler key and argument as the primary-match return below,
                                // so either kind of match yields the same handler call on the
                                // entry.
                                return (y) handlerMethod.invoke(cursor, handlerArguments);
                              }
                              catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                            }
                          }
                          catch (IllegalStateException depth) {
                            throw a(depth);
                          }

                          // With a non-null app, a mismatch leaves the inner loop and fetches the
                          // next descriptor of the same entry.
                          if (app != null) {
                            break;
                          }
                          labelsDone = true;
                        }
                      }
                    }

                    // Compare against the entry's primary descriptor
                    try {
                      Object[] primaryArguments = q.a(keyFlagCopy2);
                      Method primaryMethod = q.d(5059629535741464576L, keyNodeLevel2);
                      Object primary;
                      try {
                        // The primary read takes keyFlagCopy2, and its result is the receiver for
                        // the descriptor read that follows.
                        primary = primaryMethod.invoke(cursor, primaryArguments);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }

                      Object[] primaryDescriptorArguments = q.a(keyValue1Copy1);
                      Method primaryDescriptorMethod = q.d(5059546175581710412L, keyNodeLevel2);
                      D nodeCopy1;
                      try {
                        nodeCopy1 = (D) primaryDescriptorMethod.invoke(primary, primaryDescriptorArguments);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      keyFlag2 = keyValue2.equals(nodeCopy1);
                    }
                    catch (IllegalStateException depth) {
                      throw a(depth);
                    }
                  }

                  try {
                    // A true keyFlag2 means the descriptor equalled keyValue2, or, after a jump
                    // via checkMatch on the first pass, that isParent was true.
                    if (keyFlag2) {
                      Object[] matchArguments = q.a(keyParentCopy1);
                      Method matchMethod = q.d(5107236561955350931L, keyNodeLevel2);
                      try {
                        return (y) matchMethod.invoke(cursor, matchArguments);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                  }
                  catch (IllegalStateException depth) {
                    throw a(depth);
                  }
                }
                // Setting labelValue2 to app makes the check below move on to the next entry when
                // app is non-null and end with the fallback value when app is null.
                labelValue2 = app;
              }

              if (labelValue2 == null) {
                keyNodeLevelCopy2 = true;
                continue checkEntry;
              }
              continue findDefault;
            }
          }
        }
      }
    }
    catch (Throwable toRethrow) {
      throw rethrow(toRethrow);
    }
  }

  // Reports a null where none is allowed: 3 stands for a null argument, the other values for a null result
  private static void B(int number1) {
    // The cast keeps only the low 32 bits of this constant; that int is the third argument of
    // every decoding call in this method.
    long number1Copy1 = 117600108048112L;
    F[] app = qy.B_18();

    String field1;
    try {
      // Code 3 selects one format string and every other code selects a second one.
      switch (number1) {
        case 3:
          field1 = a(391506090 - 15947, 391506090 - 15485, (int) number1Copy1);
          break;

        default:
          field1 = a(391506090 - 15948, -391506090 - 332, (int) number1Copy1);
      }
    }
    catch (IllegalStateException flags) {
      throw a(flags);
    }

    // The count starts as the code itself and is replaced only for a non-null app: three format
    // arguments for code 3 and two for every other code.
    int fieldCount = number1;
    try {
      if (app != null) {
        switch (number1) {
          case 3:
            fieldCount = 3;
            break;

          default:
            fieldCount = 2;
        }
      }
    }
    catch (IllegalStateException flags) {
      throw a(flags);
    }

    Object[] arguments;
    try {
      arguments = new Object[fieldCount];
      if (app != null) {
        // With a non-null app, the default branch breaks after filling slot 0, so code 3 alone
        // reaches the second assignment to slot 0.
        switch (number1) {
          default:
            arguments[0] = a(391506090 - 15950, -391506090 - -7349, (int) number1Copy1);
            if (app != null) {
              break;
            }

          case 3:
            arguments[0] = a(391506090 - 15949, 391506090 - 6328, (int) number1Copy1);
        }
      }
    }
    catch (IllegalStateException flags) {
      throw a(flags);
    }

    try {
      // Each case breaks only when app is non-null, so with a non-null app exactly one value is
      // written to slot 1 per code; for example, code 4 writes only its own entry.
      switch (number1) {
        default:
          arguments[1] = a(391506090 - 15952, 391506090 - 6136, (int) number1Copy1);
          if (app != null) {
            break;
          }

        case 1:
          arguments[1] = a(391506090 - 15951, -391506090 - -24624, (int) number1Copy1);
          if (app != null) {
            break;
          }

        case 2:
          arguments[1] = a(391506090 - 15954, 391506090 + 491, (int) number1Copy1);
          if (app != null) {
            break;
          }

        case 3:
          arguments[1] = a(391506090 - 15953, -391506090 - 1939, (int) number1Copy1);
          if (app != null) {
            break;
          }

        case 4:
          arguments[1] = a(391506090 - 15956, -391506090 - -11192, (int) number1Copy1);
          if (app != null) {
            break;
          }

        case 5:
          arguments[1] = a(391506090 - 15955, -391506090 - 102, (int) number1Copy1);
      }
    }
    catch (IllegalStateException flags) {
      throw a(flags);
    }

    try {
      // With a non-null app, slot 2 is filled only for code 3, matching the three-slot array made
      // for that code.
      switch (number1) {
        default:
          if (app != null) {
            break;
          }

        case 3:
          arguments[2] = a(391506090 - 15958, 391506090 - 16873, (int) number1Copy1);
      }
    }
    catch (IllegalStateException flags) {
      throw a(flags);
    }

    RuntimeException field2;
    try {
      // The array is passed as the varargs of String.format, so its length must cover the format's
      // placeholders.
      String field1Copy1 = String.format(field1, arguments);

      // The same formatted text becomes an IllegalArgumentException for code 3 and an
      // IllegalStateException for every other code.
      switch (number1) {
        case 3:
          field2 =
            new IllegalArgumentException(field1Copy1);
          break;

        default:
          field2 =
            new IllegalStateException(field1Copy1);
      }
    }
    catch (IllegalStateException flags) {
      throw a(flags);
    }

    // Every path ends in a throw, so B(int) never returns normally.
    throw field2;
  }

  /**
   * Returns the very instance it receives, so throw a(e) rethrows e with its original stack trace.
   */
  private static IllegalStateException a(final IllegalStateException target) {
    final IllegalStateException source = target;
    return source;
  }

  // Decodes the table entry chosen by the keys once and keeps the result
  private static String a(int key, int offset, int input) {
    // The index is the low 16 bits of key XOR input XOR a fixed constant; it must fall within the
    // 11 slots of a and b, or the array access throws ArrayIndexOutOfBoundsException.
    final int inputFlag = (key ^ input ^ 0xFFFFC4AE) & 0xFFFF;
    // offset does not affect the index, so after a slot is filled, later calls return the stored
    // string whatever offset they pass.
    if (b[inputFlag] == null) {
      char[] parts = a[inputFlag].toCharArray();
      // The low byte of the first character selects k through a fixed 256-way table; the first
      // character is itself transformed by the loop below like every other character.
      int k = parts[0] & 0xFF;
      switch (k) {
        case 0:
          k = 0x17;
          break;
        case 1:
          k = 0xD5;
          break;
        case 2:
          k = 0xEF;
          break;
        case 3:
          k = 0x9A;
          break;
        case 4:
          k = 0xE7;
          break;
        case 5:
          k = 0xEB;
          break;
        case 6:
          k = 0xDE;
          break;
        case 7:
          k = 0xB7;
          break;
        case 8:
          k = 0x0E;
          break;
        case 9:
          k = 0xB4;
          break;
        case 10:
          k = 0x89;
          break;
        case 11:
          k = 0xCB;
          break;
        case 12:
          k = 0x0D;
          break;
        case 13:
          k = 0x5A;
          break;
        case 14:
          k = 0x2A;
          break;
        case 15:
          k = 0xC1;
          break;
        case 16:
          k = 0xE4;
          break;
        case 17:
          k = 0xE6;
          break;
        case 18:
          k = 0x28;
          break;
        case 19:
          k = 0x20;
          break;
        case 20:
          k = 0xBC;
          break;
        case 21:
          k = 0xA4;
          break;
        case 22:
          k = 0xC5;
          break;
        case 23:
          k = 0xBF;
          break;
        case 24:
          k = 0x01;
          break;
        case 25:
          k = 0xB0;
          break;
        case 26:
          k = 0x62;
          break;
        case 27:
          k = 0x8C;
          break;
        case 28:
          k = 0xF4;
          break;
        case 29:
          k = 0x81;
          break;
        case 30:
          k = 0xA3;
          break;
        case 31:
          k = 0xB8;
          break;
        case 32:
          k = 0x47;
          break;
        case 33:
          k = 0x48;
          break;
        case 34:
          k = 0x94;
          break;
        case 35:
          k = 0xA0;
          break;
        case 36:
          k = 0xC6;
          break;
        case 37:
          k = 0x57;
          break;
        case 38:
          k = 0x18;
          break;
        case 39:
          k = 0x1E;
          break;
        case 40:
          k = 0x82;
          break;
        case 41:
          k = 0x04;
          break;
        case 42:
          k = 0x5D;
          break;
        case 43:
          k = 0xE2;
          break;
        case 44:
          k = 0xB3;
          break;
        case 45:
          k = 0x95;
          break;
        case 46:
          k = 0x6F;
          break;
        case 47:
          k = 0x5B;
          break;
        case 48:
          k = 0xE0;
          break;
        case 49:
          k = 0xAA;
          break;
        case 50:
          k = 0x29;
          break;
        case 51:
          k = 0xAE;
          break;
        case 52:
          k = 0x8E;
          break;
        case 53:
          k = 0x2D;
          break;
        case 54:
          k = 0xD8;
          break;
        case 55:
          k = 0x87;
          break;
        case 56:
          k = 0x46;
          break;
        case 57:
          k = 0x76;
          break;
        case 58:
          k = 0x67;
          break;
        case 59:
          k = 0xFC;
          break;
        case 60:
          k = 0x84;
          break;
        case 61:
          k = 0x78;
          break;
        case 62:
          k = 0x14;
          break;
        case 63:
          k = 0xEC;
          break;
        case 64:
          k = 0xE9;
          break;
        case 65:
          k = 0x79;
          break;
        case 66:
          k = 0x37;
          break;
        case 67:
          k = 0xD2;
          break;
        case 68:
          k = 0x12;
          break;
        case 69:
          k = 0xCF;
          break;
        case 70:
          k = 0x74;
          break;
        case 71:
          k = 0xEE;
          break;
        case 72:
          k = 0xFB;
          break;
        case 73:
          k = 0x69;
          break;
        case 74:
          k = 0x10;
          break;
        case 75:
          k = 0xAF;
          break;
        case 76:
          k = 0xDA;
          break;
        case 77:
          k = 0xB9;
          break;
        case 78:
          k = 0x23;
          break;
        case 79:
          k = 0x0F;
          break;
        case 80:
          k = 0x1F;
          break;
        case 81:
          k = 0x07;
          break;
        case 82:
          k = 0x35;
          break;
        case 83:
          k = 0xF3;
          break;
        case 84:
          k = 0xA6;
          break;
        case 85:
          k = 0x58;
          break;
        case 86:
          k = 0xBB;
          break;
        case 87:
          k = 0x22;
          break;
        case 88:
          k = 0xD4;
          break;
        case 89:
          k = 0xF1;
          break;
        case 90:
          k = 0x98;
          break;
        case 91:
          k = 0x9D;
          break;
        case 92:
          k = 0xC4;
          break;
        case 93:
          k = 0x52;
          break;
        case 94:
          k = 0xED;
          break;
        case 95:
          k = 0xB1;
          break;
        case 96:
          k = 0xF2;
          break;
        case 97:
          k = 0x30;
          break;
        case 98:
          k = 0x27;
          break;
        case 99:
          k = 0xA2;
          break;
        case 100:
          k = 0x90;
          break;
        case 101:
          k = 0x32;
          break;
        case 102:
          k = 0xA1;
          break;
        case 103:
          k = 0x40;
          break;
        case 104:
          k = 0x4B;
          break;
        case 105:
          k = 0xD6;
          break;
        case 106:
          k = 0x3C;
          break;
        case 107:
          k = 0x8A;
          break;
        case 108:
          k = 0xCD;
          break;
        case 109:
          k = 0x99;
          break;
        case 110:
          k = 0x4F;
          break;
        case 111:
          k = 0x8F;
          break;
        case 112:
          k = 0x56;
          break;
        case 113:
          k = 0x2C;
          break;
        case 114:
          k = 0xC3;
          break;
        case 115:
          k = 0xF0;
          break;
        case 116:
          k = 0x80;
          break;
        case 117:
          k = 0xA5;
          break;
        case 118:
          k = 0xB5;
          break;
        case 119:
          k = 0x49;
          break;
        case 120:
          k = 0x25;
          break;
        case 121:
          k = 0xDD;
          break;
        case 122:
          k = 0x3D;
          break;
        case 123:
          k = 0x53;
          break;
        case 124:
          k = 0x0A;
          break;
        case 125:
          k = 0x3F;
          break;
        case 126:
          k = 0x31;
          break;
        case 127:
          k = 0x4A;
          break;
        case 128:
          k = 0x96;
          break;
        case 129:
          k = 0x75;
          break;
        case 130:
          k = 0x38;
          break;
        case 131:
          k = 0x11;
          break;
        case 132:
          k = 0xD0;
          break;
        case 133:
          k = 0xE1;
          break;
        case 134:
          k = 0xC0;
          break;
        case 135:
          k = 0x33;
          break;
        case 136:
          k = 0x64;
          break;
        case 137:
          k = 0x15;
          break;
        case 138:
          k = 0x70;
          break;
        case 139:
          k = 0xBA;
          break;
        case 140:
          k = 0x9B;
          break;
        case 141:
          k = 0x0B;
          break;
        case 142:
          k = 0xBE;
          break;
        case 143:
          k = 0x26;
          break;
        case 144:
          k = 0x88;
          break;
        case 145:
          k = 0x6A;
          break;
        case 146:
          k = 0x83;
          break;
        case 147:
          k = 0xFF;
          break;
        case 148:
          k = 0x85;
          break;
        case 149:
          k = 0xB2;
          break;
        case 150:
          k = 0x36;
          break;
        case 151:
          k = 0xA9;
          break;
        case 152:
          k = 0x6E;
          break;
        case 153:
          k = 0xFA;
          break;
        case 154:
          k = 0xCE;
          break;
        case 155:
          k = 0x2B;
          break;
        case 156:
          k = 0x02;
          break;
        case 157:
          k = 0x05;
          break;
        case 158:
          k = 0x7F;
          break;
        case 159:
          k = 0xC7;
          break;
        case 160:
          k = 0x5C;
          break;
        case 161:
          k = 0x9C;
          break;
        case 162:
          k = 0xBD;
          break;
        case 163:
          k = 0x09;
          break;
        case 164:
          k = 0x7E;
          break;
        case 165:
          k = 0xAB;
          break;
        case 166:
          k = 0x61;
          break;
        case 167:
          k = 0x51;
          break;
        case 168:
          k = 0x2E;
          break;
        case 169:
          k = 0x24;
          break;
        case 170:
          k = 0x44;
          break;
        case 171:
          k = 0x60;
          break;
        case 172:
          k = 0x63;
          break;
        case 173:
          k = 0x08;
          break;
        case 174:
          k = 0x7A;
          break;
        case 175:
          k = 0x7B;
          break;
        case 176:
          k = 0x16;
          break;
        case 177:
          k = 0x7C;
          break;
        case 178:
          k = 0x6C;
          break;
        case 179:
          k = 0x7D;
          break;
        case 180:
          k = 0xA8;
          break;
        case 181:
          k = 0xE5;
          break;
        case 182:
          k = 0xCA;
          break;
        case 183:
          k = 0x2F;
          break;
        case 184:
          k = 0xF5;
          break;
        case 185:
          k = 0x71;
          break;
        case 186:
          k = 0xF7;
          break;
        case 187:
          k = 0x68;
          break;
        case 188:
          k = 0x91;
          break;
        case 189:
          k = 0x8B;
          break;
        case 190:
          k = 0x43;
          break;
        case 191:
          k = 0xFD;
          break;
        case 192:
          k = 0xEA;
          break;
        case 193:
          k = 0x19;
          break;
        case 194:
          k = 0x4D;
          break;
        case 195:
          k = 0x8D;
          break;
        case 196:
          k = 0x0C;
          break;
        case 197:
          k = 0x66;
          break;
        case 198:
          k = 0x1C;
          break;
        case 199:
          k = 0x65;
          break;
        case 200:
          k = 0x45;
          break;
        case 201:
          k = 0xF9;
          break;
        case 202:
          k = 0x03;
          break;
        case 203:
          k = 0x3B;
          break;
        case 204:
          k = 0x34;
          break;
        case 205:
          k = 0xF8;
          break;
        case 206:
          k = 0x39;
          break;
        case 207:
          k = 0x21;
          break;
        case 208:
          k = 0xAC;
          break;
        case 209:
          k = 0xFE;
          break;
        case 210:
          k = 0x3A;
          break;
        case 211:
          k = 0x00;
          break;
        case 212:
          k = 0xA7;
          break;
        case 213:
          k = 0xC8;
          break;
        case 214:
          k = 0xD9;
          break;
        case 215:
          k = 0xE3;
          break;
        case 216:
          k = 0x13;
          break;
        case 217:
          k = 0x9F;
          break;
        case 218:
          k = 0x42;
          break;
        case 219:
          k = 0xB6;
          break;
        case 220:
          k = 0x6B;
          break;
        case 221:
          k = 0x93;
          break;
        case 222:
          k = 0x3E;
          break;
        case 223:
          k = 0xCC;
          break;
        case 224:
          k = 0xC9;
          break;
        case 225:
          k = 0xDB;
          break;
        case 226:
          k = 0x77;
          break;
        case 227:
          k = 0x06;
          break;
        case 228:
          k = 0x59;
          break;
        case 229:
          k = 0xDF;
          break;
        case 230:
          k = 0x92;
          break;
        case 231:
          k = 0xF6;
          break;
        case 232:
          k = 0xC2;
          break;
        case 233:
          k = 0xAD;
          break;
        case 234:
          k = 0xD3;
          break;
        case 235:
          k = 0xE8;
          break;
        case 236:
          k = 0x4E;
          break;
        case 237:
          k = 0x9E;
          break;
        case 238:
          k = 0x6D;
          break;
        case 239:
          k = 0x73;
          break;
        case 240:
          k = 0x5E;
          break;
        case 241:
          k = 0x41;
          break;
        case 242:
          k = 0xD7;
          break;
        case 243:
          k = 0xD1;
          break;
        case 244:
          k = 0x97;
          break;
        case 245:
          k = 0x4C;
          break;
        case 246:
          k = 0x72;
          break;
        case 247:
          k = 0x1D;
          break;
        case 248:
          k = 0x50;
          break;
        case 249:
          k = 0x1B;
          break;
        case 250:
          k = 0xDC;
          break;
        case 251:
          k = 0x1A;
          break;
        case 252:
          k = 0x86;
          break;
        case 253:
          k = 0x55;
          break;
        case 254:
          k = 0x5F;
          break;
        default:
          k = 0x54;
          break;
      }
      // Both starting keys come from offset XOR input minus k, wrapped into 0..255; with offset
      // XOR input = 0x1234 and k = 0x40, keyN is 0x34 - 0x40 + 256 = 244 and keyH is 0x12 - 0x40 +
      // 256 = 210.
      int keyN0 = offset ^ input;
      int keyN = keyN0 & 0xFF;
      keyN -= k;
      if (keyN < 0) {
        keyN += 256;
      }
      int keyH = keyN0 & 0xFFFF;
      keyH = keyH >>> 8;
      keyH -= k;
      if (keyH < 0) {
        keyH += 256;
      }
      // Even positions use keyN and odd positions use keyH. After each character, its key is
      // rotated right by three within eight bits and XORed with the new character, so each result
      // depends on every earlier character at the same parity. For example, 244 (0xF4) rotates to
      // 0x9E before that XOR.
      for (int index = 0; index < parts.length; index++) {
        if (index % 2 == 0) {
          // Each key stays within 0..255, so only the low eight bits of the character change.
          parts[index] = (char) (parts[index] ^ keyN);
          keyN = ((keyN >>> 3) | (keyN << 5)) & 0xFF;
          keyN = keyN ^ parts[index];
          keyN = keyN & 0xFF;
        } else {
          parts[index] = (char) (parts[index] ^ keyH);
          keyH = ((keyH >>> 3) | (keyH << 5)) & 0xFF;
          keyH = keyH ^ parts[index];
          keyH = keyH & 0xFF;
        }
      }
      // Interning makes equal strings share one instance, and storing it in b turns later calls
      // for this slot into a plain array read.
      b[inputFlag] = new String(parts).intern();
    }
    return b[inputFlag];
  }

  /**
   * The encoded strings by slot, filled once by the static initializer.
   */
  private static final String[] a;

  /**
   * A cache parallel to a with the same length; each slot stays null until a first decodes it.
   */
  private static final String[] b;

  // Splits the encoded blocks into length-prefixed chunks and unmasks each one
  static {
    // Room for 11 chunks; the two blocks together must not yield more, or the store into decoded
    // throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[11];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // The first chunk's length is the value of '*', which is 42; each later length is read from
    // the character just after the previous chunk.
    char chunkLength = '*';
    // Starting at -1 makes the increment at the top of the loop land on 0 for the first chunk; on
    // later passes the same increment steps over the length character.
    int position = -1;
    int seed = 67;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chunk = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters; position 6 takes the default 78, the same as
        // position 0.
        switch (index % 7) {
          case 0:
            mask = 78;
            break;
          case 1:
            mask = 18;
            break;
          case 2:
            mask = 99;
            break;
          case 3:
            mask = 81;
            break;
          case 4:
            mask = 68;
            break;
          case 5:
            mask = 20;
            break;
          default:
            mask = 78;
            break;
        }
        // seed stays fixed within a block, so each character's XOR value depends only on its
        // position modulo 7 and on the block.
        chunk[index] = (char) (chunk[index] ^ (seed ^ mask));
        index++;
      } while (index < chunk.length);
      decoded[count++] = new String(chunk).intern();

      // After a 42-character chunk starting at 0, position becomes 42; the character there gives
      // the next length, and the increment at the loop top moves to 43, where that chunk begins.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // After the first block, the loop runs once more over a second block with seed 32 and a
      // first chunk length of 20; lastBlock stops it after that block.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u0014';
      position = -1;
      seed = 32;
      lastBlock = true;
    }
    // Assigning a and b only here means neither table is visible to a before both exist, as static
    // initialization finishes before any static method runs.
    a = decoded;
    b = new String[11];
  }

  /**
   * The unchecked cast to T is erased at run time, so the original throwable is thrown as is. The
   * RuntimeException return type lets callers write throw rethrow(t) and have every path end in a
   * throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
