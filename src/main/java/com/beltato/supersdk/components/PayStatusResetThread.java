/*
 * Waits three seconds on its own thread, then stores false under the "pay_interface_status" key
 * through StatusHelper. An interrupt during the wait skips the reset.
 */
package com.beltato.supersdk.components;

import android.content.Context;

import com.beltato.supersdk.utils.StatusHelper;

final class PayStatusResetThread extends Thread {

	private Context context;

	PayStatusResetThread(PayDispatcher manager, Context ctx) {
		super();
		this.context = ctx;
	}

	@Override
	public void run() {
		try {
			sleep(3000);
			StatusHelper.getInstance(context).saveBooleanKey(
					"pay_interface_status", false);
		} catch (InterruptedException e) {
		}
	}
	
}
