/*
 * BLAKE2b hashing with optional tree settings. The constructor reads the digest length and the
 * tree position from a parameters object, builds a HashState and loads its chaining value. Input
 * is absorbed into a 128-byte buffer, and full blocks are compressed only once more input follows
 * them. The finishing step then pads the buffered tail, sets the final flags and compresses it.
 * digest copies the first digest-length bytes of the chain into a new array, and allMatch instead
 * tests those bytes with a predicate. Nearly every field access and helper call goes through
 * MemberLookup with a numeric id and a per-method long key, and each method receives that key
 * either whole or split into a char, a short and an int.
 */
package com.jetbrains.codeWithMe.crypto;

import com.jetbrains.codeWithMe.model.MemberLookup;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * BLAKE2b hashing. The hash state, the parameters and the helper calls are reached through
 * {@link MemberLookup} with per-method keys.
 */
final class Blake2bDigest {

  /**
   * Per-instance hash state that lives from construction through the final block. The methods
   * below reach a HashState through keyed field lookups and use its chain, counter, flags, work
   * and message vectors, block buffer, fill position, digest length and last-node flag.
   */
  private HashState state;
  private final HashEngine engine;
  /**
   * Static, so every instance of this class shares this one 128-byte array.
   */
  private static final byte[] buffer = new byte[128];// BLAKE2 fixed block size
  /**
   * Pieces split out of the packed text by the static block, one per slot; decryptString turns a
   * piece into readable text the first time it is asked for.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings: a null slot means that piece has not been processed
   * yet, and decryptString fills each slot once and then keeps returning it.
   */
  private static final String[] decryptedStrings;

  static {
    // Room for two pieces, the same size as the decryptedStrings cache, and count indexes the next
    // free slot.
    String[] strings = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; each later chunk length is read from the packed char that follows
    // the previous chunk.
    char chunkLength = '\u001d';
    // Starts at -1 because the loop increments position before each chunk, which also skips the
    // length char read at the end of the previous pass.
    int position = -1;
    while (true) {
      position++;
      // Copies the current chunk so it can be transformed in place; the substring bounds require
      // packed to hold chunkLength chars after position.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The XOR mask cycles through seven values by index % 7, so char 7 of a chunk uses the
        // same mask as char 0.
        switch (index % 7) {
          case 0: mask = 14; break;
          case 1: mask = 101; break;
          case 2: mask = 75; break;
          case 3: mask = 55; break;
          case 4: mask = 117; break;
          case 5: mask = 122; break;
          default: mask = 118; break;
        }
        // Each char is XORed with 65 ^ mask rather than with mask alone.
        chars[index] = (char) (chars[index] ^ (65 ^ mask));
        index++;
      } while (index < chars.length);
      // Interned, so equal pieces resolve to one shared String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if chars remain, the char at the new position gives the next chunk
      // length. Example: a first chunk of 29 chars ends at index 28, index 29 holds the next
      // length L, and the next chunk spans indexes 30 to 29 + L.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      break;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[2];
  }

  /**
   * Prepares the state in a fixed order. The digest length comes first, because HashState is built
   * from it. The tree settings come next and may set the last-node flag on that state. The
   * chaining value is loaded last by loadState. Each derived key is the base key XOR its own
   * constant, so every callee gets a distinct key.
   */
  Blake2bDigest() {
    try {
      long key = 107943665870711L;
      long digestLengthKey = key ^ 0x239d3e2f5f7dL;
      long stateKey = key ^ 0x443ea5992bc1L;
      // Splits stateKey into its top 16 bits, the next 16 bits and the low 32 bits. Callees
      // rebuild the long as (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>>
      // 32. Example: 0x0001_0002_00000003 splits into 1, 2 and 3 and rebuilds to the same value.
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMiddle = (int) (stateKey << 16 >>> 48);
      int stateKeyLow = (int) (stateKey << 32 >>> 32);
      long depthKey = key ^ 0x9bab3cca6e5L;
      long nodeDepthKey = key ^ 0x4deaac3bd160L;
      long nodeOffsetKey = key ^ 0x1177891e3b44L;
      long fanoutKey = key ^ 0x787ed4a745a5L;
      long loadKey = key ^ 0x40edafb9351cL;
      // Same three-way split for the key that loadState reassembles from its char, short and int
      // parameters.
      int loadKeyHigh = (int) (loadKey >>> 48);
      int loadKeyMiddle = (int) (loadKey << 16 >>> 48);
      int loadKeyLow = (int) (loadKey << 32 >>> 32);
      // Assigned before the keyed lookups, so the final field is set on the normal path.
      engine = new HashEngine();
      // Reads the parameters object and calls its digest-length getter through a keyed method; the
      // result later sizes both the state and the output array.
      Object parameters = MemberLookup.field(2591477532347664724L, key).get(this);
      Object[] arguments = MemberLookup.arguments(digestLengthKey);
      Method method = MemberLookup.method(2590635706980381791L, key);
      int digestLength;
      try {
        digestLength = (Integer) method.invoke(parameters, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper, so the getter's own exception reaches the outer catch
        // and is rethrown from there unchecked.
        throw e.getTargetException();
      }
      // The state receives the digest length plus stateKey split into char, short and int.
      HashState hashState = new HashState((char) stateKeyHigh, digestLength, (short) stateKeyMiddle, stateKeyLow);
      // Stored before any later step, since the tree branch and loadState read the state back
      // through the same lookup id.
      MemberLookup.field(2591436494724412111L, key).set(this, hashState);
      parameters = MemberLookup.field(2591477532347664724L, key).get(this);
      arguments = MemberLookup.arguments(depthKey);
      method = MemberLookup.method(2590579980319232525L, key);
      int depth;
      try {
        depth = (Integer) method.invoke(parameters, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A depth above 1 selects tree hashing, where the node's position decides whether it is
      // flagged as the last node. With a depth of 0 or 1 the flag stays as HashState set it.
      if (depth > 1) {
        parameters = MemberLookup.field(2591477532347664724L, key).get(this);
        arguments = MemberLookup.arguments(nodeDepthKey);
        method = MemberLookup.method(2590258285108761810L, key);
        int nodeDepth;
        try {
          nodeDepth = (Integer) method.invoke(parameters, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        parameters = MemberLookup.field(2591477532347664724L, key).get(this);
        arguments = MemberLookup.arguments(nodeOffsetKey);
        method = MemberLookup.method(2590171623413302724L, key);
        long nodeOffset;
        try {
          nodeOffset = (Long) method.invoke(parameters, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Depth is read again through the same getter rather than reusing the value from above.
        parameters = MemberLookup.field(2591477532347664724L, key).get(this);
        arguments = MemberLookup.arguments(depthKey);
        method = MemberLookup.method(2590579980319232525L, key);
        try {
          depth = (Integer) method.invoke(parameters, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Example: depth 3 with node depth 2 takes this branch, because 2 == 3 - 1.
        if (nodeDepth == depth - 1) {
          // the root level holds the last node
          Object currentState = MemberLookup.field(2591436494724412111L, key).get(this);
          MemberLookup.field(2590943331952795731L, key).setBoolean(currentState, true);
          // The message is built only when assertions are enabled and the offset is not zero.
          assert nodeOffset == 0L : decryptString(1747163100 + 20222, -1747163100 - 19827, (int) key);
        } else {
          parameters = MemberLookup.field(2591477532347664724L, key).get(this);
          arguments = MemberLookup.arguments(fanoutKey);
          method = MemberLookup.method(2590312953905878573L, key);
          int fanout;
          try {
            fanout = (Integer) method.invoke(parameters, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Below the top level, only the node at offset fanout - 1 is flagged. With fanout 4,
          // offset 3 is flagged and offsets 0 to 2 are not.
          if (nodeOffset == fanout - 1) {
            Object currentState = MemberLookup.field(2591436494724412111L, key).get(this);
            MemberLookup.field(2590943331952795731L, key).setBoolean(currentState, true);
          }
        }
      }
      // loadState takes the split key in char, short, int order, matching its parameter list.
      arguments = MemberLookup.arguments((char) loadKeyHigh, (short) loadKeyMiddle, loadKeyLow);
      method = MemberLookup.method(2589925750562877017L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // sneakyThrow throws in every case. Writing throw here lets the compiler see that the catch
      // block cannot complete normally, which keeps the final field engine definitely assigned.
      throw sneakyThrow(t);
    }
  }

  /** Copies the initial chaining value from the parameters into the state. */
  private void loadState(char keyHigh, short keyMiddle, int keyLow) {
    try {
      // keyMiddle is a short, so a negative value sign-extends when widened; << 48 >>> 16 keeps
      // only its 16 bits. Example: a keyMiddle of -1 contributes 0x0000FFFF00000000.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long chainKey = key ^ 0x48ac31486b71L;
      Object parameters = MemberLookup.field(1651281714506644552L, key).get(this);
      Object[] arguments = MemberLookup.arguments(chainKey);
      Method method = MemberLookup.method(1650871759387925433L, key);
      long[] initialChain;
      try {
        // Reads the initial chaining value from the parameters object.
        initialChain = (long[]) method.invoke(parameters, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object hashState = MemberLookup.field(1651379803782186963L, key).get(this);
      // The arguments follow a (source, sourceOffset, target, targetOffset, count) shape, moving 8
      // longs into the state's chain array. The source must therefore hold at least 8 words.
      arguments = MemberLookup.arguments(initialChain, 0,
          (long[]) MemberLookup.field(1650982915614746349L, key).get(hashState), 0, 8);
      method = MemberLookup.method(1612213174998561664L, key);
      try {
        // A null receiver means the keyed method is static.
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Absorbs length bytes of input starting at offset. A full block is compressed only when more
   * input comes after it, so the final data block stays buffered for the finishing step to flag as
   * last. The two-word counter is raised by 128 before each compression, so the counter folded
   * into a block includes that block.
   */
  private void update(byte[] input, int offset, long key, int length) {
    try {
      long compressKey = key ^ 0x713683f8f2c5L;
      // Null input is rejected before any state changes. A zero or negative length returns on the
      // first loop pass with nothing changed.
      if (input == null) {
        throw new IllegalArgumentException(decryptString(1656200520 + (char) -29463, -1656200520 - 32103, (int) key));
      }
      Object hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
      // The counter and block buffer are fetched once; both are arrays, so writes through these
      // locals change the state itself.
      long[] counter = (long[]) MemberLookup.field(-1216029785299182805L, key).get(hashState);
      hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
      byte[] blockBuffer = (byte[]) MemberLookup.field(-1216097435786738492L, key).get(hashState);
      Object[] arguments;
      Method method;
      while (true) {
        if (length <= 0) {
          return;
        }
        hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
        // Despite its name, space first holds the buffer fill position; only further down does it
        // become the free room.
        int space = MemberLookup.field(-1216464062599586041L, key).getInt(hashState);
        // The block handling below runs only for a non-negative key; otherwise the loop goes
        // straight to the copy step.
        if (key >= 0L) {
          // With an empty buffer, whole blocks can be compressed straight from input, skipping a
          // copy.
          if (space == 0) {
            // whole blocks bypass the buffer as long as more input follows them
            while (length > 128) {
              counter[0] += 128L;
              long high = counter[1];
              long carry = 0L;
              if (counter[0] < 0L) {
                hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
                if (MemberLookup.field(-1216464062599586041L, key).getInt(hashState) > -counter[0]) {
                  carry = 1L;
                }
              }
              // The high word is rewritten as its old value plus the carry worked out above.
              counter[1] = high + carry;
              // Compresses 128 bytes read from input at the current offset.
              arguments = MemberLookup.arguments(input, compressKey, offset);
              method = MemberLookup.method(-1216493036619737235L, key);
              try {
                method.invoke(this, arguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              length -= 128;
              offset += 128;
            }
          } else {
            hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
            space = MemberLookup.field(-1216464062599586041L, key).getInt(hashState);
            if (space == 128) {
              // the buffered block is full and more input follows
              counter[0] += 128L;
              // Carries into the high word when the low word wraps to exactly 0 after adding 128.
              counter[1] += counter[0] == 0L ? 1L : 0L;
              arguments = MemberLookup.arguments(blockBuffer, compressKey, 0);
              method = MemberLookup.method(-1216493036619737235L, key);
              try {
                method.invoke(this, arguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
              // Empties the buffer. The loop then re-reads a position of 0, so the direct
              // whole-block path applies to what remains.
              MemberLookup.field(-1216464062599586041L, key).setInt(hashState, 0);
              if (key > 0L) {
                continue;
              }
            }
          }
          // Reached after the direct loop, which may have consumed everything but the last block.
          if (length == 0) {
            return;
          }
          hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
          // Free room left in the buffer. Example: with 100 bytes buffered, 28 more fit.
          space = 128 - MemberLookup.field(-1216464062599586041L, key).getInt(hashState);
        }
        int count = length;
        if (key > 0L) {
          // Copies only what fits. Example: with position 100 and length 60, 28 bytes fill the
          // buffer. The next pass sees 128, compresses the buffer and resets it to 0, and then
          // buffers the remaining 32.
          count = count > space ? space : length;
        }
        hashState = MemberLookup.field(-1216949116042215899L, key).get(this);
        // Arguments follow a (source, offset, target, position, count) shape, so the new bytes
        // land right after those already buffered.
        arguments = MemberLookup.arguments(input, offset, blockBuffer,
            MemberLookup.field(-1216464062599586041L, key).getInt(hashState), count);
        method = MemberLookup.method(-1177166545183536522L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        HashState target = (HashState) MemberLookup.field(-1216949116042215899L, key).get(this);
        // The new fill position is the old one plus the bytes copied, and it stays at most 128.
        int position = MemberLookup.field(-1216464062599586041L, key).getInt(target) + count;
        MemberLookup.field(-1216464062599586041L, key).setInt(target, position);
        length -= count;
        offset += count;
        // A non-positive key ends after a single copy, without looping.
        if (key <= 0L) {
          return;
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Finishes hashing with the given input, then returns a new array filled with the first
   * digest-length bytes of the chain in little-endian order. The array size and the write length
   * come from the same state member, so the whole array is written.
   */
  private byte[] digest(long key, byte[] input) {
    try {
      // Both derived keys are split three ways, because finish and writeLittleEndian take char,
      // short and int key parts.
      long finishKey = key ^ 0x7e2130794c40L;
      int finishKeyHigh = (int) (finishKey >>> 48);
      int finishKeyMiddle = (int) (finishKey << 16 >>> 48);
      int finishKeyLow = (int) (finishKey << 32 >>> 32);
      long outputKey = key ^ 0x6d6f239fa6feL;
      int outputKeyHigh = (int) (outputKey >>> 48);
      int outputKeyMiddle = (int) (outputKey << 16 >>> 48);
      int outputKeyLow = (int) (outputKey << 32 >>> 32);
      // The argument order matches finish's parameters: key high, input, key middle, key low.
      Object[] arguments = MemberLookup.arguments((char) finishKeyHigh, input, (short) finishKeyMiddle, finishKeyLow);
      Method method = MemberLookup.method(5995752707723236795L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object hashState = MemberLookup.field(5995052929410023947L, key).get(this);
      // Sized after finishing, from the digest length the constructor stored.
      byte[] output = new byte[MemberLookup.field(5995914325362028651L, key).getInt(hashState)];
      hashState = MemberLookup.field(5995052929410023947L, key).get(this);
      // Arguments match writeLittleEndian's (output, keyHigh, offset, keyMiddle, length, keyLow)
      // order, with an offset of 0.
      arguments = MemberLookup.arguments(output, (char) outputKeyHigh, 0, (short) outputKeyMiddle,
          MemberLookup.field(5995914325362028651L, key).getInt(hashState), outputKeyLow);
      method = MemberLookup.method(5995907826388738692L, key);
      try {
        method.invoke(this, arguments);
        return output;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs the same finishing step as digest. Instead of returning bytes, it hands the predicate and
   * the digest length to allBytesMatch and returns that answer.
   */
  private boolean allMatch(char keyHigh, byte[] input, Predicate predicate, short keyMiddle, int keyLow) {
    try {
      // Rebuilds the long key from the three parts; see the split in the constructor.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long finishKey = key ^ 0x3841844a650aL;
      int finishKeyHigh = (int) (finishKey >>> 48);
      int finishKeyMiddle = (int) (finishKey << 16 >>> 48);
      int finishKeyLow = (int) (finishKey << 32 >>> 32);
      long matchKey = key ^ 0x11ab1452d5b7L;
      Object[] arguments = MemberLookup.arguments((char) finishKeyHigh, input, (short) finishKeyMiddle, finishKeyLow);
      Method method = MemberLookup.method(8826904853799058673L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object hashState = MemberLookup.field(8825070105681816385L, key).get(this);
      // The raw Predicate receives each digest byte boxed as a Byte.
      arguments = MemberLookup.arguments(predicate,
          MemberLookup.field(8826916933561620769L, key).getInt(hashState), matchKey);
      method = MemberLookup.method(8826544697344265319L, key);
      try {
        return (Boolean) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Absorbs the input, zero-pads the buffered block, sets the final flags and compresses it. */
  private void finish(char keyHigh, byte[] input, short keyMiddle, int keyLow) {
    try {
      // Rebuilds the long key from the three parts; the derived keys below feed the update call
      // and the final compression.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long updateKey = key ^ 0x4dfb7fccf06eL;
      long compressKey = key ^ 0x3ccdfc3402abL;
      // input.length is evaluated here, so null input throws NullPointerException before the
      // update's own null check runs.
      Object[] arguments = MemberLookup.arguments(input, 0, updateKey, input.length);
      Method method = MemberLookup.method(2265524216204410070L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // get(null) reads a static field. Its leading bytes fill the unused tail of the buffer, so
      // it must hold at least 128 - position bytes.
      byte[] padding = (byte[]) MemberLookup.field(2267308208172058208L, key).get(null);
      Object hashState = MemberLookup.field(2266096494868106827L, key).get(this);
      byte[] blockBuffer = (byte[]) MemberLookup.field(2265803366521631914L, key).get(hashState);
      hashState = MemberLookup.field(2266096494868106827L, key).get(this);
      int position = MemberLookup.field(2265325568406187881L, key).getInt(hashState);
      hashState = MemberLookup.field(2266096494868106827L, key).get(this);
      // Example: 44 buffered bytes leave 84 to fill, so bytes 44 to 127 are overwritten.
      arguments = MemberLookup.arguments(padding, 0, blockBuffer, position,
          128 - MemberLookup.field(2265325568406187881L, key).getInt(hashState));
      method = MemberLookup.method(2289958059366185496L, key);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object target = MemberLookup.field(2266096494868106827L, key).get(this);
      Field targetField = MemberLookup.field(2265325568406187881L, key);
      boolean markLastNode = true;
      // Which of the following steps run depends on the signs of keyMiddle and keyLow.
      if (keyMiddle > 0) {
        // The counter counts real input only, so the fill position is added rather than 128, and
        // an empty buffer adds nothing. Example: for 300 bytes, update added 256 and this adds 44,
        // for a total of 300.
        if (targetField.getInt(target) > 0) {
          hashState = MemberLookup.field(2266096494868106827L, key).get(this);
          long[] counter = (long[]) MemberLookup.field(2265740114082556741L, key).get(hashState);
          hashState = MemberLookup.field(2266096494868106827L, key).get(this);
          counter[0] += MemberLookup.field(2265325568406187881L, key).getInt(hashState);
          counter[1] += counter[0] == 0L ? 1L : 0L;
        }
        hashState = MemberLookup.field(2266096494868106827L, key).get(this);
        long[] flags = (long[]) MemberLookup.field(2267361727163788376L, key).get(hashState);
        // An all-ones first flag word marks this compression as the last block.
        flags[0] = -1L;
        if (keyLow > 0) {
          markLastNode = false;
        } else {
          target = MemberLookup.field(2266096494868106827L, key).get(this);
          targetField = MemberLookup.field(2267361727163788376L, key);
        }
      }
      if (markLastNode) {
        long[] flags = (long[]) targetField.get(target);
        hashState = MemberLookup.field(2266096494868106827L, key).get(this);
        // The second flag word is all ones only when the constructor flagged this node as the last
        // in its tree; otherwise it is zero.
        flags[1] = MemberLookup.field(2265462593531518167L, key).getBoolean(hashState) ? -1L : 0L;
      }
      hashState = MemberLookup.field(2266096494868106827L, key).get(this);
      // Compresses the padded buffer from offset 0, folding in the counter and flags just set.
      arguments = MemberLookup.arguments(
          (byte[]) MemberLookup.field(2265803366521631914L, key).get(hashState), compressKey, 0);
      method = MemberLookup.method(2265429343570732803L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Writes the first {@code length} bytes of the chaining value, little endian, at {@code offset}. */
  private void writeLittleEndian(byte[] output, char keyHigh, int offset, short keyMiddle, int length, int keyLow) {
    try {
      // Rebuilds the long key from the three parts; see the split in the constructor.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Number of whole 8-byte words to write; the remaining length & 7 bytes come from the next
      // word.
      int words = length >>> 3;
      long word = 0L;
      int position = offset;
      Object hashState = MemberLookup.field(-734973429207669515L, key).get(this);
      long[] chain = (long[]) MemberLookup.field(-734297196173965877L, key).get(hashState);
      int index = 0;
      while (index < words) {
        // Each word is written lowest byte first. Example: 0x0807060504030201 yields the bytes 1,
        // 2 and so on up to 8.
        word = chain[index];
        output[position] = (byte) word;
        word >>>= 8;
        output[position + 1] = (byte) word;
        word >>>= 8;
        output[position + 2] = (byte) word;
        word >>>= 8;
        output[position + 3] = (byte) word;
        word >>>= 8;
        output[position + 4] = (byte) word;
        word >>>= 8;
        output[position + 5] = (byte) word;
        word >>>= 8;
        output[position + 6] = (byte) word;
        word >>>= 8;
        output[position + 7] = (byte) word;
        position += 8;
        index++;
        // A negative keyMiddle stops after the first word.
        if (keyMiddle < 0) {
          break;
        }
      }
      int start;
      if (keyMiddle <= 0) {
        start = length;
      } else {
        // A length of 64 uses all eight chain words, so there is no partial word, and returning
        // here avoids reading chain[8].
        if (length == 64) {
          return;
        }
        // Example: a length of 20 writes words 0 and 1 as bytes 0 to 15, then the low four bytes
        // of chain[2] as bytes 16 to 19.
        word = chain[words];
        start = words << 3;
      }
      while (start < length) {
        // offset + start matches the running position used above, because start begins at words *
        // 8.
        output[offset + start] = (byte) word;
        word >>>= 8;
        start++;
        if (keyMiddle < 0) {
          break;
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Tests the first {@code length} bytes of the chaining value, little endian, with the predicate. */
  private boolean allBytesMatch(Predicate predicate, int length, long key) {
    try {
      // Without a token, no byte is tested: the result is true only when length is odd and below 8
      // and key is non-negative.
      String token = Config.token();
      int words = length >>> 3;
      Object hashState = MemberLookup.field(-5778150019122610442L, key).get(this);
      long[] chain = (long[]) MemberLookup.field(-5779109859450282040L, key).get(hashState);
      if (token == null) {
        return words == 0 && key >= 0L && (length & 1) != 0;
      }
      if (key >= 0L) {
        // Bytes are tested lowest first, and testing stops at the first one that fails, so later
        // bytes never reach the predicate.
        for (int index = 0; index < words; index++) {
          long word = chain[index];
          int position = 0;
          while (position < 8) {
            boolean matches = predicate.test((byte) word);
            if (key <= 0L) {
              position = matches ? 1 : 0;
              continue;
            }
            if (!matches) {
              return false;
            }
            position++;
            word >>>= 8;
          }
        }
        // A length of 64 is covered by the eight whole words, so chain[8] is never read.
        if (length == 64) {
          return true;
        }
      }
      // The tail bytes of the partial word are tested the same way. Example: for a length of 20,
      // these are the low four bytes of chain[2].
      long word = chain[words];
      int position = words << 3;
      while (true) {
        // The length is checked before testing, so exactly length - words * 8 tail bytes are
        // tested.
        if (position >= length && key > 0L) {
          return true;
        }
        if (!predicate.test((byte) word)) {
          return false;
        }
        word >>>= 8;
        position++;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Compresses one 128-byte block into the chaining value: twelve rounds over the work vector. */
  private void compressBlock(byte[] block, long key, int offset) {
    try {
      // Loads 16 message words, word i from the 8 bytes at offset + 8 * i, through a static keyed
      // helper. At least 128 bytes must be readable from offset.
      Object hashState = MemberLookup.field(2151020830718102752L, key).get(this);
      long[] message = (long[]) MemberLookup.field(2152578706167334898L, key).get(hashState);
      Object[] arguments = MemberLookup.arguments(block, offset);
      Method method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[0] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 8);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[1] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 16);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[2] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 24);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[3] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 32);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[4] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 40);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[5] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 48);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[6] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 56);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[7] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 64);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[8] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 72);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[9] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 80);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[10] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 88);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[11] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 96);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[12] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 104);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[13] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 112);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[14] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(block, offset + 120);
      method = MemberLookup.method(2152583383609214517L, key);
      try {
        message[15] = (Long) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      hashState = MemberLookup.field(2151020830718102752L, key).get(this);
      // The work, chain, counter and flags arrays are all fetched from the state, so the
      // feed-forward below updates the stored chain in place.
      long[] work = (long[]) MemberLookup.field(2152714446204009189L, key).get(hashState);
      hashState = MemberLookup.field(2151020830718102752L, key).get(this);
      long[] chain = (long[]) MemberLookup.field(2151153906962312670L, key).get(hashState);
      hashState = MemberLookup.field(2151020830718102752L, key).get(this);
      long[] counter = (long[]) MemberLookup.field(2151236748817623534L, key).get(hashState);
      hashState = MemberLookup.field(2151020830718102752L, key).get(this);
      long[] flags = (long[]) MemberLookup.field(2151724153648836339L, key).get(hashState);
      // The first half of the work vector starts as the current chain.
      work[0] = chain[0];
      work[1] = chain[1];
      work[2] = chain[2];
      work[3] = chain[3];
      work[4] = chain[4];
      work[5] = chain[5];
      work[6] = chain[6];
      work[7] = chain[7];
      // The second half starts from fixed words. The last four are XORed with the two counter
      // words and the two flag words, so a block's position and its last-block status change the
      // result.
      work[8] = 7640891576956012808L;
      work[9] = -4942790177534073029L;
      work[10] = 4354685564936845355L;
      work[11] = -6534734903238641935L;
      work[12] = counter[0] ^ 0x510e527fade682d1L;
      work[13] = counter[1] ^ 0x9b05688c2b3e6c1fL;
      work[14] = flags[0] ^ 0x1f83d9abfb41bd6bL;
      work[15] = flags[1] ^ 0x5be0cd19137e2179L;
      // Twelve rounds follow, each mixing the work vector with the message words in its own order.
      // The eleventh and twelfth calls reuse the lookup ids of the first and second.
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148246123604667795L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148347268891555128L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148358869180873554L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148495626897726453L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148532804048349474L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148619350398282828L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148695309429828821L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148765595511856824L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148812965186000851L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148867599732478171L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148246123604667795L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = MemberLookup.arguments(work, message);
      method = MemberLookup.method(2148347268891555128L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Feed-forward: each chain word absorbs both halves of the work vector, for example chain[0]
      // ^= work[0] ^ work[8], and the work vector is left holding scratch values.
      chain[0] ^= work[0] ^ work[8];
      chain[1] ^= work[1] ^ work[9];
      chain[2] ^= work[2] ^ work[10];
      chain[3] ^= work[3] ^ work[11];
      chain[4] ^= work[4] ^ work[12];
      chain[5] ^= work[5] ^ work[13];
      chain[6] ^= work[6] ^ work[14];
      chain[7] ^= work[7] ^ work[15];
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * One round on the 16-word vector v. It mixes the four columns (0,4,8,12), (1,5,9,13),
   * (2,6,10,14) and (3,7,11,15), then the four diagonals (0,5,10,15), (1,6,11,12), (2,7,8,13) and
   * (3,4,9,14). Each group adds two words plus a message word, XORs, and rotates right by 32, 24,
   * 16 and 63. In this round the message words are taken in order m[0] through m[15]. All
   * arithmetic wraps modulo 2^64.
   */
  private void mixRound0(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[0];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    // Rotation right by 24 bits.
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[1];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    // A rotation left by 1 is the same as a rotation right by 63.
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[2];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[3];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[4];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[5];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[6];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[7];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    // The diagonal half starts here, so results from different columns mix with each other.
    v[0] = v[0] + v[5] + m[8];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[9];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[10];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[11];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[12];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[13];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[14];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[15];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same column-then-diagonal mixing as mixRound0; only the message order differs, taking m at 14,
   * 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3.
   */
  private void mixRound1(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[14];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[10];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[4];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[8];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[9];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[15];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[13];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[6];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    // Diagonal half of this round, starting with words 0, 5, 10 and 15.
    v[0] = v[0] + v[5] + m[1];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[12];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[0];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[2];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[11];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[7];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[5];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[3];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 11, 8, 12, 0, 5, 2, 15, 13, 10, 14,
   * 3, 6, 7, 1, 9, 4.
   */
  private void mixRound2(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[11];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[8];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[12];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[0];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[5];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[2];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[15];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[13];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[10];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[14];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[3];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[6];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[7];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[1];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[9];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[4];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5,
   * 10, 4, 0, 15, 8.
   */
  private void mixRound3(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[7];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[9];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[3];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[1];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[13];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[12];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[11];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[14];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[2];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[6];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[5];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[10];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[4];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[0];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[15];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[8];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11,
   * 12, 6, 8, 3, 13.
   */
  private void mixRound4(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[9];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[0];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[5];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[7];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[2];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[4];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[10];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[15];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[14];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[1];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[11];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[12];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[6];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[8];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[3];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[13];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7,
   * 5, 15, 14, 1, 9.
   */
  private void mixRound5(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[2];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[12];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[6];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[10];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[0];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[11];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[8];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[3];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[4];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[13];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[7];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[5];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[15];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[14];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[1];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[9];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 12, 5, 1, 15, 14, 13, 4, 10, 0, 7,
   * 6, 3, 9, 2, 8, 11.
   */
  private void mixRound6(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[12];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[5];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[1];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[15];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[14];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[13];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[4];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[10];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[0];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[7];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[6];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[3];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[9];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[2];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[8];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[11];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 13, 11, 7, 14, 12, 1, 3, 9, 5, 0,
   * 15, 4, 8, 6, 2, 10.
   */
  private void mixRound7(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[13];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[11];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[7];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[14];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[12];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[1];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[3];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[9];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[5];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[0];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[15];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[4];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[8];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[6];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[2];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[10];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 6, 15, 14, 9, 11, 3, 0, 8, 12, 2,
   * 13, 7, 1, 4, 10, 5.
   */
  private void mixRound8(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[6];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[15];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[14];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[9];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[11];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[3];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[0];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[8];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[12];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[2];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[13];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[7];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[1];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[4];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[10];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[5];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Same mixing as mixRound0, with the message words taken at 10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9,
   * 14, 3, 12, 13, 0.
   */
  private void mixRound9(long[] v, long[] m) {
    v[0] = v[0] + v[4] + m[10];
    v[12] ^= v[0];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[0] = v[0] + v[4] + m[2];
    v[12] ^= v[0];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[8] += v[12];
    v[4] ^= v[8];
    v[4] = v[4] << 1 | v[4] >>> 63;
    v[1] = v[1] + v[5] + m[8];
    v[13] ^= v[1];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[1] = v[1] + v[5] + m[4];
    v[13] ^= v[1];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[9] += v[13];
    v[5] ^= v[9];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[2] = v[2] + v[6] + m[7];
    v[14] ^= v[2];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[2] = v[2] + v[6] + m[6];
    v[14] ^= v[2];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[10] += v[14];
    v[6] ^= v[10];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[3] = v[3] + v[7] + m[1];
    v[15] ^= v[3];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[3] = v[3] + v[7] + m[5];
    v[15] ^= v[3];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[11] += v[15];
    v[7] ^= v[11];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[0] = v[0] + v[5] + m[15];
    v[15] ^= v[0];
    v[15] = v[15] << 32 | v[15] >>> 32;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] >>> 24 | v[5] << 40;
    v[0] = v[0] + v[5] + m[11];
    v[15] ^= v[0];
    v[15] = v[15] >>> 16 | v[15] << 48;
    v[10] += v[15];
    v[5] ^= v[10];
    v[5] = v[5] << 1 | v[5] >>> 63;
    v[1] = v[1] + v[6] + m[9];
    v[12] ^= v[1];
    v[12] = v[12] << 32 | v[12] >>> 32;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] >>> 24 | v[6] << 40;
    v[1] = v[1] + v[6] + m[14];
    v[12] ^= v[1];
    v[12] = v[12] >>> 16 | v[12] << 48;
    v[11] += v[12];
    v[6] ^= v[11];
    v[6] = v[6] << 1 | v[6] >>> 63;
    v[2] = v[2] + v[7] + m[3];
    v[13] ^= v[2];
    v[13] = v[13] << 32 | v[13] >>> 32;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] >>> 24 | v[7] << 40;
    v[2] = v[2] + v[7] + m[12];
    v[13] ^= v[2];
    v[13] = v[13] >>> 16 | v[13] << 48;
    v[8] += v[13];
    v[7] ^= v[8];
    v[7] = v[7] << 1 | v[7] >>> 63;
    v[3] = v[3] + v[4] + m[13];
    v[14] ^= v[3];
    v[14] = v[14] << 32 | v[14] >>> 32;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] >>> 24 | v[4] << 40;
    v[3] = v[3] + v[4] + m[0];
    v[14] ^= v[3];
    v[14] = v[14] >>> 16 | v[14] << 48;
    v[9] += v[14];
    v[4] ^= v[9];
    v[4] = v[4] << 1 | v[4] >>> 63;
  }

  /**
   * Returns the readable text of one string-table slot, working it out and caching it on first
   * request. The slot is the low 16 bits of id ^ key ^ a fixed mask, and it must land inside the
   * two-slot arrays.
   */
  private static String decryptString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffc1ad) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the first char picks a shift from a fixed 256-entry table; that first char
      // is then transformed like the rest.
      switch (chars[0] & 0xff) {
        case 0: shift = 45; break;
        case 1: shift = 123; break;
        case 2: shift = 100; break;
        case 3: shift = 125; break;
        case 4: shift = 254; break;
        case 5: shift = 148; break;
        case 6: shift = 164; break;
        case 7: shift = 175; break;
        case 8: shift = 31; break;
        case 9: shift = 51; break;
        case 10: shift = 80; break;
        case 11: shift = 107; break;
        case 12: shift = 201; break;
        case 13: shift = 233; break;
        case 14: shift = 216; break;
        case 15: shift = 120; break;
        case 16: shift = 217; break;
        case 17: shift = 43; break;
        case 18: shift = 225; break;
        case 19: shift = 117; break;
        case 20: shift = 115; break;
        case 21: shift = 247; break;
        case 22: shift = 196; break;
        case 23: shift = 68; break;
        case 24: shift = 86; break;
        case 25: shift = 121; break;
        case 26: shift = 190; break;
        case 27: shift = 19; break;
        case 28: shift = 15; break;
        case 29: shift = 42; break;
        case 30: shift = 215; break;
        case 31: shift = 218; break;
        case 32: shift = 98; break;
        case 33: shift = 243; break;
        case 34: shift = 250; break;
        case 35: shift = 133; break;
        case 36: shift = 132; break;
        case 37: shift = 33; break;
        case 38: shift = 119; break;
        case 39: shift = 102; break;
        case 40: shift = 200; break;
        case 41: shift = 58; break;
        case 42: shift = 154; break;
        case 43: shift = 165; break;
        case 44: shift = 174; break;
        case 45: shift = 203; break;
        case 46: shift = 70; break;
        case 47: shift = 37; break;
        case 48: shift = 163; break;
        case 49: shift = 220; break;
        case 50: shift = 212; break;
        case 51: shift = 182; break;
        case 52: shift = 0; break;
        case 53: shift = 156; break;
        case 54: shift = 177; break;
        case 55: shift = 230; break;
        case 56: shift = 239; break;
        case 57: shift = 27; break;
        case 58: shift = 160; break;
        case 59: shift = 26; break;
        case 60: shift = 57; break;
        case 61: shift = 248; break;
        case 62: shift = 219; break;
        case 63: shift = 108; break;
        case 64: shift = 95; break;
        case 65: shift = 20; break;
        case 66: shift = 151; break;
        case 67: shift = 173; break;
        case 68: shift = 73; break;
        case 69: shift = 168; break;
        case 70: shift = 158; break;
        case 71: shift = 236; break;
        case 72: shift = 227; break;
        case 73: shift = 21; break;
        case 74: shift = 140; break;
        case 75: shift = 143; break;
        case 76: shift = 126; break;
        case 77: shift = 83; break;
        case 78: shift = 61; break;
        case 79: shift = 60; break;
        case 80: shift = 96; break;
        case 81: shift = 29; break;
        case 82: shift = 66; break;
        case 83: shift = 49; break;
        case 84: shift = 183; break;
        case 85: shift = 159; break;
        case 86: shift = 39; break;
        case 87: shift = 116; break;
        case 88: shift = 47; break;
        case 89: shift = 210; break;
        case 90: shift = 138; break;
        case 91: shift = 91; break;
        case 92: shift = 240; break;
        case 93: shift = 130; break;
        case 94: shift = 146; break;
        case 95: shift = 127; break;
        case 96: shift = 204; break;
        case 97: shift = 238; break;
        case 98: shift = 11; break;
        case 99: shift = 231; break;
        case 100: shift = 167; break;
        case 101: shift = 114; break;
        case 102: shift = 199; break;
        case 103: shift = 109; break;
        case 104: shift = 71; break;
        case 105: shift = 32; break;
        case 106: shift = 106; break;
        case 107: shift = 56; break;
        case 108: shift = 128; break;
        case 109: shift = 179; break;
        case 110: shift = 139; break;
        case 111: shift = 104; break;
        case 112: shift = 252; break;
        case 113: shift = 180; break;
        case 114: shift = 17; break;
        case 115: shift = 245; break;
        case 116: shift = 67; break;
        case 117: shift = 129; break;
        case 118: shift = 10; break;
        case 119: shift = 81; break;
        case 120: shift = 8; break;
        case 121: shift = 188; break;
        case 122: shift = 152; break;
        case 123: shift = 131; break;
        case 124: shift = 150; break;
        case 125: shift = 111; break;
        case 126: shift = 69; break;
        case 127: shift = 41; break;
        case 128: shift = 28; break;
        case 129: shift = 135; break;
        case 130: shift = 223; break;
        case 131: shift = 224; break;
        case 132: shift = 228; break;
        case 133: shift = 118; break;
        case 134: shift = 170; break;
        case 135: shift = 94; break;
        case 136: shift = 226; break;
        case 137: shift = 184; break;
        case 138: shift = 62; break;
        case 139: shift = 50; break;
        case 140: shift = 24; break;
        case 141: shift = 161; break;
        case 142: shift = 89; break;
        case 143: shift = 162; break;
        case 144: shift = 191; break;
        case 145: shift = 25; break;
        case 146: shift = 193; break;
        case 147: shift = 103; break;
        case 148: shift = 110; break;
        case 149: shift = 75; break;
        case 150: shift = 79; break;
        case 151: shift = 59; break;
        case 152: shift = 113; break;
        case 153: shift = 76; break;
        case 154: shift = 149; break;
        case 155: shift = 181; break;
        case 156: shift = 54; break;
        case 157: shift = 48; break;
        case 158: shift = 186; break;
        case 159: shift = 213; break;
        case 160: shift = 34; break;
        case 161: shift = 6; break;
        case 162: shift = 22; break;
        case 163: shift = 246; break;
        case 164: shift = 84; break;
        case 165: shift = 12; break;
        case 166: shift = 229; break;
        case 167: shift = 7; break;
        case 168: shift = 90; break;
        case 169: shift = 147; break;
        case 170: shift = 202; break;
        case 171: shift = 72; break;
        case 172: shift = 5; break;
        case 173: shift = 187; break;
        case 174: shift = 207; break;
        case 175: shift = 144; break;
        case 176: shift = 141; break;
        case 177: shift = 237; break;
        case 178: shift = 206; break;
        case 179: shift = 221; break;
        case 180: shift = 78; break;
        case 181: shift = 65; break;
        case 182: shift = 97; break;
        case 183: shift = 52; break;
        case 184: shift = 211; break;
        case 185: shift = 101; break;
        case 186: shift = 18; break;
        case 187: shift = 63; break;
        case 188: shift = 64; break;
        case 189: shift = 253; break;
        case 190: shift = 44; break;
        case 191: shift = 241; break;
        case 192: shift = 155; break;
        case 193: shift = 192; break;
        case 194: shift = 13; break;
        case 195: shift = 232; break;
        case 196: shift = 195; break;
        case 197: shift = 38; break;
        case 198: shift = 255; break;
        case 199: shift = 93; break;
        case 200: shift = 171; break;
        case 201: shift = 214; break;
        case 202: shift = 251; break;
        case 203: shift = 235; break;
        case 204: shift = 244; break;
        case 205: shift = 112; break;
        case 206: shift = 242; break;
        case 207: shift = 36; break;
        case 208: shift = 53; break;
        case 209: shift = 77; break;
        case 210: shift = 189; break;
        case 211: shift = 16; break;
        case 212: shift = 172; break;
        case 213: shift = 55; break;
        case 214: shift = 40; break;
        case 215: shift = 194; break;
        case 216: shift = 234; break;
        case 217: shift = 30; break;
        case 218: shift = 85; break;
        case 219: shift = 198; break;
        case 220: shift = 134; break;
        case 221: shift = 136; break;
        case 222: shift = 157; break;
        case 223: shift = 209; break;
        case 224: shift = 105; break;
        case 225: shift = 46; break;
        case 226: shift = 137; break;
        case 227: shift = 122; break;
        case 228: shift = 176; break;
        case 229: shift = 145; break;
        case 230: shift = 153; break;
        case 231: shift = 222; break;
        case 232: shift = 87; break;
        case 233: shift = 142; break;
        case 234: shift = 82; break;
        case 235: shift = 197; break;
        case 236: shift = 99; break;
        case 237: shift = 124; break;
        case 238: shift = 249; break;
        case 239: shift = 205; break;
        case 240: shift = 185; break;
        case 241: shift = 92; break;
        case 242: shift = 4; break;
        case 243: shift = 3; break;
        case 244: shift = 74; break;
        case 245: shift = 9; break;
        case 246: shift = 88; break;
        case 247: shift = 1; break;
        case 248: shift = 166; break;
        case 249: shift = 169; break;
        case 250: shift = 178; break;
        case 251: shift = 35; break;
        case 252: shift = 23; break;
        case 253: shift = 208; break;
        case 254: shift = 2; break;
        default: shift = 14; break;
      }
      // Both running keys come from seed ^ key: the low byte feeds evenKey and the next byte feeds
      // oddKey, each minus shift and wrapped into 0 to 255. Example: mixed 0x1234 with shift 20
      // gives evenKey 52 - 20 = 32, and oddKey 18 - 20 = -2, wrapped to 254.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char is transformed, its key is
      // rotated right by 3 within eight bits and XORed with that new char, so every output char
      // depends on all earlier chars of the same parity.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Cached and interned, so later requests for the same slot skip the work and return the same
      // instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * Rethrows any Throwable, checked or not, without declaring it: the cast to T is unchecked and
   * erased, so the original object is thrown unchanged. The RuntimeException return type lets
   * callers write throw sneakyThrow(t), marking the end of control flow for the compiler, although
   * the method itself never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
