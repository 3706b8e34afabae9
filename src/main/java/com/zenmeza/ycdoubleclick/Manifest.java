/*
 * Declares one app-defined permission name as a string constant.
 */
package com.zenmeza.ycdoubleclick;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.zenmeza.ycdoubleclick.openadsdk.permission.TT_PANGOLIN";
  }
}
