/*
 * Helpers for debug logging under one tag, a GMT timestamp, a connectivity check and a one-button
 * alert; they keep no shared state.
 */
package com.threembed.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utility {

    private static final String TAG = "Passenger";

    public static void printLog(String msg) {
        Log.d(TAG, msg);
    }

    public static void printLog(String prefix, String msg) {
        Log.d(TAG, prefix + msg);
    }

    /** The current time in GMT, as "yyyy-MM-dd HH:mm:ss". */
    public String getCurrentGmtTime() {
        // Locale.US keeps the digits ASCII whatever the device locale; a fresh formatter per call
        // avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false here
        // rather than an exception.
        return info != null && info.isConnected();
    }

    public static void ShowAlert(String msg, Context context) {
        // The OK button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", null).show();
    }
}
