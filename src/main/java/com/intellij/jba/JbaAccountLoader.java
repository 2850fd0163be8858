package com.intellij.jba;

import com.intellij.ide.assets.AssetFlag;
import com.intellij.ide.licensing.session.ClientSession;
import com.intellij.ide.session.LicensedAssetBase;
import com.intellij.ide.session.Component2;
import com.intellij.ide.session.StringHandler;
import com.intellij.ide.dialogs.ClientHandle;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.ui.JBAccountInfoService.AuthStateListener;
import com.intellij.ui.JBAccountInfoService.JbaLicense;
import com.intellij.ui.JBAccountInfoService.JbaOAuthProvider;
import com.intellij.ui.JBAccountInfoService.JbaServiceConfiguration;
import com.intellij.ui.JBAccountInfoService.LicenseKind;
import com.intellij.ui.JBAccountInfoService.LicensePack;
import com.intellij.ui.JBAccountInfoService.LicenseeType;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.crypto.Setting;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.jetbrains.codeWithMe.model.ReflectionHelper.args;
import static com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs;
import static com.jetbrains.codeWithMe.model.ReflectionHelper.resolveMethod;

// Converts licensing and account data into JBAccountInfoService types.

public final class JbaAccountLoader {

  private static boolean enabled;

  // Decodes the string table that wrap reads from.
  static {
    String[] strings = new String[23];
    int count = 0;
    setEnabled(false);
    String blob = "";
    int blobLength = "".length();
    char partLength = '\u0006';
    int position = -1;
    int key = 50;
    boolean secondBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 46; break;
          case 1: mask = 61; break;
          case 2: mask = 109; break;
          case 3: mask = 3; break;
          case 4: mask = 86; break;
          case 5: mask = 87; break;
          default: mask = 14; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += partLength;
      if (position < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      partLength = '\u001e';
      position = -1;
      key = 1;
      secondBlob = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[23];
  }

  public static void setEnabled(boolean enabled) {
    JbaAccountLoader.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isDisabled() {
    return !isEnabled();
  }

  @Nullable
  public static JBAccountInfoService.JBAData loadAccountData(@Nullable ClientHandle clientHandle, long key) {
    if (isDisabled() && clientHandle == null) {
      return null;
    }
    
    String first = (String) call(-2721671696941581137L, key, clientHandle, noArgs());
    if (first == null) {
      return null;
    }
    String second = (String) call(-2726169347109085357L, key, clientHandle, args(key ^ 0x1a9216b93362L));
    long thirdKey = key ^ 0x7895bd69367fL;
    String third = (String) call(-2791251995899805973L, key, clientHandle, args((char) (thirdKey >>> 48), (short) (thirdKey << 16 >>> 48), (int) thirdKey));
    String fourth = (String) call(-2690825752007616209L, key, clientHandle, args(key ^ 0x35f1acc43e0aL));
    return new JBAccountInfoService.JBAData(first, second, third, fourth);
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList loadLicenseList(@NotNull ClientSession clientSession, long key) {
    Object licenses = clientSession;
    if (key > 0) {
      if (!enabled && clientSession == null) {
        call(-7615033879682949581L, key, null, args(0));
      }
      licenses = call(-7559815353910073806L, key, clientSession, noArgs());
    }
    List<JbaLicense> converted = ContainerUtil.map((List<LicensedAssetBase>) licenses, asset ->
      (JbaLicense) call(2321959124829807178L, 53840182780878L, null, args(53840182780878L ^ 0x2fe0762bad34L, asset)));
    return new JBAccountInfoService.LicenseListResult.LicenseList(converted);
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense loadLicense(@NotNull long key, @NotNull LicensedAssetBase licensedAsset) {
    if (!enabled && licensedAsset == null) {
      call(-8283840646918322837L, key, null, args(1));
    }
    long firstKey = key ^ 0x56d48d444b27L;
    String first = (String) call(-8109072582433998125L, key, licensedAsset, args((char) (firstKey >>> 48), (short) (firstKey << 16 >>> 48), (int) firstKey));
    String second = (String) call(-8140935364192357853L, key, licensedAsset, args(key ^ 0xfb901f2cc89L));
    LicenseKind kind = (LicenseKind) call(-8282677234593732343L, key, null, args(licensedAsset, key ^ 0x90cdf050892L));
    LicenseeType licenseeType = (LicenseeType) call(-8282553948880576505L, key, null, args(licensedAsset, key ^ 0x559844f13d43L));
    LicensePack pack = (LicensePack) call(-8282532616026040391L, key, null, args(licensedAsset, key ^ 0x37c36b2e2ac2L));
    String third = (String) call(-8099453212281013540L, key, licensedAsset, args(key ^ 0x682599781ad6L));
    long dateKey = key ^ 0x593681522775L;
    Date date = (Date) call(-8099608929803843145L, key, licensedAsset, args((char) (dateKey >>> 48), (short) (dateKey << 16 >>> 48), (int) dateKey));
    Instant instant = enabled || date != null ? date.toInstant() : Instant.MAX;
    JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(first, second, kind, licenseeType, pack, third, instant);
    if (key > 0 && !enabled) {
      return license;
    }
    AssetFlag.store(new int[key > 0 ? 5 : (enabled ? 1 : 0)]);
    return license;
  }

  @NotNull
  private static JBAccountInfoService.LicensePack loadLicensePack(@NotNull LicensedAssetBase licensedAsset, long key) {
    boolean disabled = isDisabled();
    if (disabled && licensedAsset == null) {
      call(-6355752179385241687L, key, null, args(2));
    }
    boolean matched = (boolean) call(-6355382533689072400L, key, licensedAsset, args(key ^ 0x6ee1ce1ba797L));
    JBAccountInfoService.LicensePack pack;
    if (key > 0 && disabled && matched) {
      pack = LicensePack.ALL_PRODUCTS_PACK;
    }
    else {
      if (key > 0 && disabled) {
        matched = (boolean) call(-6355319842804064399L, key, licensedAsset, args(key ^ 0xef9a6fc8ae5L));
      }
      if (disabled && matched) {
        pack = LicensePack.DOTULTIMATE;
      }
      else {
        if (disabled) {
          long studentKey = key ^ 0x66d1482d87afL;
          matched = (boolean) call(-6355277714766555515L, key, licensedAsset, args((char) (studentKey >>> 48), (short) (studentKey << 16 >>> 48), (int) studentKey));
        }
        pack = matched && (key <= 0 || disabled) ? LicensePack.STUDENT : LicensePack.NONE;
      }
    }
    
    if (key >= 0 && pack == null) {
      call(-6355752179385241687L, key, null, args(3));
    }
    
    return pack;
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType loadLicenseeType(@NotNull LicensedAssetBase licensedAsset, long key) {
    boolean disabled = isDisabled();
    if (disabled && licensedAsset == null) {
      call(-5743576846225835992L, key, null, args(4));
    }
    long companyKey = key ^ 0x69ee650a748aL;
    boolean matched =
        (boolean) call(-5743027229128386814L, key, licensedAsset, args((char) (companyKey >>> 48), (short) (companyKey << 16 >>> 48), (int) companyKey));
    JBAccountInfoService.LicenseeType type;
    if (key > 0 && disabled && matched) {
      type = LicenseeType.COMPANY;
    }
    else {
      if (key > 0 && disabled) {
        long individualKey = key ^ 0x63c214c7bacbL;
        matched = (boolean) call(-5742293273680595340L, key, licensedAsset, args((char) (individualKey >>> 48), (short) (individualKey << 16 >>> 48), (int) individualKey));
      }
      if (key >= 0 && disabled && matched) {
        type = LicenseeType.INDIVIDUAL;
      }
      else {
        if (key >= 0 && disabled) {
          matched = (boolean) call(-5742339228256397572L, key, licensedAsset, args(key ^ 0x1aaadc987221L));
        }
        if (key > 0 && disabled && matched) {
          type = LicenseeType.INDIVIDUAL;
        }
        else {
          if (key > 0 && disabled) {
            long studentKey = key ^ 0x282f5880d13eL;
            matched = (boolean) call(-5742115861134208403L, key, licensedAsset, args((char) (studentKey >>> 48), (short) (studentKey << 16 >>> 48), (int) studentKey));
          }
          if (disabled && matched) {
            type = LicenseeType.STUDENT;
          }
          else {
            if (disabled) {
              matched = (boolean) call(-5742226558194883930L, key, licensedAsset, args(key ^ 0x6aca7ed4e388L));
            }
            type = matched && (key < 0 || disabled) ? LicenseeType.CLASSROOM : LicenseeType.UNKNOWN;
          }
        }
      }
    }
    
    if (key > 0 && type == null) {
      call(-5743576846225835992L, key, null, args(5));
    }
    
    return type;
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind loadLicenseKind(@NotNull LicensedAssetBase licensedAsset, long key) {
    if (!enabled && licensedAsset == null) {
      call(-8819196103884222983L, key, null, args(6));
    }
    String text;
    if (enabled || licensedAsset instanceof Component2) {
      Component2 component = (Component2) licensedAsset;
      long holderKey = key ^ 0x44e4a05c878L;
      Object holder = call(-8716176780847687989L, key, component, args((char) (holderKey >>> 48), (short) (holderKey << 16 >>> 48), (int) holderKey));
      long textKey = key ^ 0x3de131b15630L;
      text = String.valueOf(call(-8716109557527958757L, key, holder, args((char) (textKey >>> 48), (short) (textKey << 16 >>> 48), new StringHandler(), (int) textKey)));
    }
    else {
      text = "";
    }
    boolean startsWith = text.startsWith(wrap(-232124970 + -(char) -3605, -232124970 + -(char) -13490, (int) key));
    if (key >= 0 && !enabled) {
      if (startsWith) {
        LicenseKind kind = LicenseKind.TRIAL;
        if (kind == null) {
          call(-8819196103884222983L, key, null, args(7));
        }
        return kind;
      }
      startsWith = text.startsWith(wrap(-232124970 + -(char) -3604, 232124970 + (char) -2642, (int) key));
    }
    
    if (startsWith) {
      LicenseKind kind = LicenseKind.FREE;
      if (kind == null) {
        call(-8819196103884222983L, key, null, args(8));
      }
      return kind;
    }
    
    LicenseKind kind = LicenseKind.STANDARD;
    if (key > 0 && kind == null) {
      call(-8819196103884222983L, key, null, args(9));
    }
    
    return kind;
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(long key) throws IOException {
    long firstKey = key ^ 0x54e8c7671eeaL;
    String first = (String) call(2493560472065097898L, key, null, args((char) (firstKey >>> 48), (short) (firstKey << 16 >>> 48), (int) firstKey));
    long secondKey = key ^ 0x1d0c5a128674L;
    String second = (String) call(2343710369927487811L, key, null, args((char) (secondKey >>> 48), (short) (secondKey << 16 >>> 48), (int) secondKey));
    long thirdKey = key ^ 0x4802da40bafdL;
    String third = (String) call(2521367347774178194L, key, null, args((char) (thirdKey >>> 48), (short) (thirdKey << 16 >>> 48), (int) thirdKey));
    Object settings = call(2467771367578518461L, key, null, args(key ^ 0x4d149dc43602L));
    List<Setting> providers = (List<Setting>) call(2470698764305233731L, key, settings, args(key ^ 0x7d9fc7a5b565L));
    List<JbaOAuthProvider> converted = ContainerUtil.map(providers, oauthProvider -> toOAuthProvider((Setting) oauthProvider));
    return new JbaServiceConfiguration(first, second, third, converted);
  }

  @NotNull
  private static JbaOAuthProvider toOAuthProvider(@NotNull Setting oauthProvider) {
    long key = 54652809477774L;
    if (isDisabled() && oauthProvider == null) {
      call(9042608413806507295L, key, null, args(10));
    }
    long firstKey = key ^ 0x710b3780444aL;
    String first = (String) call(9205514879100306827L, key, oauthProvider, args((char) (firstKey >>> 48), (short) (firstKey << 16 >>> 48), (int) firstKey));
    String second = (String) call(8955553538533586916L, key, oauthProvider, args(key ^ 0x25af28295abcL));
    String third = (String) call(8955742590908136839L, key, oauthProvider, args(key ^ 0x45e2467721e0L));
    String fourth = (String) call(8955639814389107585L, key, oauthProvider, args(key ^ 0x6ec3c1d46fcbL));
    return new JbaOAuthProvider(first, second, third, fourth);
  }

  @Nullable
  private static String fetchString(char key, short variant, int seed) {
    long combined = (long) key << 48 | (long) variant << 48 >>> 16 | (long) seed << 32 >>> 32;
    long valueKey = combined ^ 0x64f140956a1L;
    try {
      return (String) JbaAccountLoader.<IOException>call(-7493134316574881656L, combined, null, args((char) (valueKey >>> 48), (short) (valueKey << 16 >>> 48), (int) valueKey));
    }
    
    catch (IOException e) {
      return null;
    }
  }

  public static void notifyAuthStateChanged(@Nullable JBAccountInfoService.JBAData accountData, long key) {
    Application application = ApplicationManager.getApplication();
    Object listener = application;
    if (!enabled) {
      if (application == null) {
        return;
      }
      listener = application.getMessageBus().syncPublisher(AuthStateListener.TOPIC);
    }
    
    ((AuthStateListener) listener).authStateChanged(accountData);
  }

  @NotNull
  public static AssetFlag loadFeature(char key, short variant, int seed) {
    long combined = (long) key << 48 | (long) variant << 48 >>> 16 | (long) seed << 32 >>> 32;
    long checkKey = combined ^ 0x25576d5522e1L;
    if (!((boolean) call(-60775947151309446L, combined, null, args((char) (checkKey >>> 48), (short) (checkKey << 16 >>> 48), (int) checkKey)))) {
      throw new IllegalStateException(wrap(1850184120 + (char) -12561, 1850184120 + (char) -5069, (int) combined));
    }
    
    AssetFlag flag = (AssetFlag) call(-266605533725014176L, combined, null, args(combined ^ 0xeed073777c4L));
    if (variant > 0 && flag == null) {
      call(-84001137826875721L, combined, null, args(11));
    }
    
    return flag;
  }

  public static void checkIdentifier(@NotNull char key, short variant, @NotNull String string, int seed) {
    long combined = (long) key << 48 | (long) variant << 48 >>> 16 | (long) seed << 32 >>> 32;
    if (!enabled && string == null) {
      call(8017696995291965222L, combined, null, args(12));
    }
    
    char[] chars = string.toCharArray();
    int index = 0;
    while (index < chars.length) {
      char ch = chars[index];
      if (key >= '\0' && !enabled) {
        if (ch != '_' && !Character.isLetterOrDigit(ch)) {
          throw new IllegalArgumentException(wrap(1682545590 + 21889, 1682545590 + 3620, (int) combined) + string);
        }
        index++;
      }
      if (enabled) {
        break;
      }
    }
  }

  // Builds a message from the string table and throws it.
  private static void throwFormatted(int kind) {
    long key = 58465918876236L;
    String format;
    switch (kind) {
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        format = wrap(1470998610 - (char) -16248, 1470867540 + (char) -8667, (int) key);
        break;
      default:
        format = wrap(1470998610 - (char) -16249, -1470998610 - -(char) -9620, (int) key);
        break;
    }
    int size;
    if (enabled) {
      size = kind;
    }
    else {
      switch (kind) {
        case 3:
        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] arguments = new Object[size];
    
    if (!enabled) {
      switch (kind) {
        case 1:
        case 2:
        case 4:
        case 6:
          arguments[0] = wrap(1470998610 - (char) -16246, -1470867540 + -(char) -426, (int) key);
          break;
        case 3:
        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
          arguments[0] = wrap(1470998610 - (char) -16245, 1470867540 + (char) -3669, (int) key);
          break;
        case 10:
          arguments[0] = wrap(1470998610 - (char) -16244, 1470998610 - (char) -3200, (int) key);
          break;
        case 12:
          arguments[0] = wrap(1470998610 - (char) -16243, 1470998610 - (char) -7657, (int) key);
          break;
        default:
          arguments[0] = wrap(1470998610 - (char) -16247, -1470998610 - -(char) -17733, (int) key);
          break;
      }
    }
    
    // While enabled, each case falls through into the next one.
    switch (kind) {
      default:
        arguments[1] = wrap(1470998610 - (char) -16242, -1470867540 + -(char) -7629, (int) key);
        if (!enabled) {
          break;
        }
      case 3:
        arguments[1] = wrap(1470998610 - (char) -16241, 1470998610 - (char) -13971, (int) key);
        if (!enabled) {
          break;
        }
      case 5:
        arguments[1] = wrap(1470998610 - (char) -16240, 1470867540 + (char) -8284, (int) key);
        if (!enabled) {
          break;
        }
      case 7:
      case 8:
      case 9:
        arguments[1] = wrap(1470998610 - (char) -16239, 1470867540 + (char) -7038, (int) key);
        if (!enabled) {
          break;
        }
      case 11:
        arguments[1] = wrap(1470998610 - (char) -16238, -1470998610 - -(char) -21463, (int) key);
    }
    
    switch (kind) {
      default:
        arguments[2] = wrap(1470998610 - (char) -16269, 1470998610 - (char) -17855, (int) key);
        if (!enabled) {
          break;
        }
      case 1:
        arguments[2] = wrap(1470998610 - (char) -16268, -1470998610 - -(char) -5259, (int) key);
        if (!enabled) {
          break;
        }
      case 2:
        arguments[2] = wrap(1470998610 - (char) -16267, 1470998610 - (char) -20443, (int) key);
        if (!enabled) {
          break;
        }
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        if (!enabled) {
          break;
        }
      case 4:
        arguments[2] = wrap(1470998610 - (char) -16266, 1470998610 - (char) -17966, (int) key);
        if (!enabled) {
          break;
        }
      case 6:
        arguments[2] = wrap(1470998610 - (char) -16265, 1470998610 - (char) -17248, (int) key);
        if (!enabled) {
          break;
        }
      case 10:
        arguments[2] = wrap(1470998610 - (char) -16264, 1470867540 + (char) -8081, (int) key);
        if (!enabled) {
          break;
        }
      case 12:
        arguments[2] = wrap(1470998610 - (char) -16263, -1470998610 - -(char) -7463, (int) key);
    }
    
    String message = String.format(format, arguments);
    RuntimeException exception;
    switch (kind) {
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  private static IllegalStateException unwrap(IllegalStateException ex) {
    return ex;
  }

  private static String wrap(int indexPart, int keyPart, int salt) {
    int index = (indexPart ^ salt ^ 0xffff9d83) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int decodeKey;
      
      switch (chars[0] & 0xff) {
        case 0: decodeKey = 91; break;
        case 1: decodeKey = 228; break;
        case 2: decodeKey = 118; break;
        case 3: decodeKey = 7; break;
        case 4: decodeKey = 81; break;
        case 5: decodeKey = 144; break;
        case 6: decodeKey = 54; break;
        case 7: decodeKey = 236; break;
        case 8: decodeKey = 83; break;
        case 9: decodeKey = 44; break;
        case 10: decodeKey = 32; break;
        case 11: decodeKey = 139; break;
        case 12: decodeKey = 104; break;
        case 13: decodeKey = 4; break;
        case 14: decodeKey = 241; break;
        case 15: decodeKey = 225; break;
        case 16: decodeKey = 135; break;
        case 17: decodeKey = 165; break;
        case 18: decodeKey = 24; break;
        case 19: decodeKey = 105; break;
        case 20: decodeKey = 162; break;
        case 21: decodeKey = 70; break;
        case 22: decodeKey = 48; break;
        case 23: decodeKey = 114; break;
        case 24: decodeKey = 221; break;
        case 25: decodeKey = 120; break;
        case 26: decodeKey = 187; break;
        case 27: decodeKey = 86; break;
        case 28: decodeKey = 92; break;
        case 29: decodeKey = 84; break;
        case 30: decodeKey = 143; break;
        case 31: decodeKey = 234; break;
        case 32: decodeKey = 155; break;
        case 33: decodeKey = 21; break;
        case 34: decodeKey = 37; break;
        case 35: decodeKey = 152; break;
        case 36: decodeKey = 107; break;
        case 37: decodeKey = 108; break;
        case 38: decodeKey = 26; break;
        case 39: decodeKey = 210; break;
        case 40: decodeKey = 124; break;
        case 41: decodeKey = 14; break;
        case 42: decodeKey = 34; break;
        case 43: decodeKey = 131; break;
        case 44: decodeKey = 80; break;
        case 45: decodeKey = 43; break;
        case 46: decodeKey = 154; break;
        case 47: decodeKey = 116; break;
        case 48: decodeKey = 188; break;
        case 49: decodeKey = 230; break;
        case 50: decodeKey = 39; break;
        case 51: decodeKey = 1; break;
        case 52: decodeKey = 17; break;
        case 53: decodeKey = 209; break;
        case 54: decodeKey = 197; break;
        case 55: decodeKey = 6; break;
        case 56: decodeKey = 206; break;
        case 57: decodeKey = 164; break;
        case 58: decodeKey = 45; break;
        case 59: decodeKey = 177; break;
        case 60: decodeKey = 64; break;
        case 61: decodeKey = 27; break;
        case 62: decodeKey = 176; break;
        case 63: decodeKey = 89; break;
        case 64: decodeKey = 141; break;
        case 65: decodeKey = 247; break;
        case 66: decodeKey = 129; break;
        case 67: decodeKey = 132; break;
        case 68: decodeKey = 95; break;
        case 69: decodeKey = 238; break;
        case 70: decodeKey = 115; break;
        case 71: decodeKey = 88; break;
        case 72: decodeKey = 218; break;
        case 73: decodeKey = 57; break;
        case 74: decodeKey = 112; break;
        case 75: decodeKey = 101; break;
        case 76: decodeKey = 193; break;
        case 77: decodeKey = 185; break;
        case 78: decodeKey = 19; break;
        case 79: decodeKey = 145; break;
        case 80: decodeKey = 163; break;
        case 81: decodeKey = 16; break;
        case 82: decodeKey = 168; break;
        case 83: decodeKey = 73; break;
        case 84: decodeKey = 204; break;
        case 85: decodeKey = 9; break;
        case 86: decodeKey = 66; break;
        case 87: decodeKey = 59; break;
        case 88: decodeKey = 178; break;
        case 89: decodeKey = 47; break;
        case 90: decodeKey = 42; break;
        case 91: decodeKey = 149; break;
        case 92: decodeKey = 56; break;
        case 93: decodeKey = 146; break;
        case 94: decodeKey = 191; break;
        case 95: decodeKey = 8; break;
        case 96: decodeKey = 20; break;
        case 97: decodeKey = 53; break;
        case 98: decodeKey = 123; break;
        case 99: decodeKey = 87; break;
        case 100: decodeKey = 55; break;
        case 101: decodeKey = 250; break;
        case 102: decodeKey = 174; break;
        case 103: decodeKey = 213; break;
        case 104: decodeKey = 102; break;
        case 105: decodeKey = 128; break;
        case 106: decodeKey = 103; break;
        case 107: decodeKey = 195; break;
        case 108: decodeKey = 233; break;
        case 109: decodeKey = 224; break;
        case 110: decodeKey = 78; break;
        case 111: decodeKey = 15; break;
        case 112: decodeKey = 205; break;
        case 113: decodeKey = 63; break;
        case 114: decodeKey = 29; break;
        case 115: decodeKey = 219; break;
        case 116: decodeKey = 18; break;
        case 117: decodeKey = 51; break;
        case 118: decodeKey = 249; break;
        case 119: decodeKey = 74; break;
        case 120: decodeKey = 150; break;
        case 121: decodeKey = 199; break;
        case 122: decodeKey = 12; break;
        case 123: decodeKey = 201; break;
        case 124: decodeKey = 194; break;
        case 125: decodeKey = 156; break;
        case 126: decodeKey = 172; break;
        case 127: decodeKey = 62; break;
        case 128: decodeKey = 136; break;
        case 129: decodeKey = 200; break;
        case 130: decodeKey = 153; break;
        case 131: decodeKey = 106; break;
        case 132: decodeKey = 217; break;
        case 133: decodeKey = 246; break;
        case 134: decodeKey = 122; break;
        case 135: decodeKey = 79; break;
        case 136: decodeKey = 30; break;
        case 137: decodeKey = 229; break;
        case 138: decodeKey = 117; break;
        case 139: decodeKey = 137; break;
        case 140: decodeKey = 242; break;
        case 141: decodeKey = 166; break;
        case 142: decodeKey = 61; break;
        case 143: decodeKey = 169; break;
        case 144: decodeKey = 41; break;
        case 145: decodeKey = 60; break;
        case 146: decodeKey = 220; break;
        case 147: decodeKey = 134; break;
        case 148: decodeKey = 140; break;
        case 149: decodeKey = 182; break;
        case 150: decodeKey = 138; break;
        case 151: decodeKey = 2; break;
        case 152: decodeKey = 189; break;
        case 153: decodeKey = 49; break;
        case 154: decodeKey = 28; break;
        case 155: decodeKey = 253; break;
        case 156: decodeKey = 183; break;
        case 157: decodeKey = 23; break;
        case 158: decodeKey = 52; break;
        case 159: decodeKey = 33; break;
        case 160: decodeKey = 243; break;
        case 161: decodeKey = 13; break;
        case 162: decodeKey = 133; break;
        case 163: decodeKey = 171; break;
        case 164: decodeKey = 67; break;
        case 165: decodeKey = 111; break;
        case 166: decodeKey = 10; break;
        case 167: decodeKey = 71; break;
        case 168: decodeKey = 110; break;
        case 169: decodeKey = 147; break;
        case 170: decodeKey = 68; break;
        case 171: decodeKey = 109; break;
        case 172: decodeKey = 98; break;
        case 173: decodeKey = 35; break;
        case 174: decodeKey = 97; break;
        case 175: decodeKey = 240; break;
        case 176: decodeKey = 160; break;
        case 177: decodeKey = 65; break;
        case 178: decodeKey = 161; break;
        case 179: decodeKey = 208; break;
        case 180: decodeKey = 223; break;
        case 181: decodeKey = 203; break;
        case 182: decodeKey = 38; break;
        case 183: decodeKey = 148; break;
        case 184: decodeKey = 237; break;
        case 185: decodeKey = 90; break;
        case 186: decodeKey = 173; break;
        case 187: decodeKey = 125; break;
        case 188: decodeKey = 113; break;
        case 189: decodeKey = 196; break;
        case 190: decodeKey = 245; break;
        case 191: decodeKey = 226; break;
        case 192: decodeKey = 121; break;
        case 193: decodeKey = 5; break;
        case 194: decodeKey = 214; break;
        case 195: decodeKey = 75; break;
        case 196: decodeKey = 175; break;
        case 197: decodeKey = 77; break;
        case 198: decodeKey = 239; break;
        case 199: decodeKey = 96; break;
        case 200: decodeKey = 216; break;
        case 201: decodeKey = 142; break;
        case 202: decodeKey = 99; break;
        case 203: decodeKey = 69; break;
        case 204: decodeKey = 186; break;
        case 205: decodeKey = 254; break;
        case 206: decodeKey = 76; break;
        case 207: decodeKey = 130; break;
        case 208: decodeKey = 179; break;
        case 209: decodeKey = 22; break;
        case 210: decodeKey = 159; break;
        case 211: decodeKey = 126; break;
        case 212: decodeKey = 170; break;
        case 213: decodeKey = 93; break;
        case 214: decodeKey = 25; break;
        case 215: decodeKey = 94; break;
        case 216: decodeKey = 36; break;
        case 217: decodeKey = 192; break;
        case 218: decodeKey = 222; break;
        case 219: decodeKey = 3; break;
        case 220: decodeKey = 207; break;
        case 221: decodeKey = 58; break;
        case 222: decodeKey = 82; break;
        case 223: decodeKey = 212; break;
        case 224: decodeKey = 198; break;
        case 225: decodeKey = 119; break;
        case 226: decodeKey = 50; break;
        case 227: decodeKey = 158; break;
        case 228: decodeKey = 202; break;
        case 229: decodeKey = 11; break;
        case 230: decodeKey = 40; break;
        case 231: decodeKey = 46; break;
        case 232: decodeKey = 157; break;
        case 233: decodeKey = 184; break;
        case 234: decodeKey = 251; break;
        case 235: decodeKey = 211; break;
        case 236: decodeKey = 244; break;
        case 237: decodeKey = 31; break;
        case 238: decodeKey = 235; break;
        case 239: decodeKey = 190; break;
        case 240: decodeKey = 227; break;
        case 241: decodeKey = 181; break;
        case 242: decodeKey = 248; break;
        case 243: decodeKey = 100; break;
        case 244: decodeKey = 231; break;
        case 245: decodeKey = 232; break;
        case 246: decodeKey = 255; break;
        case 247: decodeKey = 180; break;
        case 248: decodeKey = 127; break;
        case 249: decodeKey = 151; break;
        case 250: decodeKey = 252; break;
        case 251: decodeKey = 85; break;
        case 252: decodeKey = 72; break;
        case 253: decodeKey = 0; break;
        case 254: decodeKey = 215; break;
        default: decodeKey = 167; break;
      }
      int mixed = keyPart ^ salt;
      int evenKey = (mixed & 0xff) - decodeKey;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - decodeKey;
      if (oddKey < 0) {
        oddKey += 256;
      }
      
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      
      decodedStrings[index] = new String(chars).intern();
    }
    
    return decodedStrings[index];
  }

  // Resolves a method by its id and invokes it, rethrowing whatever the method throws.
  private static <E extends Throwable> Object call(long methodId, long key, Object target, Object[] arguments) throws E {
    Method method = resolveMethod(methodId, key);
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encryptedStrings;

  private static final String[] decodedStrings;

}
