package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Stand-in for GSYVideoPlayer's base player view: a FrameLayout that shows getLayoutId() with start,
 * title, back and fullscreen controls over it, and opens or leaves a full screen copy of itself.
 * Nothing is decoded or drawn, and the window, orientation and audio focus are left alone.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;

    public static final int CURRENT_STATE_PREPARING = 1;

    public static final int CURRENT_STATE_PLAYING = 2;

    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;

    protected View mStartButton;

    protected TextView mTitleTextView;

    protected View mBackButton;

    protected View mFullscreenButton;

    /** No render view: nothing is drawn here. */
    protected View mTextureView;

    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected boolean mHadPlay = false;

    protected int mPlayPosition = -22;

    protected String mPlayTag = "";

    protected String mUrl;

    protected String mTitle;

    protected GSYSampleCallBack mVideoAllCallBack;

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    /** The full screen copy while it shows. */
    protected GSYVideoPlayer mFullPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored here, whereas the library records from it whether this player is the
     * full screen copy.
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract GSYVideoViewBridge getGSYVideoManager();

    protected void init(Context context) {
        mContext = context;
        // The controls are created in code here, whereas the library finds them by id in the
        // inflated layout.
        inflate(context, getLayoutId(), this);
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTitleTextView = addLabel("", Gravity.TOP | Gravity.START);
        mBackButton = addLabel("返回", Gravity.TOP | Gravity.END);
        mFullscreenButton = addLabel("全屏", Gravity.BOTTOM | Gravity.END);
        mBackButton.setOnClickListener(v -> backFromFull(mContext));
        updateStartImage();
    }

    private TextView addLabel(String text, int gravity) {
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(8, 8, 8, 8);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    /**
     * Empty in this stub, whereas the library sets the start button's look from the current state.
     */
    protected void updateStartImage() {
    }

    protected int getSmallId() {
        return View.NO_ID;
    }

    protected int getFullId() {
        return View.NO_ID;
    }

    /**
     * Empty here, whereas the library turns a drag into a seek or a volume or brightness change.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void changeTextureViewShowType() {
    }

    protected boolean backFromFull(Context context) {
        return false;
    }

    /**
     * A new player of this class, id getFullId(), over the activity's content; the manager then serves
     * it, and this player gets the manager back when full screen is left.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoPlayer full;
        try {
            full = (GSYVideoPlayer) getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(getFullId());
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        mFullPlayer = full;
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * Leaves full screen: the copy is removed and this player is served again.
     */
    @Override
    public void onBackFullscreen() {
        ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
        GSYVideoPlayer full = mFullPlayer;
        mFullPlayer = null;
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        resolveNormalVideoShow(content.findViewById(getFullId()), content, full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mPlayPosition = from.mPlayPosition;
        to.mPlayTag = from.mPlayTag;
        to.mCurrentState = from.mCurrentState;
        to.mHadPlay = from.mHadPlay;
        to.updateStartImage();
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            mCurrentState = gsyVideoPlayer.mCurrentState;
            mHadPlay = gsyVideoPlayer.mHadPlay;
        }
        updateStartImage();
    }

    public View getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Orientation, animation and audio focus belong to the device: nothing to set here. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }
}
