/*
 * Declares the UI callbacks a licensing client makes for a component. They cover error and
 * exception dialogs, report lines built from a status, confirmation, whether an error report may
 * be sent, opening a page after a dialog, and the product message, URL, title, description,
 * action, details and hint texts. Most methods carry either a long key or a char, short and int
 * triple, in differing argument positions.
 */
package com.intellij.ide.reporting;

/** The UI callbacks of the licensing client: error dialogs, licence-status lines, confirmations and the texts and pages they use. */
public interface ErrorHandler {
  void showErrorDialog(long key, ComponentKey component);

  void showExceptionDialog(ComponentKey component, char keyHigh, short keyMid, int keyLow, com.intellij.ide.reporting.model.ReportException error);

  java.util.List collectReportLines(ComponentKey component, long key, com.intellij.jba.model.StatusInfo status);

  RemoteResult askConfirmation(ComponentKey component, boolean specific, boolean alternate, long key);

  boolean canSendErrorReport(ComponentKey component, boolean specific, boolean alternate, long key);

  void browseAfterDialog(ComponentKey component, boolean specific, boolean alternate, long key);

  String getProductMessage(char keyHigh, short keyMid, ComponentKey component, int keyLow, boolean withProductName);

  String getUrl(char keyHigh, ComponentKey component, boolean specific, short keyMid, int keyLow);

  com.intellij.ide.dialogs.ErrorContext getOwner(long key);

  String getTitleText(long key, ComponentKey component);

  String getDescriptionText(long key, ComponentKey component);

  String getActionText(char keyHigh, short keyMid, int keyLow, ComponentKey component);

  String getDetailsText(char keyHigh, short keyMid, ComponentKey component, int keyLow, String detail);

  String getHintText(String text, long key);
}
