package com.intellij.ide.session;

/** The base of a session bound to a project, with its presentation text. */
public abstract class BaseProxy {
  protected final ProjectContext context;
  protected final String presentation;

  protected BaseProxy(ProjectContext context, String presentation) {
    this.context = context;
    this.presentation = presentation;
  }
}
