/*
 * Shows live logcat output for one tag in a scrolling text view, with menu actions to clear or
 * share it. When the view is created, a coroutine tied to the view lifecycle collects logFlow.
 * logFlow starts logcat processes on the injected dispatcher and emits matching lines, and each
 * line is appended with a separator before the view scrolls to the bottom. Clearing runs logcat -c
 * off the main thread and then empties the text view. Sharing sends the text gathered so far
 * through a chooser. logView and logScrollView are assigned in onCreateView, so menu actions and
 * collection need that call to have run first.
 */
package app.logcat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.server.LayoutIds
import app.server.StringResIds
import app.server.ViewIds
import com.free.allconnect.logger.LogScrollView
import dispatchers.networkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class LogFragment : Fragment() {

    private lateinit var logView: TextView
    lateinit var logScrollView: LogScrollView

    private val lazyScope: CoroutineDispatcher by inject(networkDispatcher)

    // Streams the logcat lines that carry the VPN_Super tag
    private val logFlow: Flow<String>
        get() = flow {
            // Sets the main buffer size to one megabyte before reading; this process is not kept
            // or waited on.
            Runtime.getRuntime().exec("logcat -b main -G1M")
            // The time format prefixes each line with a timestamp; reading goes on until the
            // process ends or collection is cancelled.
            val process = Runtime.getRuntime().exec("logcat -v time")
            try {
                process.inputStream.bufferedReader().useLines {
                    it.forEach { line ->
                        if (Regex(".*VPN_Super.*").matches(line)) emit(line)
                    }
                }
            } finally {
                // Runs on normal end and on cancellation, so leaving the view stops the logcat
                // process.
                process.destroy()
            }
        }.flowOn(lazyScope)


    private fun shareLog() {
        // Prevents starting the chooser once the fragment is detached.
        if (isAdded && context != null) {
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_TEXT, logView.text)
            share.putExtra(Intent.EXTRA_SUBJECT, "Supper Log")
            share.type = "text/plain"
            startActivity(Intent.createChooser(share, "Share Supper Log"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(LayoutIds.fragmentLog, container, false)
        logView = view.findViewById(ViewIds.logText)
        logScrollView = view.findViewById(ViewIds.logScrollView)

        // The view lifecycle cancels this collection when the view is destroyed; flowOn keeps the
        // reading off the main thread while appends run here.
        viewLifecycleOwner.lifecycleScope.launch {
            logFlow.collect { line ->
                logView.append("$line\n-----------------------------\n")
                logScrollView.scrollToBottom()
            }
        }

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == ViewIds.clearLog) {
            lifecycleScope.launch {
                withContext(lazyScope) {
                    Runtime.getRuntime().exec("logcat -c")
                }
                logView.text = ""
            }
            // Clearing consumes the event, while sharing falls through to the superclass result.
            return true
        } else if (id == ViewIds.shareLog) {
            shareLog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(StringResIds.logMenu, menu)
    }
}
