/*
 * Flutter host activity that captures an "openId" extra from an incoming plain-text share intent
 * and exposes two method channels to Dart. The shared-data channel hands the captured id back once
 * and then clears it. The video channel turns a map of vehicle fields into intent extras and opens
 * RealVideoActivity.
 */
package com.amap.flutter.amap_flutter_map_example;

import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

    private static final String CHANNEL = "app.channel.shared.data";

    private static final String VIDEO_CHANNEL = "app.real.video.data";

    /**
     * Set only in onCreate through handleSendText, and stays null unless the launch intent was an
     * ACTION_SEND of text/plain.
     */
    private String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only a send action with a non-null type is considered, and of those only text/plain. Any
        // other launch leaves openId unchanged.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            }
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    String method = call.method;
                    // Returns the stored id and then nulls it, so a second call reports null until
                    // another share arrives. Other method names on this channel get no reply.
                    if (method.contentEquals("openId")) {
                        result.success(openId);
                        openId = null;
                    }
                });
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), VIDEO_CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    String method = call.method;
                    if (method.equals("jumpToVideoActivity")) {
                        String carPlateNum = call.argument("carPlateNum");
                        String gpsPointTime = call.argument("gpsPointTime");
                        String angleName = call.argument("angleName");
                        String carTypeName = call.argument("carTypeName");
                        int speed = call.argument("speed");
                        String gpsCode = call.argument("gpsCode");
                        String address = call.argument("address");
                        String carStatus = call.argument("carStatus");
                        int videoSize = call.argument("videoSize");

                        Intent intent = new Intent(this, RealVideoActivity.class);
                        intent.putExtra("carPlateNum", carPlateNum);
                        intent.putExtra("gpsPointTime", gpsPointTime);
                        intent.putExtra("angleName", angleName);
                        intent.putExtra("carTypeName", carTypeName);
                        intent.putExtra("speed", speed);
                        intent.putExtra("gpsCode", gpsCode);
                        intent.putExtra("address", address);
                        // The Dart "videoSize" argument is stored under the extra key "videoPass",
                        // which RealVideoActivity reads as its channel count.
                        intent.putExtra("videoPass", videoSize);
                        intent.putExtra("carStatus", carStatus);
                        startActivity(intent);
                        // The reply is sent right after startActivity is requested and does not
                        // wait for the video screen.
                        result.success("success");
                    }
                });
    }

    void handleSendText(Intent intent) {
        openId = intent.getStringExtra("openId");
    }
}
