/*
 * Draws a circular progress ring whose arc starts at 12 o'clock and sweeps clockwise in proportion
 * to progress over maxProgress. Inside the ring it draws either a bitmap at the top-left corner,
 * when showClose is set, or the current text centred. setProgress, setProgressNotInUiThread and
 * setShowClose store their value and request a redraw. setText and setMaxProgress only store their
 * value, so it shows on the next redraw.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import util.BitmapUtils;
import util.DimenUtils;

import adsresources.AdsDrawableIds;

import app.base3.ColorIds;

public class CircleProgressView extends View {

    private final RectF arcRect;
    private final Paint paint;
    /**
     * Kept so onDraw can look up the progress colour from resources on each draw.
     */
    private Context context;

    private int maxProgress = 100;
    private int progress = 0;
    private String text;
    private boolean showClose;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcRect = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // Draw the background
        paint.setAntiAlias(true);// 抗锯齿
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        canvas.drawColor(Color.TRANSPARENT);
        // Half of 7 is 3 in integer division, so the rectangle is inset 3px on each side and the
        // 7px stroke is not clipped at the view's edges.
        int strokeWidth = 7;
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = w - strokeWidth / 2;
        // The bottom is copied from the right edge, so the rectangle is a square sized by the
        // width alone and the view's height plays no part in the ring.
        arcRect.bottom = arcRect.right;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Colour 0 is fully transparent, so this full 360-degree pass paints nothing visible and
        // only the progress arc below shows.
        paint.setColor(0);// 透明色
        canvas.drawArc(arcRect, -90, 360, false, paint);// 绘制圆环

        paint.setColor(context.getResources().getColor(ColorIds.colorBackground));// 当前进度颜色
        // The sweep is progress / maxProgress * 360, e.g. 25 of 100 gives 90 degrees, a quarter
        // ring from the top. maxProgress must be non-zero, because float division by zero gives an
        // infinite or NaN sweep.
        canvas.drawArc(arcRect, -90, progress * 1.0f / maxProgress * 360, false, paint);// 绘制圆环

        if (showClose) {
            canvas.drawBitmap(BitmapUtils.getBitmap(AdsDrawableIds.loadingIcon), 0, 0, paint);
        } else {
            if (!TextUtils.isEmpty(text)) {
                paint.setStrokeWidth(2);
                paint.setTextSize(DimenUtils.spToPx(16f));
                float textWidth = paint.measureText(text, 0, text.length());
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.SANS_SERIF);
                // x is the width's midpoint minus half the measured text width. y is (h - 6) / 2,
                // using integer division, plus half of 14dp in pixels. For h = 60 that is 27 plus
                // 7dp.
                canvas.drawText(text, w / 2 - textWidth / 2, (h - 6) / 2 + DimenUtils.dpToPx(14f) / 2, paint);
            }
        }
    }

    /**
     * Calls invalidate, so it must be called on the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Uses postInvalidate, so it can be called from a worker thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    /**
     * No redraw is requested here; the new maximum first affects the arc on the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setText(String text) {
        this.text = text;
    }
}
