/*
 * Opens the FAQ from MainActivity's help button and compares the ExpandableListView's texts with
 * the app's question and answer arrays. texts walks the view tree depth-first, so its order
 * follows the row order.
 */
package garmerio.free.vpn.unblock.proxy.faq

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import com.free.vpn.screens.main.MainActivity
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's help button opens the FAQ: the questions of the app's resources, and a tapped one shows its answer. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {

    @After
    fun tearDown() = host.endApp()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun helpOpensTheQuestionsAndATapShowsTheAnswer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing what startup launched leaves the help tap's intent as the next started
        // activity.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.btnHelp).performClick()
        val faq = Robolectric.buildActivity(FaqActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val list = faq.findViewById<ExpandableListView>(R.id.faq_listview)
        shadowOf(Looper.getMainLooper()).idle()
        // The texts must equal the question array exactly, so every question row must be laid out
        // and no answer shown.
        assertEquals(faq.resources.getStringArray(R.array.faq_question).toList(), texts(list))

        // Clicking the group at position 2 expands it, so its answer is laid out just below it.
        list.performItemClick(list.getChildAt(2), 2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val answer = faq.resources.getStringArray(R.array.faq_answer)[2]
        // Questions 0 to 2 come first, so the expanded answer follows at index 3.
        assertTrue(texts(list).toString(), texts(list).indexOf(answer) == 3)
    }
}
