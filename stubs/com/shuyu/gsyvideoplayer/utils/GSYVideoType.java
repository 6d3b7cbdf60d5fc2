package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType: the show type (picture ratio) that every player
 * shares.
 */
public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static final int SCREEN_TYPE_16_9 = 1;

    public static final int SCREEN_TYPE_4_3 = 2;

    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int showType) {
        sShowType = showType;
    }
}
