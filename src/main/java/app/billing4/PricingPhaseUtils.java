/*
 * Converts a phase's price from micros to a decimal amount; for example, 4990000 micros gives
 * 4.99.
 */
package app.billing4;

public abstract class PricingPhaseUtils {

  public static final double microsToAmount(PricingPhase pricingPhase) {
    double priceAmountMicros = pricingPhase.getPriceAmountMicros();
    Double.isNaN(priceAmountMicros);
    return priceAmountMicros / 1000000.0d;
  }
}
