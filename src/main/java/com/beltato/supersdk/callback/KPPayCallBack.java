/*
 * Told how a payment ended: cancelled, failed or succeeded.
 */
package com.beltato.supersdk.callback;

public interface KPPayCallBack {

    void onPayCancel();

    void onPayFailed();

    void onPaySuccess();
}
