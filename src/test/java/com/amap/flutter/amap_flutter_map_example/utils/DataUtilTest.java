/*
 * Checks that DataUtil's state map pairs each of 17 state codes with the video_toast string at the
 * same index. Reordering either the codes or the array breaks the pairing.
 */
package com.amap.flutter.amap_flutter_map_example.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.amap.flutter.amap_flutter_map_example.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void stateCodesMapToTheVideoToastTextsInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        String[] texts = context.getResources().getStringArray(R.array.video_toast);
        String[] codes = {"-4", "-3", "-2", "-1", "1", "2", "3", "10", "11", "12", "13", "14", "15", "16", "17", "20", "66"};

        Map<String, String> states = DataUtil.getInstances().getVideoState(context);

        // A size of exactly 17 also shows that no code beyond the listed ones is mapped.
        assertEquals(17, states.size());
        for (int i = 0; i < codes.length; i++) {
            assertEquals(texts[i], states.get(codes[i]));
        }
    }
}
