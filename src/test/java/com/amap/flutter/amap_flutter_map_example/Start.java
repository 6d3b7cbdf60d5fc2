/*
 * Prints each step instead of asserting, so it serves as a walk-through of the whole flow. The
 * reply to jumpToVideoActivity decides nothing here. The started intent it leaves behind is what
 * builds RealVideoActivity. MainActivityTest reuses vehicle(), and RealVideoActivityTest asserts
 * its values, so they must stay alike.
 */
package com.amap.flutter.amap_flutter_map_example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.flutter.amap_flutter_map_example.model.ListVideoAdapter;
import com.amap.flutter.amap_flutter_map_example.model.ListVideoBean;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start (see README): runs the app under Robolectric, its Android host here. It launches MainActivity from a
 * share intent, plays the Dart side through the Flutter stand-in, opens the vehicle screen that this starts and
 * prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Dart's arguments for one vehicle with 4 channels. */
    static Map<String, Object> vehicle() {
        Map<String, Object> vehicle = new HashMap<>();
        vehicle.put("carPlateNum", "粤B12345");
        vehicle.put("gpsPointTime", "2026-12-18 08:00:00");
        vehicle.put("angleName", "正北");
        vehicle.put("carTypeName", "货车");
        // speed goes in as an int, and MainActivityTest expects it back as the int extra 60.
        vehicle.put("speed", 60);
        vehicle.put("gpsCode", "GPS01");
        vehicle.put("address", "深圳市南山区");
        vehicle.put("carStatus", "在线");
        // videoSize is the channel count. The started intent carries it as videoPass, which gives
        // 4 rows.
        vehicle.put("videoSize", 4);
        return vehicle;
    }

    @Test
    public void run() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra("openId", "open-id-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        BinaryMessenger dart = main.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // The reply should be open-id-1, because this launch is a text/plain share.
        System.out.println("Dart openId: " + dart.invokeMethod("app.channel.shared.data", "openId", null));

        System.out.println("Dart jumpToVideoActivity: " + dart.invokeMethod("app.real.video.data", "jumpToVideoActivity", vehicle()));

        // Robolectric only records the intent MainActivity asked to start and does not launch that
        // activity, so it is built by hand below.
        Intent next = shadowOf(main).getNextStartedActivity();
        RealVideoActivity screen = Robolectric.buildActivity(RealVideoActivity.class, next).setup().get();
        // 200 ms lets every row reach its start delay, so the rows print as playing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        int[] details = {R.id.carPlate, R.id.reportTime, R.id.carType, R.id.onlineType, R.id.carSpeed, R.id.carAddress, R.id.carAngle};
        for (int id : details) {
            // getResourceEntryName gives the id's own name, for example carPlate, as the label.
            System.out.println(screen.getResources().getResourceEntryName(id) + ": " + ((TextView) screen.findViewById(id)).getText());
        }
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        ListVideoAdapter adapter = (ListVideoAdapter) list.getAdapter();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            ListVideoBean bean = adapter.getItem(row);
            // This relies on all 4 rows being laid out; otherwise findViewHolderForAdapterPosition
            // gives null.
            RealVideo player = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.real_video);
            System.out.println(bean.getVideoName() + "  " + bean.getDataSource() + "  "
                    + (player.isInPlayingState() ? "playing" : "stopped"));
        }
    }
}
