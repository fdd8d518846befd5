/*
 * Passes an auth request to each plugin that PluginManager lists under "plugin_auth". The list is
 * set by init, and until then auth does nothing. Exceptions from a plugin are dropped without
 * logging.
 */
package com.beltato.supersdk.plugincomponents;

import android.content.Context;

import com.beltato.supersdk.callback.KPAuthCallBack;
import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.pluginface.PluginIAuth;

import java.util.List;

public class KPPluginAuth {
    private static KPPluginAuth instance;
    private List<PluginIAuth> authComponent;

    public static KPPluginAuth getInstance() {
        if (instance == null) {
            instance = new KPPluginAuth();
        }
        return instance;
    }

    /**
     * The same callBack goes to every plugin in turn. Before init, or with an empty list, the
     * callback is never called from here.
     */
    public void auth(Context context, KPAuthCallBack callBack) {
        if (authComponent == null) {
            return;
        }
        for (PluginIAuth auth : authComponent) {
            try {
                auth.auth(context, callBack);
            } catch (Exception e) {
            }
        }
    }

    public void init() {
        authComponent = PluginManager.getInstance().getPlugins("plugin_auth");
    }
}
