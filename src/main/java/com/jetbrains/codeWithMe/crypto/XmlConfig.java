/*
 * Builds an immutable configuration record from a DOM node list. parse walks the element nodes and
 * matches each tag name, ignoring case, against strings decoded from a packed table. It fills
 * name, url, version and token by calling a text reader found through ReflectionHelper, and fills
 * the settings list by calling a settings parser found the same way. The caller's seed drives
 * every lookup: decodeString uses it to choose and unmask table strings, and ReflectionHelper gets
 * it alongside each method or field key, so parse and every getter need a matching seed.
 * Exceptions, including those thrown inside reflected calls, propagate unwrapped through rethrow.
 */
package com.jetbrains.codeWithMe.crypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse through the private constructor, and parse rejects a null name,
 * url, version or token, so all four are non-null in any built object.
 */
public class XmlConfig {
  private final String name;
  private final String url;
  private final String version;
  private final String token;
  /**
   * Empty when the input held no matching settings element, because parse starts from an empty
   * list.
   */
  private final List<Setting> settings;

  /**
   * Holds the 15 table entries after the static block removes their first mask layer; decodeString
   * still has to unmask them.
   */
  private static final String[] encodedStrings;
  /**
   * Parallel cache to encodedStrings: a slot stays null until decodeString first decodes that
   * index, and later calls return the cached string.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table: two packed blocks of length-prefixed segments, each segment XOR-masked.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first segment ('\b' is char 8). After each segment, the next char of packed is
    // the following segment's length, so offset++ at the top of the loop steps past that length
    // char.
    char segmentLength = '\b';
    int offset = -1;
    int key = 41;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Masks repeat every 7 chars and are combined with the block key. For example, at index 2
        // of the first block each char is XORed with 41 ^ 89 = 112.
        switch (index % 7) {
          case 0: mask = 79; break;
          case 1: mask = 6; break;
          case 2: mask = 89; break;
          case 3: mask = 108; break;
          case 4: mask = 34; break;
          case 5: mask = 6; break;
          default: mask = 120; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
      } while (++index < chars.length);
      // count must never exceed 15 across both blocks, or this store overruns decoded.
      decoded[count++] = new String(chars).intern();
      // Advances past the segment just decoded. If chars remain, the char at the new offset gives
      // the next segment's length.
      if ((offset += segmentLength) < packedLength) {
        segmentLength = packed.charAt(offset);
        continue;
      }
      // The first block ends by switching to the second one, with key 83 and a first length of '%'
      // (37). The second block ends the loop.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '%';
      offset = -1;
      key = 83;
      lastBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[15];
  }

  private XmlConfig(String name, String url, String version, String token, List<Setting> settings) {
    this.name = name;
    this.url = url;
    this.version = version;
    this.token = token;
    // Wraps the list read-only, so code holding this object cannot add or remove settings.
    this.settings = Collections.unmodifiableList(settings);
  }

  // Invoked reflectively from parse.
  @SuppressWarnings("unused")
  private static List<Setting> parseSettings(long seed, NodeList nodes) {
    // Elements are read in document order, so the returned list keeps that order.
    List<Setting> settings = new ArrayList<>();

    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      // Skips text, comment and other non-element children that sit between setting elements.
      if (!(node instanceof Element)) continue;
      Element settingElement = (Element) node;

      // Keeps only elements whose tag matches the table entry picked by these constants and the
      // seed, which is cut to its low 32 bits by the cast.
      if (!decodeString(-1694464697, -1694435134, (int) seed).equalsIgnoreCase(settingElement.getTagName())) continue;

      // An absent or "true" attribute includes the setting, anything else skips it.
      String enabled = settingElement.getAttribute(decodeString(-1694464698, 1694442403, (int) seed));
      // Boolean.parseBoolean ignores case, so an attribute such as TRUE also keeps the setting.
      if (enabled != null && !enabled.isEmpty() && !Boolean.parseBoolean(enabled)) continue;

      String settingName = settingElement.getAttribute(decodeString(-1694464699, 1694439474, (int) seed));
      String settingValue = settingElement.getAttribute(decodeString(-1694464700, -1694465724, (int) seed));
      // Drops a setting that lacks either its name or its value. The id and type read next are not
      // checked.
      if (settingName == null || settingValue == null) continue;

      String settingID = settingElement.getAttribute(decodeString(-1694464701, -1694443630, (int) seed));
      String settingType = settingElement.getAttribute(decodeString(-1694464702, -1694439582, (int) seed));
      // Arguments go in the order name, id, type, value, which differs from the order the
      // attributes are read.
      settings.add(new Setting(settingName, settingID, settingType, settingValue));
    }
    return settings;
  }

  @SuppressWarnings("unchecked")
  public static XmlConfig parse(NodeList nodes, long seed) throws Exception {
    try {
      // Two seeds are derived by XOR with fixed constants: seedpart1 feeds the text reader's
      // arguments and seedpart2 goes to the settings parser.
      long seedpart1 = seed ^ 0x21551ce5a854L;
      long seedpart2 = seed ^ 0x3b1e2269e536L;

      // Splits seedpart1 into its top 16, middle 16 and low 32 bits. For example,
      // 0x0001_0002_00000003 gives c = 1, s = 2 and i = 3.
      char c = (char) (seedpart1 >>> 48);
      short s = (short) (seedpart1 << 16 >>> 48);
      int i = (int) (seedpart1 << 32 >>> 32);

      String name = null;
      String url = null;
      String version = null;
      String token = null;
      // Stays empty when no element matches the settings tag, because settings are optional.
      List<Setting> settings = new ArrayList<>();

      for (int j = 0; j < nodes.getLength(); j++) {
        Node node = nodes.item(j);
        if (!(node instanceof Element)) continue;
        Element element = (Element) node;
        String tagName = element.getTagName();

        // When a tag repeats, each later matching element overwrites the value taken from an
        // earlier one.
        if (decodeString(-1184276361, -1184300337, (int) seed).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionHelper.buildArgs(element, c, s, i);
          // All four text fields use the same method key, so they are read the same way and differ
          // only in the element passed.
          Method method = ReflectionHelper.findMethod(5683587274917426642L, seed);
          try {
            name = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the caller sees the exception thrown inside the
            // invoked method. The outer catch then rethrows it unchanged.
            throw e.getTargetException();
          }
        } else if (decodeString(-1184276362, 1184270885, (int) seed).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionHelper.buildArgs(element, c, s, i);
          Method method = ReflectionHelper.findMethod(5683587274917426642L, seed);
          try {
            url = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else if (decodeString(-1184276359, 1184276264, (int) seed).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionHelper.buildArgs(element, c, s, i);
          Method method = ReflectionHelper.findMethod(5683587274917426642L, seed);
          try {
            version = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else if (decodeString(-1184276360, 1184293861, (int) seed).equalsIgnoreCase(tagName)) {
          Object[] args = ReflectionHelper.buildArgs(element, c, s, i);
          Method method = ReflectionHelper.findMethod(5683587274917426642L, seed);
          try {
            token = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else if (decodeString(-1184276357, 1184272229, (int) seed).equalsIgnoreCase(tagName)) {
          // This call passes a long seed and the element's child nodes rather than the element,
          // which fits the parameter list of parseSettings.
          Object[] args = ReflectionHelper.buildArgs(seedpart2, element.getChildNodes());
          Method method = ReflectionHelper.findMethod(5683618192696220136L, seed);
          try {
            settings = (List<Setting>) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Name, url, version and token are required, and each missing one raises an Exception with
      // its own decoded message. Settings have no such check.
      if (name == null)
        throw new Exception(decodeString(-1184276358, -1184278488, (int) seed));
      if (url == null)
        throw new Exception(decodeString(-1184276355, 1184272138, (int) seed));
      if (version == null)
        throw new Exception(decodeString(-1184276356, -1184278788, (int) seed));
      if (token == null)
        throw new Exception(decodeString(-1184276353, -1184287793, (int) seed));

      return new XmlConfig(
        name,
        url,
        version,
        token,
        settings
      );
    } catch (Throwable t) {
      // Catches Throwable so that checked and unchecked failures alike leave through rethrow
      // without being wrapped.
      throw rethrow(t);
    }
  }

  // Invoked reflectively from parse.
  private static String readText(Element element, char charX, short shortX, int intX) {
    long bitX = ((long) charX << 48) | (((long) shortX << 48) >>> 16) | (((long) intX << 32) >>> 32);
    // Reads only the first child. If that child is an element, DOM gives it a null node value, so
    // the result is null and parse reports the field as missing.
    Node node = element.getFirstChild();
    String text = node != null ? node.getNodeValue() : null;
    // Trims surrounding whitespace, so indented text inside a tag comes back without its padding.
    return text != null ? text.trim() : null;
  }

  public String getToken(long seed) { try {
    // Reads a field of this object through reflection. ReflectionHelper.findField picks the field
    // from the key and seed, and any failure, including a wrong seed, is rethrown unwrapped. The
    // three getters that follow work the same way with their own keys.
    return (String) ReflectionHelper.findField(-8826289489995620926L, seed).get(this);
  } catch (Throwable t) {
    throw rethrow(t);
  }}
  public String getVersion(long seed) { try {
    return (String) ReflectionHelper.findField(-1856941582479223893L, seed).get(this);
  } catch (Throwable t) { throw rethrow(t); }}
  public String getName(long seed) { try {
    return (String) ReflectionHelper.findField(-5110166639587087451L, seed).get(this);
  } catch (Throwable t) { throw rethrow(t); }}
  public String getUrl(long seed) { try {
    return (String) ReflectionHelper.findField(-2576211492835766217L, seed).get(this);
  } catch (Throwable t) { throw rethrow(t); }}
  @SuppressWarnings("unchecked")
  public List<Setting> getSettings(long seed) { try {
    // Returns the list stored by the constructor, so callers get the read-only wrapper and cannot
    // change it.
    return (List<Setting>) ReflectionHelper.findField(-7964990389712107067L, seed).get(this);
  } catch (Throwable t) { throw rethrow(t); }}

  // Lazily decodes and caches an entry of the string table.
  private static String decodeString(int id, int mix, int seed) {
    // Only the low 16 bits are kept, and the result must land in 0 to 14, or the array access
    // throws ArrayIndexOutOfBoundsException.
    int index = (id ^ seed ^ 0x2b88) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the still-masked first char chooses a value from this 256-entry table.
      // That value is subtracted from both starting keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 137; break;
        case 1: shift = 192; break;
        case 2: shift = 23; break;
        case 3: shift = 42; break;
        case 4: shift = 97; break;
        case 5: shift = 89; break;
        case 6: shift = 237; break;
        case 7: shift = 254; break;
        case 8: shift = 126; break;
        case 9: shift = 243; break;
        case 10: shift = 34; break;
        case 11: shift = 172; break;
        case 12: shift = 16; break;
        case 13: shift = 210; break;
        case 14: shift = 77; break;
        case 15: shift = 118; break;
        case 16: shift = 95; break;
        case 17: shift = 94; break;
        case 18: shift = 107; break;
        case 19: shift = 160; break;
        case 20: shift = 91; break;
        case 21: shift = 5; break;
        case 22: shift = 14; break;
        case 23: shift = 241; break;
        case 24: shift = 39; break;
        case 25: shift = 36; break;
        case 26: shift = 236; break;
        case 27: shift = 151; break;
        case 28: shift = 4; break;
        case 29: shift = 102; break;
        case 30: shift = 20; break;
        case 31: shift = 224; break;
        case 32: shift = 197; break;
        case 33: shift = 168; break;
        case 34: shift = 72; break;
        case 35: shift = 85; break;
        case 36: shift = 47; break;
        case 37: shift = 1; break;
        case 38: shift = 218; break;
        case 39: shift = 62; break;
        case 40: shift = 212; break;
        case 41: shift = 132; break;
        case 42: shift = 150; break;
        case 43: shift = 65; break;
        case 44: shift = 22; break;
        case 45: shift = 194; break;
        case 46: shift = 56; break;
        case 47: shift = 201; break;
        case 48: shift = 167; break;
        case 49: shift = 221; break;
        case 50: shift = 31; break;
        case 51: shift = 175; break;
        case 52: shift = 103; break;
        case 53: shift = 49; break;
        case 54: shift = 154; break;
        case 55: shift = 163; break;
        case 56: shift = 205; break;
        case 57: shift = 200; break;
        case 58: shift = 166; break;
        case 59: shift = 202; break;
        case 60: shift = 90; break;
        case 61: shift = 87; break;
        case 62: shift = 11; break;
        case 63: shift = 171; break;
        case 64: shift = 12; break;
        case 65: shift = 105; break;
        case 66: shift = 100; break;
        case 67: shift = 92; break;
        case 68: shift = 230; break;
        case 69: shift = 67; break;
        case 70: shift = 209; break;
        case 71: shift = 216; break;
        case 72: shift = 110; break;
        case 73: shift = 106; break;
        case 74: shift = 233; break;
        case 75: shift = 139; break;
        case 76: shift = 93; break;
        case 77: shift = 68; break;
        case 78: shift = 98; break;
        case 79: shift = 229; break;
        case 80: shift = 53; break;
        case 81: shift = 227; break;
        case 82: shift = 64; break;
        case 83: shift = 169; break;
        case 84: shift = 46; break;
        case 85: shift = 177; break;
        case 86: shift = 3; break;
        case 87: shift = 44; break;
        case 88: shift = 143; break;
        case 89: shift = 116; break;
        case 90: shift = 208; break;
        case 91: shift = 50; break;
        case 92: shift = 76; break;
        case 93: shift = 18; break;
        case 94: shift = 120; break;
        case 95: shift = 0; break;
        case 96: shift = 21; break;
        case 97: shift = 198; break;
        case 98: shift = 228; break;
        case 99: shift = 101; break;
        case 100: shift = 82; break;
        case 101: shift = 113; break;
        case 102: shift = 232; break;
        case 103: shift = 231; break;
        case 104: shift = 147; break;
        case 105: shift = 15; break;
        case 106: shift = 17; break;
        case 107: shift = 196; break;
        case 108: shift = 240; break;
        case 109: shift = 182; break;
        case 110: shift = 6; break;
        case 111: shift = 213; break;
        case 112: shift = 28; break;
        case 113: shift = 162; break;
        case 114: shift = 134; break;
        case 115: shift = 179; break;
        case 116: shift = 59; break;
        case 117: shift = 26; break;
        case 118: shift = 88; break;
        case 119: shift = 193; break;
        case 120: shift = 136; break;
        case 121: shift = 217; break;
        case 122: shift = 142; break;
        case 123: shift = 127; break;
        case 124: shift = 215; break;
        case 125: shift = 250; break;
        case 126: shift = 159; break;
        case 127: shift = 255; break;
        case 128: shift = 83; break;
        case 129: shift = 119; break;
        case 130: shift = 69; break;
        case 131: shift = 86; break;
        case 132: shift = 24; break;
        case 133: shift = 186; break;
        case 134: shift = 43; break;
        case 135: shift = 128; break;
        case 136: shift = 206; break;
        case 137: shift = 144; break;
        case 138: shift = 25; break;
        case 139: shift = 183; break;
        case 140: shift = 204; break;
        case 141: shift = 84; break;
        case 142: shift = 223; break;
        case 143: shift = 161; break;
        case 144: shift = 79; break;
        case 145: shift = 114; break;
        case 146: shift = 189; break;
        case 147: shift = 220; break;
        case 148: shift = 104; break;
        case 149: shift = 129; break;
        case 150: shift = 158; break;
        case 151: shift = 71; break;
        case 152: shift = 29; break;
        case 153: shift = 239; break;
        case 154: shift = 131; break;
        case 155: shift = 115; break;
        case 156: shift = 222; break;
        case 157: shift = 180; break;
        case 158: shift = 148; break;
        case 159: shift = 253; break;
        case 160: shift = 244; break;
        case 161: shift = 54; break;
        case 162: shift = 60; break;
        case 163: shift = 48; break;
        case 164: shift = 146; break;
        case 165: shift = 135; break;
        case 166: shift = 140; break;
        case 167: shift = 181; break;
        case 168: shift = 246; break;
        case 169: shift = 157; break;
        case 170: shift = 155; break;
        case 171: shift = 190; break;
        case 172: shift = 185; break;
        case 173: shift = 174; break;
        case 174: shift = 7; break;
        case 175: shift = 191; break;
        case 176: shift = 225; break;
        case 177: shift = 247; break;
        case 178: shift = 187; break;
        case 179: shift = 176; break;
        case 180: shift = 73; break;
        case 181: shift = 37; break;
        case 182: shift = 235; break;
        case 183: shift = 195; break;
        case 184: shift = 214; break;
        case 185: shift = 96; break;
        case 186: shift = 10; break;
        case 187: shift = 211; break;
        case 188: shift = 66; break;
        case 189: shift = 55; break;
        case 190: shift = 27; break;
        case 191: shift = 133; break;
        case 192: shift = 123; break;
        case 193: shift = 203; break;
        case 194: shift = 9; break;
        case 195: shift = 173; break;
        case 196: shift = 2; break;
        case 197: shift = 141; break;
        case 198: shift = 122; break;
        case 199: shift = 248; break;
        case 200: shift = 164; break;
        case 201: shift = 111; break;
        case 202: shift = 30; break;
        case 203: shift = 45; break;
        case 204: shift = 80; break;
        case 205: shift = 145; break;
        case 206: shift = 51; break;
        case 207: shift = 70; break;
        case 208: shift = 40; break;
        case 209: shift = 138; break;
        case 210: shift = 152; break;
        case 211: shift = 13; break;
        case 212: shift = 238; break;
        case 213: shift = 178; break;
        case 214: shift = 149; break;
        case 215: shift = 165; break;
        case 216: shift = 63; break;
        case 217: shift = 121; break;
        case 218: shift = 57; break;
        case 219: shift = 226; break;
        case 220: shift = 108; break;
        case 221: shift = 112; break;
        case 222: shift = 33; break;
        case 223: shift = 130; break;
        case 224: shift = 124; break;
        case 225: shift = 74; break;
        case 226: shift = 207; break;
        case 227: shift = 109; break;
        case 228: shift = 52; break;
        case 229: shift = 78; break;
        case 230: shift = 153; break;
        case 231: shift = 188; break;
        case 232: shift = 125; break;
        case 233: shift = 242; break;
        case 234: shift = 99; break;
        case 235: shift = 38; break;
        case 236: shift = 75; break;
        case 237: shift = 199; break;
        case 238: shift = 249; break;
        case 239: shift = 117; break;
        case 240: shift = 245; break;
        case 241: shift = 219; break;
        case 242: shift = 35; break;
        case 243: shift = 156; break;
        case 244: shift = 184; break;
        case 245: shift = 8; break;
        case 246: shift = 19; break;
        case 247: shift = 251; break;
        case 248: shift = 252; break;
        case 249: shift = 170; break;
        case 250: shift = 32; break;
        case 251: shift = 234; break;
        case 252: shift = 61; break;
        case 253: shift = 41; break;
        case 254: shift = 81; break;
        default: shift = 58; break;
      }
      // Both starting keys come from mix XOR seed: the even key from the low byte, the odd key
      // from the second byte.
      int mixed = mix ^ seed;
      // Subtracting can go negative, so 256 is added to keep the key in 0 to 255. For example, a
      // low byte of 10 with shift 23 gives -13 + 256 = 243.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars at even and odd positions are unmasked with separate keys. After each char, its key
      // is rotated right by 3 within 8 bits and XORed with the char just unmasked, so each key
      // depends on the earlier plain chars of the same parity. For example, key 90 rotates to 75,
      // and a decoded char of 65 then gives 75 ^ 65 = 10.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      // Caches the result so each index is decoded only once. A later call reuses this string even
      // when given a different mix or seed.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure makes the cast to T unchecked, so the original throwable is thrown as it is, even a
    // checked one, without being declared. The RuntimeException return type lets callers write
    // throw rethrow(t) so the compiler sees the method end there.
    throw (T) thrown;
  }

}
