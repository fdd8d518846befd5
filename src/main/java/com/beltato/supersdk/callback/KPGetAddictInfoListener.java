/*
 * Receives the age that KPSuperSDK.getAddictionInfo fetches, on the main thread.
 */
package com.beltato.supersdk.callback;

public interface KPGetAddictInfoListener {

    /**
     * age is -1 when the player's age is unknown.
     */
    void onGetAddictInfo(int age);
}
