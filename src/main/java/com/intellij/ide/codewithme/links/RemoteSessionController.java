/*
 * Keeps the invite panel of a remote session filled with link items and status values, reaching
 * almost every collaborator through ReflectionHelper lookups keyed by a 64-bit seed instead of
 * direct calls. The constructor hands parts of its seed to SessionBase, builds a
 * RemoteServiceProxy, stores it in a field and runs one reflectively chosen method.
 * refreshInvitePanelStatus writes a series of panel properties, three of them ExternalLinkItem
 * entries built from joined LinkEntry texts. refreshItems picks a connection list, records two
 * flags, then starts a load under the presenter's monitor and attaches a callback that writes
 * either the loaded value or the error back into properties. All string constants pass through
 * decodeString, which reads the table filled by the static initializer.
 */
package com.intellij.ide.codewithme.links;

import com.intellij.icons.AllIcons;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.dialogs.CallState;
import com.intellij.ide.codewithme.panels.LinkEntry;
import com.intellij.ide.codewithme.panels.Presenter;
import com.intellij.ide.dialogs.RemoteServiceProxy;
import com.intellij.ide.consent.RemoteSession;
import com.intellij.jba.assets.AssetDescriptor;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Each reflective call in this class follows one pattern: look up a Field or Method by a constant
 * id plus the seed, invoke it, unwrap InvocationTargetException to its cause, and let the outer
 * catch pass that cause on through rethrow unchanged.
 */
public class RemoteSessionController extends SessionBase implements CodeWithMeState {
  /**
   * Set once in the constructor and not read by name anywhere in this class.
   */
  @NotNull private final Executor executor;
  /**
   * Not assigned by name; the constructor stores the new proxy through a field looked up
   * reflectively.
   */
  @NotNull private RemoteServiceProxy handler;
  /**
   * Filled once by the static initializer with 12 still-encoded entries; decodeString reads them
   * by index and never writes to this array.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache with the same 12 slots as encodedStrings; a null slot means that entry has
   * not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table that decodeString reads from.
  static {
    // The table size fixes how many entries decodeString can address: any index outside 0..11
    // throws ArrayIndexOutOfBoundsException.
    String[] table = new String[12];
    int index = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The length of the first chunk is given here, while the length of every later chunk is read
    // from the character just before it in the packed text.
    char chunkLength = '\u0019';
    // Starting at -1 lets the shared offset++ at the top of each round land on the first chunk
    // character, index 0, and, on later rounds, step past the length character.
    int offset = -1;
    outer:
    while (true) {
      // Every round of the first source uses XOR key 95; the second source switches to 90 further
      // down.
      int key = 95;
      offset++;
      // For example, with length 25 the first chunk spans indexes 0..24, offset then becomes 25
      // where the next length is read, and the next chunk starts at 26.
      String chunk = packed.substring(offset, offset + chunkLength);
      // pass -1 marks the first source, which the switch below sends to its default branch; pass 0
      // marks the second source.
      int pass = -1;
      while (true) {
        int currentPass = pass;
        int passCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int xorKey = key;
        int pending;
        // A chunk of one character skips the end check and goes straight to the XOR step; longer
        // chunks begin with the end check, which simply falls through to XOR because position is
        // still 0.
        if (charCount <= 1) {
          pending = 0;
        }
        else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = xorKey;
            limit = limitCopy;
            // Once position has reached the chunk length every character has been transformed, so
            // the chunk is interned and stored at the next free table slot.
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int limitSnapshot = limit;
              // Both branches store the finished chunk and read the next length; they differ only
              // in what happens once the current source runs out.
              switch (currentPass) {
                case 0:
                  table[index++] = decoded;
                  // offset now points at the length character that follows the chunk just decoded.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // The second source is exhausted, so the table is complete and initialisation
                  // ends.
                  break outer;
                default:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    // More chunks remain in the first source; the outer loop resets key to 95 and
                    // pass to -1 and moves past the length character.
                    continue outer;
                  }
                  // The first source is used up, so the same state is reset to read a second
                  // packed source whose first chunk is 24 characters long.
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              // From here on the second source is read with key 90 and pass 0; the break returns
              // to the loop that reloads chars and xorKey from this new chunk.
              key = 90;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            // Not finished: clear pending so the next round transforms the character at position.
            pending = 0;
            continue;
          }
          int keyValue = xorKey;
          char[] target = buffer;
          int slot = position;
          while (true) {
            char[] dest = target;
            int at = slot;
            int mask = keyValue;
            char original = target[slot];
            int salt;
            // The salt cycles with period 7 over the character position, so characters 0, 7, 14
            // all use the same salt.
            switch (position % 7) {
              case 0:
                salt = 3;
                break;
              case 1:
                salt = 9;
                break;
              case 2:
                salt = 4;
                break;
              case 3:
                salt = 108;
                break;
              case 4:
                salt = 18;
                break;
              case 5:
                salt = 24;
                break;
              default:
                salt = 121;
                break;
            }
            // Each character is XORed with key ^ salt; for example at position 3 with key 95 the
            // salt is 108 and the mask is 95 ^ 108 = 51.
            dest[at] = (char) (original ^ (mask ^ salt));
            position++;
            // The key is always 95 or 90 here, so this branch is always taken and control returns
            // to the end check after each single character.
            if (xorKey != 0) {
              pending = 1;
              break;
            }
            keyValue = xorKey;
            target = buffer;
            slot = xorKey;
          }
        }
      }
    }
    // Only the encoded table is kept; decoding of individual entries waits until decodeString is
    // first called for them.
    encodedStrings = table;
    decodedStrings = new String[12];
  }

  /**
   * seed carries the bit fields that the superclass and the proxy are built from, and it is also
   * the lookup key for every reflective member used here.
   */
  public RemoteSessionController(@NotNull ComponentKey key,
                                 @NotNull Presenter presenter,
                                 @NotNull RemoteSession session,
                                 @NotNull long seed,
                                 @NotNull Executor executor,
                                 @NotNull CallState state) {
    // Splits seed ^ 0xb070a12c877L into three fields: bits 48..63 as a char, bits 32..47 as a
    // short, bits 0..31 as an int; for example 0x0001000200000003 yields 1, 2 and 3.
    super(key, (char) (int) ((seed ^ 0xb070a12c877L) >>> 48), presenter, session, (short) (int) ((seed ^ 0xb070a12c877L) << 16 >>> 48),
          (int) ((seed ^ 0xb070a12c877L) << 32 >>> 32), state);
    // The proxy gets its own char, short and int fields, cut out of a differently XORed copy of
    // the seed in the same 16/16/32-bit way.
    long handlerKey = seed ^ 0x54cabc86e1b4L;
    int handlerKeyHigh = (int) (handlerKey >>> 48);
    int handlerKeyMid = (int) (handlerKey << 16 >>> 48);
    int handlerKeyLow = (int) (handlerKey << 32 >>> 32);
    long refreshKey = seed ^ 0x48b22a9ad129L;
    try {
      this.executor = executor;
      // The proxy is built from the same session, presenter and key given to the superclass.
      RemoteServiceProxy proxy = new RemoteServiceProxy((char) handlerKeyHigh, (short) handlerKeyMid, session, handlerKeyLow, presenter, key);
      // The proxy is written into a field of this object found by id, before the follow-up call
      // that may read it.
      ReflectionHelper.field(-6554714281782293560L, seed).set(this, proxy);
      Object[] refreshArgs = ReflectionHelper.args(refreshKey);
      Method refreshMethod = ReflectionHelper.method(-6554642959846232971L, seed);
      try {
        // A method of this object is called with arguments built from refreshKey; a normal return
        // ends construction.
        refreshMethod.invoke(this, refreshArgs);
        return;
      }
      catch (InvocationTargetException e) {
        // Unwrapping means callers see the exception thrown by the called method itself, not the
        // reflection wrapper.
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      // rethrow passes any throwable, checked ones included, out of the constructor without
      // wrapping.
      throw rethrow(thrown);
    }
  }

  /**
   * Rewrites the invite panel's properties in a fixed order: reset one property, set two link
   * items, hide and clear two more, then, depending on a gate, show the hidden one and set a third
   * link item.
   */
  private void refreshInvitePanelStatus(long seed) {
    try {
      // Each key below is the seed XORed with its own constant; the entries, item and check keys
      // are then split into char, short and int parts in the same 16/16/32-bit layout as the
      // constructor.
      long propertyKey = seed ^ 0x6cbf4c83c11eL;
      long entriesKey = seed ^ 0x1213218a9872L;
      int entriesKeyHigh = (int) (entriesKey >>> 48);
      int entriesKeyMid = (int) (entriesKey << 16 >>> 48);
      int entriesKeyLow = (int) (entriesKey << 32 >>> 32);
      long messageKey = seed ^ 0x1d98e885aaf1L;
      long itemKey = seed ^ 0x5c458f2acf9bL;
      int itemKeyHigh = (int) (itemKey >>> 48);
      int itemKeyMid = (int) (itemKey << 16 >>> 48);
      int itemKeyLow = (int) (itemKey << 32 >>> 32);
      long checkKey = seed ^ 0x6bf7e358367fL;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMid = (int) (checkKey << 16 >>> 48);
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      // Every property write in this method goes through the same instance method (id
      // 8560218583430761750L) with three arguments: propertyKey, a property object read from a
      // static field, and the new value.
      Object[] resetArgs = ReflectionHelper.args(propertyKey,
        ReflectionHelper.field(8368292456639601565L, seed).get(null), Boolean.valueOf(false));
      Method resetMethod = ReflectionHelper.method(8560218583430761750L, seed);
      try {
        resetMethod.invoke(this, resetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The flow state is captured once here and drives the gate before the show step further
      // down.
      int flowState = FlowState.current();
      // The entries are requested from an object held in a field of this instance, passing the
      // split entries key.
      Object source = ReflectionHelper.field(8489022231396162622L, seed).get(this);
      Object[] entriesArgs = ReflectionHelper.args((char) entriesKeyHigh, (short) entriesKeyMid, entriesKeyLow);
      Method entriesMethod = ReflectionHelper.method(8368332346757261035L, seed);
      Object entries;
      try {
        entries = entriesMethod.invoke(source, entriesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The entries are handed to a static method whose result then receives the map and join
      // calls below.
      Object[] streamArgs = ReflectionHelper.args(entries);
      Method streamMethod = ReflectionHelper.method(8503695605150389044L, seed);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each LinkEntry contributes its primary text, which becomes the text shared by the first
      // two link items.
      Object[] mapArgs = ReflectionHelper.args((Function<LinkEntry, String>) LinkEntry::getPrimaryText);
      Method mapMethod = ReflectionHelper.method(8503753506227347495L, seed);
      Object mapped;
      try {
        mapped = mapMethod.invoke(stream, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The mapped texts are reduced to the single String that follows.
      Object[] joinArgs = ReflectionHelper.args("");
      Method joinMethod = ReflectionHelper.method(8445289969508468459L, seed);
      Object joined;
      try {
        joined = joinMethod.invoke(mapped, joinArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String primaryText = (String) joined;
      Object firstLinkProperty = ReflectionHelper.field(8368459298605369643L, seed).get(null);
      // The link label comes from a static lookup taking messageKey, a decoded table string and an
      // empty argument array.
      Object[] firstMessageArgs = ReflectionHelper.args(messageKey,
        decodeString(-813944700 + -(char) -31771, 813944700 + 27991, (int) seed), new Object[0]);
      Method firstMessageMethod = ReflectionHelper.method(8559757842306385377L, seed);
      String firstLinkText;
      try {
        firstLinkText = (String) firstMessageMethod.invoke(null, firstMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both items carry the external-link arrow icon and the same item key parts; only the
      // property and the label differ between them.
      Object[] firstLinkArgs = ReflectionHelper.args(propertyKey, firstLinkProperty,
        new ExternalLinkItem((char) itemKeyHigh, (short) itemKeyMid, firstLinkText, AllIcons.Ide.External_link_arrow, itemKeyLow, primaryText));
      Method firstLinkMethod = ReflectionHelper.method(8560218583430761750L, seed);
      int state;
      try {
        firstLinkMethod.invoke(this, firstLinkArgs);
        state = flowState;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The labelled block lets the gate skip the show step yet still run the third-link code
      // after it, while a plain return skips both.
      fixSteps:
      {
        IllegalArgumentException failure;
        try {
          // The second link is built like the first, with its own label but the same primaryText.
          Object secondLinkProperty = ReflectionHelper.field(8368525457615875858L, seed).get(null);
          Object[] secondMessageArgs = ReflectionHelper.args(messageKey,
            decodeString(-813944700 + -(char) -31770, 813944700 + 19340, (int) seed), new Object[0]);
          Method secondMessageMethod = ReflectionHelper.method(8559757842306385377L, seed);
          String secondLinkText;
          try {
            secondLinkText = (String) secondMessageMethod.invoke(null, secondMessageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondLinkArgs = ReflectionHelper.args(propertyKey, secondLinkProperty,
            new ExternalLinkItem((char) itemKeyHigh, (short) itemKeyMid, secondLinkText, AllIcons.Ide.External_link_arrow, itemKeyLow, primaryText));
          Method secondLinkMethod = ReflectionHelper.method(8560218583430761750L, seed);
          try {
            secondLinkMethod.invoke(this, secondLinkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // This property is set to false here and may be set back to true by the show step below.
          Object[] hideArgs = ReflectionHelper.args(propertyKey,
            ReflectionHelper.field(8367980938662714810L, seed).get(null),
            Boolean.valueOf(false));
          Method hideMethod = ReflectionHelper.method(8560218583430761750L, seed);
          try {
            hideMethod.invoke(this, hideArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // This property is cleared to null here and receives the third link item at the end of
          // the method, since both use the same field id.
          Object[] clearArgs = ReflectionHelper.args(propertyKey,
            ReflectionHelper.field(8368052211401396603L, seed).get(null), null);
          Method clearMethod = ReflectionHelper.method(8560218583430761750L, seed);
          try {
            clearMethod.invoke(this, clearArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Gate: with seed >= 0, a zero flow state jumps straight to the third link and a
          // non-zero one defers to a static check; with seed < 0 the flow state alone decides, and
          // zero ends the method.
          int enabled = state;
          // The branch depends only on the seed's sign bit, so a given controller always takes the
          // same path here.
          if (seed >= 0L) {
            if (enabled == 0) {
              break fixSteps;
            }
            Object[] checkArgs = ReflectionHelper.args((char) checkKeyHigh, (short) checkKeyMid, checkKeyLow);
            Method checkMethod = ReflectionHelper.method(8568567837057851648L, seed);
            try {
              enabled = ((Boolean) checkMethod.invoke(null, checkArgs)).booleanValue() ? 1 : 0;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A false result ends the method, so neither the show step nor the third link runs.
          if (enabled == 0) {
            return;
          }
        }
        catch (IllegalArgumentException caught) {
          // An IllegalArgumentException from the steps above leaves the method unchanged, through
          // passThrough and then the outer rethrow.
          try {
            throw passThrough(caught);
          }
          catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          // Reached only when the gate passed; the property hidden earlier is set back to true,
          // then control jumps to the third link.
          Object[] showArgs = ReflectionHelper.args(propertyKey,
            ReflectionHelper.field(8367980938662714810L, seed).get(null),
            Boolean.valueOf(true));
          Method showMethod = ReflectionHelper.method(8560218583430761750L, seed);
          try {
            showMethod.invoke(this, showArgs);
            break fixSteps;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (IllegalArgumentException caught) {
          failure = caught;
        }
        // Only reached when the show step threw IllegalArgumentException; failure then holds that
        // exception.
        throw passThrough(failure);
      }
      // The third link uses secondary texts instead of primary ones, so the entries are fetched,
      // streamed, mapped and joined a second time.
      Object thirdLinkProperty = ReflectionHelper.field(8368052211401396603L, seed).get(null);
      Object[] thirdMessageArgs = ReflectionHelper.args(messageKey,
        decodeString(-813944700 + -(char) -31769, -813944700 + -(char) -28814, (int) seed), new Object[0]);
      Method thirdMessageMethod = ReflectionHelper.method(8559757842306385377L, seed);
      String thirdLinkText;
      try {
        thirdLinkText = (String) thirdMessageMethod.invoke(null, thirdMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      char itemHigh = (char) itemKeyHigh;
      short itemMid = (short) itemKeyMid;
      Icon icon = AllIcons.Ide.External_link_arrow;
      // The source field is read again rather than reused, so any change to it since the first
      // fetch is seen here.
      Object secondarySource = ReflectionHelper.field(8489022231396162622L, seed).get(this);
      Object[] secondaryEntriesArgs = ReflectionHelper.args((char) entriesKeyHigh, (short) entriesKeyMid, entriesKeyLow);
      Method secondaryEntriesMethod = ReflectionHelper.method(8368332346757261035L, seed);
      Object secondaryEntries;
      try {
        secondaryEntries = secondaryEntriesMethod.invoke(secondarySource, secondaryEntriesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondaryStreamArgs = ReflectionHelper.args(secondaryEntries);
      Method secondaryStreamMethod = ReflectionHelper.method(8503695605150389044L, seed);
      Object secondaryStream;
      try {
        secondaryStream = secondaryStreamMethod.invoke(null, secondaryStreamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getSecondaryText replaces getPrimaryText; every other step matches the first pipeline.
      Object[] secondaryMapArgs = ReflectionHelper.args((Function<LinkEntry, String>) LinkEntry::getSecondaryText);
      Method secondaryMapMethod = ReflectionHelper.method(8503753506227347495L, seed);
      Object secondaryMapped;
      try {
        secondaryMapped = secondaryMapMethod.invoke(secondaryStream, secondaryMapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondaryJoinArgs = ReflectionHelper.args("");
      Method secondaryJoinMethod = ReflectionHelper.method(8445289969508468459L, seed);
      Object secondaryJoined;
      try {
        secondaryJoined = secondaryJoinMethod.invoke(secondaryMapped, secondaryJoinArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The item is stored into the property cleared to null earlier, which completes the method.
      Object[] thirdLinkArgs = ReflectionHelper.args(propertyKey, thirdLinkProperty,
        new ExternalLinkItem(itemHigh, itemMid, thirdLinkText, icon, itemKeyLow, (String) secondaryJoined));
      Method thirdLinkMethod = ReflectionHelper.method(8560218583430761750L, seed);
      try {
        thirdLinkMethod.invoke(this, thirdLinkArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Picks the connection list, records two flags and a current value as properties, then starts an
   * asynchronous load and wires its completion back into the panel state.
   */
  @Override
  public void refreshItems() {
    try {
      // A fixed seed here, unlike the constructor-supplied one, so every lookup in this method
      // resolves to the same members on each call.
      long seed = 138965145265000L;
      long flagKey = seed ^ 0xb3aebba47f3L;
      long applyKey = seed ^ 0x139b4de77fddL;
      long propertyKey = seed ^ 0x183a241915e5L;
      long loadKey = seed ^ 0x7a51cff06a29L;
      int loadKeyHigh = (int) (loadKey >>> 48);
      int loadKeyMid = (int) (loadKey << 16 >>> 48);
      int loadKeyLow = (int) (loadKey << 32 >>> 32);
      List connections;
      // Exactly one of the two lookups below assigns connections; the labelled break skips the
      // default lookup when the flag is true.
      choose:
      {
        try {
          Object[] flagArgs = ReflectionHelper.args(ReflectionHelper.field(-6856359744277360794L,
            seed).get(null), flagKey);
          Method flagMethod = ReflectionHelper.method(-6707188460279975893L, seed);
          Object flag;
          try {
            flag = flagMethod.invoke(this, flagArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A true flag selects a list from a static call keyed by a decoded string; false or a
          // thrown IllegalArgumentException path leads elsewhere.
          if ((Boolean) flag) {
            Object[] filteredArgs = ReflectionHelper.args(decodeString(-1478338530 + -(char) -8265,
              -1478338530 + -(char) -164, (int) seed));
            Method filteredMethod = ReflectionHelper.method(-6764762160100698623L, seed);
            try {
              connections = (List) filteredMethod.invoke(null, filteredArgs);
              break choose;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        // The default list comes from a static call that takes no arguments.
        Object[] defaultArgs = ReflectionHelper.noArgs();
        Method defaultMethod = ReflectionHelper.method(-6707684279320144412L, seed);
        try {
          connections = (List) defaultMethod.invoke(null, defaultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The list chosen above is the one later passed to the load call.
      List selected = connections;
      // The same instance check used for the first flag is queried again with a different static
      // field, and its Boolean is forwarded to a static call together with applyKey.
      Object[] backendFlagArgs = ReflectionHelper.args(ReflectionHelper.field(-6856028044983678655L,
        seed).get(null), flagKey);
      Method backendFlagMethod = ReflectionHelper.method(-6707188460279975893L, seed);
      Object backendFlag;
      try {
        backendFlag = backendFlagMethod.invoke(this, backendFlagArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = ReflectionHelper.args((Boolean) backendFlag, applyKey);
      Method applyMethod = ReflectionHelper.method(-6702337302601661481L, seed);
      try {
        applyMethod.invoke(null, applyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The current value from a static no-argument call is stored into a property, using the same
      // key-property-value argument shape as the panel writes.
      Object stateProperty = ReflectionHelper.field(-6831006400531549769L, seed).get(null);
      Object[] currentArgs = ReflectionHelper.noArgs();
      Method currentMethod = ReflectionHelper.method(-6842403711874404043L, seed);
      Object currentValue;
      try {
        currentValue = currentMethod.invoke(null, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // propertyKey is the seed XORed with its own constant, as for the other keys.
      Object[] storeArgs = ReflectionHelper.args(propertyKey, stateProperty, currentValue);
      Method storeMethod = ReflectionHelper.method(-6757803008076260883L, seed);
      try {
        storeMethod.invoke(this, storeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The load call and the callback registration both happen while holding the monitor of the
      // presenter read from a field.
      synchronized ((Presenter) ReflectionHelper.field(-6830724529034508091L, seed)
        .get(this)) {
        Object loader = ReflectionHelper.field(-6855949635329995238L, seed).get(this);
        // The loader receives the load key split into char, short and int parts, plus the selected
        // connection list; its result is the pending object the callback is attached to.
        Object[] loadArgs = ReflectionHelper.args((char) loadKeyHigh, (short) loadKeyMid, loadKeyLow, selected);
        Method loadMethod = ReflectionHelper.method(-6856019044200181799L, seed);
        Object pending;
        try {
          pending = loadMethod.invoke(loader, loadArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The callback gets the loaded AssetDescriptor and a Throwable; the code below treats a
        // non-null error as failure.
        Object[] completionArgs = ReflectionHelper.args((BiConsumer<AssetDescriptor, Throwable>) (result, error) -> {
          try {
            long innerSeed = 31628581452406L;
            long progressKey = innerSeed ^ 0x18758e225527L;
            int progressKeyHigh = (int) (progressKey >>> 48);
            int progressKeyMid = (int) (progressKey << 16 >>> 48);
            int progressKeyLow = (int) (progressKey << 32 >>> 32);
            long valueKey = innerSeed ^ 0x7a9d665b0cfbL;
            long resetKey = innerSeed ^ 0x67233ece87ceL;
            long errorKey = innerSeed ^ 0x386a8ed453b4L;
            // Three outcomes: flow state 0 goes straight to the error-report step; a non-null
            // error clears the value and then reports; otherwise the value is stored and the error
            // property is reset to null.
            int flowState = FlowState.current();
            reportError:
            {
              IllegalArgumentException outer;
              clearValue:
              {
                IllegalArgumentException inner;
                failed:
                {
                  try {
                    // With flow state 0 the callback skips every other step and only runs the
                    // report at the end, whatever error holds.
                    if (flowState == 0) {
                      break reportError;
                    }
                    // On error the success path is skipped and control goes to the clearValue
                    // section, which writes a converted null.
                    if (error != null) {
                      break clearValue;
                    }
                  }
                  catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    }
                    catch (IllegalArgumentException rethrown) {
                      inner = rethrown;
                      break failed;
                    }
                  }
                  // Success path: report progress using the split progress key, convert the result
                  // and assign it to the value property.
                  try {
                    try {
                      Object[] progressArgs = ReflectionHelper.args(ReflectionHelper.field(-5183500409574282947L,
                        innerSeed).get(null), (char) progressKeyHigh, (short) progressKeyMid, progressKeyLow);
                      Method progressMethod = ReflectionHelper.method(-5182872821031212887L,
                        innerSeed);
                      try {
                        progressMethod.invoke(this, progressArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object valueProperty = ReflectionHelper.field(-5175478774494943063L, innerSeed)
                        .get(null);
                      // The same static converter is used on the success path and, with null, on
                      // the error path.
                      Object[] convertArgs = ReflectionHelper.args(result);
                      Method convertMethod = ReflectionHelper.method(-5176215995871265492L,
                        innerSeed);
                      Object converted;
                      try {
                        converted = convertMethod.invoke(null, convertArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] assignArgs = ReflectionHelper.args(valueKey, valueProperty, converted);
                      Method assignMethod = ReflectionHelper.method(-4960407879190429453L,
                        innerSeed);
                      try {
                        assignMethod.invoke(this, assignArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // On success the error property, the same field the report step writes, is
                      // set to null through a separate instance method.
                      Object[] resetArgs = ReflectionHelper.args(ReflectionHelper.field(-5181643337913630926L,
                        innerSeed).get(null), resetKey, null);
                      Method resetMethod = ReflectionHelper.method(-5182778616319309894L,
                        innerSeed);
                      try {
                        resetMethod.invoke(this, resetArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // flowState is non-zero on this path, so this check never breaks and the
                      // callback returns here.
                      if (flowState == 0) {
                        break clearValue;
                      }
                      return;
                    }
                    catch (IllegalArgumentException caught) {
                      inner = caught;
                    }
                  }
                  catch (IllegalArgumentException caught) {
                    outer = caught;
                    throw passThrough(outer);
                  }
                }
                try {
                  throw passThrough(inner);
                }
                catch (IllegalArgumentException caught) {
                  outer = caught;
                  throw passThrough(outer);
                }
              }
              // Error path part one: the value property receives the converted null, then control
              // jumps to the report step.
              try {
                Object valueProperty = ReflectionHelper.field(-5175478774494943063L, innerSeed).get(null);
                Object[] nullArgs = ReflectionHelper.args(null);
                Method convertMethod = ReflectionHelper.method(-5176215995871265492L, innerSeed);
                Object converted;
                try {
                  converted = convertMethod.invoke(null, nullArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] assignArgs = ReflectionHelper.args(valueKey, valueProperty, converted);
                Method assignMethod = ReflectionHelper.method(-4960407879190429453L, innerSeed);
                try {
                  assignMethod.invoke(this, assignArgs);
                  // Leaving the reportError block here leads to the error report, so on failure
                  // both the value clear and the report run.
                  break reportError;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (IllegalArgumentException caught) {
                outer = caught;
              }
              throw passThrough(outer);
            }
            // The error goes through a static method with errorKey, and its result is assigned to
            // the error property by the same assign method used for the value.
            Object errorProperty = ReflectionHelper.field(-5181643337913630926L, innerSeed).get(null);
            Object[] errorArgs = ReflectionHelper.args(errorKey, error);
            Method errorMethod = ReflectionHelper.method(-5182851344764394884L, innerSeed);
            Object errorValue;
            try {
              errorValue = errorMethod.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] reportArgs = ReflectionHelper.args(valueKey, errorProperty, errorValue);
            Method reportMethod = ReflectionHelper.method(-4960407879190429453L, innerSeed);
            try {
              reportMethod.invoke(this, reportArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ReflectionHelper.field(-6855762514166487654L, seed).get(this));
        Method completionMethod = ReflectionHelper.method(-6842262459160181971L, seed);
        try {
          // The callback is registered on the object returned by the load call.
          completionMethod.invoke(pending, completionArgs);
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

  // Returns the exception unchanged.
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    // Handing the exception through a method lets call sites write throw passThrough(e), so the
    // compiler sees the path end in a throw.
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int slot, int keyBits, int seed) {
    // The table slot comes from the low 16 bits of slot ^ seed ^ 0xffffdb0c, so call sites must
    // pass values that land in 0..11.
    int position = (slot ^ seed ^ 0xffffdb0c) & 0xffff;
    // Each slot is decoded only once; later calls return the cached interned string.
    if (decodedStrings[position] == null) {
      char[] chars = encodedStrings[position].toCharArray();
      int shift;
      // The low byte of the first encoded character selects an offset from a fixed 256-entry
      // table; that offset lowers both starting keys below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 187;
          break;
        case 1:
          shift = 44;
          break;
        case 2:
          shift = 77;
          break;
        case 3:
          shift = 163;
          break;
        case 4:
          shift = 223;
          break;
        case 5:
          shift = 17;
          break;
        case 6:
          shift = 122;
          break;
        case 7:
          shift = 41;
          break;
        case 8:
          shift = 4;
          break;
        case 9:
          shift = 10;
          break;
        case 10:
          shift = 29;
          break;
        case 11:
          shift = 232;
          break;
        case 12:
          shift = 224;
          break;
        case 13:
          shift = 208;
          break;
        case 14:
          shift = 47;
          break;
        case 15:
          shift = 193;
          break;
        case 16:
          shift = 145;
          break;
        case 17:
          shift = 72;
          break;
        case 18:
          shift = 55;
          break;
        case 19:
          shift = 234;
          break;
        case 20:
          shift = 237;
          break;
        case 21:
          shift = 162;
          break;
        case 22:
          shift = 107;
          break;
        case 23:
          shift = 200;
          break;
        case 24:
          shift = 157;
          break;
        case 25:
          shift = 172;
          break;
        case 26:
          shift = 98;
          break;
        case 27:
          shift = 199;
          break;
        case 28:
          shift = 227;
          break;
        case 29:
          shift = 96;
          break;
        case 30:
          shift = 175;
          break;
        case 31:
          shift = 78;
          break;
        case 32:
          shift = 137;
          break;
        case 33:
          shift = 52;
          break;
        case 34:
          shift = 129;
          break;
        case 35:
          shift = 13;
          break;
        case 36:
          shift = 38;
          break;
        case 37:
          shift = 60;
          break;
        case 38:
          shift = 39;
          break;
        case 39:
          shift = 169;
          break;
        case 40:
          shift = 89;
          break;
        case 41:
          shift = 134;
          break;
        case 42:
          shift = 71;
          break;
        case 43:
          shift = 132;
          break;
        case 44:
          shift = 11;
          break;
        case 45:
          shift = 67;
          break;
        case 46:
          shift = 210;
          break;
        case 47:
          shift = 183;
          break;
        case 48:
          shift = 186;
          break;
        case 49:
          shift = 240;
          break;
        case 50:
          shift = 233;
          break;
        case 51:
          shift = 25;
          break;
        case 52:
          shift = 83;
          break;
        case 53:
          shift = 100;
          break;
        case 54:
          shift = 82;
          break;
        case 55:
          shift = 95;
          break;
        case 56:
          shift = 177;
          break;
        case 57:
          shift = 225;
          break;
        case 58:
          shift = 245;
          break;
        case 59:
          shift = 204;
          break;
        case 60:
          shift = 192;
          break;
        case 61:
          shift = 87;
          break;
        case 62:
          shift = 178;
          break;
        case 63:
          shift = 70;
          break;
        case 64:
          shift = 31;
          break;
        case 65:
          shift = 116;
          break;
        case 66:
          shift = 119;
          break;
        case 67:
          shift = 196;
          break;
        case 68:
          shift = 147;
          break;
        case 69:
          shift = 206;
          break;
        case 70:
          shift = 250;
          break;
        case 71:
          shift = 179;
          break;
        case 72:
          shift = 251;
          break;
        case 73:
          shift = 174;
          break;
        case 74:
          shift = 189;
          break;
        case 75:
          shift = 239;
          break;
        case 76:
          shift = 94;
          break;
        case 77:
          shift = 215;
          break;
        case 78:
          shift = 69;
          break;
        case 79:
          shift = 104;
          break;
        case 80:
          shift = 211;
          break;
        case 81:
          shift = 151;
          break;
        case 82:
          shift = 92;
          break;
        case 83:
          shift = 115;
          break;
        case 84:
          shift = 176;
          break;
        case 85:
          shift = 231;
          break;
        case 86:
          shift = 191;
          break;
        case 87:
          shift = 113;
          break;
        case 88:
          shift = 166;
          break;
        case 89:
          shift = 111;
          break;
        case 90:
          shift = 153;
          break;
        case 91:
          shift = 56;
          break;
        case 92:
          shift = 168;
          break;
        case 93:
          shift = 254;
          break;
        case 94:
          shift = 45;
          break;
        case 95:
          shift = 131;
          break;
        case 96:
          shift = 120;
          break;
        case 97:
          shift = 76;
          break;
        case 98:
          shift = 112;
          break;
        case 99:
          shift = 105;
          break;
        case 100:
          shift = 24;
          break;
        case 101:
          shift = 139;
          break;
        case 102:
          shift = 171;
          break;
        case 103:
          shift = 173;
          break;
        case 104:
          shift = 148;
          break;
        case 105:
          shift = 62;
          break;
        case 106:
          shift = 149;
          break;
        case 107:
          shift = 32;
          break;
        case 108:
          shift = 195;
          break;
        case 109:
          shift = 33;
          break;
        case 110:
          shift = 188;
          break;
        case 111:
          shift = 51;
          break;
        case 112:
          shift = 19;
          break;
        case 113:
          shift = 64;
          break;
        case 114:
          shift = 164;
          break;
        case 115:
          shift = 54;
          break;
        case 116:
          shift = 126;
          break;
        case 117:
          shift = 190;
          break;
        case 118:
          shift = 221;
          break;
        case 119:
          shift = 136;
          break;
        case 120:
          shift = 30;
          break;
        case 121:
          shift = 59;
          break;
        case 122:
          shift = 23;
          break;
        case 123:
          shift = 86;
          break;
        case 124:
          shift = 220;
          break;
        case 125:
          shift = 217;
          break;
        case 126:
          shift = 248;
          break;
        case 127:
          shift = 144;
          break;
        case 128:
          shift = 49;
          break;
        case 129:
          shift = 28;
          break;
        case 130:
          shift = 218;
          break;
        case 131:
          shift = 252;
          break;
        case 132:
          shift = 36;
          break;
        case 133:
          shift = 161;
          break;
        case 134:
          shift = 6;
          break;
        case 135:
          shift = 66;
          break;
        case 136:
          shift = 158;
          break;
        case 137:
          shift = 102;
          break;
        case 138:
          shift = 165;
          break;
        case 139:
          shift = 118;
          break;
        case 140:
          shift = 185;
          break;
        case 141:
          shift = 133;
          break;
        case 142:
          shift = 2;
          break;
        case 143:
          shift = 22;
          break;
        case 144:
          shift = 57;
          break;
        case 145:
          shift = 205;
          break;
        case 146:
          shift = 226;
          break;
        case 147:
          shift = 110;
          break;
        case 148:
          shift = 125;
          break;
        case 149:
          shift = 255;
          break;
        case 150:
          shift = 253;
          break;
        case 151:
          shift = 141;
          break;
        case 152:
          shift = 155;
          break;
        case 153:
          shift = 37;
          break;
        case 154:
          shift = 93;
          break;
        case 155:
          shift = 26;
          break;
        case 156:
          shift = 244;
          break;
        case 157:
          shift = 12;
          break;
        case 158:
          shift = 0;
          break;
        case 159:
          shift = 235;
          break;
        case 160:
          shift = 123;
          break;
        case 161:
          shift = 114;
          break;
        case 162:
          shift = 34;
          break;
        case 163:
          shift = 53;
          break;
        case 164:
          shift = 9;
          break;
        case 165:
          shift = 3;
          break;
        case 166:
          shift = 246;
          break;
        case 167:
          shift = 230;
          break;
        case 168:
          shift = 79;
          break;
        case 169:
          shift = 46;
          break;
        case 170:
          shift = 15;
          break;
        case 171:
          shift = 43;
          break;
        case 172:
          shift = 154;
          break;
        case 173:
          shift = 146;
          break;
        case 174:
          shift = 142;
          break;
        case 175:
          shift = 159;
          break;
        case 176:
          shift = 140;
          break;
        case 177:
          shift = 222;
          break;
        case 178:
          shift = 229;
          break;
        case 179:
          shift = 150;
          break;
        case 180:
          shift = 61;
          break;
        case 181:
          shift = 214;
          break;
        case 182:
          shift = 249;
          break;
        case 183:
          shift = 180;
          break;
        case 184:
          shift = 109;
          break;
        case 185:
          shift = 241;
          break;
        case 186:
          shift = 228;
          break;
        case 187:
          shift = 160;
          break;
        case 188:
          shift = 128;
          break;
        case 189:
          shift = 7;
          break;
        case 190:
          shift = 97;
          break;
        case 191:
          shift = 197;
          break;
        case 192:
          shift = 247;
          break;
        case 193:
          shift = 243;
          break;
        case 194:
          shift = 219;
          break;
        case 195:
          shift = 135;
          break;
        case 196:
          shift = 202;
          break;
        case 197:
          shift = 130;
          break;
        case 198:
          shift = 14;
          break;
        case 199:
          shift = 18;
          break;
        case 200:
          shift = 91;
          break;
        case 201:
          shift = 58;
          break;
        case 202:
          shift = 81;
          break;
        case 203:
          shift = 207;
          break;
        case 204:
          shift = 143;
          break;
        case 205:
          shift = 138;
          break;
        case 206:
          shift = 99;
          break;
        case 207:
          shift = 90;
          break;
        case 208:
          shift = 84;
          break;
        case 209:
          shift = 40;
          break;
        case 210:
          shift = 167;
          break;
        case 211:
          shift = 65;
          break;
        case 212:
          shift = 63;
          break;
        case 213:
          shift = 198;
          break;
        case 214:
          shift = 35;
          break;
        case 215:
          shift = 80;
          break;
        case 216:
          shift = 85;
          break;
        case 217:
          shift = 42;
          break;
        case 218:
          shift = 194;
          break;
        case 219:
          shift = 213;
          break;
        case 220:
          shift = 117;
          break;
        case 221:
          shift = 74;
          break;
        case 222:
          shift = 242;
          break;
        case 223:
          shift = 50;
          break;
        case 224:
          shift = 184;
          break;
        case 225:
          shift = 21;
          break;
        case 226:
          shift = 238;
          break;
        case 227:
          shift = 27;
          break;
        case 228:
          shift = 108;
          break;
        case 229:
          shift = 68;
          break;
        case 230:
          shift = 75;
          break;
        case 231:
          shift = 181;
          break;
        case 232:
          shift = 1;
          break;
        case 233:
          shift = 127;
          break;
        case 234:
          shift = 8;
          break;
        case 235:
          shift = 73;
          break;
        case 236:
          shift = 106;
          break;
        case 237:
          shift = 182;
          break;
        case 238:
          shift = 101;
          break;
        case 239:
          shift = 20;
          break;
        case 240:
          shift = 203;
          break;
        case 241:
          shift = 216;
          break;
        case 242:
          shift = 121;
          break;
        case 243:
          shift = 209;
          break;
        case 244:
          shift = 201;
          break;
        case 245:
          shift = 124;
          break;
        case 246:
          shift = 170;
          break;
        case 247:
          shift = 212;
          break;
        case 248:
          shift = 152;
          break;
        case 249:
          shift = 16;
          break;
        case 250:
          shift = 156;
          break;
        case 251:
          shift = 5;
          break;
        case 252:
          shift = 48;
          break;
        case 253:
          shift = 236;
          break;
        case 254:
          shift = 103;
          break;
        default:
          shift = 88;
          break;
      }
      int offset = shift;
      int mixed;
      // The even-position key is the low byte of keyBits ^ seed minus the offset, wrapped into
      // 0..255; for example 16 - 44 = -28 becomes 228.
      int evenKey = ((mixed = keyBits ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key does the same with the second byte of keyBits ^ seed.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters alternate between the two keys, and each key evolves only from the characters
      // at its own parity.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char current = chars[at];
        if (parity == 0) {
          chars[at] = (char) (current ^ evenKey);
          // After each use the key rotates right by 3 within 8 bits and is XORed with the decoded
          // character; for example 228 (11100100) rotates to 156 (10011100).
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[at] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The result is interned and cached, so repeated calls for the same slot return the same
      // String instance.
      decodedStrings[position] = new String(chars).intern();
    }
    return decodedStrings[position];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets any throwable leave without a throws clause; the method never
    // returns normally, and its RuntimeException return type only lets call sites write throw
    // rethrow(...).
    throw (T) thrown;
  }
}
