package com.intellij.ide.session;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.session.Callback;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.reporting.ErrorHandler;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.dialogs.ApplicationCallback;
import com.intellij.ide.dialogs.FeedbackErrorHandler;
import com.intellij.ide.session2.Endpoint;
import com.intellij.ide.session2.LicensedProject;
import com.intellij.ide.session2.RemoteSession;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

public class RemoteLicenseClient extends LicenseFlags {
   private final ActionHandler configuration;
   private final LicenseInfo handler;
   private final ErrorHandler session;
   private final BiConsumer<? super Project, Boolean> onProjectChanged;
   private final BiConsumer<? super Project, ? super LicensingFacade> onLicenseUpdated;
   private final Future<? extends Project> projectFuture;
   private final ComponentKey context;
   private final String host;
   private final File cacheDir;
   private final Collection<LicensedProject> entries;
   private final String token;
   private volatile boolean started;
   private static final String[] stringTable;
   private static final String[] decodedCache;

   // Unpacks the encoded string table; each chunk is prefixed by its length.
   static {
      String[] table = new String[13];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0015';
      int offset = -1;
      outer:
      while (true) {
         int key = 25;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int mode = -1;
         while (true) {
            int currentMode = mode;
            char[] chars = chunk.toCharArray();
            int limit = chars.length;
            int position = 0;
            char[] buffer = chars;
            int currentKey = key;
            int decoding;
            if (limit <= 1) {
               decoding = 0;
            } else {
               decoding = 1;
            }

            while (true) {
               if (decoding != 0) {
                  if (limit <= position) {
                     String value = new String(buffer).intern();
                     switch (currentMode) {
                        case 0:
                           table[count++] = value;
                           if ((offset += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(offset);
                              break;
                           }

                           stringTable = table;
                           decodedCache = new String[13];
                           break outer;
                        default:
                           table[count++] = value;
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

                     key = 78;
                     offset++;
                     chunk = packed.substring(offset, offset + chunkLength);
                     mode = 0;
                     break;
                  }

                  decoding = 0;
                  continue;
               }

               int stepKey = currentKey;
               char[] target = buffer;
               int targetIndex = position;
               while (true) {
                  char current = target[targetIndex];
                  int mask;
                  switch (position % 7) {
                     case 0:
                        mask = 31;
                        break;
                     case 1:
                        mask = 98;
                        break;
                     case 2:
                        mask = 121;
                        break;
                     case 3:
                        mask = 30;
                        break;
                     case 4:
                        mask = 8;
                        break;
                     case 5:
                        mask = 8;
                        break;
                     default:
                        mask = 127;
                        break;
                  }

                  target[targetIndex] = (char)(current ^ (stepKey ^ mask));
                  position++;
                  if (currentKey != 0) {
                     decoding = 1;
                     break;
                  }

                  stepKey = currentKey;
                  target = buffer;
                  targetIndex = currentKey;
               }
            }
         }
      }
   }

   public RemoteLicenseClient(ComponentKey context, int attempts, String host, Collection<LicensedProject> entries, String token, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> onProjectChanged, BiConsumer<? super Project, ? super LicensingFacade> onLicenseUpdated, @NotNull long seed, @NotNull File cacheDir) {
      super(new LazySupplier(() -> null), seed ^ 0x66b3d0d1df0eL);
      long superSeed = seed ^ 0x66b3d0d1df0eL;
      long seedA = seed ^ 0x7a85a4ddfefeL;
      long seedB = seed ^ 0x557d25a6b6a5L;
      int charPart = (int)(seedB >>> 48);
      int shortPart = (int)(seedB << 16 >>> 48);
      int intPart = (int)(seedB << 32 >>> 32);
      long seedC = seed ^ 0x7dcd60516f33L;
      long seedD = seed ^ 0x174e98f276a5L;
      long seedE = seed ^ 0x16571328d73eL;
      if (cacheDir == null) {
         fail(0);
      }

      try {
         ReflectionHelper.field(3912392055002716469L, seed).setBoolean(this, true);
         this.context = context;
         this.token = token;
         Object[] copyArgs = ReflectionHelper.args(entries);
         Method copy = ReflectionHelper.method(3830473705844580815L, seed);
         Collection copied;
         try {
            copied = (Collection)copy.invoke(null, copyArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         this.entries = copied;
         this.projectFuture = projectFuture;
         this.host = host;
         this.cacheDir = cacheDir;
         this.handler = new ConnectionHandler(context, seedA, host, attempts);
         this.configuration = new ActionHandler(context, (char)charPart, (short)shortPart, intPart);
         Object[] nameArgs = ReflectionHelper.args(seedC);
         Method nameMethod = ReflectionHelper.method(3868621300361826463L, seed);
         String name;
         try {
            name = (String)nameMethod.invoke(context, nameArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         this.session = new FeedbackErrorHandler(seedE, new Endpoint(name, seedD));
         this.onProjectChanged = onProjectChanged;
         this.onLicenseUpdated = onLicenseUpdated;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   protected boolean isStarted(long seed) {
      try {
         return ReflectionHelper.field(3512201589764415427L, seed).getBoolean(this);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public ErrorHandler getSession(long seed) {
      try {
         return (ErrorHandler)ReflectionHelper.field(7615473899990740517L, seed).get(this);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public ActionHandler getSettings(long seed) {
      try {
         ActionHandler configuration = (ActionHandler)ReflectionHelper.field(-4977952488796969856L, seed).get(this);
         if (seed > 0L && configuration == null) {
            Object[] failArgs = ReflectionHelper.args(1);
            Method failMethod = ReflectionHelper.method(-4979633567163900326L, seed);
            try {
               failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return configuration;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public String getName(long seed) {
      try {
         Object[] nameArgs = ReflectionHelper.args(seed ^ 0x735acaf4c7e5L, decodeString(318106890 - (char)-11828, -318106890 - -(char)-32278, (int)seed), new Object[]{});
         Method nameMethod = ReflectionHelper.method(2008095972579092725L, seed);
         try {
            return (String)nameMethod.invoke(null, nameArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public LicenseInfo getLicenseInfo(long seed) {
      try {
         LicenseInfo handler = (LicenseInfo)ReflectionHelper.field(4981390741241636651L, seed).get(this);
         if (seed > 0L && handler == null) {
            Object[] failArgs = ReflectionHelper.args(2);
            Method failMethod = ReflectionHelper.method(4985095480415576464L, seed);
            try {
               failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return handler;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   protected final boolean isOffline(long seed) {
      return false;
   }

   @Override
   public void handleMessage(@NotNull char keyHigh, short keyMiddle, int keyLow, @NotNull Callback callback) {
      try {
         long seed = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
         long iterableSeed = seed ^ 0x71c4ebbfd65L;
         long collectSeed = seed ^ 0x7f54b69e84aeL;
         long emptySeed = seed ^ 0x7a3888abf65eL;
         long delaySeed = seed ^ 0x3402e07015e6L;
         long scheduleSeed = seed ^ 0x1982288c7327L;
         long entrySeed = seed ^ 0x30fdff5c8f31L;
         int entryHigh = (int)(entrySeed >>> 48);
         int entryMiddle = (int)(entrySeed << 16 >>> 48);
         int entryLow = (int)(entrySeed << 32 >>> 32);
         long notifySeed = seed ^ 0x6c2a79bf22f7L;
         AssetFlag[] flags = LicenseFlags.getFlags();
         if (flags != null && callback == null) {
            Object[] failArgs = ReflectionHelper.args(3);
            Method failMethod = ReflectionHelper.method(7401243840435536392L, seed);
            try {
               failMethod.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // The steps after the callback run even when it fails; its failure is rethrown after them.
         Throwable failure = null;
         try {
            Object[] runArgs = ReflectionHelper.noArgs();
            Method run = ReflectionHelper.method(7341574411497650633L, seed);
            try {
               run.invoke(callback, runArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (Throwable thrown) {
            failure = thrown;
         }

         Object[] iterableArgs = ReflectionHelper.args((Iterable<Object>)() -> {
            try {
               long lambdaSeed = 43150238610386L;
               Object source = ReflectionHelper.field(-1056850095115935781L, lambdaSeed).get(this);
               Object[] itemsArgs = ReflectionHelper.noArgs();
               Method itemsMethod = ReflectionHelper.method(-972469080872509318L, lambdaSeed);
               Object items;
               try {
                  items = itemsMethod.invoke(source, itemsArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object[] mapArgs = ReflectionHelper.args(items, (Function<LicensedProject, ItemEntry>)entry -> {
                  try {
                     long mapSeed = 17023256627480L;
                     long sessionSeed = mapSeed ^ 0x32e28bd68434L;
                     long packedSeed = mapSeed ^ 0x3b5c6de7483eL;
                     return new ItemEntry(this, (char)(int)(packedSeed >>> 48), (short)(int)(packedSeed << 16 >>> 48), entry,
                        new RemoteSession(entry,
                           (String)ReflectionHelper.field(833596140988006791L, mapSeed).get(this),
                           sessionSeed,
                           (File)ReflectionHelper.field(833675517051205900L, mapSeed).get(this)),
                        (int)(packedSeed << 32 >>> 32));
                  } catch (Throwable thrown) {
                     throw rethrow(thrown);
                  }
               });
               Method map = ReflectionHelper.method(-1004539364407308147L, lambdaSeed);
               try {
                  return (Iterator)map.invoke(null, mapArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }, iterableSeed);
         Method setEntries = ReflectionHelper.method(7334672645348677311L, seed);
         try {
            setEntries.invoke(this, iterableArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] collectArgs = ReflectionHelper.args(true, collectSeed, null);
         Method collect = ReflectionHelper.method(7341797401273871862L, seed);
         Collection collection;
         try {
            collection = (Collection)collect.invoke(this, collectArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         ReflectionHelper.field(7341680967426438447L, seed).setBoolean(this, true);
         Object result = collection;
         if (!(failure == null ? keyHigh < '\0' : keyMiddle < 0)) {
            if (flags != null) {
               Object[] emptyArgs = ReflectionHelper.noArgs();
               Method isEmpty = ReflectionHelper.method(7347394890297390790L, seed);
               boolean empty;
               try {
                  empty = (Boolean)isEmpty.invoke(result, emptyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               if (empty) {
                  Object[] clearArgs = ReflectionHelper.args(ReflectionHelper.field(7349829048419256287L, seed).get(null), emptySeed);
                  Method clear = ReflectionHelper.method(7334589077584695610L, seed);
                  try {
                     clear.invoke(this, clearArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }

                  if (flags != null) {
                     if (failure != null) {
                        throw failure;
                     }

                     return;
                  }
               }

               Object scheduler = ReflectionHelper.field(7341765304335178333L, seed).get(this);
               Object[] delayArgs = ReflectionHelper.args(delaySeed);
               Method delayMethod = ReflectionHelper.method(7341931494879649933L, seed);
               long delay;
               try {
                  delay = (Long)delayMethod.invoke(null, delayArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               // The delay is kept between 5 seconds and 15 minutes.
               Object[] scheduleArgs = ReflectionHelper.args(Math.min(Math.max(5000L, delay), 900000L), this, scheduleSeed);
               Method schedule = ReflectionHelper.method(7317785853609107447L, seed);
               try {
                  schedule.invoke(scheduler, scheduleArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object[] iteratorArgs = ReflectionHelper.noArgs();
               Method iteratorMethod = ReflectionHelper.method(7305818122133223320L, seed);
               Object iterator;
               try {
                  iterator = iteratorMethod.invoke(collection, iteratorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object[] nextArgs = ReflectionHelper.noArgs();
               Method next = ReflectionHelper.method(7305654907914158526L, seed);
               try {
                  result = next.invoke(iterator, nextArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            ItemEntry entry = (ItemEntry)result;
            Object[] keyArgs = ReflectionHelper.args((char)entryHigh, (short)entryMiddle, entryLow);
            Method keyMethod = ReflectionHelper.method(7349754595054521314L, seed);
            try {
               result = keyMethod.invoke(entry, keyArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         ComponentKey projectId = (ComponentKey)result;
         Object[] notifyArgs = ReflectionHelper.args(notifySeed,
            ReflectionHelper.field(7401456589302956177L, seed).get(this),
            (ApplicationCallback)application -> {
               try {
                  long lambdaSeed = 17480020575571L;
                  Object[] updateArgs = ReflectionHelper.args(lambdaSeed ^ 0x1942d4963283L, application, projectId, null);
                  Method update = ReflectionHelper.method(-4084185863349639730L, lambdaSeed);
                  try {
                     update.invoke(this, updateArgs);
                     return;
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
         Method notifyMethod = ReflectionHelper.method(7360036775244669676L, seed);
         try {
            notifyMethod.invoke(null, notifyArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         if (failure != null) {
            throw failure;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   protected final void notifyInactive(long seed) {
      try {
         Object[] notifyArgs = ReflectionHelper.args(seed ^ 0x430f7bd7c2faL, false);
         Method notifyMethod = ReflectionHelper.method(3016315116760723409L, seed);
         try {
            notifyMethod.invoke(this, notifyArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   protected final void notifyActive(long seed) {
      try {
         Object[] notifyArgs = ReflectionHelper.args(seed ^ 0x48628a48fb18L, true);
         Method notifyMethod = ReflectionHelper.method(1170392692441929267L, seed);
         try {
            notifyMethod.invoke(this, notifyArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private void notifyProject(long seed, boolean active) {
      AssetFlag[] flags = LicenseFlags.getFlags();
      try {
         Object future = ReflectionHelper.field(-1501882862299575026L, seed).get(this);
         Object[] getArgs = ReflectionHelper.args(10L, TimeUnit.MILLISECONDS);
         Method get = ReflectionHelper.method(-1717949125604513548L, seed);
         Object resolved;
         try {
            resolved = get.invoke(future, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Project project = (Project)resolved;
         if (flags != null && project == null) {
            return;
         }

         if (!project.isDisposed()) {
            Application application = ApplicationManager.getApplication();
            Object[] invokeArgs = flags;
            if (seed > 0L) {
               if (flags != null && application == null) {
                  return;
               }

               invokeArgs = ReflectionHelper.args((Runnable)() -> {
                  try {
                     long lambdaSeed = 31012023666231L;
                     if (!project.isDisposed()) {
                        Object consumer = ReflectionHelper.field(-8881293186535815671L, lambdaSeed).get(this);
                        Object[] acceptArgs = ReflectionHelper.args(project, Boolean.valueOf(active));
                        Method accept = ReflectionHelper.method(-8668003671587221004L, lambdaSeed);
                        try {
                           accept.invoke(consumer, acceptArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                     }
                  } catch (Throwable thrown) {
                     throw rethrow(thrown);
                  }
               }, ModalityState.nonModal());
            }

            Method invokeLater = ReflectionHelper.method(-1695330815135796219L, seed);
            try {
               invokeLater.invoke(application, invokeArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
      } catch (Throwable ignored) {
         // failures while notifying are ignored
      }
   }

   @Override
   @NotNull
   public Deferred fetchLicenseAsync(long seed) {
      try {
         long superSeed = seed ^ 0L;
         long mapSeed = seed ^ 0x20f0b5eac705L;
         AssetFlag[] flags = LicenseFlags.getFlags();
         Deferred deferred = super.fetchLicenseAsync(superSeed);
         Object state = ReflectionHelper.field(8340417960908854681L, seed).get(this);
         Object[] checkArgs = ReflectionHelper.noArgs();
         Method check = ReflectionHelper.method(8111366841337952052L, seed);
         boolean ready;
         try {
            ready = (Boolean)check.invoke(state, checkArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         boolean keep;
         if (flags == null) {
            keep = ready;
         } else if (!ready) {
            keep = true;
         } else {
            Object currentState = ReflectionHelper.field(8340417960908854681L, seed).get(this);
            Object[] secondArgs = ReflectionHelper.noArgs();
            Method secondCheck = ReflectionHelper.method(8299792712412132846L, seed);
            try {
               keep = (Boolean)secondCheck.invoke(currentState, secondArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         if (!keep) {
            Object[] mapArgs = ReflectionHelper.args(GlobalScope.INSTANCE, deferred, mapSeed, (Function<Object, Object>)license -> {
               try {
                  long lambdaSeed = 2225166322378L;
                  AssetFlag[] lambdaFlags = LicenseFlags.getFlags();
                  if (lambdaFlags == null) {
                     return license;
                  }

                  if (license instanceof LicensingFacade) {
                     try {
                        Object future = ReflectionHelper.field(-8625230086944297365L, lambdaSeed).get(this);
                        Object[] getArgs = ReflectionHelper.noArgs();
                        Method get = ReflectionHelper.method(-8584025551720939692L, lambdaSeed);
                        Object resolved;
                        try {
                           resolved = get.invoke(future, getArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }

                        Project project = (Project)resolved;
                        Application application = ApplicationManager.getApplication();
                        Object[] invokeArgs = ReflectionHelper.args((Runnable)() -> {
                           try {
                              long innerSeed = 133664604624782L;
                              Object consumer = ReflectionHelper.field(1514989022727523150L, innerSeed).get(this);
                              Object[] acceptArgs = ReflectionHelper.args(project, (LicensingFacade)license);
                              Method accept = ReflectionHelper.method(1588773618792497229L, innerSeed);
                              try {
                                 accept.invoke(consumer, acceptArgs);
                                 return;
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                           } catch (Throwable thrown) {
                              throw rethrow(thrown);
                           }
                        }, ModalityState.any());
                        Method invokeLater = ReflectionHelper.method(-8422362378552617120L, lambdaSeed);
                        try {
                           invokeLater.invoke(application, invokeArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                     } catch (Throwable ignored) {
                        // failures while notifying are ignored
                     }
                  }

                  return license;
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            });
            Method map = ReflectionHelper.method(8299911653897528149L, seed);
            Deferred mapped;
            try {
               mapped = (Deferred)map.invoke(null, mapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            if (seed >= 0L && mapped == null) {
               Object[] failArgs = ReflectionHelper.args(5);
               Method failMethod = ReflectionHelper.method(8340345936527447808L, seed);
               try {
                  failMethod.invoke(null, failArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            return mapped;
         }

         if (deferred != null) {
            return deferred;
         }

         Object[] failArgs = ReflectionHelper.args(4);
         Method failMethod = ReflectionHelper.method(8340345936527447808L, seed);
         try {
            failMethod.invoke(null, failArgs);
            return deferred;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   protected void dispose(long seed) {
      try {
         long betaSeed = seed ^ 0x78122b3b1698L;
         long finalSeed = seed ^ 0L;
         try {
            ReflectionHelper.field(-5428278723209339948L, seed).setBoolean(this, false);
            Object[] cancelArgs = ReflectionHelper.args(betaSeed, ReflectionHelper.field(-5189021230534075150L, seed).get(this));
            Method cancel = ReflectionHelper.method(-5198460458566172181L, seed);
            try {
               cancel.invoke(null, cancelArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } finally {
            super.dispose(finalSeed);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static void fail(int index) {
      long key = 54887119076383L;
      AssetFlag[] flags = LicenseFlags.getFlags();
      String format;
      switch (index) {
         case 1:
         case 2:
         case 4:
         case 5:
            format = decodeString(1731958980 + (char)-23327, 1731958980 + (char)-19337, (int)key);
            break;
         default:
            format = decodeString(1731958980 + (char)-23328, 1731958980 + 31294, (int)key);
            break;
      }

      int size;
      if (flags == null) {
         size = index;
      } else {
         switch (index) {
            case 1:
            case 2:
            case 4:
            case 5:
               size = 2;
               break;
            default:
               size = 3;
               break;
         }
      }

      Object[] arguments = new Object[size];
      if (flags != null) {
         switch (index) {
            case 1:
            case 2:
            case 4:
            case 5:
               arguments[0] = decodeString(1731958980 + (char)-23329, 1731958980 + (char)-20811, (int)key);
               break;
            case 3:
               arguments[0] = decodeString(1731958980 + (char)-23332, 1731958980 + (char)-22177, (int)key);
               break;
            default:
               arguments[0] = decodeString(1731958980 + (char)-23330, 1731958980 + (char)-19046, (int)key);
               break;
         }
      }

      // Without flags each branch falls through to the following ones.
      switch (index) {
         default:
            arguments[1] = decodeString(1731958980 + (char)-23331, -1731958980 - 30858, (int)key);
            if (flags != null) {
               break;
            }
         case 1:
            arguments[1] = decodeString(1731958980 + (char)-23318, 1731958980 + (char)-7303, (int)key);
            if (flags != null) {
               break;
            }
         case 2:
            arguments[1] = decodeString(1731958980 + (char)-23317, 1731958980 + 31556, (int)key);
            if (flags != null) {
               break;
            }
         case 4:
         case 5:
            arguments[1] = decodeString(1731958980 + (char)-23320, 1731958980 + 30809, (int)key);
      }

      switch (index) {
         default:
            arguments[2] = decodeString(1731958980 + (char)-23319, -1731958980 + -(char)-7896, (int)key);
            if (flags != null) {
               break;
            }
         case 1:
         case 2:
         case 4:
         case 5:
            if (flags != null) {
               break;
            }
         case 3:
            arguments[2] = decodeString(1731958980 + (char)-23322, 1731958980 + (char)-6787, (int)key);
      }

      String message = String.format(format, arguments);
      RuntimeException exception;
      switch (index) {
         case 1:
         case 2:
         case 4:
         case 5:
            exception = new IllegalStateException(message);
            break;
         default:
            exception = new IllegalArgumentException(message);
            break;
      }

      throw exception;
   }

   private static String decodeString(int slot, int key, int seed) {
      int index = (slot ^ seed ^ 0x1b9) & 0xffff;
      if (decodedCache[index] == null) {
         char[] chars = stringTable[index].toCharArray();
         int mask;
         switch (chars[0] & 0xff) {
            case 0:
               mask = 55;
               break;
            case 1:
               mask = 87;
               break;
            case 2:
               mask = 235;
               break;
            case 3:
               mask = 24;
               break;
            case 4:
               mask = 99;
               break;
            case 5:
               mask = 44;
               break;
            case 6:
               mask = 131;
               break;
            case 7:
               mask = 59;
               break;
            case 8:
               mask = 153;
               break;
            case 9:
               mask = 126;
               break;
            case 10:
               mask = 64;
               break;
            case 11:
               mask = 107;
               break;
            case 12:
               mask = 216;
               break;
            case 13:
               mask = 243;
               break;
            case 14:
               mask = 197;
               break;
            case 15:
               mask = 246;
               break;
            case 16:
               mask = 220;
               break;
            case 17:
               mask = 253;
               break;
            case 18:
               mask = 130;
               break;
            case 19:
               mask = 173;
               break;
            case 20:
               mask = 11;
               break;
            case 21:
               mask = 89;
               break;
            case 22:
               mask = 166;
               break;
            case 23:
               mask = 21;
               break;
            case 24:
               mask = 250;
               break;
            case 25:
               mask = 114;
               break;
            case 26:
               mask = 17;
               break;
            case 27:
               mask = 195;
               break;
            case 28:
               mask = 191;
               break;
            case 29:
               mask = 112;
               break;
            case 30:
               mask = 193;
               break;
            case 31:
               mask = 183;
               break;
            case 32:
               mask = 22;
               break;
            case 33:
               mask = 194;
               break;
            case 34:
               mask = 237;
               break;
            case 35:
               mask = 23;
               break;
            case 36:
               mask = 92;
               break;
            case 37:
               mask = 37;
               break;
            case 38:
               mask = 148;
               break;
            case 39:
               mask = 167;
               break;
            case 40:
               mask = 36;
               break;
            case 41:
               mask = 177;
               break;
            case 42:
               mask = 71;
               break;
            case 43:
               mask = 158;
               break;
            case 44:
               mask = 47;
               break;
            case 45:
               mask = 118;
               break;
            case 46:
               mask = 18;
               break;
            case 47:
               mask = 202;
               break;
            case 48:
               mask = 9;
               break;
            case 49:
               mask = 115;
               break;
            case 50:
               mask = 96;
               break;
            case 51:
               mask = 29;
               break;
            case 52:
               mask = 62;
               break;
            case 53:
               mask = 69;
               break;
            case 54:
               mask = 149;
               break;
            case 55:
               mask = 140;
               break;
            case 56:
               mask = 94;
               break;
            case 57:
               mask = 2;
               break;
            case 58:
               mask = 190;
               break;
            case 59:
               mask = 93;
               break;
            case 60:
               mask = 213;
               break;
            case 61:
               mask = 164;
               break;
            case 62:
               mask = 217;
               break;
            case 63:
               mask = 7;
               break;
            case 64:
               mask = 122;
               break;
            case 65:
               mask = 109;
               break;
            case 66:
               mask = 169;
               break;
            case 67:
               mask = 228;
               break;
            case 68:
               mask = 210;
               break;
            case 69:
               mask = 106;
               break;
            case 70:
               mask = 224;
               break;
            case 71:
               mask = 82;
               break;
            case 72:
               mask = 105;
               break;
            case 73:
               mask = 142;
               break;
            case 74:
               mask = 208;
               break;
            case 75:
               mask = 231;
               break;
            case 76:
               mask = 125;
               break;
            case 77:
               mask = 1;
               break;
            case 78:
               mask = 63;
               break;
            case 79:
               mask = 165;
               break;
            case 80:
               mask = 53;
               break;
            case 81:
               mask = 145;
               break;
            case 82:
               mask = 68;
               break;
            case 83:
               mask = 236;
               break;
            case 84:
               mask = 241;
               break;
            case 85:
               mask = 229;
               break;
            case 86:
               mask = 136;
               break;
            case 87:
               mask = 46;
               break;
            case 88:
               mask = 178;
               break;
            case 89:
               mask = 172;
               break;
            case 90:
               mask = 57;
               break;
            case 91:
               mask = 30;
               break;
            case 92:
               mask = 234;
               break;
            case 93:
               mask = 230;
               break;
            case 94:
               mask = 233;
               break;
            case 95:
               mask = 163;
               break;
            case 96:
               mask = 51;
               break;
            case 97:
               mask = 244;
               break;
            case 98:
               mask = 199;
               break;
            case 99:
               mask = 206;
               break;
            case 100:
               mask = 247;
               break;
            case 101:
               mask = 192;
               break;
            case 102:
               mask = 188;
               break;
            case 103:
               mask = 100;
               break;
            case 104:
               mask = 151;
               break;
            case 105:
               mask = 175;
               break;
            case 106:
               mask = 103;
               break;
            case 107:
               mask = 205;
               break;
            case 108:
               mask = 120;
               break;
            case 109:
               mask = 86;
               break;
            case 110:
               mask = 34;
               break;
            case 111:
               mask = 181;
               break;
            case 112:
               mask = 42;
               break;
            case 113:
               mask = 204;
               break;
            case 114:
               mask = 73;
               break;
            case 115:
               mask = 119;
               break;
            case 116:
               mask = 146;
               break;
            case 117:
               mask = 129;
               break;
            case 118:
               mask = 25;
               break;
            case 119:
               mask = 97;
               break;
            case 120:
               mask = 75;
               break;
            case 121:
               mask = 161;
               break;
            case 122:
               mask = 242;
               break;
            case 123:
               mask = 185;
               break;
            case 124:
               mask = 84;
               break;
            case 125:
               mask = 111;
               break;
            case 126:
               mask = 179;
               break;
            case 127:
               mask = 196;
               break;
            case 128:
               mask = 162;
               break;
            case 129:
               mask = 222;
               break;
            case 130:
               mask = 255;
               break;
            case 131:
               mask = 65;
               break;
            case 132:
               mask = 248;
               break;
            case 133:
               mask = 33;
               break;
            case 134:
               mask = 150;
               break;
            case 135:
               mask = 13;
               break;
            case 136:
               mask = 101;
               break;
            case 137:
               mask = 176;
               break;
            case 138:
               mask = 207;
               break;
            case 139:
               mask = 221;
               break;
            case 140:
               mask = 226;
               break;
            case 141:
               mask = 212;
               break;
            case 142:
               mask = 214;
               break;
            case 143:
               mask = 12;
               break;
            case 144:
               mask = 20;
               break;
            case 145:
               mask = 152;
               break;
            case 146:
               mask = 254;
               break;
            case 147:
               mask = 76;
               break;
            case 148:
               mask = 81;
               break;
            case 149:
               mask = 85;
               break;
            case 150:
               mask = 5;
               break;
            case 151:
               mask = 123;
               break;
            case 152:
               mask = 19;
               break;
            case 153:
               mask = 182;
               break;
            case 154:
               mask = 225;
               break;
            case 155:
               mask = 35;
               break;
            case 156:
               mask = 43;
               break;
            case 157:
               mask = 6;
               break;
            case 158:
               mask = 249;
               break;
            case 159:
               mask = 54;
               break;
            case 160:
               mask = 45;
               break;
            case 161:
               mask = 144;
               break;
            case 162:
               mask = 108;
               break;
            case 163:
               mask = 4;
               break;
            case 164:
               mask = 138;
               break;
            case 165:
               mask = 58;
               break;
            case 166:
               mask = 232;
               break;
            case 167:
               mask = 67;
               break;
            case 168:
               mask = 8;
               break;
            case 169:
               mask = 200;
               break;
            case 170:
               mask = 39;
               break;
            case 171:
               mask = 171;
               break;
            case 172:
               mask = 227;
               break;
            case 173:
               mask = 27;
               break;
            case 174:
               mask = 209;
               break;
            case 175:
               mask = 251;
               break;
            case 176:
               mask = 49;
               break;
            case 177:
               mask = 48;
               break;
            case 178:
               mask = 156;
               break;
            case 179:
               mask = 28;
               break;
            case 180:
               mask = 52;
               break;
            case 181:
               mask = 203;
               break;
            case 182:
               mask = 74;
               break;
            case 183:
               mask = 16;
               break;
            case 184:
               mask = 66;
               break;
            case 185:
               mask = 215;
               break;
            case 186:
               mask = 121;
               break;
            case 187:
               mask = 186;
               break;
            case 188:
               mask = 41;
               break;
            case 189:
               mask = 135;
               break;
            case 190:
               mask = 143;
               break;
            case 191:
               mask = 14;
               break;
            case 192:
               mask = 117;
               break;
            case 193:
               mask = 78;
               break;
            case 194:
               mask = 40;
               break;
            case 195:
               mask = 128;
               break;
            case 196:
               mask = 60;
               break;
            case 197:
               mask = 95;
               break;
            case 198:
               mask = 189;
               break;
            case 199:
               mask = 170;
               break;
            case 200:
               mask = 10;
               break;
            case 201:
               mask = 61;
               break;
            case 202:
               mask = 98;
               break;
            case 203:
               mask = 139;
               break;
            case 204:
               mask = 157;
               break;
            case 205:
               mask = 70;
               break;
            case 206:
               mask = 187;
               break;
            case 207:
               mask = 15;
               break;
            case 208:
               mask = 127;
               break;
            case 209:
               mask = 83;
               break;
            case 210:
               mask = 141;
               break;
            case 211:
               mask = 110;
               break;
            case 212:
               mask = 245;
               break;
            case 213:
               mask = 201;
               break;
            case 214:
               mask = 80;
               break;
            case 215:
               mask = 180;
               break;
            case 216:
               mask = 147;
               break;
            case 217:
               mask = 90;
               break;
            case 218:
               mask = 211;
               break;
            case 219:
               mask = 159;
               break;
            case 220:
               mask = 252;
               break;
            case 221:
               mask = 160;
               break;
            case 222:
               mask = 238;
               break;
            case 223:
               mask = 0;
               break;
            case 224:
               mask = 50;
               break;
            case 225:
               mask = 31;
               break;
            case 226:
               mask = 91;
               break;
            case 227:
               mask = 155;
               break;
            case 228:
               mask = 104;
               break;
            case 229:
               mask = 32;
               break;
            case 230:
               mask = 137;
               break;
            case 231:
               mask = 79;
               break;
            case 232:
               mask = 56;
               break;
            case 233:
               mask = 133;
               break;
            case 234:
               mask = 218;
               break;
            case 235:
               mask = 198;
               break;
            case 236:
               mask = 223;
               break;
            case 237:
               mask = 219;
               break;
            case 238:
               mask = 154;
               break;
            case 239:
               mask = 240;
               break;
            case 240:
               mask = 26;
               break;
            case 241:
               mask = 88;
               break;
            case 242:
               mask = 239;
               break;
            case 243:
               mask = 113;
               break;
            case 244:
               mask = 72;
               break;
            case 245:
               mask = 102;
               break;
            case 246:
               mask = 174;
               break;
            case 247:
               mask = 116;
               break;
            case 248:
               mask = 77;
               break;
            case 249:
               mask = 168;
               break;
            case 250:
               mask = 38;
               break;
            case 251:
               mask = 3;
               break;
            case 252:
               mask = 124;
               break;
            case 253:
               mask = 184;
               break;
            case 254:
               mask = 132;
               break;
            default:
               mask = 134;
               break;
         }

         int combined = key ^ seed;
         int evenKey = (combined & 0xff) - mask;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((combined & 0xffff) >>> 8) - mask;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char)(chars[position] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char)(chars[position] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }

         decodedCache[index] = new String(chars).intern();
      }

      return decodedCache[index];
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
