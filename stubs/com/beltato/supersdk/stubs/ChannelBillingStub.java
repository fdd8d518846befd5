/*
 * Stand-in for a channel's billing SDK, which is outside this project. It answers unpaid; only a
 * test's own call to answerPaid makes it answer paid.
 */
package com.beltato.supersdk.stubs;

import android.app.Activity;

import com.beltato.supersdk.api.ChannelSdk;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.params.PayParams;

public class ChannelBillingStub implements ChannelSdk {
    private boolean paid;

    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public void Pay(Activity activity, PayParams payParams, KPPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFailed();
        }
    }
}
