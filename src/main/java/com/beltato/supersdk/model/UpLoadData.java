package com.beltato.supersdk.model;

/**
 * The game data that the listener plugins are handed on upload.
 */
public class UpLoadData {
}
