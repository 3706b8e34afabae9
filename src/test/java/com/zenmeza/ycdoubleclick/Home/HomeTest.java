/*
 * Drives the home screen of BMainActivity, launched from the manifest's launcher intent. The tests
 * seed bound actions with TestUtil.bind before start, so the home list reads them when it is
 * built. They then check the settings tab, fragment re-creation, the double-click switch and the
 * long-press menu. The switch test relies on the order of its steps. First the overlay permission,
 * then the tip, then the storage permission; each click's outcome depends on the state the earlier
 * steps left. nextStarted consumes started intents one at a time, so a null result means the step
 * started nothing.
 */
package com.zenmeza.ycdoubleclick.Home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.zenmeza.ycdoubleclick.Activity.BMainActivity;
import com.zenmeza.ycdoubleclick.Activity.DSysSettingFragment;
import com.zenmeza.ycdoubleclick.Activity.DWebViewActivity;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.DoubleClick.BindFragment;
import com.zenmeza.ycdoubleclick.DoubleClick.DoubleUtils;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;
import com.zenmeza.ycdoubleclick.Wall.DoubleService;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private BMainActivity start() {
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        // This asserts that the manifest's launcher entry is BMainActivity before building it
        // directly.
        assertEquals(BMainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(BMainActivity.class, launch).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** Long-presses a row of the home list and picks a menu entry. */
    private void menu(ListView list, int row, String entry) {
        // The long press opens the menu dialog, and the entry is found by its text in that
        // dialog's view tree.
        list.getChildAt(row).performLongClick();
        TestUtil.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
        TestUtil.idle();
    }

    @Test
    public void startShowsHomeThenSettings() {
        // These rows are bound before start so the list built during setup shows them, in this
        // order.
        TestUtil.bind("b1", "打开网页", "TOOL_WEB", new ValueBean());
        TestUtil.bind("b2", "音量50%", "SYSTEM_VOLUME_NUM", new ValueBean());
        BMainActivity activity = start();
        assertNotNull(TestUtil.findText(activity.findViewById(R.id.id_title_float), "双击桌面"));
        MyNameDetailView doubleRow = activity.findViewById(R.id.id_double_layout);
        assertNotNull(TestUtil.findText(doubleRow, "双击桌面"));
        assertTrue(TestUtil.toggle(doubleRow).isShown());
        ListView list = activity.findViewById(R.id.id_listview);
        assertEquals(2, list.getChildCount());
        assertNotNull(TestUtil.findText(list.getChildAt(0), "打开网页"));
        assertNotNull(TestUtil.findText(list.getChildAt(1), "音量50%"));

        activity.findViewById(R.id.id_tab_setting).performClick();
        TestUtil.idle();
        // The settings tab replaces the home fragment in id_main_content, which is why the list is
        // gone and the exit button is present.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_content) instanceof DSysSettingFragment);
        assertNotNull(activity.findViewById(R.id.id_bt_exit));
        assertNull(activity.findViewById(R.id.id_listview));

        // restored by the system, the tabs are made with their no-argument constructors
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.id_main_content, new BindFragment()).commitNow();
        assertEquals(2, ((ListView) activity.findViewById(R.id.id_listview)).getAdapter().getCount());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.id_main_content, new DSysSettingFragment()).commitNow();
        activity.findViewById(R.id.id_server).performClick();
        assertEquals(DWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchAsksPermissionsTipThenOpensWallpaper() {
        BMainActivity activity = start();
        Switch sw = TestUtil.toggle(activity.findViewById(R.id.id_double_layout));
        // No overlay permission: back off, the overlay settings open.
        sw.performClick();
        assertEquals(false, sw.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        // Overlay: the tip first; cancelling turns the switch back off.
        ShadowSettings.setCanDrawOverlays(true);
        sw.performClick();
        // Cancelling the tip turns the switch back off and starts nothing.
        TestUtil.clickInDialog(R.id.id_cancel);
        assertEquals(false, sw.isChecked());
        assertNull(nextStarted());

        // Permissions granted: the tip confirmed opens the live wallpaper chooser for DoubleService.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        sw.performClick();
        // With the storage permission granted, confirming the tip keeps the switch on and opens
        // the live wallpaper chooser aimed at DoubleService.
        TestUtil.clickInDialog(R.id.id_sure);
        assertEquals(true, sw.isChecked());
        Intent wall = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wall.getAction());
        assertEquals(new ComponentName(mApp, DoubleService.class),
                wall.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Off clears the saved wallpaper copy.
        DoubleUtils.setSaveBitmap(mApp, "abc");
        sw.performClick();
        assertEquals("", DoubleUtils.getSaveBitmap(mApp));

        // The permission refused: no second tip, the ask's 拒绝 turns it back off with a warning.
        shadowOf(mApp).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With the permission denied, the click goes straight to the permission ask with no tip.
        // Its negative button turns the switch off, shows the warning toast and starts nothing.
        sw.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestUtil.idle();
        assertEquals(false, sw.isChecked());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("软件需要申请存储权限"));
        assertNull(nextStarted());
    }

    @Test
    public void listMenuRenamesDeletesAndEditsVolume() {
        TestUtil.bind("b1", "WiFi开关", "SYSTEM_WIFI", new ValueBean());
        TestUtil.bind("b2", "音量50%", "SYSTEM_VOLUME_NUM", new ValueBean());
        ListView list = start().findViewById(R.id.id_listview);
        list.getChildAt(0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // A SYSTEM_WIFI row gets these three entries but no 编辑属性. The SYSTEM_VOLUME_NUM row below
        // does get it.
        for (String entry : new String[]{"修改名称", "修改图标", "删除动作"}) {
            assertNotNull(TestUtil.findText(menu.getWindow().getDecorView(), entry));
        }
        assertNull(TestUtil.findText(menu.getWindow().getDecorView(), "编辑属性"));
        menu.dismiss();

        menu(list, 0, "修改名称");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit)).setText("无线");
        TestUtil.clickInDialog(R.id.id_sure);
        // Renaming updates both the visible row and the stored bindName.
        assertNotNull(TestUtil.findText(list.getChildAt(0), "无线"));
        assertEquals("无线", BindBeanSqlUtil.getInstance().searchByID("b1").getBindName());

        menu(list, 1, "编辑属性");
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.id_seekbar);
        assertTrue(seekBar.isShown());
        // A seek bar progress of 40 is stored as the progress. The name is rebuilt from it as
        // 音量40%, and the row in the list is refreshed too.
        seekBar.setProgress(40);
        TestUtil.clickInDialog(R.id.id_sure);
        assertEquals(40, BindBeanSqlUtil.getInstance().searchByID("b2").getMValueBean().getProgress());
        assertEquals("音量40%", BindBeanSqlUtil.getInstance().searchByID("b2").getBindName());
        assertNotNull(TestUtil.findText(list.getChildAt(1), "音量40%"));

        menu(list, 0, "删除动作");
        // Deleting row 0 removes b1 from the table, and the list shrinks to one child, which is
        // the volume row.
        assertNull(BindBeanSqlUtil.getInstance().searchByID("b1"));
        assertEquals(1, list.getChildCount());
        assertNotNull(TestUtil.findText(list.getChildAt(0), "音量40%"));
    }
}
