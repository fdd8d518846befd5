/*
 * Turns a server answer into the message and type for onResult.
 */
package com.beltato.supersdk.request;

import android.content.Context;

import org.json.JSONObject;

/**
 * The anti-addiction check: type is empty when the check is off, and null with message when the
 * request failed.
 */
public abstract class AddictionRequestCallBack extends RequestCallBack {

    public AddictionRequestCallBack(Context context) {
        super(context);
    }

    public abstract void onResult(String message, String type);

    @Override
    protected void onResponse(JSONObject answer) {
        if (answer == null) {
            onResult(null, null);
        } else {
            // optString gives the empty string for a missing field, so an answer without a type
            // reads the same as the check being off.
            onResult(answer.optString("message"), answer.optString("type"));
        }
    }
}
