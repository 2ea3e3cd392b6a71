/*
 * Draws evenly spaced vertical tick marks across the seek bar's padded content area, one at each
 * inner step between 0 and max. The constructor prepares a white tick paint, and each onDraw pass
 * works out the positions again from the current size and max.
 */
package com.free.allconnect.logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarTicks extends AppCompatSeekBar {
    private Paint paint; // Paint with which to draw the ticks
    /**
     * This is the fraction of the content height each tick covers, centred vertically, so 0.6
     * leaves 20% empty above and below.
     */
    private float tickHeightRatio = 0.6f;

    public SeekBarTicks(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTickPaint(context, attrs, android.R.attr.seekBarStyle);

    }

    /**
     * With a content width of 300 and max 4, lineGap is 75 and ticks land 75, 150 and 225 px past
     * the left padding. The integer division drops any remainder.
     */
    private void drawTicks(Canvas canvas) {
        int totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float totalHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        // A content height of 50 gives (50 - 30) / 2 = 10 px of gap at the top and bottom.
        int partitionYGap = (int) ((totalHeight - tickHeightRatio * totalHeight)/2);
        int lineGap = totalWidth / getMax();
        for (int i = 1; i < getMax(); i++) {
            float xPos = getPaddingLeft() + (i * lineGap);
            canvas.drawLine(
                    xPos,
                    getPaddingTop() + partitionYGap,
                    xPos,
                    getHeight() - getPaddingBottom() - partitionYGap, paint);
        }
    }

    private void initTickPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, new int[]{android.R.attr.secondaryProgress}, defStyleAttr, 0);
        paint = new Paint();
        paint.setColor(context.getResources().getColor(android.R.color.white));
        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Ticks are drawn first, so the track, progress and thumb drawn by the superclass cover
        // them where they overlap.
        drawTicks(canvas);
        super.onDraw(canvas);
    }
}
