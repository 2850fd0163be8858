/*
 * Walks a JSON byte array with a Jackson streaming parser and reports objects, arrays and scalar
 * values to a JsonVisitor. Each step is reached through ReflectionHelper.resolveMethod, using an
 * id and a 64-bit session value, and Method.invoke, not through a direct call. Every private parse
 * method has a parameter list that matches one of the packed argument arrays. Each takes a session
 * value, XORs it with fixed constants to derive the values it passes on, and splits some of them
 * into a char, short and int triple that the receiving method puts back together. Visitor
 * callbacks return Boolean, and a false ends the walk with StopParsingException, which
 * parseDocument catches. Error message prefixes come from a static string table that is unpacked
 * once and decoded lazily per slot.
 */
package com.intellij.ide.session;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.intellij.ide.core.AssetFlag;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Has only static members, and its own shared state is the two static string arrays near the end,
 * filled in the static initializer and the decoding method.
 */
@ApiStatus.Internal
public final class JsonReflectiveParser {

  /**
   * Packs the arguments, resolves the target from a fixed id and the session, and invokes it
   * statically, returning whatever the target returns.
   */
  public static Object invokeStatic(long session, byte[] protectedData, JsonHandler callback) throws Throwable {
    // The receiver gets the session XORed with a constant, not the raw session. The trailing null
    // fills a fourth argument slot.
    Object[] args = ReflectionHelper.packArguments(session ^ 0x71FD255CCFFEL, protectedData, callback, null);
    Method method = ReflectionHelper.resolveMethod(-315575898043662371L, session);
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper so the caller sees the throwable the target raised, not
      // InvocationTargetException. Each invoke in this class follows this pattern.
      throw e.getTargetException();
    }
  }

  /**
   * Makes two reflective steps: a static call that must return the StringValueHolder built here
   * (or one like it), then a reflective read of one of its fields, returned as a String.
   */
  public static Object invokeStringField(long session, byte[] protectedData, JsonHandler callback, String newValue) throws Throwable {
    // Two different XOR constants give the outer call and the new StringValueHolder distinct
    // derived values from the same session.
    Object[] args = ReflectionHelper.packArguments(protectedData, session ^ 0x7E910E5A63FEL, new StringValueHolder(session ^ 0x333EA031E2F0L, newValue, callback));
    Method method = ReflectionHelper.resolveMethod(3707770088792386778L, session);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // Throws ClassCastException if the invoked method returns anything other than a
    // StringValueHolder. A field value that is not a String also fails the cast on the next line.
    StringValueHolder wrapper = (StringValueHolder) result;
    return (String) ReflectionHelper.resolveField(3707829920003230403L, session).get(wrapper);
  }

  /**
   * First a static call turns a new HandlerChain into a result, then an instance method is invoked
   * on that result with the split parts of a third derived key.
   */
  public static Object invokeHandlerChain(byte[] protectedData, long session, JsonHandler handler, JsonHandler... handlers) throws Throwable {
    long chainKey = session ^ 0x237EF2030A27L;
    long argsKey = session ^ 0x1E971DEE722BL;
    long callKey = session ^ 0x77C5CD87D67DL;

    // Splits the 64-bit key into three parts: the top 16 bits, the next 16 bits, and the low 32
    // bits. For example, 0x0001000200000003 gives c = 1, s = 2 and n = 3. The receiver can put the
    // long back together the way parseValue does.
    char c = (char)(int)(callKey >>> 48L);
    short s = (short)(int)(callKey << 16L >>> 48L);
    int n = (int)(callKey << 32L >>> 32L);

    Object[] args = ReflectionHelper.packArguments(protectedData, argsKey, new HandlerChain(chainKey, handlers, handler));
    Method method = ReflectionHelper.resolveMethod(2495492574471388431L, session);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The result must be a HandlerChain, or this cast throws ClassCastException before the second
    // call.
    HandlerChain handlerChain = (HandlerChain) result;
    Object[] chainArgs = ReflectionHelper.packArguments(c, s, n);
    Method chainMethod = ReflectionHelper.resolveMethod(2496764549369432791L, session);
    try {
      return chainMethod.invoke(handlerChain, chainArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Entry point of the walk. It opens a Jackson parser over the bytes, moves to the first token
   * and hands the parser to the resolved object-level step. It returns the visitor that was passed
   * in.
   */
  public static JsonVisitor parseDocument(byte[] protectedData, long session, JsonVisitor visitor) throws Throwable {
    long objectKey = session ^ 0x39B5DCF685A1L;
    // When the flags come back null, no visitor step runs and the parser is just closed.
    AssetFlag[] flags = LicenseFlags.currentFlags();
    try {
      JsonParser parser = new JsonFactory().createParser(protectedData);
      try {
        // Empty input makes nextToken return null, so nothing is visited and the visitor is
        // returned unchanged. The first token must be read here because the object step starts
        // from parser.currentToken().
        if (flags != null && parser.nextToken() != null) {
          // The null key and the derived objectKey match the (String, long, JsonParser,
          // JsonVisitor) parameters of parseObjectValue.
          Object[] args = ReflectionHelper.packArguments(null, objectKey, parser, visitor);
          Method method = ReflectionHelper.resolveMethod(5804301032341007221L, session);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable e) {
        // A negative session key leaves the parser open on failure
        if (session >= 0L) {
          try {
            parser.close();
          } catch (Throwable closeFailure) {
            // A failure from close is attached to the original throwable, so the first error is
            // the one that propagates.
            e.addSuppressed(closeFailure);
          }
        }
        // Rethrows the original throwable, StopParsingException included. The outer catch below
        // then absorbs it, so a visitor that declines still gets its visitor back.
        throw e;
      }
      // Reached only on success. This close, like createParser, sits inside the outer try, so a
      // StopParsingException from either one would also be absorbed.
      parser.close();
    } catch (StopParsingException stopParsingException) {}

    // Any results are the visitor's own state, collected through its callbacks during the walk.
    return visitor;
  }

  /**
   * Handles a token expected to be START_OBJECT. It asks the visitor whether to enter the object,
   * walks or skips its fields, then reports the end. Any other token goes to the unexpected-token
   * report.
   */
  private static void parseObjectValue(String key, long session, JsonParser parser, JsonVisitor visitor) throws IOException, IllegalAccessException {
    long startKey = session ^ 0x137E8459F90BL;
    long fieldsKey = session ^ 0x36131B982535L;
    long endKey = session ^ 0x60C4C515F8BEL;
    long reportKey = session ^ 0x55B2A4876409L;

    // The report key is split into a char, short and int so that it fits the (char, short, int,
    // JsonToken) parameters of reportUnexpectedToken.
    char c = (char)(int)(reportKey >>> 48L);
    short s = (short)(int)(reportKey << 16L >>> 48L);
    int n = (int)(reportKey << 32L >>> 32L);

    AssetFlag[] flags = LicenseFlags.currentFlags();
    JsonToken jsonToken = parser.currentToken();

    // A null current token, or any token other than START_OBJECT, skips straight to the report
    // below.
    if (flags != null && jsonToken == JsonToken.START_OBJECT) {
      Object[] args = ReflectionHelper.packArguments(startKey, key);
      Method method = ReflectionHelper.resolveMethod(-3085801208903597330L, session);
      boolean accepted;
      try {
        // The resolved visitor method must return a Boolean. A null return would throw
        // NullPointerException on unboxing.
        accepted = (Boolean) method.invoke(visitor, args);
      } catch (InvocationTargetException e) {
        // These methods declare only IOException and IllegalAccessException, so any other checked
        // throwable from the target is rethrown through sneakyThrow with its real type.
        throw sneakyThrow(e.getTargetException());
      }
      if (accepted) {
        // Moves past START_OBJECT so that the field walk starts on the first FIELD_NAME, or on
        // END_OBJECT for an empty object.
        parser.nextToken();
        // This argument order matches parseFields(JsonParser, long, JsonVisitor).
        args = ReflectionHelper.packArguments(parser, fieldsKey, visitor);
        method = ReflectionHelper.resolveMethod(-3085539237052273297L, session);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
      } else {
        // On START_OBJECT, Jackson's skipChildren moves to the matching END_OBJECT, so a declined
        // object still reaches the end callback below.
        parser.skipChildren();
      }
      jsonToken = parser.currentToken();
      // The field walk has to stop on this object's END_OBJECT. If it stops anywhere else, control
      // falls through to the report below.
      if (jsonToken == JsonToken.END_OBJECT) {
        args = ReflectionHelper.packArguments(endKey, key);
        method = ReflectionHelper.resolveMethod(-3085641070616296778L, session);
        try {
          accepted = (Boolean) method.invoke(visitor, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
        if (accepted) {
          // Steps past END_OBJECT so that the caller continues with the next sibling token.
          parser.nextToken();
          return;
        }
        // A visitor that declines at the end of an object stops the whole walk, not just this
        // object.
        throw new StopParsingException();
      }
    }
    // Reached when the token was not an object, when the flags are null, or when the object did
    // not end on END_OBJECT.
    Object[] args = ReflectionHelper.packArguments(c, s, n, jsonToken);
    Method method = ReflectionHelper.resolveMethod(-3085401260070552537L, session);
    try {
      method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
  }

  /**
   * Loops over an object's members. Each FIELD_NAME is read and its value is passed to the value
   * step. The loop returns on END_OBJECT, and every other token is reported.
   */
  private static void parseFields(JsonParser parser, long session, JsonVisitor visitor) throws IOException, IllegalAccessException {
    long valueKey = session ^ 0xABF952B8A3CL;
    // Splits the value key into the char, short and int that parseValue expects in its first,
    // fourth and fifth positions.
    char c = (char)(int)(valueKey >>> 48L);
    short s = (short)(int)(valueKey << 16L >>> 48L);
    int n = (int)(valueKey << 32L >>> 32L);

    long reportKey = session ^ 0x63A1BF1F413CL;
    char c1 = (char)(int)(reportKey >>> 48L);
    short s1 = (short)(int)(reportKey << 16L >>> 48L);
    int n1 = (int)(reportKey << 32L >>> 32L);

    AssetFlag[] flags = LicenseFlags.currentFlags();
    // This is a do-while, so the continue after a field jumps to the flags test. With null flags,
    // at most one token is handled before the method returns.
    do {
      JsonToken token = parser.currentToken();
      if (token == JsonToken.FIELD_NAME) {
        String key = parser.getCurrentName();
        // Advances from the name to its value, so the value step starts on the value token and
        // must leave the parser on the next name or on END_OBJECT.
        parser.nextToken();
        // The argument order (char, String, JsonParser, short, int, JsonVisitor) matches
        // parseValue.
        Object[] args = ReflectionHelper.packArguments(c, key, parser, s, n, visitor);
        Method method = ReflectionHelper.resolveMethod(-1145274132290069453L, session);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
        continue;
      }
      // Returns while still on END_OBJECT. The caller checks that token and steps past it.
      if (flags != null && token == JsonToken.END_OBJECT) {
        return;
      }
      // END_ARRAY also ends the loop, but only for a positive session and non-null flags.
      // Otherwise it is reported like any other unexpected token.
      if (session > 0L && flags != null && token == JsonToken.END_ARRAY) {
        return;
      }
      // Any token that is neither a field name nor an accepted end token is reported with its own
      // split key.
      Object[] args = ReflectionHelper.packArguments(c1, s1, n1, token);
      Method method = ReflectionHelper.resolveMethod(-1145244758639404782L, session);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw sneakyThrow(e.getTargetException());
      }
    } while (flags != null);
  }

  /**
   * Sends the value under the current token to the right step. Scalars go straight to the visitor,
   * objects and arrays go to their reflective steps, and anything else fails with a message.
   */
  private static void parseValue(char c, String key, JsonParser parser, short s, int n, JsonVisitor visitor) throws IOException, IllegalAccessException {
    // Puts back together the long that was split by the caller. The short is sign-extended by the
    // cast, but << 48 >>> 16 keeps only its 16 bits in positions 32 to 47, and << 32 >>> 32
    // zero-extends n. For example, c = 1, s = (short) 0x8000 and n = 3 give 0x0001800000000003.
    long l = (long) c << 48 | (long) s << 48 >>> 16 | (long) n << 32 >>> 32;
    long scalarKey = l ^ 0x7141A5FFC659L;
    char c1 = (char)(int)(scalarKey >>> 48L);
    short s1 = (short)(int)(scalarKey << 16L >>> 48L);
    int n1 = (int)(scalarKey << 32L >>> 32L);

    long objectKey = l ^ 0x3CAC8EB3AF09L;
    // If parseArray receives this value as its session, its elementKey (session ^ 0x72E8985DB633)
    // equals l again, because XOR with the same constant cancels out.
    long arrayKey = l ^ 0x72E8985DB633L;

    AssetFlag[] flags = LicenseFlags.currentFlags();
    JsonToken jsonToken = parser.currentToken();

    // Scalars are strings, numbers, booleans and null. Their text is read with getText, so a JSON
    // null reaches the visitor as the text Jackson gives for it.
    if (flags != null && jsonToken.isScalarValue()) {
      Object[] args = ReflectionHelper.packArguments(key, c1, s1, n1, parser.getText());
      Method method = ReflectionHelper.resolveMethod(8801706121757999779L, l);
      boolean accepted;
      try {
        accepted = (Boolean) method.invoke(visitor, args);
      } catch (InvocationTargetException e) {
        throw sneakyThrow(e.getTargetException());
      }
      // An accepted scalar moves the parser to the next token, which is the next field name or the
      // closing token.
      if (accepted) {
        parser.nextToken();
        return;
      }
      throw new StopParsingException();
    }

    JsonToken expected = JsonToken.START_OBJECT;
    // START_OBJECT is routed to the object step only when n is zero or negative and the flags are
    // non-null. In that case the token compared below becomes START_ARRAY.
    if (n <= 0 && flags != null) {
      if (jsonToken == JsonToken.START_OBJECT) {
        // The order (key, long, parser, visitor) matches parseObjectValue. The field name is
        // passed on as the object's key.
        Object[] args = ReflectionHelper.packArguments(key, objectKey, parser, visitor);
        Method method = ReflectionHelper.resolveMethod(8801441115490959837L, l);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
        return;
      }
      expected = JsonToken.START_ARRAY;
    }
    if (jsonToken == expected) {
      // The order (key, parser, long, visitor) matches parseArray.
      Object[] args = ReflectionHelper.packArguments(key, parser, arrayKey, visitor);
      Method method = ReflectionHelper.resolveMethod(8801583199283305956L, l);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw sneakyThrow(e.getTargetException());
      }
      // With null flags, control falls through to the failure call below even after the array step
      // has run.
      if (flags != null) {
        return;
      }
    }
    String tokenName = jsonToken.name();
    // The message is a decoded prefix followed by the enum name of the token. The single String
    // argument matches fail(String).
    Object[] args = ReflectionHelper.packArguments(decryptString(-1297593000 - -(char) -6142, 1297593000 - (char) -11470, (int) l) + tokenName);
    Method method = ReflectionHelper.resolveMethod(8801269022243879115L, l);
    try {
      method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
  }

  /**
   * Handles a token expected to be START_ARRAY. It asks the visitor whether to enter the array,
   * sends each element to the value step with a null key, then reports the end.
   */
  private static void parseArray(String key, JsonParser parser, long session, JsonVisitor visitor) throws IOException, IllegalAccessException {
    long startKey = session ^ 0x1092101EEA40L;
    char c = (char)(int)(startKey >>> 48L);
    short s = (short)(int)(startKey << 16L >>> 48L);
    int n = (int)(startKey << 32L >>> 32L);

    // If the session is parseValue's arrayKey, this XOR gives back that parseValue's l, so
    // elements are handled with the same derived value as their parent.
    long elementKey = session ^ 0x72E8985DB633L;
    char c1 = (char)(int)(elementKey >>> 48L);
    short s1 = (short)(int)(elementKey << 16L >>> 48L);
    int n1 = (int)(elementKey << 32L >>> 32L);

    long endKey = session ^ 0x602858E95383L;
    long reportKey = session ^ 0x1BF6B2697D33L;

    char c2 = (char)(int)(reportKey >>> 48L);
    short s2 = (short)(int)(reportKey << 16L >>> 48L);
    int n2 = (int)(reportKey << 32L >>> 32L);

    AssetFlag[] flags = LicenseFlags.currentFlags();
    JsonToken jsonToken = parser.currentToken();

    if (flags != null && jsonToken == JsonToken.START_ARRAY) {
      Object[] args = ReflectionHelper.packArguments(c, key, s, n);
      Method method = ReflectionHelper.resolveMethod(-3741204352273059932L, session);
      boolean accepted;
      try {
        accepted = (Boolean) method.invoke(visitor, args);
      } catch (InvocationTargetException e) {
        throw sneakyThrow(e.getTargetException());
      }
      if (accepted) {
        parser.nextToken();

        // Each element call has to move the parser forward. Otherwise this loop sees the same
        // token again. An empty array goes straight to END_ARRAY.
        while (parser.currentToken() != JsonToken.END_ARRAY) {
          // Elements have no field name, so a null key is passed where parseValue takes one.
          Object[] elementArgs = ReflectionHelper.packArguments(c1, null, parser, s1, n1, visitor);
          Method elementMethod = ReflectionHelper.resolveMethod(-3741273677533142980L, session);
          try {
            elementMethod.invoke(null, elementArgs);
          } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
          }
        }
      } else {
        // On START_ARRAY, skipChildren moves to the matching END_ARRAY, so the end callback below
        // still runs.
        parser.skipChildren();
      }
      jsonToken = parser.currentToken();
      if (jsonToken == JsonToken.END_ARRAY) {
        args = ReflectionHelper.packArguments(endKey, key);
        method = ReflectionHelper.resolveMethod(-3741150783377431885L, session);
        try {
          accepted = (Boolean) method.invoke(visitor, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
        if (accepted) {
          // Steps past END_ARRAY so that the caller continues with the following token.
          parser.nextToken();
          return;
        }
        // Declining at the end of an array stops the whole walk through StopParsingException.
        throw new StopParsingException();
      }
    }
    // Reached for a non-array token, for null flags, or when the array did not end on END_ARRAY.
    Object[] args = ReflectionHelper.packArguments(c2, s2, n2, jsonToken);
    Method method = ReflectionHelper.resolveMethod(-3741297621338315491L, session);
    try {
      method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
  }

  /**
   * Puts the caller's key back together from its three parts, builds a message from a decoded
   * prefix and the token name, and passes it to the resolved failure step.
   */
  private static void reportUnexpectedToken(char c, short s, int n, JsonToken jsonToken) throws IOException, IllegalAccessException {
    long l = (long) c << 48 | (long) s << 48 >>> 16 | (long) n << 32 >>> 32;
    // Calls name() on the token, so a null token throws NullPointerException here before anything
    // is reported.
    String tokenName = jsonToken.name();
    Object[] args = ReflectionHelper.packArguments(decryptString(-1734449310 - 26887, -1734449310 - 32151, (int) l) + tokenName);
    Method method = ReflectionHelper.resolveMethod(-5682405193672936501L, l);
    try {
      method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
  }
  /**
   * Always throws, so a call to it never returns normally.
   */
  private static void fail(String message) throws IOException {
    throw new ParseFailure(message);
  }

  /**
   * Holds the segments unpacked by the static initializer, indexed by slot. They are not readable
   * until they pass through the per-slot decoding below.
   */
  private static final String[] decodedStrings;
  /**
   * Per-slot cache of decoded strings, the same length as the segment table. A null entry means
   * the slot has not been decoded yet.
   */
  private static final String[] decodedCache;

  // Unpacks the string table; every segment after the first is prefixed by its length
  static {
    // Room for two segments only. A third segment would throw ArrayIndexOutOfBoundsException.
    String[] strings = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first segment's length is fixed here because it has no prefix character. Each later
    // length is read from the table.
    char segmentLength = '\u0011';
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters. Each character is XORed with 6 ^ mask, so index
        // 7 uses the same mask as index 0.
        switch (index % 7) {
          case 0: mask = 94; break;
          case 1: mask = 104; break;
          case 2: mask = 24; break;
          case 3: mask = 112; break;
          case 4: mask = 103; break;
          case 5: mask = 81; break;
          default: mask = 126; break;
        }
        chars[index] = (char) (chars[index] ^ (6 ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // Moves the offset past the segment. The next loop's pre-increment skips the length
      // character read just below.
      if ((offset += segmentLength) >= packedLength) {
        break;
      }
      segmentLength = packed.charAt(offset);
    }
    decodedStrings = strings;
    decodedCache = new String[2];
  }

  private static Throwable passThrough(Throwable e) {
    return e;
  }

  // Rethrows a checked throwable from a method that does not declare it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Decodes one table slot with a key built from salt and seed, and caches the result. Later calls
   * for the same slot return the cached string whatever salt they pass.
   */
  private static String decryptString(int id, int salt, int seed) {
    String encoded = decodedStrings[(id ^ seed ^ 0x4B3B) & 0xFFFF];
    // The slot must come out as 0 or 1. Any larger value throws ArrayIndexOutOfBoundsException on
    // the two-entry arrays.
    int slot = (id ^ seed ^ 0x4B3B) & 0xFFFF;
    if (decodedCache[slot] == null) {
      char[] chars = encoded.toCharArray();

      // The low byte of the first character picks one of 256 values from the table. The default
      // covers 255, and nothing larger can reach it because of & 0xFF.
      int selector = chars[0] & 0xFF;
      int shift;
      switch (selector) {
        case 0: shift = 242; break;
        case 1: shift = 232; break;
        case 2: shift = 154; break;
        case 3: shift = 121; break;
        case 4: shift = 250; break;
        case 5: shift = 131; break;
        case 6: shift = 9; break;
        case 7: shift = 191; break;
        case 8: shift = 171; break;
        case 9: shift = 204; break;
        case 10: shift = 84; break;
        case 11: shift = 137; break;
        case 12: shift = 101; break;
        case 13: shift = 65; break;
        case 14: shift = 244; break;
        case 15: shift = 166; break;
        case 16: shift = 27; break;
        case 17: shift = 207; break;
        case 18: shift = 13; break;
        case 19: shift = 179; break;
        case 20: shift = 209; break;
        case 21: shift = 124; break;
        case 22: shift = 89; break;
        case 23: shift = 15; break;
        case 24: shift = 93; break;
        case 25: shift = 72; break;
        case 26: shift = 229; break;
        case 27: shift = 14; break;
        case 28: shift = 230; break;
        case 29: shift = 66; break;
        case 30: shift = 98; break;
        case 31: shift = 249; break;
        case 32: shift = 183; break;
        case 33: shift = 198; break;
        case 34: shift = 245; break;
        case 35: shift = 255; break;
        case 36: shift = 189; break;
        case 37: shift = 162; break;
        case 38: shift = 195; break;
        case 39: shift = 139; break;
        case 40: shift = 43; break;
        case 41: shift = 113; break;
        case 42: shift = 174; break;
        case 43: shift = 55; break;
        case 44: shift = 190; break;
        case 45: shift = 110; break;
        case 46: shift = 117; break;
        case 47: shift = 25; break;
        case 48: shift = 212; break;
        case 49: shift = 231; break;
        case 50: shift = 40; break;
        case 51: shift = 196; break;
        case 52: shift = 178; break;
        case 53: shift = 224; break;
        case 54: shift = 167; break;
        case 55: shift = 176; break;
        case 56: shift = 243; break;
        case 57: shift = 215; break;
        case 58: shift = 8; break;
        case 59: shift = 182; break;
        case 60: shift = 32; break;
        case 61: shift = 63; break;
        case 62: shift = 99; break;
        case 63: shift = 112; break;
        case 64: shift = 223; break;
        case 65: shift = 22; break;
        case 66: shift = 3; break;
        case 67: shift = 202; break;
        case 68: shift = 225; break;
        case 69: shift = 192; break;
        case 70: shift = 52; break;
        case 71: shift = 159; break;
        case 72: shift = 241; break;
        case 73: shift = 240; break;
        case 74: shift = 142; break;
        case 75: shift = 34; break;
        case 76: shift = 125; break;
        case 77: shift = 46; break;
        case 78: shift = 220; break;
        case 79: shift = 20; break;
        case 80: shift = 180; break;
        case 81: shift = 71; break;
        case 82: shift = 54; break;
        case 83: shift = 157; break;
        case 84: shift = 19; break;
        case 85: shift = 216; break;
        case 86: shift = 138; break;
        case 87: shift = 126; break;
        case 88: shift = 102; break;
        case 89: shift = 5; break;
        case 90: shift = 103; break;
        case 91: shift = 234; break;
        case 92: shift = 217; break;
        case 93: shift = 78; break;
        case 94: shift = 156; break;
        case 95: shift = 50; break;
        case 96: shift = 80; break;
        case 97: shift = 73; break;
        case 98: shift = 75; break;
        case 99: shift = 39; break;
        case 100: shift = 85; break;
        case 101: shift = 206; break;
        case 102: shift = 145; break;
        case 103: shift = 42; break;
        case 104: shift = 109; break;
        case 105: shift = 88; break;
        case 106: shift = 127; break;
        case 107: shift = 235; break;
        case 108: shift = 107; break;
        case 109: shift = 252; break;
        case 110: shift = 158; break;
        case 111: shift = 149; break;
        case 112: shift = 151; break;
        case 113: shift = 165; break;
        case 114: shift = 227; break;
        case 115: shift = 144; break;
        case 116: shift = 76; break;
        case 117: shift = 213; break;
        case 118: shift = 146; break;
        case 119: shift = 94; break;
        case 120: shift = 199; break;
        case 121: shift = 18; break;
        case 122: shift = 53; break;
        case 123: shift = 87; break;
        case 124: shift = 187; break;
        case 125: shift = 49; break;
        case 126: shift = 228; break;
        case 127: shift = 238; break;
        case 128: shift = 36; break;
        case 129: shift = 10; break;
        case 130: shift = 28; break;
        case 131: shift = 64; break;
        case 132: shift = 67; break;
        case 133: shift = 82; break;
        case 134: shift = 16; break;
        case 135: shift = 6; break;
        case 136: shift = 169; break;
        case 137: shift = 150; break;
        case 138: shift = 128; break;
        case 139: shift = 68; break;
        case 140: shift = 12; break;
        case 141: shift = 181; break;
        case 142: shift = 105; break;
        case 143: shift = 123; break;
        case 144: shift = 210; break;
        case 145: shift = 129; break;
        case 146: shift = 91; break;
        case 147: shift = 106; break;
        case 148: shift = 222; break;
        case 149: shift = 184; break;
        case 150: shift = 35; break;
        case 151: shift = 56; break;
        case 152: shift = 236; break;
        case 153: shift = 140; break;
        case 154: shift = 23; break;
        case 155: shift = 201; break;
        case 156: shift = 45; break;
        case 157: shift = 133; break;
        case 158: shift = 237; break;
        case 159: shift = 38; break;
        case 160: shift = 161; break;
        case 161: shift = 92; break;
        case 162: shift = 175; break;
        case 163: shift = 185; break;
        case 164: shift = 33; break;
        case 165: shift = 118; break;
        case 166: shift = 122; break;
        case 167: shift = 168; break;
        case 168: shift = 173; break;
        case 169: shift = 0; break;
        case 170: shift = 41; break;
        case 171: shift = 153; break;
        case 172: shift = 221; break;
        case 173: shift = 186; break;
        case 174: shift = 141; break;
        case 175: shift = 48; break;
        case 176: shift = 77; break;
        case 177: shift = 1; break;
        case 178: shift = 44; break;
        case 179: shift = 47; break;
        case 180: shift = 30; break;
        case 181: shift = 119; break;
        case 182: shift = 188; break;
        case 183: shift = 200; break;
        case 184: shift = 81; break;
        case 185: shift = 135; break;
        case 186: shift = 108; break;
        case 187: shift = 100; break;
        case 188: shift = 203; break;
        case 189: shift = 96; break;
        case 190: shift = 11; break;
        case 191: shift = 194; break;
        case 192: shift = 29; break;
        case 193: shift = 170; break;
        case 194: shift = 134; break;
        case 195: shift = 254; break;
        case 196: shift = 120; break;
        case 197: shift = 172; break;
        case 198: shift = 136; break;
        case 199: shift = 97; break;
        case 200: shift = 58; break;
        case 201: shift = 69; break;
        case 202: shift = 2; break;
        case 203: shift = 24; break;
        case 204: shift = 218; break;
        case 205: shift = 62; break;
        case 206: shift = 79; break;
        case 207: shift = 208; break;
        case 208: shift = 74; break;
        case 209: shift = 116; break;
        case 210: shift = 233; break;
        case 211: shift = 31; break;
        case 212: shift = 114; break;
        case 213: shift = 95; break;
        case 214: shift = 197; break;
        case 215: shift = 247; break;
        case 216: shift = 211; break;
        case 217: shift = 60; break;
        case 218: shift = 104; break;
        case 219: shift = 83; break;
        case 220: shift = 4; break;
        case 221: shift = 152; break;
        case 222: shift = 132; break;
        case 223: shift = 26; break;
        case 224: shift = 7; break;
        case 225: shift = 51; break;
        case 226: shift = 205; break;
        case 227: shift = 148; break;
        case 228: shift = 248; break;
        case 229: shift = 37; break;
        case 230: shift = 111; break;
        case 231: shift = 253; break;
        case 232: shift = 219; break;
        case 233: shift = 21; break;
        case 234: shift = 164; break;
        case 235: shift = 70; break;
        case 236: shift = 160; break;
        case 237: shift = 147; break;
        case 238: shift = 59; break;
        case 239: shift = 86; break;
        case 240: shift = 239; break;
        case 241: shift = 155; break;
        case 242: shift = 143; break;
        case 243: shift = 163; break;
        case 244: shift = 115; break;
        case 245: shift = 57; break;
        case 246: shift = 251; break;
        case 247: shift = 17; break;
        case 248: shift = 90; break;
        case 249: shift = 130; break;
        case 250: shift = 193; break;
        case 251: shift = 226; break;
        case 252: shift = 61; break;
        case 253: shift = 177; break;
        case 254: shift = 246; break;
        default: shift = 214; break;
      }

      // The two starting keys are the low and high bytes of salt ^ seed, each minus the table
      // value, mod 256. For example, with a table value of 10 and salt ^ seed = 0x1234, x = (52 -
      // 10 + 256) % 256 = 42 and y = (18 - 10 + 256) % 256 = 8.
      int low = (salt ^ seed) & 0xFF;
      int x = (low - shift + 256) % 256;

      int high = ((salt ^ seed) & 0xFFFF) >>> 8;
      int y = (high - shift + 256) % 256;

      // Even positions use x and odd positions use y. After each character, its key is rotated
      // right by 3 within 8 bits, so 42 becomes 69, then XORed with the character just decoded and
      // masked to 8 bits. This means each character's key depends on the characters before it.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] ^= (char)x;
          x = ((x >>> 3 | x << (8 - 3)) ^ chars[index]) & 255;
        } else {
          chars[index] ^= (char)y;
          y = ((y >>> 3 | y << (8 - 3)) ^ chars[index]) & 255;
        }
      }
      // Interned and stored, so later calls for this slot skip the decoding.
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }
}
