package com.intellij.ide.session;

import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.session.Callback;
import com.intellij.ide.session.CodeWithMeHost;
import com.intellij.ide.reporting.ErrorHandler;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.session.Listener;
import com.intellij.ide.session.ProductConfig;
import com.intellij.ide.dialogs.ApplicationCallback;
import com.intellij.ide.dialogs.FeedbackErrorHandler;
import com.intellij.ide.session2.Endpoint;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members of this class and its collaborators are resolved through ReflectionHelper by numeric ids.
public class CodeWithMeHostImpl extends CodeWithMeHost {
  public static final Key<String> KEY;
  private FeedbackErrorHandler channel;
  private LicenseInfo target;
  private ActionHandler clientInfo;
  private final ConcurrentMap<String, ApplicationHolder> cache = new ConcurrentHashMap<>();
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Splits the encoded blobs into chunks and unmasks every chunk into the string table.
  static {
    long key = 122024377104680L;
    String[] strings = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = ""
      .length();
    char chunkLength = '\u0005';
    int position = -1;
    int xorKey = 83;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask = switch (index % 7) {
          case 0 -> 16;
          case 1 -> 22;
          case 2 -> 35;
          case 3 -> 32;
          case 4 -> 41;
          case 5 -> 10;
          default -> 114;
        };
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = ""
        .length();
      chunkLength = '\u0007';
      position = -1;
      xorKey = 123;
      lastBlob = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[13];
    KEY = Key.create(decrypt(-61209690 + -(char) -24939, 61209690 + (char) -1387, (int) key));
  }

  public CodeWithMeHostImpl() {
    long key = 61678253867918L;
    long productKey = key ^ 0x6c146e772057L;
    long licenseKey = key ^ 0x23539e7b3b70L;
    long clientKey = key ^ 0x3158988301e7L;
    int clientKeyHigh = (int) (clientKey >>> 48);
    int clientKeyMid = (int) (clientKey << 16 >>> 48);
    int clientKeyLow = (int) (clientKey << 32 >>> 32);
    long addressKey = key ^ 0x19e8dd74d871L;
    long endpointKey = key ^ 0x736b25d7c1e7L;
    long channelKey = key ^ 0x7272ae0d607cL;
    CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
    try {
      HostContext context = new HostContext();
      ReflectionHelper.field(-9056575460574585302L, key).set(null, context);
      Object[] productArgs = ReflectionHelper.args(productKey,
                                                   ApplicationNamesInfo.getInstance().getLowercaseProductName());
      Method productLookup = ReflectionHelper.method(-9114277721063398708L, key);
      ProductConfig config;
      try {
        config = (ProductConfig) productLookup.invoke(null, productArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (hosts == null) {
        return;
      }
      if (config == null) {
        config = (ProductConfig) ReflectionHelper.field(-9114225557336054702L, key).get(null);
      }
      this.target = new DefaultLicenseInfo(config, licenseKey);
      clientInfo = new ActionHandler(config, (char) clientKeyHigh, (short) clientKeyMid, clientKeyLow);
      Object[] addressArgs = ReflectionHelper.args(addressKey);
      Method addressGetter = ReflectionHelper.method(-9011000580646754339L, key);
      String address;
      try {
        address = (String) addressGetter.invoke(config, addressArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.channel = new FeedbackErrorHandler(channelKey, new Endpoint(address, endpointKey));
      ReflectionHelper.field(-9053186821459537263L, key).setBoolean(this, true);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public synchronized static CodeWithMeHostImpl getInstance(long key) {
    try {
      long checkKey = key ^ 0x1b8823bc9663L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMid = (int) (checkKey << 16 >>> 48);
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      long lookupKey = key ^ 0x303249dec346L;
      long registerKey = key ^ 0xa265e690213L;
      CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
      CodeWithMeHost host;
      Object[] checkArgs = ReflectionHelper.args((char) checkKeyHigh, (short) checkKeyMid, checkKeyLow);
      Method check = ReflectionHelper.method(5452216780460208632L, key);
      boolean registered;
      try {
        registered = (Boolean) check.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (registered) {
        Object[] lookupArgs = ReflectionHelper.args(lookupKey);
        Method lookup = ReflectionHelper.method(5246391692864746466L, key);
        try {
          host = (CodeWithMeHost) lookup.invoke(null, lookupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] registerArgs = ReflectionHelper.args(new CodeWithMeHostImpl(), registerKey);
        Method register = ReflectionHelper.method(5452243295386731896L, key);
        try {
          host = (CodeWithMeHost) register.invoke(null, registerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (hosts != null && !(host instanceof CodeWithMeHostImpl)) {
        return null;
      }
      return (CodeWithMeHostImpl) host;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public ApplicationHolder computeCache(long key, String hostPort, Function function) {
    try {
      Object map = ReflectionHelper.field(-2892637138350825361L, key).get(this);
      Object[] computeArgs = ReflectionHelper.args(hostPort, function);
      Method compute = ReflectionHelper.method(-2893556484560329176L, key);
      try {
        return (ApplicationHolder) compute.invoke(map, computeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public ApplicationHolder getCache(String s, char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object map = ReflectionHelper.field(-6201438650813817276L, key).get(this);
      Object[] getArgs = ReflectionHelper.args(s);
      Method getter = ReflectionHelper.method(-6200595181447043952L, key);
      try {
        return (ApplicationHolder) getter.invoke(map, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public ApplicationHolder findCache(char keyHigh, String s, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long disconnectKey = key ^ 0x6eeb6cd312e9L;
      CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
      Object map = ReflectionHelper.field(-6428864034716954244L, key).get(this);
      Object[] removeArgs = ReflectionHelper.args(s);
      Method remover = ReflectionHelper.method(-6427814480853383487L, key);
      ApplicationHolder remove;
      try {
        remove = (ApplicationHolder) remover.invoke(map, removeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (hosts != null && remove != null) {
        Object[] disconnectArgs = ReflectionHelper.args(disconnectKey);
        Method disconnect = ReflectionHelper.method(-6427887473919732926L, key);
        try {
          disconnect.invoke(remove, disconnectArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return remove;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public Iterable getSessions(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] sessionsArgs = ReflectionHelper.noArgs();
      Method sessionsGetter = ReflectionHelper.method(3072204099789725103L, key);
      List sessions;
      try {
        sessions = (List) sessionsGetter.invoke(null, sessionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyMid >= 0 && sessions == null) {
        Object[] errorArgs = ReflectionHelper.args(0);
        Method reporter = ReflectionHelper.method(2967841650497894860L, key);
        try {
          reporter.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return sessions;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isAvailable(long key) {
    try {
      CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
      Object channel = ReflectionHelper.field(8122300126136010508L, key).get(this);
      Object[] checkArgs = ReflectionHelper.noArgs();
      Method check = ReflectionHelper.method(8116741465773714958L, key);
      boolean available;
      try {
        available = (Boolean) check.invoke(channel, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (hosts != null) {
        available = !available;
      }
      return available;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onSessionStart(@Nullable String linkID, @Nullable String exitCode, long lifetime, Listener callback) {}

  @Override
  public void setCallback(@NotNull char keyHigh, short keyMid, int keyLow, @NotNull Callback callback) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      if (callback == null) {
        Object[] errorArgs = ReflectionHelper.args(1);
        Method reporter = ReflectionHelper.method(7367029929360586463L, key);
        try {
          reporter.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public ErrorHandler createSession(long key) {
    try {
      Object[] wrapArgs = ReflectionHelper.args(ReflectionHelper.field(7581634863214076206L, key).get(this));
      Method wrapper = ReflectionHelper.method(7581679096810127141L, key);
      try {
        return (ErrorHandler) wrapper.invoke(this, wrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private ErrorHandler wrapChannel(FeedbackErrorHandler channel) {
    return new ChannelErrorHandler(this, channel);
  }

  // Only the first session is consulted; without one the host's own client info is returned.
  @Override
  public @NotNull ActionHandler findClientInfo(long key) {
    try {
      long holderKey = key ^ 0L;
      CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
      Object sessionsOwner = ReflectionHelper.field(-5012978381347533350L, key).get(this);
      Object[] sessionsArgs = ReflectionHelper.noArgs();
      Method sessionsGetter = ReflectionHelper.method(-5012798427618428203L, key);
      Object sessions;
      try {
        sessions = sessionsGetter.invoke(sessionsOwner, sessionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorGetter = ReflectionHelper.method(-5102240314022925366L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorGetter.invoke(sessions, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object first = iterator;
      boolean hasFirst = true;
      Object[] hasNextArgs = hosts;
      if (key < 0L || hasNextArgs != null) {
        if (key >= 0L) {
          hasNextArgs = ReflectionHelper.noArgs();
        }
        Method hasNextMethod = ReflectionHelper.method(-5102492904977397682L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = ReflectionHelper.noArgs();
          Method nextMethod = ReflectionHelper.method(-5102385109291442708L, key);
          try {
            first = nextMethod.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          hasFirst = false;
        }
      }
      if (!hasFirst) {
        ActionHandler ownClientInfo = (ActionHandler) ReflectionHelper.field(-5012780620987650422L, key).get(this);
        if (key > 0L && ownClientInfo == null) {
          Object[] errorArgs = ReflectionHelper.args(3);
          Method reporter = ReflectionHelper.method(-5012863623101044083L, key);
          try {
            reporter.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return ownClientInfo;
      }
      ApplicationHolder holder = (ApplicationHolder) first;
      Object[] holderArgs = ReflectionHelper.args(holderKey);
      Method clientInfoGetter = ReflectionHelper.method(-5053310720010407960L, key);
      ActionHandler sessionClientInfo;
      try {
        sessionClientInfo = (ActionHandler) clientInfoGetter.invoke(holder, holderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && sessionClientInfo == null) {
        Object[] errorArgs = ReflectionHelper.args(2);
        Method reporter = ReflectionHelper.method(-5012863623101044083L, key);
        try {
          reporter.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return sessionClientInfo;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String getProductName(long key) {
    try {
      long clientKey = key ^ 0x3ca2c8205d2fL;
      long parametersKey = key ^ 0x7bfbd00dd13eL;
      int parametersKeyHigh = (int) (parametersKey >>> 48);
      int parametersKeyMid = (int) (parametersKey << 16 >>> 48);
      int parametersKeyLow = (int) (parametersKey << 32 >>> 32);
      long nameKey = key ^ 0x45d459e84178L;
      Object[] clientArgs = ReflectionHelper.args(clientKey);
      Method clientGetter = ReflectionHelper.method(1768092894989647793L, key);
      Object client;
      try {
        client = clientGetter.invoke(this, clientArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parametersArgs = ReflectionHelper.args((char) parametersKeyHigh, (short) parametersKeyMid, parametersKeyLow);
      Method parametersGetter = ReflectionHelper.method(1963379913260545860L, key);
      Object parameters;
      try {
        parameters = parametersGetter.invoke(client, parametersArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionHelper.args(nameKey);
      Method nameGetter = ReflectionHelper.method(2016243235674570452L, key);
      String name;
      try {
        name = (String) nameGetter.invoke(parameters, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return name + decrypt(-318106890 - -(char) -19511, -318106890 - -(char) -14473, (int) key);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Only the first session is consulted; without one the host's own license info is returned.
  @Override
  public @NotNull LicenseInfo getTarget(long key) {
    try {
      long holderKey = key ^ 0L;
      CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
      Object sessionsOwner = ReflectionHelper.field(5018143524958745104L, key).get(this);
      Object[] sessionsArgs = ReflectionHelper.noArgs();
      Method sessionsGetter = ReflectionHelper.method(5018314184244086047L, key);
      Object sessions;
      try {
        sessions = sessionsGetter.invoke(sessionsOwner, sessionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorGetter = ReflectionHelper.method(5114795316183995392L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorGetter.invoke(sessions, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object first = iterator;
      boolean hasFirst = true;
      Object[] hasNextArgs = hosts;
      if (key <= 0L || hasNextArgs != null) {
        if (key > 0L) {
          hasNextArgs = ReflectionHelper.noArgs();
        }
        Method hasNextMethod = ReflectionHelper.method(5114428874236229508L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = ReflectionHelper.noArgs();
          Method nextMethod = ReflectionHelper.method(5114676909060792870L, key);
          try {
            first = nextMethod.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          hasFirst = false;
        }
      }
      if (!hasFirst) {
        LicenseInfo ownTarget = (LicenseInfo) ReflectionHelper.field(5018484674265213253L, key).get(this);
        if (key >= 0L && ownTarget == null) {
          Object[] errorArgs = ReflectionHelper.args(5);
          Method reporter = ReflectionHelper.method(5018399020558800199L, key);
          try {
            reporter.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return ownTarget;
      }
      ApplicationHolder holder = (ApplicationHolder) first;
      Object[] holderArgs = ReflectionHelper.args(holderKey);
      Method targetGetter = ReflectionHelper.method(5052925654374592804L, key);
      LicenseInfo sessionTarget;
      try {
        sessionTarget = (LicenseInfo) targetGetter.invoke(holder, holderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && sessionTarget == null) {
        Object[] errorArgs = ReflectionHelper.args(4);
        Method reporter = ReflectionHelper.method(5018399020558800199L, key);
        try {
          reporter.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return sessionTarget;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public Deferred collectAsync(long key) {
    try {
      long asyncKey = key ^ 0x6a04e002c29aL;
      Object[] asyncArgs = ReflectionHelper.args(asyncKey, GlobalScope.INSTANCE, (Supplier<List>) () -> {
        try {
          long lambdaKey = 32954316390186L;
          long collectKey = lambdaKey ^ 0x4e3cf830e12L;
          long awaitKey = lambdaKey ^ 0x878110e698bL;
          SmartList sessions = new SmartList();
          CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
          Object channel = ReflectionHelper.field(9017969575677954706L, lambdaKey).get(this);
          Object[] holdersArgs = ReflectionHelper.noArgs();
          Method holdersGetter = ReflectionHelper.method(9018149667114548637L, lambdaKey);
          Object holders;
          try {
            holders = holdersGetter.invoke(channel, holdersArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionHelper.noArgs();
          Method iteratorGetter = ReflectionHelper.method(9113352994325113986L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorGetter.invoke(holders, iteratorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = ReflectionHelper.noArgs();
            Method hasNextMethod = ReflectionHelper.method(9113135588011069190L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionHelper.noArgs();
            Method nextMethod = ReflectionHelper.method(9113243796030692004L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ApplicationHolder holder = (ApplicationHolder) next;
            Object[] collectArgs = ReflectionHelper.args(collectKey);
            Method collect = ReflectionHelper.method(9136397733257265014L, lambdaKey);
            Deferred metadataDeferred;
            try {
              metadataDeferred = (Deferred) collect.invoke(holder, collectArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] awaitArgs = ReflectionHelper.args(metadataDeferred, awaitKey);
            Method await = ReflectionHelper.method(9141651757879573529L, lambdaKey);
            try {
              await.invoke(null, awaitArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (hosts == null) {
              return sessions;
            }
            Object[] addArgs = ReflectionHelper.args(metadataDeferred.getCompleted());
            Method add = ReflectionHelper.method(9111058913092925569L, lambdaKey);
            try {
              add.invoke(sessions, addArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (hosts == null) {
              break;
            }
          }
          return sessions;
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method async = ReflectionHelper.method(8301996470397262818L, key);
      Deferred deferred;
      try {
        deferred = (Deferred) async.invoke(null, asyncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && deferred == null) {
        Object[] errorArgs = ReflectionHelper.args(6);
        Method reporter = ReflectionHelper.method(8301452220496831447L, key);
        try {
          reporter.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return deferred;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void awaitCompletion(long c, @NotNull Future<?> future, @NotNull ApplicationCallback callback) {
    try {
      if (c < 0L) return;

      if (callback == null) {
        Object[] errorArgs = ReflectionHelper.args(7);
        Method reporter = ReflectionHelper.method(4957230200129213480L, c);
        try {
          reporter.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater(new CallbackRunnable(future, callback));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void reportError(int packet) {
    long key = 131570813140322L;
    CodeWithMeHost[] hosts = ApplicationHolder.getHosts();
    String text;
    switch (packet) {
      case 1:
      case 7:
        text = decrypt(1215018900 - 5691, 1215018900 + 13512, (int) key);
        break;
      default:
        text = decrypt(1215018900 - 5692, 1215018900 - 12899, (int) key);
    }

    int size;
    if (hosts == null) {
      size = packet;
    }
    else {
      switch (packet) {
        case 1:
        case 7:
          size = 3;
          break;
        default:
          size = 2;
      }
    }

    Object[] arguments = new Object[size];
    if (hosts != null) {
      switch (packet) {
        case 1:
        case 7:
          arguments[0] = decrypt(1215018900 - 5685, -1215018900 - 12530, (int) key);
          break;
        default:
          arguments[0] = decrypt(1215018900 - 5686, -1215018900 - -12160, (int) key);
      }
    }

    // Without the host array every later case runs as well.
    switch (packet) {
      default:
        arguments[1] = decrypt(1215018900 - 5688, -1215018900 - 5238, (int) key);
        if (hosts != null) {
          break;
        }
      case 1:
      case 7:
        arguments[1] = decrypt(1215018900 - 5687, 1215018900 + 13242, (int) key);
        if (hosts != null) {
          break;
        }
      case 2:
      case 3:
        arguments[1] = decrypt(1215018900 - 5698, -1215018900 - -3474, (int) key);
        if (hosts != null) {
          break;
        }
      case 4:
      case 5:
        arguments[1] = decrypt(1215018900 - 5697, 1215018900 + 14932, (int) key);
        if (hosts != null) {
          break;
        }
      case 6:
        arguments[1] = decrypt(1215018900 - 5700, 1215018900 + 10766, (int) key);
    }

    switch (packet) {
      default:
        if (hosts != null) {
          break;
        }
      case 1:
        arguments[2] = decrypt(1215018900 - 5699, -1215018900 - 7358, (int) key);
        if (hosts != null) {
          break;
        }
      case 7:
        arguments[2] = decrypt(1215018900 - 5694, 1215018900 + 17992, (int) key);
    }

    String str = String.format(text, arguments);
    throw switch (packet) {
      case 1:
      case 7:
        yield new IllegalArgumentException(str);
      default:
        yield new IllegalStateException(str);
    };
  }

  // Decodes a string table entry on first use and caches it.
  private static String decrypt(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffffdc38) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 19;
        case 1 -> 183;
        case 2 -> 127;
        case 3 -> 22;
        case 4 -> 49;
        case 5 -> 199;
        case 6 -> 102;
        case 7 -> 137;
        case 8 -> 188;
        case 9 -> 205;
        case 10 -> 231;
        case 11 -> 202;
        case 12 -> 195;
        case 13 -> 7;
        case 14 -> 33;
        case 15 -> 24;
        case 16 -> 149;
        case 17 -> 112;
        case 18 -> 225;
        case 19 -> 34;
        case 20 -> 23;
        case 21 -> 255;
        case 22 -> 30;
        case 23 -> 132;
        case 24 -> 191;
        case 25 -> 55;
        case 26 -> 218;
        case 27 -> 101;
        case 28 -> 128;
        case 29 -> 2;
        case 30 -> 66;
        case 31 -> 239;
        case 32 -> 233;
        case 33 -> 113;
        case 34 -> 213;
        case 35 -> 151;
        case 36 -> 59;
        case 37 -> 21;
        case 38 -> 116;
        case 39 -> 6;
        case 40 -> 40;
        case 41 -> 45;
        case 42 -> 121;
        case 43 -> 143;
        case 44 -> 246;
        case 45 -> 224;
        case 46 -> 37;
        case 47 -> 35;
        case 48 -> 56;
        case 49 -> 222;
        case 50 -> 14;
        case 51 -> 234;
        case 52 -> 131;
        case 53 -> 142;
        case 54 -> 243;
        case 55 -> 117;
        case 56 -> 0;
        case 57 -> 104;
        case 58 -> 135;
        case 59 -> 214;
        case 60 -> 185;
        case 61 -> 254;
        case 62 -> 98;
        case 63 -> 241;
        case 64 -> 203;
        case 65 -> 73;
        case 66 -> 17;
        case 67 -> 65;
        case 68 -> 197;
        case 69 -> 186;
        case 70 -> 161;
        case 71 -> 115;
        case 72 -> 251;
        case 73 -> 235;
        case 74 -> 97;
        case 75 -> 60;
        case 76 -> 18;
        case 77 -> 118;
        case 78 -> 244;
        case 79 -> 172;
        case 80 -> 133;
        case 81 -> 238;
        case 82 -> 177;
        case 83 -> 12;
        case 84 -> 62;
        case 85 -> 163;
        case 86 -> 219;
        case 87 -> 159;
        case 88 -> 74;
        case 89 -> 84;
        case 90 -> 77;
        case 91 -> 50;
        case 92 -> 145;
        case 93 -> 93;
        case 94 -> 169;
        case 95 -> 32;
        case 96 -> 20;
        case 97 -> 9;
        case 98 -> 43;
        case 99 -> 4;
        case 100 -> 181;
        case 101 -> 138;
        case 102 -> 10;
        case 103 -> 160;
        case 104 -> 196;
        case 105 -> 13;
        case 106 -> 237;
        case 107 -> 190;
        case 108 -> 141;
        case 109 -> 82;
        case 110 -> 164;
        case 111 -> 194;
        case 112 -> 223;
        case 113 -> 125;
        case 114 -> 26;
        case 115 -> 31;
        case 116 -> 122;
        case 117 -> 166;
        case 118 -> 230;
        case 119 -> 111;
        case 120 -> 187;
        case 121 -> 220;
        case 122 -> 178;
        case 123 -> 92;
        case 124 -> 228;
        case 125 -> 86;
        case 126 -> 167;
        case 127 -> 5;
        case 128 -> 67;
        case 129 -> 114;
        case 130 -> 123;
        case 131 -> 46;
        case 132 -> 134;
        case 133 -> 162;
        case 134 -> 179;
        case 135 -> 72;
        case 136 -> 154;
        case 137 -> 8;
        case 138 -> 207;
        case 139 -> 48;
        case 140 -> 180;
        case 141 -> 192;
        case 142 -> 249;
        case 143 -> 158;
        case 144 -> 108;
        case 145 -> 80;
        case 146 -> 193;
        case 147 -> 173;
        case 148 -> 94;
        case 149 -> 95;
        case 150 -> 247;
        case 151 -> 165;
        case 152 -> 38;
        case 153 -> 79;
        case 154 -> 28;
        case 155 -> 170;
        case 156 -> 39;
        case 157 -> 140;
        case 158 -> 242;
        case 159 -> 44;
        case 160 -> 75;
        case 161 -> 11;
        case 162 -> 88;
        case 163 -> 103;
        case 164 -> 182;
        case 165 -> 136;
        case 166 -> 51;
        case 167 -> 153;
        case 168 -> 3;
        case 169 -> 139;
        case 170 -> 240;
        case 171 -> 76;
        case 172 -> 106;
        case 173 -> 210;
        case 174 -> 175;
        case 175 -> 119;
        case 176 -> 148;
        case 177 -> 54;
        case 178 -> 209;
        case 179 -> 144;
        case 180 -> 146;
        case 181 -> 129;
        case 182 -> 232;
        case 183 -> 171;
        case 184 -> 184;
        case 185 -> 90;
        case 186 -> 58;
        case 187 -> 252;
        case 188 -> 78;
        case 189 -> 212;
        case 190 -> 211;
        case 191 -> 201;
        case 192 -> 16;
        case 193 -> 89;
        case 194 -> 63;
        case 195 -> 208;
        case 196 -> 216;
        case 197 -> 152;
        case 198 -> 124;
        case 199 -> 130;
        case 200 -> 53;
        case 201 -> 100;
        case 202 -> 85;
        case 203 -> 204;
        case 204 -> 150;
        case 205 -> 147;
        case 206 -> 198;
        case 207 -> 126;
        case 208 -> 27;
        case 209 -> 120;
        case 210 -> 189;
        case 211 -> 229;
        case 212 -> 221;
        case 213 -> 217;
        case 214 -> 15;
        case 215 -> 227;
        case 216 -> 71;
        case 217 -> 96;
        case 218 -> 70;
        case 219 -> 253;
        case 220 -> 200;
        case 221 -> 168;
        case 222 -> 68;
        case 223 -> 109;
        case 224 -> 57;
        case 225 -> 1;
        case 226 -> 69;
        case 227 -> 61;
        case 228 -> 245;
        case 229 -> 81;
        case 230 -> 47;
        case 231 -> 215;
        case 232 -> 248;
        case 233 -> 41;
        case 234 -> 91;
        case 235 -> 157;
        case 236 -> 155;
        case 237 -> 226;
        case 238 -> 64;
        case 239 -> 236;
        case 240 -> 42;
        case 241 -> 83;
        case 242 -> 107;
        case 243 -> 99;
        case 244 -> 250;
        case 245 -> 110;
        case 246 -> 176;
        case 247 -> 105;
        case 248 -> 156;
        case 249 -> 52;
        case 250 -> 87;
        case 251 -> 174;
        case 252 -> 206;
        case 253 -> 29;
        case 254 -> 25;
        default -> 36;
      };
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[index] = (char) (chars[index] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[index]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
