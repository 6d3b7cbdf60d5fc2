/*
 * Live-stream player view built on the GSY standard player that adds an aspect-ratio switcher, a
 * main/sub stream toggle reported to a listener, and a mute button. Each player finds its manager,
 * registers its mute observer and releases its videos through a key built from its play position
 * and tag. Players with different keys therefore use separate managers. On entering fullscreen the
 * ratio, stream and mute state are copied to the fullscreen player, and they are copied back on
 * return; cloneParams carries the listener across. The controls do nothing until the player has
 * played.
 */
package com.amap.flutter.amap_flutter_map_example;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.flutter.amap_flutter_map_example.utils.CustomManager;
import com.amap.flutter.amap_flutter_map_example.video.NeedMutesObserver;
import com.amap.flutter.amap_flutter_map_example.video.NeedMutesUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class RealVideo extends StandardGSYVideoPlayer implements NeedMutesObserver {

    private static final String TAG = "CustomVideo";

    private ProgressBar mProgressBar;   //加载圈

    private TextView mMoreScale;    //枚举类型

    private TextView mCodeType; //码流类型

    private ImageView mMoreVoice;   //声音

    /**
     * Set true on entering fullscreen and false on return; nothing else in this class reads it.
     */
    private boolean isFull = false; //是否全屏

    /**
     * Advanced by the ratio button in the cycle 0, 1, 2, 3, 0 and applied by resolveTypeUI.
     */
    private int mType = 0;  //枚举类型 0 默认 1 16:9 2 4:3 3 全屏

    private int mCode = 1;  //码流类型 0 主码流 1 副码流

    /**
     * Starts true. The mute button passes its current value to NeedMutesUtil before flipping it,
     * and setNeedMute pushes it to the manager.
     */
    private boolean isNeedMute = true;

    /**
     * Receives the new stream type after each toggle and is copied to the fullscreen player in
     * cloneParams.
     */
    private OnVideoClickListener listener;

    public RealVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RealVideo(Context context) {
        super(context);
    }

    public RealVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_real_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setVideoView();

        // Replaces the inherited audio focus listener with one that does nothing, so this player
        // ignores focus changes.
        onAudioFocusChangeListener = focusChange -> {

        };
    }

    private void setVideoView() {
        //初始化控件及数据
        mProgressBar = findViewById(R.id.loading_progress);
        mCodeType = findViewById(R.id.code_type);
        mMoreVoice = findViewById(R.id.more_voice);
        mMoreVoice.setSelected(false);
        mMoreScale = findViewById(R.id.more_scale);

        // Sets the keyed manager to muted during view setup, which matches the initial isNeedMute
        // of true.
        CustomManager.getCustomManager(getKey()).setNeedMutes(true);

        //全屏画面比例
        mMoreScale.setOnClickListener(v -> {
            if (!mHadPlay) {
                return;
            }
            // Example: from 16:9 (1) a tap moves to 4:3 (2), and from full screen (3) it wraps to
            // default (0).
            if (mType == 0) {
                mType = 1;
            } else if (mType == 1) {
                mType = 2;
            } else if (mType == 2) {
                mType = 3;
            } else if (mType == 3) {
                mType = 0;
            }

            resolveTypeUI();
        });
        //码流类型
        mCodeType.setOnClickListener(v -> {
            if (!mHadPlay) {
                return;
            }
            // Toggles between main (0) and sub (1). The listener gets the new value after the
            // label is updated.
            if (mCode == 0) {
                mCode = 1;
            } else if (mCode == 1) {
                mCode = 0;
            }
            resolveCodeUI();
            if (listener != null) listener.onClick(mCode);
        });
        //静音状态
        mMoreVoice.setOnClickListener(v -> {
            if (!mHadPlay) {
                return;
            }
            // The value is passed before it is flipped. For example, the first tap passes true,
            // then isNeedMute becomes false and the icon shows as selected.
            NeedMutesUtil.getInstance().setAudioState(getKey(), isNeedMute);
            isNeedMute = !isNeedMute;
            resolveVoiceUI();
        });
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause icon; the error state and all other states
            // show the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.video_pause_pressed);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.video_play_normal);
            } else {
                imageView.setImageResource(R.mipmap.video_play_normal);
            }
        }
    }

    @Override
    protected int getSmallId() {
        return R.id.custom_small_id;
    }

    @Override
    protected int getFullId() {
        return R.id.custom_full_id;
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        //此处要去除滑动快进功能
    }

    /**
     * Turning it on shows the spinner and hides the start button. Turning it off only hides the
     * spinner and leaves the start button's visibility to the player.
     */
    public void setProgressState(boolean ifOpen) {
        if (ifOpen) {
            mProgressBar.setVisibility(VISIBLE);
            mStartButton.setVisibility(GONE);
        } else {
            mProgressBar.setVisibility(GONE);
        }
    }

    //全屏画面比例操作UI
    private void resolveTypeUI() {
        // Returns early before the first playback, so a fullscreen switch made before playing
        // leaves the label and show type untouched.
        if (!mHadPlay) {
            return;
        }
        if (mType == 1) {
            mMoreScale.setText("16:9");
            // setShowType is a static call not tied to this instance. changeTextureViewShowType
            // and requestLayout then make the current texture view pick up the new size.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 2) {
            mMoreScale.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 3) {
            mMoreScale.setText(R.string.desc_full_screen);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mType == 0) {
            mMoreScale.setText(R.string.desc_default_ratio);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    //码流操作UI
    private void resolveCodeUI() {
        if (!mHadPlay) {
            return;
        }
        if (mCode == 0) {
            mCodeType.setText(mContext.getString(R.string.desc_main_stream));
        } else if (mCode == 1) {
            mCodeType.setText(mContext.getString(R.string.desc_sub_stream));
        }
    }

    //静音操作
    private void resolveVoiceUI() {
        if (!mHadPlay) {
            return;
        }
        // The icon is selected when sound is on, that is, when isNeedMute is false.
        mMoreVoice.setSelected(!isNeedMute);
    }

    /**
     * Registers this view as the mute observer under its key and pushes the current mute flag to
     * the keyed manager. The position and tag should be set first so that getKey is complete.
     */
    public void setNeedMute() {
        NeedMutesUtil.getInstance().attachObserver(getKey(), this);
        CustomManager.getCustomManager(getKey()).setNeedMutes(isNeedMute);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player created by the superclass is cast to RealVideo. Its ratio, stream
        // and mute fields are copied from this player and re-applied so its controls match.
        RealVideo fullPlayer = (RealVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        fullPlayer.mType = this.mType;
        fullPlayer.mCode = this.mCode;
        fullPlayer.isNeedMute = this.isNeedMute;
        this.isFull = true;
        fullPlayer.resolveTypeUI();
        fullPlayer.resolveCodeUI();
        fullPlayer.resolveVoiceUI();
        return fullPlayer;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        RealVideo fromPlayer = (RealVideo) from;
        RealVideo toPlayer = (RealVideo) to;
        // Only the listener is copied here; the other custom fields are handled in
        // startWindowFullscreen and resolveNormalVideoShow.
        toPlayer.listener = fromPlayer.listener;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // On return from fullscreen the small player takes back any state changed while in
        // fullscreen. The null check skips this when no fullscreen player is given.
        if (gsyVideoPlayer != null) {
            RealVideo fullPlayer = (RealVideo) gsyVideoPlayer;
            this.mType = fullPlayer.mType;
            this.mCode = fullPlayer.mCode;
            this.isNeedMute = fullPlayer.isNeedMute;
            this.isFull = false;
            resolveTypeUI();
            resolveCodeUI();
            resolveVoiceUI();
        }
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /***
     * 如果不释放player，想自己切换静音状态
     */
    @Override
    public void changeNeedMutes(boolean needMute) {
        // Ignored before the first play; otherwise forwards the mute flag to this player's keyed
        // manager.
        if (!mHadPlay) {
            return;
        }
        CustomManager.getCustomManager(getKey()).setNeedMutes(needMute);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Initializes the keyed manager with the application context every time it is fetched,
        // then returns that same keyed manager.
        CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomManager.getCustomManager(getKey());
    }

    @Override
    protected boolean backFromFull(Context context) {
        return CustomManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        // The mute observer is detached before the keyed videos are released.
        NeedMutesUtil.getInstance().detachObserver(getKey());
        CustomManager.releaseAllVideos(getKey());
    }

    public String getKey() {
        // Logs an error when the position is still -22 or the tag is empty, but still returns a
        // key. For example, position 3 with tag "a" gives "CustomVideo3a".
        if (mPlayPosition == -22) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return TAG + mPlayPosition + mPlayTag;
    }

    /**
     * Callback for the stream toggle, where streamType is 0 for main and 1 for sub.
     */
    public interface OnVideoClickListener {
        void onClick(int streamType);
    }
}
