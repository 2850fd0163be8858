/*
 * Runs a randomized, multi-round check on a BigInteger and returns a ProbablePrime built by one of
 * several reflectively resolved static methods, chosen by which check ends the run. The static
 * initializer runs first: it fills a four-entry string table and sets three BigInteger constants,
 * and decodeString needs that table before its first call. generateProbablePrime makes one
 * resolved call on its inputs, rejects a null SecureRandom and a scale below one, and may return
 * early from pre-checks. After that it draws up to scale random values and steps each one through
 * a fixed chain of resolved BigInteger operations. validateArgument, passThrough and rethrow are
 * helpers for argument checks and for passing exceptions through.
 */
package com.jetbrains.prime;

import com.intellij.ide.flow.FlowKey;
import com.jetbrains.codeWithMe.model.MemberResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Every member is static, and the class is abstract, so it is never instantiated directly; callers
 * use only the static entry point, generateProbablePrime.
 */
public abstract class PrimeGenerator {
   /**
    * Assigned once, in the static initializer, from the static method resolved from
    * -6374486856898614466L and the initializer's key, applied to 1L; ONE, TWO and THREE all use
    * that same method and differ only in the long argument.
    */
   private static BigInteger ONE;
   /**
    * Result of the same resolved static method applied to 2L; it is set immediately after ONE.
    */
   private static BigInteger TWO;
   /**
    * Result of the same resolved static method applied to 3L; it is the last assignment before the
    * initializer leaves its loops.
    */
   private static BigInteger THREE;
   /**
    * Four raw entries, in the order the initializer read them; decodeString indexes this by slot,
    * so it must be set before any decodeString call, and the initializer sets it before resolving
    * the constants.
    */
   private static String[] encodedStrings;
   /**
    * Lazy cache that runs parallel to encodedStrings and has the same length of four; a null entry
    * means decodeString has not produced that slot yet.
    */
   private static String[] decodedStrings;

   // Decodes the string table and resolves the constants reflectively.
   static {
      // Every throwable from the table loop or from the reflective calls reaches the single catch
      // below. Under Java's rules a static initializer that throws something other than an Error
      // fails class initialization with ExceptionInInitializerError, and later uses of the class
      // then fail.
      try {
         // This one key is passed to MemberResolver.method for all three constant lookups; the ids
         // passed alongside it are identical, too.
         long key = 17982433830067L;
         // index advances by one per entry across both segments, so together the two segments may
         // hold at most four entries to fit this array.
         String[] decoded = new String[4];
         int index = 0;
         String data = "";
         int length = ""
            .length();
         // chunk is the length of the next entry. The first entry's length is this literal 9. Each
         // later length is read from data.charAt(offset), so every entry after the first carries a
         // one-char length prefix.
         char chunk = '\t';
         // Starting at -1 lets the shared offset++ at the top of each entry put the first entry at
         // index 0; for later entries the same increment steps over the length char.
         int offset = -1;
         // One pass of this loop per first-segment entry; "continue chunks" restarts it with seed
         // reset to 97, so every entry in the first segment uses mask 97.
         chunks:
         while (true) {
            int seed = 97;
            offset++;
            String part = data.substring(offset, offset + chunk);
            // pass -1 makes mode -1, which selects the default case below (first segment); the
            // second segment sets pass to 0, which selects case 0.
            int pass = -1;
            // Second-segment entries come back here through the break that follows "seed = 29", so
            // mode is taken again from pass (now 0) and mask from seed (now 29).
            while (true) {
               int mode = pass;
               int modeCopy = pass;
               char[] chars = part.toCharArray();
               int charCount = chars.length;
               int position = 0;
               int limit = charCount;
               char[] buffer = chars;
               int mask = seed;
               int decoding;
               // decoding is a two-state flag. When it is 1, the next step checks whether every
               // char is done; when it is 0, the next step transforms one char. Entries of 0 or 1
               // chars start straight at the transform step.
               if (charCount <= 1) {
                  decoding = 0;
               } else {
                  decoding = 1;
               }
               while (true) {
                  // When there are chars left (limit > position), this branch only flips decoding
                  // to 0 and loops, which hands control to the XOR step below; after each XOR, the
                  // XOR step flips it back to 1.
                  if (decoding != 0) {
                     int limitCopy = limit;
                     char[] bufferCopy = buffer;
                     int maskCopy = mask;
                     limit = limitCopy;
                     // Once position reaches limit, every char in buffer has been XORed in place,
                     // and the entry is turned into a String.
                     if (limitCopy <= position) {
                        // Interning makes equal entries share one String instance, which matters
                        // only for identity comparisons.
                        String text = new String(buffer).intern();
                        int remaining = limit;
                        // mode tells which segment the entry came from: -1 (default case) for the
                        // first segment and 0 for the second, each with its own way to continue or
                        // finish.
                        switch (mode) {
                           case 0: {
                              decoded[index++] = text;
                              // offset jumps over the entry just stored to its length-prefix char.
                              // For example, a 3-char entry starting at 10 moves offset to 13; if
                              // 13 < length, chunk becomes charAt(13), and the next offset++
                              // starts that entry at 14.
                              if ((offset += chunk) < length) {
                                 chunk = data.charAt(offset);
                                 break;
                              }
                              // The second segment has run out, so the collected entries become
                              // the lookup table and a fresh, all-null cache of four slots is
                              // created for decodeString.
                              encodedStrings = decoded;
                              decodedStrings = new String[4];
                              // The same resolved method and key are used for all three constants;
                              // only the boxed long argument differs (1L, 2L, 3L).
                              Object[] oneArgs = MemberResolver.args(1L);
                              Method oneMethod = MemberResolver.method(-6374486856898614466L, key);
                              BigInteger one;
                              try {
                                 // A null receiver means the resolved method is invoked as static;
                                 // the result is cast to BigInteger, so a different return type
                                 // would raise ClassCastException here.
                                 one = (BigInteger) oneMethod.invoke(null, oneArgs);
                              } catch (InvocationTargetException e) {
                                 // Unwrapping lets the resolved method's own exception, not the
                                 // reflection wrapper, reach the outer catch and rethrow.
                                 throw e.getTargetException();
                              }
                              ONE = one;
                              Object[] twoArgs = MemberResolver.args(2L);
                              Method twoMethod = MemberResolver.method(-6374486856898614466L, key);
                              BigInteger two;
                              try {
                                 two = (BigInteger) twoMethod.invoke(null, twoArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              TWO = two;
                              Object[] threeArgs = MemberResolver.args(3L);
                              Method threeMethod = MemberResolver.method(-6374486856898614466L, key);
                              BigInteger three;
                              try {
                                 three = (BigInteger) threeMethod.invoke(null, threeArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              THREE = three;
                              // Leaves every nested loop; this is the only normal exit from the
                              // initializer's loop.
                              break chunks;
                           }
                           // First-segment entries land here. While data remains, "continue
                           // chunks" restarts the outer loop for the next entry, still with mask
                           // 97.
                           default:
                              decoded[index++] = text;
                              if ((offset += chunk) < length) {
                                 chunk = data.charAt(offset);
                                 continue chunks;
                              }
                              // The first segment is used up. The code switches to the second
                              // segment, whose first entry has the literal length 24, and resets
                              // offset to -1 so that the coming offset++ lands on 0.
                              data = "";
                              length = ""
                                 .length();
                              chunk = '\u0018';
                              offset = -1;
                              break;
                        }
                        // Shared tail for starting the next second-segment entry: mask 29, skip
                        // the length char, cut the entry, and mark pass 0. The break then returns
                        // to the loop that reads mode from pass.
                        seed = 29;
                        offset++;
                        part = data.substring(offset, offset + chunk);
                        pass = 0;
                        break;
                     }
                     // Chars remain, so the next iteration takes the XOR branch for the char at
                     // position.
                     decoding = 0;
                     continue;
                  }
                  int xorBase = mask;
                  char[] target = buffer;
                  int slot = position;
                  while (true) {
                     char[] out = target;
                     int outSlot = slot;
                     int base = xorBase;
                     // The salt depends only on position modulo 7, so the salt pattern repeats
                     // every seven chars no matter which segment or entry is being processed.
                     char ch = target[slot];
                     int salt;
                     // Example: at position 9, 9 % 7 = 2, so salt is 16 and that char is XORed
                     // with (mask ^ 16); positions 4 and 6 both get 38.
                     switch (position % 7) {
                        case 0:
                           salt = 64;
                           break;
                        case 1:
                           salt = 50;
                           break;
                        case 2:
                           salt = 16;
                           break;
                        case 3:
                           salt = 46;
                           break;
                        case 4:
                           salt = 38;
                           break;
                        case 5:
                           salt = 3;
                           break;
                        default:
                           salt = 38;
                           break;
                     }
                     // The char is replaced in place, inside the array that new String(buffer)
                     // later reads. XOR with the same (mask ^ salt) is its own inverse, so running
                     // the step twice restores a char.
                     out[outSlot] = (char) (ch ^ (base ^ salt));
                     position++;
                     // mask is always seed, which is either 97 or 29, so this branch is always
                     // taken: one char is transformed, and control goes back to the done-check.
                     if (mask != 0) {
                        decoding = 1;
                        break;
                     }
                     xorBase = mask;
                     target = buffer;
                     slot = mask;
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         // rethrow throws the original throwable itself; its RuntimeException return type only
         // gives the compiler a throw statement that ends the block.
         throw rethrow(thrown);
      }
   }

   /**
    * Returns a ProbablePrime for bitLength; bitLength is the value every resolved operation acts
    * on and becomes candidate. first is the key for every member lookup and decodeString slot, and
    * its sign steers many branches. diff is the SecureRandom passed to each draw. scale caps the
    * number of rounds, and it must be at least 1 when first > 0 and flowKeys() is non-null.
    * Exceptions thrown by resolved methods propagate unwrapped.
    */
   public static ProbablePrime generateProbablePrime(
      BigInteger bitLength, long first, SecureRandom diff, int scale
   ) throws Throwable {
      // checkKey goes to the first resolved call and rangeKey to every random draw; both are first
      // XORed with fixed constants, so each changes whenever first changes.
      long checkKey = first ^ 0x2ba6687763b0L;
      long rangeKey = first ^ 0x31972d51f0bfL;
      // The result is only ever compared with null. Many branches below go one way when it is null
      // and another way when it is not, and some of them use it directly as a reflective argument
      // array.
      FlowKey[] keys = ProbablePrime.flowKeys();
      try {
         // The first resolved static call receives checkKey, bitLength and a decoded message, and
         // its return value is discarded. Any exception it throws leaves this method before diff
         // is checked, so a problem it reports comes ahead of a null SecureRandom.
         Object[] callArgs = MemberResolver.args(checkKey, bitLength, decodeString(-783012180 - -15770, -783012180 - -1741, (int) first));
         Method target = MemberResolver.method(6226647061716934814L, first);
         try {
            target.invoke(null, callArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // A null SecureRandom is rejected up front, before any draw could use it.
         if (diff == null) {
            throw new IllegalArgumentException(decodeString(-783012180 - -15771, 783012180 - 8705, (int) first));
         }
      } catch (IllegalArgumentException caught) {
         throw passThrough(caught);
      }
      BigInteger number;
      // Pre-checks: depending on scale, a resolved integer from bitLength and a resolved boolean
      // test, this section either returns early or falls through to the rounds with number set to
      // bitLength.
      parityDone: {
         int state;
         parityCheck: {
            int limit;
            sizeCheck: {
               iterationsValid: {
                  IllegalArgumentException failure;
                  try {
                     // state starts as scale and limit as 1. The later "state == limit" test
                     // therefore compares scale with 1 on the skip path, and the resolved integer
                     // with 2 on the normal path.
                     state = scale;
                     limit = 1;
                     // When first <= 0 or flowKeys() is null, the scale check is skipped and
                     // control goes straight to the equality test. For example, scale 1 then
                     // returns early from the no-arg factory.
                     if (first <= 0L || keys == null) {
                        break sizeCheck;
                     }
                     // A scale of at least 1 continues. Example: scale 0 with first = 5 and
                     // non-null keys falls through to the IllegalArgumentException below.
                     if (state >= limit) {
                        break iterationsValid;
                     }
                  } catch (IllegalArgumentException caught) {
                     try {
                        throw passThrough(caught);
                     } catch (IllegalArgumentException again) {
                        failure = again;
                        throw passThrough(failure);
                     }
                  }
                  try {
                     throw new IllegalArgumentException(decodeString(-783012180 - -15768, -783012180 - 10482, (int) first));
                  } catch (IllegalArgumentException caught) {
                     failure = caught;
                  }
                  throw passThrough(failure);
               }
               try {
                  Object[] callArgs = MemberResolver.noArgs();
                  Method target = MemberResolver.method(5899720510732369006L, first);
                  try {
                     // The resolved no-arg method is invoked on bitLength itself, and its Integer
                     // result replaces scale in state.
                     state = (Integer) target.invoke(bitLength, callArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // With null keys, the comparison with 2 is skipped, and the resolved integer
                  // goes directly to the zero test after the boolean check.
                  if (keys == null) {
                     break parityCheck;
                  }
                  // Example: if the resolved integer is 2, state == limit holds and the method
                  // returns right away from the no-arg factory.
                  limit = 2;
               } catch (IllegalArgumentException caught) {
                  throw passThrough(caught);
               }
            }
            try {
               if (state == limit) {
                  Object[] callArgs = MemberResolver.noArgs();
                  Method target = MemberResolver.method(6226524608751460177L, first);
                  try {
                     // This no-arg static factory (6226524608751460177) is also the one used when
                     // the rounds run out; its result is returned as is.
                     return (ProbablePrime) target.invoke(null, callArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
            } catch (IllegalArgumentException caught) {
               throw passThrough(caught);
            }
            try {
               number = bitLength;
               Object[] callArgs = keys;
               // When first > 0 and keys are non-null, the boolean test gets the single argument
               // 0. When first <= 0, the keys array itself is passed as the argument array. When
               // first > 0 and keys are null, the boolean test is skipped.
               if (first > 0L) {
                  if (callArgs == null) {
                     break parityDone;
                  }
                  callArgs = MemberResolver.args(0);
               }
               Method target = MemberResolver.method(5900219030648465165L, first);
               BigInteger receiver = number;
               Object[] passedArgs = callArgs;
               try {
                  // The Boolean result of the resolved test on bitLength becomes state 1 (true) or
                  // 0 (false) for the zero check that follows.
                  state = ((Boolean) target.invoke(receiver, passedArgs)).booleanValue() ? 1 : 0;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (IllegalArgumentException caught) {
               throw passThrough(caught);
            }
         }
         try {
            // A false test returns the factory 6226694555688275583 applied to the value of static
            // field 6226764530599687650; the same factory is used with probe values later.
            if (state == 0) {
               Object[] callArgs = MemberResolver.args(MemberResolver.field(6226764530599687650L, first).get(null));
               Method target = MemberResolver.method(6226694555688275583L, first);
               try {
                  return (ProbablePrime) target.invoke(null, callArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException caught) {
            throw passThrough(caught);
         }
         // Every path that reaches the rounds leaves number equal to bitLength, so candidate below
         // is always bitLength.
         number = bitLength;
      }
      BigInteger candidate = number;
      // adjusted is resolved method 6249749550169151441 applied to bitLength with field
      // 6226351818976750199; it is computed once here and reused in every round.
      Object[] adjustArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first).get(null));
      Method adjustMethod = MemberResolver.method(6249749550169151441L, first);
      BigInteger adjustedResult;
      try {
         adjustedResult = (BigInteger) adjustMethod.invoke(bitLength, adjustArgs);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }
      BigInteger adjusted = adjustedResult;
      // bound uses the same method on bitLength but with field 6226764530599687650; it is passed
      // to each draw as an argument.
      Object[] boundArgs = MemberResolver.args(MemberResolver.field(6226764530599687650L, first).get(null));
      Method boundMethod = MemberResolver.method(6249749550169151441L, first);
      BigInteger boundResult;
      try {
         boundResult = (BigInteger) boundMethod.invoke(bitLength, boundArgs);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }
      BigInteger bound = boundResult;
      Object[] stepArgs = MemberResolver.noArgs();
      Method stepMethod = MemberResolver.method(6226253969933712445L, first);
      int stepResult;
      try {
         // steps is a resolved integer taken from adjusted. It feeds the derivation of exponent
         // and is also the stopping point of the stepping loop in each round.
         stepResult = (Integer) stepMethod.invoke(adjusted, stepArgs);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }
      int steps = stepResult;
      Object[] exponentArgs = MemberResolver.args(steps);
      Method exponentMethod = MemberResolver.method(5899793304989996902L, first);
      BigInteger exponent;
      int round;
      try {
         // exponent is derived from adjusted and steps by a resolved method; round starts at 0
         // only after that call succeeds.
         exponent = (BigInteger) exponentMethod.invoke(adjusted, exponentArgs);
         round = 0;
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }
      InvocationTargetException invokeFailure;
      // One iteration per drawn value; round counts only rounds that passed. The loop is left by a
      // return, by a draw failure, or through the exhausted factory path.
      rounds:
      while (true) {
         Object drawn = null;
         int exhausted;
         if (round < scale) {
            // The draw is a resolved static call given a field value, bound, rangeKey and diff;
            // whatever it returns is later cast to BigInteger.
            Object[] drawArgs = MemberResolver.args(MemberResolver.field(6226764530599687650L, first).get(null), bound, rangeKey, diff);
            Method drawMethod = MemberResolver.method(6249386540853042894L, first);
            try {
               drawn = drawMethod.invoke(null, drawArgs);
            } catch (InvocationTargetException e) {
               // A failure inside the draw ends the rounds loop, and the code after it throws the
               // failure's target exception.
               invokeFailure = e;
               break;
            }
            exhausted = 0;
         } else {
            exhausted = 1;
         }
         while (true) {
            // Rounds are used up (round has reached scale, or keys were null at the end of a
            // round). With first > 0 this returns the no-arg factory. Example: with scale 3, three
            // passed rounds lead here.
            if (exhausted != 0) {
               Object[] callArgs = MemberResolver.noArgs();
               Method target = MemberResolver.method(6226524608751460177L, first);
               try {
                  drawn = (ProbablePrime) target.invoke(null, callArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if (first > 0L) {
                  return (ProbablePrime) drawn;
               }
               exhausted = 0;
               continue;
            }
            BigInteger drawnValue;
            try {
               if (false) {
                  throw (InvocationTargetException) null;
               }
               drawnValue = (BigInteger) drawn;
            } catch (InvocationTargetException e) {
               invokeFailure = e;
               break;
            }
            BigInteger base = drawnValue;
            // probe is resolved method 6226454492787044889 applied to the drawn base with
            // candidate; it is kept, because it may itself be returned.
            Object[] baseArgs = MemberResolver.args(candidate);
            Method baseMethod = MemberResolver.method(6226454492787044889L, first);
            BigInteger probe;
            try {
               probe = (BigInteger) baseMethod.invoke(base, baseArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            BigInteger witness;
            witnessReady: {
               BigInteger power;
               powerReady: {
                  factorCheck: {
                     IllegalArgumentException pending;
                     try {
                        // When first <= 0, the raw probe becomes current with no further work.
                        witness = probe;
                        if (first <= 0L) {
                           break witnessReady;
                        }
                        power = (BigInteger) MemberResolver.field(6226351818976750199L, first).get(null);
                        // With null keys, the comparison is skipped, and witness becomes method
                        // 5899883340758291456 applied to probe with (the field value, candidate).
                        if (keys == null) {
                           break powerReady;
                        }
                        Object[] callArgs = MemberResolver.args(power);
                        Method target = MemberResolver.method(5900004463705614469L, first);
                        BigInteger subject = witness;
                        int comparison;
                        try {
                           // The resolved comparison of probe against the field value returns an
                           // int; only its sign matters below.
                           comparison = (Integer) target.invoke(subject, callArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        // Non-positive: witness is recomputed from the drawn base, exponent and
                        // candidate. Positive: the method returns the factory result for probe,
                        // which ends the run.
                        if (comparison <= 0) {
                           break factorCheck;
                        }
                     } catch (IllegalArgumentException caught) {
                        try {
                           throw passThrough(caught);
                        } catch (IllegalArgumentException again) {
                           pending = again;
                           throw passThrough(pending);
                        }
                     }
                     try {
                        Object[] callArgs = MemberResolver.args(probe);
                        Method target = MemberResolver.method(6226694555688275583L, first);
                        try {
                           return (ProbablePrime) target.invoke(null, callArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                     } catch (IllegalArgumentException caught) {
                        pending = caught;
                     }
                     throw passThrough(pending);
                  }
                  witness = base;
                  power = exponent;
               }
               Object[] callArgs = MemberResolver.args(power, candidate);
               Method target = MemberResolver.method(5899883340758291456L, first);
               BigInteger subject = witness;
               try {
                  witness = (BigInteger) target.invoke(subject, callArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            BigInteger current = witness;
            FlowKey[] roundKeys;
            roundEnd: {
               roundCounted: {
                  roundPassed: {
                     IllegalArgumentException pending;
                     IllegalArgumentException rethrown;
                     roundFailed: {
                        try {
                           roundKeys = keys;
                           // With first < 0, the match tests are skipped and round is not
                           // incremented, so the loop draws again without counting this round.
                           if (first < 0L) {
                              break roundEnd;
                           }
                           // With null keys, the round is not counted, roundKeys stays null, and
                           // the round then goes to the exhausted path.
                           if (roundKeys == null) {
                              break roundCounted;
                           }
                           BigInteger subject = current;
                           Object[] callArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first).get(null));
                           Method target = MemberResolver.method(5900502342946625068L, first);
                           boolean isMatch;
                           try {
                              // If current matches the field value, the round passes right away,
                              // and no stepping is done.
                              isMatch = (Boolean) target.invoke(subject, callArgs);
                           } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                           }
                           if (isMatch) {
                              break roundPassed;
                           }
                        } catch (IllegalArgumentException caught) {
                           try {
                              throw passThrough(caught);
                           } catch (IllegalArgumentException again) {
                              pending = again;
                              break roundFailed;
                           }
                        }
                        int matchFlag;
                        firstMatch: {
                           try {
                              try {
                                 BigInteger subject = current;
                                 Object[] callArgs = MemberResolver.args(adjusted);
                                 Method target = MemberResolver.method(5900502342946625068L, first);
                                 try {
                                    // Second early test: a match against adjusted (with first >=
                                    // 0) also passes the round.
                                    matchFlag = ((Boolean) target.invoke(subject, callArgs)).booleanValue()
                                       ? 1 : 0;
                                 } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                 }
                                 if (keys == null) {
                                    break firstMatch;
                                 }
                              } catch (IllegalArgumentException caught) {
                                 pending = caught;
                                 break roundFailed;
                              }
                              if (matchFlag != 0 && first >= 0L) {
                                 break roundPassed;
                              }
                           } catch (IllegalArgumentException caught) {
                              rethrown = caught;
                              throw passThrough(rethrown);
                           }
                           matchFlag = 0;
                        }
                        // confirmed records whether a later step matched adjusted. previous tracks
                        // the value before the latest advance and is used if stepping ends on the
                        // field value.
                        int confirmed = matchFlag;
                        BigInteger previous = current;
                        int step = 1;
                        // Advances current at most steps - 1 times. Example: with steps 3,
                        // advances happen at step 1 and step 2; at step 3, step < steps fails and
                        // stepping is finished.
                        while (true) {
                           int stepDone;
                           if (step < steps) {
                              BigInteger last = current;
                              Object[] callArgs = MemberResolver.args(MemberResolver.field(6226764530599687650L, first).get(null), candidate);
                              Method target = MemberResolver.method(5899883340758291456L, first);
                              try {
                                 // Each advance applies resolved method 5899883340758291456 to
                                 // current with (field 6226764530599687650's value, candidate),
                                 // replacing current.
                                 current = (BigInteger) target.invoke(last, callArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              stepDone = 0;
                           } else {
                              stepDone = 1;
                           }
                           while (true) {
                              IllegalArgumentException loopFailure;
                              IllegalArgumentException loopRethrown;
                              stepFailed: {
                                 int flag;
                                 FlowKey[] stepKeys;
                                 keysLoaded: {
                                    stepsFinished: {
                                       if (stepDone == 0) {
                                          stepAdvanced: {
                                             BigInteger next;
                                             nextReady: {
                                                matchChecked: {
                                                   IllegalArgumentException checkFailure;
                                                   try {
                                                      BigInteger subject = current;
                                                      Object[] callArgs = MemberResolver.args(adjusted);
                                                      Method target = MemberResolver.method(5900502342946625068L, first);
                                                      try {
                                                         // After each advance, current is compared with
                                                         // adjusted; a match sets confirmed and passes the
                                                         // round.
                                                         flag = ((Boolean) target.invoke(subject,
                                                            callArgs)).booleanValue() ? 1 : 0;
                                                      } catch (InvocationTargetException e) {
                                                         throw e.getTargetException();
                                                      }
                                                      stepKeys = keys;
                                                      // When first <= 0, the remaining tests are skipped,
                                                      // and the adjusted-match flag is carried straight to
                                                      // the pass check.
                                                      if (first <= 0L) {
                                                         break keysLoaded;
                                                      }
                                                      if (stepKeys == null) {
                                                         break stepsFinished;
                                                      }
                                                      if (keys == null) {
                                                         break matchChecked;
                                                      }
                                                   } catch (IllegalArgumentException caught) {
                                                      try {
                                                         throw passThrough(caught);
                                                      } catch (IllegalArgumentException again) {
                                                         checkFailure = again;
                                                         throw passThrough(checkFailure);
                                                      }
                                                   }
                                                   unmatched: {
                                                      try {
                                                         if (flag == 0) {
                                                            break unmatched;
                                                         }
                                                      } catch (IllegalArgumentException caught) {
                                                         checkFailure = caught;
                                                         throw passThrough(checkFailure);
                                                      }
                                                      // confirmed = 1, then stepDone = 1. The finishing
                                                      // path copies confirmed into flag, and the nonzero
                                                      // flag then passes the round.
                                                      confirmed = 1;
                                                      try {
                                                         if (first >= 0L) {
                                                            if (keys != null) {
                                                               stepDone = 1;
                                                               continue;
                                                            }
                                                            FlowKey.update(new int[5]);
                                                         }
                                                      } catch (IllegalArgumentException caught) {
                                                         throw passThrough(caught);
                                                      }
                                                   }
                                                   try {
                                                      if (first >= 0L) {
                                                         next = current;
                                                         if (keys != null) {
                                                            // No match with adjusted: current is tested against
                                                            // field 6226351818976750199's value instead; a hit
                                                            // stops stepping with previous still holding the
                                                            // value before this advance.
                                                            Object[] callArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first)
                                                               .get(null));
                                                            Method target = MemberResolver.method(5900502342946625068L, first);
                                                            BigInteger subject = next;
                                                            try {
                                                               flag = ((Boolean) target.invoke(subject,
                                                                  callArgs)).booleanValue() ? 1 : 0;
                                                               break matchChecked;
                                                            } catch (InvocationTargetException e) {
                                                               throw e.getTargetException();
                                                            }
                                                         }
                                                         break nextReady;
                                                      }
                                                      break stepAdvanced;
                                                   } catch (IllegalArgumentException caught) {
                                                      throw passThrough(caught);
                                                   }
                                                }
                                                // A hit on the field value ends stepping. The
                                                // finishing path rechecks current against the field,
                                                // and the nonzero result then sends previous into
                                                // the final derivation.
                                                if (flag != 0) {
                                                   stepDone = 1;
                                                   continue;
                                                }
                                                next = current;
                                             }
                                             // Neither value matched, so previous catches up with
                                             // current and the step counter moves on; the break
                                             // then returns to the advance at the top.
                                             previous = next;
                                             step++;
                                          }
                                          if (keys == null) {
                                             stepDone = 1;
                                             continue;
                                          }
                                          break;
                                       }
                                       if (first < 0L) {
                                          stepDone = 0;
                                          continue;
                                       }
                                       // Stepping has finished without a hit during stepping, so
                                       // flag takes confirmed (0 on this path) before the field
                                       // recheck.
                                       flag = confirmed;
                                    }
                                    try {
                                       stepKeys = keys;
                                    } catch (IllegalArgumentException caught) {
                                       loopFailure = caught;
                                       break stepFailed;
                                    }
                                 }
                                 IllegalArgumentException stateFailure;
                                 keysRefreshed: {
                                    rechecked: {
                                       try {
                                          if (first <= 0L) {
                                             break keysRefreshed;
                                          }
                                          if (stepKeys == null) {
                                             break rechecked;
                                          }
                                          // A nonzero flag here means current matched adjusted, so
                                          // the round is counted.
                                          if (flag != 0) {
                                             break roundPassed;
                                          }
                                       } catch (IllegalArgumentException caught) {
                                          loopFailure = caught;
                                          break stepFailed;
                                       }
                                       // Recomputes flag as "current equals the field value",
                                       // which decides below whether to advance once more or use
                                       // previous as it stands.
                                       try {
                                          BigInteger subject = current;
                                          Object[] callArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first).get(null));
                                          Method target = MemberResolver.method(5900502342946625068L, first);
                                          try {
                                             flag = ((Boolean) target.invoke(subject, callArgs))
                                                .booleanValue() ? 1 : 0;
                                          } catch (InvocationTargetException e) {
                                             throw e.getTargetException();
                                          }
                                       } catch (IllegalArgumentException caught) {
                                          loopRethrown = caught;
                                          throw passThrough(loopRethrown);
                                       }
                                    }
                                    try {
                                       stepKeys = keys;
                                    } catch (IllegalArgumentException caught) {
                                       stateFailure = caught;
                                       throw passThrough(stateFailure);
                                    }
                                 }
                                 Object outcome;
                                 InvocationTargetException outcomeFailure;
                                 outcomeReady: {
                                    signChecked: {
                                       reduced: {
                                          squaredChecked: {
                                             try {
                                                if (stepKeys == null) {
                                                   break reduced;
                                                }
                                                // When current already equals the field value, the
                                                // extra advance is skipped, and previous, the value
                                                // before it, is used.
                                                if (flag != 0) {
                                                   break squaredChecked;
                                                }
                                             } catch (IllegalArgumentException caught) {
                                                stateFailure = caught;
                                                throw passThrough(stateFailure);
                                             }
                                             // One more advance from current. previous moves to
                                             // the new value only when that value does not equal
                                             // the field value; otherwise previous stays at the
                                             // pre-advance current.
                                             previous = current;
                                             BigInteger subject = current;
                                             Object[] callArgs = MemberResolver.args(MemberResolver.field(6226764530599687650L, first).get(null),
                                                candidate);
                                             Method target = MemberResolver.method(5899883340758291456L, first);
                                             BigInteger stepped;
                                             try {
                                                stepped = (BigInteger) target.invoke(subject, callArgs);
                                             } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                             }
                                             try {
                                                Object[] checkArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first)
                                                   .get(null));
                                                Method checkMethod = MemberResolver.method(5900502342946625068L, first);
                                                try {
                                                   flag = ((Boolean) checkMethod.invoke(stepped,
                                                      checkArgs)).booleanValue() ? 1 : 0;
                                                } catch (InvocationTargetException e) {
                                                   throw e.getTargetException();
                                                }
                                                if (keys == null) {
                                                   break reduced;
                                                }
                                                if (flag == 0) {
                                                   previous = stepped;
                                                }
                                             } catch (IllegalArgumentException caught) {
                                                throw passThrough(caught);
                                             }
                                          }
                                          // lowered is method 6249749550169151441 on previous with
                                          // the field value, the same method that produced
                                          // adjusted from bitLength; probe is then method
                                          // 6226454492787044889 of lowered with candidate.
                                          BigInteger source = previous;
                                          Object[] callArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first).get(null));
                                          Method target = MemberResolver.method(6249749550169151441L, first);
                                          Object lowered;
                                          try {
                                             lowered = target.invoke(source, callArgs);
                                          } catch (InvocationTargetException e) {
                                             throw e.getTargetException();
                                          }
                                          Object[] probeArgs = MemberResolver.args(candidate);
                                          Method probeMethod = MemberResolver.method(6226454492787044889L, first);
                                          try {
                                             probe = (BigInteger) probeMethod.invoke(lowered, probeArgs);
                                          } catch (InvocationTargetException e) {
                                             throw e.getTargetException();
                                          }
                                          try {
                                             outcome = probe;
                                             if (first < 0L) {
                                                break outcomeReady;
                                             }
                                             if (keys == null) {
                                                break signChecked;
                                             }
                                             Object[] signArgs = MemberResolver.args(MemberResolver.field(6226351818976750199L, first).get(null));
                                             Method signMethod = MemberResolver.method(5900004463705614469L, first);
                                             Object probed = outcome;
                                             try {
                                                // Sign of probe compared with the field value; a
                                                // non-positive result selects the no-arg factory
                                                // 6226428225270367128, and a positive one returns
                                                // the factory result for probe.
                                                flag = (Integer) signMethod.invoke(probed, signArgs);
                                             } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                             }
                                          } catch (IllegalArgumentException caught) {
                                             throw passThrough(caught);
                                          }
                                       }
                                       if (flag <= 0) {
                                          Object[] callArgs = MemberResolver.noArgs();
                                          Method target = MemberResolver.method(6226428225270367128L, first);
                                          try {
                                             // This is the only place factory 6226428225270367128
                                             // is used; it takes no arguments and its result is
                                             // returned unchanged.
                                             return (ProbablePrime) target.invoke(null, callArgs);
                                          } catch (InvocationTargetException e) {
                                             throw e.getTargetException();
                                          }
                                       }
                                       outcome = probe;
                                    }
                                    Object[] callArgs = MemberResolver.args(outcome);
                                    Method target = MemberResolver.method(6226694555688275583L, first);
                                    try {
                                       // Factory 6226694555688275583 is the same one used for the
                                       // early exits on a false boolean test and on a positive
                                       // comparison; here it receives the final probe.
                                       outcome = target.invoke(null, callArgs);
                                    } catch (InvocationTargetException e) {
                                       outcomeFailure = e;
                                       throw outcomeFailure.getTargetException();
                                    }
                                 }
                                 try {
                                    if (false) {
                                       throw (InvocationTargetException) null;
                                    }
                                    return (ProbablePrime) outcome;
                                 } catch (InvocationTargetException e) {
                                    outcomeFailure = e;
                                 }
                                 throw outcomeFailure.getTargetException();
                              }
                              try {
                                 // Both throws pass the same caught instance, so the
                                 // IllegalArgumentException raised in the stepping checks
                                 // propagates unchanged.
                                 throw passThrough(loopFailure);
                              } catch (IllegalArgumentException caught) {
                                 loopRethrown = caught;
                              }
                              throw passThrough(loopRethrown);
                           }
                        }
                     }
                     try {
                        // Same pass-through pattern for an IllegalArgumentException raised during
                        // the early match tests of this round.
                        throw passThrough(pending);
                     } catch (IllegalArgumentException caught) {
                        rethrown = caught;
                     }
                     throw passThrough(rethrown);
                  }
                  // Only rounds that passed increment round, and they then go on to the next draw
                  // when keys are non-null.
                  round++;
               }
               roundKeys = keys;
            }
            // Non-null keys start the next draw. Null keys leave this loop with exhausted = 1,
            // which leads to the no-arg factory.
            if (roundKeys != null) {
               continue rounds;
            }
            exhausted = 1;
         }
         break;
      }
      // Reached only after a draw failure breaks the rounds loop; the wrapped cause is thrown as
      // is.
      throw invokeFailure.getTargetException();
   }

   /**
    * Rejects bit with an IllegalArgumentException whose message is index followed by a decoded
    * suffix. The checks: bit must be non-null when r > 0 and keys are non-null, a first resolved
    * integer of bit must be at least 1, and, on the full path, a second resolved integer must be
    * at least 2. Returns normally otherwise.
    */
   private static void validateArgument(long r, BigInteger bit, String index) throws Throwable {
      FlowKey[] keys = ProbablePrime.flowKeys();
      IllegalArgumentException failure;
      rejected: {
         IllegalArgumentException pending;
         IllegalArgumentException rethrown;
         failed: {
            BigInteger value;
            Object[] callArgs;
            keysChecked: {
               try {
                  value = bit;
                  callArgs = keys;
                  // When r <= 0, the null check and the args reset are skipped, so the keys array
                  // itself becomes the argument array of the first measurement.
                  if (r <= 0L) {
                     break keysChecked;
                  }
                  if (callArgs != null) {
                     // A null bit is rejected before any reflective call, but only when r > 0 and
                     // keys are non-null.
                     if (value == null) {
                        break rejected;
                     }
                     value = bit;
                  }
               } catch (IllegalArgumentException caught) {
                  throw passThrough(caught);
               }
               try {
                  // For every r > 0 the first measurement is made with no arguments, whether or
                  // not keys are null.
                  callArgs = MemberResolver.noArgs();
               } catch (IllegalArgumentException caught) {
                  pending = caught;
                  break failed;
               }
            }
            int measured;
            int minimum;
            lengthChecked: {
               try {
                  Method target = MemberResolver.method(3822563914217522504L, r);
                  BigInteger receiver = value;
                  Object[] passedArgs = callArgs;
                  try {
                     // measured is the Integer result of resolved method 3822563914217522504 on
                     // value. A null value on the paths without the null check reaches this
                     // invoke.
                     measured = (Integer) target.invoke(receiver, passedArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  minimum = 1;
                  // When r < 0 or keys are null, only the first measurement is checked, and it is
                  // checked against the minimum of 1.
                  if (r < 0L || keys == null) {
                     break lengthChecked;
                  }
                  // Example: a first measurement of 0 fails the minimum of 1 and goes straight to
                  // the rejection message.
                  if (measured < minimum) {
                     break rejected;
                  }
               } catch (IllegalArgumentException caught) {
                  pending = caught;
                  break failed;
               }
               try {
                  Object[] sizeArgs = MemberResolver.noArgs();
                  Method target = MemberResolver.method(3625449572706197470L, r);
                  try {
                     // Second measurement, from resolved method 3625449572706197470 on bit, with
                     // the minimum raised to 2. Example: a value of 1 is rejected even though it
                     // passed the first check.
                     measured = (Integer) target.invoke(bit, sizeArgs);
                     minimum = 2;
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (IllegalArgumentException caught) {
                  rethrown = caught;
                  throw passThrough(rethrown);
               }
            }
            try {
               // The one normal exit: the last measurement taken is at least its minimum.
               if (measured < minimum) {
                  break rejected;
               }
               return;
            } catch (IllegalArgumentException caught) {
               failure = caught;
               throw passThrough(failure);
            }
         }
         try {
            throw passThrough(pending);
         } catch (IllegalArgumentException caught) {
            rethrown = caught;
         }
         throw passThrough(rethrown);
      }
      try {
         // The message is index followed by a decoded suffix. The leading "" makes this string
         // concatenation, so a null index shows up as "null" rather than failing.
         throw new IllegalArgumentException("" + index
            + decodeString(-1188935970 - -(char) -14057, 1188804900 + (char) -7258, (int) r));
      } catch (IllegalArgumentException caught) {
         failure = caught;
      }
      throw passThrough(failure);
   }

   /**
    * An identity function. "throw passThrough(e)" behaves exactly like "throw e", so every nested
    * catch-and-throw pair in this class propagates the original exception instance.
    */
   private static IllegalArgumentException passThrough(IllegalArgumentException e) {
      return e;
   }

   // Decodes the table entry selected by id and key once and caches it.
   private static String decodeString(int id, int seed, int key) {
      // The slot comes from XORing id, key and 0x3ec1 and keeping the low 16 bits. It must land in
      // 0 to 3 to index the four-entry tables. Example: when id ^ key equals 0x3ec2, the slot is
      // 0x3ec2 ^ 0x3ec1 = 3.
      int slot = (id ^ key ^ 0x3ec1) & '\uffff';
      // The work below runs only on the first request for a slot; later calls with the same slot
      // return the cached String directly.
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         // The low byte of the entry's first char selects a base value. Cases 0 to 254 are listed,
         // so the default applies only to 255.
         switch (chars[0] & 255) {
            case 0:
               shift = 196;
               break;
            case 1:
               shift = 109;
               break;
            case 2:
               shift = 34;
               break;
            case 3:
               shift = 247;
               break;
            case 4:
               shift = 171;
               break;
            case 5:
               shift = 192;
               break;
            case 6:
               shift = 236;
               break;
            case 7:
               shift = 98;
               break;
            case 8:
               shift = 1;
               break;
            case 9:
               shift = 85;
               break;
            case 10:
               shift = 90;
               break;
            case 11:
               shift = 19;
               break;
            case 12:
               shift = 252;
               break;
            case 13:
               shift = 76;
               break;
            case 14:
               shift = 62;
               break;
            case 15:
               shift = 194;
               break;
            case 16:
               shift = 93;
               break;
            case 17:
               shift = 40;
               break;
            case 18:
               shift = 46;
               break;
            case 19:
               shift = 67;
               break;
            case 20:
               shift = 36;
               break;
            case 21:
               shift = 121;
               break;
            case 22:
               shift = 65;
               break;
            case 23:
               shift = 193;
               break;
            case 24:
               shift = 14;
               break;
            case 25:
               shift = 23;
               break;
            case 26:
               shift = 158;
               break;
            case 27:
               shift = 96;
               break;
            case 28:
               shift = 179;
               break;
            case 29:
               shift = 146;
               break;
            case 30:
               shift = 246;
               break;
            case 31:
               shift = 55;
               break;
            case 32:
               shift = 52;
               break;
            case 33:
               shift = 188;
               break;
            case 34:
               shift = 242;
               break;
            case 35:
               shift = 63;
               break;
            case 36:
               shift = 253;
               break;
            case 37:
               shift = 11;
               break;
            case 38:
               shift = 110;
               break;
            case 39:
               shift = 233;
               break;
            case 40:
               shift = 107;
               break;
            case 41:
               shift = 239;
               break;
            case 42:
               shift = 74;
               break;
            case 43:
               shift = 201;
               break;
            case 44:
               shift = 16;
               break;
            case 45:
               shift = 232;
               break;
            case 46:
               shift = 163;
               break;
            case 47:
               shift = 210;
               break;
            case 48:
               shift = 31;
               break;
            case 49:
               shift = 151;
               break;
            case 50:
               shift = 122;
               break;
            case 51:
               shift = 3;
               break;
            case 52:
               shift = 166;
               break;
            case 53:
               shift = 57;
               break;
            case 54:
               shift = 130;
               break;
            case 55:
               shift = 38;
               break;
            case 56:
               shift = 42;
               break;
            case 57:
               shift = 200;
               break;
            case 58:
               shift = 60;
               break;
            case 59:
               shift = 221;
               break;
            case 60:
               shift = 145;
               break;
            case 61:
               shift = 219;
               break;
            case 62:
               shift = 149;
               break;
            case 63:
               shift = 254;
               break;
            case 64:
               shift = 100;
               break;
            case 65:
               shift = 133;
               break;
            case 66:
               shift = 220;
               break;
            case 67:
               shift = 17;
               break;
            case 68:
               shift = 105;
               break;
            case 69:
               shift = 155;
               break;
            case 70:
               shift = 83;
               break;
            case 71:
               shift = 111;
               break;
            case 72:
               shift = 89;
               break;
            case 73:
               shift = 164;
               break;
            case 74:
               shift = 234;
               break;
            case 75:
               shift = 72;
               break;
            case 76:
               shift = 73;
               break;
            case 77:
               shift = 209;
               break;
            case 78:
               shift = 118;
               break;
            case 79:
               shift = 94;
               break;
            case 80:
               shift = 49;
               break;
            case 81:
               shift = 167;
               break;
            case 82:
               shift = 123;
               break;
            case 83:
               shift = 81;
               break;
            case 84:
               shift = 207;
               break;
            case 85:
               shift = 197;
               break;
            case 86:
               shift = 237;
               break;
            case 87:
               shift = 45;
               break;
            case 88:
               shift = 26;
               break;
            case 89:
               shift = 206;
               break;
            case 90:
               shift = 87;
               break;
            case 91:
               shift = 75;
               break;
            case 92:
               shift = 165;
               break;
            case 93:
               shift = 255;
               break;
            case 94:
               shift = 241;
               break;
            case 95:
               shift = 124;
               break;
            case 96:
               shift = 141;
               break;
            case 97:
               shift = 64;
               break;
            case 98:
               shift = 79;
               break;
            case 99:
               shift = 249;
               break;
            case 100:
               shift = 68;
               break;
            case 101:
               shift = 218;
               break;
            case 102:
               shift = 99;
               break;
            case 103:
               shift = 135;
               break;
            case 104:
               shift = 80;
               break;
            case 105:
               shift = 187;
               break;
            case 106:
               shift = 32;
               break;
            case 107:
               shift = 191;
               break;
            case 108:
               shift = 214;
               break;
            case 109:
               shift = 235;
               break;
            case 110:
               shift = 169;
               break;
            case 111:
               shift = 126;
               break;
            case 112:
               shift = 69;
               break;
            case 113:
               shift = 186;
               break;
            case 114:
               shift = 101;
               break;
            case 115:
               shift = 217;
               break;
            case 116:
               shift = 21;
               break;
            case 117:
               shift = 240;
               break;
            case 118:
               shift = 114;
               break;
            case 119:
               shift = 131;
               break;
            case 120:
               shift = 172;
               break;
            case 121:
               shift = 136;
               break;
            case 122:
               shift = 28;
               break;
            case 123:
               shift = 198;
               break;
            case 124:
               shift = 103;
               break;
            case 125:
               shift = 4;
               break;
            case 126:
               shift = 6;
               break;
            case 127:
               shift = 156;
               break;
            case 128:
               shift = 2;
               break;
            case 129:
               shift = 30;
               break;
            case 130:
               shift = 112;
               break;
            case 131:
               shift = 35;
               break;
            case 132:
               shift = 41;
               break;
            case 133:
               shift = 204;
               break;
            case 134:
               shift = 208;
               break;
            case 135:
               shift = 66;
               break;
            case 136:
               shift = 137;
               break;
            case 137:
               shift = 161;
               break;
            case 138:
               shift = 173;
               break;
            case 139:
               shift = 150;
               break;
            case 140:
               shift = 190;
               break;
            case 141:
               shift = 138;
               break;
            case 142:
               shift = 244;
               break;
            case 143:
               shift = 175;
               break;
            case 144:
               shift = 203;
               break;
            case 145:
               shift = 104;
               break;
            case 146:
               shift = 139;
               break;
            case 147:
               shift = 168;
               break;
            case 148:
               shift = 0;
               break;
            case 149:
               shift = 8;
               break;
            case 150:
               shift = 115;
               break;
            case 151:
               shift = 245;
               break;
            case 152:
               shift = 84;
               break;
            case 153:
               shift = 48;
               break;
            case 154:
               shift = 20;
               break;
            case 155:
               shift = 153;
               break;
            case 156:
               shift = 128;
               break;
            case 157:
               shift = 95;
               break;
            case 158:
               shift = 77;
               break;
            case 159:
               shift = 202;
               break;
            case 160:
               shift = 25;
               break;
            case 161:
               shift = 157;
               break;
            case 162:
               shift = 97;
               break;
            case 163:
               shift = 248;
               break;
            case 164:
               shift = 211;
               break;
            case 165:
               shift = 54;
               break;
            case 166:
               shift = 39;
               break;
            case 167:
               shift = 116;
               break;
            case 168:
               shift = 154;
               break;
            case 169:
               shift = 58;
               break;
            case 170:
               shift = 223;
               break;
            case 171:
               shift = 180;
               break;
            case 172:
               shift = 108;
               break;
            case 173:
               shift = 181;
               break;
            case 174:
               shift = 178;
               break;
            case 175:
               shift = 53;
               break;
            case 176:
               shift = 147;
               break;
            case 177:
               shift = 212;
               break;
            case 178:
               shift = 229;
               break;
            case 179:
               shift = 5;
               break;
            case 180:
               shift = 222;
               break;
            case 181:
               shift = 59;
               break;
            case 182:
               shift = 43;
               break;
            case 183:
               shift = 102;
               break;
            case 184:
               shift = 216;
               break;
            case 185:
               shift = 7;
               break;
            case 186:
               shift = 215;
               break;
            case 187:
               shift = 125;
               break;
            case 188:
               shift = 144;
               break;
            case 189:
               shift = 15;
               break;
            case 190:
               shift = 231;
               break;
            case 191:
               shift = 13;
               break;
            case 192:
               shift = 152;
               break;
            case 193:
               shift = 18;
               break;
            case 194:
               shift = 12;
               break;
            case 195:
               shift = 9;
               break;
            case 196:
               shift = 243;
               break;
            case 197:
               shift = 142;
               break;
            case 198:
               shift = 224;
               break;
            case 199:
               shift = 230;
               break;
            case 200:
               shift = 134;
               break;
            case 201:
               shift = 120;
               break;
            case 202:
               shift = 225;
               break;
            case 203:
               shift = 33;
               break;
            case 204:
               shift = 91;
               break;
            case 205:
               shift = 27;
               break;
            case 206:
               shift = 70;
               break;
            case 207:
               shift = 129;
               break;
            case 208:
               shift = 44;
               break;
            case 209:
               shift = 228;
               break;
            case 210:
               shift = 195;
               break;
            case 211:
               shift = 50;
               break;
            case 212:
               shift = 71;
               break;
            case 213:
               shift = 140;
               break;
            case 214:
               shift = 251;
               break;
            case 215:
               shift = 10;
               break;
            case 216:
               shift = 160;
               break;
            case 217:
               shift = 82;
               break;
            case 218:
               shift = 24;
               break;
            case 219:
               shift = 119;
               break;
            case 220:
               shift = 177;
               break;
            case 221:
               shift = 185;
               break;
            case 222:
               shift = 170;
               break;
            case 223:
               shift = 182;
               break;
            case 224:
               shift = 132;
               break;
            case 225:
               shift = 189;
               break;
            case 226:
               shift = 250;
               break;
            case 227:
               shift = 184;
               break;
            case 228:
               shift = 86;
               break;
            case 229:
               shift = 106;
               break;
            case 230:
               shift = 51;
               break;
            case 231:
               shift = 227;
               break;
            case 232:
               shift = 113;
               break;
            case 233:
               shift = 37;
               break;
            case 234:
               shift = 61;
               break;
            case 235:
               shift = 174;
               break;
            case 236:
               shift = 22;
               break;
            case 237:
               shift = 162;
               break;
            case 238:
               shift = 29;
               break;
            case 239:
               shift = 117;
               break;
            case 240:
               shift = 47;
               break;
            case 241:
               shift = 205;
               break;
            case 242:
               shift = 199;
               break;
            case 243:
               shift = 183;
               break;
            case 244:
               shift = 88;
               break;
            case 245:
               shift = 238;
               break;
            case 246:
               shift = 127;
               break;
            case 247:
               shift = 78;
               break;
            case 248:
               shift = 159;
               break;
            case 249:
               shift = 143;
               break;
            case 250:
               shift = 226;
               break;
            case 251:
               shift = 148;
               break;
            case 252:
               shift = 92;
               break;
            case 253:
               shift = 176;
               break;
            case 254:
               shift = 56;
               break;
            default:
               shift = 213;
         }

         int base = shift;
         // Only seed and key feed the two running keys; id affects just which slot is read.
         int mixed = seed ^ key;
         // Low byte minus base, wrapped into 0 to 255. Example: a low byte of 52 with base 100
         // gives -48, and adding 256 gives 208.
         int evenKey = (mixed & 255) - base;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // Same wrap for the second byte of mixed; the bits above 16 are discarded before the
         // shift.
         int oddKey = ((mixed & '\uffff') >>> 8) - base;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate running keys, and position 0 (whose byte chose
         // base) is also transformed. Each key is rotated left by 5 within 8 bits and mixed with
         // the char just produced. Example: 129 rotates to 48 (0x81 to 0x30) before the XOR.
         for (int pos = 0; pos < chars.length; pos++) {
            if (pos % 2 == 0) {
               chars[pos] = (char)(chars[pos] ^ evenKey);
               evenKey = ((evenKey << 5 | evenKey >>> 3) ^ chars[pos]) & 255;
            } else {
               chars[pos] = (char)(chars[pos] ^ oddKey);
               oddKey = ((oddKey << 5 | oddKey >>> 3) ^ chars[pos]) & 255;
            }
         }

         // Stored interned in the cache, so repeated lookups for the same slot return the same
         // instance.
         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because of erasure, the cast to T performs no check at runtime, so a checked throwable
      // leaves without being declared. The RuntimeException return type lets callers write "throw
      // rethrow(x)", which the compiler treats as ending the block.
      throw (T) thrown;
   }
}
