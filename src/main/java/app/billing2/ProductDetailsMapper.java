/*
 * Converts Google Play Billing ProductDetails into the app's own ProductDetails model.
 * mapProductDetails copies the id, title, description and name and parses the product type through
 * ProductTypeMapper. It maps each subscription offer through mapPricingPhase, which in turn maps
 * every pricing phase of that offer through mapProductDetail. Recurrence modes are translated by
 * mapRecurrenceMode. A null offer list becomes an empty list, so the mapped model's offer list is
 * never null.
 */
package app.billing2;

import app.billing4.PricingPhase;
import app.billing4.ProductDetails;
import app.billing4.ProductType;
import app.billing4.RecurrenceMode;
import app.billing4.SubscriptionOfferDetails;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.time.BillingPeriod;

public abstract class ProductDetailsMapper {
   private static final PricingPhase mapProductDetail(com.android.billingclient.api.ProductDetails.PricingPhase pricingPhase) {
      // The price stays in micros, so 4990000 means 4.99 in the currency; the label slot receives
      // the ISO currency code, not a formatted price.
      long priceAmount = pricingPhase.getPriceAmountMicros();
      String priceLabel = pricingPhase.getPriceCurrencyCode();
      // The billing period arrives as an ISO 8601 duration string, for example P1M for one month,
      // and BillingPeriod parses it.
      BillingPeriod billingPeriod = BillingPeriod.Companion.parse(pricingPhase.getBillingPeriod());
      RecurrenceMode recurrenceMode = mapRecurrenceMode(pricingPhase.getRecurrenceMode());
      return new PricingPhase(billingPeriod, priceAmount, priceLabel, recurrenceMode);
   }

   public static final ProductDetails mapProductDetails(com.android.billingclient.api.ProductDetails productDetails) {
      String productId = productDetails.getProductId();
      ProductType type = ProductTypeMapper.INSTANCE.parseProductType(productDetails.getProductType());
      String title = productDetails.getTitle();
      String description = productDetails.getDescription();
      String name = productDetails.getName();
      List offerDetails = productDetails.getSubscriptionOfferDetails();
      List mappedOffers;
      if (offerDetails != null) {
         Iterable offerIterable = (Iterable)offerDetails;
         // Presizes the list to the offer count, falling back to a capacity of 10 when the source
         // is not a Collection.
         ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(offerIterable, 10));

         for(Object item : offerIterable) {
            com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails offer = (com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails)item;
            destination.add(mapPricingPhase(offer));
         }

         mappedOffers = destination;
      } else {
         mappedOffers = CollectionsKt.emptyList();
      }

      // The constructor takes name before description and title, which differs from the order they
      // are read above.
      return new ProductDetails(productId, type, name, description, title, mappedOffers);
   }

   // 1 means infinite, 2 finite recurrence; any other value is non-recurring
   private static final RecurrenceMode mapRecurrenceMode(int mode) {
      return mode != 1
         ? mode != 2 ? RecurrenceMode.NON_RECURRING : RecurrenceMode.FINITE_RECURRING
         : RecurrenceMode.INFINITE_RECURRING;
   }

   private static final SubscriptionOfferDetails mapPricingPhase(com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails offer) {
      String offerToken = offer.getOfferToken();
      // Phases are mapped in the order the library lists them, so for example a trial phase ahead
      // of the regular price keeps its place.
      Iterable phases = (Iterable)offer.getPricingPhases().getPricingPhaseList();
      ArrayList pricingPhases = new ArrayList(CollectionsKt.collectionSizeOrDefault(phases, 10));

      for(Object item : phases) {
         com.android.billingclient.api.ProductDetails.PricingPhase phase = (com.android.billingclient.api.ProductDetails.PricingPhase)item;
         pricingPhases.add(mapProductDetail(phase));
      }

      return new SubscriptionOfferDetails(offerToken, pricingPhases);
   }
}
