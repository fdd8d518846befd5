/*
 * Logs errors to android.util.Log under the fixed tag supersdk.
 */
package com.beltato.supersdk.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String msg) {
        Log.e("supersdk", msg);
    }
}
