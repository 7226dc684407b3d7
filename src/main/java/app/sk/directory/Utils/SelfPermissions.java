/*
 * Wraps runtime permission requests for reading phone state and writing external storage. Each
 * request carries its own request code (1 and 2), so the activity's permission-result callback can
 * tell them apart. verifyPermissions then checks the returned grant array.
 */
package app.sk.directory.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class SelfPermissions {

    public static final String TAG = "SelfPermissions";
    /**
     * These request codes are handed back to the activity with the grant results.
     */
    public static final int READ_PHONE_STATE = 1;
    public static final int WRITE_EXTERNAL_STORAGE = 2;

    /**
     * Requests the READ_PHONE_STATE permission when the flag is set.
     */
    public static void requestPhoneStatePermissions(Activity activity, boolean isRequirePermission) {
        if (isRequirePermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
        }
    }
    public static void requestWriteExternalStoragePermissions(Activity activity, boolean isRequirePermission) {

        // When the flag is false, no request is made and the activity receives no callback.
        if (isRequirePermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
        }
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array, as delivered when a request is cancelled, counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        // A single denial fails the whole set, so [GRANTED, DENIED] returns false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }
}
