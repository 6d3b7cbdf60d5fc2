/*
 * Exposes one custom permission name as a constant string.
 */
package com.amap.flutter.amap_flutter_map_example;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.legutech.xiaojudeng.app.permission.JPUSH_MESSAGE";
  }
}
