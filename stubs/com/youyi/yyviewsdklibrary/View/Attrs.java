// Helper of the stand-in views of the maker's view library: their labels come from android: attributes.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

class Attrs {
    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] IDS = {android.R.attr.text, android.R.attr.hint, android.R.attr.checkable, android.R.attr.contentDescription};
    CharSequence mText;
    CharSequence mHint;
    boolean mCheckable;
    CharSequence mDesc;

    Attrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, IDS);
        mText = a.getText(0);
        mHint = a.getText(1);
        mCheckable = a.getBoolean(2, false);
        mDesc = a.getText(3);
        a.recycle();
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
