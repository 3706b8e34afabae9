/*
 * Main screen with two tabs. onCreate creates both fragments once, and each click passes one of
 * them to showTab, which swaps it into the content container and marks its tab selected. Home with
 * BindFragment is shown first. Any click that is not on the home tab goes to the settings
 * fragment.
 */
package com.zenmeza.ycdoubleclick.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.DoubleClick.BindFragment;
import com.zenmeza.ycdoubleclick.R;

/**
 * 主页：首页和设置两个标签
 */
public class BMainActivity extends FragmentActivity implements View.OnClickListener {
    private TextView mIdTabHome;
    private TextView mIdTabSetting;
    private BindFragment mBindFragment;
    private DSysSettingFragment mDSysSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mIdTabHome = findViewById(R.id.id_tab_home);
        mIdTabSetting = findViewById(R.id.id_tab_setting);
        mIdTabHome.setOnClickListener(this);
        mIdTabSetting.setOnClickListener(this);
        mBindFragment = new BindFragment(this);
        mDSysSettingFragment = new DSysSettingFragment(this);
        showTab(mBindFragment, mIdTabHome);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_tab_home) {
            showTab(mBindFragment, mIdTabHome);
        } else {
            showTab(mDSysSettingFragment, mIdTabSetting);
        }
    }

    /**
     * commitNow applies the replace at once, before the selected states change. The same fragment
     * instances are put back on every switch.
     */
    private void showTab(Fragment fragment, TextView tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_content, fragment).commitNow();
        mIdTabHome.setSelected(tab == mIdTabHome);
        mIdTabSetting.setSelected(tab == mIdTabSetting);
    }
}
