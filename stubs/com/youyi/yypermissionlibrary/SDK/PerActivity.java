// Stands in for the maker's permission screen: asks the system and answers YYPerUtils' pending request.
package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class PerActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("pers"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        OnPerListener listener = YYPerUtils.mPending;
        YYPerUtils.mPending = null;
        if (listener != null) {
            listener.result(all, all ? "已授权" : "已拒绝");
        }
        finish();
    }
}
