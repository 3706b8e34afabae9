// Stands in for the maker's view library: one launchable app.
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private String mAppName;
    private String mPackageName;
    private String mVersionName;
    private int mVersionCode;
    private Drawable mAppIcon;

    public AppBean(String appName, String packageName, String versionName, int versionCode, Drawable appIcon) {
        mAppName = appName;
        mPackageName = packageName;
        mVersionName = versionName;
        mVersionCode = versionCode;
        mAppIcon = appIcon;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public Drawable getAppIcon() {
        return mAppIcon;
    }
}
