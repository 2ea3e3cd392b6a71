/*
 * Draws in onDraw from two values: the pager's page count, read fresh on each draw, and the
 * selected page. onPageSelected updates the selected page. setViewPager moves the page listener
 * from the old pager to the new one, so only one pager drives the view.
 */
package com.free.base.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator of a ViewPager: one circle a page, the current page's filled, centred in the
 * view.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.WHITE);
        // Half-transparent white for pages that are not selected.
        normalPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its page changes from moving this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        invalidate();
    }

    private int pageCount() {
        // Zero when there is no pager or adapter, and then nothing is drawn.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Sizes come from the view height. For a height of 60, radius is 10 and centres are 30
        // apart, leaving 10 px between circles.
        float radius = getHeight() / 6f;
        float gap = radius * 3;
        // Centres the row. For width 200 and 3 pages, startX is (200 - 60) / 2 = 70, so the
        // centres fall at 70, 100 and 130.
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, y, radius, i == current ? selectedPaint : normalPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
