/*
 * Singleton front for the accessibility service. checkAs reads the system's list of enabled
 * services to tell whether Accessibility is switched on. performAction forwards an ActionType to
 * the connected service, or shows a warning when mService is null. Being enabled in settings and
 * being connected are checked separately.
 */
package com.zenmeza.ycdoubleclick.As;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 无障碍动作入口：检查服务是否开启，通过已连接的服务执行全局动作
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    /**
     * 系统设置里是否已开启本应用的无障碍服务
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName ours = new ComponentName(context, Accessibility.class);
        // The setting is a colon-separated list of flattened component names. unflattenFromString
        // also expands the short ".Class" form, so equals compares full names.
        for (String name : enabled.split(":")) {
            if (ours.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 服务开启后由系统绑定，这里无需准备
     */
    public void init(Context context) {
    }

    public void performAction(Accessibility.ActionType actionType) {
        if (Accessibility.mService == null) {
            ToastUtil.warning("无障碍服务未连接，请重新开启！");
            return;
        }
        Accessibility.mService.performGlobalAction(actionType.getGlobalAction());
    }
}
