/*
 * Builds a dialog panel with a header row that may hold a back button and a content area that
 * holds one title component, both filled by callbacks passed to the DialogBuilder2 model. The
 * constructor creates both components and lays them out with GroupLayout, then hands
 * rebuildButtons and rebuildItems to the model. Each callback clears its component, installs a
 * fresh GroupLayout and refills it from the value the model supplies, hiding or emptying it on
 * null. A per-panel Disposable is passed to every title component and released in removeNotify.
 * The back button's text comes from a lazily filled string table built in the static initializer
 * and read through decode.
 */
package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.license.ui.PanelKind;
import com.intellij.ide.dialogs.Presenter;
import com.intellij.ide.codewithme.links.DialogBuilder2;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

class ActionButtonsPanel extends BasePanel<DialogBuilder2> implements Configurable2 {

  /**
   * Used only when rebuildItems builds a title component.
   */
  @NotNull
  private final Presenter presenter;
  /**
   * Header row. Its children and layout are replaced each time the back-button callback runs, and
   * that callback also sets its visibility.
   */
  @NotNull
  private final JComponent titleComponent;
  /**
   * Content area. createPanel creates it hidden, and the title callback refills it.
   */
  @NotNull
  private final JComponent contentComponent;
  /**
   * Parent for the disposables of title components built in rebuildItems. It is released when the
   * panel leaves the component hierarchy.
   */
  @NotNull
  private final Disposable disposable;

  ActionButtonsPanel(@NotNull DialogBuilder2 model, @NotNull Presenter presenter) {
    super(PanelKind.ACTION_BUTTONS, model);

    this.presenter = presenter;

    // Both components must exist before rebuildButtons and rebuildItems run, because the callbacks
    // write straight into these fields.
    this.titleComponent = createHeader();
    this.contentComponent = createPanel();

    // Created before rebuildItems, whose callback passes it to createTitle.
    this.disposable = Disposer.newDisposable();

    // Content gets 8 px of top padding and 40 px on each side. The header gets 4 px on the left
    // and right only.
    this.contentComponent.setBorder(JBUI.Borders.empty(8, 40, 0, 40));
    this.titleComponent.setBorder(JBUI.Borders.empty(0, 4));

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);

    // The groups are attached to the layout while still empty and filled further down. GroupLayout
    // reads them at layout time, so adding components after setHorizontalGroup still takes effect.
    GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);

    rebuildButtons();
    rebuildItems();

    // Both components share one leading-aligned parallel group, so they span the same column, with
    // a scaled 4 px gap on either side.
    horizontal.addGap(JBUI.scale(4))
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.contentComponent)
                        .addComponent(this.titleComponent))
              .addGap(JBUI.scale(4));

    // Content is stacked above the header row. A maximum of PREFERRED_SIZE stops content from
    // growing taller than its preferred height.
    vertical.addComponent(this.contentComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addComponent(this.titleComponent);
  }

  /**
   * Disposes the shared parent before the Swing teardown, so title components built with it are
   * released when the panel is removed.
   */
  @Override
  public void removeNotify() {
    Disposer.dispose(this.disposable);
    super.removeNotify();
  }

  /**
   * Intentionally empty. This panel changes only through the model callbacks installed in the
   * constructor.
   */
  @Override
  void onUpdate() {

  }

  /**
   * Commits the dialog state by delegating to the model.
   */
  @Override
  public void applyState() {
    this.model.apply();
  }

  /**
   * Plain panel, created invisible.
   */
  @NotNull
  private static JComponent createPanel() {
    JBPanel panel = new JBPanel();
    panel.setVisible(false);
    return panel;
  }

  /**
   * The callback receives a Runnable for the back action, or null when no back button should be
   * shown. It can run more than once, and each run rebuilds the header from scratch.
   */
  private void rebuildButtons() {
    this.model.rebuildButtons(DialogBuilder2.BACK_ACTION, (buttons) -> {
      long stringKey = 103153961707226L;
      // Old children are removed and a new GroupLayout is installed because the previous groups
      // still refer to those removed components.
      this.titleComponent.removeAll();

      GroupLayout layout = new GroupLayout(this.titleComponent);
      this.titleComponent.setLayout(layout);

      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      // A null action hides the whole header row instead of leaving an empty strip.
      if (buttons != null) {
        this.titleComponent.setVisible(true);
        // The label is a message looked up by a key taken from the string table through decode.
        JButton back = createHeaderButton(message(decode(1732221120 - (char) -22333, -1732090050 + -(char) -2794, (int) stringKey)));
        // Sets a client property, whose key also comes from the string table, to a JBColor. The
        // first int is used in light themes and the second in dark themes.
        back.putClientProperty(decode(1732221120 - (char) -22332, 1732221120 - (char) -20789, (int) stringKey), new JBColor(671088640, 872415231));
        back.setIcon(AllIcons.Actions.Back);
        // Clicking runs the action the model supplied in this callback run.
        back.addActionListener((__) -> buttons.run());
        horizontal.addComponent(back);

        vertical.addComponent(back);
      }else{
        this.titleComponent.setVisible(false);
      }
      // The children changed after layout, so revalidate and repaint are needed for Swing to pick
      // up the new button or the hidden row.
      this.titleComponent.revalidate();
      this.titleComponent.repaint();
    });
  }

  /**
   * Plain panel, visible by default; rebuildButtons decides its visibility and contents.
   */
  @NotNull
  private static JComponent createHeader() {
    JBPanel panel = new JBPanel();
    return panel;
  }

  /**
   * The callback receives the item to show as the title, or null, in which case the content area
   * stays empty.
   */
  private void rebuildItems() {
    this.model.rebuildTitle(DialogBuilder2.TITLE, (item) -> {
      // Cleared and given a fresh layout on every run, for the same reason as the header.
      this.contentComponent.removeAll();

      GroupLayout layout = new GroupLayout(this.contentComponent);
      this.contentComponent.setLayout(layout);

      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      if (item != null) {
        // Built with the shared presenter and the panel's disposable, so its resources are
        // released in removeNotify.
        Flags newTitle = createTitle(item, this.presenter, this.disposable);
        // Only title components that are BaseSharingPanel instances are switched to draw on the
        // right.
        if (newTitle instanceof BaseSharingPanel) {
          BaseSharingPanel baseNode = (BaseSharingPanel)newTitle;
          baseNode.setDrawRight(true);
        }
        // Short.MAX_VALUE as maximum in both directions lets the title stretch to fill the content
        // area.
        horizontal.addComponent(newTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        vertical.addComponent(newTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
      }

      // Forces Swing to re-lay out and redraw after the child was replaced.
      this.contentComponent.revalidate();
      this.contentComponent.repaint();
    });
  }

  /**
   * Masked strings filled once by the static initializer and indexed by decode.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache of decode results, using the same 11 slots as encodedStrings and starting all
   * null.
   */
  private static final String[] decodedStrings;

  // Splits the two length-prefixed blobs into chunks and unmasks each chunk into the string table.
  static {
    // Two blobs are read in turn into one table through a shared counter. The first chunk length
    // of each blob is set directly, and every later length is the char stored right after the
    // previous chunk.
    String[] strings = new String[11];
    int counter = 0;
    String blob = "";
    int end = "".length();
    int chunk = 11;
    // pos starts at -1 and is incremented at the loop's top, so the first substring begins at 0.
    // Later passes step over the length char.
    int pos = -1;
    int start = 49;
    boolean secondBlob = false;
    while (true) {
      pos++;
      String input = blob.substring(pos, pos + chunk);
      char[] chars = input.toCharArray();
      int len = 0;
      do {
        int mask;
        // The mask cycles every seven chars. For example, the char at index 8 uses 8 % 7 = 1, so
        // it is XORed with start ^ 39.
        switch (len % 7) {
          case 0: mask = 23; break;
          case 1: mask = 39; break;
          case 2: mask = 105; break;
          case 3: mask = 11; break;
          case 4: mask = 32; break;
          case 5: mask = 7; break;
          default: mask = 107; break;
        }
        chars[len] = (char)(chars[len] ^ (start ^ mask));
        len++;
      } while (len < chars.length);
      strings[counter++] = new String(chars).intern();
      // pos now points at the length char of the next chunk. While it is before the end, the loop
      // reads that length and continues in the same blob.
      if ((pos += chunk) < end) {
        chunk = blob.charAt(pos);
        continue;
      }
      // After the second blob is used up, the table is complete.
      if (secondBlob) {
        break;
      }
      // Switches to the second blob, with its own first chunk length and start value. pos is reset
      // to -1 for the same reason as before.
      blob = "";
      end = "".length();
      chunk = 18;
      pos = -1;
      start = 9;
      secondBlob = true;
    }
    encodedStrings = strings;
    // Empty cache, filled slot by slot as decode is called.
    decodedStrings = new String[11];
  }

  // Decrypts an entry of the string table on first use and caches it.
  private static String decode(int seed, int encoded, int key) {
    // seed ^ key ^ 18727 picks the table slot. The callers' arguments must combine to an index
    // below 11, or the array access throws.
    final int hash = (seed ^ key ^ 18727) & 65535;
    // Only the first request for a slot runs the loop below. Later calls return the cached
    // interned string.
    if (decodedStrings[hash] == null) {
      int keyLow;
      final char[] chars = encodedStrings[hash].toCharArray();
      // The low byte of the stored string's first char selects keyLow from a fixed 256-entry
      // table.
      switch (chars[0] & 0xff) {
        case 0: keyLow = 252; break;
        case 1: keyLow = 29; break;
        case 2: keyLow = 68; break;
        case 3: keyLow = 203; break;
        case 4: keyLow = 179; break;
        case 5: keyLow = 123; break;
        case 6: keyLow = 161; break;
        case 7: keyLow = 124; break;
        case 8: keyLow = 15; break;
        case 9: keyLow = 207; break;
        case 10: keyLow = 242; break;
        case 11: keyLow = 218; break;
        case 12: keyLow = 158; break;
        case 13: keyLow = 53; break;
        case 14: keyLow = 99; break;
        case 15: keyLow = 27; break;
        case 16: keyLow = 69; break;
        case 17: keyLow = 125; break;
        case 18: keyLow = 235; break;
        case 19: keyLow = 110; break;
        case 20: keyLow = 93; break;
        case 21: keyLow = 109; break;
        case 22: keyLow = 199; break;
        case 23: keyLow = 159; break;
        case 24: keyLow = 177; break;
        case 25: keyLow = 72; break;
        case 26: keyLow = 141; break;
        case 27: keyLow = 133; break;
        case 28: keyLow = 144; break;
        case 29: keyLow = 65; break;
        case 30: keyLow = 131; break;
        case 31: keyLow = 115; break;
        case 32: keyLow = 251; break;
        case 33: keyLow = 255; break;
        case 34: keyLow = 221; break;
        case 35: keyLow = 126; break;
        case 36: keyLow = 48; break;
        case 37: keyLow = 223; break;
        case 38: keyLow = 56; break;
        case 39: keyLow = 42; break;
        case 40: keyLow = 66; break;
        case 41: keyLow = 198; break;
        case 42: keyLow = 44; break;
        case 43: keyLow = 37; break;
        case 44: keyLow = 46; break;
        case 45: keyLow = 89; break;
        case 46: keyLow = 102; break;
        case 47: keyLow = 186; break;
        case 48: keyLow = 113; break;
        case 49: keyLow = 7; break;
        case 50: keyLow = 111; break;
        case 51: keyLow = 254; break;
        case 52: keyLow = 173; break;
        case 53: keyLow = 244; break;
        case 54: keyLow = 8; break;
        case 55: keyLow = 143; break;
        case 56: keyLow = 162; break;
        case 57: keyLow = 170; break;
        case 58: keyLow = 75; break;
        case 59: keyLow = 204; break;
        case 60: keyLow = 16; break;
        case 61: keyLow = 41; break;
        case 62: keyLow = 250; break;
        case 63: keyLow = 17; break;
        case 64: keyLow = 231; break;
        case 65: keyLow = 234; break;
        case 66: keyLow = 229; break;
        case 67: keyLow = 193; break;
        case 68: keyLow = 9; break;
        case 69: keyLow = 87; break;
        case 70: keyLow = 95; break;
        case 71: keyLow = 84; break;
        case 72: keyLow = 31; break;
        case 73: keyLow = 189; break;
        case 74: keyLow = 200; break;
        case 75: keyLow = 74; break;
        case 76: keyLow = 167; break;
        case 77: keyLow = 91; break;
        case 78: keyLow = 190; break;
        case 79: keyLow = 233; break;
        case 80: keyLow = 217; break;
        case 81: keyLow = 60; break;
        case 82: keyLow = 11; break;
        case 83: keyLow = 238; break;
        case 84: keyLow = 105; break;
        case 85: keyLow = 246; break;
        case 86: keyLow = 150; break;
        case 87: keyLow = 112; break;
        case 88: keyLow = 197; break;
        case 89: keyLow = 174; break;
        case 90: keyLow = 216; break;
        case 91: keyLow = 156; break;
        case 92: keyLow = 77; break;
        case 93: keyLow = 103; break;
        case 94: keyLow = 241; break;
        case 95: keyLow = 160; break;
        case 96: keyLow = 175; break;
        case 97: keyLow = 79; break;
        case 98: keyLow = 139; break;
        case 99: keyLow = 180; break;
        case 100: keyLow = 239; break;
        case 101: keyLow = 129; break;
        case 102: keyLow = 136; break;
        case 103: keyLow = 205; break;
        case 104: keyLow = 49; break;
        case 105: keyLow = 21; break;
        case 106: keyLow = 227; break;
        case 107: keyLow = 36; break;
        case 108: keyLow = 55; break;
        case 109: keyLow = 106; break;
        case 110: keyLow = 13; break;
        case 111: keyLow = 52; break;
        case 112: keyLow = 98; break;
        case 113: keyLow = 107; break;
        case 114: keyLow = 202; break;
        case 115: keyLow = 23; break;
        case 116: keyLow = 128; break;
        case 117: keyLow = 130; break;
        case 118: keyLow = 70; break;
        case 119: keyLow = 104; break;
        case 120: keyLow = 164; break;
        case 121: keyLow = 114; break;
        case 122: keyLow = 40; break;
        case 123: keyLow = 132; break;
        case 124: keyLow = 82; break;
        case 125: keyLow = 149; break;
        case 126: keyLow = 148; break;
        case 127: keyLow = 5; break;
        case 128: keyLow = 137; break;
        case 129: keyLow = 117; break;
        case 130: keyLow = 152; break;
        case 131: keyLow = 38; break;
        case 132: keyLow = 215; break;
        case 133: keyLow = 248; break;
        case 134: keyLow = 116; break;
        case 135: keyLow = 192; break;
        case 136: keyLow = 184; break;
        case 137: keyLow = 108; break;
        case 138: keyLow = 201; break;
        case 139: keyLow = 240; break;
        case 140: keyLow = 172; break;
        case 141: keyLow = 45; break;
        case 142: keyLow = 43; break;
        case 143: keyLow = 76; break;
        case 144: keyLow = 50; break;
        case 145: keyLow = 4; break;
        case 146: keyLow = 92; break;
        case 147: keyLow = 191; break;
        case 148: keyLow = 165; break;
        case 149: keyLow = 210; break;
        case 150: keyLow = 94; break;
        case 151: keyLow = 253; break;
        case 152: keyLow = 147; break;
        case 153: keyLow = 228; break;
        case 154: keyLow = 135; break;
        case 155: keyLow = 169; break;
        case 156: keyLow = 163; break;
        case 157: keyLow = 100; break;
        case 158: keyLow = 153; break;
        case 159: keyLow = 195; break;
        case 160: keyLow = 61; break;
        case 161: keyLow = 90; break;
        case 162: keyLow = 0; break;
        case 163: keyLow = 237; break;
        case 164: keyLow = 12; break;
        case 165: keyLow = 220; break;
        case 166: keyLow = 57; break;
        case 167: keyLow = 120; break;
        case 168: keyLow = 64; break;
        case 169: keyLow = 134; break;
        case 170: keyLow = 166; break;
        case 171: keyLow = 225; break;
        case 172: keyLow = 33; break;
        case 173: keyLow = 63; break;
        case 174: keyLow = 3; break;
        case 175: keyLow = 194; break;
        case 176: keyLow = 226; break;
        case 177: keyLow = 182; break;
        case 178: keyLow = 14; break;
        case 179: keyLow = 20; break;
        case 180: keyLow = 196; break;
        case 181: keyLow = 142; break;
        case 182: keyLow = 30; break;
        case 183: keyLow = 222; break;
        case 184: keyLow = 206; break;
        case 185: keyLow = 39; break;
        case 186: keyLow = 121; break;
        case 187: keyLow = 47; break;
        case 188: keyLow = 78; break;
        case 189: keyLow = 26; break;
        case 190: keyLow = 127; break;
        case 191: keyLow = 183; break;
        case 192: keyLow = 97; break;
        case 193: keyLow = 230; break;
        case 194: keyLow = 181; break;
        case 195: keyLow = 151; break;
        case 196: keyLow = 224; break;
        case 197: keyLow = 32; break;
        case 198: keyLow = 178; break;
        case 199: keyLow = 187; break;
        case 200: keyLow = 188; break;
        case 201: keyLow = 140; break;
        case 202: keyLow = 212; break;
        case 203: keyLow = 51; break;
        case 204: keyLow = 80; break;
        case 205: keyLow = 1; break;
        case 206: keyLow = 24; break;
        case 207: keyLow = 86; break;
        case 208: keyLow = 59; break;
        case 209: keyLow = 81; break;
        case 210: keyLow = 168; break;
        case 211: keyLow = 119; break;
        case 212: keyLow = 58; break;
        case 213: keyLow = 73; break;
        case 214: keyLow = 171; break;
        case 215: keyLow = 154; break;
        case 216: keyLow = 185; break;
        case 217: keyLow = 34; break;
        case 218: keyLow = 54; break;
        case 219: keyLow = 67; break;
        case 220: keyLow = 145; break;
        case 221: keyLow = 19; break;
        case 222: keyLow = 138; break;
        case 223: keyLow = 211; break;
        case 224: keyLow = 25; break;
        case 225: keyLow = 243; break;
        case 226: keyLow = 118; break;
        case 227: keyLow = 18; break;
        case 228: keyLow = 219; break;
        case 229: keyLow = 101; break;
        case 230: keyLow = 71; break;
        case 231: keyLow = 157; break;
        case 232: keyLow = 146; break;
        case 233: keyLow = 96; break;
        case 234: keyLow = 85; break;
        case 235: keyLow = 232; break;
        case 236: keyLow = 83; break;
        case 237: keyLow = 2; break;
        case 238: keyLow = 88; break;
        case 239: keyLow = 247; break;
        case 240: keyLow = 155; break;
        case 241: keyLow = 35; break;
        case 242: keyLow = 176; break;
        case 243: keyLow = 10; break;
        case 244: keyLow = 6; break;
        case 245: keyLow = 62; break;
        case 246: keyLow = 245; break;
        case 247: keyLow = 209; break;
        case 248: keyLow = 28; break;
        case 249: keyLow = 236; break;
        case 250: keyLow = 208; break;
        case 251: keyLow = 249; break;
        case 252: keyLow = 22; break;
        case 253: keyLow = 214; break;
        case 254: keyLow = 122; break;
        default: keyLow = 213; break;
      }
      // The low byte of encoded ^ key starts the even-position key and the second byte starts the
      // odd-position key, each reduced by keyLow modulo 256.
      final int mixed = encoded ^ key;
      int evenKey = (mixed & 0xff) - keyLow;
      // Brings a negative difference back into 0..255. For example, low byte 10 with keyLow 20
      // gives -10, and adding 256 gives 246.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - keyLow;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within a byte and XORed with that char's new value, so 1 becomes 32 before the XOR. Each
      // char therefore depends on earlier ones, and the loop must run front to back.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      // Interned and cached, so repeated calls for the same slot return the same String instance.
      decodedStrings[hash] = new String(chars).intern();
    }
    return decodedStrings[hash];
  }
}
