package com.intellij.ide.license.ui;

import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.license.dialog.PanelType;
import com.intellij.ide.dialogs.Presenter;
import com.intellij.ide.dialogs.Presenter2;
import com.intellij.ide.codewithme.links.DialogNode;
import com.intellij.ide.codewithme.links.DialogRoot;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SelectionListPanel extends BasePanel<DialogRoot> implements Configurable2 {
  @NotNull private final Presenter presenter;
  @NotNull private final DefaultListModel<ComponentKey> items = new DefaultListModel<>();
  @NotNull private final ItemList list;
  @NotNull private final JPanel panel;
  @NotNull private final Disposable disposable;
  // Encoded string segments; decode() fills the decoded table lazily.
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[9];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    char segmentLength = '"';
    int position = -1;
    while (true) {
      position++;
      strings[count++] = unmask(blob.substring(position, position + segmentLength), 82);
      if ((position += segmentLength) >= blobLength) {
        break;
      }
      segmentLength = blob.charAt(position);
    }
    blob = "";
    blobLength = blob.length();
    segmentLength = '\u0006';
    position = -1;
    while (true) {
      position++;
      strings[count++] = unmask(blob.substring(position, position + segmentLength), 42);
      if ((position += segmentLength) >= blobLength) {
        break;
      }
      segmentLength = blob.charAt(position);
    }
    encodedStrings = strings;
    decodedStrings = new String[9];
  }

  SelectionListPanel(@NotNull DialogRoot root,
                     @NotNull Presenter2 presenter2,
                     @NotNull long clientId,
                     @NotNull Presenter presenter) throws IllegalAccessException {
    super(clientId ^ 0x229c0657a9bfL, (PanelType)ReflectionHelper.field(116755029272615721L, clientId).get(null), root);
    long panelKey = clientId ^ 0xd4867378d62L;
    long listKey = clientId ^ 0x41db1bca108eL;
    long setupKey = clientId ^ 0x1ff37f898659L;
    long messageKey = clientId ^ 0x4301a46ede96L;
    long scrollKey = clientId ^ 0x528410d8c58eL;
    long subscribeKey = clientId ^ 0x1049e5ecca3fL;
    try {
      this.panel = (JBPanel)invokeUnwrapped(null, ReflectionHelper.args(panelKey),
                                            ReflectionHelper.method(110734625494220510L, clientId));
      this.disposable = Disposer.newDisposable();
      this.presenter = presenter;
      this.list = new ItemList(listKey, (DefaultListModel)ReflectionHelper.field(88007936597277955L, clientId).get(this), presenter2);
      invokeUnwrapped(null,
                      ReflectionHelper.args(ReflectionHelper.field(88188625219616446L, clientId).get(this), setupKey),
                      ReflectionHelper.method(110605326247969793L, clientId));
      ((ItemList)ReflectionHelper.field(88188625219616446L, clientId).get(this)).setSelectionMode(0);
      ((ItemList)ReflectionHelper.field(88188625219616446L, clientId).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = ((ItemList)ReflectionHelper.field(88188625219616446L, clientId).get(this)).getAccessibleContext();
      String message = (String)invokeUnwrapped(
        null,
        ReflectionHelper.args(messageKey, decode(2087682960 - 22187, 2087682960 - 27291, (int)clientId), new Object[0]),
        ReflectionHelper.method(192811453170987398L, clientId));
      accessibleContext.setAccessibleName(message);
      JScrollPane jScrollPane = (JScrollPane)invokeUnwrapped(
        null,
        ReflectionHelper.args(ReflectionHelper.field(88188625219616446L, clientId).get(this), scrollKey),
        ReflectionHelper.method(88279964531969468L, clientId));
      jScrollPane.setHorizontalScrollBarPolicy(31);
      jScrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
                                                  JBUI.Borders.emptyTop(4)));
      ((JPanel)ReflectionHelper.field(88464397468572297L, clientId).get(this))
        .setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0),
                                         JBUI.Borders.emptyRight(20)));
      GroupLayout groupLayout = new GroupLayout(this);
      setLayout(groupLayout);
      GroupLayout.SequentialGroup hGroup = groupLayout.createSequentialGroup();
      GroupLayout.ParallelGroup vGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
      groupLayout.setHorizontalGroup(hGroup);
      groupLayout.setVerticalGroup(vGroup);
      hGroup.addComponent(jScrollPane, -2, -2, -2)
        .addComponent((JPanel)ReflectionHelper.field(88464397468572297L, clientId).get(this));
      vGroup.addComponent(jScrollPane).addComponent((JPanel)ReflectionHelper.field(88464397468572297L, clientId).get(this));
      ((ItemList)ReflectionHelper.field(88188625219616446L, clientId).get(this)).getSelectionModel().addListSelectionListener(event -> {
        try {
          long key = 134876212717052L;
          invokeUnwrapped(
            root,
            ReflectionHelper.args(key ^ 0x1cf22cb8d371L, ReflectionHelper.field(7437264608208796862L, key).get(null),
                                  (ComponentKey)((ItemList)ReflectionHelper.field(7435831947556919478L, key).get(this)).getSelectedValue()),
            ReflectionHelper.method(7471376987432581890L, key));
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      Object[] args = ReflectionHelper.args(ReflectionHelper.field(89725776710958162L, clientId).get(null), subscribeKey, (Consumer<List>)list -> {
        try {
          long key = 127041706741678L;
          long itemsKey = key ^ 0x6b344a62082cL;
          int flags = ComponentBuilder.flags();
          List newItems = list;
          if (flags == 0 && newItems == null) {
            newItems = (List)invokeUnwrapped(null, ReflectionHelper.noArgs(), ReflectionHelper.method(5648448290589297366L, key));
          }
          invokeUnwrapped(this, ReflectionHelper.args(itemsKey, newItems), ReflectionHelper.method(5575515328505345576L, key));
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      invokeUnwrapped(root, args, ReflectionHelper.method(118795576711408132L, clientId));

      args = ReflectionHelper.args(ReflectionHelper.field(89603694748687030L, clientId).get(null), subscribeKey, (Consumer<ComponentKey>)item -> {
        try {
          long key = 48765850458611L;
          invokeUnwrapped(this, ReflectionHelper.args(item, key ^ 0x605c6003d773L), ReflectionHelper.method(-7260755810026527678L, key));
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      invokeUnwrapped(root, args, ReflectionHelper.method(118795576711408132L, clientId));

      args = ReflectionHelper.args(ReflectionHelper.field(89420289288270642L, clientId).get(null), subscribeKey, (Consumer<DialogNode>)node -> {
        try {
          long key = 69954015320246L;
          invokeUnwrapped(this, ReflectionHelper.args(node, key ^ 0x480bed6f8451L), ReflectionHelper.method(-2704026441846245440L, key));
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      invokeUnwrapped(root, args, ReflectionHelper.method(118795576711408132L, clientId));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void onUpdate(long clientId) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable)ReflectionHelper.field(-6595301295848229537L, 34677826823862L).get(this));
      super.removeNotify();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void refresh(long clientId) {
    try {
      long refreshKey = clientId ^ 0x626677f777eeL;
      DialogRoot root = (DialogRoot)ReflectionHelper.field(1570062147357928674L, clientId).get(this);
      invokeUnwrapped(root, ReflectionHelper.args(refreshKey), ReflectionHelper.method(1548918542331833202L, clientId));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void setItems(@NotNull long clientId, @NotNull List items) {
    try {
      long selectionKey = clientId ^ 0x6de6ca0ba319L;
      long scrollKey = clientId ^ 0xa682e402103L;
      int flags = ComponentBuilder.flags();
      Object current = items;
      if (flags == 0) {
        DialogRoot root = (DialogRoot)ReflectionHelper.field(5042780689105698000L, clientId).get(this);
        current = invokeUnwrapped(root,
                                  ReflectionHelper.args(ReflectionHelper.field(4992269692993183424L, clientId).get(null), selectionKey),
                                  ReflectionHelper.method(5031147815538643312L, clientId));
      }
      ComponentKey selected = (ComponentKey)current;
      ((DefaultListModel)ReflectionHelper.field(4994181926681835893L, clientId).get(this)).clear();
      ((DefaultListModel)ReflectionHelper.field(4994181926681835893L, clientId).get(this)).addAll(items);
      invokeUnwrapped(ReflectionHelper.field(4994214730956651208L, clientId).get(this), ReflectionHelper.args(scrollKey),
                      ReflectionHelper.method(4994364977101915100L, clientId));
      boolean changed;
      Object result = selected;
      decided:
      {
        if (clientId >= 0L) {
          if (selected != null) {
            changed = (Boolean)invokeUnwrapped(items, ReflectionHelper.args(selected),
                                               ReflectionHelper.method(4985238973459643613L, clientId));
            if (flags != 0 || clientId < 0L) {
              break decided;
            }
            if (changed) {
              ((ItemList)ReflectionHelper.field(4994214730956651208L, clientId).get(this)).setSelectedValue(selected, true);
              if (flags == 0) {
                return;
              }
            }
          }
          result = invokeUnwrapped(items, ReflectionHelper.noArgs(), ReflectionHelper.method(5102801526709015574L, clientId));
        }
        changed = (Boolean)result;
      }

      if (!changed) {
        ((ItemList)ReflectionHelper.field(4994214730956651208L, clientId).get(this)).setSelectedIndex(0);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectItem(@Nullable ComponentKey select, long clientId) {
    try {
      Object receiver = select;
      if (clientId > 0L) {
        if (select == null) {
          return;
        }

        receiver = ReflectionHelper.field(5498146856157098954L, clientId).get(this);
      }

      ((ItemList)receiver).setSelectedValue(select, true);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildContent(@Nullable DialogNode node, long clientId) {
    try {
      long contentKey = clientId ^ 0x3a5ce370ceaaL;
      int flags = ComponentBuilder.flags();
      ((JPanel)ReflectionHelper.field(6785070919746930074L, clientId).get(this)).removeAll();
      GroupLayout groupLayout = new GroupLayout((JPanel)ReflectionHelper.field(6785070919746930074L, clientId).get(this));
      ((JPanel)ReflectionHelper.field(6785070919746930074L, clientId).get(this)).setLayout(groupLayout);
      GroupLayout.SequentialGroup hGroup = groupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(hGroup);
      groupLayout.setVerticalGroup(vGroup);
      hGroup.addGap(JBUI.scale(20));
      vGroup.addGap(JBUI.scale(20));
      if (flags != 0) {
        return;
      }
      Object target = node;
      if (clientId >= 0L) {
        if (node != null) {
          ComponentBuilder component = (ComponentBuilder)invokeUnwrapped(
            null,
            ReflectionHelper.args(node, contentKey, ReflectionHelper.field(6784773835504813467L, clientId).get(this),
                                  ReflectionHelper.field(6785130736380940046L, clientId).get(this)),
            ReflectionHelper.method(6797838820833518696L, clientId));
          hGroup.addComponent(component);
          vGroup.addComponent(component);
        }

        vGroup.addGap(JBUI.scale(8));
        ((JPanel)ReflectionHelper.field(6785070919746930074L, clientId).get(this)).revalidate();
        target = ReflectionHelper.field(6785070919746930074L, clientId).get(this);
      }

      ((JPanel)target).repaint();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Calls the method and rethrows whatever the called method threw, unwrapped.
  private static Object invokeUnwrapped(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String unmask(String segment, int key) {
    char[] chars = segment.toCharArray();
    int i = 0;
    do {
      chars[i] = (char)(chars[i] ^ (key ^ mask(i % 7)));
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }

  private static int mask(int position) {
    switch (position) {
      case 0: return 61;
      case 1: return 116;
      case 2: return 54;
      case 3: return 110;
      case 4: return 109;
      case 5: return 113;
      default: return 49;
    }
  }

  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x2f11) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset = substitution(chars[0] & 0xff);
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static int substitution(int value) {
    switch (value) {
      case 0: return 191;
      case 1: return 253;
      case 2: return 113;
      case 3: return 226;
      case 4: return 16;
      case 5: return 155;
      case 6: return 188;
      case 7: return 122;
      case 8: return 200;
      case 9: return 137;
      case 10: return 78;
      case 11: return 241;
      case 12: return 186;
      case 13: return 204;
      case 14: return 195;
      case 15: return 162;
      case 16: return 102;
      case 17: return 216;
      case 18: return 214;
      case 19: return 209;
      case 20: return 132;
      case 21: return 118;
      case 22: return 154;
      case 23: return 13;
      case 24: return 77;
      case 25: return 91;
      case 26: return 251;
      case 27: return 38;
      case 28: return 152;
      case 29: return 117;
      case 30: return 45;
      case 31: return 254;
      case 32: return 145;
      case 33: return 126;
      case 34: return 32;
      case 35: return 39;
      case 36: return 26;
      case 37: return 110;
      case 38: return 114;
      case 39: return 85;
      case 40: return 3;
      case 41: return 31;
      case 42: return 235;
      case 43: return 201;
      case 44: return 80;
      case 45: return 192;
      case 46: return 63;
      case 47: return 24;
      case 48: return 156;
      case 49: return 224;
      case 50: return 27;
      case 51: return 83;
      case 52: return 140;
      case 53: return 1;
      case 54: return 220;
      case 55: return 6;
      case 56: return 237;
      case 57: return 207;
      case 58: return 70;
      case 59: return 136;
      case 60: return 210;
      case 61: return 233;
      case 62: return 181;
      case 63: return 29;
      case 64: return 228;
      case 65: return 23;
      case 66: return 198;
      case 67: return 175;
      case 68: return 252;
      case 69: return 76;
      case 70: return 21;
      case 71: return 101;
      case 72: return 160;
      case 73: return 75;
      case 74: return 221;
      case 75: return 189;
      case 76: return 65;
      case 77: return 120;
      case 78: return 185;
      case 79: return 95;
      case 80: return 159;
      case 81: return 11;
      case 82: return 230;
      case 83: return 245;
      case 84: return 82;
      case 85: return 106;
      case 86: return 19;
      case 87: return 208;
      case 88: return 164;
      case 89: return 218;
      case 90: return 4;
      case 91: return 165;
      case 92: return 125;
      case 93: return 139;
      case 94: return 86;
      case 95: return 217;
      case 96: return 60;
      case 97: return 68;
      case 98: return 41;
      case 99: return 183;
      case 100: return 197;
      case 101: return 161;
      case 102: return 225;
      case 103: return 52;
      case 104: return 250;
      case 105: return 168;
      case 106: return 36;
      case 107: return 249;
      case 108: return 213;
      case 109: return 157;
      case 110: return 190;
      case 111: return 57;
      case 112: return 58;
      case 113: return 51;
      case 114: return 244;
      case 115: return 44;
      case 116: return 112;
      case 117: return 10;
      case 118: return 2;
      case 119: return 143;
      case 120: return 54;
      case 121: return 178;
      case 122: return 176;
      case 123: return 240;
      case 124: return 30;
      case 125: return 158;
      case 126: return 8;
      case 127: return 53;
      case 128: return 150;
      case 129: return 103;
      case 130: return 20;
      case 131: return 97;
      case 132: return 108;
      case 133: return 199;
      case 134: return 187;
      case 135: return 223;
      case 136: return 203;
      case 137: return 149;
      case 138: return 212;
      case 139: return 129;
      case 140: return 138;
      case 141: return 96;
      case 142: return 231;
      case 143: return 127;
      case 144: return 163;
      case 145: return 205;
      case 146: return 219;
      case 147: return 84;
      case 148: return 121;
      case 149: return 56;
      case 150: return 67;
      case 151: return 90;
      case 152: return 14;
      case 153: return 222;
      case 154: return 115;
      case 155: return 234;
      case 156: return 17;
      case 157: return 128;
      case 158: return 153;
      case 159: return 124;
      case 160: return 196;
      case 161: return 202;
      case 162: return 179;
      case 163: return 0;
      case 164: return 98;
      case 165: return 74;
      case 166: return 135;
      case 167: return 34;
      case 168: return 92;
      case 169: return 72;
      case 170: return 55;
      case 171: return 33;
      case 172: return 151;
      case 173: return 93;
      case 174: return 46;
      case 175: return 35;
      case 176: return 43;
      case 177: return 171;
      case 178: return 246;
      case 179: return 147;
      case 180: return 116;
      case 181: return 62;
      case 182: return 111;
      case 183: return 177;
      case 184: return 173;
      case 185: return 227;
      case 186: return 211;
      case 187: return 89;
      case 188: return 47;
      case 189: return 25;
      case 190: return 141;
      case 191: return 184;
      case 192: return 73;
      case 193: return 50;
      case 194: return 255;
      case 195: return 144;
      case 196: return 81;
      case 197: return 22;
      case 198: return 130;
      case 199: return 94;
      case 200: return 167;
      case 201: return 172;
      case 202: return 206;
      case 203: return 49;
      case 204: return 87;
      case 205: return 79;
      case 206: return 238;
      case 207: return 146;
      case 208: return 142;
      case 209: return 123;
      case 210: return 180;
      case 211: return 131;
      case 212: return 15;
      case 213: return 248;
      case 214: return 48;
      case 215: return 69;
      case 216: return 182;
      case 217: return 5;
      case 218: return 169;
      case 219: return 242;
      case 220: return 148;
      case 221: return 134;
      case 222: return 105;
      case 223: return 133;
      case 224: return 18;
      case 225: return 100;
      case 226: return 40;
      case 227: return 243;
      case 228: return 66;
      case 229: return 28;
      case 230: return 232;
      case 231: return 61;
      case 232: return 64;
      case 233: return 166;
      case 234: return 170;
      case 235: return 7;
      case 236: return 229;
      case 237: return 12;
      case 238: return 42;
      case 239: return 119;
      case 240: return 99;
      case 241: return 193;
      case 242: return 71;
      case 243: return 174;
      case 244: return 88;
      case 245: return 236;
      case 246: return 247;
      case 247: return 59;
      case 248: return 37;
      case 249: return 194;
      case 250: return 9;
      case 251: return 215;
      case 252: return 239;
      case 253: return 104;
      case 254: return 107;
      default: return 109;
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
