/*
 * Holds process-wide static values the SDK reads. The player's openid and token go into the body
 * of every server request.
 */
package com.beltato.supersdk.api;

public class KPSuperConstants {

    /**
     * The logged-in player, set by the login.
     */
    public static String USER_OPENID = "";
    /**
     * Empty until the login sets it, so requests sent before then carry empty strings.
     */
    public static String USER_TOKEN = "";

    public static String APP_VERSION = "";
    public static final String JAR_VERSION = "1.0.0";

    /**
     * The kinds of "plugin_other" plugins that KPPluginOther.doPluginTask picks from.
     */
    public enum KPPluginType {
        SHARE, PUSH, STATISTICS
    }
}
