@file:JvmName("RemoteConfigProviders")

package advertising

// The shared default-config providers, in the call form the Kotlin config classes use.

fun RemoteConfigProviderOne(): RemoteConfigProviderOne = RemoteConfigProviderOne.INSTANCE

fun RemoteConfigProviderTwo(): RemoteConfigProviderTwo = RemoteConfigProviderTwo.INSTANCE

fun RemoteConfigProviderThree(): RemoteConfigProviderThree = RemoteConfigProviderThree.INSTANCE
