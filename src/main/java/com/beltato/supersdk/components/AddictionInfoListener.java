/*
 * Decides from the age returned by the lookup whether a payment started in AddictionCheckCallback
 * may continue, or is stopped by a notice dialog whose dismissal fails the payment.
 */
package com.beltato.supersdk.components;

import com.beltato.log.LogUtil;
import com.beltato.supersdk.callback.KPGetAddictInfoListener;
import com.beltato.supersdk.dialog.SingleNotifyDialog;

final class AddictionInfoListener implements KPGetAddictInfoListener {

	final AddictionCheckCallback addictionCheck;

	private String addictionMessage;

	AddictionInfoListener(AddictionCheckCallback addictionCheck,
			String addictionMessage) {
		this.addictionCheck = addictionCheck;
		this.addictionMessage = addictionMessage;
	}

	@Override
	public void onGetAddictInfo(int age) {
		// An age of -1, or any age of 18 and up, resumes payment through continuePay. For example,
		// age 17 falls through to the dialog, and payment is not continued here.
		if (age == -1) {
			addictionCheck.payManager.continuePay(addictionCheck.activity,
					addictionCheck.payParams, addictionCheck.payType, addictionCheck.callback);
			return;
		}
		if (age >= 18) {
			addictionCheck.payManager.continuePay(addictionCheck.activity,
					addictionCheck.payParams, addictionCheck.payType, addictionCheck.callback);
			return;
		}
		LogUtil.d("supersdk_pay", "防沉迷开关开启, 不允许支付");
		// The dialog shows the message from the addiction check, and its dismiss listener turns
		// closing it into onPayFailed.
		new SingleNotifyDialog(addictionCheck.activity).setShowContent(
				addictionMessage, true, new AddictionDismissListener(this))
				.show();
	}
}
