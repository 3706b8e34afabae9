/*
 * Settings screen with a single switch for the notification tool. The switch starts from the value
 * saved in DataUtil. Each change saves the new value and then shows or hides the CutNotic
 * notification through NoticManager. MyApp reads the same value at start-up to restore the
 * notification.
 */
package com.zenmeza.ycdoubleclick.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.DataUtil;
import com.zenmeza.ycdoubleclick.Wall.NoticEnum;
import com.zenmeza.ycdoubleclick.Wall.NoticManager;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

/**
 * 设置：通知栏工具开关
 */
public class BSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsetting);
        MyNameDetailView cutNotic = findViewById(R.id.id_cut_notic);
        cutNotic.setChecked(DataUtil.getCutNotic(this));
        cutNotic.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onChecked(boolean isChecked) {
                // The value is saved before NoticManager is called, so the stored state already
                // matches the user's choice when the notification changes.
                DataUtil.setCutNotic(BSettingActivity.this, isChecked);
                if (isChecked) {
                    NoticManager.getInstance().show(NoticEnum.CutNotic);
                } else {
                    NoticManager.getInstance().hide(NoticEnum.CutNotic);
                }
            }
        });
    }
}
