/*
 * Keeps the SDK's start-up settings in static fields and exposes them. RequestCallBack reads the
 * app id and server url from here for every request. Until init runs both are null, so a request
 * builds the URL "null" followed by its path; that fails and reaches onResponse as null.
 */
package com.beltato.supersdk.api;

import android.app.Activity;

import com.beltato.supersdk.callback.KPGetAddictInfoListener;
import com.beltato.supersdk.model.ScreenType;
import com.beltato.supersdk.plugincomponents.KPPluginAuth;
import com.beltato.supersdk.plugincomponents.KPPluginListener;
import com.beltato.supersdk.plugincomponents.KPPluginOther;
import com.beltato.supersdk.request.RequestCallBack;

import org.json.JSONObject;

public class KPSuperSDK {
    private static String kpAppId;
    /**
     * Portrait until init sets it.
     */
    private static ScreenType screenType = ScreenType.SCREEN_PORT;
    private static String serverUrl;

    /**
     * The SDK's start-up call. serverUrl is the SDK server's address, without a trailing "/".
     */
    public static void init(String appId, ScreenType type, String server) {
        kpAppId = appId;
        screenType = type;
        serverUrl = server;
        // The three plugin holders are initialised in this order on every call, so calling init
        // twice runs each of them again.
        KPPluginAuth.getInstance().init();
        KPPluginListener.getInstance().init();
        KPPluginOther.getInstance().init();
    }

    /**
     * Asks the server for the logged-in player's age; -1 when it is unknown or the request fails.
     */
    public static void getAddictionInfo(Activity activity, final KPGetAddictInfoListener listener) {
        // The answer is handed to the listener on the main thread. optInt also maps a missing or
        // non-numeric age to -1, so the listener cannot tell those apart from a failed request.
        new RequestCallBack(activity) {
            @Override
            protected void onResponse(JSONObject answer) {
                listener.onGetAddictInfo(answer == null ? -1 : answer.optInt("age", -1));
            }
        }.send("/age");
    }

    public static String getKPAppId() {
        return kpAppId;
    }

    public static ScreenType getScreenType() {
        return screenType;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
