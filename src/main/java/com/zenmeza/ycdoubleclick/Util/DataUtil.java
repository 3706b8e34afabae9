package com.zenmeza.ycdoubleclick.Util;

import android.content.Context;

import com.zenmeza.ycdoubleclick.Bean.UrlBean;

import java.util.List;

/**
 * 设置项与界面间传递的数据
 */
public class DataUtil {
    /**
     * 识字结果，交给结果页
     */
    public static String ocrResult;
    /**
     * 启用的搜索引擎，交给搜索页
     */
    public static List<UrlBean> mUrlBeanList;

    /**
     * 通知栏工具是否开启
     */
    public static boolean getCutNotic(Context context) {
        return context.getSharedPreferences("DataUtil", 0).getBoolean("cutNotic", false);
    }

    public static void setCutNotic(Context context, boolean value) {
        context.getSharedPreferences("DataUtil", 0).edit().putBoolean("cutNotic", value).commit();
    }
}
