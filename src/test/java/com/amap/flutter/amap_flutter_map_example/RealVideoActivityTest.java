/*
 * Checks RealVideoActivity, the vehicle video screen, under Robolectric. vehicle() builds the
 * launch intent, with fixed fields and a channel count in videoPass. open() runs the activity up
 * to resumed. playing() also advances the main looper 200 ms, because rows start their players
 * only at that point. player() and bean() reach row n's RealVideo and its ListVideoBean through
 * the RecyclerView. The tests cover the detail texts, one self-starting row per channel, the
 * ratio, stream and voice buttons, full screen round trips, back handling, release on pause and
 * the toast row.
 */
package com.amap.flutter.amap_flutter_map_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.flutter.amap_flutter_map_example.model.ListVideoAdapter;
import com.amap.flutter.amap_flutter_map_example.model.ListVideoBean;
import com.amap.flutter.amap_flutter_map_example.utils.CustomManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RealVideoActivityTest {

    /**
     * The field values match Start.vehicle(), and the tests read them back from the screen and
     * from each row's data source. Only the channel count varies between tests.
     */
    private static Intent vehicle(int videoPass) {
        return new Intent(RuntimeEnvironment.getApplication(), RealVideoActivity.class)
                .putExtra("carPlateNum", "粤B12345")
                .putExtra("gpsPointTime", "2026-12-18 08:00:00")
                .putExtra("carTypeName", "货车")
                .putExtra("carStatus", "在线")
                .putExtra("speed", 60)
                .putExtra("gpsCode", "GPS01")
                .putExtra("address", "深圳市南山区")
                .putExtra("angleName", "正北")
                .putExtra("videoPass", videoPass);
    }

    private static ActivityController<RealVideoActivity> open(Intent intent) {
        return Robolectric.buildActivity(RealVideoActivity.class, intent).setup();
    }

    /** Opens the screen and lets every row's player start. */
    private static RealVideoActivity playing(int videoPass) {
        RealVideoActivity activity = open(vehicle(videoPass)).get();
        // 200 ms is exactly the start point: eachChannelGetsItsOwnRowThatStartsItself shows that
        // nothing plays at 199 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static RealVideo player(RealVideoActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // This works only for rows the RecyclerView has laid out, because
        // findViewHolderForAdapterPosition gives null for any other row.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.real_video);
    }

    private static ListVideoBean bean(RealVideoActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((ListVideoAdapter) list.getAdapter()).getItem(row);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    @Test
    public void showsTheVehicleAndTheToolbarNavigationCloses() {
        RealVideoActivity activity = open(vehicle(0)).get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("粤B12345", text(screen, R.id.carPlate));
        assertEquals("2026-12-18 08:00:00", text(screen, R.id.reportTime));
        assertEquals("货车", text(screen, R.id.carType));
        assertEquals("在线", text(screen, R.id.onlineType));
        // Speed is the int extra with km/h appended, so 60 is shown as 60km/h.
        assertEquals("60km/h", text(screen, R.id.carSpeed));
        assertEquals("深圳市南山区", text(screen, R.id.carAddress));
        assertEquals("正北", text(screen, R.id.carAngle));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking each such child
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // isFinishing turns true once finish() is called, which is how a close shows under
        // Robolectric.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingSpeedShowsZeroAndNoChannelsGiveNoList() {
        Intent intent = vehicle(0);
        // Without speed the screen falls back to 0. Without videoPass no adapter is set at all, so
        // getAdapter() is null rather than an empty list.
        intent.removeExtra("speed");
        intent.removeExtra("videoPass");
        RealVideoActivity activity = open(intent).get();
        assertEquals("0km/h", text(activity.getWindow().getDecorView(), R.id.carSpeed));
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void eachChannelGetsItsOwnRowThatStartsItself() {
        RealVideoActivity activity = open(vehicle(4)).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // At 199 ms the first row is still idle, and one more millisecond reaches the 200 ms
        // start.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertFalse(player(activity, 0).isInPlayingState());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);

        for (int row = 0; row < 4; row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            // The title is a fixed prefix plus the 1-based channel number, so row 0 shows channel
            // 1.
            assertEquals("通道" + (row + 1), text(item, R.id.tv_video_title));
            String url = bean(activity, row).getDataSource();
            // Each data source ends in the gpsCode and the 1-based channel number; for example,
            // row 2 ends in .admin._GPS01.3.0.1.
            assertTrue(url, url.endsWith(".admin._GPS01." + (row + 1) + ".0.1"));
            // Each row is compared with the next one, wrapping from row 3 to row 0, which checks
            // that neighbouring rows get different URLs.
            assertNotEquals(bean(activity, (row + 1) % 4).getDataSource(), url);
            assertTrue(player(activity, row).isInPlayingState());
        }
    }

    @Test
    public void controlsDoNothingBeforePlaybackStarts() {
        // The looper is not advanced here, so the player is still idle when each control is
        // clicked, and every control must keep its default label and state.
        RealVideo player = player(open(vehicle(1)).get(), 0);
        click(player, R.id.more_scale);
        click(player, R.id.code_type);
        click(player, R.id.more_voice);
        assertEquals("默认", text(player, R.id.more_scale));
        assertEquals("子码流", text(player, R.id.code_type));
        assertFalse(player.findViewById(R.id.more_voice).isSelected());
    }

    @Test
    public void startButtonReleasesAPlayingRowAndReplaysAnIdleOne() {
        RealVideoActivity activity = playing(1);
        RealVideo player = player(activity, 0);
        // The uuid is kept so that a replay can be shown to issue a new one.
        String uuid = bean(activity, 0).getUuid();

        // A first click on a playing row releases it. A second click starts it again after the
        // same 200 ms delay.
        player.getStartButton().performClick();
        assertFalse(player.isInPlayingState());

        player.getStartButton().performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(player.isInPlayingState());
        assertNotEquals(uuid, bean(activity, 0).getUuid());
    }

    @Test
    public void ratioButtonCyclesThroughTheShowTypes() {
        RealVideo player = player(playing(1), 0);
        // Starting from the default, each click moves one step through 16:9, 4:3 and full, then
        // back to the default.
        String[] texts = {"16:9", "4:3", "全屏", "默认"};
        int[] types = {GSYVideoType.SCREEN_TYPE_16_9, GSYVideoType.SCREEN_TYPE_4_3,
                GSYVideoType.SCREEN_TYPE_FULL, GSYVideoType.SCREEN_TYPE_DEFAULT};
        for (int i = 0; i < texts.length; i++) {
            click(player, R.id.more_scale);
            assertEquals(texts[i], text(player, R.id.more_scale));
            // GSYVideoType keeps the show type statically, so one ratio button sets it for every
            // player.
            assertEquals(types[i], GSYVideoType.getShowType());
        }
    }

    @Test
    public void streamButtonTogglesAndFlipsTheRowsCodeType() {
        RealVideoActivity activity = playing(1);
        RealVideo player = player(activity, 0);

        // The first click changes the label and sets the bean's code type to "0". The second click
        // restores the starting label and sets "1".
        click(player, R.id.code_type);
        assertEquals("主码流", text(player, R.id.code_type));
        assertEquals("0", bean(activity, 0).getCodeType());

        click(player, R.id.code_type);
        assertEquals("子码流", text(player, R.id.code_type));
        assertEquals("1", bean(activity, 0).getCodeType());
    }

    @Test
    public void voiceButtonGivesThisPlayerSoundAndMutesTheOthers() {
        RealVideoActivity activity = playing(2);
        RealVideo first = player(activity, 0);
        RealVideo second = player(activity, 1);

        // Sound is held per CustomManager key. Selecting voice on one row unmutes that row's
        // manager and mutes the other row's, so one row at a time has sound.
        click(first, R.id.more_voice);
        assertTrue(first.findViewById(R.id.more_voice).isSelected());
        assertFalse(CustomManager.getCustomManager(first.getKey()).isNeedMute());
        assertTrue(CustomManager.getCustomManager(second.getKey()).isNeedMute());

        // Selecting voice on the second row moves the sound there, and the first row is muted
        // again.
        click(second, R.id.more_voice);
        assertTrue(CustomManager.getCustomManager(first.getKey()).isNeedMute());
        assertFalse(CustomManager.getCustomManager(second.getKey()).isNeedMute());
    }

    @Test
    public void fullscreenCarriesTheStateThereAndBack() {
        RealVideoActivity activity = playing(1);
        RealVideo player = player(activity, 0);
        // Ratio is set to 16:9, the stream is switched and voice is turned on before entering full
        // screen, so the copy can be checked for each of them.
        click(player, R.id.more_scale);
        click(player, R.id.code_type);
        click(player, R.id.more_voice);

        player.getFullscreenButton().performClick();
        RealVideo full = activity.findViewById(R.id.custom_full_id);
        // While full screen shows, getCurrentPlayer() answers the copy rather than the row's
        // player.
        assertSame(full, player.getCurrentPlayer());
        assertTrue(full.isInPlayingState());
        assertEquals("16:9", text(full, R.id.more_scale));
        assertEquals("主码流", text(full, R.id.code_type));
        assertTrue(full.findViewById(R.id.more_voice).isSelected());

        // Changes made in full screen (ratio on to 4:3, voice off) must come back to the row's
        // player once the copy is removed.
        click(full, R.id.more_scale);
        click(full, R.id.more_voice);
        full.getBackButton().performClick();
        assertNull(activity.findViewById(R.id.custom_full_id));
        assertSame(player, player.getCurrentPlayer());
        assertEquals("4:3", text(player, R.id.more_scale));
        assertFalse(player.findViewById(R.id.more_voice).isSelected());
    }

    @Test
    public void backLeavesFullscreenFirstThenCloses() {
        RealVideoActivity activity = playing(1);
        player(activity, 0).getFullscreenButton().performClick();

        // The first back press only leaves full screen, and the activity closes on the second.
        activity.onBackPressed();
        assertNull(activity.findViewById(R.id.custom_full_id));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausingReleasesEveryPlayer() {
        ActivityController<RealVideoActivity> controller = open(vehicle(2));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Pausing alone must stop every row's player, with no other call.
        controller.pause();
        assertFalse(player(controller.get(), 0).isInPlayingState());
        assertFalse(player(controller.get(), 1).isInPlayingState());
    }

    @Test
    public void aRowWithAToastShowsItAndNoStartButton() {
        RealVideoActivity activity = open(vehicle(1)).get();
        // A fresh adapter is bound by hand through createViewHolder and bindViewHolder, which runs
        // its convert step without a layout pass and leaves the screen's own list untouched.
        ListVideoAdapter adapter = new ListVideoAdapter(activity);
        adapter.setNewData(Collections.singletonList(new ListVideoBean("1", "设备离线")));
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.findViewById(R.id.recycler_view), 0);
        adapter.bindViewHolder((com.chad.library.adapter.base.BaseViewHolder) row, 0);

        TextView toast = row.itemView.findViewById(R.id.tv_video_state);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals("设备离线", toast.getText().toString());
        // While a toast shows, the start button is gone, so the row offers no way to start.
        assertEquals(View.GONE, ((RealVideo) row.itemView.findViewById(R.id.real_video)).getStartButton().getVisibility());
    }
}
