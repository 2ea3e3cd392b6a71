/*
 * Displays the OpenVPN log held by VpnStatus, filtered by a level chosen on a seek bar, with a
 * status line fed from a view model. onCreate copies the existing log buffer into items. While the
 * fragment is started, new items reach newLog and are relayed as messages to handleMessage on the
 * handler's thread, which stores them and appends the visible ones. Changing the level redraws the
 * whole view from items, and sharing builds the same filtered text with full timestamps.
 */
package app.logcat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.free.allconnect.logger.LogScrollView;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.AppLog;
import app.server.LayoutIds;
import app.server.StringResIds;
import app.server.StringResIdsAlt;
import app.server.ViewIds;
import kotlin.Lazy;
import org.koin.android.compat.ViewModelCompat;

/**
 * Lists LogItems, passes itself to VpnStatus.addLogListener in onStart and removeLogListener in
 * onStop, and shows only items whose verbosity level is at most minLevel.
 */
public class OpenVpnLogFragment extends Fragment implements SeekBar.OnSeekBarChangeListener,
        Handler.Callback, VpnStatus.LogListener {

    private SeekBar levelSeekBar;

    private TextView logView;

    private TextView statusView;

    /**
     * Created with this fragment as callback, so queued messages land in handleMessage; appendLine
     * also posts its view updates through it.
     */
    private Handler handler = new Handler(this);

    /**
     * Keeps every item whatever its level; filtering happens only when rendering, so a level
     * change can bring hidden items back.
     */
    private List items = new ArrayList();

    /**
     * The seek bar starts at progress equal to this value; its listener is attached afterwards, so
     * that initial setting does not call setLevel.
     */
    private int minLevel = 3;

    private LogScrollView scrollView;

    private final Lazy viewModel = ViewModelCompat.viewModel(this, NetworkInfoViewModel.class);

    /**
     * Option 0 gives an empty string, 2 a full yyyy-MM-dd HH:mm:ss stamp in the default locale,
     * and any other value the device's time format; non-empty results end with a space.
     */
    private String formatTimestamp(LogItem item, int options) {
        if (options == 0) {
            return "";
        }

        Date now = new Date(item.getLogtime());

        java.text.DateFormat timeformat;
        if (options == 2) {
            timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        } else {
            timeformat = DateFormat.getTimeFormat(getActivity());
        }

        return timeformat.format(now) + " ";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.openVpnLog, container, false);
        setHasOptionsMenu(true);
        logView = (TextView)view.findViewById(ViewIds.logText);
        statusView = (TextView)view.findViewById(ViewIds.statusText);
        scrollView = (LogScrollView)view.findViewById(ViewIds.logScrollView);

        levelSeekBar = (SeekBar)view.findViewById(ViewIds.levelSeekBar);
        // Five positions, 0 to 4, one for each case in onProgressChanged.
        levelSeekBar.setMax(4);
        levelSeekBar.setProgress(minLevel);
        levelSeekBar.setOnSeekBarChangeListener(this);
        refreshLog();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        items.clear();
        AppLog.log("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.log("onDestroyView");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menuClear) {
            clearLog();
            return true;
        }

        if (item.getItemId() == ViewIds.menuShare) {
            // share log
            shareLog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareLog() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, buildLogText());
        share.putExtra(Intent.EXTRA_SUBJECT, getString(StringResIdsAlt.shareSubject));
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share Open Log"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A snapshot of the buffer at creation; later items arrive only through newLog once
        // onStart registers the listener.
        items.clear();
        Collections.addAll(items, VpnStatus.getlogbuffer());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(StringResIds.logMenu, menu);
    }

    @Override
    public void newLog(LogItem logItem) {
        // Only queues the item, so the list and view are updated on the handler's thread rather
        // than the caller's.
        Message msg = Message.obtain();
        msg.obj = logItem;
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        LogItem logItem = (LogItem) msg.obj;
        items.add(logItem);
        if (logItem.getVerbosityLevel() <= minLevel) {
            // Live lines get a full timestamp plus an extra space, whereas lines redrawn by
            // refreshLog carry the bare text.
            String logString = formatTimestamp(logItem, 2) + " " + logItem.getString(getContext());
            appendLine(logString);
        }
        return true;
    }

    public void refreshLog() {
        // Each line goes through appendLine, which posts to the handler, so the rebuilt text
        // appears after the current call returns.
        logView.setText("");
        for (Object item : items) {
            LogItem logItem = (LogItem) item;
            if (logItem.getVerbosityLevel() <= minLevel) {
                appendLine(logItem.getString(getContext()));
            }
        }
    }

    public void setLevel(int level) {
        minLevel = level;
        refreshLog();
    }

    public void clearLog() {
        // Because newLog only queues a message, an item that logInfo delivers to this listener is
        // handled after items.clear below and so survives the clear.
        VpnStatus.clearLog();
        VpnStatus.logInfo(StringResIdsAlt.logCleared);
        items.clear();
        logView.setText("");
    }

    String buildLogText() {
        StringBuilder buffer = new StringBuilder();
        for (Object item : items) {
            LogItem logItem = (LogItem) item;
            if (logItem.getVerbosityLevel() <= minLevel) {
                String logString = formatTimestamp(logItem, 2) + logItem.getString(getActivity());
                buffer.append(logString);
                buffer.append('\n');
            }
        }
        return buffer.toString();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppLog.log("progress = " + progress);
        // Progress 0 sets level -2, 1 sets 1, 2 sets 4, 3 sets 2 and 4 sets 3; e.g. progress 2
        // shows every item of level 4 or lower.
        switch (progress) {
            case 0:
                setLevel(-2);
                break;
            case 1:
                setLevel(1);
                break;
            case 2:
                setLevel(4);
                break;
            case 3:
                setLevel(2);
                break;
            case 4:
                setLevel(3);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so items logged while the fragment is stopped are
        // not added to items.
        VpnStatus.addLogListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        VpnStatus.removeLogListener(this);
    }

    public void appendLine(final String line) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                logView.append(line + "\n");
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollToBottom();
                    }
                });
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model's flow is converted to LiveData and observed with the view's lifecycle
        // owner, so updates stop once the view is destroyed; each value is cast to CharSequence
        // for the status line.
        LiveData liveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(((NetworkInfoViewModel) viewModel.getValue()).getState());
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        liveData.observe(viewLifecycleOwner, (Object ob) -> {
            TextView textView = statusView;
            CharSequence ob1 = (CharSequence) ob;
            textView.setText(ob1);
        });
    }
}
