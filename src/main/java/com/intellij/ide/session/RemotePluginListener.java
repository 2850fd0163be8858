/*
 * Turns dynamic plugin load and unload events into a deferred refresh that works through
 * reflective calls. Each event passes the descriptor's plugin id through a static call chosen by
 * ReflectionHelper. It then hands that result and a derived long key to an instance method whose
 * (long, Set) argument order matches syncPlugins. syncPlugins tests the ids, may hand a runnable
 * for refreshPlugins to another static call, and refreshPlugins copies and clears a shared id set
 * under that set's lock before passing the copy on. The listener methods find every method and
 * field by numeric id plus a long key, unwrap InvocationTargetException, and rethrow any Throwable
 * unchecked through sneakyThrow.
 */
package com.intellij.ide.session;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.session.FlowMarker;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

public class RemotePluginListener implements DynamicPluginListener  {

    /**
     * Created as false by the constructor; the methods below reach instance state only through
     * ReflectionHelper.field lookups, never by these names.
     */
    private final AtomicBoolean loadedFlag;
    private final AtomicBoolean unloadedFlag;
    /**
     * Assigned from whatever set the constructor's reflective static call returns when it is given
     * a fresh empty HashSet.
     */
    private final Set<PluginId> pluginIds;
    /**
     * Package-private and final; it keeps the ApplicationHolder passed to the constructor.
     */
    final ApplicationHolder holder;
    /**
     * Filled once by the static initializer with five interned entries; decryptString reads one
     * slot of it per call.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache of decryptString results, the same length as encodedStrings, so a single slot
     * number indexes both arrays.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table that decryptString works on.
    static {
        // Five slots, matching decodedStrings; a run that yields more segments than this would
        // overflow the array.
        String[] strings = new String[5];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // Length of the first segment; every later segment length is read from the character just
        // before that segment.
        char segmentLength = '>';
        // Starts at -1 so the increment at the top of the loop moves to index 0, and on later
        // passes steps over the length character.
        int offset = -1;
        int mask = 113;
        boolean lastBlob = false;
        while (true) {
            offset++;
            // Cuts out exactly segmentLength characters after the length character; the blob must
            // really hold that many or substring throws.
            char[] chars = blob.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int shift;
                // The value XORed into each character cycles with the character's position in the
                // segment, repeating every seven characters, and is combined with the current
                // blob's mask.
                switch (index % 7) {
                    case 0:
                        shift = 110;
                        break;
                    case 1:
                        shift = 42;
                        break;
                    case 2:
                        shift = 41;
                        break;
                    case 3:
                        shift = 56;
                        break;
                    case 4:
                        shift = 61;
                        break;
                    case 5:
                        shift = 90;
                        break;
                    default:
                        shift = 24;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ shift));
                index++;
            } while (index < chars.length);
            // Interning the result lets decryptString and later callers share one String instance
            // per entry.
            strings[count++] = new String(chars).intern();
            // Moves offset onto the next length character; if that is still inside the blob, the
            // loop reads it as the next segment's length.
            offset += segmentLength;
            if (offset < blobLength) {
                segmentLength = blob.charAt(offset);
                continue;
            }
            // The second blob is unpacked only once; lastBlob stops the loop after it, so at most
            // two blobs are read.
            if (lastBlob) {
                break;
            }
            // Switches to the second blob with its own first segment length and mask, then resets
            // offset so the next pass starts at index 0.
            blob = "";
            blobLength = blob.length();
            segmentLength = '\f';
            offset = -1;
            mask = 40;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[5];
    }

    /**
     * The three key parts are joined into one long with the same bit layout that syncPlugins and
     * updateSubscriptions take apart again before passing them on as (char, short, int).
     */
    protected RemotePluginListener(char keyHigh, short keyMid, int keyLow, ApplicationHolder holder) {
        try {
            // keyHigh fills bits 48-63; keyMid is shifted to the top and back down unsigned, so a
            // negative short lands in bits 32-47 without sign bits spreading; keyLow is masked to
            // bits 0-31. For example keyHigh 1, keyMid 2 and keyLow 3 give 0x0001000200000003.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            this.holder = holder;
            loadedFlag = new AtomicBoolean(false);
            unloadedFlag = new AtomicBoolean(false);
            // The fresh empty HashSet goes to a static call, and that call's return value, not the
            // HashSet itself, becomes pluginIds.
            Object[] setArgs = ReflectionHelper.args(new HashSet<PluginId>());
            Method setMethod = ReflectionHelper.method(6903685813036554968L, key);
            Set<PluginId> ids;
            try {
                ids = (Set<PluginId>) setMethod.invoke(null, setArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the exception the invoked method raised, so callers see that cause and
                // not the reflection wrapper.
                throw e.getTargetException();
            }
            pluginIds = ids;
        } catch (Throwable t) {
            // Any failure in construction, checked or not, leaves the constructor as the original
            // Throwable.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
        try {
            // Fixed key for every lookup in this method; syncKey is derived from it by XOR and
            // sent on as the first argument of the next call.
            long key = 26553559939789L;
            long syncKey = key ^ 0x7a0cb0aa9b67L;
            // A null descriptor leads to a static call with argument 0; pluginUnloaded does the
            // same with 1, matching the two choices failWithMessage makes for its int.
            if (pluginDescriptor == null) {
                Object[] failArgs = ReflectionHelper.args(0);
                Method failMethod = ReflectionHelper.method(-570839667937724058L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The descriptor's plugin id goes through a static call, and its result is what is
            // passed on with syncKey.
            Object[] idArgs = ReflectionHelper.args(pluginDescriptor.getPluginId());
            Method idMethod = ReflectionHelper.method(-513144111447779434L, key);
            Object ids;
            try {
                ids = idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Arguments go in (long, set) order, the order syncPlugins declares, and the call runs
            // against this listener.
            Object[] syncArgs = ReflectionHelper.args(syncKey, ids);
            Method syncMethod = ReflectionHelper.method(-512562584324828721L, key);
            try {
                syncMethod.invoke(this, syncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
        try {
            long key = 124540113928072L;
            // Derived from this method's fixed key, so the receiving method gets a key different
            // from the one pluginLoaded sends.
            long syncKey = key ^ 0x136e0a6b5e22L;
            if (pluginDescriptor == null) {
                // Passes 1 to its static call on a null descriptor, against 0 in pluginLoaded, so
                // the two events can be told apart.
                Object[] failArgs = ReflectionHelper.args(1);
                Method failMethod = ReflectionHelper.method(4419879762774686755L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] idArgs = ReflectionHelper.args(pluginDescriptor.getPluginId());
            Method idMethod = ReflectionHelper.method(4442127326051013331L, key);
            Object ids;
            try {
                ids = idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] syncArgs = ReflectionHelper.args(syncKey, ids);
            Method syncMethod = ReflectionHelper.method(4442355082438661258L, key);
            try {
                syncMethod.invoke(this, syncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decides whether to schedule a refresh for barrierIds; on the scheduling path it gets a time
     * value as a Long and hands that value, a runnable for refreshPlugins and a derived key to a
     * static call.
     */
    void syncPlugins(long key, Set<PluginId> barrierIds) {
        try {
            // Takes apart a key derived from key into the same 16/16/32-bit fields the constructor
            // packs: bits 48-63, bits 32-47 and bits 0-31.
            long packed = key ^ 0x43db8031f0deL;
            int keyHigh = (int) (packed >>> 48);
            int keyMid = (int) (packed << 16 >>> 48);
            int keyLow = (int) (packed << 32 >>> 32);
            long refreshKey = key ^ 0x237d8062f7aL;
            FlowMarker[] markers = ApplicationHolder.flowMarkers();
            boolean result;
            // First test: a method invoked on a field of this with barrierIds; its boolean answer
            // steers the branches below.
            Object firstTarget = ReflectionHelper.field(7167319766870968761L, key).get(this);
            Object[] firstArgs = ReflectionHelper.args(barrierIds);
            Method firstMethod = ReflectionHelper.method(7167233813698892066L, key);
            try {
                result = (Boolean) firstMethod.invoke(firstTarget, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object target = this;
            Object[] callArgs = null;
            boolean prepared = false;
            // When markers is non-null, a false first answer ends the method; a negative key then
            // passes the markers array itself as the arguments of the scheduling call.
            if (markers != null) {
                if (!result) {
                    return;
                }
                if (key < 0L) {
                    callArgs = markers;
                    prepared = true;
                } else {
                    Object flag = ReflectionHelper.field(7167462287963994787L, key).get(this);
                    Object[] flagArgs = ReflectionHelper.args(true);
                    Method flagMethod = ReflectionHelper.method(6924695441201461522L, key);
                    try {
                        result = (Boolean) flagMethod.invoke(flag, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // On this path a true result ends the method, the opposite of the markers branch
            // above. So with markers null, a first answer of true stops here, while with markers
            // set and a non-negative key, a flag-call answer of false goes on to scheduling.
            if (!prepared) {
                if (result) {
                    return;
                }
                target = ReflectionHelper.field(7166950336599981585L, key).get(this);
                // The scheduling call then runs on a field of this and gets barrierIds plus the
                // three unpacked key parts, in the same (char, short, int) shape the constructor
                // takes.
                callArgs = ReflectionHelper.args(barrierIds, (char) keyHigh, (short) keyMid, keyLow);
            }
            Method scheduleMethod = ReflectionHelper.method(7167392026819589305L, key);
            long scheduledTime;
            try {
                // The result is cast to Long and unboxed; it becomes the first argument of the
                // static call below.
                scheduledTime = (Long) scheduleMethod.invoke(target, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The method reference captures this, so refreshPlugins runs on this same listener
            // whenever the static call runs it.
            Object[] laterArgs = ReflectionHelper.args(scheduledTime, (Runnable) this::refreshPlugins, refreshKey);
            Method laterMethod = ReflectionHelper.method(7196771536391425694L, key);
            try {
                laterMethod.invoke(null, laterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs an update for barrierIds under a claimed flag and, when the key is non-negative and
     * notify ends up true, passes barrierIds back to a (long, Set) method on this.
     */
    private void updateSubscriptions(Set<PluginId> barrierIds, long key) {
        try {
            // Same 16/16/32-bit split as in syncPlugins, applied to a key derived with a different
            // constant; the parts go to the static ready check below.
            long packed = key ^ 0x71730ba596f7L;
            int keyHigh = (int) (packed >>> 48);
            int keyMid = (int) (packed << 16 >>> 48);
            int keyLow = (int) (packed << 32 >>> 32);
            long updateKey = key ^ 0x44a23a33530cL;
            long notifyKey = key ^ 0x21c36ea5014L;
            FlowMarker[] markers = ApplicationHolder.flowMarkers();
            boolean checked;
            Object[] checkArgs = ReflectionHelper.emptyArgs();
            Method checkMethod = ReflectionHelper.method(3493916582087416991L, key);
            try {
                // A zero-argument method on barrierIds itself gives the first answer; when markers
                // is non-null, true ends the method before any flag is touched.
                checked = (Boolean) checkMethod.invoke(barrierIds, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (markers != null) {
                if (checked) {
                    return;
                }
                checked = false;
            }
            // notify decides whether the finally block calls back; it starts as the first answer
            // and each branch below may overwrite it.
            boolean notify = checked;
            try {
                boolean started;
                Object startFlag = ReflectionHelper.field(3702752811981591385L, key).get(this);
                Object[] startArgs = ReflectionHelper.args(true);
                Method startMethod = ReflectionHelper.method(3462555409133218054L, key);
                try {
                    // The flag field is called with true, and its boolean answer tells which
                    // branch runs.
                    started = (Boolean) startMethod.invoke(startFlag, startArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With markers null only this assignment happens, so that path neither runs the
                // update nor makes the release calls below.
                if (markers == null) {
                    notify = started;
                } else if (started) {
                    notify = true;
                } else {
                    // The flag is released again unless the update ran with a non-positive key.
                    boolean skipRelease = false;
                    try {
                        boolean ready;
                        Object[] readyArgs = ReflectionHelper.args((char) keyHigh, (short) keyMid, keyLow);
                        Method readyMethod = ReflectionHelper.method(3702629506541353887L, key);
                        try {
                            // A static check given the unpacked key parts; a false answer skips
                            // the update and sets notify.
                            ready = (Boolean) readyMethod.invoke(null, readyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!ready) {
                            notify = true;
                        } else {
                            ApplicationHolder owner = (ApplicationHolder) ReflectionHelper.field(3702554037938433541L, key).get(this);
                            Object[] callArgs = markers;
                            boolean update = true;
                            // Only a positive key compares the owner's current state with a static
                            // SessionStatus field. The comparison is by reference, and a mismatch
                            // skips the update but still asks for the callback.
                            if (key > 0L) {
                                Object state = ReflectionHelper.field(3478067587695879935L, key).get(owner);
                                Object[] stateArgs = ReflectionHelper.emptyArgs();
                                Method stateMethod = ReflectionHelper.method(3465099927594254699L, key);
                                Object current;
                                try {
                                    current = (Object) stateMethod.invoke(state, stateArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (current != (SessionStatus) ReflectionHelper.field(3478158112600832513L, key).get(null)) {
                                    update = false;
                                    notify = true;
                                } else {
                                    // On a match the owner field is read again and the arguments
                                    // become barrierIds plus updateKey, replacing the markers
                                    // array used otherwise.
                                    owner = (ApplicationHolder) ReflectionHelper.field(3702554037938433541L, key).get(this);
                                    callArgs = ReflectionHelper.args(barrierIds, updateKey);
                                }
                            }
                            if (update) {
                                Method updateMethod = ReflectionHelper.method(3702663254878963546L, key);
                                try {
                                    updateMethod.invoke(owner, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // A non-positive key at this point leaves the flag as the update
                                // left it, since skipRelease suppresses the release below.
                                if (key <= 0L) {
                                    skipRelease = true;
                                }
                            }
                        }
                    } catch (Throwable ex) {
                        Object releaseFlag = ReflectionHelper.field(3702752811981591385L, key).get(this);
                        Object[] releaseArgs = ReflectionHelper.args(false);
                        Method releaseMethod = ReflectionHelper.method(3513148355625081355L, key);
                        try {
                            releaseMethod.invoke(releaseFlag, releaseArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw ex;
                    }
                    if (!skipRelease) {
                        Object releaseFlag = ReflectionHelper.field(3702752811981591385L, key).get(this);
                        Object[] releaseArgs = ReflectionHelper.args(false);
                        Method releaseMethod = ReflectionHelper.method(3513148355625081355L, key);
                        try {
                            releaseMethod.invoke(releaseFlag, releaseArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            } finally {
                // Runs even when the try block threw; in that case an exception raised by this
                // callback replaces the original one. A negative key never calls back.
                if (key >= 0L && notify) {
                    Object[] notifyArgs = ReflectionHelper.args(notifyKey, barrierIds);
                    Method notifyMethod = ReflectionHelper.method(3715605048783887036L, key);
                    try {
                        notifyMethod.invoke(this, notifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fixed key for this method; syncKey is derived from it and sent on with the copied ids.
     */
    private void refreshPlugins() {
        try {
            long key = 36165584294647L;
            long syncKey = key ^ 0x40d2890f2349L;
            // Calls a status field with false before the id set is read.
            Object status = ReflectionHelper.field(1164939404548983294L, key).get(this);
            Object[] statusArgs = ReflectionHelper.args(false);
            Method statusMethod = ReflectionHelper.method(1407503536837163330L, key);
            try {
                statusMethod.invoke(status, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HashSet<PluginId> currentIds;
            // Synchronizes on the set held in the field, so code that adds under the same lock
            // cannot add an id between the copy and the clear and have it lost.
            synchronized ((Set<PluginId>) ReflectionHelper.field(1164793567980272356L, key).get(this)) {
                // Takes a separate HashSet copy, so the clear below does not empty the set that is
                // passed on.
                currentIds = new HashSet<>((Set<PluginId>) ReflectionHelper.field(1164793567980272356L, key).get(this));
                Object ids = ReflectionHelper.field(1164793567980272356L, key).get(this);
                Object[] clearArgs = ReflectionHelper.emptyArgs();
                Method clearMethod = ReflectionHelper.method(1164465430164101423L, key);
                try {
                    clearMethod.invoke(ids, clearArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The reflective call runs after the lock is released, with (set, long) arguments, the
            // order updateSubscriptions declares.
            Object[] syncArgs = ReflectionHelper.args(currentIds, syncKey);
            Method syncMethod = ReflectionHelper.method(1164591795219737733L, key);
            try {
                syncMethod.invoke(this, syncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a message from decoded strings and always ends by throwing IllegalArgumentException;
     * it never returns normally.
     */
    private static void failWithMessage(int i) {
        long seed = 4952854921811L;
        FlowMarker[] markers = ApplicationHolder.flowMarkers();
        // Each argument is worked out in int arithmetic, where casting a negative literal to char
        // gives a value from 0 to 65535 before the sign and offset are applied.
        String format = decryptString(-757715670 - -(char) -2755, -757715670 - -(char) -1691, (int) seed);
        Object[] args = new Object[3];
        args[0] = decryptString(-757715670 - -(char) -2756, -757584600 + -(char) -7589, (int) seed);
        args[1] = decryptString(-757715670 - -(char) -2757, -757584600 + -(char) -2441, (int) seed);
        // The third argument is set only when markers is non-null, and i equal to 1 chooses a
        // different string from any other value.
        if (markers != null) {
            if (i == 1) {
                args[2] = decryptString(-757715670 - -(char) -2759, 757584600 + (char) -10764, (int) seed);
            } else {
                args[2] = decryptString(-757715670 - -(char) -2758, 757715670 - (char) -8879, (int) seed);
            }
        }
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Decodes table entry number (k1 ^ k3 ^ 0xFFFFA034) & 0xFFFF on first use and caches it, so
     * later calls with the same slot return the cached String and ignore k2.
     */
    private static String decryptString(int k1, int k2, int k3) {
        int noizeKey = (k1 ^ k3 ^ 0xFFFFA034) & 0xFFFF;
        // The slot must fall below five, the length of both tables, or the array access throws.
        if (decodedStrings[noizeKey] == null) {
            char[] chars = encodedStrings[noizeKey].toCharArray();
            int size1;
            // The low byte of the entry's first character, taken before any decoding, picks a
            // substitution value from this 256-case table; values above 254 fall to the default.
            switch (chars[0] & 0xFF) {
                case 0: size1 = 47; break;
                case 1: size1 = 145; break;
                case 2: size1 = 119; break;
                case 3: size1 = 177; break;
                case 4: size1 = 212; break;
                case 5: size1 = 65; break;
                case 6: size1 = 13; break;
                case 7: size1 = 150; break;
                case 8: size1 = 232; break;
                case 9: size1 = 216; break;
                case 10: size1 = 98; break;
                case 11: size1 = 127; break;
                case 12: size1 = 3; break;
                case 13: size1 = 166; break;
                case 14: size1 = 219; break;
                case 15: size1 = 24; break;
                case 16: size1 = 155; break;
                case 17: size1 = 96; break;
                case 18: size1 = 51; break;
                case 19: size1 = 19; break;
                case 20: size1 = 33; break;
                case 21: size1 = 37; break;
                case 22: size1 = 41; break;
                case 23: size1 = 15; break;
                case 24: size1 = 30; break;
                case 25: size1 = 5; break;
                case 26: size1 = 153; break;
                case 27: size1 = 146; break;
                case 28: size1 = 120; break;
                case 29: size1 = 54; break;
                case 30: size1 = 0; break;
                case 31: size1 = 132; break;
                case 32: size1 = 227; break;
                case 33: size1 = 21; break;
                case 34: size1 = 221; break;
                case 35: size1 = 82; break;
                case 36: size1 = 162; break;
                case 37: size1 = 228; break;
                case 38: size1 = 213; break;
                case 39: size1 = 16; break;
                case 40: size1 = 138; break;
                case 41: size1 = 167; break;
                case 42: size1 = 68; break;
                case 43: size1 = 11; break;
                case 44: size1 = 170; break;
                case 45: size1 = 152; break;
                case 46: size1 = 198; break;
                case 47: size1 = 38; break;
                case 48: size1 = 106; break;
                case 49: size1 = 103; break;
                case 50: size1 = 31; break;
                case 51: size1 = 25; break;
                case 52: size1 = 10; break;
                case 53: size1 = 84; break;
                case 54: size1 = 203; break;
                case 55: size1 = 32; break;
                case 56: size1 = 116; break;
                case 57: size1 = 168; break;
                case 58: size1 = 72; break;
                case 59: size1 = 252; break;
                case 60: size1 = 244; break;
                case 61: size1 = 7; break;
                case 62: size1 = 18; break;
                case 63: size1 = 143; break;
                case 64: size1 = 179; break;
                case 65: size1 = 76; break;
                case 66: size1 = 6; break;
                case 67: size1 = 121; break;
                case 68: size1 = 210; break;
                case 69: size1 = 245; break;
                case 70: size1 = 61; break;
                case 71: size1 = 147; break;
                case 72: size1 = 158; break;
                case 73: size1 = 159; break;
                case 74: size1 = 109; break;
                case 75: size1 = 248; break;
                case 76: size1 = 77; break;
                case 77: size1 = 118; break;
                case 78: size1 = 70; break;
                case 79: size1 = 124; break;
                case 80: size1 = 20; break;
                case 81: size1 = 67; break;
                case 82: size1 = 43; break;
                case 83: size1 = 114; break;
                case 84: size1 = 176; break;
                case 85: size1 = 200; break;
                case 86: size1 = 93; break;
                case 87: size1 = 189; break;
                case 88: size1 = 242; break;
                case 89: size1 = 39; break;
                case 90: size1 = 205; break;
                case 91: size1 = 89; break;
                case 92: size1 = 163; break;
                case 93: size1 = 194; break;
                case 94: size1 = 238; break;
                case 95: size1 = 133; break;
                case 96: size1 = 105; break;
                case 97: size1 = 220; break;
                case 98: size1 = 250; break;
                case 99: size1 = 254; break;
                case 100: size1 = 218; break;
                case 101: size1 = 139; break;
                case 102: size1 = 209; break;
                case 103: size1 = 225; break;
                case 104: size1 = 90; break;
                case 105: size1 = 165; break;
                case 106: size1 = 130; break;
                case 107: size1 = 14; break;
                case 108: size1 = 42; break;
                case 109: size1 = 29; break;
                case 110: size1 = 71; break;
                case 111: size1 = 26; break;
                case 112: size1 = 104; break;
                case 113: size1 = 55; break;
                case 114: size1 = 196; break;
                case 115: size1 = 95; break;
                case 116: size1 = 224; break;
                case 117: size1 = 226; break;
                case 118: size1 = 240; break;
                case 119: size1 = 60; break;
                case 120: size1 = 253; break;
                case 121: size1 = 141; break;
                case 122: size1 = 183; break;
                case 123: size1 = 58; break;
                case 124: size1 = 137; break;
                case 125: size1 = 149; break;
                case 126: size1 = 78; break;
                case 127: size1 = 136; break;
                case 128: size1 = 81; break;
                case 129: size1 = 193; break;
                case 130: size1 = 192; break;
                case 131: size1 = 66; break;
                case 132: size1 = 234; break;
                case 133: size1 = 113; break;
                case 134: size1 = 233; break;
                case 135: size1 = 180; break;
                case 136: size1 = 52; break;
                case 137: size1 = 182; break;
                case 138: size1 = 91; break;
                case 139: size1 = 99; break;
                case 140: size1 = 197; break;
                case 141: size1 = 148; break;
                case 142: size1 = 102; break;
                case 143: size1 = 59; break;
                case 144: size1 = 12; break;
                case 145: size1 = 128; break;
                case 146: size1 = 172; break;
                case 147: size1 = 171; break;
                case 148: size1 = 126; break;
                case 149: size1 = 222; break;
                case 150: size1 = 111; break;
                case 151: size1 = 80; break;
                case 152: size1 = 251; break;
                case 153: size1 = 249; break;
                case 154: size1 = 40; break;
                case 155: size1 = 125; break;
                case 156: size1 = 75; break;
                case 157: size1 = 160; break;
                case 158: size1 = 188; break;
                case 159: size1 = 178; break;
                case 160: size1 = 112; break;
                case 161: size1 = 48; break;
                case 162: size1 = 199; break;
                case 163: size1 = 229; break;
                case 164: size1 = 151; break;
                case 165: size1 = 217; break;
                case 166: size1 = 79; break;
                case 167: size1 = 243; break;
                case 168: size1 = 184; break;
                case 169: size1 = 53; break;
                case 170: size1 = 57; break;
                case 171: size1 = 17; break;
                case 172: size1 = 92; break;
                case 173: size1 = 85; break;
                case 174: size1 = 86; break;
                case 175: size1 = 161; break;
                case 176: size1 = 110; break;
                case 177: size1 = 211; break;
                case 178: size1 = 64; break;
                case 179: size1 = 34; break;
                case 180: size1 = 236; break;
                case 181: size1 = 107; break;
                case 182: size1 = 140; break;
                case 183: size1 = 195; break;
                case 184: size1 = 201; break;
                case 185: size1 = 87; break;
                case 186: size1 = 73; break;
                case 187: size1 = 56; break;
                case 188: size1 = 62; break;
                case 189: size1 = 214; break;
                case 190: size1 = 186; break;
                case 191: size1 = 50; break;
                case 192: size1 = 28; break;
                case 193: size1 = 69; break;
                case 194: size1 = 190; break;
                case 195: size1 = 185; break;
                case 196: size1 = 46; break;
                case 197: size1 = 237; break;
                case 198: size1 = 174; break;
                case 199: size1 = 117; break;
                case 200: size1 = 173; break;
                case 201: size1 = 230; break;
                case 202: size1 = 191; break;
                case 203: size1 = 108; break;
                case 204: size1 = 35; break;
                case 205: size1 = 1; break;
                case 206: size1 = 100; break;
                case 207: size1 = 23; break;
                case 208: size1 = 142; break;
                case 209: size1 = 134; break;
                case 210: size1 = 36; break;
                case 211: size1 = 4; break;
                case 212: size1 = 202; break;
                case 213: size1 = 94; break;
                case 214: size1 = 215; break;
                case 215: size1 = 101; break;
                case 216: size1 = 63; break;
                case 217: size1 = 241; break;
                case 218: size1 = 123; break;
                case 219: size1 = 231; break;
                case 220: size1 = 49; break;
                case 221: size1 = 206; break;
                case 222: size1 = 235; break;
                case 223: size1 = 83; break;
                case 224: size1 = 164; break;
                case 225: size1 = 175; break;
                case 226: size1 = 207; break;
                case 227: size1 = 129; break;
                case 228: size1 = 157; break;
                case 229: size1 = 122; break;
                case 230: size1 = 156; break;
                case 231: size1 = 74; break;
                case 232: size1 = 135; break;
                case 233: size1 = 8; break;
                case 234: size1 = 144; break;
                case 235: size1 = 204; break;
                case 236: size1 = 154; break;
                case 237: size1 = 2; break;
                case 238: size1 = 97; break;
                case 239: size1 = 169; break;
                case 240: size1 = 44; break;
                case 241: size1 = 255; break;
                case 242: size1 = 247; break;
                case 243: size1 = 246; break;
                case 244: size1 = 88; break;
                case 245: size1 = 131; break;
                case 246: size1 = 22; break;
                case 247: size1 = 239; break;
                case 248: size1 = 223; break;
                case 249: size1 = 181; break;
                case 250: size1 = 27; break;
                case 251: size1 = 187; break;
                case 252: size1 = 115; break;
                case 253: size1 = 45; break;
                case 254: size1 = 208; break;
                default: size1 = 9; break;
            }
            // The low byte and the next byte of k2 ^ k3 each seed a running key, reduced by size1
            // and wrapped into 0-255. For example, a low byte of 16 with size1 47 gives -31, which
            // becomes 225.
            int noize = k2 ^ k3;
            int noizeIntro = (noize & 0xFF) - size1;
            noizeIntro = noizeIntro < 0? noizeIntro+256 : noizeIntro;
            int noizeOutro = ((noize & 0xFFFF) >>> 8) - size1;
            noizeOutro = noizeOutro < 0? noizeOutro+256 : noizeOutro;
            for (int jj = 0; jj < chars.length; jj++) {
                // Even positions use the first running key and odd positions the second, so each
                // key runs over every other character.
                if (jj % 2 == 0) {
                    chars[jj] = (char) (chars[jj] ^ noizeIntro);
                    // The key moves forward from the character just decoded, mixed with its own
                    // value shifted left five and right three and masked to eight bits, so each
                    // character depends on all earlier ones at the same parity.
                    noizeIntro = (chars[jj] ^ (noizeIntro << 5 | noizeIntro >>> 3)) & 0xFF;
                } else {
                    chars[jj] = (char) (chars[jj] ^ noizeOutro);
                    noizeOutro = (chars[jj] ^ (noizeOutro << 5 | noizeOutro >>> 3)) & 0xFF;
                }
            }
            // Stored interned, so repeat calls for this slot skip decoding and return the same
            // instance.
            decodedStrings[noizeKey] = new String(chars).intern();
        }
        return decodedStrings[noizeKey];
    }

    /**
     * T is inferred as an unchecked type at each call site, and the erased cast throws the
     * original Throwable unchanged, letting checked exceptions leave methods that do not declare
     * them. The RuntimeException return type lets callers write throw sneakyThrow(t), so the
     * compiler treats that path as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
