/*
 * One subscription offer, identified by its token, with its list of pricing phases.
 */
package app.billing4

data class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: List<PricingPhase>) {

}
