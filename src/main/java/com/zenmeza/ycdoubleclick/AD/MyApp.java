/*
 * Application object for the whole process. On start it stores itself and the screen size in
 * static fields and calls the init of YYSDK and YYPerUtils. It tracks live activities through
 * lifecycle callbacks and registers itself on the default EventBus. A posted ShowWallBean opens an
 * overlay dialog that lists every stored BindBean through BindAdapter_float, and a posted BindBean
 * is run through DoActionMethod. The static getters return null until onCreate has run.
 */
package com.zenmeza.ycdoubleclick.AD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.DoubleClick.BindAdapter_float;
import com.zenmeza.ycdoubleclick.DoubleClick.DoActionMethod;
import com.zenmeza.ycdoubleclick.Util.DataUtil;
import com.zenmeza.ycdoubleclick.Wall.NoticEnum;
import com.zenmeza.ycdoubleclick.Wall.NoticManager;
import com.zenmeza.ycdoubleclick.Wall.ShowWallBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp mMyApp;
    public static int mWidth;
    public static int mHeight;
    /**
     * Activities created and not yet destroyed, in creation order. Only the lifecycle callbacks
     * registered in onCreate change it, and only exit reads it.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mMyApp;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step so that getContext and getInstance, which
        // BindBeanSqlUtil.getInstance relies on, already return this object when the calls below
        // run.
        mMyApp = this;
        // The pixel size is read once at start-up, and nothing in this class refreshes it later.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        YYSDK.init(this);
        YYPerUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
        // Without this registration the two @Subscribe methods receive no events; onTerminate
        // removes it again.
        EventBus.getDefault().register(this);
        //恢复通知栏工具
        if (DataUtil.getCutNotic(this)) {
            // Reads the same saved switch that BSettingActivity writes, so the notification tool
            // is shown again in each new process when it was left on.
            NoticManager.getInstance().show(NoticEnum.CutNotic);
        }
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * 双击桌面或通知栏列表：弹出动作面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowWall(ShowWallBean bean) {
        // The dialog is built on the application context rather than an activity, which is why
        // createDialog sets an overlay window type.
        Dialog dialog = createDialog();
        ListView listView = new ListView(this);
        // Rows come from searchAll, ordered by sortNum and then id. The dialog is also passed to
        // the adapter.
        listView.setAdapter(new BindAdapter_float(this, BindBeanSqlUtil.getInstance().searchAll(), dialog));
        dialog.setContentView(listView);
        dialog.show();
    }

    /**
     * 面板中点击了某个动作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBean(BindBean bindBean) {
        // Runs on the main thread because of ThreadMode.MAIN, so the action may touch views
        // directly.
        DoActionMethod.doAction(bindBean);
    }

    /**
     * Shows the image file at path in an overlay dialog, and a tap on the image closes it. If
     * decodeFile returns null, the dialog shows an empty ImageView.
     */
    public void showImgDialog(String path) {
        final Dialog dialog = createDialog();
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * 应用上下文弹窗需要悬浮窗类型
     */
    private Dialog createDialog() {
        Dialog dialog = new Dialog(this);
        // TYPE_APPLICATION_OVERLAY needs API 26 and the draw-over-other-apps permission before
        // show() can add the window.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        return dialog;
    }

    public void exit() {
        // Loops over a copy because onActivityDestroyed removes entries from mActivityList as the
        // activities finish.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
