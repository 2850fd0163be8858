package com.jetbrains.codeWithMe.crypto;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.Nullable;

public class ObjectDescriber {
    // The caches and the name set are read and written reflectively through ReflectionHelper.
    private static final ConcurrentHashMap<Class, List<FieldDescriptor>> propertyCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
    private static Set<String> skippedNames;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        try {
            long key = 19374417455957L;
            String[] strings = new String[10];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            char chunkLength = '\u0016';
            int index = -1;
            int mask = 111;
            boolean secondBlock = false;

            // Each chunk is prefixed by its length; the second block uses a different mask.
            while (true) {
                index++;
                String chunk = packed.substring(index, index + chunkLength);
                char[] chars = chunk.toCharArray();
                int position = 0;
                do {
                    int salt;
                    switch (position % 7) {
                        case 0:
                            salt = 34;
                            break;

                        case 1:
                            salt = 50;
                            break;

                        case 2:
                            salt = 16;
                            break;

                        case 3:
                            salt = 48;
                            break;

                        case 4:
                            salt = 37;
                            break;

                        case 5:
                            salt = 65;
                            break;

                        default:
                            salt = 117;
                    }
                    chars[position] = (char) (chars[position] ^ (mask ^ salt));
                    position++;
                } while (position < chars.length);
                strings[count++] = new String(chars).intern();

                if ((index += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(index);
                    continue;
                }
                if (secondBlock) {
                    break;
                }
                packed = "";
                packedLength = "".length();
                chunkLength = '\u0007';
                index = -1;
                mask = 12;
                secondBlock = true;
            }

            encodedStrings = strings;
            decodedStrings = new String[10];
            propertyCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            HashSet set = new HashSet<>(Arrays.asList(new String[]{
                    decodeString(-179959110 + -(char) -9669, 179959110 + (char) -13439, (int) key),
                    decodeString(-179959110 + -(char) -9668, 179959110 + (char) -11666, (int) key),
                    decodeString(-179959110 + -(char) -9667, 179959110 + (char) -10971, (int) key),
                    decodeString(-179959110 + -(char) -9666, 179959110 + (char) -14505, (int) key),
                    decodeString(-179959110 + -(char) -9657, -179959110 + -(char) -7049, (int) key),
                    decodeString(-179959110 + -(char) -9656, 179959110 + (char) -20412, (int) key)}));
            ReflectionHelper.getField(2891990528988191082L, key).set(null, set);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isSkipped(String value, long key) {
        try {
            return ((Set<String>) ReflectionHelper.getField(-7239179863335687487L, key).get(null)).contains(value);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Nullable
    private static MethodHandle findToStringHandle(Class baseType, long key)
            throws NoSuchMethodException, IllegalAccessException {
        try {
            ConcurrentHashMap cache = (ConcurrentHashMap) ReflectionHelper.getField(-6800828082912066861L, key).get(null);
            if (cache.containsKey(baseType)) {
                return (MethodHandle) cache.get(baseType);
            }

            MethodHandles.Lookup baseLookup = (MethodHandles.Lookup) invoke(ReflectionHelper.getMethod(-6883200938180894265L, key), null, ReflectionHelper.noArgs());
            try {
                String name = decodeString(782881110 + (char) -6034, 782881110 + (char) -10349, (int) key);
                Object type = invoke(ReflectionHelper.getMethod(-6800633741823850828L, key), null, ReflectionHelper.args(String.class, String.class, new Class[]{}));
                MethodHandle result = (MethodHandle) invoke(ReflectionHelper.getMethod(-6800658665134497646L, key), baseLookup, ReflectionHelper.args(baseType, name, type));
                ((ConcurrentHashMap) ReflectionHelper.getField(-6800828082912066861L, key).get(null)).put(baseType, result);
                return result;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List getProperties(long key, Class type) {
        try {
            long k = key ^ 0x196ba2ae9674L;

            List properties = (List) ((ConcurrentHashMap) ReflectionHelper.getField(-8074403684015247205L, key).get(null)).get(type);
            if (properties != null) return properties;

            List value = (List) invoke(ReflectionHelper.getMethod(-8074516563614791588L, key), null, ReflectionHelper.args(type, k));
            ((ConcurrentHashMap) ReflectionHelper.getField(-8074403684015247205L, key).get(null)).put(type, value);
            return value;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static List collectProperties(Class type, long key) {
        try {
            long k = key ^ 0x5f6b3055820cL;
            long m = key ^ 0x7db236262691L;

            try {

                ArrayList ret = new ArrayList();
                for (PropertyDescriptor property : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
                    String name = property.getName();

                    boolean skip = (Boolean) invoke(ReflectionHelper.getMethod(1840368571777445017L, key), null, ReflectionHelper.args(name, k));
                    if (!skip) ret.add(new FieldDescriptor(name, property.getPropertyType(), m, property.getReadMethod(), property.getWriteMethod()));
                }
                return ret;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String describe(long j, Object instance) {
        try {
            long propertiesKey = j ^ 0x1132100dd19aL;
            long nameKey = j ^ 0x1e371e1a20a1L;
            int nameKeyHigh = (int) (nameKey >>> 48);
            int nameKeyMiddle = (int) (nameKey << 16 >>> 48);
            int nameKeyLow = (int) (nameKey << 32 >>> 32);
            long readMethodKey = j ^ 0x42050df742b3L;
            long handleKey = j ^ 0x2e15f38cfff6L;

            StringBuilder result = new StringBuilder();

            Class type = instance.getClass();
            result.append(type.getSimpleName()).append("");

            boolean firstField = true;

            List fields = (List) invoke(ReflectionHelper.getMethod(6803225287323149894L, j), null, ReflectionHelper.args(propertiesKey, type));
            for (Object entry : fields) {
                FieldDescriptor field = (FieldDescriptor) entry;
                try {

                    String name = (String) invoke(ReflectionHelper.getMethod(6803176627091516835L, j), field, ReflectionHelper.args((char) nameKeyHigh, (short) nameKeyMiddle, nameKeyLow));
                    Method readMethod = (Method) invoke(ReflectionHelper.getMethod(6803335657027104171L, j), field, ReflectionHelper.args(readMethodKey));
                    Object value = invoke(ReflectionHelper.getMethod(6856784604256330215L, j), readMethod, ReflectionHelper.args(instance, new Object[0]));

                    String text;
                    Annotation excluded = (Annotation) invoke(ReflectionHelper.getMethod(6803260493150410392L, j), readMethod, ReflectionHelper.args(ExcludeFromString.class));
                    if (excluded != null) {
                        // Excluded values are replaced by a fixed placeholder unless they are null or empty.
                        if (value == null) text = "";
                        else if (!value.toString().isEmpty()) text = decodeString(-584703270 - -9049, 584703270 + 51, (int) j);
                        else text = "";
                    } else {
                        MethodHandle handle = (MethodHandle) invoke(ReflectionHelper.getMethod(6803484936740940803L, j), null, ReflectionHelper.args(type, handleKey));
                        if (handle != null) {
                            Object bound = invoke(ReflectionHelper.getMethod(6803418960285493513L, j), handle, ReflectionHelper.args(instance));
                            text = (String) invoke(ReflectionHelper.getMethod(6803615325481988601L, j), bound, ReflectionHelper.args(Arrays.asList(name, value)));
                        } else {
                            text = String.valueOf(value);
                        }
                    }

                    if (firstField) firstField = false;
                    else result.append(decodeString(-584703270 - -9046, 584703270 - 15382, (int) j));

                    result.append(name).append(decodeString(-584703270 - -9047, -584703270 - -4887, (int) j)).append(text).append("");
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            }

            result.append("");

            return result.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Invokes reflectively and rethrows the exception thrown by the invoked method itself.
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Decodes the string selected by the arguments once and caches it.
    private static String decodeString(int i, int j, int ky) {
        int l = (i ^ ky ^ 6958) & '\uffff';

        if (decodedStrings[(int)l] == null) {
            char[] achar = encodedStrings[(int)l].toCharArray();

            int j1;

            switch (achar[0] & 255) {
                case 0:
                    j1 = 179;
                    break;

                case 1:
                    j1 = 253;
                    break;

                case 2:
                    j1 = 235;
                    break;

                case 3:
                    j1 = 158;
                    break;

                case 4:
                    j1 = 186;
                    break;

                case 5:
                    j1 = 69;
                    break;

                case 6:
                    j1 = 99;
                    break;

                case 7:
                    j1 = 159;
                    break;

                case 8:
                    j1 = 10;
                    break;

                case 9:
                    j1 = 154;
                    break;

                case 10:
                    j1 = 4;
                    break;

                case 11:
                    j1 = 183;
                    break;

                case 12:
                    j1 = 19;
                    break;

                case 13:
                    j1 = 144;
                    break;

                case 14:
                    j1 = 46;
                    break;

                case 15:
                    j1 = 36;
                    break;

                case 16:
                    j1 = 55;
                    break;

                case 17:
                    j1 = 180;
                    break;

                case 18:
                    j1 = 7;
                    break;

                case 19:
                    j1 = 5;
                    break;

                case 20:
                    j1 = 95;
                    break;

                case 21:
                    j1 = 34;
                    break;

                case 22:
                    j1 = 164;
                    break;

                case 23:
                    j1 = 170;
                    break;

                case 24:
                    j1 = 13;
                    break;

                case 25:
                    j1 = 155;
                    break;

                case 26:
                    j1 = 245;
                    break;

                case 27:
                    j1 = 42;
                    break;

                case 28:
                    j1 = 107;
                    break;

                case 29:
                    j1 = 202;
                    break;

                case 30:
                    j1 = 105;
                    break;

                case 31:
                    j1 = 167;
                    break;

                case 32:
                    j1 = 86;
                    break;

                case 33:
                    j1 = 224;
                    break;

                case 34:
                    j1 = 212;
                    break;

                case 35:
                    j1 = 231;
                    break;

                case 36:
                    j1 = 230;
                    break;

                case 37:
                    j1 = 185;
                    break;

                case 38:
                    j1 = 48;
                    break;

                case 39:
                    j1 = 113;
                    break;

                case 40:
                    j1 = 193;
                    break;

                case 41:
                    j1 = 181;
                    break;

                case 42:
                    j1 = 233;
                    break;

                case 43:
                    j1 = 229;
                    break;

                case 44:
                    j1 = 41;
                    break;

                case 45:
                    j1 = 12;
                    break;

                case 46:
                    j1 = 143;
                    break;

                case 47:
                    j1 = 240;
                    break;

                case 48:
                    j1 = 6;
                    break;

                case 49:
                    j1 = 220;
                    break;

                case 50:
                    j1 = 87;
                    break;

                case 51:
                    j1 = 30;
                    break;

                case 52:
                    j1 = 112;
                    break;

                case 53:
                    j1 = 152;
                    break;

                case 54:
                    j1 = 130;
                    break;

                case 55:
                    j1 = 148;
                    break;

                case 56:
                    j1 = 128;
                    break;

                case 57:
                    j1 = 161;
                    break;

                case 58:
                    j1 = 102;
                    break;

                case 59:
                    j1 = 0;
                    break;

                case 60:
                    j1 = 29;
                    break;

                case 61:
                    j1 = 239;
                    break;

                case 62:
                    j1 = 156;
                    break;

                case 63:
                    j1 = 191;
                    break;

                case 64:
                    j1 = 106;
                    break;

                case 65:
                    j1 = 205;
                    break;

                case 66:
                    j1 = 244;
                    break;

                case 67:
                    j1 = 168;
                    break;

                case 68:
                    j1 = 59;
                    break;

                case 69:
                    j1 = 117;
                    break;

                case 70:
                    j1 = 11;
                    break;

                case 71:
                    j1 = 227;
                    break;

                case 72:
                    j1 = 43;
                    break;

                case 73:
                    j1 = 109;
                    break;

                case 74:
                    j1 = 82;
                    break;

                case 75:
                    j1 = 199;
                    break;

                case 76:
                    j1 = 26;
                    break;

                case 77:
                    j1 = 160;
                    break;

                case 78:
                    j1 = 226;
                    break;

                case 79:
                    j1 = 242;
                    break;

                case 80:
                    j1 = 254;
                    break;

                case 81:
                    j1 = 114;
                    break;

                case 82:
                    j1 = 121;
                    break;

                case 83:
                    j1 = 174;
                    break;

                case 84:
                    j1 = 90;
                    break;

                case 85:
                    j1 = 31;
                    break;

                case 86:
                    j1 = 73;
                    break;

                case 87:
                    j1 = 221;
                    break;

                case 88:
                    j1 = 78;
                    break;

                case 89:
                    j1 = 25;
                    break;

                case 90:
                    j1 = 27;
                    break;

                case 91:
                    j1 = 175;
                    break;

                case 92:
                    j1 = 14;
                    break;

                case 93:
                    j1 = 47;
                    break;

                case 94:
                    j1 = 198;
                    break;

                case 95:
                    j1 = 137;
                    break;

                case 96:
                    j1 = 201;
                    break;

                case 97:
                    j1 = 200;
                    break;

                case 98:
                    j1 = 189;
                    break;

                case 99:
                    j1 = 219;
                    break;

                case 100:
                    j1 = 2;
                    break;

                case 101:
                    j1 = 116;
                    break;

                case 102:
                    j1 = 66;
                    break;

                case 103:
                    j1 = 141;
                    break;

                case 104:
                    j1 = 135;
                    break;

                case 105:
                    j1 = 255;
                    break;

                case 106:
                    j1 = 17;
                    break;

                case 107:
                    j1 = 218;
                    break;

                case 108:
                    j1 = 203;
                    break;

                case 109:
                    j1 = 57;
                    break;

                case 110:
                    j1 = 176;
                    break;

                case 111:
                    j1 = 39;
                    break;

                case 112:
                    j1 = 77;
                    break;

                case 113:
                    j1 = 50;
                    break;

                case 114:
                    j1 = 138;
                    break;

                case 115:
                    j1 = 134;
                    break;

                case 116:
                    j1 = 251;
                    break;

                case 117:
                    j1 = 151;
                    break;

                case 118:
                    j1 = 21;
                    break;

                case 119:
                    j1 = 40;
                    break;

                case 120:
                    j1 = 65;
                    break;

                case 121:
                    j1 = 147;
                    break;

                case 122:
                    j1 = 23;
                    break;

                case 123:
                    j1 = 196;
                    break;

                case 124:
                    j1 = 217;
                    break;

                case 125:
                    j1 = 129;
                    break;

                case 126:
                    j1 = 192;
                    break;

                case 127:
                    j1 = 52;
                    break;

                case 128:
                    j1 = 62;
                    break;

                case 129:
                    j1 = 210;
                    break;

                case 130:
                    j1 = 127;
                    break;

                case 131:
                    j1 = 61;
                    break;

                case 132:
                    j1 = 222;
                    break;

                case 133:
                    j1 = 98;
                    break;

                case 134:
                    j1 = 70;
                    break;

                case 135:
                    j1 = 211;
                    break;

                case 136:
                    j1 = 207;
                    break;

                case 137:
                    j1 = 89;
                    break;

                case 138:
                    j1 = 126;
                    break;

                case 139:
                    j1 = 142;
                    break;

                case 140:
                    j1 = 157;
                    break;

                case 141:
                    j1 = 150;
                    break;

                case 142:
                    j1 = 216;
                    break;

                case 143:
                    j1 = 125;
                    break;

                case 144:
                    j1 = 252;
                    break;

                case 145:
                    j1 = 74;
                    break;

                case 146:
                    j1 = 195;
                    break;

                case 147:
                    j1 = 214;
                    break;

                case 148:
                    j1 = 149;
                    break;

                case 149:
                    j1 = 187;
                    break;

                case 150:
                    j1 = 24;
                    break;

                case 151:
                    j1 = 232;
                    break;

                case 152:
                    j1 = 18;
                    break;

                case 153:
                    j1 = 32;
                    break;

                case 154:
                    j1 = 3;
                    break;

                case 155:
                    j1 = 100;
                    break;

                case 156:
                    j1 = 56;
                    break;

                case 157:
                    j1 = 165;
                    break;

                case 158:
                    j1 = 51;
                    break;

                case 159:
                    j1 = 250;
                    break;

                case 160:
                    j1 = 248;
                    break;

                case 161:
                    j1 = 49;
                    break;

                case 162:
                    j1 = 236;
                    break;

                case 163:
                    j1 = 169;
                    break;

                case 164:
                    j1 = 103;
                    break;

                case 165:
                    j1 = 243;
                    break;

                case 166:
                    j1 = 75;
                    break;

                case 167:
                    j1 = 190;
                    break;

                case 168:
                    j1 = 228;
                    break;

                case 169:
                    j1 = 172;
                    break;

                case 170:
                    j1 = 93;
                    break;

                case 171:
                    j1 = 108;
                    break;

                case 172:
                    j1 = 146;
                    break;

                case 173:
                    j1 = 1;
                    break;

                case 174:
                    j1 = 140;
                    break;

                case 175:
                    j1 = 53;
                    break;

                case 176:
                    j1 = 173;
                    break;

                case 177:
                    j1 = 132;
                    break;

                case 178:
                    j1 = 63;
                    break;

                case 179:
                    j1 = 20;
                    break;

                case 180:
                    j1 = 182;
                    break;

                case 181:
                    j1 = 120;
                    break;

                case 182:
                    j1 = 136;
                    break;

                case 183:
                    j1 = 115;
                    break;

                case 184:
                    j1 = 96;
                    break;

                case 185:
                    j1 = 119;
                    break;

                case 186:
                    j1 = 178;
                    break;

                case 187:
                    j1 = 246;
                    break;

                case 188:
                    j1 = 188;
                    break;

                case 189:
                    j1 = 80;
                    break;

                case 190:
                    j1 = 88;
                    break;

                case 191:
                    j1 = 171;
                    break;

                case 192:
                    j1 = 249;
                    break;

                case 193:
                    j1 = 123;
                    break;

                case 194:
                    j1 = 37;
                    break;

                case 195:
                    j1 = 64;
                    break;

                case 196:
                    j1 = 133;
                    break;

                case 197:
                    j1 = 225;
                    break;

                case 198:
                    j1 = 111;
                    break;

                case 199:
                    j1 = 237;
                    break;

                case 200:
                    j1 = 38;
                    break;

                case 201:
                    j1 = 204;
                    break;

                case 202:
                    j1 = 58;
                    break;

                case 203:
                    j1 = 16;
                    break;

                case 204:
                    j1 = 71;
                    break;

                case 205:
                    j1 = 68;
                    break;

                case 206:
                    j1 = 177;
                    break;

                case 207:
                    j1 = 124;
                    break;

                case 208:
                    j1 = 33;
                    break;

                case 209:
                    j1 = 54;
                    break;

                case 210:
                    j1 = 208;
                    break;

                case 211:
                    j1 = 94;
                    break;

                case 212:
                    j1 = 153;
                    break;

                case 213:
                    j1 = 118;
                    break;

                case 214:
                    j1 = 104;
                    break;

                case 215:
                    j1 = 194;
                    break;

                case 216:
                    j1 = 67;
                    break;

                case 217:
                    j1 = 213;
                    break;

                case 218:
                    j1 = 85;
                    break;

                case 219:
                    j1 = 122;
                    break;

                case 220:
                    j1 = 209;
                    break;

                case 221:
                    j1 = 45;
                    break;

                case 222:
                    j1 = 247;
                    break;

                case 223:
                    j1 = 79;
                    break;

                case 224:
                    j1 = 215;
                    break;

                case 225:
                    j1 = 76;
                    break;

                case 226:
                    j1 = 238;
                    break;

                case 227:
                    j1 = 101;
                    break;

                case 228:
                    j1 = 110;
                    break;

                case 229:
                    j1 = 139;
                    break;

                case 230:
                    j1 = 184;
                    break;

                case 231:
                    j1 = 22;
                    break;

                case 232:
                    j1 = 145;
                    break;

                case 233:
                    j1 = 8;
                    break;

                case 234:
                    j1 = 60;
                    break;

                case 235:
                    j1 = 162;
                    break;

                case 236:
                    j1 = 92;
                    break;

                case 237:
                    j1 = 206;
                    break;

                case 238:
                    j1 = 15;
                    break;

                case 239:
                    j1 = 241;
                    break;

                case 240:
                    j1 = 35;
                    break;

                case 241:
                    j1 = 28;
                    break;

                case 242:
                    j1 = 72;
                    break;

                case 243:
                    j1 = 81;
                    break;

                case 244:
                    j1 = 9;
                    break;

                case 245:
                    j1 = 166;
                    break;

                case 246:
                    j1 = 223;
                    break;

                case 247:
                    j1 = 131;
                    break;

                case 248:
                    j1 = 91;
                    break;

                case 249:
                    j1 = 197;
                    break;

                case 250:
                    j1 = 83;
                    break;

                case 251:
                    j1 = 163;
                    break;

                case 252:
                    j1 = 234;
                    break;

                case 253:
                    j1 = 44;
                    break;

                case 254:
                    j1 = 97;
                    break;

                default:
                    j1 = 84;
            }

            int k1 = j ^ ky;
            int l1 = (k1 & 255) - j1;

            if (l1 < 0) {
                l1 += 256;
            }

            int i2 = ((k1 & '\uffff') >>> 8) - j1;

            if (i2 < 0) {
                i2 += 256;
            }

            // Even and odd positions each use their own rolling key.
            for (int j2 = 0; j2 < achar.length; ++j2) {
                char c0 = achar[j2];
                boolean flag = j2 % 2 == 0;
                int currentKey;
                if (flag) {
                    currentKey = l1;
                } else {
                    currentKey = i2;
                }

                achar[j2] = (char) (c0 ^ currentKey);
                int nextKey = currentKey >>> 3 | currentKey << 5;

                if (flag) {
                    l1 = (nextKey ^ achar[j2]) & 255;
                } else {
                    i2 = (nextKey ^ achar[j2]) & 255;
                }
            }

            decodedStrings[l] = (new String(achar)).intern();
        }

        return decodedStrings[l];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
