/*
 * Keeps per-act counters in the supersdk_stats preferences file, each stored under the act's enum
 * name.
 */
package com.beltato.supersdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts each act of the SDK's interfaces in SharedPreferences, one count per act.
 */
public class InterfaceStatsParams {

    public enum InterfaceAct {
        PAY_CANCEL, PAY_FAIL, PAY_SUCCESS
    }

    private final SharedPreferences preferences;

    private InterfaceStatsParams(Activity activity) {
        preferences = activity.getSharedPreferences("supersdk_stats", Context.MODE_PRIVATE);
    }

    /**
     * Each call wraps a fresh handle; the counts live in the file, not in the object.
     */
    public static InterfaceStatsParams getStats(Activity activity) {
        return new InterfaceStatsParams(activity);
    }

    public void saveAct(InterfaceAct act) {
        // commit writes before returning, so the new count is on disk when saveAct ends. For
        // example, the third PAY_SUCCESS stores 3.
        preferences.edit().putInt(act.name(), preferences.getInt(act.name(), 0) + 1).commit();
    }
}
