/*
 * Base for a session bound to a project. Subclasses map ids to component keys, keep items per
 * component, create, find and remove action-handler entries, name components and schedule the
 * session's start-up. The context and presentation are fixed at construction and visible to
 * subclasses.
 */
package com.intellij.ide.session;

import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.dialogs.SessionState;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.shared.ChannelInfo;

import java.util.Collection;

/** The base of a session bound to a project: its components, their entries and its start-up. */
public abstract class BaseProxy {
  protected final ProjectContext context;
  protected final String presentation;

  protected BaseProxy(ProjectContext context, String presentation) {
    this.context = context;
    this.presentation = presentation;
  }

  public abstract ComponentKey findKey(long id);

  public abstract SessionState getState(long id);

  public abstract ComponentKey getKey(long id);

  public abstract Collection getItems(long id);

  public abstract ActionHandler findEntry(long id, ComponentKey key);

  public abstract boolean contains(ComponentKey key, long id);

  /**
   * This is the only method here that takes its id as char, short and int parts instead of one
   * long.
   */
  public abstract Collection collectItems(char ns, ComponentKey componentKey, short ns2, int ignoreCase);

  public abstract ActionHandler createEntry(long id, ComponentKey key, ChannelInfo channelInfo);

  public abstract String getComponentName(long id, ComponentKey key);

  public abstract void removeItem(long id, ComponentKey key);

  public abstract void scheduleStartup(long id, boolean skipBacklog);
}
