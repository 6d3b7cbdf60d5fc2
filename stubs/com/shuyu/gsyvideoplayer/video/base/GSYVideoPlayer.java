/*
 * Imitates the player view; prepared and completion answers from the manager set its state.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's playing view: it asks its manager to prepare the URL and follows the
 * manager's answers; nothing is fetched or decoded.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPARING;
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().prepare(mUrl);
    }

    public boolean isInPlayingState() {
        // Only preparing and playing count here; the library's player also counts paused and
        // buffering.
        return mCurrentState == CURRENT_STATE_PREPARING || mCurrentState == CURRENT_STATE_PLAYING;
    }

    public void release() {
        releaseVideos();
    }

    protected void releaseVideos() {
        getGSYVideoManager().releaseMediaPlayer();
    }

    /**
     * The full screen player while one shows, else this one.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    @Override
    public void onPrepared() {
        mHadPlay = true;
        showState(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        showState(CURRENT_STATE_NORMAL);
    }

    private void showState(int state) {
        mCurrentState = state;
        mStartButton.setVisibility(VISIBLE);
        updateStartImage();
    }
}
