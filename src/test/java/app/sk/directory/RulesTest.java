/*
 * Unit tests of the non-UI helpers: the two managers' parsers and their offline codes,
 * Webservice's URL and JSON building, SharePrefrences' persistence and reset, and SelfPermissions'
 * grant check and request. The request helper turns alternating key and value strings into a
 * Webservice.Request, used here both for URL building and for the managers' offline calls.
 */
package app.sk.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import app.sk.directory.Entities.UserDetails;
import app.sk.directory.Manager.DashboardManager;
import app.sk.directory.Manager.UserListInfoManager;
import app.sk.directory.Utils.Constants;
import app.sk.directory.Utils.SelfPermissions;
import app.sk.directory.Utils.SharePrefrences;
import app.sk.directory.Utils.Webservice;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Arguments come in key, value order. For example, ("a","1","b","2") adds a=1 then b=2. An odd
     * count would index past the end for the last key.
     */
    static Webservice.Request request(String... foPairs) {
        Webservice.Request loRequest = new Webservice().new Request();
        for (int liIndex = 0; liIndex < foPairs.length; liIndex += 2) {
            loRequest.addKeyValuePair(new BasicNameValuePair(foPairs[liIndex], foPairs[liIndex + 1]));
        }
        return loRequest;
    }

    @Test
    public void dashboardRejectsBadRepliesAndNeedsAConnection() {
        DashboardManager loManager = new DashboardManager();
        // Text that isn't JSON counts as INVALID_RESPONSE, and so does an object holding only
        // empty AdvInfo and CityInfo arrays.
        assertEquals(Constants.WebServiceResponseCodes.INVALID_RESPONSE,
                loManager.parseAuthorizeUserResponse("<html>").getResponseCode());
        assertEquals(Constants.WebServiceResponseCodes.INVALID_RESPONSE,
                loManager.parseAuthorizeUserResponse("{\"AdvInfo\":[],\"CityInfo\":[]}").getResponseCode());
        // Clearing the active network is what makes authorizeUser return NETWORK_NOT_AVAILABLE.
        Host.disconnect();
        assertEquals(Constants.WebServiceResponseCodes.NETWORK_NOT_AVAILABLE,
                loManager.authorizeUser(RuntimeEnvironment.getApplication(), request("uid", "1")).getResponseCode());
    }

    @Test
    public void userListGivesStatusZeroAsUnsuccessfulAndRejectsBadReplies() {
        UserListInfoManager loManager = new UserListInfoManager();
        // Status 0 maps to UN_SUCCESS and keeps the server's msg as the message.
        UserDetails loDetails = loManager.parseUserDetailsResponse("{\"status\":0,\"msg\":\"No users\"}");
        assertEquals(Constants.WebServiceResponseCodes.UN_SUCCESS, loDetails.getResponseCode());
        assertEquals("No users", loDetails.getMessage());
        // A null reply counts as invalid, and so does status 1 with an empty UserInfo array.
        assertEquals(Constants.WebServiceResponseCodes.INVALID_RESPONSE,
                loManager.parseUserDetailsResponse(null).getResponseCode());
        assertEquals(Constants.WebServiceResponseCodes.INVALID_RESPONSE,
                loManager.parseUserDetailsResponse("{\"status\":1,\"UserInfo\":[]}").getResponseCode());
        Host.disconnect();
        assertEquals(Constants.WebServiceResponseCodes.NETWORK_NOT_AVAILABLE, loManager.getUserDetails(
                RuntimeEnvironment.getApplication(), request("uid", "1"), 1, 1).getResponseCode());
    }

    @Test
    public void webserviceBuildsUrlsAndJson() {
        Webservice.Request loRequest = request("a", "1", "b", "2");
        // The method name goes after Webservice.URL, with the pairs joined as a query string in
        // insertion order. With a null request, no query part is added.
        assertEquals(Webservice.URL + "m.php?a=1&b=2", Webservice.getReqestURL("m.php", loRequest));
        assertEquals(Webservice.URL + "m.php", Webservice.getReqestURL("m.php", null));
        // The JSON form puts each value in quotes and separates pairs with a comma and a space.
        assertEquals("{\"a\": \"1\", \"b\": \"2\"}", loRequest.getJson());
        // getUserDetails takes the category first and the city second, so (5, 7) yields CityId=7
        // and CatId=5, with uid fixed at 1.
        assertEquals("getUserInfo.php?uid=1&CityId=7&CatId=5", Webservice.getUserDetails(5, 7));
    }

    @Test
    public void preferencesKeepValuesUntilCleared() {
        SharePrefrences loPrefs = new SharePrefrences(RuntimeEnvironment.getApplication());
        loPrefs.set_user_id("42");
        loPrefs.set_is_notification_show(false);
        loPrefs.set_is_notification_sound(false);
        loPrefs.setRegisterUser(true);
        // A second instance reads back the values stored through the first one.
        SharePrefrences loAgain = new SharePrefrences(RuntimeEnvironment.getApplication());
        assertEquals("42", loAgain.get_user_id());
        assertFalse(loAgain.get_is_notification_show());
        assertFalse(loAgain.get_is_notification_sound());
        assertTrue(loAgain.isRegister());

        // Clear_data resets the user id to empty and both notification flags to true, and the
        // other instance sees these resets.
        loPrefs.Clear_data();
        assertEquals("", loAgain.get_user_id());
        assertTrue(loAgain.get_is_notification_show());
        assertTrue(loAgain.get_is_notification_sound());
    }

    @Test
    public void permissionsAreVerifiedAndRequestedOnlyWhenNeeded() {
        // An empty result array counts as not granted, and so does any single denial among grants.
        assertFalse(SelfPermissions.verifyPermissions(new int[0]));
        assertFalse(SelfPermissions.verifyPermissions(new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertTrue(SelfPermissions.verifyPermissions(new int[] {PackageManager.PERMISSION_GRANTED}));

        Activity loActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // With false nothing is requested. With true, the phone-state permission is requested
        // under the READ_PHONE_STATE request code.
        SelfPermissions.requestPhoneStatePermissions(loActivity, false);
        assertNull(shadowOf(loActivity).getLastRequestedPermission());
        SelfPermissions.requestPhoneStatePermissions(loActivity, true);
        assertEquals(SelfPermissions.READ_PHONE_STATE, shadowOf(loActivity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(loActivity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
