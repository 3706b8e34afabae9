// Stands in for the maker's view library: toasts, the launchable apps and list dialogs.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private static Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public enum YToastEnum {
        success, err, warn, info
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static List<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppBean> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packName = info.activityInfo.packageName;
            String versionName = "";
            int versionCode = 0;
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packName, 0);
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            list.add(new AppBean(info.loadLabel(pm).toString(), packName, versionName, versionCode, info.loadIcon(pm)));
        }
        return list;
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener listener) {
        listDialog(context, title, items, listener, null);
    }

    public void choseAPP(Context context, String title, final OnAppChoseListener listener) {
        final List<AppBean> apps = getAllApp(context);
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).getAppName();
        }
        listDialog(context, title, names, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                listener.result(true, apps.get(position));
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.result(false, null);
            }
        });
    }

    // A list dialog at the bottom: a tap answers onSelect, 取消 or back answers onCancel.
    public static void listDialog(Context context, String title, final String[] items, final OnSelectListener listener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onSelect(which, items[which]);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                })
                .setOnCancelListener(cancelListener)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    public interface OnAppChoseListener {
        void result(boolean success, AppBean appBean);
    }
}
