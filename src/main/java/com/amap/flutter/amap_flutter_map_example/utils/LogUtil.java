/*
 * Wraps android.util.Log with one fixed tag and a switch that turns all output off. Each of v, d,
 * i, w and e passes its level to print. print prefixes the message with the thread name and the
 * file, line and method of the first stack frame outside Thread and LogUtil, which getFunName
 * finds.
 */
package com.amap.flutter.amap_flutter_map_example.utils;

import android.util.Log;

public class LogUtil {
    private static final String Tag = "Logger-->";

    /**
     * Output stays on until init(false) is called.
     */
    private static boolean isDebug = true;//上线,关闭调试信息

    /**
    * 使用LogUtil
    * @param isDEBUG  是否是测试版本
    * */
    public static void init(boolean isDEBUG){
        isDebug = isDEBUG;
    }

    /**
    * 获取方法名
    *
    * @return String
    * */
    private static String getFunName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(LogUtil.class.getName())) {
                continue;
            }
            return "[ " + Thread.currentThread().getName() + ": " + st.getFileName() + ":" + st.getLineNumber()  + " " + st.getMethodName() + " ]"  ;
        }

        // Reached only when every frame is skipped.
        return "Tag-->";

    }

    /**
    * 根据打印等级打印日志
    *
    * @param type int
    * @param obj Object
    * */
    private static void print(int type, Object obj) {
        if (isDebug) {
            // The stack walk and message build run only when output is on; obj must be non-null,
            // since toString is called on it.
            String msg = getFunName() + "-" + obj.toString();
            switch (type) {
                case Log.ERROR:
                    Log.e(Tag, msg);
                    break;
                case Log.VERBOSE:
                    Log.v(Tag, msg);
                    break;
                case Log.INFO:
                    Log.i(Tag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(Tag, msg);
                    break;
                case Log.WARN:
                    Log.w(Tag, msg);
                    break;
                // Any other level, Log.ASSERT included, prints nothing.
                default:
                    break;

            }
        }
    }

    /**
    * 详细Tag
    * @param obj Object
    * */
    public static void v(Object obj) {
        print(Log.VERBOSE, obj);
    }

    /**
     * Debug e
     * @param obj Object
     * */
    public static void d(Object obj) {
        print(Log.DEBUG, obj);
    }

    /**
     * Info Tag e
     * @param obj Object
     * */
    public static void i(Object obj) {
        print(Log.INFO, obj);
    }

    /**
     * Warn Tag e
     * @param obj Object
     * */
    public static void w(Object obj) {
        print(Log.WARN, obj);
    }

    /**
     * Error Tag e
     * @param obj Object
     * */
    public static void e(Object obj) {
        print(Log.ERROR, obj);
    }


}
