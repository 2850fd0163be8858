package com.intellij.ide.consent;

/** Usage statistics of the consent screen (the platform's statistics log records nothing in the host example). */
final class TelemetryService {
  static final String GROUP = "consent";
  static final String PARTNER_CLICKED = "partner.clicked";
  private static final TelemetryService INSTANCE = new TelemetryService();

  static TelemetryService getInstance() {
    return INSTANCE;
  }

  void logEvent(String group, String event, String id, com.intellij.internal.statistic.eventLog.events.FusInputEvent input) {
  }
}
