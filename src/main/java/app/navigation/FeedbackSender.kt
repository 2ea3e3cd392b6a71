package app.navigation

import app.host.ResourceProvider

/** Handles a feedback destination of type [T] by sending the feedback email for it. */
interface FeedbackSender<T> {
    suspend fun sendFeedbackEmail(screen: T, resources: ResourceProvider)
}
