package com.intellij.ide.session;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Predicate;
import com.intellij.ide.assets.AssetEntry;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.jba.assets.AssetDescriptor;
import com.intellij.jba.core.errors.CertificateException;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Invocation handler that creates a report object reflectively and fills its fields from the
 * target's entries and descriptors.
 */
public final class ReflectiveProxyHandler implements InvocationHandler {

  private final AssetFlag target;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decode().
  static {
    String[] strings = new String[38];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u001f';
    int offset = -1;
    outer: while (true) {
      int key = 12;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int keyCopy = key;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int remaining = limit;
            char[] bufferCopy = buffer;
            int keyValue = keyCopy;
            limit = remaining;
            if (remaining <= position) {
              String decoded = new String(buffer).intern();
              int limitValue = limit;
              switch (currentMode) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[38];
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              key = 48;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorKey = keyCopy;
          char[] work = buffer;
          int index = position;
          while (true) {
            char[] workChars = work;
            int workIndex = index;
            int keyPart = xorKey;
            char original = work[index];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 76;
                break;
              case 1:
                salt = 5;
                break;
              case 2:
                salt = 10;
                break;
              case 3:
                salt = 122;
                break;
              case 4:
                salt = 84;
                break;
              case 5:
                salt = 94;
                break;
              default:
                salt = 83;
                break;
            }
            workChars[workIndex] = (char) (original ^ (keyPart ^ salt));
            position++;
            if (keyCopy != 0) {
              pending = 1;
              break;
            }
            xorKey = keyCopy;
            work = buffer;
            index = keyCopy;
          }
        }
      }
    }
  }

  public ReflectiveProxyHandler(AssetFlag target) {
    this.target = target;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    long seed = 80235653118480L;
    long entryArg = seed ^ 0x44358f498272L;
    long entriesKey = seed ^ 0x1b6c25551133L;
    int entriesHigh = (int) (entriesKey >>> 48);
    int entriesMid = (int) (entriesKey << 16 >>> 48);
    int entriesLow = (int) (entriesKey << 32 >>> 32);
    long descriptorArg = seed ^ 0x1f4722f72c1dL;
    long componentKeyArg = seed ^ 0x4f00b2d00595L;
    long keyNameKey = seed ^ 0x935ee9a14d3L;
    int keyNameHigh = (int) (keyNameKey >>> 48);
    int keyNameMid = (int) (keyNameKey << 16 >>> 48);
    int keyNameLow = (int) (keyNameKey << 32 >>> 32);
    long targetValueArg = seed ^ 0x2cdd436f2097L;
    long entryFlagKey = seed ^ 0x51c57e9ef471L;
    int entryFlagHigh = (int) (entryFlagKey >>> 48);
    int entryFlagMid = (int) (entryFlagKey << 16 >>> 48);
    int entryFlagLow = (int) (entryFlagKey << 32 >>> 32);
    long targetDetailArg = seed ^ 0x213c7975dfc5L;
    long paramsKey = seed ^ 0x5aac16497400L;
    int paramsHigh = (int) (paramsKey >>> 48);
    int paramsMid = (int) (paramsKey << 16 >>> 48);
    int paramsLow = (int) (paramsKey << 32 >>> 32);
    long componentNameArg = seed ^ 0x37288e54274dL;
    long rangeArg = seed ^ 0x9d6f9276c6L;
    long lookupKey = seed ^ 0x63036dfdea48L;
    int lookupHigh = (int) (lookupKey >>> 48);
    int lookupMid = (int) (lookupKey << 16 >>> 48);
    int lookupLow = (int) (lookupKey << 32 >>> 32);
    long descriptorValueKey = seed ^ 0xed8021b939fL;
    int descriptorValueHigh = (int) (descriptorValueKey >>> 48);
    int descriptorValueMid = (int) (descriptorValueKey << 16 >>> 48);
    int descriptorValueLow = (int) (descriptorValueKey << 32 >>> 32);
    long recordValueArg = seed ^ 0x1fe47262bdc2L;
    long recordFlagKey = seed ^ 0x13441fa8fa45L;
    int recordFlagHigh = (int) (recordFlagKey >>> 48);
    int recordFlagMid = (int) (recordFlagKey << 16 >>> 48);
    int recordFlagLow = (int) (recordFlagKey << 32 >>> 32);
    long recordTextArg = seed ^ 0x46e2819883b4L;
    long filterArg = seed ^ 0x2f828f06ebffL;
    long describeKey = seed ^ 0x1b119d2e2803L;
    int describeHigh = (int) (describeKey >>> 48);
    int describeMid = (int) (describeKey << 16 >>> 48);
    int describeLow = (int) (describeKey << 32 >>> 32);
    long bucketKey = seed ^ 0x4834868cb3aaL;
    int bucketHigh = (int) (bucketKey >>> 48);
    int bucketMid = (int) (bucketKey << 16 >>> 48);
    int bucketLow = (int) (bucketKey << 32 >>> 32);
    long sourceKey = seed ^ 0x5814591483dbL;
    int sourceHigh = (int) (sourceKey >>> 48);
    int sourceMid = (int) (sourceKey << 16 >>> 48);
    int sourceLow = (int) (sourceKey << 32 >>> 32);
    long sourceArg = seed ^ 0x3c780db91308L;
    long formatKey = seed ^ 0x5e775a53d719L;
    int formatHigh = (int) (formatKey >>> 48);
    int formatMid = (int) (formatKey << 16 >>> 48);
    int formatLow = (int) (formatKey << 32 >>> 32);
    AssetFlag[] flags = ApplicationHolder.loadFlags();
    try {
      Class<?> factoryClass = Class.forName(decode(-1369026150 - 28280, -1369026150 + -(char) -32578, (int) seed));
      Constructor<?> ctor = factoryClass.getDeclaredConstructor();
      Object[] ctorArgs = ReflectionHelper.args(new Object[0]);
      Method newInstance = ReflectionHelper.method(4045700320185292773L, seed);
      Object factoryInstance;
      try {
        factoryInstance = (Object) newInstance.invoke(ctor, ctorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      populate: {
        try {
          AssetFlag currentTarget = (AssetFlag) ReflectionHelper.field(4045867792473214720L, seed).get(this);
          Object[] entryArgs = ReflectionHelper.args(entryArg);
          Method getEntry = ReflectionHelper.method(4300177443338235290L, seed);
          AssetEntry entryResult;
          try {
            entryResult = (AssetEntry) getEntry.invoke(currentTarget, entryArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          AssetEntry currentEntry = entryResult;
          Object[] entriesArgs = ReflectionHelper.args((char) entriesHigh, (short) entriesMid, entriesLow);
          Method getEntries = ReflectionHelper.method(4045784138847971810L, seed);
          Iterable entriesResult;
          try {
            entriesResult = (Iterable) getEntries.invoke(currentTarget, entriesArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Iterable entries = entriesResult;
          Object[] descriptorArgs = ReflectionHelper.args(descriptorArg);
          Method getDescriptor = ReflectionHelper.method(4292440046832152818L, seed);
          AssetDescriptor descriptorResult;
          try {
            descriptorResult = (AssetDescriptor) getDescriptor.invoke(currentEntry, descriptorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          AssetDescriptor currentFbh = descriptorResult;
          HashMap planMap = new HashMap<>();
          HashMap targetMap = new HashMap<>();
          HashMap dateMap = new HashMap<>();
          Object[] componentKeyArgs = ReflectionHelper.args(componentKeyArg);
          Method getComponentKey = ReflectionHelper.method(4300155514112218582L, seed);
          ComponentKey componentKey;
          try {
            componentKey = (ComponentKey) getComponentKey.invoke(currentEntry, componentKeyArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          details: {
            withDescriptor: {
              describe: {
                recordFields: {
                  boolean isRecord;
                  recordCheck: {
                    Throwable valueFailure;
                    valueError: {
                      Throwable componentFailure;
                      componentError: {
                        descriptorValue: {
                          componentFields: {
                            Throwable fieldFailure;
                            fieldError: {
                              Throwable firstFailure;
                              try {
                                Field keyNameField = factoryClass.getDeclaredField(decode(-1369026150 - 28279, -1369026150 - 23332, (int) seed));
                                Object[] keyNameArgs = ReflectionHelper.args((char) keyNameHigh, (short) keyNameMid, keyNameLow);
                                Method getKeyName = ReflectionHelper.method(4293208747228752715L, seed);
                                Object keyName;
                                try {
                                  keyName = getKeyName.invoke(componentKey, keyNameArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                Object[] keyNameSetArgs = ReflectionHelper.args(factoryInstance, keyName);
                                Method setKeyName = ReflectionHelper.method(4045999428487340679L, seed);
                                try {
                                  setKeyName.invoke(keyNameField, keyNameSetArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                if (flags == null) {
                                  break details;
                                }
                                try {
                                  if (currentFbh != null) {
                                    try {
                                      Field targetValueField = factoryClass.getDeclaredField(decode(-1369026150 - 28282, -1369026150 - 21440, (int) seed));
                                      Object[] targetValueArgs = ReflectionHelper.args(targetValueArg);
                                      Method getTargetValue = ReflectionHelper.method(4045951286201695613L, seed);
                                      Object targetValue;
                                      try {
                                        targetValue = getTargetValue.invoke(currentTarget, targetValueArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      Object[] targetValueSetArgs = ReflectionHelper.args(factoryInstance, targetValue);
                                      Method setTargetValue = ReflectionHelper.method(4045999428487340679L, seed);
                                      try {
                                        setTargetValue.invoke(targetValueField, targetValueSetArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      Field entryFlagField = factoryClass.getDeclaredField(decode(-1369026150 - 28281, -1369026150 + -(char) -18869, (int) seed));
                                      Object[] entryFlagArgs = ReflectionHelper.args((char) entryFlagHigh, (short) entryFlagMid, entryFlagLow);
                                      Method getEntryFlag = ReflectionHelper.method(4311747360162019062L, seed);
                                      boolean entryFlag;
                                      try {
                                        entryFlag = (Boolean) getEntryFlag.invoke(currentEntry, entryFlagArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      Object[] entryFlagSetArgs = ReflectionHelper.args(factoryInstance, Boolean.valueOf(entryFlag));
                                      Method setEntryFlag = ReflectionHelper.method(4045999428487340679L, seed);
                                      try {
                                        setEntryFlag.invoke(entryFlagField, entryFlagSetArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      Field targetDetailField = factoryClass.getDeclaredField(decode(-1369026150 - 28276, 1369026150 + 27362, (int) seed));
                                      Object[] targetDetailArgs = ReflectionHelper.args(targetDetailArg);
                                      Method getTargetDetail = ReflectionHelper.method(4046144671591412150L, seed);
                                      Object targetDetail;
                                      try {
                                        targetDetail = getTargetDetail.invoke(currentTarget, targetDetailArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      Object[] targetDetailSetArgs = ReflectionHelper.args(factoryInstance, targetDetail);
                                      Method setTargetDetail = ReflectionHelper.method(4045999428487340679L, seed);
                                      try {
                                        setTargetDetail.invoke(targetDetailField, targetDetailSetArgs);
                                      } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                      }
                                      isRecord = currentFbh instanceof Component2;
                                      if (flags != null) {
                                        if (isRecord) {
                                          break componentFields;
                                        }
                                        break descriptorValue;
                                      }
                                      break recordCheck;
                                    } catch (Throwable failure) {
                                      fieldFailure = failure;
                                      break fieldError;
                                    }
                                  }
                                  break withDescriptor;
                                } catch (Throwable failure) {
                                  firstFailure = failure;
                                }
                              } catch (Throwable failure) {
                                try {
                                  throw identity(failure);
                                } catch (Throwable rethrown) {
                                  firstFailure = rethrown;
                                }
                              }
                              try {
                                throw identity(firstFailure);
                              } catch (Throwable failure) {
                                fieldFailure = failure;
                              }
                            }
                            throw identity(fieldFailure);
                          }
                          Component2 component = (Component2) currentFbh;
                          Field rangeField = factoryClass.getDeclaredField(decode(-1369026150 - 28275, -1369026150 + -(char) -15891, (int) seed));
                          Object[] rangeParamsArgs = ReflectionHelper.args((char) paramsHigh, (short) paramsMid, paramsLow);
                          Method getRangeParams = ReflectionHelper.method(4283404315090774707L, seed);
                          Object rangeParams;
                          try {
                            rangeParams = getRangeParams.invoke(component, rangeParamsArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] rangeNameArgs = ReflectionHelper.args(componentNameArg);
                          Method getRangeName = ReflectionHelper.method(4283756989937737988L, seed);
                          String rangeName;
                          try {
                            rangeName = (String) getRangeName.invoke(component, rangeNameArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] rangeLookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, new DateRange(rangeArg, rangeName), lookupLow);
                          Method rangeLookup = ReflectionHelper.method(4283616400945452899L, seed);
                          Object rangeValue;
                          try {
                            rangeValue = rangeLookup.invoke(rangeParams, rangeLookupArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] rangeSetArgs = ReflectionHelper.args(factoryInstance, rangeValue);
                          Method setRange = ReflectionHelper.method(4045999428487340679L, seed);
                          try {
                            setRange.invoke(rangeField, rangeSetArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Field namedField = factoryClass.getDeclaredField(decode(-1369026150 - 28278, -1369026150 - 24433, (int) seed));
                          Object[] namedParamsArgs = ReflectionHelper.args((char) paramsHigh, (short) paramsMid, paramsLow);
                          Method getNamedParams = ReflectionHelper.method(4283404315090774707L, seed);
                          Object namedParams;
                          try {
                            namedParams = getNamedParams.invoke(component, namedParamsArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] namedNameArgs = ReflectionHelper.args(componentNameArg);
                          Method getNamedName = ReflectionHelper.method(4283756989937737988L, seed);
                          String namedName;
                          try {
                            namedName = (String) getNamedName.invoke(component, namedNameArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] namedLookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, new NamedValue(namedName), lookupLow);
                          Method namedLookup = ReflectionHelper.method(4283616400945452899L, seed);
                          Object namedValue;
                          try {
                            namedValue = namedLookup.invoke(namedParams, namedLookupArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] namedSetArgs = ReflectionHelper.args(factoryInstance, namedValue);
                          Method setNamed = ReflectionHelper.method(4045999428487340679L, seed);
                          try {
                            setNamed.invoke(namedField, namedSetArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Field dateField = factoryClass.getDeclaredField(decode(-1369026150 - 28277, 1369026150 + (char) -21474, (int) seed));
                          Object[] dateParamsArgs = ReflectionHelper.args((char) paramsHigh, (short) paramsMid, paramsLow);
                          Method getDateParams = ReflectionHelper.method(4283404315090774707L, seed);
                          Object dateParams;
                          try {
                            dateParams = getDateParams.invoke(component, dateParamsArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] dateLookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, new DateHandler(), lookupLow);
                          Method dateLookup = ReflectionHelper.method(4283616400945452899L, seed);
                          Object dateValue;
                          try {
                            dateValue = dateLookup.invoke(dateParams, dateLookupArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] dateSetArgs = ReflectionHelper.args(factoryInstance, dateValue);
                          Method setDate = ReflectionHelper.method(4045999428487340679L, seed);
                          try {
                            setDate.invoke(dateField, dateSetArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Field nameMatchField = factoryClass.getDeclaredField(decode(-1369026150 - 28272, -1369026150 + -(char) -25457, (int) seed));
                          Boolean expected = Boolean.TRUE;
                          Object[] matchParamsArgs = ReflectionHelper.args((char) paramsHigh, (short) paramsMid, paramsLow);
                          Method getMatchParams = ReflectionHelper.method(4283404315090774707L, seed);
                          Object matchParams;
                          try {
                            matchParams = getMatchParams.invoke(component, matchParamsArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          NameMatcher matcher = new NameMatcher(decode(-1369026150 - 28271, -1369026150 + -(char) -29783, (int) seed));
                          try {
                            Object[] matchLookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, matcher, lookupLow);
                            Method matchLookup = ReflectionHelper.method(4283616400945452899L, seed);
                            Object matchValue;
                            try {
                              matchValue = matchLookup.invoke(matchParams, matchLookupArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            Object[] matchSetArgs = ReflectionHelper.args(factoryInstance, Boolean.valueOf(expected.equals(matchValue)));
                            Method setMatch = ReflectionHelper.method(4045999428487340679L, seed);
                            try {
                              setMatch.invoke(nameMatchField, matchSetArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (flags != null) {
                              break recordFields;
                            }
                          } catch (Throwable failure) {
                            componentFailure = failure;
                            break componentError;
                          }
                        }
                        try {
                          try {
                            Field descriptorValueField = factoryClass.getDeclaredField(decode(-1369026150 - 28274, -1369026150 + -(char) -26679, (int) seed));
                            Object[] descriptorValueArgs = ReflectionHelper.args((char) descriptorValueHigh, (short) descriptorValueMid, descriptorValueLow);
                            Method getDescriptorValue = ReflectionHelper.method(4283555984577428829L, seed);
                            Object descriptorValueResult;
                            try {
                              descriptorValueResult = getDescriptorValue.invoke(currentFbh, descriptorValueArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            Object[] descriptorValueSetArgs = ReflectionHelper.args(factoryInstance, descriptorValueResult);
                            Method setDescriptorValue = ReflectionHelper.method(4045999428487340679L, seed);
                            try {
                              setDescriptorValue.invoke(descriptorValueField, descriptorValueSetArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (flags != null) {
                              isRecord = currentFbh instanceof BuildRecord;
                              break recordCheck;
                            }
                            break describe;
                          } catch (Throwable failure) {
                            valueFailure = failure;
                            break valueError;
                          }
                        } catch (Throwable failure) {
                          componentFailure = failure;
                        }
                      }
                      try {
                        throw identity(componentFailure);
                      } catch (Throwable failure) {
                        valueFailure = failure;
                      }
                    }
                    throw identity(valueFailure);
                  }
                  if (isRecord) {
                    BuildRecord record = (BuildRecord) currentFbh;
                    try {
                      Field recordValueField = factoryClass.getDeclaredField(decode(-1369026150 - 28273, 1369026150 + (char) -14994, (int) seed));
                      Object[] recordValueArgs = ReflectionHelper.args(recordValueArg);
                      Method getRecordValue = ReflectionHelper.method(4049238805705369516L, seed);
                      Object recordValue;
                      try {
                        recordValue = getRecordValue.invoke(record, recordValueArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] recordValueSetArgs = ReflectionHelper.args(factoryInstance, recordValue);
                      Method setRecordValue = ReflectionHelper.method(4045999428487340679L, seed);
                      try {
                        setRecordValue.invoke(recordValueField, recordValueSetArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      if (flags == null) {
                        break describe;
                      }
                      Object[] recordFlagArgs = ReflectionHelper.args((char) recordFlagHigh, (short) recordFlagMid, recordFlagLow);
                      Method getRecordFlag = ReflectionHelper.method(4314199856477934980L, seed);
                      boolean recordFlag;
                      try {
                        recordFlag = (Boolean) getRecordFlag.invoke(record, recordFlagArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      if (!recordFlag) {
                        break recordFields;
                      }
                    } catch (Throwable failure) {
                      throw identity(failure);
                    }
                    Object[] recordTextArgs = ReflectionHelper.args(recordTextArg);
                    Method getRecordText = ReflectionHelper.method(4049196351215443253L, seed);
                    String recordText;
                    try {
                      recordText = (String) getRecordText.invoke(record, recordTextArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    Field matchField;
                    boolean matched;
                    matchResult: {
                      emptyText: {
                        String candidate;
                        try {
                          matchField = factoryClass.getDeclaredField(decode(-1369026150 - 28268, -1369026150 - 31182, (int) seed));
                          candidate = recordText;
                          if (flags != null) {
                            if (candidate == null) {
                              break emptyText;
                            }
                            candidate = recordText;
                          }
                        } catch (Throwable failure) {
                          throw identity(failure);
                        }
                        try {
                          Object[] partsArgs = ReflectionHelper.args(candidate.split(""));
                          Method toParts = ReflectionHelper.method(4045573277264826728L, seed);
                          Object parts;
                          try {
                            parts = toParts.invoke(null, partsArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] streamArgs = ReflectionHelper.noArgs();
                          Method toStream = ReflectionHelper.method(4271537126465088363L, seed);
                          Object partStream;
                          try {
                            partStream = toStream.invoke(parts, streamArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          String expectedPart = decode(-1369026150 - 28267, 1369026150 + 23871, (int) seed);
                          Object[] filterArgs = ReflectionHelper.args(partStream,
                              (Predicate<String>) part -> expectedPart.equals(part), filterArg);
                          Method filter = ReflectionHelper.method(4307063148670798615L, seed);
                          Object filtered;
                          try {
                            filtered = filter.invoke(null, filterArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          Object[] hasMatchArgs = ReflectionHelper.noArgs();
                          Method hasMatch = ReflectionHelper.method(4269985881765874236L, seed);
                          try {
                            matched = (Boolean) hasMatch.invoke(filtered, hasMatchArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          if (flags == null) {
                            break matchResult;
                          }
                          if (!matched) {
                            matched = false;
                            break matchResult;
                          }
                        } catch (Throwable failure) {
                          throw identity(failure);
                        }
                      }
                      matched = true;
                    }
                    Object[] matchSetArgs = ReflectionHelper.args(factoryInstance, Boolean.valueOf(matched));
                    Method setMatch = ReflectionHelper.method(4045999428487340679L, seed);
                    try {
                      setMatch.invoke(matchField, matchSetArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                }
                Field descriptionField = factoryClass.getDeclaredField(decode(-1369026150 - 28270, 1369026150 + (char) -27849, (int) seed));
                Object[] describeArgs = ReflectionHelper.args((char) describeHigh, (short) describeMid, describeLow, currentFbh);
                Method describeCall = ReflectionHelper.method(4046128217059851687L, seed);
                Object description;
                try {
                  description = describeCall.invoke(null, describeArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object[] descriptionSetArgs = ReflectionHelper.args(factoryInstance, description);
                Method setDescription = ReflectionHelper.method(4045999428487340679L, seed);
                try {
                  setDescription.invoke(descriptionField, descriptionSetArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              Object[] bucketArgs = ReflectionHelper.args(componentKey, (char) bucketHigh, currentFbh, dateMap, (short) bucketMid,
                  planMap, bucketLow, targetMap);
              Method bucketCall = ReflectionHelper.method(4046295689614427291L, seed);
              try {
                bucketCall.invoke(null, bucketArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            Field sourceField = factoryClass.getDeclaredField(decode(-1369026150 - 28269, -1369026150 + -(char) -14034,
                (int) seed));
            Object[] sourceArgs = ReflectionHelper.args((char) sourceHigh, (short) sourceMid, sourceLow);
            Method sourceCall = ReflectionHelper.method(4039915973090905098L, seed);
            Object source;
            try {
              source = sourceCall.invoke(null, sourceArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] convertArgs = ReflectionHelper.args(sourceArg);
            Method convert = ReflectionHelper.method(4277344755873001727L, seed);
            Object converted;
            try {
              converted = convert.invoke(source, convertArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] formatArgs = ReflectionHelper.args((char) formatHigh, (short) formatMid, formatLow);
            Method format = ReflectionHelper.method(4045743176486510477L, seed);
            Object formatted;
            try {
              formatted = format.invoke(converted, formatArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] sourceSetArgs = ReflectionHelper.args(factoryInstance, formatted);
            Method setSource = ReflectionHelper.method(4045999428487340679L, seed);
            try {
              setSource.invoke(sourceField, sourceSetArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          // Collect the buckets of the remaining entries, then store copies of the maps.
          Iterator iterator = entries.iterator();
          while (true) {
            Object[] hasNextArgs = ReflectionHelper.noArgs();
            Method hasNext = ReflectionHelper.method(4269985881765874236L, seed);
            boolean hasMore;
            try {
              hasMore = (Boolean) hasNext.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            collect: {
              if (hasMore) {
                Object[] nextArgs = ReflectionHelper.noArgs();
                Method next = ReflectionHelper.method(4270234827123941278L, seed);
                Object nextValue;
                try {
                  nextValue = next.invoke(iterator, nextArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                AssetEntry entry = (AssetEntry) nextValue;
                Object[] entryDescriptorArgs = ReflectionHelper.args(descriptorArg);
                Method getEntryDescriptor = ReflectionHelper.method(4292440046832152818L, seed);
                AssetDescriptor entryDescriptor;
                try {
                  entryDescriptor = (AssetDescriptor) getEntryDescriptor.invoke(entry, entryDescriptorArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                entryDone: {
                  Throwable entryFailure;
                  try {
                    if (flags == null) {
                      break collect;
                    }
                    try {
                      if (entryDescriptor != null) {
                        Object[] entryKeyArgs = ReflectionHelper.args(componentKeyArg);
                        Method getEntryKey = ReflectionHelper.method(4300155514112218582L,
                            seed);
                        Object entryKey;
                        try {
                          entryKey = getEntryKey.invoke(entry, entryKeyArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        Object[] entryBucketArgs = ReflectionHelper.args(entryKey, (char) bucketHigh, entryDescriptor,
                            dateMap, (short) bucketMid, planMap, bucketLow, targetMap);
                        Method entryBucketCall = ReflectionHelper.method(4046295689614427291L,
                            seed);
                        try {
                          entryBucketCall.invoke(null, entryBucketArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      }
                      break entryDone;
                    } catch (Throwable failure) {
                      entryFailure = failure;
                    }
                  } catch (Throwable failure) {
                    try {
                      throw identity(failure);
                    } catch (Throwable rethrown) {
                      entryFailure = rethrown;
                    }
                  }
                  throw identity(entryFailure);
                }
                if (flags != null) {
                  continue;
                }
              }
              Field planField;
              Map planSnapshot;
              planResult: {
                HashMap planSource;
                planCopy: {
                  planNotEmpty: {
                    Throwable planFailure;
                    try {
                      planField = factoryClass.getDeclaredField(decode(-1369026150 - 28264,
                          -1369026150 - 30265, (int) seed));
                      planSource = planMap;
                      if (flags == null) {
                        break planCopy;
                      }
                      try {
                        Object[] isEmptyArgs = ReflectionHelper.noArgs();
                        Method isEmpty = ReflectionHelper.method(4291123657522928305L,
                            seed);
                        HashMap checked = planSource;
                        boolean empty;
                        try {
                          empty = (Boolean) isEmpty.invoke(checked, isEmptyArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        if (empty) {
                          Object[] emptyMapArgs = ReflectionHelper.noArgs();
                          Method emptyMap = ReflectionHelper.method(4046221579757558023L,
                              seed);
                          try {
                            planSnapshot = (Map) emptyMap.invoke(null, emptyMapArgs);
                            break planResult;
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        }
                        break planNotEmpty;
                      } catch (Throwable failure) {
                        planFailure = failure;
                      }
                    } catch (Throwable failure) {
                      try {
                        throw identity(failure);
                      } catch (Throwable rethrown) {
                        planFailure = rethrown;
                      }
                    }
                    throw identity(planFailure);
                  }
                  planSource = planMap;
                }
                Object[] copyArgs = ReflectionHelper.args(planSource);
                Method copy = ReflectionHelper.method(4045531564333638274L, seed);
                try {
                  planSnapshot = (Map) copy.invoke(null, copyArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              Object[] planSetArgs = ReflectionHelper.args(factoryInstance, planSnapshot);
              Method setPlan = ReflectionHelper.method(4045999428487340679L, seed);
              try {
                setPlan.invoke(planField, planSetArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            Field targetField;
            Map targetSnapshot;
            targetResult: {
              HashMap targetSource;
              targetCopy: {
                targetNotEmpty: {
                  Throwable targetFailure;
                  try {
                    targetField = factoryClass.getDeclaredField(decode(-1369026150 - 28263,
                        -1369026150 + -(char) -30714, (int) seed));
                    targetSource = targetMap;
                    if (flags == null) {
                      break targetCopy;
                    }
                    try {
                      Object[] isEmptyArgs = ReflectionHelper.noArgs();
                      Method isEmpty = ReflectionHelper.method(4291123657522928305L, seed);
                      HashMap checked = targetSource;
                      boolean empty;
                      try {
                        empty = (Boolean) isEmpty.invoke(checked, isEmptyArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      if (empty) {
                        Object[] emptyMapArgs = ReflectionHelper.noArgs();
                        Method emptyMap = ReflectionHelper.method(4046221579757558023L,
                            seed);
                        try {
                          targetSnapshot = (Map) emptyMap.invoke(null, emptyMapArgs);
                          break targetResult;
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      }
                      break targetNotEmpty;
                    } catch (Throwable failure) {
                      targetFailure = failure;
                    }
                  } catch (Throwable failure) {
                    try {
                      throw identity(failure);
                    } catch (Throwable rethrown) {
                      targetFailure = rethrown;
                    }
                  }
                  throw identity(targetFailure);
                }
                targetSource = targetMap;
              }
              Object[] copyArgs = ReflectionHelper.args(targetSource);
              Method copy = ReflectionHelper.method(4045531564333638274L, seed);
              try {
                targetSnapshot = (Map) copy.invoke(null, copyArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            Field dateField;
            Map dateSnapshot;
            dateResult: {
              HashMap dateSource;
              dateCopy: {
                dateNotEmpty: {
                  Throwable dateFailure;
                  try {
                    Object[] targetSetArgs = ReflectionHelper.args(factoryInstance, targetSnapshot);
                    Method setTarget = ReflectionHelper.method(4045999428487340679L, seed);
                    try {
                      setTarget.invoke(targetField, targetSetArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    dateField = factoryClass.getDeclaredField(decode(-1369026150 - 28266, -1369026150 - 21252,
                        (int) seed));
                    dateSource = dateMap;
                    if (flags == null) {
                      break dateCopy;
                    }
                    try {
                      Object[] isEmptyArgs = ReflectionHelper.noArgs();
                      Method isEmpty = ReflectionHelper.method(4291123657522928305L, seed);
                      HashMap checked = dateSource;
                      boolean empty;
                      try {
                        empty = (Boolean) isEmpty.invoke(checked, isEmptyArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      if (empty) {
                        Object[] emptyMapArgs = ReflectionHelper.noArgs();
                        Method emptyMap = ReflectionHelper.method(4046221579757558023L,
                            seed);
                        try {
                          dateSnapshot = (Map) emptyMap.invoke(null, emptyMapArgs);
                          break dateResult;
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      }
                      break dateNotEmpty;
                    } catch (Throwable failure) {
                      dateFailure = failure;
                    }
                  } catch (Throwable failure) {
                    try {
                      throw identity(failure);
                    } catch (Throwable rethrown) {
                      dateFailure = rethrown;
                    }
                  }
                  throw identity(dateFailure);
                }
                dateSource = dateMap;
              }
              Object[] copyArgs = ReflectionHelper.args(dateSource);
              Method copy = ReflectionHelper.method(4045531564333638274L, seed);
              try {
                dateSnapshot = (Map) copy.invoke(null, copyArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            Object[] dateSetArgs = ReflectionHelper.args(factoryInstance, dateSnapshot);
            Method setDate = ReflectionHelper.method(4045999428487340679L, seed);
            try {
              setDate.invoke(dateField, dateSetArgs);
              break populate;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
        } catch (Throwable failure) {
          Method cleanup = factoryClass.getDeclaredMethod(decode(-1369026150 - 28260, 1369026150 + 22278, (int) seed), factoryClass);
          Object[] cleanupArgs = ReflectionHelper.args(null, new Object[]{});
          Method invokeCleanup = ReflectionHelper.method(4045377354454566635L, seed);
          try {
            invokeCleanup.invoke(cleanup, cleanupArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          throw failure;
        }
      }
      Method finish = factoryClass.getDeclaredMethod(decode(-1369026150 - 28265, 1369026150 + (char) -18284, (int) seed), factoryClass);
      Object[] finishArgs = ReflectionHelper.args(null, new Object[]{});
      Method invokeFinish = ReflectionHelper.method(4045377354454566635L, seed);
      try {
        invokeFinish.invoke(finish, finishArgs);
        return factoryInstance;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable e) {
      return null;
    }
  }

  private static String assembleMessage(char flagType, short includeDate, int interval, AssetDescriptor fbh) {
    try {
      long seed = (long) flagType << 48 | (long) includeDate << 48 >>> 16 | (long) interval << 32 >>> 32;
      long paramsKey = seed ^ 0x41bd8b675c03L;
      int paramsHigh = (int) (paramsKey >>> 48);
      int paramsMid = (int) (paramsKey << 16 >>> 48);
      int paramsLow = (int) (paramsKey << 32 >>> 32);
      long lookupKey = seed ^ 0x7812f0d3c24bL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long primaryCheckArg = seed ^ 0x73ad24424222L;
      long secondaryCheckKey = seed ^ 0x7aa54e511b61L;
      int secondaryHigh = (int) (secondaryCheckKey >>> 48);
      int secondaryMid = (int) (secondaryCheckKey << 16 >>> 48);
      int secondaryLow = (int) (secondaryCheckKey << 32 >>> 32);
      long tertiaryCheckKey = seed ^ 0x4678296c84fbL;
      int tertiaryHigh = (int) (tertiaryCheckKey >>> 48);
      int tertiaryMid = (int) (tertiaryCheckKey << 16 >>> 48);
      int tertiaryLow = (int) (tertiaryCheckKey << 32 >>> 32);
      long quaternaryCheckKey = seed ^ 0x314802167094L;
      int quaternaryHigh = (int) (quaternaryCheckKey >>> 48);
      int quaternaryMid = (int) (quaternaryCheckKey << 16 >>> 48);
      int quaternaryLow = (int) (quaternaryCheckKey << 32 >>> 32);
      long finalCheckArg = seed ^ 0x3cd860ed38bL;
      AssetFlag[] flags = ApplicationHolder.loadFlags();
      CertificateException error;
      typed: {
        int state;
        kindChecked: {
          CertificateException failure;
          try {
            state = fbh instanceof Node2 ? 1 : 0;
            if (flags == null) {
              break kindChecked;
            }
            if (state != 0) {
              break typed;
            }
          } catch (CertificateException caught) {
            try {
              throw identity(caught);
            } catch (CertificateException rethrown) {
              failure = rethrown;
              throw identity(failure);
            }
          }
          try {
            state = fbh instanceof Component2 ? 1 : 0;
            break kindChecked;
          } catch (CertificateException caught) {
            failure = caught;
          }
          throw identity(failure);
        }
        checked: {
          notComponent: {
            try {
              if (flags == null) {
                break checked;
              }
              if (state == 0) {
                break notComponent;
              }
            } catch (CertificateException caught) {
              throw identity(caught);
            }
            Component2 component = (Component2) fbh;
            Boolean expected = Boolean.TRUE;
            Object[] paramsArgs = ReflectionHelper.args((char) paramsHigh, (short) paramsMid, paramsLow);
            Method getParams = ReflectionHelper.method(1401374394062881456L, seed);
            Object params;
            try {
              params = getParams.invoke(component, paramsArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            ObjectHandler handler = new ObjectHandler();
            try {
              Object[] lookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, handler, lookupLow);
              Method lookup = ReflectionHelper.method(1401021331206192992L, seed);
              Object found;
              try {
                found = lookup.invoke(params, lookupArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              state = expected.equals(found) ? 1 : 0;
              if (interval > 0 || flags == null) {
                break checked;
              }
              if (state != 0) {
                break typed;
              }
            } catch (CertificateException caught) {
              try {
                throw identity(caught);
              } catch (CertificateException rethrown) {
                error = rethrown;
                throw identity(error);
              }
            }
          }
          state = fbh instanceof BuildRecord ? 1 : 0;
        }
        String prefix;
        try {
          if (flagType >= '\0') {
            if (state == 0) {
              prefix = "";
            } else {
              state = 860605620 - 381;
              prefix = decode(state, -860605620 - -2130, (int) seed);
            }
          } else {
            prefix = decode(state, -860605620 - -2130, (int) seed);
          }
        } catch (CertificateException caught) {
          throw identity(caught);
        }
        String prefixText = prefix;
        String suffix;
        suffixChosen: {
          CertificateException pendingError;
          CertificateException rethrownError;
          pendingFailed: {
            int selector;
            AssetFlag[] currentFlags;
            lateChecks: {
              secondaryDone: {
                primaryMissed: {
                  CertificateException checkError;
                  try {
                    Object[] primaryArgs = ReflectionHelper.args(primaryCheckArg);
                    Method primaryCheck = ReflectionHelper.method(1164755289367645629L, seed);
                    try {
                      selector = ((Boolean) primaryCheck.invoke(fbh, primaryArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    currentFlags = flags;
                    if (includeDate <= 0) {
                      break lateChecks;
                    }
                    if (currentFlags == null) {
                      break secondaryDone;
                    }
                    if (selector == 0) {
                      break primaryMissed;
                    }
                  } catch (CertificateException caught) {
                    try {
                      throw identity(caught);
                    } catch (CertificateException rethrown) {
                      checkError = rethrown;
                      throw identity(checkError);
                    }
                  }
                  try {
                    suffix = decode(860605620 - 382, -860605620 - -18889, (int) seed);
                    break suffixChosen;
                  } catch (CertificateException caught) {
                    checkError = caught;
                  }
                  throw identity(checkError);
                }
                Object[] secondaryArgs = ReflectionHelper.args((char) secondaryHigh, (short) secondaryMid, secondaryLow);
                Method secondaryCheck = ReflectionHelper.method(1163305733895219884L, seed);
                try {
                  selector = ((Boolean) secondaryCheck.invoke(fbh, secondaryArgs)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              try {
                currentFlags = flags;
              } catch (CertificateException caught) {
                pendingError = caught;
                break pendingFailed;
              }
            }
            CertificateException nestedError;
            CertificateException nestedRethrown;
            nestedFailed: {
              tertiaryDone: {
                tertiaryChecked: {
                  secondaryMissed: {
                    try {
                      if (interval >= 0) {
                        break tertiaryDone;
                      }
                      if (currentFlags == null) {
                        break tertiaryChecked;
                      }
                      if (selector == 0) {
                        break secondaryMissed;
                      }
                    } catch (CertificateException caught) {
                      pendingError = caught;
                      break pendingFailed;
                    }
                    try {
                      suffix = decode(860605620 - 379, -860605620 - 3458, (int) seed);
                      break suffixChosen;
                    } catch (CertificateException caught) {
                      rethrownError = caught;
                      throw identity(rethrownError);
                    }
                  }
                  Object[] tertiaryArgs = ReflectionHelper.args((char) tertiaryHigh, (short) tertiaryMid, tertiaryLow);
                  Method tertiaryCheck = ReflectionHelper.method(1164962618215344476L, seed);
                  try {
                    selector = ((Boolean) tertiaryCheck.invoke(fbh, tertiaryArgs)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }
                try {
                  currentFlags = flags;
                } catch (CertificateException caught) {
                  nestedError = caught;
                  break nestedFailed;
                }
              }
              finalDone: {
                CertificateException innerError;
                CertificateException innerRethrown;
                innerFailed: {
                  quaternaryDone: {
                    quaternaryChecked: {
                      tertiaryMissed: {
                        try {
                          if (includeDate <= 0) {
                            break quaternaryDone;
                          }
                          if (currentFlags == null) {
                            break quaternaryChecked;
                          }
                          if (selector == 0) {
                            break tertiaryMissed;
                          }
                        } catch (CertificateException caught) {
                          nestedError = caught;
                          break nestedFailed;
                        }
                        try {
                          suffix = decode(860605620 - 380, -860605620 - 6567, (int) seed);
                          break suffixChosen;
                        } catch (CertificateException caught) {
                          nestedRethrown = caught;
                          throw identity(nestedRethrown);
                        }
                      }
                      Object[] quaternaryArgs = ReflectionHelper.args((char) quaternaryHigh, (short) quaternaryMid,
                          quaternaryLow);
                      Method quaternaryCheck = ReflectionHelper.method(1164937714526684604L, seed);
                      try {
                        selector = ((Boolean) quaternaryCheck.invoke(fbh, quaternaryArgs)).booleanValue() ? 1 : 0;
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    }
                    try {
                      if (flagType < '\0') {
                        break finalDone;
                      }
                      currentFlags = flags;
                    } catch (CertificateException caught) {
                      innerError = caught;
                      break innerFailed;
                    }
                  }
                  quaternaryMissed: {
                    try {
                      if (currentFlags == null) {
                        break finalDone;
                      }
                      if (selector == 0) {
                        break quaternaryMissed;
                      }
                    } catch (CertificateException caught) {
                      innerError = caught;
                      break innerFailed;
                    }
                    try {
                      suffix = decode(860605620 - 377, 860605620 - 6852, (int) seed);
                      break suffixChosen;
                    } catch (CertificateException caught) {
                      innerRethrown = caught;
                      throw identity(innerRethrown);
                    }
                  }
                  Object[] finalArgs = ReflectionHelper.args(finalCheckArg);
                  Method finalCheck = ReflectionHelper.method(1164548736064115968L, seed);
                  try {
                    selector = ((Boolean) finalCheck.invoke(fbh, finalArgs)).booleanValue() ? 1 : 0;
                    break finalDone;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }
                try {
                  throw identity(innerError);
                } catch (CertificateException caught) {
                  innerRethrown = caught;
                }
                throw identity(innerRethrown);
              }
              try {
                if (interval < 0) {
                  if (selector != 0) {
                    suffix = decode(860605620 - 378, -860605620 - -2863, (int) seed);
                    break suffixChosen;
                  }
                  selector = 860605620 - 375;
                }
              } catch (CertificateException caught) {
                throw identity(caught);
              }
              suffix = decode(selector, 860605620 + 1949, (int) seed);
              break suffixChosen;
            }
            try {
              throw identity(nestedError);
            } catch (CertificateException caught) {
              nestedRethrown = caught;
            }
            throw identity(nestedRethrown);
          }
          try {
            throw identity(pendingError);
          } catch (CertificateException caught) {
            rethrownError = caught;
          }
          throw identity(rethrownError);
        }
        String suffixText = suffix;
        return prefixText + suffixText;
      }
      try {
        return decode(860605620 - 384, -860605620 - -19260, (int) seed);
      } catch (CertificateException caught) {
        error = caught;
      }
      throw identity(error);
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  private static void buildRecordReflectionBuckets(ComponentKey target, char qualifier, AssetDescriptor fbh, Map dateMap,
      short period, Map planMap, int limit, Map targetMap) throws ReflectiveOperationException {
    try {
      long seed = (long) qualifier << 48 | (long) period << 48 >>> 16 | (long) limit << 32 >>> 32;
      long nameKey = seed ^ 0x41016816a779L;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 48);
      int nameLow = (int) (nameKey << 32 >>> 32);
      long planArg = seed ^ 0x48d1fec51aeeL;
      long dateKey = seed ^ 0x46ec84972035L;
      int dateHigh = (int) (dateKey >>> 48);
      int dateMid = (int) (dateKey << 16 >>> 48);
      int dateLow = (int) (dateKey << 32 >>> 32);
      long flagKey = seed ^ 0x298055f380c8L;
      int flagHigh = (int) (flagKey >>> 48);
      int flagMid = (int) (flagKey << 16 >>> 48);
      int flagLow = (int) (flagKey << 32 >>> 32);
      Object[] nameArgs = ReflectionHelper.args((char) nameHigh, (short) nameMid, nameLow);
      Method getName = ReflectionHelper.method(-8629245777179846431L, seed);
      String nameResult;
      try {
        nameResult = (String) getName.invoke(target, nameArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      String targetName = nameResult;
      Object[] planArgs = ReflectionHelper.args(target, fbh, planArg);
      Method getPlan = ReflectionHelper.method(-8390778217031923733L, seed);
      String planResult;
      try {
        planResult = (String) getPlan.invoke(null, planArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      String planName = planResult;
      AssetFlag[] flags = ApplicationHolder.loadFlags();
      Object[] dateArgs = ReflectionHelper.args((char) dateHigh, (short) dateMid, dateLow);
      Method getDate = ReflectionHelper.method(-8585981514793038089L, seed);
      Date dateResult;
      try {
        dateResult = (Date) getDate.invoke(fbh, dateArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Date derivedDate = dateResult;
      // Build the record object reflectively and fill its fields.
      Class<?> componentCls = Class.forName(decode(686413590 - (char) -31103, 686413590 - (char) -15660, (int) seed));
      Constructor<?> componentCtor = componentCls.getDeclaredConstructor();
      Object[] ctorArgs = ReflectionHelper.args(new Object[0]);
      Method newInstance = ReflectionHelper.method(-8390347714841762737L, seed);
      Object created;
      try {
        created = (Object) newInstance.invoke(componentCtor, ctorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object recordObj = created;
      Field nameField = componentCls.getDeclaredField(decode(686413590 - (char) -31104, 686413590 - (char) -18519, (int) seed));
      Object[] nameSetArgs = ReflectionHelper.args(recordObj, targetName);
      Method setName = ReflectionHelper.method(-8391315239506325203L, seed);
      try {
        setName.invoke(nameField, nameSetArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Field planField = componentCls.getDeclaredField(decode(686413590 - (char) -31105, 686413590 - 22914, (int) seed));
      Object[] planSetArgs = ReflectionHelper.args(recordObj, planName);
      Method setPlan = ReflectionHelper.method(-8391315239506325203L, seed);
      try {
        setPlan.invoke(planField, planSetArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Field dateField = componentCls.getDeclaredField(decode(686413590 - (char) -31084, 686413590 - (char) -13157, (int) seed));
      Object[] dateSetArgs = ReflectionHelper.args(recordObj, derivedDate);
      Method setDate = ReflectionHelper.method(-8391315239506325203L, seed);
      try {
        setDate.invoke(dateField, dateSetArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Field flagField = componentCls.getDeclaredField(decode(686413590 - (char) -31122, 686413590 - 30322, (int) seed));
      Object[] flagArgs = ReflectionHelper.args((char) flagHigh, (short) flagMid, flagLow);
      Method getFlag = ReflectionHelper.method(-8390849028801335035L, seed);
      boolean flagValue;
      try {
        flagValue = (Boolean) getFlag.invoke(fbh, flagArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] flagSetArgs = ReflectionHelper.args(recordObj, Boolean.valueOf(flagValue));
      Method setFlag = ReflectionHelper.method(-8391315239506325203L, seed);
      AssetFlag[] currentFlags;
      try {
        setFlag.invoke(flagField, flagSetArgs);
        currentFlags = flags;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      registered: {
        ReflectiveOperationException failure;
        try {
          Object[] recordPutArgs = ReflectionHelper.args(targetName, recordObj);
          Method recordPut = ReflectionHelper.method(-8636417714487199971L, seed);
          try {
            recordPut.invoke(dateMap, recordPutArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (currentFlags == null || planName == null) {
            break registered;
          }
        } catch (ReflectiveOperationException caught) {
          try {
            throw identity(caught);
          } catch (ReflectiveOperationException rethrown) {
            failure = rethrown;
            throw identity(failure);
          }
        }
        try {
          Object[] planPutArgs = ReflectionHelper.args(targetName, planName);
          Method planPut = ReflectionHelper.method(-8636417714487199971L, seed);
          try {
            Object previous = (Object) planPut.invoke(planMap, planPutArgs);
            break registered;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (ReflectiveOperationException caught) {
          failure = caught;
        }
        throw identity(failure);
      }
      try {
        try {
          if (false) {
            throw (ReflectiveOperationException) null;
          }
          if (currentFlags == null || derivedDate == null) {
            return;
          }
        } catch (ReflectiveOperationException caught) {
          throw identity(caught);
        }
        Object[] datePutArgs = ReflectionHelper.args(targetName, derivedDate);
        Method datePut = ReflectionHelper.method(-8636417714487199971L, seed);
        try {
          Object previous = (Object) datePut.invoke(targetMap, datePutArgs);
          return;
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } catch (ReflectiveOperationException caught) {
        throw identity(caught);
      }
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  private static String extractKey(ComponentKey target, Object source, long seed) {
    try {
      long paramsKey = seed ^ 0x5a496e00dd44L;
      int paramsHigh = (int) (paramsKey >>> 48);
      int paramsMid = (int) (paramsKey << 16 >>> 48);
      int paramsLow = (int) (paramsKey << 32 >>> 32);
      long lookupKey = seed ^ 0x63e615b4430cL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long nameArg = seed ^ 0x37cdf61d8e09L;
      long valueArg = seed ^ 0x139e2287c618L;
      long componentParamsKey = seed ^ 0x5a496e00dd44L;
      int componentParamsHigh = (int) (componentParamsKey >>> 48);
      int componentParamsMid = (int) (componentParamsKey << 16 >>> 48);
      int componentParamsLow = (int) (componentParamsKey << 32 >>> 32);
      long recordTextArg = seed ^ 0x2ca930842f6L;
      long targetValueKey = seed ^ 0x9d096d3bd97L;
      int targetValueHigh = (int) (targetValueKey >>> 48);
      int targetValueMid = (int) (targetValueKey << 16 >>> 48);
      int targetValueLow = (int) (targetValueKey << 32 >>> 32);
      long formatArg = seed ^ 0x55cd75885a76L;
      long recordFlagKey = seed ^ 0x13a167e15301L;
      int recordFlagHigh = (int) (recordFlagKey >>> 48);
      int recordFlagMid = (int) (recordFlagKey << 16 >>> 48);
      int recordFlagLow = (int) (recordFlagKey << 32 >>> 32);
      long recordAltArg = seed ^ 0x2a756e01922dL;
      long dateKey = seed ^ 0xe3d7a523adbL;
      int dateHigh = (int) (dateKey >>> 48);
      int dateMid = (int) (dateKey << 16 >>> 48);
      int dateLow = (int) (dateKey << 32 >>> 32);
      AssetFlag[] flags = ApplicationHolder.loadFlags();
      boolean matches;
      entryChecked: {
        Object candidate;
        CertificateException kindError;
        candidateChosen: {
          notParameterized: {
            try {
              matches = source instanceof ParameterizedEntry;
              if (flags == null) {
                break entryChecked;
              }
              if (!matches) {
                break notParameterized;
              }
            } catch (CertificateException caught) {
              throw identity(caught);
            }
            ParameterizedEntry entry = (ParameterizedEntry) source;
            Object[] paramsArgs = ReflectionHelper.args((char) paramsHigh, (short) paramsMid, paramsLow);
            Method getParams = ReflectionHelper.method(-7967737212565106406L, seed);
            Object params;
            try {
              params = getParams.invoke(entry, paramsArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] lookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, new EntryParamMapper(), lookupLow);
            Method lookup = ReflectionHelper.method(-7911005340149367257L, seed);
            Object found;
            try {
              found = (Object) lookup.invoke(params, lookupArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            try {
              if (seed >= 0L && found != null) {
                Object[] nameArgs = ReflectionHelper.args(nameArg);
                Method getName = ReflectionHelper.method(-7967984734690323303L, seed);
                String name;
                try {
                  name = (String) getName.invoke(entry, nameArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                String foundText = String.valueOf(found);
                return decode(-701748780 - -8307, 701748780 + 3027, (int) seed) + name + "" + foundText;
              }
            } catch (CertificateException caught) {
              throw identity(caught);
            }
            try {
              candidate = flags;
              if (seed <= 0L) {
                break candidateChosen;
              }
              if (candidate != null) {
                return null;
              }
            } catch (CertificateException caught) {
              kindError = caught;
              throw identity(kindError);
            }
          }
          try {
            candidate = source;
          } catch (CertificateException caught) {
            kindError = caught;
            throw identity(kindError);
          }
        }
        try {
          matches = candidate instanceof NamedEntry;
          break entryChecked;
        } catch (CertificateException caught) {
          kindError = caught;
        }
        throw identity(kindError);
      }
      AssetFlag[] currentFlags;
      CertificateException error;
      namedDone: {
        namedChecked: {
          notNamed: {
            try {
              currentFlags = flags;
              if (seed < 0L) {
                break namedDone;
              }
              if (currentFlags == null) {
                break namedChecked;
              }
              if (!matches) {
                break notNamed;
              }
            } catch (CertificateException caught) {
              throw identity(caught);
            }
            NamedEntry named = (NamedEntry) source;
            Object[] nameArgs = ReflectionHelper.args(nameArg);
            Method getName = ReflectionHelper.method(-7967984734690323303L, seed);
            String name;
            try {
              name = (String) getName.invoke(named, nameArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] valueArgs = ReflectionHelper.args(valueArg);
            Method getValue = ReflectionHelper.method(-7967819806789507894L, seed);
            String value;
            try {
              value = (String) getValue.invoke(named, valueArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            return decode(-701748780 - -8304, 701748780 + 2746, (int) seed) + name + "" + value;
          }
          matches = source instanceof Component2;
        }
        try {
          currentFlags = flags;
        } catch (CertificateException caught) {
          error = caught;
          throw identity(error);
        }
      }
      CertificateException typeError;
      componentDone: {
        componentChecked: {
          Object candidate;
          CertificateException candidateError;
          candidateReady: {
            notComponent: {
              try {
                if (seed < 0L) {
                  break componentDone;
                }
                if (currentFlags == null) {
                  break componentChecked;
                }
                if (!matches) {
                  break notComponent;
                }
              } catch (CertificateException caught) {
                error = caught;
                throw identity(error);
              }
              Component2 component = (Component2) source;
              Object[] paramsArgs = ReflectionHelper.args((char) componentParamsHigh, (short) componentParamsMid,
                  componentParamsLow);
              Method getParams = ReflectionHelper.method(-7911217734437452809L, seed);
              Object params;
              try {
                params = getParams.invoke(component, paramsArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] lookupArgs = ReflectionHelper.args((char) lookupHigh, (short) lookupMid, new ComponentParamMapper(), lookupLow);
              Method lookup = ReflectionHelper.method(-7911005340149367257L, seed);
              Object found;
              try {
                found = (Object) lookup.invoke(params, lookupArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object value;
              valueReady: {
                try {
                  value = found;
                  if (flags == null) {
                    break valueReady;
                  }
                  if (value != null) {
                    value = found;
                    break valueReady;
                  }
                } catch (CertificateException caught) {
                  throw identity(caught);
                }
                try {
                  candidate = flags;
                  if (seed >= 0L) {
                    if (candidate == null) {
                      break notComponent;
                    }
                    return null;
                  }
                  break candidateReady;
                } catch (CertificateException caught) {
                  candidateError = caught;
                  throw identity(candidateError);
                }
              }
              String valueText = String.valueOf(value);
              return decode(-701748780 - -8305, -701748780 - -14367, (int) seed) + valueText;
            }
            try {
              candidate = source;
            } catch (CertificateException caught) {
              candidateError = caught;
              throw identity(candidateError);
            }
          }
          try {
            matches = candidate instanceof BuildRecord;
            break componentChecked;
          } catch (CertificateException caught) {
            candidateError = caught;
          }
          throw identity(candidateError);
        }
        try {
          currentFlags = flags;
        } catch (CertificateException caught) {
          typeError = caught;
          throw identity(typeError);
        }
      }
      Object resolved;
      InvocationTargetException invocationError;
      dateResolved: {
        nodeReady: {
          recordChecked: {
            CertificateException recordError;
            CertificateException recordRethrown;
            recordFailed: {
              recordCandidate: {
                notRecord: {
                  try {
                    if (currentFlags == null) {
                      break recordChecked;
                    }
                    if (!matches) {
                      break notRecord;
                    }
                  } catch (CertificateException caught) {
                    typeError = caught;
                    throw identity(typeError);
                  }
                  BuildRecord record = (BuildRecord) source;
                  Object[] textArgs = ReflectionHelper.args(recordTextArg);
                  Method getText = ReflectionHelper.method(-7965607260491772253L, seed);
                  String text;
                  try {
                    text = (String) getText.invoke(record, textArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  noText: {
                    CertificateException textError;
                    try {
                      String textValue = text;
                      if (flags == null) {
                        return textValue;
                      }
                      if (textValue == null) {
                        break noText;
                      }
                    } catch (CertificateException caught) {
                      try {
                        throw identity(caught);
                      } catch (CertificateException rethrown) {
                        textError = rethrown;
                        throw identity(textError);
                      }
                    }
                    try {
                      Object[] targetValueArgs = ReflectionHelper.args((char) targetValueHigh, (short) targetValueMid,
                          targetValueLow);
                      Method getTargetValue = ReflectionHelper.method(-7867636272873684465L,
                          seed);
                      Object targetValue;
                      try {
                        targetValue = getTargetValue.invoke(target, targetValueArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] formatArgs = ReflectionHelper.args(targetValue, formatArg);
                      Method format = ReflectionHelper.method(-7967913965691470773L,
                          seed);
                      String formatted;
                      try {
                        formatted = (String) format.invoke(null, formatArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      return decode(-701748780 - -8302, -701748780 - 2173, (int) seed) + formatted + "" + text;
                    } catch (CertificateException caught) {
                      textError = caught;
                    }
                    throw identity(textError);
                  }
                  flagHandled: {
                    boolean flagged;
                    String empty;
                    flagResolved: {
                      CertificateException flagError;
                      CertificateException flagRethrown;
                      flagFailed: {
                        try {
                          Object[] flagArgs = ReflectionHelper.args((char) recordFlagHigh,
                              (short) recordFlagMid, recordFlagLow);
                          Method getFlag = ReflectionHelper.method(-7882674785017054016L,
                              seed);
                          try {
                            flagged = (Boolean) getFlag.invoke(record, flagArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          if (flags == null) {
                            break flagResolved;
                          }
                          if (flagged) {
                            break flagHandled;
                          }
                        } catch (CertificateException caught) {
                          try {
                            throw identity(caught);
                          } catch (CertificateException rethrown) {
                            flagError = rethrown;
                            break flagFailed;
                          }
                        }
                        try {
                          try {
                            empty = "";
                            if (flags == null) {
                              return empty;
                            }
                          } catch (CertificateException caught) {
                            flagError = caught;
                            break flagFailed;
                          }
                          Object[] altArgs = ReflectionHelper.args(recordAltArg);
                          Method getAlt = ReflectionHelper.method(-7965497458190499015L,
                              seed);
                          String alt;
                          try {
                            alt = (String) getAlt.invoke(record, altArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          flagged = empty.equals(alt);
                          break flagResolved;
                        } catch (CertificateException caught) {
                          flagRethrown = caught;
                          throw identity(flagRethrown);
                        }
                      }
                      try {
                        throw identity(flagError);
                      } catch (CertificateException caught) {
                        flagRethrown = caught;
                      }
                      throw identity(flagRethrown);
                    }
                    if (flagged) {
                      empty = "";
                      return empty;
                    }
                  }
                  try {
                    resolved = flags;
                    if (seed < 0L) {
                      break recordCandidate;
                    }
                    if (resolved != null) {
                      return null;
                    }
                  } catch (CertificateException caught) {
                    recordError = caught;
                    break recordFailed;
                  }
                }
                try {
                  try {
                    resolved = source;
                  } catch (CertificateException caught) {
                    recordError = caught;
                    break recordFailed;
                  }
                } catch (CertificateException caught) {
                  recordRethrown = caught;
                  throw identity(recordRethrown);
                }
              }
              try {
                try {
                  if (seed <= 0L) {
                    break dateResolved;
                  }
                  if (flags == null) {
                    break nodeReady;
                  }
                } catch (CertificateException caught) {
                  recordError = caught;
                  break recordFailed;
                }
                matches = resolved instanceof Node2;
                break recordChecked;
              } catch (CertificateException caught) {
                recordRethrown = caught;
                throw identity(recordRethrown);
              }
            }
            try {
              throw identity(recordError);
            } catch (CertificateException caught) {
              recordRethrown = caught;
            }
            throw identity(recordRethrown);
          }
          if (!matches) {
            return null;
          }
          resolved = source;
        }
        Node2 node = (Node2) resolved;
        Object[] dateArgs = ReflectionHelper.args((char) dateHigh, (short) dateMid, dateLow);
        Method getDate = ReflectionHelper.method(-7967574221487677007L, seed);
        try {
          resolved = getDate.invoke(node, dateArgs);
        } catch (InvocationTargetException ex) {
          invocationError = ex;
          throw invocationError.getTargetException();
        }
      }
      Date dateResult;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        dateResult = (Date) resolved;
      } catch (InvocationTargetException ex) {
        invocationError = ex;
        throw invocationError.getTargetException();
      }
      Date date = dateResult;
      Object[] timeArgs = ReflectionHelper.noArgs();
      Method getTime = ReflectionHelper.method(-7884277199763326881L, seed);
      long time;
      try {
        time = (Long) getTime.invoke(date, timeArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return decode(-701748780 - -8303, -701748780 - -11132, (int) seed) + time;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  private static Throwable identity(Throwable e) {
    return e;
  }

  // Decodes and caches an entry of the string table.
  private static String decode(int index, int salt, int key) {
    int slot = (index ^ key ^ 0xffffd932) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0: base = 108; break;
        case 1: base = 32; break;
        case 2: base = 211; break;
        case 3: base = 245; break;
        case 4: base = 135; break;
        case 5: base = 216; break;
        case 6: base = 207; break;
        case 7: base = 242; break;
        case 8: base = 116; break;
        case 9: base = 181; break;
        case 10: base = 241; break;
        case 11: base = 54; break;
        case 12: base = 1; break;
        case 13: base = 236; break;
        case 14: base = 235; break;
        case 15: base = 227; break;
        case 16: base = 118; break;
        case 17: base = 219; break;
        case 18: base = 197; break;
        case 19: base = 163; break;
        case 20: base = 94; break;
        case 21: base = 104; break;
        case 22: base = 177; break;
        case 23: base = 159; break;
        case 24: base = 29; break;
        case 25: base = 253; break;
        case 26: base = 193; break;
        case 27: base = 123; break;
        case 28: base = 91; break;
        case 29: base = 185; break;
        case 30: base = 147; break;
        case 31: base = 65; break;
        case 32: base = 176; break;
        case 33: base = 168; break;
        case 34: base = 148; break;
        case 35: base = 97; break;
        case 36: base = 50; break;
        case 37: base = 125; break;
        case 38: base = 15; break;
        case 39: base = 190; break;
        case 40: base = 252; break;
        case 41: base = 151; break;
        case 42: base = 41; break;
        case 43: base = 153; break;
        case 44: base = 170; break;
        case 45: base = 223; break;
        case 46: base = 130; break;
        case 47: base = 184; break;
        case 48: base = 157; break;
        case 49: base = 109; break;
        case 50: base = 121; break;
        case 51: base = 246; break;
        case 52: base = 93; break;
        case 53: base = 149; break;
        case 54: base = 48; break;
        case 55: base = 56; break;
        case 56: base = 64; break;
        case 57: base = 96; break;
        case 58: base = 204; break;
        case 59: base = 166; break;
        case 60: base = 14; break;
        case 61: base = 61; break;
        case 62: base = 126; break;
        case 63: base = 45; break;
        case 64: base = 111; break;
        case 65: base = 238; break;
        case 66: base = 150; break;
        case 67: base = 229; break;
        case 68: base = 62; break;
        case 69: base = 203; break;
        case 70: base = 101; break;
        case 71: base = 231; break;
        case 72: base = 210; break;
        case 73: base = 255; break;
        case 74: base = 155; break;
        case 75: base = 78; break;
        case 76: base = 198; break;
        case 77: base = 152; break;
        case 78: base = 88; break;
        case 79: base = 22; break;
        case 80: base = 53; break;
        case 81: base = 129; break;
        case 82: base = 7; break;
        case 83: base = 46; break;
        case 84: base = 138; break;
        case 85: base = 43; break;
        case 86: base = 24; break;
        case 87: base = 208; break;
        case 88: base = 237; break;
        case 89: base = 59; break;
        case 90: base = 70; break;
        case 91: base = 114; break;
        case 92: base = 47; break;
        case 93: base = 49; break;
        case 94: base = 12; break;
        case 95: base = 146; break;
        case 96: base = 72; break;
        case 97: base = 141; break;
        case 98: base = 119; break;
        case 99: base = 0; break;
        case 100: base = 187; break;
        case 101: base = 196; break;
        case 102: base = 39; break;
        case 103: base = 230; break;
        case 104: base = 5; break;
        case 105: base = 44; break;
        case 106: base = 194; break;
        case 107: base = 224; break;
        case 108: base = 156; break;
        case 109: base = 249; break;
        case 110: base = 3; break;
        case 111: base = 134; break;
        case 112: base = 100; break;
        case 113: base = 131; break;
        case 114: base = 137; break;
        case 115: base = 117; break;
        case 116: base = 83; break;
        case 117: base = 182; break;
        case 118: base = 140; break;
        case 119: base = 217; break;
        case 120: base = 205; break;
        case 121: base = 191; break;
        case 122: base = 154; break;
        case 123: base = 102; break;
        case 124: base = 158; break;
        case 125: base = 38; break;
        case 126: base = 57; break;
        case 127: base = 213; break;
        case 128: base = 58; break;
        case 129: base = 26; break;
        case 130: base = 69; break;
        case 131: base = 34; break;
        case 132: base = 142; break;
        case 133: base = 25; break;
        case 134: base = 42; break;
        case 135: base = 254; break;
        case 136: base = 220; break;
        case 137: base = 251; break;
        case 138: base = 215; break;
        case 139: base = 63; break;
        case 140: base = 160; break;
        case 141: base = 233; break;
        case 142: base = 81; break;
        case 143: base = 128; break;
        case 144: base = 95; break;
        case 145: base = 189; break;
        case 146: base = 40; break;
        case 147: base = 37; break;
        case 148: base = 18; break;
        case 149: base = 2; break;
        case 150: base = 240; break;
        case 151: base = 169; break;
        case 152: base = 75; break;
        case 153: base = 247; break;
        case 154: base = 106; break;
        case 155: base = 162; break;
        case 156: base = 68; break;
        case 157: base = 201; break;
        case 158: base = 27; break;
        case 159: base = 19; break;
        case 160: base = 120; break;
        case 161: base = 174; break;
        case 162: base = 145; break;
        case 163: base = 4; break;
        case 164: base = 232; break;
        case 165: base = 86; break;
        case 166: base = 21; break;
        case 167: base = 248; break;
        case 168: base = 244; break;
        case 169: base = 173; break;
        case 170: base = 180; break;
        case 171: base = 11; break;
        case 172: base = 60; break;
        case 173: base = 84; break;
        case 174: base = 124; break;
        case 175: base = 239; break;
        case 176: base = 195; break;
        case 177: base = 228; break;
        case 178: base = 206; break;
        case 179: base = 110; break;
        case 180: base = 79; break;
        case 181: base = 51; break;
        case 182: base = 200; break;
        case 183: base = 127; break;
        case 184: base = 167; break;
        case 185: base = 183; break;
        case 186: base = 234; break;
        case 187: base = 144; break;
        case 188: base = 115; break;
        case 189: base = 9; break;
        case 190: base = 82; break;
        case 191: base = 209; break;
        case 192: base = 52; break;
        case 193: base = 23; break;
        case 194: base = 13; break;
        case 195: base = 36; break;
        case 196: base = 222; break;
        case 197: base = 90; break;
        case 198: base = 188; break;
        case 199: base = 87; break;
        case 200: base = 73; break;
        case 201: base = 92; break;
        case 202: base = 107; break;
        case 203: base = 165; break;
        case 204: base = 186; break;
        case 205: base = 80; break;
        case 206: base = 8; break;
        case 207: base = 161; break;
        case 208: base = 74; break;
        case 209: base = 99; break;
        case 210: base = 226; break;
        case 211: base = 17; break;
        case 212: base = 164; break;
        case 213: base = 112; break;
        case 214: base = 77; break;
        case 215: base = 122; break;
        case 216: base = 199; break;
        case 217: base = 71; break;
        case 218: base = 221; break;
        case 219: base = 20; break;
        case 220: base = 178; break;
        case 221: base = 171; break;
        case 222: base = 35; break;
        case 223: base = 225; break;
        case 224: base = 30; break;
        case 225: base = 76; break;
        case 226: base = 103; break;
        case 227: base = 132; break;
        case 228: base = 113; break;
        case 229: base = 133; break;
        case 230: base = 202; break;
        case 231: base = 243; break;
        case 232: base = 250; break;
        case 233: base = 214; break;
        case 234: base = 67; break;
        case 235: base = 105; break;
        case 236: base = 16; break;
        case 237: base = 98; break;
        case 238: base = 6; break;
        case 239: base = 212; break;
        case 240: base = 28; break;
        case 241: base = 33; break;
        case 242: base = 139; break;
        case 243: base = 85; break;
        case 244: base = 179; break;
        case 245: base = 55; break;
        case 246: base = 66; break;
        case 247: base = 10; break;
        case 248: base = 136; break;
        case 249: base = 31; break;
        case 250: base = 218; break;
        case 251: base = 175; break;
        case 252: base = 143; break;
        case 253: base = 172; break;
        case 254: base = 192; break;
        default: base = 89; break;
      }
      int offset = base;
      int mixed;
      int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int current = pos;
        char original = chars[current];
        if (parity == 0) {
          chars[current] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[current] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
