// Stands in for the maker's button bar: 取消 and 确定 (android:text replaces 确定).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MyButtomView extends LinearLayout {
    private Button mCancel;
    private Button mSure;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Attrs a = new Attrs(context, attrs);
        setOrientation(HORIZONTAL);
        mCancel = button("取消");
        mSure = button(a.mText == null ? "确定" : a.mText);
    }

    private Button button(CharSequence text) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelClick(view);
            }
        });
        mSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSureClick(view);
            }
        });
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
