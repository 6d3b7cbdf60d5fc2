/*
 * Binds each ListVideoBean to a row holding a title, a RealVideo player and a status text. When
 * the bean carries a toast, the row shows that message and hides the start button. Otherwise
 * convert configures the player, attaches callbacks through setRealVideo, and calls startRealPlay
 * only if the player is not already playing. The fullscreen callbacks keep the key of the
 * fullscreen player in fullKey, which getFullKey reports, with the string "null" meaning none. The
 * start button toggles between release and restart, and a click on the video flips the bean's code
 * type.
 */
package com.amap.flutter.amap_flutter_map_example.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.flutter.amap_flutter_map_example.R;
import com.amap.flutter.amap_flutter_map_example.RealVideo;
import com.amap.flutter.amap_flutter_map_example.utils.DataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ListVideoAdapter extends BaseQuickAdapter<ListVideoBean,BaseViewHolder> {
    private Context mContext = null;
    /**
     * Shared by getVideoState, which resets its length before each build, so a returned string
     * never carries text from an earlier call.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Written only by the fullscreen callbacks set in setRealVideo; the value is the literal
     * string, not a null reference.
     */
    private String fullKey = "null";  //当前全屏的视频的key，若为"null"，则当前没有全屏
    /**
     * getUuids hands out this same list object, so callers see and change the adapter's own list.
     */
    private List<String> uuids = new ArrayList<>();

    public ListVideoAdapter(Context context) {
        super(R.layout.item_real_video);
        mContext = context;
        uuids.clear();
    }

    public List<String> getUuids() {
        return uuids;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListVideoBean item) {
        helper.setText(R.id.tv_video_title, item.getVideoName());
        RealVideo videoPlayer = helper.getView(R.id.real_video);
        TextView videoToast = helper.getView(R.id.tv_video_state);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Beans made with the one- or three-argument constructor keep toast as "" and take the
        // playback branch; a non-empty toast replaces the player controls with the message.
        if (!item.getToast().isEmpty()){
            videoToast.setVisibility(View.VISIBLE);
            videoToast.setText(item.getToast());
            videoPlayer.getStartButton().setVisibility(View.GONE);
        }else {
            videoToast.setVisibility(View.GONE);
            videoPlayer.getStartButton().setVisibility(View.VISIBLE);
            videoPlayer.setPlayPosition(helper.getLayoutPosition());
            videoPlayer.setRotateViewAuto(true);
            videoPlayer.setLockLand(true);
            videoPlayer.setShowFullAnimation(true);
            videoPlayer.setPlayTag(TAG);
            videoPlayer.setReleaseWhenLossAudio(false);
            // Callbacks and listeners are attached on every bind, before any start, so a recycled
            // row never keeps the listeners of the bean it showed before.
            setRealVideo(videoPlayer,videoToast, item);
            // A row rebound while its player is still playing is left alone, so a data refresh
            // does not restart a running stream.
            if (!videoPlayer.getCurrentPlayer().isInPlayingState()){
                videoPlayer.setProgressState(true);
                startRealPlay(videoPlayer,videoToast,item);
            }
        }
    }

    private void setRealVideo(RealVideo videoPlayer,TextView toast,ListVideoBean item){
        //记录进入/退出全屏的视频key
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                fullKey = "null";
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Stores the player's key so getFullKey can report which player is fullscreen
                // until onQuitFullscreen puts "null" back.
                fullKey = videoPlayer.getKey();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            resolveFullBtn(videoPlayer);
        });

        // Passes fromButton false, which flips the bean's codeType between "1" and "0"; playback
        // itself is not touched here.
        videoPlayer.setOnVideoClickListener(uuid -> {
            setVideoState(videoPlayer,toast,item,false);
        });

        videoPlayer.getCurrentPlayer().getStartButton().setOnClickListener(view -> {
            //正在播放就释放播放器，播放器不在播放了就重新播放
            if (!videoPlayer.getCurrentPlayer().isInPlayingState()){
                videoPlayer.setProgressState(true);
                startRealPlay(videoPlayer,toast,item);
            }else {
                // Playing case: releases the player and clears its progress state; with fromButton
                // true, setVideoState leaves codeType as it was.
                videoPlayer.release();
                videoPlayer.setProgressState(false);
                setVideoState(videoPlayer,toast,item,true);
            }
        });
    }


    /**
     * Looks the message up in DataUtil's code map by key, for example "-1" gives the fourth
     * video_toast entry. It then releases the player and swaps the start button for the text, in
     * that order.
     */
    private void setVideoState(String key,TextView textView,RealVideo realVideo){
        //先设置文案
        textView.setText(DataUtil.getInstances().getVideoState(mContext).get(key));
        //再释放播放
        realVideo.release();
        //再隐藏按钮
        realVideo.getStartButton().setVisibility(View.GONE);
        //最后显示文案
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the six values with dots, so ("a","b","c","d","e","f") gives "a.b.c.d.e.f".
     */
    private String getVideoState(String bitrate,String jitter,String frmrate,String ms,String videoBps,String codeType){
        buffer.setLength(0);
        buffer.append(bitrate).append(".")
                .append(jitter).append(".")
                .append(frmrate).append(".")
                .append(ms).append(".")
                .append(videoBps).append(".")
                .append(codeType);
        return buffer.toString();
    }

    private void startRealPlay(RealVideo videoPlayer,TextView textView,ListVideoBean item){
        //增加uuid
        item.setUuid(UUID.randomUUID().toString());
        textView.setVisibility(View.GONE);
        // Prepares the source lazily with caching off, and uses the channel prefix plus videoPass
        // as the title.
        videoPlayer.setUpLazy(item.getDataSource(), false, null, null, "通道"+item.getVideoPass());
        //静音
        videoPlayer.setNeedMute();
        // The start is posted to the view's queue with a 200 ms delay, and the progress state is
        // cleared only once it runs.
        videoPlayer.postDelayed(() -> {
            videoPlayer.startPlayLogic();
            videoPlayer.setProgressState(false);
        },200);
    }

    /**
     * Only a call with fromButton false changes anything: "1" becomes "0", and any other value,
     * "0" included, becomes "1".
     */
    private void setVideoState(RealVideo videoPlayer,TextView textView,ListVideoBean item,boolean fromButton){
        if (!fromButton){
            if (item.getCodeType().equals("1")){ //子码流0 主码流1
                item.setCodeType("0");
            }else {
                item.setCodeType("1");
            }
        }
    }

    /**
     * Opens the library's window fullscreen with true for both of its action-bar and status-bar
     * flags.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Returns the string "null" when no player is fullscreen.
     */
    public String getFullKey() {
        return fullKey;
    }
}
