// Stand-in for the IDE platform's NotificationType: a notification's severity.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
