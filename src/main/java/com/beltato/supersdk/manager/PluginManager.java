/*
 * Reads supersdk_plugin.properties once from the class path and creates the plugin classes named
 * under a key whenever asked.
 */
package com.beltato.supersdk.manager;

import com.beltato.supersdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The plugin registry. The game lists its plugins' class names, comma-separated, under each key
 * of supersdk_plugin.properties on its class path.
 */
public class PluginManager {
    private static PluginManager instance;
    private final Properties config = new Properties();

    private PluginManager() {
        InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("supersdk_plugin.properties");
        // With no config file the properties stay empty, so every key gives an empty list rather
        // than an error.
        if (in == null) {
            return;
        }
        try {
            config.load(in);
            in.close();
        } catch (IOException e) {
            LogUtil.e("读取插件配置出错:" + e.getMessage());
        }
    }

    /**
     * The config is read only once, when the first caller arrives.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * The plugins listed under key, created in list order; one that can't be created is left out.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getPlugins(String key) {
        List<T> plugins = new ArrayList<T>();
        // A missing key reads as the empty string, whose split gives one empty name that is
        // skipped. For example, "a.B, ,c.D" gives a.B and c.D.
        for (String name : config.getProperty(key, "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            try {
                // Each call makes new instances through the public no-argument constructor, so two
                // calls give two sets of objects. The cast is unchecked, so a class of the wrong
                // type only fails where the caller uses it.
                plugins.add((T) Class.forName(name.trim()).newInstance());
            } catch (Exception e) {
                // Any failure, such as a missing class or no usable constructor, is logged and the
                // name is skipped.
                LogUtil.e("创建插件出错:" + name + " " + e);
            }
        }
        return plugins;
    }
}
