package com.intellij.ide.codewithme.links;

/** The licence dialog's model as its header sees it: the Back action (null when there is no way back) and the page title. */
public class DialogBuilder2 extends DialogRoot {
  public static final Object BACK_ACTION = "back";
  public static final Object TITLE = "title";

  public void rebuildButtons(Object property, java.util.function.Consumer<Runnable> consumer) {
    subscribe(property, consumer);
  }

  public void rebuildTitle(Object property, java.util.function.Consumer<DialogNode> consumer) {
    subscribe(property, consumer);
  }
}
