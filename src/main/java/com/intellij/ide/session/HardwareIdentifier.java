/*
 * Builds a machine identifier string and tests pairs of host identifiers against fixed values.
 * getMachineId derives a mask from the salt. It turns the anonymized machine id from
 * MachineIdManager into a suffix through two reflective calls, or uses a fixed decoded suffix when
 * there is no id. It then puts one of two decoded prefixes in front, chosen by a reflective
 * Boolean call. The query methods read a pair of identifiers from WMI, from an IOKit service or
 * from two files, and isVirtualMachine matches such a pair against decoded values and prefixes.
 * Strings come from decodeString, which relies on the static initializer at the end having filled
 * the encoded table; invoke and sneakyThrow pass the callee's own exception out unwrapped.
 */
package com.intellij.ide.session;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class HardwareIdentifier {
  /**
   * Assigned at the very end of the static initializer, after both string arrays.
   */
  private static final Logger logger;

  /**
   * A null discriminator fails on isEmpty with NullPointerException, and an empty one throws
   * IllegalArgumentException. Any other failure, checked or not, leaves through sneakyThrow as the
   * original Throwable.
   */
  static String getMachineId(long salt, String discriminator) {
    try {
      // XOR with a fixed constant turns the salt into the mask whose parts are handed on; the salt
      // itself, cast to int, is the key for the decodeString calls in this method.
      long mask = salt ^ 0x05c52b487df82L;

      // Splits the mask into bits 63..48, bits 47..32 and bits 31..0. Example: mask
      // 0x0001000200000003 gives maskHigh 1, maskMid 2 and maskLow 3.
      int maskHigh = (int) (mask >>> 48);
      int maskMid = (int) ((mask << 16) >>> 48);
      int maskLow = (int) ((mask << 32) >>> 32);

      // Checked before MachineIdManager is asked, so an empty discriminator never reaches it.
      if (discriminator.isEmpty()) {
        throw new IllegalArgumentException(decodeString(-1407560730 - -409, 1407560730 + 7735, (int) salt));
      }

      // anonymized machine id from MachineIdManager
      String machineIdStr = MachineIdManager.INSTANCE.getAnonymizedMachineId(discriminator);
      String machineIdHash;
      // With an id present, its UTF-8 bytes go to a static method located by ReflectionHelper, and
      // a no-argument method is then called on the returned object; that String becomes the
      // suffix.
      if (machineIdStr != null) {
        Object value = invoke(ReflectionHelper.findMethod(8268322563988521249L, salt), null,
                              ReflectionHelper.arguments(machineIdStr.getBytes(StandardCharsets.UTF_8)));
        machineIdHash = (String) invoke(ReflectionHelper.findMethod(8234337824529522089L, salt), value,
                                        ReflectionHelper.noArguments());
      }
      else {
        // Without an id the suffix is a fixed decoded string, so the method still returns a value
        // instead of failing.
        machineIdHash = decodeString(-1407560730 - -408, 1407560730 + 12881, (int) salt);
      }

      String osData;
      // The reflective call gets the three mask parts as char, short and int, and its Boolean
      // picks one of two decoded prefixes; unboxing a null result would throw
      // NullPointerException.
      if ((Boolean) invoke(ReflectionHelper.findMethod(8267831200344380646L, salt), null,
                           ReflectionHelper.arguments((char) maskHigh, (short) maskMid, maskLow))) {
        osData = decodeString(-1407560730 - -407, -1407560730 - 18639, (int) salt);
      }
      else {
        osData = decodeString(-1407560730 - -406, -1407560730 - -8933, (int) salt);
      }
      // The prefix is followed directly by the suffix, with no separator.
      return osData + machineIdHash;
    }
    catch (Throwable e) {
      // The throw keyword only satisfies the compiler; sneakyThrow never returns.
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns false when no identifier pair is available, otherwise true as soon as one of the tests
   * below matches, in order. The mask rebuilt below equals the one getMachineId split: maskHigh is
   * a char and widens without sign, and the shift pairs clear any sign-extended bits of maskMid
   * and maskLow, so parts 1, 2 and 3 rebuild 0x0001000200000003 exactly.
   */
  @SuppressWarnings("unchecked")
  private static boolean isVirtualMachine(char maskHigh, short maskMid, int maskLow) {
    try {
      // the three parts together form the key for strings and reflective calls
      long mask = (long)maskHigh << 48 | (long)maskMid << 48 >>> 16 | (long)maskLow << 32 >>> 32;
      // A static method found by ReflectionHelper gets the mask XORed with a constant and returns
      // the identifier pair; a null pair counts as no match.
      Pair<String, String> ids = (Pair<String, String>) invoke(ReflectionHelper.findMethod(-5963878879636469800L, mask), null,
                                                              ReflectionHelper.arguments(mask ^ 0x4a9a13761650L));
      if (ids == null) {
        return false;
      }

      String firstId = ids.first;
      String secondId = ids.second;

      // check the first identifier against the first set of values
      Object firstValues = invoke(ReflectionHelper.findMethod(-5963660281995014273L, mask), null, ReflectionHelper.arguments(
          decodeString(413001570 - 23657, 413001570 - 25761, (int) mask), decodeString(413001570 - 23658, -413001570 - -10527, (int) mask),
          decodeString(413001570 - 23655, 413001570 - 23611, (int) mask), decodeString(413001570 - 23656, -413001570 - -24074, (int) mask),
          decodeString(413001570 - 23661, -413001570 - 2550, (int) mask), decodeString(413001570 - 23662, -413001570 - 1056, (int) mask)
      ));
      // The six decoded strings above go to one static reflective call whose result is the
      // receiver here. Both value checks use the same method id, this one with the first
      // identifier as argument.
      if ((Boolean) invoke(ReflectionHelper.findMethod(-5948026942190234490L, mask), firstValues,
                           ReflectionHelper.arguments(firstId))) {
        return true;
      }

      // check the second identifier against the second set of values
      Object secondValues = invoke(ReflectionHelper.findMethod(-5917948366727065944L, mask), null, ReflectionHelper.arguments(
          decodeString(413001570 - 23659, 413001570 + 3422, (int) mask), decodeString(413001570 - 23660, 413001570 - 21664, (int) mask),
          decodeString(413001570 - 23665, -413001570 - -2000, (int) mask), decodeString(413001570 - 23666, 413001570 - 22087, (int) mask)
      ));
      // Same test as above, now the second identifier against four other decoded values.
      if ((Boolean) invoke(ReflectionHelper.findMethod(-5948026942190234490L, mask), secondValues,
                           ReflectionHelper.arguments(secondId))) {
        return true;
      }

      // Both identifiers must match their own prefix; a match on only one does not count.
      if (firstId.startsWith(decodeString(413001570 - 23663, 413001570 - 4409, (int) mask)) &&
          secondId.startsWith(decodeString(413001570 - 23664, -413001570 - -25373, (int) mask))) {
        return true;
      }
      // Here the second identifier may either start with one decoded string or contain another
      // anywhere.
      if (firstId.startsWith(decodeString(413001570 - 23669, 413001570 + 3973, (int) mask)) &&
          (secondId.startsWith(decodeString(413001570 - 23670, 413001570 - 24997, (int) mask)) ||
           secondId.contains(decodeString(413001570 - 23667, -413001570 - -13966, (int) mask)))) {
        return true;
      }
      // The last rule looks at the second identifier alone; if it fails, the result is false.
      return secondId.startsWith(decodeString(413001570 - 23668, -413001570 - -13728, (int) mask));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns a pair from one of three reflectively located methods chosen for the current OS, or
   * null for any other case or on failure.
   */
  @SuppressWarnings("unchecked")
  private static Pair<String, String> queryOsIdentifiers(long base) {
    try {
      // Each branch gets its own key, derived from base by XOR with a different constant.
      long firstKey = base ^ 0x26164a7fe03eL;
      long secondKey = base ^ 0x6c0be5f4e5b1L;
      long thirdKey = base ^ 0x4c6161ad379fL;
      try {
        // the case number for the current OS comes from a reflectively loaded table
        switch (((int[]) ReflectionHelper.findField(-4940613336206780286L, base).get(null))[OS.CURRENT.ordinal()]) {
          case 1 -> { return (Pair<String, String>) invoke(ReflectionHelper.findMethod(-4940556289926646338L, base), null, ReflectionHelper.arguments(firstKey)); }
          case 2 -> { return (Pair<String, String>) invoke(ReflectionHelper.findMethod(-4940487802515375572L, base), null, ReflectionHelper.arguments(secondKey)); }
          case 3 -> { return (Pair<String, String>) invoke(ReflectionHelper.findMethod(-4940949696273822015L, base), null, ReflectionHelper.arguments(thirdKey)); }
          // A case value outside 1 to 3 means no identifiers for this OS and is reported as null,
          // like a failure.
          default -> { return null; }
        }
      }
      catch (Throwable e) {
        ((Logger) ReflectionHelper.findField(-4940911029334467376L, base).get(null)).debug(e);
        // By this point any failure inside the switch, including one thrown by the called method,
        // has been logged at debug level through a Logger read reflectively from a static field,
        // and it is reported as null.
        return null;
      }
    }
    catch (Throwable e) {
      // Reached only when reading the logger field or logging itself throws.
      throw sneakyThrow(e);
    }
  }

  /**
   * Runs one WMI query and returns two String properties of its first row, or null when there is
   * no row or either value is not a String.
   */
  private static Pair<String, String> queryWindowsIdentifiers(long mask) throws Exception {
    try {
      // COM has to be initialized on the calling thread before a WMI query; 2 selects the
      // apartment-threaded mode.
      Ole32.INSTANCE.CoInitializeEx(null, 2);

      var query = new WbemcliUtil.WmiQuery<>(decodeString(1100201580 + (char) -16869, -1100201580 + -(char) -21125, (int) mask), WmiProperty.class);
      // The argument is a timeout in milliseconds, so the query waits at most two seconds.
      var result = query.execute(2000);
      if (result.getResultCount() <= 0) {
        return null;
      }

      // Both property keys are WmiProperty constants read from static fields through
      // ReflectionHelper; row index 0 reads only the first result.
      Object firstValue = result.getValue((WmiProperty) ReflectionHelper.findField(6579952600106773528L, mask).get(null), 0);
      Object secondValue = result.getValue((WmiProperty) ReflectionHelper.findField(6579995959703006439L, mask).get(null), 0);
      // instanceof also rejects null, so a missing property yields null, never a pair with a null
      // member.
      if (!(firstValue instanceof String) || !(secondValue instanceof String)) {
        return null;
      }

      return new Pair<>((String) firstValue, (String) secondValue);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Looks up one IOKit service by a decoded matching name and reads two byte-array properties from
   * it; returns null if the service or either property is missing.
   */
  private static Pair<String, String> queryMacIdentifiers(long mask) {
    String firstId = null;
    String secondId = null;

    var service = IOKitUtil.getMatchingService(decodeString(-299888160 + -(char) -26409, 299888160 + (char) -24180, (int) mask));
    if (service == null) {
      return null;
    }

    var firstData = service.getByteArrayProperty(decodeString(-299888160 + -(char) -26410, -299888160 + -(char) -3379, (int) mask));
    // Native.toString stops at the first zero byte, so a terminating NUL in the property data does
    // not end up in the id.
    firstId = firstData == null ? null : Native.toString(firstData, StandardCharsets.UTF_8);

    var secondData = service.getByteArrayProperty(decodeString(-299888160 + -(char) -26411, -299888160 + -(char) -13076, (int) mask));
    secondId = secondData == null ? null : Native.toString(secondData, StandardCharsets.UTF_8);

    // Released before the null checks, so the service is let go whether or not both properties
    // were found.
    service.release();

    if (firstId == null || secondId == null) {
      return null;
    }

    return new Pair<>(firstId, secondId);
  }

  /**
   * Reads two files in one decoded directory and returns their trimmed contents. Unlike the other
   * query methods it never returns null: a missing or unreadable file throws an IOException to the
   * caller.
   */
  private static Pair<String, String> readIdentifierFiles(long mask) throws Exception {
    String firstId;
    String secondId;

    var dataPath = Path.of(decodeString(1783076280 - (char) -5490, 1783076280 - (char) -8459, (int) mask));
    // trim removes surrounding whitespace such as a trailing line break, so the value compares
    // cleanly with startsWith and contains.
    firstId = Files.readString(dataPath.resolve(decodeString(1783076280 - (char) -5491, -1782945210 + -(char) -542, (int) mask))).trim();
    secondId = Files.readString(dataPath.resolve(decodeString(1783076280 - (char) -5488, -1783076280 - -(char) -1417, (int) mask))).trim();

    return new Pair<>(firstId, secondId);
  }

  // Calls the method and rethrows what its body threw instead of the reflective wrapper.
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      // A null target invokes a static method. Errors from the reflective call itself, such as
      // IllegalAccessException, pass through unchanged; only the wrapper around the callee's own
      // exception is removed.
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * The unchecked cast to the type parameter, which callers infer as RuntimeException, lets a
   * checked exception leave without being declared or wrapped. The method always throws, and its
   * return type only lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Returns the cached string for the slot chosen by hash and mask, decoding it from
   * decodedStrings on first use. The slot is (hash ^ mask ^ 0x2524) & 0xFFFF and must be below 27,
   * the size of both arrays; the stored entry must not be empty, since its first char sets the
   * seed.
   */
  private static String decodeString(int hash, int key, int mask) {
    int index = (hash ^ mask ^ 0x2524) & 0xFFFF;
    String result = decodedCache[index];
    if (result == null) {
      char[] chars = decodedStrings[index].toCharArray();
      // Only the low byte of the first char chooses the seed, through the fixed table below; a low
      // byte of 255 falls to the default. That first char is also decoded as part of the result.
      int seed = (chars[0] & 0xFF);
      switch (seed) {
        case 0: seed = 96; break;
        case 1: seed = 5; break;
        case 2: seed = 72; break;
        case 3: seed = 56; break;
        case 4: seed = 13; break;
        case 5: seed = 12; break;
        case 6: seed = 174; break;
        case 7: seed = 223; break;
        case 8: seed = 227; break;
        case 9: seed = 110; break;
        case 10: seed = 22; break;
        case 11: seed = 251; break;
        case 12: seed = 235; break;
        case 13: seed = 116; break;
        case 14: seed = 150; break;
        case 15: seed = 207; break;
        case 16: seed = 180; break;
        case 17: seed = 15; break;
        case 18: seed = 232; break;
        case 19: seed = 154; break;
        case 20: seed = 111; break;
        case 21: seed = 40; break;
        case 22: seed = 95; break;
        case 23: seed = 218; break;
        case 24: seed = 176; break;
        case 25: seed = 16; break;
        case 26: seed = 171; break;
        case 27: seed = 3; break;
        case 28: seed = 11; break;
        case 29: seed = 225; break;
        case 30: seed = 68; break;
        case 31: seed = 79; break;
        case 32: seed = 200; break;
        case 33: seed = 153; break;
        case 34: seed = 35; break;
        case 35: seed = 201; break;
        case 36: seed = 177; break;
        case 37: seed = 147; break;
        case 38: seed = 77; break;
        case 39: seed = 217; break;
        case 40: seed = 129; break;
        case 41: seed = 202; break;
        case 42: seed = 175; break;
        case 43: seed = 248; break;
        case 44: seed = 238; break;
        case 45: seed = 47; break;
        case 46: seed = 58; break;
        case 47: seed = 113; break;
        case 48: seed = 119; break;
        case 49: seed = 126; break;
        case 50: seed = 234; break;
        case 51: seed = 105; break;
        case 52: seed = 221; break;
        case 53: seed = 230; break;
        case 54: seed = 99; break;
        case 55: seed = 94; break;
        case 56: seed = 135; break;
        case 57: seed = 120; break;
        case 58: seed = 162; break;
        case 59: seed = 9; break;
        case 60: seed = 168; break;
        case 61: seed = 114; break;
        case 62: seed = 49; break;
        case 63: seed = 33; break;
        case 64: seed = 28; break;
        case 65: seed = 10; break;
        case 66: seed = 130; break;
        case 67: seed = 6; break;
        case 68: seed = 4; break;
        case 69: seed = 166; break;
        case 70: seed = 157; break;
        case 71: seed = 46; break;
        case 72: seed = 76; break;
        case 73: seed = 107; break;
        case 74: seed = 212; break;
        case 75: seed = 198; break;
        case 76: seed = 169; break;
        case 77: seed = 84; break;
        case 78: seed = 197; break;
        case 79: seed = 196; break;
        case 80: seed = 247; break;
        case 81: seed = 222; break;
        case 82: seed = 173; break;
        case 83: seed = 255; break;
        case 84: seed = 8; break;
        case 85: seed = 148; break;
        case 86: seed = 55; break;
        case 87: seed = 172; break;
        case 88: seed = 65; break;
        case 89: seed = 90; break;
        case 90: seed = 1; break;
        case 91: seed = 219; break;
        case 92: seed = 139; break;
        case 93: seed = 66; break;
        case 94: seed = 21; break;
        case 95: seed = 254; break;
        case 96: seed = 137; break;
        case 97: seed = 34; break;
        case 98: seed = 193; break;
        case 99: seed = 143; break;
        case 100: seed = 115; break;
        case 101: seed = 228; break;
        case 102: seed = 93; break;
        case 103: seed = 191; break;
        case 104: seed = 38; break;
        case 105: seed = 26; break;
        case 106: seed = 206; break;
        case 107: seed = 183; break;
        case 108: seed = 189; break;
        case 109: seed = 208; break;
        case 110: seed = 45; break;
        case 111: seed = 78; break;
        case 112: seed = 7; break;
        case 113: seed = 220; break;
        case 114: seed = 132; break;
        case 115: seed = 83; break;
        case 116: seed = 37; break;
        case 117: seed = 2; break;
        case 118: seed = 64; break;
        case 119: seed = 14; break;
        case 120: seed = 118; break;
        case 121: seed = 100; break;
        case 122: seed = 25; break;
        case 123: seed = 145; break;
        case 124: seed = 18; break;
        case 125: seed = 136; break;
        case 126: seed = 60; break;
        case 127: seed = 138; break;
        case 128: seed = 253; break;
        case 129: seed = 187; break;
        case 130: seed = 117; break;
        case 131: seed = 252; break;
        case 132: seed = 229; break;
        case 133: seed = 75; break;
        case 134: seed = 88; break;
        case 135: seed = 152; break;
        case 136: seed = 133; break;
        case 137: seed = 69; break;
        case 138: seed = 51; break;
        case 139: seed = 165; break;
        case 140: seed = 19; break;
        case 141: seed = 54; break;
        case 142: seed = 185; break;
        case 143: seed = 73; break;
        case 144: seed = 0; break;
        case 145: seed = 245; break;
        case 146: seed = 121; break;
        case 147: seed = 155; break;
        case 148: seed = 161; break;
        case 149: seed = 244; break;
        case 150: seed = 70; break;
        case 151: seed = 224; break;
        case 152: seed = 125; break;
        case 153: seed = 188; break;
        case 154: seed = 108; break;
        case 155: seed = 170; break;
        case 156: seed = 181; break;
        case 157: seed = 82; break;
        case 158: seed = 242; break;
        case 159: seed = 31; break;
        case 160: seed = 123; break;
        case 161: seed = 85; break;
        case 162: seed = 215; break;
        case 163: seed = 158; break;
        case 164: seed = 103; break;
        case 165: seed = 61; break;
        case 166: seed = 178; break;
        case 167: seed = 67; break;
        case 168: seed = 140; break;
        case 169: seed = 42; break;
        case 170: seed = 80; break;
        case 171: seed = 241; break;
        case 172: seed = 62; break;
        case 173: seed = 87; break;
        case 174: seed = 92; break;
        case 175: seed = 27; break;
        case 176: seed = 179; break;
        case 177: seed = 43; break;
        case 178: seed = 190; break;
        case 179: seed = 52; break;
        case 180: seed = 39; break;
        case 181: seed = 122; break;
        case 182: seed = 36; break;
        case 183: seed = 81; break;
        case 184: seed = 41; break;
        case 185: seed = 167; break;
        case 186: seed = 210; break;
        case 187: seed = 199; break;
        case 188: seed = 141; break;
        case 189: seed = 74; break;
        case 190: seed = 63; break;
        case 191: seed = 112; break;
        case 192: seed = 156; break;
        case 193: seed = 30; break;
        case 194: seed = 226; break;
        case 195: seed = 144; break;
        case 196: seed = 98; break;
        case 197: seed = 102; break;
        case 198: seed = 29; break;
        case 199: seed = 86; break;
        case 200: seed = 164; break;
        case 201: seed = 104; break;
        case 202: seed = 32; break;
        case 203: seed = 236; break;
        case 204: seed = 23; break;
        case 205: seed = 127; break;
        case 206: seed = 237; break;
        case 207: seed = 194; break;
        case 208: seed = 204; break;
        case 209: seed = 214; break;
        case 210: seed = 97; break;
        case 211: seed = 131; break;
        case 212: seed = 134; break;
        case 213: seed = 182; break;
        case 214: seed = 149; break;
        case 215: seed = 101; break;
        case 216: seed = 57; break;
        case 217: seed = 243; break;
        case 218: seed = 213; break;
        case 219: seed = 50; break;
        case 220: seed = 91; break;
        case 221: seed = 44; break;
        case 222: seed = 106; break;
        case 223: seed = 211; break;
        case 224: seed = 240; break;
        case 225: seed = 205; break;
        case 226: seed = 151; break;
        case 227: seed = 59; break;
        case 228: seed = 163; break;
        case 229: seed = 246; break;
        case 230: seed = 142; break;
        case 231: seed = 89; break;
        case 232: seed = 184; break;
        case 233: seed = 146; break;
        case 234: seed = 71; break;
        case 235: seed = 124; break;
        case 236: seed = 48; break;
        case 237: seed = 159; break;
        case 238: seed = 160; break;
        case 239: seed = 231; break;
        case 240: seed = 24; break;
        case 241: seed = 128; break;
        case 242: seed = 209; break;
        case 243: seed = 53; break;
        case 244: seed = 192; break;
        case 245: seed = 20; break;
        case 246: seed = 216; break;
        case 247: seed = 249; break;
        case 248: seed = 203; break;
        case 249: seed = 239; break;
        case 250: seed = 17; break;
        case 251: seed = 109; break;
        case 252: seed = 233; break;
        case 253: seed = 195; break;
        case 254: seed = 186; break;
        default: seed = 250; break;
      }
      // The two key bytes are the low and the next byte of key XOR mask, each minus the seed and
      // wrapped into 0..255. Example: low byte 16 with seed 40 gives 16 - 40 = -24, then 232.
      int combined = key ^ mask;
      int p1 = (combined & 0xFF) - seed;
      if (p1 < 0) {
        p1 += 256;
      }
      int p2 = ((combined & 0xFFFF) >>> 8) - seed;
      if (p2 < 0) {
        p2 += 256;
      }
      // Even positions use p1 and odd ones p2. After each char its key is rotated right by 3
      // within 8 bits and XORed with the decoded char, so each char depends on all earlier ones in
      // its stream. Example: p1 232 rotates to 29, since 232 << 5 leaves no bits in the low byte.
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] ^= p1;
          p1 = ((p1 >>> 3) | (p1 << 5));
          p1 = (p1 ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] ^= p2;
          p2 = ((p2 >>> 3) | (p2 << 5));
          p2 = (p2 ^ chars[i]) & 0xFF;
        }
      }
      // Interned and cached, so later calls for the same slot return the same instance without
      // decoding again.
      result = new String(chars).intern();
      decodedCache[index] = result;
    }
    return decodedCache[index];
  }

  /**
   * Encoded form of each string, filled once by the static initializer and read by slot in
   * decodeString.
   */
  private static final String[] decodedStrings;
  /**
   * Decoded strings by the same slot, null until first requested.
   */
  private static final String[] decodedCache;
  static {
    // 27 slots, matching the cache created below; dataIndex advances once per segment across both
    // sources.
    String[] tmp = new String[27];
    int dataIndex = 0;
    String dataSource = "";
    int length = dataSource.length();
    // The first segment has a fixed length of 25 and no length char before it, which is why offset
    // starts at -1 and is incremented before each read.
    char charLen = 25;
    int offset = -1;
    LOOP_FETCHER_FOR_STRINGS: while (true) {
      int hashCode = 109;
      offset++;
      String currentData = dataSource.substring(offset, offset + charLen);
      int hashMethod = -1;
      while (true) {
        char[] chars = currentData.toCharArray();
        int i = 0;
        // every part is decoded at least once, also when it is shorter than two chars
        do {
          char c = chars[i];
          // Each char is XORed with hashCode combined with one of seven constants picked by its
          // position, so the key repeats every seven chars within a segment.
          switch (i % 7) {
            case 0: c ^= (hashCode ^ 63); break;
            case 1: c ^= (hashCode ^ 116); break;
            case 2: c ^= (hashCode ^ 50); break;
            case 3: c ^= (hashCode ^ 2); break;
            case 4: c ^= (hashCode ^ 6); break;
            case 5: c ^= (hashCode ^ 39); break;
            default: c ^= (hashCode ^ 123); break;
          }
          chars[i++] = c;
        } while (i < chars.length);
        String result = new String(chars).intern();
        // hashMethod is -1 while the first source is read and 0 for the second; only the end of
        // the second completes initialization.
        switch (hashMethod) {
          case 0:
            tmp[dataIndex++] = result;
            // After a segment, offset points at the char that holds the next segment's length; the
            // increment before the next read then skips it.
            if ((offset += charLen) < length) {
              charLen = dataSource.charAt(offset);
              break;
            }
            // The arrays and the logger are assigned only here, after the last segment of the
            // second source, and the labeled break ends the initializer.
            decodedStrings = tmp;
            decodedCache = new String[27];
            logger = Logger.getInstance(HardwareIdentifier.class);
            break LOOP_FETCHER_FOR_STRINGS;
          default:
            tmp[dataIndex++] = result;
            if ((offset += charLen) < length) {
              charLen = dataSource.charAt(offset);
              continue LOOP_FETCHER_FOR_STRINGS;
            }
            // The first source is finished: switch to the second with an initial segment length of
            // 10, offset reset to -1, and keep filling tmp after the slots already used.
            dataSource = "";
            length = dataSource.length();
            charLen = 10;
            offset = -1;
            break;
        }
        // The second source uses hashCode 50 instead of 109 as the base of its XOR keys.
        hashCode = 50;
        offset++;
        currentData = dataSource.substring(offset, offset + charLen);
        hashMethod = 0;
      }
    }
  }
}
