/*
 * Builds an email intent for feedback and opens the system chooser so the user can pick a mail
 * app. The subject is three dialog strings joined together, and the body is text from the
 * composer.
 */
package app.feedback

import android.content.Intent
import android.net.Uri
import app.feedback.email.EmailComposer
import app.feedback.screen.FeedbackScreen
import app.res.ids.DialogStringIds
import app.host.ResourceProvider
import app.navigation.FeedbackSender

class FeedbackEmailSender(private val sender: EmailComposer) : FeedbackSender<FeedbackScreen> {

    override suspend fun sendFeedbackEmail(screen: FeedbackScreen, resources: ResourceProvider) {
        val androidContext = resources.context()
        // The three strings are joined with no separator, so any spacing must come from the
        // strings themselves.
        val subject =
            androidContext.getString(DialogStringIds.titleResId) +
                androidContext.getString(DialogStringIds.messageResId) +
                androidContext.getString(DialogStringIds.confirmResId)

        // ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle the mailto
        // scheme.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        val bodyText = sender.compose()
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText)

        // The chooser title comes from the cancel string. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work when the context is not an Activity.
        androidContext.startActivity(Intent.createChooser(emailIntent, androidContext.getString(DialogStringIds.cancelResId)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })

    }

    companion object
}
