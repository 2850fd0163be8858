/*
 * Implements the ErrorHandler callbacks that show error, exception and confirmation dialogs, open
 * report URLs and assemble status report lines. Most message texts, URLs and status values come
 * from methods and fields that ReflectionHelper resolves from a numeric id and a long key, and
 * many branches depend on whether Environment.marker() returns null and on the sign of that key.
 * Dialog work runs on the Swing event thread through EdtInvocationManager.invokeAndWaitIfNeeded,
 * and results leave those lambdas through a one-element array or a Ref. Text keys come from
 * decodeString, which decodes entries of a 41-slot string pool filled once by the static
 * initializer and caches each result. Failures are rethrown unchecked by sneakyThrow, except where
 * a dialog's failure is caught and dropped.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.reporting.ErrorHandler;
import com.intellij.ide.reporting.RemoteResult;
import com.intellij.ide.reporting.model.DateQuery;
import com.intellij.ide.reporting.model.ExpiryQuery;
import com.intellij.ide.reporting.model.LimitedStatus;
import com.intellij.ide.reporting.model.ReportException;
import com.intellij.ide.reporting.model.StateStore;
import com.intellij.ide.reporting.model.StoredStatus;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.jba.model.StatusInfo;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Instance state is reached only through Field objects that ReflectionHelper returns for an id and
 * a key, never by naming a field in code. The static string pool and its cache are shared by every
 * instance.
 */
public class FeedbackErrorHandler
implements ErrorHandler {
    /**
     * Declared for subclasses and this package; no method here names it directly, as all reads and
     * writes go through reflective Field lookups.
     */
    protected ErrorContext owner;

    /**
     * Pool of 41 encoded strings built once in the static initializer; decodeString picks an entry
     * by slot and decodes it a second time with its own salt and key.
     */
    private static final String[] strings;
    /**
     * Lazily filled companion of strings, one cell per pool entry; a null cell means that entry
     * has not been decoded yet.
     */
    private static final String[] stringCache;

    static {
        // Receives each chunk after its first XOR pass, in the order the chunks are read; count is
        // the next free index.
        String[] decoded = new String[41];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Each chunk's length is stored as a single char: the first length is given here, and
        // later ones are read from the packed source at the position right after the previous
        // chunk.
        char chunkLength = '<';
        // Starts at -1 because each pass increments offset before taking a substring, which also
        // skips the length char that precedes every later chunk.
        int offset = -1;
        outer:
        while (true) {
            // Chunks of the first packed source are XORed with 24 combined with the position mask;
            // the second source uses 113 instead, set further down.
            int xorKey = 24;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // -1 marks the first packed source; it becomes 0 once the loop moves to the second
            // source, which changes what happens when the input runs out.
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int pos = 0;
                do {
                    int mask;
                    // The mask repeats with period 7 over the character position, so each char is
                    // XORed with xorKey ^ mask; for example, position 8 gives 8 % 7 = 1 and so
                    // mask 70.
                    switch (pos % 7) {
                        case 0: {
                            mask = 67;
                            break;
                        }
                        case 1: {
                            mask = 70;
                            break;
                        }
                        case 2: {
                            mask = 124;
                            break;
                        }
                        case 3: {
                            mask = 71;
                            break;
                        }
                        case 4: {
                            mask = 97;
                            break;
                        }
                        case 5: {
                            mask = 10;
                            break;
                        }
                        default: {
                            mask = 5;
                        }
                    }
                    chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
                    pos++;
                } while (pos < chars.length);
                // Interning makes equal decoded strings share one instance.
                String value = new String(chars).intern();
                decoded[count++] = value;
                // In the second source, passing the end finishes the whole initializer; otherwise
                // the next chunk's length is read and the inner loop handles that chunk with the
                // same key.
                if (phase == 0) {
                    if ((offset += chunkLength) >= packedLength) {
                        break outer;
                    }
                    chunkLength = packed.charAt(offset);
                } else {
                    // While the first source still has input, continue outer restarts with xorKey
                    // 24, and its offset++ skips the length char just read.
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                    }
                    // First source exhausted: switch to the second source with an initial chunk
                    // length of 28 and offset back at -1, then fall through to the 113 key below.
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u001c';
                    offset = -1;
                }
                // Both the switch to the second source and every later chunk of it land here, so
                // all of that source's chunks share xorKey 113.
                xorKey = 113;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
        strings = decoded;
        // Same length as the pool, so each valid slot has exactly one cache cell.
        stringCache = new String[41];
    }

    /**
     * Writes context into a field of this instance through the Field that ReflectionHelper
     * resolves for a fixed id and the given key.
     */
    public FeedbackErrorHandler(long key, ErrorContext context) {
        try {
            ReflectionHelper.field(-2205593398296894588L, key).set(this, context);
        } catch (Throwable e) {
            // throw sneakyThrow(e) lets checked reflection exceptions pass through a method whose
            // interface signature declares none; the throw keyword only tells the compiler this
            // path ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * The texts do not depend on the key argument: the lambda derives its lookup key from its own
     * constant seed.
     */
    @Override
    public void showErrorDialog(long key, ComponentKey component) {
        // Anything thrown while building or showing the dialog is caught below and dropped, so
        // callers never see a failure from this method.
        try {
            // invokeAndWaitIfNeeded runs the lambda at once when already on the event thread,
            // otherwise it blocks the caller until the event thread has run it.
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long seed = 138249463137867L;
                    // bundleKey is the first argument of every text lookup in this lambda; the
                    // lookup method is static, which is why its target is null.
                    long bundleKey = seed ^ 0x6ac26e25db29L;
                    Frame rootFrame = JOptionPane.getRootFrame();
                    // Each text comes from a static method resolved by ReflectionHelper that takes
                    // a long, a text key from decodeString and an argument array, empty here.
                    String message = (String) invoke(ReflectionHelper.args(bundleKey,
                            decodeString(-1239135780 - -8068, 1239135780 - 5801, (int) seed), new Object[0]),
                            ReflectionHelper.method(509515051773277241L, seed), null);
                    String title = (String) invoke(ReflectionHelper.args(bundleKey,
                            decodeString(-1239135780 - -8083, -1239135780 - -12999, (int) seed), new Object[0]),
                            ReflectionHelper.method(509515051773277241L, seed), null);
                    // The dialog is parented to JOptionPane's shared root frame, so it needs no
                    // project window to be open.
                    Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Unlike showErrorDialog there is no outer catch, so a failure inside the lambda reaches the
     * caller; the three key parts are not combined, since the lambda uses its own constant seed.
     */
    @Override
    public void showExceptionDialog(ComponentKey component, char keyHigh, short keyMid, int keyLow, ReportException error) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            try {
                long seed = 86008618374323L;
                long bundleKey = seed ^ 0x5947a92489d1L;
                String marker = Environment.marker();
                Throwable cause = error.getCause();
                String message;
                // With a marker present and no cause, the exception's own message is shown; in
                // every other case the cause's message is used, so a wrapped failure reports the
                // inner text.
                if (marker != null && cause == null) {
                    message = error.getMessage();
                } else {
                    message = cause.getMessage();
                }
                Frame rootFrame = JOptionPane.getRootFrame();
                // The chosen message is the single format argument of the body text, while the
                // title lookup takes no arguments.
                String text = (String) invoke(ReflectionHelper.args(bundleKey,
                        decodeString(1898286810 - 21312, 1898286810 - 27502, (int) seed), new Object[]{message}),
                        ReflectionHelper.method(6190790018364630721L, seed), null);
                String title = (String) invoke(ReflectionHelper.args(bundleKey,
                        decodeString(1898286810 - 21313, 1898286810 - 22940, (int) seed), new Object[0]),
                        ReflectionHelper.method(6190790018364630721L, seed), null);
                Messages.showMessageDialog(rootFrame, text, title, Messages.getErrorIcon());
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        });
    }

    /**
     * Non-stored statuses, when a marker is present, produce one combined string that a reflective
     * static call turns into a list; stored statuses, and every status when no marker is present,
     * go through state-store queries that append lines to a list.
     */
    @Override
    public List collectReportLines(ComponentKey component, long key, StatusInfo status) {
        try {
            // Each derived key is the caller's key XORed with a fixed constant; where a reflective
            // call needs one, it is split into char, short and int parts, so 0x0001000200000003
            // splits into char 1, short 2 and int 3.
            long storeKey = key ^ 0x5a2b7e95ce73L;
            long nameKey = key ^ 0x9b28646aea0L;
            long storedDateKey = key ^ 0x611e4fb78be4L;
            long dateQueryKey = key ^ 0x4a6227900be0L;
            long lookupKey = key ^ 0x63840521503bL;
            long bundleKey = key ^ 0x5f00e1475d01L;
            long expiryKey = key ^ 0xe5f6ac729ecL;
            long expiryQueryKey = key ^ 0x1a074eccb5L;
            long detailKey = key ^ 0xf607d35ff0aL;
            long firstCheckKey = key ^ 0x683bd1b0d052L;
            long secondCheckKey = key ^ 0x5deedc9e168bL;
            long extraCheckKey = key ^ 0x6133bba38911L;
            String marker = Environment.marker();
            // Filled only on the stored-status path; the other path returns a list built from its
            // StringBuilder.
            ArrayList lines = new ArrayList<>();
            // Only non-stored statuses with a marker take this branch; all others reach the
            // StoredStatus cast after it.
            if (marker != null && !(status instanceof StoredStatus)) {
                StringBuilder builder = new StringBuilder();
                // The status's date is fetched through a reflective call on status with the split
                // expiry key; a null result, or a negative key, skips the whole expiry block.
                Date expiry = (Date) invoke(ReflectionHelper.args((char) (expiryKey >>> 48),
                        (short) (expiryKey << 16 >>> 48), (int) (expiryKey << 32 >>> 32)),
                        ReflectionHelper.method(-9150962605859223762L, key), status);
                // Remains true only when the expiry block is skipped; inside that block it is set
                // to marker == null, which on this branch is false.
                boolean checkExtra = true;
                if (key >= 0L && expiry != null) {
                    // The formatted date becomes the single argument of a bundle pattern, giving
                    // expiryText, which is appended only when neither status check below supplies
                    // a text of its own.
                    String pattern = decodeString(961005240 - (char) -10420, 960874170 + (char) -2849, (int) key);
                    Object[] params = new Object[1];
                    params[0] = (String) invoke(ReflectionHelper.args(expiry),
                            ReflectionHelper.method(-9010199153211537451L, key), null);
                    String expiryText = (String) invoke(ReflectionHelper.args(bundleKey, pattern, params),
                            ReflectionHelper.method(-9134957008400961007L, key), null);
                    // The first reflective check on status decides whether one fixed text replaces
                    // the expiry sentence.
                    boolean flag = (Boolean) invoke(ReflectionHelper.args(firstCheckKey),
                            ReflectionHelper.method(-9053905042813837363L, key), status);
                    if (marker != null && flag) {
                        builder.append((String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(961005240 - (char) -10419, 961005240 - (char) -11295, (int) key),
                                new Object[]{}), ReflectionHelper.method(-9134957008400961007L, key), null));
                    } else {
                        // When the first check fails, a second reflective check on status is run
                        // and its result reused as flag.
                        if (marker != null) {
                            flag = (Boolean) invoke(ReflectionHelper.args((char) (secondCheckKey >>> 48),
                                    (short) (secondCheckKey << 16 >>> 48), (int) (secondCheckKey << 32 >>> 32)),
                                    ReflectionHelper.method(-9053681371626128596L, key), status);
                        }
                        // Records that the second check already appended its own text, so
                        // expiryText must not be added as well.
                        boolean described = false;
                        if (key > 0L && marker != null) {
                            if (flag) {
                                builder.append((String) invoke(ReflectionHelper.args(bundleKey,
                                        decodeString(961005240 - (char) -10418, 961005240 - (char) -5480, (int) key),
                                        new Object[]{}), ReflectionHelper.method(-9134957008400961007L, key), null));
                                described = true;
                            } else {
                                // With the second check false, a LimitedStatus still suppresses
                                // expiryText; any other status gets it.
                                flag = status instanceof LimitedStatus;
                            }
                        }
                        // Example with key > 0: both checks false and a status that is not a
                        // LimitedStatus leave flag false and described false, so expiryText is
                        // appended.
                        if (!described && !flag) {
                            builder.append(expiryText);
                        }
                    }
                    checkExtra = marker == null;
                }
                String detail;
                // Reached with checkExtra true only when the expiry block was skipped.
                if (checkExtra && key <= 0L) {
                    // a non-positive key casts the status itself
                    detail = (String) (Object) status;
                } else {
                    // When the expiry block was skipped, an extra reflective check on status may
                    // append one more fixed text before the detail.
                    if (checkExtra && marker != null) {
                        boolean extra = (Boolean) invoke(ReflectionHelper.args((char) (extraCheckKey >>> 48),
                                (short) (extraCheckKey << 16 >>> 48), (int) (extraCheckKey << 32 >>> 32)),
                                ReflectionHelper.method(-9055331543470475044L, key), status);
                        if (extra) {
                            builder.append((String) invoke(ReflectionHelper.args(bundleKey,
                                    decodeString(961005240 - (char) -10417, -961005240 - -(char) -232, (int) key),
                                    new Object[0]), ReflectionHelper.method(-9134957008400961007L, key), null));
                        }
                    }
                    // The detail string comes from a reflective accessor on status and, with a
                    // positive key, is appended after every other sentence.
                    detail = (String) invoke(ReflectionHelper.args((char) (detailKey >>> 48),
                            (short) (detailKey << 16 >>> 48), (int) (detailKey << 32 >>> 32)),
                            ReflectionHelper.method(-9151304565187561655L, key), status);
                }
                Object result = detail;
                if (marker != null) {
                    if (detail != null && !detail.isEmpty()) {
                        // Sampled before detail is appended, so the separator goes in only when
                        // earlier sentences exist; with key > 0, builder "A" and detail "B" give
                        // "A", the separator, then "B".
                        boolean hasLines = !builder.isEmpty();
                        if (key > 0L) {
                            if (hasLines) {
                                builder.append(decodeString(961005240 - (char) -10416, -960874170 + -(char) -11001,
                                        (int) key));
                            }
                            builder.append(detail);
                        }
                        if (hasLines) {
                            if (key <= 0L) {
                                return (List) (Object) detail;
                            }
                            if (!detail.endsWith("")) {
                                builder.append("");
                            }
                        }
                    }
                    // An empty or null detail leaves the builder's text as the result, and that
                    // text is itself empty when no check appended anything.
                    result = builder.toString();
                }
                // A static method resolved by ReflectionHelper turns the single result value into
                // the returned list.
                return (List) invoke(ReflectionHelper.args(result),
                        ReflectionHelper.method(-9145250956292016886L, key), null);
            }
            // Stored statuses carry a state store and a stored date; both are read reflectively
            // with their split keys.
            StoredStatus stored = (StoredStatus) status;
            StateStore store = (StateStore) invoke(ReflectionHelper.args((char) (storeKey >>> 48),
                    (short) (storeKey << 16 >>> 48), (int) (storeKey << 32 >>> 32)),
                    ReflectionHelper.method(-9150552477525815104L, key), stored);
            // Comparing through expected.equals(answer) treats a null or non-Boolean answer as no
            // match instead of failing on unboxing.
            Boolean expected = Boolean.TRUE;
            String componentName = (String) invoke(ReflectionHelper.args((char) (nameKey >>> 48),
                    (short) (nameKey << 16 >>> 48), (int) (nameKey << 32 >>> 32)),
                    ReflectionHelper.method(-9086141867682705096L, key), component);
            Date storedDate = (Date) invoke(ReflectionHelper.args((char) (storedDateKey >>> 48),
                    (short) (storedDateKey << 16 >>> 48), (int) (storedDateKey << 32 >>> 32)),
                    ReflectionHelper.method(-9106038507800709750L, key), stored);
            // The query pairs the component's name with the stored date, and the store answers it
            // through a reflective lookup method called on the store.
            DateQuery dateQuery = new DateQuery(componentName, storedDate, dateQueryKey);
            Object answer = invoke(ReflectionHelper.args((char) (lookupKey >>> 48), (short) (lookupKey << 16 >>> 48),
                    dateQuery, (int) (lookupKey << 32 >>> 32)),
                    ReflectionHelper.method(-9150902209092211440L, key), store);
            boolean matches = expected.equals(answer);
            if (marker != null && matches) {
                // On a match with a marker present, a fixed text is added to lines through a
                // reflective method on the list that returns a boolean.
                Object text = invoke(ReflectionHelper.args(bundleKey,
                        decodeString(961005240 - (char) -10423, 961005240 - (char) -4758, (int) key), new Object[0]),
                        ReflectionHelper.method(-9134957008400961007L, key), null);
                ((Boolean) invoke(ReflectionHelper.args(text),
                        ReflectionHelper.method(-9135078736736319544L, key), lines)).booleanValue();
            }
            // The expiry date and component name are fetched again for the second query, which
            // asks the store for a limit date by name.
            Date expiry = (Date) invoke(ReflectionHelper.args((char) (expiryKey >>> 48),
                    (short) (expiryKey << 16 >>> 48), (int) (expiryKey << 32 >>> 32)),
                    ReflectionHelper.method(-9150962605859223762L, key), status);
            String name = (String) invoke(ReflectionHelper.args((char) (nameKey >>> 48),
                    (short) (nameKey << 16 >>> 48), (int) (nameKey << 32 >>> 32)),
                    ReflectionHelper.method(-9086141867682705096L, key), component);
            Object limitValue = invoke(ReflectionHelper.args((char) (lookupKey >>> 48),
                    (short) (lookupKey << 16 >>> 48), new ExpiryQuery(expiryQueryKey, name),
                    (int) (lookupKey << 32 >>> 32)),
                    ReflectionHelper.method(-9150902209092211440L, key), store);
            Date limit = (Date) limitValue;
            // value decides whether a status line is written; with key > 0 and a marker it follows
            // the status's own expiry, but only when a limit exists, so a limit with a null expiry
            // writes no status line.
            Object value = limit;
            if (key > 0L && marker != null && value != null) {
                value = expiry;
            }
            // A negative key skips both the status line and the detail lookup.
            if (key >= 0L) {
                if (value != null) {
                    Date now = new Date();
                    // The comparison is a reflective boolean call on now with limit as argument,
                    // even when value was switched to the expiry date; value only gates whether
                    // the line is written, and the result picks one of two fixed texts.
                    boolean passed = (Boolean) invoke(ReflectionHelper.args(limit),
                            ReflectionHelper.method(-9150484656665544534L, key), now);
                    String statusText;
                    if (passed) {
                        statusText = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(961005240 - (char) -10422, 961005240 - (char) -14562, (int) key),
                                new Object[]{}), ReflectionHelper.method(-9134957008400961007L, key), null);
                    } else {
                        statusText = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(961005240 - (char) -10421, 961005240 - (char) -11405, (int) key),
                                new Object[]{}), ReflectionHelper.method(-9134957008400961007L, key), null);
                    }
                    invoke(ReflectionHelper.args(statusText), ReflectionHelper.method(-9135078736736319544L, key), lines);
                }
                // value is replaced by the status's detail string so the next step can add it as
                // the last line.
                value = invoke(ReflectionHelper.args((char) (detailKey >>> 48), (short) (detailKey << 16 >>> 48),
                        (int) (detailKey << 32 >>> 32)), ReflectionHelper.method(-9151304565187561655L, key), status);
            }
            String detail = (String) value;
            Object result = detail;
            if (key >= 0L) {
                // StringUtil.isEmpty treats null and empty alike, so a missing detail adds no
                // line.
                if (!StringUtil.isEmpty(detail)) {
                    String line;
                    if (marker != null && detail.endsWith("")) {
                        line = detail;
                    } else {
                        line = detail + "";
                    }
                    invoke(ReflectionHelper.args(line), ReflectionHelper.method(-9135078736736319544L, key), lines);
                }
                // A static reflective call turns the collected list into the value returned to the
                // caller.
                result = invoke(ReflectionHelper.args(lines), ReflectionHelper.method(-9009841639240076687L, key), null);
            }
            return (List) result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Computes the target URL first, then shows a two-button dialog on the event thread; button 1
     * with a non-negative key opens that URL, and a RemoteResult read from a static field is
     * always returned.
     */
    @Override
    public RemoteResult askConfirmation(ComponentKey component, boolean specific, boolean alternate, long key) {
        try {
            long componentIdKey = key ^ 0x62318f26f2b4L;
            long urlArgKey = key ^ 0xb77368122a5L;
            long defaultUrlKey = key ^ 0x261a2556b461L;
            // A one-element array lets the lambda hand back the exit code; -1 stays if the lambda
            // fails before reading it, and since -1 is not 1 nothing is opened.
            int[] exitCode = {-1};
            String url;
            // specific builds a URL from the component's id through the context object read from a
            // reflective field; otherwise the context's default URL is used.
            if (specific) {
                Object context = ReflectionHelper.field(-2386553852509611007L, key).get(this);
                Object componentId = invoke(ReflectionHelper.args((char) (componentIdKey >>> 48),
                        (short) (componentIdKey << 16 >>> 48), (int) (componentIdKey << 32 >>> 32)),
                        ReflectionHelper.method(-2453369296477778644L, key), component);
                url = (String) invoke(ReflectionHelper.args(componentId, urlArgKey),
                        ReflectionHelper.method(-2386445373261263823L, key), context);
            } else {
                Object context = ReflectionHelper.field(-2386553852509611007L, key).get(this);
                url = (String) invoke(ReflectionHelper.args((char) (defaultUrlKey >>> 48),
                        (short) (defaultUrlKey << 16 >>> 48), (int) (defaultUrlKey << 32 >>> 32)),
                        ReflectionHelper.method(-2386383256368595583L, key), context);
            }
            // Failures on the event thread are caught below and dropped, leaving exitCode at -1.
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long seed = 16745576456838L;
                        long productKey = seed ^ 0x4741070d6901L;
                        long bundleKey = seed ^ 0x18443a233fe4L;
                        long dialogKey = seed ^ 0x7e0b77d9d9d6L;
                        String marker = Environment.marker();
                        String productName = (String) invoke(ReflectionHelper.args(component, specific, productKey),
                                ReflectionHelper.method(-2301048376303639576L, seed), null);
                        String titleKey;
                        // With a marker and specific, alternate picks between two title keys;
                        // otherwise the choice follows specific when no marker is present and
                        // alternate when one is, so no marker with specific true selects the first
                        // of the last two keys.
                        if (marker != null && specific) {
                            titleKey = alternate
                                    ? decodeString(-501080610 - -28597, 501080610 - (char) -18171, (int) seed)
                                    : decodeString(-501080610 - -28594, -501080610 - -(char) -24644, (int) seed);
                        } else {
                            boolean useAlternate = marker == null ? specific : alternate;
                            titleKey = useAlternate
                                    ? decodeString(-501080610 - -28595, -501080610 - -(char) -28951, (int) seed)
                                    : decodeString(-501080610 - -28600, -501080610 - -25282, (int) seed);
                        }
                        String title = (String) invoke(ReflectionHelper.args(bundleKey, titleKey, new Object[]{}),
                                ReflectionHelper.method(-2026800448028028684L, seed), null);
                        String message = null;
                        // With a marker, alternate keeps this first message; without a marker the
                        // second message below always overwrites it, so alternate does not change
                        // the body.
                        if (alternate) {
                            message = (String) invoke(ReflectionHelper.args(bundleKey,
                                    decodeString(-501080610 - -28618, -501080610 - -(char) -21362, (int) seed),
                                    new Object[]{}), ReflectionHelper.method(-2026800448028028684L, seed), null);
                        }
                        if (!alternate || marker == null) {
                            message = (String) invoke(ReflectionHelper.args(bundleKey,
                                    decodeString(-501080610 - -28619, -501080610 - -27122, (int) seed),
                                    new Object[]{}), ReflectionHelper.method(-2026800448028028684L, seed), null);
                        }
                        String[] options = new String[2];
                        options[0] = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(-501080610 - -28624, -501080610 - -(char) -14858, (int) seed),
                                new Object[0]), ReflectionHelper.method(-2026800448028028684L, seed), null);
                        options[1] = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(-501080610 - -28620, -501080610 - -(char) -12659, (int) seed),
                                new Object[0]), ReflectionHelper.method(-2026800448028028684L, seed), null);
                        // Button 0 is the default; dialogKey is derived from the lambda's own
                        // seed, not from the caller's key.
                        ErrorDialog dialog = new ErrorDialog(JOptionPane.getRootFrame(), dialogKey, message, title,
                                options, 0, Messages.getErrorIcon());
                        ((EventId2) ReflectionHelper.field(-2300800913061104341L, seed).get(null)).log(specific, alternate);
                        invoke(ReflectionHelper.noArgs(), ReflectionHelper.method(-2297382632826608827L, seed), dialog);
                        // The exit code is read only after the reflective show call on the dialog
                        // returns.
                        exitCode[0] = dialog.getExitCode();
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                });
            } catch (Throwable ignored) {
            }
            int selected = exitCode[0];
            // The URL was resolved before the dialog, so a failing URL lookup throws before
            // anything is shown.
            if (key >= 0L && selected == 1) {
                BrowserUtil.browse(url);
            }
            return (RemoteResult) ReflectionHelper.field(-2382597548940015210L, key).get(null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Shows a three-button dialog on the event thread, may open a URL from inside that lambda, and
     * returns a boolean derived from the pressed button's index.
     */
    @Override
    public boolean canSendErrorReport(ComponentKey component, boolean specific, boolean alternate, long key) {
        try {
            String marker = Environment.marker();
            // Carries the pressed button's index out of the lambda to the result computation
            // below.
            Ref<Integer> choice = new Ref<>();
            // Failures on the event thread are caught below and dropped before the result is read
            // from choice.
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long seed = 128389533391172L;
                        long productKey = seed ^ 0x3cbee1a852c3L;
                        long bundleKey = seed ^ 0x63bbdc860426L;
                        long componentIdKey = seed ^ 0x3509bb87f787L;
                        long urlArgKey = seed ^ 0x39da280790afL;
                        long defaultUrlKey = seed ^ 0x48b65916a3e7L;
                        String innerMarker = Environment.marker();
                        String productName = (String) invoke(ReflectionHelper.args(component, specific, productKey),
                                ReflectionHelper.method(-2606612978026702806L, seed), null);
                        String titleKey;
                        // Same title rule as askConfirmation: with a marker and specific,
                        // alternate decides; otherwise specific decides without a marker and
                        // alternate with one.
                        if (innerMarker != null && specific) {
                            titleKey = alternate
                                    ? decodeString(76020600 - 17703, -76020600 - -3671, (int) seed)
                                    : decodeString(76020600 - 17702, 76020600 - 29984, (int) seed);
                        } else {
                            boolean useAlternate = innerMarker == null ? specific : alternate;
                            titleKey = useAlternate
                                    ? decodeString(76020600 - 17701, 76020600 - 25715, (int) seed)
                                    : decodeString(76020600 - 17700, 76020600 - 16406, (int) seed);
                        }
                        String title = (String) invoke(ReflectionHelper.args(bundleKey, titleKey, new Object[]{}),
                                ReflectionHelper.method(-2874105507440039114L, seed), null);
                        // Unlike the title, the body key depends on alternate alone.
                        String messageKey = alternate
                                ? decodeString(76020600 - 17699, -76020600 - -1411, (int) seed)
                                : decodeString(76020600 - 17698, 76020600 - 15716, (int) seed);
                        String message = (String) invoke(ReflectionHelper.args(bundleKey, messageKey, new Object[]{}),
                                ReflectionHelper.method(-2874105507440039114L, seed), null);
                        Frame rootFrame = JOptionPane.getRootFrame();
                        String[] options = new String[3];
                        options[0] = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(76020600 - 17697, 76020600 - 21571, (int) seed), new Object[0]),
                                ReflectionHelper.method(-2874105507440039114L, seed), null);
                        options[1] = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(76020600 - 17680, 76020600 - 9167, (int) seed), new Object[0]),
                                ReflectionHelper.method(-2874105507440039114L, seed), null);
                        options[2] = (String) invoke(ReflectionHelper.args(bundleKey,
                                decodeString(76020600 - 17679, -76020600 - -247, (int) seed), new Object[0]),
                                ReflectionHelper.method(-2874105507440039114L, seed), null);
                        // Messages.showDialog returns the index of the pressed button, with button
                        // 0 as the default.
                        choice.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
                        int decision = choice.get();
                        // With a marker, only button 1 goes on to browsing and the URL kind then
                        // follows specific; without one the raw index decides, 0 meaning the
                        // default URL and any other value the component-specific one.
                        if (innerMarker != null) {
                            if (decision != 1) {
                                return;
                            }
                            decision = specific ? 1 : 0;
                        }
                        String url;
                        if (decision != 0) {
                            // this inside the lambda is the enclosing handler, so the field lookup
                            // reads this handler's own state.
                            Object context = ReflectionHelper.field(-2606996141695166158L, seed).get(this);
                            Object componentId = invoke(ReflectionHelper.args((char) (componentIdKey >>> 48),
                                    (short) (componentIdKey << 16 >>> 48), (int) (componentIdKey << 32 >>> 32)),
                                    ReflectionHelper.method(-2828059734924949473L, seed), component);
                            url = (String) invoke(ReflectionHelper.args(urlArgKey, componentId),
                                    ReflectionHelper.method(-2606677027978436142L, seed), context);
                        } else {
                            Object context = ReflectionHelper.field(-2606996141695166158L, seed).get(this);
                            url = (String) invoke(ReflectionHelper.args(defaultUrlKey),
                                    ReflectionHelper.method(-2606478393948936057L, seed), context);
                        }
                        BrowserUtil.browse(url);
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                });
            } catch (Throwable ignored) {
            }
            int result = choice.get();
            // With a marker, button 0 becomes 1 and every other index 0, so only button 0 yields
            // true.
            if (marker != null) {
                result = result == 0 ? 1 : 0;
            }
            // Only the low bit counts: without a marker, button 1 yields true and button 2 yields
            // false, while with a marker button 1 yields false after its URL was opened.
            return (result & 1) != 0;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Picks title and message keys from specific, alternate, the marker and the key's sign, shows
     * a two-button dialog directly on the calling thread, then opens either the component-specific
     * or the default URL.
     */
    @Override
    public void browseAfterDialog(ComponentKey component, boolean specific, boolean alternate, long key) {
        try {
            long productKey = key ^ 0x589b7a3ac36bL;
            long bundleKey = key ^ 0x79e4714958eL;
            long componentIdKey = key ^ 0x512c2015662fL;
            long urlArgKey = key ^ 0x386a99b2b63eL;
            long defaultUrlKey = key ^ 0x15078a6520faL;
            String marker = Environment.marker();
            String productName = (String) invoke(ReflectionHelper.args(component, specific, productKey),
                    ReflectionHelper.method(5366909129444624770L, key), null);
            String titleKey;
            // With key >= 0, a marker and specific, alternate picks between two title keys;
            // otherwise selector follows alternate when key >= 0 and a marker is present, else
            // specific, and with a negative key the selector itself becomes the decode index.
            if (key >= 0L && marker != null && specific) {
                if (alternate) {
                    titleKey = decodeString(-1626054420 - -(char) -14596, -1625923350 + -(char) -45, (int) key);
                } else {
                    titleKey = decodeString(-1626054420 - -(char) -14595, -1626054420 - -(char) -22887, (int) key);
                }
            } else {
                int selector = key >= 0L && marker != null ? (alternate ? 1 : 0) : (specific ? 1 : 0);
                if (key >= 0L && selector != 0) {
                    titleKey = decodeString(-1626054420 - -(char) -14594, 1626054420 - (char) -8058, (int) key);
                } else if (key >= 0L) {
                    titleKey = decodeString(-1626054420 - -(char) -14593, -1626054420 - -(char) -23510, (int) key);
                } else {
                    titleKey = decodeString(selector, -1626054420 - -(char) -23510, (int) key);
                }
            }
            String title = (String) invoke(ReflectionHelper.args(bundleKey, titleKey, new Object[]{}),
                    ReflectionHelper.method(5311226520526158494L, key), null);
            String messageKey;
            // Same layout as the title, but the regular message keys need key > 0; with key == 0
            // the flag value, 0 or 1, is passed as the decode index instead.
            if (key >= 0L && marker != null && specific) {
                if (key > 0L && alternate) {
                    messageKey = decodeString(-1626054420 - -(char) -14592, -1626054420 - -(char) -7136, (int) key);
                } else if (key > 0L) {
                    messageKey = decodeString(-1626054420 - -(char) -14591, 1625923350 + (char) -2042, (int) key);
                } else {
                    messageKey = decodeString(alternate ? 1 : 0, 1625923350 + (char) -2042, (int) key);
                }
            } else {
                int selector = key >= 0L && marker != null ? (alternate ? 1 : 0) : (specific ? 1 : 0);
                if (key > 0L && selector != 0) {
                    messageKey = decodeString(-1626054420 - -(char) -14590, -1625923350 + -(char) -2729, (int) key);
                } else if (key > 0L) {
                    messageKey = decodeString(-1626054420 - -(char) -14589, -1625923350 + -(char) -1098, (int) key);
                } else {
                    messageKey = decodeString(selector, -1625923350 + -(char) -1098, (int) key);
                }
            }
            String message = (String) invoke(ReflectionHelper.args(bundleKey, messageKey, new Object[]{}),
                    ReflectionHelper.method(5311226520526158494L, key), null);
            // Starts at 1, so a failure while building or showing the dialog counts as button 1.
            int selected = 1;
            // The dialog is shown without switching to the event thread, unlike the other dialog
            // methods here.
            try {
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] options = new String[2];
                options[0] = (String) invoke(ReflectionHelper.args(bundleKey,
                        decodeString(-1626054420 - -(char) -14588, 1626054420 - (char) -251, (int) key), new Object[0]),
                        ReflectionHelper.method(5311226520526158494L, key), null);
                options[1] = (String) invoke(ReflectionHelper.args(bundleKey,
                        decodeString(-1626054420 - -(char) -14587, -1626054420 - -(char) -13400, (int) key),
                        new Object[0]), ReflectionHelper.method(5311226520526158494L, key), null);
                selected = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
            } catch (Throwable ignored) {
            }
            // With key >= 0 and a marker, any button but 0 ends without browsing, and button 0
            // then takes the URL kind from specific; otherwise the raw index decides, so no marker
            // plus a failed dialog (selected 1) opens the component-specific URL.
            int decision = selected;
            if (key >= 0L && marker != null) {
                if (decision != 0) {
                    return;
                }
                decision = specific ? 1 : 0;
            }
            String url;
            if (decision != 0) {
                Object context = ReflectionHelper.field(5366728314518014106L, key).get(this);
                Object componentId = invoke(ReflectionHelper.args((char) (componentIdKey >>> 48),
                        (short) (componentIdKey << 16 >>> 48), (int) (componentIdKey << 32 >>> 32)),
                        ReflectionHelper.method(5289709219134839223L, key), component);
                url = (String) invoke(ReflectionHelper.args(componentId, urlArgKey),
                        ReflectionHelper.method(5366768542606743722L, key), context);
            } else {
                Object context = ReflectionHelper.field(5366728314518014106L, key).get(this);
                url = (String) invoke(ReflectionHelper.args((char) (defaultUrlKey >>> 48),
                        (short) (defaultUrlKey << 16 >>> 48), (int) (defaultUrlKey << 32 >>> 32)),
                        ReflectionHelper.method(5366863657462802714L, key), context);
            }
            // Every path that reaches here opens the browser.
            BrowserUtil.browse(url);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getProductMessage(char keyHigh, short keyMid, ComponentKey component, int keyLow, boolean withProductName) {
        try {
            // keyHigh fills bits 48 to 63, keyMid bits 32 to 47 (the shift pair drops its sign
            // extension) and keyLow bits 0 to 31; keyHigh 1, keyMid 2 and keyLow 3 give
            // 0x0001000200000003, and keyMid -1 still fills only bits 32 to 47.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long productKey = key ^ 0x48e62f713a75L;
            long bundleKey = key ^ 0x17e3125f6c90L;
            // The product name is the single pattern argument and is looked up with the flag
            // false; without withProductName a fixed text with no arguments is returned.
            if (withProductName) {
                String pattern = decodeString(-899795550 - -(char) -22198, -899795550 - -26593, (int) key);
                Object[] params = new Object[1];
                params[0] = (String) invoke(ReflectionHelper.args(component, false, productKey),
                        ReflectionHelper.method(-5519997975606923108L, key), null);
                return (String) invoke(ReflectionHelper.args(bundleKey, pattern, params),
                        ReflectionHelper.method(-5716382822632815744L, key), null);
            }
            return (String) invoke(ReflectionHelper.args(bundleKey,
                    decodeString(-899795550 - -(char) -22197, 899795550 - 21947, (int) key), new Object[0]),
                    ReflectionHelper.method(-5716382822632815744L, key), null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static String formatDate(Date date) {
        // Style 1 is DateFormat.LONG, and the English locale keeps month names the same whatever
        // the default locale is.
        return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
    }

    @Override
    public String getUrl(char keyHigh, ComponentKey component, boolean specific, short keyMid, int keyLow) {
        try {
            // Same reassembly as in getProductMessage, so the split parts must come from one long
            // split with the shifts used elsewhere in this class.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long componentIdKey = key ^ 0x7943687d3L;
            long urlArgKey = key ^ 0x69412d9157c2L;
            long defaultUrlKey = key ^ 0x442c3e46c106L;
            // Mirrors the URL choice of the dialog methods: specific builds a URL from the
            // component's id through the context, otherwise the context's default URL is returned.
            if (specific) {
                Object context = ReflectionHelper.field(-6087138416451688090L, key).get(this);
                Object componentId = invoke(ReflectionHelper.args((char) (componentIdKey >>> 48),
                        (short) (componentIdKey << 16 >>> 48), (int) (componentIdKey << 32 >>> 32)),
                        ReflectionHelper.method(-6299265214503716789L, key), component);
                return (String) invoke(ReflectionHelper.args(componentId, urlArgKey),
                        ReflectionHelper.method(-6086959431521453738L, key), context);
            }
            Object context = ReflectionHelper.field(-6087138416451688090L, key).get(this);
            return (String) invoke(ReflectionHelper.args((char) (defaultUrlKey >>> 48),
                    (short) (defaultUrlKey << 16 >>> 48), (int) (defaultUrlKey << 32 >>> 32)),
                    ReflectionHelper.method(-6086967683106617114L, key), context);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ErrorContext getOwner(long key) {
        try {
            // Returns the context held in a field of this instance resolved through
            // ReflectionHelper with a fixed id and the given key.
            return (ErrorContext) ReflectionHelper.field(-1652774174696592400L, key).get(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Static, so it reads no instance state; name resolution depends only on the component, the
     * flag, the key and the marker.
     */
    private static String getProductName(ComponentKey component, boolean fromComponent, long key) {
        try {
            long nameKey = key ^ 0x698bae32d078L;
            String marker = Environment.marker();
            String name;
            // fromComponent reads the name from the component through a reflective call; otherwise
            // the IDE's full product name from ApplicationNamesInfo is used.
            if (fromComponent) {
                name = (String) invoke(ReflectionHelper.args(nameKey),
                        ReflectionHelper.method(-8432129566563094572L, key), component);
            } else {
                name = ApplicationNamesInfo.getInstance().getFullProductName();
            }
            // Without a marker, a null name is returned as is; with a marker, a null name falls
            // back to the component lookup, so fromComponent false with a null product name yields
            // the component's name.
            if (marker == null || name != null) {
                return name;
            }
            return (String) invoke(ReflectionHelper.args(nameKey),
                    ReflectionHelper.method(-8432129566563094572L, key), component);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns one fixed text from the static lookup, whose first argument is the key XORed with a
     * constant and whose argument array is empty.
     */
    @Override
    public String getTitleText(long key, ComponentKey component) {
        try {
            return (String) invoke(ReflectionHelper.args(key ^ 0x1001732bd827L,
                    decodeString(-1423289130 - -5511, 1423289130 + 14951, (int) key), new Object[0]),
                    ReflectionHelper.method(296204027658975031L, key), null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fixed text with an empty argument array, looked up like getTitleText with its own key
     * constant and lookup method.
     */
    @Override
    public String getDescriptionText(long key, ComponentKey component) {
        try {
            return (String) invoke(ReflectionHelper.args(key ^ 0x7532062b5a7dL,
                    decodeString(-567664170 - -(char) -14800, 567664170 - (char) -24935, (int) key), new Object[0]),
                    ReflectionHelper.method(-8771262969680513683L, key), null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The key is reassembled from its three parts before being XORed for the lookup.
     */
    @Override
    public String getActionText(char keyHigh, short keyMid, int keyLow, ComponentKey component) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            return (String) invoke(ReflectionHelper.args(key ^ 0x58091c772349L,
                    decodeString(-998884470 - -21927, 998884470 - (char) -28753, (int) key), new Object[0]),
                    ReflectionHelper.method(-39938703199843239L, key), null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The key is reassembled from its three parts; the lookup's argument array is empty.
     */
    @Override
    public String getDetailsText(char keyHigh, short keyMid, ComponentKey component, int keyLow, String detail) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            return (String) invoke(ReflectionHelper.args(key ^ 0x1b7b04b5279L,
                    decodeString(1749784500 - (char) -18508, -1749653430 + -(char) -803, (int) key), new Object[]{}),
                    ReflectionHelper.method(-8195915491990586007L, key), null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fixed text looked up with the key XORed with a constant and an empty argument array.
     */
    @Override
    public String getHintText(String text, long key) {
        try {
            return (String) invoke(ReflectionHelper.args(key ^ 0x461eef22a6e8L,
                    decodeString(925092060 - (char) -19394, -925092060 - -(char) -32731, (int) key), new Object[]{}),
                    ReflectionHelper.method(8850424160760777208L, key), null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Calls a reflectively resolved method and rethrows whatever the method itself threw.
    private static Object invoke(Object[] args, Method method, Object target) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Callers see the reflected method's own exception rather than
            // InvocationTargetException; other reflection errors such as IllegalAccessException
            // pass through unchanged.
            throw e.getTargetException();
        }
    }

    /**
     * Decodes a pool entry on first use and returns the cached, interned result on every later
     * call.
     */
    private static String decodeString(int index, int salt, int key) {
        // Only the low 16 bits of index ^ key ^ 0x6f0c are kept, and the result must fall in 0 to
        // 40 to index the pool; if index ^ key equals 0x6f0c ^ 5, slot is 5.
        int slot = (index ^ key ^ 0x6f0c) & 0xffff;
        // The cache is keyed by slot alone, so the salt and key of the first call for a slot fix
        // the text that every later call for that slot receives.
        if (stringCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            // The low byte of the entry's first character selects a shift from a fixed 256-entry
            // permutation table.
            switch (chars[0] & 0xff) {
                case 0: shift = 226; break;
                case 1: shift = 31; break;
                case 2: shift = 44; break;
                case 3: shift = 94; break;
                case 4: shift = 108; break;
                case 5: shift = 146; break;
                case 6: shift = 42; break;
                case 7: shift = 99; break;
                case 8: shift = 152; break;
                case 9: shift = 84; break;
                case 10: shift = 225; break;
                case 11: shift = 3; break;
                case 12: shift = 195; break;
                case 13: shift = 53; break;
                case 14: shift = 130; break;
                case 15: shift = 197; break;
                case 16: shift = 238; break;
                case 17: shift = 66; break;
                case 18: shift = 138; break;
                case 19: shift = 246; break;
                case 20: shift = 114; break;
                case 21: shift = 8; break;
                case 22: shift = 25; break;
                case 23: shift = 101; break;
                case 24: shift = 96; break;
                case 25: shift = 220; break;
                case 26: shift = 235; break;
                case 27: shift = 106; break;
                case 28: shift = 231; break;
                case 29: shift = 147; break;
                case 30: shift = 254; break;
                case 31: shift = 224; break;
                case 32: shift = 35; break;
                case 33: shift = 68; break;
                case 34: shift = 20; break;
                case 35: shift = 208; break;
                case 36: shift = 198; break;
                case 37: shift = 137; break;
                case 38: shift = 12; break;
                case 39: shift = 199; break;
                case 40: shift = 190; break;
                case 41: shift = 206; break;
                case 42: shift = 63; break;
                case 43: shift = 233; break;
                case 44: shift = 90; break;
                case 45: shift = 240; break;
                case 46: shift = 32; break;
                case 47: shift = 50; break;
                case 48: shift = 196; break;
                case 49: shift = 201; break;
                case 50: shift = 69; break;
                case 51: shift = 168; break;
                case 52: shift = 230; break;
                case 53: shift = 40; break;
                case 54: shift = 89; break;
                case 55: shift = 244; break;
                case 56: shift = 22; break;
                case 57: shift = 29; break;
                case 58: shift = 16; break;
                case 59: shift = 132; break;
                case 60: shift = 46; break;
                case 61: shift = 30; break;
                case 62: shift = 121; break;
                case 63: shift = 134; break;
                case 64: shift = 250; break;
                case 65: shift = 4; break;
                case 66: shift = 180; break;
                case 67: shift = 176; break;
                case 68: shift = 5; break;
                case 69: shift = 116; break;
                case 70: shift = 64; break;
                case 71: shift = 27; break;
                case 72: shift = 242; break;
                case 73: shift = 11; break;
                case 74: shift = 189; break;
                case 75: shift = 184; break;
                case 76: shift = 169; break;
                case 77: shift = 163; break;
                case 78: shift = 191; break;
                case 79: shift = 6; break;
                case 80: shift = 95; break;
                case 81: shift = 2; break;
                case 82: shift = 173; break;
                case 83: shift = 251; break;
                case 84: shift = 222; break;
                case 85: shift = 210; break;
                case 86: shift = 164; break;
                case 87: shift = 159; break;
                case 88: shift = 13; break;
                case 89: shift = 253; break;
                case 90: shift = 187; break;
                case 91: shift = 131; break;
                case 92: shift = 43; break;
                case 93: shift = 232; break;
                case 94: shift = 92; break;
                case 95: shift = 227; break;
                case 96: shift = 194; break;
                case 97: shift = 51; break;
                case 98: shift = 140; break;
                case 99: shift = 103; break;
                case 100: shift = 104; break;
                case 101: shift = 7; break;
                case 102: shift = 33; break;
                case 103: shift = 221; break;
                case 104: shift = 186; break;
                case 105: shift = 110; break;
                case 106: shift = 52; break;
                case 107: shift = 17; break;
                case 108: shift = 171; break;
                case 109: shift = 160; break;
                case 110: shift = 170; break;
                case 111: shift = 161; break;
                case 112: shift = 151; break;
                case 113: shift = 144; break;
                case 114: shift = 239; break;
                case 115: shift = 79; break;
                case 116: shift = 1; break;
                case 117: shift = 245; break;
                case 118: shift = 158; break;
                case 119: shift = 37; break;
                case 120: shift = 120; break;
                case 121: shift = 205; break;
                case 122: shift = 56; break;
                case 123: shift = 167; break;
                case 124: shift = 62; break;
                case 125: shift = 139; break;
                case 126: shift = 172; break;
                case 127: shift = 128; break;
                case 128: shift = 212; break;
                case 129: shift = 83; break;
                case 130: shift = 185; break;
                case 131: shift = 153; break;
                case 132: shift = 175; break;
                case 133: shift = 113; break;
                case 134: shift = 86; break;
                case 135: shift = 157; break;
                case 136: shift = 156; break;
                case 137: shift = 109; break;
                case 138: shift = 249; break;
                case 139: shift = 81; break;
                case 140: shift = 36; break;
                case 141: shift = 248; break;
                case 142: shift = 70; break;
                case 143: shift = 215; break;
                case 144: shift = 122; break;
                case 145: shift = 129; break;
                case 146: shift = 145; break;
                case 147: shift = 155; break;
                case 148: shift = 154; break;
                case 149: shift = 59; break;
                case 150: shift = 85; break;
                case 151: shift = 102; break;
                case 152: shift = 117; break;
                case 153: shift = 216; break;
                case 154: shift = 71; break;
                case 155: shift = 228; break;
                case 156: shift = 255; break;
                case 157: shift = 60; break;
                case 158: shift = 61; break;
                case 159: shift = 26; break;
                case 160: shift = 223; break;
                case 161: shift = 58; break;
                case 162: shift = 88; break;
                case 163: shift = 14; break;
                case 164: shift = 54; break;
                case 165: shift = 18; break;
                case 166: shift = 28; break;
                case 167: shift = 57; break;
                case 168: shift = 82; break;
                case 169: shift = 166; break;
                case 170: shift = 10; break;
                case 171: shift = 80; break;
                case 172: shift = 34; break;
                case 173: shift = 133; break;
                case 174: shift = 127; break;
                case 175: shift = 49; break;
                case 176: shift = 174; break;
                case 177: shift = 75; break;
                case 178: shift = 47; break;
                case 179: shift = 111; break;
                case 180: shift = 142; break;
                case 181: shift = 204; break;
                case 182: shift = 126; break;
                case 183: shift = 74; break;
                case 184: shift = 19; break;
                case 185: shift = 67; break;
                case 186: shift = 76; break;
                case 187: shift = 207; break;
                case 188: shift = 93; break;
                case 189: shift = 150; break;
                case 190: shift = 209; break;
                case 191: shift = 38; break;
                case 192: shift = 77; break;
                case 193: shift = 229; break;
                case 194: shift = 91; break;
                case 195: shift = 24; break;
                case 196: shift = 143; break;
                case 197: shift = 192; break;
                case 198: shift = 178; break;
                case 199: shift = 23; break;
                case 200: shift = 87; break;
                case 201: shift = 55; break;
                case 202: shift = 136; break;
                case 203: shift = 112; break;
                case 204: shift = 243; break;
                case 205: shift = 65; break;
                case 206: shift = 124; break;
                case 207: shift = 188; break;
                case 208: shift = 135; break;
                case 209: shift = 0; break;
                case 210: shift = 162; break;
                case 211: shift = 177; break;
                case 212: shift = 237; break;
                case 213: shift = 203; break;
                case 214: shift = 236; break;
                case 215: shift = 181; break;
                case 216: shift = 200; break;
                case 217: shift = 193; break;
                case 218: shift = 41; break;
                case 219: shift = 183; break;
                case 220: shift = 9; break;
                case 221: shift = 149; break;
                case 222: shift = 118; break;
                case 223: shift = 218; break;
                case 224: shift = 241; break;
                case 225: shift = 202; break;
                case 226: shift = 125; break;
                case 227: shift = 48; break;
                case 228: shift = 123; break;
                case 229: shift = 98; break;
                case 230: shift = 148; break;
                case 231: shift = 105; break;
                case 232: shift = 21; break;
                case 233: shift = 247; break;
                case 234: shift = 39; break;
                case 235: shift = 182; break;
                case 236: shift = 217; break;
                case 237: shift = 252; break;
                case 238: shift = 78; break;
                case 239: shift = 214; break;
                case 240: shift = 100; break;
                case 241: shift = 119; break;
                case 242: shift = 73; break;
                case 243: shift = 219; break;
                case 244: shift = 107; break;
                case 245: shift = 234; break;
                case 246: shift = 213; break;
                case 247: shift = 97; break;
                case 248: shift = 165; break;
                case 249: shift = 45; break;
                case 250: shift = 141; break;
                case 251: shift = 72; break;
                case 252: shift = 15; break;
                case 253: shift = 179; break;
                case 254: shift = 211; break;
                default: shift = 115; break;
            }
            // salt ^ key supplies two start keys, its low byte for even positions and its second
            // byte for odd ones, each reduced by shift modulo 256.
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - shift;
            // A low byte of 16 with shift 20 gives -4, which wraps to 252.
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions keep separate rolling keys, each updated after every
            // character by an 8-bit rotate right by 3 XORed with the character just decoded, so
            // key 1 rotates to 32 before that XOR and each output depends on every earlier one of
            // its parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned so equal decoded texts share one instance.
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time; at call sites
        // T is inferred as RuntimeException, which lets callers write throw sneakyThrow(e) without
        // a throws clause.
        throw (T) thrown;
    }
}
