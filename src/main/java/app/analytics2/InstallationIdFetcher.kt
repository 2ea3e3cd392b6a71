/*
 * Reads the Firebase installation ID and auth token on the given dispatcher, wrapping each success
 * or failure in a Result. The FirebaseInstallations instance comes from the provider on the first
 * call.
 */
package app.analytics2

import app.result.runCatchingSuspend
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await

public class InstallationIdFetcher(
    installationsProvider: () -> FirebaseInstallations = DefaultInstallationsProvider,
    private val dispatcher: CoroutineDispatcher
) {
    private val installations by lazy(LazyThreadSafetyMode.NONE) {
        installationsProvider()
    }

    public suspend fun getId2(): Result<String> = runCatchingSuspend(dispatcher) {
        installations.id.await()
    }

    public suspend fun getToken(): Result<String> = runCatchingSuspend(dispatcher) {
        // Passing false accepts a cached, unexpired token instead of forcing a refresh.
        installations.getToken(false).await().token
    }

    internal object DefaultInstallationsProvider : () -> FirebaseInstallations {
        override fun invoke(): FirebaseInstallations {
            return FirebaseInstallations.getInstance()
        }
    }
}
