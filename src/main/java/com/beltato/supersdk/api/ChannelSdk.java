/*
 * Declares the billing hook. PayDispatcher keeps the first channel_sdk plugin it could create and
 * hands it the payment at the end of the pay flow.
 */
package com.beltato.supersdk.api;

import android.app.Activity;

import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.params.PayParams;

/**
 * The channel's billing SDK. The game names its class under "channel_sdk" in the plugin config
 * that manager.PluginManager reads.
 */
public interface ChannelSdk {

    void Pay(Activity activity, PayParams payParams, KPPayCallBack callBack);
}
