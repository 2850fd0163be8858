package com.intellij.ide.q.A;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class I extends com.intellij.B.I.B {
  protected final String s;
  protected final String q_2;
  @NotNull
  private final EncodedAsset L;
  @NotNull
  private final License A;
  private static final String[] b;
  private static final String[] c;

  public I(@NotNull long key, @NotNull String primaryText, @NotNull String secondaryText, @NotNull EncodedAsset asset, @NotNull License license) {
    super();
    L = asset;
    A = license;
    this.s = primaryText;
    this.q_2 = secondaryText;
  }

  @NotNull
  public String y(char keyHigh, short keyMid, int keyLow) {
    try {
      // Reassembles the 64-bit call key from its three parts.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x68f35f6b756dL;
      int innerHigh = (int) (innerKey >>> 48);
      int innerMid = (int) (innerKey << 16 >>> 48);
      int innerLow = (int) (innerKey << 32 >>> 32);
      Object[] args = com.jetbrains.codeWithMe.model.q.a((char) innerHigh, (short) innerMid, innerLow);
      Method method = com.jetbrains.codeWithMe.model.q.d(-4313884904105669163L, key);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] noArgs = com.jetbrains.codeWithMe.model.q.d();
      Method getter = com.jetbrains.codeWithMe.model.q.d(-4089836560851751672L, key);
      String result;
      try {
        result = (String) getter.invoke(target, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyMid >= 0 && result == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.q.a(3);
        Method report = com.jetbrains.codeWithMe.model.q.d(-4491861027122212330L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public EncodedAsset B_6(long key) {
    try {
      EncodedAsset asset = (EncodedAsset) com.jetbrains.codeWithMe.model.q.c(-4896962258694281694L, key).get(this);
      if (key > 0L && asset == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.q.a(4);
        Method report = com.jetbrains.codeWithMe.model.q.d(-4896644804623536204L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return asset;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  protected License B_7(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      License license = (License) com.jetbrains.codeWithMe.model.q.c(-5420790486733255525L, key).get(this);
      if (license == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.q.a(5);
        Method report = com.jetbrains.codeWithMe.model.q.d(-5420965323406907525L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return license;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String I(long key) {
    try {
      return (String) com.jetbrains.codeWithMe.model.q.c(-4478313312445397214L, key).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public String U_2(long key) {
    try {
      String text = (String) com.jetbrains.codeWithMe.model.q.c(5045872791748853658L, key).get(this);
      if (key > 0L && text == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.q.a(6);
        Method report = com.jetbrains.codeWithMe.model.q.d(5046262888315164088L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return text;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public Date q_3(char keyHigh, short keyMid, int keyLow) {
    return new Date();
  }

  public char q_4(long key) {
    return '\u0000';
  }

  public boolean X(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x48e017b18febL;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(-4376056432960315526L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'C' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean I(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x42cc667c41aaL;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(937898745043587387L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'P' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean B(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x9212a3b2a5fL;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(7417813540739545806L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'E' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean q(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x7e110141de30L;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(-7881817024154431839L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'O' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean A(long key) {
    try {
      long innerKey = key ^ 0x4bc40c6f18e9L;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(6072854474404710520L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'L' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean L_3(long key) {
    try {
      long innerKey = key ^ 0x3ba4ae238940L;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(-4184287600640239151L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'F' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public char B_8(long key) {
    return '\u0000';
  }

  public boolean z(long key) {
    try {
      long innerKey = key ^ 0x1efa3a1845a2L;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(565539577380874244L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'A' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean y(long key) {
    try {
      long innerKey = key ^ 0x7ee252ff68d0L;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(3074642600680031606L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'D' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean P(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x16cabc2e659aL;
      com.intellij.ide.q.F[] flags = qy.B_18();
      Object[] args = com.jetbrains.codeWithMe.model.q.a(innerKey);
      Method method = com.jetbrains.codeWithMe.model.q.d(2873642974292478012L, key);
      char value;
      try {
        value = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        value = value == 'S' ? '\u0001' : '\0';
      }
      return (value & 1) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public final String s(long key) {
    return "";
  }

  // Formats the message selected by code and throws it; codes 3 to 6 raise an IllegalStateException.
  private static void q(int code) {
    long key = 131542395844813L;
    com.intellij.ide.q.F[] flags = qy.B_18();
    String format;
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 6:
        format = a(-432531000 - -(char) -4955, 432399930 + (char) -12805, (int) key);
        break;
      default:
        format = a(-432531000 - -(char) -4956, 432399930 + (char) -4494, (int) key);
        break;
    }

    int size = code;
    if (flags != null) {
      switch (code) {
        case 3:
        case 4:
        case 5:
        case 6:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    if (flags != null) {
      switch (code) {
        case 1:
          args[0] = a(-432531000 - -(char) -4953, -432399930 + -(char) -13079, (int) key);
          break;
        case 2:
          args[0] = a(-432531000 - -(char) -4960, 432399930 + (char) -15244, (int) key);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
          args[0] = a(-432531000 - -(char) -4959, -432399930 + -(char) -10521, (int) key);
          break;
        default:
          args[0] = a(-432531000 - -(char) -4954, -432399930 + -(char) -14608, (int) key);
          break;
      }
    }

    // Without flags every later case overwrites the earlier one.
    switch (code) {
      default:
        args[1] = a(-432531000 - -(char) -4958, -432399930 + -(char) -6250, (int) key);
        if (flags != null) {
          break;
        }
      case 3:
        args[1] = a(-432531000 - -(char) -4957, 432531000 - (char) -1403, (int) key);
        if (flags != null) {
          break;
        }
      case 4:
        args[1] = a(-432531000 - -(char) -4964, -432399930 + -(char) -13550, (int) key);
        if (flags != null) {
          break;
        }
      case 5:
        args[1] = a(-432531000 - -(char) -4963, -432399930 + -(char) -8780, (int) key);
        if (flags != null) {
          break;
        }
      case 6:
        args[1] = a(-432531000 - -(char) -4962, -432399930 + -(char) -5808, (int) key);
        break;
    }

    switch (code) {
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      default:
        args[2] = a(-432531000 - -(char) -4961, -432399930 + -(char) -22107, (int) key);
        break;
    }

    String message = String.format(format, args);
    RuntimeException error;
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 6:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

   // Decodes entry slot of the string table once and caches the result.
   private static String a(int slot, int seed, int mask) {
      int index = (slot ^ mask ^ 0xfffffea1) & 0xffff;
      if (c[index] == null) {
         char[] chars = b[index].toCharArray();

         int key;
         switch (chars[0] & 0xff) {
            case 0:
               key = 0xa0;
               break;
            case 1:
               key = 0;
               break;
            case 2:
               key = 0xa9;
               break;
            case 3:
               key = 0xe3;
               break;
            case 4:
               key = 0x36;
               break;
            case 5:
               key = 0xcc;
               break;
            case 6:
               key = 0x98;
               break;
            case 7:
               key = 0x95;
               break;
            case 8:
               key = 0xeb;
               break;
            case 9:
               key = 0xf8;
               break;
            case 10:
               key = 0x99;
               break;
            case 11:
               key = 0x33;
               break;
            case 12:
               key = 0x9f;
               break;
            case 13:
               key = 0xc1;
               break;
            case 14:
               key = 0xf0;
               break;
            case 15:
               key = 0x57;
               break;
            case 16:
               key = 0x44;
               break;
            case 17:
               key = 0xa6;
               break;
            case 18:
               key = 0x0c;
               break;
            case 19:
               key = 0x5c;
               break;
            case 20:
               key = 0x6e;
               break;
            case 21:
               key = 0x08;
               break;
            case 22:
               key = 0xa3;
               break;
            case 23:
               key = 0x62;
               break;
            case 24:
               key = 0xb0;
               break;
            case 25:
               key = 0x82;
               break;
            case 26:
               key = 0x58;
               break;
            case 27:
               key = 0xf7;
               break;
            case 28:
               key = 0xd7;
               break;
            case 29:
               key = 0xd9;
               break;
            case 30:
               key = 0xbd;
               break;
            case 31:
               key = 0x32;
               break;
            case 32:
               key = 0xaf;
               break;
            case 33:
               key = 0xf2;
               break;
            case 34:
               key = 0x3e;
               break;
            case 35:
               key = 0xfa;
               break;
            case 36:
               key = 0x2d;
               break;
            case 37:
               key = 0x7d;
               break;
            case 38:
               key = 0x68;
               break;
            case 39:
               key = 0xdc;
               break;
            case 40:
               key = 0xa4;
               break;
            case 41:
               key = 0xb5;
               break;
            case 42:
               key = 0x2f;
               break;
            case 43:
               key = 0x29;
               break;
            case 44:
               key = 0x31;
               break;
            case 45:
               key = 0xc4;
               break;
            case 46:
               key = 0x1b;
               break;
            case 47:
               key = 0xb2;
               break;
            case 48:
               key = 0x8f;
               break;
            case 49:
               key = 0xb7;
               break;
            case 50:
               key = 0x26;
               break;
            case 51:
               key = 0x6a;
               break;
            case 52:
               key = 0x46;
               break;
            case 53:
               key = 0x66;
               break;
            case 54:
               key = 0xb3;
               break;
            case 55:
               key = 0x9e;
               break;
            case 56:
               key = 0x35;
               break;
            case 57:
               key = 0x79;
               break;
            case 58:
               key = 0xf4;
               break;
            case 59:
               key = 0x84;
               break;
            case 60:
               key = 0xfb;
               break;
            case 61:
               key = 0xe4;
               break;
            case 62:
               key = 0x49;
               break;
            case 63:
               key = 0xcd;
               break;
            case 64:
               key = 0x60;
               break;
            case 65:
               key = 0x75;
               break;
            case 66:
               key = 0x30;
               break;
            case 67:
               key = 0xd0;
               break;
            case 68:
               key = 0x65;
               break;
            case 69:
               key = 0xa2;
               break;
            case 70:
               key = 0x27;
               break;
            case 71:
               key = 0xb4;
               break;
            case 72:
               key = 0x0f;
               break;
            case 73:
               key = 0x02;
               break;
            case 74:
               key = 0x14;
               break;
            case 75:
               key = 0x22;
               break;
            case 76:
               key = 0x0d;
               break;
            case 77:
               key = 0xbe;
               break;
            case 78:
               key = 0xef;
               break;
            case 79:
               key = 0x45;
               break;
            case 80:
               key = 0x80;
               break;
            case 81:
               key = 0x8a;
               break;
            case 82:
               key = 0x24;
               break;
            case 83:
               key = 0x0a;
               break;
            case 84:
               key = 0xdb;
               break;
            case 85:
               key = 0xc7;
               break;
            case 86:
               key = 0x16;
               break;
            case 87:
               key = 0x3f;
               break;
            case 88:
               key = 0xe2;
               break;
            case 89:
               key = 0x19;
               break;
            case 90:
               key = 0x09;
               break;
            case 91:
               key = 0xd5;
               break;
            case 92:
               key = 0x03;
               break;
            case 93:
               key = 0x9b;
               break;
            case 94:
               key = 0x01;
               break;
            case 95:
               key = 0x48;
               break;
            case 96:
               key = 0x2c;
               break;
            case 97:
               key = 0x5e;
               break;
            case 98:
               key = 0x6b;
               break;
            case 99:
               key = 0xce;
               break;
            case 100:
               key = 0x56;
               break;
            case 101:
               key = 0x20;
               break;
            case 102:
               key = 0xd6;
               break;
            case 103:
               key = 0x5f;
               break;
            case 104:
               key = 0x7c;
               break;
            case 105:
               key = 0x07;
               break;
            case 106:
               key = 0xb1;
               break;
            case 107:
               key = 0x72;
               break;
            case 108:
               key = 0x67;
               break;
            case 109:
               key = 0xf5;
               break;
            case 110:
               key = 0x6c;
               break;
            case 111:
               key = 0x59;
               break;
            case 112:
               key = 0xea;
               break;
            case 113:
               key = 0xc3;
               break;
            case 114:
               key = 0x53;
               break;
            case 115:
               key = 0xc5;
               break;
            case 116:
               key = 0xac;
               break;
            case 117:
               key = 0xbf;
               break;
            case 118:
               key = 0x18;
               break;
            case 119:
               key = 0xaa;
               break;
            case 120:
               key = 0x6f;
               break;
            case 121:
               key = 0xba;
               break;
            case 122:
               key = 0xb6;
               break;
            case 123:
               key = 0xde;
               break;
            case 124:
               key = 0xff;
               break;
            case 125:
               key = 0xd3;
               break;
            case 126:
               key = 0xe9;
               break;
            case 127:
               key = 0xa5;
               break;
            case 128:
               key = 0x15;
               break;
            case 129:
               key = 0x3c;
               break;
            case 130:
               key = 0x70;
               break;
            case 131:
               key = 0x83;
               break;
            case 132:
               key = 0x96;
               break;
            case 133:
               key = 0x93;
               break;
            case 134:
               key = 0xc9;
               break;
            case 135:
               key = 0xfc;
               break;
            case 136:
               key = 0xd1;
               break;
            case 137:
               key = 0x50;
               break;
            case 138:
               key = 0xbb;
               break;
            case 139:
               key = 0x3a;
               break;
            case 140:
               key = 0xdd;
               break;
            case 141:
               key = 0x86;
               break;
            case 142:
               key = 0x3b;
               break;
            case 143:
               key = 0xc6;
               break;
            case 144:
               key = 0x87;
               break;
            case 145:
               key = 0xcf;
               break;
            case 146:
               key = 0x1c;
               break;
            case 147:
               key = 0x69;
               break;
            case 148:
               key = 0x8c;
               break;
            case 149:
               key = 0x71;
               break;
            case 150:
               key = 0x37;
               break;
            case 151:
               key = 0x92;
               break;
            case 152:
               key = 0xfd;
               break;
            case 153:
               key = 0x05;
               break;
            case 154:
               key = 0x4b;
               break;
            case 155:
               key = 0xe1;
               break;
            case 156:
               key = 0x13;
               break;
            case 157:
               key = 0x06;
               break;
            case 158:
               key = 0x0e;
               break;
            case 159:
               key = 0xd2;
               break;
            case 160:
               key = 0x9c;
               break;
            case 161:
               key = 0x81;
               break;
            case 162:
               key = 0x41;
               break;
            case 163:
               key = 0x4f;
               break;
            case 164:
               key = 0x90;
               break;
            case 165:
               key = 0x12;
               break;
            case 166:
               key = 0xab;
               break;
            case 167:
               key = 0x4a;
               break;
            case 168:
               key = 0x63;
               break;
            case 169:
               key = 0x5a;
               break;
            case 170:
               key = 0xe0;
               break;
            case 171:
               key = 0xae;
               break;
            case 172:
               key = 0x47;
               break;
            case 173:
               key = 0x8e;
               break;
            case 174:
               key = 0x25;
               break;
            case 175:
               key = 0xc0;
               break;
            case 176:
               key = 0xb8;
               break;
            case 177:
               key = 0xa7;
               break;
            case 178:
               key = 0xa1;
               break;
            case 179:
               key = 0x2e;
               break;
            case 180:
               key = 0xbc;
               break;
            case 181:
               key = 0x89;
               break;
            case 182:
               key = 0x9d;
               break;
            case 183:
               key = 0x43;
               break;
            case 184:
               key = 0x8b;
               break;
            case 185:
               key = 0x9a;
               break;
            case 186:
               key = 0x40;
               break;
            case 187:
               key = 0xf1;
               break;
            case 188:
               key = 0x55;
               break;
            case 189:
               key = 0xcb;
               break;
            case 190:
               key = 0x0b;
               break;
            case 191:
               key = 0x11;
               break;
            case 192:
               key = 0x5d;
               break;
            case 193:
               key = 0x5b;
               break;
            case 194:
               key = 0x52;
               break;
            case 195:
               key = 0xf3;
               break;
            case 196:
               key = 0x7b;
               break;
            case 197:
               key = 0x38;
               break;
            case 198:
               key = 0xdf;
               break;
            case 199:
               key = 0xe6;
               break;
            case 200:
               key = 0xad;
               break;
            case 201:
               key = 0x1a;
               break;
            case 202:
               key = 0x28;
               break;
            case 203:
               key = 0x8d;
               break;
            case 204:
               key = 0x77;
               break;
            case 205:
               key = 0x17;
               break;
            case 206:
               key = 0x39;
               break;
            case 207:
               key = 0xd4;
               break;
            case 208:
               key = 0x78;
               break;
            case 209:
               key = 0x88;
               break;
            case 210:
               key = 0x91;
               break;
            case 211:
               key = 0xe8;
               break;
            case 212:
               key = 0x04;
               break;
            case 213:
               key = 0xed;
               break;
            case 214:
               key = 0x10;
               break;
            case 215:
               key = 0xec;
               break;
            case 216:
               key = 0x85;
               break;
            case 217:
               key = 0x1d;
               break;
            case 218:
               key = 0x4d;
               break;
            case 219:
               key = 0x97;
               break;
            case 220:
               key = 0x21;
               break;
            case 221:
               key = 0xd8;
               break;
            case 222:
               key = 0x7e;
               break;
            case 223:
               key = 0xca;
               break;
            case 224:
               key = 0x7f;
               break;
            case 225:
               key = 0x74;
               break;
            case 226:
               key = 0x61;
               break;
            case 227:
               key = 0x51;
               break;
            case 228:
               key = 0x4e;
               break;
            case 229:
               key = 0xfe;
               break;
            case 230:
               key = 0x64;
               break;
            case 231:
               key = 0x42;
               break;
            case 232:
               key = 0xee;
               break;
            case 233:
               key = 0x6d;
               break;
            case 234:
               key = 0xb9;
               break;
            case 235:
               key = 0xc2;
               break;
            case 236:
               key = 0xf6;
               break;
            case 237:
               key = 0x34;
               break;
            case 238:
               key = 0xc8;
               break;
            case 239:
               key = 0xda;
               break;
            case 240:
               key = 0xe7;
               break;
            case 241:
               key = 0x7a;
               break;
            case 242:
               key = 0xe5;
               break;
            case 243:
               key = 0x3d;
               break;
            case 244:
               key = 0x4c;
               break;
            case 245:
               key = 0x23;
               break;
            case 246:
               key = 0x2a;
               break;
            case 247:
               key = 0x73;
               break;
            case 248:
               key = 0x1e;
               break;
            case 249:
               key = 0xa8;
               break;
            case 250:
               key = 0x94;
               break;
            case 251:
               key = 0x1f;
               break;
            case 252:
               key = 0x76;
               break;
            case 253:
               key = 0x54;
               break;
            case 254:
               key = 0xf9;
               break;
            default:
               key = 0x2b;
               break;
         }

         int keyByte1 = key;
         int keyByte2 = (seed ^ mask) & 0xff;
         keyByte2 -= keyByte1;
         if (keyByte2 < 0) {
            keyByte2 += 0x100;
         }

         int keyByte3 = (seed ^ mask) & 0xffff;
         keyByte3 = keyByte3 >>> 8;
         keyByte3 -= keyByte1;
         if (keyByte3 < 0) {
            keyByte3 += 0x100;
         }

         // Even and odd positions use separate rolling keys fed by the decoded characters.
         for (int i1 = 0; i1 < chars.length; i1++) {
            if (i1 % 2 == 0) {
               chars[i1] = (char)(chars[i1] ^ keyByte2);
               keyByte2 = ((keyByte2 >>> 3) | (keyByte2 << 5)) ^ chars[i1];
               keyByte2 &= 0xff;
            } else {
               chars[i1] = (char)(chars[i1] ^ keyByte3);
               keyByte3 = ((keyByte3 >>> 3) | (keyByte3 << 5)) ^ chars[i1];
               keyByte3 &= 0xff;
            }
         }

         c[index] = (new String(chars)).intern();
      }

      return c[index];
   }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Decodes the packed string table read by a(int, int, int).
  static {
    String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '>';
    int offset = -1;
    int chunkKey = 63;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mix;
        switch (pos % 7) {
          case 0:
            mix = 69;
            break;
          case 1:
            mix = 12;
            break;
          case 2:
            mix = 32;
            break;
          case 3:
            mix = 36;
            break;
          case 4:
            mix = 2;
            break;
          case 5:
            mix = 82;
            break;
          default:
            mix = 54;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (chunkKey ^ mix));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\t';
      offset = -1;
      chunkKey = 80;
      lastBlock = true;
    }
    b = decoded;
    c = new String[12];
  }
}
