package com.intellij.ide.license.ui;

import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.reporting.ErrorHandler;
import com.intellij.ide.dialogs.Presenter;
import com.intellij.ide.codewithme.links.LicenseEntry;
import com.intellij.ide.codewithme.links.SessionStateHolder;
import com.intellij.jba.assets.AssetDescriptor;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through ReflectionHelper by encoded ids; the long keys select the target.
class SharingPanel extends BaseSharingPanel<SessionStateHolder> {
  @NotNull
  private final Presenter context;
  @NotNull
  private final ErrorHandler model;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] data = new String[12];
    int dataIndex = 0;
    String encodedString = "";
    int stringLength = encodedString.length();
    char chunkLength = '\r';
    int encodingPosition = -1;
    int chunkKey = 40;
    boolean firstBlock = true;
    while (true) {
      ++encodingPosition;
      char[] chunk = encodedString.substring(encodingPosition, encodingPosition + chunkLength).toCharArray();
      // each character is XOR-ed with the block key and a key cycling over seven values
      int charIndex = 0;
      do {
        int xorKey;
        switch (charIndex % 7) {
          case 0:
            xorKey = 31;
            break;
          case 1:
            xorKey = 46;
            break;
          case 2:
            xorKey = 42;
            break;
          case 3:
            xorKey = 43;
            break;
          case 4:
            xorKey = 63;
            break;
          case 5:
            xorKey = 83;
            break;
          default:
            xorKey = 91;
            break;
        }
        chunk[charIndex] = (char) (chunk[charIndex] ^ (chunkKey ^ xorKey));
        charIndex++;
      } while (charIndex < chunk.length);

      data[dataIndex++] = new String(chunk).intern();
      if ((encodingPosition += chunkLength) < stringLength) {
        chunkLength = encodedString.charAt(encodingPosition);
      } else if (firstBlock) {
        encodedString = "";
        stringLength = encodedString.length();
        chunkLength = '\u0007';
        encodingPosition = -1;
        chunkKey = 2;
        firstBlock = false;
      } else {
        break;
      }
    }
    encodedStrings = data;
    decodedStrings = new String[12];
  }

  SharingPanel(long key, @NotNull SessionStateHolder sessionStateHolder, @NotNull Presenter context) {
    super(sessionStateHolder, key ^ 0x6e39f574cd2eL);
    try {
      this.context = context;
      Object[] instanceArgs = ReflectionHelper.args(key ^ 0x395eb71a72ccL);
      Method instanceMethod = ReflectionHelper.method(-485012041090219416L, key);
      Object instance = invoke(instanceMethod, null, instanceArgs);
      Object[] modelArgs = ReflectionHelper.args(key ^ 0x461597959309L);
      Method modelMethod = ReflectionHelper.method(-485058733162899913L, key);
      this.model = (ErrorHandler) invoke(modelMethod, instance, modelArgs);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  JPanel createPanel(long key) {
    try {
      long panelKey = key ^ 0x42ab1b869f29L;
      long subscribeKey = key ^ 0x5faa995dd874L;
      Object[] panelArgs = ReflectionHelper.args(panelKey);
      Method panelMethod = ReflectionHelper.method(1423743782856830101L, key);
      JBPanel panel = (JBPanel) invoke(panelMethod, null, panelArgs);

      SessionStateHolder licenseHolder = (SessionStateHolder) ReflectionHelper.field(1424981856619162349L, key).get(this);
      Object[] licenseArgs = ReflectionHelper.args(ReflectionHelper.field(1433277323119231840L, key).get(null), subscribeKey,
                                                   (Consumer<LicenseEntry>) license -> {
        try {
          long lambdaKey = 114923250582716L;
          Object[] layoutArgs = ReflectionHelper.args(lambdaKey ^ 0x29a137c7aa05L, panel);
          Method layoutMethod = ReflectionHelper.method(504474361855108173L, lambdaKey);
          invoke(layoutMethod, this, layoutArgs);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method licenseSubscribe = ReflectionHelper.method(1435878699939690575L, key);
      invoke(licenseSubscribe, licenseHolder, licenseArgs);

      SessionStateHolder keyHolder = (SessionStateHolder) ReflectionHelper.field(1424981856619162349L, key).get(this);
      Object[] keyArgs = ReflectionHelper.args(ReflectionHelper.field(1430739449369577702L, key).get(null), subscribeKey,
                                               (Consumer<ComponentKey>) componentKey -> {
        try {
          long lambdaKey = 24545623475436L;
          Object[] layoutArgs = ReflectionHelper.args(lambdaKey ^ 0x5776696baa55L, panel);
          Method layoutMethod = ReflectionHelper.method(526989417358189597L, lambdaKey);
          invoke(layoutMethod, this, layoutArgs);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method keySubscribe = ReflectionHelper.method(1435878699939690575L, key);
      invoke(keySubscribe, keyHolder, keyArgs);

      SessionStateHolder onlineHolder = (SessionStateHolder) ReflectionHelper.field(1424981856619162349L, key).get(this);
      Object[] onlineArgs = ReflectionHelper.args(ReflectionHelper.field(1301692074280730767L, key).get(null), subscribeKey,
                                                  (Consumer<Boolean>) online -> {
        try {
          long lambdaKey = 120747645547457L;
          Object[] layoutArgs = ReflectionHelper.args(lambdaKey ^ 0x2cf550c59d78L, panel);
          Method layoutMethod = ReflectionHelper.method(3494025396585255728L, lambdaKey);
          invoke(layoutMethod, this, layoutArgs);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method onlineSubscribe = ReflectionHelper.method(1435878699939690575L, key);
      invoke(onlineSubscribe, onlineHolder, onlineArgs);

      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void buildLayout(long key, @NotNull JPanel panel) {
    try {
      long valueKey = key ^ 0x347d23e44a22L;
      long iconKey = key ^ 0x5d9d14b36997L;
      long builderKey = key ^ 0x7b4674f23932L;
      long keyStep = key ^ 0x1d2deee340b8L;
      long fontStep = key ^ 0x676c4fa1247bL;
      long priceStep = key ^ 0x4b2235a72bd1L;
      long briefStep = key ^ 0x2e501aedfd5fL;
      long iconStep = key ^ 0x69e7f92ee8f6L;
      long shareTextKey = key ^ 0x465b3b6aabfcL;
      long buttonKey = key ^ 0x6cdaa21f134cL;
      long shareLinkTextKey = key ^ 0x23684e6a29a6L;
      int bypass = Flags.bypass();

      Object licenseValue;
      if (bypass != 0) {
        licenseValue = panel;
      } else {
        SessionStateHolder holder = (SessionStateHolder) ReflectionHelper.field(-5998557439736687125L, key).get(this);
        Object[] licenseArgs = ReflectionHelper.args(ReflectionHelper.field(-5989122741213873050L, key).get(null), valueKey);
        Method licenseGetter = ReflectionHelper.method(-5987144468027525045L, key);
        licenseValue = invoke(licenseGetter, holder, licenseArgs);
      }
      LicenseEntry activeLicense = (LicenseEntry) licenseValue;

      SessionStateHolder keyHolder = (SessionStateHolder) ReflectionHelper.field(-5998557439736687125L, key).get(this);
      Object[] keyArgs = ReflectionHelper.args(ReflectionHelper.field(-5990531553978910752L, key).get(null), valueKey);
      Method keyGetter = ReflectionHelper.method(-5987144468027525045L, key);
      ComponentKey activeKey = (ComponentKey) invoke(keyGetter, keyHolder, keyArgs);

      SessionStateHolder onlineHolder = (SessionStateHolder) ReflectionHelper.field(-5998557439736687125L, key).get(this);
      Object[] onlineArgs = ReflectionHelper.args(ReflectionHelper.field(-5974358384433987703L, key).get(null), valueKey);
      Method onlineGetter = ReflectionHelper.method(-5987144468027525045L, key);
      Boolean isOnline = (Boolean) invoke(onlineGetter, onlineHolder, onlineArgs);

      Object[] iconArgs = ReflectionHelper.args(iconKey);
      Method iconGetter = ReflectionHelper.method(-5989196108875273205L, key);
      AssetDescriptor keyProductIcon = (AssetDescriptor) invoke(iconGetter, activeLicense, iconArgs);

      if (bypass == 0) {
        if (keyProductIcon == null) {
          return;
        }
        panel.removeAll();
      }

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      GroupLayout.ParallelGroup horGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horGroup);
      layout.setVerticalGroup(verGroup);

      LicenseItemBuilder builder =
        new LicenseItemBuilder(builderKey, (Presenter) ReflectionHelper.field(-5979702458424711662L, key).get(this));
      Object[] keyStepArgs = ReflectionHelper.args(keyStep, activeKey);
      Method keyStepMethod = ReflectionHelper.method(-6021763110262306933L, key);
      Object withKey = invoke(keyStepMethod, builder, keyStepArgs);
      Object[] fontStepArgs = ReflectionHelper.args(JBFont.regular().biggerOn(7.0F), fontStep);
      Method fontStepMethod = ReflectionHelper.method(-5979783853112948013L, key);
      Object withFont = invoke(fontStepMethod, withKey, fontStepArgs);
      Object[] priceStepArgs = ReflectionHelper.args(priceStep);
      Method priceStepMethod = ReflectionHelper.method(-5980077041117927043L, key);
      Object withPrice = invoke(priceStepMethod, withFont, priceStepArgs);
      Object[] briefStepArgs = ReflectionHelper.args(briefStep);
      Method briefStepMethod = ReflectionHelper.method(-5980179134005471557L, key);
      Object withBrief = invoke(briefStepMethod, withPrice, briefStepArgs);
      Object[] iconStepArgs = ReflectionHelper.args(keyProductIcon, iconStep);
      Method iconStepMethod = ReflectionHelper.method(-6021394821522943404L, key);
      JComponent sellingPoint = (JComponent) invoke(iconStepMethod, withBrief, iconStepArgs);

      horGroup.addComponent(sellingPoint);
      verGroup.addComponent(sellingPoint).addGap(JBUI.scale(18));

      int showButtons = bypass;
      if (key >= 0L) {
        if (showButtons != 0) {
          return;
        }
        showButtons = isOnline.booleanValue() ? 1 : 0;
      }

      if (showButtons != 0) {
        Object shareTexts = ReflectionHelper.field(-5979825640394130693L, key).get(this);
        Object[] shareTextArgs = ReflectionHelper.args(shareTextKey, activeKey);
        Method shareTextMethod = ReflectionHelper.method(-6005401904499927570L, key);
        Object shareText = invoke(shareTextMethod, shareTexts, shareTextArgs);
        Object[] shareButtonArgs = ReflectionHelper.args(buttonKey, shareText);
        Method shareButtonMethod = ReflectionHelper.method(-6022330776827728616L, key);
        JButton shareButton = (JButton) invoke(shareButtonMethod, this, shareButtonArgs);
        shareButton.addActionListener(event -> {
          try {
            long actionKey = 138843561253627L;
            long shareKey = actionKey ^ 0x724755e124fbL;
            SessionStateHolder holder =
              (SessionStateHolder) ReflectionHelper.field(-2845456198393486935L, actionKey).get(this);
            Object[] shareArgs = ReflectionHelper.args(shareKey);
            Method shareMethod = ReflectionHelper.method(-2791995635169976263L, actionKey);
            invoke(shareMethod, holder, shareArgs);
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });

        Object shareLinkTexts = ReflectionHelper.field(-5979825640394130693L, key).get(this);
        Object[] shareLinkTextArgs = ReflectionHelper.args(shareLinkTextKey, activeKey);
        Method shareLinkTextMethod = ReflectionHelper.method(-6004653183331931771L, key);
        Object shareLinkText = invoke(shareLinkTextMethod, shareLinkTexts, shareLinkTextArgs);
        Object[] shareLinkButtonArgs = ReflectionHelper.args(buttonKey, shareLinkText);
        Method shareLinkButtonMethod = ReflectionHelper.method(-6022330776827728616L, key);
        JButton shareLinkButton = (JButton) invoke(shareLinkButtonMethod, this, shareLinkButtonArgs);
        shareLinkButton.addActionListener(event -> {
          try {
            long actionKey = 59070620933297L;
            Object[] confirmArgs = ReflectionHelper.args(ReflectionHelper.field(-6986313554405059558L, actionKey).get(this),
                                                         actionKey ^ 0x5ab0d53a0e55L, activeKey);
            Method confirmMethod = ReflectionHelper.method(-6986537098867277871L, actionKey);
            invoke(confirmMethod, this, confirmArgs);
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });

        horGroup.addGroup(layout.createSequentialGroup()
                              .addComponent(shareButton)
                              .addGap(JBUI.scale(16))
                              .addComponent(shareLinkButton));

        verGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                               .addComponent(shareButton)
                               .addComponent(shareLinkButton));
      }

      panel.revalidate();
      panel.repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void confirmAction(@NotNull Presenter context, long key, @Nullable ComponentKey licenseKey) {
    try {
      long productNameKey = key ^ 0x1a5015fe767fL;
      long titleKey = key ^ 0x207e622c6ccfL;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 48);
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long messageKey = key ^ 0x79c0ce101dffL;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long textProviderKey = key ^ 0xd4830da1806L;
      long textsKey = key ^ 0x72031055f9c3L;
      long yesTextKey = key ^ 0xd45787015fbL;
      long noTextKey = key ^ 0x78777e5b4f86L;
      long shareKey = key ^ 0x5770c3ec7155L;
      int active = Flags.active();

      Object productNameValue;
      if (active == 0) {
        productNameValue = context;
      } else {
        SessionStateHolder holder = (SessionStateHolder) ReflectionHelper.field(-8025984188330153546L, key).get(this);
        Object[] productNameArgs =
          ReflectionHelper.args(ReflectionHelper.field(-8025758117782383035L, key).get(null), productNameKey);
        Method productNameGetter = ReflectionHelper.method(-8019699279191079914L, key);
        productNameValue = invoke(productNameGetter, holder, productNameArgs);
      }
      String productName = (String) productNameValue;

      if (key < 0L) {
        return;
      }

      if (active != 0) {
        Object titleTexts = ReflectionHelper.field(-7971852454032390490L, key).get(this);
        Object[] titleArgs = ReflectionHelper.args((char) titleKeyHigh, (short) titleKeyMiddle, titleKeyLow, licenseKey);
        Method titleMethod = ReflectionHelper.method(-8000945063553820037L, key);
        String title = (String) invoke(titleMethod, titleTexts, titleArgs);

        Object messageTexts = ReflectionHelper.field(-7971852454032390490L, key).get(this);
        Object[] messageArgs =
          ReflectionHelper.args((char) messageKeyHigh, (short) messageKeyMiddle, licenseKey, messageKeyLow, productName);
        Method messageMethod = ReflectionHelper.method(-8001005864558934194L, key);
        String message = (String) invoke(messageMethod, messageTexts, messageArgs);

        MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);

        Object[] textProviderArgs = ReflectionHelper.args(textProviderKey);
        Method textProviderMethod = ReflectionHelper.method(-7814079567227279198L, key);
        Object textProvider = invoke(textProviderMethod, null, textProviderArgs);
        Object[] textsArgs = ReflectionHelper.args(textsKey);
        Method textsMethod = ReflectionHelper.method(-7814152514418262787L, key);
        Object texts = invoke(textsMethod, textProvider, textsArgs);
        Object[] yesTextArgs = ReflectionHelper.args(yesTextKey, licenseKey);
        Method yesTextMethod = ReflectionHelper.method(-8001205955527256616L, key);
        String yesText = (String) invoke(yesTextMethod, texts, yesTextArgs);

        MessageDialogBuilder.YesNo withYesText = dialog.yesText(yesText);

        Object[] noTextArgs = ReflectionHelper.args(noTextKey,
                                                    decodeString(1504028250 - (char) -28829, -1504028250 - -(char) -26403, (int) key),
                                                    new Object[0]);
        Method noTextMethod = ReflectionHelper.method(-7801013522542387050L, key);
        String noText = (String) invoke(noTextMethod, null, noTextArgs);

        if (!withYesText.noText(noText).ask(this)) {
          return;
        }
      }

      SessionStateHolder holder = (SessionStateHolder) ReflectionHelper.field(-8025984188330153546L, key).get(this);
      Object[] shareArgs = ReflectionHelper.args(shareKey);
      Method shareMethod = ReflectionHelper.method(-7971878889883196997L, key);
      invoke(shareMethod, holder, shareArgs);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Calls the method and hands on the exception thrown by the target itself.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decodeString(int key1, int key2, int seed) {
    int arrayIndex = (key1 ^ seed ^ 0xffff8413) & 0xffff;
    String decodedString = decodedStrings[arrayIndex];
    if (decodedString == null) {
      char[] decodingBuffer = encodedStrings[arrayIndex].toCharArray();
      char initKey;
      switch (decodingBuffer[0] & 255) {
        case 0:
          initKey = 205;
          break;
        case 1:
          initKey = 8;
          break;
        case 2:
          initKey = 201;
          break;
        case 3:
          initKey = 14;
          break;
        case 4:
          initKey = 91;
          break;
        case 5:
          initKey = 163;
          break;
        case 6:
          initKey = 93;
          break;
        case 7:
          initKey = 25;
          break;
        case 8:
          initKey = 142;
          break;
        case 9:
          initKey = 3;
          break;
        case 10:
          initKey = 143;
          break;
        case 11:
          initKey = 79;
          break;
        case 12:
          initKey = 223;
          break;
        case 13:
          initKey = 28;
          break;
        case 14:
          initKey = 249;
          break;
        case 15:
          initKey = 64;
          break;
        case 16:
          initKey = 244;
          break;
        case 17:
          initKey = 172;
          break;
        case 18:
          initKey = 33;
          break;
        case 19:
          initKey = 193;
          break;
        case 20:
          initKey = 154;
          break;
        case 21:
          initKey = 13;
          break;
        case 22:
          initKey = 147;
          break;
        case 23:
          initKey = 187;
          break;
        case 24:
          initKey = 19;
          break;
        case 25:
          initKey = 32;
          break;
        case 26:
          initKey = 152;
          break;
        case 27:
          initKey = 165;
          break;
        case 28:
          initKey = 131;
          break;
        case 29:
          initKey = 243;
          break;
        case 30:
          initKey = 66;
          break;
        case 31:
          initKey = 47;
          break;
        case 32:
          initKey = 116;
          break;
        case 33:
          initKey = 181;
          break;
        case 34:
          initKey = 51;
          break;
        case 35:
          initKey = 194;
          break;
        case 36:
          initKey = 27;
          break;
        case 37:
          initKey = 23;
          break;
        case 38:
          initKey = 197;
          break;
        case 39:
          initKey = 248;
          break;
        case 40:
          initKey = 61;
          break;
        case 41:
          initKey = 184;
          break;
        case 42:
          initKey = 156;
          break;
        case 43:
          initKey = 219;
          break;
        case 44:
          initKey = 229;
          break;
        case 45:
          initKey = 166;
          break;
        case 46:
          initKey = 127;
          break;
        case 47:
          initKey = 69;
          break;
        case 48:
          initKey = 120;
          break;
        case 49:
          initKey = 9;
          break;
        case 50:
          initKey = 87;
          break;
        case 51:
          initKey = 199;
          break;
        case 52:
          initKey = 57;
          break;
        case 53:
          initKey = 16;
          break;
        case 54:
          initKey = 235;
          break;
        case 55:
          initKey = 222;
          break;
        case 56:
          initKey = 159;
          break;
        case 57:
          initKey = 228;
          break;
        case 58:
          initKey = 109;
          break;
        case 59:
          initKey = 102;
          break;
        case 60:
          initKey = 241;
          break;
        case 61:
          initKey = 232;
          break;
        case 62:
          initKey = 173;
          break;
        case 63:
          initKey = 74;
          break;
        case 64:
          initKey = 44;
          break;
        case 65:
          initKey = 130;
          break;
        case 66:
          initKey = 214;
          break;
        case 67:
          initKey = 11;
          break;
        case 68:
          initKey = 12;
          break;
        case 69:
          initKey = 126;
          break;
        case 70:
          initKey = 75;
          break;
        case 71:
          initKey = 100;
          break;
        case 72:
          initKey = 182;
          break;
        case 73:
          initKey = 105;
          break;
        case 74:
          initKey = 38;
          break;
        case 75:
          initKey = 155;
          break;
        case 76:
          initKey = 255;
          break;
        case 77:
          initKey = 124;
          break;
        case 78:
          initKey = 216;
          break;
        case 79:
          initKey = 65;
          break;
        case 80:
          initKey = 151;
          break;
        case 81:
          initKey = 35;
          break;
        case 82:
          initKey = 60;
          break;
        case 83:
          initKey = 26;
          break;
        case 84:
          initKey = 97;
          break;
        case 85:
          initKey = 208;
          break;
        case 86:
          initKey = 125;
          break;
        case 87:
          initKey = 168;
          break;
        case 88:
          initKey = 29;
          break;
        case 89:
          initKey = 170;
          break;
        case 90:
          initKey = 52;
          break;
        case 91:
          initKey = 92;
          break;
        case 92:
          initKey = 145;
          break;
        case 93:
          initKey = 177;
          break;
        case 94:
          initKey = 31;
          break;
        case 95:
          initKey = 94;
          break;
        case 96:
          initKey = 99;
          break;
        case 97:
          initKey = 185;
          break;
        case 98:
          initKey = 113;
          break;
        case 99:
          initKey = 192;
          break;
        case 100:
          initKey = 171;
          break;
        case 101:
          initKey = 188;
          break;
        case 102:
          initKey = 218;
          break;
        case 103:
          initKey = 20;
          break;
        case 104:
          initKey = 84;
          break;
        case 105:
          initKey = 82;
          break;
        case 106:
          initKey = 221;
          break;
        case 107:
          initKey = 153;
          break;
        case 108:
          initKey = 212;
          break;
        case 109:
          initKey = 239;
          break;
        case 110:
          initKey = 89;
          break;
        case 111:
          initKey = 6;
          break;
        case 112:
          initKey = 1;
          break;
        case 113:
          initKey = 220;
          break;
        case 114:
          initKey = 53;
          break;
        case 115:
          initKey = 191;
          break;
        case 116:
          initKey = 88;
          break;
        case 117:
          initKey = 68;
          break;
        case 118:
          initKey = 179;
          break;
        case 119:
          initKey = 56;
          break;
        case 120:
          initKey = 67;
          break;
        case 121:
          initKey = 78;
          break;
        case 122:
          initKey = 138;
          break;
        case 123:
          initKey = 85;
          break;
        case 124:
          initKey = 157;
          break;
        case 125:
          initKey = 224;
          break;
        case 126:
          initKey = 240;
          break;
        case 127:
          initKey = 186;
          break;
        case 128:
          initKey = 95;
          break;
        case 129:
          initKey = 231;
          break;
        case 130:
          initKey = 161;
          break;
        case 131:
          initKey = 204;
          break;
        case 132:
          initKey = 250;
          break;
        case 133:
          initKey = 128;
          break;
        case 134:
          initKey = 37;
          break;
        case 135:
          initKey = 0;
          break;
        case 136:
          initKey = 36;
          break;
        case 137:
          initKey = 139;
          break;
        case 138:
          initKey = 198;
          break;
        case 139:
          initKey = 59;
          break;
        case 140:
          initKey = 83;
          break;
        case 141:
          initKey = 132;
          break;
        case 142:
          initKey = 140;
          break;
        case 143:
          initKey = 178;
          break;
        case 144:
          initKey = 5;
          break;
        case 145:
          initKey = 121;
          break;
        case 146:
          initKey = 242;
          break;
        case 147:
          initKey = 137;
          break;
        case 148:
          initKey = 136;
          break;
        case 149:
          initKey = 21;
          break;
        case 150:
          initKey = 213;
          break;
        case 151:
          initKey = 129;
          break;
        case 152:
          initKey = 48;
          break;
        case 153:
          initKey = 111;
          break;
        case 154:
          initKey = 167;
          break;
        case 155:
          initKey = 62;
          break;
        case 156:
          initKey = 206;
          break;
        case 157:
          initKey = 15;
          break;
        case 158:
          initKey = 238;
          break;
        case 159:
          initKey = 103;
          break;
        case 160:
          initKey = 73;
          break;
        case 161:
          initKey = 42;
          break;
        case 162:
          initKey = 133;
          break;
        case 163:
          initKey = 41;
          break;
        case 164:
          initKey = 230;
          break;
        case 165:
          initKey = 135;
          break;
        case 166:
          initKey = 245;
          break;
        case 167:
          initKey = 72;
          break;
        case 168:
          initKey = 227;
          break;
        case 169:
          initKey = 233;
          break;
        case 170:
          initKey = 43;
          break;
        case 171:
          initKey = 107;
          break;
        case 172:
          initKey = 200;
          break;
        case 173:
          initKey = 234;
          break;
        case 174:
          initKey = 175;
          break;
        case 175:
          initKey = 202;
          break;
        case 176:
          initKey = 30;
          break;
        case 177:
          initKey = 209;
          break;
        case 178:
          initKey = 77;
          break;
        case 179:
          initKey = 90;
          break;
        case 180:
          initKey = 144;
          break;
        case 181:
          initKey = 4;
          break;
        case 182:
          initKey = 226;
          break;
        case 183:
          initKey = 146;
          break;
        case 184:
          initKey = 196;
          break;
        case 185:
          initKey = 106;
          break;
        case 186:
          initKey = 108;
          break;
        case 187:
          initKey = 254;
          break;
        case 188:
          initKey = 81;
          break;
        case 189:
          initKey = 164;
          break;
        case 190:
          initKey = 236;
          break;
        case 191:
          initKey = 76;
          break;
        case 192:
          initKey = 174;
          break;
        case 193:
          initKey = 98;
          break;
        case 194:
          initKey = 210;
          break;
        case 195:
          initKey = 46;
          break;
        case 196:
          initKey = 101;
          break;
        case 197:
          initKey = 122;
          break;
        case 198:
          initKey = 211;
          break;
        case 199:
          initKey = 54;
          break;
        case 200:
          initKey = 63;
          break;
        case 201:
          initKey = 190;
          break;
        case 202:
          initKey = 162;
          break;
        case 203:
          initKey = 217;
          break;
        case 204:
          initKey = 2;
          break;
        case 205:
          initKey = 24;
          break;
        case 206:
          initKey = 34;
          break;
        case 207:
          initKey = 17;
          break;
        case 208:
          initKey = 251;
          break;
        case 209:
          initKey = 22;
          break;
        case 210:
          initKey = 158;
          break;
        case 211:
          initKey = 58;
          break;
        case 212:
          initKey = 189;
          break;
        case 213:
          initKey = 176;
          break;
        case 214:
          initKey = 253;
          break;
        case 215:
          initKey = 104;
          break;
        case 216:
          initKey = 50;
          break;
        case 217:
          initKey = 225;
          break;
        case 218:
          initKey = 71;
          break;
        case 219:
          initKey = 7;
          break;
        case 220:
          initKey = 203;
          break;
        case 221:
          initKey = 247;
          break;
        case 222:
          initKey = 110;
          break;
        case 223:
          initKey = 96;
          break;
        case 224:
          initKey = 237;
          break;
        case 225:
          initKey = 169;
          break;
        case 226:
          initKey = 49;
          break;
        case 227:
          initKey = 180;
          break;
        case 228:
          initKey = 70;
          break;
        case 229:
          initKey = 80;
          break;
        case 230:
          initKey = 115;
          break;
        case 231:
          initKey = 39;
          break;
        case 232:
          initKey = 10;
          break;
        case 233:
          initKey = 148;
          break;
        case 234:
          initKey = 86;
          break;
        case 235:
          initKey = 114;
          break;
        case 236:
          initKey = 215;
          break;
        case 237:
          initKey = 119;
          break;
        case 238:
          initKey = 55;
          break;
        case 239:
          initKey = 134;
          break;
        case 240:
          initKey = 252;
          break;
        case 241:
          initKey = 112;
          break;
        case 242:
          initKey = 118;
          break;
        case 243:
          initKey = 150;
          break;
        case 244:
          initKey = 246;
          break;
        case 245:
          initKey = 40;
          break;
        case 246:
          initKey = 117;
          break;
        case 247:
          initKey = 207;
          break;
        case 248:
          initKey = 141;
          break;
        case 249:
          initKey = 45;
          break;
        case 250:
          initKey = 183;
          break;
        case 251:
          initKey = 195;
          break;
        case 252:
          initKey = 18;
          break;
        case 253:
          initKey = 123;
          break;
        case 254:
          initKey = 149;
          break;
        default:
          initKey = 160;
          break;
      }

      int keyBits = key2 ^ seed;
      int firstKeyPart = (keyBits & 0xFF) - initKey;
      if (firstKeyPart < 0) {
        firstKeyPart += 256;
      }
      int lastKeyPart = ((keyBits & 0xFFFF) >>> 8) - initKey;
      if (lastKeyPart < 0) {
        lastKeyPart += 256;
      }

      for (int i = 0; i < decodingBuffer.length; i++) {
        if (i % 2 == 0) {
          decodingBuffer[i] = (char) (decodingBuffer[i] ^ firstKeyPart);
          firstKeyPart = ((firstKeyPart >>> 3 | firstKeyPart << 5) ^ decodingBuffer[i]) & 255;
        } else {
          decodingBuffer[i] = (char) (decodingBuffer[i] ^ lastKeyPart);
          lastKeyPart = ((lastKeyPart >>> 3 | lastKeyPart << 5) ^ decodingBuffer[i]) & 255;
        }
      }

      decodedString = new String(decodingBuffer).intern();
      decodedStrings[arrayIndex] = decodedString;
    }

    return decodedString;
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
