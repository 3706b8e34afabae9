/*
 * Web page screen. The caller passes the extra "title" for the header and "url" for the page to
 * load. The back button finishes the activity, and JavaScript is enabled for the page.
 */
package com.zenmeza.ycdoubleclick.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.R;

/**
 * 网页：标题取 title，地址取 url
 */
public class DWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dweb_view);
        ((TextView) findViewById(R.id.id_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.id_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links keep loading inside this WebView instead of being
        // handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
