// Stands in for the maker's search box: an EditText (hint from android:hint) reporting each change.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public class MyEditView extends EditText {

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    // change on every text change; onclick when the keyboard's action key is pressed.
    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.change(s.toString());
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                listener.onclick(getText().toString());
                return true;
            }
        });
    }

    public interface OnTextChangeListener {
        void change(String s);

        void onclick(String s);
    }
}
