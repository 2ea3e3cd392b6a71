/*
 * Builds the stream of connection-notification models from the VPN state, restarting the stream
 * each time a different state arrives. A connected state gives one plain notification, then one
 * notification per traffic-speed sample, with the server name, uptime and speeds. A disabled state
 * follows the notification feature config and network results to pick the secure or not-secure
 * text. Connecting, disconnecting and disconnected states each give a single fixed notification.
 * Every model uses the same click URI and small icon, with an action from createAction.
 */
package app.notification

import android.content.Context
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.clock.TimeFormatter
import app.content.FlowSource
import app.feature.FlowRepository
import app.model.NotificationAction
import app.notificationmodel.NotificationData as NotificationModel
import app.resources.DrawableResolver
import app.semantics.flow.firstValueOf
import app.semantics.flow.requireMatchingOption
import app.state.ActionNameMapper
import app.state.ConnectionStateProvider
import app.connectivity.NetworkState as ConnectionResult
import app.styles.ColorIds
import app.styles.DrawableIds
import app.styles.StringIds
import app.time.elapsedBetween
import app.traffic.TrafficSpeed
import app.traffic.TrafficSpeedMonitor
import app.vpn.state2.VpnServer
import app.vpn.state2.VpnState
import feature.config.FeatureConfig
import flow.FlowProvider
import notification.NotificationTextConfig
import notification.NotificationTypes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal class ConnectionNotifier(
	private val context: Context,
	private val connectionState: ConnectionStateProvider,
	private val actionNameMapper: ActionNameMapper,
	private val dispatcherProvider: FlowSource,
	private val flowProvider: FlowProvider,
	private val trafficStatsSource: TrafficSpeedMonitor,
	private val preferenceSource: FlowRepository
) : StateProvider {
	/**
	 * Used only to turn a server's icon key into a drawable id for traffic notifications.
	 */
	private val speedFormatter = DrawableResolver(context)

	/**
	 * Equal consecutive states are dropped, so an inner flow is not restarted for a repeat.
	 * transformLatest cancels the running inner flow as soon as a new state arrives.
	 */
	override fun observe(): Flow<NotificationModel> = connectionState
		.getState()
		.distinctUntilChanged()
		.transformLatest { emitAll(flowFor(it)) }

	private suspend fun createConnectionNotification(
		connected: Boolean,
		model: NotificationTextConfig
	): NotificationModel {
		// Chosen when the network result is not secure Wi-Fi, so it uses the NotSecure title and
		// subtitle options.
		val title = requireMatchingOption(model.titleNotSecure, dispatcherProvider)
		val subtitle = requireMatchingOption(model.subtitleNotSecure, dispatcherProvider)
		return NotificationModel(
			title,
			subtitle,
			ContextCompat.getColor(context, ColorIds.colorBackground),
			"vpnsuper:///notification/click_notification_connection",
			DrawableIds.drawableIcon,
			DrawableIds.drawableLogo,
			createAction(connected)
		)
	}

	/**
	 * Chosen for secure Wi-Fi results. The disabled title option is a format template, and the
	 * main app title is filled into it.
	 */
	private suspend fun createConnectingNotification(
		connected: Boolean,
		model: NotificationTextConfig
	): NotificationModel = NotificationModel(
		requireMatchingOption(model.titleDisabled, dispatcherProvider).format(getTitle()),
		requireMatchingOption(model.subtitleDisabled, dispatcherProvider),
		ContextCompat.getColor(context, ColorIds.colorBackground),
		"vpnsuper:///notification/click_notification_connection",
		DrawableIds.drawableIcon,
		DrawableIds.drawableLogo,
		createAction(connected)
	)

	private fun createTrafficNotification(
		serverName: String,
		connectedAtRealtime: Long,
		subtitle: String,
		iconRes: Int
	): NotificationModel {
		// A connect time of zero or less leaves the duration off. Otherwise the time from connect
		// to the current elapsedRealtime is formatted and appended after a space.
		val text = if (connectedAtRealtime > 0) {
			context.getString(StringIds.titleTraffic, serverName) +
				" ${TimeFormatter.formatDuration(elapsedBetween(connectedAtRealtime, SystemClock.elapsedRealtime(), 1000))}"
		} else {
			context.getString(StringIds.titleTraffic, serverName)
		}

		return NotificationModel(
			text,
			subtitle,
			ContextCompat.getColor(context, ColorIds.colorAccent),
			"vpnsuper:///notification/click_notification_connection",
			DrawableIds.drawableIcon,
			iconRes,
			createAction(false)
		)
	}

	/**
	 * Each new feature config cancels the previous network-driven flow. The config's isEnabled
	 * value is passed on as the action's connected flag.
	 */
	private fun observeIdleState(): Flow<NotificationModel> {
		return preferenceSource
			.let { it.stream(NotificationTypes) as Flow<FeatureConfig<NotificationTextConfig>> }
			.transformLatest {
				emitAll(
					createFlow(
						firstValueOf(it.isEnabled, dispatcherProvider) as Boolean,
						it.extra
					)
				)
			}
	}

	/**
	 * Network results are deduplicated, so an identical repeated result does not rebuild the
	 * notification.
	 */
	private suspend fun createFlow(
		connected: Boolean,
		model: NotificationTextConfig
	): Flow<NotificationModel> = ConnectionFlow((flowProvider() as Flow<ConnectionResult>).distinctUntilChanged(), connected, model)

	private fun flowFor(state: VpnState): Flow<NotificationModel> = when (state) {
		is VpnState.Connected -> createConnectedFlow(state)
		is VpnState.Disabled -> observeIdleState()

		// These three states carry no extra data. Each emits one notification whose subtitle is
		// the mapped action name for the state.
		VpnState.Connecting,
		VpnState.Disconnecting,
		VpnState.Disconnected -> singleFlow(state)
	}

	private fun singleFlow(state: VpnState): Flow<NotificationModel> = flowOf(
		createNotification(actionNameMapper(state))
	)

	private fun createTrafficStatsFlow(
		connectedAtRealtime: Long,
		server: VpnServer
	): Flow<NotificationModel> = TrafficFlow(
		trafficStatsSource.speedFlow(),
		server,
		connectedAtRealtime
	)

	// Shows the plain state notification until the first traffic sample arrives.
	private fun createConnectedFlow(state: VpnState.Connected): Flow<NotificationModel> =
		createTrafficStatsFlow(state.connectedAtRealtime, state.server).onStart {
			// This reuses the single-state notification built for the Connected state, so the
			// mapped action name is the subtitle.
			emit(singleFlow(state).first())
		}

	private fun getTitle(): String = context.getString(StringIds.titleMain)

	/**
	 * The main title and text colour mark these fixed-state notifications, unlike the
	 * accent-coloured traffic ones.
	 */
	private fun createNotification(subtitle: String): NotificationModel = NotificationModel(
		getTitle(),
		subtitle,
		ContextCompat.getColor(context, ColorIds.colorText),
		"vpnsuper:///notification/click_notification_connection",
		DrawableIds.drawableIcon,
		DrawableIds.drawableLogo,
		createAction(false)
	)

	/**
	 * The label is fixed, and only the connected flag varies.
	 */
	private fun createAction(connected: Boolean): NotificationAction {
		return NotificationAction(connected, StringIds.actionLabel)
	}

	/**
	 * Each collection re-collects the network source and emits one model per result, with no
	 * caching between collectors.
	 */
	private inner class ConnectionFlow(
		private val source: Flow<ConnectionResult>,
		private val connected: Boolean,
		private val textConfig: NotificationTextConfig
	) : Flow<NotificationModel> {
		override suspend fun collect(collector: FlowCollector<NotificationModel>) {
			return source.collect { result ->
				val notification = if (result.isSecureWifi) {
					createConnectingNotification(connected, textConfig)
				} else {
					createConnectionNotification(connected, textConfig)
				}
				collector.emit(notification)
			}
		}
	}

	private inner class TrafficFlow(
		private val source: Flow<TrafficSpeed>,
		private val vpnServer: VpnServer,
		private val connectedAtRealtime: Long
	) : Flow<NotificationModel> {
		override suspend fun collect(collector: FlowCollector<NotificationModel>) {
			// The positional indexes put upload first. A download speed of 5 MB, upload of 1 MB,
			// download total of 20 MB and upload total of 3 MB give "↑1 MB/s 3 MB - ↓5 MB/s 20
			// MB".
			return source.collect { speed ->
				val speedText = "↑%2\$s/s %4\$s - ↓%1\$s/s %3\$s".format(
					speed.downloadSpeed(),
					speed.uploadSpeed(),
					speed.downloadTotal(),
					speed.uploadTotal()
				)
				// The icon is resolved again for every sample, from the same server's key.
				val iconRes = speedFormatter.getDrawableId(vpnServer.iconKey())
				collector.emit(
					createTrafficNotification(
						vpnServer.name(),
						connectedAtRealtime,
						speedText,
						iconRes
					)
				)
			}
		}
	}
}
