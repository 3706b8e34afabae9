/*
 * Screen that shows an image with the text recognized from it, read from DataUtil.ocrResult, and
 * copies that text to the clipboard on request. The "showJiao" extra decides whether the user may
 * correct the text first.
 */
package com.zenmeza.ycdoubleclick.Tool.OCR;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenmeza.ycdoubleclick.DoubleClick.DoActionMethod;
import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 识别结果：图片 + 文字（showJiao 为 true 时可校对修改）+ 复制
 */
public class OCRResultActivity extends Activity {
    private EditText mIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        ImageView idImg = findViewById(R.id.id_img);
        idImg.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
        mIdText = findViewById(R.id.id_text);
        // DataUtil.ocrResult must be set before this screen starts.
        mIdText.setText(DataUtil.ocrResult);
        mIdText.setEnabled(getIntent().getBooleanExtra("showJiao", false));
        findViewById(R.id.id_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the field's current content, so any corrections made while editing is
                // enabled are included.
                DoActionMethod.setCopyText(OCRResultActivity.this, mIdText.getText().toString());
                ToastUtil.success("复制成功！");
            }
        });
    }
}
