package host

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.remoteConfig
import java.util.Date
import kotlinx.coroutines.tasks.await

/**
 * Host part: no Remote Config server stands behind the local Firebase options, so this keeps [values] as the config
 * fetched now; within the minimum fetch interval Remote Config serves the app's fetch from it, as after a real fetch.
 */
fun fetchedRemoteConfig(values: Map<String, String>) = offMain {
    val config = Firebase.remoteConfig
    fun field(name: String) = FirebaseRemoteConfig::class.java.getDeclaredField(name).apply { isAccessible = true }.get(config)!!
    val now = Date()
    (field("fetchedConfigsCache") as ConfigCacheClient).put(ConfigContainer.newBuilder().replaceConfigsWith(values).withFetchTime(now).build()).await()
    field("frcMetadata").let { it.javaClass.getDeclaredMethod("updateLastFetchAsSuccessfulAt", Date::class.java).apply { isAccessible = true }.invoke(it, now) }
}

/** Remote Config keeps its caches for the whole JVM: a test that planted values leaves an empty config fetched and active. */
fun forgetRemoteConfig() {
    fetchedRemoteConfig(emptyMap())
    offMain { Firebase.remoteConfig.activate().await() }
}
