/*
 * Drives an exit flow through a chain of dialogs: runExitFlow obtains a flag object and a main
 * dialog, decides whether to open a modal exit frame, passes the frame's result to receivers built
 * from the context's items, and may show a notice before showing the main dialog. Most calls go
 * through a Method that ReflectionHelper.resolve looks up from a numeric id and the caller's key,
 * with arguments packed by ReflectionHelper.pack, and the static helpers below use the same
 * pattern. Each step's key is derived from the caller's key by XOR with a fixed constant, and some
 * keys are split into char, short and int parts that are later recombined. Strings given to those
 * lookups come from a nine-entry table that the static initializer fills and decrypt decodes
 * lazily into a cache. Exceptions thrown by reflected calls are unwrapped and rethrown unchecked
 * through sneakyThrow.
 */
package com.intellij.ide.dialogs;

import com.intellij.common.model.EventDescriptor;
import com.intellij.ide.core.AnalyticalDialog;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.core.EventSourcer;
import com.intellij.ide.core.state.State;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements DialogHandler with one instance method, runExitFlow; every other member is static,
 * and no instance state is kept.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class ExitConfirmer implements DialogHandler {
  /**
   * Holds the nine encoded entries built by the static initializer. decrypt indexes it with a
   * value masked to 16 bits, so any index of nine or more throws ArrayIndexOutOfBoundsException.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache that parallels encodedStrings: an entry stays null until decrypt first decodes
   * that index, and from then on the interned result is returned without decoding again.
   */
  private static final String[] decodedStrings;

  // Decodes the packed string table used by decrypt.
  static {
    // Collects decoded chunks in order, with count as the next free slot, so the two blocks
    // together must yield at most nine chunks or the store throws.
    String[] strings = new String[9];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk in the first block; the lengths of later chunks are read from the
    // block itself.
    int chunkLength = '\u0015';
    // Starts at -1 because the loop pre-increments offset, and that same increment steps past the
    // length character in front of each later chunk.
    int offset = -1;
    // Block key that is combined with the position mask; the second block switches to a key of its
    // own.
    int key = 35;
    boolean secondBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period seven over positions within a chunk, so positions 0 and 7
        // share a mask. Each char is XORed with key ^ mask; for key 35 at position 0 that is 35 ^
        // 81 = 114.
        switch (index % 7) {
          case 0: mask = 81; break;
          case 1: mask = 114; break;
          case 2: mask = 88; break;
          case 3: mask = 125; break;
          case 4: mask = 58; break;
          case 5: mask = 57; break;
          default: mask = 35; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded chunks share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk. While still inside the block, the character at the new offset gives
      // the next chunk's length, and continue re-enters the loop with the pre-increment that skips
      // that character.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Both blocks are exhausted, so the loop ends and the table is published.
      if (secondBlock) {
        break;
      }
      // Switches to the second block with its own first-chunk length and key, and resets offset to
      // -1 for the same pre-increment.
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u0013';
      offset = -1;
      key = 37;
      secondBlock = true;
    }
    encodedStrings = strings;
    // The cache starts empty, and decrypt fills it on demand.
    decodedStrings = new String[9];
  }

  /**
   * Runs the exit flow. It gets a flag object and the main dialog, optionally runs the exit frame
   * and hands its result to receivers, optionally shows a notice, and finally shows the main
   * dialog. Several branches return early, either right after the main dialog is shown or without
   * showing it at all.
   */
  @Override
  public void runExitFlow(Context context, long key) {
    try {
      // Each step gets its own key by XORing the caller's key with a fixed constant, and the
      // caller's key itself goes to every resolve call, so both the derived keys and the method
      // lookups depend on it.
      long flagKey = key ^ 0x34773dc8c15aL;
      long dialogKey = key ^ 0x30b741042b92L;
      long checkKey = key ^ 0x7c972d8b25acL;
      // Splits a 64-bit key into three arguments: bits 48 to 63 as a char, bits 32 to 47 (shift
      // left 16, then unsigned shift right 48) as a short, and the low 32 bits as an int. For
      // 0x0001_0002_0000_0003 this gives high 1, middle 2 and low 3.
      int checkHigh = (int) (checkKey >>> 48);
      int checkMiddle = (int) (checkKey << 16 >>> 48);
      int checkLow = (int) (checkKey << 32 >>> 32);
      long showKey = key ^ 0x26aaeaa4fba5L;
      long fallbackKey = key ^ 0x5f90a8be1544L;
      int fallbackHigh = (int) (fallbackKey >>> 48);
      int fallbackMiddle = (int) (fallbackKey << 16 >>> 48);
      int fallbackLow = (int) (fallbackKey << 32 >>> 32);
      long frameKey = key ^ 0x2e27b836dddbL;
      int frameHigh = (int) (frameKey >>> 48);
      int frameMiddle = (int) (frameKey << 16 >>> 48);
      int frameLow = (int) (frameKey << 32 >>> 32);
      long frameShowKey = key ^ 0x7b47f40e517bL;
      long confirmKey = key ^ 0x31e9ae398f46L;
      long resultKey = key ^ 0x4bf381a102f9L;
      int resultHigh = (int) (resultKey >>> 48);
      int resultMiddle = (int) (resultKey << 16 >>> 48);
      int resultLow = (int) (resultKey << 32 >>> 32);
      long listKey = key ^ 0x762cf8e6d278L;
      long verifyKey = key ^ 0x2a010692cb1dL;
      long messageKey = key ^ 0x6dc7f565ecc7L;
      long noticeKey = key ^ 0x1c3fc143ef27L;
      // Read once. Whether it is null decides several branches below, including some early
      // returns.
      String token = Environment.token();
      // Pattern used for each reflected call: pack the arguments, resolve a Method from an id and
      // the caller's key, invoke it (with a null target for static methods), and rethrow the cause
      // of any InvocationTargetException so the original exception, not the wrapper, reaches the
      // outer catch.
      Object[] args = ReflectionHelper.pack(flagKey);
      Method method = ReflectionHelper.resolve(5391628129600369150L, key);
      AssetFlag assetFlag;
      try {
        assetFlag = (AssetFlag) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Builds the main dialog from the context. This dialog is the target of the calls made with
      // showKey and of the per-item mapping lambda below.
      args = ReflectionHelper.pack(dialogKey, context);
      method = ReflectionHelper.resolve(5196577865403496342L, key);
      StartupDialog dialog;
      try {
        dialog = (StartupDialog) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      boolean enabled;
      try {
        // Asks the flag object whether the exit-frame path is enabled, passing checkKey in its
        // split form.
        args = ReflectionHelper.pack((char) checkHigh, (short) checkMiddle, checkLow);
        method = ReflectionHelper.resolve(5348051010691064946L, key);
        try {
          enabled = (Boolean) method.invoke(assetFlag, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // With a non-null token, an enabled flag shows the main dialog and returns at once, which
        // skips the exit frame. A disabled flag is checked again by a static method, and its
        // answer replaces enabled.
        if (token != null) {
          if (enabled) {
            args = ReflectionHelper.pack(showKey);
            method = ReflectionHelper.resolve(5196456325140607875L, key);
            try {
              method.invoke(dialog, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (token != null) {
              return;
            }
          }
          args = ReflectionHelper.pack((char) fallbackHigh, (short) fallbackMiddle, fallbackLow);
          method = ReflectionHelper.resolve(5269731940080347543L, key);
          try {
            enabled = (Boolean) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      } catch (IllegalStateException ex) {
        throw passThrough(ex);
      }

      Object state;
      castState: {
        // Exit-frame path. When enabled is false, control drops to the context lookup at the end
        // of the castState block instead.
        if (enabled) {
          // Obtains the exit frame from a static method, given the split frame key and the
          // context.
          args = ReflectionHelper.pack((char) frameHigh, (short) frameMiddle, frameLow, context);
          method = ReflectionHelper.resolve(5196686611832753082L, key);
          ExitFrame frame;
          try {
            frame = (ExitFrame) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object result;
          castResult: {
            queryResult: {
              int exitCode;
              checkExitCode: {
                try {
                  // The frame is shown before the confirmation query runs. The query's boolean
                  // then becomes exitCode 1 for true and 0 for false.
                  args = ReflectionHelper.pack(frameShowKey);
                  method = ReflectionHelper.resolve(5196594340701609534L, key);
                  try {
                    method.invoke(frame, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  args = ReflectionHelper.pack(confirmKey, context);
                  method = ReflectionHelper.resolve(5196861262837507497L, key);
                  try {
                    exitCode = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // With a null token, control jumps straight to the exitCode == 3 test holding 0
                  // or 1, so that test cannot end the method on this route.
                  if (token == null) {
                    break checkExitCode;
                  }
                  // A true confirmation (exitCode 1) ends the flow here without showing the main
                  // dialog.
                  if (exitCode != 0) {
                    return;
                  }
                  result = frame;
                  // For a negative key the result query is skipped, and the frame object itself is
                  // what gets cast to ExitResult after castResult.
                  if (key < 0L) {
                    break castResult;
                  }
                  if (token == null) {
                    break queryResult;
                  }
                  // Reads the frame's own exit code, which replaces the confirmation value.
                  exitCode = frame.getExitCode();
                } catch (IllegalStateException ex) {
                  throw passThrough(ex);
                }
              }
              // An exit code of 3 ends the flow without showing the main dialog; any other value
              // goes on to the result query.
              if (exitCode == 3) {
                return;
              }
              result = frame;
            }
            // Queries the result from the frame using the split result key, and the returned
            // object becomes frameResult.
            args = ReflectionHelper.pack((char) resultHigh, (short) resultMiddle, resultLow);
            method = ReflectionHelper.resolve(5196753243109448025L, key);
            try {
              result = method.invoke(result, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          // Assigned once, so it is effectively final and the receiver lambda below can capture
          // it.
          ExitResult frameResult = (ExitResult) result;

          afterNotice: {
            afterShow: {
              beforeShow: {
                try {
                  // state first holds the token, and three exits follow. A negative key leaves the
                  // whole block with state still holding the token. A null token jumps past the
                  // dialog display. A null frameResult skips only the receiver step and still
                  // shows the dialog.
                  state = token;
                  if (key < 0L) {
                    break afterNotice;
                  }
                  if (state == null || key < 0L) {
                    break afterShow;
                  }
                  if (frameResult == null) {
                    break beforeShow;
                  }
                } catch (IllegalStateException ex) {
                  throw passThrough(ex);
                }
                try {
                  // Fetches the context's items with listKey. The same lookup at the end of
                  // castState supplies the fallback state.
                  args = ReflectionHelper.pack(listKey);
                  method = ReflectionHelper.resolve(5392153683442083025L, key);
                  Object items;
                  try {
                    items = method.invoke(context, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  args = ReflectionHelper.pack(items);
                  // Turns the items into the object held in stream through a static method; the
                  // next two calls first map it and then consume the mapped result.
                  method = ReflectionHelper.resolve(5343642770475462431L, key);
                  Object stream;
                  try {
                    stream = method.invoke(null, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // Maps each item to a ResultReceiver by invoking a method on the main dialog.
                  // Because Function cannot declare checked exceptions, any exception raised
                  // inside the lambda escapes through sneakyThrow.
                  args = ReflectionHelper.pack((Function<AnalyticalDialog, ResultReceiver>) item -> {
                    try {
                      // The lambda uses a fixed key of its own rather than the caller's key.
                      long lambdaKey = 95477368872592L;
                      Object[] lambdaArgs = ReflectionHelper.pack(lambdaKey ^ 0x51f7279f16d9L, item);
                      Method lambdaMethod = ReflectionHelper.resolve(-2506491105397383991L, lambdaKey);
                      try {
                        return (ResultReceiver) lambdaMethod.invoke(dialog, lambdaArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw sneakyThrow(thrown);
                    }
                  });
                  method = ReflectionHelper.resolve(5343584810346863628L, key);
                  Object receivers;
                  try {
                    receivers = method.invoke(stream, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // Hands frameResult and a split fixed key to each receiver, so every mapped item
                  // receives the same frameResult instance.
                  args = ReflectionHelper.pack((Consumer<ResultReceiver>) receiver -> {
                    try {
                      long lambdaKey = 7796765738512L;
                      long packedKey = lambdaKey ^ 0x31c5c4485b13L;
                      Object[] lambdaArgs = ReflectionHelper.pack(frameResult, (char) (int) (packedKey >>> 48),
                          (short) (int) (packedKey << 16 >>> 48), (int) (packedKey << 32 >>> 32));
                      Method lambdaMethod = ReflectionHelper.resolve(-4199882218426007388L, lambdaKey);
                      try {
                        lambdaMethod.invoke(receiver, lambdaArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw sneakyThrow(thrown);
                    }
                  });
                  method = ReflectionHelper.resolve(5343733752301725028L, key);
                  try {
                    method.invoke(receivers, args);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (IllegalStateException ex) {
                  throw passThrough(ex);
                }
              }
              // Shows the main dialog after the receivers have run, and also when frameResult was
              // null.
              args = ReflectionHelper.pack(showKey);
              method = ReflectionHelper.resolve(5196456325140607875L, key);
              try {
                method.invoke(dialog, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            state = token;
          }
          // A negative key skips the context lookup and keeps the current state. Otherwise a
          // non-null state returns here, because the main dialog has already been shown.
          if (key < 0L) {
            break castState;
          }
          if (state != null) {
            return;
          }
        }
        // Reached when the frame path is disabled or state is still null. The context's item
        // lookup then supplies the value cast to AnalyticalDialog below.
        args = ReflectionHelper.pack(listKey);
        method = ReflectionHelper.resolve(5392153683442083025L, key);
        try {
          state = method.invoke(context, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      AnalyticalDialog analyticalDialog = (AnalyticalDialog) state;

      notice: {
        boolean showNotice;
        try {
          // Reuses the confirmation query from the frame path. With a non-null token, a true
          // answer skips the notice, and a false answer is replaced by a static check on
          // analyticalDialog.
          args = ReflectionHelper.pack(confirmKey, context);
          method = ReflectionHelper.resolve(5196861262837507497L, key);
          try {
            showNotice = (Boolean) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (token != null) {
            if (showNotice) {
              break notice;
            }
            args = ReflectionHelper.pack(verifyKey, analyticalDialog);
            method = ReflectionHelper.resolve(5269699231839306889L, key);
            Boolean verified;
            try {
              verified = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            showNotice = verified;
          }
        } catch (IllegalStateException ex) {
          throw passThrough(ex);
        }
        // When the notice is due, its text comes from the context for analyticalDialog, and it is
        // shown in a NoticeDialog built with noticeKey.
        if (showNotice) {
          args = ReflectionHelper.pack(messageKey, analyticalDialog);
          method = ReflectionHelper.resolve(5394002756062456792L, key);
          String message;
          try {
            message = (String) method.invoke(context, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          new NoticeDialog(noticeKey, message).show();
        }
      }
      // Shows the main dialog as the last step of every path that reaches this point.
      args = ReflectionHelper.pack(showKey);
      method = ReflectionHelper.resolve(5196456325140607875L, key);
      try {
        method.invoke(dialog, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a chain over the context's items: each item is mapped to an EventSourcer through the
   * context, each sourcer to an EventDescriptor, and each descriptor to a Boolean. A final call
   * with false as its argument then produces the returned value.
   */
  private static boolean askExitConfirmation(long key, Context context) {
    try {
      Object[] args = ReflectionHelper.pack(key ^ 0x47c556df5d3eL);
      Method method = ReflectionHelper.resolve(-4210031270881088617L, key);
      Object items;
      try {
        items = method.invoke(context, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack(items);
      // A static call turns the items into the object that the mapping steps work on.
      method = ReflectionHelper.resolve(-4220331209303023527L, key);
      Object stream;
      try {
        stream = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack((Function<AnalyticalDialog, EventSourcer>) item -> {
        try {
          long lambdaKey = 109900974380428L;
          Object[] lambdaArgs = ReflectionHelper.pack(lambdaKey ^ 0x73f4bd62209bL, item);
          Method lambdaMethod = ReflectionHelper.resolve(-3167075894288922216L, lambdaKey);
          try {
            return (EventSourcer) lambdaMethod.invoke(context, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The same method id is resolved for all three mapping steps, and each step is applied to
      // the previous step's result.
      method = ReflectionHelper.resolve(-4220422626493050038L, key);
      Object sourcers;
      try {
        sourcers = method.invoke(stream, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack((Function<EventSourcer, EventDescriptor>) sourcer -> {
        try {
          long lambdaKey = 103618946882308L;
          Object[] lambdaArgs = ReflectionHelper.pack(lambdaKey ^ 0x983d9e84d09L);
          Method lambdaMethod = ReflectionHelper.resolve(6522859045517791718L, lambdaKey);
          try {
            return (EventDescriptor) lambdaMethod.invoke(sourcer, lambdaArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ReflectionHelper.resolve(-4220422626493050038L, key);
      Object descriptors;
      try {
        descriptors = method.invoke(sourcers, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack((Function<EventDescriptor, Boolean>) descriptor -> {
        try {
          long lambdaKey = 34778149463259L;
          long checkKey = lambdaKey ^ 0x54e5e23ebd8cL;
          // With a non-null token the descriptor's answer is negated, so a descriptor that reports
          // true yields false.
          String token = Environment.token();
          boolean matches;
          try {
            Object[] lambdaArgs = ReflectionHelper.pack(checkKey);
            Method lambdaMethod = ReflectionHelper.resolve(-6510054649949436804L, lambdaKey);
            try {
              matches = (Boolean) lambdaMethod.invoke(descriptor, lambdaArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (token != null) {
              matches = !matches;
            }
          } catch (IllegalStateException ex) {
            throw passThrough(ex);
          }
          return matches;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = ReflectionHelper.resolve(-4220422626493050038L, key);
      Object flags;
      try {
        flags = method.invoke(descriptors, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // false is the only argument of the final call. Its result is unboxed on return, so a null
      // result throws NullPointerException.
      args = ReflectionHelper.pack(Boolean.valueOf(false));
      method = ReflectionHelper.resolve(-4152636330682255994L, key);
      Object shouldNotify;
      try {
        shouldNotify = method.invoke(flags, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return (Boolean) shouldNotify;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds a 64-bit key from its split parts, XORs it with a constant and builds the frame with
   * it. The middle part goes through << 48 >>> 16 so that a negative short does not sign-extend:
   * high 1, middle (short) 0xFFFF and low 2 give 0x0001_FFFF_0000_0002, where a plain << 32 would
   * have set every upper bit. The low part uses << 32 >>> 32 for the same reason.
   */
  private static ExitFrame createExitFrame(char high, short middle, int low, Context context) {
    ExitFrame exit = new ExitFrame(((long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32) ^ 0x13bac2a2bb4aL, context);
    // pack runs first so that getSize returns the laid-out size. The width is then raised to at
    // least 670 while the packed height is kept: 500x300 becomes 670x300, and 800x300 stays as it
    // is.
    exit.pack();
    Dimension size = exit.getSize();
    exit.setSize(Math.max(size.width, 670), size.height);
    exit.setModal(true);
    exit.setResizable(false);
    return exit;
  }

  /**
   * Creates the modal main dialog, sets a title looked up through a static method, and sizes it to
   * at least 800 by 540 scaled pixels. Depending on the key and the token, it returns early or
   * first passes the computed width to a static call.
   */
  private static @NotNull StartupDialog createMainDialog(long key, Context context) {
    try {
      long dialogKey = key ^ 0x179a71eb84dbL;
      long titleKey = key ^ 0x71ff324dbd48L;
      String token = Environment.token();
      StartupDialog startupDialog = new StartupDialog(context, dialogKey);
      startupDialog.setModal(true);
      // The title comes from a static lookup given titleKey, a decrypted table entry and an empty
      // argument array.
      Object[] args = ReflectionHelper.pack(titleKey, decrypt(-364112460 - -12145, 364112460 - 14541, (int) key), new Object[0]);
      Method method = ReflectionHelper.resolve(7022011220265882200L, key);
      String title;
      try {
        title = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      startupDialog.setTitle(title);
      startupDialog.pack();
      // Uses the packed preferred size as a floor. Each dimension is raised to at least 800 by 540
      // scaled by JBUI.scale, so at scale 1 a preferred 600x700 becomes 800x700.
      Dimension metrics = startupDialog.getPreferredSize();
      StartupDialog result;
      int width;
      reportNull: {
        try {
          metrics.width = Math.max(JBUI.scale(800), metrics.width);
          metrics.height = Math.max(JBUI.scale(540), metrics.height);
          result = startupDialog;
          // A key of zero or less returns the dialog titled and packed, but without applying the
          // computed size.
          if (key <= 0L) {
            return result;
          }
          width = metrics.width;
          // With a null token, sizing is skipped and the computed width is passed to a static call
          // before the dialog is returned.
          if (token == null) {
            break reportNull;
          }
          result.setSize(width, metrics.height);
          // The minimum window size uses JBDimension(800, 540), the same floor as the computed
          // size.
          startupDialog.getWindow().setMinimumSize(new JBDimension(800, 540));
          result = startupDialog;
          if (result != null) {
            return result;
          }
        } catch (IllegalStateException ex) {
          throw passThrough(ex);
        }
        // Reached only when result is null after sizing, in which case the static call below
        // receives width 0.
        width = 0;
      }
      args = ReflectionHelper.pack(width);
      method = ReflectionHelper.resolve(7173956390957274618L, key);
      try {
        method.invoke(null, args);
        return result;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up the title through a static method, given the context and a derived key. For a
   * non-negative key, a null title triggers one static call with argument 1, and the null is then
   * returned.
   */
  static @Nls @NotNull String getDialogTitle(long key, Context context) {
    try {
      long titleKey = key ^ 0x1d28b087ecf2L;
      try {
        Object[] args = ReflectionHelper.pack(context, titleKey);
        Method method = ReflectionHelper.resolve(-2676871918184780471L, key);
        String title;
        try {
          title = (String) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (key >= 0L && title == null) {
          Object[] reportArgs = ReflectionHelper.pack(1);
          Method reportMethod = ReflectionHelper.resolve(-2652249296011498172L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return title;
      } catch (IllegalStateException ex) {
        throw passThrough(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Fetches four strings (question, title, yes label, no label) through one resolved method id,
   * passing messageKey and a different table entry each time. It then shows a message dialog whose
   * buttons are ordered no, then yes.
   */
  private static boolean showConfirmDialog(Component parent, long key) {
    try {
      long messageKey = key ^ 0xa44b99358adL;
      String product = ApplicationNamesInfo.getInstance().getFullProductName();
      Object[] args = ReflectionHelper.pack(messageKey, decrypt(1637064300 - (char) -597, -1637064300 - -(char) -10264, (int) key), new Object[0]);
      Method method = ReflectionHelper.resolve(-8892839343951988803L, key);
      String question;
      try {
        question = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack(messageKey, decrypt(1637064300 - (char) -598, -1636933230 + -(char) -4918, (int) key),
          new Object[]{});
      method = ReflectionHelper.resolve(-8892839343951988803L, key);
      String title;
      try {
        title = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack(messageKey, decrypt(1637064300 - (char) -599, 1637064300 - (char) -5134, (int) key), new Object[0]);
      method = ReflectionHelper.resolve(-8892839343951988803L, key);
      String yes;
      try {
        yes = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = ReflectionHelper.pack(messageKey, decrypt(1637064300 - (char) -600, 1636933230 + (char) -3613, (int) key), new Object[0]);
      method = ReflectionHelper.resolve(-8892839343951988803L, key);
      String no;
      try {
        no = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Calling yes.equals means that a null or different returned label gives false. Only a label
      // equal to yes gives true, so if the yes and no labels were identical, either button would
      // count as yes.
      return yes.equals(new MessageDialogBuilder.Message(title, question).buttons(new String[]{no, yes})
          .show(null, parent));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Recombines high, middle and low into one key the same way createExitFrame does, then returns
   * the State from a static call given a derived key and the context. Note that the context sits
   * between middle and low in the parameter list.
   */
  static State resolveExitState(char high, short middle, Context context, int low) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      Object[] args = ReflectionHelper.pack(key ^ 0x7dcb4e9ea26L, context);
      Method method = ReflectionHelper.resolve(4208082024236795914L, key);
      try {
        return (State) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Makes a single static call with the context and a derived key, and returns nothing.
   */
  static void hideWindow(long key, Context context) {
    try {
      Object[] args = ReflectionHelper.pack(context, key ^ 0x11e1357c593cL);
      Method method = ReflectionHelper.resolve(4037697820243154842L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Has the same shape as hideWindow but uses a different constant and method id; here the key is
   * the second parameter.
   */
  static void notifyExit(Context context, long key) {
    try {
      Object[] args = ReflectionHelper.pack(context, key ^ 0x17503e803aa0L);
      Method method = ReflectionHelper.resolve(-6095930431499871547L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Never returns normally: it formats a message from decrypted table entries and throws an
   * IllegalStateException carrying it.
   */
  private static void failWithMessage(int variant) {
    long key = 79573201273449L;
    String token = Environment.token();
    String format;
    Object[] args;
    try {
      format = decrypt(342223770 - (char) -31689, -342223770 - -(char) -12061, (int) key);
      args = new Object[2];
      args[0] = decrypt(342223770 - (char) -31686, -342223770 - -(char) -23150, (int) key);
      // args[1] is chosen only when the token is non-null: variant 1 takes one entry, and any
      // other variant takes another. With a null token, args[1] stays null when the message is
      // formatted.
      if (token != null) {
        if (variant == 1) {
          args[1] = decrypt(342223770 - (char) -31700, -342223770 - -(char) -17800, (int) key);
        } else {
          args[1] = decrypt(342223770 - (char) -31687, 342223770 - (char) -28141, (int) key);
          if (token == null) {
            args[1] = decrypt(342223770 - (char) -31700, -342223770 - -(char) -17800, (int) key);
          }
        }
      }
    } catch (IllegalStateException ex) {
      throw passThrough(ex);
    }
    String result = String.format(format, args);
    throw new IllegalStateException(result);
  }

  // Returns the given exception unchanged.
  private static IllegalStateException passThrough(IllegalStateException e) {
    // Returning the exception lets callers write throw passThrough(ex), so the compiler sees that
    // the branch ends there.
    return e;
  }

  // Decrypts an entry of the string table once and caches it.
  private static String decrypt(int id, int mix, int salt) {
    // Selects the table slot from id, salt and a fixed constant, masked to 16 bits, and the result
    // must be below nine. For example, when id ^ salt equals 0x250f the slot is 0.
    int index = (id ^ salt ^ 0x250f) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      // The low byte of the first encoded char picks a seed from a 256-way switch, with byte 255
      // taking the default case.
      switch (chars[0] & 0xff) {
        case 0: seed = 163; break;
        case 1: seed = 205; break;
        case 2: seed = 165; break;
        case 3: seed = 123; break;
        case 4: seed = 139; break;
        case 5: seed = 27; break;
        case 6: seed = 66; break;
        case 7: seed = 127; break;
        case 8: seed = 230; break;
        case 9: seed = 220; break;
        case 10: seed = 26; break;
        case 11: seed = 237; break;
        case 12: seed = 144; break;
        case 13: seed = 92; break;
        case 14: seed = 210; break;
        case 15: seed = 111; break;
        case 16: seed = 150; break;
        case 17: seed = 148; break;
        case 18: seed = 174; break;
        case 19: seed = 2; break;
        case 20: seed = 191; break;
        case 21: seed = 137; break;
        case 22: seed = 54; break;
        case 23: seed = 134; break;
        case 24: seed = 228; break;
        case 25: seed = 42; break;
        case 26: seed = 38; break;
        case 27: seed = 164; break;
        case 28: seed = 222; break;
        case 29: seed = 142; break;
        case 30: seed = 23; break;
        case 31: seed = 70; break;
        case 32: seed = 61; break;
        case 33: seed = 212; break;
        case 34: seed = 239; break;
        case 35: seed = 131; break;
        case 36: seed = 114; break;
        case 37: seed = 34; break;
        case 38: seed = 141; break;
        case 39: seed = 52; break;
        case 40: seed = 81; break;
        case 41: seed = 129; break;
        case 42: seed = 202; break;
        case 43: seed = 200; break;
        case 44: seed = 185; break;
        case 45: seed = 93; break;
        case 46: seed = 119; break;
        case 47: seed = 98; break;
        case 48: seed = 96; break;
        case 49: seed = 242; break;
        case 50: seed = 7; break;
        case 51: seed = 147; break;
        case 52: seed = 217; break;
        case 53: seed = 107; break;
        case 54: seed = 62; break;
        case 55: seed = 173; break;
        case 56: seed = 248; break;
        case 57: seed = 197; break;
        case 58: seed = 203; break;
        case 59: seed = 73; break;
        case 60: seed = 211; break;
        case 61: seed = 5; break;
        case 62: seed = 192; break;
        case 63: seed = 99; break;
        case 64: seed = 213; break;
        case 65: seed = 169; break;
        case 66: seed = 20; break;
        case 67: seed = 72; break;
        case 68: seed = 250; break;
        case 69: seed = 194; break;
        case 70: seed = 167; break;
        case 71: seed = 86; break;
        case 72: seed = 67; break;
        case 73: seed = 243; break;
        case 74: seed = 102; break;
        case 75: seed = 231; break;
        case 76: seed = 157; break;
        case 77: seed = 13; break;
        case 78: seed = 80; break;
        case 79: seed = 159; break;
        case 80: seed = 40; break;
        case 81: seed = 135; break;
        case 82: seed = 60; break;
        case 83: seed = 10; break;
        case 84: seed = 30; break;
        case 85: seed = 104; break;
        case 86: seed = 43; break;
        case 87: seed = 143; break;
        case 88: seed = 204; break;
        case 89: seed = 53; break;
        case 90: seed = 226; break;
        case 91: seed = 57; break;
        case 92: seed = 206; break;
        case 93: seed = 83; break;
        case 94: seed = 75; break;
        case 95: seed = 39; break;
        case 96: seed = 37; break;
        case 97: seed = 170; break;
        case 98: seed = 149; break;
        case 99: seed = 91; break;
        case 100: seed = 179; break;
        case 101: seed = 196; break;
        case 102: seed = 166; break;
        case 103: seed = 118; break;
        case 104: seed = 130; break;
        case 105: seed = 94; break;
        case 106: seed = 156; break;
        case 107: seed = 16; break;
        case 108: seed = 108; break;
        case 109: seed = 89; break;
        case 110: seed = 113; break;
        case 111: seed = 246; break;
        case 112: seed = 215; break;
        case 113: seed = 14; break;
        case 114: seed = 187; break;
        case 115: seed = 140; break;
        case 116: seed = 90; break;
        case 117: seed = 238; break;
        case 118: seed = 35; break;
        case 119: seed = 229; break;
        case 120: seed = 177; break;
        case 121: seed = 22; break;
        case 122: seed = 12; break;
        case 123: seed = 195; break;
        case 124: seed = 74; break;
        case 125: seed = 155; break;
        case 126: seed = 136; break;
        case 127: seed = 47; break;
        case 128: seed = 110; break;
        case 129: seed = 244; break;
        case 130: seed = 71; break;
        case 131: seed = 31; break;
        case 132: seed = 182; break;
        case 133: seed = 112; break;
        case 134: seed = 88; break;
        case 135: seed = 17; break;
        case 136: seed = 11; break;
        case 137: seed = 115; break;
        case 138: seed = 251; break;
        case 139: seed = 171; break;
        case 140: seed = 32; break;
        case 141: seed = 219; break;
        case 142: seed = 235; break;
        case 143: seed = 126; break;
        case 144: seed = 100; break;
        case 145: seed = 97; break;
        case 146: seed = 121; break;
        case 147: seed = 153; break;
        case 148: seed = 175; break;
        case 149: seed = 106; break;
        case 150: seed = 49; break;
        case 151: seed = 58; break;
        case 152: seed = 133; break;
        case 153: seed = 116; break;
        case 154: seed = 69; break;
        case 155: seed = 240; break;
        case 156: seed = 45; break;
        case 157: seed = 190; break;
        case 158: seed = 151; break;
        case 159: seed = 189; break;
        case 160: seed = 152; break;
        case 161: seed = 199; break;
        case 162: seed = 65; break;
        case 163: seed = 138; break;
        case 164: seed = 128; break;
        case 165: seed = 249; break;
        case 166: seed = 158; break;
        case 167: seed = 193; break;
        case 168: seed = 176; break;
        case 169: seed = 252; break;
        case 170: seed = 87; break;
        case 171: seed = 216; break;
        case 172: seed = 79; break;
        case 173: seed = 172; break;
        case 174: seed = 19; break;
        case 175: seed = 233; break;
        case 176: seed = 44; break;
        case 177: seed = 224; break;
        case 178: seed = 56; break;
        case 179: seed = 146; break;
        case 180: seed = 234; break;
        case 181: seed = 154; break;
        case 182: seed = 109; break;
        case 183: seed = 46; break;
        case 184: seed = 124; break;
        case 185: seed = 207; break;
        case 186: seed = 198; break;
        case 187: seed = 232; break;
        case 188: seed = 36; break;
        case 189: seed = 24; break;
        case 190: seed = 0; break;
        case 191: seed = 162; break;
        case 192: seed = 25; break;
        case 193: seed = 218; break;
        case 194: seed = 221; break;
        case 195: seed = 125; break;
        case 196: seed = 184; break;
        case 197: seed = 253; break;
        case 198: seed = 9; break;
        case 199: seed = 4; break;
        case 200: seed = 82; break;
        case 201: seed = 8; break;
        case 202: seed = 48; break;
        case 203: seed = 64; break;
        case 204: seed = 247; break;
        case 205: seed = 95; break;
        case 206: seed = 183; break;
        case 207: seed = 181; break;
        case 208: seed = 161; break;
        case 209: seed = 254; break;
        case 210: seed = 117; break;
        case 211: seed = 29; break;
        case 212: seed = 55; break;
        case 213: seed = 255; break;
        case 214: seed = 85; break;
        case 215: seed = 101; break;
        case 216: seed = 77; break;
        case 217: seed = 41; break;
        case 218: seed = 160; break;
        case 219: seed = 241; break;
        case 220: seed = 3; break;
        case 221: seed = 21; break;
        case 222: seed = 225; break;
        case 223: seed = 50; break;
        case 224: seed = 76; break;
        case 225: seed = 78; break;
        case 226: seed = 209; break;
        case 227: seed = 227; break;
        case 228: seed = 51; break;
        case 229: seed = 132; break;
        case 230: seed = 223; break;
        case 231: seed = 186; break;
        case 232: seed = 6; break;
        case 233: seed = 145; break;
        case 234: seed = 1; break;
        case 235: seed = 105; break;
        case 236: seed = 122; break;
        case 237: seed = 208; break;
        case 238: seed = 201; break;
        case 239: seed = 84; break;
        case 240: seed = 59; break;
        case 241: seed = 63; break;
        case 242: seed = 245; break;
        case 243: seed = 214; break;
        case 244: seed = 103; break;
        case 245: seed = 168; break;
        case 246: seed = 15; break;
        case 247: seed = 28; break;
        case 248: seed = 33; break;
        case 249: seed = 180; break;
        case 250: seed = 188; break;
        case 251: seed = 68; break;
        case 252: seed = 236; break;
        case 253: seed = 18; break;
        case 254: seed = 178; break;
        default: seed = 120; break;
      }
      // Two starting keys come from mix ^ salt: its low byte for even positions and its second
      // byte for odd positions. Each is reduced by the seed and wrapped into 0..255, so a low byte
      // of 10 with seed 30 gives evenKey 10 - 30 + 256 = 236.
      int mixed = mix ^ salt;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each decoded char feeds back into the key for its parity: the key is rotated right by
      // three bits within eight bits and XORed with the decoded char. A change at one position
      // therefore alters every later position of the same parity; for evenKey 1 the rotation alone
      // gives 32.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Stores the interned result so that later calls for the same slot skip decoding.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased at runtime, so the cast checks nothing and the original throwable propagates,
    // even when it is checked. The RuntimeException return type lets callers write throw
    // sneakyThrow(...).
    throw (T) thrown;
  }
}
