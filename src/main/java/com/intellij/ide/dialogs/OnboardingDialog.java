package com.intellij.ide.dialogs;

import com.intellij.ide.consent.OnboardingResult;
import com.intellij.ide.codewithme.links.DialogBuilder2;
import com.intellij.ide.codewithme.links.DialogNode;
import com.intellij.ide.codewithme.links.ItemHolder;
import com.intellij.ide.codewithme.links.LicenseEntry;
import com.intellij.ide.license.ui.ButtonBuilder;
import com.intellij.ide.stats.ActionContext;
import com.intellij.ide.stats.EventRecorder;
import com.intellij.ide.ui.LafManager;
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.OnboardingBackgroundImageProvider;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OnboardingDialog extends DialogWrapper {
  private final DialogBuilder2 model;
  private final Presenter presenter;
  private final Presenter2 state;

  private static final String itxs[];
  private static final String itxCache[];

  // Decodes the string table used by getX.
  static {
    String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0005';
    int position = -1;
    int salt = 99;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] dataChars = data.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 109;
            break;
          case 1:
            mask = 9;
            break;
          case 2:
            mask = 59;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 72;
            break;
          case 5:
            mask = 35;
            break;
          default:
            mask = 67;
            break;
        }
        dataChars[j] = (char) (dataChars[j] ^ (salt ^ mask));
        j++;
      } while (j < dataChars.length);
      decoded[count++] = new String(dataChars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u0016';
      position = -1;
      salt = 118;
      secondPart = true;
    }
    itxs = decoded;
    itxCache = new String[7];
  }

  protected OnboardingDialog(DialogBuilder2 model, Presenter2 controller, long _delegate) {
    this(_delegate ^ 0x33025abc4bc5L, model, controller,
         new PresentationFormatter((char) ((_delegate ^ 0x48fcacea7fa1L) >>> 48),
                                   (short) ((_delegate ^ 0x48fcacea7fa1L) << 16 >>> 48),
                                   (int) ((_delegate ^ 0x48fcacea7fa1L) << 32 >>> 32),
                                   controller));
  }

  protected OnboardingDialog(long seed, DialogBuilder2 model, Presenter2 controller, Presenter other) {
    super(true);
    this.model = model;
    this.state = controller;
    this.presenter = other;
    try {
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(-477374296565306837L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long seed = 62803400168896L;
      long listenerSeed = seed ^ 0x7d2817d85c0bL;
      super.init();
      Object nodeSource = ReflectionHelper.field(-7959371921972391215L, seed).get(this);
      Object[] nodeArgs = ReflectionHelper.args(ReflectionHelper.field(-7515948704574060110L, seed).get(null), listenerSeed,
                                                (Consumer<DialogNode>) this::updateTitle);
      Method nodeMethod = ReflectionHelper.method(-7524839244142871504L, seed);
      try {
        nodeMethod.invoke(nodeSource, nodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object entrySource = ReflectionHelper.field(-7959371921972391215L, seed).get(this);
      Object[] entryArgs = ReflectionHelper.args(ReflectionHelper.field(-7522378469496289505L, seed).get(null), listenerSeed,
                                                 (Consumer<LicenseEntry>) this::onSelectionChanged);
      Method entryMethod = ReflectionHelper.method(-7524839244142871504L, seed);
      try {
        entryMethod.invoke(entrySource, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long seed = 98450160238286L;
      Object[] args = ReflectionHelper.args(ReflectionHelper.field(4216708443145353695L, seed).get(this),
                                            seed ^ 0x79afb4cb3631L,
                                            ReflectionHelper.field(4217016089508582657L, seed).get(this));
      Method method = ReflectionHelper.method(4216928504239074129L, seed);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long seed = 28164186705133L;
      long styleSeed = seed ^ 0x1c649c2e832eL;
      long recorderSeed = seed ^ 0x675ec49c9aebL;
      int recorderKey = (int) (recorderSeed >>> 48);
      int recorderSalt = (int) (recorderSeed << 16 >>> 48);
      int recorderId = (int) (recorderSeed << 32 >>> 32);
      long entrySeed = seed ^ 0x6cc4cffce876L;
      long statusSeed = seed ^ 0x524f8abcbc3L;
      long flagSeed = seed ^ 0x65549d4f9f7L;

      Object[] styleArgs = ReflectionHelper.args(getContentPane(), styleSeed);
      Method styleMethod = ReflectionHelper.method(623533814919790558L, seed);
      try {
        styleMethod.invoke(null, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String key = NotificationHelper.getPendingKey();

      OnboardingBackgroundImageProvider instance = OnboardingBackgroundImageProvider.getInstance();
      UIThemeLookAndFeelInfo theme = LafManager.getInstance().getCurrentUIThemeLookAndFeel();
      boolean dark = (key != null && theme == null) || theme.isDark();

      EventRecorder recorder;
      boolean resultMatches;
      try {
        instance.setBackgroundImageToDialog(this, instance.getImage(dark));
        Object[] recorderArgs = ReflectionHelper.args((char) recorderKey, (short) recorderSalt, recorderId);
        Method recorderMethod = ReflectionHelper.method(965087946020648289L, seed);
        try {
          recorder = (EventRecorder) recorderMethod.invoke(null, recorderArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object dialogModel = ReflectionHelper.field(623609922442857468L, seed).get(this);
        Object[] entryArgs = ReflectionHelper.args(ReflectionHelper.field(1046381757990515774L, seed).get(null), entrySeed);
        Method entryMethod = ReflectionHelper.method(1062070414393383455L, seed);
        Object entryValue;
        try {
          entryValue = entryMethod.invoke(dialogModel, entryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LicenseEntry entry = (LicenseEntry) entryValue;
        Object[] statusArgs = ReflectionHelper.args(statusSeed);
        Method statusMethod = ReflectionHelper.method(1060106672599387743L, seed);
        Object status;
        try {
          status = statusMethod.invoke(entry, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        resultMatches = status == (OnboardingResult) ReflectionHelper.field(981936200460614373L, seed).get(null);
      } catch (RuntimeException e) {
        throw unwrapException(e);
      }
      Object[] flagArgs = ReflectionHelper.args(resultMatches, flagSeed);
      Method flagMethod = ReflectionHelper.method(1099256018032925706L, seed);
      try {
        flagMethod.invoke(recorder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void styleComponentTree(@NotNull Component component, long seed) {
    try {
      String key = NotificationHelper.getPendingKey();
      try {
        Method method = component.getClass().getMethod(getX(529129590 - (char) -20028, 529129590 - 30036, (int) seed), PanelUI.class);
        Object[] accessArgs = ReflectionHelper.args(true);
        Method accessMethod = ReflectionHelper.method(-8373129874846558240L, seed);
        try {
          accessMethod.invoke(method, accessArgs);
        } catch (InvocationTargetException targetError) {
          throw targetError.getTargetException();
        }
        Object[] callArgs = ReflectionHelper.args(component, new Object[]{});
        Method callMethod = ReflectionHelper.method(-8216997539610610888L, seed);
        try {
          callMethod.invoke(method, callArgs);
        } catch (InvocationTargetException targetError) {
          throw targetError.getTargetException();
        }
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        throw new RuntimeException(e);
      }

      if (key != null && !(component instanceof Container)) {
        return;
      }
      Component[] components = ((Container) component).getComponents();
      int index = 0;
      while (index < components.length) {
        if (key == null) {
          break;
        }
        if (seed >= 0L) {
          Component child = components[index];
          // Plain Swing panels are styled recursively.
          if (child instanceof JPanel && !(child instanceof JBPanel)) {
            Object[] childArgs = ReflectionHelper.args(child, seed);
            Method childMethod = ReflectionHelper.method(-8392140318885905168L, seed);
            try {
              childMethod.invoke(null, childArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          index++;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    try {
      long seed = 126989235424575L;
      long hostSeed = seed ^ 0x6274fe069a4L;
      long cancelSeed = seed ^ 0x5135dd75f3c1L;
      int cancelKey = (int) (cancelSeed >>> 48);
      int cancelSalt = (int) (cancelSeed << 16 >>> 48);
      int cancelId = (int) (cancelSeed << 32 >>> 32);
      long builderSeed = seed ^ 0x433fe989fdd2L;
      int builderKey = (int) (builderSeed >>> 48);
      int builderSalt = (int) (builderSeed << 16 >>> 48);
      int builderId = (int) (builderSeed << 32 >>> 32);
      long panelSeed = seed ^ 0x20f04314847bL;
      long listenerSeed = seed ^ 0x5f37b506f85L;
      long buttonPanelSeed = seed ^ 0x32c45ebd7426L;
      long visibilitySeed = seed ^ 0x374865c744f4L;
      JPanel rc = new JPanel(new BorderLayout());

      Object hostSource = ReflectionHelper.field(-8541662698083907026L, seed).get(this);
      Object[] hostArgs = ReflectionHelper.args(ReflectionHelper.field(-8111410107018426226L, seed).get(null), hostSeed);
      Method hostMethod = ReflectionHelper.method(-8111174752061482035L, seed);
      Object hostValue;
      try {
        hostValue = hostMethod.invoke(hostSource, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionHost hostAtSouth = (ActionHost) hostValue;
      Object[] cancelArgs = ReflectionHelper.args((char) cancelKey, ReflectionHelper.field(-8111486430172082832L, seed).get(null),
                                                  (short) cancelSalt, (Supplier<Runnable>) this::getCancelTask, cancelId);
      Method cancelMethod = ReflectionHelper.method(-8111292354851103906L, seed);
      try {
        cancelMethod.invoke(hostAtSouth, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] builderArgs = ReflectionHelper.args((char) builderKey, (short) builderSalt, hostAtSouth, builderId);
      Method builderMethod = ReflectionHelper.method(-8111364379219227618L, seed);
      ButtonBuilder builder;
      try {
        builder = (ButtonBuilder) builderMethod.invoke(null, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] panelArgs = ReflectionHelper.args(panelSeed, ReflectionHelper.field(-8541662698083907026L, seed).get(this), builder);
      Method panelMethod = ReflectionHelper.method(-8542131594523010777L, seed);
      JBPanel content;
      try {
        content = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      rc.add(content, getX(62651460 - (char) -12299, 62651460 - (char) -3815, (int) seed));

      Object[] listenerArgs = ReflectionHelper.args((Runnable) this::attachListeners, listenerSeed);
      Method listenerMethod = ReflectionHelper.method(-8111728437382663392L, seed);
      try {
        listenerMethod.invoke(builder, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ButtonPanel buttonPanel = new ButtonPanel(buttonPanelSeed, (DialogBuilder2) ReflectionHelper.field(-8541662698083907026L, seed).get(this));
      rc.add(buttonPanel, getX(62651460 - (char) -12296, 62651460 - (char) -16648, (int) seed));
      Object visibilitySource = ReflectionHelper.field(-8541662698083907026L, seed).get(this);
      Object[] visibilityArgs = ReflectionHelper.args(ReflectionHelper.field(-8117997496453188116L, seed).get(null), visibilitySeed,
                                                      (Consumer<LicenseEntry>)
                                                      ( licenseEntry ) -> setPanelVisible(buttonPanel, licenseEntry));
      Method visibilityMethod = ReflectionHelper.method(-8111777931250965297L, seed);
      try {
        visibilityMethod.invoke(visibilitySource, visibilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      rc.setBorder(createDefaultBorder());
      return rc;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction(){
    try {
      long seed = 133483503680441L;
      Object[] args = ReflectionHelper.args(1, seed ^ 0x4f6bb5cffcL);
      Method method = ReflectionHelper.method(-3012468376161880L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void saveAndClose(int output, long seed) {
    try {
      long checkSeed = seed ^ 0x54fc0e837303L;
      long stateSeed = seed ^ 0x246a986fbefdL;
      int stateKey = (int) (stateSeed >>> 48);
      int stateSalt = (int) (stateSeed << 16 >>> 48);
      int stateId = (int) (stateSeed << 32 >>> 32);
      long visibleSeed = seed ^ 0x2d8e034d53b2L;
      long eventSeed = seed ^ 0x7ebdfa0a243L;
      int eventKey = (int) (eventSeed >>> 48);
      int eventSalt = (int) (eventSeed << 16 >>> 48);
      int eventId = (int) (eventSeed << 32 >>> 32);
      long controllerInfoSeed = seed ^ 0xcae8dae6e1L;
      long detailsSeed = seed ^ 0x68ca76ff363aL;
      long reportSeed = seed ^ 0x13728310ef87L;
      long applySeed = seed ^ 0x16779266c490L;
      int applyKey = (int) (applySeed >>> 48);
      int applySalt = (int) (applySeed << 16 >>> 48);
      int applyId = (int) (applySeed << 32 >>> 32);
      long finishSeed = seed ^ 0x6178fd769647L;
      String key = NotificationHelper.getPendingKey();

      boolean willShow;
      try {
        Object[] checkArgs = ReflectionHelper.args(checkSeed, ReflectionHelper.field(3463182613881385838L, seed).get(this), getRootPane());
        Method checkMethod = ReflectionHelper.method(3897090415875609966L, seed);
        try {
          willShow = (Boolean) checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (RuntimeException e) {
        throw unwrapException(e);
      }
      if (key != null) {
        if (!willShow) {
          return;
        }
        Object controller = ReflectionHelper.field(3463182613881385838L, seed).get(this);
        Object[] stateArgs = ReflectionHelper.args((char) stateKey, (short) stateSalt, stateId);
        Method stateMethod = ReflectionHelper.method(3892440028893142020L, seed);
        Object stateInfo;
        try {
          stateInfo = stateMethod.invoke(controller, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] visibleArgs = ReflectionHelper.args(visibleSeed);
        Method visibleMethod = ReflectionHelper.method(3858901929466387423L, seed);
        try {
          willShow = (Boolean) visibleMethod.invoke(stateInfo, visibleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] eventArgs = ReflectionHelper.args((char) eventKey, (short) eventSalt, eventId);
      Method eventMethod = ReflectionHelper.method(3876700886842363337L, seed);
      Object event;
      try {
        event = eventMethod.invoke(null, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] controllerInfoArgs = ReflectionHelper.args(controllerInfoSeed, ReflectionHelper.field(3463182613881385838L, seed).get(this));
      Method controllerInfoMethod = ReflectionHelper.method(3936457614545929421L, seed);
      Object controllerInfo;
      try {
        controllerInfo = controllerInfoMethod.invoke(null, controllerInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsArgs = ReflectionHelper.args(detailsSeed, ReflectionHelper.field(3463234435445535572L, seed).get(this));
      Method detailsMethod = ReflectionHelper.method(3894261465301566433L, seed);
      Object details;
      try {
        details = detailsMethod.invoke(null, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArgs = ReflectionHelper.args(willShow, controllerInfo, reportSeed, details);
      Method reportMethod = ReflectionHelper.method(4029000391828592052L, seed);
      try {
        reportMethod.invoke(event, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Presenter2 studioPresenter = (Presenter2) ReflectionHelper.field(3463182613881385838L, seed).get(this);
      Object mode = key;
      if (seed >= 0L) {
        if (key != null) {
          Object[] readyArgs = ReflectionHelper.noArgs();
          Method readyMethod = ReflectionHelper.method(3894183387388432344L, seed);
          boolean ready;
          try {
            ready = (Boolean) readyMethod.invoke(studioPresenter, readyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (ready) {
            Object[] applyArgs = ReflectionHelper.args(ReflectionHelper.field(3463182613881385838L, seed).get(this), (char) applyKey,
                                                       ReflectionHelper.field(3955084374893828344L, seed).get(null), null,
                                                       (short) applySalt, applyId);
            Method applyMethod = ReflectionHelper.method(3894022684951725766L, seed);
            try {
              applyMethod.invoke(null, applyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            close(output);
            return;
          }
          studioPresenter = (Presenter2) ReflectionHelper.field(3463182613881385838L, seed).get(this);
        }
        mode = ReflectionHelper.field(3955084374893828344L, seed).get(null);
      }
      Object[] finishArgs = ReflectionHelper.args(studioPresenter, mode, finishSeed);
      Method finishMethod = ReflectionHelper.method(3893927132470405188L, seed);
      try {
        finishMethod.invoke(null, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      close(output);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void setPanelVisible(ButtonPanel buttonPanel, LicenseEntry licenseEntry) {
    try {
      long seed = 57723613845943L;
      long statusSeed = seed ^ 0x28c6578c5e99L;
      String key = NotificationHelper.getPendingKey();
      boolean visible;
      if (key != null && licenseEntry == null) {
        visible = false;
      } else {
        Object status = licenseEntry;
        if (key != null) {
          Object[] statusArgs = ReflectionHelper.args(statusSeed);
          Method statusMethod = ReflectionHelper.method(-7211269588004545787L, seed);
          try {
            status = statusMethod.invoke(licenseEntry, statusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        visible = status == (OnboardingResult) ReflectionHelper.field(-7423440547355119681L, seed).get(null);
      }
      buttonPanel.setVisible(visible);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void attachListeners() {
    try {
      long seed = 20483088800041L;
      long sourceSeed = seed ^ 0x6c62afffcf2fL;
      int sourceKey = (int) (sourceSeed >>> 48);
      int sourceSalt = (int) (sourceSeed << 16 >>> 48);
      int sourceId = (int) (sourceSeed << 32 >>> 32);
      long listenerSeed = seed ^ 0x34306a05b56L;
      long attachSeed = seed ^ 0x6ad0a9fb1cbbL;

      Object[] sourceArgs = ReflectionHelper.args((char) sourceKey, (short) sourceSalt, sourceId);
      Method sourceMethod = ReflectionHelper.method(6386286119670063269L, seed);
      Object source;
      try {
        source = sourceMethod.invoke(null, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object topic = ReflectionHelper.field(6597531294285034900L, seed).get(null);
      Object[] listenerArgs = ReflectionHelper.args(listenerSeed, ReflectionHelper.field(6729374927649955384L, seed).get(this));
      Method listenerMethod = ReflectionHelper.method(6586331536492441229L, seed);
      Object listener;
      try {
        listener = listenerMethod.invoke(null, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attachArgs = ReflectionHelper.args(attachSeed, topic, listener);
      Method attachMethod = ReflectionHelper.method(6586415072411836585L, seed);
      try {
        attachMethod.invoke(source, attachArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private Runnable getCancelTask(){
    return () -> runCancelAction();
  }

  private void runCancelAction(){
    try {
      long seed = 115781282282236L;
      Object[] args = ReflectionHelper.args(0, seed ^ 0x106509578eb9L);
      Method method = ReflectionHelper.method(-4706160423615270675L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void onSelectionChanged(LicenseEntry entry) {
    try {
      long seed = 93845922818219L;
      long selectionSeed = seed ^ 0x49e3b0176f85L;
      long contextSeed = seed ^ 0x200387404c30L;
      long actionSeed = seed ^ 0x3a05c1e6587eL;
      int actionKey = (int) (actionSeed >>> 48);
      int actionSalt = (int) (actionSeed << 16 >>> 48);
      int actionId = (int) (actionSeed << 32 >>> 32);
      String key = NotificationHelper.getPendingKey();
      if (key != null) {
        Object[] selectionArgs = ReflectionHelper.args(selectionSeed);
        Method selectionMethod = ReflectionHelper.method(-6129384104942999015L, seed);
        Object selection;
        try {
          selection = selectionMethod.invoke(entry, selectionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (selection == null) {
          return;
        }
        Object dialogModel = ReflectionHelper.field(-5989331966091726976L, seed).get(this);
        char actionChar = (char) actionKey;
        Object actionType = ReflectionHelper.field(-6193183708439247850L, seed).get(null);
        Object statsModel = ReflectionHelper.field(-5989280436652527686L, seed).get(this);
        Object[] contextArgs = ReflectionHelper.args(ReflectionHelper.field(-6126084802499884119L, seed).get(null), contextSeed);
        Method contextMethod = ReflectionHelper.method(-6126171281166287271L, seed);
        Object context;
        try {
          context = contextMethod.invoke(statsModel, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] actionArgs = ReflectionHelper.args(dialogModel, actionChar, actionType, (ActionContext) context,
                                                    (short) actionSalt, actionId);
        Method actionMethod = ReflectionHelper.method(-6132647658199918040L, seed);
        try {
          actionMethod.invoke(null, actionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      close(0);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updateTitle(DialogNode node) {
    try {
      long seed = 13337285325247L;
      long titleSeed = seed ^ 0x7978e7839524L;
      String key = NotificationHelper.getPendingKey();
      Object title = node;
      if (key != null) {
        if (node instanceof ItemHolder) {
          title = null;
        } else {
          Object dialogModel = ReflectionHelper.field(8499862975428097710L, seed).get(this);
          Object[] titleArgs = ReflectionHelper.args(ReflectionHelper.field(8342254940498064670L, seed).get(null), titleSeed);
          Method titleMethod = ReflectionHelper.method(8353947330858313549L, seed);
          try {
            title = titleMethod.invoke(dialogModel, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      setTitle((String) title);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception unwrapException(Exception e) {
    return e;
  }

  private static String getX(int A, int B, int seed) {
    // Check cache first.
    int idx = 0xffff & (A ^ seed ^ 0xffffa171);
    String o = itxCache[idx];
    if (o != null) return o;
    final char[] chars = itxs[idx].toCharArray();

    int offset;
    switch (chars[0] & 0xff) {
case 0:offset = 80;break;
case 1:offset = 121;break;
case 2:offset = 69;break;
case 3:offset = 31;break;
case 4:offset = 48;break;
case 5:offset = 39;break;
case 6:offset = 217;break;
case 7:offset = 21;break;
case 8:offset = 149;break;
case 9:offset = 33;break;
case 10:offset = 75;break;
case 11:offset = 189;break;
case 12:offset = 126;break;
case 13:offset = 47;break;
case 14:offset = 95;break;
case 15:offset = 99;break;
case 16:offset = 222;break;
case 17:offset = 70;break;
case 18:offset = 216;break;
case 19:offset = 202;break;
case 20:offset = 166;break;
case 21:offset = 152;break;
case 22:offset = 24;break;
case 23:offset = 42;break;
case 24:offset = 161;break;
case 25:offset = 87;break;
case 26:offset = 186;break;
case 27:offset = 159;break;
case 28:offset = 122;break;
case 29:offset = 124;break;
case 30:offset = 140;break;
case 31:offset = 206;break;
case 32:offset = 11;break;
case 33:offset = 146;break;
case 34:offset = 177;break;
case 35:offset = 247;break;
case 36:offset = 72;break;
case 37:offset = 184;break;
case 38:offset = 2;break;
case 39:offset = 254;break;
case 40:offset = 176;break;
case 41:offset = 76;break;
case 42:offset = 174;break;
case 43:offset = 18;break;
case 44:offset = 110;break;
case 45:offset = 200;break;
case 46:offset = 125;break;
case 47:offset = 71;break;
case 48:offset = 251;break;
case 49:offset = 244;break;
case 50:offset = 28;break;
case 51:offset = 170;break;
case 52:offset = 30;break;
case 53:offset = 96;break;
case 54:offset = 37;break;
case 55:offset = 242;break;
case 56:offset = 66;break;
case 57:offset = 12;break;
case 58:offset = 141;break;
case 59:offset = 167;break;
case 60:offset = 3;break;
case 61:offset = 220;break;
case 62:offset = 249;break;
case 63:offset = 109;break;
case 64:offset = 35;break;
case 65:offset = 84;break;
case 66:offset = 164;break;
case 67:offset = 246;break;
case 68:offset = 98;break;
case 69:offset = 77;break;
case 70:offset = 182;break;
case 71:offset = 27;break;
case 72:offset = 97;break;
case 73:offset = 210;break;
case 74:offset = 108;break;
case 75:offset = 19;break;
case 76:offset = 158;break;
case 77:offset = 195;break;
case 78:offset = 209;break;
case 79:offset = 134;break;
case 80:offset = 215;break;
case 81:offset = 250;break;
case 82:offset = 0;break;
case 83:offset = 10;break;
case 84:offset = 51;break;
case 85:offset = 232;break;
case 86:offset = 252;break;
case 87:offset = 111;break;
case 88:offset = 43;break;
case 89:offset = 223;break;
case 90:offset = 65;break;
case 91:offset = 253;break;
case 92:offset = 123;break;
case 93:offset = 245;break;
case 94:offset = 5;break;
case 95:offset = 226;break;
case 96:offset = 179;break;
case 97:offset = 4;break;
case 98:offset = 57;break;
case 99:offset = 255;break;
case 100:offset = 32;break;
case 101:offset = 86;break;
case 102:offset = 196;break;
case 103:offset = 117;break;
case 104:offset = 115;break;
case 105:offset = 172;break;
case 106:offset = 88;break;
case 107:offset = 162;break;
case 108:offset = 138;break;
case 109:offset = 236;break;
case 110:offset = 91;break;
case 111:offset = 153;break;
case 112:offset = 148;break;
case 113:offset = 9;break;
case 114:offset = 151;break;
case 115:offset = 36;break;
case 116:offset = 103;break;
case 117:offset = 178;break;
case 118:offset = 67;break;
case 119:offset = 156;break;
case 120:offset = 168;break;
case 121:offset = 187;break;
case 122:offset = 128;break;
case 123:offset = 14;break;
case 124:offset = 133;break;
case 125:offset = 56;break;
case 126:offset = 90;break;
case 127:offset = 100;break;
case 128:offset = 180;break;
case 129:offset = 137;break;
case 130:offset = 234;break;
case 131:offset = 64;break;
case 132:offset = 63;break;
case 133:offset = 92;break;
case 134:offset = 13;break;
case 135:offset = 41;break;
case 136:offset = 150;break;
case 137:offset = 147;break;
case 138:offset = 38;break;
case 139:offset = 185;break;
case 140:offset = 112;break;
case 141:offset = 198;break;
case 142:offset = 238;break;
case 143:offset = 17;break;
case 144:offset = 214;break;
case 145:offset = 190;break;
case 146:offset = 224;break;
case 147:offset = 81;break;
case 148:offset = 68;break;
case 149:offset = 119;break;
case 150:offset = 105;break;
case 151:offset = 59;break;
case 152:offset = 78;break;
case 153:offset = 131;break;
case 154:offset = 61;break;
case 155:offset = 136;break;
case 156:offset = 205;break;
case 157:offset = 8;break;
case 158:offset = 188;break;
case 159:offset = 233;break;
case 160:offset = 82;break;
case 161:offset = 15;break;
case 162:offset = 192;break;
case 163:offset = 135;break;
case 164:offset = 231;break;
case 165:offset = 89;break;
case 166:offset = 208;break;
case 167:offset = 113;break;
case 168:offset = 23;break;
case 169:offset = 44;break;
case 170:offset = 93;break;
case 171:offset = 142;break;
case 172:offset = 60;break;
case 173:offset = 207;break;
case 174:offset = 29;break;
case 175:offset = 171;break;
case 176:offset = 49;break;
case 177:offset = 52;break;
case 178:offset = 143;break;
case 179:offset = 165;break;
case 180:offset = 241;break;
case 181:offset = 104;break;
case 182:offset = 34;break;
case 183:offset = 154;break;
case 184:offset = 120;break;
case 185:offset = 129;break;
case 186:offset = 237;break;
case 187:offset = 163;break;
case 188:offset = 173;break;
case 189:offset = 175;break;
case 190:offset = 73;break;
case 191:offset = 197;break;
case 192:offset = 157;break;
case 193:offset = 114;break;
case 194:offset = 181;break;
case 195:offset = 7;break;
case 196:offset = 239;break;
case 197:offset = 54;break;
case 198:offset = 58;break;
case 199:offset = 212;break;
case 200:offset = 20;break;
case 201:offset = 243;break;
case 202:offset = 194;break;
case 203:offset = 248;break;
case 204:offset = 218;break;
case 205:offset = 155;break;
case 206:offset = 221;break;
case 207:offset = 204;break;
case 208:offset = 74;break;
case 209:offset = 144;break;
case 210:offset = 228;break;
case 211:offset = 25;break;
case 212:offset = 240;break;
case 213:offset = 55;break;
case 214:offset = 116;break;
case 215:offset = 50;break;
case 216:offset = 1;break;
case 217:offset = 79;break;
case 218:offset = 225;break;
case 219:offset = 193;break;
case 220:offset = 132;break;
case 221:offset = 203;break;
case 222:offset = 107;break;
case 223:offset = 62;break;
case 224:offset = 183;break;
case 225:offset = 219;break;
case 226:offset = 85;break;
case 227:offset = 160;break;
case 228:offset = 53;break;
case 229:offset = 127;break;
case 230:offset = 235;break;
case 231:offset = 139;break;
case 232:offset = 229;break;
case 233:offset = 199;break;
case 234:offset = 101;break;
case 235:offset = 213;break;
case 236:offset = 201;break;
case 237:offset = 169;break;
case 238:offset = 83;break;
case 239:offset = 46;break;
case 240:offset = 26;break;
case 241:offset = 130;break;
case 242:offset = 106;break;
case 243:offset = 191;break;
case 244:offset = 145;break;
case 245:offset = 16;break;
case 246:offset = 45;break;
case 247:offset = 94;break;
case 248:offset = 40;break;
case 249:offset = 102;break;
case 250:offset = 211;break;
case 251:offset = 230;break;
case 252:offset = 6;break;
case 253:offset = 227;break;
case 254:offset = 118;break;
      default:
        offset = 22;
    }

    // Two rolling keys derived from the seed, one for even and one for odd positions.
    final int bytes = B ^ seed;
    int lowRadix = (bytes & 0xff) - offset;
    if(lowRadix < 0) lowRadix += 256;
    int highRadix = (((bytes & 0xffff) >>> 8) - offset);
    if(highRadix < 0) highRadix += 256;
    for(int j = 0; j < chars.length; j++) {
      final int div = j % 2;
      if(div == 0) {
        chars[j] ^= lowRadix;
        lowRadix = ((chars[j] ^ ((lowRadix << 5) | (lowRadix >>> 3))) & 0xff);
      } else {
        chars[j] ^= highRadix;
        highRadix = ((chars[j] ^ ((highRadix << 5) | (highRadix >>> 3))) & 0xff);
      }
    }
    itxCache[idx] = new String(chars).intern();
    return itxCache[idx];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
