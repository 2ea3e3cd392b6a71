package com.free.allconnect.logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view around a log text: the log fragments call scrollToBottom after appending lines, so
 * the newest line stays in sight.
 */
public class LogScrollView extends ScrollView {

    public LogScrollView(Context context) {
        super(context);
    }

    public LogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollToBottom() {
        View child = getChildAt(getChildCount() - 1);
        if (child == null) {
            return;
        }
        int bottom = child.getBottom() + getPaddingBottom();
        smoothScrollTo(0, Math.max(0, bottom - getHeight()));
    }
}
