/*
 * A shared singleton that implements the listener interface itself and forwards each login,
 * logout, registration, payment and upload event to every plugin that PluginManager lists under
 * "plugin_listener". The event goes to the plugins in list order. Each method returns at once if
 * init has not run. An exception from any plugin is discarded without logging, and the loop
 * continues with the next plugin.
 */
package com.beltato.supersdk.plugincomponents;

import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.pluginface.PluginIListener;

import java.util.List;

public class KPPluginListener implements PluginIListener {
    private static KPPluginListener instance;
    /**
     * Null until init, and every event method returns without effect while it is null.
     */
    private List<PluginIListener> component;

    public static KPPluginListener getInstance() {
        if (instance == null) {
            instance = new KPPluginListener();
        }
        return instance;
    }

    /**
     * Calling init again replaces the list with whatever PluginManager returns at that moment.
     */
    public void init() {
        component = PluginManager.getInstance().getPlugins("plugin_listener");
    }

    @Override
    public void onLoginCanceled() {
        if (component == null) {
            return;
        }
        // A plugin that throws is skipped without any log line, unlike KPPluginApp, which logs the
        // message.
        for (PluginIListener listener : component) {
            try {
                listener.onLoginCanceled();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLoginFailed() {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onLoginFailed();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The same userInfo object is handed to every plugin, so a change one plugin makes to it is
     * seen by the plugins after it.
     */
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onLoginSuccess(userInfo);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLogout(boolean isSuccess) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onLogout(isSuccess);
            } catch (Exception e) {
            }
        }
    }

    /**
     * payParams and extra pass through unchanged to each plugin, including when they are null.
     */
    @Override
    public void onPayCancel(PayParams payParams, String extra) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onPayCancel(payParams, extra);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPayFailed(PayParams payParams, String extra) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onPayFailed(payParams, extra);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPaySuccess(PayParams payParams, String extra) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onPaySuccess(payParams, extra);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRegistSuccess(UserInfo userInfo) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onRegistSuccess(userInfo);
            } catch (Exception e) {
            }
        }
    }

    /**
     * flag is forwarded as is to each plugin.
     */
    @Override
    public void onUploadData(UpLoadData upLoadData, int flag) {
        if (component == null) {
            return;
        }
        for (PluginIListener listener : component) {
            try {
                listener.onUploadData(upLoadData, flag);
            } catch (Exception e) {
            }
        }
    }
}
