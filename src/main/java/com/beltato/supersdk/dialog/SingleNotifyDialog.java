/*
 * Wraps one AlertDialog.Builder: the message, cancelability and dismiss listener are set on it,
 * and each show builds a dialog from it.
 */
package com.beltato.supersdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message with one confirm button.
 */
public class SingleNotifyDialog {

    private final AlertDialog.Builder builder;

    public SingleNotifyDialog(Activity activity) {
        // The ok button has no listener of its own, so pressing it only dismisses the dialog, and
        // that still fires the dismiss listener.
        builder = new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null);
    }

    /**
     * dismissListener runs when the dialog closes, by its button or, if cancelable, by back.
     */
    public SingleNotifyDialog setShowContent(String content, boolean cancelable,
            DialogInterface.OnDismissListener dismissListener) {
        builder.setMessage(content).setCancelable(cancelable).setOnDismissListener(dismissListener);
        return this;
    }

    public void show() {
        // Every call creates a new dialog from the builder, so calling show twice stacks two
        // dialogs.
        builder.show();
    }
}
