package com.beltato.supersdk.callback;

/**
 * Handed to the auth plugins as the game gives it.
 */
public interface KPAuthCallBack {
}
