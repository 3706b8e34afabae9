/*
 * Tests the bind page, BindFloatActivity, under Robolectric. open shows the page, then waits for
 * the APP tab's list to be loaded off the main thread. The APP test installs fake packages and
 * clicks a row to bind it and again to unbind it, then filters by text and checks the highlight,
 * then swaps in a fresh APP fragment. The tool test switches tabs by their text and adds actions
 * through tap. It checks the edit dialog, the VIP prompt and the rows stored in the
 * BindBeanSqlUtil table, in that order of steps.
 */
package com.zenmeza.ycdoubleclick.Bind;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.DoubleClick.ActionEditSDK;
import com.zenmeza.ycdoubleclick.DoubleClick.BindFloatActivity;
import com.zenmeza.ycdoubleclick.DoubleClick.BindFragment_APP;
import com.zenmeza.ycdoubleclick.DoubleClick.ToolEnum;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The bind page: the APP tab (pick, search, unpick) and the tool tabs (edit dialog, VIP). */
@RunWith(RobolectricTestRunner.class)
public class BindPageTest {
    /**
     * Opens the bind page (window before resume, so the list loaded on resume is shown) and waits
     * for that background list, so none of it reaches a later test.
     */
    private static BindFloatActivity open() throws Exception {
        BindFloatActivity activity = Robolectric.buildActivity(BindFloatActivity.class).create().start().visible().resume().get();
        waitForApps((ListView) activity.findViewById(R.id.id_listview));
        return activity;
    }

    /** Waits until the APP tab's list, loaded off the main thread, has its adapter. */
    private static void waitForApps(final ListView list) throws Exception {
        TestUtil.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An adapter being present is the sign that the background load finished; before
                // that, list.getAdapter() is null.
                return list.getAdapter() != null;
            }
        });
    }

    @Test
    public void appTabBindsFiltersAndUnbinds() throws Exception {
        // Both packages are installed before open, so the background load includes them.
        TestUtil.install("com.example.camera", "Camera");
        TestUtil.install("com.example.notes", "Notes");
        BindFloatActivity activity = open();
        ListView list = activity.findViewById(R.id.id_listview);

        View row = row(list, "com.example.camera");
        // The first click binds the package. Its row is stored with bindID and value set to the
        // package, name set to the label, and type APP_OPEN. The second click on the same row
        // deletes that row and hides the check mark.
        row.performClick();
        BindBean bean = BindBeanSqlUtil.getInstance().searchByID("com.example.camera");
        assertEquals("Camera", bean.getBindName());
        assertEquals(ToolEnum.APP_OPEN.toString(), bean.getBindActionType());
        assertEquals("com.example.camera", bean.getMValueBean().getValue());
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_checked).getVisibility());
        row.performClick();
        assertNull(BindBeanSqlUtil.getInstance().searchByID("com.example.camera"));
        assertEquals(View.GONE, row.findViewById(R.id.id_checked).getVisibility());

        ((EditText) activity.findViewById(R.id.id_search_view)).setText("ame");
        assertEquals(1, list.getAdapter().getCount());
        Spanned name = (Spanned) ((TextView) row(list, "com.example.camera").findViewById(R.id.id_name)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The single red span covers exactly the match, that is "ame" inside "Camera".
        assertEquals("ame", name.subSequence(name.getSpanStart(spans[0]), name.getSpanEnd(spans[0])).toString());
        assertEquals(Color.RED, spans[0].getForegroundColor());

        // restored by the system, the page is made with its no-argument constructor
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.id_container, new BindFragment_APP()).commitNow();
        ListView restored = activity.findViewById(R.id.id_listview);
        // The new fragment starts its own background load, so the test has to wait again. Finding
        // the notes row shows that the full list was loaded.
        waitForApps(restored);
        row(restored, "com.example.notes");
    }

    @Test
    public void toolTabsAddThroughEditDialogAndCheckVip() throws Exception {
        BindFloatActivity activity = open();
        LinearLayout tabs = activity.findViewById(R.id.id_tab_layout);
        ListView tools = activity.findViewById(R.id.id_tool_list);
        TestUtil.findText(tabs, "工具").performClick();
        tap(tools, ToolEnum.TOOL_CALL);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit)).setText("10086");
        TestUtil.clickInDialog(R.id.id_sure);
        List<BindBean> all = BindBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("拨号：10086", all.get(0).getBindName());
        assertEquals("10086", all.get(0).getMValueBean().getValue());
        assertEquals(ToolEnum.TOOL_CALL.toString(), all.get(0).getBindActionType());
        // editing the number renames the action to match
        ActionEditSDK.getInstance().addTool(activity, ToolEnum.TOOL_CALL, all.get(0), null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit)).setText("10010");
        TestUtil.clickInDialog(R.id.id_sure);
        assertEquals("拨号：10010", BindBeanSqlUtil.getInstance().searchByID(all.get(0).getBindID()).getBindName());

        // a VIP tool saved at once and one with an edit dialog: both ask for VIP and store nothing
        tap(tools, ToolEnum.TOOL_PNG_OCR);
        assertVipPrompt();
        TestUtil.findText(tabs, "快捷").performClick();
        tap(tools, ToolEnum.Quick_Search_Input);
        assertVipPrompt();
        assertEquals(1, BindBeanSqlUtil.getInstance().searchAll().size());

        // a plain tool is stored at once
        TestUtil.findText(tabs, "系统").performClick();
        tap(tools, ToolEnum.SYSTEM_CAMERA);
        // The camera row is read at index 1, after the call action stored earlier.
        assertEquals("打开相机", BindBeanSqlUtil.getInstance().searchAll().get(1).getBindName());
    }

    /** The row the APP tab's adapter makes for a package. */
    private static View row(ListView list, String pkg) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row. That row's id_detail text is
            // the package name, which identifies the row.
            View view = adapter.getView(i, null, list);
            if (pkg.equals(((TextView) view.findViewById(R.id.id_detail)).getText().toString())) {
                return view;
            }
        }
        // An unfound package fails with its name instead of returning null and failing later with
        // a NullPointerException.
        throw new AssertionError("no row for " + pkg);
    }

    private static void tap(ListView tools, ToolEnum te) {
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            // An identity comparison works because the adapter's items are the ToolEnum constants
            // themselves.
            if (tools.getAdapter().getItem(i) == te) {
                // The position is passed as both position and id. TestUtil.idle follows, so the
                // caller sees the dialog or the saved row that the click causes.
                tools.performItemClick(tools.getAdapter().getView(i, null, tools), i, i);
                TestUtil.idle();
                return;
            }
        }
        throw new AssertionError("no tool " + te);
    }

    private static void assertVipPrompt() {
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.id_msg);
        assertEquals("此动作需要会员才可以支持哦！", msg.getText().toString());
        // Cancelling dismisses the prompt, so the next getLatestDialog call does not find it.
        TestUtil.clickInDialog(R.id.id_cancel);
    }
}
