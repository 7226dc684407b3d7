/*
 * Robolectric tests of the home screen, run against the service that Host starts. A successful
 * load must fill the ad pager, the dot indicator and the city list. Tapping an ad, a city or the
 * About Us item must open the next screen with the expected extras. An offline or failed load must
 * leave the progress layout showing, with the matching dialog or toast. Host.launch waits for the
 * dashboard task and then runs the main looper, so Picasso's images have landed before any
 * assertion.
 */
package app.sk.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sk.directory.Entities.UserInfo;
import app.sk.directory.Utils.CirclePageIndicator;
import app.sk.directory.Utils.Webservice;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeShowsAdPagerIndicatorAndCityButtons() throws Exception {
        MainActivity loActivity = Host.launch();
        // Progress being GONE proves that onPostExecute took the success branch.
        assertEquals(View.GONE, loActivity.findViewById(R.id.LLProgressLayout).getVisibility());
        ViewPager loPager = (ViewPager) loActivity.findViewById(R.id.ViewPagerAdv);
        // The counts come from the service's dashboard data: two ads here, and three cities below.
        assertEquals(2, loPager.getAdapter().getCount());
        // The drawable is present only once Picasso's result has been delivered on the main
        // looper.
        assertNotNull(((ImageView) visiblePage(loPager)).getDrawable());

        CirclePageIndicator loIndicator = (CirclePageIndicator) loActivity.findViewById(R.id.PageIndicator);
        // Setting the indicator's item moves the bound pager as well, which this assertion checks.
        loIndicator.setCurrentItem(1);
        assertEquals(1, loPager.getCurrentItem());

        RecyclerView loCities = (RecyclerView) loActivity.findViewById(R.id.RecyclerViewCityInfo);
        assertEquals(3, loCities.getChildCount());
        assertEquals("Ahmedabad", ((TextView) loCities.getChildAt(0)).getText().toString());
        assertEquals("Rajkot", ((TextView) loCities.getChildAt(2)).getText().toString());
    }

    @Test
    public void tappingAnAdOpensThatAdvertisersDetails() throws Exception {
        MainActivity loActivity = Host.launch();
        // Tapping the visible ad page opens the detail screen with that ad's record as a
        // Serializable extra, including its relative detail-image path.
        visiblePage((ViewPager) loActivity.findViewById(R.id.ViewPagerAdv)).performClick();
        Activity loDetails = Host.next(loActivity);
        assertEquals(CategoryItemDetails.class, loDetails.getClass());
        UserInfo loUser = (UserInfo) loDetails.getIntent().getSerializableExtra("UserDetails");
        assertEquals("Amit Patel", loUser.getUserName());
        assertEquals("images/detail_amit.png", loUser.getUserDetailImage());
        assertEquals("Amit Patel", ((TextView) loDetails.findViewById(R.id.UserName)).getText().toString());
    }

    @Test
    public void tappingACityOpensItsCategoryGrid() throws Exception {
        MainActivity loActivity = Host.launch();
        ((RecyclerView) loActivity.findViewById(R.id.RecyclerViewCityInfo)).getChildAt(1).performClick();
        Activity loGrid = Host.next(loActivity);
        assertEquals(CategoryListAvtivity.class, loGrid.getClass());
        // The second row (index 1) sends city id 2, and CarArray carries all three of the
        // dashboard's categories whichever city was tapped.
        assertEquals(2, loGrid.getIntent().getIntExtra("CityId", 0));
        assertEquals(3, ((ArrayList<?>) loGrid.getIntent().getSerializableExtra("CarArray")).size());
    }

    @Test
    public void aboutUsMenuItemOpensAboutUs() throws Exception {
        MainActivity loActivity = Host.launch();
        shadowOf(loActivity).clickMenuItem(R.id.action_AboutUs);
        Activity loAbout = Host.next(loActivity);
        assertEquals(AboutUsActivity.class, loAbout.getClass());
        assertEquals("About Us", ((AboutUsActivity) loAbout).getSupportActionBar().getTitle().toString());
        assertNotNull(((ImageView) loAbout.findViewById(R.id.UserDetaiImage)).getDrawable());
    }

    @Test
    public void withoutConnectionHomeShowsNetworkErrorAndFetchesNothing() throws Exception {
        // startService runs first so the app's URLs are set. Dropping the connection makes
        // onCreate skip the task, which is why moAsyncTaskDashboard stays null.
        Host.startService();
        Host.disconnect();
        MainActivity loActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(loActivity.moAsyncTaskDashboard);
        assertEquals("Network Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, loActivity.findViewById(R.id.LLProgressLayout).getVisibility());
    }

    @Test
    public void failedDashboardShowsItsToastAndKeepsProgress() throws Exception {
        Host.startService();
        // Pointing URL at a path the service doesn't serve makes the request fail with a code that
        // ends in the ERROR_INVALID toast.
        Webservice.URL = Webservice.IMG_URL + "missing/";
        MainActivity loActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle waits on the task, then runs the main looper so that onPostExecute and its toast
        // have happened before the assertions.
        Host.settle(loActivity.moAsyncTaskDashboard);
        assertEquals(loActivity.getString(R.string.ERROR_INVALID), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loActivity.findViewById(R.id.LLProgressLayout).getVisibility());

        // The connection is lost after the task started: code 0.
        loActivity = (MainActivity) Host.startThenDisconnect(loActivity.getIntent());
        assertEquals(loActivity.getString(R.string.NO_INTERNET_AVALABLE), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loActivity.findViewById(R.id.LLProgressLayout).getVisibility());
    }

    /**
     * Returns the page whose left edge equals the pager's scroll offset, which is the page
     * currently on screen. It returns null when no child lines up, for example with no pages.
     */
    static View visiblePage(ViewPager foPager) {
        for (int liIndex = 0; liIndex < foPager.getChildCount(); liIndex++) {
            if (foPager.getChildAt(liIndex).getLeft() == foPager.getScrollX()) {
                return foPager.getChildAt(liIndex);
            }
        }
        return null;
    }
}
