/*
 * Forwards Activity lifecycle events, activity and permission results, configuration changes, key
 * presses, typed tasks and release to the plugins that PluginManager lists under "plugin_other".
 * One shared instance comes from getInstance, and init must run first, because while the list is
 * null every method does nothing. Each method walks the list in order and wraps each plugin call
 * in its own try, so a plugin that throws is skipped silently. Only doPluginTask filters plugins;
 * every other method reaches every plugin.
 */
package com.beltato.supersdk.plugincomponents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.callback.KPPluginTaskListener;
import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.pluginface.PluginIOther;

import java.util.List;
import java.util.Map;

public class KPPluginOther {
    private static KPPluginOther instance;
    /**
     * Null until init; onKeyDown keeps its false return even in that case.
     */
    private List<PluginIOther> otherComponent;

    public static KPPluginOther getInstance() {
        if (instance == null) {
            instance = new KPPluginOther();
        }
        return instance;
    }

    /**
     * Sends the task only to plugins whose getPluginType() equals key. If two plugins report the
     * same type, both run the task with the same params and callBack. If none match, callBack is
     * never invoked by this method.
     */
    public void doPluginTask(KPSuperConstants.KPPluginType key, Context context, Map<String, Object> params, KPPluginTaskListener callBack) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                // A null key matches no plugin. An exception thrown by getPluginType only skips
                // that plugin.
                if (key != null && key.equals(listener.getPluginType())) {
                    listener.doTask(context, params, callBack);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Calling it again replaces the list, so later calls reach whatever PluginManager returns
     * then.
     */
    public void init() {
        otherComponent = PluginManager.getInstance().getPlugins("plugin_other");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onConfigurationChanged(newConfig);
            } catch (Exception e) {
            }
        }
    }

    public void onCreate(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onCreate(activity);
            } catch (Exception e) {
            }
        }
    }

    public void onDestroy(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onDestroy(activity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every plugin sees the key, but whatever they do, this method returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (otherComponent != null) {
            for (PluginIOther listener : otherComponent) {
                try {
                    listener.onKeyDown(keyCode, event);
                } catch (Exception e) {
                }
            }
        }

        // Also returned when init has not run, so the caller gets the same answer either way.
        return false;
    }

    public void onNewIntent(Intent intent) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onNewIntent(intent);
            } catch (Exception e) {
            }
        }
    }

    public void onPause(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onPause(activity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each plugin gets the same permissions and grantResults array objects, in list order.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
            }
        }

    }

    public void onRestart(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onRestart(activity);
            } catch (Exception e) {
            }
        }
    }

    public void onResume(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onResume(activity);
            } catch (Exception e) {
            }
        }
    }

    public void onStart(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onStart(activity);
            } catch (Exception e) {
            }
        }
    }

    public void onStop(Activity activity) {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.onStop(activity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The list is kept after release, so lifecycle calls made later still reach the same plugins.
     */
    public void release() {
        if (otherComponent == null) {
            return;
        }
        for (PluginIOther listener : otherComponent) {
            try {
                listener.release();
            } catch (Exception e) {
            }
        }
    }
}
