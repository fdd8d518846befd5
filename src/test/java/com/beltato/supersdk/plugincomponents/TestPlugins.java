/*
 * Gives PluginRelayTest plugins that implement all four plugin interfaces at once, so one class
 * serves every relay. Every method funnels into hit, which appends the concrete class's simple
 * name and the method name, such as First.auth, to the static calls list in call order. First
 * keeps the defaults, Second reports PUSH instead of SHARE, and Thrower's hit throws before
 * recording anything. The list is shared by every instance and every test, so tests clear it
 * before use.
 */
package com.beltato.supersdk.plugincomponents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.beltato.supersdk.api.KPSuperConstants.KPPluginType;
import com.beltato.supersdk.callback.KPAuthCallBack;
import com.beltato.supersdk.callback.KPPluginTaskListener;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.pluginface.PluginIApp;
import com.beltato.supersdk.pluginface.PluginIAuth;
import com.beltato.supersdk.pluginface.PluginIListener;
import com.beltato.supersdk.pluginface.PluginIOther;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The plugins that the test config lists: each records the calls it gets; Thrower throws instead.
 */
public abstract class TestPlugins implements PluginIApp, PluginIAuth, PluginIListener, PluginIOther {
    /**
     * Not synchronized; entries read as Class.method, in the order the relays made the calls.
     */
    static final List<String> calls = new ArrayList<String>();

    public static class First extends TestPlugins {
    }

    /**
     * The only PUSH plugin, so a PUSH task reaches Second alone.
     */
    public static class Second extends TestPlugins {
        @Override
        public KPPluginType getPluginType() {
            return KPPluginType.PUSH;
        }
    }

    /**
     * Throws IllegalStateException named after the method from every callback, onKeyDown included,
     * so its calls never reach the list.
     */
    public static class Thrower extends TestPlugins {
        @Override
        boolean hit(String call) {
            throw new IllegalStateException(call);
        }
    }

    /**
     * Returns true, so recording plugins report every key as handled from onKeyDown.
     */
    boolean hit(String call) {
        calls.add(getClass().getSimpleName() + "." + call);
        return true;
    }

    /**
     * SHARE for First and Thrower.
     */
    public KPPluginType getPluginType() {
        return KPPluginType.SHARE;
    }

    public void onProxyAttachBaseContext(Context context) { hit("onProxyAttachBaseContext"); }
    public void onProxyConfigurationChanged(Configuration newConfig) { hit("onProxyConfigurationChanged"); }
    public void onProxyCreate() { hit("onProxyCreate"); }
    public void auth(Context context, KPAuthCallBack callBack) { hit("auth"); }
    public void onLoginCanceled() { hit("onLoginCanceled"); }
    public void onLoginFailed() { hit("onLoginFailed"); }
    public void onLoginSuccess(UserInfo userInfo) { hit("onLoginSuccess"); }
    public void onLogout(boolean isSuccess) { hit("onLogout"); }
    public void onPayCancel(PayParams payParams, String extra) { hit("onPayCancel"); }
    public void onPayFailed(PayParams payParams, String extra) { hit("onPayFailed"); }
    public void onPaySuccess(PayParams payParams, String extra) { hit("onPaySuccess"); }
    public void onRegistSuccess(UserInfo userInfo) { hit("onRegistSuccess"); }
    public void onUploadData(UpLoadData upLoadData, int flag) { hit("onUploadData"); }
    /**
     * Recorded only when the relay's task type matches getPluginType.
     */
    public void doTask(Context context, Map<String, Object> params, KPPluginTaskListener callBack) { hit("doTask"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { hit("onActivityResult"); }
    public void onConfigurationChanged(Configuration newConfig) { hit("onConfigurationChanged"); }
    public void onCreate(Activity activity) { hit("onCreate"); }
    public void onDestroy(Activity activity) { hit("onDestroy"); }
    public boolean onKeyDown(int keyCode, KeyEvent event) { return hit("onKeyDown"); }
    public void onNewIntent(Intent intent) { hit("onNewIntent"); }
    public void onPause(Activity activity) { hit("onPause"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { hit("onRequestPermissionsResult"); }
    public void onRestart(Activity activity) { hit("onRestart"); }
    public void onResume(Activity activity) { hit("onResume"); }
    public void onStart(Activity activity) { hit("onStart"); }
    public void onStop(Activity activity) { hit("onStop"); }
    public void release() { hit("release"); }
}
