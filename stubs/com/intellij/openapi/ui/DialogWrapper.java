// Stand-in for the IDE platform's DialogWrapper: a real modal Swing JDialog with a centre panel and OK/Cancel buttons.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import javax.swing.*;
import javax.swing.border.Border;
import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  public static final int CLOSE_EXIT_CODE = CANCEL_EXIT_CODE;
  public static final int NEXT_USER_EXIT_CODE = 2;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  private final JDialog dialog;
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Disposable disposable = Disposer.newDisposable();
  private final Map<Action, JButton> buttons = new HashMap<>();
  private int exitCode = CANCEL_EXIT_CODE;
  private boolean disposed;
  private String okText = "OK";
  private final Action okAction = new AbstractAction() {
    @Override
    public void actionPerformed(ActionEvent e) {
      // OK calls doOKAction without validating first; the platform's OK action validates and keeps
      // the dialog open while there are errors.
      doOKAction();
    }
  };
  private final Action cancelAction = new AbstractAction("Cancel") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doCancelAction();
    }
  };

  protected DialogWrapper(boolean canBeParent) {
    this(null, canBeParent, IdeModalityType.IDE);
  }

  /**
   * The project and canBeParent arguments are ignored here, and the dialog has no parent window;
   * the platform uses them to choose its parent.
   */
  protected DialogWrapper(Object project, boolean canBeParent, IdeModalityType modality) {
    dialog = new JDialog((Frame)null, modality != IdeModalityType.MODELESS);
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        doCancelAction(e);
      }
    });
    dialog.setContentPane(contentPanel);
  }

  protected void init() {
    contentPanel.setBorder(createContentPaneBorder());
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    createDefaultActions();
    JComponent south = createSouthPanel();
    if (south != null) contentPanel.add(south, BorderLayout.SOUTH);
    dialog.pack();
  }

  protected void createDefaultActions() {
    okAction.putValue(Action.NAME, okText);
  }

  protected abstract JComponent createCenterPanel();

  protected JComponent createSouthPanel() {
    return createSouthPanel(new ArrayList<>(), new ArrayList<>(List.of(new JButton(okAction), new JButton(cancelAction))), false);
  }

  /** The button row: the additional panel and the left buttons on the left, the right buttons on the right. */
  protected JPanel createSouthPanel(List<? extends JButton> leftSideButtons, List<? extends JButton> rightSideButtons, boolean addHelpToLeftSide) {
    // addHelpToLeftSide is ignored, and no Help button is ever made here; the platform can put one
    // on the left.
    JPanel panel = new JPanel(new BorderLayout());
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel additional = createSouthAdditionalPanel();
    if (additional != null) left.add(additional);
    JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (JButton button : leftSideButtons) {
      register(button);
      left.add(button);
    }
    for (JButton button : rightSideButtons) {
      register(button);
      right.add(button);
    }
    panel.add(left, BorderLayout.WEST);
    panel.add(right, BorderLayout.EAST);
    return panel;
  }

  private void register(JButton button) {
    if (button.getAction() != null) buttons.put(button.getAction(), button);
  }

  protected JPanel createSouthAdditionalPanel() {
    return null;
  }

  protected Border createContentPaneBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  /**
   * Nothing here binds this listener to a key; the platform runs it when Escape is pressed.
   */
  protected ActionListener createCancelAction() {
    return e -> doCancelAction();
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    disposed = true;
    dialog.dispose();
    Disposer.dispose(disposable);
  }

  public void show() {
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  public boolean showAndGet() {
    show();
    return isOK();
  }

  public boolean isDisposed() {
    return disposed;
  }

  public boolean isOK() {
    return exitCode == OK_EXIT_CODE;
  }

  public int getExitCode() {
    return exitCode;
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public void setOKButtonText(String text) {
    okText = text;
    okAction.putValue(Action.NAME, text);
  }

  public void setModal(boolean modal) {
    dialog.setModal(modal);
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public void pack() {
    dialog.pack();
  }

  public Dimension getSize() {
    return dialog.getSize();
  }

  public Dimension getPreferredSize() {
    return dialog.getPreferredSize();
  }

  protected void setAutoAdjustable(boolean autoAdjustable) {
  }

  protected Action getOKAction() {
    return okAction;
  }

  protected Action getCancelAction() {
    return cancelAction;
  }

  protected JButton getButton(Action action) {
    return buttons.get(action);
  }

  public Window getWindow() {
    return dialog;
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  public Container getContentPane() {
    return dialog.getContentPane();
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public Disposable getDisposable() {
    return disposable;
  }
}
