/*
 * Signs the user out by dropping the device's Parse installation, ending the Parse session, wiping
 * the app's stored preferences and opening the login screen.
 */
package com.callato.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.parse.ParseInstallation;
import com.callato.LoginActivity;
import com.callato.model.ComicUser;

public class AuthHelper {

    public static void Logout(Context context) {
        ParseInstallation pi = ParseInstallation.getCurrentInstallation();
        // Both Parse calls run in the background and are not awaited, so the login screen may open
        // before they finish.
        pi.deleteInBackground();
        ComicUser.logOutInBackground();
        deletePref(context);
        LauncherUtil.LaunchClass(context, LoginActivity.class, null, true);
    }

    /**
     * Clears every key in the "CallaTo" file; commit writes synchronously before returning.
     */
    public static void deletePref(Context context) {
        SharedPreferences mPreferences;
        String sharedPrefFile = "CallaTo";
        mPreferences = context.getSharedPreferences(
                sharedPrefFile,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.clear().commit();
    }
}
