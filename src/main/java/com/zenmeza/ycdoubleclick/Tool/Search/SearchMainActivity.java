/*
 * Screen that shows one tab per engine in DataUtil.mUrlBeanList and loads the "keyword" extra into
 * a WebView using the selected engine. onCreate builds the tabs in list order and opens the first
 * one. showTab colours the tabs and loads that engine's prefix plus the UTF-8 URL-encoded keyword.
 * The list is the same reference held in DataUtil and must be set before this screen starts.
 */
package com.zenmeza.ycdoubleclick.Tool.Search;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.Bean.UrlBean;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.DataUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 搜索：每个引擎一个标签，网页显示选中引擎搜 keyword 的结果
 */
public class SearchMainActivity extends Activity {
    private LinearLayout mIdTabLayout;
    private WebView mIdWebview;
    private String mKeyword;
    private List<UrlBean> mUrlBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        mKeyword = getIntent().getStringExtra("keyword");
        // With an empty list no tabs are added and nothing is loaded.
        mUrlBeanList = DataUtil.mUrlBeanList;
        mIdTabLayout = findViewById(R.id.id_tab_layout);
        mIdWebview = findViewById(R.id.id_webview);
        mIdWebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mIdWebview.setWebViewClient(new WebViewClient());
        for (int i = 0; i < mUrlBeanList.size(); i++) {
            // Copied into a final local so each click listener captures its own position.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(mUrlBeanList.get(i).getSearchEnum().getName());
            tab.setPadding(30, 20, 30, 20);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            mIdTabLayout.addView(tab);
        }
        if (mUrlBeanList.size() > 0) {
            // The first engine in the list is shown by default.
            showTab(0);
        }
    }

    private void showTab(int index) {
        // Colours child i orange when it equals index and grey otherwise, so this assumes tab i is
        // child i of the layout.
        for (int i = 0; i < mIdTabLayout.getChildCount(); i++) {
            ((TextView) mIdTabLayout.getChildAt(i)).setTextColor(Color.parseColor(i == index ? "#FF5722" : "#333333"));
        }
        try {
            // URLEncoder turns spaces into '+' and other non-ASCII bytes into %XX. UTF-8 is always
            // supported on the Java platform, so the catch only satisfies the checked exception.
            mIdWebview.loadUrl(mUrlBeanList.get(index).getSearchEnum().getUrl() + URLEncoder.encode(mKeyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
