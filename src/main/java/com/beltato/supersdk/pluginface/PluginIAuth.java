/*
 * An auth plugin's single entry point, given a context and the game's callback.
 */
package com.beltato.supersdk.pluginface;

import android.content.Context;

import com.beltato.supersdk.callback.KPAuthCallBack;

public interface PluginIAuth {

    void auth(Context context, KPAuthCallBack callBack);
}
