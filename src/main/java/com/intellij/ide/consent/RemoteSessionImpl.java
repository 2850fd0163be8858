/*
 * Coordinates a remote session object whose work is done almost entirely through reflective calls:
 * each public method turns its long key argument into a Field or Method through ReflectionHelper,
 * invokes it on this object, a stored field, a created future or a listener, and passes derived
 * keys onward. applySetting and scheduleNotification both start by calling the private detach
 * through a split key, and only then build a new RemoteFuture or RemoteProperty and store it in a
 * field of this object. scheduleNotification moves work from the calling thread to the application
 * executor and then to the Swing event thread, in that order. Every method funnels any Throwable
 * through rethrow, so checked exceptions from reflective targets escape without being declared.
 * Constant strings come from decryptString, which decodes entries of a table that the static
 * initializer fills once per class load.
 */
package com.intellij.ide.consent;

import com.intellij.ide.session.SessionContext;
import com.intellij.ide.session.Transport;
import com.intellij.ide.session.Property2;
import com.intellij.ide.session.RemoteFuture;
import com.intellij.ide.dialogs.ClientHandle;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.crypto.Setting;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

public final class RemoteSessionImpl implements RemoteSession {

  /**
   * Collection iterated by the reflective listener paths, backed by an ArrayList with no
   * synchronization of its own.
   */
  final Collection<SessionListener> sessionListeners = new ArrayList<>();
  /**
   * Second listener collection, also a plain ArrayList, kept apart from sessionListeners.
   */
  final Collection<Listener> listeners = new ArrayList<>();
  private final SessionContext sessionContext;
  /**
   * Holder typed RemoteBase; detach reads its current object reflectively before each step rather
   * than caching it in a local.
   */
  private RemoteBase remote;
  private final Transport transport;
  /**
   * Encoded strings produced by the static initializer; decryptString reads an entry only the
   * first time its slot is asked for.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, created with four slots; a null slot means that entry has
   * not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Decodes the string table used by decryptString.
  static {
    // Holds every decoded chunk across both passes, so together the two data strings may yield at
    // most four chunks before count runs past the array.
    String[] strings = new String[4];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // The first chunk length is the character value itself; each later length is read from the
    // character that follows the previous chunk.
    char chunkLength = '*';
    int offset = -1;
    // The outer loop takes one chunk per turn: offset is advanced past the length character and
    // the chunk is cut at that offset for chunkLength characters.
    chunks: while (true) {
      // First-pass key; it is reset here on each continue of the chunks loop, while the second
      // pass sets its own key further down.
      int xorKey = 78;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      // A pass of -1 marks the first data string and 0 marks the second; the switch below picks
      // the storing branch by this value.
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = xorKey;
        int state;
        // A chunk of zero or one characters starts in state 0, so its one character, if any, goes
        // straight to the decoding step.
        if (charCount <= 1) {
          state = 0;
        } else {
          state = 1;
        }
        // Small state machine: state 0 decodes one character and moves to state 1, and state 1
        // checks whether the whole chunk is done.
        while (true) {
          if (state != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            // Once position reaches the chunk length the buffer is fully decoded, interned, and
            // stored by the branch for the current pass.
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int finalLimit = limit;
              // Case 0 is the second pass; reaching the end of its data publishes the table and
              // leaves the initializer.
              switch (currentPass) {
                case 0:
                  strings[count++] = decoded;
                  // Offset now points at the length character of the next chunk, so reading it
                  // there and skipping it afterwards keeps the framing consistent.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[4];
                  break chunks;
                // First-pass branch: while data remains it restarts the outer loop with key 78; at
                // the end it swaps in the second data string.
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  // Switching strings resets offset to -1 so that the increment below starts the
                  // first second-pass chunk at index 0 with a length of 27.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u001b';
                  offset = -1;
                  break;
              }
              // Shared by the second pass: every chunk after a pass switch, and every later
              // second-pass chunk, is cut here with key 63 and pass 0.
              xorKey = 63;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            state = 0;
            continue;
          }
          int mixKey = key;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] out = target;
            int slot = index;
            int mix = mixKey;
            char ch = target[index];
            int salt;
            // The salt cycles through seven values by position, so characters 0 and 7 share a salt
            // while neighbouring characters differ.
            switch (position % 7) {
              case 0:
                salt = 18;
                break;
              case 1:
                salt = 7;
                break;
              case 2:
                salt = 90;
                break;
              case 3:
                salt = 85;
                break;
              case 4:
                salt = 2;
                break;
              case 5:
                salt = 25;
                break;
              default:
                salt = 122;
                break;
            }
            // Each character is XORed with the chunk key combined with its salt; for a key of 78
            // and salt 18 the combined mask is 78 ^ 18 = 92.
            out[slot] = (char) (ch ^ (mix ^ salt));
            position++;
            // With a non-zero key the loop hands control back to state 1 after every single
            // character, so the end-of-chunk check runs between characters.
            if (key != 0) {
              state = 1;
              break;
            }
            mixKey = key;
            target = buffer;
            index = key;
          }
        }
      }
    }
  }

  public RemoteSessionImpl(SessionContext sessionContext,
                           Transport transport) {
    // Only context and transport are set here; the listener collections start empty, and the
    // remote holder stays null until something assigns it.
    this.sessionContext = sessionContext;
    this.transport = transport;
  }

  @Override
  @NotNull
  public CompletableFuture createFuture(long key) {
    try {
      // The derived key is the caller's key XORed with a fixed 48-bit mask, so the same caller key
      // always yields the same argument.
      long derivedKey = key ^ 0x1f8cf596977cL;
      try {
        // Target object is read from a field of this instance, and the method is then invoked on
        // that object rather than on this.
        Object receiver = ReflectionHelper.field(5798626547988204457L, key).get(this);
        Object[] args = ReflectionHelper.args(derivedKey);
        Method method = ReflectionHelper.method(5792405797670705073L, key);
        CompletableFuture future;
        try {
          // InvocationTargetException is unwrapped so callers see the exception thrown by the
          // target method itself, not the reflection wrapper.
          future = (CompletableFuture) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The null check runs only for positive keys; with a zero or negative key a null result is
        // returned to the caller unchanged.
        if (key > 0L && future == null) {
          Object[] failArgs = ReflectionHelper.args(0);
          Method failMethod = ReflectionHelper.method(5800621743403878777L, key);
          try {
            // The static method is invoked with a null receiver and the argument 0; if it returns
            // normally, the null future is still returned.
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalStateException e) {
        // unwrapState hands back the same exception, so this catch rethrows the
        // IllegalStateException unchanged.
        throw unwrapState(e);
      }
    } catch (Throwable undeclared) {
      // Any other throwable, checked or not, leaves through rethrow without being wrapped.
      throw rethrow(undeclared);
    }
  }

  @Override
  public void applySetting(long key, Setting setting) {
    try {
      // Three derived keys are each split into 16-bit high, 16-bit middle and 32-bit low parts;
      // for example 0x0001_0002_00000003 gives char 1, short 2 and int 3.
      long detachKey = key ^ 0x6764e3fac8daL;
      int detachKeyHigh = (int) (detachKey >>> 48);
      int detachKeyMiddle = (int) (detachKey << 16 >>> 48);
      int detachKeyLow = (int) (detachKey << 32 >>> 32);
      long settingKey = key ^ 0x6c491262c939L;
      int settingKeyHigh = (int) (settingKey >>> 48);
      int settingKeyMiddle = (int) (settingKey << 16 >>> 48);
      int settingKeyLow = (int) (settingKey << 32 >>> 32);
      long futureKey = key ^ 0x7b9bb64fe91fL;
      long startKey = key ^ 0x44047c124a82L;
      int startKeyHigh = (int) (startKey >>> 48);
      int startKeyMiddle = (int) (startKey << 16 >>> 48);
      int startKeyLow = (int) (startKey << 32 >>> 32);
      // The flags array decides several branches below, and a null value takes a different path
      // from a non-null one.
      String[] flags = OnboardingResult.getFlags();
      Object[] detachArgs = ReflectionHelper.args((char) detachKeyHigh, (short) detachKeyMiddle, detachKeyLow);
      Method detachMethod = ReflectionHelper.method(-957052137310289597L, key);
      String[] flagsCopy;
      try {
        // detach is invoked on this object first, so whatever it releases is handled before the
        // new future is created.
        detachMethod.invoke(this, detachArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String panelClassName;
      resolved: {
        Setting target;
        Object[] settingArgs;
        keyed: {
          try {
            target = setting;
            settingArgs = flagsCopy;
            // A zero or negative key skips the split setting key and uses the flags array itself
            // as the argument array for the call on setting.
            if (key <= 0L) {
              break keyed;
            }
            // For a positive key with null flags and a null setting, no call is made on setting
            // and its string result becomes null.
            if (settingArgs == null) {
              if (target == null) {
                panelClassName = null;
                break resolved;
              }
              target = setting;
            }
          } catch (IllegalStateException e) {
            throw unwrapState(e);
          }
          // Reached for every positive key that did not exit above, so the call on setting gets
          // the split setting key even when flags is non-null.
          settingArgs = ReflectionHelper.args((char) settingKeyHigh, (short) settingKeyMiddle, settingKeyLow);
        }
        Method settingMethod = ReflectionHelper.method(-958261490736281352L, key);
        Setting settingReceiver = target;
        Object[] settingInvokeArgs = settingArgs;
        try {
          // The string returned by the call on setting becomes the first argument of the future
          // factory call below.
          panelClassName = (String) settingMethod.invoke(settingReceiver, settingInvokeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String resolvedName = panelClassName;
      Object factory = ReflectionHelper.field(-957391566617761433L, key).get(this);
      Object dependency = ReflectionHelper.field(-957335900879798259L, key).get(this);
      Object[] noArgs = ReflectionHelper.emptyArgs();
      Method staticMethod = ReflectionHelper.method(-957460532767586154L, key);
      Object staticResult;
      try {
        // A no-argument static call whose result is passed to the factory alongside the dependency
        // field.
        staticResult = staticMethod.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] createArgs = ReflectionHelper.args(resolvedName, dependency, staticResult, futureKey);
      Method createMethod = ReflectionHelper.method(-958203949557165449L, key);
      RemoteFuture remoteFuture;
      try {
        // The factory is a field of this object; it receives the string, the dependency, the
        // static result and the unsplit future key.
        remoteFuture = (RemoteFuture) createMethod.invoke(factory, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The new future is wrapped together with this session, and the wrapper is then stored in a
      // field of this object.
      RemoteFutureWrapper wrapper = new RemoteFutureWrapper(this, remoteFuture);
      ReflectionHelper.field(-958677841399039719L, key).set(this, wrapper);
      // The field is read back after being set, so the calls below act on whatever the field holds
      // at that moment, which is normally the wrapper just stored.
      Object current = ReflectionHelper.field(-958677841399039719L, key).get(this);
      Object firstTarget = ReflectionHelper.field(-958341969341144188L, key).get(current);
      Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(-957173919120260846L,
          key).get(this));
      // The same method id is used for both calls; each one passes a different field of this
      // object to a different field of the wrapper.
      Method firstMethod = ReflectionHelper.method(-958598851239961947L, key);
      try {
        firstMethod.invoke(firstTarget, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object currentAgain = ReflectionHelper.field(-958677841399039719L, key).get(this);
      Object secondTarget = ReflectionHelper.field(-958390843913124910L, key).get(currentAgain);
      Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(-957284475238044366L,
          key).get(this));
      Method secondMethod = ReflectionHelper.method(-958598851239961947L, key);
      try {
        secondMethod.invoke(secondTarget, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object latest = ReflectionHelper.field(-958677841399039719L, key).get(this);
      Object[] startArgs = ReflectionHelper.args((char) startKeyHigh, (short) startKeyMiddle, startKeyLow);
      Method startMethod = ReflectionHelper.method(-958533292748794661L, key);
      try {
        // The start call comes last, after both field-to-field calls, and receives the split start
        // key.
        startMethod.invoke(latest, startArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void scheduleNotification(long key, @Nullable boolean enabled, @Nullable String message) {
    try {
      // As in applySetting, the existing state is detached before anything new is scheduled.
      long detachKey = key ^ 0x277cdb17eae0L;
      Object[] detachArgs = ReflectionHelper.args((char) (int) (detachKey >>> 48), (short) (int) (detachKey << 16 >>> 48),
          (int) (detachKey << 32 >>> 32));
      Method detachMethod = ReflectionHelper.method(-3418902549137546375L, key);
      try {
        detachMethod.invoke(this, detachArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The runnable runs on the application executor, so the future creation and the wait below
      // do not block the calling thread.
      Object[] submitArgs = ReflectionHelper.args((Runnable) () -> {
        try {
          // Keys inside the task are fixed constants rather than being derived from the method's
          // key, because the lambda sets its own key.
          long taskKey = 54750339359088L;
          long requestKey = taskKey ^ 0x1c1e1852b050L;
          int requestKeyHigh = (int) (requestKey >>> 48);
          int requestKeyMiddle = (int) (requestKey << 16 >>> 48);
          int requestKeyLow = (int) (requestKey << 32 >>> 32);
          Object factory = ReflectionHelper.field(6934334290363005930L, taskKey).get(this);
          Object dependency = ReflectionHelper.field(6934348460812030592L, taskKey).get(this);
          Object[] noArgs = ReflectionHelper.emptyArgs();
          Method staticMethod = ReflectionHelper.method(6934267488335043099L, taskKey);
          Object staticResult;
          try {
            staticResult = staticMethod.invoke(null, noArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // The factory call gets a null first argument and the split request key, with its parts
          // placed between the other arguments.
          Object[] createArgs = ReflectionHelper.args(null, dependency, (char) requestKeyHigh, (short) requestKeyMiddle, staticResult, requestKeyLow);
          Method createMethod = ReflectionHelper.method(6934467124142860868L, taskKey);
          RemoteFuture remoteFuture;
          try {
            remoteFuture = (RemoteFuture) createMethod.invoke(factory, createArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          RemoteFuture pending = remoteFuture;
          // The wait on the future is bounded at 1000 ms, and the result it returns is cast to
          // Property2.
          Object[] waitArgs = ReflectionHelper.args(1000L, TimeUnit.MILLISECONDS);
          Method waitMethod = ReflectionHelper.method(6934177536197133615L, taskKey);
          Object waitResult;
          try {
            waitResult = waitMethod.invoke(pending, waitArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Property2 property = (Property2) waitResult;
          // Everything that builds the property object and stores it in this session runs on the
          // Swing event thread, after the worker has obtained the property.
          SwingUtilities.invokeLater(() -> {
            try {
              // Another constant key; the property key parts go into the RemoteProperty
              // constructor, and the start and show keys go into later calls.
              long uiKey = 71826852346328L;
              long propertyKey = uiKey ^ 0x4f65d8c3c722L;
              int propertyKeyHigh = (int) (propertyKey >>> 48);
              int propertyKeyMiddle = (int) (propertyKey << 16 >>> 48);
              int propertyKeyLow = (int) (propertyKey << 32 >>> 32);
              long startKey = uiKey ^ 0x29a1febf40a7L;
              int startKeyHigh = (int) (startKey >>> 48);
              int startKeyMiddle = (int) (startKey << 16 >>> 48);
              int startKeyLow = (int) (startKey << 32 >>> 32);
              long showKey = uiKey ^ 0x55607809c516L;
              // The constructor takes the split property key, this session, the waited-for
              // property, and the caller's enabled flag and message.
              RemoteProperty remoteProperty = new RemoteProperty((char) propertyKeyHigh, this, (short) propertyKeyMiddle, property, propertyKeyLow, enabled, message);
              Object firstTarget = ReflectionHelper.field(-534199184866170463L, uiKey).get(remoteProperty);
              Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(-535362374258095305L,
                  uiKey).get(this));
              Method firstMethod = ReflectionHelper.method(-533902187805044608L, uiKey);
              try {
                // Same pairing as in applySetting: one method id is used for both calls, each
                // linking a field of this object to a field of the new property object.
                firstMethod.invoke(firstTarget, firstArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object secondTarget = ReflectionHelper.field(-534114988483196425L, uiKey).get(remoteProperty);
              Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(-535251662170904809L,
                  uiKey).get(this));
              Method secondMethod = ReflectionHelper.method(-533902187805044608L, uiKey);
              try {
                secondMethod.invoke(secondTarget, secondArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object[] startArgs = ReflectionHelper.args((char) startKeyHigh, (short) startKeyMiddle, startKeyLow);
              Method startMethod = ReflectionHelper.method(-537964060737314254L, uiKey);
              try {
                // The start call runs before the show call, and show receives the whole show key
                // rather than its split parts.
                startMethod.invoke(remoteProperty, startArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object[] showArgs = ReflectionHelper.args(showKey);
              Method showMethod = ReflectionHelper.method(-538024402278320796L, uiKey);
              try {
                showMethod.invoke(remoteProperty, showArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              // The property object is stored on this session only after start and show have
              // returned, so a failure in either leaves the field untouched.
              ReflectionHelper.field(-533823681492536516L, uiKey).set(this, remoteProperty);
            } catch (Throwable undeclared) {
              // An exception thrown here is raised on the event thread, not on the thread that
              // called scheduleNotification.
              throw rethrow(undeclared);
            }
          });
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method submitMethod = ReflectionHelper.method(-3418839753232890473L, key);
      try {
        // The task is handed to the application executor through a reflective call;
        // scheduleNotification returns once that call returns.
        submitMethod.invoke(appExecutorService, submitArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * The key arrives as three parts so it can be passed positionally with other arguments and
   * packed back here.
   */
  private void detach(char keyHigh, short keyMiddle, int keyLow) {
    try {
      // The three key parts are packed back into one long.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long checkKey = key ^ 0x20369c4e12f4L;
      long detachKey = key ^ 0xa82a6fdef36L;
      String[] flags = OnboardingResult.getFlags();
      RemoteBase current;
      loaded: {
        IllegalStateException e;
        try {
          // The current holder is read through a field; a non-null flags array skips both the null
          // check and the two calls below.
          current = (RemoteBase) ReflectionHelper.field(4208738035432812995L, key).get(this);
          if (flags != null) {
            break loaded;
          }
          // With null flags and an empty holder there is nothing to detach, so the method returns
          // without invoking anything.
          if (current == null) {
            return;
          }
        } catch (IllegalStateException e1) {
          // Both nested catches rethrow the same IllegalStateException, because unwrapState
          // returns its argument.
          try {
            throw unwrapState(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw unwrapState(e);
          }
        }
        // Two calls with the same method id, each passing a field of this object to a field of the
        // current holder, run before the detach decision.
        try {
          Object firstOwner = ReflectionHelper.field(4208738035432812995L, key).get(this);
          Object firstTarget = ReflectionHelper.field(4208946362037332830L, key).get(firstOwner);
          Object[] firstArgs = ReflectionHelper.args(ReflectionHelper.field(4210030025730902472L,
              key).get(this));
          Method firstMethod = ReflectionHelper.method(4208771501905887292L, key);
          try {
            firstMethod.invoke(firstTarget, firstArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object secondOwner = ReflectionHelper.field(4208738035432812995L, key).get(this);
          Object secondTarget = ReflectionHelper.field(4209031657931967240L, key).get(secondOwner);
          Object[] secondArgs = ReflectionHelper.args(ReflectionHelper.field(4210141844837393896L,
              key).get(this));
          Method secondMethod = ReflectionHelper.method(4208771501905887292L, key);
          try {
            secondMethod.invoke(secondTarget, secondArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // The holder is read again after the two calls, in case they changed the field.
          current = (RemoteBase) ReflectionHelper.field(4208738035432812995L, key).get(this);
          break loaded;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw unwrapState(e);
      }
      Object[] detachArgs;
      chosen: {
        checked: {
          IllegalStateException e;
          try {
            detachArgs = flags;
            // The sign of the low 32-bit key part decides: zero or negative uses the flags array
            // itself as the detach arguments.
            if (keyLow <= 0) {
              break chosen;
            }
            // A non-null flags array with a positive low part skips the check and detaches with
            // the derived detach key.
            if (detachArgs != null) {
              break checked;
            }
            Object[] checkArgs = ReflectionHelper.args(checkKey);
            Method checkMethod = ReflectionHelper.method(4212909339171285254L, key);
            RemoteBase checkReceiver = current;
            boolean booleanValue;
            try {
              // With null flags, the holder is asked a boolean question using the check key, and a
              // true answer ends detach without detaching.
              booleanValue = (Boolean) checkMethod.invoke(checkReceiver, checkArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (booleanValue) {
              return;
            }
          } catch (IllegalStateException e1) {
            try {
              throw unwrapState(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw unwrapState(e);
            }
          }
          try {
            // The holder is read once more after the check so that the detach call below targets
            // its latest value.
            current = (RemoteBase) ReflectionHelper.field(4208738035432812995L, key).get(this);
            break checked;
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw unwrapState(e);
        }
        detachArgs = ReflectionHelper.args(detachKey);
      }
      Method detachMethod = ReflectionHelper.method(4212888021827024040L, key);
      RemoteBase detachReceiver = current;
      Object[] detachInvokeArgs = detachArgs;
      try {
        // The final call on the holder runs with either the flags array or the single detach key,
        // as chosen above.
        detachMethod.invoke(detachReceiver, detachInvokeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void fireListeners(long key) {
    try {
      long removeKey = key ^ 0x5d410685712fL;
      // A method is first invoked on a field target with the derived key; only after it returns
      // are the listeners notified.
      Object target = ReflectionHelper.field(-5636669891574601193L, key).get(this);
      Object[] removeArgs = ReflectionHelper.args(removeKey);
      Method removeMethod = ReflectionHelper.method(-5638278277862048836L, key);
      try {
        removeMethod.invoke(target, removeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) ReflectionHelper.field(-5636465438208245150L, key).get(this))
          .forEach((Consumer<Listener>) listener -> {
        try {
          long listenerKey = 80036952745528L;
          // The value method is invoked once per listener with a key built from constants, so each
          // listener gets a freshly computed value.
          Object[] valueArgs = ReflectionHelper.args(listenerKey ^ 0xd05338e12ecL);
          Method valueMethod = ReflectionHelper.method(2839837731384280364L, listenerKey);
          Object value;
          try {
            value = valueMethod.invoke(this, valueArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] notifyArgs = ReflectionHelper.args(value);
          Method notifyMethod = ReflectionHelper.method(2839939293570772168L, listenerKey);
          try {
            // The listener receives the value computed just before as its only argument.
            notifyMethod.invoke(listener, notifyArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public OnboardingResult getOnboardingResult(long key) {
    try {
      // The derived key feeds a method on this object whose result is then queried for a string.
      long derivedKey = key ^ 0x45074045178bL;
      try {
        Object[] args = ReflectionHelper.args(derivedKey);
        Method method = ReflectionHelper.method(3862253153142115605L, key);
        Object result;
        try {
          result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArgs = ReflectionHelper.emptyArgs();
        Method valueMethod = ReflectionHelper.method(3861983840939676429L, key);
        String value;
        try {
          value = (String) valueMethod.invoke(result, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A null string selects one static OnboardingResult field; any non-null string falls
        // through to the other one.
        if (value == null) {
          return (OnboardingResult) ReflectionHelper.field(3862126125516501571L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      // Static fields are read with a null receiver, so the result is one of two fixed constants
      // rather than a new object.
      return (OnboardingResult) ReflectionHelper.field(3862352999250133724L, key).get(null);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public ClientHandle getClientHandle(long key) {
    try {
      // Same shape as createFuture: a call on a field target, then a static call for positive keys
      // when the result is null.
      long derivedKey = key ^ 0x744821cb0a47L;
      try {
        Object receiver = ReflectionHelper.field(2455734270393252293L, key).get(this);
        Object[] args = ReflectionHelper.args(derivedKey);
        Method method = ReflectionHelper.method(2455418735222237616L, key);
        ClientHandle handle;
        try {
          handle = (ClientHandle) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && handle == null) {
          // This path passes 1 to the static method, where createFuture passes 0.
          Object[] failArgs = ReflectionHelper.args(1);
          Method failMethod = ReflectionHelper.method(2455495267844668181L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return handle;
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void registerListener(char keyHigh, SessionListener listener, short keyMiddle, int keyLow) {
    try {
      // The key is rebuilt from its three parts just as in detach before it is used to resolve the
      // field and the method.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object target = ReflectionHelper.field(2932449907724875575L, key).get(this);
      Object[] args = ReflectionHelper.args(listener);
      Method method = ReflectionHelper.method(2932400878742890945L, key);
      try {
        // The listener is handed unchanged to a method on a field of this object.
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void unregisterListener(SessionListener listener, long key) {
    try {
      // Only the key differs from registerListener; the listener is passed to the resolved method
      // in the same way.
      Object target = ReflectionHelper.field(-1783856862640621381L, key).get(this);
      Object[] args = ReflectionHelper.args(listener);
      Method method = ReflectionHelper.method(-1790877152788609363L, key);
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void subscribe(Listener listener, long key) {
    try {
      // The listener is passed to a method resolved on a field target, the same shape as
      // registerListener.
      Object target = ReflectionHelper.field(7590275169298356979L, key).get(this);
      Object[] args = ReflectionHelper.args(listener);
      Method method = ReflectionHelper.method(7590159704589608997L, key);
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void unsubscribe(Listener listener, long key) {
    try {
      // Mirrors subscribe with its own field and method ids.
      Object target = ReflectionHelper.field(-491925825868297591L, key).get(this);
      Object[] args = ReflectionHelper.args(listener);
      Method method = ReflectionHelper.method(-488710138910009153L, key);
      try {
        method.invoke(target, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a message from a format string and two decoded arguments, then throws it as an
   * IllegalStateException.
   */
  private static void fail(int reason) {
    // Only the low 32 bits of this constant reach decryptString, because it is cast to int at each
    // call.
    long key = 137827666867944L;
    String[] flags = OnboardingResult.getFlags();
    String format;
    Object[] formatArgs;
    formatted: {
      IllegalStateException e;
      secondArg: {
        IllegalStateException e1;
        wrapped: {
          try {
            format = decryptString(2128576800 + (char) -16255, 2128576800 + (char) -27688, (int) key);
            formatArgs = new Object[2];
            formatArgs[0] = decryptString(2128576800 + (char) -16256, 2128576800 + (char) -9890, (int) key);
            // A non-null flags array leaves formatting with the second argument still null, and
            // String.format prints a null argument as the text null.
            if (flags != null) {
              break formatted;
            }
            // Reason 1 chooses a different second argument from every other reason.
            switch (reason) {
              case 1:
                break secondArg;
              default:
                break;
            }
          } catch (IllegalStateException e2) {
            try {
              throw unwrapState(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break wrapped;
            }
          }
          try {
            try {
              // Any reason other than 1 gets this second argument; flags is known to be null here,
              // so control then goes straight to formatting.
              formatArgs[1] = decryptString(2128576800 + (char) -16253, 2128576800 + (char) -26227, (int) key);
              if (flags != null) {
                break secondArg;
              }
              break formatted;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw unwrapState(e);
          }
        }
        // IllegalStateExceptions raised while decoding are rethrown unchanged through unwrapState.
        try {
          throw unwrapState(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw unwrapState(e);
        }
      }
      try {
        // Second argument used for reason 1.
        formatArgs[1] = decryptString(2128576800 + (char) -16254, -2128576800 + -(char) -8748, (int) key);
        break formatted;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw unwrapState(e);
    }
    String message = String.format(format, formatArgs);
    // Each path that reaches formatting ends in this throw, so the method never returns normally.
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged, so every throw unwrapState(e) rethrows the same exception
   * object.
   */
  private static IllegalStateException unwrapState(IllegalStateException state) {
    return state;
  }

  /**
   * Returns the entry at a slot computed from id and key, decoding it with a stream key from seed
   * and key on first use and caching the result.
   */
  private static String decryptString(int id, int seed, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0xfffff749, and it must fall in 0..3 because both
    // tables have four entries.
    int slot = (id ^ key ^ 0xfffff749) & 0xffff;
    // The cache check means each slot is decoded once, and later calls return the stored interned
    // string.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // The low byte of the first encoded character selects a shift from a fixed 256-entry table,
      // and values 255 and up take the default.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 251;
          break;
        case 1:
          offset = 68;
          break;
        case 2:
          offset = 58;
          break;
        case 3:
          offset = 138;
          break;
        case 4:
          offset = 134;
          break;
        case 5:
          offset = 3;
          break;
        case 6:
          offset = 148;
          break;
        case 7:
          offset = 90;
          break;
        case 8:
          offset = 18;
          break;
        case 9:
          offset = 26;
          break;
        case 10:
          offset = 116;
          break;
        case 11:
          offset = 9;
          break;
        case 12:
          offset = 226;
          break;
        case 13:
          offset = 123;
          break;
        case 14:
          offset = 101;
          break;
        case 15:
          offset = 95;
          break;
        case 16:
          offset = 166;
          break;
        case 17:
          offset = 31;
          break;
        case 18:
          offset = 39;
          break;
        case 19:
          offset = 233;
          break;
        case 20:
          offset = 209;
          break;
        case 21:
          offset = 168;
          break;
        case 22:
          offset = 53;
          break;
        case 23:
          offset = 200;
          break;
        case 24:
          offset = 2;
          break;
        case 25:
          offset = 202;
          break;
        case 26:
          offset = 205;
          break;
        case 27:
          offset = 81;
          break;
        case 28:
          offset = 120;
          break;
        case 29:
          offset = 174;
          break;
        case 30:
          offset = 70;
          break;
        case 31:
          offset = 193;
          break;
        case 32:
          offset = 92;
          break;
        case 33:
          offset = 79;
          break;
        case 34:
          offset = 230;
          break;
        case 35:
          offset = 67;
          break;
        case 36:
          offset = 227;
          break;
        case 37:
          offset = 82;
          break;
        case 38:
          offset = 157;
          break;
        case 39:
          offset = 89;
          break;
        case 40:
          offset = 183;
          break;
        case 41:
          offset = 32;
          break;
        case 42:
          offset = 221;
          break;
        case 43:
          offset = 111;
          break;
        case 44:
          offset = 149;
          break;
        case 45:
          offset = 253;
          break;
        case 46:
          offset = 73;
          break;
        case 47:
          offset = 207;
          break;
        case 48:
          offset = 94;
          break;
        case 49:
          offset = 212;
          break;
        case 50:
          offset = 97;
          break;
        case 51:
          offset = 210;
          break;
        case 52:
          offset = 254;
          break;
        case 53:
          offset = 244;
          break;
        case 54:
          offset = 6;
          break;
        case 55:
          offset = 34;
          break;
        case 56:
          offset = 176;
          break;
        case 57:
          offset = 143;
          break;
        case 58:
          offset = 75;
          break;
        case 59:
          offset = 243;
          break;
        case 60:
          offset = 224;
          break;
        case 61:
          offset = 240;
          break;
        case 62:
          offset = 159;
          break;
        case 63:
          offset = 158;
          break;
        case 64:
          offset = 223;
          break;
        case 65:
          offset = 178;
          break;
        case 66:
          offset = 16;
          break;
        case 67:
          offset = 50;
          break;
        case 68:
          offset = 110;
          break;
        case 69:
          offset = 119;
          break;
        case 70:
          offset = 107;
          break;
        case 71:
          offset = 130;
          break;
        case 72:
          offset = 191;
          break;
        case 73:
          offset = 150;
          break;
        case 74:
          offset = 225;
          break;
        case 75:
          offset = 235;
          break;
        case 76:
          offset = 188;
          break;
        case 77:
          offset = 40;
          break;
        case 78:
          offset = 187;
          break;
        case 79:
          offset = 180;
          break;
        case 80:
          offset = 28;
          break;
        case 81:
          offset = 66;
          break;
        case 82:
          offset = 96;
          break;
        case 83:
          offset = 59;
          break;
        case 84:
          offset = 167;
          break;
        case 85:
          offset = 177;
          break;
        case 86:
          offset = 131;
          break;
        case 87:
          offset = 71;
          break;
        case 88:
          offset = 247;
          break;
        case 89:
          offset = 49;
          break;
        case 90:
          offset = 83;
          break;
        case 91:
          offset = 179;
          break;
        case 92:
          offset = 118;
          break;
        case 93:
          offset = 145;
          break;
        case 94:
          offset = 5;
          break;
        case 95:
          offset = 222;
          break;
        case 96:
          offset = 103;
          break;
        case 97:
          offset = 156;
          break;
        case 98:
          offset = 181;
          break;
        case 99:
          offset = 125;
          break;
        case 100:
          offset = 126;
          break;
        case 101:
          offset = 45;
          break;
        case 102:
          offset = 190;
          break;
        case 103:
          offset = 129;
          break;
        case 104:
          offset = 132;
          break;
        case 105:
          offset = 42;
          break;
        case 106:
          offset = 250;
          break;
        case 107:
          offset = 162;
          break;
        case 108:
          offset = 20;
          break;
        case 109:
          offset = 112;
          break;
        case 110:
          offset = 72;
          break;
        case 111:
          offset = 139;
          break;
        case 112:
          offset = 4;
          break;
        case 113:
          offset = 98;
          break;
        case 114:
          offset = 105;
          break;
        case 115:
          offset = 169;
          break;
        case 116:
          offset = 214;
          break;
        case 117:
          offset = 189;
          break;
        case 118:
          offset = 245;
          break;
        case 119:
          offset = 164;
          break;
        case 120:
          offset = 249;
          break;
        case 121:
          offset = 231;
          break;
        case 122:
          offset = 43;
          break;
        case 123:
          offset = 175;
          break;
        case 124:
          offset = 211;
          break;
        case 125:
          offset = 165;
          break;
        case 126:
          offset = 147;
          break;
        case 127:
          offset = 198;
          break;
        case 128:
          offset = 99;
          break;
        case 129:
          offset = 77;
          break;
        case 130:
          offset = 127;
          break;
        case 131:
          offset = 10;
          break;
        case 132:
          offset = 114;
          break;
        case 133:
          offset = 106;
          break;
        case 134:
          offset = 25;
          break;
        case 135:
          offset = 185;
          break;
        case 136:
          offset = 30;
          break;
        case 137:
          offset = 8;
          break;
        case 138:
          offset = 63;
          break;
        case 139:
          offset = 128;
          break;
        case 140:
          offset = 220;
          break;
        case 141:
          offset = 182;
          break;
        case 142:
          offset = 186;
          break;
        case 143:
          offset = 204;
          break;
        case 144:
          offset = 255;
          break;
        case 145:
          offset = 23;
          break;
        case 146:
          offset = 184;
          break;
        case 147:
          offset = 27;
          break;
        case 148:
          offset = 51;
          break;
        case 149:
          offset = 161;
          break;
        case 150:
          offset = 217;
          break;
        case 151:
          offset = 76;
          break;
        case 152:
          offset = 215;
          break;
        case 153:
          offset = 19;
          break;
        case 154:
          offset = 241;
          break;
        case 155:
          offset = 29;
          break;
        case 156:
          offset = 239;
          break;
        case 157:
          offset = 208;
          break;
        case 158:
          offset = 52;
          break;
        case 159:
          offset = 154;
          break;
        case 160:
          offset = 60;
          break;
        case 161:
          offset = 133;
          break;
        case 162:
          offset = 80;
          break;
        case 163:
          offset = 229;
          break;
        case 164:
          offset = 199;
          break;
        case 165:
          offset = 194;
          break;
        case 166:
          offset = 160;
          break;
        case 167:
          offset = 121;
          break;
        case 168:
          offset = 11;
          break;
        case 169:
          offset = 17;
          break;
        case 170:
          offset = 236;
          break;
        case 171:
          offset = 84;
          break;
        case 172:
          offset = 12;
          break;
        case 173:
          offset = 246;
          break;
        case 174:
          offset = 55;
          break;
        case 175:
          offset = 15;
          break;
        case 176:
          offset = 93;
          break;
        case 177:
          offset = 36;
          break;
        case 178:
          offset = 56;
          break;
        case 179:
          offset = 100;
          break;
        case 180:
          offset = 144;
          break;
        case 181:
          offset = 117;
          break;
        case 182:
          offset = 104;
          break;
        case 183:
          offset = 38;
          break;
        case 184:
          offset = 78;
          break;
        case 185:
          offset = 21;
          break;
        case 186:
          offset = 195;
          break;
        case 187:
          offset = 218;
          break;
        case 188:
          offset = 248;
          break;
        case 189:
          offset = 1;
          break;
        case 190:
          offset = 192;
          break;
        case 191:
          offset = 7;
          break;
        case 192:
          offset = 74;
          break;
        case 193:
          offset = 41;
          break;
        case 194:
          offset = 88;
          break;
        case 195:
          offset = 0;
          break;
        case 196:
          offset = 113;
          break;
        case 197:
          offset = 14;
          break;
        case 198:
          offset = 87;
          break;
        case 199:
          offset = 62;
          break;
        case 200:
          offset = 136;
          break;
        case 201:
          offset = 142;
          break;
        case 202:
          offset = 64;
          break;
        case 203:
          offset = 152;
          break;
        case 204:
          offset = 170;
          break;
        case 205:
          offset = 151;
          break;
        case 206:
          offset = 196;
          break;
        case 207:
          offset = 171;
          break;
        case 208:
          offset = 228;
          break;
        case 209:
          offset = 237;
          break;
        case 210:
          offset = 44;
          break;
        case 211:
          offset = 61;
          break;
        case 212:
          offset = 203;
          break;
        case 213:
          offset = 102;
          break;
        case 214:
          offset = 232;
          break;
        case 215:
          offset = 54;
          break;
        case 216:
          offset = 47;
          break;
        case 217:
          offset = 108;
          break;
        case 218:
          offset = 213;
          break;
        case 219:
          offset = 37;
          break;
        case 220:
          offset = 141;
          break;
        case 221:
          offset = 35;
          break;
        case 222:
          offset = 153;
          break;
        case 223:
          offset = 201;
          break;
        case 224:
          offset = 216;
          break;
        case 225:
          offset = 57;
          break;
        case 226:
          offset = 238;
          break;
        case 227:
          offset = 48;
          break;
        case 228:
          offset = 140;
          break;
        case 229:
          offset = 122;
          break;
        case 230:
          offset = 197;
          break;
        case 231:
          offset = 65;
          break;
        case 232:
          offset = 137;
          break;
        case 233:
          offset = 33;
          break;
        case 234:
          offset = 163;
          break;
        case 235:
          offset = 69;
          break;
        case 236:
          offset = 91;
          break;
        case 237:
          offset = 115;
          break;
        case 238:
          offset = 46;
          break;
        case 239:
          offset = 219;
          break;
        case 240:
          offset = 85;
          break;
        case 241:
          offset = 206;
          break;
        case 242:
          offset = 22;
          break;
        case 243:
          offset = 86;
          break;
        case 244:
          offset = 242;
          break;
        case 245:
          offset = 109;
          break;
        case 246:
          offset = 234;
          break;
        case 247:
          offset = 146;
          break;
        case 248:
          offset = 172;
          break;
        case 249:
          offset = 124;
          break;
        case 250:
          offset = 24;
          break;
        case 251:
          offset = 252;
          break;
        case 252:
          offset = 135;
          break;
        case 253:
          offset = 155;
          break;
        case 254:
          offset = 13;
          break;
        default:
          offset = 173;
          break;
      }
      int shift = offset;
      int mixed;
      // The even-position key is the low byte of seed ^ key minus the shift, wrapped into 0..255;
      // for example a low byte of 16 with a shift of 20 gives 16 - 20 + 256 = 252.
      int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key is built the same way from the second byte of seed ^ key.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so a change in one character affects
      // only later characters of the same parity.
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int pos = index;
        char ch = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (ch ^ evenKey);
          // The key is rotated right by 3 within 8 bits and XORed with the character just decoded;
          // for example 0x01 rotates to 0x20, and 0x20 ^ 0x41 gives 0x61.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[pos] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interning means equal decoded strings share one instance across slots and callers.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At call sites T is inferred as an unchecked type, so the compiler accepts the throw and the
    // checked exception passes through unchanged; the declared return type lets callers write
    // throw rethrow(e).
    throw (T) thrown;
  }
}
