// Stands in for the maker's permission library: answers from the real grant state and asks
// through PerActivity when something is missing.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class YYPerUtils {
    private static Context mContext;
    // The request PerActivity answers.
    static OnPerListener mPending;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasImage() {
        return granted(pers(false));
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        start(mContext, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName())));
    }

    // Xiaomi's "start in background" op (10021); other makers have none.
    public static boolean hasBgOp() {
        if (!isXiaoMi()) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) method.invoke(ops, 10021, Process.myUid(), mContext.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(mContext);
    }

    public static void gotoSettingByPackName(Context context, String packName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName)));
    }

    public static void image(OnPerListener listener) {
        ask(mContext, null, pers(false), listener);
    }

    public static void image(Context context, String msg, OnPerListener listener) {
        ask(context, msg, pers(false), listener);
    }

    public static void sd(OnPerListener listener) {
        ask(mContext, null, pers(true), listener);
    }

    public static void camera(OnPerListener listener) {
        ask(mContext, null, new String[]{Manifest.permission.CAMERA}, listener);
    }

    public static void sdThree(Context context, String msg, OnPerListener listener) {
        ask(context, msg, pers(true), listener);
    }

    public static void sdMIThree(Context context, String msg, OnPerListener listener) {
        ask(context, msg, pers(true), listener);
    }

    public static void cameraThree(Context context, String msg, OnPerListener listener) {
        ask(context, msg, new String[]{Manifest.permission.CAMERA}, listener);
    }

    public static void callThree(Context context, String msg, OnPerListener listener) {
        ask(context, msg, new String[]{Manifest.permission.CALL_PHONE}, listener);
    }

    // Pictures: SDK 33+ reads images only; older ones read storage (and write it for sd).
    private static String[] pers(boolean write) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (write) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static boolean granted(String[] pers) {
        for (String per : pers) {
            if (ContextCompat.checkSelfPermission(mContext, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Granted: answers at once. Missing: without msg asks the system; with msg shows it first,
    // 拒绝 answers false, 允许 asks the system.
    private static void ask(final Context context, String msg, final String[] pers, final OnPerListener listener) {
        if (granted(pers)) {
            listener.result(true, "已授权");
            return;
        }
        if (msg == null) {
            perActivity(context, pers, listener);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.result(false, "已拒绝");
                    }
                })
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        perActivity(context, pers, listener);
                    }
                })
                .create();
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    private static void perActivity(Context context, String[] pers, OnPerListener listener) {
        mPending = listener;
        start(context, new Intent(context, PerActivity.class).putExtra("pers", pers));
    }
}
