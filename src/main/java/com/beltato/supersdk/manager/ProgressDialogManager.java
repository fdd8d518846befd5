/*
 * Holds at most one progress dialog in a static field and reuses it across calls for the same
 * activity.
 */
package com.beltato.supersdk.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * One progress dialog at a time.
 */
public class ProgressDialogManager {
    private static AlertDialog dialog;

    /**
     * Forgets a dialog that was closed from outside, such as by the back key.
     */
    public static void prepare() {
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    public static AlertDialog showProgressDialog(String message, Activity activity) {
        // A dialog is rebuilt when none is held or when its owner activity is not the given one. A
        // reused dialog keeps its first message, because message is only applied on creation.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new AlertDialog.Builder(activity).setMessage(message)
                    .setView(new ProgressBar(activity)).create();
        }
        dialog.show();
        return dialog;
    }

    public static void closeProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next show build a fresh dialog.
            dialog = null;
        }
    }
}
