/*
 * Reads the paytypes array of the answer into a String array.
 */
package com.beltato.supersdk.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pay types that the server offers for the goods; null when the request failed.
 */
public abstract class PayTypeCallBack extends RequestCallBack {

    public PayTypeCallBack(Context context) {
        super(context);
    }

    public abstract void onGetPayTypes(String[] result);

    @Override
    protected void onResponse(JSONObject answer) {
        // A missing array counts the same as a failed request.
        JSONArray list = answer == null ? null : answer.optJSONArray("paytypes");
        if (list == null) {
            onGetPayTypes(null);
            return;
        }
        String[] types = new String[list.length()];
        for (int i = 0; i < types.length; i++) {
            // optString turns any element into text, so a number 3 becomes "3". An empty array
            // gives a zero-length result, not null.
            types[i] = list.optString(i);
        }
        onGetPayTypes(types);
    }
}
