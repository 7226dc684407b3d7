/*
 * Reads and writes app settings in the preferences file "GujaratDairy": the user id, two
 * notification switches and a registration flag. Each setter opens a fresh editor and commits at
 * once, so values are written when it returns; getters supply defaults for keys never written.
 */
package app.sk.directory.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrences {
    Context c;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mSharedPreferences_Editor;

    public SharePrefrences(Context con) {
        c = con;
        // Mode 0 is Context.MODE_PRIVATE.
        mSharedPreferences = con.getSharedPreferences("GujaratDairy", 0);
    }

    /**
     * Replaces the stored editor; every setter calls this first, so none reuses an editor that was
     * already committed.
     */
    public void open_editor() {
        mSharedPreferences_Editor = mSharedPreferences.edit();
    }

    public void set_user_id(String userid) {
        open_editor();
        mSharedPreferences_Editor.putString("user_id", userid);
        mSharedPreferences_Editor.commit();
    }

    public String get_user_id() {
        // Falls back to an empty string when no id was stored.
        String user_id = mSharedPreferences.getString("user_id", "");
        return user_id;
    }

    public boolean get_is_notification_show() {
        boolean is_notification_show = mSharedPreferences.getBoolean("notification_show", true);
        return is_notification_show;
    }

    /**
     * A null Boolean fails when unboxed for putBoolean, throwing NullPointerException.
     */
    public void set_is_notification_show(Boolean is_notification_show) {
        open_editor();
        mSharedPreferences_Editor.putBoolean("notification_show", is_notification_show);
        mSharedPreferences_Editor.commit();
    }

    public boolean get_is_notification_sound() {
        boolean is_notification_sound = mSharedPreferences.getBoolean("notification_sound", true);
        return is_notification_sound;
    }

    public void set_is_notification_sound(Boolean is_notification_sound) {
        open_editor();
        mSharedPreferences_Editor.putBoolean("notification_sound", is_notification_sound);
        mSharedPreferences_Editor.commit();
    }
    public void setRegisterUser(Boolean fbIsRegister) {
        open_editor();
        mSharedPreferences_Editor.putBoolean("IsRegisterUser", fbIsRegister);
        mSharedPreferences_Editor.commit();
    }

    /**
     * False until setRegisterUser stores a value.
     */
    public boolean isRegister() {
        return mSharedPreferences.getBoolean("IsRegisterUser", false);
    }
    /**
     * Keeps the registration flag; the user id is overwritten rather than removed, and one commit
     * writes all three changes.
     */
    public void Clear_data() {
        open_editor();

        mSharedPreferences_Editor.putString("user_id", "");
        // Boolean settings are removed so their getters fall back to the defaults
        mSharedPreferences_Editor.remove("notification_show");
        mSharedPreferences_Editor.remove("notification_sound");
        mSharedPreferences_Editor.commit();

    }
}
