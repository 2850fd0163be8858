/*
 * Shows IDE feedback and consent dialogs and starts remote-session feedback requests, carrying out
 * most steps as reflective Method calls chosen by a long constant together with a caller-supplied
 * key. When a required argument is null, a public method first makes a separate reflective call
 * that takes a small index. Public methods derive per-call keys by XOR, often split them into
 * char, short and int parts, and pass them to reflective calls whose argument lists match the
 * parameters of the private helpers here, which build dialogs, check owners and schedule requests.
 * Request work runs on the Swing event thread or the application executor and reports back through
 * CompletableFuture. Two static string tables, filled by the static initializer and decoded lazily
 * by decodeString, supply message and bundle keys; whether Labels.getLabels() is null selects
 * branches in several helpers, and every failure is rethrown unchanged through sneakyThrow.
 */
package com.intellij.ide.consent;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.eap.product.ProductId;
import com.intellij.ide.session.Owner;
import com.intellij.ide.session.RemoteFuture;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.session.Transport;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.q;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members. Every method that makes reflective calls wraps its body in a catch of
 * Throwable that rethrows through sneakyThrow, so callers see the original exception types without
 * throws clauses.
 */
public final class FeedbackDialogs {
  /**
   * Holds the chunks produced by the static initializer, one per slot. decodeString copies a
   * slot's characters before working on them, so this array keeps its contents.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings and of the same size. A slot stays null until
   * decodeString first computes it; after that the interned result is returned directly.
   */
  private static final String[] decodedStrings;

  // Decodes the string table: every chunk is prefixed by its length and XOR-masked with a per-segment key.
  static {
    // Fifteen slots, matching the size of decodedStrings; count advances by one for each chunk
    // across both segments.
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Only the first chunk length comes from this constant. Each later length is read from the
    // character that follows the previous chunk.
    char chunkLength = '\u0012';
    // pos starts at -1 because the loop increments it before each substring, so the first chunk
    // begins at index 0.
    int pos = -1;
    int key = 108;
    boolean secondSegment = false;
    while (true) {
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      char[] chars = chunk.toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask cycles with period seven over the chunk position and each character is XORed
        // with key ^ mask. The same key therefore changes the characters at positions 0 to 6 by
        // different amounts, and position 7 reuses the mask of position 0.
        switch (j % 7) {
          case 0: mask = 97; break;
          case 1: mask = 23; break;
          case 2: mask = 39; break;
          case 3: mask = 93; break;
          case 4: mask = 89; break;
          case 5: mask = 58; break;
          default: mask = 2; break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      // After a chunk, pos points at the length prefix of the next one. While that is inside data
      // it becomes the next chunk length, and the increment at the top of the loop steps past it.
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // When the first segment runs out, the loop restarts on a second segment with its own data,
      // first length and key 1. Running out of the second segment ends the loop.
      if (secondSegment) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0014';
      pos = -1;
      key = 1;
      secondSegment = true;
    }
    // Both tables are assigned only after both segments are processed, so decodeString sees the
    // complete set.
    encodedStrings = decoded;
    decodedStrings = new String[15];
  }

  /**
   * Passes the session, a key derived from flags, a value read from a static field and the comment
   * to one reflective static call. A null comment first triggers a separate reflective call with
   * index 0, and an IllegalArgumentException from that call is rethrown as it is.
   */
  public static void reportEvent(SessionContext sessionContext, @NotNull @NlsSafe String comment, long flags) {
    try {
      long argKey = flags ^ 0x2aa83afeef7dL;
      try {
        if (comment == null) {
          Object[] errorArgs = q.a(0);
          Method errorMethod = q.d(-1572842421249332867L, flags);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException makes the caller see the exception the target
            // method threw rather than the reflective wrapper. Every reflective call below unwraps
            // the same way.
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Object[] args = q.a(sessionContext, argKey, q.c(-1573411281488618114L, flags).get(null), comment);
      Method method = q.d(-1573195155393811124L, flags);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // sneakyThrow rethrows any Throwable, checked or not, unchanged, so this method needs no
      // throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up a Consent through a reflective call whose single long argument fits findEapConsent's
   * parameter. For positive flags it then turns the consent into a dialog through a call whose
   * arguments line up with createConsentDialog, and shows that dialog.
   */
  public static void showConsentDialog(@NotNull @NlsSafe String debugInfo, long flags) {
    try {
      // Both keys come from the same flags, each XORed with its own constant. A caller must
      // therefore pass the flags value the reflective targets expect.
      long consentKey = flags ^ 0x34552e74f954L;
      long dialogKey = flags ^ 0x6f43b4343090L;
      try {
        if (debugInfo == null) {
          Object[] errorArgs = q.a(1);
          Method errorMethod = q.d(7123942805337809292L, flags);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Object[] args = q.a(consentKey);
      Method method = q.d(7123108354142998389L, flags);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object dialog = consent;
      // Only positive flags take this branch. Here a null consent ends the method without showing
      // anything.
      if (flags > 0L) {
        if (dialog == null) {
          return;
        }
        Object[] dialogArgs = q.a(debugInfo, consent, dialogKey);
        Method dialogMethod = q.d(7123196996483767930L, flags);
        try {
          dialog = dialogMethod.invoke(null, dialogArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) dialog;
      // The splash screen is hidden first, so it is gone before the dialog is displayed.
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Makes two reflective static calls in sequence. The first takes no arguments and produces a
   * value, which is then passed with the session, a flags-derived key and the target to the
   * second. The second call is reached only if the first finishes without an exception.
   */
  public static void notifyListener(SessionContext sessionContext, FeedbackTarget target, long flags) {
    try {
      long argKey = flags ^ 0x6caea7cde568L;
      Object[] noArgs = q.d();
      Method method = q.d(-2288494575787390302L, flags);
      Object value;
      try {
        value = method.invoke(null, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args = q.a(sessionContext, argKey, target, value);
      Method notifyMethod = q.d(-2287928314119985319L, flags);
      try {
        notifyMethod.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The arguments of the dialog-building call line up in order and type with createWrapper's
   * parameters. The returned DialogWrapper is shown after the splash is hidden; a null debugInfo
   * first triggers the reflective call with index 2.
   */
  public static void showWrapper(SessionContext sessionContext, long flags, @NotNull @NlsSafe FeedbackTarget target, @NotNull @NlsSafe String debugInfo) {
    try {
      long argKey = flags ^ 0x4209915e7ca7L;
      try {
        if (debugInfo == null) {
          Object[] errorArgs = q.a(2);
          Method errorMethod = q.d(383103448687199744L, flags);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Object[] args = q.a(sessionContext, target, argKey, debugInfo);
      Method method = q.d(384285288670616941L, flags);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      dialog.show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds the long key from its three parts and fetches a value with a no-argument reflective
   * call. It then passes the split-up derived key, the session, flag, selection and that value to
   * a second call whose argument order and types match applyOptionsWithPanel.
   */
  public static void applyOptions(RemoteSession session, char keyHigh, @Nullable boolean flag, short keyMiddle, int keyLow, @Nullable String selection) {
    try {
      // The three key parts are packed into one long key.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long argKey = key ^ 0x22f572f94b02L;
      // argKey is split back into the same three fields: bits 48 to 63, bits 32 to 47 and bits 0
      // to 31. Example: 0x0001000200000003 gives argHigh 1, argMiddle 2 and argLow 3; the later
      // char and short casts keep only the low 16 bits of the first two.
      int argHigh = (int) (argKey >>> 48);
      int argMiddle = (int) (argKey << 16 >>> 48);
      int argLow = (int) (argKey << 32 >>> 32);
      Object[] noArgs = q.d();
      Method method = q.d(-4075543213244486161L, key);
      Object version;
      try {
        version = method.invoke(null, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args = q.a((char) argHigh, session, (short) argMiddle, flag, argLow, selection, version);
      Method panelMethod = q.d(-4074768720554560507L, key);
      try {
        panelMethod.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a dialog through a call whose arguments match createDialog's parameters and hands flag
   * and selection to a call on the session instance. Only then is the dialog shown. Unlike
   * showWrapper, this method does not hide the splash.
   */
  public static void applyOptionsWithPanel(char keyHigh, RemoteSession session, @Nullable short keyMiddle, @NotNull @NlsSafe boolean flag, int keyLow, @Nullable String selection, @NotNull @NlsSafe String debugInfo) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long dialogKey = key ^ 0x785dbee50381L;
      long listenerKey = key ^ 0x506706a5f8bL;
      try {
        if (debugInfo == null) {
          Object[] errorArgs = q.a(3);
          Method errorMethod = q.d(-8325429950768689369L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      // The third argument is read from a static field instead of being passed in by the caller.
      Object[] args = q.a(dialogKey, session, q.c(-8326978311555972034L, key).get(null), debugInfo);
      Method method = q.d(-8324957600035372444L, key);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenerArgs = q.a(listenerKey, flag, selection);
      Method listenerMethod = q.d(-8326791542562069540L, key);
      try {
        // This call runs on the session object, not statically, and comes before show(), so
        // whatever it records is in place when the dialog appears.
        listenerMethod.invoke(session, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Starts a request on sessionContext that yields a RemoteFuture. It then hands a lambda that
   * reads that future's result, together with the application executor, to a reflective call whose
   * CompletableFuture goes back to the caller.
   */
  public static CompletableFuture requestAsync(@Nullable char keyHigh, @Nullable String selection, SessionContext sessionContext,
                                               short keyMiddle, Transport transport, Map flags, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] args = q.a(selection, transport, flags, key ^ 0x4021eebc7117L);
      Method method = q.d(7691019171076196991L, key);
      RemoteFuture future;
      try {
        future = (RemoteFuture) method.invoke(sessionContext, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lambda is not run here. It captures the future, uses its own fixed key rather than the
      // method's key, and rethrows failures through sneakyThrow because Supplier.get declares no
      // checked exceptions.
      Object[] asyncArgs = q.a((Supplier<Owner>) () -> {
        try {
          long resultKey = 17326248379046L;
          Object[] noArgs = q.d();
          Method resultMethod = q.d(4832968896728615018L, resultKey);
          Object result;
          try {
            result = resultMethod.invoke(future, noArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Owner) result;
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method asyncMethod = q.d(7663709640321300120L, key);
      try {
        return (CompletableFuture) asyncMethod.invoke(null, asyncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The reflective call receives arguments laid out like scheduleRequest's parameters, with
   * blocking set to true and a null selection. Its CompletableFuture is returned as it is.
   */
  public static CompletableFuture submitRequest(SessionContext sessionContext, char keyHigh, @NotNull @NlsSafe short keyMiddle, int keyLow,
                                                Transport transport, @NotNull @NlsSafe String debugInfo, Map flags) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long argKey = key ^ 0x64cf45a926d0L;
      try {
        if (debugInfo == null) {
          Object[] errorArgs = q.a(5);
          Method errorMethod = q.d(1113295929873484834L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Object[] args = q.a(sessionContext, transport, true, null, argKey, debugInfo, flags);
      Method method = q.d(1113091897333563953L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a new, uncompleted CompletableFuture at once and defers all session work to the Swing
   * event thread. Nothing in this method completes the future; it is only wrapped in a
   * FutureCallback that is registered with the new session.
   */
  private static CompletableFuture scheduleRequest(SessionContext sessionContext, Transport transport, boolean blocking,
                                                   @Nullable String selection, @NotNull @NlsSafe long flags,
                                                   @NotNull @NlsSafe String debugInfo, Map options) {
    try {
      try {
        // The null check on debugInfo applies only to positive flags; with flags of zero or less,
        // a null debugInfo passes through.
        if (flags > 0L && debugInfo == null) {
          Object[] errorArgs = q.a(6);
          Method errorMethod = q.d(3000343415689210610L, flags);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      CompletableFuture future = new CompletableFuture<>();
      // invokeLater queues the lambda on the event dispatch thread, so the session and panel are
      // created there after the future has already been returned. An exception inside the lambda
      // is rethrown on that thread and does not reach the returned future from here.
      SwingUtilities.invokeLater(() -> {
        try {
          // All three split keys derive from this fixed base, not from flags, so the calls inside
          // the lambda do not depend on the caller's key.
          long baseKey = 13923732895714L;
          long callbackKey = baseKey ^ 0x533ae45b5452L;
          int callbackHigh = (int) (callbackKey >>> 48);
          int callbackMiddle = (int) (callbackKey << 16 >>> 48);
          int callbackLow = (int) (callbackKey << 32 >>> 32);
          long listenerKey = baseKey ^ 0xd2f246f1e1aL;
          int listenerHigh = (int) (listenerKey >>> 48);
          int listenerMiddle = (int) (listenerKey << 16 >>> 48);
          int listenerLow = (int) (listenerKey << 32 >>> 32);
          long panelKey = baseKey ^ 0x65416b09b9aeL;
          int panelHigh = (int) (panelKey >>> 48);
          int panelMiddle = (int) (panelKey << 16 >>> 48);
          int panelLow = (int) (panelKey << 32 >>> 32);
          // Each scheduled request gets a fresh RemoteSessionImpl over the given context and
          // transport.
          RemoteSessionImpl session = new RemoteSessionImpl(sessionContext, transport);
          Object[] listenerArgs = q.a((char) listenerHigh,
                                      new FutureCallback((char) callbackHigh, future, (short) callbackMiddle, callbackLow),
                                      (short) listenerMiddle, listenerLow);
          Method listenerMethod = q.d(3933850171550770710L, baseKey);
          try {
            // The callback is registered on the session before the panel call, so it is in place
            // before anything else uses the session.
            listenerMethod.invoke(session, listenerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // These arguments line up with applyOptionsWithPanel's parameters and pass blocking,
          // selection and debugInfo through unchanged.
          Object[] panelArgs = q.a((char) panelHigh, session, (short) panelMiddle, blocking, panelLow, selection, debugInfo);
          Method panelMethod = q.d(3882037750253749929L, baseKey);
          try {
            panelMethod.invoke(null, panelArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      return future;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads the version name from the shadow ApplicationInfoImpl instance.
   */
  @NlsSafe
  private static String getVersionString() {
    ApplicationInfoImpl INSTANCE = ApplicationInfoImpl.getShadowInstance();
    return INSTANCE.getVersionName();
  }

  /**
   * Returns true when the owner, the intermediate value or the resulting code is null. Otherwise
   * it returns the boolean from a reflective call on owner with a key derived from the packed
   * parts. Its parameter list matches the check call in chainResult.
   */
  private static boolean checkFlag(char keyHigh, Owner owner, short keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long argKey = key ^ 0x3651637396f6L;
      String[] labels = Labels.getLabels();
      try {
        Object value = owner;
        // When Labels.getLabels() yields null, a null owner returns true before any reflective
        // call. Otherwise value is replaced by a no-argument call on owner.
        if (labels == null) {
          if (value == null) {
            return true;
          }
          Object[] noArgs = q.d();
          Method method = q.d(4223743619167300888L, key);
          try {
            value = method.invoke(owner, noArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args;
        check:
        {
          // Only a positive keyMiddle goes through the ProductId step. With keyMiddle of zero or
          // less, the value taken from owner is cast straight to String.
          if (keyMiddle > 0) {
            if (labels == null) {
              if (value == null) {
                return true;
              }
              // A negative keyLow skips the product lookup and uses labels as the argument array
              // for the final call.
              if (keyLow < 0) {
                args = labels;
                break check;
              }
              Object[] noArgs = q.d();
              // The same no-argument call on owner is made again here, overwriting value.
              Method method = q.d(4223743619167300888L, key);
              try {
                value = method.invoke(owner, noArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            ProductId productId = (ProductId) value;
            Object[] noArgs = q.d();
            Method method = q.d(4173422802681995135L, key);
            try {
              value = method.invoke(productId, noArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A null code returns true without reaching the final call.
          String productCode = (String) value;
          if (productCode == null) {
            return true;
          }
          args = q.a(argKey);
        }
        Method method = q.d(4222695008529798951L, key);
        boolean eapFlag;
        try {
          eapFlag = (Boolean) method.invoke(owner, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Both remaining branches return eapFlag unchanged: directly when labels is present, and
        // otherwise through the explicit true or false test.
        if (labels != null) return eapFlag;
        if (eapFlag) return true;
        return false;
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Takes the first component of the EAP feedback consent lookup as a List, obtains an Iterator
   * from it reflectively and returns its first element as a Consent, or null when there is none.
   * There is no loop, so for a list [a, b] the result is a.
   */
  @Nullable
  static Consent findEapConsent(long id) {
    try {
      String[] labels = Labels.getLabels();
      List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] noArgs = q.d();
      Method method = q.d(-7429553402867316536L, id);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(consents, noArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object selected = iterator;
        find:
        {
          Object[] args = labels;
          // For a non-negative id, a non-null labels skips the iteration. For a negative id, the
          // labels array itself becomes the argument array for the hasNext-style call.
          if (id >= 0L) {
            if (args != null) {
              break find;
            }
            args = q.d();
          }
          Method hasNextMethod = q.d(-7430542046680438369L, id);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // An empty consent list ends here with null.
          if (!hasNext) {
            return null;
          }
          Object[] nextArgs = q.d();
          Method nextMethod = q.d(-7430504962243822531L, id);
          try {
            selected = nextMethod.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return (Consent) selected;
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Creates a RemoteSessionImpl over the context and a Transport read from a static field. It then
   * builds the dialog through a call whose arguments match createDialog's parameters; a null
   * selection first triggers the reflective call with index 7.
   */
  private static DialogWrapper createWrapper(SessionContext sessionContext, FeedbackTarget target, @NotNull @NlsSafe long id, @NotNull @NlsSafe String selection) {
    try {
      long argKey = id ^ 0x154b7a89f601L;
      try {
        if (selection == null) {
          Object[] errorArgs = q.a(7);
          Method errorMethod = q.d(8788295866007173799L, id);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Object[] args = q.a(argKey,
                          new RemoteSessionImpl(sessionContext, (Transport) q.c(8819704933739126092L, id).get(null)),
                          target, selection);
      Method method = q.d(8788671582120245220L, id);
      try {
        return (DialogWrapper) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Splits a derived key into char, short and int parts and passes them, with debugInfo and a
   * panel Supplier, to a call whose arguments match createSizedDialog's parameters. The null check
   * on debugInfo runs only when Labels.getLabels() returns null.
   */
  private static DialogWrapper createDialog(long id, RemoteSession session, @NotNull @NlsSafe FeedbackTarget target, @NotNull @NlsSafe String debugInfo) {
    try {
      long argKey = id ^ 0x7b720cae17c8L;
      int argHigh = (int) (argKey >>> 48);
      int argMiddle = (int) (argKey << 16 >>> 48);
      int argLow = (int) (argKey << 32 >>> 32);
      String[] labels = Labels.getLabels();
      try {
        if (labels == null && debugInfo == null) {
          Object[] errorArgs = q.a(8);
          Method errorMethod = q.d(-8072885072703927130L, id);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      // The SessionPanel is not built here. The lambda constructs it, capturing session, target
      // and debugInfo, only when get() is called on the supplier.
      Supplier supplier = () -> new SessionPanel(session, target, debugInfo, 0x5ae5e5781faL ^ 0xec5c758fe1fL);
      Object[] args = q.a((char) argHigh, (short) argMiddle, argLow, debugInfo, supplier);
      Method method = q.d(-8074026041090060786L, id);
      try {
        return (DialogWrapper) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Follows the same steps as createDialog, but the deferred object is a ConsentDialog built from
   * the message and the consent passed in, and the null check uses index 9.
   */
  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String message, Consent consent, long id) {
    try {
      long argKey = id ^ 0x19c1602bca72L;
      int argHigh = (int) (argKey >>> 48);
      int argMiddle = (int) (argKey << 16 >>> 48);
      int argLow = (int) (argKey << 32 >>> 32);
      String[] labels = Labels.getLabels();
      try {
        if (labels == null && message == null) {
          Object[] errorArgs = q.a(9);
          Method errorMethod = q.d(5930461701171843356L, id);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Supplier supplier = () -> new ConsentDialog(message, 0x3ca8cebeb4ffL ^ 0x245459eb957dL, consent);
      Object[] args = q.a((char) argHigh, (short) argMiddle, argLow, message, supplier);
      Method method = q.d(5929321668820800436L, id);
      try {
        return (DialogWrapper) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Obtains the dialog through a no-argument reflective call on the supplier and then gives it a
   * fixed presentation: 600 by 500 pixels, the theme background on content panel and root pane, no
   * resizing, a title from IdeBundle formatted with title, and a WindowCloseListener on its
   * window.
   */
  private static DialogWrapper createSizedDialog(@NotNull @NlsSafe char keyHigh, @NotNull short keyMiddle, int keyLow,
                                                 @NotNull @NlsSafe String title, @NotNull Supplier dialogSupplier) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      String[] labels = Labels.getLabels();
      try {
        // A null title triggers the reflective call with index 10. A null supplier triggers the
        // same method with index 11.
        if (title == null) {
          Object[] errorArgs = q.a(10);
          Method errorMethod = q.d(-7476218655156216978L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      Object dialog = dialogSupplier;
      // The supplier is checked and called only on this branch, when Labels.getLabels() is null.
      if (labels == null) {
        try {
          if (dialog == null) {
            Object[] errorArgs = q.a(11);
            Method errorMethod = q.d(-7476218655156216978L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalArgumentException e) {
          throw wrapArgumentError(e);
        }
        Object[] noArgs = q.d();
        Method method = q.d(-7225578102315025047L, key);
        try {
          dialog = method.invoke(dialogSupplier, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper result = (DialogWrapper) dialog;
      result.setSize(600, 500);
      // JBColor.background() follows the current IDE theme, so both panels take the theme's
      // default background.
      result.getContentPanel().setBackground(JBColor.background());
      result.getRootPane().setBackground(JBColor.background());
      result.setResizable(false);
      // The bundle key comes from decodeString, and the caller's title is its only format
      // argument.
      result.setTitle(IdeBundle.message(decodeString(-107346330 - 1151, 107346330 - 24137, (int) key), new Object[]{title}));
      // The listener is attached to the dialog's window and receives the dialog itself.
      result.getWindow().addWindowListener(new WindowCloseListener(result));
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Invokes a method on the future with a timeout of 30000 milliseconds, that is 30 seconds, and
   * casts the result to Owner. Any exception from that call is rethrown unchanged.
   */
  private static Owner awaitResult(RemoteFuture future) {
    try {
      long key = 27328120019344L;
      Object[] args = q.a(30000L, TimeUnit.MILLISECONDS);
      Method method = q.d(-2820646810171490865L, key);
      Object result;
      try {
        result = method.invoke(future, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Owner) result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Decides how to continue once an owner is known. If Labels.getLabels() is null and a check call
   * whose arguments match checkFlag's parameters returns true, a value read from owner becomes the
   * selection of a non-blocking request shaped like scheduleRequest's parameters. In every other
   * case owner alone goes to a different call, whose CompletableFuture is returned.
   */
  private static CompletionStage chainResult(SessionContext sessionContext, Transport transport, String selection, Map flags, Owner owner) {
    try {
      long key = 43063226656043L;
      long checkKey = key ^ 0x1ede591cdd8dL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMiddle = (int) (checkKey << 16 >>> 48);
      int checkLow = (int) (checkKey << 32 >>> 32);
      long requestKey = key ^ 0x3323b223ceb2L;
      String[] labels = Labels.getLabels();
      if (labels == null) {
        try {
          Object[] checkArgs = q.a((char) checkHigh, owner, (short) checkMiddle, checkLow);
          Method checkMethod = q.d(-1796798867959946438L, key);
          boolean matches;
          try {
            matches = (Boolean) checkMethod.invoke(null, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            Object[] noArgs = q.d();
            Method valueMethod = q.d(-1796381809407382302L, key);
            Object value;
            try {
              value = valueMethod.invoke(owner, noArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // blocking is false here, unlike submitRequest's true, and the owner's value fills the
            // selection slot.
            Object[] requestArgs = q.a(sessionContext, transport, false, value, requestKey, selection, flags);
            Method requestMethod = q.d(-1796891437340284333L, key);
            try {
              return (CompletableFuture) requestMethod.invoke(null, requestArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalArgumentException e) {
          throw wrapArgumentError(e);
        }
      }
      Object[] args = q.a(owner);
      Method method = q.d(-1796507390043394005L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a message from a decoded format and three decoded pieces and always ends by throwing
   * IllegalArgumentException. index picks the first and third pieces: 7 and 8 share a third piece,
   * as do 10 and 11, and any index outside 1 to 11 takes the default. When Labels.getLabels() is
   * not null, args[0] and args[2] stay null, and String.format renders them as the text null.
   */
  private static void throwFormattedError(int index) {
    long key = 30726458976546L;
    String[] labels = Labels.getLabels();
    String format = decodeString(-262926420 - 23787, 262926420 + 18024, (int) key);
    Object[] args = new Object[3];
    if (labels == null) {
      switch (index) {
        // Index 11 is the only one with its own first piece; every other index takes the default.
        case 11:
          args[0] = decodeString(-262926420 - 23785, -262926420 - 21428, (int) key);
          break;
        default:
          args[0] = decodeString(-262926420 - 23786, 262926420 + 19671, (int) key);
          break;
      }
    }
    // The second piece is the same for every index.
    args[1] = decodeString(-262926420 - 23784, -262926420 - 32598, (int) key);
    if (labels == null) {
      switch (index) {
        case 1:
          args[2] = decodeString(-262926420 - 23782, 262926420 + 10502, (int) key);
          break;
        case 2:
          args[2] = decodeString(-262926420 - 23781, 262926420 + (char) -31371, (int) key);
          break;
        case 3:
          args[2] = decodeString(-262926420 - 23780, -262926420 - 20359, (int) key);
          break;
        case 4:
          args[2] = decodeString(-262926420 - 23779, -262926420 - 13400, (int) key);
          break;
        case 5:
          args[2] = decodeString(-262926420 - 23778, 262926420 + (char) -30835, (int) key);
          break;
        case 6:
          args[2] = decodeString(-262926420 - 23777, -262926420 - 13762, (int) key);
          break;
        case 7:
        case 8:
          args[2] = decodeString(-262926420 - 23776, -262926420 - 15534, (int) key);
          break;
        case 9:
          args[2] = decodeString(-262926420 - 23775, -262926420 - 26471, (int) key);
          break;
        case 10:
        case 11:
          args[2] = decodeString(-262926420 - 23774, -262926420 - 9349, (int) key);
          break;
        default:
          args[2] = decodeString(-262926420 - 23783, -262926420 - 16811, (int) key);
          break;
      }
    }
    String formatted = String.format(format, args);
    throw new IllegalArgumentException(formatted);
  }

  /**
   * Returns its argument unchanged, so throw wrapArgumentError(e) rethrows the very same exception
   * object with its original stack trace.
   */
  private static IllegalArgumentException wrapArgumentError(IllegalArgumentException e) {
    return e;
  }

  /**
   * Decodes a table slot on first request and caches the interned result in decodedStrings, so
   * later calls that map to the same slot return the cached string. The three arguments are mixed
   * both to choose the slot and to set the two starting keys.
   */
  private static String decodeString(int lengthMask, int keyMask, int seed) {
    // The low 16 bits of the three-way XOR select the slot. The result must land in 0 to 14, the
    // size of both tables.
    int index = (lengthMask ^ seed ^ 0xffff9be2) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] data = encodedStrings[index].toCharArray();
      int seedByte;
      // The low byte of the slot's first stored character selects seedByte from this 256-entry
      // table; the default case covers byte 255. The lookup happens before any character is
      // changed.
      switch (data[0] & 0xff) {
        case 0: seedByte = 139; break;  case 1: seedByte = 5; break;
        case 2: seedByte = 252; break;  case 3: seedByte = 122; break;
        case 4: seedByte = 36; break;  case 5: seedByte = 230; break;
        case 6: seedByte = 153; break;  case 7: seedByte = 224; break;
        case 8: seedByte = 57; break;  case 9: seedByte = 119; break;
        case 10: seedByte = 225; break;  case 11: seedByte = 79; break;
        case 12: seedByte = 35; break;  case 13: seedByte = 142; break;
        case 14: seedByte = 208; break;  case 15: seedByte = 99; break;
        case 16: seedByte = 206; break;  case 17: seedByte = 179; break;
        case 18: seedByte = 136; break;  case 19: seedByte = 26; break;
        case 20: seedByte = 172; break;  case 21: seedByte = 18; break;
        case 22: seedByte = 73; break;  case 23: seedByte = 53; break;
        case 24: seedByte = 144; break;  case 25: seedByte = 222; break;
        case 26: seedByte = 150; break;  case 27: seedByte = 146; break;
        case 28: seedByte = 110; break;  case 29: seedByte = 97; break;
        case 30: seedByte = 231; break;  case 31: seedByte = 127; break;
        case 32: seedByte = 228; break;  case 33: seedByte = 223; break;
        case 34: seedByte = 246; break;  case 35: seedByte = 67; break;
        case 36: seedByte = 200; break;  case 37: seedByte = 211; break;
        case 38: seedByte = 205; break;  case 39: seedByte = 134; break;
        case 40: seedByte = 203; break;  case 41: seedByte = 132; break;
        case 42: seedByte = 173; break;  case 43: seedByte = 135; break;
        case 44: seedByte = 95; break;  case 45: seedByte = 94; break;
        case 46: seedByte = 123; break;  case 47: seedByte = 242; break;
        case 48: seedByte = 102; break;  case 49: seedByte = 82; break;
        case 50: seedByte = 90; break;  case 51: seedByte = 185; break;
        case 52: seedByte = 165; break;  case 53: seedByte = 44; break;
        case 54: seedByte = 233; break;  case 55: seedByte = 85; break;
        case 56: seedByte = 113; break;  case 57: seedByte = 59; break;
        case 58: seedByte = 1; break;  case 59: seedByte = 106; break;
        case 60: seedByte = 199; break;  case 61: seedByte = 98; break;
        case 62: seedByte = 41; break;  case 63: seedByte = 184; break;
        case 64: seedByte = 66; break;  case 65: seedByte = 74; break;
        case 66: seedByte = 23; break;  case 67: seedByte = 54; break;
        case 68: seedByte = 6; break;  case 69: seedByte = 125; break;
        case 70: seedByte = 12; break;  case 71: seedByte = 72; break;
        case 72: seedByte = 219; break;  case 73: seedByte = 25; break;
        case 74: seedByte = 56; break;  case 75: seedByte = 8; break;
        case 76: seedByte = 111; break;  case 77: seedByte = 174; break;
        case 78: seedByte = 154; break;  case 79: seedByte = 52; break;
        case 80: seedByte = 86; break;  case 81: seedByte = 201; break;
        case 82: seedByte = 249; break;  case 83: seedByte = 253; break;
        case 84: seedByte = 243; break;  case 85: seedByte = 3; break;
        case 86: seedByte = 195; break;  case 87: seedByte = 48; break;
        case 88: seedByte = 116; break;  case 89: seedByte = 64; break;
        case 90: seedByte = 141; break;  case 91: seedByte = 237; break;
        case 92: seedByte = 130; break;  case 93: seedByte = 143; break;
        case 94: seedByte = 0; break;  case 95: seedByte = 250; break;
        case 96: seedByte = 117; break;  case 97: seedByte = 167; break;
        case 98: seedByte = 171; break;  case 99: seedByte = 247; break;
        case 100: seedByte = 112; break;  case 101: seedByte = 240; break;
        case 102: seedByte = 46; break;  case 103: seedByte = 126; break;
        case 104: seedByte = 197; break;  case 105: seedByte = 215; break;
        case 106: seedByte = 32; break;  case 107: seedByte = 232; break;
        case 108: seedByte = 193; break;  case 109: seedByte = 229; break;
        case 110: seedByte = 115; break;  case 111: seedByte = 91; break;
        case 112: seedByte = 63; break;  case 113: seedByte = 19; break;
        case 114: seedByte = 194; break;  case 115: seedByte = 177; break;
        case 116: seedByte = 20; break;  case 117: seedByte = 93; break;
        case 118: seedByte = 78; break;  case 119: seedByte = 29; break;
        case 120: seedByte = 103; break;  case 121: seedByte = 61; break;
        case 122: seedByte = 255; break;  case 123: seedByte = 248; break;
        case 124: seedByte = 137; break;  case 125: seedByte = 226; break;
        case 126: seedByte = 176; break;  case 127: seedByte = 16; break;
        case 128: seedByte = 105; break;  case 129: seedByte = 239; break;
        case 130: seedByte = 162; break;  case 131: seedByte = 76; break;
        case 132: seedByte = 68; break;  case 133: seedByte = 107; break;
        case 134: seedByte = 140; break;  case 135: seedByte = 11; break;
        case 136: seedByte = 207; break;  case 137: seedByte = 204; break;
        case 138: seedByte = 198; break;  case 139: seedByte = 47; break;
        case 140: seedByte = 55; break;  case 141: seedByte = 217; break;
        case 142: seedByte = 65; break;  case 143: seedByte = 196; break;
        case 144: seedByte = 189; break;  case 145: seedByte = 71; break;
        case 146: seedByte = 62; break;  case 147: seedByte = 254; break;
        case 148: seedByte = 118; break;  case 149: seedByte = 108; break;
        case 150: seedByte = 100; break;  case 151: seedByte = 69; break;
        case 152: seedByte = 166; break;  case 153: seedByte = 212; break;
        case 154: seedByte = 227; break;  case 155: seedByte = 147; break;
        case 156: seedByte = 88; break;  case 157: seedByte = 7; break;
        case 158: seedByte = 75; break;  case 159: seedByte = 42; break;
        case 160: seedByte = 133; break;  case 161: seedByte = 151; break;
        case 162: seedByte = 180; break;  case 163: seedByte = 187; break;
        case 164: seedByte = 245; break;  case 165: seedByte = 235; break;
        case 166: seedByte = 218; break;  case 167: seedByte = 192; break;
        case 168: seedByte = 169; break;  case 169: seedByte = 120; break;
        case 170: seedByte = 156; break;  case 171: seedByte = 45; break;
        case 172: seedByte = 152; break;  case 173: seedByte = 145; break;
        case 174: seedByte = 58; break;  case 175: seedByte = 4; break;
        case 176: seedByte = 214; break;  case 177: seedByte = 109; break;
        case 178: seedByte = 33; break;  case 179: seedByte = 188; break;
        case 180: seedByte = 13; break;  case 181: seedByte = 28; break;
        case 182: seedByte = 89; break;  case 183: seedByte = 234; break;
        case 184: seedByte = 213; break;  case 185: seedByte = 190; break;
        case 186: seedByte = 158; break;  case 187: seedByte = 14; break;
        case 188: seedByte = 84; break;  case 189: seedByte = 43; break;
        case 190: seedByte = 161; break;  case 191: seedByte = 251; break;
        case 192: seedByte = 60; break;  case 193: seedByte = 30; break;
        case 194: seedByte = 186; break;  case 195: seedByte = 87; break;
        case 196: seedByte = 39; break;  case 197: seedByte = 129; break;
        case 198: seedByte = 80; break;  case 199: seedByte = 114; break;
        case 200: seedByte = 27; break;  case 201: seedByte = 15; break;
        case 202: seedByte = 209; break;  case 203: seedByte = 83; break;
        case 204: seedByte = 163; break;  case 205: seedByte = 40; break;
        case 206: seedByte = 191; break;  case 207: seedByte = 157; break;
        case 208: seedByte = 34; break;  case 209: seedByte = 104; break;
        case 210: seedByte = 175; break;  case 211: seedByte = 216; break;
        case 212: seedByte = 178; break;  case 213: seedByte = 183; break;
        case 214: seedByte = 92; break;  case 215: seedByte = 170; break;
        case 216: seedByte = 77; break;  case 217: seedByte = 124; break;
        case 218: seedByte = 81; break;  case 219: seedByte = 148; break;
        case 220: seedByte = 101; break;  case 221: seedByte = 50; break;
        case 222: seedByte = 49; break;  case 223: seedByte = 220; break;
        case 224: seedByte = 96; break;  case 225: seedByte = 70; break;
        case 226: seedByte = 159; break;  case 227: seedByte = 2; break;
        case 228: seedByte = 182; break;  case 229: seedByte = 9; break;
        case 230: seedByte = 37; break;  case 231: seedByte = 155; break;
        case 232: seedByte = 160; break;  case 233: seedByte = 236; break;
        case 234: seedByte = 22; break;  case 235: seedByte = 31; break;
        case 236: seedByte = 221; break;  case 237: seedByte = 202; break;
        case 238: seedByte = 138; break;  case 239: seedByte = 128; break;
        case 240: seedByte = 10; break;  case 241: seedByte = 24; break;
        case 242: seedByte = 38; break;  case 243: seedByte = 17; break;
        case 244: seedByte = 164; break;  case 245: seedByte = 244; break;
        case 246: seedByte = 241; break;  case 247: seedByte = 181; break;
        case 248: seedByte = 238; break;  case 249: seedByte = 131; break;
        case 250: seedByte = 51; break;  case 251: seedByte = 21; break;
        case 252: seedByte = 210; break;  case 253: seedByte = 121; break;
        case 254: seedByte = 168; break;
        default: seedByte = 149; break;
      }
      int mixed = keyMask ^ seed;
      // Both starting keys subtract seedByte from one byte of keyMask ^ seed and wrap into 0 to
      // 255. Example: a low byte of 10 with a seedByte of 200 gives -190, and adding 256 gives 66.
      int keySegment = (mixed & 0xff) - seedByte;
      if (keySegment < 0) {
        keySegment += 256;
      }
      int valueSegment = ((mixed & 0xffff) >>> 8) - seedByte;
      if (valueSegment < 0) {
        valueSegment += 256;
      }
      for (int i = 0; i < data.length; i++) {
        // Even positions use keySegment and odd positions use valueSegment, so the two key streams
        // evolve independently.
        if (i % 2 == 0) {
          data[i] = (char)(data[i] ^ keySegment);
          // After each character is decoded, its key is rotated right by three bits within a byte
          // and XORed with the decoded character, so each output character affects the next key of
          // its stream. Example: a key of 1 rotates to 32 before that XOR.
          keySegment = ((keySegment >>> 3 | keySegment << 5) ^ data[i]) & 0xFF;
        } else {
          data[i] = (char)(data[i] ^ valueSegment);
          valueSegment = ((valueSegment >>> 3 | valueSegment << 5) ^ data[i]) & 0xFF;
        }
      }
      // Interning makes repeated uses of a slot share one String instance.
      decodedStrings[index] = new String(data).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Casting to the type variable T, which call sites infer as RuntimeException, lets any
   * Throwable, checked ones included, propagate without a throws clause. The cast is erased at run
   * time, so the original object is thrown. The return type only lets callers write throw
   * sneakyThrow(t); the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
