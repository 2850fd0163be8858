package com.intellij.ide.q.B;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

// The notification Bn shows; Bn expires the shown ones of this class that repeat a new one.
final class k extends Notification {
  k(String title, long key, String content, NotificationType type) {
    super(null, title, content, type);
  }
}
