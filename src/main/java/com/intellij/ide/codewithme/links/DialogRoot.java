package com.intellij.ide.codewithme.links;

/** The model of a licence dialog: named properties whose subscribers get the current value and every later one. */
public class DialogRoot {
  private final java.util.Map<Object, Object> values = new java.util.HashMap<>();
  private final java.util.Map<Object, java.util.List<java.util.function.Consumer<Object>>> subscribers = new java.util.HashMap<>();

  @SuppressWarnings("unchecked")
  protected <T> void subscribe(Object property, java.util.function.Consumer<T> consumer) {
    subscribers.computeIfAbsent(property, k -> new java.util.ArrayList<>()).add((java.util.function.Consumer<Object>)consumer);
    consumer.accept((T)values.get(property));
  }

  public void set(Object property, Object value) {
    values.put(property, value);
    for (java.util.function.Consumer<Object> consumer : subscribers.getOrDefault(property, java.util.List.of())) {
      consumer.accept(value);
    }
  }

  public Object get(Object property) {
    return values.get(property);
  }

  /** Hands every current value to its subscribers again. */
  public void apply() {
    for (Object property : new java.util.ArrayList<>(subscribers.keySet())) {
      set(property, values.get(property));
    }
  }
}
