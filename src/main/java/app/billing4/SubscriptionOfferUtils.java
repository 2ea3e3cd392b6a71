/*
 * Chooses a product's cheapest subscription offer by its paid-phase price and derives prices and a
 * discount flag from it. Every public method calls findCheapestOffer first, which throws
 * IllegalArgumentException when there are no offers, then reads prices through
 * PricingPhaseSelector.
 */
package app.billing4;

import java.util.Iterator;

public abstract class SubscriptionOfferUtils {

  public static final SubscriptionOfferDetails findCheapestOffer(ProductDetails productDetails) {
    SubscriptionOfferDetails subscriptionOfferDetails;
    Iterator it = ((Iterable) productDetails.getSubscriptionOfferDetails()).iterator();
    if (!it.hasNext()) {
      subscriptionOfferDetails = null;
    } else {
      Object next = it.next();
      // A single offer is returned without being priced, so getPaidPrice and its exception never
      // run for it.
      if (!it.hasNext()) {
        subscriptionOfferDetails = (SubscriptionOfferDetails) next;
      } else {
        double min = PricingPhaseSelector.getPaidPrice((SubscriptionOfferDetails) next);
        do {
          Object next2 = it.next();
          double paidPrice = PricingPhaseSelector.getPaidPrice((SubscriptionOfferDetails) next2);
          // Strict greater-than keeps the earliest offer on ties; for example, paid prices 2.99,
          // 1.99 and 1.99 select the second offer.
          if (Double.compare(min, paidPrice) > 0) {
            next = next2;
            min = paidPrice;
          }
        } while (it.hasNext());
        subscriptionOfferDetails = (SubscriptionOfferDetails) next;
      }
    }
    if (subscriptionOfferDetails == null) {
      throw new IllegalArgumentException("`subscriptionOfferDetails` are empty");
    } else {
      return subscriptionOfferDetails;
    }
  }

  public static final boolean hasDiscount(ProductDetails productDetails) {
    SubscriptionOfferDetails findCheapestOffer = findCheapestOffer(productDetails);
    // True when the cheapest offer's paid price differs from its recurring price; for example,
    // 1.99 against 4.99 gives true.
    return PricingPhaseSelector.getPaidPrice(findCheapestOffer) != PricingPhaseSelector.getRecurringPrice(findCheapestOffer);
  }

  public static final double getRecurringPriceAmount(ProductDetails productDetails) {
    return PricingPhaseSelector.getRecurringPrice(findCheapestOffer(productDetails));
  }

  public static final double getPaidPriceAmount(ProductDetails productDetails) {
    return PricingPhaseSelector.getPaidPrice(findCheapestOffer(productDetails));
  }
}
