/*
 * Robolectric tests that walk from home into a city's category grid, then a category's user list,
 * a user's details and the zoomed image. Along the way they check layout, loaded data, images and
 * the extras passed between screens. grid and users are chained helpers: each clicks a row on the
 * previous screen, starts the activity that the built intent names via Host.next, and settles
 * background work so the next step sees loaded views. The failure paths build the list screen's
 * intent by hand to force an unknown city id, a missing endpoint and a connection lost after
 * start.
 */
package app.sk.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sk.directory.Utils.Webservice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /** Home, then city number fiCity (0-based), then its category grid. */
    static CategoryListAvtivity grid(int fiCity) throws Exception {
        // Host.launch has already waited for the dashboard, so the city rows exist before the
        // click.
        MainActivity loHome = Host.launch();
        ((RecyclerView) loHome.findViewById(R.id.RecyclerViewCityInfo)).getChildAt(fiCity).performClick();
        CategoryListAvtivity loGrid = (CategoryListAvtivity) Host.next(loHome);
        // settle(null) only runs the main looper, which lets the category images load.
        Host.settle(null);
        return loGrid;
    }

    /** The user list for category number fiCat (0-based) of the grid, loaded. */
    static CategoryItemListActivity users(CategoryListAvtivity foGrid, int fiCat) throws Exception {
        ((RecyclerView) foGrid.findViewById(R.id.RecyclerViewCategorInfo)).getChildAt(fiCat).performClick();
        // The list screen is started from the intent that the grid built, then settle waits on
        // that screen's user-list task.
        CategoryItemListActivity loList = (CategoryItemListActivity) Host.next(foGrid);
        Host.settle(loList.moAsyncTaskUserDetails);
        return loList;
    }

    @Test
    public void gridShowsTheCategoriesInThreeColumns() throws Exception {
        CategoryListAvtivity loGrid = grid(0);
        RecyclerView loCats = (RecyclerView) loGrid.findViewById(R.id.RecyclerViewCategorInfo);
        // A span count of 3 means the grid lays categories out in three columns.
        assertEquals(3, ((GridLayoutManager) loCats.getLayoutManager()).getSpanCount());
        assertEquals(3, loCats.getChildCount());
        assertEquals("Lawyers", ((TextView) loCats.getChildAt(1).findViewById(R.id.CatTital)).getText().toString());
        assertNotNull(((ImageView) loCats.getChildAt(0).findViewById(R.id.ImgCat)).getDrawable());
    }

    @Test
    public void tappingACategoryListsThatCitysUsers() throws Exception {
        CategoryItemListActivity loList = users(grid(0), 0);
        // In the service data, city 0 and category 0 both have id 1, and both reach the list
        // screen as extras.
        assertEquals(1, loList.getIntent().getIntExtra("CityId", 0));
        assertEquals(1, loList.getIntent().getIntExtra("CatId", 0));
        assertEquals(View.GONE, loList.findViewById(R.id.LLProgressLayout).getVisibility());
        assertNotNull(((ImageView) loList.findViewById(R.id.ImageBackgroud)).getDrawable());
        RecyclerView loUsers = (RecyclerView) loList.findViewById(R.id.RecyclerViewUserInfo);
        // City 1, category 1 has two users. The second row shows that user's name and address.
        assertEquals(2, loUsers.getChildCount());
        assertEquals("Nisha Shah", ((TextView) loUsers.getChildAt(1).findViewById(R.id.FullName)).getText().toString());
        assertEquals("4 Ashram Road, Ahmedabad", ((TextView) loUsers.getChildAt(1).findViewById(R.id.Address2)).getText().toString());
        assertNotNull(((ImageView) loUsers.getChildAt(0).findViewById(R.id.ImgUserImage)).getDrawable());
        assertEquals(View.GONE, loList.findViewById(R.id.NoRecordFound).getVisibility());
    }

    @Test
    public void emptyUserListShowsNoRecordFound() throws Exception {
        // The third city (index 2) has no users in its first category, so NoRecordFound shows and
        // the list never gets an adapter.
        CategoryItemListActivity loList = users(grid(2), 0);
        assertEquals(View.VISIBLE, loList.findViewById(R.id.NoRecordFound).getVisibility());
        assertNull(((RecyclerView) loList.findViewById(R.id.RecyclerViewUserInfo)).getAdapter());
    }

    @Test
    public void failedUserListShowsItsToastAndKeepsProgress() throws Exception {
        Host.startService();
        // Built by hand so that CityId can be 9, an id that leads to the invalid-response toast.
        Intent loIntent = new Intent().setClassName("app.sk.directory", CategoryItemListActivity.class.getName())
                .putExtra("CityId", 9).putExtra("CatId", 1);
        CategoryItemListActivity loList = (CategoryItemListActivity) Host.start(loIntent);
        Host.settle(loList.moAsyncTaskUserDetails);
        assertEquals(loList.getString(R.string.ERROR_INVALID), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loList.findViewById(R.id.LLProgressLayout).getVisibility());

        // Reset so the next assertion can't pass on the toast left over from the previous case.
        ShadowToast.reset();
        // Valid ids this time, but a URL the service doesn't serve.
        Webservice.URL = Webservice.IMG_URL + "missing/";
        // putExtra replaces CityId 9 with 1 on the same intent, and that intent is reused below.
        loList = (CategoryItemListActivity) Host.start(loIntent.putExtra("CityId", 1));
        Host.settle(loList.moAsyncTaskUserDetails);
        assertEquals(loList.getString(R.string.ERROR_INVALID), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loList.findViewById(R.id.LLProgressLayout).getVisibility());

        // Same intent, but the connection is dropped after the task is created and before it runs,
        // so the manager reports code 0.
        loList = (CategoryItemListActivity) Host.startThenDisconnect(loIntent);
        assertEquals(loList.getString(R.string.NO_INTERNET_AVALABLE), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loList.findViewById(R.id.LLProgressLayout).getVisibility());
    }

    @Test
    public void tappingAUserShowsTheDetailsAndItsImageLarge() throws Exception {
        CategoryItemListActivity loList = users(grid(0), 0);
        ((RecyclerView) loList.findViewById(R.id.RecyclerViewUserInfo)).getChildAt(0).performClick();
        CategoryItemDetails loDetails = (CategoryItemDetails) Host.next(loList);
        Host.settle(null);
        assertEquals("Amit Patel", ((TextView) loDetails.findViewById(R.id.TxtName)).getText().toString());
        assertEquals("12 CG Road, Ahmedabad", ((TextView) loDetails.findViewById(R.id.TxtAddress)).getText().toString());
        assertEquals("9876500001", ((TextView) loDetails.findViewById(R.id.TxtMobile)).getText().toString());
        TextView loLabel = (TextView) loDetails.findViewById(R.id.TxtNameLable);
        // The label text, plus a typeface that differs from a plain TextView's, shows that the
        // label uses a custom font.
        assertEquals("નામ", loLabel.getText().toString());
        assertNotEquals(new TextView(loDetails).getTypeface(), loLabel.getTypeface());
        assertNotNull(((ImageView) loDetails.findViewById(R.id.ImageBackgroud)).getDrawable());
        ImageView loImage = (ImageView) loDetails.findViewById(R.id.UserDetailsImage);
        assertNotNull(loImage.getDrawable());

        loImage.performClick();
        Activity loZoom = Host.next(loDetails);
        Host.settle(null);
        assertEquals(ImageZoomActivity.class, loZoom.getClass());
        // The zoom screen's path is the image base URL followed by the user's relative
        // detail-image path.
        assertEquals(Webservice.IMG_URL + "images/detail_amit.png", loZoom.getIntent().getStringExtra("ImagePath"));
        assertNotNull(((ImageView) loZoom.findViewById(R.id.UserDetaiImage)).getDrawable());
    }

    @Test
    public void upArrowClosesEachScreen() throws Exception {
        CategoryListAvtivity loGrid = grid(0);
        CategoryItemListActivity loList = users(loGrid, 0);
        ((RecyclerView) loList.findViewById(R.id.RecyclerViewUserInfo)).getChildAt(0).performClick();
        CategoryItemDetails loDetails = (CategoryItemDetails) Host.next(loList);
        loDetails.findViewById(R.id.UserDetailsImage).performClick();
        Activity loZoom = Host.next(loDetails);
        // About Us is built directly because it isn't reachable from this chain of screens.
        Activity loAbout = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Each screen's up arrow must finish it. The assertion message names the class that
        // failed.
        for (Activity loScreen : new Activity[] {loGrid, loList, loDetails, loZoom, loAbout}) {
            shadowOf(loScreen).clickMenuItem(android.R.id.home);
            assertTrue(loScreen.getClass().getSimpleName(), loScreen.isFinishing());
        }
    }
}
