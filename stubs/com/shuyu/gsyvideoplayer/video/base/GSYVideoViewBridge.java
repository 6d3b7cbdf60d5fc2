package com.shuyu.gsyvideoplayer.video.base;

import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * Stand-in for GSYVideoPlayer's manager base. It decodes and fetches nothing: it keeps the player it
 * serves (listener), the one that gets it back when full screen is left (last listener) and the mute
 * flag, and answers prepare on the main thread as soon as it can.
 */
public abstract class GSYVideoViewBridge {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GSYMediaPlayerListener listener;

    private GSYMediaPlayerListener lastListener;

    private String playUrl;

    protected boolean needMute;

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void prepare(String url) {
        playUrl = url;
        mainHandler.post(() -> {
            // A release before this answer leaves nothing prepared.
            if (playUrl != null && listener != null) {
                listener.onPrepared();
            }
        });
    }

    public void releaseMediaPlayer() {
        playUrl = null;
        if (listener != null) {
            listener.onCompletion();
        }
    }
}
