package com.intellij.ide.consent;

/** Switches the consent screen's cards with the session's state: the finish card once it is done. */
class CardSwitcher implements RemoteProperty.Listener, java.util.function.Consumer<State> {
  private final ConsentPanel panel;
  private final java.awt.CardLayout layout;
  private final javax.swing.JPanel cards;

  CardSwitcher(ConsentPanel panel, java.awt.CardLayout layout, javax.swing.JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(State state) {
    layout.show(cards, state == State.Finish ? State.Finish.name() : State.Operate.name());
  }

  @Override
  public void done(boolean success, String message) {
    cards.revalidate();
  }
}
