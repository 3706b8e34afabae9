/*
 * Robolectric tests for the DoubleService wallpaper engine. Each test builds the service, creates
 * its engine and starts it by hand, then feeds it touch events or "android.wallpaper.tap"
 * commands. It then checks the dialog panel that lists the bound actions. The first test drives
 * the panel from a touch double tap and runs a row. The second test shows that the device maker
 * decides which input opens the panel.
 */
package com.zenmeza.ycdoubleclick.Wall;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.ListView;

import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoubleServiceTest {
    private WallpaperService.Engine mEngine;

    private void startEngine() {
        mEngine = Robolectric.setupService(DoubleService.class).onCreateEngine();
        // Creating the engine does not run its onCreate, so the test calls it with the engine's
        // own surface holder before sending any touches.
        mEngine.onCreate(mEngine.getSurfaceHolder());
    }

    /**
     * The first up comes 50 ms after its down. The second down follows the first up by 100 ms and
     * is only 2 px and 1 px away, so the pair counts as one double tap.
     */
    private void doubleTap() {
        long t = SystemClock.uptimeMillis();
        mEngine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        mEngine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 300, 0));
        mEngine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 202, 301, 0));
        mEngine.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 202, 301, 0));
        // Runs the work the engine posted to the main looper, such as showing the panel, so the
        // caller can check it at once.
        TestUtil.idle();
    }

    /**
     * Tap commands, each after the given pause (ms). The app's classes are not instrumented, so
     * the service's System.currentTimeMillis is the real clock: the pauses are real.
     */
    private void tapCommands(long... pauses) throws InterruptedException {
        for (long pause : pauses) {
            Thread.sleep(pause);
            // The command carries the same point (200, 300) as the touches; the extras are null
            // and no result is asked for.
            mEngine.onCommand("android.wallpaper.tap", 200, 300, 0, null, false);
        }
        TestUtil.idle();
    }

    @Test
    public void doubleTapShowsPanelAndRowRunsAction() {
        ValueBean web = new ValueBean();
        web.setValue("https://example.com/a");
        // TestUtil.bind gives each action the current row count as its position, so b1 gets 0 and
        // b2 gets 1; the rows below are checked in that order.
        TestUtil.bind("b1", "打开网页", "TOOL_WEB", web);
        TestUtil.bind("b2", "音量50%", "SYSTEM_VOLUME_NUM", new ValueBean());
        startEngine();
        doubleTap();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(true, panel.isShowing());
        ListView list = TestUtil.panelList(panel);
        assertEquals(2, list.getChildCount());
        assertNotNull(TestUtil.findText(list.getChildAt(0), "打开网页"));
        assertNotNull(TestUtil.findText(list.getChildAt(1), "音量50%"));
        // Clicking a row dismisses the panel and runs the bound action. Here that is a VIEW intent
        // for the stored URL.
        list.getChildAt(0).performClick();
        TestUtil.idle();
        assertEquals(false, panel.isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a", started.getDataString());
        // An activity started from a context outside an activity needs FLAG_ACTIVITY_NEW_TASK, so
        // the test requires it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tapCommandsTimedOnXiaomiOnly() throws InterruptedException {
        // Not Xiaomi: tap commands are ignored, only the gesture posts.
        startEngine();
        // Three taps with no pause would pass any timing check, so no dialog proves that the
        // commands themselves are ignored.
        tapCommands(0, 0, 0);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        ShadowBuild.setManufacturer("Xiaomi");
        // Xiaomi: the gesture is skipped; a tap after more than 300 ms only records, a second
        // tap within 300 ms of the recorded one shows the panel (once).
        doubleTap();
        // Tap one only records. Tap two comes about 400 ms later and also only records. Tap three
        // follows tap two at once, so it shows the panel. If the gesture from doubleTap had also
        // posted, the count would be 2.
        tapCommands(0, 400, 0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }
}
