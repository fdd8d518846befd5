/*
 * Wraps a pay callback: each outcome (cancel, failure or success) is first recorded as the
 * matching InterfaceAct through InterfaceStatsParams for the activity, then forwarded to the
 * wrapped callback. The stat is saved before forwarding, so it is recorded even if the wrapped
 * callback throws. The wrapped callback must not be null.
 */
package com.beltato.supersdk.components;

import android.app.Activity;

import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.utils.InterfaceStatsParams;
import com.beltato.supersdk.utils.InterfaceStatsParams.InterfaceAct;

final class StatsPayCallBack implements KPPayCallBack {
    
    private KPPayCallBack callback;
    
    private Activity activity;
    
    StatsPayCallBack(PayDispatcher manager, Activity activity, KPPayCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onPayCancel() {
        InterfaceStatsParams.getStats(activity).saveAct(InterfaceAct.PAY_CANCEL);
        callback.onPayCancel();
    }
    
    @Override
    public void onPayFailed() {
        InterfaceStatsParams.getStats(activity).saveAct(InterfaceAct.PAY_FAIL);
        callback.onPayFailed();
    }
    
    @Override
    public void onPaySuccess() {
        InterfaceStatsParams.getStats(activity).saveAct(InterfaceAct.PAY_SUCCESS);
        callback.onPaySuccess();
    }
    
}
