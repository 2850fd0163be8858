/*
 * Implements each ErrorHandler callback by forwarding it unchanged to the FeedbackErrorHandler
 * channel given at construction. Every argument is passed in the same order and the channel's
 * result is returned as it comes. Nothing here catches exceptions, so a failure in the channel
 * reaches the caller directly.
 */
package com.intellij.ide.session;

import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.ide.dialogs.FeedbackErrorHandler;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.reporting.ErrorHandler;
import com.intellij.ide.reporting.RemoteResult;
import com.intellij.ide.reporting.model.ReportException;
import com.intellij.jba.model.StatusInfo;

import java.util.List;

/** The host's error handler for a session: its channel's dialogs, on behalf of the host. */
public class ChannelErrorHandler implements ErrorHandler {
  private final CodeWithMeHost host;
  private final FeedbackErrorHandler channel;

  /**
   * Neither argument is checked; with a null channel, every callback throws NullPointerException
   * on its first use.
   */
  public ChannelErrorHandler(CodeWithMeHost host, FeedbackErrorHandler channel) {
    this.host = host;
    this.channel = channel;
  }

  @Override
  public void showErrorDialog(long key, ComponentKey component) {
    channel.showErrorDialog(key, component);
  }

  @Override
  public void showExceptionDialog(ComponentKey component, char keyHigh, short keyMid, int keyLow, ReportException error) {
    // The key stays split into char, short and int parts, so the channel receives exactly the
    // triple the caller passed.
    channel.showExceptionDialog(component, keyHigh, keyMid, keyLow, error);
  }

  @Override
  public List collectReportLines(ComponentKey component, long key, StatusInfo status) {
    // The list is the channel's own object, not a copy, so the caller shares it with the channel.
    return channel.collectReportLines(component, key, status);
  }

  @Override
  public RemoteResult askConfirmation(ComponentKey component, boolean specific, boolean alternate, long key) {
    // Whatever RemoteResult the channel returns, including null, reaches the caller unchanged.
    return channel.askConfirmation(component, specific, alternate, key);
  }

  @Override
  public boolean canSendErrorReport(ComponentKey component, boolean specific, boolean alternate, long key) {
    // The decision whether an error report may be sent rests wholly with the channel.
    return channel.canSendErrorReport(component, specific, alternate, key);
  }

  @Override
  public void browseAfterDialog(ComponentKey component, boolean specific, boolean alternate, long key) {
    channel.browseAfterDialog(component, specific, alternate, key);
  }

  @Override
  public String getProductMessage(char keyHigh, short keyMid, ComponentKey component, int keyLow, boolean withProductName) {
    // Parameter order differs between methods (here the component sits between keyMid and keyLow),
    // and each forward repeats its own method's order so the values line up.
    return channel.getProductMessage(keyHigh, keyMid, component, keyLow, withProductName);
  }

  @Override
  public String getUrl(char keyHigh, ComponentKey component, boolean specific, short keyMid, int keyLow) {
    // The specific flag sits between the component and keyMid here; swapping arguments would still
    // compile for the key parts only if types matched, so the order must follow the interface
    // exactly.
    return channel.getUrl(keyHigh, component, specific, keyMid, keyLow);
  }

  @Override
  public ErrorContext getOwner(long key) {
    // The ErrorContext is whatever the channel returns for the key, with no lookup of its own.
    return channel.getOwner(key);
  }

  @Override
  public String getTitleText(long key, ComponentKey component) {
    return channel.getTitleText(key, component);
  }

  @Override
  public String getDescriptionText(long key, ComponentKey component) {
    return channel.getDescriptionText(key, component);
  }

  @Override
  public String getActionText(char keyHigh, short keyMid, int keyLow, ComponentKey component) {
    return channel.getActionText(keyHigh, keyMid, keyLow, component);
  }

  @Override
  public String getDetailsText(char keyHigh, short keyMid, ComponentKey component, int keyLow, String detail) {
    return channel.getDetailsText(keyHigh, keyMid, component, keyLow, detail);
  }

  @Override
  public String getHintText(String text, long key) {
    // The text comes first and the key second here, the reverse of the other long-keyed calls, and
    // it is passed on in that order.
    return channel.getHintText(text, key);
  }
}
