/*
 * The screen orientation the game declares at KPSuperSDK.init; portrait is the default.
 */
package com.beltato.supersdk.model;

public enum ScreenType {
    SCREEN_PORT, SCREEN_LAND
}
