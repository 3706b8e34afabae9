/*
 * Stand-in for the WeChat sign-in and VIP account service (no server can be reached here).
 * Session, login kind, nickname, avatar, expiry and VIP are kept locally in SharedPreferences.
 * Nothing in the app grants VIP.
 */
package com.zenmeza.ycdoubleclick.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Util.ActivityUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;

/**
 * Singleton that keeps every account field in the private "wx_sdk" preferences file, reading it
 * fresh on each call, and creates the IWXAPI lazily.
 */
public class WxSDK {
    //占位的应用ID，不是任何真实账号的
    private static final String APP_ID = "wx_placeholder_app_id";
    private static final WxSDK ourInstance = new WxSDK();
    private IWXAPI mApi;

    public static WxSDK getInstance() {
        return ourInstance;
    }

    private WxSDK() {
    }

    /**
     * apply writes to memory at once, so a getter called right after a setter in the same process
     * sees the new value.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("wx_sdk", Context.MODE_PRIVATE);
    }

    /**
     * False when unset, including after loginOut has cleared the file.
     */
    public static boolean getVip(Context context) {
        return sp(context).getBoolean("vip", false);
    }

    /**
     * Only tests call this; no app code may call it.
     */
    public static void setVip(Context context, boolean vip) {
        sp(context).edit().putBoolean("vip", vip).apply();
    }

    public static void checkVIP(final Context context, String msg) {
        // The offer appears whatever the stored flag says, so callers must check getVip first.
        // Confirming opens PayVIPActivity.
        LayoutDialogUtil.showSureDialog(context, true, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean sure) {
                if (sure) {
                    ActivityUtil.skipActivity(context, PayVIPActivity.class);
                }
            }
        });
    }

    public static String getSessionID(Context context) {
        // An empty string means signed out; checkLogin and HttpUtilXYPro test for exactly that.
        return sp(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return sp(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString("nickName", "");
    }

    public static String getWxImg(Context context) {
        return sp(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return sp(context).getString("offTime", "");
    }

    public IWXAPI getApi() {
        // Created on the first call with the application context and reused afterwards.
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(MyApp.getContext(), APP_ID, true);
        }
        return mApi;
    }

    /**
     * 本机登录：新建本地会话
     */
    public void loginByDevice(Context context) {
        // Each call stores a fresh time-based ID and clears the WeChat flag. The nickname, avatar
        // and expiry keys are left as they were.
        sp(context).edit().putString("sessionID", TimeUtils.createID()).putBoolean("loginByWx", false).apply();
    }

    /**
     * Clears the whole local account, VIP included.
     */
    public void loginOut() {
        // clear removes every key, so each getter falls back to its default.
        sp(MyApp.getContext()).edit().clear().apply();
    }

    /**
     * 未登录时打开登录页并返回true
     */
    public boolean checkLogin(Context context) {
        // Returns true when it had to open the login screen, so the caller should stop what needed
        // a login.
        if (TextUtils.isEmpty(getSessionID(context))) {
            ActivityUtil.skipActivity(context, LoginActivity.class);
            return true;
        }
        return false;
    }
}
