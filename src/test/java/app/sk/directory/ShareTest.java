/*
 * Robolectric tests check what the details screen does when its share menu item is tapped without
 * the storage permission held. The screen must first request WRITE_EXTERNAL_STORAGE with request
 * code 2, and the test then feeds an answer back through onRequestPermissionsResult. If the
 * permission is granted, a "Share Image" chooser wrapping a PNG send intent must appear. If it is
 * denied, a dialog must appear: its negative button only finishes the activity, and its positive
 * button also opens this app's settings page.
 */
package app.sk.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import app.sk.directory.Entities.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Host.startService runs before every launch. The result of Host.start is cast, so it must be
     * the details activity that the explicit intent names, with the UserInfo passed under
     * "UserDetails".
     */
    static CategoryItemDetails details() throws Exception {
        Host.startService();
        UserInfo loUser = new UserInfo();
        loUser.setUserName("Amit Patel");
        loUser.setUserImage("images/user amit.png");
        loUser.setUserDetailImage("images/detail_amit.png");
        return (CategoryItemDetails) Host.start(new Intent()
                .setClassName("app.sk.directory", CategoryItemDetails.class.getName())
                .putExtra("UserDetails", loUser));
    }

    /** Share without the storage permission: it is asked for with code 2, then answered. */
    static CategoryItemDetails shareAnswered(int fiResult) throws Exception {
        CategoryItemDetails loDetails = details();
        shadowOf(loDetails).clickMenuItem(R.id.action_Share);
        ShadowActivity.PermissionsRequest loRequest = shadowOf(loDetails).getLastRequestedPermission();
        assertEquals(2, loRequest.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, loRequest.requestedPermissions[0]);
        // Clears any activities started so far, so that later getNextStartedActivity calls see
        // only what the permission answer starts.
        shadowOf(loDetails).clearNextStartedActivities();
        loDetails.onRequestPermissionsResult(2, loRequest.requestedPermissions, new int[] {fiResult});
        return loDetails;
    }

    /**
     * Clicks a button on the most recent dialog, then drains the main looper so work posted by the
     * click has run before the caller asserts.
     */
    static void press(int fiButton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(fiButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedShareOffersTheStoredImage() throws Exception {
        CategoryItemDetails loDetails = shareAnswered(PackageManager.PERMISSION_GRANTED);
        // The image is fetched off the main thread: the answer returns before the chooser starts.
        assertNull(shadowOf(loDetails).getNextStartedActivity());
        Intent loChooser = null;
        // Polls up to 200 times at 50 ms each, about 10 seconds, draining the looper every round
        // so the posted result can start the chooser; if nothing arrives, loChooser stays null and
        // the next line throws.
        for (int liTry = 0; loChooser == null && liTry < 200; liTry++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            loChooser = shadowOf(loDetails).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, loChooser.getAction());
        assertEquals("Share Image", loChooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent loSend = loChooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", loSend.getType());
        assertNotNull(loSend.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deniedShareOpensTheSettingsDialog() throws Exception {
        CategoryItemDetails loDetails = shareAnswered(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(loDetails.isFinishing());
        assertNull(shadowOf(loDetails).getNextStartedActivity());

        // A second, fresh activity is launched, because the first one is already finishing.
        loDetails = shareAnswered(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(loDetails.isFinishing());
        Intent loSettings = shadowOf(loDetails).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, loSettings.getAction());
        // The settings page is opened for this app's own package URI.
        assertEquals("package:app.sk.directory", loSettings.getDataString());
    }
}
