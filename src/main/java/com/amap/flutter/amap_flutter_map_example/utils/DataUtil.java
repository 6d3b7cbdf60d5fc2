/*
 * Holds one lazily created shared instance. On the first request it builds a map from status-code
 * strings to messages taken from the video_toast string array, and every later call reuses that
 * map.
 */
package com.amap.flutter.amap_flutter_map_example.utils;

import android.content.Context;

import com.amap.flutter.amap_flutter_map_example.R;

import java.util.HashMap;

public class DataUtil {

    private static DataUtil dataUtil;
    private HashMap<String,String> hashMap = new HashMap<>();

    public static DataUtil getInstances(){
        // Creation is guarded by the class lock, so concurrent first calls still produce a single
        // instance.
        synchronized (DataUtil.class) {
            if (dataUtil == null) {
                dataUtil = new DataUtil();
            }
        }
        return dataUtil;
    }


    public HashMap<String, String> getVideoState(Context context){
        // The map is filled only while empty; later calls ignore context and return the same map
        // object.
        if (hashMap.isEmpty()){
            // The array needs at least 17 entries, or the lookups below throw
            // ArrayIndexOutOfBoundsException; for example, "66" maps to states[16].
            String[] states = context.getResources().getStringArray(R.array.video_toast);
            hashMap.put("-4",states[0]);
            hashMap.put("-3",states[1]);
            hashMap.put("-2",states[2]);
            hashMap.put("-1",states[3]);
            hashMap.put("1",states[4]);
            hashMap.put("2",states[5]);
            hashMap.put("3",states[6]);
            hashMap.put("10",states[7]);
            hashMap.put("11",states[8]);
            hashMap.put("12",states[9]);
            hashMap.put("13",states[10]);
            hashMap.put("14",states[11]);
            hashMap.put("15",states[12]);
            hashMap.put("16",states[13]);
            hashMap.put("17",states[14]);
            hashMap.put("20",states[15]);
            hashMap.put("66",states[16]);
        }
        return hashMap;
    }

}
