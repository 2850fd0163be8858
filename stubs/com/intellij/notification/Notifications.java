// Stand-in for the IDE platform's Notifications: Bus.notify shows a notification (the host example prints it).
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      NotificationsManager.getNotificationsManager().add(notification);
      System.out.println("notification: " + notification.getType() + " " + notification.getTitle() + ": " + notification.getContent());
    }
  }
}
