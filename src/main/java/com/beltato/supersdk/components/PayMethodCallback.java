/*
 * Receives the pay methods available for an order and chooses the next step. With none, it pays
 * directly through PayDispatcher.payDirectly; otherwise it shows PayTypeDialog so the user can
 * pick one.
 */
package com.beltato.supersdk.components;

import android.app.Activity;
import android.content.Context;

import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.paytype.PayTypeDialog;
import com.beltato.supersdk.request.PayTypeCallBack;
import com.beltato.supersdk.utils.CLog;

final class PayMethodCallback extends PayTypeCallBack {

	private Activity activity;

	private PayParams payParams;

	private String payType;

	private KPPayCallBack callback;

	private PayDispatcher payManager;

	PayMethodCallback(PayDispatcher manager, Context ctx, Activity activity,
			PayParams payParams, String payType, KPPayCallBack callback) {
		super(ctx);
		this.payManager = manager;
		this.activity = activity;
		this.payParams = payParams;
		this.payType = payType;
		this.callback = callback;
	}

	@Override
	public void onGetPayTypes(String[] result) {
		CLog.d("payParam", "判断支付方式返回状态:" + result);
		// Null and an empty array are treated alike, so a result of length 0 skips the dialog. A
		// single method still opens the dialog.
		if (result == null || result.length == 0) {
			payManager.payDirectly(activity, payParams, payType, callback);
		} else {
			new PayTypeDialog(activity, result,
					payParams, payType, callback).customShow();
		}
	}

}
