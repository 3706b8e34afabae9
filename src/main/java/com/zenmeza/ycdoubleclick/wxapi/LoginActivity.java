/*
 * Signs the user in on this device. The one button writes a new local session through WxSDK, shows
 * a success toast and closes the screen.
 */
package com.zenmeza.ycdoubleclick.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zenmeza.ycdoubleclick.R;

/**
 * Sign-in: device login through the WxSDK stand-in.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_login);
        findViewById(R.id.id_login_device).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_login_device:
                // loginByDevice cannot fail here, so the toast and finish always follow. finish is
                // what returns the user to the screen that opened login.
                WxSDK.getInstance().loginByDevice(this);
                ToastUtil.success("登录成功！");
                finish();
                break;
        }
    }
}
