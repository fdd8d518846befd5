/*
 * Wraps order creation as a Runnable so it can be run later or on another thread. run calls
 * OrderCreator.createOrder with the stored activity, parameters, pay type and order callback.
 */
package com.beltato.supersdk.components;

import android.app.Activity;

import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.request.CreateOrderCallBack;

final class PayLaunchTask implements Runnable {
    
    private String payType;
    
    private PayParams payParams;
    
    private Activity activity;
    
    private CreateOrderCallBack createCallBack;
    
    PayLaunchTask(PayDispatcher payManager, Activity activity, PayParams payParams, String payType,
            CreateOrderCallBack createCallBack) {
        this.activity = activity;
        this.payParams = payParams;
        this.payType = payType;
        this.createCallBack = createCallBack;
    }
    
    @Override
    public void run() {
        OrderCreator.createOrder(activity, payParams, payType, createCallBack);
    }
}
