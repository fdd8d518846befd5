/*
 * Handles the server's answer to order creation. On success it stores the order id, order time and
 * deepattach in the shared PayParams, then hands payment to the channel SDK held by PayDispatcher.
 * On failure it only notifies the separate createFailCallBack.
 */
package com.beltato.supersdk.components;

import android.app.Activity;
import android.content.Context;

import com.beltato.log.LogUtil;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.request.CreateOrderCallBack;

final class OrderCreateCallback extends CreateOrderCallBack {
    
    private KPPayCallBack createFailCallBack;
    
    private Activity activity;
    
    private KPPayCallBack payCallBack;
    
    private PayParams payParams;
    
    private PayDispatcher payManager;
    
    OrderCreateCallback(PayDispatcher payManager, Context ctx, PayParams payParams, Activity activity,
            KPPayCallBack payCallBack, KPPayCallBack createFailCallBack) {
        super(ctx);
        this.payManager = payManager;
        this.payParams = payParams;
        this.activity = activity;
        this.payCallBack = payCallBack;
        this.createFailCallBack = createFailCallBack;
    }
    
    @Override
    public void onCreateFailed() {
        // The failure callback is optional: when it is null, a failed order reports nothing, and
        // payCallBack is not told either.
        if (createFailCallBack != null) {
            createFailCallBack.onPayFailed();
        }
    }
    
    @Override
    public void onCreateSuccess(String orderId, String orderTime, String deepattach) {
        // These values must be set before channelSdk.Pay, which receives this same PayParams
        // object.
        payParams.setOrderid(orderId);
        payParams.setOrderTime(orderTime);
        payParams.setDeepattach(deepattach);
        LogUtil.d("supersdk_pay", "开始第三方支付");
        payManager.channelSdk.Pay(activity, payParams, payCallBack);
    }
}
