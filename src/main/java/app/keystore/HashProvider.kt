/*
 * Offers a factory that returns a ContextHashProvider for the given Context, with a MessageDigest
 * factory that defaults to MD5 unless digestFactory replaces it.
 */
package app.keystore

import android.content.Context
import java.security.MessageDigest

interface HashProvider : () -> MessageDigest {
    companion object Factory {

        fun create(
            context: Context,
            digestFactory: () -> MessageDigest = Md5DigestFactory,
        ): HashProvider =
            ContextHashProvider(context, digestFactory)

        private object Md5DigestFactory : () -> MessageDigest {
            override fun invoke(): MessageDigest =
                MessageDigest.getInstance("MD5")
        }
    }
}
