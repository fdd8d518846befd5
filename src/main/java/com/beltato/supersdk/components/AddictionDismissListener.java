/*
 * Reports a failed payment to the original pay callback when the addiction notice dialog closes;
 * it reaches that callback through AddictionInfoListener, and a null callback is skipped.
 */
package com.beltato.supersdk.components;

import android.content.DialogInterface;

final class AddictionDismissListener implements DialogInterface.OnDismissListener {

	private AddictionInfoListener infoListener;

	AddictionDismissListener(AddictionInfoListener infoListener) {
		this.infoListener = infoListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (infoListener.addictionCheck.callback != null) {
			infoListener.addictionCheck.callback.onPayFailed();
		}
	}
}
