/*
 * Splits the order answer into success with its three fields, or failure.
 */
package com.beltato.supersdk.request;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The order that the server creates for a payment.
 */
public abstract class CreateOrderCallBack extends RequestCallBack {

    public CreateOrderCallBack(Context context) {
        super(context);
    }

    public abstract void onCreateFailed();

    public abstract void onCreateSuccess(String orderId, String orderTime, String deepattach);

    @Override
    protected void onResponse(JSONObject answer) {
        // An answer whose orderid is missing or empty counts as failure even if the request itself
        // worked. On success, ordertime and deepattach may still be empty.
        if (answer == null || TextUtils.isEmpty(answer.optString("orderid"))) {
            onCreateFailed();
        } else {
            onCreateSuccess(answer.optString("orderid"), answer.optString("ordertime"),
                    answer.optString("deepattach"));
        }
    }
}
