/*
 * Runs the action stored in a user's binding, such as opening an app or deep link, switching a
 * system setting, capturing the screen or running text recognition. doAction first checks that a
 * required app is installed or that the accessibility service is available. It then hands over to
 * doActionMethod, which switches on the ToolEnum. Many cases chain callbacks in a fixed order:
 * permission request, then picker, camera or screen capture, then saving the bitmap as a JPG, then
 * text recognition or a share intent. Activities are started from the application context with
 * FLAG_ACTIVITY_NEW_TASK. Results reach the next screen through static DataUtil fields as well as
 * intent extras, and the class keeps its own static intent and light-toggle flag.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.ZxindSDK.ZxingSdk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.AD.OnBasicListener;
import com.zenmeza.ycdoubleclick.As.Accessibility;
import com.zenmeza.ycdoubleclick.As.ActionAsSDK;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.Tool.DocCropperActivity;
import com.zenmeza.ycdoubleclick.Tool.Mosaic.ProMosaicViewActivity;
import com.zenmeza.ycdoubleclick.Tool.OCR.LanguageActivity;
import com.zenmeza.ycdoubleclick.Tool.OCR.OCRResultActivity;
import com.zenmeza.ycdoubleclick.Tool.OCR.OCRSDK;
import com.zenmeza.ycdoubleclick.Tool.Search.SearchMainActivity;
import com.zenmeza.ycdoubleclick.Tool.WaterPng.WatePngActivity;
import com.zenmeza.ycdoubleclick.Util.DataUtil;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.LayoutDialogUtil;
import com.zenmeza.ycdoubleclick.Util.LogUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and no instance is created in the shown code, so the two mutable fields
 * below are shared by every caller.
 */
public class DoActionMethod {

    private final static String TAG = "ActionMethod";

    /**
     * Scratch intent reused by the launcher methods. Each method overwrites it before calling
     * startActivity, so after any call it simply holds the last intent built. No shown code reads
     * it back later.
     */
    private static Intent mIntent;
    /**
     * Toggle state for SYSTEM_LIGHT. It starts false, so the first trigger turns the light on. The
     * device's real light state is never read, and only this flag decides the next direction.
     */
    private static boolean mLightOpen = false;


    /**
     * 执行相应的动作
     */
    public static void doAction(BindBean bindBean) {
        // Enum.valueOf needs the stored action type to match a constant name exactly. An unknown
        // name throws IllegalArgumentException and a null throws NullPointerException, and neither
        // is caught here.
        ToolEnum toolEnum = ToolEnum.valueOf(bindBean.getBindActionType());
        // The branches are checked in this order and are exclusive. A non-empty package
        // restriction wins, so an enum that also reports isAs() is only checked for the installed
        // package.
        String packName = toolEnum.getLimitPackName();
        if (!TextUtils.isEmpty(packName)) {//需要限制
            // checkHasPackName scans the full installed-package list on every trigger. Only an
            // exact package-name match lets the action run.
            boolean hasPackName = checkHasPackName(MyApp.getContext(), packName);
            if (hasPackName) {
                doActionMethod(bindBean, toolEnum);
            } else {
                // When the required package is missing, the action is dropped, and the toast names
                // the app using the enum's display name rather than the package id.
                ToastUtil.err("请先安装" + toolEnum.getLimitAPPName() + "！");
            }
        } else if (toolEnum.isAs()) {
            // When the accessibility check passes, init runs before dispatch, so the later
            // performAction cases find the SDK set up. When it fails, only the tip dialog is shown
            // and the action is not queued.
            if (ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
                ActionAsSDK.getInstance().init(MyApp.getContext());
                doActionMethod(bindBean, toolEnum);
            } else {
                LayoutDialogUtil.getInstance().showAsTipDialog(MyApp.getContext());
            }
        } else {
            doActionMethod(bindBean, toolEnum);
        }
    }

    /**
     * @param bindBean 绑定bean
     * @param toolEnum 具体动作
     */
    private static void doActionMethod(final BindBean bindBean, ToolEnum toolEnum) {
        // The binding's parameters hold the string value, the on/off flag, the progress number,
        // the target package and activity, and the search URL list. Each case reads only the
        // fields it needs.
        final ValueBean valueBean = bindBean.getMValueBean();
        switch (toolEnum) {
            case APP_OPEN:
                Log.d(TAG, "打开APP");
                ActionSDK.getInstance().openAPp(MyApp.getContext(), valueBean.getValue(), false);
                break;
            case JDBuy:
                buyMethodJD();
                break;
            case TBBuy:
                buyMethodTB();
                break;
            case WxSend:
                wxSendMethod();
                break;
            case Doc:
                docMethod();
                break;

            case TOOL_CUT_FULL:
                // Blocks the calling thread for 100 ms through mySleep before the capture starts.
                // The same pause comes before every screen-capture case except Quick_Img.
                mySleep(100);
                // The success flag is not checked in this case. Whatever bitmap comes back is
                // saved as a JPG named by a time-based id, and its path is shown in the app's
                // image dialog.
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                        MyApp.getInstance().showImgDialog(imgPath);
                    }
                });
                break;
            case TOOL_CUT_RECT:
                mySleep(100);
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                        MyApp.getInstance().showImgDialog(imgPath);
                    }
                });

                break;
            case TOOL_ShowImg:
                // The value is a file path saved with the binding. The existence check means a
                // deleted image gives an error toast instead of an empty dialog.
                String imgPath = valueBean.getValue();
                File file = new File(imgPath);
                if (file.exists()) {
                    MyApp.getInstance().showImgDialog(file.getAbsolutePath());
                } else {
                    ToastUtil.err("图片不存在！");
                }
                break;
            case ZfbZxing:
                zfbZxing(MyApp.getContext());
                break;
            case WxZxing:
                wxZxing(MyApp.getContext());
                break;

            case TOOL_WX_FU:
                try {
                    // Builds an intent bound to one package with a fixed action. The four
                    // TOOL_WX_* cases differ only in the LaunchType extra. If no activity accepts
                    // the intent, startActivity throws and the catch shows the unsupported-device
                    // toast.
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            case TOOL_WX_CODE:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_my_qrcode");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            case TOOL_WX_AUDIO:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_voip_audio");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();

                    ToastUtil.err("此手机不支持！");
                }
                break;
            case TOOL_WX_VIDEO:
                try {
                    mIntent = new Intent("com.tencent.mm.ui.ShortCutDispatchAction");
                    mIntent.setPackage("com.tencent.mm");
                    mIntent.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_voip");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("此手机不支持！");
                }
                break;
            case TOOL_ZFB_SHOU:
                ActionSDK.getInstance().openZfbShou(MyApp.getContext());
                break;
            case TOOL_ZFB_FU:
                ActionSDK.getInstance().toolZfbCode(MyApp.getContext());
                break;


            // The three ringer-mode cases share one permission gate and then split in the inner
            // switch. Changing the ringer mode on Android 7.0 (API 24) and later needs
            // notification-policy access.
            case SYSTEM_MODEL_QUEIT:
            case SYSTEM_MODEL_VIBRARY:
            case SYSTEM_MODEL_STANDER:
                //判断是否有权限
                NotificationManager notificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // Without the grant, the settings screen for that access is opened, a warning
                    // is shown, and the method returns without changing the mode. The user has to
                    // trigger the action again after granting.
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        mIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                        YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开免打扰权限");
                        return;
                    }
                }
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
            case TOOL_QQ:
                ActionSDK.getInstance().talkQQ(MyApp.getContext(), valueBean.getValue());
                break;
            case TOOL_CALL:
                // The number is read only after the phone permission callback reports granted. A
                // denial ends silently, with no toast.
                YYPerUtils.callThree(MyApp.getContext(), "电话权限申请目的：\n用于快速拨打指定号码，提高手机使用效率", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String message) {
                        if (granted) {
                            ActionSDK.getInstance().call(MyApp.getContext(), bindBean.getMValueBean().getValue());
                        }
                    }
                });
                break;
            case TOOL_URL_SCHEME:
                openUrlScheme(MyApp.getContext(), valueBean.getValue());
                break;
            case TOOL_WEB:
                ActionSDK.getInstance().openWeb(MyApp.getContext(), valueBean.getValue());
                break;
            case TOOL_WxXiao:
                openWxXiao(valueBean.getValue());
                break;

            case Zxing_SAO:
                // Scans with the camera. An empty result shows nothing. A non-empty result is
                // shown in a confirm dialog, and only a true answer copies it to the clipboard and
                // confirms with a toast.
                ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                    @Override
                    public void result(final String result) {
                        if (!TextUtils.isEmpty(result)) {
                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "识别结果", result, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean resultBoolean) {
                                    if (resultBoolean) {
                                        setCopyText(MyApp.getContext(), result);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            });
                        }
                    }
                });
                break;


            // These scan shortcuts are fixed deep-link URIs sent through openUrlScheme. When no
            // installed app handles the scheme, that method shows a toast instead of throwing.
            case MtZxing:
                openUrlScheme(MyApp.getContext(), "imeituan://www.meituan.com/scanQRCode");
                break;
            case JDZxing:
                openUrlScheme(MyApp.getContext(), "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                break;
            case YsfZxing:
                openUrlScheme(MyApp.getContext(), "upwallet://native/scanCode");
                break;
            case BBZxing:
                openUrlScheme(MyApp.getContext(), "bilibili://qrcode");
                break;
            case FSZxing:
                openUrlScheme(MyApp.getContext(), "feishu://applink.feishu.cn/client/qrcode/main");
                break;
            case TbZxing:
                openUrlScheme(MyApp.getContext(), "taobao://tb.cn/n/scancode");
                break;
            case Zxing_CUT:
                mySleep(100);
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        // The QR code is decoded straight from the captured bitmap without saving
                        // a file. An empty decode ends silently, and a non-empty one uses the same
                        // copy dialog as Zxing_SAO.
                        final String result = ZxingSdk.resloveBtimap(bitmap);
                        if (!TextUtils.isEmpty(result)) {
                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "识别结果", result, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean resultBoolean) {
                                    if (resultBoolean) {
                                        setCopyText(MyApp.getContext(), result);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case TOOL_Mo:
                // This case uses sdMIThree for the storage permission, while the watermark and OCR
                // picker cases use sdThree. After the grant, a picker limited to one image opens,
                // and the first photo's path goes to the editor as the imgPath extra. Cancelling
                // the picker does nothing.
                YYPerUtils.sdMIThree(MyApp.getContext(), "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String message) {
                        if (granted) {
                            YYChoseSDK.getInstance(MyApp.getContext()).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                                    Intent intent = new Intent(MyApp.getContext(), ProMosaicViewActivity.class);
                                    intent.putExtra("imgPath", list.get(0).path);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApp.getContext().startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
                break;
            case TOOL_Water:
                // This is the same picker flow as TOOL_Mo, but it uses the sdThree permission
                // helper and opens the watermark screen.
                YYPerUtils.sdThree(MyApp.getContext(), "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String message) {
                        if (granted) {
                            YYChoseSDK.getInstance(MyApp.getContext()).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                                    Intent intent = new Intent(MyApp.getContext(), WatePngActivity.class);
                                    intent.putExtra("imgPath", list.get(0).path);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApp.getContext().startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });

                break;
            // The chain runs only when the capture reports success. The region is saved as a JPG,
            // then recognized. The text is stored in the static DataUtil.ocrResult for the result
            // screen to read, and the saved path travels as an extra.
            case TOOL_CUT_OCR:
                mySleep(100);
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        if (success) {
                            final String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                            OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                @Override
                                public void result(String s) {
                                    YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                    DataUtil.ocrResult = s;
                                    Intent ocrIntent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                                    ocrIntent.putExtra("imgPath", imgPath);
                                    ocrIntent.putExtra("showJiao", true);
                                    // CLEAR_TOP means that if the result activity is already in
                                    // the task, the activities above it are removed, and the
                                    // existing instance is reused instead of stacking a second
                                    // one.
                                    ocrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    MyApp.getContext().startActivity(ocrIntent);
                                }
                            });
                        }
                    }
                });
                break;
            case TOOL_PNG_OCR:
                // This matches TOOL_CUT_OCR, but the image comes from the gallery after the
                // storage grant. The picked path is passed to OCR and to the result screen
                // directly, without making a copy.
                YYPerUtils.sdThree(MyApp.getContext(), "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String message) {
                        if (granted) {
                            YYChoseSDK.getInstance(MyApp.getContext()).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                                    final String path = list.get(0).path;
                                    OCRSDK.getInstance().startOCR(MyApp.getContext(), path, new OCRSDK.OnORCResultListener() {
                                        @Override
                                        public void result(String s) {
                                            YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                            DataUtil.ocrResult = s;
                                            Intent ocrIntent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                                            ocrIntent.putExtra("imgPath", path);
                                            ocrIntent.putExtra("showJiao", true);
                                            ocrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            MyApp.getContext().startActivity(ocrIntent);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });

                break;
            case TOOL_CUT_LAN:
                mySleep(100);
                // This is the capture-and-recognize chain again, but it opens LanguageActivity and
                // shows no success toast. The text still goes through DataUtil.ocrResult.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        if (success) {
                            final String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                            OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                @Override
                                public void result(String s) {
                                    DataUtil.ocrResult = s;
                                    Intent lanIntent = new Intent(MyApp.getInstance(), LanguageActivity.class);
                                    lanIntent.putExtra("imgPath", imgPath);
                                    lanIntent.putExtra("showJiao", true);
                                    lanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    MyApp.getContext().startActivity(lanIntent);
                                }
                            });
                        }
                    }
                });

                break;
            case TOOL_PNG_LAN:
                // This is the gallery-picking version of TOOL_CUT_LAN. The picked path is used
                // unchanged for both OCR and the extra.
                YYPerUtils.sdThree(MyApp.getContext(), "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean granted, String message) {
                        if (granted) {
                            YYChoseSDK.getInstance(MyApp.getContext()).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                                    final String path = list.get(0).path;
                                    OCRSDK.getInstance().startOCR(MyApp.getContext(), path, new OCRSDK.OnORCResultListener() {
                                        @Override
                                        public void result(String s) {
                                            DataUtil.ocrResult = s;
                                            Intent lanIntent = new Intent(MyApp.getInstance(), LanguageActivity.class);
                                            lanIntent.putExtra("imgPath", path);
                                            lanIntent.putExtra("showJiao", true);
                                            lanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            MyApp.getContext().startActivity(lanIntent);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;


            // The five SYSTEM_* launchers below start stock activities. They fail quietly or with
            // a toast, depending on each helper method.
            case SYSTEM_IMG:
                openPhoto();
                break;
            case SYSTEM_CAMERA:
                openCamera();
                break;
            case SYSTEM_RECORD:
                openRecord();
                break;
            case SYSTEM_DATE:
                openCalendar();
                break;
            case SYSTEM_CLOCK:
                openClock();
                break;
            case Action_back:
                // These accessibility actions depend on the ActionAsSDK having been set up. For
                // enums whose isAs() is true, doAction has already checked the service and called
                // init before reaching here.
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionBack);
                break;
            case Action_home:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionHome);
                break;
            case Action_power:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionLongPressPower);
                break;
            case Action_lock:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionLockScreen);
                break;
            case Action_shortcut_sys:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionShortCut);
                break;
            case Action_recent:
                ActionAsSDK.getInstance().performAction(Accessibility.ActionType.ActionRecent);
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
            case SYSTEM_WIFI:
                // isOpen gives the target state, so the same binding always switches the radio to
                // the one state it was saved with. It does not toggle.
                ActionSDK.getInstance().controlWifi(MyApp.getContext(), valueBean.isOpen());
                break;
            case SYSTEM_BLUE:
                Log.d(TAG, "valueBeanisOpen():" + valueBean.isOpen());
                ActionSDK.getInstance().controlBlueTooth(MyApp.getContext(), valueBean.isOpen());
                break;
            case SYSTEM_GOTO_AS:
                ActionSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                break;
            case SYSTEM_LIGHT:
                // Flips the stored flag and passes the new value. For example, the first press
                // sets true and turns the light on, and the second press sets false and turns it
                // off.
                if (mLightOpen) {
                    mLightOpen = false;
                    ActionSDK.getInstance().controlLight(MyApp.getContext(), false);
                } else {
                    mLightOpen = true;
                    ActionSDK.getInstance().controlLight(MyApp.getContext(), true);
                }
                break;
            case SYSTEM_VOLUME_NUM:
                // The saved progress value is passed on unchanged. Its allowed range is whatever
                // controlVolume accepts.
                ActionSDK.getInstance().controlVolume(MyApp.getContext(), valueBean.getProgress());
                break;
            case SYSTEM_SCREEN_NUM:
                // Writing the brightness needs the write-system-settings permission. Without it,
                // the user is sent to the permission screen, and this trigger's value is discarded
                // rather than applied later.
                if (YYPerUtils.hasSystemSetting()) {
                    ActionSDK.getInstance().saveBrightness(MyApp.getContext(), valueBean.getProgress());
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请先打开系统设置");
                    ActionSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                }
                break;
            case Quick_Text:
                mySleep(100);
                // Only a successful capture is recognized. The recognized text is then sent as
                // plain text to the component stored in the binding's package and activity names.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        if (success) {
                            String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                            OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                @Override
                                public void result(String s) {
                                    YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                    shareByAppOfText(s, valueBean.getPackName(), valueBean.getActivityName());
                                }
                            });
                        }
                    }
                });
                break;
            case Quick_Img:
                // Unlike the other capture cases, there is no 100 ms pause and no success check.
                // An empty saved path is caught inside shareByAppOfPng, which shows a failure
                // toast.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        shareByAppOfPng(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()), valueBean.getPackName(), valueBean.getActivityName());
                    }
                });
                break;
            case Quick_Input:
                // The dialog title adds the binding name. Only a confirmed input is shared, and an
                // empty confirmed string is rejected by shareByAppOfText.
                LayoutDialogUtil.getInstance().showInputDialog(MyApp.getContext(), "发送到：" + bindBean.getBindName(), new OnBasicListener() {
                    @Override
                    public void result(boolean resultBoolean, String value) {
                        if (resultBoolean) {
                            shareByAppOfText(value, valueBean.getPackName(), valueBean.getActivityName());
                        }
                    }
                });

                break;
            case Quick_Search_Input:
                // Confirmed input becomes the search keyword, run against the URL list saved with
                // this binding.
                LayoutDialogUtil.getInstance().showInputDialog(MyApp.getContext(), "搜索：" + bindBean.getBindName(), new OnBasicListener() {
                    @Override
                    public void result(boolean resultBoolean, String value) {
                        if (resultBoolean) {
                            searchMethod(bindBean.getMValueBean().getUrlBeanList(), value);
                        }
                    }
                });
                break;
            case Quick_Search_OCR:
                mySleep(100);
                // This is the capture-and-recognize chain with the recognized text used as the
                // search keyword in place of typed input.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        if (success) {
                            String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                            OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                @Override
                                public void result(String s) {
                                    YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                    searchMethod(bindBean.getMValueBean().getUrlBeanList(), s);
                                }
                            });
                        }
                    }
                });
                break;
            // Enum values without a case here do nothing and give no feedback.
            default:
                break;
        }
    }

    /**
     * Copies only the enabled entries, in their original order, into a new list and stores it in
     * the static DataUtil.mUrlBeanList for SearchMainActivity. The keyword goes in an extra. For
     * example, three beans with enabled true, false, true leave two beans. An all-disabled list
     * still opens the screen with an empty list.
     */
    private static void searchMethod(List<UrlBean> urlBeanList, String keyword) {
        Intent intent = new Intent(MyApp.getInstance(), SearchMainActivity.class);
        intent.putExtra("keyword", keyword);
        List<UrlBean> beanList = new ArrayList<>();
        //过滤搜索不可用的
        for (UrlBean bean : urlBeanList) {
            if (bean.isEnable()) {
                beanList.add(bean);
            }
        }
        // The filtered list is passed through a static field rather than the intent, so it has to
        // be set before startActivity. A later search overwrites it.
        DataUtil.mUrlBeanList = beanList;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * Sleeps on whatever thread calls it. Any exception, including an interruption, is only
     * printed, so the caller always continues.
     */
    private static void mySleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void docMethod() {
        // Asks for the camera permission and then opens the picker with true as its first
        // argument, where the tool cases pass false. The first chosen image goes to the document
        // cropper.
        YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描文档、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean granted, String message) {
                if (granted) {
                    YYChoseSDK.getInstance(MyApp.getContext()).chosePic(true, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                            final String path = list.get(0).path;
                            DocCropperActivity.crop(MyApp.getContext(), path);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // On denial, a warning toast is the only result, and the document flow is not
                    // started.
                    ToastUtil.warning("缺少必要权限！");
                }

            }
        });

    }

    /**
     * 京东购物
     */
    private static void buyMethodJD() {
        // The chain is: camera permission, a single camera shot, a rectangular crop, saving the
        // cropped bitmap as a JPG, then an image share to a fixed shopping target. The three
        // camera-share methods differ only in the final share helper.
        YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描文档、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean granted, String message) {
                if (granted) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                            final String path = list.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean result, String imgPath, Bitmap bitmap) {
                                    // The file that is shared is a fresh JPG saved from the
                                    // cropped bitmap. The cut callback's own imgPath and result
                                    // flag are not used.
                                    jindonBuy(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("缺少相机权限！");
                }

            }
        });

    }

    /**
     * 淘宝购物
     */
    private static void buyMethodTB() {
        // This is the same camera, crop and save chain as buyMethodJD, ending in taobBuy.
        YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描文档、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean granted, String message) {
                if (granted) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                            final String path = list.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean result, String imgPath, Bitmap bitmap) {
                                    // As in the JD flow, the JPG is saved from the cropped bitmap,
                                    // and the callback's own path is not used.
                                    taobBuy(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                } else {
                    ToastUtil.warning("缺少相机权限！");
                }

            }
        });


    }

    /**
     * 微信收藏
     */
    private static void wxSendMethod() {
        // This is the same chain again, ending in wxSend. A permission denial only shows the
        // missing-camera warning.
        YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描文档、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean granted, String message) {
                if (granted) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> list, boolean isOriginal) {
                            final String path = list.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean result, String imgPath, Bitmap bitmap) {
                                    // The saved crop is shared through wxSend. An empty saved path
                                    // ends with the failure toast inside shareByAppOfPng.
                                    wxSend(ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID()));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                } else {
                    ToastUtil.warning("缺少相机权限！");
                }

            }
        });

    }


    /**
     * Public wrapper that fixes the target package and activity. Callers only supply a saved image
     * path.
     */
    public static void taobBuy(String imgPath) {
        shareByAppOfPng(imgPath, "com.taobao.taobao", "com.etao.feimagesearch.IrpActivity");
    }

    /**
     * Same as taobBuy with a different fixed package and activity. The target activity must exist
     * in that app, or the share toast reports that the device is unsupported.
     */
    public static void jindonBuy(String imgPath) {
        shareByAppOfPng(imgPath, "com.jingdong.app.mall", "com.jingdong.app.mall.open.PhotoBuyActivity");
    }

    /**
     * Shares the image to a fixed favorites screen. Like the other two wrappers, it adds no checks
     * of its own.
     */
    public static void wxSend(String imgPath) {
        shareByAppOfPng(imgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
    }

    /**
     * An empty or null path stops with a failure toast before any URI is built.
     */
    private static void shareByAppOfPng(String imgPath, String packName, String clsName) {
        try {
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.err("分享失败！");
                return;
            }
            Uri imageUri = Uri.fromFile(new File(imgPath));
            Uri imageFileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageFileUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
            } else {
                imageFileUri = imageUri;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageFileUri);
            shareIntent.setType("image/*");
            // The explicit component decides which activity receives the image, and the chooser
            // wraps it. A missing activity, or a file outside the provider's paths, throws inside
            // the try and shows the unsupported toast.
            shareIntent.setComponent(new ComponentName(packName, clsName));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intent = Intent.createChooser(shareIntent, "分享到");
            // The chooser is a separate intent started from the application context, so it needs
            // its own NEW_TASK flag as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }
    }

    /**
     * The text counterpart of shareByAppOfPng. It uses the same empty check, explicit component,
     * chooser and catch-all toast, and puts the text in EXTRA_TEXT as text/plain.
     */
    public static void shareByAppOfText(String text, String packName, String clsName) {
        try {
            if (TextUtils.isEmpty(text)) {
                ToastUtil.err("分享失败！");
                return;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            shareIntent.setComponent(new ComponentName(packName, clsName));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent = Intent.createChooser(shareIntent, "分享到");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }
    }


    /**
     * The id is sent as the mini program's user name, and the release build type is requested.
     * Only exceptions raised while building or sending the request reach the error toast.
     */
    private static void openWxXiao(String id) {
        try {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            WxSDK.getInstance().getApi().sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("无法打开，请检查小程序ID是否有误！");
        }
    }

    /**
     * Opens the system alarm list. If no clock app handles the action, the toast is shown and the
     * exception is not logged.
     */
    private static void openClock() {
        try {
            mIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("此手机不支持直接跳转！");
        }

    }

    /**
     * Launches whichever app claims the calendar category for ACTION_MAIN. Without such an app,
     * the failure is logged and a toast is shown.
     */
    private static void openCalendar() {

        try {
            mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            LogUtil.d(TAG, "此手机不支持直接跳转:" + e.getMessage());
            ToastUtil.err("此手机不支持！");
        }
    }

    /**
     * Starts the sound-recorder action. A failure is only printed, and the user sees no toast.
     */
    private static void openRecord() {
        try {
            mIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the camera in still-image mode without asking for a result. Failures are only printed.
     */
    private static void openCamera() {
        try {
            mIntent = new Intent();
            mIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Launches the app that claims the gallery category. If none exists, the exception is printed
     * and nothing is shown.
     */
    private static void openPhoto() {
        try {
            mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_APP_GALLERY);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Uri.parse does not validate the string, so a malformed value or an unhandled scheme fails
     * only at startActivity. That exception is caught and turned into the install-check toast.
     */
    public static void openUrlScheme(Context context, String value) {
        try {
            Uri uri = Uri.parse(value);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("不支持此快捷方式,请检查是否已经安装目标应用！");
        }

    }

    /*********************************************微信支付宝********************************************/
    public static void wxZxing(Context context) {
        // getLaunchIntentForPackage returns null when the package is not installed, so the
        // putExtra call then throws NullPointerException. The catch turns that into the install
        // prompt.
        try {
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    public static void zfbZxing(Context context) {
        try {
            // A fixed scheme URI opens the scanner. ActivityNotFoundException from a missing
            // handler ends in the install prompt.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    public static void setCopyText(Context context, String value) {
        try {
            // Replaces the current primary clip with a plain-text clip under the fixed label
            // "Label". Any failure is only printed, so callers still show their success toast.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", value));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static boolean checkHasPackName(Context context, String packName) {
        // Lists every installed package on each call and returns on the first exact match. On
        // Android 11 and later, the list only holds packages this app is allowed to see under the
        // platform's package-visibility rules.
        for (android.content.pm.PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals(packName)) {
                return true;
            }
        }
        // False is returned when no package matches, including when the list is empty.
        return false;
    }


}
