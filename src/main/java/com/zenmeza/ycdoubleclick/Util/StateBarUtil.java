/*
 * Looks up the platform's status_bar_height dimension by name and reads its size in pixels.
 */
package com.zenmeza.ycdoubleclick.Util;

import android.content.Context;

public class StateBarUtil {

    /**
     * 状态栏高度（像素），没有时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
