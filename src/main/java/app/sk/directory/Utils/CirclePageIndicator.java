/*
 * Custom view that draws a centred row of dots, one per page of a bound ViewPager, and tracks the
 * selected page. setViewPager registers this view as the pager's page-change listener, first
 * dropping it from any previous pager, then syncs the selection. onPageSelected updates
 * miCurrentPage and redraws, then forwards the event to an optional outer listener, as the other
 * callbacks do. setCurrentItem dereferences the pager, so it must not be called before
 * setViewPager.
 */
package app.sk.directory.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot a page of the bound ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    ViewPager moViewPager;
    ViewPager.OnPageChangeListener moListener;
    int miCurrentPage;
    Paint moPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        moPaint.setColor(Color.DKGRAY);
        // Stroke width is 2 dp, converted to pixels by the display density.
        moPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moViewPager == null || moViewPager.getAdapter() == null) {
            return;
        }
        int liCount = moViewPager.getAdapter().getCount();
        // The radius is a quarter of the view's height and dot centres sit 4 radii apart, so n
        // dots span (2n-1) diameters. For example, with width 200, height 40 and 3 dots: r = 10,
        // left = (200 - 5*20)/2 + 10 = 60, giving centres at 60, 100 and 140 and a row that runs
        // from 50 to 150.
        float lfRadius = getHeight() / 4f;
        float lfLeft = (getWidth() - (liCount * 2 - 1) * lfRadius * 2) / 2 + lfRadius;
        for (int liIndex = 0; liIndex < liCount; liIndex++) {
            // Only the current page's dot is filled; the others are drawn as outlines.
            moPaint.setStyle(liIndex == miCurrentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(lfLeft + liIndex * lfRadius * 4, getHeight() / 2f, lfRadius, moPaint);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Unregistering first keeps an earlier pager from still sending events here after a
        // rebind.
        if (moViewPager != null) {
            moViewPager.removeOnPageChangeListener(this);
        }
        moViewPager = view;
        moViewPager.addOnPageChangeListener(this);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        // Moving the pager makes it report onPageSelected to this view when the page actually
        // changes, so miCurrentPage is also set here to cover an unchanged page.
        moViewPager.setCurrentItem(item);
        miCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        moListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (moListener != null) {
            moListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        miCurrentPage = position;
        invalidate();
        if (moListener != null) {
            moListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (moListener != null) {
            moListener.onPageScrollStateChanged(state);
        }
    }
}
