/*
 * Built for each payment with everything payDirectly needs, so the player's choice carries on the
 * same payment with the same PayParams and callback.
 */
package com.beltato.supersdk.paytype;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.components.PayDispatcher;
import com.beltato.supersdk.model.params.PayParams;

/**
 * Lists the server's pay types: the one picked goes on to the order; cancelling answers
 * onPayCancel.
 */
public class PayTypeDialog {

    private final Activity activity;
    private final String[] payTypes;
    private final PayParams payParams;
    private final KPPayCallBack callback;

    public PayTypeDialog(Activity activity, String[] payTypes, PayParams payParams, String payType,
            KPPayCallBack callback) {
        this.activity = activity;
        this.payTypes = payTypes;
        this.payParams = payParams;
        this.callback = callback;
    }

    public void customShow() {
        new AlertDialog.Builder(activity)
                .setItems(payTypes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes payTypes, so the string passed on is exactly the label the
                        // player tapped.
                        PayDispatcher.getInstance().payDirectly(activity, payParams, payTypes[which], callback);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // This fires on the back key, not on the dismiss that follows tapping an item,
                    // so a picked item never also reports onPayCancel.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onPayCancel();
                    }
                })
                .show();
    }
}
