/*
 * The contract for plugins_other: a type that KPPluginOther.doPluginTask uses to pick a plugin, a
 * task entry point, and mirrors of Activity callbacks. GameActivity forwards create, resume, pause
 * and destroy to these through KPPluginOther.
 */
package com.beltato.supersdk.pluginface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.callback.KPPluginTaskListener;

import java.util.Map;

public interface PluginIOther {

    KPSuperConstants.KPPluginType getPluginType();

    /**
     * params is a free map of named values, and the task reports back through callBack.
     */
    void doTask(Context context, Map<String, Object> params, KPPluginTaskListener callBack);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void release();
}
