package consent

/**
 * Whether the user has accepted the privacy policy; ad SDKs are paused/resumed only after that.
 */
interface ConsentStore {
    suspend fun isPrivacyPolicyAccepted(): Boolean
}
