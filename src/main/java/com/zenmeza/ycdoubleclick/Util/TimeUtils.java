/*
 * Builds ID strings from the current time, to the millisecond, plus a running counter.
 */
package com.zenmeza.ycdoubleclick.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按时间生成唯一 ID
 */
public class TimeUtils {
    /**
     * Raised on each call under the class lock, so IDs made within the same millisecond still
     * differ.
     */
    private static int mCount = 0;

    /**
     * 例如 20240101120000123_7
     */
    public static synchronized String createID() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + "_" + (mCount++);
    }

    public static String createActionID() {
        return "action_" + createID();
    }
}
