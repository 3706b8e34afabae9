/*
 * Stand-in for the user server (none can be reached here): answers at once from the local
 * session kept by WxSDK.
 */
package com.zenmeza.ycdoubleclick.wxapi;

import android.text.TextUtils;

import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    public void findUserBean(OnBasicListener onBasicListener, OnOffLine onOffLine) {
        if (TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {
            onBasicListener.result(false, "未登录");
        } else {
            onOffLine.result(false);
            onBasicListener.result(true, "");
        }
    }

    public interface OnOffLine {
        void result(boolean offLine);
    }
}
