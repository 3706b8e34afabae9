/*
 * Stand-in for the ad network SDK (none can be reached here): no ad is ever shown.
 * mIsGDT stays false so the VIP limits stay in force.
 */
package com.zenmeza.ycdoubleclick.AD;

import android.content.Context;

public class ADSDK {
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "";
    //协议页面的地址，默认是本应用的assets（server.html、private.html）
    public static String HOST = System.getProperty("pages.host", "file:///android_asset");
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void showAD(Context context, boolean show, OnADFinishListener onADFinishListener) {
        onADFinishListener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean yes);
    }
}
