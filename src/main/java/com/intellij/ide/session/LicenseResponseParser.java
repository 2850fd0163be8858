/*
 * Turns a license-server response into an AssetLookupException to throw. `create` reads the
 * response's message as the detail text and asks a reflectively invoked helper for a rejection
 * reason. When a reason is found it returns this subclass holding the reason as its token;
 * otherwise it returns a plain AssetLookupException. The reason comes from a trial response's
 * TrialRejectedReason, or from a boolean check of a license response's message. Long keys travel
 * split into char, short and int parts and are rebuilt bit for bit. Message strings come from a
 * table filled once by the static initializer and decoded lazily by `decode`.
 */
package com.intellij.ide.session;

import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.licensing.AssetLookupException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclass of AssetLookupException that also carries a non-null token, which `create` fills with
 * the rejection reason text.
 */
public final class LicenseResponseParser extends AssetLookupException {
  /**
   * Set once in the constructor after the null check, so a constructed instance never holds null
   * here.
   */
  private final @NotNull String token;

  /**
   * Table filled by the static initializer with 13 entries; `decode` reads one entry per computed
   * index and never writes back to it.
   */
  private static final String[] strings;
  /**
   * Per-index memo for `decode`, the same length as `strings`; a slot stays null until that index
   * is first decoded.
   */
  private static final String[] cache;

  // Decrypts the string table used by decode.
  static {
    // Sized 13 to match `cache`, so any index that `decode` computes must fall in 0..12 or the
    // array access throws.
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk, 30 chars; after each chunk the next char of `packed` gives the
    // next chunk's length.
    char chunkLength = '\u001e';
    int offset = -1;
    // Every char is XORed with key ^ mask. For example, with key 55 at position 0 the mask is 19,
    // so the char is XORed with 55 ^ 19 = 36.
    int key = 55;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk position (19, 88, 79, 53, 62, 93, 62), so
        // equal input chars at different positions decode differently.
        switch (position % 7) {
          case 0:
            mask = 19;
            break;
          case 1:
            mask = 88;
            break;
          case 2:
            mask = 79;
            break;
          case 3:
            mask = 53;
            break;
          case 4:
            mask = 62;
            break;
          case 5:
            mask = 93;
            break;
          default:
            mask = 62;
            break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      } while (position < chars.length);
      // Interning makes equal decoded entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // The offset moves past the chunk just read. If data remains, the char there is the next
      // chunk's length, and the loop's offset++ then skips that length char.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // After the second segment is used up, the loop ends; before that it switches to the second
      // segment below.
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      // The second segment starts with chunk length 17 and key 71, and `lastPart` makes its end
      // terminate the loop.
      chunkLength = '\u0011';
      offset = -1;
      key = 71;
      lastPart = true;
    }
    strings = decoded;
    cache = new String[13];
  }

  /**
   * Builds the superclass key from three parts. `flags` fills bits 48 to 63, `modifiedTime` fills
   * bits 32 to 47, and `cachedText` fills bits 0 to 31. Flags 0x0001, modifiedTime 0x0002 and
   * cachedText 3 give 0x0001000200000003 before the XOR.
   */
  public LicenseResponseParser(@NlsContexts.DetailedDescription @NotNull String message,
                                     @Nullable @NlsContexts.DetailedDescription String details,
                                     @NotNull char flags,
                                     short modifiedTime,
                                     int cachedText,
                                     @NotNull String token) {
    // `(long) modifiedTime << 48 >>> 16` drops the short's sign extension, and `<< 32 >>> 32`
    // clears an int's. For example, cachedText -1 contributes 0x00000000FFFFFFFF, not all ones.
    super(((long) flags << 48 | (long) modifiedTime << 48 >>> 16 | (long) cachedText << 32 >>> 32) ^ 0x7f0cfcdf148bL, message, details);
    // The super call runs first, so the null checks come after the superclass is built. Index 0
    // flags the message and index 1 the token.
    if (message == null) fail(0);
    if (token == null) fail(1);
    this.token = token;
  }

  /**
   * Reads the token through a field that ReflectionHelper resolves from a fixed id and the
   * caller's key. With a positive key and a null value, it invokes a static helper with argument
   * 2, the index `fail` uses for a null return, before returning.
   */
  public @NotNull String getToken(long key) {
    try {
      String value = (String) ReflectionHelper.field(-7835595851484063937L, key).get(this);
      if (key > 0L && value == null) {
        Object[] args = ReflectionHelper.args(2);
        Method method = ReflectionHelper.method(-7835530814988503526L, key);
        try {
          // Invoked with a null receiver, so the resolved method must be static.
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          // Unwraps reflection's wrapper so the callee's own exception reaches the caller. The
          // same pattern follows every reflective call in this class.
          throw e.getTargetException();
        }
      }
      return value;
    }
    catch (Throwable t) {
      // `sneakyThrow` always throws; the `throw` keyword only satisfies the compiler's
      // reachability check.
      throw sneakyThrow(t);
    }
  }

  /**
   * Delegates to an instance method that ReflectionHelper resolves from a fixed id and the key.
   * The argument list is derived from `key ^ 0x618c5bd8908cL`, and the method's String result is
   * returned, possibly null.
   */
  public @NlsContexts.DetailedDescription @Nullable String getDetail(long key) {
    try {
      Object[] args = ReflectionHelper.args(key ^ 0x618c5bd8908cL);
      Method method = ReflectionHelper.method(6988344931897391958L, key);
      try {
        return (String) method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns, and does not throw, the exception for a response. Three keys are derived from `key`
   * by XOR with fixed constants: one for the reason lookup, one for the new LicenseResponseParser
   * and one for a plain AssetLookupException.
   */
  @NotNull
  public static AssetLookupException create(@NlsContexts.DetailedDescription @NotNull String message,
                                            @NotNull AbstractResponse response,
                                            long key) {
    try {
      long reasonKey = key ^ 0x78a17573b61eL;
      // Splits the 64-bit key into a 16-bit high part, a 16-bit middle part and a 32-bit low part.
      // This matches how the constructor and `getRejectionReason` reassemble keys, so passing the
      // parts loses no bits.
      int reasonKeyHigh = (int) (reasonKey >>> 48);
      int reasonKeyMiddle = (int) (reasonKey << 16 >>> 48);
      int reasonKeyLow = (int) (reasonKey << 32 >>> 32);
      long parserKey = key ^ 0xf650da953c2L;
      int parserKeyHigh = (int) (parserKey >>> 48);
      int parserKeyMiddle = (int) (parserKey << 16 >>> 48);
      int parserKeyLow = (int) (parserKey << 32 >>> 32);
      long exceptionKey = key ^ 0x7069f1764749L;
      // Several checks below run only when getFlags() returns non-null, so its result is read once
      // and reused throughout.
      AssetFlag[] flags = ApplicationHolder.getFlags();
      if (message == null) {
        // A null message leads to a static helper call with argument 3; a null response, when the
        // key is positive and the flags are non-null, leads to one with argument 4.
        Object[] args = ReflectionHelper.args(3);
        Method method = ReflectionHelper.method(-4498385965947951926L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && flags != null && response == null) {
        Object[] args = ReflectionHelper.args(4);
        Method method = ReflectionHelper.method(-4498385965947951926L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Dereferences the response directly, so a null response reaching this line throws here.
      String details = response.getMessage();
      if (flags != null) {
        // With flags present, a blank or whitespace-only message becomes null, so the exception
        // carries no empty detail text.
        details = StringUtil.isEmptyOrSpaces(details) ? null : response.getMessage();
      }

      // The arguments (char, short, response, int) have the same shape as getRejectionReason's
      // parameters and carry the three parts of `reasonKey`.
      Object[] reasonArgs = ReflectionHelper.args((char) reasonKeyHigh, (short) reasonKeyMiddle, response, reasonKeyLow);
      Method reasonMethod = ReflectionHelper.method(-4498252508028458470L, key);
      String reason;
      try {
        reason = (String) reasonMethod.invoke(null, reasonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-null reason becomes the token of a LicenseResponseParser. A null reason falls back
      // to a plain AssetLookupException keyed by `exceptionKey` with the same message and details.
      if (reason != null) {
        return new LicenseResponseParser(message, details, (char) parserKeyHigh, (short) parserKeyMiddle, parserKeyLow, reason);
      }
      return new AssetLookupException(exceptionKey, message, details);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  private static String getRejectionReason(@NotNull char keyHigh, short keyMiddle, @NotNull AbstractResponse response, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Derived key passed to the verification call below; the rebuilt `key` is used for method
      // lookup and decoding.
      long verifyKey = key ^ 0x5284c0833749L;
      AssetFlag[] flags = ApplicationHolder.getFlags();
      if (flags != null && response == null) {
        Object[] args = ReflectionHelper.args(5);
        Method method = ReflectionHelper.method(8614538833194799828L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // `result` works as a 0/1 flag through the method until it is replaced by a decode id below.
      int result = response instanceof ObtainTrialResponse ? 1 : 0;
      boolean verify = true;
      if (keyHigh >= '\0') {
        // For a trial response with flags present, the answer is the name of the
        // TrialRejectedReason that a no-argument instance method on the response returns. A null
        // reason gives null, and later steps are skipped.
        if (flags != null && result != 0) {
          ObtainTrialResponse trialResponse = (ObtainTrialResponse) response;
          Object[] args = ReflectionHelper.noArgs();
          Method method = ReflectionHelper.method(8614059987219126359L, key);
          TrialRejectedReason reason;
          try {
            reason = (TrialRejectedReason) method.invoke(trialResponse, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flags != null && reason == null) return null;
          return reason.name();
        }
        if (flags != null) {
          // With flags present, a non-trial response counts only if it is an
          // ObtainLicenseResponse.
          result = response instanceof ObtainLicenseResponse ? 1 : 0;
        }
        // A negative low key part turns off the verification step below.
        verify = keyLow >= 0;
      }

      // Only a license response reaches the reflective check, whose arguments have the same shape
      // as verifyMessage's (long, ObtainLicenseResponse). A false result makes `result` 0.
      if (verify && flags != null) {
        if (result == 0) return null;
        Object[] args = ReflectionHelper.args(verifyKey, (ObtainLicenseResponse) response);
        Method method = ReflectionHelper.method(8614006404936929800L, key);
        try {
          result = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // With a positive low key part, a failed check returns null. Otherwise `result` becomes the
      // decode id -589552860 - -26355 = -589526505.
      if (keyLow > 0) {
        if (result == 0) return null;
        result = -589552860 - -26355;
      }
      // `(char) -20638` is 44898, so the mix argument is 589552860 - 44898 = 589507962. The low 32
      // bits of the rebuilt key finish the table index and the per-string keys.
      return decode(result, 589552860 - (char) -20638, (int) key);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Chains three reflective calls. A static factory gets a decoded string, the created object is
   * applied to the response's message, and a no-argument method on that result supplies the
   * Boolean answer.
   */
  private static boolean verifyMessage(long key, ObtainLicenseResponse response) {
    try {
      try {
        Object[] createArgs = ReflectionHelper.args(decode(476046240 - 9793, 476046240 - 765, (int) key));
        Method createMethod = ReflectionHelper.method(4667146634025712032L, key);
        Object created;
        try {
          created = createMethod.invoke(null, createArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] applyArgs = ReflectionHelper.args(response.getMessage());
        Method applyMethod = ReflectionHelper.method(5094265606013951826L, key);
        Object applied;
        try {
          applied = applyMethod.invoke(created, applyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs = ReflectionHelper.noArgs();
        Method resultMethod = ReflectionHelper.method(5094330895067945154L, key);
        try {
          // Unboxing happens inside the inner try, so a null Boolean becomes a
          // NullPointerException that the inner catch logs and turns into false.
          return (Boolean) resultMethod.invoke(applied, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger) ReflectionHelper.field(5005898572246750789L, key).get(null)).error(e);
        // Any failure in the chain, including one thrown by the callees, is logged through a
        // Logger read from a static field and reported as false rather than propagated.
        return false;
      }
    }
    catch (Throwable t) {
      // Only failures in the logging step itself reach this outer handler.
      throw sneakyThrow(t);
    }
  }

  // Throws the exception for a null value where @NotNull is required; index 2 is the null return value.
  private static void fail(int index) {
    // Fixed key, so each index always decodes the same table entries, independent of any caller
    // key.
    long key = 28449719197299L;
    AssetFlag[] flags = ApplicationHolder.getFlags();
    String msgFormat;
    switch (index) {
      case 2:
        msgFormat = decode(144177000 - 4016, 144177000 - 28541, (int) key);
        break;
      default:
        msgFormat = decode(144177000 - 4015, 144177000 - 21298, (int) key);
        break;
    }

    // With flags present, the argument array has 2 slots for index 2 and 3 for every other index.
    // Without flags, its size equals the index.
    int size;
    if (flags == null) {
      size = index;
    }
    else {
      size = index == 2 ? 2 : 3;
    }
    Object[] args = new Object[size];

    if (flags != null) {
      switch (index) {
        case 1:
          // The first format argument depends on the index: 1, 2, and 4 or 5 each select their own
          // entry, and every other index shares one.
          args[0] = decode(144177000 - 4010, -144177000 - -15499, (int) key);
          break;
        case 2:
          args[0] = decode(144177000 - 4011, 144177000 - 19745, (int) key);
          break;
        case 4:
        case 5:
          args[0] = decode(144177000 - 4012, -144177000 - -27984, (int) key);
          break;
        default:
          args[0] = decode(144177000 - 4009, 144177000 - 9205, (int) key);
          break;
      }
    }

    // Index 2 gets its own second argument; other indexes use a different entry, except when flags
    // are null, where they use index 2's entry too.
    switch (index) {
      case 2:
        args[1] = decode(144177000 - 4022, 144177000 - 28954, (int) key);
        break;
      default:
        args[1] = decode(144177000 - 4021, -144177000 - -25564, (int) key);
        if (flags == null) {
          args[1] = decode(144177000 - 4022, 144177000 - 28954, (int) key);
        }
        break;
    }

    // The third argument varies by index: 3 and 4 share one entry, 5 has another, and the rest use
    // a default. When flags are null, each reassignment overwrites the earlier value, so only the
    // last one counts.
    switch (index) {
      case 2:
        if (flags == null) {
          args[2] = decode(144177000 - 4024, -144177000 - -7854, (int) key);
          args[2] = decode(144177000 - 4017, 144177000 - 5373, (int) key);
        }
        break;
      case 3:
      case 4:
        args[2] = decode(144177000 - 4024, -144177000 - -7854, (int) key);
        if (flags == null) {
          args[2] = decode(144177000 - 4017, 144177000 - 5373, (int) key);
        }
        break;
      case 5:
        args[2] = decode(144177000 - 4017, 144177000 - 5373, (int) key);
        break;
      default:
        args[2] = decode(144177000 - 4023, -144177000 - -3598, (int) key);
        if (flags == null) {
          args[2] = decode(144177000 - 4024, -144177000 - -7854, (int) key);
          args[2] = decode(144177000 - 4017, 144177000 - 5373, (int) key);
        }
        break;
    }

    String message = String.format(msgFormat, args);

    RuntimeException exception;
    // A null return (index 2) is reported as IllegalStateException; every other index becomes
    // IllegalArgumentException.
    switch (index) {
      case 2:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  /**
   * Lazily decodes one table entry and memoizes it per index. Once a slot is cached, later calls
   * with the same index return it unchanged whatever `mix` and `key` are, so the first call for an
   * index fixes its value.
   */
  private static String decode(int id, int mix, int key) {
    // Only the low 16 bits of id ^ key ^ 0xfffff9c8 are kept, giving a non-negative index that
    // must still be below 13 to fit the arrays.
    int index = (id ^ key ^ 0xfffff9c8) & 0xffff;
    if (cache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int seed;
      // The low byte of the entry's first char picks a seed through a fixed 256-way table. Cases 0
      // to 254 are listed, and the default covers 255.
      switch (chars[0] & 0xff) {
        case 0: {
          seed = 252;
          break;
        }
        case 1: {
          seed = 19;
          break;
        }
        case 2: {
          seed = 138;
          break;
        }
        case 3: {
          seed = 228;
          break;
        }
        case 4: {
          seed = 158;
          break;
        }
        case 5: {
          seed = 240;
          break;
        }
        case 6: {
          seed = 183;
          break;
        }
        case 7: {
          seed = 29;
          break;
        }
        case 8: {
          seed = 191;
          break;
        }
        case 9: {
          seed = 18;
          break;
        }
        case 10: {
          seed = 203;
          break;
        }
        case 11: {
          seed = 220;
          break;
        }
        case 12: {
          seed = 79;
          break;
        }
        case 13: {
          seed = 142;
          break;
        }
        case 14: {
          seed = 251;
          break;
        }
        case 15: {
          seed = 43;
          break;
        }
        case 16: {
          seed = 157;
          break;
        }
        case 17: {
          seed = 206;
          break;
        }
        case 18: {
          seed = 150;
          break;
        }
        case 19: {
          seed = 177;
          break;
        }
        case 20: {
          seed = 194;
          break;
        }
        case 21: {
          seed = 175;
          break;
        }
        case 22: {
          seed = 35;
          break;
        }
        case 23: {
          seed = 88;
          break;
        }
        case 24: {
          seed = 214;
          break;
        }
        case 25: {
          seed = 126;
          break;
        }
        case 26: {
          seed = 135;
          break;
        }
        case 27: {
          seed = 84;
          break;
        }
        case 28: {
          seed = 176;
          break;
        }
        case 29: {
          seed = 167;
          break;
        }
        case 30: {
          seed = 4;
          break;
        }
        case 31: {
          seed = 61;
          break;
        }
        case 32: {
          seed = 75;
          break;
        }
        case 33: {
          seed = 184;
          break;
        }
        case 34: {
          seed = 93;
          break;
        }
        case 35: {
          seed = 241;
          break;
        }
        case 36: {
          seed = 69;
          break;
        }
        case 37: {
          seed = 17;
          break;
        }
        case 38: {
          seed = 140;
          break;
        }
        case 39: {
          seed = 133;
          break;
        }
        case 40: {
          seed = 34;
          break;
        }
        case 41: {
          seed = 127;
          break;
        }
        case 42: {
          seed = 171;
          break;
        }
        case 43: {
          seed = 121;
          break;
        }
        case 44: {
          seed = 210;
          break;
        }
        case 45: {
          seed = 160;
          break;
        }
        case 46: {
          seed = 162;
          break;
        }
        case 47: {
          seed = 76;
          break;
        }
        case 48: {
          seed = 198;
          break;
        }
        case 49: {
          seed = 101;
          break;
        }
        case 50: {
          seed = 227;
          break;
        }
        case 51: {
          seed = 237;
          break;
        }
        case 52: {
          seed = 244;
          break;
        }
        case 53: {
          seed = 118;
          break;
        }
        case 54: {
          seed = 236;
          break;
        }
        case 55: {
          seed = 14;
          break;
        }
        case 56: {
          seed = 145;
          break;
        }
        case 57: {
          seed = 221;
          break;
        }
        case 58: {
          seed = 188;
          break;
        }
        case 59: {
          seed = 156;
          break;
        }
        case 60: {
          seed = 82;
          break;
        }
        case 61: {
          seed = 245;
          break;
        }
        case 62: {
          seed = 149;
          break;
        }
        case 63: {
          seed = 229;
          break;
        }
        case 64: {
          seed = 52;
          break;
        }
        case 65: {
          seed = 181;
          break;
        }
        case 66: {
          seed = 208;
          break;
        }
        case 67: {
          seed = 197;
          break;
        }
        case 68: {
          seed = 155;
          break;
        }
        case 69: {
          seed = 83;
          break;
        }
        case 70: {
          seed = 33;
          break;
        }
        case 71: {
          seed = 56;
          break;
        }
        case 72: {
          seed = 60;
          break;
        }
        case 73: {
          seed = 204;
          break;
        }
        case 74: {
          seed = 114;
          break;
        }
        case 75: {
          seed = 91;
          break;
        }
        case 76: {
          seed = 213;
          break;
        }
        case 77: {
          seed = 200;
          break;
        }
        case 78: {
          seed = 105;
          break;
        }
        case 79: {
          seed = 94;
          break;
        }
        case 80: {
          seed = 46;
          break;
        }
        case 81: {
          seed = 86;
          break;
        }
        case 82: {
          seed = 66;
          break;
        }
        case 83: {
          seed = 159;
          break;
        }
        case 84: {
          seed = 130;
          break;
        }
        case 85: {
          seed = 190;
          break;
        }
        case 86: {
          seed = 115;
          break;
        }
        case 87: {
          seed = 112;
          break;
        }
        case 88: {
          seed = 77;
          break;
        }
        case 89: {
          seed = 146;
          break;
        }
        case 90: {
          seed = 80;
          break;
        }
        case 91: {
          seed = 222;
          break;
        }
        case 92: {
          seed = 95;
          break;
        }
        case 93: {
          seed = 100;
          break;
        }
        case 94: {
          seed = 225;
          break;
        }
        case 95: {
          seed = 238;
          break;
        }
        case 96: {
          seed = 217;
          break;
        }
        case 97: {
          seed = 172;
          break;
        }
        case 98: {
          seed = 6;
          break;
        }
        case 99: {
          seed = 199;
          break;
        }
        case 100: {
          seed = 230;
          break;
        }
        case 101: {
          seed = 53;
          break;
        }
        case 102: {
          seed = 71;
          break;
        }
        case 103: {
          seed = 163;
          break;
        }
        case 104: {
          seed = 63;
          break;
        }
        case 105: {
          seed = 44;
          break;
        }
        case 106: {
          seed = 106;
          break;
        }
        case 107: {
          seed = 248;
          break;
        }
        case 108: {
          seed = 249;
          break;
        }
        case 109: {
          seed = 166;
          break;
        }
        case 110: {
          seed = 218;
          break;
        }
        case 111: {
          seed = 182;
          break;
        }
        case 112: {
          seed = 216;
          break;
        }
        case 113: {
          seed = 110;
          break;
        }
        case 114: {
          seed = 1;
          break;
        }
        case 115: {
          seed = 209;
          break;
        }
        case 116: {
          seed = 28;
          break;
        }
        case 117: {
          seed = 64;
          break;
        }
        case 118: {
          seed = 104;
          break;
        }
        case 119: {
          seed = 207;
          break;
        }
        case 120: {
          seed = 3;
          break;
        }
        case 121: {
          seed = 147;
          break;
        }
        case 122: {
          seed = 98;
          break;
        }
        case 123: {
          seed = 107;
          break;
        }
        case 124: {
          seed = 58;
          break;
        }
        case 125: {
          seed = 25;
          break;
        }
        case 126: {
          seed = 47;
          break;
        }
        case 127: {
          seed = 65;
          break;
        }
        case 128: {
          seed = 119;
          break;
        }
        case 129: {
          seed = 125;
          break;
        }
        case 130: {
          seed = 40;
          break;
        }
        case 131: {
          seed = 51;
          break;
        }
        case 132: {
          seed = 5;
          break;
        }
        case 133: {
          seed = 141;
          break;
        }
        case 134: {
          seed = 255;
          break;
        }
        case 135: {
          seed = 26;
          break;
        }
        case 136: {
          seed = 193;
          break;
        }
        case 137: {
          seed = 32;
          break;
        }
        case 138: {
          seed = 41;
          break;
        }
        case 139: {
          seed = 116;
          break;
        }
        case 140: {
          seed = 11;
          break;
        }
        case 141: {
          seed = 59;
          break;
        }
        case 142: {
          seed = 143;
          break;
        }
        case 143: {
          seed = 212;
          break;
        }
        case 144: {
          seed = 78;
          break;
        }
        case 145: {
          seed = 22;
          break;
        }
        case 146: {
          seed = 131;
          break;
        }
        case 147: {
          seed = 153;
          break;
        }
        case 148: {
          seed = 70;
          break;
        }
        case 149: {
          seed = 132;
          break;
        }
        case 150: {
          seed = 161;
          break;
        }
        case 151: {
          seed = 201;
          break;
        }
        case 152: {
          seed = 136;
          break;
        }
        case 153: {
          seed = 108;
          break;
        }
        case 154: {
          seed = 174;
          break;
        }
        case 155: {
          seed = 16;
          break;
        }
        case 156: {
          seed = 246;
          break;
        }
        case 157: {
          seed = 152;
          break;
        }
        case 158: {
          seed = 137;
          break;
        }
        case 159: {
          seed = 62;
          break;
        }
        case 160: {
          seed = 111;
          break;
        }
        case 161: {
          seed = 102;
          break;
        }
        case 162: {
          seed = 81;
          break;
        }
        case 163: {
          seed = 123;
          break;
        }
        case 164: {
          seed = 219;
          break;
        }
        case 165: {
          seed = 165;
          break;
        }
        case 166: {
          seed = 144;
          break;
        }
        case 167: {
          seed = 128;
          break;
        }
        case 168: {
          seed = 48;
          break;
        }
        case 169: {
          seed = 2;
          break;
        }
        case 170: {
          seed = 215;
          break;
        }
        case 171: {
          seed = 173;
          break;
        }
        case 172: {
          seed = 23;
          break;
        }
        case 173: {
          seed = 13;
          break;
        }
        case 174: {
          seed = 254;
          break;
        }
        case 175: {
          seed = 21;
          break;
        }
        case 176: {
          seed = 74;
          break;
        }
        case 177: {
          seed = 250;
          break;
        }
        case 178: {
          seed = 134;
          break;
        }
        case 179: {
          seed = 151;
          break;
        }
        case 180: {
          seed = 30;
          break;
        }
        case 181: {
          seed = 68;
          break;
        }
        case 182: {
          seed = 247;
          break;
        }
        case 183: {
          seed = 49;
          break;
        }
        case 184: {
          seed = 168;
          break;
        }
        case 185: {
          seed = 129;
          break;
        }
        case 186: {
          seed = 38;
          break;
        }
        case 187: {
          seed = 36;
          break;
        }
        case 188: {
          seed = 223;
          break;
        }
        case 189: {
          seed = 45;
          break;
        }
        case 190: {
          seed = 253;
          break;
        }
        case 191: {
          seed = 122;
          break;
        }
        case 192: {
          seed = 179;
          break;
        }
        case 193: {
          seed = 27;
          break;
        }
        case 194: {
          seed = 233;
          break;
        }
        case 195: {
          seed = 120;
          break;
        }
        case 196: {
          seed = 24;
          break;
        }
        case 197: {
          seed = 42;
          break;
        }
        case 198: {
          seed = 109;
          break;
        }
        case 199: {
          seed = 192;
          break;
        }
        case 200: {
          seed = 15;
          break;
        }
        case 201: {
          seed = 178;
          break;
        }
        case 202: {
          seed = 39;
          break;
        }
        case 203: {
          seed = 31;
          break;
        }
        case 204: {
          seed = 117;
          break;
        }
        case 205: {
          seed = 113;
          break;
        }
        case 206: {
          seed = 87;
          break;
        }
        case 207: {
          seed = 85;
          break;
        }
        case 208: {
          seed = 89;
          break;
        }
        case 209: {
          seed = 226;
          break;
        }
        case 210: {
          seed = 103;
          break;
        }
        case 211: {
          seed = 97;
          break;
        }
        case 212: {
          seed = 154;
          break;
        }
        case 213: {
          seed = 169;
          break;
        }
        case 214: {
          seed = 202;
          break;
        }
        case 215: {
          seed = 242;
          break;
        }
        case 216: {
          seed = 139;
          break;
        }
        case 217: {
          seed = 55;
          break;
        }
        case 218: {
          seed = 90;
          break;
        }
        case 219: {
          seed = 10;
          break;
        }
        case 220: {
          seed = 67;
          break;
        }
        case 221: {
          seed = 211;
          break;
        }
        case 222: {
          seed = 224;
          break;
        }
        case 223: {
          seed = 205;
          break;
        }
        case 224: {
          seed = 187;
          break;
        }
        case 225: {
          seed = 8;
          break;
        }
        case 226: {
          seed = 189;
          break;
        }
        case 227: {
          seed = 235;
          break;
        }
        case 228: {
          seed = 185;
          break;
        }
        case 229: {
          seed = 243;
          break;
        }
        case 230: {
          seed = 234;
          break;
        }
        case 231: {
          seed = 54;
          break;
        }
        case 232: {
          seed = 164;
          break;
        }
        case 233: {
          seed = 96;
          break;
        }
        case 234: {
          seed = 231;
          break;
        }
        case 235: {
          seed = 50;
          break;
        }
        case 236: {
          seed = 148;
          break;
        }
        case 237: {
          seed = 72;
          break;
        }
        case 238: {
          seed = 57;
          break;
        }
        case 239: {
          seed = 73;
          break;
        }
        case 240: {
          seed = 12;
          break;
        }
        case 241: {
          seed = 20;
          break;
        }
        case 242: {
          seed = 196;
          break;
        }
        case 243: {
          seed = 195;
          break;
        }
        case 244: {
          seed = 186;
          break;
        }
        case 245: {
          seed = 232;
          break;
        }
        case 246: {
          seed = 37;
          break;
        }
        case 247: {
          seed = 99;
          break;
        }
        case 248: {
          seed = 170;
          break;
        }
        case 249: {
          seed = 239;
          break;
        }
        case 250: {
          seed = 7;
          break;
        }
        case 251: {
          seed = 0;
          break;
        }
        case 252: {
          seed = 9;
          break;
        }
        case 253: {
          seed = 92;
          break;
        }
        case 254: {
          seed = 180;
          break;
        }
        default: {
          seed = 124;
          break;
        }
      }
      // Two 8-bit running keys come from `mix ^ key`: the even key from its low byte and the odd
      // key from its second byte, each minus the seed, wrapped into 0..255. For example, a low
      // byte of 16 with seed 20 gives -4, wrapped to 252.
      int combined = mix ^ key;
      int evenKey = (combined & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each XOR, the key is rotated right
      // by 3 within 8 bits and mixed with the char just produced. For example, key 1 rotates to 32
      // before that mix.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and stored so later calls for this index skip decoding.
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }

  /**
   * Relies on generic erasure: the cast to T is unchecked, so any Throwable, checked or not, is
   * rethrown without being declared. It never returns normally; the RuntimeException return type
   * only lets callers write `throw sneakyThrow(t)`.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
