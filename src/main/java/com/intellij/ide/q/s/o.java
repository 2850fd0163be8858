/*
 * Holds a qP<B1> state, a read-only flag and an optional label, and does most of its work by
 * invoking methods returned by q.d on state, on this object, on listener objects or on the pending
 * future. B(String,long) first checks pending and may cancel it, then asks state for a qv request
 * and stores the future a scheduling call returns; a Bh failure is instead turned into an error
 * object and reported. q(long) does the same pending check and then calls notifyListeners with
 * cancelled set to true, while the protected q(char,short,int,BV) calls it with cancelled false.
 * Only notifyListeners sets dirty, and L reports it. B_3 builds an IdeBundle message from three
 * cases, and every catch here passes its Throwable, unwrapped from InvocationTargetException, to
 * rethrow.
 */
package com.intellij.ide.q.s;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.q.A.BV;
import com.intellij.ide.q.A.Bh;
import com.intellij.ide.q.A.qP;
import com.intellij.ide.q.A.qv;
import com.intellij.ide.q.B.B1;
import com.jetbrains.codeWithMe.model.q;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Methods take a 64-bit key, either as a long or split into char/short/int parts.
// Members of other objects are reached through the keyed reflective lookup in q.
public class o extends N {
  /**
   * Target of the reflective calls in q_3, q_4 and B(String,long). It is final, so it is set once
   * in the constructor and not reassigned afterwards.
   */
  @NotNull
  private final qP<B1> state;
  /**
   * Set only by the constructor and returned unchanged by B(long).
   */
  private final boolean readOnly;
  /**
   * Optional display name read only by B_3. B_3 uses it when the text lookup yields null. If it is
   * null too, B_3 falls back to a bundle message.
   */
  @Nullable
  private final String label;
  /**
   * Starts false. It becomes true only inside notifyListeners, after the listener rounds ran and
   * the owner's second check came back false. Nothing here resets it, and L reports it.
   */
  private boolean dirty;
  /**
   * Future stored by the last successful B(String,long). Both B(String,long) and q(long) examine
   * it before their main work. It stays null until a scheduling call succeeds, and a failed
   * request leaves the previous value in place.
   */
  private Future<?> pending;
  /**
   * Filled once by the static initializer with 18 interned chunks. decrypt reads a chunk from here
   * at the same index it uses in decodedStrings.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache for decrypt. Each entry stays null until its slot is first requested, and then
   * holds the interned decoded string for all later calls.
   */
  private static final String[] decodedStrings;

  /**
   * Only session, state, readOnly and label are kept. The char, short and int parameters are not
   * stored, so pending starts null and dirty starts false.
   */
  public o(char sequenceId, @NotNull z session, short classId, @NotNull @Nullable qP<B1> state, int methodId,
    boolean readOnly, @Nullable String label) {
    super(session);
    this.state = state;
    this.readOnly = readOnly;
    this.label = label;
  }

  /**
   * Invokes the method q.d resolves for key on state, with the arguments q.a builds from a value
   * derived from key, and returns its String result. A null result is passed through, as the
   * Nullable mark allows.
   */
  @Nullable
  public String q_3(long key) {
    try {
      // The XOR gives a derived key, so the argument array depends on the caller's key as well as
      // on the constant.
      long stateKey = key ^ 0x58b1f4c96e7fL;
      Object[] args = q.a(stateKey);
      Method method = q.d(5124188148228350161L, key);
      try {
        return (String) method.invoke(state, args);
      }
      catch (InvocationTargetException e) {
        // Unwrapping keeps the target's own exception type, so callers see what the state method
        // threw rather than a reflection wrapper.
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // rethrow throws t unchanged and does not return. The throw keyword only satisfies Java's
      // rule that a non-void method must end in a return or a throw.
      throw rethrow(t);
    }
  }

  @Override
  protected void q(char sequenceId, short classId, int methodId, @NotNull BV owner) {
    // The three parts are packed high to low. The char fills bits 48 to 63 and the short's low 16
    // bits fill bits 32 to 47, so a negative short does not spill. The int's low 32 bits fill the
    // rest. For example, 0x0001, 0x0002 and 0x00000003 pack to 0x0001000200000003.
    long key = (long) sequenceId << 48 | (long) classId << 48 >>> 16 | (long) methodId << 32 >>> 32;
    // The packed key is XORed once more before use. Here cancelled is false, while q(long) passes
    // true.
    notifyListeners(owner, key ^ 0x621b1bf58677L, false);
  }

  /**
   * Notifies two listener groups and may mark this object dirty. First it reads a Boolean from
   * owner. If that is false, each A listener receives a value read from another object reached
   * through this. Each b listener is then called with the key parts and owner. After that the
   * owner Boolean is read again. Only if it is still false is dirty set and each b listener called
   * a second time with the cancelled flag.
   */
  private void notifyListeners(@NotNull BV owner, long key, boolean cancelled) {
    try {
      // ownerKey feeds both owner checks, so the first and second reads invoke the same method
      // with the same arguments.
      long ownerKey = key ^ 0x85a938714d3L;
      boolean ownerState;
      Object[] args = q.a(ownerKey);
      Method method = q.d(-5134322690562239230L, key);
      try {
        // The result is unboxed. A null Boolean would raise NullPointerException, which the outer
        // catch passes through rethrow.
        ownerState = (Boolean) method.invoke(owner, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The A listener round runs only while the owner's first state read is false.
      if (!ownerState) {
        ((Collection) q.c(-4914163834760926470L, key).get(this)).forEach((Consumer<A>) listener -> {
          try {
            // The lambdas use a fixed key in place of the method's key parameter, so these lookups
            // do not vary with the caller's key.
            long lambdaKey = 65909996877036L;
            long valueKey = lambdaKey ^ 0x7e3fe05e4038L;
            // The source object and its value are fetched inside the lambda. They are therefore
            // read again for each listener rather than once for the whole round.
            Object source = q.c(8126172324864683657L, lambdaKey).get(this);
            Object[] valueArgs = q.a(valueKey);
            Method getter = q.d(8460048440682768212L, lambdaKey);
            Object value;
            try {
              value = getter.invoke(source, valueArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The fetched value becomes the single argument of the listener call.
            Object[] listenerArgs = q.a(value);
            Method setter = q.d(8483953248085343772L, lambdaKey);
            try {
              setter.invoke(listener, listenerArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            // An exception from one listener leaves forEach at once. Later listeners in that
            // collection are then not called, and the rest of notifyListeners does not run.
            throw rethrow(t);
          }
        });
      }
      ((Collection) q.c(-4914210510309684564L, key).get(this)).forEach((Consumer<b>) listener -> {
        try {
          long lambdaKey = 48109979304368L;
          long argKey = lambdaKey ^ 0x4080f19d5feL;
          // argKey is split the opposite way to the packing in q(char,short,int,BV): bits 48 to 63
          // go to char, bits 32 to 47 go to short, and the low 32 bits go to int. For example,
          // 0x0001000200000003 gives 1, 2 and 3.
          Object[] listenerArgs = q.a((char) (int) (argKey >>> 48),
            (short) (int) (argKey << 16 >>> 48), (int) (argKey << 32 >>> 32), owner);
          Method listenerMethod = q.d(404100362910744120L, lambdaKey);
          try {
            listenerMethod.invoke(listener, listenerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      // The owner's state is read again after the listener calls, so any change those calls made
      // decides what happens next. The earlier value is not reused.
      args = q.a(ownerKey);
      method = q.d(-5134322690562239230L, key);
      try {
        ownerState = (Boolean) method.invoke(owner, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A true result ends the method here, without setting dirty and without the last listener
      // round.
      if (ownerState) {
        return;
      }
      // dirty is set before the final round, so it is already true if one of those listeners
      // throws.
      dirty = true;
      ((Collection) q.c(-4914210510309684564L, key).get(this)).forEach((Consumer<b>) listener -> {
        try {
          long lambdaKey = 113996100431477L;
          // Each listener gets a value derived from a fixed key plus the cancelled flag. That flag
          // is the only difference between the q(long) path and the q(char,short,int,BV) path.
          Object[] listenerArgs = q.a(lambdaKey ^ 0x334ba114a105L, cancelled);
          Method listenerMethod = q.d(7664591555589964659L, lambdaKey);
          try {
            listenerMethod.invoke(listener, listenerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a localized message chosen among three cases. A text is first obtained from a method
   * invoked on this. If that text is null, the message uses the label or a fallback name.
   * Otherwise a flag method on this picks one of two messages that embed the text.
   */
  @NotNull
  @Nls
  public String B_3(long key) {
    try {
      // textKey drives the text lookup. flagKey is split into char, short and int for the flag
      // lookup, which runs only when text is non-null.
      long textKey = key ^ 0x118554af40f2L;
      long flagKey = key ^ 0x78ec506f2cf9L;
      int flagHigh = (int) (flagKey >>> 48);
      int flagMiddle = (int) (flagKey << 16 >>> 48);
      int flagLow = (int) (flagKey << 32 >>> 32);
      Object[] textArgs = q.a(textKey);
      Method textMethod = q.d(10821157962310601L, key);
      String text;
      try {
        text = (String) textMethod.invoke(this, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String result;
      // For a null text, the first message parameter is label, or a bundle message when label is
      // null. The message also takes two more strings from decrypt.
      if (text == null) {
        String name = label != null ?
          label :
          IdeBundle.message(decrypt(-1107672570 - 18950, 1107672570 + (char) -25258, (int) key));
        result = IdeBundle.message(decrypt(-1107672570 - 18949, -1107672570 + -(char) -26467, (int) key),
          name, decrypt(-1107672570 - 18948, -1107672570 + -(char) -20739, (int) key),
          decrypt(-1107672570 - 18947, -1107672570 - 30140, (int) key));
      }
      else {
        // The flag call is made only on this branch, so a null text is not passed to it.
        Object[] flagArgs = q.a((char) flagHigh, (short) flagMiddle, flagLow);
        Method flagMethod = q.d(10943393581264611L, key);
        boolean flag;
        try {
          flag = (Boolean) flagMethod.invoke(this, flagArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The flag chooses between two bundle messages. Both take text as their only parameter.
        if (flag) {
          result = IdeBundle.message(decrypt(-1107672570 - 18946, -1107672570 + -(char) -31792, (int) key), text);
        }
        else {
          result = IdeBundle.message(decrypt(-1107672570 - 18945, 1107672570 + (char) -30154, (int) key), text);
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Invokes the method q.d resolves for key on state, with arguments derived from key XOR a
   * constant, and returns its Boolean result. The result is unboxed, so a null would raise
   * NullPointerException, and rethrow passes that on.
   */
  public boolean q_4(long key) {
    try {
      long stateKey = key ^ 0x6ec42d46c28aL;
      Object[] args = q.a(stateKey);
      Method method = q.d(4579408756133502890L, key);
      try {
        return (Boolean) method.invoke(state, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Sends text to state to get a qv request, then stores in pending the future that a scheduling
   * method on this returns for that request. A Bh thrown by either call goes through a static
   * method, which produces an error object. A report method on this then receives that object, and
   * pending keeps its previous value.
   */
  public void B(@NotNull String text, long key) {
    try {
      // All four derived keys are computed up front, even though errorKey and reportKey are used
      // only on the failure path.
      long requestKey = key ^ 0x51cbf2330ed9L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMiddle = (int) (requestKey << 16 >>> 48);
      int requestLow = (int) (requestKey << 32 >>> 32);
      long scheduleKey = key ^ 0x75c264757aecL;
      long errorKey = key ^ 0x6446a0ed4ab5L;
      long reportKey = key ^ 0x465e95c95a17L;
      int reportHigh = (int) (reportKey >>> 48);
      int reportMiddle = (int) (reportKey << 16 >>> 48);
      int reportLow = (int) (reportKey << 32 >>> 32);
      // an unfinished earlier request is cancelled first
      if (pending != null) {
        // The status method is invoked with the array q.d() returns, and its Boolean result
        // decides whether the cancel call is made.
        Object[] statusArgs = q.d();
        Method statusMethod = q.d(7442875184278839535L, key);
        boolean finished;
        try {
          finished = (Boolean) statusMethod.invoke(pending, statusArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!finished) {
          // The cancel method receives true as its single argument, and its return value is
          // ignored.
          Object[] cancelArgs = q.a(true);
          Method cancelMethod = q.d(7450164886059849204L, key);
          try {
            cancelMethod.invoke(pending, cancelArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // failure holds the Bh caught below. Reaching the code after this try means the request or
      // scheduling step failed.
      Bh failure;
      try {
        Object[] requestArgs = q.a(text, (char) requestHigh, (short) requestMiddle, requestLow);
        Method requestMethod = q.d(7307241975581097384L, key);
        qv request;
        try {
          // The request is built from text followed by the three parts of requestKey, in that
          // order.
          request = (qv) requestMethod.invoke(state, requestArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] scheduleArgs = q.a(scheduleKey, request);
        Method scheduleMethod = q.d(7118785265838743228L, key);
        Object future;
        try {
          // The scheduling method runs on this with scheduleKey and the request. Its result is
          // cast to Future only when stored, so a result of another type raises ClassCastException
          // there.
          future = scheduleMethod.invoke(this, scheduleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        pending = (Future<?>) future;
        // Returning here skips the failure handling, which runs only after a Bh was caught.
        return;
      }
      catch (Bh e) {
        failure = e;
      }
      Object[] errorArgs = q.a(errorKey, failure);
      Method errorMethod = q.d(7323443547072532114L, key);
      Object error;
      try {
        // A null target means the error method is called as a static method.
        error = errorMethod.invoke(null, errorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArgs = q.a((char) reportHigh, (short) reportMiddle, reportLow, error);
      Method reportMethod = q.d(7118541844974108453L, key);
      try {
        // The report method receives the three parts of reportKey followed by the error object.
        // Its result is ignored.
        reportMethod.invoke(this, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reports dirty. The three parameters are not read.
   */
  public boolean L(char sequenceId, short classId, int methodId) {
    return dirty;
  }

  @Override
  public boolean B(long key) {
    return readOnly;
  }

  @Override
  public void q(long key) {
    try {
      // ownerKey is computed before the pending check but is used only for the final
      // notifyListeners call.
      long ownerKey = key ^ 0x46ef60156e92L;
      if (pending != null) {
        Object[] statusArgs = q.d();
        Method statusMethod = q.d(-3046679508008889827L, key);
        boolean finished;
        try {
          finished = (Boolean) statusMethod.invoke(pending, statusArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!finished) {
          Object[] cancelArgs = q.a(true);
          Method cancelMethod = q.d(-3056202695292082426L, key);
          try {
            cancelMethod.invoke(pending, cancelArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] ownerArgs = q.d();
      Method ownerMethod = q.d(-2942641925373160250L, key);
      Object owner;
      try {
        // This overload gets its owner from a static call instead of a parameter.
        owner = ownerMethod.invoke(null, ownerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast raises ClassCastException if the static call returned another type.
      notifyListeners((BV) owner, ownerKey, true);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  void B(char sequenceId, short classId, int methodId) {
    try {
      ((Collection) q.c(-5174257058886710960L,
        (long) sequenceId << 48 | (long) classId << 48 >>> 16 | (long) methodId << 32 >>> 32).get(this))
        .forEach((Consumer<b>) listener -> {
          try {
            long lambdaKey = 80110761993400L;
            long argKey = lambdaKey ^ 0x430041d5f120L;
            // The argument order differs from notifyListeners: the char part comes first, then
            // this, then the short and int parts.
            Object[] args = q.a((char) (int) (argKey >>> 48), this,
              (short) (int) (argKey << 16 >>> 48), (int) (argKey << 32 >>> 32));
            Method method = q.d(-2264352807628084991L, lambdaKey);
            try {
              method.invoke(listener, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static {
    // Builds 18 chunks in two passes, one over each string literal. Each chunk's chars are XORed
    // with the pass key combined with a value picked by position modulo 7, and the result is
    // interned.
    String[] encryptedStringsLocal = new String[18];
    int encryptedIndex = 0;
    String string = "";
    int endOffset = ""
      .length();
    // currentChar holds the first chunk's length. startOffset starts at -1 because the loop
    // increments it before each substring.
    char currentChar = '$';
    int startOffset = -1;
    int key = 53;
    boolean secondPart = false;
    while (true) {
      startOffset++;
      char[] charArray = string.substring(startOffset, startOffset + currentChar).toCharArray();
      int i2 = 0;
      do {
        int newKey;
        // The seven-way switch cycles by position, so chars 0 and 7 of a chunk get the same value.
        switch (i2 % 7) {
          case 0: {
            newKey = 103;
            break;
          }
          case 1: {
            newKey = 77;
            break;
          }
          case 2: {
            newKey = 123;
            break;
          }
          case 3: {
            newKey = 126;
            break;
          }
          case 4: {
            newKey = 82;
            break;
          }
          case 5: {
            newKey = 65;
            break;
          }
          default: {
            newKey = 107;
            break;
          }
        }
        // XOR with the same pair of values applied twice restores a char, so this step is its own
        // inverse.
        charArray[i2] = (char) (charArray[i2] ^ (key ^ newKey));
        i2++;
      }
      while (i2 < charArray.length);
      encryptedStringsLocal[encryptedIndex++] = new String(charArray).intern();
      // each chunk is preceded by a char holding its length
      if ((startOffset += currentChar) < endOffset) {
        currentChar = string.charAt(startOffset);
        continue;
      }
      // When the first literal runs out, the code switches to the second literal, with its own
      // first length and key. Running out a second time ends the loop.
      if (secondPart) {
        break;
      }
      string = "";
      endOffset = ""
        .length();
      currentChar = '\u0011';
      startOffset = -1;
      key = 107;
      secondPart = true;
    }
    // The cache gets the same size, so both arrays share index positions, and all cache entries
    // start null.
    encryptedStrings = encryptedStringsLocal;
    decodedStrings = new String[18];
  }

  /**
   * Returns the string at a slot derived from switchIndex and key, decoding and caching it on
   * first use. decodedElementIndex and key supply the two starting stream bytes, and a table value
   * picked by the chunk's first char is subtracted from each.
   */
  private static String decrypt(final int switchIndex, final int decodedElementIndex, final int key) {

    // Only the low 16 bits of the mixed value form the slot. The slot must be below 18, or the
    // array access throws ArrayIndexOutOfBoundsException.
    int globalIndex = (switchIndex ^ key ^ 0xfffffc0c) & 0xffff;
    // A slot is decoded once. Later calls that reach the same slot return the cached string,
    // whatever decodedElementIndex they pass.
    if (decodedStrings[globalIndex] == null) {
      char[] charArray = encryptedStrings[globalIndex].
        toCharArray();
      // The low byte of the chunk's first char selects one entry of the 256-case table below.
      int hashIndex = charArray[0] & 255;

      int decoderValue;
      switch (hashIndex) {
        case 0: {
          decoderValue = 243;
          break;
        }
        case 1: {
          decoderValue = 252;
          break;
        }
        case 2: {
          decoderValue = 223;
          break;
        }
        case 3: {
          decoderValue = 246;
          break;
        }
        case 4: {
          decoderValue = 40;
          break;
        }
        case 5: {
          decoderValue = 84;
          break;
        }
        case 6: {
          decoderValue = 235;
          break;
        }
        case 7: {
          decoderValue = 145;
          break;
        }
        case 8: {
          decoderValue = 207;
          break;
        }
        case 9: {
          decoderValue = 155;
          break;
        }
        case 10: {
          decoderValue = 74;
          break;
        }
        case 11: {
          decoderValue = 23;
          break;
        }
        case 12: {
          decoderValue = 115;
          break;
        }
        case 13: {
          decoderValue = 229;
          break;
        }
        case 14: {
          decoderValue = 251;
          break;
        }
        case 15: {
          decoderValue = 254;
          break;
        }
        case 16: {
          decoderValue = 105;
          break;
        }
        case 17: {
          decoderValue = 106;
          break;
        }
        case 18: {
          decoderValue = 143;
          break;
        }
        case 19: {
          decoderValue = 245;
          break;
        }
        case 20: {
          decoderValue = 118;
          break;
        }
        case 21: {
          decoderValue = 253;
          break;
        }
        case 22: {
          decoderValue = 95;
          break;
        }
        case 23: {
          decoderValue = 154;
          break;
        }
        case 24: {
          decoderValue = 55;
          break;
        }
        case 25: {
          decoderValue = 123;
          break;
        }
        case 26: {
          decoderValue = 140;
          break;
        }
        case 27: {
          decoderValue = 89;
          break;
        }
        case 28: {
          decoderValue = 237;
          break;
        }
        case 29: {
          decoderValue = 169;
          break;
        }
        case 30: {
          decoderValue = 192;
          break;
        }
        case 31: {
          decoderValue = 199;
          break;
        }
        case 32: {
          decoderValue = 191;
          break;
        }
        case 33: {
          decoderValue = 249;
          break;
        }
        case 34: {
          decoderValue = 185;
          break;
        }
        case 35: {
          decoderValue = 61;
          break;
        }
        case 36: {
          decoderValue = 78;
          break;
        }
        case 37: {
          decoderValue = 255;
          break;
        }
        case 38: {
          decoderValue = 53;
          break;
        }
        case 39: {
          decoderValue = 87;
          break;
        }
        case 40: {
          decoderValue = 68;
          break;
        }
        case 41: {
          decoderValue = 175;
          break;
        }
        case 42: {
          decoderValue = 20;
          break;
        }
        case 43: {
          decoderValue = 121;
          break;
        }
        case 44: {
          decoderValue = 86;
          break;
        }
        case 45: {
          decoderValue = 112;
          break;
        }
        case 46: {
          decoderValue = 180;
          break;
        }
        case 47: {
          decoderValue = 247;
          break;
        }
        case 48: {
          decoderValue = 81;
          break;
        }
        case 49: {
          decoderValue = 10;
          break;
        }
        case 50: {
          decoderValue = 56;
          break;
        }
        case 51: {
          decoderValue = 238;
          break;
        }
        case 52: {
          decoderValue = 108;
          break;
        }
        case 53: {
          decoderValue = 215;
          break;
        }
        case 54: {
          decoderValue = 27;
          break;
        }
        case 55: {
          decoderValue = 51;
          break;
        }
        case 56: {
          decoderValue = 186;
          break;
        }
        case 57: {
          decoderValue = 24;
          break;
        }
        case 58: {
          decoderValue = 233;
          break;
        }
        case 59: {
          decoderValue = 82;
          break;
        }
        case 60: {
          decoderValue = 153;
          break;
        }
        case 61: {
          decoderValue = 134;
          break;
        }
        case 62: {
          decoderValue = 224;
          break;
        }
        case 63: {
          decoderValue = 100;
          break;
        }
        case 64: {
          decoderValue = 197;
          break;
        }
        case 65: {
          decoderValue = 176;
          break;
        }
        case 66: {
          decoderValue = 168;
          break;
        }
        case 67: {
          decoderValue = 92;
          break;
        }
        case 68: {
          decoderValue = 231;
          break;
        }
        case 69: {
          decoderValue = 54;
          break;
        }
        case 70: {
          decoderValue = 44;
          break;
        }
        case 71: {
          decoderValue = 96;
          break;
        }
        case 72: {
          decoderValue = 205;
          break;
        }
        case 73: {
          decoderValue = 7;
          break;
        }
        case 74: {
          decoderValue = 222;
          break;
        }
        case 75: {
          decoderValue = 212;
          break;
        }
        case 76: {
          decoderValue = 13;
          break;
        }
        case 77: {
          decoderValue = 91;
          break;
        }
        case 78: {
          decoderValue = 72;
          break;
        }
        case 79: {
          decoderValue = 189;
          break;
        }
        case 80: {
          decoderValue = 201;
          break;
        }
        case 81: {
          decoderValue = 129;
          break;
        }
        case 82: {
          decoderValue = 31;
          break;
        }
        case 83: {
          decoderValue = 135;
          break;
        }
        case 84: {
          decoderValue = 172;
          break;
        }
        case 85: {
          decoderValue = 62;
          break;
        }
        case 86: {
          decoderValue = 29;
          break;
        }
        case 87: {
          decoderValue = 32;
          break;
        }
        case 88: {
          decoderValue = 239;
          break;
        }
        case 89: {
          decoderValue = 16;
          break;
        }
        case 90: {
          decoderValue = 45;
          break;
        }
        case 91: {
          decoderValue = 230;
          break;
        }
        case 92: {
          decoderValue = 110;
          break;
        }
        case 93: {
          decoderValue = 28;
          break;
        }
        case 94: {
          decoderValue = 248;
          break;
        }
        case 95: {
          decoderValue = 66;
          break;
        }
        case 96: {
          decoderValue = 152;
          break;
        }
        case 97: {
          decoderValue = 75;
          break;
        }
        case 98: {
          decoderValue = 9;
          break;
        }
        case 99: {
          decoderValue = 210;
          break;
        }
        case 100: {
          decoderValue = 21;
          break;
        }
        case 101: {
          decoderValue = 4;
          break;
        }
        case 102: {
          decoderValue = 114;
          break;
        }
        case 103: {
          decoderValue = 57;
          break;
        }
        case 104: {
          decoderValue = 133;
          break;
        }
        case 105: {
          decoderValue = 14;
          break;
        }
        case 106: {
          decoderValue = 119;
          break;
        }
        case 107: {
          decoderValue = 111;
          break;
        }
        case 108: {
          decoderValue = 194;
          break;
        }
        case 109: {
          decoderValue = 103;
          break;
        }
        case 110: {
          decoderValue = 64;
          break;
        }
        case 111: {
          decoderValue = 124;
          break;
        }
        case 112: {
          decoderValue = 178;
          break;
        }
        case 113: {
          decoderValue = 42;
          break;
        }
        case 114: {
          decoderValue = 22;
          break;
        }
        case 115: {
          decoderValue = 157;
          break;
        }
        case 116: {
          decoderValue = 125;
          break;
        }
        case 117: {
          decoderValue = 2;
          break;
        }
        case 118: {
          decoderValue = 173;
          break;
        }
        case 119: {
          decoderValue = 216;
          break;
        }
        case 120: {
          decoderValue = 187;
          break;
        }
        case 121: {
          decoderValue = 159;
          break;
        }
        case 122: {
          decoderValue = 160;
          break;
        }
        case 123: {
          decoderValue = 109;
          break;
        }
        case 124: {
          decoderValue = 59;
          break;
        }
        case 125: {
          decoderValue = 164;
          break;
        }
        case 126: {
          decoderValue = 12;
          break;
        }
        case 127: {
          decoderValue = 184;
          break;
        }
        case 128: {
          decoderValue = 69;
          break;
        }
        case 129: {
          decoderValue = 128;
          break;
        }
        case 130: {
          decoderValue = 193;
          break;
        }
        case 131: {
          decoderValue = 34;
          break;
        }
        case 132: {
          decoderValue = 147;
          break;
        }
        case 133: {
          decoderValue = 242;
          break;
        }
        case 134: {
          decoderValue = 47;
          break;
        }
        case 135: {
          decoderValue = 213;
          break;
        }
        case 136: {
          decoderValue = 170;
          break;
        }
        case 137: {
          decoderValue = 116;
          break;
        }
        case 138: {
          decoderValue = 196;
          break;
        }
        case 139: {
          decoderValue = 117;
          break;
        }
        case 140: {
          decoderValue = 181;
          break;
        }
        case 141: {
          decoderValue = 94;
          break;
        }
        case 142: {
          decoderValue = 156;
          break;
        }
        case 143: {
          decoderValue = 171;
          break;
        }
        case 144: {
          decoderValue = 183;
          break;
        }
        case 145: {
          decoderValue = 174;
          break;
        }
        case 146: {
          decoderValue = 144;
          break;
        }
        case 147: {
          decoderValue = 97;
          break;
        }
        case 148: {
          decoderValue = 88;
          break;
        }
        case 149: {
          decoderValue = 67;
          break;
        }
        case 150: {
          decoderValue = 101;
          break;
        }
        case 151: {
          decoderValue = 17;
          break;
        }
        case 152: {
          decoderValue = 167;
          break;
        }
        case 153: {
          decoderValue = 98;
          break;
        }
        case 154: {
          decoderValue = 30;
          break;
        }
        case 155: {
          decoderValue = 19;
          break;
        }
        case 156: {
          decoderValue = 26;
          break;
        }
        case 157: {
          decoderValue = 107;
          break;
        }
        case 158: {
          decoderValue = 225;
          break;
        }
        case 159: {
          decoderValue = 206;
          break;
        }
        case 160: {
          decoderValue = 228;
          break;
        }
        case 161: {
          decoderValue = 127;
          break;
        }
        case 162: {
          decoderValue = 77;
          break;
        }
        case 163: {
          decoderValue = 188;
          break;
        }
        case 164: {
          decoderValue = 234;
          break;
        }
        case 165: {
          decoderValue = 161;
          break;
        }
        case 166: {
          decoderValue = 203;
          break;
        }
        case 167: {
          decoderValue = 52;
          break;
        }
        case 168: {
          decoderValue = 0;
          break;
        }
        case 169: {
          decoderValue = 102;
          break;
        }
        case 170: {
          decoderValue = 219;
          break;
        }
        case 171: {
          decoderValue = 6;
          break;
        }
        case 172: {
          decoderValue = 83;
          break;
        }
        case 173: {
          decoderValue = 146;
          break;
        }
        case 174: {
          decoderValue = 73;
          break;
        }
        case 175: {
          decoderValue = 232;
          break;
        }
        case 176: {
          decoderValue = 65;
          break;
        }
        case 177: {
          decoderValue = 1;
          break;
        }
        case 178: {
          decoderValue = 165;
          break;
        }
        case 179: {
          decoderValue = 15;
          break;
        }
        case 180: {
          decoderValue = 204;
          break;
        }
        case 181: {
          decoderValue = 99;
          break;
        }
        case 182: {
          decoderValue = 131;
          break;
        }
        case 183: {
          decoderValue = 38;
          break;
        }
        case 184: {
          decoderValue = 93;
          break;
        }
        case 185: {
          decoderValue = 11;
          break;
        }
        case 186: {
          decoderValue = 190;
          break;
        }
        case 187: {
          decoderValue = 46;
          break;
        }
        case 188: {
          decoderValue = 37;
          break;
        }
        case 189: {
          decoderValue = 218;
          break;
        }
        case 190: {
          decoderValue = 33;
          break;
        }
        case 191: {
          decoderValue = 151;
          break;
        }
        case 192: {
          decoderValue = 158;
          break;
        }
        case 193: {
          decoderValue = 163;
          break;
        }
        case 194: {
          decoderValue = 220;
          break;
        }
        case 195: {
          decoderValue = 132;
          break;
        }
        case 196: {
          decoderValue = 136;
          break;
        }
        case 197: {
          decoderValue = 60;
          break;
        }
        case 198: {
          decoderValue = 25;
          break;
        }
        case 199: {
          decoderValue = 50;
          break;
        }
        case 200: {
          decoderValue = 177;
          break;
        }
        case 201: {
          decoderValue = 71;
          break;
        }
        case 202: {
          decoderValue = 214;
          break;
        }
        case 203: {
          decoderValue = 79;
          break;
        }
        case 204: {
          decoderValue = 39;
          break;
        }
        case 205: {
          decoderValue = 48;
          break;
        }
        case 206: {
          decoderValue = 63;
          break;
        }
        case 207: {
          decoderValue = 142;
          break;
        }
        case 208: {
          decoderValue = 80;
          break;
        }
        case 209: {
          decoderValue = 139;
          break;
        }
        case 210: {
          decoderValue = 150;
          break;
        }
        case 211: {
          decoderValue = 120;
          break;
        }
        case 212: {
          decoderValue = 182;
          break;
        }
        case 213: {
          decoderValue = 226;
          break;
        }
        case 214: {
          decoderValue = 137;
          break;
        }
        case 215: {
          decoderValue = 5;
          break;
        }
        case 216: {
          decoderValue = 227;
          break;
        }
        case 217: {
          decoderValue = 126;
          break;
        }
        case 218: {
          decoderValue = 76;
          break;
        }
        case 219: {
          decoderValue = 200;
          break;
        }
        case 220: {
          decoderValue = 3;
          break;
        }
        case 221: {
          decoderValue = 130;
          break;
        }
        case 222: {
          decoderValue = 195;
          break;
        }
        case 223: {
          decoderValue = 49;
          break;
        }
        case 224: {
          decoderValue = 70;
          break;
        }
        case 225: {
          decoderValue = 8;
          break;
        }
        case 226: {
          decoderValue = 122;
          break;
        }
        case 227: {
          decoderValue = 149;
          break;
        }
        case 228: {
          decoderValue = 141;
          break;
        }
        case 229: {
          decoderValue = 221;
          break;
        }
        case 230: {
          decoderValue = 162;
          break;
        }
        case 231: {
          decoderValue = 209;
          break;
        }
        case 232: {
          decoderValue = 198;
          break;
        }
        case 233: {
          decoderValue = 85;
          break;
        }
        case 234: {
          decoderValue = 58;
          break;
        }
        case 235: {
          decoderValue = 113;
          break;
        }
        case 236: {
          decoderValue = 36;
          break;
        }
        case 237: {
          decoderValue = 18;
          break;
        }
        case 238: {
          decoderValue = 241;
          break;
        }
        case 239: {
          decoderValue = 148;
          break;
        }
        case 240: {
          decoderValue = 217;
          break;
        }
        case 241: {
          decoderValue = 179;
          break;
        }
        case 242: {
          decoderValue = 138;
          break;
        }
        case 243: {
          decoderValue = 236;
          break;
        }
        case 244: {
          decoderValue = 104;
          break;
        }
        case 245: {
          decoderValue = 166;
          break;
        }
        case 246: {
          decoderValue = 250;
          break;
        }
        case 247: {
          decoderValue = 90;
          break;
        }
        case 248: {
          decoderValue = 35;
          break;
        }
        case 249: {
          decoderValue = 43;
          break;
        }
        case 250: {
          decoderValue = 208;
          break;
        }
        case 251: {
          decoderValue = 240;
          break;
        }
        case 252: {
          decoderValue = 202;
          break;
        }
        case 253: {
          decoderValue = 244;
          break;
        }
        case 254: {
          decoderValue = 211;
          break;
        }
        case 255: {
          decoderValue = 41;
          break;
        }
        // The masked value lies in 0 to 255, so this branch is not reached.
        default: {
          decoderValue = 41;
          break;
        }
      }

      int decodedElementIndexResult = decoderValue;
      // decodedElementIndex XOR key supplies the two stream bytes: its low byte and the byte above
      // it, each reduced by the table value.
      int xorResult = decodedElementIndex ^ key;
      int xorResultShort1 = xorResult & 0xff;

      int y1 = xorResultShort1 - decodedElementIndexResult;
      // Adding 256 keeps the difference within 0 to 255. For example, a low byte of 10 and a table
      // value of 41 give -31, which becomes 225.
      if (0 > y1) {
        y1 += 256;
      }
      // The mask to 16 bits before shifting keeps only the second byte, so higher bits of
      // xorResult do not reach y2.
      int xorResultShort2 = (xorResult & 0xffff) >>> 8;
      int y2 = xorResultShort2 - decodedElementIndexResult;
      if (0 > y2) {
        y2 += 256;
      }

      int y3;
      // Even positions use y1 and odd positions use y2, so the two interleaved halves of the chunk
      // form separate streams.
      for (int i = 0; charArray.length > i; ++i) {
        y3 = (i % 2);
        if (y3 == 0) {
          int b = (int) charArray[i];
          charArray[i] = (char) (b ^ y1);

          // Once masked to 8 bits, this rotates y1 right by three. For example, y1 = 1 gives 32,
          // and the decoded char is then mixed in.
          int shiftedY1 = y1 >>> 3 | y1 << 5;

          // The next stream byte depends on the char just decoded. One changed char therefore
          // alters every later char of the same parity.
          y1 = (shiftedY1 ^ charArray[i]) & 255;
        }
        else {
          int l = (int) charArray[i];
          charArray[i] = (char) (l ^ y2);

          // Same rotate-right-by-three step as for y1, applied to the odd-position stream.
          int shiftedY2 = y2 >>> 3 | y2 << 5;

          y2 = (shiftedY2 ^ charArray[i]) & 255;
        }
      }

      // The interned string is stored so later calls for this slot skip decoding, and equal
      // strings share one instance.
      decodedStrings[globalIndex] = ((new String(charArray)).intern());
    }
    return decodedStrings[globalIndex];
  }

  /**
   * Lets a checked Throwable leave a method that does not declare it. The RuntimeException return
   * type allows callers to write throw rethrow(t), although the method does not return.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so no check happens at run time and the original object is thrown
    // unchanged, checked or not.
    throw (T) thrown;
  }
}
