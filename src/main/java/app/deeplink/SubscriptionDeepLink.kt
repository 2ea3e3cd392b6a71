package app.deeplink

import org.koin.dsl.module
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * Qualifier under which SubscriptionRegistration declares its route.
 */
val logger = StringQualifier("SubscriptionDeepLink")

/**
 * Creates a registry module for the subscription deep link.
 */
internal fun createDeepLinkRegistry(): Module {
    return module(moduleDeclaration = SubscriptionRegistration)
}
