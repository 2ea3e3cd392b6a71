package settings

/**
 * Sound settings applied to AdMob: [volume] (0..1) is used only when not [isMuted].
 */
data class AdSettings(
    val isMuted: Boolean = false,
    val volume: Float = 1f,
)
