package consent

/**
 * The user's ad consent: [isGranted] answers now, [awaitConsent] suspends until consent has been
 * gathered.
 */
interface ConsentProvider {
    fun isGranted(): Boolean

    suspend fun awaitConsent()
}
