/*
 * Screen for adding actions. One tab per ToolGroupEnum either shows the app picker fragment for
 * the APP group or a list of that group's ToolEnum entries. A tapped entry goes to addTool. Tools
 * in EDIT_TOOLS go to ActionEditSDK.addTool, which returns the finished bean through a callback.
 * Every other tool passes a VIP check and is then stored at once with its name, icon and an empty
 * ValueBean. Both paths end in save, which writes through BindBeanSqlUtil.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.Bean.SQL.BindBean;
import com.zenmeza.ycdoubleclick.Bean.SQL.BindBeanSqlUtil;
import com.zenmeza.ycdoubleclick.Bean.SQL.ValueBean;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.PhoneUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.zenmeza.ycdoubleclick.wxapi.WxSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 绑定页：APP页勾选应用，其它页列出该组的工具，点一下即添加
 */
public class BindFloatActivity extends FragmentActivity {
    /*ActionEditSDK.addTool 里有 case 的工具（要填参数），与之保持一致*/
    private static final List<ToolEnum> EDIT_TOOLS = Arrays.asList(ToolEnum.TOOL_ShowImg, ToolEnum.TOOL_CALL,
            ToolEnum.TOOL_QQ, ToolEnum.TOOL_WxXiao, ToolEnum.TOOL_WEB, ToolEnum.TOOL_URL_SCHEME, ToolEnum.SYSTEM_WIFI,
            ToolEnum.SYSTEM_BLUE, ToolEnum.SYSTEM_VOLUME_NUM, ToolEnum.SYSTEM_SCREEN_NUM, ToolEnum.Quick_Text,
            ToolEnum.Quick_Input, ToolEnum.Quick_Img, ToolEnum.Quick_Search_Input, ToolEnum.Quick_Search_OCR);
    /**
     * Holds one TextView tab per ToolGroupEnum, in values() order.
     */
    private LinearLayout mIdTabLayout;
    /**
     * Holds the APP fragment; visible only while the APP tab is selected.
     */
    private View mIdContainer;
    private ListView mIdToolList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_float);
        mIdTabLayout = findViewById(R.id.id_tab_layout);
        mIdContainer = findViewById(R.id.id_container);
        mIdToolList = findViewById(R.id.id_tool_list);
        // The APP fragment is attached once here. Afterwards showTab only shows or hides its
        // container, so its state stays while the user switches tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_container, new BindFragment_APP(this, ToolGroupEnum.APP)).commitNow();
        // 一组一个标签，顺序同 ToolGroupEnum.values()
        for (final ToolGroupEnum groupEnum : ToolGroupEnum.values()) {
            TextView tab = new TextView(this);
            tab.setText(groupEnum.getName());
            tab.setPadding(30, 20, 30, 20);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(groupEnum);
                }
            });
            // Children are added in values() order, which lets showTab map child index i back to
            // ToolGroupEnum.values()[i].
            mIdTabLayout.addView(tab);
        }
        mIdToolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter set in showTab holds ToolEnum items, so this cast matches.
                addTool((ToolEnum) parent.getItemAtPosition(position));
            }
        });
        // Opens on the APP tab, which also colours the tabs and fills the list.
        showTab(ToolGroupEnum.APP);
    }

    private void showTab(ToolGroupEnum groupEnum) {
        for (int i = 0; i < mIdTabLayout.getChildCount(); i++) {
            // Relies on exactly one child per group in values() order, as built in onCreate.
            boolean selected = ToolGroupEnum.values()[i] == groupEnum;
            ((TextView) mIdTabLayout.getChildAt(i)).setTextColor(Color.parseColor(selected ? "#FF5722" : "#333333"));
        }
        boolean isApp = groupEnum == ToolGroupEnum.APP;
        // Fragment and list are never shown together: APP shows the fragment, and every other
        // group shows the list.
        mIdContainer.setVisibility(isApp ? View.VISIBLE : View.GONE);
        mIdToolList.setVisibility(isApp ? View.GONE : View.VISIBLE);
        List<ToolEnum> tools = new ArrayList<>();
        // Keeps ToolEnum declaration order within the group; a group with no tools gives an empty
        // list.
        for (ToolEnum te : ToolEnum.values()) {
            if (te.getToolGroupEnum() == groupEnum) {
                tools.add(te);
            }
        }
        // A new adapter on every call. getView reuses the stock TextView, replaces its default
        // text with the action name and puts the action icon on its left.
        mIdToolList.setAdapter(new ArrayAdapter<ToolEnum>(this, android.R.layout.simple_list_item_1, tools) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                ToolEnum te = getItem(position);
                textView.setText(te.getActionName());
                textView.setCompoundDrawablesWithIntrinsicBounds(te.getActionImg(), 0, 0, 0);
                textView.setCompoundDrawablePadding(20);
                return textView;
            }
        });
    }

    private void addTool(ToolEnum te) {
        // 要填参数的走 addTool（含会员检查），新动作由回调保存
        if (EDIT_TOOLS.contains(te)) {
            // Nothing is saved on this path directly; only a bean delivered to the callback is
            // stored.
            ActionEditSDK.getInstance().addTool(this, te, null, new ActionEditSDK.OnBindBeanListener() {
                @Override
                public void result(BindBean bindBean) {
                    save(bindBean);
                }
            });
            return;
        }
        // Without VIP status from WxSDK.getVip, the user is sent to WxSDK.checkVIP with a message
        // and nothing is added.
        if (te.isVip() && !WxSDK.getVip(this)) {
            WxSDK.checkVIP(this, "此动作需要会员才可以支持哦！");
            return;
        }
        // The drawable resource is decoded to a Bitmap and turned into a string by
        // ImgUtil.bitmapToString for the bindIcon column.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), te.getActionImg());
        // A null id lets the database assign one. sortNum is the current row count, so with 4
        // actions numbered 0 to 3 the new one gets 4 and sorts last.
        save(new BindBean(null, TimeUtils.createID(), te.getActionName(), ImgUtil.bitmapToString(bitmap), te.toString(),
                BindBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.createActionID(),
                PhoneUtil.getAPPVersionCode(), PhoneUtil.getAPPVersionName(), new ValueBean()));
    }

    private void save(BindBean bindBean) {
        BindBeanSqlUtil.getInstance().addOrReplace(bindBean);
        ToastUtil.success("添加成功！");
    }
}
