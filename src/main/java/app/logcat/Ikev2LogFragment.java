/*
 * Shows a live tail of the ikev2.log file kept in the app's files directory. onStart opens the
 * file and starts a background thread that reads lines and posts them through the main-thread
 * handler for display. onStop stops the observer, then the thread, and closes the reader. A
 * FileObserver on the whole directory restarts reading when the file is created, deleted or
 * shrinks. The menu can empty the view or share the file's full text.
 */
package app.logcat;

import android.content.Intent;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.free.allconnect.logger.LogScrollView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

import app.server.LayoutIds;
import app.server.StringResIds;
import app.server.StringResIdsAlt;
import app.server.ViewIds;
import app.util.Logger2;

public class Ikev2LogFragment extends Fragment implements Runnable {

    private BufferedReader reader;

    private TextView logView;

    private Thread readerThread;

    /**
     * Volatile because it is set on the main thread and polled by the reader thread's loop.
     */
    private volatile boolean running;

    private String logPath;

    private Handler handler;

    private LogScrollView scrollView;

    private FileObserver fileObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPath = getActivity().getFilesDir() + File.separator + "ikev2.log";
        // Created without a looper argument, so it posts to the thread running onCreate, where the
        // views may be touched.
        handler = new Handler();
        // Must come after logPath is set, since the observer's constructor reads it.
        fileObserver = new LogFileObserver(getActivity().getFilesDir().getAbsolutePath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(LayoutIds.ikev2Log, null);
        logView = (TextView)view.findViewById(ViewIds.logText);
        scrollView = (LogScrollView)view.findViewById(ViewIds.logScrollView);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the on-screen text is emptied; the file stays, so the next startReading shows every
        // line again.
        if (item.getItemId() == ViewIds.menuClear) {
            // clear log
            logView.setText("");
            return true;
        }

        if (item.getItemId() == ViewIds.menuShare) {
            // share log
            shareLog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareLog() {
        if (!isAdded() || getContext() == null) return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, Logger2.readText(logPath));
        share.putExtra(Intent.EXTRA_SUBJECT, getString(StringResIdsAlt.shareSubject));
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share IKE Log"));
    }

    @Override
    public void onStart() {
        super.onStart();
        startReading();
        fileObserver.startWatching();
    }

    @Override
    public void onStop() {
        super.onStop();
        fileObserver.stopWatching();
        stopReading();
    }

    @Override
    public void run() {
        // At end of file readLine returns null and the loop polls once a second for appended
        // lines; any exception, including the InterruptedException from stopReading's interrupt
        // during sleep, ends the thread.
        while (running) {
            try {
                String line = reader.readLine();
                if (line == null) {
                    Thread.sleep(1000);
                } else {
                    appendLine(line);
                }
            } catch (Exception e) {
                break;
            }
        }
    }

    private void startReading() {
        try {
            reader = new BufferedReader(new FileReader(logPath));
        } catch (FileNotFoundException e) {
            // With no file yet, the empty reader keeps the loop polling until a CREATE event
            // triggers a restart that opens the real file.
            reader = new BufferedReader(new StringReader(""));
        }

        logView.setText("");
        running = true;
        readerThread = new Thread(this);
        readerThread.start();
    }

    private void stopReading() {
        try {
            running = false;
            // Interrupt wakes the sleeping loop, and join waits for it to finish so the reader is
            // not closed while the thread still uses it.
            readerThread.interrupt();
            readerThread.join();
        } catch (InterruptedException e) {
            // nothing to do
        }
        try {
            reader.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(StringResIds.logMenu, menu);
    }

    public void appendLine(final String line) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For example a 25-character line shows only its last 7 characters, while a line
                // of 18 characters or fewer is shown whole.
                logView.append((line.length() > 18? line.substring(18): line) + "\n");// strip the 18-character line prefix
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollToBottom();
                    }
                });
            }
        });
    }

    private class LogFileObserver extends FileObserver {
        private final File logFile;
        private long lastLength;

        public LogFileObserver(String path) {
            super(path, FileObserver.CREATE | FileObserver.DELETE | FileObserver.MODIFY);
            logFile = new File(logPath);
            // Baseline for spotting truncation; File.length gives 0 when the file does not exist.
            lastLength = logFile.length();
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            // Paths arrive relative to the watched directory, so only the bare file name is
            // matched.
            if (path == null || !path.equals("ikev2.log")) {
                return;
            }

            switch (event) {
                case FileObserver.MODIFY:
                    long newLength = logFile.length();
                    // E.g. lastLength 5000 and newLength 120 means the file was rewritten, so
                    // reading restarts from the top; growth only updates the baseline because the
                    // reader thread already picks up appended lines.
                    if (newLength < lastLength) {
                        // Log must have been cleared
                        reloadLog();
                    }
                    lastLength = newLength;
                    break;

                case FileObserver.DELETE:
                case FileObserver.CREATE:
                    reloadLog();
                    break;
            }

        }

        private void reloadLog() {
            // FileObserver events arrive on their own thread, so the restart is posted to the
            // handler to run on the thread where startReading and stopReading normally run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopReading();
                    startReading();
                }
            });
        }
    }

}
