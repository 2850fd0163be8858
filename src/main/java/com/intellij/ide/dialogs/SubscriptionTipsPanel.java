/*
 * Builds a dialog panel that can offer two check boxes and a collapsible HTML description, and
 * later reports which of those boxes the user ticked. The constructor rebuilds one 64-bit token
 * from three parameters and derives per-call tokens from it. Every field access and most method
 * calls go through ReflectionHelper keyed by those values, and all text keys come from
 * decodeString, which fills its cache lazily from the table built in the static initializer.
 * Boolean fields set during construction record which parts were actually added, and the selection
 * queries read them. Change listeners registered afterwards run each time the expand icon toggles
 * the extra description.
 */
package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.intellij.ide.reporting.ComponentKey;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SubscriptionTipsPanel extends JPanel {

  // The fields below are read and written through ReflectionHelper.
  private final JCheckBox subscriptionCheckBox;
  /**
   * Like the other check box, created in every constructor run before any early return, so it is
   * never null even when it is not added to the layout.
   */
  private final JCheckBox tipsCheckBox;
  private boolean subscriptionChecked;
  private boolean tipsAvailable;
  private boolean subscriptionEnabled;
  /**
   * Runnables run in insertion order each time the expand icon toggles the extra description,
   * after its visibility has been updated.
   */
  private final List<Runnable> changeListeners;

  /**
   * Parameter order is high, middle, low for the token parts, with the presenter and component key
   * between them. The tokenMiddle sign decides whether the check boxes are added at all. A
   * negative tokenLow turns on the subscription-form check when the component matches.
   */
  SubscriptionTipsPanel(char tokenHigh, short tokenMiddle, Presenter2 presenter, ComponentKey componentId, int tokenLow) {
    super(new GridBagLayout());
    // The three parameters carry the parts of one 64-bit token
    long token = (long) tokenHigh << 48 | (long) tokenMiddle << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
    // Each call site gets its own token by XORing the base with a fixed constant, so the same base
    // yields a distinct value for every lookup below.
    long textToken = token ^ 0x14aca6165159L;
    long messageToken = token ^ 0x3823203a2b44L;
    long componentToken = token ^ 0xf47ab956fe6L;
    long infoToken = token ^ 0x46757c8c48a1L;
    long availabilityToken = token ^ 0x64ba2f41fdd1L;
    long paneToken = token ^ 0x15dfe41010ddL;
    long iconToken = token ^ 0x341b265a1382L;
    String tag = Environment.marker();
    try {
      // All three boolean flags are reset before anything can return early. Those reset values are
      // what the query methods see if construction stops at one of the returns below.
      ReflectionHelper.field(-812016880918358996L, token).setBoolean(this, false);
      ReflectionHelper.field(-811923404688046285L, token).setBoolean(this, false);
      ReflectionHelper.field(-812171913022617875L, token).setBoolean(this, false);
      changeListeners = new ArrayList<>();

      // The decoded string is a message key. Its first two arguments select the cache slot and the
      // key stream, and the low half of the token takes part in both.
      String checkBoxTextKey = decodeString(-130283580 - 23914, 130283580 + 24330, (int) token);
      Object[] messageParams = new Object[1];
      Object[] textArgs = ReflectionHelper.args(textToken, componentId);
      Method textMethod = ReflectionHelper.method(-629059710252280250L, token);
      String componentText;
      try {
        // Reflective calls wrap anything the target throws in InvocationTargetException.
        // Rethrowing the target keeps the original exception type for the outer catch and for the
        // caller.
        componentText = (String) textMethod.invoke(presenter, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      messageParams[0] = componentText;
      // The one-element array carries the component text as the single parameter to the message
      // lookup that produces the tips check box label.
      Object[] tipsMessageArgs = ReflectionHelper.args(messageToken, checkBoxTextKey, messageParams);
      Method tipsMessageMethod = ReflectionHelper.method(-612634838491020204L, token);
      String tipsText;
      try {
        tipsText = (String) tipsMessageMethod.invoke(null, tipsMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsCheckBox = new JCheckBox(tipsText);

      // Same static lookup as above, with a different decoded key and an empty parameter array,
      // producing the label of the second check box.
      Object[] subscriptionMessageArgs =
        ReflectionHelper.args(messageToken, decodeString(-130283580 - 23915, 130283580 + 16558, (int) token), new Object[0]);
      Method subscriptionMessageMethod = ReflectionHelper.method(-612634838491020204L, token);
      String subscriptionText;
      try {
        subscriptionText = (String) subscriptionMessageMethod.invoke(null, subscriptionMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      subscriptionCheckBox = new JCheckBox(subscriptionText);

      // The presenter is asked for its current component, and the match against componentId
      // decides which branch below handles availability.
      Object[] componentArgs = ReflectionHelper.args(componentToken);
      Method componentMethod = ReflectionHelper.method(-627479880273847985L, token);
      ComponentKey selectedComponent;
      try {
        selectedComponent = (ComponentKey) componentMethod.invoke(presenter, componentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean subscriptionAvailable = componentId.equals(selectedComponent);
      boolean showTips = true;

      // The first branch runs only when the marker is non-null and the component matches. The
      // form-id check happens only when tokenLow is negative. With tokenLow zero or positive, this
      // branch sets no flag and layout continues with showTips still true.
      if (tag != null && subscriptionAvailable) {
        ApplicationInfoEx applicationInfo = getApplicationInfoEx(infoToken);
        if (tokenLow < 0) {
          if (applicationInfo.getSubscriptionFormId() == null) {
            // Returning here leaves the panel with no children, so callers get an empty component.
            return;
          }
          showTips = applicationInfo.areSubscriptionTipsAvailable();
          ReflectionHelper.field(-812171913022617875L, token).setBoolean(this, true);
        }
      }
      else {
        if (tag != null) {
          // Otherwise the presenter's answer replaces the equality result, but only when the
          // marker is non-null. With a null marker, the equality result alone decides whether to
          // continue.
          Object[] availabilityArgs = ReflectionHelper.args(componentId, availabilityToken);
          Method availabilityMethod = ReflectionHelper.method(-812098095220072638L, token);
          try {
            subscriptionAvailable = (Boolean) availabilityMethod.invoke(presenter, availabilityArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!subscriptionAvailable) {
          return;
        }
        ReflectionHelper.field(-812171913022617875L, token).setBoolean(this, true);
      }

      // Every row is anchored top-left and stretches horizontally at full weight, so the check
      // boxes and panes span the panel width.
      GridBag gridBag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL);

      // When tokenMiddle is zero or negative, no check boxes are added and the marker string
      // itself becomes the hidden description text.
      String descriptionText = tag;
      if (tokenMiddle > 0) {
        if (tag != null) {
          if (showTips) {
            // The tips box is added first with a 15-pixel gap below it, and only when showTips
            // held. Each add is followed by setting a flag, so the query methods can tell a shown
            // box from one that was created but never placed.
            add((JCheckBox) ReflectionHelper.field(-811835062946307143L, token).get(this), gridBag.nextLine().insetBottom(15));
            ReflectionHelper.field(-812016880918358996L, token).setBoolean(this, true);
          }
          add((JCheckBox) ReflectionHelper.field(-812890818735894719L, token).get(this), gridBag.nextLine());
          ReflectionHelper.field(-811923404688046285L, token).setBoolean(this, true);
        }
        // With tokenMiddle positive, the hidden description comes from another decoded key through
        // the same static message lookup. This happens even when the marker is null and no boxes
        // were added.
        Object[] descriptionArgs =
          ReflectionHelper.args(messageToken, decodeString(-130283580 - 23916, -130283580 - 11070, (int) token), new Object[0]);
        Method descriptionMethod = ReflectionHelper.method(-612634838491020204L, token);
        try {
          descriptionText = (String) descriptionMethod.invoke(null, descriptionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Both panes share createDescriptionPane, so they get the same small font and colours. Links
      // in the hidden pane open through BrowserHyperlinkListener.
      JEditorPane additionalDescription = createDescriptionPane(descriptionText, paneToken);
      additionalDescription.addHyperlinkListener(new BrowserHyperlinkListener());

      // The extra description starts collapsed and only becomes visible through the icon runnable
      // or the link listener.
      additionalDescription.setVisible(false);

      // A mutable holder is needed because the lambda below can capture only effectively final
      // locals. The same instance is handed to DescriptionLinkListener, so the link and the icon
      // share one expansion state.
      AtomicBoolean isExpanded = new AtomicBoolean(false);

      Object[] expandArgs =
        ReflectionHelper.args(messageToken, decodeString(-130283580 - 23909, 130283580 + 31440, (int) token), new Object[0]);
      Method expandMethod = ReflectionHelper.method(-612634838491020204L, token);
      String expandText;
      try {
        expandText = (String) expandMethod.invoke(null, expandArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The visible pane shows the expand text. Its links go to DescriptionLinkListener with this
      // panel, the shared state and the hidden pane, rather than to a browser.
      JEditorPane description = createDescriptionPane(expandText, paneToken);
      description.addHyperlinkListener(new DescriptionLinkListener(this, isExpanded, additionalDescription));
      description.setFont(JBUI.Fonts.smallFont());

      // Runs when the icon is activated. It reads the flag, negates it if its own marker is
      // non-null, writes it back, re-reads it, shows or hides the pane to match, then runs every
      // change listener. It uses a fixed token instead of the constructor token.
      Object[] iconArgs = ReflectionHelper.args(null, AllIcons.General.ArrowDown, (Runnable) () -> {
        try {
          long listenerToken = 75554466965364L;
          String listenerTag = Environment.marker();
          Object[] readArgs = ReflectionHelper.noArgs();
          Method readMethod = ReflectionHelper.method(2796721451678231535L, listenerToken);
          boolean expanded;
          try {
            expanded = (Boolean) readMethod.invoke(isExpanded, readArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With a null marker, the value is written back unchanged, so visibility stays as it
          // was. The listeners still run.
          if (listenerTag != null) {
            expanded = !expanded;
          }
          Object[] writeArgs = ReflectionHelper.args(expanded);
          Method writeMethod = ReflectionHelper.method(2741303839866801345L, listenerToken);
          try {
            writeMethod.invoke(isExpanded, writeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] rereadArgs = ReflectionHelper.noArgs();
          Method rereadMethod = ReflectionHelper.method(2796721451678231535L, listenerToken);
          boolean nowExpanded;
          try {
            nowExpanded = (Boolean) rereadMethod.invoke(isExpanded, rereadArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Visibility is updated before the listeners run, so they observe the new expanded
          // state.
          additionalDescription.setVisible(nowExpanded);
          ((List<Runnable>) ReflectionHelper.field(2731485954427110255L, listenerToken).get(this)).forEach(Runnable::run);
        }
        catch (Throwable thrown) {
          // The runnable cannot declare checked exceptions, so anything thrown, including
          // reflective failures, is rethrown unchecked through sneakyThrow.
          throw sneakyThrow(thrown);
        }
      }, iconToken);
      // The label is produced by a static factory invoked with a null first argument, the
      // down-arrow icon, the toggle runnable and the icon token.
      Method iconMethod = ReflectionHelper.method(-812706737753668639L, token);
      ExpandIconLabel expandIconLabel;
      try {
        expandIconLabel = (ExpandIconLabel) iconMethod.invoke(null, iconArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The icon and expand text share one horizontal row 15 pixels below the check boxes. The
      // collapsible pane sits on its own row 10 pixels further down.
      Box labels = JBBox.createHorizontalBox();
      labels.add(expandIconLabel);
      labels.add(description);
      add(labels, gridBag.nextLine().insetTop(15));
      add(additionalDescription, gridBag.nextLine().insetTop(10));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBColor getNamedColor(long token) {
    return JBColor.namedColor(decodeString(-1572708930 - -9570, -1572708930 - -(char) -27218, (int) token),
                              new JBColor(new Color(2388147), DarculaColors.BLUE));
  }

  /**
   * Returns false whenever the box was never added, because the flag read first is ANDed with the
   * selection. A negative token or a null marker skips the check box entirely, so a shown box then
   * counts as selected regardless of its state.
   */
  boolean isSubscriptionTipsSelected(long token) {
    try {
      String tag = Environment.marker();
      boolean shown = ReflectionHelper.field(-8758609816477702428L, token).getBoolean(this);
      if (token < 0L || tag == null) {
        return shown;
      }
      // The check box is read only when the flag is true, thanks to short-circuit evaluation.
      return shown && ((JCheckBox) ReflectionHelper.field(-8758445212046093967L, token).get(this)).isSelected();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same rule as isSubscriptionTipsSelected, with its own field keys. For example, token -5
   * returns the shown flag alone, while token 5 with a non-null marker also requires the box to be
   * ticked.
   */
  boolean isSubscriptionCheckSelected(long token) {
    try {
      String tag = Environment.marker();
      boolean shown = ReflectionHelper.field(8756787620829317646L, token).getBoolean(this);
      if (token < 0L || tag == null) {
        return shown;
      }
      return shown && ((JCheckBox) ReflectionHelper.field(8756444763835433596L, token).get(this)).isSelected();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The runnable is handed to the list read from the field by a reflectively resolved method.
   * Listeners added here run on later icon toggles, not on link clicks handled elsewhere.
   */
  void addChangeListener(long token, Runnable runnable) {
    try {
      Object listeners = ReflectionHelper.field(3733266696504923464L, token).get(this);
      Object[] addArgs = ReflectionHelper.args(runnable);
      Method addMethod = ReflectionHelper.method(3461483364477253368L, token);
      try {
        addMethod.invoke(listeners, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Renders a read-only HTML viewer whose style element sets the small font, the disabled-label
   * foreground and the themed link colour. The description is inserted raw inside the body, so any
   * markup or links in it are kept as HTML rather than escaped.
   */
  private static JEditorPane createDescriptionPane(@NlsContexts.DetailedDescription String description, long token) {
    long colorToken = token ^ 0xaffbe6939a6L;
    JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
    HtmlBuilder builder = new HtmlBuilder();
    // The decoded string names the head element that carries the CSS declaration built on the next
    // lines.
    HtmlChunk.Element cssElement = HtmlChunk.tag(decodeString(472638420 - 10579, 472638420 - 6808, (int) token));
    JBFont font = JBUI.Fonts.smallFont();
    Color foreground = UIUtil.getLabelDisabledForeground();
    builder.append(
      cssElement.addRaw(UIUtil.getCssFontDeclaration(font, foreground, getNamedColor(colorToken), null)));
    builder.append(HtmlChunk.raw(description).wrapWith(HtmlChunk.body()));
    editorPane.setText(builder.wrapWith(HtmlChunk.html()).toString());
    return editorPane;
  }

  /**
   * Returns null when the gating flag is false, so callers must tell "no section" apart from an
   * empty list. Otherwise the list holds at most two decoded entries, one per check that passes.
   */
  @Nullable
  List collectSelectedTips(long token) {
    try {
      long moreToken = token ^ 0x63ab1b2f8988L;
      long evenMoreToken = token ^ 0x479a0b25767dL;
      String tag = Environment.marker();
      if (!ReflectionHelper.field(1151512402059476397L, token).getBoolean(this)) {
        return null;
      }

      List result = new ArrayList();
      // The first check runs on this panel with a derived token. Its result is reused at the final
      // step when the inner block is skipped.
      Object[] firstArgs = ReflectionHelper.args(moreToken);
      Method firstCheck = ReflectionHelper.method(931460353135244345L, token);
      boolean selected;
      try {
        selected = (Boolean) firstCheck.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With a positive token and a non-null marker, a passing first check adds the first entry,
      // and the second check then overwrites selected. For a token of zero or below, the first
      // check alone decides the only possible entry.
      if (token > 0L && tag != null) {
        if (selected) {
          Object[] addArgs = ReflectionHelper.args(decodeString(-55442610 + -(char) -19920, 55442610 + (char) -18946, (int) token));
          Method addMethod = ReflectionHelper.method(881758800752413389L, token);
          try {
            addMethod.invoke(result, addArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] secondArgs = ReflectionHelper.args(evenMoreToken);
        Method secondCheck = ReflectionHelper.method(931633262637363285L, token);
        try {
          selected = (Boolean) secondCheck.invoke(this, secondArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // A null marker always returns here, so the list can then hold at most what the inner block
      // added, which is nothing because that block also needs a non-null marker.
      if (tag == null || !selected) {
        return result;
      }
      Object[] addArgs = ReflectionHelper.args(decodeString(-55442610 + -(char) -19919, -55442610 + -(char) -20231, (int) token));
      Method addMethod = ReflectionHelper.method(881758800752413389L, token);
      try {
        addMethod.invoke(result, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Prefers the live ApplicationInfo when an application exists. With no application it falls back
   * to the shadow instance, but only for a non-null marker. With no application and a null marker,
   * null is returned.
   */
  private static ApplicationInfoEx getApplicationInfoEx(long token) {
    String tag = Environment.marker();
    ApplicationInfo appInfo = null;
    if (ApplicationManager.getApplication() != null) {
      appInfo = ApplicationInfo.getInstance();
    }
    if (tag != null && appInfo == null) {
      appInfo = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx)appInfo;
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

//region Encoded strings
  // Encoded strings
  private static final String[] encodedStrings;
  // Cached decoded strings
  private static final String[] decodedStrings;

  // Splits the encoded data into length-prefixed chunks and removes the first layer of masking.
  static {
    // Eleven slots, which is also the size of the cache, so every valid index from decodeString
    // fits both arrays.
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk's length comes from this constant. Each later length is read from the char
    // just after the previous chunk, and the pre-increment of position skips that length char.
    char chunkLength = '\u0015';
    int position = -1;
    // Each char is XORed with the seed combined with a mask that cycles with period seven over the
    // chunk positions, undoing the first masking layer before the strings are stored.
    int seed = 102;
    boolean lastBlock = false;
    while (true) {
      String chunk = data.substring(++position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int innerCounter = 0;
      do {
        int mask;
        switch (innerCounter % 7) {
          case 0:
            mask = 19;
            break;
          case 1:
            mask = 22;
            break;
          case 2:
            mask = 52;
            break;
          case 3:
            mask = 6;
            break;
          case 4:
            mask = 114;
            break;
          case 5:
            mask = 112;
            break;
          default:
            mask = 98;
            break;
        }
        chars[innerCounter] = (char)(chars[innerCounter] ^ (seed ^ mask));
        innerCounter++;
      }
      while (innerCounter < chars.length);
      // Decoded chunks are interned and stored in order, so a chunk's position in the data fixes
      // its slot.
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // After the first data block runs out, the loop restarts once on a second block with its own
      // first length and seed. The lastBlock flag ends the loop when that block is exhausted.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0016';
      position = -1;
      seed = 54;
      lastBlock = true;
    }
    encodedStrings = strings;
    // Left empty here and filled one entry at a time by decodeString.
    decodedStrings = new String[11];
  }

  // Decodes one string on first use and caches it.
  private static String decodeString(int clazz, int method, int index) {
    // The slot index is the low 16 bits of clazz XOR index XOR a constant. Callers must pick
    // values that land in 0..10; anything else throws ArrayIndexOutOfBoundsException.
    int stringIndex = (clazz ^ index ^ 0x5c7d) & 0xFFFF;

    // Each slot is decoded once and then served from the cache. Without the null check the
    // second-layer key stream would run again over already-decoded text.
    if (decodedStrings[stringIndex] == null) {
      char[] chars = encodedStrings[stringIndex].toCharArray();
      int keyA;

      // The low byte of the first encoded char selects keyA from a fixed 256-entry substitution,
      // with the default covering 255.
      switch (chars[0] & 0xFF) {
        case 0:
          keyA = 154;
          break;
        case 1:
          keyA = 73;
          break;
        case 2:
          keyA = 57;
          break;
        case 3:
          keyA = 134;
          break;
        case 4:
          keyA = 236;
          break;
        case 5:
          keyA = 60;
          break;
        case 6:
          keyA = 165;
          break;
        case 7:
          keyA = 59;
          break;
        case 8:
          keyA = 139;
          break;
        case 9:
          keyA = 174;
          break;
        case 10:
          keyA = 188;
          break;
        case 11:
          keyA = 3;
          break;
        case 12:
          keyA = 26;
          break;
        case 13:
          keyA = 238;
          break;
        case 14:
          keyA = 206;
          break;
        case 15:
          keyA = 211;
          break;
        case 16:
          keyA = 17;
          break;
        case 17:
          keyA = 151;
          break;
        case 18:
          keyA = 29;
          break;
        case 19:
          keyA = 185;
          break;
        case 20:
          keyA = 144;
          break;
        case 21:
          keyA = 105;
          break;
        case 22:
          keyA = 180;
          break;
        case 23:
          keyA = 196;
          break;
        case 24:
          keyA = 66;
          break;
        case 25:
          keyA = 103;
          break;
        case 26:
          keyA = 229;
          break;
        case 27:
          keyA = 36;
          break;
        case 28:
          keyA = 237;
          break;
        case 29:
          keyA = 143;
          break;
        case 30:
          keyA = 128;
          break;
        case 31:
          keyA = 136;
          break;
        case 32:
          keyA = 14;
          break;
        case 33:
          keyA = 44;
          break;
        case 34:
          keyA = 204;
          break;
        case 35:
          keyA = 104;
          break;
        case 36:
          keyA = 135;
          break;
        case 37:
          keyA = 61;
          break;
        case 38:
          keyA = 177;
          break;
        case 39:
          keyA = 184;
          break;
        case 40:
          keyA = 65;
          break;
        case 41:
          keyA = 167;
          break;
        case 42:
          keyA = 255;
          break;
        case 43:
          keyA = 216;
          break;
        case 44:
          keyA = 37;
          break;
        case 45:
          keyA = 145;
          break;
        case 46:
          keyA = 35;
          break;
        case 47:
          keyA = 43;
          break;
        case 48:
          keyA = 52;
          break;
        case 49:
          keyA = 117;
          break;
        case 50:
          keyA = 225;
          break;
        case 51:
          keyA = 168;
          break;
        case 52:
          keyA = 99;
          break;
        case 53:
          keyA = 133;
          break;
        case 54:
          keyA = 183;
          break;
        case 55:
          keyA = 78;
          break;
        case 56:
          keyA = 246;
          break;
        case 57:
          keyA = 191;
          break;
        case 58:
          keyA = 125;
          break;
        case 59:
          keyA = 149;
          break;
        case 60:
          keyA = 249;
          break;
        case 61:
          keyA = 15;
          break;
        case 62:
          keyA = 123;
          break;
        case 63:
          keyA = 51;
          break;
        case 64:
          keyA = 122;
          break;
        case 65:
          keyA = 74;
          break;
        case 66:
          keyA = 198;
          break;
        case 67:
          keyA = 53;
          break;
        case 68:
          keyA = 218;
          break;
        case 69:
          keyA = 129;
          break;
        case 70:
          keyA = 220;
          break;
        case 71:
          keyA = 88;
          break;
        case 72:
          keyA = 194;
          break;
        case 73:
          keyA = 86;
          break;
        case 74:
          keyA = 214;
          break;
        case 75:
          keyA = 164;
          break;
        case 76:
          keyA = 79;
          break;
        case 77:
          keyA = 245;
          break;
        case 78:
          keyA = 34;
          break;
        case 79:
          keyA = 147;
          break;
        case 80:
          keyA = 179;
          break;
        case 81:
          keyA = 137;
          break;
        case 82:
          keyA = 6;
          break;
        case 83:
          keyA = 113;
          break;
        case 84:
          keyA = 102;
          break;
        case 85:
          keyA = 69;
          break;
        case 86:
          keyA = 244;
          break;
        case 87:
          keyA = 46;
          break;
        case 88:
          keyA = 213;
          break;
        case 89:
          keyA = 215;
          break;
        case 90:
          keyA = 71;
          break;
        case 91:
          keyA = 18;
          break;
        case 92:
          keyA = 243;
          break;
        case 93:
          keyA = 142;
          break;
        case 94:
          keyA = 231;
          break;
        case 95:
          keyA = 153;
          break;
        case 96:
          keyA = 161;
          break;
        case 97:
          keyA = 67;
          break;
        case 98:
          keyA = 62;
          break;
        case 99:
          keyA = 19;
          break;
        case 100:
          keyA = 68;
          break;
        case 101:
          keyA = 221;
          break;
        case 102:
          keyA = 163;
          break;
        case 103:
          keyA = 27;
          break;
        case 104:
          keyA = 115;
          break;
        case 105:
          keyA = 226;
          break;
        case 106:
          keyA = 8;
          break;
        case 107:
          keyA = 241;
          break;
        case 108:
          keyA = 155;
          break;
        case 109:
          keyA = 207;
          break;
        case 110:
          keyA = 28;
          break;
        case 111:
          keyA = 12;
          break;
        case 112:
          keyA = 162;
          break;
        case 113:
          keyA = 169;
          break;
        case 114:
          keyA = 94;
          break;
        case 115:
          keyA = 219;
          break;
        case 116:
          keyA = 83;
          break;
        case 117:
          keyA = 210;
          break;
        case 118:
          keyA = 25;
          break;
        case 119:
          keyA = 171;
          break;
        case 120:
          keyA = 150;
          break;
        case 121:
          keyA = 63;
          break;
        case 122:
          keyA = 224;
          break;
        case 123:
          keyA = 178;
          break;
        case 124:
          keyA = 21;
          break;
        case 125:
          keyA = 190;
          break;
        case 126:
          keyA = 54;
          break;
        case 127:
          keyA = 232;
          break;
        case 128:
          keyA = 252;
          break;
        case 129:
          keyA = 138;
          break;
        case 130:
          keyA = 208;
          break;
        case 131:
          keyA = 253;
          break;
        case 132:
          keyA = 56;
          break;
        case 133:
          keyA = 239;
          break;
        case 134:
          keyA = 47;
          break;
        case 135:
          keyA = 230;
          break;
        case 136:
          keyA = 148;
          break;
        case 137:
          keyA = 186;
          break;
        case 138:
          keyA = 89;
          break;
        case 139:
          keyA = 55;
          break;
        case 140:
          keyA = 140;
          break;
        case 141:
          keyA = 170;
          break;
        case 142:
          keyA = 182;
          break;
        case 143:
          keyA = 97;
          break;
        case 144:
          keyA = 209;
          break;
        case 145:
          keyA = 92;
          break;
        case 146:
          keyA = 72;
          break;
        case 147:
          keyA = 176;
          break;
        case 148:
          keyA = 5;
          break;
        case 149:
          keyA = 189;
          break;
        case 150:
          keyA = 2;
          break;
        case 151:
          keyA = 84;
          break;
        case 152:
          keyA = 250;
          break;
        case 153:
          keyA = 93;
          break;
        case 154:
          keyA = 160;
          break;
        case 155:
          keyA = 106;
          break;
        case 156:
          keyA = 181;
          break;
        case 157:
          keyA = 234;
          break;
        case 158:
          keyA = 126;
          break;
        case 159:
          keyA = 82;
          break;
        case 160:
          keyA = 159;
          break;
        case 161:
          keyA = 50;
          break;
        case 162:
          keyA = 11;
          break;
        case 163:
          keyA = 58;
          break;
        case 164:
          keyA = 172;
          break;
        case 165:
          keyA = 75;
          break;
        case 166:
          keyA = 85;
          break;
        case 167:
          keyA = 116;
          break;
        case 168:
          keyA = 200;
          break;
        case 169:
          keyA = 251;
          break;
        case 170:
          keyA = 24;
          break;
        case 171:
          keyA = 13;
          break;
        case 172:
          keyA = 119;
          break;
        case 173:
          keyA = 146;
          break;
        case 174:
          keyA = 235;
          break;
        case 175:
          keyA = 217;
          break;
        case 176:
          keyA = 195;
          break;
        case 177:
          keyA = 112;
          break;
        case 178:
          keyA = 70;
          break;
        case 179:
          keyA = 23;
          break;
        case 180:
          keyA = 227;
          break;
        case 181:
          keyA = 132;
          break;
        case 182:
          keyA = 76;
          break;
        case 183:
          keyA = 111;
          break;
        case 184:
          keyA = 107;
          break;
        case 185:
          keyA = 201;
          break;
        case 186:
          keyA = 222;
          break;
        case 187:
          keyA = 4;
          break;
        case 188:
          keyA = 10;
          break;
        case 189:
          keyA = 152;
          break;
        case 190:
          keyA = 20;
          break;
        case 191:
          keyA = 156;
          break;
        case 192:
          keyA = 38;
          break;
        case 193:
          keyA = 100;
          break;
        case 194:
          keyA = 228;
          break;
        case 195:
          keyA = 131;
          break;
        case 196:
          keyA = 98;
          break;
        case 197:
          keyA = 157;
          break;
        case 198:
          keyA = 175;
          break;
        case 199:
          keyA = 81;
          break;
        case 200:
          keyA = 42;
          break;
        case 201:
          keyA = 118;
          break;
        case 202:
          keyA = 41;
          break;
        case 203:
          keyA = 33;
          break;
        case 204:
          keyA = 212;
          break;
        case 205:
          keyA = 130;
          break;
        case 206:
          keyA = 109;
          break;
        case 207:
          keyA = 64;
          break;
        case 208:
          keyA = 173;
          break;
        case 209:
          keyA = 199;
          break;
        case 210:
          keyA = 120;
          break;
        case 211:
          keyA = 9;
          break;
        case 212:
          keyA = 254;
          break;
        case 213:
          keyA = 90;
          break;
        case 214:
          keyA = 87;
          break;
        case 215:
          keyA = 240;
          break;
        case 216:
          keyA = 127;
          break;
        case 217:
          keyA = 30;
          break;
        case 218:
          keyA = 108;
          break;
        case 219:
          keyA = 166;
          break;
        case 220:
          keyA = 96;
          break;
        case 221:
          keyA = 32;
          break;
        case 222:
          keyA = 31;
          break;
        case 223:
          keyA = 242;
          break;
        case 224:
          keyA = 203;
          break;
        case 225:
          keyA = 124;
          break;
        case 226:
          keyA = 205;
          break;
        case 227:
          keyA = 247;
          break;
        case 228:
          keyA = 101;
          break;
        case 229:
          keyA = 158;
          break;
        case 230:
          keyA = 121;
          break;
        case 231:
          keyA = 91;
          break;
        case 232:
          keyA = 40;
          break;
        case 233:
          keyA = 248;
          break;
        case 234:
          keyA = 223;
          break;
        case 235:
          keyA = 192;
          break;
        case 236:
          keyA = 110;
          break;
        case 237:
          keyA = 95;
          break;
        case 238:
          keyA = 16;
          break;
        case 239:
          keyA = 114;
          break;
        case 240:
          keyA = 80;
          break;
        case 241:
          keyA = 202;
          break;
        case 242:
          keyA = 1;
          break;
        case 243:
          keyA = 141;
          break;
        case 244:
          keyA = 197;
          break;
        case 245:
          keyA = 49;
          break;
        case 246:
          keyA = 187;
          break;
        case 247:
          keyA = 77;
          break;
        case 248:
          keyA = 7;
          break;
        case 249:
          keyA = 233;
          break;
        case 250:
          keyA = 0;
          break;
        case 251:
          keyA = 45;
          break;
        case 252:
          keyA = 48;
          break;
        case 253:
          keyA = 193;
          break;
        case 254:
          keyA = 39;
          break;
        default:
          keyA = 22;
          break;
      }

      // method XOR index supplies two key bytes. Each has keyA subtracted and wraps modulo 256.
      // For example, a low byte of 16 with keyA 57 gives -41, which becomes 215.
      int keyMix = method ^ index;
      int evenKey = (keyMix & 0xFF) - keyA;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((keyMix & 0xFFFF) >>> 8) - keyA;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys. After each char is decoded, its key is
      // rotated right by 3 within eight bits and mixed with the decoded char, so every later char
      // depends on all earlier ones in its half.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }

      // The string is interned before caching, so repeated calls return the same instance.
      decodedStrings[stringIndex] = new String(chars).intern();
    }

    return decodedStrings[stringIndex];
  }

//endregion

}
