/*
 * Runs bound actions end to end, as the panel would. run stores a row whose ID and action type are
 * both the ToolEnum name, then passes the row read back to DoActionMethod.doAction. This means
 * every check also covers the ValueBean surviving storage. Results are read through Robolectric
 * shadows: started intents, toasts, dialogs, audio and ringer state, system settings, the
 * clipboard and a WebView's loaded URL. Some tests build real inputs: a QR image encoded with
 * ZXing, and text drawn with AWT for OCR. Permissions and app ops are set before each step whose
 * outcome depends on them.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenmeza.ycdoubleclick.As.Accessibility;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;
import com.zenmeza.ycdoubleclick.Tool.OCR.OCRResultActivity;
import com.zenmeza.ycdoubleclick.Tool.Search.SearchEnum;
import com.zenmeza.ycdoubleclick.Tool.Search.SearchMainActivity;
import com.zenmeza.ycdoubleclick.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bound actions run through DoActionMethod.doAction as the panel runs them. */
@RunWith(RobolectricTestRunner.class)
public class DoActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Binds the action and runs the stored bean, as the panel does. */
    private static void run(String type, ValueBean value) {
        // The type string is both the bindID and the action type. ToolEnum.valueOf throws
        // IllegalArgumentException for an unknown type before anything is stored.
        TestUtil.bind(type, ToolEnum.valueOf(type).getActionName(), type, value);
        DoActionMethod.doAction(BindBeanSqlUtil.getInstance().searchByID(type));
        TestUtil.idle();
    }

    private static ValueBean value(String value, int progress) {
        ValueBean bean = new ValueBean();
        bean.setValue(value);
        bean.setProgress(progress);
        return bean;
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // it returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Settings.System.canWrite answers from this app op (allowed by default here). */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), mode);
    }

    private static void typeAndSure(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit)).setText(text);
        TestUtil.clickInDialog(R.id.id_sure);
    }

    @Test
    public void opensAppsAndLimitedApps() {
        TestUtil.install("com.example.notes", "Notes");
        run("APP_OPEN", value("com.example.notes", 0));
        Intent intent = next();
        assertEquals("com.example.notes.Main", intent.getComponent().getClassName());
        // The started intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // WeChat missing: the limit stops the action before it starts anything.
        run("TOOL_WX_FU", new ValueBean());
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        // A null here confirms the install check returned before any activity was started.
        assertNull(next());

        // Installing com.tencent.mm lets the same action go ahead: it starts an intent with that
        // action, aimed at the package.
        TestUtil.install("com.tencent.mm", "微信");
        run("TOOL_WX_FU", new ValueBean());
        intent = next();
        assertEquals("com.tencent.mm.ui.ShortCutDispatchAction", intent.getAction());
        assertEquals("com.tencent.mm", intent.getPackage());

        // a scan limited to its app opens the app's own scheme once that package is installed
        TestUtil.install("tv.danmaku.bili", "哔哩哔哩");
        run("BBZxing", new ValueBean());
        intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("bilibili://qrcode", intent.getDataString());
    }

    @Test
    public void systemSettingsVolumeBrightnessAndRinger() throws Exception {
        run("SYSTEM_GOTO_WIFI", new ValueBean());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next().getAction());

        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        run("SYSTEM_VOLUME_NUM", value(null, 40));
        // The volume is a percentage of the stream maximum, using integer division: with a maximum
        // of 15, 15 * 40 / 100 = 6.
        assertEquals(max * 40 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Brightness without the write-settings permission: sent to grant it.
        writeSettings(AppOpsManager.MODE_ERRORED);
        run("SYSTEM_SCREEN_NUM", value(null, 40));
        assertEquals("请先打开系统设置", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().getAction());
        // -1 is the fallback default, so getting it proves no brightness value was written.
        assertEquals(-1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        writeSettings(AppOpsManager.MODE_ALLOWED);
        run("SYSTEM_SCREEN_NUM", value(null, 40));
        // Brightness maps the percentage onto 0 to 255: 255 * 40 / 100 = 10200 / 100 = 102.
        assertEquals(102, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        // Ringer mode without notification-policy access: sent to grant it, mode unchanged.
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        run("SYSTEM_MODEL_QUEIT", new ValueBean());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, next().getAction());
        // Without policy access, the ringer mode stays NORMAL and only the access settings screen
        // opens.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
        // Once access is granted, a different ringer action (vibrate) does change the mode.
        run("SYSTEM_MODEL_VIBRARY", new ValueBean());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void accessibilityActionNeedsTheService() {
        Accessibility service = Robolectric.setupService(Accessibility.class);
        // The service is connected but not yet listed as enabled in secure settings. The action
        // therefore shows the 温馨提示 dialog and performs no global action.
        service.onServiceConnected();
        run("Action_back", new ValueBean());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) tip.findViewById(R.id.id_title)).getText().toString());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());

        // The tip is dismissed so it cannot be mistaken for a later dialog.
        tip.dismiss();
        // Listing the flattened component name as an enabled service makes the same action perform
        // exactly one GLOBAL_ACTION_BACK.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, Accessibility.class).flattenToString());
        run("Action_back", new ValueBean());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void scanQrFromPictureAndCopy() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/qr?id=42", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major, so i % 200 is x and i / 200 is y; for example, i = 201 is the
            // module at (1, 1).
            pixels[i] = matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        TestUtil.putPicture(pixels, 200, "qr.png");
        // CAMERA is granted so the scan proceeds; the decoded text appears in the result dialog,
        // and sure copies it to the clipboard.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        run("Zxing_SAO", new ValueBean());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://example.com/qr?id=42", ((TextView) dialog.findViewById(R.id.id_msg)).getText().toString());
        TestUtil.clickInDialog(R.id.id_sure);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("https://example.com/qr?id=42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ocrOfAPictureOpensTheResult() throws Exception {
        BufferedImage image = new BufferedImage(640, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 640, 120);
        g.setColor(java.awt.Color.BLACK);
        // Large black text on a white background gives the recognizer a clear input.
        g.setFont(new Font("DejaVu Sans", Font.PLAIN, 48));
        g.drawString("HELLO WORLD 2024", 20, 80);
        g.dispose();
        String path = TestUtil.putPicture(image.getRGB(0, 0, 640, 120, null, 0, 640), 640, "text.png").getAbsolutePath();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The static result is cleared first, so a value left by another test cannot satisfy the
        // assertion at the end.
        DataUtil.ocrResult = null;

        run("TOOL_PNG_OCR", new ValueBean());
        // Item 0 of the list dialog is picked. Recognition then finishes off the main thread, so
        // the test waits for a start.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        TestUtil.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity does not consume the intent, so TestUtil.started can
                // still take it afterwards.
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        assertEquals(path, TestUtil.started(OCRResultActivity.class).getStringExtra("imgPath"));
        // The check uses contains because OCR output may differ around the digits. The message
        // shows the actual text if the check fails.
        assertTrue(DataUtil.ocrResult, DataUtil.ocrResult.contains("HELLO WORLD"));
    }

    @Test
    public void quickShareAndQuickSearch() throws Exception {
        // an app whose activity also takes ACTION_SEND of text
        ComponentName chat = TestUtil.install("com.example.chat", "Chat");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // Adding an ACTION_SEND text filter to the chat activity lets the share intent resolve to
        // it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, send);
        ValueBean share = new ValueBean();
        share.setPackName("com.example.chat");
        share.setActivityName("com.example.chat.Main");
        run("Quick_Input", share);
        typeAndSure("你好 world");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is wrapped in a chooser. The inner intent carries the typed text and is aimed
        // at the stored package and activity.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("你好 world", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(chat, sent.getComponent());

        ValueBean search = new ValueBean();
        // Only enabled engines reach DataUtil.mUrlBeanList: BAIDU is disabled and BING is enabled,
        // so the list holds one entry.
        search.setUrlBeanList(Arrays.asList(new UrlBean(SearchEnum.BAIDU, false, 0), new UrlBean(SearchEnum.BING, true, 1)));
        run("Quick_Search_Input", search);
        typeAndSure("天气 预报");
        Intent intent = TestUtil.started(SearchMainActivity.class);
        assertEquals("天气 预报", intent.getStringExtra("keyword"));
        assertEquals(1, DataUtil.mUrlBeanList.size());
        assertEquals(SearchEnum.BING, DataUtil.mUrlBeanList.get(0).getSearchEnum());

        // The intent that was started is fed back into SearchMainActivity. Its WebView loads
        // BING's URL followed by the keyword, form-encoded so that the space becomes a plus sign.
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.id_webview);
        assertEquals(SearchEnum.BING.getUrl() + URLEncoder.encode("天气 预报", "UTF-8"), shadowOf(webView).getLastLoadedUrl());
    }
}
