/*
 * Shows and removes the tool notification through one shared instance, and tracks whether each one
 * is switched on. show stores true under the constant's key, then builds the notification through
 * YYNoticSDK with four clickable ids. hide stores false and cancels the notification by its ID.
 * Most button clicks first collapse the status bar, then post ShowWallBean, open an activity, or
 * close the notification. The static helpers keep the flags in the "NoticManager" preferences file
 * and reach the status bar service by reflection.
 */
package com.zenmeza.ycdoubleclick.Wall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.zenmeza.ycdoubleclick.AD.ADSDK;
import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Activity.BMainActivity;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.DoubleClick.BindFloatActivity;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.DataUtil;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;
import com.youyi.yynoticlibrary.YYNoticSDK;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/***
 * 通知管理类
 *
 */
public class NoticManager {
    /**
     * 单例模式
     */
    private static final NoticManager ourInstance = new NoticManager();

    public static NoticManager getInstance() {
        return ourInstance;
    }

    private NoticManager() {
    }

    //打开页面的意图
    private Intent mIntent;

    /**
     * 打开指定NoticEnum
     *
     * @param noticEnum
     */
    public void show(NoticEnum noticEnum) {
        // The flag is written before the switch, so it is stored as true even for a constant the
        // switch does not handle.
        setNoticValue(MyApp.getContext(), noticEnum, true);
        switch (noticEnum) {
            // Builds the view from tool_item_notice under ID 6001; only the ids listed at the end
            // of the call reach the listener as clickId.
            case CutNotic:
                //替换RemoteViews
                YYNoticSDK.getInstance().view(MyApp.getContext(), noticEnum.getNoticID(), R.layout.tool_item_notice, R.drawable.icon40, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
                    @Override
                    public void click(int noticID, int clickId) {
                        switch (clickId) {
                            case R.id.bt_list://菜单列表
                                closeNotification(MyApp.getContext());
                                // Posts the same ShowWallBean(true) that a double tap on the
                                // wallpaper posts.
                                EventBus.getDefault().post(new ShowWallBean(true));

                                break;
                            case R.id.bt_add://绑定
                                closeNotification(MyApp.getContext());
                                // When ADSDK.mIsGDT is false and six or more bound records exist,
                                // a user for whom WxSDK.getVip is false gets checkVIP and the bind
                                // screen stays closed; with five records it opens for everyone.
                                if (!ADSDK.mIsGDT && BindBeanSqlUtil.getInstance().searchAll().size() >= 6) {
                                    if (!WxSDK.getVip(MyApp.getContext())) {
                                        WxSDK.checkVIP(MyApp.getContext(), "请开通会员后再使用！");
                                        return;
                                    }
                                }
                                mIntent = new Intent(MyApp.getContext(), BindFloatActivity.class);
                                // Needed because the start comes from the application context, not
                                // an activity, and Android rejects that without a new-task flag.
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                            case R.id.bt_home://打开主页
                                closeNotification(MyApp.getContext());
                                mIntent = new Intent(MyApp.getContext(), BMainActivity.class);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                            case R.id.id_close://关闭
                                //移除传入的wid
                                YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), noticID);
                                DataUtil.setCutNotic(MyApp.getContext(), false);
                                break;
                        }
                    }
                }, R.id.bt_list, R.id.bt_add, R.id.bt_home, R.id.id_close);
                break;
        }

    }

    /**
     * 移除指定NoticEnum
     *
     * @param noticEnum
     */
    public void hide(NoticEnum noticEnum) {
        setNoticValue(MyApp.getContext(), noticEnum, false);
        //移除工具按钮
        YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), noticEnum.getNoticID());
    }

    /****************************************** 通知栏按钮控制 ***********************************************/
    /**
     * 保存是否打开某个功能
     *
     * @param context
     * @param noticEnum
     * @param value
     */
    public static void setNoticValue(Context context, NoticEnum noticEnum, boolean value) {
        SharedPreferences spf = context.getSharedPreferences("NoticManager", Context.MODE_PRIVATE);
        // The key is "setNoticValue" plus the constant's name, e.g. "setNoticValueCutNotic";
        // commit writes the value before returning.
        spf.edit().putBoolean("setNoticValue" + noticEnum.toString(), value).commit();
    }

    /**
     * 读取某个功能是否已打开
     *
     * @param context
     * @param noticEnum
     * @return
     */
    public static boolean getNoticValue(Context context, NoticEnum noticEnum) {
        SharedPreferences spf = context.getSharedPreferences("NoticManager", Context.MODE_PRIVATE);
        // A constant that was never stored reads as false.
        return spf.getBoolean("setNoticValue" + noticEnum.toString(), false);
    }

    /**
     * 收起通知栏
     *
     * @param context
     */
    public static void closeNotification(Context context) {
        try {
            // If no service object comes back, getClass throws; the catch prints that, and a
            // missing method is handled the same way.
            Object statusBarManager = context.getSystemService("statusbar");
            Method method = null;
            // API 16 and below expose collapse; later versions use collapsePanels.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = statusBarManager.getClass().getMethod("collapse");
            } else {
                method = statusBarManager.getClass().getMethod("collapsePanels");
            }
            method.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展开通知栏
     *
     * @param context
     */
    public static void expandNotification(Context context) {
        Object statusBarService = context.getSystemService("statusbar");
        // Returns without action when the service is missing; lookup and call failures after this
        // are only printed.
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method expand = null;
            // The method is looked up on the class loaded by name: expand up to API 16,
            // expandSettingsPanel after that.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                expand = statusBarManager.getMethod("expand");
            } else {
                expand = statusBarManager.getMethod("expandSettingsPanel");
            }
            expand.setAccessible(true);
            expand.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
