package com.intellij.ide.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.data.model.DataObject;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.licensing.AssetLookupException;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

public final class LicenseInfo extends DataObject implements LicenseData {

  @NotNull
  private final String productCode;
  @NotNull
  private final String licensee;
  @NotNull
  private final Date expirationDate;
  @NotNull
  private final Date issueDate;
  private final ComponentData licenseKey;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table that decryptString reads from
  static {
    String[] table = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0006';
    int offset = -1;
    chunks: while (true) {
      int key = 49;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int mode = stage;
        int modeCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int end = charCount;
        char[] buffer = chars;
        int chunkKey = key;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            int endSnapshot = end;
            char[] bufferSnapshot = buffer;
            int keySnapshot = chunkKey;
            end = endSnapshot;
            if (endSnapshot <= position) {
              String value = new String(buffer).intern();
              int endValue = end;
              switch (mode) {
                case 0:
                  table[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[14];
                  break chunks;
                default:
                  table[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue chunks;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0015';
                  offset = -1;
                  break;
              }
              key = 44;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int mixKey = chunkKey;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int currentKey = mixKey;
            char current = target[targetIndex];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 125;
                break;
              case 1:
                salt = 36;
                break;
              case 2:
                salt = 51;
                break;
              case 3:
                salt = 21;
                break;
              case 4:
                salt = 10;
                break;
              case 5:
                salt = 69;
                break;
              default:
                salt = 21;
                break;
            }
            out[outIndex] = (char) (current ^ (currentKey ^ salt));
            position++;
            if (chunkKey != 0) {
              checkEnd = 1;
              break;
            }
            mixKey = chunkKey;
            target = buffer;
            targetIndex = chunkKey;
          }
        }
      }
    }
  }

  public LicenseInfo(@NotNull String productCode, @NotNull long l, @NotNull String licensee, @NotNull Date issueDate,
                     Date expirationDate) throws AssetLookupException {
    super();
    long dataKey = l ^ 0x2c10e375306bL;
    long queryKey = l ^ 0x5c81164e01e2L;
    int queryChar = (int) (queryKey >>> 48);
    int queryShort = (int) (queryKey << 16 >>> 48);
    int queryInt = (int) (queryKey << 32 >>> 32);
    long errorKey = l ^ 0xa4e21db2f03L;
    long decodeKey = l ^ 0x5cb6f4acb682L;
    long kindKey = l ^ 0x35d57ae7b8aL;
    int kindChar = (int) (kindKey >>> 48);
    int kindShort = (int) (kindKey << 16 >>> 48);
    int kindInt = (int) (kindKey << 32 >>> 32);
    long readerKey = l ^ 0x424bdd746813L;
    long textKey = l ^ 0x62ca462e82e0L;
    long verifyKey = l ^ 0xa9ee20cbeb4L;
    AssetFlag[] flags = LicenseFlags.getAssetFlags();
    if (productCode == null) {
      throwError(0);
    }
    if (licensee == null) {
      throwError(1);
    }
    if (issueDate == null) {
      throwError(2);
    }
    try {
      this.productCode = productCode;
      this.licensee = licensee;
      this.issueDate = issueDate;
      this.expirationDate = expirationDate;
      Object[] seedArgs = ReflectionHelper.noArgs();
      Method seedMethod = ReflectionHelper.method(-3450505636697627298L, l);
      long seed;
      try {
        seed = (Long) seedMethod.invoke(null, seedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Random random = new Random(seed);
      Object[] flagArgs = ReflectionHelper.noArgs();
      Method flagMethod = ReflectionHelper.method(-3245632417085669480L, l);
      int randomFlag;
      try {
        randomFlag = ((Boolean) flagMethod.invoke(random, flagArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      randomCheckDone: {
        int rejected;
        randomCheckEvaluated: {
          try {
            if (false) {
              throw (AssetLookupException) null;
            }
            rejected = randomFlag;
            if (l <= 0L || flags == null) {
              break randomCheckEvaluated;
            }
            if (rejected == 0) {
              break randomCheckDone;
            }
          } catch (AssetLookupException e) {
            throw unwrapException(e);
          }
          Boolean expected = Boolean.TRUE;
          Class functionClass = Function.class;
          Object[] factoryArgs = ReflectionHelper.args(null, new Class[]{},
              ReflectionHelper.field(-3245446365854983060L, l).get(null));
          Method factoryMethod = ReflectionHelper.method(-3230882220188299963L, l);
          Object factoryResult;
          try {
            factoryResult = factoryMethod.invoke(null, factoryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Function function = (Function) functionClass.cast(factoryResult);
          Object[] applyArgs = ReflectionHelper.args(productCode);
          Method applyMethod = ReflectionHelper.method(-3435551311394601419L, l);
          Object applied;
          try {
            applied = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ComponentData checkData = new ComponentData(applied, dataKey);
          Object[] checkArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, new EqualityHandler(), queryInt);
          Method checkMethod = ReflectionHelper.method(-3397884650690446135L, l);
          Object checkResult;
          try {
            checkResult = checkMethod.invoke(checkData, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          rejected = expected.equals(checkResult) ? 1 : 0;
        }
        try {
          if (rejected != 0) {
            throw new AssetLookupException("", errorKey);
          }
        } catch (AssetLookupException e) {
          throw unwrapException(e);
        }
      }
      ComponentData data = new ComponentData(productCode, dataKey);
      EqualityHandler equalityHandler = new EqualityHandler();
      Object value;
      valueRead: {
        valueAccepted: {
          AssetLookupException failure;
          try {
            Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, equalityHandler, queryInt);
            Method queryMethod = ReflectionHelper.method(-3397884650690446135L, l);
            try {
              value = (Object) queryMethod.invoke(data, queryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null) {
              break valueRead;
            }
            if (value == Boolean.TRUE) {
              break valueAccepted;
            }
          } catch (AssetLookupException e) {
            try {
              throw unwrapException(e);
            } catch (AssetLookupException inner) {
              failure = inner;
              throw unwrapException(failure);
            }
          }
          try {
            throw new AssetLookupException("", errorKey);
          } catch (AssetLookupException e) {
            failure = e;
          }
          throw unwrapException(failure);
        }
        Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, new DateHandler(), queryInt);
        Method queryMethod = ReflectionHelper.method(-3397884650690446135L, l);
        try {
          value = (Object) queryMethod.invoke(data, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] decodeArgs = ReflectionHelper.args(decodeKey, String.valueOf(value));
      Method decodeMethod = ReflectionHelper.method(-3222339729299509819L, l);
      Object decoded;
      try {
        decoded = decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionHelper.args((char) kindChar, (short) kindShort, kindInt, decoded);
      Method kindMethod = ReflectionHelper.method(-3245533962311491484L, l);
      char kind;
      try {
        kind = (Character) kindMethod.invoke(null, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      verified: {
        int marker;
        finalCheck: {
          AssetFlag[] currentFlags;
          AssetLookupException finalFailure;
          flagsReady: {
            useRandomFlag: {
              signatureChecked: {
                AssetLookupException failure;
                AssetLookupException rethrown;
                outerFailed: {
                  AssetLookupException innerFailure;
                  innerFailed: {
                    try {
                      if (false) {
                        throw (AssetLookupException) null;
                      }
                      marker = "".charAt(0);
                      currentFlags = flags;
                      if (l < 0L) {
                        break flagsReady;
                      }
                      if (currentFlags == null) {
                        break useRandomFlag;
                      }
                      if (marker == kind) {
                        break signatureChecked;
                      }
                    } catch (AssetLookupException e) {
                      try {
                        throw unwrapException(e);
                      } catch (AssetLookupException inner) {
                        innerFailure = inner;
                        break innerFailed;
                      }
                    }
                    AssetLookupException signatureFailure;
                    signatureFailed: {
                      Object signature;
                      signatureRead: {
                        int expectedMarker;
                        markerCompared: {
                          try {
                            if (false) {
                              throw (AssetLookupException) null;
                            }
                            try {
                              if (false) {
                                throw (AssetLookupException) null;
                              }
                              expectedMarker = "".charAt(0);
                              if (flags == null) {
                                break markerCompared;
                              }
                            } catch (AssetLookupException e) {
                              innerFailure = e;
                              break innerFailed;
                            }
                            if (expectedMarker != kind) {
                              break signatureFailed;
                            }
                          } catch (AssetLookupException e) {
                            failure = e;
                            break outerFailed;
                          }
                          try {
                            if (false) {
                              throw (AssetLookupException) null;
                            }
                            signature = Boolean.TRUE;
                            if (flags == null) {
                              break signatureRead;
                            }
                          } catch (AssetLookupException e) {
                            rethrown = e;
                            throw unwrapException(rethrown);
                          }
                          Object[] queryArgs = ReflectionHelper.args((char) queryChar,
                              (short) queryShort, new ObjectHandler(), queryInt);
                          Method queryMethod = ReflectionHelper.method(-3397884650690446135L,
                              l);
                          Object queryResult;
                          try {
                            queryResult = queryMethod.invoke(data, queryArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          expectedMarker = ((Boolean) signature).equals(queryResult) ? 1 : 0;
                        }
                        if (expectedMarker == 0) {
                          break signatureFailed;
                        }
                        Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort,
                            new StringHandler(), queryInt);
                        Method queryMethod = ReflectionHelper.method(-3397884650690446135L,
                            l);
                        try {
                          signature = (Object) queryMethod.invoke(data, queryArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      }
                      String signatureText = String.valueOf(signature);
                      int separator;
                      separatorFound: {
                        prefixMatched: {
                          AssetLookupException prefixFailure;
                          try {
                            if (false) {
                              throw (AssetLookupException) null;
                            }
                            separator = signatureText.startsWith(decryptString(707384790 + 8383,
                                -707384790 - 7614, (int) l)) ? 1 : 0;
                            if (flags == null) {
                              break separatorFound;
                            }
                            if (separator != 0) {
                              break prefixMatched;
                            }
                          } catch (AssetLookupException e) {
                            try {
                              throw unwrapException(e);
                            } catch (AssetLookupException inner) {
                              prefixFailure = inner;
                              throw unwrapException(prefixFailure);
                            }
                          }
                          try {
                            throw new AssetLookupException("", errorKey);
                          } catch (AssetLookupException e) {
                            prefixFailure = e;
                          }
                          throw unwrapException(prefixFailure);
                        }
                        // Position of the ':' that ends the encoded signature
                        separator = signatureText.indexOf(58,
                            decryptString(707384790 + 8382, -707384790 - -8252, (int) l).length());
                      }
                      int separatorIndex = separator;
                      try {
                        if (separatorIndex <= decryptString(707384790 + 8382, -707384790 - -8252, (int) l).length()) {
                          throw new AssetLookupException("", errorKey);
                        }
                      } catch (AssetLookupException e) {
                        throw unwrapException(e);
                      }
                      Object[] decoderArgs = ReflectionHelper.noArgs();
                      Method decoderMethod = ReflectionHelper.method(-3248697034132815799L,
                          l);
                      Object decoder;
                      try {
                        decoder = decoderMethod.invoke(null, decoderArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] bytesArgs = ReflectionHelper.args(signatureText.substring(decryptString(707384790
                          + 8382, -707384790 - -8252, (int) l).length(), separatorIndex)
                          .getBytes(StandardCharsets.UTF_8));
                      Method bytesMethod = ReflectionHelper.method(-3455753677912181712L,
                          l);
                      byte[] signatureBytes;
                      try {
                        signatureBytes = (byte[]) bytesMethod.invoke(decoder, bytesArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      ByteReader reader = new ByteReader(this, signatureBytes, readerKey);
                      Object[] textArgs = ReflectionHelper.args(textKey);
                      Method textMethod = ReflectionHelper.method(-3248737992173315104L,
                          l);
                      String signedText;
                      try {
                        signedText = (String) textMethod.invoke(null, textArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] verifyArgs = ReflectionHelper.args(verifyKey, reader,
                          signedText.getBytes(StandardCharsets.UTF_8));
                      Method verifyMethod = ReflectionHelper.method(-3248526697751933858L,
                          l);
                      boolean valid;
                      try {
                        valid = (Boolean) verifyMethod.invoke(null, verifyArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      try {
                        if (l >= 0L && !valid) {
                          throw new AssetLookupException("", errorKey);
                        }
                      } catch (AssetLookupException e) {
                        throw unwrapException(e);
                      }
                      try {
                        if (false) {
                          throw (AssetLookupException) null;
                        }
                        if (flags != null) {
                          break signatureChecked;
                        }
                      } catch (AssetLookupException e) {
                        signatureFailure = e;
                        throw unwrapException(signatureFailure);
                      }
                    }
                    try {
                      throw new AssetLookupException("", errorKey);
                    } catch (AssetLookupException e) {
                      signatureFailure = e;
                    }
                    throw unwrapException(signatureFailure);
                  }
                  try {
                    throw unwrapException(innerFailure);
                  } catch (AssetLookupException e) {
                    failure = e;
                  }
                }
                try {
                  throw unwrapException(failure);
                } catch (AssetLookupException e) {
                  rethrown = e;
                }
                throw unwrapException(rethrown);
              }
              marker = randomFlag;
            }
            try {
              if (false) {
                throw (AssetLookupException) null;
              }
              if (l <= 0L) {
                break finalCheck;
              }
              currentFlags = flags;
            } catch (AssetLookupException e) {
              finalFailure = e;
              throw unwrapException(finalFailure);
            }
          }
          try {
            if (false) {
              throw (AssetLookupException) null;
            }
            if (currentFlags == null) {
              break finalCheck;
            }
            if (marker != 0) {
              break verified;
            }
          } catch (AssetLookupException e) {
            finalFailure = e;
            throw unwrapException(finalFailure);
          }
          Boolean expected = Boolean.TRUE;
          Class functionClass = Function.class;
          Object[] factoryArgs = ReflectionHelper.args(null, new Class[]{},
              ReflectionHelper.field(-3245446365854983060L, l).get(null));
          Method factoryMethod = ReflectionHelper.method(-3230882220188299963L, l);
          Object factoryResult;
          try {
            factoryResult = factoryMethod.invoke(null, factoryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Function function = (Function) functionClass.cast(factoryResult);
          Object[] applyArgs = ReflectionHelper.args(productCode);
          Method applyMethod = ReflectionHelper.method(-3435551311394601419L, l);
          Object applied;
          try {
            applied = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ComponentData checkData = new ComponentData(applied, dataKey);
          Object[] checkArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, new EqualityHandler(), queryInt);
          Method checkMethod = ReflectionHelper.method(-3397884650690446135L, l);
          Object checkResult;
          try {
            checkResult = checkMethod.invoke(checkData, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          marker = expected.equals(checkResult) ? 1 : 0;
        }
        try {
          if (marker != 0) {
            throw new AssetLookupException("", errorKey);
          }
        } catch (AssetLookupException e) {
          throw unwrapException(e);
        }
      }
      licenseKey = data;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  @NotNull
  public String getLicensee(long l) {
    try {
      try {
        String value = (String) ReflectionHelper.field(6205447008017167085L, l).get(this);
        if (l >= 0L && value == null) {
          Object[] errorArgs = ReflectionHelper.args(3);
          Method errorMethod = ReflectionHelper.method(6205651432055977780L, l);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  @NotNull
  public ComponentData getLicenseKey(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      try {
        ComponentData key = (ComponentData) ReflectionHelper.field(5566690207287436620L, l).get(this);
        if (key == null) {
          Object[] errorArgs = ReflectionHelper.args(4);
          Method errorMethod = ReflectionHelper.method(5567204291234507880L, l);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return key;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  @NotNull
  public String getProductCode(long l) {
    try {
      try {
        String value = (String) ReflectionHelper.field(2166120597853367378L, l).get(this);
        if (l > 0L && value == null) {
          Object[] errorArgs = ReflectionHelper.args(5);
          Method errorMethod = ReflectionHelper.method(2166164672192806693L, l);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  @NotNull
  public Date getExpirationDate(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      try {
        Date date = (Date) ReflectionHelper.field(636708263630029993L, l).get(this);
        if (date == null) {
          Object[] errorArgs = ReflectionHelper.args(6);
          Method errorMethod = ReflectionHelper.method(636579828856941055L, l);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isTrial(long l) {
    try {
      Object[] trialArgs = ReflectionHelper.args(true, l ^ 0x4095aea85160L);
      Method trialMethod = ReflectionHelper.method(1874700566020645628L, l);
      try {
        return (Boolean) trialMethod.invoke(this, trialArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean checkFeature(boolean option, long l) {
    try {
      long nameKey = l ^ 0x7400f866556aL;
      long requestKey = l ^ 0x5310bcb427cfL;
      long queryKey = l ^ 0x202b1bcf986fL;
      int queryChar = (int) (queryKey >>> 48);
      int queryShort = (int) (queryKey << 16 >>> 48);
      int queryInt = (int) (queryKey << 32 >>> 32);
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      Boolean expected = Boolean.TRUE;
      Object data = ReflectionHelper.field(5433525586485601131L, l).get(this);
      Object[] nameArgs = ReflectionHelper.args(nameKey);
      Method nameMethod = ReflectionHelper.method(5433145546660137367L, l);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeatureRequest request = new FeatureRequest(requestKey, name, (Date) ReflectionHelper.field(5433074511469610777L, l).get(this),
          (Date) ReflectionHelper.field(5433198637728911248L, l).get(this), option);
      try {
        Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, request, queryInt);
        Method queryMethod = ReflectionHelper.method(5284188302794450244L, l);
        Object result;
        try {
          result = queryMethod.invoke(data, queryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean matches = expected.equals(result);
        if (flags != null) {
          matches = !matches;
        }
        return matches;
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public Date getIssueDate(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long nameKey = l ^ 0x39f08c4fb4d2L;
      long requestKey = l ^ 0x3c3aa98c628L;
      long queryKey = l ^ 0x6ddb6fe679d7L;
      int queryChar = (int) (queryKey >>> 48);
      int queryShort = (int) (queryKey << 16 >>> 48);
      int queryInt = (int) (queryKey << 32 >>> 32);
      Object data = ReflectionHelper.field(-6134026611272351021L, l).get(this);
      Object[] nameArgs = ReflectionHelper.args(nameKey);
      Method nameMethod = ReflectionHelper.method(-6134425068857087953L, l);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, new DateRequest(requestKey, name), queryInt);
      Method queryMethod = ReflectionHelper.method(-6274225992198290180L, l);
      Object result;
      try {
        result = queryMethod.invoke(data, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Date) result;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public String getProductName(long l) {
    try {
      Object[] nameArgs = ReflectionHelper.args(l ^ 0x781358f26bb0L);
      Method nameMethod = ReflectionHelper.method(-7530291392176594391L, l);
      try {
        return (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  private char decodeChar(long l) {
    try {
      long keyQuery = l ^ 0x7a6bcbe5660cL;
      int keyChar = (int) (keyQuery >>> 48);
      int keyShort = (int) (keyQuery << 16 >>> 48);
      int keyInt = (int) (keyQuery << 32 >>> 32);
      long valueQuery = l ^ 0x43c4b051f844L;
      int valueChar = (int) (valueQuery >>> 48);
      int valueShort = (int) (valueQuery << 16 >>> 48);
      int valueInt = (int) (valueQuery << 32 >>> 32);
      long decodeKey = l ^ 0x43f352b34f24L;
      long charKey = l ^ 0x1ff79a6b228cL;
      Object[] keyArgs = ReflectionHelper.args((char) keyChar, (short) keyShort, keyInt);
      Method keyMethod = ReflectionHelper.method(3120335241790450052L, l);
      Object key;
      try {
        key = keyMethod.invoke(this, keyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ReflectionHelper.args((char) valueChar, (short) valueShort, new DateHandler(), valueInt);
      Method valueMethod = ReflectionHelper.method(2989922499653272943L, l);
      Object value;
      try {
        value = valueMethod.invoke(key, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionHelper.args(decodeKey, String.valueOf(value));
      Method decodeMethod = ReflectionHelper.method(3090010662314087523L, l);
      Object decoded;
      try {
        decoded = decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] charArgs = ReflectionHelper.args(charKey, decoded);
      Method charMethod = ReflectionHelper.method(3089924669750291314L, l);
      try {
        return (Character) charMethod.invoke(null, charArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isEnabledFeature(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long kindKey = l ^ 0xa9e42944a9bL;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      try {
        Object[] kindArgs = ReflectionHelper.args(kindKey);
        Method kindMethod = ReflectionHelper.method(7049484373700140533L, l);
        char kind;
        try {
          kind = (Character) kindMethod.invoke(this, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          kind = kind == 'E' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapException(e);
        } catch (IllegalArgumentException inner) {
          throw unwrapException(inner);
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isLicensed(long l) {
    try {
      long kindKey = l ^ 0x381bc68ce984L;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      try {
        Object[] kindArgs = ReflectionHelper.args(kindKey);
        Method kindMethod = ReflectionHelper.method(-4410151903606276374L, l);
        char kind;
        try {
          kind = (Character) kindMethod.invoke(this, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          kind = kind == 'F' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapException(e);
        } catch (IllegalArgumentException inner) {
          throw unwrapException(inner);
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isAllowed(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long queryKey = l ^ 0x5890fc920d30L;
      int queryChar = (int) (queryKey >>> 48);
      int queryShort = (int) (queryKey << 16 >>> 48);
      int queryInt = (int) (queryKey << 32 >>> 32);
      Boolean expected = Boolean.TRUE;
      Object data = ReflectionHelper.field(-2433991087364901324L, l).get(this);
      Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, new AccessHandler(), queryInt);
      Method queryMethod = ReflectionHelper.method(-2591172906490007525L, l);
      Object result;
      try {
        result = queryMethod.invoke(data, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(result);
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isPremium(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long kindKey = l ^ 0x41730ed3216eL;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      try {
        Object[] kindArgs = ReflectionHelper.args(kindKey);
        Method kindMethod = ReflectionHelper.method(730013449795876352L, l);
        char kind;
        try {
          kind = (Character) kindMethod.invoke(this, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          kind = kind == 'P' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapException(e);
        } catch (IllegalArgumentException inner) {
          throw unwrapException(inner);
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isSupported(long l) {
    try {
      long kindKey = l ^ 0x487b64c0782dL;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      try {
        Object[] kindArgs = ReflectionHelper.args(kindKey);
        Method kindMethod = ReflectionHelper.method(6008521348828393283L, l);
        char kind;
        try {
          kind = (Character) kindMethod.invoke(this, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          kind = kind == 'L' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapException(e);
        } catch (IllegalArgumentException inner) {
          throw unwrapException(inner);
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public boolean isOffline(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long kindKey = l ^ 0x7dae69eebef4L;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      try {
        Object[] kindArgs = ReflectionHelper.args(kindKey);
        Method kindMethod = ReflectionHelper.method(-7657320582925866598L, l);
        char kind;
        try {
          kind = (Character) kindMethod.invoke(this, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          kind = kind == 'O' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapException(e);
        } catch (IllegalArgumentException inner) {
          throw unwrapException(inner);
        }
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public int getGraceDays(long l) {
    return 0;
  }

  @Override
  public Date getLastCheckDate(char high, short middle, int low) {
    try {
      long l = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long queryKey = l ^ 0x32fb082446c9L;
      int queryChar = (int) (queryKey >>> 48);
      int queryShort = (int) (queryKey << 16 >>> 48);
      int queryInt = (int) (queryKey << 32 >>> 32);
      long parseKey = l ^ 0x6f76f47fa011L;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      Object data = ReflectionHelper.field(-7655608731164230195L, l).get(this);
      Object[] queryArgs = ReflectionHelper.args((char) queryChar, (short) queryShort, new DateHandler(), queryInt);
      Method queryMethod = ReflectionHelper.method(-7497605439480284190L, l);
      Object text;
      try {
        text = queryMethod.invoke(data, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs = ReflectionHelper.args(String.valueOf(text), parseKey);
      Method parseMethod = ReflectionHelper.method(-7655252899165268419L, l);
      Date date;
      AssetFlag[] currentFlags;
      try {
        date = (Date) parseMethod.invoke(null, parseArgs);
        currentFlags = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date result;
      try {
        result = date;
        if (currentFlags == null) {
          return result;
        }
      } catch (IllegalArgumentException e) {
        throw unwrapException(e);
      }
      result = result != null ? date : new Date();
      return result;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  // Builds and throws the error for a null argument (codes 0-2) or a null return value (codes 3-6)
  private static void throwError(int code) {
    try {
      long key = 7858592279026L;
      AssetFlag[] flags = LicenseFlags.getAssetFlags();
      String format;
      formatChosen: {
        try {
          switch (code) {
            case 3:
            case 4:
            case 5:
            case 6:
              break;
            default:
              format = decryptString(-1197848730 - 30855, -1197848730 + -(char) -23951, (int) key);
              break formatChosen;
          }
        } catch (IllegalArgumentException e) {
          throw unwrapException(e);
        }
        format = decryptString(-1197848730 - 30856, -1197848730 + -(char) -15824, (int) key);
      }
      int argCount;
      countChosen: {
        IllegalArgumentException failure;
        try {
          argCount = code;
          if (flags == null) {
            break countChosen;
          }
          switch (argCount) {
            case 3:
            case 4:
            case 5:
            case 6:
              argCount = 2;
              break countChosen;
            default:
              break;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw unwrapException(e);
          } catch (IllegalArgumentException inner) {
            failure = inner;
            throw unwrapException(failure);
          }
        }
        try {
          argCount = 3;
          break countChosen;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw unwrapException(failure);
      }
      Object[] args;
      firstArgSet: {
        IllegalArgumentException failure;
        returnCase: {
          IllegalArgumentException caseTwoFailure;
          caseTwoFailed: {
            caseTwo: {
              IllegalArgumentException caseOneFailure;
              caseOneFailed: {
                caseOne: {
                  IllegalArgumentException defaultFailure;
                  defaultFailed: {
                    try {
                      args = new Object[argCount];
                      if (flags == null) {
                        break firstArgSet;
                      }
                      switch (code) {
                        case 1:
                          break caseOne;
                        case 2:
                          break caseTwo;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                          break returnCase;
                        default:
                          break;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw unwrapException(caught);
                      } catch (IllegalArgumentException inner) {
                        defaultFailure = inner;
                        break defaultFailed;
                      }
                    }
                    try {
                      try {
                        args[0] = decryptString(-1197848730 - 30861, 1197848730 + 26783, (int) key);
                        if (flags == null) {
                          break caseOne;
                        }
                        break firstArgSet;
                      } catch (IllegalArgumentException caught) {
                        defaultFailure = caught;
                      }
                    } catch (IllegalArgumentException caught) {
                      caseOneFailure = caught;
                      break caseOneFailed;
                    }
                  }
                  try {
                    throw unwrapException(defaultFailure);
                  } catch (IllegalArgumentException caught) {
                    caseOneFailure = caught;
                    break caseOneFailed;
                  }
                }
                try {
                  try {
                    args[0] = decryptString(-1197848730 - 30862, -1197848730 - 30863, (int) key);
                    if (flags == null) {
                      break caseTwo;
                    }
                    break firstArgSet;
                  } catch (IllegalArgumentException caught) {
                    caseOneFailure = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  caseTwoFailure = caught;
                  break caseTwoFailed;
                }
              }
              try {
                throw unwrapException(caseOneFailure);
              } catch (IllegalArgumentException caught) {
                caseTwoFailure = caught;
                break caseTwoFailed;
              }
            }
            try {
              try {
                args[0] = decryptString(-1197848730 - 30859, 1197848730 + (char) -30985, (int) key);
                if (flags == null) {
                  break returnCase;
                }
                break firstArgSet;
              } catch (IllegalArgumentException caught) {
                caseTwoFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw unwrapException(failure);
            }
          }
          try {
            throw unwrapException(caseTwoFailure);
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw unwrapException(failure);
          }
        }
        try {
          args[0] = decryptString(-1197848730 - 30860, 1197848730 + 26846, (int) key);
          break firstArgSet;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw unwrapException(failure);
      }
      secondArgSet: {
        IllegalArgumentException failure;
        caseSix: {
          IllegalArgumentException caseFiveFailure;
          caseFiveFailed: {
            caseFive: {
              IllegalArgumentException caseFourFailure;
              caseFourFailed: {
                caseFour: {
                  IllegalArgumentException caseThreeFailure;
                  caseThreeFailed: {
                    try {
                      switch (code) {
                        case 3:
                          break;
                        case 4:
                          break caseFour;
                        case 5:
                          break caseFive;
                        case 6:
                          break caseSix;
                        default:
                          args[1] = decryptString(-1197848730 - 30865, 1197848730 + (char) -14676, (int) key);
                          if (flags == null) {
                            break;
                          }
                          break secondArgSet;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw unwrapException(caught);
                      } catch (IllegalArgumentException inner) {
                        caseThreeFailure = inner;
                        break caseThreeFailed;
                      }
                    }
                    try {
                      try {
                        args[1] = decryptString(-1197848730 - 30866, 1197848730 + (char) -17896, (int) key);
                        if (flags == null) {
                          break caseFour;
                        }
                        break secondArgSet;
                      } catch (IllegalArgumentException caught) {
                        caseThreeFailure = caught;
                      }
                    } catch (IllegalArgumentException caught) {
                      caseFourFailure = caught;
                      break caseFourFailed;
                    }
                  }
                  try {
                    throw unwrapException(caseThreeFailure);
                  } catch (IllegalArgumentException caught) {
                    caseFourFailure = caught;
                    break caseFourFailed;
                  }
                }
                try {
                  try {
                    args[1] = decryptString(-1197848730 - 30863, 1197848730 + 26372, (int) key);
                    if (flags == null) {
                      break caseFive;
                    }
                    break secondArgSet;
                  } catch (IllegalArgumentException caught) {
                    caseFourFailure = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  caseFiveFailure = caught;
                  break caseFiveFailed;
                }
              }
              try {
                throw unwrapException(caseFourFailure);
              } catch (IllegalArgumentException caught) {
                caseFiveFailure = caught;
                break caseFiveFailed;
              }
            }
            try {
              try {
                args[1] = decryptString(-1197848730 - 30864, -1197848730 + -(char) -18489, (int) key);
                if (flags == null) {
                  break caseSix;
                }
                break secondArgSet;
              } catch (IllegalArgumentException caught) {
                caseFiveFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw unwrapException(failure);
            }
          }
          try {
            throw unwrapException(caseFiveFailure);
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw unwrapException(failure);
          }
        }
        try {
          args[1] = decryptString(-1197848730 - 30869, -1197848730 - 23956, (int) key);
          break secondArgSet;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw unwrapException(failure);
      }
      try {
        switch (code) {
          case 3:
          case 4:
          case 5:
          case 6:
            break;
          default:
            args[2] = decryptString(-1197848730 - 30870, 1197848730 + 18830, (int) key);
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw unwrapException(e);
        } catch (IllegalArgumentException inner) {
          throw unwrapException(inner);
        }
      }
      RuntimeException error;
      errorCreated: {
        String message;
        try {
          message = String.format(format, args);
          switch (code) {
            case 3:
            case 4:
            case 5:
            case 6:
              break;
            default:
              error = new IllegalArgumentException(message);
              break errorCreated;
          }
        } catch (IllegalArgumentException e) {
          throw unwrapException(e);
        }
        error = new IllegalStateException(message);
      }
      throw error;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  private static Exception unwrapException(Exception cause) {
    return cause;
  }

  // Decodes one entry of the string table and caches the result
  private static String decryptString(int first, int second, int third) {
    int slot = (first ^ third ^ 0x272f) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int mode = (chars[0] & 0xFF);
      int val;
      switch (mode) {
        case 0: val = 115; break;
        case 1: val = 120; break;
        case 2: val = 188; break;
        case 3: val = 8; break;
        case 4: val = 13; break;
        case 5: val = 15; break;
        case 6: val = 186; break;
        case 7: val = 18; break;
        case 8: val = 23; break;
        case 9: val = 83; break;
        case 10: val = 192; break;
        case 11: val = 147; break;
        case 12: val = 249; break;
        case 13: val = 229; break;
        case 14: val = 121; break;
        case 15: val = 149; break;
        case 16: val = 165; break;
        case 17: val = 11; break;
        case 18: val = 98; break;
        case 19: val = 189; break;
        case 20: val = 59; break;
        case 21: val = 108; break;
        case 22: val = 206; break;
        case 23: val = 55; break;
        case 24: val = 72; break;
        case 25: val = 16; break;
        case 26: val = 104; break;
        case 27: val = 113; break;
        case 28: val = 91; break;
        case 29: val = 247; break;
        case 30: val = 251; break;
        case 31: val = 132; break;
        case 32: val = 93; break;
        case 33: val = 138; break;
        case 34: val = 51; break;
        case 35: val = 97; break;
        case 36: val = 53; break;
        case 37: val = 254; break;
        case 38: val = 20; break;
        case 39: val = 141; break;
        case 40: val = 88; break;
        case 41: val = 62; break;
        case 42: val = 43; break;
        case 43: val = 101; break;
        case 44: val = 87; break;
        case 45: val = 60; break;
        case 46: val = 146; break;
        case 47: val = 218; break;
        case 48: val = 215; break;
        case 49: val = 10; break;
        case 50: val = 48; break;
        case 51: val = 0; break;
        case 52: val = 170; break;
        case 53: val = 94; break;
        case 54: val = 92; break;
        case 55: val = 46; break;
        case 56: val = 68; break;
        case 57: val = 39; break;
        case 58: val = 213; break;
        case 59: val = 31; break;
        case 60: val = 161; break;
        case 61: val = 200; break;
        case 62: val = 198; break;
        case 63: val = 250; break;
        case 64: val = 169; break;
        case 65: val = 85; break;
        case 66: val = 139; break;
        case 67: val = 241; break;
        case 68: val = 2; break;
        case 69: val = 199; break;
        case 70: val = 214; break;
        case 71: val = 32; break;
        case 72: val = 226; break;
        case 73: val = 157; break;
        case 74: val = 17; break;
        case 75: val = 144; break;
        case 76: val = 216; break;
        case 77: val = 209; break;
        case 78: val = 127; break;
        case 79: val = 84; break;
        case 80: val = 25; break;
        case 81: val = 150; break;
        case 82: val = 102; break;
        case 83: val = 119; break;
        case 84: val = 208; break;
        case 85: val = 1; break;
        case 86: val = 37; break;
        case 87: val = 167; break;
        case 88: val = 44; break;
        case 89: val = 12; break;
        case 90: val = 134; break;
        case 91: val = 176; break;
        case 92: val = 178; break;
        case 93: val = 42; break;
        case 94: val = 219; break;
        case 95: val = 184; break;
        case 96: val = 21; break;
        case 97: val = 78; break;
        case 98: val = 35; break;
        case 99: val = 232; break;
        case 100: val = 137; break;
        case 101: val = 29; break;
        case 102: val = 54; break;
        case 103: val = 197; break;
        case 104: val = 140; break;
        case 105: val = 105; break;
        case 106: val = 96; break;
        case 107: val = 27; break;
        case 108: val = 174; break;
        case 109: val = 224; break;
        case 110: val = 74; break;
        case 111: val = 130; break;
        case 112: val = 190; break;
        case 113: val = 205; break;
        case 114: val = 253; break;
        case 115: val = 100; break;
        case 116: val = 162; break;
        case 117: val = 180; break;
        case 118: val = 222; break;
        case 119: val = 217; break;
        case 120: val = 131; break;
        case 121: val = 175; break;
        case 122: val = 75; break;
        case 123: val = 95; break;
        case 124: val = 193; break;
        case 125: val = 9; break;
        case 126: val = 212; break;
        case 127: val = 211; break;
        case 128: val = 187; break;
        case 129: val = 239; break;
        case 130: val = 196; break;
        case 131: val = 230; break;
        case 132: val = 243; break;
        case 133: val = 182; break;
        case 134: val = 133; break;
        case 135: val = 252; break;
        case 136: val = 154; break;
        case 137: val = 107; break;
        case 138: val = 153; break;
        case 139: val = 82; break;
        case 140: val = 19; break;
        case 141: val = 118; break;
        case 142: val = 124; break;
        case 143: val = 195; break;
        case 144: val = 3; break;
        case 145: val = 52; break;
        case 146: val = 234; break;
        case 147: val = 112; break;
        case 148: val = 50; break;
        case 149: val = 242; break;
        case 150: val = 28; break;
        case 151: val = 57; break;
        case 152: val = 45; break;
        case 153: val = 76; break;
        case 154: val = 58; break;
        case 155: val = 49; break;
        case 156: val = 73; break;
        case 157: val = 110; break;
        case 158: val = 109; break;
        case 159: val = 233; break;
        case 160: val = 103; break;
        case 161: val = 6; break;
        case 162: val = 173; break;
        case 163: val = 231; break;
        case 164: val = 227; break;
        case 165: val = 145; break;
        case 166: val = 158; break;
        case 167: val = 129; break;
        case 168: val = 86; break;
        case 169: val = 235; break;
        case 170: val = 236; break;
        case 171: val = 166; break;
        case 172: val = 142; break;
        case 173: val = 246; break;
        case 174: val = 221; break;
        case 175: val = 135; break;
        case 176: val = 240; break;
        case 177: val = 30; break;
        case 178: val = 106; break;
        case 179: val = 202; break;
        case 180: val = 111; break;
        case 181: val = 125; break;
        case 182: val = 148; break;
        case 183: val = 136; break;
        case 184: val = 248; break;
        case 185: val = 24; break;
        case 186: val = 225; break;
        case 187: val = 151; break;
        case 188: val = 191; break;
        case 189: val = 89; break;
        case 190: val = 80; break;
        case 191: val = 159; break;
        case 192: val = 168; break;
        case 193: val = 128; break;
        case 194: val = 164; break;
        case 195: val = 238; break;
        case 196: val = 70; break;
        case 197: val = 126; break;
        case 198: val = 183; break;
        case 199: val = 38; break;
        case 200: val = 63; break;
        case 201: val = 201; break;
        case 202: val = 61; break;
        case 203: val = 185; break;
        case 204: val = 171; break;
        case 205: val = 67; break;
        case 206: val = 4; break;
        case 207: val = 172; break;
        case 208: val = 99; break;
        case 209: val = 123; break;
        case 210: val = 163; break;
        case 211: val = 143; break;
        case 212: val = 114; break;
        case 213: val = 223; break;
        case 214: val = 69; break;
        case 215: val = 77; break;
        case 216: val = 47; break;
        case 217: val = 179; break;
        case 218: val = 122; break;
        case 219: val = 33; break;
        case 220: val = 181; break;
        case 221: val = 40; break;
        case 222: val = 228; break;
        case 223: val = 14; break;
        case 224: val = 64; break;
        case 225: val = 220; break;
        case 226: val = 155; break;
        case 227: val = 26; break;
        case 228: val = 207; break;
        case 229: val = 81; break;
        case 230: val = 237; break;
        case 231: val = 71; break;
        case 232: val = 204; break;
        case 233: val = 66; break;
        case 234: val = 203; break;
        case 235: val = 22; break;
        case 236: val = 116; break;
        case 237: val = 194; break;
        case 238: val = 79; break;
        case 239: val = 56; break;
        case 240: val = 156; break;
        case 241: val = 90; break;
        case 242: val = 255; break;
        case 243: val = 210; break;
        case 244: val = 117; break;
        case 245: val = 245; break;
        case 246: val = 244; break;
        case 247: val = 5; break;
        case 248: val = 152; break;
        case 249: val = 34; break;
        case 250: val = 65; break;
        case 251: val = 36; break;
        case 252: val = 177; break;
        case 253: val = 7; break;
        case 254: val = 160; break;
        default: val = 41; break;
      }

      int mixed;
      int k = ((mixed = second ^ third) & 0xFF) - val;
      if (k < 0) k += 256;
      int m = ((mixed & 0xFFFF) >>> 8) - val;
      if (m < 0) m += 256;

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k);
          k = ((k >>> 3 | k << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ m);
          m = ((m >>> 3 | m << 5) ^ chars[i]) & 0xFF;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
