/*
 * Base for the SDK's dialogs: it keeps the context it was built with in mContext and leaves the
 * content view to each subclass.
 */
package com.beltato.supersdk.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public abstract View getContentView();
}
