/*
 * Screen that shows an image with its recognized text and translates the text into a language
 * picked from a spinner. The text comes from DataUtil.ocrResult, which must be set before this
 * screen starts. The "showJiao" extra decides whether the text can be edited first. The translate
 * button passes the text and the chosen language name to TranslateSDK and shows the returned
 * result.
 */
package com.zenmeza.ycdoubleclick.Tool.OCR;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.DataUtil;

/**
 * 识别翻译：识别出的文字，选语言后翻译（TranslateSDK）
 */
public class LanguageActivity extends Activity {
    /**
     * The spinner adapter is built from this same array, so a selected position i is LANGUAGES[i].
     */
    private static final String[] LANGUAGES = {"英语", "中文", "日语", "韩语", "法语", "德语"};
    private EditText mIdText;
    private Spinner mIdSpinner;
    private TextView mIdResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ImageView idImg = findViewById(R.id.id_img);
        idImg.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
        mIdText = findViewById(R.id.id_text);
        mIdText.setText(DataUtil.ocrResult);
        // Editing is allowed only when "showJiao" is true, and a missing extra means read-only.
        mIdText.setEnabled(getIntent().getBooleanExtra("showJiao", false));
        mIdResult = findViewById(R.id.id_result);
        mIdSpinner = findViewById(R.id.id_spinner);
        mIdSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, LANGUAGES));
        findViewById(R.id.id_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = LANGUAGES[mIdSpinner.getSelectedItemPosition()];
                // The language is passed as its display name from LANGUAGES, not as a code.
                mIdResult.setText(TranslateSDK.getInstance().translate(mIdText.getText().toString(), language));
            }
        });
    }
}
