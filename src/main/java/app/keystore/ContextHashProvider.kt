package app.keystore

import android.content.Context
import java.security.MessageDigest

/**
 * A new digest from [digestFactory] for each call, already fed with the package name of the app.
 */
internal class ContextHashProvider(
    private val context: Context,
    private val digestFactory: () -> MessageDigest,
) : HashProvider {
    override fun invoke(): MessageDigest =
        digestFactory().apply { update(context.packageName.toByteArray()) }
}
