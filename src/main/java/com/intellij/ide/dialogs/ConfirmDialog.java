package com.intellij.ide.dialogs;

import com.intellij.ide.codewithme.links.DialogRoot;
import com.intellij.ide.license.ui.ButtonBuilder;
import com.intellij.ide.stats.ActionContext;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfirmDialog extends DialogWrapper {
  /**
   * DialogRoot supplied by the caller and assigned once in the four-argument constructor, after
   * the title is set and before the final reflective call there, so that call can already see it.
   */
  private final DialogRoot context;
  /**
   * PresenterData supplied by the caller; the private constructor also hands this same object to
   * the PresentationFormatter it creates, so the formatter and the dialog share one instance.
   */
  private final PresenterData presenter;
  /**
   * Presenter the dialog works with; through the two shorter constructors it is a new
   * PresentationFormatter built over the presenter, while the four-argument constructor accepts
   * any Presenter.
   */
  private final Presenter model;

  /**
   * Takes the key as three pieces and packs them into one long: keyHigh fills bits 48 to 63,
   * keyMid bits 32 to 47 and keyLow bits 0 to 31.
   */
  ConfirmDialog(DialogRoot context, PresenterData presenter, char keyHigh, short keyMid, int keyLow) {
    // The shift pairs strip sign extension: (long) keyMid << 48 >>> 16 keeps only keyMid's 16 bits
    // at positions 32 to 47, and << 32 >>> 32 keeps only keyLow's 32 bits. Example: keyHigh 1,
    // keyMid -1, keyLow -1 give 0x0001000000000000 | 0x0000FFFF00000000 | 0x00000000FFFFFFFF =
    // 0x0001FFFFFFFFFFFF.
    this(context, presenter, (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32);
  }

  // Receives the key assembled from its three parts before delegating.
  private ConfirmDialog(DialogRoot context, PresenterData presenter, long key) {
    this(context, key ^ 0x31a6e44b2c18L, presenter,
         new PresentationFormatter((char) ((key ^ 0x1681083f808L) >>> 48),
                 (short) ((key ^ 0x1681083f808L) << 16 >>> 48),
                 (int) ((key ^ 0x1681083f808L) << 32 >>> 32), presenter));
  }

  /**
   * Main constructor; every other constructor ends here. It sets the title, stores the three
   * fields, disables cancel and finishes with a reflective call on the new dialog.
   */
  ConfirmDialog(DialogRoot context, long key, PresenterData presenter, Presenter model) {
    // DialogWrapper's boolean constructor with true lets this dialog serve as the parent of
    // dialogs opened over it.
    super(true);
    // Derived only from the constructor key, so the title lookup depends on nothing stored in the
    // instance yet.
    long titleKey = key ^ 0x24f682b5c03dL;
    try {
      // The title arguments are the derived key, a string from decodeString and an empty Object
      // array; the decodeString arguments must combine to an index inside its twelve-entry table.
      Object[] titleArgs = ReflectionHelper.args(titleKey,
              decodeString(1521722700 + (char) -29663, 1521722700 + (char) -24272, (int) key), new Object[0]);
      // Resolved from a fixed id together with the constructor key; it is invoked with a null
      // receiver, so it is static, and its result is cast to String for setTitle.
      final Method titleMethod = ReflectionHelper.method(2019414773828497197L, key);
      String t;
      try {
        t = (String) titleMethod.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping replaces the reflective wrapper with the callee's own exception before the
        // outer catch rethrows it; every reflective call in this class repeats this pattern.
        throw e.getTargetException();
      }
      // The title is set before the fields because its lookup uses only the key; the fields must
      // still be assigned before the reflective call below runs.
      setTitle(t);
      this.context = context;
      this.presenter = presenter;
      this.model = model;
      // Disabling the cancel action here and hiding its button in init leave OK as the only
      // control the user can press in the button row.
      getCancelAction().setEnabled(false);
      {
        ConfirmDialog object = this;
        Object[] objects = ReflectionHelper.noArgs();
        // A no-argument instance method resolved from the key is invoked on this dialog as the
        // last step, after all three fields are assigned; the return ends the constructor once it
        // succeeds.
        final Method method = ReflectionHelper.method(2239023805346128744L, key);
        try {
          method.invoke(object, objects);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t1) {
      // Any throwable, checked or not, leaves the constructor unchanged but undeclared through
      // rethrow.
      throw rethrow(t1);
    }
  }

  @Override
  protected void init() {
    try {
      // Fixed key for this method; every ReflectionHelper lookup below is resolved with it.
      long key = 46370538458051L;
      long listenerKey = key ^ 0x6e1ae2fac208L;
      super.init();
      {
        // The receiver is read from an instance field; the arguments are a static field's value,
        // listenerKey and this::updateOkText as a Consumer<Boolean>, so whatever that receiver
        // later passes to the consumer decides the OK label.
        Object object = ReflectionHelper.field(689035829534257325L, key).get(this);
        Object[] objects = ReflectionHelper.args(ReflectionHelper.field(688152554974730066L, key).get(null),
                listenerKey, (Consumer<Boolean>) this::updateOkText);
        final Method method = ReflectionHelper.method(689461554761130547L, key);
        try {
          method.invoke(object, objects);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The cancel button is hidden only here because it exists only after super.init has built
      // the button row; the action itself was already disabled in the constructor.
      getButton(getCancelAction()).setVisible(false);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void show() {
    try {
      long key = 134407708719312L;
      {
        // The arguments are the current value of an instance field and a key derived from this
        // method's constant; the static method is invoked with a null receiver.
        Object[] objects = ReflectionHelper.args(ReflectionHelper.field(-4999485089105908262L, key).get(this),
                key ^ 0x475f55fbdbb4L);
        final Method method = ReflectionHelper.method(-5007828546371857134L, key);
        try {
          method.invoke(null, objects);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // super.show comes last because, for a modal dialog, it does not return until the dialog
      // closes, so the reflective call above must run before the dialog appears.
      super.show();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // Returning null makes DialogWrapper put no border around the content pane; the south panel
    // gets its own default border in createSouthPanel instead.
    return null;
  }

  @Override
  public void doCancelAction() {
    // DialogWrapper's default cancel handling is not called; closing depends on the reflective
    // call below.
    try {
      long key = 76016644183047L;
      ConfirmDialog object = this;
      // The arguments are a derived long key and 1, which is DialogWrapper's cancel exit code,
      // handed to an instance method of this dialog.
      Object[] objects = ReflectionHelper.args(key ^ 0x5e97f75ac8aeL, 1);
      final Method method = ReflectionHelper.method(-3002690023818885090L, key);
      try {
        method.invoke(object, objects);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 100608247947967L;
      ConfirmDialog object = this;
      // Same pattern as doCancelAction, but with 0, DialogWrapper's OK exit code, so the two
      // buttons differ in the key and the exit code they pass.
      Object[] objects = ReflectionHelper.args(key ^ 0x403458a97e16L, 0);
      final Method method = ReflectionHelper.method(6984049440862060198L, key);
      try {
        method.invoke(object, objects);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons, @NotNull List<? extends JButton> rightButtons, boolean helpOnLeft) {
    try {
      long key = 20785067371695L;
      // contentKey is passed to the reflective call that produces the left part of the box, and
      // panelKey goes to the ButtonPanel constructor.
      long contentKey = key ^ 0x53f873c173caL;
      long panelKey = key ^ 0x535dc47755b6L;
      // Read once; its null or non-null value steers the labeled blocks and the loop below.
      String pendingKey = NotificationHelper.pendingKey();
      List<? extends JButton> buttons;
      // Checks the arguments before anything is built: with pendingKey set, a null leftButtons
      // triggers a static call with 0, then buttons becomes rightButtons, whose null check below
      // triggers the same call with 1.
      checked: {
        leftChecked: {
          IllegalArgumentException e;
          try {
            buttons = leftButtons;
            if (pendingKey == null) {
              break checked;
            }
            if (buttons != null) {
              break leftChecked;
            }
          }
          catch (IllegalArgumentException e1) {
            try {
              // passThrough returns its argument unchanged, so this throws the same
              // IllegalArgumentException again; every throw passThrough(...) in this class works
              // this way.
              throw passThrough(e1);
            }
            catch (IllegalArgumentException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] objects = ReflectionHelper.args(0);
            final Method method = ReflectionHelper.method(-5845059088086913310L, key);
            try {
              method.invoke(null, objects);
              break leftChecked;
            }
            catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
          catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        buttons = rightButtons;
      }
      try {
        if (buttons == null) {
          Object[] objects = ReflectionHelper.args(1);
          final Method method = ReflectionHelper.method(-5845059088086913310L, key);
          try {
            method.invoke(null, objects);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // DialogWrapper builds its standard south panel first; its contents are removed and replaced
      // below, but the panel object itself is what this method returns.
      JPanel southPanel = super.createSouthPanel(leftButtons, rightButtons, helpOnLeft);
      // The horizontal box collects, left to right, the reflective content, a gap and then each
      // right-hand button.
      JBBox box = JBBox.createHorizontalBox();
      JComponent content;
      {
        ConfirmDialog object = this;
        // Instance method on this, called with contentKey; its result is cast to JComponent and
        // becomes the first child of the box.
        Object[] objects = ReflectionHelper.args(contentKey);
        final Method method = ReflectionHelper.method(-5845001533942349957L, key);
        try {
          content = (JComponent) method.invoke(object, objects);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      box.add(content);
      // 0x14 is a 20-pixel horizontal gap between the content and the first button.
      box.add(Box.createHorizontalStrut(0x14));
      Iterator<? extends JButton> iterator;
      {
        // The Iterator comes from rightButtons through a reflective no-argument call, and its
        // result is cast to Iterator; leftButtons is never added to the box.
        Object object = rightButtons;
        Object[] objects = ReflectionHelper.noArgs();
        final Method method = ReflectionHelper.method(-5910738679691952684L, key);
        try {
          iterator = (Iterator<? extends JButton>) method.invoke(object, objects);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      while (true) {
        boolean hasNext;
        {
          Object object = iterator;
          Object[] objects = ReflectionHelper.noArgs();
          final Method method = ReflectionHelper.method(-5909475227875533693L, key);
          try {
            hasNext = (Boolean) method.invoke(object, objects);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (hasNext) {
          JButton button;
          {
            Object object = iterator;
            Object[] objects = ReflectionHelper.noArgs();
            final Method method = ReflectionHelper.method(-5909371502743140063L, key);
            try {
              button = (JButton) method.invoke(object, objects);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          try {
            box.add(button);
            if (pendingKey == null) {
              break;
            }
            if (pendingKey != null) {
              // With pendingKey set, the loop goes on to the next button instead of rebuilding
              // early.
              continue;
            }
          }
          catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
        }
        // DialogWrapper's own children are dropped; the ButtonPanel, built from panelKey and a
        // DialogRoot read from an instance field, and the box each go in under a layout constraint
        // string from decodeString.
        southPanel.removeAll();
        southPanel.add(new ButtonPanel(panelKey, (DialogRoot) ReflectionHelper.field(-5844605082769795135L, key).get(this)),
                decodeString(1720555890 + (char) -6358, -1720686960 - -(char) -18984, (int) key));
        southPanel.add(box, decodeString(1720555890 + (char) -6355, 1720686960 - (char) -22481, (int) key));
        // The border is set here because createContentPaneBorder returns null for the content
        // pane.
        southPanel.setBorder(createDefaultBorder());
        break;
      }
      try {
        // Checks the result before returning it; a null panel triggers the same static call with
        // 2, after the calls with 0 and 1 used for the two button lists.
        if (southPanel == null) {
          Object[] objects = ReflectionHelper.args(2);
          final Method method = ReflectionHelper.method(-5845059088086913310L, key);
          try {
            method.invoke(null, objects);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return southPanel;
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long key = 99942139568136L;
      // partsKey is split into char, short and int below, using the same bit layout as the first
      // constructor.
      long partsKey = key ^ 0x7fa2a68eeacbL;
      // The arguments alternate three instance field values with partsKey's high char, middle
      // short and low int, in that order, for a static factory whose result is cast to JPanel.
      Object[] objects = ReflectionHelper.args(ReflectionHelper.field(2469242146727975782L, key).get(this),
              (char) (partsKey >>> 48),
              ReflectionHelper.field(2469769298461816066L, key).get(this),
              (short) (partsKey << 16 >>> 48),
              ReflectionHelper.field(2475517230993843045L, key).get(this),
              (int) (partsKey << 32 >>> 32));
      final Method method = ReflectionHelper.method(2475450400671419212L, key);
      try {
        // The JPanel returned becomes the dialog's center area when DialogWrapper.init asks for
        // it.
        return (JPanel) method.invoke(null, objects);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a component from several reflective pieces, each fed its own key derived from the key
   * argument: an ActionHost, a close task handed to that host, and a ButtonBuilder whose settings
   * callback is attached before it is returned.
   */
  private JComponent createContent(long key) {
    try {
      long hostKey = key ^ 0x3446a6eb3bfeL;
      long taskKey = key ^ 0x6354347ea19bL;
      // Each derived key is split into three ints taken from bits 48 to 63, 32 to 47 and 0 to 31;
      // they are cast back to char and short when passed, so no bits are lost.
      int taskHigh = (int) (taskKey >>> 48);
      int taskMid = (int) (taskKey << 16 >>> 48);
      int taskLow = (int) (taskKey << 32 >>> 32);
      long builderKey = key ^ 0x715e0082af88L;
      int builderHigh = (int) (builderKey >>> 48);
      int builderMid = (int) (builderKey << 16 >>> 48);
      int builderLow = (int) (builderKey << 32 >>> 32);
      long settingsKey = key ^ 0x3792925b3ddfL;

      // The receiver comes from an instance field, and the arguments are a static field's value
      // and hostKey; the result is cast to ActionHost.
      Object owner = ReflectionHelper.field(-2510306693128051701L, key).get(this);
      Object[] objects = ReflectionHelper.args(ReflectionHelper.field(-2507298715469079852L, key).get(null), hostKey);
      final Method method = ReflectionHelper.method(-2506987767980275305L, key);
      Object result;
      try {
        result = method.invoke(owner, objects);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final ActionHost actionHost = (ActionHost) result;
      {
        // The arguments interleave the task key parts with a static field value and
        // this::createCloseTask as a Supplier<Runnable>, handed to the ActionHost; no close task
        // exists until the host asks the supplier for one.
        Object[] objects2 = ReflectionHelper.args((char) taskHigh,
                ReflectionHelper.field(-2507374211035930838L, key).get(null), (short) taskMid,
                (Supplier<Runnable>) this::createCloseTask, taskLow);
        final Method method2 = ReflectionHelper.method(-2507144940337149692L, key);
        try {
          method2.invoke(actionHost, objects2);
        }
        catch (InvocationTargetException e3) {
          throw e3.getTargetException();
        }
      }
      ButtonBuilder builder;
      {
        // A static factory builds the ButtonBuilder from the builder key parts and the ActionHost,
        // so the host must exist before this step.
        Object[] objects3 = ReflectionHelper.args((char) builderHigh, (short) builderMid, actionHost, builderLow);
        final Method method3 = ReflectionHelper.method(-2507212571188470204L, key);
        try {
          builder = (ButtonBuilder) method3.invoke(null, objects3);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      {
        // this::updateSettings is attached to the builder as a Runnable together with settingsKey;
        // the builder is then returned where a JComponent is required, so ButtonBuilder is a
        // JComponent subtype.
        Object[] objects4 = ReflectionHelper.args((Runnable) this::updateSettings, settingsKey);
        final Method method4 = ReflectionHelper.method(-2506416370546876038L, key);
        try {
          method4.invoke(builder, objects4);
          return builder;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Carries out the dialog's decision and then closes with exitCode: either it performs the action
   * directly, or it asks for confirmation first and then performs or applies, followed by a finish
   * step and close. Declining the confirmation returns early and leaves the dialog open.
   */
  private void handleAction(long key, int exitCode) {
    try {
      // Each step below receives its own key derived from the key argument; performKey is also
      // split into char, short and int for the perform call.
      long lookupKey = key ^ 0x6eed45ecf832L;
      long checkKey = key ^ 0x36609faf5befL;
      long performKey = key ^ 0x74eb034aec7cL;
      int performHigh = (int) (performKey >>> 48);
      int performMid = (int) (performKey << 16 >>> 48);
      int performLow = (int) (performKey << 32 >>> 32);
      long applyKey = key ^ 0x3e46c5abeabL;
      long finishKey = key ^ 0x6ec91f48f21L;
      String pendingKey = NotificationHelper.pendingKey();
      closing: {
        finishing: {
          ConfirmDialog dialog;
          performing: {
            IllegalArgumentException e;
            enabled: {
              IllegalArgumentException e1;
              IllegalArgumentException e2;
              failed: {
                try {
                  dialog = this;
                  if (pendingKey == null) {
                    break performing;
                  }
                  // The host object comes from an instance field; a reflective query with a static
                  // field value and lookupKey returns a Boolean, and true skips the confirmation,
                  // leading to the perform call through the enabled block.
                  Object host = ReflectionHelper.field(2226401057466410951L, key).get(dialog);
                  Object[] objects = ReflectionHelper.args(ReflectionHelper.field(2226746903364288568L, key).get(null), lookupKey);
                  final Method method = ReflectionHelper.method(2231878053390092891L, key);
                  Object result;
                  try {
                    result = method.invoke(host, objects);
                  }
                  catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                  }
                  if ((Boolean) result) {
                    break enabled;
                  }
                }
                catch (IllegalArgumentException e3) {
                  try {
                    throw passThrough(e3);
                  }
                  catch (IllegalArgumentException e4) {
                    e1 = e4;
                    break failed;
                  }
                }
                PresenterData data;
                Object value;
                applying: {
                  loading: {
                    boolean confirmed;
                    checked: {
                      try {
                        try {
                          // A static check given checkKey, the presenter data field and the
                          // dialog's root pane returns a Boolean that decides whether the dialog
                          // continues.
                          Object[] objects = ReflectionHelper.args(checkKey,
                                  ReflectionHelper.field(2226787324548172195L, key).get(this), getRootPane());
                          final Method method = ReflectionHelper.method(2231917935326428546L, key);
                          try {
                            confirmed = (Boolean) method.invoke(null, objects);
                          }
                          catch (InvocationTargetException e3) {
                            throw e3.getTargetException();
                          }
                          if (pendingKey == null) {
                            break checked;
                          }
                        }
                        catch (IllegalArgumentException e3) {
                          e1 = e3;
                          break failed;
                        }
                        // A false answer returns without calling close, so the dialog stays open
                        // and exitCode is not used.
                        if (!confirmed) {
                          return;
                        }
                      }
                      catch (IllegalArgumentException e3) {
                        e2 = e3;
                        throw passThrough(e2);
                      }
                      try {
                        // A negative key goes straight to the apply step with pendingKey as the
                        // value; otherwise a no-argument Boolean query on the presenter data
                        // decides between performing and applying.
                        data = (PresenterData) ReflectionHelper.field(2226787324548172195L, key).get(this);
                        value = pendingKey;
                        if (key < 0L) {
                          break applying;
                        }
                        if (value == null) {
                          break loading;
                        }
                        Object[] objects = ReflectionHelper.noArgs();
                        final Method method = ReflectionHelper.method(2226618472080598836L, key);
                        PresenterData target = data;
                        try {
                          confirmed = (Boolean) method.invoke(target, objects);
                        }
                        catch (InvocationTargetException e3) {
                          throw e3.getTargetException();
                        }
                      }
                      catch (IllegalArgumentException e3) {
                        throw passThrough(e3);
                      }
                    }
                    IllegalArgumentException e3;
                    try {
                      if (confirmed) {
                        Object presenterValue = ReflectionHelper.field(2226787324548172195L, key).get(this);
                        char high = (char) performHigh;
                        Object shared = ReflectionHelper.field(2098916353309354559L, key).get(null);
                        Object host = ReflectionHelper.field(2226401057466410951L, key).get(this);
                        Object[] objects = ReflectionHelper.args(ReflectionHelper.field(2231965425363582891L, key).get(null), lookupKey);
                        final Method method = ReflectionHelper.method(2231878053390092891L, key);
                        Object actionContext;
                        try {
                          actionContext = method.invoke(host, objects);
                        }
                        catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                        Object[] objects2 = ReflectionHelper.args(presenterValue, high, shared,
                                (ActionContext) actionContext, (short) performMid, performLow);
                        final Method method2 = ReflectionHelper.method(2226532609984327210L, key);
                        try {
                          method2.invoke(null, objects2);
                        }
                        catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                        // After performing, a negative key closes without the finish step;
                        // otherwise the finish step runs and then close.
                        if (key < 0L) {
                          break closing;
                        }
                        if (pendingKey != null) {
                          break finishing;
                        }
                      }
                    }
                    catch (IllegalArgumentException e4) {
                      try {
                        throw passThrough(e4);
                      }
                      catch (IllegalArgumentException e5) {
                        e3 = e5;
                        throw passThrough(e3);
                      }
                    }
                    try {
                      data = (PresenterData) ReflectionHelper.field(2226787324548172195L, key).get(this);
                      break loading;
                    }
                    catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                    throw passThrough(e3);
                  }
                  try {
                    value = ReflectionHelper.field(2098916353309354559L, key).get(null);
                  }
                  catch (IllegalArgumentException e3) {
                    e = e3;
                    throw passThrough(e);
                  }
                }
                try {
                  // Apply step: a static call with the presenter data, the chosen value and
                  // applyKey.
                  Object[] objects = ReflectionHelper.args(data, value, applyKey);
                  final Method method = ReflectionHelper.method(2226573185984970920L, key);
                  try {
                    method.invoke(null, objects);
                  }
                  catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                  }
                  // A positive key with pendingKey set runs the finish step; a key of zero or
                  // below closes without it. Example: confirmed, query false, positive key gives
                  // apply with the shared value, then finish, then close.
                  if (key > 0L) {
                    if (pendingKey == null) {
                      break enabled;
                    }
                    break finishing;
                  }
                  break closing;
                }
                catch (IllegalArgumentException e3) {
                  e = e3;
                  throw passThrough(e);
                }
              }
              // Exceptions saved in e1 while checking the host or the confirmation are rethrown
              // here unchanged through passThrough.
              try {
                throw passThrough(e1);
              }
              catch (IllegalArgumentException e3) {
                e2 = e3;
              }
              throw passThrough(e2);
            }
            try {
              // The host query returned true, so the flow continues to the perform call without
              // asking for confirmation.
              dialog = this;
              break performing;
            }
            catch (IllegalArgumentException e1) {
              e = e1;
            }
            throw passThrough(e);
          }
          Object presenterValue = ReflectionHelper.field(2226787324548172195L, key).get(dialog);
          char high = (char) performHigh;
          Object shared = ReflectionHelper.field(2098916353309354559L, key).get(null);
          Object host = ReflectionHelper.field(2226401057466410951L, key).get(this);
          Object[] objects = ReflectionHelper.args(ReflectionHelper.field(2231965425363582891L, key).get(null), lookupKey);
          final Method method = ReflectionHelper.method(2231878053390092891L, key);
          Object actionContext;
          try {
            actionContext = method.invoke(host, objects);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] objects2 = ReflectionHelper.args(presenterValue, high, shared,
                  (ActionContext) actionContext, (short) performMid, performLow);
          final Method method2 = ReflectionHelper.method(2226532609984327210L, key);
          try {
            method2.invoke(null, objects2);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Finish step: a static call with the presenter data and finishKey, skipped only by the
        // paths that jump straight to closing.
        Object[] objects = ReflectionHelper.args(ReflectionHelper.field(2226787324548172195L, key).get(this), finishKey);
        final Method method = ReflectionHelper.method(2227019215393550148L, key);
        try {
          method.invoke(null, objects);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // DialogWrapper.close with the exit code chosen by the caller, such as 0 from OK or 1 from
      // cancel.
      close(exitCode);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Run through the Runnable that createContent attaches to the ButtonBuilder. It fetches a target
   * object, computes a value from an instance field and hands a static setting plus that value to
   * the target.
   */
  private void updateSettings() {
    try {
      long key = 36056068525817L;
      // partsKey is split into the high char, middle short and low int that the static call below
      // takes in that order.
      long partsKey = key ^ 0x5e094dec98ffL;
      int high = (int) (partsKey >>> 48);
      int mid = (int) (partsKey << 16 >>> 48);
      int low = (int) (partsKey << 32 >>> 32);
      long valueKey = key ^ 0x3128e4b30c86L;
      long storeKey = key ^ 0x58bb4be84b6bL;

      // A static call with the three key parts returns the object that receives the store call at
      // the end.
      Object[] objects = ReflectionHelper.args((char) high, (short) mid, low);
      final Method method = ReflectionHelper.method(1112555169362638709L, key);
      Object target;
      try {
        target = method.invoke(null, objects);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A static field's value is read here, and a static call computes the value from valueKey
      // and an instance field.
      Object setting = ReflectionHelper.field(1112637818898954351L, key).get(null);
      Object[] objects2 = ReflectionHelper.args(valueKey, ReflectionHelper.field(915911367586149783L, key).get(this));
      final Method method2 = ReflectionHelper.method(916319560620505437L, key);
      Object value;
      try {
        value = method2.invoke(null, objects2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The target, the setting and the value are combined in one instance call with storeKey, so
      // both lookups must succeed before anything is stored.
      Object[] objects3 = ReflectionHelper.args(storeKey, setting, value);
      final Method method3 = ReflectionHelper.method(916368137588422521L, key);
      try {
        method3.invoke(target, objects3);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Hands out a method reference; nothing runs until the ActionHost executes the returned
   * Runnable.
   */
  private Runnable createCloseTask() {
    return this::runCloseTask;
  }

  private void runCloseTask() {
    try {
      long key = 37121058422414L;
      ConfirmDialog object = this;
      // The arguments are a derived key and 0, the same exit code doOKAction passes, handed to an
      // instance method of this dialog.
      Object[] objects = ReflectionHelper.args(key ^ 0x3a761dc82227L, 0);
      final Method method = ReflectionHelper.method(4385707469045260951L, key);
      try {
        method.invoke(object, objects);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Listener given to the object registered in init: the Boolean picks one of two label sources
   * for the OK button. A null value throws NullPointerException on unboxing, which the outer catch
   * rethrows.
   */
  private void updateOkText(Boolean value) {
    try {
      long key = 18587109580850L;
      long textKey = key ^ 0x7997e11bd50L;
      long fallbackKey = key ^ 0x394bb6895454L;
      String text;
      resolved: {
        try {
          // True: the label comes from a static lookup with textKey, a decodeString result and an
          // empty argument array, the same shape as the title lookup in the constructor.
          if (value) {
            Object[] objects = ReflectionHelper.args(textKey,
                    decodeString(-1508877840 - 3565, -1508877840 - 11757, (int) key), new Object[0]);
            final Method method = ReflectionHelper.method(7019779650752434752L, key);
            try {
              text = (String) method.invoke(null, objects);
              break resolved;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        // False: the label comes from a static call given an instance field value and fallbackKey.
        Object[] objects = ReflectionHelper.args(ReflectionHelper.field(7096591185070863672L, key).get(this), fallbackKey);
        final Method method = ReflectionHelper.method(7097659059619108335L, key);
        try {
          text = (String) method.invoke(null, objects);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Both branches end in one setOKButtonText call, so the label changes each time the listener
      // fires.
      setOKButtonText(text);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Throws an exception built from a format chosen by index; with pendingKey set, index 2 yields
   * an IllegalStateException with two format arguments, and any other index an
   * IllegalArgumentException with three.
   */
  private static void throwError(int index) {
    long key = 19619951517064L;
    String pendingKey = NotificationHelper.pendingKey();
    String format;
    formatChosen: {
      try {
        // Index 2 selects one format string and every other index a second one; both come from
        // decodeString with this method's key.
        switch (index) {
          case 2:
            break;
          default:
            format = decodeString(540925890 - 11780, -540925890 - -2944, (int) key);
            break formatChosen;
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      format = decodeString(540925890 - 11779, -540925890 - -12508, (int) key);
    }
    int size;
    sizeChosen: {
      IllegalArgumentException e;
      try {
        size = index;
        if (pendingKey == null) {
          break sizeChosen;
        }
        // With pendingKey set, the argument count is 2 for index 2 and 3 otherwise, matching the
        // slots filled below.
        switch (size) {
          case 2:
            size = 2;
            break sizeChosen;
          default:
            break;
        }
      }
      catch (IllegalArgumentException e1) {
        try {
          throw passThrough(e1);
        }
        catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        size = 3;
        break sizeChosen;
      }
      catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    Object[] args;
    argsReady: {
      IllegalArgumentException e;
      caseTwo: {
        IllegalArgumentException e1;
        rethrowOuter: {
          caseOne: {
            IllegalArgumentException e2;
            rethrowInner: {
              try {
                args = new Object[size];
                if (pendingKey == null) {
                  break argsReady;
                }
                // The first argument depends on the index: 1 and 2 each pick their own string and
                // any other index a third, all through decodeString.
                switch (index) {
                  case 1:
                    break caseOne;
                  case 2:
                    break caseTwo;
                  default:
                    break;
                }
              }
              catch (IllegalArgumentException e3) {
                try {
                  throw passThrough(e3);
                }
                catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break rethrowInner;
                }
              }
              try {
                try {
                  args[0] = decodeString(540925890 - 11782, -540925890 - -3250, (int) key);
                  if (pendingKey == null) {
                    break caseOne;
                  }
                  break argsReady;
                }
                catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              }
              catch (IllegalArgumentException e3) {
                e1 = e3;
                break rethrowOuter;
              }
            }
            try {
              throw passThrough(e2);
            }
            catch (IllegalArgumentException e3) {
              e1 = e3;
              break rethrowOuter;
            }
          }
          try {
            try {
              args[0] = decodeString(540925890 - 11781, -540925890 - -16500, (int) key);
              if (pendingKey == null) {
                break caseTwo;
              }
              break argsReady;
            }
            catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          }
          catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        }
        catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[0] = decodeString(540925890 - 11792, -540925890 - -19163, (int) key);
        break argsReady;
      }
      catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    secondArg: {
      IllegalArgumentException e;
      try {
        // The second argument is one string for index 2 and another for every other index.
        switch (index) {
          case 2:
            break;
          default:
            args[1] = decodeString(540925890 - 11791, 540925890 - 21242, (int) key);
            if (pendingKey == null) {
              break;
            }
            break secondArg;
        }
      }
      catch (IllegalArgumentException e1) {
        try {
          throw passThrough(e1);
        }
        catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[1] = decodeString(540925890 - 11794, 540925890 - 9319, (int) key);
        break secondArg;
      }
      catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    try {
      // A third argument is written only when index is not 2, matching the three-slot array
      // allocated for those indices.
      switch (index) {
        case 2:
          break;
        default:
          args[2] = decodeString(540925890 - 11793, 540925890 - 18513, (int) key);
          break;
      }
    }
    catch (IllegalArgumentException e) {
      try {
        throw passThrough(e);
      }
      catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
    }
    RuntimeException exception;
    created: {
      String message;
      try {
        // String.format fills the chosen format with the collected arguments. Example: index 0
        // formats three strings and throws IllegalArgumentException, while index 2 formats two and
        // throws IllegalStateException.
        message = String.format(format, args);
        switch (index) {
          case 2:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break created;
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  /**
   * Identity: returns the exception it receives, so throw passThrough(e) rethrows e unchanged.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decodes the string at the index derived from the arguments and caches it.
  private static String decodeString(int id, int seed, int key) {
    // The table index comes from the low 16 bits of id ^ key ^ 0x2c32. Example: id 0x2c30 and key
    // 0x00010003 give 0x00012c33 ^ 0x2c32 = 0x00010001, masked to 1; callers must produce an index
    // below 12.
    int index = (id ^ key ^ 0x2c32) & 0xffff;
    // Each slot is decoded at most once; later calls with the same index return the cached string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The starting shift is chosen by the low eight bits of the encoded string's first char,
      // with every value from 0 to 254 named and 255 falling to the default.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 91;
          break;
        case 1:
          shift = 63;
          break;
        case 2:
          shift = 140;
          break;
        case 3:
          shift = 139;
          break;
        case 4:
          shift = 230;
          break;
        case 5:
          shift = 137;
          break;
        case 6:
          shift = 110;
          break;
        case 7:
          shift = 101;
          break;
        case 8:
          shift = 198;
          break;
        case 9:
          shift = 181;
          break;
        case 10:
          shift = 135;
          break;
        case 11:
          shift = 36;
          break;
        case 12:
          shift = 51;
          break;
        case 13:
          shift = 148;
          break;
        case 14:
          shift = 185;
          break;
        case 15:
          shift = 14;
          break;
        case 16:
          shift = 81;
          break;
        case 17:
          shift = 157;
          break;
        case 18:
          shift = 69;
          break;
        case 19:
          shift = 56;
          break;
        case 20:
          shift = 188;
          break;
        case 21:
          shift = 182;
          break;
        case 22:
          shift = 218;
          break;
        case 23:
          shift = 18;
          break;
        case 24:
          shift = 70;
          break;
        case 25:
          shift = 232;
          break;
        case 26:
          shift = 158;
          break;
        case 27:
          shift = 200;
          break;
        case 28:
          shift = 194;
          break;
        case 29:
          shift = 5;
          break;
        case 30:
          shift = 20;
          break;
        case 31:
          shift = 180;
          break;
        case 32:
          shift = 155;
          break;
        case 33:
          shift = 132;
          break;
        case 34:
          shift = 21;
          break;
        case 35:
          shift = 16;
          break;
        case 36:
          shift = 235;
          break;
        case 37:
          shift = 227;
          break;
        case 38:
          shift = 154;
          break;
        case 39:
          shift = 44;
          break;
        case 40:
          shift = 128;
          break;
        case 41:
          shift = 73;
          break;
        case 42:
          shift = 150;
          break;
        case 43:
          shift = 222;
          break;
        case 44:
          shift = 34;
          break;
        case 45:
          shift = 37;
          break;
        case 46:
          shift = 15;
          break;
        case 47:
          shift = 174;
          break;
        case 48:
          shift = 190;
          break;
        case 49:
          shift = 57;
          break;
        case 50:
          shift = 97;
          break;
        case 51:
          shift = 79;
          break;
        case 52:
          shift = 86;
          break;
        case 53:
          shift = 247;
          break;
        case 54:
          shift = 242;
          break;
        case 55:
          shift = 143;
          break;
        case 56:
          shift = 8;
          break;
        case 57:
          shift = 210;
          break;
        case 58:
          shift = 103;
          break;
        case 59:
          shift = 197;
          break;
        case 60:
          shift = 35;
          break;
        case 61:
          shift = 136;
          break;
        case 62:
          shift = 80;
          break;
        case 63:
          shift = 253;
          break;
        case 64:
          shift = 209;
          break;
        case 65:
          shift = 239;
          break;
        case 66:
          shift = 178;
          break;
        case 67:
          shift = 159;
          break;
        case 68:
          shift = 167;
          break;
        case 69:
          shift = 156;
          break;
        case 70:
          shift = 60;
          break;
        case 71:
          shift = 183;
          break;
        case 72:
          shift = 71;
          break;
        case 73:
          shift = 193;
          break;
        case 74:
          shift = 248;
          break;
        case 75:
          shift = 2;
          break;
        case 76:
          shift = 64;
          break;
        case 77:
          shift = 199;
          break;
        case 78:
          shift = 22;
          break;
        case 79:
          shift = 49;
          break;
        case 80:
          shift = 121;
          break;
        case 81:
          shift = 77;
          break;
        case 82:
          shift = 234;
          break;
        case 83:
          shift = 149;
          break;
        case 84:
          shift = 95;
          break;
        case 85:
          shift = 93;
          break;
        case 86:
          shift = 27;
          break;
        case 87:
          shift = 221;
          break;
        case 88:
          shift = 220;
          break;
        case 89:
          shift = 52;
          break;
        case 90:
          shift = 65;
          break;
        case 91:
          shift = 215;
          break;
        case 92:
          shift = 62;
          break;
        case 93:
          shift = 173;
          break;
        case 94:
          shift = 100;
          break;
        case 95:
          shift = 238;
          break;
        case 96:
          shift = 67;
          break;
        case 97:
          shift = 177;
          break;
        case 98:
          shift = 184;
          break;
        case 99:
          shift = 133;
          break;
        case 100:
          shift = 151;
          break;
        case 101:
          shift = 251;
          break;
        case 102:
          shift = 119;
          break;
        case 103:
          shift = 203;
          break;
        case 104:
          shift = 84;
          break;
        case 105:
          shift = 237;
          break;
        case 106:
          shift = 114;
          break;
        case 107:
          shift = 125;
          break;
        case 108:
          shift = 66;
          break;
        case 109:
          shift = 168;
          break;
        case 110:
          shift = 10;
          break;
        case 111:
          shift = 76;
          break;
        case 112:
          shift = 58;
          break;
        case 113:
          shift = 212;
          break;
        case 114:
          shift = 89;
          break;
        case 115:
          shift = 38;
          break;
        case 116:
          shift = 99;
          break;
        case 117:
          shift = 3;
          break;
        case 118:
          shift = 30;
          break;
        case 119:
          shift = 233;
          break;
        case 120:
          shift = 205;
          break;
        case 121:
          shift = 254;
          break;
        case 122:
          shift = 172;
          break;
        case 123:
          shift = 111;
          break;
        case 124:
          shift = 117;
          break;
        case 125:
          shift = 74;
          break;
        case 126:
          shift = 112;
          break;
        case 127:
          shift = 72;
          break;
        case 128:
          shift = 40;
          break;
        case 129:
          shift = 9;
          break;
        case 130:
          shift = 48;
          break;
        case 131:
          shift = 61;
          break;
        case 132:
          shift = 113;
          break;
        case 133:
          shift = 47;
          break;
        case 134:
          shift = 29;
          break;
        case 135:
          shift = 228;
          break;
        case 136:
          shift = 213;
          break;
        case 137:
          shift = 214;
          break;
        case 138:
          shift = 53;
          break;
        case 139:
          shift = 161;
          break;
        case 140:
          shift = 207;
          break;
        case 141:
          shift = 82;
          break;
        case 142:
          shift = 243;
          break;
        case 143:
          shift = 78;
          break;
        case 144:
          shift = 130;
          break;
        case 145:
          shift = 147;
          break;
        case 146:
          shift = 124;
          break;
        case 147:
          shift = 26;
          break;
        case 148:
          shift = 164;
          break;
        case 149:
          shift = 11;
          break;
        case 150:
          shift = 191;
          break;
        case 151:
          shift = 1;
          break;
        case 152:
          shift = 165;
          break;
        case 153:
          shift = 152;
          break;
        case 154:
          shift = 54;
          break;
        case 155:
          shift = 144;
          break;
        case 156:
          shift = 142;
          break;
        case 157:
          shift = 192;
          break;
        case 158:
          shift = 171;
          break;
        case 159:
          shift = 12;
          break;
        case 160:
          shift = 211;
          break;
        case 161:
          shift = 204;
          break;
        case 162:
          shift = 92;
          break;
        case 163:
          shift = 246;
          break;
        case 164:
          shift = 102;
          break;
        case 165:
          shift = 98;
          break;
        case 166:
          shift = 115;
          break;
        case 167:
          shift = 169;
          break;
        case 168:
          shift = 122;
          break;
        case 169:
          shift = 123;
          break;
        case 170:
          shift = 116;
          break;
        case 171:
          shift = 23;
          break;
        case 172:
          shift = 96;
          break;
        case 173:
          shift = 176;
          break;
        case 174:
          shift = 179;
          break;
        case 175:
          shift = 244;
          break;
        case 176:
          shift = 186;
          break;
        case 177:
          shift = 250;
          break;
        case 178:
          shift = 46;
          break;
        case 179:
          shift = 59;
          break;
        case 180:
          shift = 88;
          break;
        case 181:
          shift = 201;
          break;
        case 182:
          shift = 138;
          break;
        case 183:
          shift = 231;
          break;
        case 184:
          shift = 13;
          break;
        case 185:
          shift = 187;
          break;
        case 186:
          shift = 106;
          break;
        case 187:
          shift = 33;
          break;
        case 188:
          shift = 31;
          break;
        case 189:
          shift = 160;
          break;
        case 190:
          shift = 225;
          break;
        case 191:
          shift = 28;
          break;
        case 192:
          shift = 109;
          break;
        case 193:
          shift = 17;
          break;
        case 194:
          shift = 83;
          break;
        case 195:
          shift = 94;
          break;
        case 196:
          shift = 208;
          break;
        case 197:
          shift = 163;
          break;
        case 198:
          shift = 107;
          break;
        case 199:
          shift = 24;
          break;
        case 200:
          shift = 105;
          break;
        case 201:
          shift = 42;
          break;
        case 202:
          shift = 226;
          break;
        case 203:
          shift = 145;
          break;
        case 204:
          shift = 219;
          break;
        case 205:
          shift = 236;
          break;
        case 206:
          shift = 87;
          break;
        case 207:
          shift = 41;
          break;
        case 208:
          shift = 141;
          break;
        case 209:
          shift = 241;
          break;
        case 210:
          shift = 68;
          break;
        case 211:
          shift = 25;
          break;
        case 212:
          shift = 43;
          break;
        case 213:
          shift = 55;
          break;
        case 214:
          shift = 126;
          break;
        case 215:
          shift = 166;
          break;
        case 216:
          shift = 118;
          break;
        case 217:
          shift = 32;
          break;
        case 218:
          shift = 7;
          break;
        case 219:
          shift = 202;
          break;
        case 220:
          shift = 196;
          break;
        case 221:
          shift = 153;
          break;
        case 222:
          shift = 90;
          break;
        case 223:
          shift = 129;
          break;
        case 224:
          shift = 252;
          break;
        case 225:
          shift = 75;
          break;
        case 226:
          shift = 240;
          break;
        case 227:
          shift = 217;
          break;
        case 228:
          shift = 224;
          break;
        case 229:
          shift = 0;
          break;
        case 230:
          shift = 108;
          break;
        case 231:
          shift = 6;
          break;
        case 232:
          shift = 229;
          break;
        case 233:
          shift = 223;
          break;
        case 234:
          shift = 134;
          break;
        case 235:
          shift = 216;
          break;
        case 236:
          shift = 175;
          break;
        case 237:
          shift = 120;
          break;
        case 238:
          shift = 249;
          break;
        case 239:
          shift = 170;
          break;
        case 240:
          shift = 146;
          break;
        case 241:
          shift = 39;
          break;
        case 242:
          shift = 104;
          break;
        case 243:
          shift = 19;
          break;
        case 244:
          shift = 4;
          break;
        case 245:
          shift = 50;
          break;
        case 246:
          shift = 255;
          break;
        case 247:
          shift = 189;
          break;
        case 248:
          shift = 131;
          break;
        case 249:
          shift = 162;
          break;
        case 250:
          shift = 206;
          break;
        case 251:
          shift = 127;
          break;
        case 252:
          shift = 245;
          break;
        case 253:
          shift = 45;
          break;
        case 254:
          shift = 85;
          break;
        default:
          shift = 195;
          break;
      }
      int mixed;
      // Even positions start from the low byte of seed ^ key and odd positions from its second
      // byte, each minus shift and wrapped into 0 to 255. Example: low byte 10 with shift 100
      // gives -90, corrected to 166.
      int even = ((mixed = seed ^ key) & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      // Chars alternate between two running values by position parity, and each decoded char feeds
      // the next value of its parity, so the string must be decoded front to back.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        char c = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (c ^ even);
          // Because the value stays within 0 to 255, (even >>> 3 | even << 5) & 0xff rotates it
          // right by three bits within one byte before the XOR. Example: 0x01 becomes 0x20, and
          // XOR with a decoded 0x41 gives 0x61.
          even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (c ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Encoded strings filled by the static initializer; decodeString reads the slot picked by its
   * index.
   */
  private static final String[] encodedStrings;

  /**
   * Cache of decoded strings, parallel to encodedStrings and allocated with the same twelve slots.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decodeString.
  static {
    // Room for twelve strings; decodeString depends on this block having filled encodedStrings
    // first.
    String[] strings = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = ""
            .length();
    // The first chunk length is fixed; each later length is read from the char just before its
    // chunk, which offset skips by adding one.
    char chunkLength = '\u001c';
    int offset = -1;
    nextChunk:
    while (true) {
      int seed = 100;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int part = -1;
      while (true) {
        int currentPart = part;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        char[] target = chars;
        int currentSeed = seed;
        int decoding;
        // The decoding flag alternates between the end-of-chunk check and the XOR of the next
        // char, so each char of the chunk is transformed once before the chunk is stored.
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            if (charCount <= index) {
              String decoded = new String(target).intern();
              // Part -1 marks the first packed text; when it runs out, the loop moves to the
              // second text with chunk length 16. When part 0 runs out as well, both tables are
              // published and the loop ends.
              switch (currentPart) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // The tables are published only once every chunk has been stored, so
                  // decodeString never sees a partly filled table.
                  encodedStrings = strings;
                  decodedStrings = new String[12];
                  break nextChunk;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  packed = "";
                  packedLength = ""
                          .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              seed = 42;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              part = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int charSeed = currentSeed;
          char[] buffer = target;
          int position = index;
          while (true) {
            char current = buffer[position];
            int mix;
            // The mask is seed ^ mix, where mix cycles through seven values by index mod 7.
            // Example: index 9 gives 9 mod 7 = 2, mix 112, and with seed 100 the mask is 100 ^ 112
            // = 20.
            switch (index % 7) {
              case 0:
                mix = 16;
                break;
              case 1:
                mix = 39;
                break;
              case 2:
                mix = 112;
                break;
              case 3:
                mix = 28;
                break;
              case 4:
                mix = 24;
                break;
              case 5:
                mix = 122;
                break;
              default:
                mix = 50;
                break;
            }
            buffer[position] = (char) (current ^ (charSeed ^ mix));
            index++;
            if (currentSeed != 0) {
              decoding = 1;
              break;
            }
            charSeed = currentSeed;
            buffer = target;
            position = currentSeed;
          }
        }
      }
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
}
