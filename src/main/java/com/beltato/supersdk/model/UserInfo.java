package com.beltato.supersdk.model;

/**
 * The player that a login or registration reports to the listener plugins.
 */
public class UserInfo {
}
