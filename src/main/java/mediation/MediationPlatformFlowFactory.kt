package mediation

/** [adloader.Context2]: gives the flow of the mediation platform in use. */
typealias MediationPlatformFlowFactory = adloader.Context2
