package app.sk.directory.Utils;

import android.support.v4.view.ViewPager;

/**
 * Page indicator that follows the pages of a ViewPager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to the viewpager.
     * This method must be called before the view is rendered.
     * @param view the viewpager the indicator will listen to.
     * @param initialPosition the position to display at start up.
     */
    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    /**
     * <p>Set the currently selected page. If the indicator is tied to a ViewPager,
     * this call will be forwarded to it and the indicator will be notified via
     * {@link #onPageSelected(int)}.</p>
     *
     * @param item Item index to select
     */
    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
