/*
 * Builds the Swing content of a sharing options page for a CodeWithMeState and binds its controls
 * to that state in both directions. createPanel drives the work: it stacks an HTML offer text, a
 * description label, a section holding check box rows, and a titled section with a button row
 * above a progress label. Most steps run as reflective calls through ReflectionHelper, and each
 * call gets a key made by XOR-ing the incoming long with its own constant. Text comes from a
 * 33-entry table filled once by the static initializer and turned into strings on demand, with
 * caching, by decryptString. Failed checks go through failWithMessage, which throws a formatted
 * IllegalArgumentException or IllegalStateException, and every method rethrows through
 * sneakyThrow.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.Utils;
import com.intellij.ide.dialogs.DescriptionLabel;
import com.intellij.ide.codewithme.links.CodeWithMeState;
import com.intellij.ide.codewithme.links.ConsentContext;
import com.intellij.ide.codewithme.links.DescriptionText;
import com.intellij.ide.codewithme.links.LicenseEntry;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * A panel over CodeWithMeState. The constructor turns one long into the scalar arguments the
 * superclass takes, and createPanel builds the visible content; the field reads in createPanel
 * expect that state to be reachable from this object.
 */
class OptionsPanel extends BaseSharingPanel<CodeWithMeState> {
    /**
     * Raw table entries, one per chunk read by the static initializer, in the order they appear.
     * decryptString indexes it by kid and copies entries before changing them, so it is not
     * modified after initialization.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled results of decryptString, the same length as encodedStrings so both use one
     * index; a null slot means that entry has not been computed yet.
     */
    private static final String[] decodedCache;

    static {
        // Sized for 33 entries; count rises once per chunk across both sources, so the total
        // number of chunks must not exceed 33 or the store throws ArrayIndexOutOfBoundsException.
        String[] decoded = new String[33];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        // The length of the first chunk, here 27; the length of each later chunk is read from the
        // source character that follows the previous chunk.
        char chunkLength = '\u001b';
        // Starts at -1 because the loop increments before every substring, so the first chunk
        // starts at 0 and each later chunk starts just past its length character.
        int position = -1;
        // The per-source key; it is XOR-ed with the rotating seven-step mask, so the two sources
        // use different streams even though the mask cycle is the same.
        int xorKey = 118;
        // Marks whether the loop has moved on to the second source; once that source is used up,
        // the loop ends instead of switching again.
        boolean secondSource = false;
        while (true) {
            position++;
            // toCharArray gives a separate array, so the XOR below changes only this copy and
            // never the source string.
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // Runs at least once, so an empty chunk fails just like the original decoder.
            do {
                int mask;
                // The mask repeats every seven characters, e.g. index 8 gives 8 % 7 = 1, so mask
                // 90 is XOR-ed with xorKey for that character.
                switch (index % 7) {
                    case 0:
                        mask = 109;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 71;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 37;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                // Applying the same combined mask twice returns the input, because XOR undoes
                // itself; each character's result depends only on its position and the source key.
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning means equal entries share one instance; entries are stored in reading
            // order, which is the index order decryptString relies on.
            decoded[count++] = new String(chars).intern();
            // Moves to the character right after the chunk; inside the source that character holds
            // the next chunk's length.
            position += chunkLength;
            // When more input remains, the next length is read here and the next iteration's
            // increment skips that length character. For example, a first chunk of 27 characters
            // covers 0 to 26, its successor's length sits at 27, and the next chunk starts at 28.
            if (position < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            // Reaching the end of the second source ends the loop; reaching the end of the first
            // falls through to the switch below.
            if (secondSource) {
                break;
            }
            // Switches to the second source and resets the reading state: position back to -1, an
            // initial chunk length of 19 and xorKey 100.
            source = "";
            sourceLength = "".length();
            chunkLength = '\u0013';
            position = -1;
            xorKey = 100;
            secondSource = true;
        }
        // The arrays are assigned only after both sources are read, so the final fields never see
        // a half-filled table.
        encodedStrings = decoded;
        // Every cache slot starts as null, so each entry is computed on its first request only.
        decodedCache = new String[33];
    }

    /**
     * Splits key XOR 0x2ca0b2e1806fL into three parts for the superclass: the top 16 bits as a
     * char, the next 16 as a short, and the low 32 bits as an int. A message from Utils.message,
     * looked up with a second derived key and an id from decryptString, is passed as the fourth
     * argument.
     */
    OptionsPanel(@NotNull long key, @NotNull CodeWithMeState state) {
        // Worked example: if key XOR the constant were 0x0001000200000003, then >>> 48 gives char
        // 1, << 16 >>> 48 gives short 2, and << 32 >>> 32 gives int 3. Because requireState runs
        // while the arguments are evaluated, a null state is rejected before the superclass
        // constructor starts. In the decryptString arguments, (char) -23391 wraps to 65536 - 23391
        // = 42145 before it is negated.
        super((char) (int) ((key ^ 0x2ca0b2e1806fL) >>> 48), requireState(state),
                (short) (int) ((key ^ 0x2ca0b2e1806fL) << 16 >>> 48),
                Utils.message(key ^ 0x624be04fcadeL,
                        decryptString(-944621490 + -(char) -23391, -944621490 + -(char) -22681, (int) key)),
                (int) ((key ^ 0x2ca0b2e1806fL) << 32 >>> 32));
    }

    // Null check that has to run before the superclass constructor receives the state.
    private static CodeWithMeState requireState(CodeWithMeState state) {
        // Code 0 selects the IllegalArgumentException branch of failWithMessage, since that method
        // maps only codes 1, 4 and 8 to IllegalStateException.
        if (state == null) {
            failWithMessage(0);
        }
        // Returns its argument unchanged so the check can sit inline in the super call.
        return state;
    }

    /**
     * Builds the full page. The order of the panel.add calls fixes the GridBag rows from top to
     * bottom: offer text, description, section, then the titled section that takes the leftover
     * height. Every step between gets its own key, derived from key by XOR with a distinct
     * constant.
     */
    @Override
    @NotNull
    JPanel createPanel(long key) {
        try {
            // Each XOR with a separate constant yields the key for one step; messageKey is the
            // exception and is reused for every message lookup in this method.
            long panelKey = key ^ 0x530c5cb7f646L;
            long messageKey = key ^ 0xce2d8dfccddL;
            long startButtonKey = key ^ 0x9c713ab27f7L;
            long listenerKey = key ^ 0x5faa995dd874L;
            long secondButtonKey = key ^ 0xa3f458ad2c1L;
            long buttonRowKey = key ^ 0x57d92a6a402aL;
            long stackKey = key ^ 0x365ba16c9c57L;
            long buttonsPanelKey = key ^ 0x2f88dbffc989L;
            long sectionKey = key ^ 0x448c28784669L;
            // sectionKey is split the same way as in the constructor: the high and middle 16 bits
            // become the char and short arguments of the section factory, and the low 32 bits
            // become its int argument.
            int sectionHigh = (int) (sectionKey >>> 48);
            int sectionMiddle = (int) (sectionKey << 16 >>> 48);
            int sectionLow = (int) (sectionKey << 32 >>> 32);
            long descriptionKey = key ^ 0xa1546bf0073L;
            long titledSectionKey = key ^ 0x5370d5d92e4eL;
            // All further calls are dispatched reflectively; the constants select the target member.
            Object[] panelArgs = ReflectionHelper.pack(new GridBagLayout(), panelKey);
            // Every reflective step below follows one pattern. The Method comes from a constant
            // and the key, invoke receives null for a static target or this for an instance
            // target, and an InvocationTargetException is unwrapped so the callee's own exception
            // reaches the outer catch, which rethrows it unchanged through sneakyThrow.
            Method panelMethod = ReflectionHelper.method(1424919624982393632L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Fill 1 is GridBagConstraints.BOTH and anchor 18 is NORTHWEST. A horizontal weight of
            // 1.0 lets every cell take the full width the panel has.
            GridBag gridBag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
            // A message lookup takes messageKey, an id from decryptString and an empty argument
            // array. The same method constant appears for all four message lookups in this method,
            // and only the id changes.
            Object[] startTextArgs = ReflectionHelper.pack(messageKey,
                    decryptString(-14548770 - 27439, 14548770 + 20604, (int) key), new Object[0]);
            Method startTextMethod = ReflectionHelper.method(1217747738483172301L, key);
            Object startText;
            try {
                startText = startTextMethod.invoke(null, startTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The state is read back from a field of this object. The same field constant recurs
            // at each later read, so every read returns whatever that field holds at that moment.
            CodeWithMeState codeWithMeState = (CodeWithMeState) ReflectionHelper.field(1424981856619162349L, key).get(this);
            Object[] stateArgs = ReflectionHelper.pack(codeWithMeState);
            Method stateMethod = ReflectionHelper.method(1427587645459755025L, key);
            try {
                // The return value is discarded; the call happens only for its effect on the
                // state, before any control is bound to it.
                stateMethod.invoke(null, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Runnable captures the instance from the read above, so the button calls start()
            // on that object even if the field is reassigned later.
            Object[] startButtonArgs = ReflectionHelper.pack(startText, (Runnable) () -> codeWithMeState.start(),
                    startButtonKey);
            Method startButtonMethod = ReflectionHelper.method(1399048173237486791L, key);
            JButton startButton;
            try {
                startButton = (JButton) startButtonMethod.invoke(this, startButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The offer text is shown in an HTML viewer. Its style sheet starts from the default
            // and adds two loaded sheets, so the rendered text combines the rules of all three.
            JEditorPane offer = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet style = StyleSheetUtil.getDefaultStyleSheet();
            style.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(-14548770 - 27442, -14548770 - 22784,
                    (int) key)));
            style.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(-14548770 - 27441, 14548770 + 22223,
                    (int) key)));
            // The editor kit must be installed before setText, because changing the kit replaces
            // the document and would discard text set earlier.
            offer.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(style).build());
            Object[] textArgs = ReflectionHelper.pack(messageKey,
                    decryptString(-14548770 - 27444, 14548770 + 5245, (int) key), new Object[0]);
            Method textMethod = ReflectionHelper.method(1217747738483172301L, key);
            String text;
            try {
                text = (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            offer.setText(text);
            Object[] progressTextArgs = ReflectionHelper.pack(messageKey,
                    decryptString(-14548770 - 27443, 14548770 + 1216, (int) key), new Object[0]);
            Method progressTextMethod = ReflectionHelper.method(1217747738483172301L, key);
            String progressText;
            try {
                progressText = (String) progressTextMethod.invoke(null, progressTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The third argument, 10, is SwingConstants.LEADING. The label carries the standard
            // animated icon and a 14-pixel top border, and it starts hidden; only the consumer
            // below makes it visible.
            JLabel progressLabel = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, 10);
            progressLabel.setBorder(JBUI.Borders.emptyTop(14));
            progressLabel.setVisible(false);
            CodeWithMeState listenerState = (CodeWithMeState) ReflectionHelper.field(1424981856619162349L, key).get(this);
            // Registers a consumer on the state along with a static field value and listenerKey.
            // Each LicenseEntry it receives recomputes whether the progress label is shown.
            Object[] listenerArgs = ReflectionHelper.pack(ReflectionHelper.field(1433277323119231840L, key).get(null),
                    listenerKey, (Consumer<LicenseEntry>) entry -> {
                try {
                    long lambdaKey = 67644553190024L;
                    long checkKey = lambdaKey ^ 0x68bc3e4d074eL;
                    // When the flag is zero and the entry is null, the label is hidden without any
                    // reflective call; in all other cases, the Boolean returned by a reflective
                    // call on the entry decides.
                    int flag = ControlFlags.current();
                    boolean visible;
                    if (flag == 0 && entry == null) {
                        visible = false;
                    } else {
                        Object[] checkArgs = ReflectionHelper.pack(checkKey);
                        Method checkMethod = ReflectionHelper.method(6400935611277539128L, lambdaKey);
                        try {
                            visible = (Boolean) checkMethod.invoke(entry, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    progressLabel.setVisible(visible);
                } catch (Throwable t) {
                    // A lambda body cannot throw a checked Throwable, so any failure is rethrown
                    // unchecked through sneakyThrow.
                    throw sneakyThrow(t);
                }
            });
            Method listenerMethod = ReflectionHelper.method(1435878699939690575L, key);
            try {
                listenerMethod.invoke(listenerState, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The array is filled in display order, the start button first and the second button
            // after it, and goes to the row factory as a single argument.
            JComponent[] buttons = new JComponent[2];
            buttons[0] = startButton;
            Object[] secondButtonArgs = ReflectionHelper.pack(secondButtonKey);
            Method secondButtonMethod = ReflectionHelper.method(1400171893480320397L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            Object[] buttonRowArgs = ReflectionHelper.pack(buttonRowKey, buttons);
            Method buttonRowMethod = ReflectionHelper.method(1400270377695498210L, key);
            Object buttonRow;
            try {
                buttonRow = buttonRowMethod.invoke(null, buttonRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The arguments follow the parameter order of createStackedPanel: the button row goes
            // on top, the progress label beneath it, and then the key.
            Object[] southArgs = ReflectionHelper.pack(buttonRow, progressLabel, stackKey);
            Method southMethod = ReflectionHelper.method(1331456238290123242L, key);
            JPanel south;
            try {
                south = (JPanel) southMethod.invoke(null, southArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The section title comes from another field of this object, read with its own
            // constant.
            Object sectionTitle = ReflectionHelper.field(1424344211358589360L, key).get(this);
            Object sectionState = ReflectionHelper.field(1424981856619162349L, key).get(this);
            char sectionChar = (char) sectionHigh;
            short sectionShort = (short) sectionMiddle;
            // The same field value is cast to CodeWithMeState at other reads and to ConsentContext
            // here, so it must implement both types or a ClassCastException ends the build.
            ConsentContext sectionContext = (ConsentContext) sectionState;
            // A new, empty JBPanel is passed as the section content.
            JBPanel sectionContent = new JBPanel();
            // Packed in createButtonsRow's parameter order (state, start button, key) and invoked
            // on this, which fits that method being an instance method.
            Object[] buttonsPanelArgs = ReflectionHelper.pack(
                    (CodeWithMeState) ReflectionHelper.field(1424981856619162349L, key).get(this), startButton,
                    buttonsPanelKey);
            Method buttonsPanelMethod = ReflectionHelper.method(1331569480981272526L, key);
            Object buttonsPanel;
            try {
                buttonsPanel = buttonsPanelMethod.invoke(this, buttonsPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The section factory gets the title, the char and short from sectionKey, the consent
            // context, the empty content panel, the buttons panel, two nulls, the low int of
            // sectionKey and false, in that order.
            Object[] sectionArgs = ReflectionHelper.pack(sectionTitle, sectionChar, sectionShort, sectionContext,
                    sectionContent, buttonsPanel, null, null, sectionLow, false);
            Method sectionMethod = ReflectionHelper.method(1299381930410222130L, key);
            SectionPanel section;
            try {
                section = (SectionPanel) sectionMethod.invoke(null, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // nextLine().next() begins a new row at its first cell, and coverLine makes the offer
            // text span every column.
            panel.add(offer, gridBag.nextLine().next().coverLine());
            Object[] descriptionArgs = ReflectionHelper.pack(descriptionKey,
                    (CodeWithMeState) ReflectionHelper.field(1424981856619162349L, key).get(this));
            Method descriptionMethod = ReflectionHelper.method(1331592453021013029L, key);
            JComponent description;
            try {
                description = (JComponent) descriptionMethod.invoke(null, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The description and the section each take their own row without coverLine, so they
            // use the default single cell of the GridBag.
            panel.add(description, gridBag.nextLine().next());
            panel.add(section, gridBag.nextLine().next());
            // Another read of the same state field, this time cast to ConsentContext for the
            // titled section.
            ConsentContext consentContext = (ConsentContext) ReflectionHelper.field(1424981856619162349L, key).get(this);
            Object[] continueTextArgs = ReflectionHelper.pack(messageKey,
                    decryptString(-14548770 - 27446, 14548770 + 13585, (int) key), new Object[0]);
            Method continueTextMethod = ReflectionHelper.method(1217747738483172301L, key);
            Object continueText;
            try {
                continueText = continueTextMethod.invoke(null, continueTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Builds the titled section from the consent context, the stacked button row and
            // progress label, the continue text, a null, a key and false, invoked on this.
            Object[] titledSectionArgs = ReflectionHelper.pack(consentContext, south, continueText, null,
                    titledSectionKey, false);
            Method titledSectionMethod = ReflectionHelper.method(1424031714880548398L, key);
            SectionPanel titledSection;
            try {
                titledSection = (SectionPanel) titledSectionMethod.invoke(this, titledSectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The 16-pixel top inset separates this row from the section above it, and weighty 1.0
            // gives it all spare height so the rows above stay at their preferred size.
            panel.add(titledSection, gridBag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
            // The code 1 check on the finished panel runs only when key is not negative.
            if (key >= 0L && panel == null) {
                Object[] failArgs = ReflectionHelper.pack(1);
                Method failMethod = ReflectionHelper.method(1331119495472749494L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Stacks two components vertically in a new panel and keeps them at the top of any extra
     * height. The arguments are checked against null first, using codes 2 and 3.
     */
    @NotNull
    private static JPanel createStackedPanel(@NotNull JComponent main, @NotNull JComponent description, long key) {
        try {
            long panelKey = key ^ 0x74f0baea037eL;
            // The flag picks which argument is checked first: a non-zero flag uses main as is,
            // while a zero flag checks main for null with code 2 and then moves on to description.
            int flag = ControlFlags.current();
            Object candidate;
            if (flag != 0) {
                candidate = main;
            } else {
                if (main == null) {
                    Object[] failArgs = ReflectionHelper.pack(2);
                    Method failMethod = ReflectionHelper.method(-8201582157531150367L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                candidate = description;
            }
            // For a positive key, the component chosen above is checked with code 3 and is then
            // replaced by a new panel from a reflective factory; so on that path the earlier value
            // serves only the null check.
            if (key > 0L) {
                if (candidate == null) {
                    Object[] failArgs = ReflectionHelper.pack(3);
                    Method failMethod = ReflectionHelper.method(-8201582157531150367L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] panelArgs = ReflectionHelper.pack(panelKey);
                Method panelMethod = ReflectionHelper.method(-8100549426881843006L, key);
                try {
                    candidate = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The candidate must be a JBPanel here, or the cast throws ClassCastException.
            JBPanel result = (JBPanel) candidate;
            // A GroupLayout is bound to the container passed to its constructor, so it is created
            // for result and then installed on result.
            GroupLayout mainLayout = new GroupLayout(result);
            result.setLayout(mainLayout);
            // With a LEADING parallel group for the horizontal axis, main and description are both
            // left-aligned, and the group is as wide as the wider of the two.
            GroupLayout.ParallelGroup horizontal = mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = mainLayout.createSequentialGroup();
            mainLayout.setHorizontalGroup(horizontal);
            mainLayout.setVerticalGroup(vertical);
            horizontal.addComponent(main).addComponent(description);
            // Vertically, main sits above description, followed by a gap with minimum and
            // preferred size 0 and a maximum of 32767 (Short.MAX_VALUE), which takes up extra
            // height so both components stay at the top.
            vertical.addComponent(main).addComponent(description).addGap(0, 0, 32767);
            // Code 4 accompanies the check on the value about to be returned, which
            // failWithMessage turns into an IllegalStateException.
            if (key > 0L && result == null) {
                Object[] failArgs = ReflectionHelper.pack(4);
                Method failMethod = ReflectionHelper.method(-8201582157531150367L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JComponent createDescriptionComponent(@NotNull long key, @NotNull CodeWithMeState state) {
        try {
            long textKey = key ^ 0x64d0f5c5f557L;
            long labelKey = key ^ 0x4c94a7d04bb1L;
            if (state == null) {
                Object[] failArgs = ReflectionHelper.pack(5);
                Method failMethod = ReflectionHelper.method(1299882459361385413L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A reflective call on the state, with a static field value and textKey, returns the
            // text; it must be a DescriptionText for the cast below.
            Object[] textArgs = ReflectionHelper.pack(ReflectionHelper.field(1332403633435012980L, key).get(null),
                    textKey);
            Method textMethod = ReflectionHelper.method(1413060999520945982L, key);
            Object text;
            try {
                text = textMethod.invoke(state, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The label gets its own derived key, labelKey, separate from the key used for the
            // text lookup.
            return new DescriptionLabel(labelKey, (DescriptionText) text);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private JComponent createButtonsRow(@NotNull CodeWithMeState state, @NotNull JButton start, long key) {
        try {
            long panelKey = key ^ 0x6d23c07956a0L;
            long enabledKey = key ^ 0x702242a211fdL;
            long rowKey = key ^ 0x49c862c546eL;
            long hintKey = key ^ 0x414d68853cadL;
            long hintRowKey = key ^ 0x82f74fb0afL;
            if (state == null) {
                Object[] failArgs = ReflectionHelper.pack(6);
                Method failMethod = ReflectionHelper.method(-2598513590424055233L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // start is held here only for the code 7 null check. The button is placed in the
            // button row by createPanel, and this method only binds its enabled flag.
            Object candidate = start;
            if (key >= 0L) {
                if (candidate == null) {
                    Object[] failArgs = ReflectionHelper.pack(7);
                    Method failMethod = ReflectionHelper.method(-2598513590424055233L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // When key is not negative, the candidate is replaced by a new panel from a
                // reflective factory, and that panel becomes the result.
                Object[] panelArgs = ReflectionHelper.pack(panelKey);
                Method panelMethod = ReflectionHelper.method(-2717068168271633124L, key);
                try {
                    candidate = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel result = (JBPanel) candidate;
            // The groups are built before setLayout is called. The order does not matter here,
            // because the layout already knows its container from its constructor.
            GroupLayout mainLayout = new GroupLayout(result);
            GroupLayout.ParallelGroup horizontal = mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = mainLayout.createSequentialGroup();
            mainLayout.setHorizontalGroup(horizontal);
            mainLayout.setVerticalGroup(vertical);
            result.setLayout(mainLayout);
            // A one-way binding: each Boolean the state sends to this consumer enables or disables
            // the start button.
            Object[] enabledArgs = ReflectionHelper.pack(ReflectionHelper.field(-2628101809466493896L, key).get(null),
                    enabledKey, (Consumer<Boolean>) enabled -> start.setEnabled(enabled));
            Method enabledMethod = ReflectionHelper.method(-2709922770064789050L, key);
            try {
                enabledMethod.invoke(state, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Packed in layoutCheckBoxRow's parameter order and invoked on this, so the first row
            // goes into the same horizontal and vertical groups this method created.
            Object[] rowArgs = ReflectionHelper.pack(state, mainLayout, horizontal, rowKey, vertical);
            Method rowMethod = ReflectionHelper.method(-2598370871241765226L, key);
            try {
                rowMethod.invoke(this, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Asks the state for an optional hint text. When the hint is null, or key is not
            // positive, the panel has only the first check box row.
            Object[] hintArgs = ReflectionHelper.pack(ReflectionHelper.field(-2628846727319961890L, key).get(null),
                    hintKey);
            Method hintMethod = ReflectionHelper.method(-2709452959067451708L, key);
            Object hintValue;
            try {
                hintValue = hintMethod.invoke(state, hintArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DescriptionText hint = (DescriptionText) hintValue;
            if (key > 0L && hint != null) {
                // A second row, packed in layoutCheckBoxWithHint's parameter order and invoked
                // with null because that method is static; it appends to the same groups below the
                // first row.
                Object[] hintRowArgs = ReflectionHelper.pack(state, mainLayout, horizontal, hintRowKey, vertical, hint);
                Method hintRowMethod = ReflectionHelper.method(-2598313035548645197L, key);
                try {
                    hintRowMethod.invoke(null, hintRowArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Code 8 marks the check on the value about to be returned, which failWithMessage
            // turns into an IllegalStateException.
            if (key >= 0L && result == null) {
                Object[] failArgs = ReflectionHelper.pack(8);
                Method failMethod = ReflectionHelper.method(-2598513590424055233L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void layoutCheckBoxRow(@NotNull CodeWithMeState state, @NotNull GroupLayout mainLayout,
            @NotNull GroupLayout.ParallelGroup horizontal, @NotNull long key,
            @NotNull GroupLayout.SequentialGroup vertical) {
        try {
            long messageKey = key ^ 0x27f6850c513aL;
            long checkBoxKey = key ^ 0x401f4d50a490L;
            long selectedKey = key ^ 0x74bec48e4593L;
            long registerKey = key ^ 0x70e72f0c2cccL;
            long editorKey = key ^ 0x655b59947b24L;
            long hintKey = key ^ 0x45d1eea968c3L;
            long labelKey = key ^ 0x6d95bcbcd625L;
            long offsetKey = key ^ 0x196a06a4062cL;
            if (state == null) {
                Object[] failArgs = ReflectionHelper.pack(9);
                Method failMethod = ReflectionHelper.method(-8097967783388412335L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && mainLayout == null) {
                Object[] failArgs = ReflectionHelper.pack(10);
                Method failMethod = ReflectionHelper.method(-8097967783388412335L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && horizontal == null) {
                Object[] failArgs = ReflectionHelper.pack(11);
                Method failMethod = ReflectionHelper.method(-8097967783388412335L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // textValue first holds vertical only so the code 12 null check can run; for a
            // positive key it is then replaced by the message text for the check box.
            Object textValue = vertical;
            if (key > 0L) {
                if (textValue == null) {
                    Object[] failArgs = ReflectionHelper.pack(12);
                    Method failMethod = ReflectionHelper.method(-8097967783388412335L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] textArgs = ReflectionHelper.pack(messageKey,
                        decryptString(-1561174770 - 21696, 1561174770 + 1108, (int) key), new Object[0]);
                Method textMethod = ReflectionHelper.method(-8286231846891504086L, key);
                try {
                    textValue = textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String htmlText = (String) textValue;
            // The concatenation makes sure a String, and not another object, reaches the check box
            // factory.
            Object[] checkBoxArgs = ReflectionHelper.pack(checkBoxKey, htmlText + "");
            Method checkBoxMethod = ReflectionHelper.method(-8178292909217579214L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) checkBoxMethod.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // From state to box: each Boolean the state sends through this consumer becomes the
            // box's selected flag.
            Object[] selectedArgs = ReflectionHelper.pack(ReflectionHelper.field(-8076889510256025514L, key).get(null),
                    selectedKey, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method selectedMethod = ReflectionHelper.method(-8211628900209924696L, key);
            try {
                selectedMethod.invoke(state, selectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // From box to state: every click sends the box's new selected value back through a
            // reflective update on the state. The lambda uses its own fixed key, so this path does
            // not depend on the caller's key.
            checkBox.addActionListener(event -> {
                try {
                    long lambdaKey = 49949042365979L;
                    Object[] updateArgs = ReflectionHelper.pack(lambdaKey ^ 0x4b34d6eae096L,
                            ReflectionHelper.field(6172748633389971989L, lambdaKey).get(null),
                            Boolean.valueOf(checkBox.isSelected()));
                    Method updateMethod = ReflectionHelper.method(6073383433803942117L, lambdaKey);
                    try {
                        updateMethod.invoke(state, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            // Hands the check box to an instance method of this object together with registerKey.
            Object[] registerArgs = ReflectionHelper.pack(checkBox, registerKey);
            Method registerMethod = ReflectionHelper.method(-8174960737761901840L, key);
            try {
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] termsArgs = ReflectionHelper.pack(messageKey,
                    decryptString(-1561174770 - 21709, -1561174770 - -2858, (int) key), new Object[0]);
            Method termsMethod = ReflectionHelper.method(-8286231846891504086L, key);
            Object terms;
            try {
                terms = termsMethod.invoke(null, termsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The terms text goes into an editor pane from a reflective factory and is shown in
            // the medium JBFont.
            Object[] editorArgs = ReflectionHelper.pack(editorKey, terms, JBFont.medium());
            Method editorMethod = ReflectionHelper.method(-8178241353974633232L, key);
            JEditorPane editor;
            try {
                editor = (JEditorPane) editorMethod.invoke(null, editorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // BrowserHyperlinkListener opens activated links in the browser, so links in the terms
            // text work without further handling here.
            editor.addHyperlinkListener(new BrowserHyperlinkListener());
            Object[] hintArgs = ReflectionHelper.pack(ReflectionHelper.field(-8076708957423921959L, key).get(null),
                    hintKey);
            Method hintMethod = ReflectionHelper.method(-8212293583554012502L, key);
            Object hint;
            try {
                hint = hintMethod.invoke(state, hintArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DescriptionLabel termsHint = new DescriptionLabel(labelKey, (DescriptionText) hint);
            // ParallelGroup.addGroup returns the same group, so row is horizontal itself; both the
            // box row and the indented editor group are added to the caller's horizontal group.
            GroupLayout.ParallelGroup row = horizontal.addGroup(mainLayout.createSequentialGroup().addComponent(checkBox)
                    .addComponent(termsHint));
            GroupLayout.SequentialGroup indented = mainLayout.createSequentialGroup();
            // The indent is the text offset from getCheckBoxTextOffset, scaled, minus the editor's
            // left inset. For example, an offset of 28 with a left inset of 3 gives a gap of 25 at
            // scale 1.0, and 56 - 3 = 53 at scale 2.0.
            Object[] offsetArgs = ReflectionHelper.pack(checkBox, offsetKey);
            Method offsetMethod = ReflectionHelper.method(-8097954927034769314L, key);
            int offset;
            try {
                offset = (Integer) offsetMethod.invoke(null, offsetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Aligns the editor with the check box text rather than with the box itself.
            row.addGroup(indented.addGap(JBUI.scale(offset) - editor.getInsets().left).addComponent(editor));
            // Vertically, the row starts with a scaled gap of 14. The box and its hint are aligned
            // on their text baseline, and a scaled gap of 1 separates them from the editor below.
            vertical.addGap(JBUI.scale(14))
                    .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(termsHint)).addGap(JBUI.scale(1)).addComponent(editor);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns how far from the left edge of the check box its text begins. A Darcula UI reports
     * the x position of its text rectangle, and any other UI gets a fixed 28 that the caller
     * scales. Code 13 covers a null check box when the flag is zero.
     */
    private static int getCheckBoxTextOffset(@NotNull JCheckBox checkbox, long key) {
        try {
            int flag = ControlFlags.current();
            if (flag == 0 && checkbox == null) {
                Object[] failArgs = ReflectionHelper.pack(13);
                Method failMethod = ReflectionHelper.method(-8524711155523420035L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object ui = checkbox.getUI();
            // 1 when the check box uses DarculaCheckBoxUI, 0 otherwise.
            int isDarcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
            if (flag != 0) {
                // With a non-zero flag, the method returns this 0 or 1 indicator and not a pixel
                // offset.
                return isDarcula;
            }
            if (isDarcula == 0) {
                return 28;
            }
            // The cast is made only after the instanceof test above has confirmed the type.
            return ((DarculaCheckBoxUI) ui).getTextRect(checkbox).x;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void layoutCheckBoxWithHint(@NotNull CodeWithMeState state, @NotNull GroupLayout mainLayout,
            @NotNull GroupLayout.ParallelGroup horizontal, @NotNull long key,
            @NotNull GroupLayout.SequentialGroup vertical, @NotNull DescriptionText hint) {
        try {
            long messageKey = key ^ 0x23e8f46fb5fbL;
            long checkBoxKey = key ^ 0x44013c334051L;
            long selectedKey = key ^ 0x70a0b5eda152L;
            long labelKey = key ^ 0x698bcddf32e4L;
            if (state == null) {
                Object[] failArgs = ReflectionHelper.pack(14);
                Method failMethod = ReflectionHelper.method(7736965540718076560L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && mainLayout == null) {
                Object[] failArgs = ReflectionHelper.pack(15);
                Method failMethod = ReflectionHelper.method(7736965540718076560L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key >= 0L && horizontal == null) {
                Object[] failArgs = ReflectionHelper.pack(16);
                Method failMethod = ReflectionHelper.method(7736965540718076560L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && vertical == null) {
                Object[] failArgs = ReflectionHelper.pack(17);
                Method failMethod = ReflectionHelper.method(7736965540718076560L, key);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // textValue holds the hint only for the code 18 null check; for a positive key it is
            // replaced by the message text for the check box.
            Object textValue = hint;
            if (key > 0L) {
                if (textValue == null) {
                    Object[] failArgs = ReflectionHelper.pack(18);
                    Method failMethod = ReflectionHelper.method(7736965540718076560L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] textArgs = ReflectionHelper.pack(messageKey,
                        decryptString(-745395090 - 16365, -745395090 + -(char) -28985, (int) key), new Object[0]);
                Method textMethod = ReflectionHelper.method(7620196225419270891L, key);
                try {
                    textValue = textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String htmlText = (String) textValue;
            Object[] checkBoxArgs = ReflectionHelper.pack(checkBoxKey, htmlText + "");
            Method checkBoxMethod = ReflectionHelper.method(7656640481448598515L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) checkBoxMethod.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // From state to box: every Boolean the state sends sets the box's selected flag.
            Object[] selectedArgs = ReflectionHelper.pack(ReflectionHelper.field(7722323315629556400L, key).get(null),
                    selectedKey, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method selectedMethod = ReflectionHelper.method(7695362155335647593L, key);
            try {
                selectedMethod.invoke(state, selectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // From box to state: each click sends the new selected value back through a reflective
            // update. The lambda uses its own fixed key rather than the method's key.
            checkBox.addActionListener(event -> {
                try {
                    long lambdaKey = 15373534472468L;
                    Object[] updateArgs = ReflectionHelper.pack(lambdaKey ^ 0x6ba212081f99L,
                            ReflectionHelper.field(-6150213632489635011L, lambdaKey).get(null),
                            Boolean.valueOf(checkBox.isSelected()));
                    Method updateMethod = ReflectionHelper.method(-6104666022101207062L, lambdaKey);
                    try {
                        updateMethod.invoke(state, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            // The hint passed in by createButtonsRow is shown directly, with labelKey as the
            // label's key.
            DescriptionLabel hintLabel = new DescriptionLabel(labelKey, hint);
            horizontal.addGroup(mainLayout.createSequentialGroup().addComponent(checkBox).addComponent(hintLabel));
            // A scaled 3-pixel gap separates this row from the one above; the box and hint are
            // aligned on their baseline.
            vertical.addGap(JBUI.scale(3))
                    .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(hintLabel));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds and throws the exception for failure code i. A message template is chosen, an
     * argument array is filled by further switches on i, and the result goes through
     * String.format. The same numbers, 1 to 18, are packed as the only argument of the reflective
     * failure calls in this class, and requireState passes 0.
     */
    private static void failWithMessage(int i) {
        long key = 44584996391479L;
        int flag = ControlFlags.current();
        String message;
        // Codes 1, 4 and 8 share one template and all other codes share the second.
        switch (i) {
            case 1:
            case 4:
            case 8:
                message = decryptString(1059176670 - (char) -3407, 1059176670 - (char) -143, (int) key);
                break;
            default:
                message = decryptString(1059176670 - (char) -3406, 1059176670 - (char) -3060, (int) key);
                break;
        }
        // With a zero flag, codes 1, 4 and 8 take two format arguments and all other codes take
        // three, to match their templates; with a non-zero flag, the count is i.
        int argumentCount;
        if (flag != 0) {
            argumentCount = i;
        } else {
            switch (i) {
                case 1:
                case 4:
                case 8:
                    argumentCount = 2;
                    break;
                default:
                    argumentCount = 3;
                    break;
            }
        }
        Object[] arguments = new Object[argumentCount];
        // arguments[0] is filled only when the flag is zero. Codes 10 and 15, 11 and 16, and 12
        // and 17 share values, and codes not listed use the default.
        if (flag == 0) {
            switch (i) {
                case 1:
                case 4:
                case 8:
                    arguments[0] = decryptString(1059176670 - (char) -3405, -1059176670 - -(char) -7894, (int) key);
                    break;
                case 2:
                    arguments[0] = decryptString(1059176670 - (char) -3402, 1059045600 + (char) -6370, (int) key);
                    break;
                case 3:
                    arguments[0] = decryptString(1059176670 - (char) -3403, 1059045600 + (char) -14178, (int) key);
                    break;
                case 7:
                    arguments[0] = decryptString(1059176670 - (char) -3416, 1059176670 - (char) -16124, (int) key);
                    break;
                case 10:
                case 15:
                    arguments[0] = decryptString(1059176670 - (char) -3417, -1059045600 + -(char) -7494, (int) key);
                    break;
                case 11:
                case 16:
                    arguments[0] = decryptString(1059176670 - (char) -3414, -1059045600 + -(char) -10571, (int) key);
                    break;
                case 12:
                case 17:
                    arguments[0] = decryptString(1059176670 - (char) -3415, 1059176670 - (char) -6407, (int) key);
                    break;
                case 13:
                    arguments[0] = decryptString(1059176670 - (char) -3412, -1059045600 + -(char) -14422, (int) key);
                    break;
                case 18:
                    arguments[0] = decryptString(1059176670 - (char) -3413, 1059176670 - (char) -4098, (int) key);
                    break;
                default:
                    arguments[0] = decryptString(1059176670 - (char) -3404, -1059045600 + -(char) -9868, (int) key);
                    break;
            }
        }
        // With a non-zero flag each case falls through to the next one.
        switch (i) {
            // With a zero flag, codes 1, 4 and 8 each get their own arguments[1], and every other
            // code shares the default value.
            default:
                arguments[1] = decryptString(1059176670 - (char) -3410, 1059045600 + (char) -1491, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 1:
                arguments[1] = decryptString(1059176670 - (char) -3411, -1059045600 + -(char) -9074, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 4:
                arguments[1] = decryptString(1059176670 - (char) -3424, -1059176670 - -(char) -15901, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 8:
                arguments[1] = decryptString(1059176670 - (char) -3425, -1059176670 - -(char) -13094, (int) key);
                break;
        }
        // With a zero flag, codes 1, 4 and 8 leave arguments[2] unset because their array has only
        // two slots. The other codes group as 2–3, 5, 6–7, 9–12, 13 and 14–18, plus the default.
        // For example, code 10 takes arguments[0] from the 10/15 case, arguments[1] from the
        // default, and arguments[2] from the 9–12 group.
        switch (i) {
            default:
                arguments[2] = decryptString(1059176670 - (char) -3422, -1059176670 - -(char) -7733, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 1:
            case 4:
            case 8:
                if (flag == 0) {
                    break;
                }
                // falls through
            case 2:
            case 3:
                arguments[2] = decryptString(1059176670 - (char) -3423, -1059045600 + -(char) -600, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 5:
                arguments[2] = decryptString(1059176670 - (char) -3420, -1059045600 + -(char) -2181, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 6:
            case 7:
                arguments[2] = decryptString(1059176670 - (char) -3421, 1059045600 + (char) -11197, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 9:
            case 10:
            case 11:
            case 12:
                arguments[2] = decryptString(1059176670 - (char) -3418, 1059176670 - (char) -796, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 13:
                arguments[2] = decryptString(1059176670 - (char) -3419, -1059176670 - -(char) -9619, (int) key);
                if (flag == 0) {
                    break;
                }
                // falls through
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                arguments[2] = decryptString(1059176670 - (char) -3368, 1059045600 + (char) -11182, (int) key);
                break;
        }
        // The array is passed as the varargs parameter, so its slots fill the template's
        // placeholders in order.
        String formatted = String.format(message, arguments);
        RuntimeException exception;
        // Codes 1, 4 and 8 go with checks on values about to be returned and yield
        // IllegalStateException; the rest go with parameter checks and yield
        // IllegalArgumentException.
        switch (i) {
            case 1:
            case 4:
            case 8:
                exception = new IllegalStateException(formatted);
                break;
            default:
                exception = new IllegalArgumentException(formatted);
                break;
        }
        // The method always ends in this throw and never returns normally, which is why callers
        // can treat the failure call as the end of that path.
        throw exception;
    }

    /**
     * Returns table entry kid after reversing its per-character XOR, computing it once and then
     * serving it from decodedCache. The first argument selects the entry, while the second,
     * combined with key, seeds the two alternating character keys.
     */
    private static String decryptString(int keyIdPart1, int keyIdPart2, int key) {
        // Only the low 16 bits of keyIdPart1 XOR key XOR 0xffff8411 count, and the result must
        // fall between 0 and 32, the table's bounds, or the array access throws. For example, if
        // those low 16 bits come out as 5, entry 5 is used.
        int kid = (keyIdPart1 ^ key ^ 0xffff8411) & 0xffff;
        // The cache is indexed only by kid, so once an entry is stored, later calls with the same
        // kid return it whatever keyIdPart2 they pass.
        if (decodedCache[kid] == null) {
            // toCharArray returns a copy, so the loop below leaves the stored entry unchanged.
            char[] chars = encodedStrings[kid].toCharArray();
            int seed;
            // The low byte of the entry's first character picks a seed from a 256-way table; a
            // value of 255 lands in the default branch.
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 85;
                    break;
                case 1:
                    seed = 224;
                    break;
                case 2:
                    seed = 203;
                    break;
                case 3:
                    seed = 235;
                    break;
                case 4:
                    seed = 241;
                    break;
                case 5:
                    seed = 140;
                    break;
                case 6:
                    seed = 59;
                    break;
                case 7:
                    seed = 46;
                    break;
                case 8:
                    seed = 252;
                    break;
                case 9:
                    seed = 90;
                    break;
                case 10:
                    seed = 34;
                    break;
                case 11:
                    seed = 82;
                    break;
                case 12:
                    seed = 24;
                    break;
                case 13:
                    seed = 12;
                    break;
                case 14:
                    seed = 75;
                    break;
                case 15:
                    seed = 88;
                    break;
                case 16:
                    seed = 250;
                    break;
                case 17:
                    seed = 204;
                    break;
                case 18:
                    seed = 92;
                    break;
                case 19:
                    seed = 112;
                    break;
                case 20:
                    seed = 79;
                    break;
                case 21:
                    seed = 72;
                    break;
                case 22:
                    seed = 131;
                    break;
                case 23:
                    seed = 81;
                    break;
                case 24:
                    seed = 150;
                    break;
                case 25:
                    seed = 74;
                    break;
                case 26:
                    seed = 233;
                    break;
                case 27:
                    seed = 55;
                    break;
                case 28:
                    seed = 206;
                    break;
                case 29:
                    seed = 196;
                    break;
                case 30:
                    seed = 240;
                    break;
                case 31:
                    seed = 22;
                    break;
                case 32:
                    seed = 163;
                    break;
                case 33:
                    seed = 121;
                    break;
                case 34:
                    seed = 116;
                    break;
                case 35:
                    seed = 18;
                    break;
                case 36:
                    seed = 9;
                    break;
                case 37:
                    seed = 222;
                    break;
                case 38:
                    seed = 237;
                    break;
                case 39:
                    seed = 189;
                    break;
                case 40:
                    seed = 129;
                    break;
                case 41:
                    seed = 232;
                    break;
                case 42:
                    seed = 230;
                    break;
                case 43:
                    seed = 47;
                    break;
                case 44:
                    seed = 214;
                    break;
                case 45:
                    seed = 165;
                    break;
                case 46:
                    seed = 126;
                    break;
                case 47:
                    seed = 26;
                    break;
                case 48:
                    seed = 3;
                    break;
                case 49:
                    seed = 109;
                    break;
                case 50:
                    seed = 28;
                    break;
                case 51:
                    seed = 161;
                    break;
                case 52:
                    seed = 253;
                    break;
                case 53:
                    seed = 128;
                    break;
                case 54:
                    seed = 117;
                    break;
                case 55:
                    seed = 227;
                    break;
                case 56:
                    seed = 153;
                    break;
                case 57:
                    seed = 148;
                    break;
                case 58:
                    seed = 14;
                    break;
                case 59:
                    seed = 168;
                    break;
                case 60:
                    seed = 157;
                    break;
                case 61:
                    seed = 100;
                    break;
                case 62:
                    seed = 67;
                    break;
                case 63:
                    seed = 200;
                    break;
                case 64:
                    seed = 15;
                    break;
                case 65:
                    seed = 115;
                    break;
                case 66:
                    seed = 255;
                    break;
                case 67:
                    seed = 35;
                    break;
                case 68:
                    seed = 134;
                    break;
                case 69:
                    seed = 57;
                    break;
                case 70:
                    seed = 151;
                    break;
                case 71:
                    seed = 86;
                    break;
                case 72:
                    seed = 160;
                    break;
                case 73:
                    seed = 192;
                    break;
                case 74:
                    seed = 105;
                    break;
                case 75:
                    seed = 11;
                    break;
                case 76:
                    seed = 41;
                    break;
                case 77:
                    seed = 132;
                    break;
                case 78:
                    seed = 130;
                    break;
                case 79:
                    seed = 179;
                    break;
                case 80:
                    seed = 91;
                    break;
                case 81:
                    seed = 31;
                    break;
                case 82:
                    seed = 216;
                    break;
                case 83:
                    seed = 228;
                    break;
                case 84:
                    seed = 141;
                    break;
                case 85:
                    seed = 2;
                    break;
                case 86:
                    seed = 45;
                    break;
                case 87:
                    seed = 236;
                    break;
                case 88:
                    seed = 169;
                    break;
                case 89:
                    seed = 124;
                    break;
                case 90:
                    seed = 225;
                    break;
                case 91:
                    seed = 61;
                    break;
                case 92:
                    seed = 32;
                    break;
                case 93:
                    seed = 36;
                    break;
                case 94:
                    seed = 234;
                    break;
                case 95:
                    seed = 6;
                    break;
                case 96:
                    seed = 138;
                    break;
                case 97:
                    seed = 135;
                    break;
                case 98:
                    seed = 178;
                    break;
                case 99:
                    seed = 99;
                    break;
                case 100:
                    seed = 136;
                    break;
                case 101:
                    seed = 147;
                    break;
                case 102:
                    seed = 30;
                    break;
                case 103:
                    seed = 182;
                    break;
                case 104:
                    seed = 213;
                    break;
                case 105:
                    seed = 71;
                    break;
                case 106:
                    seed = 226;
                    break;
                case 107:
                    seed = 63;
                    break;
                case 108:
                    seed = 114;
                    break;
                case 109:
                    seed = 137;
                    break;
                case 110:
                    seed = 51;
                    break;
                case 111:
                    seed = 185;
                    break;
                case 112:
                    seed = 198;
                    break;
                case 113:
                    seed = 5;
                    break;
                case 114:
                    seed = 94;
                    break;
                case 115:
                    seed = 60;
                    break;
                case 116:
                    seed = 127;
                    break;
                case 117:
                    seed = 27;
                    break;
                case 118:
                    seed = 144;
                    break;
                case 119:
                    seed = 110;
                    break;
                case 120:
                    seed = 242;
                    break;
                case 121:
                    seed = 181;
                    break;
                case 122:
                    seed = 64;
                    break;
                case 123:
                    seed = 254;
                    break;
                case 124:
                    seed = 177;
                    break;
                case 125:
                    seed = 180;
                    break;
                case 126:
                    seed = 190;
                    break;
                case 127:
                    seed = 218;
                    break;
                case 128:
                    seed = 102;
                    break;
                case 129:
                    seed = 208;
                    break;
                case 130:
                    seed = 40;
                    break;
                case 131:
                    seed = 162;
                    break;
                case 132:
                    seed = 83;
                    break;
                case 133:
                    seed = 29;
                    break;
                case 134:
                    seed = 245;
                    break;
                case 135:
                    seed = 89;
                    break;
                case 136:
                    seed = 221;
                    break;
                case 137:
                    seed = 37;
                    break;
                case 138:
                    seed = 42;
                    break;
                case 139:
                    seed = 249;
                    break;
                case 140:
                    seed = 188;
                    break;
                case 141:
                    seed = 76;
                    break;
                case 142:
                    seed = 4;
                    break;
                case 143:
                    seed = 104;
                    break;
                case 144:
                    seed = 33;
                    break;
                case 145:
                    seed = 53;
                    break;
                case 146:
                    seed = 209;
                    break;
                case 147:
                    seed = 149;
                    break;
                case 148:
                    seed = 223;
                    break;
                case 149:
                    seed = 215;
                    break;
                case 150:
                    seed = 194;
                    break;
                case 151:
                    seed = 98;
                    break;
                case 152:
                    seed = 159;
                    break;
                case 153:
                    seed = 210;
                    break;
                case 154:
                    seed = 145;
                    break;
                case 155:
                    seed = 205;
                    break;
                case 156:
                    seed = 156;
                    break;
                case 157:
                    seed = 39;
                    break;
                case 158:
                    seed = 1;
                    break;
                case 159:
                    seed = 166;
                    break;
                case 160:
                    seed = 68;
                    break;
                case 161:
                    seed = 183;
                    break;
                case 162:
                    seed = 229;
                    break;
                case 163:
                    seed = 106;
                    break;
                case 164:
                    seed = 167;
                    break;
                case 165:
                    seed = 120;
                    break;
                case 166:
                    seed = 146;
                    break;
                case 167:
                    seed = 73;
                    break;
                case 168:
                    seed = 243;
                    break;
                case 169:
                    seed = 170;
                    break;
                case 170:
                    seed = 197;
                    break;
                case 171:
                    seed = 202;
                    break;
                case 172:
                    seed = 201;
                    break;
                case 173:
                    seed = 176;
                    break;
                case 174:
                    seed = 87;
                    break;
                case 175:
                    seed = 93;
                    break;
                case 176:
                    seed = 244;
                    break;
                case 177:
                    seed = 21;
                    break;
                case 178:
                    seed = 113;
                    break;
                case 179:
                    seed = 58;
                    break;
                case 180:
                    seed = 155;
                    break;
                case 181:
                    seed = 191;
                    break;
                case 182:
                    seed = 207;
                    break;
                case 183:
                    seed = 219;
                    break;
                case 184:
                    seed = 80;
                    break;
                case 185:
                    seed = 107;
                    break;
                case 186:
                    seed = 199;
                    break;
                case 187:
                    seed = 52;
                    break;
                case 188:
                    seed = 139;
                    break;
                case 189:
                    seed = 125;
                    break;
                case 190:
                    seed = 174;
                    break;
                case 191:
                    seed = 16;
                    break;
                case 192:
                    seed = 20;
                    break;
                case 193:
                    seed = 217;
                    break;
                case 194:
                    seed = 70;
                    break;
                case 195:
                    seed = 13;
                    break;
                case 196:
                    seed = 96;
                    break;
                case 197:
                    seed = 152;
                    break;
                case 198:
                    seed = 77;
                    break;
                case 199:
                    seed = 154;
                    break;
                case 200:
                    seed = 186;
                    break;
                case 201:
                    seed = 23;
                    break;
                case 202:
                    seed = 7;
                    break;
                case 203:
                    seed = 212;
                    break;
                case 204:
                    seed = 103;
                    break;
                case 205:
                    seed = 17;
                    break;
                case 206:
                    seed = 133;
                    break;
                case 207:
                    seed = 38;
                    break;
                case 208:
                    seed = 43;
                    break;
                case 209:
                    seed = 238;
                    break;
                case 210:
                    seed = 118;
                    break;
                case 211:
                    seed = 143;
                    break;
                case 212:
                    seed = 239;
                    break;
                case 213:
                    seed = 246;
                    break;
                case 214:
                    seed = 54;
                    break;
                case 215:
                    seed = 142;
                    break;
                case 216:
                    seed = 49;
                    break;
                case 217:
                    seed = 19;
                    break;
                case 218:
                    seed = 211;
                    break;
                case 219:
                    seed = 48;
                    break;
                case 220:
                    seed = 65;
                    break;
                case 221:
                    seed = 187;
                    break;
                case 222:
                    seed = 97;
                    break;
                case 223:
                    seed = 56;
                    break;
                case 224:
                    seed = 95;
                    break;
                case 225:
                    seed = 108;
                    break;
                case 226:
                    seed = 50;
                    break;
                case 227:
                    seed = 247;
                    break;
                case 228:
                    seed = 193;
                    break;
                case 229:
                    seed = 172;
                    break;
                case 230:
                    seed = 101;
                    break;
                case 231:
                    seed = 0;
                    break;
                case 232:
                    seed = 173;
                    break;
                case 233:
                    seed = 119;
                    break;
                case 234:
                    seed = 8;
                    break;
                case 235:
                    seed = 10;
                    break;
                case 236:
                    seed = 158;
                    break;
                case 237:
                    seed = 251;
                    break;
                case 238:
                    seed = 164;
                    break;
                case 239:
                    seed = 111;
                    break;
                case 240:
                    seed = 69;
                    break;
                case 241:
                    seed = 184;
                    break;
                case 242:
                    seed = 84;
                    break;
                case 243:
                    seed = 248;
                    break;
                case 244:
                    seed = 195;
                    break;
                case 245:
                    seed = 44;
                    break;
                case 246:
                    seed = 62;
                    break;
                case 247:
                    seed = 231;
                    break;
                case 248:
                    seed = 78;
                    break;
                case 249:
                    seed = 122;
                    break;
                case 250:
                    seed = 66;
                    break;
                case 251:
                    seed = 25;
                    break;
                case 252:
                    seed = 220;
                    break;
                case 253:
                    seed = 171;
                    break;
                case 254:
                    seed = 123;
                    break;
                default:
                    seed = 175;
                    break;
            }
            // The two starting keys come from hash: k from bits 0–7 and k2 from bits 8–15, each
            // with the seed subtracted.
            int hash = keyIdPart2 ^ key;
            // The subtraction wraps into the range 0–255. For example, a low byte of 16 with seed
            // 85 gives 16 - 85 = -69, which becomes 187.
            int k = (hash & 0xff) - seed;
            if (k < 0) {
                k += 256;
            }
            // Masking with 0xffff and shifting right by 8 isolates bits 8–15 of hash before the
            // same wrap is applied.
            int k2 = ((hash & 0xffff) >>> 8) - seed;
            if (k2 < 0) {
                k2 += 256;
            }
            // Even and odd positions use separate keys, k and k2. Each key changes only after a
            // character of its own parity has been processed.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ k);
                    // The key rotates right by 3 within 8 bits and is XOR-ed with the character
                    // just produced. For example, 187 (10111011) rotates to 119 (01110111) before
                    // the XOR. Because each key depends on earlier outputs, characters must be
                    // processed from index 0 in order.
                    k = ((k >>> 3 | k << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ k2);
                    k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xff;
                }
            }
            // The result is interned and cached, so repeated requests for one kid return the same
            // String instance.
            decodedCache[kid] = new String(chars).intern();
        }
        return decodedCache[kid];
    }

    /**
     * Generic erasure removes the cast to T at run time, so any Throwable, checked or not, is
     * thrown without being wrapped or declared. The RuntimeException return type lets callers
     * write throw sneakyThrow(t) so the compiler sees that path end; the method itself never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
