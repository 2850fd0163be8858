package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.session.feedback.FeedbackButton;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.partners.data.Partner;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  @Nullable
  private final ConsentItem consent;

  private static final Logger LOG;
  private final RemoteSession parent;
  private RemoteProperty model;
  private SessionWrapper presenter;

  private final String title;
  private final Runnable onDone;

  public ConsentPanel(@NotNull RemoteSession parent,
                      long key,
                      @NotNull Runnable onDone,
                      @NotNull Mode mode, @NlsSafe @NotNull String title) {
    super();
    this.title = title;
    this.parent = parent;
    this.onDone = onDone;
    this.presenter = new SessionWrapper(parent);
    this.model = new RemoteProperty(parent);
    Consent consent = mode == Mode.CREATE ? null : ConsentItem.findConsent();
    this.consent = consent != null ? new ConsentItem(consent) : null;
    presenter.addListener(new ViewBinder(this));
    layoutContent(mode, key ^ 0x73a15854a25cL);
    setBackground(JBColor.background());
    parent.addListener(new LoaderSession(this));
  }

  @Override
  public void dispose() {
    if (isAccepted(presenter)) {
      presenter.cancel();
    }
    if (isAccepted(model)) {
      model.cancel();
    }
  }

  private void layoutContent(Mode mode, long key) {
    setLayout(new GridBagLayout());

    var constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 1;
    constraints.insets = JBInsets.emptyInsets();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    add(createLinkPanel(key ^ 0xf995ce4a395L), constraints);
    constraints.fill = GridBagConstraints.NONE;

    var logo = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon success = AllIcons.General.SuccessLogin;
    JLabel logoPanel = new JLabel();
    if (logo != null) {
      constraints.gridy += 1;
      constraints.insets = JBUI.insetsBottom(24);
      logoPanel.setIcon(logo);
      add(logoPanel, constraints);
    }
    constraints.gridy += 1;
    constraints.insets = JBInsets.emptyInsets();
    String titleText = mode.getTitle(title);
    JLabel titleLabel = new JLabel(titleText);
    titleLabel.setFont(JBFont.h1());
    add(titleLabel, constraints);

    model.addStateListener(state -> {
      logoPanel.setIcon(state == State.Finish ? success : logo);
      titleLabel.setText(state == State.Failure
                         ? IdeBundle.message(decryptString(1495246560 - 6861, 1495246560 + 6853, (int) 90566480125019L), title)
                         : titleText);
    });

    var mainPanel = createFormPanel(key ^ 0x40c2e05e89b7L);
    var buttonPanel = createButtonPanel(key ^ 0x1e1af8c34f13L);
    var feedbackPanel = createFeedbackPanel(key ^ 0x777e75ab0303L);

    CardLayout mainLayout = new CardLayout();
    JPanel panel = new JPanel(mainLayout);
    panel.setOpaque(false);
    panel.add(State.Operate.name(), mainPanel);
    panel.add(State.Finish.name(), buttonPanel);
    panel.add(decryptString(-409724820 - -18987, -409724820 - -10151, (int) key), feedbackPanel);
    mainLayout.show(panel, mode.getInitialCard(model));

    if (mode == Mode.SERVER) {
      model.addListener(new ServerListener(this));
    }
    else {
      CardSwitcher switcher = new CardSwitcher(this, mainLayout, panel);
      model.addListener(switcher);
      model.addStateListener(switcher);
    }

    constraints.gridy += 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weighty = 1;
    add(panel, constraints);
  }

  private JComponent createLinkPanel(long key) {
    var panel = JBBox.createHorizontalBox();
    panel.setMinimumSize(new Dimension(0, 75));
    panel.setPreferredSize(new Dimension(0, 75));
    panel.setOpaque(false);
    var link = new ActionLink(IdeBundle.message(decryptString(-1150270320 - -31859, -1150270320 - -19645, (int) key)), event -> {
      if (!isAccepted(model)) {
        return;
      }
      model.cancel();
    });
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(LEFT_ALIGNMENT);
    link.setAlignmentY(TOP_ALIGNMENT);
    presenter.addListener(new ActionBinding(this, link));
    panel.add(link);
    return panel;
  }

  private JComponent createButtonPanel(long key) {
    var result = new JPanel(new GridBagLayout());
    result.setOpaque(false);

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 1;
    constraints.insets = JBUI.insetsTop(22);
    if (consent != null) {
      result.add(consent, constraints);
    }
    else {
      result.add(Box.createVerticalStrut(40), constraints);
    }
    constraints.gridy += 1;
    constraints.insets = JBUI.insetsTop(26);
    JButton button = UiHelper.button(
      IdeBundle.message(decryptString(525852840 - (char) -19678, 525852840 - (char) -29265, (int) key)), e -> {
        proceed();
      });
    button.setPreferredSize(new JBDimension(121, 38));
    button.setMinimumSize(new JBDimension(121, 38));
    result.add(button, constraints);
    constraints.gridy += 1;
    constraints.weighty = 1;
    constraints.insets = JBInsets.emptyInsets();
    result.add(Box.createGlue(), constraints);
    constraints.gridy += 1;
    constraints.weighty = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = JBUI.insets(0, 20, 20, 0);
    FeedbackButton feedbackButton = new FeedbackButton(parent);
    feedbackButton.setOpaque(false);
    result.add(feedbackButton, constraints);
    return result;
  }

  void proceed() {
    if (consent != null) {
      consent.save();
    }
    onDone.run();
  }

  private JComponent createFeedbackPanel(long key) {
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag constraints =
      new GridBag().setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1).setDefaultInsets(JBInsets.emptyInsets());

    JEditorPane captionLabel = new JEditorPane();
    captionLabel.setEditable(false);
    captionLabel.setContentType(decryptString(-1841402430 - -(char) -3115, -1841402430 - -(char) -23521, (int) key));
    captionLabel.setOpaque(false);
    captionLabel.addHyperlinkListener(new LinkHandler(this, captionLabel));
    captionLabel.setAlignmentX(CENTER_ALIGNMENT);

    JBTextField input = new JBTextField();
    UIUtil.addUndoRedoActions(input);
    input.setAlignmentX(CENTER_ALIGNMENT);
    input.getEmptyText()
      .setText(IdeBundle.message(decryptString(-1841402430 - -(char) -3122, 1841402430 - (char) -19643, (int) key)));
    input.setOpaque(false);
    input.addKeyListener(new EnterKeyListener(this, input));
    input.getDocument().addDocumentListener(new FieldWatcher(this, input));
    JButton submit =
      UiHelper.button(IdeBundle.message(decryptString(-1841402430 - -(char) -3121, 1841402430 - (char) -1214, (int) key)), e -> {
        submitFeedback(input, 59523407237189L ^ 0x2d9eb71babe5L);
      });
    submit.setPreferredSize(new JBDimension(121, 38));
    submit.setMinimumSize(new JBDimension(121, 38));
    presenter.addListener(new SubmitListener(this, captionLabel, input, submit));
    presenter.addListener(new FeedbackFieldEnabler(this, input));

    panel.add(captionLabel, constraints.nextLine().next().insets(20, 120, 0, 120));
    panel.add(input, constraints.nextLine().next().insets(22, 150, 0, 150));
    panel.add(submit, constraints.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    panel.add(Box.createVerticalGlue(), constraints.nextLine().next().weighty(1.0));

    return panel;
  }

  private void submitFeedback(JTextComponent jbTextField, long key) {
    if (!isAccepted(model)) {
      setNamedProperties(key ^ 0xf638a9db6a4L, jbTextField,
                         IdeBundle.message(decryptString(-1754371950 - -(char) -15516, -1754240880 + -(char) -4617, (int) key)));
      return;
    }
    model.sendFeedback(jbTextField.getText().trim());
    SessionManager.getInstance().stop();
  }

  private static void setNamedProperties(long key, @Nullable JComponent component, @Nls @Nullable String text) {
    component.putClientProperty(decryptString(502391310 + (char) -17595, 502391310 + (char) -21825, (int) key),
                                text != null ? decryptString(502391310 + (char) -17586, 502522380 - (char) -2003, (int) key)
                                             : null);
    component.putClientProperty(decryptString(502391310 + (char) -17585, 502391310 + (char) -3441, (int) key), text);
  }

  private JComponent createFormPanel(long key) {
    var panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag constraints =
      new GridBag().setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1).setDefaultWeightX(1, 0).setDefaultWeightX(2, 1).setDefaultWeightY(0);
    JComponent input = createSubscriptionPanel(key ^ 0x24673c572aa9L);
    var label = new JLabel(IdeBundle.message(decryptString(130676790 + (char) -3340, -130676790 + -(char) -18845, (int) key)));
    label.setForeground(JBColor.RED);
    var licenses =
      new ActionLink(IdeBundle.message(decryptString(130676790 + (char) -3339, 130676790 + (char) -23795, (int) key)), event -> {
        AppExecutorUtil.getAppExecutorService().execute(() -> {
          try {
            BrowserUtil.browse(ConsentItem.fetchAgreementUrl());
          }
          catch (IOException e) {
            LOG.error(decryptString(-383772960 - -(char) -28350, -383772960 - -(char) -19879, (int) 101490460948581L), e);
          }
        });
      });
    var terms =
      new ActionLink(IdeBundle.message(decryptString(130676790 + (char) -3338, 130676790 + (char) -5845, (int) key)),
                     event -> BrowserUtil.browse(decryptString(-1785173400 - -10568, -1785173400 - -23662, (int) 87211096097782L)));
    var loader =
      new JLabel(IdeBundle.message(decryptString(130676790 + (char) -3337, 130676790 + (char) -26575, (int) key)),
                 AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    var fix = new ActionLink(IdeBundle.message(decryptString(130676790 + (char) -3336, 130676790 + (char) -30698, (int) key)),
                             event -> {
                               if (isAccepted(presenter)) {
                                 presenter.cancel();
                               }
                               SessionManager.getInstance().stop();
                               model.fireDone(true, null);
                             });
    var box = JBBox.createHorizontalBox();
    box.add(loader);
    box.add(Box.createHorizontalStrut(5));
    box.add(fix);
    box.setVisible(false);
    model.addListener(new VisibilityHandler(this, box));
    var agreement = JBBox.createHorizontalBox();
    agreement.add(label);
    agreement.add(Box.createHorizontalStrut(5));
    agreement.add(licenses);
    agreement.setBorder(JBUI.Borders.empty());
    panel.add(Box.createHorizontalGlue(), constraints.nextLine().next());
    panel.add(input, constraints.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), constraints.next());
    panel.add(agreement, constraints.nextLine().next().coverLine(3).insetTop(22));
    panel.add(box, constraints.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), constraints.nextLine().next().coverLine(3).weighty(1));
    panel.add(terms, constraints.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  private static boolean isAccepted(RemoteBase node) {
    return node != null && !node.doesConsentExist();
  }

  @NotNull
  private JComponent createSubscriptionPanel(long key) {
    JPanel result = new JPanel(new GridBagLayout());
    result.setOpaque(false);
    result.setBorder(JBUI.Borders.empty());
    GridBag constraints =
      new GridBag().setDefaultWeightX(1d).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());

    var joinButton = UiHelper.button(IdeBundle.message(decryptString(1000195170 - 732, -1000195170 - -6596, (int) key)), e -> {
      handleAction(121551527503609L ^ 0x25f5489fec9cL, null, e);
    });
    joinButton.setPreferredSize(new JBDimension(230, 38));
    joinButton.setMinimumSize(new JBDimension(230, 38));
    result.add(joinButton, constraints.nextLine().next());

    loadPartners(partners -> {
      if (!partners.isEmpty()) {
        result.add(createSeparator(32110364224313L ^ 0x6d8ec20d97baL), constraints.nextLine().next().insets(5, 0, 5, 0));

        var box = createEmptyBox();
        partners.forEach(pair -> {
          if (box.getComponentCount() > 0) {
            box.add(Box.createHorizontalGlue());
          }
          box.add(createActionButton(pair.first, pair.second));
        });
        result.add(box, constraints.nextLine().next());
        revalidate();
      }
    });

    return result;
  }

  @NotNull
  private static JBBox createEmptyBox() {
    return new PartnerBox(0);
  }

  private JComponent createActionButton(Partner partner, Image image) {
    JButton result = new IconButton(this);
    result.getAccessibleContext().setAccessibleName(partner.getName());
    Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
    result.setIcon(icon);
    result.setOpaque(false);
    result.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    result.setContentAreaFilled(false);

    result.addActionListener(event -> {
      handleAction(4960218850544L ^ 0x4ffb4714ae95L, partner, event);
    });

    Dimension size = result.getPreferredSize();
    size.width = 30;
    result.setPreferredSize(size);

    return result;
  }

  private void loadPartners(Consumer<List<Pair<Partner, Image>>> consumer) {
    parent.fetchPartners()
      .orTimeout(5000L, TimeUnit.MILLISECONDS)
      .exceptionally(e -> Collections.emptyList())
      .thenApplyAsync(partners -> ContainerUtil.map(partners, partner -> new Pair<>(partner, loadImage(partner, 133141613988538L ^ 0x601f33d846e7L))),
                      AppExecutorUtil.getAppExecutorService())
      .thenAcceptAsync(consumer, EdtExecutorService.getInstance());
  }

  private static Image loadImage(Partner partner, long key) {
    String iconUrl = UIUtil.isUnderDarcula() ? partner.getDarkIconUrl() : partner.getIconUrl();
    try {
      String svg = iconUrl;
      if (svg.equals(decryptString(-1094958780 - -(char) -25895, -1094958780 - -(char) -24634, (int) key))) {
        svg = decryptString(-1094958780 - -(char) -25896, 1094958780 - (char) -19735, (int) key);
        return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      return SVGLoader.load(new URL(iconUrl), 1.0F);
    }
    catch (IOException e) {
      LOG.warn(decryptString(-1094958780 - -(char) -25893, 1094958780 - 27486, (int) key) + iconUrl, e);
    }
    catch (Exception e) {
      LOG.error(decryptString(-1094958780 - -(char) -25894, 1094958780 - 30328, (int) key), e);
    }
    return null;
  }

  private void handleAction(long key, Partner partner, ActionEvent event) {
    parent.selectPartner(partner);
    String id = partner == null
                ? decryptString(1560126210 + (char) -18657, 1560126210 + 31869, (int) key)
                : partner.getId();
    TelemetryService.getInstance().logEvent(TelemetryService.GROUP, TelemetryService.PARTNER_CLICKED, id, FusInputEvent.from(event));
  }

  private static @NotNull JComponent createSeparator(long key) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decryptString(2066187480 + (char) -22546, -2066187480 + -(char) -15476, (int) key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showTooltip(@NotNull @Nls String text, @NotNull JComponent onComponent) {
    JPanel textPanel = new JPanel();
    textPanel.add(new JLabel(text));
    textPanel.setBackground(JBColor.background());
    textPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));

    Popup pop = createPopup(onComponent, textPanel);
    pop.show();
    var alarm = new Alarm(this);
    alarm.addRequest(pop::hide, 3000);
  }

  private static Popup createPopup(JComponent onComponent, JComponent textPanel) {
    Dimension popupSize = textPanel.getPreferredSize();
    int xPos = onComponent.getSize().width / 2 - popupSize.width / 2;
    int yPos = -popupSize.height - 5;
    Point location = new Point(xPos, yPos);
    SwingUtilities.convertPointToScreen(location, onComponent);

    return PopupFactory.getSharedInstance().getPopup(onComponent, textPanel, location.x, location.y);
  }

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Decodes an entry of the packed string table; results are cached.
  private static String decryptString(int first, int second, int key) {
    int index = (first ^ key ^ 0xffffd050) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed = switch (chars[0] & 0xff) {
        case 0 -> 194;
        case 1 -> 119;
        case 2 -> 15;
        case 3 -> 189;
        case 4 -> 83;
        case 5 -> 85;
        case 6 -> 65;
        case 7 -> 235;
        case 8 -> 63;
        case 9 -> 148;
        case 10 -> 141;
        case 11 -> 211;
        case 12 -> 247;
        case 13 -> 155;
        case 14 -> 164;
        case 15 -> 212;
        case 16 -> 186;
        case 17 -> 167;
        case 18 -> 86;
        case 19 -> 250;
        case 20 -> 8;
        case 21 -> 103;
        case 22 -> 216;
        case 23 -> 232;
        case 24 -> 240;
        case 25 -> 162;
        case 26 -> 3;
        case 27 -> 91;
        case 28 -> 84;
        case 29 -> 239;
        case 30 -> 112;
        case 31 -> 64;
        case 32 -> 253;
        case 33 -> 72;
        case 34 -> 201;
        case 35 -> 205;
        case 36 -> 152;
        case 37 -> 207;
        case 38 -> 121;
        case 39 -> 183;
        case 40 -> 125;
        case 41 -> 230;
        case 42 -> 23;
        case 43 -> 217;
        case 44 -> 76;
        case 45 -> 181;
        case 46 -> 27;
        case 47 -> 202;
        case 48 -> 130;
        case 49 -> 5;
        case 50 -> 60;
        case 51 -> 196;
        case 52 -> 200;
        case 53 -> 117;
        case 54 -> 192;
        case 55 -> 218;
        case 56 -> 222;
        case 57 -> 227;
        case 58 -> 199;
        case 59 -> 149;
        case 60 -> 21;
        case 61 -> 156;
        case 62 -> 26;
        case 63 -> 145;
        case 64 -> 74;
        case 65 -> 66;
        case 66 -> 6;
        case 67 -> 89;
        case 68 -> 197;
        case 69 -> 54;
        case 70 -> 246;
        case 71 -> 32;
        case 72 -> 108;
        case 73 -> 7;
        case 74 -> 93;
        case 75 -> 245;
        case 76 -> 120;
        case 77 -> 198;
        case 78 -> 90;
        case 79 -> 180;
        case 80 -> 139;
        case 81 -> 142;
        case 82 -> 135;
        case 83 -> 254;
        case 84 -> 140;
        case 85 -> 144;
        case 86 -> 243;
        case 87 -> 172;
        case 88 -> 114;
        case 89 -> 24;
        case 90 -> 48;
        case 91 -> 33;
        case 92 -> 206;
        case 93 -> 173;
        case 94 -> 187;
        case 95 -> 255;
        case 96 -> 244;
        case 97 -> 127;
        case 98 -> 163;
        case 99 -> 87;
        case 100 -> 105;
        case 101 -> 221;
        case 102 -> 106;
        case 103 -> 95;
        case 104 -> 75;
        case 105 -> 17;
        case 106 -> 168;
        case 107 -> 131;
        case 108 -> 109;
        case 109 -> 219;
        case 110 -> 99;
        case 111 -> 209;
        case 112 -> 69;
        case 113 -> 184;
        case 114 -> 116;
        case 115 -> 37;
        case 116 -> 30;
        case 117 -> 249;
        case 118 -> 252;
        case 119 -> 9;
        case 120 -> 42;
        case 121 -> 2;
        case 122 -> 57;
        case 123 -> 170;
        case 124 -> 248;
        case 125 -> 123;
        case 126 -> 45;
        case 127 -> 81;
        case 128 -> 1;
        case 129 -> 193;
        case 130 -> 203;
        case 131 -> 61;
        case 132 -> 18;
        case 133 -> 234;
        case 134 -> 71;
        case 135 -> 56;
        case 136 -> 126;
        case 137 -> 59;
        case 138 -> 236;
        case 139 -> 13;
        case 140 -> 242;
        case 141 -> 79;
        case 142 -> 92;
        case 143 -> 10;
        case 144 -> 190;
        case 145 -> 204;
        case 146 -> 113;
        case 147 -> 136;
        case 148 -> 25;
        case 149 -> 233;
        case 150 -> 154;
        case 151 -> 157;
        case 152 -> 134;
        case 153 -> 36;
        case 154 -> 67;
        case 155 -> 225;
        case 156 -> 210;
        case 157 -> 82;
        case 158 -> 213;
        case 159 -> 104;
        case 160 -> 70;
        case 161 -> 41;
        case 162 -> 35;
        case 163 -> 151;
        case 164 -> 107;
        case 165 -> 143;
        case 166 -> 160;
        case 167 -> 214;
        case 168 -> 174;
        case 169 -> 55;
        case 170 -> 101;
        case 171 -> 237;
        case 172 -> 62;
        case 173 -> 138;
        case 174 -> 0;
        case 175 -> 14;
        case 176 -> 220;
        case 177 -> 29;
        case 178 -> 22;
        case 179 -> 195;
        case 180 -> 171;
        case 181 -> 52;
        case 182 -> 231;
        case 183 -> 224;
        case 184 -> 223;
        case 185 -> 122;
        case 186 -> 166;
        case 187 -> 132;
        case 188 -> 175;
        case 189 -> 153;
        case 190 -> 28;
        case 191 -> 49;
        case 192 -> 34;
        case 193 -> 118;
        case 194 -> 68;
        case 195 -> 77;
        case 196 -> 50;
        case 197 -> 40;
        case 198 -> 238;
        case 199 -> 165;
        case 200 -> 133;
        case 201 -> 78;
        case 202 -> 226;
        case 203 -> 96;
        case 204 -> 215;
        case 205 -> 88;
        case 206 -> 73;
        case 207 -> 208;
        case 208 -> 150;
        case 209 -> 46;
        case 210 -> 128;
        case 211 -> 51;
        case 212 -> 11;
        case 213 -> 147;
        case 214 -> 229;
        case 215 -> 44;
        case 216 -> 19;
        case 217 -> 158;
        case 218 -> 102;
        case 219 -> 251;
        case 220 -> 169;
        case 221 -> 94;
        case 222 -> 12;
        case 223 -> 100;
        case 224 -> 31;
        case 225 -> 110;
        case 226 -> 176;
        case 227 -> 115;
        case 228 -> 58;
        case 229 -> 53;
        case 230 -> 80;
        case 231 -> 177;
        case 232 -> 124;
        case 233 -> 146;
        case 234 -> 98;
        case 235 -> 241;
        case 236 -> 111;
        case 237 -> 47;
        case 238 -> 97;
        case 239 -> 191;
        case 240 -> 16;
        case 241 -> 39;
        case 242 -> 129;
        case 243 -> 20;
        case 244 -> 228;
        case 245 -> 182;
        case 246 -> 178;
        case 247 -> 43;
        case 248 -> 185;
        case 249 -> 159;
        case 250 -> 137;
        case 251 -> 179;
        case 252 -> 161;
        case 253 -> 188;
        case 254 -> 4;
        default -> 38;
      };
      int mixed = second ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char)(chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        }
        else {
          chars[j] = (char)(chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Unpacks the string table: two data blocks of length-prefixed parts, each part xor-masked.
  static {
    String[] strings = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '\r';
    int position = -1;
    int key = 4;
    boolean lastBlock = false;
    while (true) {
      String part = data.substring(++position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask = switch (index % 7) {
          case 0 -> 72;
          case 1 -> 84;
          case 2 -> 21;
          case 3 -> 40;
          case 4 -> 20;
          case 5 -> 103;
          default -> 37;
        };
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      partLength = '\u0006';
      position = -1;
      key = 83;
      lastBlock = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }
}
