package com.intellij.ide.dialogs;

/** The page presenter of a model-driven dialog, made from the dialog's presenter. */
public class PresentationFormatter extends Presenter {
  private final Presenter2 presenter;

  public PresentationFormatter(char keyHigh, short keyMid, int keyLow, Presenter2 presenter) {
    this.presenter = presenter;
  }
}
