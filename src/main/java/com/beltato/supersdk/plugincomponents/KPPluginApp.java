/*
 * Fans Application-level callbacks out to the plugins that PluginManager returns under
 * "plugin_app". One shared instance is made by getInstance, and init fills its list. Each proxy
 * method then calls the same method on every plugin, in list order. An exception from one plugin
 * is logged and the loop moves on to the next.
 */
package com.beltato.supersdk.plugincomponents;

import android.content.Context;
import android.content.res.Configuration;

import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.pluginface.PluginIApp;
import com.beltato.supersdk.utils.LogUtil;

import java.util.List;

public class KPPluginApp implements PluginIApp {
    private static KPPluginApp instance;
    /**
     * Holds null until init runs; each proxy method checks for null before looping.
     */
    private List<PluginIApp> appComponent;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static KPPluginApp getInstance() {
        if (instance == null) {
            instance = new KPPluginApp();
        }
        return instance;
    }

    /**
     * Must run before the proxy callbacks, because until then appComponent is null and they
     * return at once. Calling it again replaces the list.
     */
    public void init() {
        appComponent = PluginManager.getInstance().getPlugins("plugin_app");
    }

    @Override
    public void onProxyAttachBaseContext(Context context) {
        if (appComponent == null) {
            return;
        }
        for (PluginIApp app : appComponent) {
            // The try sits inside the loop, so one plugin that throws does not stop the later
            // plugins from getting the context.
            try {
                app.onProxyAttachBaseContext(context);
            } catch (Exception e) {
                // Only the exception message is logged, so an exception whose message is null logs
                // only the prefix.
                LogUtil.e("执行插件出错:" + e.getMessage());
            }
        }
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        if (appComponent == null) {
            return;
        }
        for (PluginIApp app : appComponent) {
            try {
                app.onProxyConfigurationChanged(newConfig);
            } catch (Exception e) {
                LogUtil.e("执行插件出错:" + e.getMessage());
            }
        }
    }

    @Override
    public void onProxyCreate() {
        if (appComponent == null) {
            return;
        }
        for (PluginIApp app : appComponent) {
            try {
                app.onProxyCreate();
            } catch (Exception e) {
                LogUtil.e("执行插件出错:" + e.getMessage());
            }
        }
    }
}
