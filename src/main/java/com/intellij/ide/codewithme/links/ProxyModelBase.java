package com.intellij.ide.codewithme.links;

import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.codewithme.links.LifetimeSet;
import com.intellij.ide.dialogs.Presenter2;
import com.intellij.ide.stats.ActionContext;
import com.intellij.jba.assets.AssetDescriptor;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ProxyModelBase extends RemoteModelProxy {

  protected final Presenter2 owner;
  private boolean inCallback = false;

  protected ProxyModelBase(@NotNull char offset,
                           @NotNull short totalOffset,
                           @NotNull ComponentKey key,
                           @NotNull Presenter2 owner,
                           @NotNull LifetimeSet lifetimes,
                           int rdId) {
    super(((long) offset << 48 | (long) totalOffset << 48 >>> 16 | (long) rdId << 32 >>> 32) ^ 0x2dc1c768539bL, lifetimes);
    if (key == null) {
      throwFormatted(0);
    }
    if (owner == null) {
      throwFormatted(1);
    }
    if (lifetimes == null) {
      throwFormatted(2);
    }
    // the three key parts form the seed for the reflective member lookups
    long seed = (long) offset << 48 | (long) totalOffset << 48 >>> 16 | (long) rdId << 32 >>> 32;
    long registerSeed = seed ^ 0x90e5ad88982L;
    long setSeed = seed ^ 0x14b0024d02b7L;
    long combineSeed = seed ^ 0x21991f5d26b4L;
    long listenSeed = seed ^ 0x36dfe7c97df1L;
    long mapSeed = seed ^ 0x1aea6ca47f67L;
    try {
      this.owner = owner;
      Object[] args = ReflectionHelper.args(ReflectionHelper.field(-5306519114155200130L, seed).get(null), registerSeed, null);
      Method method = ReflectionHelper.method(-5305385068207142410L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(-5308009353075943569L, seed).get(null), registerSeed, null);
      method = ReflectionHelper.method(-5305385068207142410L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(setSeed, ReflectionHelper.field(-5304798156827521864L, seed).get(null), null);
      method = ReflectionHelper.method(-5375756998797668673L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(combineSeed,
                                   ReflectionHelper.field(-5308130700889561597L, seed).get(null),
                                   ReflectionHelper.field(-5308009353075943569L, seed).get(null),
                                   ReflectionHelper.field(-5306519114155200130L, seed).get(null),
                                   (BiFunction<LinkValue, LinkValue, LinkValue>) (previous, current) -> {
        try {
          long innerSeed = 123629675279935L;
          if (LinkState.primaryMode() == 0) {
            return current;
          }
          if (current != null) {
            ReflectionHelper.field(-734248148390238346L, innerSeed).setBoolean(this, true);
            return current;
          }
          ReflectionHelper.field(-734248148390238346L, innerSeed).setBoolean(this, false);
          return previous;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ReflectionHelper.method(-5310623641043144790L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(-5308130700889561597L, seed).get(null), listenSeed,
                                   (Consumer<LinkValue>) value -> {
        try {
          long innerSeed = 135478593537595L;
          long stateSeed = innerSeed ^ 0xd0b5e37b83L;
          if (value != null) {
            return;
          }
          LinkState state;
          if (ReflectionHelper.field(5029226058728576882L, innerSeed).getBoolean(this)) {
            state = (LinkState) ReflectionHelper.field(4925386744541381503L, innerSeed).get(null);
          } else {
            state = (LinkState) ReflectionHelper.field(4924440190263420270L, innerSeed).get(null);
          }
          Object[] callArgs = ReflectionHelper.args(state, stateSeed, null);
          Method call = ReflectionHelper.method(4926504498406489079L, innerSeed);
          try {
            call.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ReflectionHelper.method(-5385276364753315297L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(-5304836475946162459L, seed).get(null),
                                   ReflectionHelper.field(-5305688379359531677L, seed).get(null),
                                   (Function<ComponentKey, LicenseEntry>) this::resolveHandle, mapSeed);
      method = ReflectionHelper.method(-5310201558994481675L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(setSeed, ReflectionHelper.field(-5305760553211855853L, seed).get(null), null);
      method = ReflectionHelper.method(-5375756998797668673L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(-5304836475946162459L, seed).get(null), listenSeed,
                                   (Consumer<LicenseEntry>) entry -> {
        try {
          long innerSeed = 100735546249349L;
          long checkSeed = innerSeed ^ 0xea7d5ae0d43L;
          long valueSeed = innerSeed ^ 0x4727d68097abL;
          long updateSeed = innerSeed ^ 0x3dc72e74e608L;
          Object value = entry;
          if (LinkState.primaryMode() != 0) {
            Object[] callArgs = ReflectionHelper.args(checkSeed);
            Method call = ReflectionHelper.method(5970039303692844341L, innerSeed);
            boolean skip;
            try {
              skip = (Boolean) call.invoke(entry, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (skip) {
              return;
            }
            callArgs = ReflectionHelper.args(valueSeed);
            call = ReflectionHelper.method(5971213891527873079L, innerSeed);
            try {
              value = call.invoke(entry, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (value != null) {
            Object[] callArgs = ReflectionHelper.args(updateSeed,
                                                      ReflectionHelper.field(5972071711326017708L, innerSeed).get(null), null);
            Method call = ReflectionHelper.method(5898114670100851200L, innerSeed);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ReflectionHelper.method(-5385276364753315297L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(-5219871017615658937L, seed).get(null),
                                   ReflectionHelper.field(-5305760553211855853L, seed).get(null),
                                   (Function<AssetDescriptor, Runnable>) descriptor -> descriptor != null ? () -> {
        try {
          long runSeed = 29955999314624L;
          Object[] callArgs = ReflectionHelper.args(runSeed ^ 0x37935e418eddL);
          Method call = ReflectionHelper.method(-5678842677483762400L, runSeed);
          try {
            call.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      } : null, mapSeed);
      method = ReflectionHelper.method(-5310201558994481675L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(setSeed, ReflectionHelper.field(-5305688379359531677L, seed).get(null), key);
      method = ReflectionHelper.method(-5375756998797668673L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(-5314007439542079333L, seed).get(null),
                                   ReflectionHelper.field(-5305688379359531677L, seed).get(null),
                                   (Function<ComponentKey, String>) componentKey -> {
        try {
          long innerSeed = 10474086935430L;
          long describeSeed = innerSeed ^ 0x33b6b37f5917L;
          Object[] callArgs = ReflectionHelper.args(componentKey, (char) (describeSeed >>> 48),
                                                    (short) (describeSeed << 16 >>> 48), owner,
                                                    (int) (describeSeed << 32 >>> 32));
          Method call = ReflectionHelper.method(2915606855849932449L, innerSeed);
          try {
            return (String) call.invoke(null, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, mapSeed);
      method = ReflectionHelper.method(-5310201558994481675L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  protected final LicenseEntry<AssetDescriptor> resolveHandle(@NotNull ComponentKey key) {
    try {
      long seed = 36555799772544L;
      long entrySeed = seed ^ 0x5fb53a044932L;
      if (LinkState.secondaryMode() == 0 && key == null) {
        Object[] args = ReflectionHelper.args(3);
        Method method = ReflectionHelper.method(-4724299567435149279L, seed);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args(key, ReflectionHelper.field(-4621753802424134099L, seed).get(this), entrySeed);
      Method method = ReflectionHelper.method(-4675966314421523356L, seed);
      Object resolved;
      try {
        resolved = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(resolved);
      method = ReflectionHelper.method(-4621714652570780966L, seed);
      try {
        return (LicenseEntry) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public static AssetDescriptor resolveLink(@NotNull ComponentKey key, @NotNull Presenter2 owner, long seed) {
    try {
      long lookupSeed = seed ^ 0x6e8a989a01a5L;
      int mode = LinkState.primaryMode();
      if (key == null) {
        Object[] args = ReflectionHelper.args(4);
        Method method = ReflectionHelper.method(-622141990699837165L, seed);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result = owner;
      if (mode != 0) {
        if (owner == null) {
          Object[] args = ReflectionHelper.args(5);
          Method method = ReflectionHelper.method(-622141990699837165L, seed);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ReflectionHelper.args(lookupSeed, key);
        Method method = ReflectionHelper.method(-778467155253598042L, seed);
        Object found;
        try {
          found = method.invoke(owner, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(found);
        method = ReflectionHelper.method(-782985915088793579L, seed);
        Object wrapped;
        try {
          wrapped = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args((Function<ActionHandler, AssetDescriptor>) handler -> {
          try {
            long innerSeed = 69762309553016L;
            Object[] callArgs = ReflectionHelper.args(innerSeed ^ 0x68ccbec0ed75L);
            Method call = ReflectionHelper.method(-362054947935571558L, innerSeed);
            try {
              return (AssetDescriptor) call.invoke(handler, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        method = ReflectionHelper.method(-783042846375779578L, seed);
        Object mapped;
        try {
          mapped = method.invoke(wrapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(null);
        method = ReflectionHelper.method(-715291587834460726L, seed);
        try {
          result = method.invoke(mapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (AssetDescriptor) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected static String describe(ComponentKey key, @NotNull char offset, short totalOffset, @NotNull Presenter2 owner, int rdId) {
    try {
      long seed = (long) offset << 48 | (long) totalOffset << 48 >>> 16 | (long) rdId << 32 >>> 32;
      if (LinkState.primaryMode() != 0 && owner == null) {
        Object[] args = ReflectionHelper.args(6);
        Method method = ReflectionHelper.method(8178239632820854576L, seed);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args(key);
      Method method = ReflectionHelper.method(8126277355394377386L, seed);
      try {
        return (String) method.invoke(owner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void bindListeners(long seed) {
    try {
      long handlerSeed = seed ^ 0x59f44157d886L;
      long updateSeed = seed ^ 0x4af48ef48a90L;
      Object target = ReflectionHelper.field(4487328025104887490L, seed).get(null);
      Object[] args = ReflectionHelper.args(ReflectionHelper.field(4501761964917093428L, seed).get(null), handlerSeed);
      Method method = ReflectionHelper.method(4440009849211989854L, seed);
      Object descriptor;
      try {
        descriptor = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args((AssetDescriptor) descriptor);
      method = ReflectionHelper.method(4485957482632084295L, seed);
      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(updateSeed, target, value);
      method = ReflectionHelper.method(4414133712076261016L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(updateSeed, ReflectionHelper.field(4501761964917093428L, seed).get(null), null);
      method = ReflectionHelper.method(4414133712076261016L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  boolean sameTarget(long seed) {
    try {
      long targetSeed = seed ^ 0x456d5cddd4b0L;
      long keySeed = seed ^ 0x102ebcd7a9ebL;
      Object[] args = ReflectionHelper.args(ReflectionHelper.field(3625162791266609522L, seed).get(null), targetSeed);
      Method method = ReflectionHelper.method(3578120856516043624L, seed);
      Object found;
      try {
        found = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ComponentKey target = (ComponentKey) found;
      Object source = ReflectionHelper.field(3636421871752076166L, seed).get(this);
      args = ReflectionHelper.args(keySeed);
      method = ReflectionHelper.method(3550984086918029122L, seed);
      ComponentKey current;
      try {
        current = (ComponentKey) method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return target.equals(current);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void register(@NotNull ActionContext ctx, char offset, short totalOffset, int rdId) {
    try {
      long seed = (long) offset << 48 | (long) totalOffset << 48 >>> 16 | (long) rdId << 32 >>> 32;
      long checkSeed = seed ^ 0x34857b07df7aL;
      long updateSeed = seed ^ 0x62e8e87959dcL;
      int mode = LinkState.secondaryMode();
      if (ctx == null) {
        Object[] args = ReflectionHelper.args(7);
        Method method = ReflectionHelper.method(-1387443914986470672L, seed);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (rdId >= 0) {
        return;
      }
      if (mode == 0) {
        Object[] args = ReflectionHelper.args(checkSeed);
        Method method = ReflectionHelper.method(-1354207891727415135L, seed);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!accepted) {
          return;
        }
      }
      Object[] args = ReflectionHelper.args(updateSeed, ReflectionHelper.field(-1368645960929309613L, seed).get(null), ctx);
      Method method = ReflectionHelper.method(-1293079390381664812L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwFormatted(int val) {
    long seed = 91812334863494L;
    int mode = LinkState.secondaryMode();
    String format = decryptString(-1181071770 - -(char) -5862, 1180940700 + (char) -2879, (int) seed);
    Object[] formatArgs = new Object[3];
    if (mode == 0) {
      switch (val) {
        case 1:
          formatArgs[0] = decryptString(-1181071770 - -(char) -5860, 1180940700 + (char) -13556, (int) seed);
          break;
        case 2:
          formatArgs[0] = decryptString(-1181071770 - -(char) -5859, 1181071770 - (char) -14035, (int) seed);
          break;
        case 3:
        case 4:
          formatArgs[0] = decryptString(-1181071770 - -(char) -5858, -1181071770 - -(char) -6313, (int) seed);
          break;
        case 5:
        case 6:
          formatArgs[0] = decryptString(-1181071770 - -(char) -5857, 1181071770 - (char) -11790, (int) seed);
          break;
        case 7:
          formatArgs[0] = decryptString(-1181071770 - -(char) -5856, 1181071770 - (char) -16550, (int) seed);
          break;
        default:
          formatArgs[0] = decryptString(-1181071770 - -(char) -5861, 1180940700 + (char) -2359, (int) seed);
          break;
      }
    }
    formatArgs[1] = decryptString(-1181071770 - -(char) -5855, -1181071770 - -(char) -8986, (int) seed);
    if (mode == 0) {
      switch (val) {
        case 3:
          formatArgs[2] = decryptString(-1181071770 - -(char) -5853, -1180940700 + -(char) -7386, (int) seed);
          break;
        case 4:
        case 5:
          formatArgs[2] = decryptString(-1181071770 - -(char) -5852, -1180940700 + -(char) -6077, (int) seed);
          break;
        case 6:
          formatArgs[2] = decryptString(-1181071770 - -(char) -5851, -1180940700 + -(char) -2368, (int) seed);
          break;
        case 7:
          formatArgs[2] = decryptString(-1181071770 - -(char) -5850, -1181071770 - -(char) -480, (int) seed);
          break;
        default:
          formatArgs[2] = decryptString(-1181071770 - -(char) -5854, -1181071770 - -(char) -11749, (int) seed);
          break;
      }
    }
    throw new IllegalArgumentException(String.format(format, formatArgs));
  }

  private static final String[] encryptedStrings;

  private static final String[] decryptedStrings;

  static {
    // unpacks the encrypted string table from its length-prefixed chunks
    String[] strings = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '>';
    int position = -1;
    int key = 55;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        switch (index % 7) {
          case 0:
            mix = 103;
            break;
          case 1:
            mix = 25;
            break;
          case 2:
            mix = 53;
            break;
          case 3:
            mix = 40;
            break;
          case 4:
            mix = 93;
            break;
          case 5:
            mix = 17;
            break;
          default:
            mix = 74;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mix));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0007';
      position = -1;
      key = 103;
      lastBlock = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[13];
  }

  private static String decryptString(int id, int mask, int seed) {
    int slot = (id ^ seed ^ 0x2B06) & 0xFFFF;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      char r = (char)(((int)chars[0]) & 0xFF);
      switch((int)r)
      {
          case   0 : r=105;break;
          case   1 : r=139;break;
          case   2 : r=184;break;
          case   3 : r=246;break;
          case   4 : r=192;break;
          case   5 : r=110;break;
          case   6 : r=87;break;
          case   7 : r=97;break;
          case   8 : r=165;break;
          case   9 : r=101;break;
          case   10 : r=35;break;
          case   11 : r=9;break;
          case   12 : r=118;break;
          case   13 : r=163;break;
          case   14 : r=190;break;
          case   15 : r=180;break;
          case   16 : r=85;break;
          case   17 : r=23;break;
          case   18 : r=56;break;
          case   19 : r=1;break;
          case   20 : r=62;break;
          case   21 : r=158;break;
          case   22 : r=179;break;
          case   23 : r=39;break;
          case   24 : r=79;break;
          case   25 : r=135;break;
          case   26 : r=176;break;
          case   27 : r=216;break;
          case   28 : r=131;break;
          case   29 : r=78;break;
          case   30 : r=86;break;
          case   31 : r=148;break;
          case   32 : r=157;break;
          case   33 : r=70;break;
          case   34 : r=164;break;
          case   35 : r=107;break;
          case   36 : r=90;break;
          case   37 : r=37;break;
          case   38 : r=12;break;
          case   39 : r=18;break;
          case   40 : r=168;break;
          case   41 : r=152;break;
          case   42 : r=64;break;
          case   43 : r=130;break;
          case   44 : r=182;break;
          case   45 : r=133;break;
          case   46 : r=71;break;
          case   47 : r=183;break;
          case   48 : r=50;break;
          case   49 : r=174;break;
          case   50 : r=150;break;
          case   51 : r=30;break;
          case   52 : r=240;break;
          case   53 : r=5;break;
          case   54 : r=77;break;
          case   55 : r=104;break;
          case   56 : r=208;break;
          case   57 : r=161;break;
          case   58 : r=197;break;
          case   59 : r=25;break;
          case   60 : r=52;break;
          case   61 : r=83;break;
          case   62 : r=220;break;
          case   63 : r=11;break;
          case   64 : r=31;break;
          case   65 : r=244;break;
          case   66 : r=229;break;
          case   67 : r=80;break;
          case   68 : r=8;break;
          case   69 : r=218;break;
          case   70 : r=212;break;
          case   71 : r=221;break;
          case   72 : r=32;break;
          case   73 : r=72;break;
          case   74 : r=112;break;
          case   75 : r=228;break;
          case   76 : r=140;break;
          case   77 : r=53;break;
          case   78 : r=89;break;
          case   79 : r=194;break;
          case   80 : r=242;break;
          case   81 : r=51;break;
          case   82 : r=16;break;
          case   83 : r=60;break;
          case   84 : r=178;break;
          case   85 : r=232;break;
          case   86 : r=188;break;
          case   87 : r=222;break;
          case   88 : r=193;break;
          case   89 : r=241;break;
          case   90 : r=175;break;
          case   91 : r=210;break;
          case   92 : r=170;break;
          case   93 : r=166;break;
          case   94 : r=128;break;
          case   95 : r=207;break;
          case   96 : r=252;break;
          case   97 : r=233;break;
          case   98 : r=116;break;
          case   99 : r=82;break;
          case   100 : r=196;break;
          case   101 : r=41;break;
          case   102 : r=217;break;
          case   103 : r=67;break;
          case   104 : r=203;break;
          case   105 : r=115;break;
          case   106 : r=177;break;
          case   107 : r=234;break;
          case   108 : r=36;break;
          case   109 : r=245;break;
          case   110 : r=121;break;
          case   111 : r=120;break;
          case   112 : r=122;break;
          case   113 : r=13;break;
          case   114 : r=187;break;
          case   115 : r=189;break;
          case   116 : r=247;break;
          case   117 : r=42;break;
          case   118 : r=19;break;
          case   119 : r=99;break;
          case   120 : r=199;break;
          case   121 : r=92;break;
          case   122 : r=230;break;
          case   123 : r=173;break;
          case   124 : r=154;break;
          case   125 : r=132;break;
          case   126 : r=40;break;
          case   127 : r=145;break;
          case   128 : r=251;break;
          case   129 : r=171;break;
          case   130 : r=15;break;
          case   131 : r=117;break;
          case   132 : r=63;break;
          case   133 : r=149;break;
          case   134 : r=74;break;
          case   135 : r=123;break;
          case   136 : r=61;break;
          case   137 : r=137;break;
          case   138 : r=181;break;
          case   139 : r=206;break;
          case   140 : r=66;break;
          case   141 : r=155;break;
          case   142 : r=202;break;
          case   143 : r=109;break;
          case   144 : r=4;break;
          case   145 : r=214;break;
          case   146 : r=124;break;
          case   147 : r=126;break;
          case   148 : r=57;break;
          case   149 : r=191;break;
          case   150 : r=169;break;
          case   151 : r=84;break;
          case   152 : r=239;break;
          case   153 : r=75;break;
          case   154 : r=227;break;
          case   155 : r=125;break;
          case   156 : r=249;break;
          case   157 : r=255;break;
          case   158 : r=81;break;
          case   159 : r=14;break;
          case   160 : r=160;break;
          case   161 : r=29;break;
          case   162 : r=200;break;
          case   163 : r=76;break;
          case   164 : r=144;break;
          case   165 : r=54;break;
          case   166 : r=69;break;
          case   167 : r=48;break;
          case   168 : r=108;break;
          case   169 : r=47;break;
          case   170 : r=143;break;
          case   171 : r=55;break;
          case   172 : r=248;break;
          case   173 : r=254;break;
          case   174 : r=235;break;
          case   175 : r=27;break;
          case   176 : r=98;break;
          case   177 : r=186;break;
          case   178 : r=134;break;
          case   179 : r=22;break;
          case   180 : r=224;break;
          case   181 : r=213;break;
          case   182 : r=96;break;
          case   183 : r=129;break;
          case   184 : r=237;break;
          case   185 : r=38;break;
          case   186 : r=136;break;
          case   187 : r=198;break;
          case   188 : r=236;break;
          case   189 : r=204;break;
          case   190 : r=20;break;
          case   191 : r=243;break;
          case   192 : r=106;break;
          case   193 : r=141;break;
          case   194 : r=94;break;
          case   195 : r=111;break;
          case   196 : r=6;break;
          case   197 : r=119;break;
          case   198 : r=172;break;
          case   199 : r=127;break;
          case   200 : r=225;break;
          case   201 : r=10;break;
          case   202 : r=153;break;
          case   203 : r=34;break;
          case   204 : r=151;break;
          case   205 : r=226;break;
          case   206 : r=26;break;
          case   207 : r=46;break;
          case   208 : r=59;break;
          case   209 : r=102;break;
          case   210 : r=58;break;
          case   211 : r=253;break;
          case   212 : r=167;break;
          case   213 : r=24;break;
          case   214 : r=185;break;
          case   215 : r=44;break;
          case   216 : r=113;break;
          case   217 : r=205;break;
          case   218 : r=250;break;
          case   219 : r=215;break;
          case   220 : r=17;break;
          case   221 : r=114;break;
          case   222 : r=73;break;
          case   223 : r=103;break;
          case   224 : r=159;break;
          case   225 : r=162;break;
          case   226 : r=49;break;
          case   227 : r=146;break;
          case   228 : r=138;break;
          case   229 : r=21;break;
          case   230 : r=33;break;
          case   231 : r=3;break;
          case   232 : r=68;break;
          case   233 : r=223;break;
          case   234 : r=100;break;
          case   235 : r=0;break;
          case   236 : r=209;break;
          case   237 : r=43;break;
          case   238 : r=91;break;
          case   239 : r=65;break;
          case   240 : r=142;break;
          case   241 : r=88;break;
          case   242 : r=156;break;
          case   243 : r=93;break;
          case   244 : r=231;break;
          case   245 : r=195;break;
          case   246 : r=211;break;
          case   247 : r=147;break;
          case   248 : r=28;break;
          case   249 : r=238;break;
          case   250 : r=2;break;
          case   251 : r=219;break;
          case   252 : r=201;break;
          case   253 : r=7;break;
          case   254 : r=95;break;
          default : r=45;break;
      }
      int keyBits = mask ^ seed;
      int even = (keyBits & 0xFF) - r;
      if (even < 0) {
        even += 256;
      }
      int odd = ((keyBits & 0xFFFF) >>> 8) - r;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] ^= even;
          even = (((even >>> 3) | (even << 5)) ^ chars[i]) & 0xFF;
        } else {
          chars[i] ^= odd;
          odd = (((odd >>> 3) | (odd << 5)) ^ chars[i]) & 0xFF;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
