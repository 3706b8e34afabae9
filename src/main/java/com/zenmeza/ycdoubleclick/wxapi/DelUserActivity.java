/*
 * Asks for confirmation before signing the user out. The delete button opens a cancelable confirm
 * dialog. Confirming clears the locally stored account through WxSDK, shows a success toast and
 * closes the screen. Cancelling, or dismissing with back, leaves both the account and the screen
 * as they were.
 */
package com.zenmeza.ycdoubleclick.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;

/**
 * Delete account: after the user confirms, the local session is cleared.
 */
public class DelUserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_del_user);
        findViewById(R.id.id_del_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is centred, and both the cancel and confirm buttons are shown.
                LayoutDialogUtil.showSureDialog(DelUserActivity.this, true, "温馨提示", "注销后账号信息将被清除，您确定要注销么？", true, true, "取消", "确认注销", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            // loginOut wipes every stored account key, VIP included, so
                            // getSessionID then returns an empty string.
                            WxSDK.getInstance().loginOut();
                            ToastUtil.success("账号已注销！");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
