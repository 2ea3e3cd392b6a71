/*
 * Picks one pricing phase out of a subscription offer and turns it into a billing period string or
 * a decimal price. findRecurringPhase prefers the infinitely recurring phase and falls back to the
 * last phase. findPaidPhase prefers a priced phase that isn't infinitely recurring, then any
 * priced phase. The getters pass these phases to PricingPhaseUtils.microsToAmount, and every path
 * throws IllegalArgumentException when no phase qualifies.
 */
package app.billing4;

import java.util.Iterator;

public abstract class PricingPhaseSelector {

  /**
   * Returns the first phase matched against INFINITE_RECURRING. Otherwise it uses lastOrNull on the
   * phase list and throws IllegalArgumentException if that gives null.
   */
  public static final PricingPhase findRecurringPhase(SubscriptionOfferDetails subscriptionOfferDetails) {
    Object element;
    PricingPhase pricingPhase;

    // When the iterator runs out, element is set to null, so a null below means no phase matched.
    Iterator it = subscriptionOfferDetails.getPricingPhases().iterator();
    while (true) {
      if (!it.hasNext()) {
        element = null;
        break;
      }
      element = it.next();
      PricingPhase pricingPhase2 = (PricingPhase) element;
      if (pricingPhase2.getRecurrenceMode() == RecurrenceMode.INFINITE_RECURRING) {
        break;
      }
    }
    PricingPhase pricingPhase3 = (PricingPhase) element;
    if (pricingPhase3 == null) {
      // With no infinitely recurring phase, the last phase is used; for phases [A, B], B is
      // returned. Only an empty list gives null here.
      pricingPhase = (PricingPhase) kotlin.collections.CollectionsKt.lastOrNull(subscriptionOfferDetails.getPricingPhases());
    } else {
      pricingPhase = pricingPhase3;
    }
    if (pricingPhase == null) {
      throw new IllegalArgumentException("`pricingPhases` are empty");
    } else {
      return pricingPhase;
    }
  }

  public static final PricingPhase findPaidPhase(SubscriptionOfferDetails subscriptionOfferDetails) {
    Object element;
    PricingPhase pricingPhase;

    Iterator it = subscriptionOfferDetails.getPricingPhases().iterator();
    while (true) {
      if (!it.hasNext()) {
        element = null;
        break;
      }
      element = it.next();
      PricingPhase pricingPhase2 = (PricingPhase) element;
      // The first pass looks for a discounted phase: a finite or non-recurring phase costing more
      // than 0 micros, so a free phase at 0 is skipped.
      if (pricingPhase2.getRecurrenceMode() != RecurrenceMode.INFINITE_RECURRING && pricingPhase2.getPriceAmountMicros() > 0) {
        break;
      }
    }
    PricingPhase pricingPhase3 = (PricingPhase) element;
    if (pricingPhase3 == null) {
      // The second pass accepts any phase with a positive price, including the infinitely
      // recurring one. If every phase costs 0, element stays null and the exception below is
      // thrown.
      Iterator it2 = subscriptionOfferDetails.getPricingPhases().iterator();
      while (true) {
        if (!it2.hasNext()) {
          element = null;
          break;
        }
        element = it2.next();
        if (((PricingPhase) element).getPriceAmountMicros() > 0) {
          break;
        }
      }
      pricingPhase = (PricingPhase) element;
    } else {
      pricingPhase = pricingPhase3;
    }
    if (pricingPhase == null) {
      throw new IllegalArgumentException("`pricingPhases` are empty");
    } else {
      return pricingPhase;
    }
  }

  public static final String getRecurringBillingPeriod(SubscriptionOfferDetails subscriptionOfferDetails) {
    return findRecurringPhase(subscriptionOfferDetails).getBillingPeriod().getValue();
  }

  public static final double getRecurringPrice(SubscriptionOfferDetails subscriptionOfferDetails) {
    return PricingPhaseUtils.microsToAmount(findRecurringPhase(subscriptionOfferDetails));
  }

  public static final double getPaidPrice(SubscriptionOfferDetails subscriptionOfferDetails) {
    return PricingPhaseUtils.microsToAmount(findPaidPhase(subscriptionOfferDetails));
  }
}
