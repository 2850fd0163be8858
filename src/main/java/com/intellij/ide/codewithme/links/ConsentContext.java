package com.intellij.ide.codewithme.links;

/** A model whose licence choice a card holder follows. */
public interface ConsentContext {
  void registerChoiceListener(Object owner, long key, java.util.function.Consumer<LicenseEntry<com.intellij.ide.consent.OnboardingResult>> listener);
}
