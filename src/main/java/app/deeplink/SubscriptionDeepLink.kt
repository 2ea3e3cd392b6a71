package app.deeplink

import app.di.dsl.create
import app.di.module.ModuleBuilder
import app.di.qualifier.Qualifier2

/**
 * Qualifier under which SubscriptionRegistration declares its route.
 */
val logger = Qualifier2("SubscriptionDeepLink")

/**
 * Creates a registry module for the subscription deep link.
 */
internal fun createDeepLinkRegistry(): ModuleBuilder {
    return create(declaration = SubscriptionRegistration)
}
