// Stand-in for the IDE platform's GDPR Consent: one consent option with its accepted state.
package com.intellij.ide.gdpr;

public class Consent {
  private final String id;
  private final String name;
  private final String text;
  private boolean accepted;

  public Consent(String id, String name, String text, boolean accepted) {
    this.id = id;
    this.name = name;
    this.text = text;
    this.accepted = accepted;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }

  public boolean isAccepted() {
    return accepted;
  }

  public Consent derive(boolean accepted) {
    return new Consent(id, name, text, accepted);
  }
}
