/*
 * Checks LogUtil against Robolectric's ShadowLog. Each level must land under the tag Logger-->
 * with the matching priority. The message must carry the caller's thread, file, line and method
 * ahead of the text. init(false) must silence every level.
 */
package com.amap.flutter.amap_flutter_map_example.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @Test
    public void eachLevelLogsUnderOneTagWithTheCallersPlace() {
        // The line number is read on the same line as LogUtil.v, so it equals the caller line the
        // message must report. Moving the call to its own line breaks the test.
        int line = new Throwable().getStackTrace()[0].getLineNumber(); LogUtil.v("v");
        LogUtil.d("d");
        LogUtil.i("i");
        LogUtil.w("w");
        LogUtil.e("e");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Logger-->");
        int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        assertEquals(levels.length, logs.size());
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], logs.get(i).type);
        }
        assertEquals("[ " + Thread.currentThread().getName() + ": LogUtilTest.java:" + line
                + " eachLevelLogsUnderOneTagWithTheCallersPlace ]-v", logs.get(0).msg);
    }

    @Test
    public void initFalseSilencesEveryLevel() {
        LogUtil.init(false);
        try {
            LogUtil.v("v");
            LogUtil.d("d");
            LogUtil.i("i");
            LogUtil.w("w");
            LogUtil.e("e");
            assertTrue(ShadowLog.getLogsForTag("Logger-->").isEmpty());
        } finally {
            // init is static, so its setting outlives this test; it is restored in finally so that
            // later tests still log.
            LogUtil.init(true);
        }
    }
}
