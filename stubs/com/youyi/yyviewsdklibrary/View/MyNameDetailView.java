// Stands in for the maker's setting row: name (text), detail (hint), a switch when checkable="true".
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private TextView mDetail;
    private Switch mSwitch;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Attrs a = new Attrs(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = Attrs.dp(context, 14);
        setPadding(p, p, p, p);
        TextView name = new TextView(context);
        name.setText(a.mText);
        name.setTextColor(Color.parseColor("#333333"));
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setText(a.mHint);
        mDetail.setTextColor(Color.parseColor("#999999"));
        addView(mDetail);
        mSwitch = new Switch(context);
        mSwitch.setVisibility(a.mCheckable ? VISIBLE : GONE);
        addView(mSwitch);
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    // Sets the switch without calling the listener.
    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    // A tap on the row calls onItemClick; a tap on the switch toggles it and calls onChecked.
    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view);
            }
        });
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChecked(mSwitch.isChecked());
            }
        });
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }
}
