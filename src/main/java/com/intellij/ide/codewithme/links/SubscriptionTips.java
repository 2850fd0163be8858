/*
 * A session component builds a list of setting items, keeps a per-name boolean for each item,
 * publishes derived state values and starts an asynchronous asset load whose outcome is published
 * back as state. The constructors take one 64-bit key split into char, short and int parts. They
 * reassemble it, derive a per-call key for each step by XOR with a constant, and pass those keys
 * to members resolved through ReflectionHelper by numeric id. Construction ends with the state
 * refresh, and loadTips is meant to run on the finished instance. Text comes from a packed string
 * table that the static initializer unpacks once and decode turns into plain strings lazily,
 * caching each one. Every checked failure is rethrown unchanged through sneakyThrow.
 */
package com.intellij.ide.codewithme.links;

import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.consent.OnboardingResult;
import com.intellij.ide.consent.RemoteSession;
import com.intellij.ide.dialogs.CallState;
import com.intellij.ide.dialogs.Presenter2;
import com.intellij.ide.dialogs.RemoteServiceProxy;
import com.intellij.ide.stats.ActionContext;
import com.intellij.jba.assets.AssetDescriptor;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Most reads and writes of its own fields go through ReflectionHelper lookups keyed by an id and a
 * key, not through direct field access.
 */
public class SubscriptionTips extends SessionBase implements SessionState {
  /**
   * Assigned as the last step of the static initializer, after both string tables exist.
   */
  private static final Logger LOG;
  /**
   * True when the component key passed in equals the owner key that the provider call returns.
   */
  private final boolean isSameSession;
  /**
   * Unboxed from a reflective call, so a null result would fail construction with a
   * NullPointerException.
   */
  private final boolean isEnabled;
  @NotNull private final Executor executor;
  @NotNull private RemoteServiceProxy stateHolder;
  @NotNull private final ApplicationInfoEx applicationInfo;
  /**
   * LinkedHashMap keeps names in the order they were first put, so any walk over the flags follows
   * that order.
   */
  private final Map<String, Boolean> featureFlags = new LinkedHashMap<>();
  private final List<SettingItem> entries;
  private final boolean isAvailable;
  /**
   * Holds the 21 packed chunks that the static initializer produces; decode reads them by index.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Per-index cache of decoded text; a slot stays null until decode first asks for that index.
   */
  private static final String[] DECODED_STRINGS;

  // Unpacks the encoded string table: each chunk is prefixed by its length and xored with a rotating salt
  static {
    // One slot per chunk; a 22nd chunk would overflow the array and fail class initialization.
    String[] decoded = new String[21];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The chunk length is a char used as a number, so '5' means a first chunk of 53 characters.
    char chunkLength = '5';
    // Starts at -1 because the loop increments before reading, which also skips each length
    // character after the first chunk.
    int position = -1;
    int mask = 100;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // The salt cycles with period 7, and each character is XORed with mask ^ salt. For
        // example, index 0 with mask 100 uses 100 ^ 37 = 65.
        int salt = switch (index % 7) {
          case 0 -> 37;
          case 1 -> 92;
          case 2 -> 90;
          case 3 -> 90;
          case 4 -> 97;
          case 5 -> 91;
          default -> 56;
        };
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning lets equal strings from different chunks share one instance.
      decoded[count++] = new String(chars).intern();
      // After a chunk, position points at the next length character, if there is one; the next
      // pass steps past it.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
      } else if (lastBlob) {
        break;
      } else {
        // Switches to the second blob with a new mask and a first chunk length of 21, and sets the
        // flag so the next exhausted blob ends the loop.
        blob = "";
        blobLength = "".length();
        chunkLength = '\u0015';
        position = -1;
        mask = 83;
        lastBlob = true;
      }
    }
    ENCODED_STRINGS = decoded;
    DECODED_STRINGS = new String[21];
    LOG = Logger.getInstance(SubscriptionTips.class);
  }

  /**
   * The key is split by XOR with a 48-bit constant. Bits 48–63 become the char, bits 32–47 the
   * short and bits 0–31 the int. Because the constant has no bits above 47, the char part is
   * always the key's top 16 bits unchanged.
   */
  public SubscriptionTips(@NotNull ComponentKey componentKey,
                          @NotNull long key,
                          @NotNull Presenter2 provider,
                          @NotNull RemoteSession remoteSession,
                          @NotNull Executor executor,
                          @NotNull CallState callState) {
    // getApplicationInfo receives its own differently masked key, split the same way, and a
    // possibly shadow ApplicationInfoEx is passed on to the other constructor.
    this(componentKey, provider, remoteSession, (char) ((key ^ 0x46f16d8d7c47L) >>> 48), executor, getApplicationInfo(
      (char) ((key ^ 0x1899f002e3d0L) >>> 48), (short) ((key ^ 0x1899f002e3d0L) << 16 >>> 48), (int) ((key ^ 0x1899f002e3d0L) << 32 >>> 32)),
         (short) ((key ^ 0x46f16d8d7c47L) << 16 >>> 48), (int) ((key ^ 0x46f16d8d7c47L) << 32 >>> 32), callState);
  }

  /**
   * Takes the key already split into three parts and rebuilds the 64-bit value before any use.
   */
  SubscriptionTips(@NotNull ComponentKey componentKey,
                   @NotNull Presenter2 provider,
                   @NotNull RemoteSession remoteSession,
                   @NotNull char keyHigh,
                   @NotNull Executor executor,
                   @NotNull ApplicationInfoEx applicationInfo,
                   short keyMid, int keyLow,
                   @NotNull CallState callState) {
    // The superclass gets the rebuilt key XORed with a further constant, split again into char,
    // short and int.
    super(componentKey,
          (char) ((((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x7eac2e8969f6L) >>> 48),
          provider, remoteSession,
          (short) ((((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x7eac2e8969f6L) << 16 >>> 48),
          (int) ((((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x7eac2e8969f6L) << 32 >>> 32),
          callState);
    try {
      // The shift pairs stop sign extension. A short of -1 becomes 0xFFFF000000000000 after << 48,
      // and >>> 16 leaves 0x0000FFFF00000000 in bits 32–47. The int is handled the same way for
      // bits 0–31.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each step gets its own key, derived by XOR with a distinct constant, so no two calls below
      // share an argument key.
      long ownerKey = key ^ 0x17e56d2b9efbL;
      long enabledKey = key ^ 0x7c18e9ff0cccL;
      long proxyKey = key ^ 0x2161981d4035L;
      long entriesKey = key ^ 0x41c2fbe0d64L;
      long availableKey = key ^ 0x6d5898e4038L;
      long refreshKey = key ^ 0x58b6c79b7b4cL;
      // The provider is asked for an owner key, which decides isSameSession on the next line.
      ComponentKey owner = (ComponentKey) invoke(ReflectionHelper.method(457017494338299986L, key), provider,
                                                 ReflectionHelper.args(ownerKey));
      isSameSession = componentKey.equals(owner);
      isEnabled = (Boolean) invoke(ReflectionHelper.method(407507283042119263L, key), provider,
                                   ReflectionHelper.args(componentKey, enabledKey));
      this.executor = executor;
      // The proxy receives proxyKey split into three parts, along with the session, the provider
      // and this component's key.
      RemoteServiceProxy proxy = new RemoteServiceProxy((char) (proxyKey >>> 48), (short) (proxyKey << 16 >>> 48), remoteSession,
                                                        (int) (proxyKey << 32 >>> 32), provider, componentKey);
      // The proxy is stored into a field resolved by id, not by plain assignment.
      ReflectionHelper.field(401186890458469575L, key).set(this, proxy);
      this.applicationInfo = applicationInfo;
      // A method of this instance is called with the same argument shape as buildEntries (key,
      // component key, provider), and its list becomes entries.
      entries = (List) invoke(ReflectionHelper.method(402922048079170032L, key), this,
                              ReflectionHelper.args(entriesKey, componentKey, provider));
      // every entry starts out unset
      ((List) ReflectionHelper.field(400970960226103514L, key).get(this)).forEach((Consumer<SettingItem>) item -> {
        try {
          // The lambda uses a fixed key of its own, so it does not depend on the constructor's
          // key.
          long flagKey = 52224209494286L;
          Object flags = ReflectionHelper.field(-6654960954854854781L, flagKey).get(this);
          Object id = invoke(ReflectionHelper.method(-6654780111532762294L, flagKey), item, ReflectionHelper.noArgs());
          // Each item's id is put into the flags object with Boolean false. With a map, a repeated
          // id keeps one entry.
          invoke(ReflectionHelper.method(-6876600351030812759L, flagKey), flags, ReflectionHelper.args(id, Boolean.valueOf(false)));
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // A static call (null target) decides isAvailable from a split key, the component key and
      // the provider; a null result would throw on unboxing.
      isAvailable = (Boolean) invoke(ReflectionHelper.method(456731706870792334L, key), null,
                                     ReflectionHelper.args((char) (availableKey >>> 48), (short) (availableKey << 16 >>> 48), componentKey,
                                                           (int) (availableKey << 32 >>> 32), provider));
      // Runs last, after all final fields above are assigned, so state derived from this instance
      // sees their values.
      invoke(ReflectionHelper.method(402974284091354784L, key), this, ReflectionHelper.args(refreshKey));
    } catch (Throwable t) {
      // Any failure, checked or not, leaves the constructor unchanged and no instance is produced.
      throw sneakyThrow(t);
    }
  }

  /**
   * Publishes three state values. Each is set through the same reflective setter on this, with
   * stateKey, a static state key and the value.
   */
  private void refreshState(long key) {
    try {
      long stateKey = key ^ 0x9108519cafaL;
      // Read once, so all three values below use the same flag even if it changes during the call.
      int flag = StateKey.flowFlag();
      Object first = ReflectionHelper.field(9141374225866573689L, key).get(null);
      // The first value comes from a static conversion of an instance field's current value.
      Object firstValue = invoke(ReflectionHelper.method(9143076850879860325L, key), null,
                                 ReflectionHelper.args(ReflectionHelper.field(9141410317054331798L, key).get(this)));
      invoke(ReflectionHelper.method(9018569155511355122L, key), this, ReflectionHelper.args(stateKey, first, firstValue));

      StateKey second = (StateKey) ReflectionHelper.field(9148780564558513591L, key).get(null);
      boolean sameSession = ReflectionHelper.field(9141760780493391991L, key).getBoolean(this);
      Integer secondValue;
      if (flag != 0) {
        // With the flag set, the value is 30 for the same session and null otherwise. With the
        // flag clear, it is 1 or 0. For example, flag 0 and same session publishes 1.
        secondValue = sameSession ? 30 : null;
      } else {
        secondValue = sameSession ? 1 : 0;
      }
      invoke(ReflectionHelper.method(9018569155511355122L, key), this, ReflectionHelper.args(stateKey, second, secondValue));

      StateKey third = (StateKey) ReflectionHelper.field(9140989061908357642L, key).get(null);
      // Starts from the same-session boolean. Only when the flag is set and that boolean is false
      // does it fall back to a second boolean field.
      boolean thirdValue = ReflectionHelper.field(9141760780493391991L, key).getBoolean(this);
      if (flag != 0 && !thirdValue) {
        thirdValue = ReflectionHelper.field(9141984324586755143L, key).getBoolean(this);
      }
      invoke(ReflectionHelper.method(9018569155511355122L, key), this, ReflectionHelper.args(stateKey, third, Boolean.valueOf(thirdValue)));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void putFlag(long key, String name, boolean value) {
    try {
      Object flags = ReflectionHelper.field(-6791753436258554471L, key).get(this);
      invoke(ReflectionHelper.method(-6734178778182427213L, key), flags, ReflectionHelper.args(name, Boolean.valueOf(value)));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isFlagSet(long key, String name) {
    try {
      Boolean expected = Boolean.TRUE;
      Object flags = ReflectionHelper.field(344192328384415969L, key).get(this);
      Object value = invoke(ReflectionHelper.method(559586491483966577L, key), flags, ReflectionHelper.args(name));
      // Comparing against Boolean.TRUE makes a missing entry, a null value or Boolean.FALSE all
      // return false.
      return expected.equals(value);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isTipsEnabled(long key) {
    try {
      return ReflectionHelper.field(-5878355085034154954L, key).getBoolean(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public CompletionStage<Void> loadTips() {
    try {
      long key = 91585842041656L;
      long detailsKey = key ^ 0x26124e3037a3L;
      long expiredKey = key ^ 0x6727a498efeL;
      long reportKey = key ^ 0x3512819365b5L;
      long resultKey = key ^ 0x4ff279671416L;
      long loadAllKey = key ^ 0x7adf4938bb28L;
      long loadProductsKey = key ^ 0x3dccdf67fc8bL;
      // A session snapshot is fetched before anything else. An expired or invalid snapshot stops
      // the method before any load starts.
      SessionSnapshot details = (SessionSnapshot) invoke(ReflectionHelper.method(-3261896368274030469L, key), this,
                                                         ReflectionHelper.args(ReflectionHelper.field(-3364131211349464085L, key).get(null), detailsKey));
      if ((Boolean) invoke(ReflectionHelper.method(-3358313371616346488L, key), details, ReflectionHelper.args(expiredKey))) {
        // The message is decoded from the string table, logged as an error, then thrown, so
        // callers get an IllegalStateException and not a future.
        String message = decode(-40589849, 40598592, (int) key);
        ((Logger) ReflectionHelper.field(-3345395912399751572L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }
      Object flags = ReflectionHelper.field(-3345426365684359755L, key).get(this);
      // Builds a stream pipeline reflectively: view of the flags, then a stream, then a filter by
      // a per-entry Boolean check, then a map to the entry's string, then a list of ids.
      Object flagView = invoke(ReflectionHelper.method(-3268459687272281346L, key), flags, ReflectionHelper.noArgs());
      Object flagStream = invoke(ReflectionHelper.method(-3357442964106058433L, key), flagView, ReflectionHelper.noArgs());
      Object pendingStream = invoke(ReflectionHelper.method(-3369175172781623566L, key), flagStream,
                                    ReflectionHelper.args((Predicate<Map.Entry>) entry -> {
                                      try {
                                        long entryKey = 24868860764408L;
                                        // Each entry is kept only if the reflectively resolved
                                        // Boolean method on it returns true.
                                        return (Boolean) invoke(ReflectionHelper.method(-6817055809396932272L, entryKey), entry,
                                                                ReflectionHelper.noArgs());
                                      } catch (Throwable t) {
                                        throw sneakyThrow(t);
                                      }
                                    }));
      Object idStream = invoke(ReflectionHelper.method(-3260226154032191266L, key), pendingStream,
                               ReflectionHelper.args((Function<Map.Entry, String>) entry -> {
                                 try {
                                   long entryKey = 29440506742430L;
                                   return (String) invoke(ReflectionHelper.method(5116180391853322249L, entryKey), entry,
                                                          ReflectionHelper.noArgs());
                                 } catch (Throwable t) {
                                   throw sneakyThrow(t);
                                 }
                               }));
      // These ids are used only when the session is not registered, to limit the load to them.
      List productIds = (List) invoke(ReflectionHelper.method(-3368879196533180604L, key), idStream, ReflectionHelper.noArgs());

      Object reportTarget = ReflectionHelper.field(-3358754077269835289L, key).get(null);
      Object reportValue = invoke(ReflectionHelper.method(-3361150716635578011L, key), null, ReflectionHelper.noArgs());
      // Publishes a report value, taken from a static no-argument call, before the load starts.
      invoke(ReflectionHelper.method(-3285559686932846147L, key), this, ReflectionHelper.args(reportKey, reportTarget, reportValue));
      Object result = invoke(ReflectionHelper.method(-3358828044708867702L, key), details, ReflectionHelper.args(resultKey));
      // Identity comparison with a static OnboardingResult value picks between a full load and an
      // id-limited load.
      boolean registered = result == (OnboardingResult) ReflectionHelper.field(-3281697261077965393L, key).get(null);

      // Holding the presenter's monitor serializes starting the load with any other code that
      // locks the same presenter; the lock is released on return.
      synchronized ((Presenter2) ReflectionHelper.field(-3358479072168265579L, key).get(this)) {
        Object loader = ReflectionHelper.field(-3345565474539454268L, key).get(this);
        CompletableFuture loading;
        if (registered) {
          // Registered sessions call the loader's key-only method, and others call the method that
          // also takes productIds.
          loading = (CompletableFuture) invoke(ReflectionHelper.method(-3365564654961887808L, key), loader,
                                               ReflectionHelper.args(loadAllKey));
        } else {
          loading = (CompletableFuture) invoke(ReflectionHelper.method(-3365525380196998219L, key), loader,
                                               ReflectionHelper.args(loadProductsKey, productIds));
        }
        // Attaches a two-argument completion callback, paired with an object read from a field of
        // this, and returns the resulting future.
        return (CompletableFuture) invoke(ReflectionHelper.method(-3361329033632026125L, key), loading, ReflectionHelper.args(
          (BiFunction<AssetDescriptor, Throwable, Void>) (assets, error) -> {
            try {
              long callbackKey = 33077136576987L;
              long trackKey = callbackKey ^ 0x1aa4ca873e8aL;
              long stateKey = callbackKey ^ 0x784c22fe6756L;
              long clearKey = callbackKey ^ 0x65f27a6bec63L;
              long errorKey = callbackKey ^ 0x3abbca713819L;
              // With the guard flag clear, success and failure follow separate branches. With it
              // set, only the error-state publish below runs, whether or not the load failed.
              int flag = StateKey.guardFlag();
              if (flag == 0) {
                if (error == null) {
                  ActionContext action;
                  if (registered) {
                    // The tracked action depends on the registered outcome computed before the
                    // load, which the callback captures.
                    action = (ActionContext) ReflectionHelper.field(-3195050469393572423L, callbackKey).get(null);
                  } else {
                    action = (ActionContext) ReflectionHelper.field(-3189248899204332912L, callbackKey).get(null);
                  }
                  invoke(ReflectionHelper.method(-3188620621318913276L, callbackKey), this,
                         ReflectionHelper.args(action, (char) (trackKey >>> 48), (short) (trackKey << 16 >>> 48), (int) (trackKey << 32 >>> 32)));
                  // The loaded assets are converted and published as the assets state.
                  Object assetsState = ReflectionHelper.field(-3206558910521359612L, callbackKey).get(null);
                  Object assetsValue = invoke(ReflectionHelper.method(-3204486881819453823L, callbackKey), null, ReflectionHelper.args(assets));
                  invoke(ReflectionHelper.method(-3421586168948774050L, callbackKey), this,
                         ReflectionHelper.args(stateKey, assetsState, assetsValue));
                  // A further setter is called with a static state key, clearKey and null, then
                  // the callback returns null.
                  invoke(ReflectionHelper.method(-3189093208421733353L, callbackKey), this,
                         ReflectionHelper.args(ReflectionHelper.field(-3190210966784174945L, callbackKey).get(null), clearKey, null));
                  return null;
                }
                // on failure the assets state is reset before the error is reported
                Object clearedState = ReflectionHelper.field(-3206558910521359612L, callbackKey).get(null);
                // The assets state is published as the conversion of null.
                Object clearedValue = invoke(ReflectionHelper.method(-3204486881819453823L, callbackKey), null, ReflectionHelper.args(null));
                invoke(ReflectionHelper.method(-3421586168948774050L, callbackKey), this,
                       ReflectionHelper.args(stateKey, clearedState, clearedValue));
              }
              // Publishes the error state built from errorKey and the throwable. On success with
              // the flag set, the throwable is null here.
              Object errorState = ReflectionHelper.field(-3190210966784174945L, callbackKey).get(null);
              Object errorValue = invoke(ReflectionHelper.method(-3188598047839041071L, callbackKey), null,
                                         ReflectionHelper.args(errorKey, error));
              invoke(ReflectionHelper.method(-3421586168948774050L, callbackKey), this,
                     ReflectionHelper.args(stateKey, errorState, errorValue));
              return null;
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, ReflectionHelper.field(-3345215365641786644L, key).get(this)));
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private List buildEntries(@NotNull long key,
                            @NotNull ComponentKey componentKey,
                            @NotNull Presenter2 provider) {
    try {
      long ownerKey = key ^ 0x8124f16ad20L;
      long formatKey = key ^ 0x249dc93ad73dL;
      int flag = StateKey.guardFlag();
      // Ids and patterns come from decode with this call's key, so a different key selects
      // different table slots.
      String firstId = decode(289111169, -289092649, (int) key);
      String firstPattern = decode(289111170, 289082215, (int) key);
      Object[] firstArgs = new Object[1];
      // The first item's text is formatted with one argument, a string the provider returns for
      // this component key.
      firstArgs[0] = (String) invoke(ReflectionHelper.method(809589344467151423L, key), provider,
                                     ReflectionHelper.args(ownerKey, componentKey));
      String firstText = (String) invoke(ReflectionHelper.method(794436058433861677L, key), null,
                                         ReflectionHelper.args(formatKey, firstPattern, firstArgs));
      SettingItem first = new SettingItem(firstId, firstText);
      String secondId = decode(289111171, 289106018, (int) key);
      // The second item's text is formatted from its decoded pattern with an empty argument array.
      String secondText = (String) invoke(ReflectionHelper.method(794436058433861677L, key), null,
                                          ReflectionHelper.args(formatKey, decode(289111172, -289100882, (int) key), new Object[0]));
      SettingItem second = new SettingItem(secondId, secondText);

      boolean value = ReflectionHelper.field(645794118627065439L, key).getBoolean(this);
      boolean recheck = false;
      if (flag == 0) {
        if (value) {
          recheck = true;
        } else {
          value = ReflectionHelper.field(645851912415715951L, key).getBoolean(this);
          if (key > 0L) {
            if (!value) {
              // Both booleans are false, so no items are built into a list.
              return (List) invoke(ReflectionHelper.method(855342185506356435L, key), null, ReflectionHelper.noArgs());
            }
            recheck = true;
          }
        }
      }

      Object source = this;
      if (!(recheck && key <= 0L)) {
        if (recheck) {
          // Re-reads the first boolean, so the branch below uses its current value, not the
          // fallback one.
          value = ReflectionHelper.field(645794118627065439L, key).getBoolean(this);
        }
        if (!value) {
          return (List) invoke(ReflectionHelper.method(645722084510505567L, key), null, ReflectionHelper.args(first, second));
        }
        // From here on, the source is the application info field of this instance.
        source = ReflectionHelper.field(645449239937027147L, key).get(source);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) source).getSubscriptionFormId();
      if (key < 0L) {
        return (List) subscriptionFormId;
      }
      // A null subscription form id yields the static no-argument result, not a list of items.
      if (subscriptionFormId == null) {
        return (List) invoke(ReflectionHelper.method(855342185506356435L, key), null, ReflectionHelper.noArgs());
      }
      ArrayList list = new ArrayList<>();
      boolean tipsAvailable = ((ApplicationInfoEx) ReflectionHelper.field(645449239937027147L, key).get(this)).areSubscriptionTipsAvailable();
      if (flag == 0) {
        if (tipsAvailable) {
          // The first item is added only when the application info reports subscription tips as
          // available.
          invoke(ReflectionHelper.method(794276019264949748L, key), list, ReflectionHelper.args(first));
        }
        ((Boolean) invoke(ReflectionHelper.method(794276019264949748L, key), list, ReflectionHelper.args(second))).booleanValue();
      }
      return list;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Falls back to the shadow instance when no application is running
  private static ApplicationInfoEx getApplicationInfo(char keyHigh, short keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    int flag = StateKey.guardFlag();
    ApplicationInfo info = null;
    // ApplicationInfo.getInstance is called only when an application exists.
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (flag == 0 && info == null) {
      // With the guard flag clear, a missing application falls back to the shadow instance. With
      // the flag set and no application, null is returned.
      info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) info;
  }

  /**
   * Finds the table slot, decodes it on first use and returns the cached string from then on.
   */
  private static String decode(int indexKey, int seed, int salt) {
    // The index is the low 16 bits of indexKey ^ salt ^ 0x76df. Only results 0–20 hit a slot, and
    // others throw ArrayIndexOutOfBoundsException.
    int index = (indexKey ^ salt ^ 0x76df) & 0xffff;
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      // The low byte of the first packed character selects a shift from this table.
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 155;
        case 1 -> 143;
        case 2 -> 253;
        case 3 -> 43;
        case 4 -> 31;
        case 5 -> 12;
        case 6 -> 39;
        case 7 -> 98;
        case 8 -> 242;
        case 9 -> 250;
        case 10 -> 86;
        case 11 -> 254;
        case 12 -> 170;
        case 13 -> 248;
        case 14 -> 99;
        case 15 -> 152;
        case 16 -> 251;
        case 17 -> 219;
        case 18 -> 97;
        case 19 -> 82;
        case 20 -> 233;
        case 21 -> 90;
        case 22 -> 238;
        case 23 -> 209;
        case 24 -> 173;
        case 25 -> 66;
        case 26 -> 241;
        case 27 -> 53;
        case 28 -> 62;
        case 29 -> 246;
        case 30 -> 164;
        case 31 -> 130;
        case 32 -> 18;
        case 33 -> 63;
        case 34 -> 125;
        case 35 -> 88;
        case 36 -> 72;
        case 37 -> 145;
        case 38 -> 191;
        case 39 -> 226;
        case 40 -> 235;
        case 41 -> 104;
        case 42 -> 69;
        case 43 -> 132;
        case 44 -> 162;
        case 45 -> 48;
        case 46 -> 142;
        case 47 -> 129;
        case 48 -> 67;
        case 49 -> 100;
        case 50 -> 229;
        case 51 -> 118;
        case 52 -> 215;
        case 53 -> 232;
        case 54 -> 20;
        case 55 -> 84;
        case 56 -> 236;
        case 57 -> 101;
        case 58 -> 102;
        case 59 -> 217;
        case 60 -> 196;
        case 61 -> 89;
        case 62 -> 47;
        case 63 -> 107;
        case 64 -> 195;
        case 65 -> 221;
        case 66 -> 117;
        case 67 -> 85;
        case 68 -> 11;
        case 69 -> 27;
        case 70 -> 59;
        case 71 -> 133;
        case 72 -> 92;
        case 73 -> 1;
        case 74 -> 44;
        case 75 -> 157;
        case 76 -> 175;
        case 77 -> 244;
        case 78 -> 46;
        case 79 -> 75;
        case 80 -> 30;
        case 81 -> 9;
        case 82 -> 211;
        case 83 -> 193;
        case 84 -> 119;
        case 85 -> 194;
        case 86 -> 55;
        case 87 -> 60;
        case 88 -> 203;
        case 89 -> 77;
        case 90 -> 83;
        case 91 -> 131;
        case 92 -> 139;
        case 93 -> 127;
        case 94 -> 178;
        case 95 -> 113;
        case 96 -> 110;
        case 97 -> 180;
        case 98 -> 78;
        case 99 -> 17;
        case 100 -> 218;
        case 101 -> 106;
        case 102 -> 76;
        case 103 -> 223;
        case 104 -> 243;
        case 105 -> 51;
        case 106 -> 87;
        case 107 -> 237;
        case 108 -> 57;
        case 109 -> 151;
        case 110 -> 192;
        case 111 -> 169;
        case 112 -> 201;
        case 113 -> 220;
        case 114 -> 172;
        case 115 -> 95;
        case 116 -> 16;
        case 117 -> 197;
        case 118 -> 61;
        case 119 -> 126;
        case 120 -> 207;
        case 121 -> 160;
        case 122 -> 138;
        case 123 -> 108;
        case 124 -> 40;
        case 125 -> 26;
        case 126 -> 174;
        case 127 -> 91;
        case 128 -> 115;
        case 129 -> 112;
        case 130 -> 255;
        case 131 -> 6;
        case 132 -> 206;
        case 133 -> 156;
        case 134 -> 114;
        case 135 -> 68;
        case 136 -> 213;
        case 137 -> 94;
        case 138 -> 36;
        case 139 -> 7;
        case 140 -> 74;
        case 141 -> 228;
        case 142 -> 227;
        case 143 -> 198;
        case 144 -> 239;
        case 145 -> 32;
        case 146 -> 29;
        case 147 -> 41;
        case 148 -> 159;
        case 149 -> 79;
        case 150 -> 121;
        case 151 -> 58;
        case 152 -> 205;
        case 153 -> 134;
        case 154 -> 103;
        case 155 -> 190;
        case 156 -> 5;
        case 157 -> 225;
        case 158 -> 4;
        case 159 -> 230;
        case 160 -> 71;
        case 161 -> 176;
        case 162 -> 161;
        case 163 -> 65;
        case 164 -> 34;
        case 165 -> 8;
        case 166 -> 141;
        case 167 -> 216;
        case 168 -> 153;
        case 169 -> 54;
        case 170 -> 163;
        case 171 -> 200;
        case 172 -> 52;
        case 173 -> 123;
        case 174 -> 168;
        case 175 -> 2;
        case 176 -> 37;
        case 177 -> 38;
        case 178 -> 181;
        case 179 -> 147;
        case 180 -> 150;
        case 181 -> 28;
        case 182 -> 214;
        case 183 -> 14;
        case 184 -> 23;
        case 185 -> 80;
        case 186 -> 105;
        case 187 -> 93;
        case 188 -> 148;
        case 189 -> 81;
        case 190 -> 45;
        case 191 -> 185;
        case 192 -> 252;
        case 193 -> 231;
        case 194 -> 187;
        case 195 -> 22;
        case 196 -> 177;
        case 197 -> 154;
        case 198 -> 149;
        case 199 -> 73;
        case 200 -> 208;
        case 201 -> 35;
        case 202 -> 184;
        case 203 -> 199;
        case 204 -> 188;
        case 205 -> 128;
        case 206 -> 234;
        case 207 -> 140;
        case 208 -> 179;
        case 209 -> 222;
        case 210 -> 49;
        case 211 -> 224;
        case 212 -> 202;
        case 213 -> 166;
        case 214 -> 70;
        case 215 -> 247;
        case 216 -> 137;
        case 217 -> 245;
        case 218 -> 64;
        case 219 -> 204;
        case 220 -> 186;
        case 221 -> 124;
        case 222 -> 158;
        case 223 -> 15;
        case 224 -> 33;
        case 225 -> 122;
        case 226 -> 3;
        case 227 -> 96;
        case 228 -> 111;
        case 229 -> 212;
        case 230 -> 249;
        case 231 -> 0;
        case 232 -> 109;
        case 233 -> 189;
        case 234 -> 116;
        case 235 -> 136;
        case 236 -> 165;
        case 237 -> 25;
        case 238 -> 182;
        case 239 -> 24;
        case 240 -> 21;
        case 241 -> 120;
        case 242 -> 135;
        case 243 -> 167;
        case 244 -> 183;
        case 245 -> 42;
        case 246 -> 171;
        case 247 -> 240;
        case 248 -> 13;
        case 249 -> 144;
        case 250 -> 146;
        case 251 -> 210;
        case 252 -> 19;
        case 253 -> 10;
        case 254 -> 50;
        default -> 56;
      };
      // The low byte of seed ^ salt seeds the even positions and the second byte seeds the odd
      // ones, each reduced by the shift modulo 256. For example, 0x1234 with shift 80 gives 52 -
      // 80 + 256 = 228 and 18 - 80 + 256 = 194.
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3, then XORs in the character just produced. For
          // example, 228 rotates to 156. Each key depends on the earlier output, so positions must
          // be processed in order from 0.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls with any arguments mapping to this slot return the
      // same instance.
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

  // Invokes the method and rethrows what the invoked code threw
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      // Only InvocationTargetException is unwrapped. IllegalAccessException and
      // IllegalArgumentException from the reflection call itself propagate as they are.
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable goes out with its own type. The
    // RuntimeException return type lets callers write throw sneakyThrow(t) and end the branch.
    throw (T) thrown;
  }
}
