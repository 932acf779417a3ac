/*
 * Reads the signed-in session from the app-private "session" preferences, which this class only
 * reads; a missing token or device id comes back as an empty string.
 */
package com.threembed.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, as stored in the app's preferences by the sign-in.
 */
public class SessionManager {

    public static final String PREF_NAME = "session";
    public static final String KEY_SESSION_TOKEN = "session_token";
    public static final String KEY_DEVICE_ID = "device_id";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Checks only that the key exists, so a stored empty token still counts as signed in.
        return pref.contains(KEY_SESSION_TOKEN);
    }

    public String getSessionToken() {
        return pref.getString(KEY_SESSION_TOKEN, "");
    }

    public String getDeviceId() {
        return pref.getString(KEY_DEVICE_ID, "");
    }
}
