/*
 * Turns a stored binding into one device action: doAction converts the binding's action-type
 * string into a ToolEnum and switches on it, passing the binding's ValueBean value, on/off flag or
 * progress to ActionSDK for most cases. The third-party scan shortcuts first check with
 * hasPackName that the target package is installed, then launch it through openUrlScheme, wxZxing
 * or zfbZxing. Every launch uses the application context from MyApp, so each intent built here
 * carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
 * non-Activity context. Two static fields are shared across calls: mIntent is reassigned by every
 * launch path before use, and mLightOpen remembers the torch state between triggers.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ZxindSDK.ZxingSdk;
import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.List;

public class ToolDoActionMethod {

    private static final String TAG = "ActionMethod";
    /**
     * Holds whichever intent was built last by any launch path; each path assigns it before using
     * it, so no value carries meaning from one call to the next.
     */
    private static Intent mIntent;
    /**
     * Torch state as this class last set it, never read back from the hardware; it starts false
     * and is lost when the process restarts.
     */
    private static boolean mLightOpen;

    /**
     * valueOf throws IllegalArgumentException when the stored type string matches no ToolEnum
     * constant (NullPointerException when it is null), so the binding must hold an exact constant
     * name; cases that need no parameter ignore mValueBean.
     */
    public static void doAction(final BindBean bindBean) {
        ToolEnum toolEnum = ToolEnum.valueOf(bindBean.getBindActionType());
        final ValueBean mValueBean = bindBean.getMValueBean();
        switch (toolEnum) {
            case APP_OPEN:
                Log.d(TAG, "打开APP");
                ActionSDK.getInstance().openAPp(MyApp.getContext(), mValueBean.getValue(), false);
                break;

            case TOOL_ShowImg:
                // The value is treated as a file path; a missing file gives an error toast instead
                // of the image dialog.
                String mPath = mValueBean.getValue();
                File file = new File(mPath);
                if (file.exists()) {
                   MyApp.getInstance().showImgDialog(file);
                }else{
                    ToastUtil.err("图片不存在！");
                }
                break;
            case TOOL_QQ:
                ActionSDK.getInstance().talkQQ(MyApp.getContext(), mValueBean.getValue());
                break;

            case TOOL_CALL:
                // Dialling happens only inside the permission callback and only when granted; a
                // denial ends the action silently, and the number is read again from the final
                // bindBean captured by the listener.
                YYPerUtils.call(new OnPerListener() {
                    @Override
                    public void result(boolean granted, String message) {
                        if (granted) {
                            ActionSDK.getInstance().call(MyApp.getContext(), bindBean.getMValueBean().getValue());
                        }
                    }
                });
                break;
            case TOOL_URL_SCHEME:

                openUrlScheme(MyApp.getContext(), mValueBean.getValue());

                break;
            case TOOL_WEB:

                ActionSDK.getInstance().openWeb(MyApp.getContext(), mValueBean.getValue());

                break;
            case TOOL_ZFB_SHOU:

                ActionSDK.getInstance().openZfbShou(MyApp.getContext());

                break;
            case TOOL_ZFB_FU:
                ActionSDK.getInstance().toolZfbCode(MyApp.getContext());
                break;

            case Zxing:
            case Zxing_line:
                // Both scan cases use the same built-in scanner; a null or empty result is dropped
                // with no dialog, otherwise the text is shown and confirming copies it to the
                // clipboard with a success toast.
                ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                    @Override
                    public void result(final String result) {
                        if (!TextUtils.isEmpty(result)) {

                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), "识别结果", result, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean mSure) {
                                    if (mSure) {
                                        setCopyText(MyApp.getContext(), result);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            });

                        }
                    }
                });
                break;
            case WxZxing:
                // Each third-party scan case follows one pattern: check that the package is
                // installed, launch its scan screen, or else show a toast asking the user to
                // install it.
                boolean hasWx = hasPackName(MyApp.getContext(), "com.tencent.mm");
                if (hasWx) {
                    wxZxing(MyApp.getContext());
                } else {
                    ToastUtil.err("请先安装微信！");
                }
                break;
            case ZfbZxing:
                boolean hasZfb = hasPackName(MyApp.getContext(), "com.eg.android.AlipayGphone");
                if (hasZfb) {
                    zfbZxing(MyApp.getContext());
                } else {
                    ToastUtil.err("请先安装支付宝！");
                }
                break;
            case JDZxing:
                boolean hasJD = hasPackName(MyApp.getContext(), "com.jingdong.app.mall");
                if (hasJD) {
                    openUrlScheme(MyApp.getContext(), "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                } else {
                    ToastUtil.err("请先安装京东！");
                }
                break;
            case MtZxing:
                boolean hasMt = hasPackName(MyApp.getContext(), "com.sankuai.meituan");
                if (hasMt) {
                    openUrlScheme(MyApp.getContext(), "imeituan://www.meituan.com/scanQRCode");
                } else {
                    ToastUtil.err("请先安装美团！");
                }
                break;
            case TbZxing:
                boolean hasTb = hasPackName(MyApp.getContext(), "com.taobao.taobao");
                if (hasTb) {
                    openUrlScheme(MyApp.getContext(), "taobao://tb.cn/n/scancode");
                } else {
                    ToastUtil.err("请先安装淘宝！");
                }
                break;
            case BBZxing:
                boolean hasBB = hasPackName(MyApp.getContext(), "v.danmaku.bili");
                if (hasBB) {
                    openUrlScheme(MyApp.getContext(), "bilibili://qrcode");
                } else {
                    ToastUtil.err("请先安装哔哩哔哩！");
                }
                break;
            case FSZxing:
                boolean hasFS = hasPackName(MyApp.getContext(), "com.ss.android.lark");
                if (hasFS) {
                    openUrlScheme(MyApp.getContext(), "feishu://applink.feishu.cn/client/qrcode/main");
                } else {
                    ToastUtil.err("请先安装飞书！");
                }
                break;
            case YsfZxing:
                boolean hasYsf = hasPackName(MyApp.getContext(), "com.unionpay");
                if (hasYsf) {
                    openUrlScheme(MyApp.getContext(), "upwallet://native/scanCode");
                } else {
                    ToastUtil.err("请先安装云闪付！");
                }
                break;


            case SYSTEM_GOTO_SETTING:
                ActionSDK.getInstance().gotoSystemSetting(MyApp.getContext());
                break;
            case SYSTEM_GOTO_WIFI:
                ActionSDK.getInstance().gotoSetingWifi(MyApp.getContext());
                break;
            case SYSTEM_GOTO_FLY:
                ActionSDK.getInstance().gotoSetingFLy(MyApp.getContext());
                break;
            case SYSTEM_GOTO_DEV:
                ActionSDK.getInstance().gotoSettingDeveloper(MyApp.getContext());
                break;
            case SYSTEM_GOTO_TF:
                ActionSDK.getInstance().gotoSettingMemory(MyApp.getContext());
                break;
            case SYSTEM_GOTO_APP:
                ActionSDK.getInstance().gotoSettingAppList(MyApp.getContext());
                break;
            case SYSTEM_GOTO_AS:
                ActionSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                break;
            case SYSTEM_WIFI:
                ActionSDK.getInstance().controlWifi(MyApp.getContext(), mValueBean.isOpen());
                break;
            case SYSTEM_BLUE:
                Log.d(TAG, "valueBeanisOpen():" + mValueBean.isOpen());
                ActionSDK.getInstance().controlBlueTooth(MyApp.getContext(), mValueBean.isOpen());
                break;
            case SYSTEM_LIGHT:
                // Flips the remembered state and sends the new value, so the first trigger after
                // start turns the light on (false to true) and the second turns it off.
                if (mLightOpen) {
                    mLightOpen = false;
                    ActionSDK.getInstance().controlLight(MyApp.getContext(), false);
                } else {
                    mLightOpen = true;
                    ActionSDK.getInstance().controlLight(MyApp.getContext(), true);
                }
                break;
            case SYSTEM_VOLUME_NUM:
                ActionSDK.getInstance().controlVolume(MyApp.getContext(), mValueBean.getProgress());
                break;
            case SYSTEM_SCREEN_NUM:
                // Brightness is saved only when hasSystemSetting() returns true; otherwise the
                // user is warned and sent to the permission screen, and must trigger the action
                // again afterwards.
                if (YYPerUtils.hasSystemSetting()) {
                    ActionSDK.saveBrightness(MyApp.getContext(), mValueBean.getProgress());
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开系统设置");
                    ActionSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                }
                break;

            case SYSTEM_MODEL_QUEIT:
            case SYSTEM_MODEL_VIBRARY:
            case SYSTEM_MODEL_STANDER:
                // The three ringer modes share one permission check before the inner switch picks
                // the mode.
                NotificationManager mManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // From API 24, changing ringer mode needs notification-policy access; when it is
                // granted control falls through to the inner switch, otherwise the access settings
                // screen opens and the early return skips the mode change. Below API 24 the check
                // is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (mManager.isNotificationPolicyAccessGranted()) {

                    } else {
                        mIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                        YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开免打扰权限");
                        return;
                    }
                }

                // Repeats the outer toolEnum so the mode is chosen only after the shared
                // permission check has passed.
                switch (toolEnum) {
                    case SYSTEM_MODEL_QUEIT:
                        ActionSDK.getInstance().noRingAndVibrateModel(MyApp.getContext());
                        break;
                    case SYSTEM_MODEL_VIBRARY:
                        ActionSDK.getInstance().vibrateModel(MyApp.getContext());
                        break;
                    case SYSTEM_MODEL_STANDER:
                        ActionSDK.getInstance().ringAndVibrateModel(MyApp.getContext());
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the media scanner to index one path as image/jpeg; the completion callback does nothing
     * and any exception is printed and swallowed.
     */
    private void noticSystem(String path) {
        try {
            MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear scan of all installed packages for an exact name match; flags 0 requests no extra
     * package details, and a null list counts as not installed.
     */
    public static boolean hasPackName(Context context, String packName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos == null) {
            return false;
        } else {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pName = packageInfos.get(i).packageName;
                if (pName.equals(packName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Parses any string into a Uri and fires ACTION_VIEW; if no activity handles it, startActivity
     * throws and the catch turns that into an error toast instead of a crash.
     */
    public static void openUrlScheme(Context context, String scheme) {

        try {
            Uri uri = Uri.parse(scheme);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            // CLEAR_TOP together with NEW_TASK lets the launch work from the application context
            // and removes activities above the target if it is already on top of its task.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);

        } catch (Exception ex) {
            ToastUtil.err("不支持此快捷方式,请检查是否已经安装目标应用！");
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable entry; putExtra
     * then throws NullPointerException, which lands in the same catch and toast as a missing app.
     */
    public static void wxZxing(Context mCon) {

        try {
            mIntent = mCon.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // Adds a boolean extra to the launch intent before it is started.
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mCon.startActivity(mIntent);

        } catch (Exception ex) {
            ToastUtil.err("请先安装微信！");
        }
    }

    public static void zfbZxing(Context mCon) {

        try {

            // Fixed scheme URI; if no installed app handles it, startActivity throws and the catch
            // shows the install toast.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mCon.startActivity(mIntent);


        } catch (Exception ex) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    /**
     * Replaces the current primary clip with a plain-text clip labelled "Label"; any exception is
     * printed and swallowed, so the caller is not told about a failure.
     */
    public static void setCopyText(Context context, String copyStr) {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
