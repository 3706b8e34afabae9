/*
 * Manages a desktop double-tap feature built on a live wallpaper. open() asks the system
 * live-wallpaper chooser to preview DoubleService, isRunning() checks whether the current live
 * wallpaper comes from a given package, and stop() clears the wallpaper. The private preferences
 * file "DoubleUtils" holds two values: a Base64 copy of a wallpaper, converted through ImgUtil,
 * and whether the intro tip was accepted. shwoTip only reports the user's choice and neither
 * stores it nor calls open().
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.zenmeza.ycdoubleclick.Wall.DoubleService;

/**
 * 双击桌面：动态壁纸的开关与保存的壁纸副本
 */
public class DoubleUtils {
    /**
     * Eagerly created single instance; the instance holds no fields, and state lives only in
     * preferences.
     */
    private static final DoubleUtils ourInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }

    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }

    /**
     * 保存的壁纸副本（Base64）
     */
    public static String getSaveBitmap(Context context) {
        // Returns "" when nothing has been saved yet, so callers should check for an empty string
        // before decoding.
        return context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE).getString("saveBitmap", "");
    }

    public static void setSaveBitmap(Context context, String value) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE).edit().putString("saveBitmap", value).commit();
    }

    /**
     * 用户是否已确认过开启说明
     */
    public static boolean getShowTip(Context context) {
        return context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE).getBoolean("showTip", false);
    }

    public static void setShowTip(Context context, boolean value) {
        context.getSharedPreferences("DoubleUtils", Context.MODE_PRIVATE).edit().putBoolean("showTip", value).commit();
    }

    public static String bitmapToString(Bitmap bitmap) {
        return ImgUtil.bitmapToString(bitmap);
    }

    public static Bitmap stringToBitMap(String value) {
        return ImgUtil.stringToBitMap(value);
    }

    /**
     * 按高度等比缩放
     */
    public static Bitmap zoomImageHeight(Bitmap bitmap, int height) {
        // Width is scaled by the same factor as height, for example 1080x1920 to height 960 gives
        // 1080*960/1920 = 540. The multiply happens before the integer divide to keep precision,
        // and a zero-height bitmap would divide by zero.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * height / bitmap.getHeight(), height, true);
    }

    /**
     * 开启前的说明
     */
    public static void shwoTip(Context context, final OnResultClickListener onResultClickListener) {
        LayoutDialogUtil.showSureDialog(context, false, "温馨提示", "双击桌面通过设置本应用的动态壁纸来识别桌面空白处的双击，"
                        + "开启后会把当前壁纸作为背景显示。\n双击桌面即可弹出已绑定的动作面板。", true, false, "取消", "确定",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        // Forwards the dialog's confirm flag unchanged; the caller decides whether
                        // to call setShowTip or open().
                        onResultClickListener.result(isConfirm);
                    }
                });
    }

    /**
     * 打开系统的动态壁纸预览，设置 DoubleService
     */
    public void open(Context context) {
        // The extra names the wallpaper service to preview, and the user still has to confirm it
        // in the system screen. The intent is handed to ActionSDK.start rather than started here.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, DoubleService.class));
        ActionSDK.getInstance().start(context, intent);
    }

    /**
     * 清除动态壁纸
     */
    public void stop() {
        try {
            // clear() resets to the system default wallpaper and can throw, for example an
            // IOException, which is only printed. It uses the application context from MyApp, so
            // no caller context is needed.
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRunning(Context context, String packName) {
        // getWallpaperInfo() is null when the current wallpaper is not a live one, which yields
        // false. Any live wallpaper from packName counts, not only DoubleService.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && packName.equals(info.getPackageName());
    }
}
