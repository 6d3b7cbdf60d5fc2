package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's player listener: what a manager tells the player it serves.
 */
public interface GSYMediaPlayerListener {

    void onPrepared();

    void onCompletion();

    void onBackFullscreen();
}
