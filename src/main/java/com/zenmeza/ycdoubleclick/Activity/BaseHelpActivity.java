/*
 * Help screen that only inflates its layout, so any change to the help text is made in
 * activity_base_help.
 */
package com.zenmeza.ycdoubleclick.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.zenmeza.ycdoubleclick.R;

/**
 * 使用帮助（说明文字在布局里）
 */
public class BaseHelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_help);
    }
}
