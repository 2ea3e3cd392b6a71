/*
 * Holds an optional coroutine job and an optional notification callback set from outside;
 * dispatching without a callback and cancelling without a job both do nothing.
 */
package app.notify;

import android.app.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

public final class NotificationHandler {
    private Job job;
    private Function1<? super Notification, Unit> onNotification;

    public final void dispatchNotification(Notification notification) {
        Function1<? super Notification, Unit> onNotification = this.onNotification;
        if (onNotification != null) {
            onNotification.invoke(notification);
        }
    }

    public final void cancelJob() {
        Job job = this.job;
        if (job != null) {
            // Cancels with no cause; the field keeps the cancelled job, so getJob still returns it
            // until setJob replaces it.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    public final Job getJob() {
        return this.job;
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    public final void setOnNotification(Function1<? super Notification, Unit> onNotification) {
        this.onNotification = onNotification;
    }
}
