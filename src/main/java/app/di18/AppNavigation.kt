/*
 * Builds a Koin module that wires up the notification layer. It shares one ConnectionNotifier as
 * the StateProvider and adds text and string providers, a channel manager and a click action
 * created per request. It also registers a serialized notification-text config with built-in
 * default strings under a qualifier derived from the NotificationTexts object. Two deep-link
 * handlers match exact notification-click URLs. Each runs its action, resolved from the Koin
 * scope, and then subscribes the host's result to the top-level route.
 */
package app.di18

import adsource.AdSource
import adsource.AdSourceKind
import androidx.core.app.NotificationManagerCompat
import config.configQualifier
import deeplink.DeepLink
import deeplink.Route
import deeplink.toRoute
import deeplinkaction.deepLinkHandler
import deeplinkdi.registerDeepLink
import feature.config.FeatureConfig
import featureconfig.FeatureConfigKey
import fragment.host.FragmentHostConfig
import fragment.host.ResultHelper
import app.notification.ActionProvider
import app.notification.BodyProvider
import app.notification.ConnectedNotificationAction
import app.notification.ConnectionNotifier
import app.notification.DescriptionProvider
import app.notification.NotificationFactory
import app.notification.NotificationFactoryImpl
import app.notification.SourceNameProvider
import app.notification.StateProvider
import app.notification.StringProvider
import app.notification.SyncNotificationAction
import app.notification.TextProvider
import app.notification2.NotificationChannelManager
import notification.NotificationTextConfig
import notificationtext.NotificationTexts
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.outcome.IdentityMarker
import app.outcome.Results
import outcome.wrapWith
import selector.toSelector
import app.traffic.TrafficSpeedMonitor

/**
 * This is a getter, so every read calls createRoute and builds a new Route instead of reusing a
 * cached one.
 */
val route: Route
    get() = createRoute()

val notificationModule: Module = module {
    // Declared with single, so every StateProvider lookup gets the same ConnectionNotifier, and
    // all seven of its dependencies must be resolvable when it is first requested.
    single<StateProvider> {
        ConnectionNotifier(
            context = get(),
            connectionState = get(),
            actionNameMapper = get(),
            dispatcherProvider = get(),
            flowProvider = get(),
            preferenceSource = get(),
            trafficStatsSource = get(),
        )
    }

    single<NotificationFactory> {
        NotificationFactoryImpl(
            get(),
        )
    }

    single<StringProvider> {
        SourceNameProvider(
            get()
        )
    }

    single<TextProvider> {
        DescriptionProvider(
            get()
        )
    }

    // Declared with factory rather than single, so each click resolves a new
    // ConnectedNotificationAction with its scope and notifier injected at that moment.
    factory<ActionProvider> {
        ConnectedNotificationAction(
            scope = get(),
            notifier = get()
        )
    }

    factory<BodyProvider> {
        SyncNotificationAction(
            scope = get(),
            notifier = get()
        )
    }

    single { NotificationChannelManager(context = get(), notificationManager = get()) }
    factory { TrafficSpeedMonitor(context = get()) }
    // Calls androidContext(), so Koin must have been started with an Android context or this
    // resolution fails.
    factory { NotificationManagerCompat.from(androidContext()) }

    // Notification texts loaded as a serialized config entry, plus the key it is registered under
    val notificationTexts = NotificationTexts
    val textsSerializer = FeatureConfig.serializer(NotificationTextConfig.serializer())
    // The qualifier comes from the class of the NotificationTexts object, so consumers must build
    // the same key to find this AdSource.
    val textsQualifier = configQualifier(notificationTexts::class)
    single(qualifier = textsQualifier) {
        // The trailing lambda builds the default FeatureConfig, paired with a selector made from
        // the constant true.
        AdSource(notificationTexts.id, AdSourceKind.Serialized(textsSerializer)) {
            val selector = true.toSelector()
            val markerController = IdentityMarker.INSTANCE
            // Each text field holds a one-element list, and the disabled title keeps a %s
            // placeholder for later formatting.
            FeatureConfig(
                selector,
                NotificationTextConfig(
                    titleDisabled = Results.wrapList(listOf("%s is OFF".wrapWith(markerController))),
                    subtitleDisabled = Results.wrapList(listOf("Connect to unblock your favorite content".wrapWith(markerController))),
                    subtitleNotSecure = Results.wrapList(listOf("You are about to connect to an insecure network".wrapWith(markerController))),
                    titleNotSecure = Results.wrapList(listOf("Make sure your Example Shield is On".wrapWith(markerController))),
                ),
            )
        }
    } bind AdSource::class
    // Binding the same object as FeatureConfigKey lets lookups by the general key type find it.
    single<NotificationTexts> { notificationTexts } bind FeatureConfigKey::class

    // The URL match is exact string equality, so a query string or trailing slash makes it fail.
    registerDeepLink(
        named("ClickConnectedNotificationDeepLink"),
        DeepLink::class,
        { it.url == "vpnsuper:///notification/click_notification_connection" },
    ) { scope ->
        deepLinkHandler({ _: DeepLink, context: FragmentHostConfig ->
            scope.get<ActionProvider>().invoke()
            // The action is invoked before the host's result is subscribed to the route.
            ResultHelper.resolveResult(context).subscribe(route)
        })
    }

    registerDeepLink(
        named("ClickSyncNotificationDeepLink"),
        DeepLink::class,
        { it.url == "vpnsuper:///notification/click_notification_sync_servers" },
    ) { scope ->
        deepLinkHandler({ _: DeepLink, context: FragmentHostConfig ->
            scope.get<BodyProvider>().invoke()
            ResultHelper.resolveResult(context).subscribe(route)
        })
    }
}

private fun createRoute(): Route = DeepLink("vpnsuper:///app").toRoute()
