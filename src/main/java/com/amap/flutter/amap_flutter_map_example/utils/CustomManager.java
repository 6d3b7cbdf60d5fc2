package com.amap.flutter.amap_flutter_map_example.utils;

import android.app.Activity;
import android.content.Context;

import com.amap.flutter.amap_flutter_map_example.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * One player manager per key, made on the first getCustomManager(key), so that several players can
 * play side by side.
 */
public class CustomManager extends GSYVideoViewBridge {

    private static final Map<String, CustomManager> sCustomManagerMap = new HashMap<>();

    private Context mContext;

    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager customManager = sCustomManagerMap.get(key);
        if (customManager == null) {
            customManager = new CustomManager();
            sCustomManagerMap.put(key, customManager);
        }
        return customManager;
    }

    public void initContext(Context context) {
        mContext = context;
    }

    public void setNeedMutes(boolean needMutes) {
        needMute = needMutes;
    }

    /**
     * True when a full screen player (custom_full_id) shows for key; it is then left.
     */
    public static boolean backFromWindowFull(Context context, String key) {
        CustomManager customManager = sCustomManagerMap.get(key);
        if (((Activity) context).findViewById(R.id.custom_full_id) == null
                || customManager == null || customManager.lastListener() == null) {
            return false;
        }
        customManager.lastListener().onBackFullscreen();
        return true;
    }

    public static synchronized void releaseAllVideos(String key) {
        CustomManager customManager = sCustomManagerMap.get(key);
        if (customManager != null) {
            customManager.releaseMediaPlayer();
        }
    }

    /**
     * Releases every manager's player and forgets the managers.
     */
    public static synchronized void clearAllVideo() {
        for (CustomManager customManager : sCustomManagerMap.values()) {
            customManager.releaseMediaPlayer();
        }
        sCustomManagerMap.clear();
    }
}
