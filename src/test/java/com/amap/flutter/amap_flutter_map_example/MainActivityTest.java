/*
 * Drives MainActivity under Robolectric and talks to it the way the Dart side would. dart() sends
 * a method call over the engine's binary messenger and returns the reply. openId() uses dart() to
 * ask the shared-data channel for the id. The tests check that only a text/plain share hands out
 * its openId extra, and only once. They also check that jumpToVideoActivity answers "success" and
 * starts RealVideoActivity with the vehicle's fields as extras.
 */
package com.amap.flutter.amap_flutter_map_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Object dart(MainActivity activity, String channel, String method, Map<String, Object> arguments) {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeMethod(channel, method, arguments);
    }

    private static Object openId(MainActivity activity) {
        return dart(activity, "app.channel.shared.data", "openId", null);
    }

    @Test
    public void shareLaunchAnswersOpenIdOnceAndOtherLaunchesNull() {
        MainActivity shared = launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra("openId", "u-42"));
        assertEquals("u-42", openId(shared));
        // The id is handed out once, so a second ask on the same activity gets null.
        assertNull(openId(shared));

        assertNull(openId(launch(new Intent(Intent.ACTION_MAIN))));
        // A plain launch and a share of another type both answer null, even when the openId extra
        // is present.
        assertNull(openId(launch(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra("openId", "u-42"))));
    }

    @Test
    public void jumpToVideoActivityOpensTheVideoScreenWithTheVehicle() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        Map<String, Object> vehicle = Start.vehicle();

        assertEquals("success", dart(activity, "app.real.video.data", "jumpToVideoActivity", vehicle));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealVideoActivity.class.getName(), started.getComponent().getClassName());
        // Start.vehicle() sends videoSize 4. It arrives as the int extra videoPass, and videoSize
        // itself is not passed on.
        assertEquals(4, started.getIntExtra("videoPass", 0));
        assertFalse(started.hasExtra("videoSize"));
        assertEquals(60, started.getIntExtra("speed", 0));
        for (String key : new String[]{"carPlateNum", "gpsPointTime", "angleName", "carTypeName", "gpsCode", "address", "carStatus"}) {
            assertEquals(vehicle.get(key), started.getStringExtra(key));
        }
    }
}
