package com.beltato.supersdk.callback;

/**
 * Handed to the plugin that runs a task as the game gives it.
 */
public interface KPPluginTaskListener {
}
