package com.amap.flutter.amap_flutter_map_example.video;

/**
 * @description: 是否需要静音的观察者
 */
public interface NeedMutesObserver {
    /**
     * 设置否需要静音
     *
     * @param needMutes 是否需要静音
     */
    void changeNeedMutes(boolean needMutes);
}
