/*
 * Receives the SDK's account and payment events. The pay events carry the payment's PayParams and
 * an extra string; uploads carry the game data and a flag.
 */
package com.beltato.supersdk.pluginface;

import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.params.PayParams;

public interface PluginIListener {

    void onLoginCanceled();

    void onLoginFailed();

    void onLoginSuccess(UserInfo userInfo);

    void onLogout(boolean isSuccess);

    void onPayCancel(PayParams payParams, String extra);

    void onPayFailed(PayParams payParams, String extra);

    void onPaySuccess(PayParams payParams, String extra);

    void onRegistSuccess(UserInfo userInfo);

    void onUploadData(UpLoadData upLoadData, int flag);
}
