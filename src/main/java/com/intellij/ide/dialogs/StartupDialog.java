/*
 * A startup dialog built on the platform's DialogWrapper: a center panel from the presenter, an OK
 * button, a hidden and disabled cancel button, and a south area with a help link and a gray
 * message label. Most field reads, writes and calls go through ReflectionHelper lookups keyed by a
 * numeric id and a long key, and those calls run through call(). Keys are derived per method by
 * XOR with constants, sometimes split into char, short and int parts and rebuilt by the callee.
 * Many branches depend on whether NotificationHelper.getPendingKey() returns null. UI strings come
 * from a table that the static initializer fills and decrypt() decodes lazily and caches.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.stats.EventRecorder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class StartupDialog extends DialogWrapper implements DialogContract {
  /**
   * Created from the presenter in the constructor; it is also registered with the dialog's
   * disposable, so it is disposed together with the dialog.
   */
  private final CenterPanel centerPanel;
  private final StartupPresenter presenter;
  /**
   * Gray label shown in the south area next to the help link; setMessage writes its text.
   */
  private final JLabel messageLabel;
  private boolean closing;
  private boolean cancelled;
  /**
   * Packed string table filled once by the static initializer; decrypt() reads it by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a slot stays null until decrypt() decodes it the first time,
   * then holds the interned result.
   */
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[8];
    int count = 0;
    // The count returned by the first segment is passed to the second, so the second segment's
    // chunks continue filling the table after the first segment's chunks.
    count = decodeSegment("", '\f', 105, strings, count);
    decodeSegment("", '\u0012', 90, strings, count);
    encodedStrings = strings;
    // Same size as the encoded table, so every slot decrypt() fills has a matching encoded entry.
    decodedStrings = new String[8];
  }

  StartupDialog(StartupPresenter presenter, long key) {
    // No parent component, modal, with IDE-wide modality.
    super(null, true, DialogWrapper.IdeModalityType.IDE);
    // Each derived key is the caller's key XOR a fixed constant, so one key passed in yields a
    // separate key for every downstream call.
    long centerPanelKey = key ^ 0x3cbcee8c9634L;
    long bundleKey = key ^ 0x666543a63993L;
    long presenterTextKey = key ^ 0x459f3bb93c65L;
    String pendingKey = NotificationHelper.getPendingKey();
    try {
      // The flag set to true here is read back at the OK-text branch below.
      ReflectionHelper.field(-1776972154753800045L, key).setBoolean(this, true);
      ReflectionHelper.field(-1777078664886460347L, key).setBoolean(this, false);
      messageLabel = new JLabel();
      ((JLabel) ReflectionHelper.field(-1776298426922198870L, key).get(this)).setForeground(JBColor.GRAY);
      this.presenter = presenter;
      // The dialog passes itself to the panel, so the panel is built before init() asks for the
      // center panel.
      this.centerPanel = new CenterPanel(centerPanelKey, presenter, this);
      ((CenterPanel) ReflectionHelper.field(-1776351728351657856L, key).get(this))
        .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));

      String okText;
      // The OK text comes from a bundle lookup with a decrypted key only when a pending key exists
      // and the flag set above is true; otherwise the presenter supplies it through a field value.
      if (pendingKey != null && ReflectionHelper.field(-1776972154753800045L, key).getBoolean(this)) {
        okText = (String) call(ReflectionHelper.method(-1898225898085493117L, key), null,
                               ReflectionHelper.args(bundleKey,
                                                     decrypt(-1683463080 + -(char) -19343, -1683463080 + -(char) -26562, (int) key),
                                                     new Object[0]));
      }
      else {
        okText = (String) call(ReflectionHelper.method(-1776200614787894037L, key), null,
                               ReflectionHelper.args(presenterTextKey,
                                                     ReflectionHelper.field(-1776135031658973727L, key).get(this)));
      }
      // The text is set before init() so the button is created with it.
      setOKButtonText(okText);
      getCancelAction().setEnabled(false);
      // init() builds the panels and buttons; getButton below only finds the cancel button after
      // this call.
      init();
      // The cancel action stays in place but is disabled and its button is hidden, so the user
      // sees only OK.
      getButton(getCancelAction()).setVisible(false);
      Disposer.register(getDisposable(), (CenterPanel) ReflectionHelper.field(-1776351728351657856L, key).get(this));
    }
    catch (Throwable t) {
      // rethrow passes any throwable, checked or not, to the caller unchanged; the same pattern
      // closes every method here.
      throw rethrow(t);
    }
  }

  /**
   * Builds the help link for the south panel; the link text is a bundle lookup on a decrypted key,
   * and clicking the link runs openProxySettings.
   */
  private JComponent createHelpLink(long key) {
    try {
      String text = (String) call(ReflectionHelper.method(-5275366846270634527L, key), null,
                                  ReflectionHelper.args(key ^ 0x6232b6a66af1L,
                                                        decrypt(1856475480 + 27436, 1856475480 + 1909, (int) key),
                                                        new Object[0]));
      return new ActionLink(text, this::openProxySettings);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  ActionHandle createHandle(long key, ComponentKey componentKey) {
    try {
      // Splitting example: for handleKey 0x0001000200000003 the arguments are char 1 (bits 48 to
      // 63), short 2 (bits 32 to 47) and int 3 (bits 0 to 31).
      long handleKey = key ^ 0x6c322a11b500L;
      // The method is invoked on the value of a field of this dialog, not on the dialog itself.
      Object target = ReflectionHelper.field(-3755624162003129288L, key).get(this);
      return (ActionHandle) call(ReflectionHelper.method(-3755017473039237629L, key), target,
                                 ReflectionHelper.args(componentKey, (char) (handleKey >>> 48), (short) (handleKey << 16 >>> 48),
                                                       (int) (handleKey << 32 >>> 32)));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    try {
      // The key is a fixed constant because the platform calls this override without one.
      long key = 49889364490482L;
      long focusKey = key ^ 0x26dc36fa8567L;
      String pendingKey = NotificationHelper.getPendingKey();
      Object target = ReflectionHelper.field(4276869093636447363L, key).get(this);
      // Asks the object held in a field of this dialog for the component to focus.
      JComponent component = (JComponent) call(ReflectionHelper.method(4276341032452802652L, key), target,
                                                ReflectionHelper.args(focusKey));
      // Without a pending key the result is returned even if it is null; with one, a null result
      // falls back to DialogWrapper's default choice.
      if (pendingKey == null) {
        return component;
      }
      return component != null ? component : super.getPreferredFocusedComponent();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      // Hands DialogWrapper the CenterPanel created in the constructor instead of building a new
      // one.
      return (CenterPanel) ReflectionHelper.field(-4890863752192287751L, 133919989809032L).get(this);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // Null removes DialogWrapper's default padding around the whole content pane, so the center
    // panel can reach the edges.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent component = super.createSouthPanel();
    // Padding is put back on the south panel alone, since the content pane no longer provides it.
    component.setBorder(createDefaultBorder());
    return component;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Turns off DialogWrapper's automatic size adjustment after the default actions exist.
    setAutoAdjustable(false);
  }

  @Override
  @NotNull
  protected ActionListener createCancelAction() {
    // Cancel events from this listener go to onCancel, which delegates through a reflective call
    // instead of DialogWrapper's default cancel handling.
    return this::onCancel;
  }

  @Override
  public void doCancelAction(AWTEvent event) {
    try {
      long key = 14481628808182L;
      String pendingKey = NotificationHelper.getPendingKey();
      // With no pending key every cancel request is ignored and the dialog stays open.
      if (pendingKey == null) {
        return;
      }
      // Closing the window through its title bar is routed to a separate no-argument method on
      // this dialog rather than to the normal cancel path.
      if (event instanceof WindowEvent && event.getID() == WindowEvent.WINDOW_CLOSING) {
        call(ReflectionHelper.method(4637866404010300954L, key), this, ReflectionHelper.noArgs());
        return;
      }
      // Any other event takes DialogWrapper's standard cancel handling.
      super.doCancelAction(event);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 126278271090060L;
      // The no-argument cancel delegates entirely to a reflective method on this dialog.
      call(ReflectionHelper.method(-4744686111624107936L, key), this, ReflectionHelper.noArgs());
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 104409777007189L;
      long validationKey = key ^ 0x43cfaa39ef9aL;
      long recorderKey = key ^ 0x2036736ffc53L;
      long reportKey = key ^ 0x31aa3ea99a80L;
      long fallbackReportKey = key ^ 0x46a551b9c857L;
      long presenterKey = key ^ 0x54fd9297c37dL;
      long recordKey = key ^ 0x2d677d61ed19L;
      long finishKey = key ^ 0x7297a64c710cL;
      String pendingKey = NotificationHelper.getPendingKey();

      // The OK action only goes on if this flag is true or, with a pending key, if the static
      // check on the content pane returns true; otherwise the dialog stays open.
      boolean closePressed = ReflectionHelper.field(7634378530447369783L, key).getBoolean(this);
      if (pendingKey != null && !closePressed) {
        closePressed = (Boolean) call(ReflectionHelper.method(7637111556671093293L, key), null,
                                      ReflectionHelper.args(getContentPane(), validationKey));
      }
      if (!closePressed) {
        return;
      }

      try {
        // The recorder is obtained from the split recorderKey and receives its record call only
        // after reporting and the presenter step succeed.
        EventRecorder recorder = (EventRecorder) call(ReflectionHelper.method(7772343479641904089L, key), null,
                                                      ReflectionHelper.args((char) (recorderKey >>> 48),
                                                                            (short) (recorderKey << 16 >>> 48),
                                                                            (int) (recorderKey << 32 >>> 32)));
        // Both report calls take the presenter field value and a static field value; the first,
        // used with a pending key and the flag set, also takes the split reportKey and a null
        // argument.
        if (pendingKey != null && ReflectionHelper.field(7634378530447369783L, key).getBoolean(this)) {
          call(ReflectionHelper.method(7501447619392248022L, key), null,
               ReflectionHelper.args(ReflectionHelper.field(7637482056244165445L, key).get(this), (char) (reportKey >>> 48),
                                     ReflectionHelper.field(7772258635402468547L, key).get(null), null,
                                     (short) (reportKey << 16 >>> 48), (int) (reportKey << 32 >>> 32)));
        }
        else {
          call(ReflectionHelper.method(7501349658265400916L, key), null,
               ReflectionHelper.args(ReflectionHelper.field(7637482056244165445L, key).get(this),
                                     ReflectionHelper.field(7772258635402468547L, key).get(null), fallbackReportKey));
        }
        call(ReflectionHelper.method(7637006801505050056L, key), null,
             ReflectionHelper.args(ReflectionHelper.field(7637482056244165445L, key).get(this), presenterKey));
        call(ReflectionHelper.method(7749180708492564001L, key), recorder, ReflectionHelper.args(recordKey));
        // DialogWrapper's OK handling closes the dialog with the OK exit code; it is reached only
        // if every preceding call returned normally.
        super.doOKAction();
      }
      finally {
        // This runs whether the body finished or threw, so the presenter is notified even when
        // reporting or recording fails.
        StartupPresenter currentPresenter = (StartupPresenter) ReflectionHelper.field(7637482056244165445L, key).get(this);
        boolean flag = ReflectionHelper.field(7634378530447369783L, key).getBoolean(this);
        if (pendingKey != null) {
          // With a pending key the presenter receives the inverse of the flag; without one it
          // receives the flag unchanged.
          flag = !flag;
        }
        call(ReflectionHelper.method(7552332689817021544L, key), currentPresenter, ReflectionHelper.args(finishKey, flag));
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void showDialog(long key) {
    try {
      long showKey = key ^ 0x5c1c1ad08a45L;
      // The splash screen is hidden before the dialog appears so it cannot cover the modal window.
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      call(ReflectionHelper.method(-5496755263124526265L, key), null,
           ReflectionHelper.args(showKey, ReflectionHelper.field(-5497233651842309875L, key).get(this)));
      // show() on a modal dialog blocks until it is closed, so code after showDialog sees the
      // final state.
      show();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void setCancellable(long key, boolean cancellable) {
    try {
      long okTextKey = key ^ 0x776e331a622cL;
      String pendingKey = NotificationHelper.getPendingKey();
      // The cancellable value is stored first, so it is kept even when the method returns early
      // for a missing pending key.
      ReflectionHelper.field(358516394725165884L, key).setBoolean(this, cancellable);
      if (pendingKey == null) {
        return;
      }
      if (!cancellable) {
        // Making the dialog non-cancellable also sets a second flag; making it cancellable leaves
        // that flag as it was.
        ReflectionHelper.field(358552533424702442L, key).setBoolean(this, true);
      }
      // The OK text is refreshed after the flags change, with the derived key passed as char,
      // short and int parts.
      call(ReflectionHelper.method(357921963857972411L, key), this,
           ReflectionHelper.args((char) (okTextKey >>> 48), (short) (okTextKey << 16 >>> 48), (int) (okTextKey << 32 >>> 32)));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Picks the OK button text from the flags setCancellable writes and applies it.
   */
  private void updateOkText(char keyHigh, short keyMiddle, int keyLow) {
    try {
      // reassembles the 64-bit key from its three parts
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long bundleKey = key ^ 0x48f4f520b810L;
      long presenterTextKey = key ^ 0x6b0e8d3fbde6L;
      String pendingKey = NotificationHelper.getPendingKey();

      String okText;
      if (pendingKey != null && ReflectionHelper.field(7410043908675414288L, key).getBoolean(this)) {
        Object result;
        if (keyLow < 0) {
          result = this;
        }
        else if (ReflectionHelper.field(7410007772236014022L, key).getBoolean(this)) {
          result = call(ReflectionHelper.method(7217874973684946688L, key), null,
                        ReflectionHelper.args(bundleKey,
                                              decrypt(757191390 - (char) -23432, 757191390 - (char) -21814, (int) key),
                                              new Object[0]));
        }
        else {
          result = call(ReflectionHelper.method(7217874973684946688L, key), null,
                        ReflectionHelper.args(bundleKey,
                                              decrypt(757191390 - (char) -23433, -757191390 - -28400, (int) key),
                                              new Object[0]));
        }
        okText = (String) result;
      }
      else {
        // Without a pending key or with the first flag false, the presenter supplies the text, as
        // in the constructor.
        okText = (String) call(ReflectionHelper.method(7411381694025577832L, key), null,
                               ReflectionHelper.args(presenterTextKey, ReflectionHelper.field(7411456077408007266L, key).get(this)));
      }
      setOKButtonText(okText);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void setMessage(@Nullable String message, char keyHigh, short keyMiddle, int keyLow) {
    try {
      // Rebuilds the key from its three parts the same way updateOkText does.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      String pendingKey = NotificationHelper.getPendingKey();

      JLabel label = (JLabel) ReflectionHelper.field(-6565400104869111024L, key).get(this);
      String text = message;
      if (pendingKey != null) {
        // With a pending key a null message shows as empty text; without one null goes to the
        // label unchanged.
        text = text == null ? "" : message;
      }
      label.setText(text);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public JButton getOkButton() {
    // Returns the button DialogWrapper created for the OK action.
    return getButton(getOKAction());
  }

  @NotNull
  protected JPanel createSouthAdditionalPanel() {
    try {
      long key = 74172731726533L;
      long linkKey = key ^ 0x3639c1f42d56L;
      String pendingKey = NotificationHelper.getPendingKey();

      JPanel panel = new JPanel(new FlowLayout());
      // The first component is built by a reflective call on this dialog with the derived link
      // key.
      panel.add((JComponent) call(ReflectionHelper.method(-7390576405782009736L, key), this, ReflectionHelper.args(linkKey)));
      if (pendingKey == null) {
        // Without a pending key the panel ends after the first component and a static method is
        // called with 20; with one, a 20-pixel gap and the message label follow.
        call(ReflectionHelper.method(-7391360263571158441L, key), null, ReflectionHelper.args(20));
        return panel;
      }
      panel.add(Box.createHorizontalStrut(20));
      panel.add((JLabel) ReflectionHelper.field(-7391141927132600674L, key).get(this));
      return panel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void onCancel(ActionEvent event) {
    try {
      long key = 11913910946278L;
      // Delegates the cancel listener's event to a reflective no-argument method on this dialog.
      call(ReflectionHelper.method(742255089241676810L, key), this, ReflectionHelper.noArgs());
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void openProxySettings(ActionEvent event) {
    try {
      long key = 137853707000636L;
      long targetKey = key ^ 0x3a329f80d3aL;
      long actionKey = key ^ 0x2cbe1e452e96L;
      // The object for the second call comes from a static method given the split targetKey, and a
      // static field value is passed along.
      Object target = call(ReflectionHelper.method(-7298704822692814160L, key), null,
                           ReflectionHelper.args((char) (targetKey >>> 48), (short) (targetKey << 16 >>> 48),
                                                 (int) (targetKey << 32 >>> 32)));
      call(ReflectionHelper.method(-7378215986523702100L, key), target,
           ReflectionHelper.args(actionKey, ReflectionHelper.field(-7298716953421042262L, key).get(null)));
      // Opens the platform's proxy settings editor, using the dialog's content panel as the parent
      // component.
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Always ends by throwing IllegalStateException; it never returns normally.
   */
  private static void reportNull(int index) {
    long key = 140523008958960L;
    String pendingKey = NotificationHelper.getPendingKey();
    // The format and both parameters are decrypted table entries fetched with the fixed key.
    String format = decrypt(268955640 + 31466, -268955640 - 28439, (int) key);
    Object[] params = new Object[2];
    params[0] = decrypt(268955640 + 31467, 268955640 + 17772, (int) key);
    // Without a pending key the second parameter stays null, and String.format prints it as the
    // text null.
    if (pendingKey != null) {
      // An index of 1 selects one decrypted parameter and any other index selects another.
      if (index == 1) {
        params[1] = decrypt(268955640 + 31465, 268955640 + 16560, (int) key);
      }
      else {
        params[1] = decrypt(268955640 + 31464, 268955640 + 21744, (int) key);
      }
    }
    throw new IllegalStateException(String.format(format, params));
  }

  // Invokes a reflectively resolved method and rethrows whatever the target itself threw.
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Static targets are invoked with a null target, as several callers do.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets each caller's catch and rethrow pass on the target's own exception instead
      // of the reflection wrapper.
      throw e.getTargetException();
    }
  }

  // Splits the packed data into length-prefixed chunks and decodes each chunk into the table.
  private static int decodeSegment(String data, int firstLength, int key, String[] out, int count) {
    int length = data.length();
    int chunkLength = firstLength;
    int index = -1;
    while (true) {
      index++;
      // Trace with firstLength 12: index rises from -1 to 0, the chunk is characters 0 to 11, and
      // index becomes 12.
      out[count++] = decodeChunk(data.substring(index, index + chunkLength), key);
      index += chunkLength;
      if (index >= length) {
        return count;
      }
      // The character after each chunk gives the length of the next one, so the loop then reads
      // from one position further on.
      chunkLength = data.charAt(index);
    }
  }

  private static String decodeChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int position = 0;
    do {
      int mask;
      // The mask repeats every seven characters, so positions 0 and 7 use the same mask.
      switch (position % 7) {
        case 0: mask = 22; break;
        case 1: mask = 124; break;
        case 2: mask = 1; break;
        case 3: mask = 127; break;
        case 4: mask = 103; break;
        case 5: mask = 92; break;
        default: mask = 68; break;
      }
      // Each character is XORed with the segment key and the position's mask together.
      chars[position] = (char) (chars[position] ^ (key ^ mask));
      position++;
    }
    while (position < chars.length);
    // Interning makes equal decoded strings share a single instance.
    return new String(chars).intern();
  }

  // Lazily decodes a table string; the first character selects the offset for the rolling keys.
  private static String decrypt(int id, int seed, int key) {
    // The id is combined with the low 32 bits of the caller's key, and the result is kept to 16
    // bits to pick the slot.
    int slot = (id ^ key ^ 0x4b16) & 0xffff;
    // Each slot is decoded at most once; later calls return the cached string.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // Only the low byte of the first encoded character selects the offset, so every value from 0
      // to 255 has a table entry.
      switch (chars[0] & 0xff) {
        case 0: offset = 165; break;
        case 1: offset = 1; break;
        case 2: offset = 85; break;
        case 3: offset = 130; break;
        case 4: offset = 164; break;
        case 5: offset = 197; break;
        case 6: offset = 87; break;
        case 7: offset = 144; break;
        case 8: offset = 20; break;
        case 9: offset = 199; break;
        case 10: offset = 188; break;
        case 11: offset = 220; break;
        case 12: offset = 61; break;
        case 13: offset = 79; break;
        case 14: offset = 248; break;
        case 15: offset = 145; break;
        case 16: offset = 201; break;
        case 17: offset = 10; break;
        case 18: offset = 110; break;
        case 19: offset = 142; break;
        case 20: offset = 184; break;
        case 21: offset = 205; break;
        case 22: offset = 241; break;
        case 23: offset = 70; break;
        case 24: offset = 11; break;
        case 25: offset = 39; break;
        case 26: offset = 34; break;
        case 27: offset = 250; break;
        case 28: offset = 103; break;
        case 29: offset = 207; break;
        case 30: offset = 14; break;
        case 31: offset = 91; break;
        case 32: offset = 146; break;
        case 33: offset = 131; break;
        case 34: offset = 223; break;
        case 35: offset = 191; break;
        case 36: offset = 251; break;
        case 37: offset = 185; break;
        case 38: offset = 72; break;
        case 39: offset = 101; break;
        case 40: offset = 152; break;
        case 41: offset = 84; break;
        case 42: offset = 232; break;
        case 43: offset = 109; break;
        case 44: offset = 196; break;
        case 45: offset = 136; break;
        case 46: offset = 29; break;
        case 47: offset = 243; break;
        case 48: offset = 139; break;
        case 49: offset = 17; break;
        case 50: offset = 99; break;
        case 51: offset = 116; break;
        case 52: offset = 115; break;
        case 53: offset = 106; break;
        case 54: offset = 234; break;
        case 55: offset = 227; break;
        case 56: offset = 240; break;
        case 57: offset = 127; break;
        case 58: offset = 245; break;
        case 59: offset = 177; break;
        case 60: offset = 137; break;
        case 61: offset = 174; break;
        case 62: offset = 54; break;
        case 63: offset = 238; break;
        case 64: offset = 40; break;
        case 65: offset = 183; break;
        case 66: offset = 25; break;
        case 67: offset = 65; break;
        case 68: offset = 228; break;
        case 69: offset = 186; break;
        case 70: offset = 114; break;
        case 71: offset = 237; break;
        case 72: offset = 120; break;
        case 73: offset = 95; break;
        case 74: offset = 5; break;
        case 75: offset = 214; break;
        case 76: offset = 26; break;
        case 77: offset = 83; break;
        case 78: offset = 81; break;
        case 79: offset = 175; break;
        case 80: offset = 133; break;
        case 81: offset = 111; break;
        case 82: offset = 192; break;
        case 83: offset = 57; break;
        case 84: offset = 124; break;
        case 85: offset = 215; break;
        case 86: offset = 107; break;
        case 87: offset = 150; break;
        case 88: offset = 190; break;
        case 89: offset = 210; break;
        case 90: offset = 38; break;
        case 91: offset = 41; break;
        case 92: offset = 140; break;
        case 93: offset = 78; break;
        case 94: offset = 44; break;
        case 95: offset = 28; break;
        case 96: offset = 154; break;
        case 97: offset = 37; break;
        case 98: offset = 233; break;
        case 99: offset = 0; break;
        case 100: offset = 195; break;
        case 101: offset = 89; break;
        case 102: offset = 206; break;
        case 103: offset = 158; break;
        case 104: offset = 187; break;
        case 105: offset = 16; break;
        case 106: offset = 105; break;
        case 107: offset = 27; break;
        case 108: offset = 211; break;
        case 109: offset = 117; break;
        case 110: offset = 119; break;
        case 111: offset = 204; break;
        case 112: offset = 104; break;
        case 113: offset = 23; break;
        case 114: offset = 247; break;
        case 115: offset = 254; break;
        case 116: offset = 123; break;
        case 117: offset = 182; break;
        case 118: offset = 180; break;
        case 119: offset = 163; break;
        case 120: offset = 113; break;
        case 121: offset = 90; break;
        case 122: offset = 168; break;
        case 123: offset = 126; break;
        case 124: offset = 30; break;
        case 125: offset = 108; break;
        case 126: offset = 2; break;
        case 127: offset = 208; break;
        case 128: offset = 94; break;
        case 129: offset = 171; break;
        case 130: offset = 74; break;
        case 131: offset = 50; break;
        case 132: offset = 143; break;
        case 133: offset = 244; break;
        case 134: offset = 218; break;
        case 135: offset = 36; break;
        case 136: offset = 66; break;
        case 137: offset = 46; break;
        case 138: offset = 55; break;
        case 139: offset = 59; break;
        case 140: offset = 135; break;
        case 141: offset = 18; break;
        case 142: offset = 56; break;
        case 143: offset = 155; break;
        case 144: offset = 216; break;
        case 145: offset = 102; break;
        case 146: offset = 231; break;
        case 147: offset = 203; break;
        case 148: offset = 169; break;
        case 149: offset = 43; break;
        case 150: offset = 75; break;
        case 151: offset = 162; break;
        case 152: offset = 62; break;
        case 153: offset = 86; break;
        case 154: offset = 15; break;
        case 155: offset = 212; break;
        case 156: offset = 173; break;
        case 157: offset = 149; break;
        case 158: offset = 217; break;
        case 159: offset = 118; break;
        case 160: offset = 153; break;
        case 161: offset = 12; break;
        case 162: offset = 178; break;
        case 163: offset = 252; break;
        case 164: offset = 148; break;
        case 165: offset = 71; break;
        case 166: offset = 219; break;
        case 167: offset = 132; break;
        case 168: offset = 193; break;
        case 169: offset = 189; break;
        case 170: offset = 96; break;
        case 171: offset = 249; break;
        case 172: offset = 141; break;
        case 173: offset = 7; break;
        case 174: offset = 6; break;
        case 175: offset = 239; break;
        case 176: offset = 209; break;
        case 177: offset = 194; break;
        case 178: offset = 19; break;
        case 179: offset = 170; break;
        case 180: offset = 198; break;
        case 181: offset = 60; break;
        case 182: offset = 129; break;
        case 183: offset = 246; break;
        case 184: offset = 33; break;
        case 185: offset = 53; break;
        case 186: offset = 63; break;
        case 187: offset = 159; break;
        case 188: offset = 128; break;
        case 189: offset = 73; break;
        case 190: offset = 47; break;
        case 191: offset = 213; break;
        case 192: offset = 235; break;
        case 193: offset = 112; break;
        case 194: offset = 242; break;
        case 195: offset = 138; break;
        case 196: offset = 222; break;
        case 197: offset = 125; break;
        case 198: offset = 179; break;
        case 199: offset = 236; break;
        case 200: offset = 92; break;
        case 201: offset = 31; break;
        case 202: offset = 13; break;
        case 203: offset = 226; break;
        case 204: offset = 32; break;
        case 205: offset = 134; break;
        case 206: offset = 161; break;
        case 207: offset = 68; break;
        case 208: offset = 229; break;
        case 209: offset = 224; break;
        case 210: offset = 3; break;
        case 211: offset = 160; break;
        case 212: offset = 100; break;
        case 213: offset = 157; break;
        case 214: offset = 202; break;
        case 215: offset = 48; break;
        case 216: offset = 121; break;
        case 217: offset = 69; break;
        case 218: offset = 21; break;
        case 219: offset = 166; break;
        case 220: offset = 51; break;
        case 221: offset = 156; break;
        case 222: offset = 147; break;
        case 223: offset = 122; break;
        case 224: offset = 67; break;
        case 225: offset = 176; break;
        case 226: offset = 230; break;
        case 227: offset = 80; break;
        case 228: offset = 52; break;
        case 229: offset = 49; break;
        case 230: offset = 172; break;
        case 231: offset = 151; break;
        case 232: offset = 24; break;
        case 233: offset = 22; break;
        case 234: offset = 42; break;
        case 235: offset = 8; break;
        case 236: offset = 9; break;
        case 237: offset = 181; break;
        case 238: offset = 88; break;
        case 239: offset = 253; break;
        case 240: offset = 97; break;
        case 241: offset = 58; break;
        case 242: offset = 93; break;
        case 243: offset = 4; break;
        case 244: offset = 221; break;
        case 245: offset = 45; break;
        case 246: offset = 255; break;
        case 247: offset = 167; break;
        case 248: offset = 76; break;
        case 249: offset = 98; break;
        case 250: offset = 64; break;
        case 251: offset = 82; break;
        case 252: offset = 77; break;
        case 253: offset = 200; break;
        case 254: offset = 35; break;
        default: offset = 225; break;
      }
      // The seed is mixed with the key; its low byte starts the even-position key and its second
      // byte starts the odd-position key.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      // Wraps the difference back into 0 to 255; for example a low byte of 10 with offset 20 gives
      // -10, which becomes 246.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          // Even and odd positions use separate keys that evolve independently.
          chars[position] = (char) (chars[position] ^ evenKey);
          // Each key rotates right by 3 bits within a byte and is mixed with the character just
          // decoded, so every character depends on the ones before it at the same parity; for a
          // key of 1 the rotation gives 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded string is cached in the slot so the next call for the same id and key skips
      // decoding.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the throwable passes through unchanged while the
    // compiler treats T as unchecked; the declared return type only lets callers write throw
    // rethrow(t).
    throw (T) thrown;
  }
}
