/*
 * Robolectric test for the notification-bar tool. It turns the tool on through the switch in
 * BSettingActivity. It then inflates the posted notification's RemoteViews into real views and
 * clicks its buttons. Each click is checked for the activity it starts, the panel or dialog it
 * shows, and the stored flag. It also checks that the count of bound actions and the VIP state
 * decide whether 添加 opens the bind page. Finally it checks that a restart of the application with
 * the flag on posts the tool again.
 */
package com.zenmeza.ycdoubleclick.Wall;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.Activity.BMainActivity;
import com.zenmeza.ycdoubleclick.Activity.BSettingActivity;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.DoubleClick.BindFloatActivity;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;
import com.zenmeza.ycdoubleclick.Util.DataUtil;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification-bar tool: its switch in BSettingActivity, its buttons, the VIP limit of 添加. */
@RunWith(RobolectricTestRunner.class)
public class NoticToolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notices = shadowOf(manager);
    /**
     * The tool's notification is looked up under this id in every check.
     */
    private final int id = NoticEnum.CutNotic.getNoticID();

    @Test
    public void switchPostsToolWhoseButtonsWork() {
        View toggle = TestUtil.toggle(Robolectric.buildActivity(BSettingActivity.class).setup().get()
                .findViewById(R.id.id_cut_notic));
        // Turning the switch on stores the flag and posts the notification that buttons() reads.
        // If nothing is posted, buttons() fails on null.
        toggle.performClick();
        assertTrue(DataUtil.getCutNotic(app));
        View buttons = buttons();

        click(buttons, R.id.bt_home);
        TestUtil.started(BMainActivity.class);

        for (int i = 0; i < 5; i++) {
            TestUtil.bind("b" + i, "动作" + i, "SYSTEM_CAMERA", new ValueBean());
        }
        click(buttons, R.id.bt_list);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // The adapter count is checked, so the result holds for every bound action, including any
        // row not yet laid out.
        assertEquals(5, TestUtil.panelList(panel).getAdapter().getCount());

        // the VIP limit: 5 bound actions open the bind page, the 6th asks for VIP unless VIP
        click(buttons, R.id.bt_add);
        // With exactly five bound actions, 添加 still opens the bind page. started() also takes that
        // intent off the queue, so the null check below sees only what the next click starts.
        TestUtil.started(BindFloatActivity.class);
        TestUtil.bind("b5", "动作5", "SYSTEM_CAMERA", new ValueBean());
        click(buttons, R.id.bt_add);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请开通会员后再使用！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_msg)).getText().toString());
        WxSDK.setVip(app, true);
        click(buttons, R.id.bt_add);
        // Once VIP is set, 添加 opens the bind page with six bound actions.
        TestUtil.started(BindFloatActivity.class);

        toggle.performClick();
        assertFalse(DataUtil.getCutNotic(app));
        assertNull(notices.getNotification(id));

        // a new start with the flag on restores the tool; its 关闭 removes it and clears the flag
        toggle.performClick();
        // Cancelling every notification while the flag stays on is how a fresh start is imitated.
        // Any notification found after onCreate must then come from the restart.
        manager.cancelAll();
        // onCreate runs again on the same application object. The application is first
        // unregistered because EventBus does not accept the same subscriber twice.
        EventBus.getDefault().unregister(app);
        app.onCreate();
        // buttons() is called again to read the notification posted by the restart, not the old
        // views.
        click(buttons(), R.id.id_close);
        assertNull(notices.getNotification(id));
        assertFalse(DataUtil.getCutNotic(app));
    }

    private View buttons() {
        // RemoteViews.apply inflates the notification's layout into real views with their click
        // handlers, so the buttons can be clicked like ordinary views.
        return notices.getNotification(id).contentView.apply(app, new FrameLayout(app));
    }

    private static void click(View buttons, int id) {
        buttons.findViewById(id).performClick();
        // Each click is followed by an idle, so whatever the button set off runs before the test
        // checks the result.
        TestUtil.idle();
    }
}
