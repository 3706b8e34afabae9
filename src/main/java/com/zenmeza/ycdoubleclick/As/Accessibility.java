/*
 * Accessibility service whose only task is to hold a static reference to itself while it is bound,
 * so ActionAsSDK can call performGlobalAction on it. ActionType maps each supported action to its
 * GLOBAL_ACTION constant. Accessibility events and interrupts are ignored.
 */
package com.zenmeza.ycdoubleclick.As;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * 无障碍服务：执行全局动作（返回、桌面、电源菜单、锁屏、快捷方式、最近任务）
 */
public class Accessibility extends AccessibilityService {
    /**
     * 已连接的服务，未连接时为 null
     */
    static Accessibility mService;

    public enum ActionType {
        ActionBack(GLOBAL_ACTION_BACK),
        ActionHome(GLOBAL_ACTION_HOME),
        ActionLongPressPower(GLOBAL_ACTION_POWER_DIALOG),
        ActionLockScreen(GLOBAL_ACTION_LOCK_SCREEN),
        ActionShortCut(GLOBAL_ACTION_ACCESSIBILITY_SHORTCUT),
        ActionRecent(GLOBAL_ACTION_RECENTS);

        /**
         * The AccessibilityService GLOBAL_ACTION value that performAction passes to
         * performGlobalAction.
         */
        private int globalAction;

        ActionType(int globalAction) {
            this.globalAction = globalAction;
        }

        public int getGlobalAction() {
            return globalAction;
        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // Published only once the system has connected the service, so performGlobalAction on this
        // reference can run.
        mService = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared on unbind, so callers see null and get the warning instead of calling a service
        // that is no longer bound.
        mService = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
