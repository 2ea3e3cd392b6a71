/*
 * Builds Android notifications with NotificationCompat, either bare or as an ongoing, silent
 * service notification, and can build and dispatch one inside a coroutine.
 * buildServiceNotification takes each optional field and skips any that are null. It uses
 * createActionIntent for the tap target. launchNotificationAsync wraps it and returns a
 * NotificationHandler right away, holding the job that builds the notification and then passes it
 * to dispatchNotification.
 */
package app.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.app.NotificationCompat

import app.image.loadBitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun createSimpleNotification(
    context: Context,
    channelId: String
): Notification {
    // Only the channel is set, so every title, text and icon is left empty.
    return NotificationCompat.Builder(context, channelId).build()
}

suspend fun buildServiceNotification(
    context: Context,
    channelId: String,
    title: String?,
    text: String?,
    smallIconResId: Int?,
    iconResId: Int?,
    color: Int?,
    positiveUrl: String?,
    action: NotifyAction?
): Notification {
    // Create builder and load the large icon
    return NotificationCompat.Builder(context, channelId).apply {
        // When iconResId is null, no bitmap is loaded and setLargeIcon receives null.
        val largeIconResource: Bitmap? = iconResId?.let {
            context.loadBitmap(it)
        }

        setLargeIcon(largeIconResource)
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // At most one action button is added, and its label is read from the string resource in
        // labelResId.
        action?.let {
            addAction(
                NotificationCompat.Action(
                    null, // No icon
                    context.getString(it.labelResId),
                    it.pendingIntent
                )
            )
        }

        setGroupSummary(true)
        setShowWhen(true)
        setOnlyAlertOnce(true) // Only alert once when created
        setOngoing(true) // Make it non-dismissible
        setPriority(NotificationCompat.PRIORITY_DEFAULT)
        setCategory(NotificationCompat.CATEGORY_SERVICE) // Treat as service notification

        // Tapping opens the given URL with ACTION_VIEW inside this app's package
        setContentIntent(
            PendingIntent.getActivity(
                context,
                1,
                createActionIntent(context, positiveUrl),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        smallIconResId?.let { setSmallIcon(it) }

        color?.let { setColor(it) }

        title?.let { setContentTitle(it) }
        // BigTextStyle lets the expanded notification show the whole text, not just one truncated
        // line.
        text?.let {
            setContentText(it)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
        }

        setSilent(true)
    }.build()
}

/**
 * Returns before the notification exists, because building it suspends inside the launched job;
 * cancelling the parent scope stops it before dispatch.
 */
fun launchNotificationAsync(
    context: Context,
    parentCoroutineScope: CoroutineScope,
    channelId: String,
    title: String?,
    text: String?,
    smallIconResId: Int?,
    iconResId: Int?,
    color: Int?,
    positiveUrl: String?,
    action: NotifyAction?
): NotificationHandler {
    return NotificationHandler().apply {
        job = parentCoroutineScope.launch {
            val notification = buildServiceNotification(
                context = context,
                channelId = channelId,
                title = title,
                text = text,
                smallIconResId = smallIconResId,
                iconResId = iconResId,
                color = color,
                positiveUrl = positiveUrl,
                action = action
            )
            dispatchNotification(notification)
        }
    }
}

/**
 * The action defaults to ACTION_VIEW, and a null url leaves the intent with no data.
 */
fun createActionIntent(
    context: Context,
    url: String?,
    action: String? = Intent.ACTION_VIEW
): Intent {
    return Intent().apply {
        setAction(action)
        setPackage(context.packageName)
        if (url != null) {
            data = Uri.parse(url)
        }
    }
}
