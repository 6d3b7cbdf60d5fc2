/*
 * Shows a vehicle's details from the launch intent and a two-column grid of live video players,
 * one per channel. The channel count comes from the "videoPass" extra. For each channel a stream
 * URL is built from the gps code, a fresh random UUID and the 1-based channel number, then wrapped
 * in a list bean for ListVideoAdapter. CustomManager clears all videos when the screen pauses or
 * is destroyed, and Back first tries to leave fullscreen.
 */
package com.amap.flutter.amap_flutter_map_example;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.flutter.amap_flutter_map_example.model.ListVideoAdapter;
import com.amap.flutter.amap_flutter_map_example.model.ListVideoBean;
import com.amap.flutter.amap_flutter_map_example.utils.CustomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RealVideoActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;

    private ListVideoAdapter mVideoAdapter;

    private List<ListVideoBean> mVideoBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions are requested before setContentView, because window features cannot
        // be requested once content has been added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_real_video);
        setToolBar();
        initView(savedInstanceState, intent);
    }

    private void initView(Bundle savedInstanceState, Intent intent) {
        TextView carPlate = findViewById(R.id.carPlate);
        carPlate.setText(intent.getStringExtra("carPlateNum"));
        TextView reportTime = findViewById(R.id.reportTime);
        reportTime.setText(intent.getStringExtra("gpsPointTime"));
        TextView carType = findViewById(R.id.carType);
        carType.setText(intent.getStringExtra("carTypeName"));
        TextView onLineStatus = findViewById(R.id.onlineType);
        onLineStatus.setText(intent.getStringExtra("carStatus"));
        TextView carSpeed = findViewById(R.id.carSpeed);
        // A missing speed defaults to 0 and shows as "0km/h".
        carSpeed.setText(intent.getIntExtra("speed", 0) + "km/h");
        TextView carAddress = findViewById(R.id.carAddress);
        carAddress.setText(intent.getStringExtra("address"));
        TextView carAngle = findViewById(R.id.carAngle);
        carAngle.setText(intent.getStringExtra("angleName"));
        String gpsCode = intent.getStringExtra("gpsCode");

        int videoPass = intent.getIntExtra("videoPass", 0);

        mVideoBeans = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recycler_view);

        // With a count of zero or less, no layout manager or adapter is set and mVideoAdapter
        // stays null, so onBackPressed skips the fullscreen check.
        if (videoPass > 0) {
            List<String> realUrl = new ArrayList<>();
            for (int i = 0; i < videoPass; i++) {
                // Channel numbers are 1-based, so a count of 3 yields channels "1", "2" and "3".
                String url = setVideoUrl(gpsCode, i + 1 + "");
                realUrl.add(url);
            }

            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            mRecyclerView.setLayoutManager(layoutManager);
            setListAdapter(realUrl);
            setViewState();
        }
    }

    private String setVideoUrl(String gpsCode, String code) {
        String videoUrl = "https://31-video.saas.example:9990/httpflv.rplay.";
        // A new UUID on each call makes every URL different, even for the same gps code and
        // channel.
        videoUrl += UUID.randomUUID().toString() + ".admin._" + gpsCode + "." + code + ".0.1";
        return videoUrl;
    }

    private void setListAdapter(List<String> listData) {
        for (int i = 0; i < listData.size(); i++) {
            // Each bean gets the 1-based index as its id, a label of "通道" plus that number, and
            // the URL at the same position.
            mVideoBeans.add(new ListVideoBean(String.valueOf(i + 1),
                    "通道" + (i + 1), listData.get(i)));
        }
        mVideoAdapter = new ListVideoAdapter(this);
        mVideoAdapter.setNewData(mVideoBeans);
        mRecyclerView.setAdapter(mVideoAdapter);
    }

    private void setViewState() {
        // Above four players the grid takes weight 1 in its LinearLayout parent and fills the
        // remaining height. For example, 6 channels give 3 weighted rows, while 4 give 2 rows at
        // wrap-content height. The else branch replaces the params, so no weight remains.
        if (mVideoBeans.size() > 4) {
            LinearLayout.LayoutParams rv = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            rv.weight = 1;
            mRecyclerView.setLayoutParams(rv);
        } else {
            LinearLayout.LayoutParams rv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mRecyclerView.setLayoutParams(rv);
        }
    }

    public void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Add a listener for navigation icon press
        toolbar.setNavigationOnClickListener(arg0 -> finish());
    }

    @Override
    public void onBackPressed() {
        // If the adapter's fullscreen player can be returned to normal, Back is consumed here;
        // otherwise the activity closes as usual.
        if (mVideoAdapter != null && CustomManager.backFromWindowFull(this, mVideoAdapter.getFullKey())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears all videos on every pause, so playback does not continue while the screen is
        // off-screen.
        CustomManager.clearAllVideo();
    }

    @Override
    protected void onDestroy() {
        CustomManager.clearAllVideo();
        super.onDestroy();
    }
}
