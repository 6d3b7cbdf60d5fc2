package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's Debuger: writes errors to the log.
 */
public class Debuger {

    private static final String TAG = "GSYVideo";

    public static void printfError(String text) {
        Log.e(TAG, text);
    }
}
