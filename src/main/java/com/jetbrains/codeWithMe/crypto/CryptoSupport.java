/*
 * Holds shared helpers for checking an RSA signature over data and for choosing a digest-backed
 * CertificateSource from a method name. A static initializer fills a seven-entry table of encoded
 * strings, then builds five subclass instances and stores them through reflective field lookups.
 * decrypt turns a table entry into text on first use and caches it. Most work goes through
 * ReflectionHelper.findMethod and findField, keyed by a numeric id and a long. Callers derive
 * per-call keys by XORing their dec argument with fixed constants. Exceptions from reflective
 * calls are unwrapped and rethrown unchanged, and sneakyThrow lets checked exceptions leave
 * methods that do not declare them.
 */
package com.jetbrains.codeWithMe.crypto;

import com.intellij.guard.flow.control.FlowGuardException;
import com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.structures.AlgorithmId;
import com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.structures.DigestInfo;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.Digest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests.BasicDigest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests.FallbackHandler;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests.LargeDigest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests.StrongDigest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests.WideDigest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.encodings.AsymmetricEncoding;
import com.jetbrains.crypto.bundled.lib.core.cipher.params.RsaKeyParams;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.engines.RSAEngine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses share every static helper below; connect is the only abstract member. The static
 * initializer creates PrimaryCryptoSupport through QuinaryCryptoSupport, in that order.
 */
public abstract class CryptoSupport {
  /**
   * Volatile, so a value written by one thread is seen by any thread that reads the field
   * afterwards; no method in this class reads or writes it by name.
   */
  private static volatile String myKey;
  /**
   * Public, static and not final, so any code can read or replace these shared instances; the
   * static initializer stores its five instances through ReflectionHelper.findField rather than by
   * plain assignment.
   */
  public static CryptoSupport first;
  public static CryptoSupport second;
  public static CryptoSupport third;
  public static CryptoSupport fourth;
  public static CryptoSupport fifth;

  /**
   * Encoded text produced by the static initializer, seven entries; decrypt reads the entry at its
   * computed slot and never writes here.
   */
  private final static String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: slot i holds the interned text decoded from
   * encodedStrings[i], or null until the first decrypt call for that slot.
   */
  private final static String[] internalIntern;

  // Decodes the string table and creates the shared instances.
  static {
    // Any failure in the decoding loop, the constructors or the reflective field writes is
    // rethrown unchanged through sneakyThrow, so class initialization fails; a non-Error throwable
    // reaches callers wrapped in ExceptionInInitializerError.
    try {
      // Passed as the key to each field lookup that stores one of the shared instances.
      long seedKey = 781299617301L;
      // Both sources together can yield at most seven strings; an eighth would run past the end of
      // this array.
      String[] decoded = new String[7];
      int count = 0;
      // source holds the chunks, each preceded by one char giving its length; chunkLength starts
      // at '!' (33) for the first chunk, and later lengths are read from source itself.
      String source = "";
      int sourceLength = ""
          .length();
      char chunkLength = '!';
      // position starts at -1 because every chunk read begins with position++, which steps over
      // the length char just read.
      int position = -1;
      // Each pass through this label reads one chunk; continue decode restarts with the first
      // source's XOR seed 63 and pass -1.
      decode: while (true) {
        int xorSeed = 63;
        position++;
        String chunk = source.substring(position, position + chunkLength);
        // pass -1 marks chunks of the first source and 0 marks chunks of the second; the switch
        // below uses it to decide what happens when a source runs out.
        int pass = -1;
        while (true) {
          int currentPass = pass;
          int passCopy = pass;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int mask = xorSeed;
          int ready;
          // In both cases each char is transformed once before the end test succeeds; the two
          // start states differ only in whether the end test or the first transform runs first. An
          // empty chunk has no char 0 to transform.
          if (charCount <= 1) {
            ready = 0;
          } else {
            ready = 1;
          }
          // Alternates between the end test (ready != 0) and transforming one char (ready == 0)
          // until index reaches the chunk length.
          while (true) {
            if (ready != 0) {
              int limitCopy = limit;
              char[] bufferCopy = buffer;
              int maskCopy = mask;
              limit = limitCopy;
              // Every char of the chunk is done: intern the text, then decide by pass whether to
              // read the next chunk or switch sources.
              if (limitCopy <= index) {
                String text = new String(buffer).intern();
                int finalLimit = limit;
                switch (currentPass) {
                  // Second source: store the string; if chars remain, read the next length char
                  // and leave the switch so the shared tail below cuts the next chunk with seed
                  // 124.
                  case 0: {
                    decoded[count++] = text;
                    // position now points at the next length char; position < sourceLength means
                    // another chunk follows.
                    if ((position += chunkLength) < sourceLength) {
                      chunkLength = source.charAt(position);
                      break;
                    }
                    // Second source exhausted: publish the table and an empty cache of the same
                    // size, so both exist before any subclass constructor runs.
                    encodedStrings = decoded;
                    internalIntern = new String[7];
                    // The five instances are created and stored one at a time in this order; a
                    // failure in any constructor or lookup skips the rest and reaches the catch.
                    PrimaryCryptoSupport primary = new PrimaryCryptoSupport();
                    ReflectionHelper.findField(939872001232636122L, seedKey).set(null, primary);
                    SecondaryCryptoSupport secondary = new SecondaryCryptoSupport();
                    ReflectionHelper.findField(978664260291355013L, seedKey).set(null, secondary);
                    TertiaryCryptoSupport tertiary = new TertiaryCryptoSupport();
                    ReflectionHelper.findField(1152617492387928175L, seedKey).set(null, tertiary);
                    QuaternaryCryptoSupport quaternary = new QuaternaryCryptoSupport();
                    ReflectionHelper.findField(977808626244371955L, seedKey).set(null, quaternary);
                    QuinaryCryptoSupport quinary = new QuinaryCryptoSupport();
                    ReflectionHelper.findField(731163865355455929L, seedKey).set(null, quinary);
                    // Leaves the whole decoding loop; this is the only normal exit.
                    break decode;
                  }
                  // First source: after storing, continue decode reads its next chunk with seed
                  // 63; when it ends, the second source is loaded with a first chunk length of 13
                  // and decoding goes on with seed 124.
                  default:
                    decoded[count++] = text;
                    if ((position += chunkLength) < sourceLength) {
                      chunkLength = source.charAt(position);
                      continue decode;
                    }
                    source = "";
                    sourceLength = ""
                        .length();
                    chunkLength = '\r';
                    position = -1;
                    break;
                }
                // Shared tail: step past the length char, cut the next chunk and mark pass 0, then
                // leave the ready loop so the enclosing loop starts on that chunk.
                xorSeed = 124;
                position++;
                chunk = source.substring(position, position + chunkLength);
                pass = 0;
                break;
              }
              ready = 0;
              continue;
            }
            // Transforms one char and advances index; the mask is the seed, set only to 63 or 124,
            // so it is non-zero and each pass through this loop sets ready after one char.
            int maskValue = mask;
            char[] workBuffer = buffer;
            int workIndex = index;
            while (true) {
              char[] target = workBuffer;
              int slot = workIndex;
              int currentMask = maskValue;
              char original = workBuffer[workIndex];
              int keyByte;
              // keyByte cycles with period 7 over the char's position in the chunk, so chars 0 and
              // 7 share a keyByte.
              switch (index % 7) {
                case 0:
                  keyByte = 91;
                  break;
                case 1:
                  keyByte = 108;
                  break;
                case 2:
                  keyByte = 127;
                  break;
                case 3:
                  keyByte = 23;
                  break;
                case 4:
                  keyByte = 42;
                  break;
                case 5:
                  keyByte = 25;
                  break;
                default:
                  keyByte = 115;
                  break;
              }
              // Each char is XORed with seed ^ keyByte; for example at index 3 with seed 63 that
              // is 63 ^ 23 = 40, and XOR with the same value twice restores a char.
              target[slot] = (char) (original ^ (currentMask ^ keyByte));
              index++;
              if (mask != 0) {
                ready = 1;
                break;
              }
              maskValue = mask;
              workBuffer = buffer;
              workIndex = mask;
            }
          }
        }
      }
    } catch (Throwable t) {
      // sneakyThrow rethrows t unchanged; writing throw in front only tells the compiler that this
      // path ends.
      throw sneakyThrow(t);
    }
  }

  /**
   * Packs high into bits 48-63, the low 16 bits of middle into bits 32-47 and low into bits 0-31,
   * then uses that long as the key to find a static field and store value in it. Example: high 1,
   * middle 2, low 3 gives 0x0001000200000003.
   */
  public static void setKey(char high, String value, short middle, int low) {
    try {
      // The << 48 >>> 16 on middle drops the sign extension of a negative short, and << 32 >>> 32
      // does the same for low, so no part spills into another's bits; middle -1 still yields only
      // 0xFFFF in bits 32-47.
      ReflectionHelper.findField(-6399380100898740046L,
          (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32).set(null, value);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Package-private, so only classes in this package can extend CryptoSupport.
   */
  CryptoSupport() {
  }

  /**
   * Implemented by each subclass; the result and the meaning of the three arguments are decided
   * there.
   */
  public abstract CertificateSource connect(String token, long id, String version) throws CertificateException;

  // Turns a string of hex digits into bytes.
  private static byte[] hexToBytes(char high, short middle, int low, String hex) throws CertificateException {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      // digitKey is passed with every char; key itself is used only for the method lookups.
      long digitKey = key ^ 0x72589299a2adL;
      // Two hex chars per byte, so an odd-length string leaves its last char unread; for example
      // "7f0" gives one byte.
      byte[] bytes = new byte[hex.length() / 2];
      // With a non-null marker the loop decodes every pair; with a null marker the method returns
      // the still-zero array right after reading the first two chars.
      String marker = CertificateException.marker();
      int charIndex = 0;
      int byteIndex = 0;
      String flag = marker;
      byte[] result;
      outer: while (byteIndex < bytes.length) {
        // High nibble: the char goes, with digitKey, to a static method found by id, the same
        // lookup used for the low nibble below.
        Object[] highArgs = ReflectionHelper.packArgs(digitKey, hex.charAt(charIndex++));
        Method highMethod = ReflectionHelper.findMethod(-6348818660334161462L, key);
        int highNibble;
        try {
          // invoke wraps anything the target throws; rethrowing the target exception makes a bad
          // digit surface as the target's own exception, not as an InvocationTargetException.
          highNibble = (Integer) highMethod.invoke(null, highArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        do {
          Object[] lowArgs = ReflectionHelper.packArgs(digitKey, hex.charAt(charIndex++));
          Method lowMethod = ReflectionHelper.findMethod(-6348818660334161462L, key);
          int lowNibble;
          try {
            lowNibble = (Integer) lowMethod.invoke(null, lowArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          try {
            if (false) {
              throw (CertificateException) null;
            }
            if (high >= '\0') {
              result = bytes;
              if (flag == null) {
                return result;
              }
              // Combines the nibbles: "7f" gives (7 << 4) + 15 = 127, and "ff" gives 255, which
              // the byte cast stores as -1.
              result[byteIndex] = (byte) ((highNibble << 4) + lowNibble);
              byteIndex++;
            }
            // With a non-null marker, control returns to the outer loop for the next pair; the
            // loop ends when byteIndex reaches bytes.length.
            if (flag != null) {
              continue outer;
            }
          } catch (CertificateException ex) {
            throw delegated(ex);
          }
        } while (middle < 0);
        break;
      }
      result = bytes;
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Value of a single hex digit.
  private static int hexDigit(long key, char digit) throws CertificateException {
    try {
      String marker = CertificateException.marker();
      CertificateException outerError;
      CertificateException lastError;
      failOuter: {
        CertificateException secondError;
        failSecond: {
          CertificateException thirdError;
          failThird: {
            // bound and limit are reused for every range test; each test is bound > limit, with
            // the char placed on whichever side the test needs.
            int bound;
            char limit;
            String flag;
            afterDigits: {
              digitsSkipped: {
                belowDigits: {
                  CertificateException rangeError;
                  CertificateException rethrowError;
                  digitRangeFail: {
                    CertificateException checkError;
                    digitCheckFail: {
                      try {
                        if (false) {
                          throw (CertificateException) null;
                        }
                        // First test: a char below '0' (48) skips the digit range and goes on to
                        // the uppercase test.
                        bound = 48;
                        limit = digit;
                        if (marker == null) {
                          break digitsSkipped;
                        }
                        if (bound > limit) {
                          break belowDigits;
                        }
                      } catch (CertificateException caught) {
                        // delegated returns its argument, so each throw delegated(x) in these
                        // catch blocks rethrows x itself; the nested try/catch pairs only carry it
                        // to the next label.
                        try {
                          throw delegated(caught);
                        } catch (CertificateException nested) {
                          checkError = nested;
                          break digitCheckFail;
                        }
                      }
                      try {
                        if (false) {
                          throw (CertificateException) null;
                        }
                        try {
                          if (false) {
                            throw (CertificateException) null;
                          }
                          // Second test: digit is now on the left, so a char above '9' also leaves
                          // for the letter tests.
                          bound = digit;
                          limit = '9';
                          flag = marker;
                          if (key < 0L) {
                            break afterDigits;
                          }
                          if (flag == null) {
                            break digitsSkipped;
                          }
                        } catch (CertificateException caught) {
                          checkError = caught;
                          break digitCheckFail;
                        }
                        if (bound > limit) {
                          break belowDigits;
                        }
                      } catch (CertificateException caught) {
                        rangeError = caught;
                        break digitRangeFail;
                      }
                      try {
                        if (false) {
                          throw (CertificateException) null;
                        }
                        // Digits: '7' (55) gives 55 - 48 = 7.
                        return digit - 48;
                      } catch (CertificateException caught) {
                        rethrowError = caught;
                        throw delegated(rethrowError);
                      }
                    }
                    try {
                      throw delegated(checkError);
                    } catch (CertificateException caught) {
                      rangeError = caught;
                    }
                  }
                  try {
                    throw delegated(rangeError);
                  } catch (CertificateException caught) {
                    rethrowError = caught;
                  }
                  throw delegated(rethrowError);
                }
                // Chars outside '0'-'9' arrive here with bound 65 ('A') and limit holding the
                // char, ready for the uppercase lower-bound test.
                bound = 65;
                limit = digit;
              }
              try {
                if (false) {
                  throw (CertificateException) null;
                }
                flag = marker;
              } catch (CertificateException caught) {
                thirdError = caught;
                break failThird;
              }
            }
            CertificateException rangeError;
            CertificateException rethrowError;
            letterFail: {
              String letterFlag;
              upperSkipped: {
                upperFlagMissing: {
                  belowUpper: {
                    try {
                      if (false) {
                        throw (CertificateException) null;
                      }
                      if (flag == null) {
                        break upperFlagMissing;
                      }
                      // A char below 'A' moves on to the lowercase test; chars ':' to '@'
                      // therefore fail both letter ranges and reach the throw.
                      if (bound > limit) {
                        break belowUpper;
                      }
                    } catch (CertificateException caught) {
                      thirdError = caught;
                      break failThird;
                    }
                    try {
                      if (false) {
                        throw (CertificateException) null;
                      }
                      try {
                        if (false) {
                          throw (CertificateException) null;
                        }
                        // Upper-bound test against 'F'; 'G' to 'Z' and anything higher go on to
                        // the lowercase range.
                        bound = digit;
                        limit = 'F';
                        letterFlag = marker;
                        if (key < 0L) {
                          break upperSkipped;
                        }
                        if (letterFlag == null) {
                          break upperFlagMissing;
                        }
                      } catch (CertificateException caught) {
                        secondError = caught;
                        break failSecond;
                      }
                      if (bound > limit) {
                        break belowUpper;
                      }
                    } catch (CertificateException caught) {
                      outerError = caught;
                      break failOuter;
                    }
                    try {
                      if (false) {
                        throw (CertificateException) null;
                      }
                      // Uppercase: 'C' (67) gives 67 - 65 + 10 = 12.
                      return digit - 65 + 10;
                    } catch (CertificateException caught) {
                      lastError = caught;
                      throw delegated(lastError);
                    }
                  }
                  // The lowercase range starts at 'a' (97).
                  bound = 97;
                  limit = digit;
                }
                try {
                  if (false) {
                    throw (CertificateException) null;
                  }
                  letterFlag = marker;
                } catch (CertificateException caught) {
                  rangeError = caught;
                  break letterFail;
                }
              }
              outOfRange: {
                CertificateException lowerError;
                CertificateException finalError;
                lowerFail: {
                  lowerSkipped: {
                    lowerFlagMissing: {
                      try {
                        if (false) {
                          throw (CertificateException) null;
                        }
                        if (key < 0L) {
                          break lowerSkipped;
                        }
                        if (letterFlag == null) {
                          break lowerFlagMissing;
                        }
                        // Chars below 'a', including 'G' to '`', jump out of outOfRange to the
                        // throw.
                        if (bound > limit) {
                          break outOfRange;
                        }
                      } catch (CertificateException nested) {
                        rangeError = nested;
                        break letterFail;
                      }
                      try {
                        if (false) {
                          throw (CertificateException) null;
                        }
                        // Upper-bound test against 'f'; anything above it also reaches the throw.
                        bound = digit;
                        limit = 'f';
                      } catch (CertificateException nested) {
                        rethrowError = nested;
                        throw delegated(rethrowError);
                      }
                    }
                    try {
                      if (false) {
                        throw (CertificateException) null;
                      }
                      letterFlag = marker;
                    } catch (CertificateException nested) {
                      lowerError = nested;
                      break lowerFail;
                    }
                  }
                  lowerFlagEmpty: {
                    try {
                      if (false) {
                        throw (CertificateException) null;
                      }
                      if (letterFlag == null) {
                        break lowerFlagEmpty;
                      }
                      if (bound > limit) {
                        break outOfRange;
                      }
                    } catch (CertificateException nested) {
                      lowerError = nested;
                      break lowerFail;
                    }
                    try {
                      if (false) {
                        throw (CertificateException) null;
                      }
                      // bound and limit now hold the two parts of the result, so the return adds
                      // them: 'e' (101) gives 101 - 97 + 10 = 14.
                      bound = digit - 97;
                      limit = '\n';
                    } catch (CertificateException nested) {
                      finalError = nested;
                      throw delegated(finalError);
                    }
                  }
                  return bound + limit;
                }
                try {
                  throw delegated(lowerError);
                } catch (CertificateException nested) {
                  finalError = nested;
                }
                throw delegated(finalError);
              }
              // Rejects any char outside the three ranges; the message text comes from decrypt,
              // with key truncated to an int.
              throw new CertificateException(decrypt(2033813190 + (char) -15842, 2033813190 + (char) -7647, (int) key));
            }
            try {
              throw delegated(rangeError);
            } catch (CertificateException caught) {
              rethrowError = caught;
            }
            throw delegated(rethrowError);
          }
          try {
            throw delegated(thirdError);
          } catch (CertificateException caught) {
            secondError = caught;
          }
        }
        try {
          throw delegated(secondError);
        } catch (CertificateException caught) {
          outerError = caught;
        }
      }
      try {
        throw delegated(outerError);
      } catch (CertificateException caught) {
        lastError = caught;
      }
      throw delegated(lastError);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns true when signature, processed by an RSA engine set up with keyParams, matches the
   * encoded DigestInfo for the hash of data, either exactly or in a form two bytes shorter. The
   * digest object and algorithm identifier come from fields of source. Every reflective lookup and
   * call is keyed by values derived from dec, and anything thrown inside the main try gives false
   * rather than an exception.
   */
  public static boolean verifySignature(CertificateSource source, RsaKeyParams keyParams, byte[] data, long dec, byte[] signature) {
    // Each operation gets its own key, dec XOR a fixed constant; keys passed to constructors are
    // split into char, short and int parts.
    long resetKey = dec ^ 0x39d0c035e26fL;
    long updateKey = dec ^ 0x5c13f00a769cL;
    // The split reverses the packing in setKey: bits 48-63 go to the char, bits 32-47 to the short
    // (<< 16 >>> 48), and the int cast keeps bits 0-31.
    char updateHigh = (char) (updateKey >>> 48);
    short updateMiddle = (short) (updateKey << 16 >>> 48);
    int updateLow = (int) (updateKey << 32 >>> 32);
    long encodingKey = dec ^ 0x758914bc6a8fL;
    char encodingHigh = (char) (encodingKey >>> 48);
    short encodingMiddle = (short) (encodingKey << 16 >>> 48);
    int encodingLow = (int) (encodingKey << 32 >>> 32);
    long initKey = dec ^ 0x2f375cd317dfL;
    long finishKey = dec ^ 0x4b584dbb4795L;
    long processKey = dec ^ 0x77f2bbe4b4b8L;
    long algorithmKey = dec ^ 0x75eca2beea40L;
    long infoKey = dec ^ 0x2b7dd155a10L;
    char infoHigh = (char) (infoKey >>> 48);
    short infoMiddle = (short) (infoKey << 16 >>> 48);
    int infoLow = (int) (infoKey << 32 >>> 32);
    long encodeKey = dec ^ 0x4d5edae55e81L;
    long compareKey = dec ^ 0x1684418de68aL;
    // Read once and reused; a null marker sends the length check and both comparisons down other
    // exits.
    String marker = CertificateException.marker();
    try {
      // The calls held in resetMethod, updateMethod, sizeMethod and finishMethod run on this
      // digest object in that order; the first runs before any data goes in.
      Digest digest = (Digest) ReflectionHelper.findField(6204695481586885800L, dec).get(source);
      Object[] resetArgs = ReflectionHelper.packArgs(resetKey);
      Method resetMethod = ReflectionHelper.findMethod(6018831099634735600L, dec);
      try {
        resetMethod.invoke(digest, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // All of data, from offset 0 for data.length bytes, goes into the digest; a null data fails
      // here and ends as false.
      Object[] updateArgs = ReflectionHelper.packArgs(updateHigh, updateMiddle, updateLow, data, 0, data.length);
      Method updateMethod = ReflectionHelper.findMethod(6019005805654495788L, dec);
      try {
        updateMethod.invoke(digest, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each call creates a fresh RSAEngine, wrapped by AsymmetricEncoding and set up through
      // initMethod with false and keyParams before it processes the signature.
      AsymmetricEncoding encoding = new AsymmetricEncoding(encodingHigh, encodingMiddle, new RSAEngine(), encodingLow);
      Object[] initArgs = ReflectionHelper.packArgs(initKey, false, keyParams);
      Method initMethod = ReflectionHelper.findMethod(6018944105530194495L, dec);
      try {
        initMethod.invoke(encoding, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sizeArgs = ReflectionHelper.emptyArgs();
      Method sizeMethod = ReflectionHelper.findMethod(6018602804012848565L, dec);
      int digestSize;
      try {
        digestSize = (Integer) sizeMethod.invoke(digest, sizeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // hash is sized from the digest's reported size, and the finishing call writes its result
      // into it from offset 0.
      byte[] hash = new byte[digestSize];
      Object[] finishArgs = ReflectionHelper.packArgs(hash, finishKey, 0);
      Method finishMethod = ReflectionHelper.findMethod(6018564620111949928L, dec);
      try {
        finishMethod.invoke(digest, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      byte[] decrypted;
      byte[] expected;
      // Failures while processing the signature or building the expected encoding return false
      // here, before any comparison.
      try {
        Object[] processArgs = ReflectionHelper.packArgs(processKey, signature, 0, signature.length);
        Method processMethod = ReflectionHelper.findMethod(6018768121081926471L, dec);
        byte[] processed;
        try {
          // processed holds whatever the encoding returns for the whole signature array.
          processed = (byte[]) processMethod.invoke(encoding, processArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        decrypted = processed;
        // The expected value pairs an algorithm identifier, built from a field of source and a
        // static ASN1Encodable field, with the hash just computed.
        DigestInfo info = new DigestInfo(new AlgorithmId((ASN1ObjectIdentifier) ReflectionHelper.findField(6205477175540279874L,
            dec).get(source), algorithmKey,
            (ASN1Encodable) ReflectionHelper.findField(6018697731628710713L, dec)
                .get(null)), hash, infoHigh, infoMiddle, infoLow);
        // The encoding call receives encodeKey and a string from decrypt; its result is the byte
        // sequence the processed signature is compared with.
        Object[] encodeArgs = ReflectionHelper.packArgs(encodeKey, decrypt(-533979180 - 416, 533979180 - 17540, (int) dec));
        Method encodeMethod = ReflectionHelper.findMethod(6023940495026174797L, dec);
        try {
          expected = (byte[]) encodeMethod.invoke(info, encodeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Exception e) {
        return false;
      }
      int decryptedLength;
      int expectedLength;
      // Three outcomes: equal lengths use the comparison method; a processed signature exactly two
      // bytes shorter uses the manual scan below; any other length returns false.
      compare: {
        lengthMismatch: {
          try {
            decryptedLength = decrypted.length;
            expectedLength = expected.length;
            if (marker == null) {
              break compare;
            }
            if (decryptedLength != expectedLength) {
              break lengthMismatch;
            }
          } catch (Exception e) {
            throw delegated(e);
          }
          // Equal lengths: the result of the static comparison method found by id is returned
          // directly.
          Object[] compareArgs = ReflectionHelper.packArgs(decrypted, expected, compareKey);
          Method compareMethod = ReflectionHelper.findMethod(6023903379426734604L, dec);
          try {
            return (Boolean) compareMethod.invoke(null, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        try {
          decryptedLength = decrypted.length;
          if (marker == null) {
            return (decryptedLength & 1) != 0;
          }
          // expectedLength is lowered by 2 so the test below can accept the shorter form.
          expectedLength = expected.length - 2;
        } catch (Exception e) {
          throw delegated(e);
        }
      }
      // Expected encoding is two bytes longer: compare with those two bytes left out.
      if (decryptedLength == expectedLength) {
        // expected[1] and expected[3] are treated as the length bytes of the outer and inner DER
        // sequences and lowered by 2 to describe the shorter form; expected changes in place,
        // before the prefix pass compares those bytes.
        expected[1] -= 2;
        expected[3] -= 2;
        // hashStart is where the shorter form continues after its inner sequence, and expected's
        // bytes at hashStart and hashStart + 1 are the two skipped. Example: a 53-byte expected
        // with expected[3] = 13 becomes 11, so hashStart = 15, expectedStart = 17, and the
        // processed signature has 51 bytes.
        int hashStart = 4 + expected[3];
        int expectedStart = hashStart + 2;
        // diff ORs together the XOR of every compared byte pair, so one differing bit anywhere
        // leaves it non-zero; the scans do not stop at the first mismatch.
        int diff = 0;
        int pos = 0;
        int acc = 0;
        int phase;
        scan: while (true) {
          scanDone: {
            // Tail scan: decrypted[hashStart + pos] against expected[expectedStart + pos] while
            // pos < expected.length - expectedStart; in the example that is 36 pairs,
            // decrypted[15..50] against expected[17..52].
            if (pos < expected.length - expectedStart) {
              acc = diff | decrypted[hashStart + pos] ^ expected[expectedStart + pos];
              // With dec non-negative and a non-null marker, each step returns to the scan test; a
              // negative dec leaves after one pair with phase 1.
              if (dec >= 0L) {
                diff = acc;
                Exception e;
                try {
                  pos++;
                } catch (Exception failure) {
                  e = failure;
                  throw delegated(e);
                }
                while (true) {
                  try {
                    if (marker == null) {
                      phase = 0;
                      break scan;
                    }
                    if (marker != null) {
                      continue scan;
                    }
                  } catch (Exception failure) {
                    e = failure;
                    break;
                  }
                  if (dec >= 0L) {
                    break scanDone;
                  }
                }
                throw delegated(e);
              }
              phase = 1;
              break;
            }
          }
          // Tail done: reset pos for the prefix pass; phase 0 makes the loop below load acc with
          // pos first.
          pos = 0;
          phase = 0;
          break;
        }
        // Prefix pass: phase 0 copies pos into acc, and phase 1 compares byte pos of both arrays
        // while acc is below hashStart; in the example bytes 0 to 14, including the two lowered
        // length bytes.
        while (true) {
          if (phase != 0) {
            Exception e;
            // Only a positive dec runs the prefix comparison; otherwise acc keeps its current
            // value for the final test.
            if (dec > 0L) {
              if (acc < hashStart) {
                diff |= decrypted[pos] ^ expected[pos];
                try {
                  pos++;
                  String flag = marker;
                  if (dec >= 0L) {
                    if (flag == null) {
                      return false;
                    }
                    flag = marker;
                  }
                  if (flag != null) {
                    phase = 0;
                    continue;
                  }
                } catch (Exception failure) {
                  throw delegated(failure);
                }
              }
              try {
                // Prefix done: acc takes the combined difference of both passes.
                acc = diff;
              } catch (Exception failure) {
                e = failure;
                throw delegated(e);
              }
            }
            try {
              if (marker == null) {
                return (acc & 1) != 0;
              }
              // A non-zero difference means some compared byte differed; zero means every compared
              // pair agreed.
              if (acc != 0) {
                return false;
              }
              return true;
            } catch (Exception failure) {
              e = failure;
            }
            throw delegated(e);
          }
          acc = pos;
          phase = 1;
        }
      }
      // Lengths differ by something other than exactly 2, so there is no match.
      return false;
    } catch (Throwable e) {
      // Failed lookups, failed reflective calls, engine errors and null arguments inside the try
      // all end here as false.
      return false;
    }
  }

  /**
   * Compares method with up to five strings from decrypt, in a fixed order. The first match
   * returns a new CertificateSource pairing a fresh FallbackHandler, BasicDigest, StrongDigest,
   * WideDigest or LargeDigest, in that order, with an ASN1ObjectIdentifier read from a static
   * field. No match returns null. This order holds for a positive dec and a non-null marker; other
   * values take other exits through the labels.
   */
  public static CertificateSource createTransport(long dec, String method) {
    try {
      String marker = CertificateException.marker();
      FlowGuardException outerError;
      FlowGuardException lastError;
      failOuter: {
        boolean matches;
        String flag;
        afterFirst: {
          firstMissed: {
            firstNoMatch: {
              FlowGuardException firstError;
              try {
                // decrypt runs before equals, so a null method fails to match instead of throwing.
                matches = decrypt(-1195751610 + -(char) -8532, 1195882680 - (char) -14021, (int) dec).equals(method);
                flag = marker;
                if (dec < 0L) {
                  break afterFirst;
                }
                if (flag == null) {
                  break firstMissed;
                }
                if (!matches) {
                  break firstNoMatch;
                }
              } catch (FlowGuardException caught) {
                // delegated returns the same exception, so this catch and the ones like it rethrow
                // it unchanged.
                try {
                  throw delegated(caught);
                } catch (FlowGuardException nested) {
                  firstError = nested;
                  throw delegated(firstError);
                }
              }
              // Each match builds a new digest-type object, so results from separate calls do not
              // share one.
              try {
                return new CertificateSource<>(new FallbackHandler(),
                    (ASN1ObjectIdentifier) ReflectionHelper.findField(2681091263555238057L,
                        dec).get(null));
              } catch (FlowGuardException caught) {
                firstError = caught;
              }
              throw delegated(firstError);
            }
            // No match yet: load the next comparison; the labels carry control to the next
            // candidate test.
            matches = decrypt(-1195751610 + -(char) -8533, 1195882680 - (char) -1033, (int) dec).equals(method);
          }
          try {
            flag = marker;
          } catch (FlowGuardException caught) {
            outerError = caught;
            break failOuter;
          }
        }
        FlowGuardException secondError;
        FlowGuardException thirdError;
        failSecond: {
          secondSkipped: {
            secondMissed: {
              secondNoMatch: {
                try {
                  if (dec <= 0L) {
                    break secondSkipped;
                  }
                  if (flag == null) {
                    break secondMissed;
                  }
                  if (!matches) {
                    break secondNoMatch;
                  }
                } catch (FlowGuardException caught) {
                  outerError = caught;
                  break failOuter;
                }
                try {
                  return new CertificateSource<>(new BasicDigest(),
                      (ASN1ObjectIdentifier) ReflectionHelper.findField(2681292094668780051L,
                          dec).get(null));
                } catch (FlowGuardException caught) {
                  lastError = caught;
                  throw delegated(lastError);
                }
              }
              matches = decrypt(-1195751610 + -(char) -8534, -1195882680 - -(char) -8918, (int) dec).equals(method);
            }
            try {
              flag = marker;
            } catch (FlowGuardException caught) {
              secondError = caught;
              break failSecond;
            }
          }
          lastCheck: {
            FlowGuardException fourthError;
            FlowGuardException fifthError;
            failFourth: {
              thirdSkipped: {
                thirdMissed: {
                  thirdNoMatch: {
                    try {
                      if (dec < 0L) {
                        break thirdSkipped;
                      }
                      if (flag == null) {
                        break thirdMissed;
                      }
                      if (!matches) {
                        break thirdNoMatch;
                      }
                    } catch (FlowGuardException caught) {
                      secondError = caught;
                      break failSecond;
                    }
                    try {
                      return new CertificateSource<>(new StrongDigest(),
                          (ASN1ObjectIdentifier) ReflectionHelper.findField(2681203032653739746L,
                              dec).get(null));
                    } catch (FlowGuardException caught) {
                      thirdError = caught;
                      throw delegated(thirdError);
                    }
                  }
                  matches = decrypt(-1195751610 + -(char) -8535, 1195882680 - (char) -12909, (int) dec)
                      .equals(method);
                }
                try {
                  if (dec < 0L) {
                    break lastCheck;
                  }
                  flag = marker;
                } catch (FlowGuardException caught) {
                  fourthError = caught;
                  break failFourth;
                }
              }
              fourthNoMatch: {
                try {
                  if (flag == null) {
                    break lastCheck;
                  }
                  if (!matches) {
                    break fourthNoMatch;
                  }
                } catch (FlowGuardException caught) {
                  fourthError = caught;
                  break failFourth;
                }
                try {
                  return new CertificateSource<>(new WideDigest(),
                      (ASN1ObjectIdentifier) ReflectionHelper.findField(2681405800927572063L,
                          dec).get(null));
                } catch (FlowGuardException caught) {
                  fifthError = caught;
                  throw delegated(fifthError);
                }
              }
              matches = decrypt(-1195751610 + -(char) -8536, 1195751610 + (char) -10329, (int) dec).equals(method);
              break lastCheck;
            }
            try {
              throw delegated(fourthError);
            } catch (FlowGuardException caught) {
              fifthError = caught;
            }
            throw delegated(fifthError);
          }
          try {
            if (matches) {
              return new CertificateSource<>(new LargeDigest(),
                  (ASN1ObjectIdentifier) ReflectionHelper.findField(2681360935527756802L,
                      dec).get(null));
            }
            // None of the five strings matched method.
            return null;
          } catch (FlowGuardException caught) {
            throw delegated(caught);
          }
        }
        try {
          throw delegated(secondError);
        } catch (FlowGuardException caught) {
          thirdError = caught;
        }
        throw delegated(thirdError);
      }
      try {
        throw delegated(outerError);
      } catch (FlowGuardException caught) {
        lastError = caught;
      }
      throw delegated(lastError);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns ex itself, so every throw delegated(ex) in this class rethrows the original exception
   * with its original stack trace.
   */
  private static Exception delegated(Exception ex) {
    return ex;
  }

  // Decodes the string at the given table slot once and caches it.
  private static String decrypt(final int id, final int salt, final int key) {
    // The slot is the low 16 bits of id ^ key ^ 0x499C and must fall in 0-6, the size of both
    // tables, or the array access throws.
    final int index = (id ^ key ^ 0x499C) & 0xFFFF;
    if (CryptoSupport.internalIntern[index] == null) {
      final char[] chars = CryptoSupport.encodedStrings[index].toCharArray();
      int offset;
      // The low byte of the still-encoded first char picks a starting offset from 0 to 255 in this
      // table; a low byte of 255 takes the default.
      switch (chars[0] & 0xff) {
        case 0: {
          offset = 70;
          break;
        }
        case 1: {
          offset = 151;
          break;
        }
        case 2: {
          offset = 61;
          break;
        }
        case 3: {
          offset = 217;
          break;
        }
        case 4: {
          offset = 91;
          break;
        }
        case 5: {
          offset = 45;
          break;
        }
        case 6: {
          offset = 150;
          break;
        }
        case 7: {
          offset = 28;
          break;
        }
        case 8: {
          offset = 15;
          break;
        }
        case 9: {
          offset = 20;
          break;
        }
        case 10: {
          offset = 82;
          break;
        }
        case 11: {
          offset = 196;
          break;
        }
        case 12: {
          offset = 54;
          break;
        }
        case 13: {
          offset = 165;
          break;
        }
        case 14: {
          offset = 135;
          break;
        }
        case 15: {
          offset = 21;
          break;
        }
        case 16: {
          offset = 87;
          break;
        }
        case 17: {
          offset = 248;
          break;
        }
        case 18: {
          offset = 41;
          break;
        }
        case 19: {
          offset = 85;
          break;
        }
        case 20: {
          offset = 231;
          break;
        }
        case 21: {
          offset = 65;
          break;
        }
        case 22: {
          offset = 193;
          break;
        }
        case 23: {
          offset = 192;
          break;
        }
        case 24: {
          offset = 90;
          break;
        }
        case 25: {
          offset = 17;
          break;
        }
        case 26: {
          offset = 171;
          break;
        }
        case 27: {
          offset = 68;
          break;
        }
        case 28: {
          offset = 153;
          break;
        }
        case 29: {
          offset = 210;
          break;
        }
        case 30: {
          offset = 9;
          break;
        }
        case 31: {
          offset = 83;
          break;
        }
        case 32: {
          offset = 190;
          break;
        }
        case 33: {
          offset = 77;
          break;
        }
        case 34: {
          offset = 244;
          break;
        }
        case 35: {
          offset = 103;
          break;
        }
        case 36: {
          offset = 156;
          break;
        }
        case 37: {
          offset = 98;
          break;
        }
        case 38: {
          offset = 206;
          break;
        }
        case 39: {
          offset = 138;
          break;
        }
        case 40: {
          offset = 62;
          break;
        }
        case 41: {
          offset = 136;
          break;
        }
        case 42: {
          offset = 102;
          break;
        }
        case 43: {
          offset = 191;
          break;
        }
        case 44: {
          offset = 161;
          break;
        }
        case 45: {
          offset = 124;
          break;
        }
        case 46: {
          offset = 254;
          break;
        }
        case 47: {
          offset = 107;
          break;
        }
        case 48: {
          offset = 146;
          break;
        }
        case 49: {
          offset = 55;
          break;
        }
        case 50: {
          offset = 10;
          break;
        }
        case 51: {
          offset = 51;
          break;
        }
        case 52: {
          offset = 140;
          break;
        }
        case 53: {
          offset = 132;
          break;
        }
        case 54: {
          offset = 111;
          break;
        }
        case 55: {
          offset = 252;
          break;
        }
        case 56: {
          offset = 184;
          break;
        }
        case 57: {
          offset = 89;
          break;
        }
        case 58: {
          offset = 122;
          break;
        }
        case 59: {
          offset = 175;
          break;
        }
        case 60: {
          offset = 186;
          break;
        }
        case 61: {
          offset = 204;
          break;
        }
        case 62: {
          offset = 1;
          break;
        }
        case 63: {
          offset = 228;
          break;
        }
        case 64: {
          offset = 250;
          break;
        }
        case 65: {
          offset = 130;
          break;
        }
        case 66: {
          offset = 40;
          break;
        }
        case 67: {
          offset = 169;
          break;
        }
        case 68: {
          offset = 144;
          break;
        }
        case 69: {
          offset = 238;
          break;
        }
        case 70: {
          offset = 12;
          break;
        }
        case 71: {
          offset = 219;
          break;
        }
        case 72: {
          offset = 129;
          break;
        }
        case 73: {
          offset = 141;
          break;
        }
        case 74: {
          offset = 97;
          break;
        }
        case 75: {
          offset = 241;
          break;
        }
        case 76: {
          offset = 33;
          break;
        }
        case 77: {
          offset = 194;
          break;
        }
        case 78: {
          offset = 53;
          break;
        }
        case 79: {
          offset = 178;
          break;
        }
        case 80: {
          offset = 159;
          break;
        }
        case 81: {
          offset = 76;
          break;
        }
        case 82: {
          offset = 74;
          break;
        }
        case 83: {
          offset = 195;
          break;
        }
        case 84: {
          offset = 108;
          break;
        }
        case 85: {
          offset = 209;
          break;
        }
        case 86: {
          offset = 218;
          break;
        }
        case 87: {
          offset = 125;
          break;
        }
        case 88: {
          offset = 29;
          break;
        }
        case 89: {
          offset = 35;
          break;
        }
        case 90: {
          offset = 120;
          break;
        }
        case 91: {
          offset = 67;
          break;
        }
        case 92: {
          offset = 56;
          break;
        }
        case 93: {
          offset = 18;
          break;
        }
        case 94: {
          offset = 148;
          break;
        }
        case 95: {
          offset = 188;
          break;
        }
        case 96: {
          offset = 118;
          break;
        }
        case 97: {
          offset = 152;
          break;
        }
        case 98: {
          offset = 216;
          break;
        }
        case 99: {
          offset = 42;
          break;
        }
        case 100: {
          offset = 227;
          break;
        }
        case 101: {
          offset = 95;
          break;
        }
        case 102: {
          offset = 22;
          break;
        }
        case 103: {
          offset = 147;
          break;
        }
        case 104: {
          offset = 183;
          break;
        }
        case 105: {
          offset = 66;
          break;
        }
        case 106: {
          offset = 205;
          break;
        }
        case 107: {
          offset = 72;
          break;
        }
        case 108: {
          offset = 100;
          break;
        }
        case 109: {
          offset = 163;
          break;
        }
        case 110: {
          offset = 197;
          break;
        }
        case 111: {
          offset = 13;
          break;
        }
        case 112: {
          offset = 145;
          break;
        }
        case 113: {
          offset = 6;
          break;
        }
        case 114: {
          offset = 134;
          break;
        }
        case 115: {
          offset = 78;
          break;
        }
        case 116: {
          offset = 251;
          break;
        }
        case 117: {
          offset = 81;
          break;
        }
        case 118: {
          offset = 176;
          break;
        }
        case 119: {
          offset = 14;
          break;
        }
        case 120: {
          offset = 229;
          break;
        }
        case 121: {
          offset = 110;
          break;
        }
        case 122: {
          offset = 211;
          break;
        }
        case 123: {
          offset = 142;
          break;
        }
        case 124: {
          offset = 92;
          break;
        }
        case 125: {
          offset = 226;
          break;
        }
        case 126: {
          offset = 80;
          break;
        }
        case 127: {
          offset = 104;
          break;
        }
        case 128: {
          offset = 38;
          break;
        }
        case 129: {
          offset = 25;
          break;
        }
        case 130: {
          offset = 237;
          break;
        }
        case 131: {
          offset = 2;
          break;
        }
        case 132: {
          offset = 109;
          break;
        }
        case 133: {
          offset = 86;
          break;
        }
        case 134: {
          offset = 119;
          break;
        }
        case 135: {
          offset = 117;
          break;
        }
        case 136: {
          offset = 115;
          break;
        }
        case 137: {
          offset = 172;
          break;
        }
        case 138: {
          offset = 245;
          break;
        }
        case 139: {
          offset = 19;
          break;
        }
        case 140: {
          offset = 123;
          break;
        }
        case 141: {
          offset = 242;
          break;
        }
        case 142: {
          offset = 84;
          break;
        }
        case 143: {
          offset = 208;
          break;
        }
        case 144: {
          offset = 162;
          break;
        }
        case 145: {
          offset = 50;
          break;
        }
        case 146: {
          offset = 46;
          break;
        }
        case 147: {
          offset = 247;
          break;
        }
        case 148: {
          offset = 64;
          break;
        }
        case 149: {
          offset = 255;
          break;
        }
        case 150: {
          offset = 114;
          break;
        }
        case 151: {
          offset = 112;
          break;
        }
        case 152: {
          offset = 131;
          break;
        }
        case 153: {
          offset = 182;
          break;
        }
        case 154: {
          offset = 49;
          break;
        }
        case 155: {
          offset = 16;
          break;
        }
        case 156: {
          offset = 232;
          break;
        }
        case 157: {
          offset = 149;
          break;
        }
        case 158: {
          offset = 39;
          break;
        }
        case 159: {
          offset = 168;
          break;
        }
        case 160: {
          offset = 101;
          break;
        }
        case 161: {
          offset = 177;
          break;
        }
        case 162: {
          offset = 253;
          break;
        }
        case 163: {
          offset = 93;
          break;
        }
        case 164: {
          offset = 221;
          break;
        }
        case 165: {
          offset = 203;
          break;
        }
        case 166: {
          offset = 24;
          break;
        }
        case 167: {
          offset = 158;
          break;
        }
        case 168: {
          offset = 7;
          break;
        }
        case 169: {
          offset = 60;
          break;
        }
        case 170: {
          offset = 105;
          break;
        }
        case 171: {
          offset = 230;
          break;
        }
        case 172: {
          offset = 180;
          break;
        }
        case 173: {
          offset = 30;
          break;
        }
        case 174: {
          offset = 240;
          break;
        }
        case 175: {
          offset = 173;
          break;
        }
        case 176: {
          offset = 235;
          break;
        }
        case 177: {
          offset = 128;
          break;
        }
        case 178: {
          offset = 239;
          break;
        }
        case 179: {
          offset = 58;
          break;
        }
        case 180: {
          offset = 155;
          break;
        }
        case 181: {
          offset = 44;
          break;
        }
        case 182: {
          offset = 31;
          break;
        }
        case 183: {
          offset = 52;
          break;
        }
        case 184: {
          offset = 34;
          break;
        }
        case 185: {
          offset = 187;
          break;
        }
        case 186: {
          offset = 164;
          break;
        }
        case 187: {
          offset = 223;
          break;
        }
        case 188: {
          offset = 75;
          break;
        }
        case 189: {
          offset = 8;
          break;
        }
        case 190: {
          offset = 249;
          break;
        }
        case 191: {
          offset = 174;
          break;
        }
        case 192: {
          offset = 37;
          break;
        }
        case 193: {
          offset = 143;
          break;
        }
        case 194: {
          offset = 43;
          break;
        }
        case 195: {
          offset = 26;
          break;
        }
        case 196: {
          offset = 167;
          break;
        }
        case 197: {
          offset = 233;
          break;
        }
        case 198: {
          offset = 154;
          break;
        }
        case 199: {
          offset = 88;
          break;
        }
        case 200: {
          offset = 179;
          break;
        }
        case 201: {
          offset = 0;
          break;
        }
        case 202: {
          offset = 170;
          break;
        }
        case 203: {
          offset = 137;
          break;
        }
        case 204: {
          offset = 23;
          break;
        }
        case 205: {
          offset = 47;
          break;
        }
        case 206: {
          offset = 212;
          break;
        }
        case 207: {
          offset = 199;
          break;
        }
        case 208: {
          offset = 126;
          break;
        }
        case 209: {
          offset = 96;
          break;
        }
        case 210: {
          offset = 207;
          break;
        }
        case 211: {
          offset = 59;
          break;
        }
        case 212: {
          offset = 215;
          break;
        }
        case 213: {
          offset = 63;
          break;
        }
        case 214: {
          offset = 11;
          break;
        }
        case 215: {
          offset = 225;
          break;
        }
        case 216: {
          offset = 94;
          break;
        }
        case 217: {
          offset = 236;
          break;
        }
        case 218: {
          offset = 27;
          break;
        }
        case 219: {
          offset = 202;
          break;
        }
        case 220: {
          offset = 127;
          break;
        }
        case 221: {
          offset = 99;
          break;
        }
        case 222: {
          offset = 57;
          break;
        }
        case 223: {
          offset = 214;
          break;
        }
        case 224: {
          offset = 222;
          break;
        }
        case 225: {
          offset = 234;
          break;
        }
        case 226: {
          offset = 200;
          break;
        }
        case 227: {
          offset = 5;
          break;
        }
        case 228: {
          offset = 121;
          break;
        }
        case 229: {
          offset = 69;
          break;
        }
        case 230: {
          offset = 185;
          break;
        }
        case 231: {
          offset = 181;
          break;
        }
        case 232: {
          offset = 243;
          break;
        }
        case 233: {
          offset = 166;
          break;
        }
        case 234: {
          offset = 198;
          break;
        }
        case 235: {
          offset = 79;
          break;
        }
        case 236: {
          offset = 3;
          break;
        }
        case 237: {
          offset = 113;
          break;
        }
        case 238: {
          offset = 36;
          break;
        }
        case 239: {
          offset = 201;
          break;
        }
        case 240: {
          offset = 139;
          break;
        }
        case 241: {
          offset = 133;
          break;
        }
        case 242: {
          offset = 160;
          break;
        }
        case 243: {
          offset = 224;
          break;
        }
        case 244: {
          offset = 48;
          break;
        }
        case 245: {
          offset = 116;
          break;
        }
        case 246: {
          offset = 4;
          break;
        }
        case 247: {
          offset = 106;
          break;
        }
        case 248: {
          offset = 213;
          break;
        }
        case 249: {
          offset = 71;
          break;
        }
        case 250: {
          offset = 246;
          break;
        }
        case 251: {
          offset = 32;
          break;
        }
        case 252: {
          offset = 189;
          break;
        }
        case 253: {
          offset = 220;
          break;
        }
        case 254: {
          offset = 73;
          break;
        }
        default: {
          offset = 157;
          break;
        }
      }
      final int shift = offset;
      final int mix = salt ^ key;
      // evenKey starts from the low byte of salt ^ key and oddKey from the next byte up, each
      // minus offset and wrapped back into 0-255; for example a low byte of 16 with offset 70
      // gives 16 - 70 + 256 = 202.
      int evenKey = (mix & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, and position 0, which chose the offset,
      // is transformed too; keys stay below 256, so only the low byte of each char changes.
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] ^= (char) evenKey;
          // After each char its key becomes its own 8-bit rotation right by 3, XORed with the char
          // just produced and masked to a byte; key 8 rotates to 1 and key 1 to 32. Because the
          // next key depends on that output, one wrong char changes every later char of the same
          // parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] ^= (char) oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Interned before caching, so this text is the same String object as any equal interned
      // string.
      internalIntern[index] = new String(chars).intern();
    }
    return internalIntern[index];
  }

  /**
   * Rethrows any throwable without wrapping. T is inferred as RuntimeException at each call site,
   * so checked exceptions pass without a throws clause. It never returns; the RuntimeException
   * return type only lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
