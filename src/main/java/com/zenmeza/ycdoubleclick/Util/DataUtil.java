/*
 * Static hand-off between screens plus a notification setting. The two fields are written by
 * callers before starting the OCR result and search screens, which read them in onCreate. The
 * notification getters delegate to NoticManager under NoticEnum.CutNotic.
 */
package com.zenmeza.ycdoubleclick.Util;

import android.content.Context;

import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.Wall.NoticEnum;
import com.zenmeza.ycdoubleclick.Wall.NoticManager;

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
     * 通知栏工具是否开启（与 NoticManager 记的是同一个值）
     */
    public static boolean getCutNotic(Context context) {
        return NoticManager.getNoticValue(context, NoticEnum.CutNotic);
    }

    public static void setCutNotic(Context context, boolean value) {
        NoticManager.setNoticValue(context, NoticEnum.CutNotic, value);
    }
}
