/*
 * The application lifecycle hooks that GameExample's Application forwards through KPPluginApp.
 */
package com.beltato.supersdk.pluginface;

import android.content.Context;
import android.content.res.Configuration;

public interface PluginIApp {

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate();
}
