// Stands in for the maker's title bar: back label (contentDescription, default 返回), title (text),
// menu label (hint; hidden without one). Back closes the screen until a listener is set.
package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private TextView mBack;
    private TextView mTitle;
    private TextView mMenu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Attrs a = new Attrs(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = label(a.mDesc == null ? "返回" : a.mDesc, 0);
        mTitle = label(a.mText, 1);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mMenu = label(a.mHint, 0);
        mMenu.setVisibility(a.mHint == null ? GONE : VISIBLE);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    private TextView label(CharSequence text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        int p = Attrs.dp(getContext(), 12);
        view.setPadding(p, p, p, p);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBackClick(view);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTitleClick(view);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMenuClick(view);
            }
        });
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
