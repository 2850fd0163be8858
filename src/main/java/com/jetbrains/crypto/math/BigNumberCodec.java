package com.jetbrains.crypto.math;

import com.intellij.ide.assets.AssetFlag;
import com.jetbrains.crypto.bundled.lib.core.cipher.params.RsaPrivateCrtKeyParams;
import com.jetbrains.crypto.bundled.lib.core.cipher.params.RsaKeyParams;
import com.jetbrains.crypto.bundled.lib.core.cipher.services.ServiceProperties;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigNumberCodec {
    // Both instance fields are read and written reflectively through ReflectionHelper.
    private RsaKeyParams engine;
    private boolean strictMode;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        String[] parts = new String[4];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        outer: while (true) {
            int xorKey = 102;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            int group = -1;
            while (true) {
                int currentGroup = group;
                int groupCopy = group;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int cursor = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = xorKey;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        if (limitCopy <= cursor) {
                            String decoded = new String(buffer).intern();
                            int limitAgain = limit;
                            switch (currentGroup) {
                                case 0:
                                    parts[count++] = decoded;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        break;
                                    }
                                    ENCODED_STRINGS = parts;
                                    DECODED_STRINGS = new String[4];
                                    break outer;
                                default:
                                    parts[count++] = decoded;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        continue outer;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = '\u001f';
                                    position = -1;
                                    break;
                            }
                            xorKey = 97;
                            position++;
                            chunk = source.substring(position, position + chunkLength);
                            group = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int keyValue = key;
                    char[] target = buffer;
                    int targetIndex = cursor;
                    while (true) {
                        char[] targetChars = target;
                        int slot = targetIndex;
                        int keyNow = keyValue;
                        char original = target[targetIndex];
                        int salt;
                        switch (cursor % 7) {
                            case 0:
                                salt = 59;
                                break;
                            case 1:
                                salt = 15;
                                break;
                            case 2:
                                salt = 57;
                                break;
                            case 3:
                                salt = 82;
                                break;
                            case 4:
                                salt = 91;
                                break;
                            case 5:
                                salt = 81;
                                break;
                            default:
                                salt = 119;
                                break;
                        }
                        targetChars[slot] = (char) (original ^ (keyNow ^ salt));
                        cursor++;
                        if (key != 0) {
                            pending = 1;
                            break;
                        }
                        keyValue = key;
                        target = buffer;
                        targetIndex = key;
                    }
                }
            }
        }
    }

    public void initEngine(char seedHigh, short seedMid, boolean forEncryption, CipherParameters params, int seedLow)
            throws Throwable {
        long seed = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;
        long unwrapKey = seed ^ 0x38a0d55383fbL;
        long modulusKey = seed ^ 0x4eadc355cf80L;
        long bitLengthKey = seed ^ 0x1b9196cbb171L;
        long privateKey = seed ^ 0x6afb17effa75L;
        long purposeKey = seed ^ 0x38ed26eebad2L;
        int purposeHigh = (int) (purposeKey >>> 48);
        int purposeMid = (int) (purposeKey << 16 >>> 48);
        int purposeLow = (int) (purposeKey << 32 >>> 32);
        long propertiesKey = seed ^ 0x4af9fc54e64bL;
        int propertiesHigh = (int) (propertiesKey >>> 48);
        int propertiesMid = (int) (propertiesKey << 16 >>> 48);
        int propertiesLow = (int) (propertiesKey << 32 >>> 32);
        long registerKey = seed ^ 0x6dfb7e3c3032L;
        int registerHigh = (int) (registerKey >>> 48);
        int registerMid = (int) (registerKey << 16 >>> 48);
        int registerLow = (int) (registerKey << 32 >>> 32);
        boolean alternate = FlowSwitch.isAlternate();
        int keyBits;
        resolve: {
            unwrap: {
                try {
                    keyBits = params instanceof ParametersWithRandom ? 1 : 0;
                    if (alternate) {
                        break resolve;
                    }
                    if (keyBits == 0) {
                        break unwrap;
                    }
                } catch (DataLengthException e) {
                    throw relay(e);
                }
                ParametersWithRandom randomized = (ParametersWithRandom) params;
                Object[] unwrapArgs = ReflectionHelper.args(unwrapKey);
                Method unwrapMethod = ReflectionHelper.method(2617009779899044178L, seed);
                try {
                    params = (CipherParameters) unwrapMethod.invoke(randomized, unwrapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ReflectionHelper.field(2664317623756932087L, seed).setBoolean(this, forEncryption);
            RsaKeyParams key = (RsaKeyParams) params;
            ReflectionHelper.field(2664413187705371193L, seed).set(this, key);
            Object storedKey = ReflectionHelper.field(2664413187705371193L, seed).get(this);
            Object[] modulusArgs = ReflectionHelper.args(modulusKey);
            Method modulusMethod = ReflectionHelper.method(2664285167198994910L, seed);
            Object modulus;
            try {
                modulus = modulusMethod.invoke(storedKey, modulusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] bitLengthArgs = ReflectionHelper.args(modulus, bitLengthKey);
            Method bitLengthMethod = ReflectionHelper.method(2665468869107935582L, seed);
            try {
                keyBits = (Integer) bitLengthMethod.invoke(null, bitLengthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        int bits = keyBits;
        Object currentKey = ReflectionHelper.field(2664413187705371193L, seed).get(this);
        Object[] privateArgs = ReflectionHelper.args(privateKey);
        Method privateMethod = ReflectionHelper.method(2617061644963219699L, seed);
        boolean privateKeyUsed;
        try {
            privateKeyUsed = (Boolean) privateMethod.invoke(currentKey, privateArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] purposeArgs = ReflectionHelper.args(privateKeyUsed, (char) purposeHigh, forEncryption,
                (short) purposeMid, purposeLow);
        Method purposeMethod = ReflectionHelper.method(2665553369259361919L, seed);
        CryptoServicePurpose purpose;
        try {
            purpose = (CryptoServicePurpose) purposeMethod.invoke(this, purposeArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] registerArgs = ReflectionHelper.args(new ServiceProperties(decode(1935772830 + (char) -2041,
                1935903900 - (char) -24537, (int) seed), (char) propertiesHigh, (short) propertiesMid, bits,
                propertiesLow, (RsaKeyParams) ReflectionHelper.field(2664413187705371193L, seed).get(this), purpose),
                (char) registerHigh, (short) registerMid, registerLow);
        Method registerMethod = ReflectionHelper.method(2665387351497991847L, seed);
        try {
            registerMethod.invoke(null, registerArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        if (AssetFlag.current() != null) {
            boolean toggled;
            try {
                toggled = alternate;
                if (seedHigh >= '\0') {
                    toggled = !toggled;
                }
            } catch (DataLengthException e) {
                throw relay(e);
            }
            FlowSwitch.update(toggled);
        }
    }

    public int byteLength(long seed) throws Throwable {
        long modulusKey = seed ^ 0x4118b07c8b09L;
        boolean alternate = FlowSwitch.isAlternate();
        Object currentKey = ReflectionHelper.field(6949311613952474800L, seed).get(this);
        Object[] modulusArgs = ReflectionHelper.args(modulusKey);
        Method modulusMethod = ReflectionHelper.method(6949193361170646359L, seed);
        Object modulus;
        try {
            modulus = modulusMethod.invoke(currentKey, modulusArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] bitLengthArgs = ReflectionHelper.noArgs();
        Method bitLengthMethod = ReflectionHelper.method(7459771083112696328L, seed);
        int bitLength;
        try {
            bitLength = (Integer) bitLengthMethod.invoke(modulus, bitLengthArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int result;
        flagged: {
            DataLengthException failure;
            try {
                result = ReflectionHelper.field(6949196570179995518L, seed).getBoolean(this) ? 1 : 0;
                if (alternate) {
                    return result;
                }
                if (result == 0) {
                    break flagged;
                }
            } catch (DataLengthException e) {
                try {
                    throw relay(e);
                } catch (DataLengthException rethrown) {
                    failure = rethrown;
                    throw relay(failure);
                }
            }
            try {
                return (bitLength + 7) / 8 - 1;
            } catch (DataLengthException e) {
                failure = e;
            }
            throw relay(failure);
        }
        result = (bitLength + 7) / 8;
        return result;
    }

    public int byteCount(char seedHigh, short seedMid, int seedLow) throws Throwable {
        long seed = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;
        long modulusKey = seed ^ 0x46c72cc8aa71L;
        boolean primary = FlowSwitch.isPrimary();
        Object currentKey = ReflectionHelper.field(4686256853843582920L, seed).get(this);
        Object[] modulusArgs = ReflectionHelper.args(modulusKey);
        Method modulusMethod = ReflectionHelper.method(4686128816993625135L, seed);
        Object modulus;
        try {
            modulus = modulusMethod.invoke(currentKey, modulusArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] bitLengthArgs = ReflectionHelper.noArgs();
        Method bitLengthMethod = ReflectionHelper.method(5115642334035176304L, seed);
        int bitLength;
        try {
            bitLength = (Integer) bitLengthMethod.invoke(modulus, bitLengthArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int result;
        flagged: {
            DataLengthException failure;
            try {
                result = ReflectionHelper.field(4686143476231120390L, seed).getBoolean(this) ? 1 : 0;
                if (!primary) {
                    return result;
                }
                if (result == 0) {
                    break flagged;
                }
            } catch (DataLengthException e) {
                try {
                    throw relay(e);
                } catch (DataLengthException rethrown) {
                    failure = rethrown;
                    throw relay(failure);
                }
            }
            try {
                return (bitLength + 7) / 8;
            } catch (DataLengthException e) {
                failure = e;
            }
            throw relay(failure);
        }
        result = (bitLength + 7) / 8 - 1;
        return result;
    }

    public BigInteger fromBytes(long seed, byte[] input, int offset, int length) throws Throwable {
        long sizeKey = seed ^ 0x25d0f18747d3L;
        long modulusKey = seed ^ 0x64c841fbccdaL;
        int alternate = FlowSwitch.isAlternate() ? 1 : 0;
        DataLengthException outerFailure;
        DataLengthException lastFailure;
        failOuter: {
            DataLengthException middleFailure;
            failMiddle: {
                DataLengthException innerFailure;
                failInner: {
                    int current;
                    int limit;
                    sized: {
                        offsetChosen: {
                            lengthRead: {
                                lengthOk: {
                                    DataLengthException failure;
                                    try {
                                        current = length;
                                        Object[] sizeArgs = ReflectionHelper.args(sizeKey);
                                        Method blockSizeMethod = ReflectionHelper.method(2856185393621672926L, seed);
                                        int blockSize;
                                        try {
                                            blockSize = (Integer) blockSizeMethod.invoke(this, sizeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        limit = blockSize + 1;
                                        if (seed <= 0L || alternate != 0) {
                                            break lengthRead;
                                        }
                                        if (current <= limit) {
                                            break lengthOk;
                                        }
                                    } catch (DataLengthException e) {
                                        try {
                                            throw relay(e);
                                        } catch (DataLengthException rethrown) {
                                            failure = rethrown;
                                            throw relay(failure);
                                        }
                                    }
                                    try {
                                        throw new DataLengthException(decode(-238285260 - -31178, 238285260 - 29680, (int) seed));
                                    } catch (DataLengthException e) {
                                        failure = e;
                                    }
                                    throw relay(failure);
                                }
                                try {
                                    current = length;
                                    int size = alternate;
                                    if (seed >= 0L) {
                                        if (size != 0) {
                                            break offsetChosen;
                                        }
                                        Object[] sizeArgs = ReflectionHelper.args(sizeKey);
                                        Method blockSizeMethod = ReflectionHelper.method(2856185393621672926L, seed);
                                        try {
                                            size = (Integer) blockSizeMethod.invoke(this, sizeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    limit = size + 1;
                                } catch (DataLengthException e) {
                                    throw relay(e);
                                }
                            }
                            validated: {
                                DataLengthException failure;
                                DataLengthException reported;
                                rejected: {
                                    try {
                                        if (seed > 0L) {
                                            if (current != limit) {
                                                break validated;
                                            }
                                            current = ReflectionHelper.field(2856307624749973677L, seed)
                                                    .getBoolean(this) ? 1 : 0;
                                            limit = alternate;
                                        }
                                        if (seed <= 0L) {
                                            break sized;
                                        }
                                        if (limit != 0) {
                                            break offsetChosen;
                                        }
                                    } catch (DataLengthException e) {
                                        try {
                                            throw relay(e);
                                        } catch (DataLengthException rethrown) {
                                            failure = rethrown;
                                            break rejected;
                                        }
                                    }
                                    try {
                                        try {
                                            if (current != 0) {
                                                break validated;
                                            }
                                        } catch (DataLengthException e) {
                                            failure = e;
                                            break rejected;
                                        }
                                        throw new DataLengthException(decode(-238285260 - -31177, -238285260 - -(char) -11632,
                                                (int) seed));
                                    } catch (DataLengthException e) {
                                        reported = e;
                                        throw relay(reported);
                                    }
                                }
                                try {
                                    throw relay(failure);
                                } catch (DataLengthException e) {
                                    reported = e;
                                }
                                throw relay(reported);
                            }
                            current = offset;
                        }
                        try {
                            limit = alternate;
                        } catch (DataLengthException e) {
                            innerFailure = e;
                            break failInner;
                        }
                    }
                    byte[] prepared;
                    converted: {
                        whole: {
                            allocate: {
                                partial: {
                                    try {
                                        if (limit != 0) {
                                            break allocate;
                                        }
                                        if (current != 0) {
                                            break partial;
                                        }
                                    } catch (DataLengthException e) {
                                        innerFailure = e;
                                        break failInner;
                                    }
                                    try {
                                        try {
                                            current = length;
                                            if (alternate != 0) {
                                                break allocate;
                                            }
                                        } catch (DataLengthException e) {
                                            middleFailure = e;
                                            break failMiddle;
                                        }
                                        if (current == input.length) {
                                            break whole;
                                        }
                                    } catch (DataLengthException e) {
                                        outerFailure = e;
                                        break failOuter;
                                    }
                                }
                                try {
                                    current = length;
                                } catch (DataLengthException e) {
                                    lastFailure = e;
                                    throw relay(lastFailure);
                                }
                            }
                            prepared = new byte[current];
                            try {
                                Object[] copyArgs = ReflectionHelper.args(input, offset, prepared, 0, length);
                                Method copyMethod = ReflectionHelper.method(2812107430407193305L, seed);
                                try {
                                    copyMethod.invoke(null, copyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                int marker = alternate;
                                if (seed >= 0L) {
                                    if (marker == 0) {
                                        break converted;
                                    }
                                    marker = 2;
                                }
                                AssetFlag.store(new int[marker]);
                            } catch (DataLengthException e) {
                                throw relay(e);
                            }
                        }
                        prepared = input;
                    }
                    BigInteger value = new BigInteger(1, prepared);
                    DataLengthException failure;
                    try {
                        BigInteger result = value;
                        if (alternate != 0) {
                            return result;
                        }
                        Object keyObject = ReflectionHelper.field(2856355050721474915L, seed).get(this);
                        Object[] modulusArgs = ReflectionHelper.args(modulusKey);
                        Method modulusMethod = ReflectionHelper.method(2856227038733468292L, seed);
                        Object modulus;
                        try {
                            modulus = modulusMethod.invoke(keyObject, modulusArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] compareArgs = ReflectionHelper.args(modulus);
                        Method compareMethod = ReflectionHelper.method(2329568069372025136L, seed);
                        BigInteger candidate = result;
                        int comparison;
                        try {
                            comparison = (Integer) compareMethod.invoke(candidate, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (comparison < 0) {
                            result = value;
                            return result;
                        }
                    } catch (DataLengthException e) {
                        try {
                            throw relay(e);
                        } catch (DataLengthException rethrown) {
                            failure = rethrown;
                            throw relay(failure);
                        }
                    }
                    try {
                        throw new DataLengthException(decode(-238285260 - -31177, -238285260 - -(char) -11632, (int) seed));
                    } catch (DataLengthException e) {
                        failure = e;
                    }
                    throw relay(failure);
                }
                try {
                    throw relay(innerFailure);
                } catch (DataLengthException e) {
                    middleFailure = e;
                }
            }
            try {
                throw relay(middleFailure);
            } catch (DataLengthException e) {
                outerFailure = e;
            }
        }
        try {
            throw relay(outerFailure);
        } catch (DataLengthException e) {
            lastFailure = e;
        }
        throw relay(lastFailure);
    }

    public byte[] toBytes(long seed, BigInteger value) throws Throwable {
        long sizeKey = seed ^ 0x1987a30388d2L;
        int sizeHigh = (int) (sizeKey >>> 48);
        int sizeMid = (int) (sizeKey << 16 >>> 48);
        int sizeLow = (int) (sizeKey << 32 >>> 32);
        int primary = FlowSwitch.isPrimary() ? 1 : 0;
        Object[] toArrayArgs = ReflectionHelper.noArgs();
        Method toArrayMethod = ReflectionHelper.method(-3901358920060202120L, seed);
        byte[] raw;
        try {
            raw = (byte[]) toArrayMethod.invoke(value, toArrayArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int leading;
        int mode;
        DataLengthException failure;
        resolved: {
            assignMode: {
                readLeading: {
                    DataLengthException escalated;
                    DataLengthException reported;
                    escalatedFailure: {
                        DataLengthException forwarded;
                        forwardedFailure: {
                            DataLengthException pending;
                            pendingFailure: {
                                try {
                                    leading = ReflectionHelper.field(-3901631105362121004L, seed).getBoolean(this)
                                            ? 1 : 0;
                                    mode = primary;
                                    if (seed < 0L) {
                                        break resolved;
                                    }
                                    if (mode == 0) {
                                        break assignMode;
                                    }
                                    if (leading == 0) {
                                        break readLeading;
                                    }
                                } catch (DataLengthException e) {
                                    try {
                                        throw relay(e);
                                    } catch (DataLengthException rethrown) {
                                        pending = rethrown;
                                        break pendingFailure;
                                    }
                                }
                                int probe;
                                int expected;
                                byte[] result;
                                compareLengths: {
                                    fetchExpected: {
                                        keepAsIs: {
                                            try {
                                                try {
                                                    probe = raw[0];
                                                    expected = primary;
                                                    if (seed <= 0L) {
                                                        break compareLengths;
                                                    }
                                                    if (expected == 0) {
                                                        break fetchExpected;
                                                    }
                                                } catch (DataLengthException e) {
                                                    pending = e;
                                                    break pendingFailure;
                                                }
                                                if (probe != 0) {
                                                    break keepAsIs;
                                                }
                                            } catch (DataLengthException e) {
                                                forwarded = e;
                                                break forwardedFailure;
                                            }
                                            try {
                                                try {
                                                    probe = raw.length;
                                                    Object[] sizeArgs = ReflectionHelper.args((char) sizeHigh,
                                                            (short) sizeMid, sizeLow);
                                                    Method sizeMethod = ReflectionHelper.method(-3902052511798119849L,
                                                            seed);
                                                    try {
                                                        expected = (Integer) sizeMethod.invoke(this, sizeArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (primary == 0) {
                                                        break compareLengths;
                                                    }
                                                } catch (DataLengthException e) {
                                                    escalated = e;
                                                    break escalatedFailure;
                                                }
                                                if (probe <= expected) {
                                                    break keepAsIs;
                                                }
                                            } catch (DataLengthException e) {
                                                reported = e;
                                                throw relay(reported);
                                            }
                                            byte[] trimmed = new byte[raw.length - 1];
                                            Object[] copyArgs = ReflectionHelper.args(raw, 1, trimmed, 0, trimmed.length);
                                            Method copyMethod = ReflectionHelper.method(-3927236423344149344L,
                                                    seed);
                                            try {
                                                copyMethod.invoke(null, copyArgs);
                                                return trimmed;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                        try {
                                            result = raw;
                                            if (primary == 0) {
                                                return result;
                                            }
                                            probe = result.length;
                                        } catch (DataLengthException e) {
                                            throw relay(e);
                                        }
                                    }
                                    Object[] sizeArgs = ReflectionHelper.args((char) sizeHigh, (short) sizeMid, sizeLow);
                                    Method sizeMethod = ReflectionHelper.method(-3902052511798119849L, seed);
                                    try {
                                        expected = (Integer) sizeMethod.invoke(this, sizeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                if (probe < expected) {
                                    Object[] sizeArgs = ReflectionHelper.args((char) sizeHigh, (short) sizeMid, sizeLow);
                                    Method sizeMethod = ReflectionHelper.method(-3902052511798119849L, seed);
                                    int size;
                                    try {
                                        size = (Integer) sizeMethod.invoke(this, sizeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    byte[] padded = new byte[size];
                                    Object[] copyArgs = ReflectionHelper.args(raw, 0, padded,
                                            padded.length - raw.length, raw.length);
                                    Method copyMethod = ReflectionHelper.method(-3927236423344149344L, seed);
                                    try {
                                        copyMethod.invoke(null, copyArgs);
                                        return padded;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                result = raw;
                                return result;
                            }
                            try {
                                throw relay(pending);
                            } catch (DataLengthException e) {
                                forwarded = e;
                            }
                        }
                        try {
                            throw relay(forwarded);
                        } catch (DataLengthException e) {
                            escalated = e;
                        }
                    }
                    try {
                        throw relay(escalated);
                    } catch (DataLengthException e) {
                        reported = e;
                    }
                    throw relay(reported);
                }
                leading = raw[0];
            }
            try {
                mode = primary;
            } catch (DataLengthException e) {
                failure = e;
                throw relay(failure);
            }
        }
        byte[] result;
        copied: {
            copyPrefix: {
                DataLengthException escalated;
                lengthChosen: {
                    try {
                        if (mode == 0) {
                            break copyPrefix;
                        }
                        if (leading != 0) {
                            break lengthChosen;
                        }
                    } catch (DataLengthException e) {
                        failure = e;
                        throw relay(failure);
                    }
                    result = new byte[raw.length - 1];
                    try {
                        Object[] copyArgs = ReflectionHelper.args(raw, 1, result, 0, result.length);
                        Method copyMethod = ReflectionHelper.method(-3927236423344149344L, seed);
                        try {
                            copyMethod.invoke(null, copyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        leading = primary;
                        if (seed <= 0L) {
                            break copyPrefix;
                        }
                        if (leading != 0) {
                            break copied;
                        }
                    } catch (DataLengthException e) {
                        escalated = e;
                        throw relay(escalated);
                    }
                }
                try {
                    leading = raw.length;
                    break copyPrefix;
                } catch (DataLengthException e) {
                    escalated = e;
                }
                throw relay(escalated);
            }
            result = new byte[leading];
            Object[] copyArgs = ReflectionHelper.args(raw, 0, result, 0, result.length);
            Method copyMethod = ReflectionHelper.method(-3927236423344149344L, seed);
            try {
                copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        Object[] clearArgs = ReflectionHelper.args(raw, (byte) 0);
        Method clearMethod = ReflectionHelper.method(-3928067350983398722L, seed);
        try {
            clearMethod.invoke(null, clearArgs);
            return result;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public BigInteger reduceModulus(long seed, BigInteger input) throws Throwable {
        long exponentKey = seed ^ 0xd72d8a7a6e8L;
        int exponentHigh = (int) (exponentKey >>> 48);
        int exponentMid = (int) (exponentKey << 16 >>> 48);
        int exponentLow = (int) (exponentKey << 32 >>> 32);
        long primePKey = seed ^ 0x3669ce62c0c1L;
        long primeQKey = seed ^ 0x492a457c81f3L;
        int primeQHigh = (int) (primeQKey >>> 48);
        int primeQMid = (int) (primeQKey << 16 >>> 48);
        int primeQLow = (int) (primeQKey << 32 >>> 32);
        long exponentPKey = seed ^ 0x29be4fa95fb8L;
        long exponentQKey = seed ^ 0x99769c0359bL;
        long coefficientKey = seed ^ 0x7f40ba47b55L;
        long modulusKey = seed ^ 0x35a584a9ba5dL;
        long plainExponentKey = seed ^ 0x1a9c5439215bL;
        boolean primary = FlowSwitch.isPrimary();
        BigInteger result;
        plainPath: {
            RsaKeyParams key;
            crtCheck: {
                DataLengthException failure;
                try {
                    key = (RsaKeyParams) ReflectionHelper.field(5846972648612368356L, seed).get(this);
                    if (!primary) {
                        break crtCheck;
                    }
                    if (!(key instanceof RsaPrivateCrtKeyParams)) {
                        break plainPath;
                    }
                } catch (DataLengthException e) {
                    try {
                        throw relay(e);
                    } catch (DataLengthException rethrown) {
                        failure = rethrown;
                        throw relay(failure);
                    }
                }
                try {
                    key = (RsaKeyParams) ReflectionHelper.field(5846972648612368356L, seed).get(this);
                    break crtCheck;
                } catch (DataLengthException e) {
                    failure = e;
                }
                throw relay(failure);
            }
            RsaPrivateCrtKeyParams crtKey = (RsaPrivateCrtKeyParams) key;
            Object[] exponentArgs = ReflectionHelper.args((char) exponentHigh, (short) exponentMid, exponentLow);
            Method exponentMethod = ReflectionHelper.method(5847672013123856646L, seed);
            BigInteger publicExponent;
            try {
                publicExponent = (BigInteger) exponentMethod.invoke(crtKey, exponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                result = publicExponent;
                if (!primary) {
                    return result;
                }
                if (result == null) {
                    break plainPath;
                }
            } catch (DataLengthException e) {
                throw relay(e);
            }
            Object[] primePArgs = ReflectionHelper.args(primePKey);
            Method primePMethod = ReflectionHelper.method(5847899251174602942L, seed);
            BigInteger primePValue;
            try {
                primePValue = (BigInteger) primePMethod.invoke(crtKey, primePArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger p = primePValue;
            Object[] primeQArgs = ReflectionHelper.args((char) primeQHigh, (short) primeQMid, primeQLow);
            Method primeQMethod = ReflectionHelper.method(5847789652625370487L, seed);
            BigInteger primeQValue;
            try {
                primeQValue = (BigInteger) primeQMethod.invoke(crtKey, primeQArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger q = primeQValue;
            Object[] exponentPArgs = ReflectionHelper.args(exponentPKey);
            Method exponentPMethod = ReflectionHelper.method(5847465816578669032L, seed);
            BigInteger exponentPValue;
            try {
                exponentPValue = (BigInteger) exponentPMethod.invoke(crtKey, exponentPArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger dP = exponentPValue;
            Object[] exponentQArgs = ReflectionHelper.args(exponentQKey);
            Method exponentQMethod = ReflectionHelper.method(5847389071378746606L, seed);
            BigInteger exponentQValue;
            try {
                exponentQValue = (BigInteger) exponentQMethod.invoke(crtKey, exponentQArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger dQ = exponentQValue;
            Object[] coefficientArgs = ReflectionHelper.args(coefficientKey);
            Method coefficientMethod = ReflectionHelper.method(5847619518297954617L, seed);
            BigInteger coefficientValue;
            try {
                coefficientValue = (BigInteger) coefficientMethod.invoke(crtKey, coefficientArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger qInv = coefficientValue;
            Object[] reducePArgs = ReflectionHelper.args(p);
            Method reducePMethod = ReflectionHelper.method(5847533395488599559L, seed);
            Object reducedP;
            try {
                reducedP = reducePMethod.invoke(input, reducePArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] powPArgs = ReflectionHelper.args(dP, p);
            Method powPMethod = ReflectionHelper.method(6256211076054094642L, seed);
            BigInteger powPValue;
            try {
                powPValue = (BigInteger) powPMethod.invoke(reducedP, powPArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger mP = powPValue;
            Object[] reduceQArgs = ReflectionHelper.args(q);
            Method reduceQMethod = ReflectionHelper.method(5847533395488599559L, seed);
            Object reducedQ;
            try {
                reducedQ = reduceQMethod.invoke(input, reduceQArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] powQArgs = ReflectionHelper.args(dQ, q);
            Method powQMethod = ReflectionHelper.method(6256211076054094642L, seed);
            BigInteger powQValue;
            try {
                powQValue = (BigInteger) powQMethod.invoke(reducedQ, powQArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger mQ = powQValue;
            Object[] subtractArgs = ReflectionHelper.args(mQ);
            Method subtractMethod = ReflectionHelper.method(5875381577567457507L, seed);
            BigInteger differenceValue;
            try {
                differenceValue = (BigInteger) subtractMethod.invoke(mP, subtractArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger difference = differenceValue;
            Object[] scaleArgs = ReflectionHelper.args(qInv);
            Method scaleMethod = ReflectionHelper.method(6256523414653866768L, seed);
            BigInteger scaledValue;
            try {
                scaledValue = (BigInteger) scaleMethod.invoke(difference, scaleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger scaled = scaledValue;
            Object[] modArgs = ReflectionHelper.args(p);
            Method modMethod = ReflectionHelper.method(6256435220121451439L, seed);
            BigInteger hValue;
            try {
                hValue = (BigInteger) modMethod.invoke(scaled, modArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger h = hValue;
            Object[] multiplyArgs = ReflectionHelper.args(q);
            Method multiplyMethod = ReflectionHelper.method(6256523414653866768L, seed);
            Object hq;
            try {
                hq = multiplyMethod.invoke(h, multiplyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] addArgs = ReflectionHelper.args(mQ);
            Method addMethod = ReflectionHelper.method(6256292503315935005L, seed);
            BigInteger combinedValue;
            try {
                combinedValue = (BigInteger) addMethod.invoke(hq, addArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger combined = combinedValue;
            Object[] modulusArgs = ReflectionHelper.args(modulusKey);
            Method modulusMethod = ReflectionHelper.method(5846809443760698371L, seed);
            Object modulus;
            try {
                modulus = modulusMethod.invoke(crtKey, modulusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkArgs = ReflectionHelper.args(publicExponent, modulus);
            Method checkMethod = ReflectionHelper.method(6256211076054094642L, seed);
            BigInteger check;
            try {
                check = (BigInteger) checkMethod.invoke(combined, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DataLengthException failure;
            try {
                Object outcome = check;
                InvocationTargetException wrapped;
                if (seed > 0L) {
                    if (!primary) {
                        return (BigInteger) outcome;
                    }
                    Object[] equalsArgs = ReflectionHelper.args(input);
                    Method equalsMethod = ReflectionHelper.method(6255735102635282718L, seed);
                    Object compared = outcome;
                    try {
                        outcome = equalsMethod.invoke(compared, equalsArgs);
                    } catch (InvocationTargetException thrown) {
                        wrapped = thrown;
                        throw wrapped.getTargetException();
                    }
                }
                boolean matches;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    matches = (Boolean) outcome;
                } catch (InvocationTargetException thrown) {
                    wrapped = thrown;
                    throw wrapped.getTargetException();
                }
                if (matches) {
                    outcome = combined;
                    return (BigInteger) outcome;
                }
            } catch (DataLengthException e) {
                try {
                    throw relay(e);
                } catch (DataLengthException rethrown) {
                    failure = rethrown;
                    throw relay(failure);
                }
            }
            try {
                throw new IllegalStateException(decode(882887520 - (char) -9755, 882756450 + (char) -7537, (int) seed));
            } catch (DataLengthException e) {
                failure = e;
            }
            throw relay(failure);
        }
        Object keyObject = ReflectionHelper.field(5846972648612368356L, seed).get(this);
        Object[] exponentArgs = ReflectionHelper.args(plainExponentKey);
        Method exponentMethod = ReflectionHelper.method(5846068439664098406L, seed);
        Object exponent;
        try {
            exponent = exponentMethod.invoke(keyObject, exponentArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object keyAgain = ReflectionHelper.field(5846972648612368356L, seed).get(this);
        Object[] modulusArgs = ReflectionHelper.args(modulusKey);
        Method modulusMethod = ReflectionHelper.method(5846809443760698371L, seed);
        Object modulus;
        try {
            modulus = modulusMethod.invoke(keyAgain, modulusArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] powArgs = ReflectionHelper.args(exponent, modulus);
        Method powMethod = ReflectionHelper.method(6256211076054094642L, seed);
        try {
            result = (BigInteger) powMethod.invoke(input, powArgs);
            return result;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private CryptoServicePurpose selectParameters(boolean privateKey, char seedHigh, boolean forEncryption, short seedMid,
            int seedLow) throws IllegalAccessException {
        long seed = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;
        boolean primary = FlowSwitch.isPrimary();
        boolean firstCase;
        firstDone: {
            firstFalse: {
                try {
                    firstCase = privateKey;
                    if (primary) {
                        if (!firstCase) {
                            break firstFalse;
                        }
                        firstCase = forEncryption;
                    }
                } catch (DataLengthException e) {
                    throw relay(e);
                }
                try {
                    if (!primary) {
                        break firstDone;
                    }
                    if (firstCase) {
                        firstCase = true;
                        break firstDone;
                    }
                } catch (DataLengthException e) {
                    throw relay(e);
                }
            }
            firstCase = false;
        }
        boolean privateEncrypt = firstCase;
        boolean secondCase;
        secondDone: {
            secondFalse: {
                boolean gate;
                DataLengthException failure;
                secondChecked: {
                    try {
                        secondCase = privateKey;
                        gate = primary;
                        if (seedHigh < '\0') {
                            break secondChecked;
                        }
                        if (gate) {
                            if (secondCase) {
                                break secondFalse;
                            }
                            secondCase = forEncryption;
                        }
                    } catch (DataLengthException e) {
                        throw relay(e);
                    }
                    try {
                        gate = primary;
                    } catch (DataLengthException e) {
                        failure = e;
                        throw relay(failure);
                    }
                }
                try {
                    if (!gate) {
                        break secondDone;
                    }
                    if (!secondCase) {
                        break secondFalse;
                    }
                    secondCase = true;
                    break secondDone;
                } catch (DataLengthException e) {
                    failure = e;
                }
                throw relay(failure);
            }
            secondCase = false;
        }
        boolean publicEncrypt = secondCase;
        boolean thirdCase;
        thirdDone: {
            thirdFalse: {
                boolean gate;
                DataLengthException failure;
                thirdChecked: {
                    try {
                        thirdCase = privateKey;
                        gate = primary;
                        if (seedMid <= 0) {
                            break thirdChecked;
                        }
                        if (gate) {
                            if (thirdCase) {
                                break thirdFalse;
                            }
                            thirdCase = forEncryption;
                        }
                    } catch (DataLengthException e) {
                        throw relay(e);
                    }
                    try {
                        gate = primary;
                    } catch (DataLengthException e) {
                        failure = e;
                        throw relay(failure);
                    }
                }
                try {
                    if (!gate) {
                        break thirdDone;
                    }
                    if (thirdCase) {
                        break thirdFalse;
                    }
                    thirdCase = true;
                    break thirdDone;
                } catch (DataLengthException e) {
                    failure = e;
                }
                throw relay(failure);
            }
            thirdCase = false;
        }
        boolean publicDecrypt = thirdCase;
        boolean match;
        chosen: {
            DataLengthException failure;
            DataLengthException reported;
            reportFailure: {
                boolean active;
                secondaryCheck: {
                    publicCheck: {
                        privateCheck: {
                            DataLengthException caught;
                            try {
                                match = privateEncrypt;
                                active = primary;
                                if (seedLow > 0) {
                                    break secondaryCheck;
                                }
                                if (!active) {
                                    break publicCheck;
                                }
                                if (!match) {
                                    break privateCheck;
                                }
                            } catch (DataLengthException e) {
                                try {
                                    throw relay(e);
                                } catch (DataLengthException rethrown) {
                                    caught = rethrown;
                                    throw relay(caught);
                                }
                            }
                            try {
                                return (CryptoServicePurpose) ReflectionHelper.field(-7048463844299812954L, seed).get(null);
                            } catch (DataLengthException e) {
                                caught = e;
                            }
                            throw relay(caught);
                        }
                        match = publicEncrypt;
                    }
                    try {
                        if (seedMid < 0) {
                            break chosen;
                        }
                        active = primary;
                    } catch (DataLengthException e) {
                        failure = e;
                        break reportFailure;
                    }
                }
                try {
                    if (!active) {
                        break chosen;
                    }
                    if (!match) {
                        match = publicDecrypt;
                        break chosen;
                    }
                } catch (DataLengthException e) {
                    failure = e;
                    break reportFailure;
                }
                try {
                    return (CryptoServicePurpose) ReflectionHelper.field(-7048625504979094980L, seed).get(null);
                } catch (DataLengthException e) {
                    reported = e;
                    throw relay(reported);
                }
            }
            try {
                throw relay(failure);
            } catch (DataLengthException e) {
                reported = e;
            }
            throw relay(reported);
        }
        try {
            if (match) {
                return (CryptoServicePurpose) ReflectionHelper.field(-7048388492674490427L, seed).get(null);
            }
        } catch (DataLengthException e) {
            throw relay(e);
        }
        return (CryptoServicePurpose) ReflectionHelper.field(-7048531355746989070L, seed).get(null);
    }

    private static DataLengthException relay(DataLengthException failure) {
        return failure;
    }

    // Decodes one entry of the string table and caches the result.
    private static String decode(int mask, int origBitmask, int verisalt) {
        int _saltedBitmask = (mask ^ verisalt ^ 0xffffa4cd) & 0xffff;
        if (DECODED_STRINGS[_saltedBitmask] == null) {
            char[] str = ENCODED_STRINGS[_saltedBitmask].toCharArray();
            int key;
            switch (str[0] & 0xff) {
                case 0:
                    key = 159;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 222;
                    break;
                case 3:
                    key = 50;
                    break;
                case 4:
                    key = 227;
                    break;
                case 5:
                    key = 195;
                    break;
                case 6:
                    key = 6;
                    break;
                case 7:
                    key = 122;
                    break;
                case 8:
                    key = 246;
                    break;
                case 9:
                    key = 165;
                    break;
                case 10:
                    key = 117;
                    break;
                case 11:
                    key = 54;
                    break;
                case 12:
                    key = 107;
                    break;
                case 13:
                    key = 125;
                    break;
                case 14:
                    key = 170;
                    break;
                case 15:
                    key = 200;
                    break;
                case 16:
                    key = 76;
                    break;
                case 17:
                    key = 79;
                    break;
                case 18:
                    key = 188;
                    break;
                case 19:
                    key = 105;
                    break;
                case 20:
                    key = 251;
                    break;
                case 21:
                    key = 189;
                    break;
                case 22:
                    key = 77;
                    break;
                case 23:
                    key = 218;
                    break;
                case 24:
                    key = 143;
                    break;
                case 25:
                    key = 13;
                    break;
                case 26:
                    key = 20;
                    break;
                case 27:
                    key = 190;
                    break;
                case 28:
                    key = 63;
                    break;
                case 29:
                    key = 129;
                    break;
                case 30:
                    key = 22;
                    break;
                case 31:
                    key = 88;
                    break;
                case 32:
                    key = 124;
                    break;
                case 33:
                    key = 147;
                    break;
                case 34:
                    key = 162;
                    break;
                case 35:
                    key = 108;
                    break;
                case 36:
                    key = 68;
                    break;
                case 37:
                    key = 205;
                    break;
                case 38:
                    key = 66;
                    break;
                case 39:
                    key = 231;
                    break;
                case 40:
                    key = 58;
                    break;
                case 41:
                    key = 97;
                    break;
                case 42:
                    key = 111;
                    break;
                case 43:
                    key = 178;
                    break;
                case 44:
                    key = 181;
                    break;
                case 45:
                    key = 131;
                    break;
                case 46:
                    key = 139;
                    break;
                case 47:
                    key = 182;
                    break;
                case 48:
                    key = 138;
                    break;
                case 49:
                    key = 186;
                    break;
                case 50:
                    key = 217;
                    break;
                case 51:
                    key = 209;
                    break;
                case 52:
                    key = 192;
                    break;
                case 53:
                    key = 93;
                    break;
                case 54:
                    key = 141;
                    break;
                case 55:
                    key = 119;
                    break;
                case 56:
                    key = 247;
                    break;
                case 57:
                    key = 146;
                    break;
                case 58:
                    key = 254;
                    break;
                case 59:
                    key = 38;
                    break;
                case 60:
                    key = 25;
                    break;
                case 61:
                    key = 253;
                    break;
                case 62:
                    key = 164;
                    break;
                case 63:
                    key = 19;
                    break;
                case 64:
                    key = 156;
                    break;
                case 65:
                    key = 243;
                    break;
                case 66:
                    key = 90;
                    break;
                case 67:
                    key = 198;
                    break;
                case 68:
                    key = 1;
                    break;
                case 69:
                    key = 210;
                    break;
                case 70:
                    key = 30;
                    break;
                case 71:
                    key = 14;
                    break;
                case 72:
                    key = 126;
                    break;
                case 73:
                    key = 233;
                    break;
                case 74:
                    key = 92;
                    break;
                case 75:
                    key = 112;
                    break;
                case 76:
                    key = 228;
                    break;
                case 77:
                    key = 179;
                    break;
                case 78:
                    key = 9;
                    break;
                case 79:
                    key = 106;
                    break;
                case 80:
                    key = 237;
                    break;
                case 81:
                    key = 3;
                    break;
                case 82:
                    key = 193;
                    break;
                case 83:
                    key = 128;
                    break;
                case 84:
                    key = 201;
                    break;
                case 85:
                    key = 53;
                    break;
                case 86:
                    key = 60;
                    break;
                case 87:
                    key = 121;
                    break;
                case 88:
                    key = 160;
                    break;
                case 89:
                    key = 82;
                    break;
                case 90:
                    key = 255;
                    break;
                case 91:
                    key = 21;
                    break;
                case 92:
                    key = 171;
                    break;
                case 93:
                    key = 116;
                    break;
                case 94:
                    key = 5;
                    break;
                case 95:
                    key = 212;
                    break;
                case 96:
                    key = 41;
                    break;
                case 97:
                    key = 236;
                    break;
                case 98:
                    key = 232;
                    break;
                case 99:
                    key = 17;
                    break;
                case 100:
                    key = 43;
                    break;
                case 101:
                    key = 2;
                    break;
                case 102:
                    key = 26;
                    break;
                case 103:
                    key = 102;
                    break;
                case 104:
                    key = 18;
                    break;
                case 105:
                    key = 134;
                    break;
                case 106:
                    key = 70;
                    break;
                case 107:
                    key = 99;
                    break;
                case 108:
                    key = 34;
                    break;
                case 109:
                    key = 187;
                    break;
                case 110:
                    key = 86;
                    break;
                case 111:
                    key = 214;
                    break;
                case 112:
                    key = 103;
                    break;
                case 113:
                    key = 226;
                    break;
                case 114:
                    key = 177;
                    break;
                case 115:
                    key = 176;
                    break;
                case 116:
                    key = 144;
                    break;
                case 117:
                    key = 127;
                    break;
                case 118:
                    key = 148;
                    break;
                case 119:
                    key = 140;
                    break;
                case 120:
                    key = 213;
                    break;
                case 121:
                    key = 223;
                    break;
                case 122:
                    key = 240;
                    break;
                case 123:
                    key = 48;
                    break;
                case 124:
                    key = 133;
                    break;
                case 125:
                    key = 61;
                    break;
                case 126:
                    key = 81;
                    break;
                case 127:
                    key = 157;
                    break;
                case 128:
                    key = 135;
                    break;
                case 129:
                    key = 96;
                    break;
                case 130:
                    key = 31;
                    break;
                case 131:
                    key = 158;
                    break;
                case 132:
                    key = 80;
                    break;
                case 133:
                    key = 40;
                    break;
                case 134:
                    key = 47;
                    break;
                case 135:
                    key = 132;
                    break;
                case 136:
                    key = 118;
                    break;
                case 137:
                    key = 196;
                    break;
                case 138:
                    key = 166;
                    break;
                case 139:
                    key = 10;
                    break;
                case 140:
                    key = 28;
                    break;
                case 141:
                    key = 104;
                    break;
                case 142:
                    key = 98;
                    break;
                case 143:
                    key = 62;
                    break;
                case 144:
                    key = 115;
                    break;
                case 145:
                    key = 219;
                    break;
                case 146:
                    key = 241;
                    break;
                case 147:
                    key = 153;
                    break;
                case 148:
                    key = 51;
                    break;
                case 149:
                    key = 109;
                    break;
                case 150:
                    key = 36;
                    break;
                case 151:
                    key = 7;
                    break;
                case 152:
                    key = 52;
                    break;
                case 153:
                    key = 84;
                    break;
                case 154:
                    key = 44;
                    break;
                case 155:
                    key = 175;
                    break;
                case 156:
                    key = 100;
                    break;
                case 157:
                    key = 136;
                    break;
                case 158:
                    key = 89;
                    break;
                case 159:
                    key = 11;
                    break;
                case 160:
                    key = 83;
                    break;
                case 161:
                    key = 74;
                    break;
                case 162:
                    key = 114;
                    break;
                case 163:
                    key = 199;
                    break;
                case 164:
                    key = 8;
                    break;
                case 165:
                    key = 35;
                    break;
                case 166:
                    key = 0;
                    break;
                case 167:
                    key = 27;
                    break;
                case 168:
                    key = 16;
                    break;
                case 169:
                    key = 224;
                    break;
                case 170:
                    key = 202;
                    break;
                case 171:
                    key = 45;
                    break;
                case 172:
                    key = 155;
                    break;
                case 173:
                    key = 242;
                    break;
                case 174:
                    key = 145;
                    break;
                case 175:
                    key = 137;
                    break;
                case 176:
                    key = 123;
                    break;
                case 177:
                    key = 32;
                    break;
                case 178:
                    key = 221;
                    break;
                case 179:
                    key = 91;
                    break;
                case 180:
                    key = 39;
                    break;
                case 181:
                    key = 72;
                    break;
                case 182:
                    key = 85;
                    break;
                case 183:
                    key = 235;
                    break;
                case 184:
                    key = 250;
                    break;
                case 185:
                    key = 73;
                    break;
                case 186:
                    key = 169;
                    break;
                case 187:
                    key = 248;
                    break;
                case 188:
                    key = 207;
                    break;
                case 189:
                    key = 56;
                    break;
                case 190:
                    key = 215;
                    break;
                case 191:
                    key = 204;
                    break;
                case 192:
                    key = 150;
                    break;
                case 193:
                    key = 15;
                    break;
                case 194:
                    key = 230;
                    break;
                case 195:
                    key = 167;
                    break;
                case 196:
                    key = 172;
                    break;
                case 197:
                    key = 194;
                    break;
                case 198:
                    key = 71;
                    break;
                case 199:
                    key = 252;
                    break;
                case 200:
                    key = 42;
                    break;
                case 201:
                    key = 46;
                    break;
                case 202:
                    key = 67;
                    break;
                case 203:
                    key = 24;
                    break;
                case 204:
                    key = 64;
                    break;
                case 205:
                    key = 249;
                    break;
                case 206:
                    key = 229;
                    break;
                case 207:
                    key = 168;
                    break;
                case 208:
                    key = 216;
                    break;
                case 209:
                    key = 238;
                    break;
                case 210:
                    key = 154;
                    break;
                case 211:
                    key = 163;
                    break;
                case 212:
                    key = 87;
                    break;
                case 213:
                    key = 29;
                    break;
                case 214:
                    key = 12;
                    break;
                case 215:
                    key = 110;
                    break;
                case 216:
                    key = 65;
                    break;
                case 217:
                    key = 95;
                    break;
                case 218:
                    key = 151;
                    break;
                case 219:
                    key = 191;
                    break;
                case 220:
                    key = 120;
                    break;
                case 221:
                    key = 220;
                    break;
                case 222:
                    key = 4;
                    break;
                case 223:
                    key = 152;
                    break;
                case 224:
                    key = 101;
                    break;
                case 225:
                    key = 234;
                    break;
                case 226:
                    key = 59;
                    break;
                case 227:
                    key = 113;
                    break;
                case 228:
                    key = 183;
                    break;
                case 229:
                    key = 244;
                    break;
                case 230:
                    key = 130;
                    break;
                case 231:
                    key = 197;
                    break;
                case 232:
                    key = 184;
                    break;
                case 233:
                    key = 78;
                    break;
                case 234:
                    key = 55;
                    break;
                case 235:
                    key = 49;
                    break;
                case 236:
                    key = 206;
                    break;
                case 237:
                    key = 69;
                    break;
                case 238:
                    key = 225;
                    break;
                case 239:
                    key = 23;
                    break;
                case 240:
                    key = 142;
                    break;
                case 241:
                    key = 180;
                    break;
                case 242:
                    key = 161;
                    break;
                case 243:
                    key = 94;
                    break;
                case 244:
                    key = 208;
                    break;
                case 245:
                    key = 173;
                    break;
                case 246:
                    key = 37;
                    break;
                case 247:
                    key = 203;
                    break;
                case 248:
                    key = 185;
                    break;
                case 249:
                    key = 211;
                    break;
                case 250:
                    key = 75;
                    break;
                case 251:
                    key = 149;
                    break;
                case 252:
                    key = 239;
                    break;
                case 253:
                    key = 33;
                    break;
                case 254:
                    key = 174;
                    break;
                default:
                    key = 245;
                    break;
            }
            int base = key;
            int mixed;
            int evenKey = ((mixed = origBitmask ^ verisalt) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < str.length; i++) {
                int parity = i % 2;
                int pos = i;
                char ch = str[pos];
                if (parity == 0) {
                    str[pos] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ str[i]) & 0xff;
                } else {
                    str[pos] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ str[i]) & 0xff;
                }
            }
            DECODED_STRINGS[_saltedBitmask] = new String(str).intern();
        }
        return DECODED_STRINGS[_saltedBitmask];
    }
}
