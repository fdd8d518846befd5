/*
 * Receives the result of the addiction check made during payment and decides whether payment goes
 * on. An empty type resumes payment at once through PayDispatcher.continuePay; any other type
 * triggers an age lookup, and AddictionInfoListener decides from that. The fields are
 * package-visible so that AddictionInfoListener and AddictionDismissListener can reach the same
 * request.
 */
package com.beltato.supersdk.components;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.request.AddictionRequestCallBack;

final class AddictionCheckCallback extends AddictionRequestCallBack {

	final Activity activity;

	final PayParams payParams;

	final String payType;

	final KPPayCallBack callback;

	final PayDispatcher payManager;

	AddictionCheckCallback(PayDispatcher manager, Context ctx,
			Activity activity, PayParams payParams, String payType,
			KPPayCallBack callback) {
		super(ctx);
		this.payManager = manager;
		this.activity = activity;
		this.payParams = payParams;
		this.payType = payType;
		this.callback = callback;
	}

	@Override
	public void onResult(String message, String type) {
		// A null or empty type resumes payment at once with the stored request. A non-empty type
		// defers to KPSuperSDK.getAddictionInfo and hands over message for a possible blocking
		// dialog.
		if (type == null || TextUtils.isEmpty(type)) {
			payManager.continuePay(activity, payParams, payType, callback);
			return;
		}

		KPSuperSDK.getAddictionInfo(activity, new AddictionInfoListener(this,
				message));
	}
	
}
