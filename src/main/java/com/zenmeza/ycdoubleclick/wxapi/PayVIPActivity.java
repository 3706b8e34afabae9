package com.zenmeza.ycdoubleclick.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zenmeza.ycdoubleclick.R;

/**
 * The VIP offer. No billing can be reached here: paying answers unpaid and grants nothing.
 */
public class PayVIPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_vip);
        findViewById(R.id.id_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.warning("支付未完成，会员未开通");
            }
        });
    }
}
