/*
 * Checks the storage and naming rules that bound actions depend on, under Robolectric. bean builds
 * rows that differ only by ID, name and sortNum. names reads the whole table back through
 * BindBeanSqlUtil.searchAll as one joined string, so that order, replacement and deletion can each
 * be checked with a single equals. quickSearch drives ActionEditSDK's dialog for a new quick
 * search, ticks engines by their position, and captures the bean the dialog produces through the
 * listener.
 */
package com.zenmeza.ycdoubleclick.Bean;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.DoubleClick.ActionEditSDK;
import com.zenmeza.ycdoubleclick.DoubleClick.ToolEnum;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;
import com.zenmeza.ycdoubleclick.Tool.Search.SearchEnum;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the actions rest on: the table of bound actions, quick-search naming, picture saving. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static BindBean bean(String bindID, String name, int sortNum) {
        // Every row made here has the action type TOOL_WEB and an empty ValueBean.
        return new BindBean(null, bindID, name, null, "TOOL_WEB", sortNum, "a" + bindID, 1, "1.0", new ValueBean());
    }

    private static String names() {
        StringBuilder names = new StringBuilder();
        for (BindBean bean : BindBeanSqlUtil.getInstance().searchAll()) {
            // Each name is followed by a comma, so an empty table gives "" and three rows give,
            // for example, "Y,Z,X,".
            names.append(bean.getBindName()).append(',');
        }
        return names.toString();
    }

    @Test
    public void tableReplacesByBindIdDeletesAndOrdersBySortNum() {
        BindBeanSqlUtil sql = BindBeanSqlUtil.getInstance();
        assertTrue(sql.addOrReplace(bean("x", "X", 5)));
        sql.add(bean("y", "Y", 1));
        sql.add(bean("z", "Z", 3));
        // The rows come back in ascending sortNum order: Y(1), Z(3), X(5). They do not come back
        // in insertion order.
        assertEquals("Y,Z,X,", names());
        // The bindID "x" already exists, so this call replaces that row instead of adding one. Its
        // sortNum of 0 moves X2 to the front while the count stays at three.
        sql.addOrReplace(bean("x", "X2", 0));
        assertEquals("X2,Y,Z,", names());
        sql.delByID("y");
        assertNull(sql.searchByID("y"));
        assertEquals("X2,Z,", names());
    }

    @Test
    public void valueBeanRoundTripsThroughTheRow() {
        ValueBean value = new ValueBean();
        value.setValue("https://example.com");
        value.setOpen(true);
        value.setProgress(40);
        value.setPackName("com.example.chat");
        value.setActivityName("com.example.chat.Share");
        value.setUrlBeanList(Arrays.asList(new UrlBean(SearchEnum.SOGOU, true, 2), new UrlBean(SearchEnum.BAIDU, false, 0)));
        // The row is stored and then read back, so every ValueBean field below, including the
        // UrlBean list and its order, must survive storage.
        TestUtil.bind("v", "V", "Quick_Search_Input", value);

        ValueBean back = BindBeanSqlUtil.getInstance().searchByID("v").getMValueBean();
        assertEquals("https://example.com", back.getValue());
        assertTrue(back.isOpen());
        assertEquals(40, back.getProgress());
        assertEquals("com.example.chat", back.getPackName());
        assertEquals("com.example.chat.Share", back.getActivityName());
        List<UrlBean> urls = back.getUrlBeanList();
        assertEquals(2, urls.size());
        assertEquals(SearchEnum.SOGOU, urls.get(0).getSearchEnum());
        assertTrue(urls.get(0).isEnable());
        assertEquals(2, urls.get(0).getSort());
        assertEquals(SearchEnum.BAIDU, urls.get(1).getSearchEnum());
        assertFalse(urls.get(1).isEnable());
    }

    /** Ticks the given engines in the engine dialog of a new quick search; the bean it gives. */
    private BindBean quickSearch(int... ticks) {
        // This is a one-element array because the anonymous listener can only write to an
        // effectively final variable.
        final BindBean[] result = new BindBean[1];
        // The null takes the place of an existing bean; BindPageTest passes a stored bean here to
        // edit it, so null makes a new action.
        ActionEditSDK.getInstance().addTool(app, ToolEnum.Quick_Search_Input, null, new ActionEditSDK.OnBindBeanListener() {
            @Override
            public void result(BindBean bindBean) {
                result[0] = bindBean;
            }
        });
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.id_list);
        // A tick index is taken as an engine's position in the dialog's list; the test below
        // relies on index 1 being SearchEnum.BING.
        for (int tick : ticks) {
            ((CheckBox) list.getChildAt(tick)).setChecked(true);
        }
        TestUtil.clickInDialog(R.id.id_sure);
        // The stored list holds every SearchEnum value whether or not it was ticked.
        assertEquals(SearchEnum.values().length, result[0].getMValueBean().getUrlBeanList().size());
        return result[0];
    }

    @Test
    public void quickSearchIsNamedByItsEngines() {
        // Without VIP, Quick_Search_Input shows the VIP prompt instead of the engine dialog (see
        // BindPageTest).
        WxSDK.setVip(app, true);
        BindBean bing = quickSearch(1);
        // With one engine ticked, the name carries that engine. With two ticked (0 and 1), it
        // switches to the counted form checked below.
        assertEquals("输入搜索:必应", bing.getBindName());
        // the whole list is stored: the ticked engine enabled, an unticked one disabled
        List<UrlBean> urls = bing.getMValueBean().getUrlBeanList();
        assertEquals(SearchEnum.BING, urls.get(1).getSearchEnum());
        assertTrue(urls.get(1).isEnable());
        assertFalse(urls.get(0).isEnable());
        assertEquals("输入搜索(2个)", quickSearch(0, 1).getBindName());
    }

    @Test
    public void imgUtilTakesNull() {
        // A null bitmap gives an empty path and a null string gives a null bitmap; neither call
        // throws.
        assertEquals("", ImgUtil.saveBitmpToAPPFileJPG(null, "none"));
        assertNull(ImgUtil.stringToBitMap(null));
    }
}
