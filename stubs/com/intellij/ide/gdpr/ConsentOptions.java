// Stand-in for the IDE platform's ConsentOptions: the consent store. No consents are stored in the host example.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private final List<Consent> consents = new ArrayList<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> "eap.feedback".equals(consent.getId());
  }

  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    List<Consent> result = new ArrayList<>();
    for (Consent consent : consents) if (filter.test(consent)) result.add(consent);
    // The flag is fixed at false in this stub, whereas the platform uses it to tell whether the
    // consents still need confirming.
    return new Pair<>(result, false);
  }

  public void setConsents(List<Consent> confirmed) {
    consents.clear();
    consents.addAll(confirmed);
  }
}
