/*
 * Keeps one shared registry of mute observers, keyed by string, so that at most one observer is
 * left unmuted at a time. Callers attach an observer under a key, call setAudioState to choose
 * which one may play sound, and detach or clear when done.
 */
package com.amap.flutter.amap_flutter_map_example.video;

import java.util.HashMap;

public class NeedMutesUtil {

    private static NeedMutesUtil mNeedMutesUtil;

    private HashMap<String, NeedMutesObserver> observerHashMap = new HashMap<>();

    public static NeedMutesUtil getInstance() {
        if (null == mNeedMutesUtil) {
            synchronized (NeedMutesUtil.class) {
                if (null == mNeedMutesUtil) {
                    mNeedMutesUtil = new NeedMutesUtil();
                }
            }

        }
        return mNeedMutesUtil;
    }

    /**
     * 注册
     *
     * @param key
     * @param observer
     */
    public void attachObserver(String key, NeedMutesObserver observer) {
        // A repeated key replaces the earlier observer, because HashMap.put overwrites the
        // existing entry.
        observerHashMap.put(key, observer);
    }

    /**
     * 取消注册
     *
     * @param key
     */
    public void detachObserver(String key) {
        observerHashMap.remove(key);
    }


    /**
     * 所有观察者先静音，再按 audioOn 设置 key 对应观察者的静音状态
     */
    public void setAudioState(String key, boolean audioOn) {
        if (observerHashMap == null) {
            observerHashMap = new HashMap<>();
        }
        for (NeedMutesObserver observer : observerHashMap.values()) {
            observer.changeNeedMutes(true);
        }
        // The loop above has already muted the target too. With audioOn true, it ends up unmuted
        // and all the others stay muted. An unknown key leaves every observer muted.
        NeedMutesObserver target = observerHashMap.get(key);
        if (target != null) {
            target.changeNeedMutes(!audioOn);
        }
    }

    public void clearAll() {
        observerHashMap.clear();
    }
}
