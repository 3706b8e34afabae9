/*
 * Singleton of system actions, each given a Context. Apps, URIs and settings pages are opened
 * through start, which adds FLAG_ACTIVITY_NEW_TASK and turns a failed launch into an error toast.
 * Ringer mode and volume go through AudioManager, the flashlight through CameraManager, Wi-Fi and
 * Bluetooth through their adapters, and brightness through Settings.System. Any permission needed,
 * such as write-settings for brightness or call permission for call, must already be granted.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 系统动作：打开应用、网页、铃声模式、开关、音量亮度、各设置页
 */
public class ActionSDK {
    private static final ActionSDK ourInstance = new ActionSDK();

    public static ActionSDK getInstance() {
        return ourInstance;
    }

    private ActionSDK() {
    }

    /**
     * 打开应用（第三个参数调用方都传 false，未用）
     */
    public void openAPp(Context context, String packName, boolean clearTop) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, which is the case the toast covers.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        if (intent == null) {
            ToastUtil.err("请先安装该应用！");
            return;
        }
        start(context, intent);
    }

    public void openWeb(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void talkQQ(Context context, String qq) {
        // Opens a chat with the given account through a URI scheme; start shows the error toast
        // when no app handles it.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    public void call(Context context, String number) {
        // ACTION_CALL dials at once instead of showing the dialer. Without the call permission
        // startActivity throws, and start turns that into the toast.
        start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * 支付宝收款码
     */
    public void openZfbShou(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000123")));
    }

    /**
     * 支付宝付款码
     */
    public void toolZfbCode(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000056")));
    }

    public void noRingAndVibrateModel(Context context) {
        // The three ringer methods call setRingerMode directly, so unlike start they have no catch
        // around them.
        getAudio(context).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    public void vibrateModel(Context context) {
        getAudio(context).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    public void ringAndVibrateModel(Context context) {
        getAudio(context).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    public void controlWifi(Context context, boolean open) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //Android 10 起应用不能直接开关WiFi，改为打开系统的WiFi面板
        if (!wifiManager.setWifiEnabled(open) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            start(context, new Intent(Settings.Panel.ACTION_WIFI));
        }
    }

    public void controlBlueTooth(Context context, boolean open) {
        try {
            // getDefaultAdapter is null on devices without Bluetooth. The exception that follows,
            // like one from enable or disable, ends in the catch and its toast.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (open) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持蓝牙开关！");
        }
    }

    /**
     * 手电筒：第一个摄像头的闪光灯
     */
    public void controlLight(Context context, boolean open) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Uses the first camera id only. An empty id list or a camera without a flash throws,
            // which the catch turns into the toast.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], open);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持手电筒！");
        }
    }

    /**
     * 媒体音量，progress 0..100
     */
    public void controlVolume(Context context, int progress) {
        AudioManager audioManager = getAudio(context);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Percent is scaled with integer division: with a maximum of 15, progress 50 gives
        // 50*15/100 = 7, and 100 gives the maximum. Flags 0 shows no UI and plays no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / 100, 0);
    }

    /**
     * 屏幕亮度，progress 0..100 → 0..255（手动模式）
     */
    public static void saveBrightness(Context context, int progress) {
        // Switches to manual mode first, because in automatic mode the system would keep
        // overriding the value written next.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // With integer division, 50 becomes 127 and 100 becomes 255. The write needs the
        // permission page that gotoSystemPermissionSetting opens.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
    }

    public void gotoSystemSetting(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public void gotoSetingWifi(Context context) {
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void gotoSetingFLy(Context context) {
        start(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public void gotoSettingDeveloper(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    public void gotoSettingMemory(Context context) {
        start(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    public void gotoSettingAppList(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /**
     * 修改系统设置的权限页
     */
    public void gotoSystemPermissionSetting(Context context) {
        // The package: URI opens this app's own entry on that permission page.
        start(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    private AudioManager getAudio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 从应用上下文启动，目标不存在时提示
     */
    void start(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }
    }
}
