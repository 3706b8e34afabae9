/*
 * Runs the home screen's settings tab with Robolectric. The first test signs in by device, checks
 * the name and ID rows, opens the VIP offer, pays without gaining VIP, then signs out and checks
 * that the rows hide again. The second test checks the server link, the update check and that exit
 * waits for confirmation. Screens started by a click are rebuilt from the intent that
 * TestUtil.started returns.
 */
package com.zenmeza.ycdoubleclick.Activity;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.AD.ADSDK;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;
import com.zenmeza.ycdoubleclick.wxapi.LoginActivity;
import com.zenmeza.ycdoubleclick.wxapi.PayVIPActivity;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings tab of the home screen, along a user's path: sign in, VIP offer, sign out, links, exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingTabTest {
    /**
     * The Robolectric application, used for content settings and for reading the stored VIP flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInVipOfferAndSignOut() {
        // a device has an ANDROID_ID (the host has none): device login and the ID row use it
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d864");
        ActivityController<BMainActivity> main = Robolectric.buildActivity(BMainActivity.class).setup();
        BMainActivity activity = main.get();
        activity.findViewById(R.id.id_tab_setting).performClick();
        TextView name = activity.findViewById(R.id.id_user_name);
        // Signed out, the name row shows the sign-in prompt.
        assertEquals("登录账号", name.getText().toString());

        activity.findViewById(R.id.id_login_layout).performClick();
        // The login screen is built from the intent the settings row started, then its device
        // button is pressed.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, TestUtil.started(LoginActivity.class)).setup().get();
        loginActivity.findViewById(R.id.id_login_device).performClick();
        // LoginActivity finishes right after writing the session.
        assertTrue(loginActivity.isFinishing());
        // The name is checked only after the main activity goes through a pause and resume, which
        // happens after the session was written.
        main.pause().resume();
        // After a device login the name row must read the brand and model joined by a carriage
        // return.
        assertEquals(Build.BRAND + "\r" + Build.MODEL, name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_user_id_layout).getVisibility());
        // Must equal the value put into Settings.Secure at the start of the test.
        assertEquals("5f3a9c0e7b21d864", ((TextView) activity.findViewById(R.id.id_user_id)).getText().toString());

        View vip = activity.findViewById(R.id.id_vip_layout);
        assertEquals(View.VISIBLE, vip.getVisibility());
        vip.performClick();
        PayVIPActivity pay = Robolectric.buildActivity(PayVIPActivity.class, TestUtil.started(PayVIPActivity.class)).setup().get();
        pay.findViewById(R.id.id_pay).performClick();
        // Paying only shows a warning, so the stored VIP flag stays false.
        assertFalse(WxSDK.getVip(app));

        activity.findViewById(R.id.id_login_out).performClick();
        // Sign-out goes through a confirm dialog; pressing its sure button confirms.
        TestUtil.clickInDialog(R.id.id_sure);
        // With no pause and resume, the tab already shows the signed-out state right after the
        // confirmation.
        assertEquals("登录账号", name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.id_user_id_layout).getVisibility());
        assertEquals(View.GONE, vip.getVisibility());
    }

    @Test
    public void linksUpdateAndExit() {
        BMainActivity activity = Robolectric.buildActivity(BMainActivity.class).setup().get();
        activity.findViewById(R.id.id_tab_setting).performClick();
        activity.findViewById(R.id.id_server).performClick();
        // The server row must start DWebViewActivity with a url extra built from ADSDK.HOST.
        assertEquals(ADSDK.HOST + "/server.html", TestUtil.started(DWebViewActivity.class).getStringExtra("url"));

        activity.findViewById(R.id.id_bt_update).performClick();
        // The update button answers with this toast.
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.id_bt_exit).performClick();
        // A single click on exit only opens the confirm dialog; the activity finishes once sure is
        // pressed.
        assertFalse(activity.isFinishing());
        TestUtil.clickInDialog(R.id.id_sure);
        assertTrue(activity.isFinishing());
    }
}
