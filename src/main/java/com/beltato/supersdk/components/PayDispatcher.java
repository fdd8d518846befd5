/*
 * Single entry point for game payments. pay locks out repeat calls through a persisted status flag
 * and starts the request chain. continuePay, requestPayTypes and payDirectly are the later steps
 * the chain moves through. The channel plugin is fixed when the singleton is first built.
 */
package com.beltato.supersdk.components;

import android.app.Activity;

import com.beltato.log.LogUtil;
import com.beltato.supersdk.api.ChannelSdk;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.utils.StatusHelper;

import java.util.List;

/**
 * The pay manager: runs a payment through the anti-addiction check, the goods id conversion, the
 * pay type query and the order, then the channel's billing SDK.
 */
public class PayDispatcher {
    private static PayDispatcher instance;

    /**
     * Null when the config lists no channel_sdk plugin or none of those listed could be created.
     * Otherwise it is the first one that was created.
     */
    final ChannelSdk channelSdk;

    private PayDispatcher() {
        List<ChannelSdk> channels = PluginManager.getInstance().getPlugins("channel_sdk");
        channelSdk = channels.isEmpty() ? null : channels.get(0);
    }

    /**
     * Built on first use. Because the constructor reads the plugin config, a missing channel
     * plugin stays missing for the life of the process.
     */
    public static synchronized PayDispatcher getInstance() {
        if (instance == null) {
            instance = new PayDispatcher();
        }
        return instance;
    }

    /**
     * The game's pay call. It is ignored while the payment before it is under way, until
     * PayStatusResetThread clears the status 3 s after that payment began.
     */
    public void pay(Activity activity, PayParams payParams, String payType, KPPayCallBack callback) {
        StatusHelper status = StatusHelper.getInstance(activity);
        if (status.getBooleanKey("pay_interface_status")) {
            LogUtil.d("supersdk_pay", "支付进行中, 请勿重复支付");
            return;
        }
        // The flag is set before the reset thread starts and before the first request is sent, so
        // a second call arriving while that request is in flight is already refused.
        status.saveBooleanKey("pay_interface_status", true);
        new PayStatusResetThread(this, activity).start();
        new AddictionCheckCallback(this, activity, activity, payParams, payType, callback).send("/addiction");
    }

    void continuePay(Activity activity, PayParams payParams, String payType, KPPayCallBack callback) {
        // Sends /goods with no extra fields, so only the app id and the player go in the body.
        new GoodsIdConvertCallback(this, activity, payParams, activity, payType, callback).send("/goods");
    }

    void requestPayTypes(Activity activity, PayParams payParams, String payType, KPPayCallBack callback) {
        // The server gets the goods id under goodsid, alongside the app id and the player.
        new PayMethodCallback(this, activity, activity, payParams, payType, callback)
                .send("/paytypes", "goodsid", payParams.getGoodsId());
    }

    /**
     * Goes straight to the order without the pay type query; PayTypeDialog calls it with the type
     * the player picked. Unlike pay, it neither checks nor sets pay_interface_status. The launch
     * runs through runOnUiThread, so callers may be on any thread.
     */
    public void payDirectly(Activity activity, PayParams payParams, String payType, KPPayCallBack callback) {
        OrderCreateCallback created = new OrderCreateCallback(this, activity, payParams, activity,
                new StatsPayCallBack(this, activity, callback), callback);
        activity.runOnUiThread(new PayLaunchTask(this, activity, payParams, payType, created));
    }
}
