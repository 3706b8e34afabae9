/*
 * Reports this app's version code and name from the package manager, plus the device brand, model,
 * Android release and ANDROID_ID. The version getters share getPackageInfo and fall back to 0 or
 * an empty string when it fails.
 */
package com.zenmeza.ycdoubleclick.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.zenmeza.ycdoubleclick.AD.MyApp;

/**
 * 本应用版本与手机信息
 */
public class PhoneUtil {

    public static int getAPPVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAPPVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up the app's own package through MyApp's context. Any failure is logged and turned
     * into null.
     */
    private static PackageInfo getPackageInfo() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设备标识：ANDROID_ID
     */
    public static String getIMEI(Context context) {
        // Settings.Secure.getString returns null when no ANDROID_ID is set.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
