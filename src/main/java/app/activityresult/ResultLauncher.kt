package app.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import flow.state.EventConsumer
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The launcher registered for one key and the flow its results are published on.
 */
data class ResultLauncher(
    val launcher: ActivityResultLauncher<Intent>,
    val flow: MutableSharedFlow<EventConsumer>,
)
