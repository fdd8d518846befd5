/*
 * Process-wide boolean flags, such as the pay lock that PayDispatcher checks, stored in the
 * supersdk_status preferences file so they persist across restarts.
 */
package com.beltato.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean status keys of the SDK, kept in SharedPreferences.
 */
public class StatusHelper {
    private static StatusHelper instance;
    private final Context context;
    private final SharedPreferences preferences;

    private StatusHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("supersdk_status", Context.MODE_PRIVATE);
    }

    public static synchronized StatusHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Comparing against the application context, not the caller's context, lets every activity
        // share one instance.
        if (instance == null || instance.context != app) {
            instance = new StatusHelper(app);
        }
        return instance;
    }

    public boolean getBooleanKey(String key) {
        // Unset keys read as false, so pay_interface_status starts out unlocked.
        return preferences.getBoolean(key, false);
    }

    public void saveBooleanKey(String key, boolean value) {
        // commit writes synchronously, so the value is stored before the caller goes on.
        preferences.edit().putBoolean(key, value).commit();
    }
}
