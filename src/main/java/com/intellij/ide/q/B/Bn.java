package com.intellij.ide.q.B;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.q.A.Lw;
import com.intellij.ide.q.A.qI;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.q;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class Bn {
    private static String B;
    private static final String[] a;
    private static final String[] b;

    // Decodes the encoded string table; entries are read through a(int, int, int).
    static {
        String[] decoded = new String[21];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u000b';
        B("");
        int position = -1;
        int key = 64;
        boolean secondBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 97;
                        break;
                    case 3:
                        mask = 76;
                        break;
                    case 4:
                        mask = 97;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 109;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            key = 56;
            secondBlob = true;
        }
        a = decoded;
        b = new String[21];
    }

    public static void B(JTextArea area, long key) {
        try {
            Object[] forwardArgs = q.a(KeyStroke.getKeyStroke(a(-1963690740 - -(char) -28027, -1963690740 - -(char) -15564,
                    (int) key)));
            Method forwardMethod = q.d(6625243321086702727L, key);
            Set forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
            area.setFocusTraversalKeys(0, forwardKeys);
            Object[] backwardArgs = q.a(KeyStroke.getKeyStroke(a(-1963690740 - -(char) -28028, 1963690740 - (char) -14193,
                    (int) key)));
            Method backwardMethod = q.d(6625243321086702727L, key);
            Set backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
            area.setFocusTraversalKeys(1, backwardKeys);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void B(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content,
            NotificationType type, long key) {
        try {
            long parseKey = key ^ 0x3aae0f14c977L;
            long notifyKey = key ^ 0x53fdf97e4640L;
            int notifyKeyHigh = (int) (notifyKey >>> 48);
            int notifyKeyMiddle = (int) (notifyKey << 16 >>> 48);
            int notifyKeyLow = (int) (notifyKey << 32 >>> 32);
            long kindKey = key ^ 0xab3d8ae4211L;
            long titleKey = key ^ 0x1fed006b4c07L;
            long contentKey = key ^ 0x9a8167a1675L;
            int contentKeyHigh = (int) (contentKey >>> 48);
            int contentKeyMiddle = (int) (contentKey << 16 >>> 48);
            int contentKeyLow = (int) (contentKey << 32 >>> 32);
            long typeKey = key ^ 0x5e34af4b2914L;
            Object[] parseArgs = q.a(parseKey, title, content);
            Method parseMethod = q.d(-9049615253299303584L, key);
            qI record = (qI) parseMethod.invoke(null, parseArgs);
            if (record == null) {
                // Not a structured notification: show the text as it is.
                Object[] showArgs = q.a((char) notifyKeyHigh, title, (short) notifyKeyMiddle, content, type,
                        (Function<Notification, Notification>) notification -> notification, notifyKeyLow);
                Method showMethod = q.d(-9049167303008720852L, key);
                showMethod.invoke(null, showArgs);
                return;
            }
            Object[] kindArgs = q.a(kindKey);
            Method kindMethod = q.d(-9049213187046049842L, key);
            Lw kind = (Lw) kindMethod.invoke(record, kindArgs);
            Object[] titleArgs = q.a(titleKey);
            Method titleMethod = q.d(-9049023492815541529L, key);
            String notificationTitle = (String) titleMethod.invoke(record, titleArgs);
            Object[] contentArgs = q.a((char) contentKeyHigh, (short) contentKeyMiddle, contentKeyLow);
            Method contentMethod = q.d(-9049123394574922215L, key);
            String notificationContent = (String) contentMethod.invoke(record, contentArgs);
            NotificationType notificationType;
            if (kind != null) {
                Object[] typeArgs = q.a(typeKey);
                Method typeMethod = q.d(-9048870699248844357L, key);
                notificationType = (NotificationType) typeMethod.invoke(kind, typeArgs);
            } else {
                notificationType = type;
            }
            Function actionProcessor = (Function<Notification, Notification>) notification -> {
                try {
                    long lambdaKey = 67764116076044L;
                    long actionsKey = lambdaKey ^ 0x4807cf674c36L;
                    int actionsKeyHigh = (int) (actionsKey >>> 48);
                    int actionsKeyMiddle = (int) (actionsKey << 16 >>> 48);
                    int actionsKeyLow = (int) (actionsKey << 32 >>> 32);
                    long actionKey = lambdaKey ^ 0xcf531f634b3L;
                    Object[] actionsArgs = q.a((char) actionsKeyHigh, (short) actionsKeyMiddle, actionsKeyLow);
                    Method actionsMethod = q.d(3768383302394273429L, lambdaKey);
                    Object actions = actionsMethod.invoke(record, actionsArgs);
                    Object[] iteratorArgs = q.d();
                    Method iteratorMethod = q.d(3989910109143623076L, lambdaKey);
                    Iterator iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                    while (true) {
                        Object[] hasNextArgs = q.d();
                        Method hasNextMethod = q.d(3989763561266972192L, lambdaKey);
                        if (!(Boolean) hasNextMethod.invoke(iterator, hasNextArgs)) {
                            break;
                        }
                        Object[] nextArgs = q.d();
                        Method nextMethod = q.d(3989800779785589634L, lambdaKey);
                        com.intellij.ide.q.A.Bq spec = (com.intellij.ide.q.A.Bq) nextMethod.invoke(iterator, nextArgs);
                        Object[] actionArgs = q.a(actionKey);
                        Method actionMethod = q.d(3766176924913213216L, lambdaKey);
                        NotificationAction action = (NotificationAction) actionMethod.invoke(spec, actionArgs);
                        notification.addAction(action);
                    }
                    return notification;
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            };
            Object[] showArgs = q.a((char) notifyKeyHigh, notificationTitle, (short) notifyKeyMiddle, notificationContent,
                    notificationType, actionProcessor, notifyKeyLow);
            Method showMethod = q.d(-9049167303008720852L, key);
            showMethod.invoke(null, showArgs);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static qI B(@NlsContexts.NotificationTitle long key, @NlsContexts.NotificationTitle String title, String content) {
        try {
            @NlsSafe Element element = JDOMUtil.load(content);
            if (!a(-645257610 - 3932, 645257610 - 19345, (int) key).equals(element.getName())) {
                return null;
            }
            Namespace namespace = element.getNamespace();
            String primaryText = element.getChildText(a(-645257610 - 3931, 645257610 - 12761, (int) key), namespace);
            if (primaryText == null) {
                return null;
            }
            String secondaryText = element.getChildText(a(-645257610 - 3930, -645257610 - -7752, (int) key), namespace);
            String kindText = element.getChildText(a(-645257610 - 3929, -645257610 - -8238, (int) key), namespace);
            Lw kind;
            if (a(-645257610 - 3928, 645257610 - 12736, (int) key).equals(kindText)) {
                kind = (Lw) q.c(5409611424907555018L, key).get(null);
            } else if (a(-645257610 - 3927, 645257610 - 1323, (int) key).equals(kindText)) {
                kind = (Lw) q.c(5409405842592476085L, key).get(null);
            } else if (a(-645257610 - 3942, -645257610 - 1968, (int) key).equals(kindText)) {
                kind = (Lw) q.c(5409498125706079454L, key).get(null);
            } else {
                kind = null;
            }
            Element actionsElement = element.getChild(a(-645257610 - 3941, -645257610 - -13813, (int) key), namespace);
            List actions;
            if (actionsElement != null) {
                actions = new ArrayList<>();
                List children = actionsElement.getChildren(a(-645257610 - 3940, 645257610 - 12878, (int) key),
                        namespace);
                Object[] iteratorArgs = q.d();
                Method iteratorMethod = q.d(5188860843466971182L, key);
                Iterator iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                while (true) {
                    Object[] hasNextArgs = q.d();
                    Method hasNextMethod = q.d(5190130949899614585L, key);
                    if (!(Boolean) hasNextMethod.invoke(iterator, hasNextArgs)) {
                        break;
                    }
                    Object[] nextArgs = q.d();
                    Method nextMethod = q.d(5190379757818686683L, key);
                    Element actionElement = (Element) nextMethod.invoke(iterator, nextArgs);
                    String actionName = actionElement.getChildText(a(-645257610 - 3939, -645257610 - -3051, (int) key),
                            namespace);
                    if (actionName == null) {
                        continue;
                    }
                    String actionValue = actionElement.getChildText(a(-645257610 - 3938, -645257610 - -2776, (int) key),
                            namespace);
                    if (actionValue != null) {
                        Object[] addArgs = q.a(new Q(actionName, actionValue));
                        Method addMethod = q.d(5192557865442168574L, key);
                        addMethod.invoke(actions, addArgs);
                    }
                }
            } else {
                Object[] emptyArgs = q.d();
                Method emptyMethod = q.d(5248020836680630233L, key);
                actions = (List) emptyMethod.invoke(null, emptyArgs);
            }
            return new C(kind, secondaryText, title, primaryText, actions);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void B(long key, com.intellij.B.I.L context, qI record) {
        try {
            long checkKey = key ^ 0x1c809578d858L;
            int checkKeyHigh = (int) (checkKey >>> 48);
            int checkKeyMiddle = (int) (checkKey << 16 >>> 48);
            int checkKeyLow = (int) (checkKey << 32 >>> 32);
            long valueKey = key ^ 0x65e4328e4c52L;
            int valueKeyHigh = (int) (valueKey >>> 48);
            int valueKeyMiddle = (int) (valueKey << 16 >>> 48);
            int valueKeyLow = (int) (valueKey << 32 >>> 32);
            long titleKey = key ^ 0x168a8d2f76faL;
            long contentKey = key ^ 0xcf9b3e2c88L;
            int contentKeyHigh = (int) (contentKey >>> 48);
            int contentKeyMiddle = (int) (contentKey << 16 >>> 48);
            int contentKeyLow = (int) (contentKey << 32 >>> 32);
            long kindKey = key ^ 0x3d455ea78ecL;
            long typeKey = key ^ 0x5753220f13e9L;
            long notifyKey = key ^ 0x5a9a743a7cbdL;
            int notifyKeyHigh = (int) (notifyKey >>> 48);
            int notifyKeyMiddle = (int) (notifyKey << 16 >>> 48);
            int notifyKeyLow = (int) (notifyKey << 32 >>> 32);
            Object[] checkArgs = q.a((char) checkKeyHigh, (short) checkKeyMiddle, checkKeyLow);
            Method checkMethod = q.d(-5123234467011416720L, key);
            if ((Boolean) checkMethod.invoke(context, checkArgs)) {
                Object[] valueArgs = q.a((char) valueKeyHigh, (short) valueKeyMiddle, valueKeyLow);
                Method valueMethod = q.d(-5145606943551614047L, key);
                int value = (Integer) valueMethod.invoke(record, valueArgs);
                if (value >= 0 && InProductNotificationDialog.enabled()) {
                    Application application = ApplicationManager.getApplication();
                    Object[] dialogArgs = q.a((Runnable) () -> {
                        try {
                            long lambdaKey = 94179902040748L;
                            long dialogKey = lambdaKey ^ 0x4e639ecfdc21L;
                            Object[] dialogValueArgs = q.a((char) (int) (dialogKey >>> 48),
                                    (short) (int) (dialogKey << 16 >>> 48), (int) (dialogKey << 32 >>> 32));
                            Method dialogValueMethod = q.d(2946491296062309330L, lambdaKey);
                            int dialogValue = (Integer) dialogValueMethod.invoke(record, dialogValueArgs);
                            Object[] timestampArgs = q.d();
                            Method timestampMethod = q.d(3127095790152272067L, lambdaKey);
                            long timestamp = (Long) timestampMethod.invoke(null, timestampArgs);
                            InProductNotificationDialog dialog = new InProductNotificationDialog(null,
                                    dialogValue, timestamp);
                            dialog.show();
                            dialog.handleAction();
                        } catch (InvocationTargetException e) {
                            throw sneakyThrow(e.getTargetException());
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }, ModalityState.nonModal());
                    Method dialogMethod = q.d(-4969513092126546059L, key);
                    dialogMethod.invoke(application, dialogArgs);
                    return;
                }
            }
            Object[] titleArgs = q.a(titleKey);
            Method titleMethod = q.d(-5145819471955062758L, key);
            Object title = titleMethod.invoke(record, titleArgs);
            Object[] contentArgs = q.a((char) contentKeyHigh, (short) contentKeyMiddle, contentKeyLow);
            Method contentMethod = q.d(-5145917483962895132L, key);
            Object content = contentMethod.invoke(record, contentArgs);
            Object[] kindArgs = q.a(kindKey);
            Method kindMethod = q.d(-5145444030136267469L, key);
            Object kind = kindMethod.invoke(record, kindArgs);
            Object[] typeArgs = q.a(typeKey);
            Method typeMethod = q.d(-5145646878329586874L, key);
            Object type = typeMethod.invoke(kind, typeArgs);
            Object[] showArgs = q.a((char) notifyKeyHigh, title, (short) notifyKeyMiddle, content, type,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long lambdaKey = 84323223909087L;
                    long actionsKey = lambdaKey ^ 0x391758b8c8e5L;
                    int actionsKeyHigh = (int) (actionsKey >>> 48);
                    int actionsKeyMiddle = (int) (actionsKey << 16 >>> 48);
                    int actionsKeyLow = (int) (actionsKey << 32 >>> 32);
                    long actionKey = lambdaKey ^ 0x7de5a629b060L;
                    Object[] actionsArgs = q.a((char) actionsKeyHigh, (short) actionsKeyMiddle, actionsKeyLow);
                    Method actionsMethod = q.d(-5721667516914804154L, lambdaKey);
                    Object actions = actionsMethod.invoke(record, actionsArgs);
                    Object[] iteratorArgs = q.d();
                    Method iteratorMethod = q.d(-5508901756272025225L, lambdaKey);
                    Iterator iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                    while (true) {
                        Object[] hasNextArgs = q.d();
                        Method hasNextMethod = q.d(-5508731644866854157L, lambdaKey);
                        if (!(Boolean) hasNextMethod.invoke(iterator, hasNextArgs)) {
                            break;
                        }
                        Object[] nextArgs = q.d();
                        Method nextMethod = q.d(-5508483182557800623L, lambdaKey);
                        com.intellij.ide.q.A.Bq spec = (com.intellij.ide.q.A.Bq) nextMethod.invoke(iterator, nextArgs);
                        Object[] actionArgs = q.a(actionKey);
                        Method actionMethod = q.d(-5722011458533450765L, lambdaKey);
                        NotificationAction action = (NotificationAction) actionMethod.invoke(spec, actionArgs);
                        notification.addAction(action);
                    }
                    return notification;
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, notifyKeyLow);
            Method showMethod = q.d(-5145381060844858671L, key);
            showMethod.invoke(null, showArgs);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void B(@NlsContexts.NotificationTitle char keyHigh,
            @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title, short keyMiddle,
            @NlsContexts.NotificationContent String content, NotificationType type, Function function, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long readyKey = key ^ 0x4ac1450bfdccL;
            Object[] readyArgs = q.a((char) (int) (readyKey >>> 48), (a) application -> {
                try {
                    long lambdaKey = 51306768628496L;
                    long expireKey = lambdaKey ^ 0x3ee8d9e279aL;
                    long notificationKey = lambdaKey ^ 0xd3587c7e811L;
                    // Expires earlier notifications with the same type, title and content.
                    Object[] expireArgs = q.a((Predicate<Notification>) notification -> {
                        try {
                            long predicateKey = 20308398708133L;
                            Object[] typeArgs = q.a(type, notification.getType());
                            Method typeEquals = q.d(1450418409440325953L, predicateKey);
                            if (!(Boolean) typeEquals.invoke(null, typeArgs)) {
                                return false;
                            }
                            Object[] titleArgs = q.a(title, notification.getTitle());
                            Method titleEquals = q.d(1450418409440325953L, predicateKey);
                            if (!(Boolean) titleEquals.invoke(null, titleArgs)) {
                                return false;
                            }
                            Object[] contentArgs = q.a(content, notification.getContent());
                            Method contentEquals = q.d(1450418409440325953L, predicateKey);
                            return (Boolean) contentEquals.invoke(null, contentArgs);
                        } catch (InvocationTargetException e) {
                            throw sneakyThrow(e.getTargetException());
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }, expireKey);
                    Method expireMethod = q.d(-479045306871364661L, lambdaKey);
                    expireMethod.invoke(null, expireArgs);
                    Object[] applyArgs = q.a(new k(title, notificationKey, content, type));
                    Method applyMethod = q.d(-362502823634752353L, lambdaKey);
                    Object notification = applyMethod.invoke(function, applyArgs);
                    Notifications.Bus.notify((Notification) notification);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, (short) (int) (readyKey << 16 >>> 48), (int) (readyKey << 32 >>> 32));
            Method readyMethod = q.d(-4057230807058154645L, key);
            readyMethod.invoke(null, readyArgs);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void B(Predicate predicate, long key) {
        try {
            k[] notifications = NotificationsManager.getNotificationsManager()
                    .getNotificationsOfType(k.class, null);
            for (k notification : notifications) {
                Object[] testArgs = q.a(notification);
                Method testMethod = q.d(-2490762434698756481L, key);
                if ((Boolean) testMethod.invoke(predicate, testArgs)) {
                    notification.expire();
                }
            }
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void B(Consumer consumer, Runnable runnable, long key) {
        try {
            long readyKey = key ^ 0x18ed98e30a8fL;
            Object[] readyArgs = q.a((char) (int) (readyKey >>> 48), new BW(consumer, runnable),
                    (short) (int) (readyKey << 16 >>> 48), (int) (readyKey << 32 >>> 32));
            Method readyMethod = q.d(3527022467873639464L, key);
            readyMethod.invoke(null, readyArgs);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void L(@NotNull char keyHigh, @NotNull a callback, short keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            if (callback == null) {
                Object[] failArgs = q.a(0);
                Method failMethod = q.d(4172485835770637803L, key);
                failMethod.invoke(null, failArgs);
            }
            SwingUtilities.invokeLater(() -> {
                try {
                    long lambdaKey = 94925617539082L;
                    long scheduleKey = lambdaKey ^ 0x3648849be6daL;
                    long disposedKey = lambdaKey ^ 0x7f90f841dc3dL;
                    int disposedKeyHigh = (int) (disposedKey >>> 48);
                    int disposedKeyMiddle = (int) (disposedKey << 16 >>> 48);
                    int disposedKeyLow = (int) (disposedKey << 32 >>> 32);
                    Application application = ApplicationManager.getApplication();
                    if (application == null || !LoadingState.APP_READY.isOccurred()) {
                        // Retry later until the application is ready.
                        Object[] scheduleArgs = q.a(application == null ? 3000L : 100L, (Runnable) () -> {
                            try {
                                long retryKey = 15048086053355L;
                                long callKey = retryKey ^ 0x63d4cd39da45L;
                                Object[] retryArgs = q.a((char) (int) (callKey >>> 48), callback,
                                        (short) (int) (callKey << 16 >>> 48), (int) (callKey << 32 >>> 32));
                                Method retryMethod = q.d(-2289804406428476190L, retryKey);
                                retryMethod.invoke(null, retryArgs);
                            } catch (InvocationTargetException e) {
                                throw sneakyThrow(e.getTargetException());
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        }, scheduleKey);
                        Method scheduleMethod = q.d(-6178897000443082946L, lambdaKey);
                        scheduleMethod.invoke(null, scheduleArgs);
                        return;
                    }
                    if (application.isDisposed()) {
                        Object[] disposedArgs = q.a((char) disposedKeyHigh, (short) disposedKeyMiddle, disposedKeyLow);
                        Method disposedMethod = q.d(-6178701034268988380L, lambdaKey);
                        disposedMethod.invoke(callback, disposedArgs);
                        return;
                    }
                    Object[] readyArgs = q.a(application);
                    Method readyMethod = q.d(-6193851407750839719L, lambdaKey);
                    readyMethod.invoke(callback, readyArgs);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void B(@NotNull long key, @NotNull Runnable runnable) {
        try {
            if (runnable == null) {
                Object[] failArgs = q.a(1);
                Method failMethod = q.d(1930022591621566148L, key);
                failMethod.invoke(null, failArgs);
            }
            if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
                ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                Object[] runArgs = q.a(runnable);
                Method runMethod = q.d(1858756698926091473L, key);
                runMethod.invoke(appExecutorService, runArgs);
                return;
            }
            // Not ready yet: try again in three seconds.
            ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
            Object[] scheduleArgs = q.a((Runnable) () -> {
                try {
                    long retryKey = 100131758452494L;
                    Object[] retryArgs = q.a(retryKey ^ 0x41fa566fb78fL, runnable);
                    Method retryMethod = q.d(-5961492581473515107L, retryKey);
                    retryMethod.invoke(null, retryArgs);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, 3000L, TimeUnit.MILLISECONDS);
            Method scheduleMethod = q.d(1815786591247677036L, key);
            scheduleMethod.invoke(appScheduledExecutorService, scheduleArgs);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void q(@NotNull long key, @NotNull Runnable runnable) {
        try {
            long scheduleKey = key ^ 0x604533c85ed7L;
            if (runnable == null) {
                Object[] failArgs = q.a(2);
                Method failMethod = q.d(1319215910467864130L, key);
                failMethod.invoke(null, failArgs);
            }
            if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
                // Not ready yet: try again in three seconds.
                Object[] scheduleArgs = q.a(3000L, (Runnable) () -> {
                    try {
                        long retryKey = 131628224775756L;
                        Object[] retryArgs = q.a(retryKey ^ 0x77ef3571964bL, runnable);
                        Method retryMethod = q.d(-8650106516403333444L, retryKey);
                        retryMethod.invoke(null, retryArgs);
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getTargetException());
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }, scheduleKey);
                Method scheduleMethod = q.d(1318837705748954931L, key);
                scheduleMethod.invoke(null, scheduleArgs);
                return;
            }
            Application application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
                runnable.run();
                return;
            }
            application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new BF(runnable));
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean B(Runnable runnable, long key) {
        try {
            Object[] args = q.a(runnable, key ^ 0x23d14004cfbaL, ModalityState.nonModal());
            Method method = q.d(3105419090509893169L, key);
            return (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean B(Runnable runnable, @NotNull long key, @NotNull ModalityState state) {
        try {
            long resultKey = key ^ 0x711d65f15861L;
            long getKey = key ^ 0x5ca803b130b5L;
            if (state == null) {
                Object[] failArgs = q.a(3);
                Method failMethod = q.d(-1796703611423100132L, key);
                failMethod.invoke(null, failArgs);
            }
            com.jetbrains.B.B.U result = new com.jetbrains.B.B.U<>(Boolean.TRUE, resultKey);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long lambdaKey = 90420082993660L;
                    long setKey = lambdaKey ^ 0x30e6c2b1b75aL;
                    int setKeyHigh = (int) (setKey >>> 48);
                    int setKeyMiddle = (int) (setKey << 16 >>> 48);
                    int setKeyLow = (int) (setKey << 32 >>> 32);
                    Application application = ApplicationManager.getApplication();
                    if (application == null || ModalityState.current().accepts(state)) {
                        runnable.run();
                        return;
                    }
                    // The current modality does not accept the requested one: report that nothing ran.
                    Object[] setArgs = q.a((char) setKeyHigh, Boolean.FALSE, (short) setKeyMiddle, setKeyLow);
                    Method setMethod = q.d(7769569306613330612L, lambdaKey);
                    setMethod.invoke(result, setArgs);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getTargetException());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Object[] getArgs = q.a(getKey);
            Method getMethod = q.d(-1768219565718983588L, key);
            return (Boolean) getMethod.invoke(result, getArgs);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void B(int parameterIndex) {
        long key = 24271181075677L;
        String format = a(320859360 + 7613, -320859360 - 15853, (int) key);
        Object[] args = new Object[3];
        switch (parameterIndex) {
            case 3:
                args[0] = a(320859360 + 7615, -320859360 - 20045, (int) key);
                break;
            default:
                args[0] = a(320859360 + 7614, 320859360 + (char) -30526, (int) key);
                break;
        }
        args[1] = a(320859360 + 7584, 320859360 + 31537, (int) key);
        switch (parameterIndex) {
            case 1:
                args[2] = a(320859360 + 7586, -320859360 - 14251, (int) key);
                break;
            case 2:
                args[2] = a(320859360 + 7587, -320859360 - 12840, (int) key);
                break;
            case 3:
                args[2] = a(320859360 + 7588, 320859360 + 13760, (int) key);
                break;
            default:
                args[2] = a(320859360 + 7585, -320859360 - 10272, (int) key);
                break;
        }
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    public static void B(String value) {
        B = value;
    }

    public static String B() {
        return B;
    }

    // Decodes the string with the given table index once and caches it.
    private static String a(int id, int seed, int key) {
        int index = (id ^ key ^ 0x5e4d) & 0xffff;
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 197; break;
                case 1: shift = 198; break;
                case 2: shift = 93; break;
                case 3: shift = 175; break;
                case 4: shift = 167; break;
                case 5: shift = 136; break;
                case 6: shift = 126; break;
                case 7: shift = 15; break;
                case 8: shift = 77; break;
                case 9: shift = 252; break;
                case 10: shift = 132; break;
                case 11: shift = 106; break;
                case 12: shift = 218; break;
                case 13: shift = 99; break;
                case 14: shift = 239; break;
                case 15: shift = 66; break;
                case 16: shift = 45; break;
                case 17: shift = 7; break;
                case 18: shift = 137; break;
                case 19: shift = 39; break;
                case 20: shift = 65; break;
                case 21: shift = 79; break;
                case 22: shift = 63; break;
                case 23: shift = 172; break;
                case 24: shift = 219; break;
                case 25: shift = 26; break;
                case 26: shift = 202; break;
                case 27: shift = 60; break;
                case 28: shift = 59; break;
                case 29: shift = 169; break;
                case 30: shift = 53; break;
                case 31: shift = 4; break;
                case 32: shift = 212; break;
                case 33: shift = 176; break;
                case 34: shift = 69; break;
                case 35: shift = 94; break;
                case 36: shift = 227; break;
                case 37: shift = 91; break;
                case 38: shift = 103; break;
                case 39: shift = 200; break;
                case 40: shift = 245; break;
                case 41: shift = 165; break;
                case 42: shift = 32; break;
                case 43: shift = 0; break;
                case 44: shift = 230; break;
                case 45: shift = 235; break;
                case 46: shift = 123; break;
                case 47: shift = 192; break;
                case 48: shift = 44; break;
                case 49: shift = 12; break;
                case 50: shift = 181; break;
                case 51: shift = 114; break;
                case 52: shift = 100; break;
                case 53: shift = 143; break;
                case 54: shift = 139; break;
                case 55: shift = 109; break;
                case 56: shift = 121; break;
                case 57: shift = 84; break;
                case 58: shift = 153; break;
                case 59: shift = 189; break;
                case 60: shift = 178; break;
                case 61: shift = 226; break;
                case 62: shift = 120; break;
                case 63: shift = 58; break;
                case 64: shift = 38; break;
                case 65: shift = 25; break;
                case 66: shift = 149; break;
                case 67: shift = 48; break;
                case 68: shift = 51; break;
                case 69: shift = 130; break;
                case 70: shift = 225; break;
                case 71: shift = 82; break;
                case 72: shift = 151; break;
                case 73: shift = 223; break;
                case 74: shift = 62; break;
                case 75: shift = 3; break;
                case 76: shift = 162; break;
                case 77: shift = 36; break;
                case 78: shift = 141; break;
                case 79: shift = 168; break;
                case 80: shift = 108; break;
                case 81: shift = 104; break;
                case 82: shift = 127; break;
                case 83: shift = 111; break;
                case 84: shift = 17; break;
                case 85: shift = 243; break;
                case 86: shift = 171; break;
                case 87: shift = 2; break;
                case 88: shift = 170; break;
                case 89: shift = 90; break;
                case 90: shift = 52; break;
                case 91: shift = 102; break;
                case 92: shift = 85; break;
                case 93: shift = 233; break;
                case 94: shift = 113; break;
                case 95: shift = 163; break;
                case 96: shift = 31; break;
                case 97: shift = 110; break;
                case 98: shift = 61; break;
                case 99: shift = 13; break;
                case 100: shift = 5; break;
                case 101: shift = 16; break;
                case 102: shift = 194; break;
                case 103: shift = 75; break;
                case 104: shift = 105; break;
                case 105: shift = 131; break;
                case 106: shift = 125; break;
                case 107: shift = 33; break;
                case 108: shift = 191; break;
                case 109: shift = 34; break;
                case 110: shift = 112; break;
                case 111: shift = 213; break;
                case 112: shift = 166; break;
                case 113: shift = 183; break;
                case 114: shift = 156; break;
                case 115: shift = 30; break;
                case 116: shift = 251; break;
                case 117: shift = 244; break;
                case 118: shift = 54; break;
                case 119: shift = 71; break;
                case 120: shift = 11; break;
                case 121: shift = 185; break;
                case 122: shift = 24; break;
                case 123: shift = 97; break;
                case 124: shift = 146; break;
                case 125: shift = 208; break;
                case 126: shift = 254; break;
                case 127: shift = 240; break;
                case 128: shift = 70; break;
                case 129: shift = 115; break;
                case 130: shift = 229; break;
                case 131: shift = 80; break;
                case 132: shift = 117; break;
                case 133: shift = 37; break;
                case 134: shift = 88; break;
                case 135: shift = 116; break;
                case 136: shift = 21; break;
                case 137: shift = 155; break;
                case 138: shift = 96; break;
                case 139: shift = 203; break;
                case 140: shift = 255; break;
                case 141: shift = 118; break;
                case 142: shift = 247; break;
                case 143: shift = 134; break;
                case 144: shift = 186; break;
                case 145: shift = 196; break;
                case 146: shift = 238; break;
                case 147: shift = 222; break;
                case 148: shift = 253; break;
                case 149: shift = 236; break;
                case 150: shift = 174; break;
                case 151: shift = 217; break;
                case 152: shift = 43; break;
                case 153: shift = 187; break;
                case 154: shift = 160; break;
                case 155: shift = 19; break;
                case 156: shift = 89; break;
                case 157: shift = 246; break;
                case 158: shift = 184; break;
                case 159: shift = 74; break;
                case 160: shift = 177; break;
                case 161: shift = 129; break;
                case 162: shift = 234; break;
                case 163: shift = 22; break;
                case 164: shift = 188; break;
                case 165: shift = 10; break;
                case 166: shift = 209; break;
                case 167: shift = 157; break;
                case 168: shift = 35; break;
                case 169: shift = 241; break;
                case 170: shift = 148; break;
                case 171: shift = 83; break;
                case 172: shift = 179; break;
                case 173: shift = 49; break;
                case 174: shift = 214; break;
                case 175: shift = 211; break;
                case 176: shift = 249; break;
                case 177: shift = 57; break;
                case 178: shift = 248; break;
                case 179: shift = 210; break;
                case 180: shift = 173; break;
                case 181: shift = 215; break;
                case 182: shift = 28; break;
                case 183: shift = 92; break;
                case 184: shift = 128; break;
                case 185: shift = 76; break;
                case 186: shift = 205; break;
                case 187: shift = 9; break;
                case 188: shift = 81; break;
                case 189: shift = 98; break;
                case 190: shift = 47; break;
                case 191: shift = 20; break;
                case 192: shift = 40; break;
                case 193: shift = 55; break;
                case 194: shift = 87; break;
                case 195: shift = 182; break;
                case 196: shift = 119; break;
                case 197: shift = 56; break;
                case 198: shift = 152; break;
                case 199: shift = 122; break;
                case 200: shift = 1; break;
                case 201: shift = 72; break;
                case 202: shift = 64; break;
                case 203: shift = 145; break;
                case 204: shift = 220; break;
                case 205: shift = 18; break;
                case 206: shift = 190; break;
                case 207: shift = 180; break;
                case 208: shift = 144; break;
                case 209: shift = 207; break;
                case 210: shift = 204; break;
                case 211: shift = 133; break;
                case 212: shift = 135; break;
                case 213: shift = 142; break;
                case 214: shift = 41; break;
                case 215: shift = 107; break;
                case 216: shift = 164; break;
                case 217: shift = 231; break;
                case 218: shift = 147; break;
                case 219: shift = 221; break;
                case 220: shift = 124; break;
                case 221: shift = 242; break;
                case 222: shift = 159; break;
                case 223: shift = 195; break;
                case 224: shift = 50; break;
                case 225: shift = 199; break;
                case 226: shift = 86; break;
                case 227: shift = 216; break;
                case 228: shift = 154; break;
                case 229: shift = 29; break;
                case 230: shift = 206; break;
                case 231: shift = 237; break;
                case 232: shift = 140; break;
                case 233: shift = 8; break;
                case 234: shift = 150; break;
                case 235: shift = 68; break;
                case 236: shift = 78; break;
                case 237: shift = 23; break;
                case 238: shift = 138; break;
                case 239: shift = 158; break;
                case 240: shift = 232; break;
                case 241: shift = 228; break;
                case 242: shift = 101; break;
                case 243: shift = 67; break;
                case 244: shift = 224; break;
                case 245: shift = 193; break;
                case 246: shift = 14; break;
                case 247: shift = 73; break;
                case 248: shift = 46; break;
                case 249: shift = 42; break;
                case 250: shift = 95; break;
                case 251: shift = 161; break;
                case 252: shift = 201; break;
                case 253: shift = 27; break;
                case 254: shift = 6; break;
                default: shift = 250; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
