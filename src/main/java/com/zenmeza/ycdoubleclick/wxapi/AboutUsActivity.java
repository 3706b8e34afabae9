/*
 * Shows the about screen: the name is the application's label from the package manager, and the
 * version line is the 版本： prefix followed by PhoneUtil's version name, which is empty if it cannot
 * be read.
 */
package com.zenmeza.ycdoubleclick.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.PhoneUtil;

/**
 * About: the app's name and version.
 */
public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_about_us);
        ((TextView) findViewById(R.id.id_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.id_app_version)).setText("版本：" + PhoneUtil.getAPPVersionName());
    }
}
