// Stand-in for the IDE platform's NotificationAction: a link shown in a notification.
package com.intellij.notification;

public abstract class NotificationAction {
}
