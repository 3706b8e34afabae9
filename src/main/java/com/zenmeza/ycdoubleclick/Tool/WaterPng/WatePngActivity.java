/*
 * Screen that adds a text watermark to an image and saves it. onCreate decodes "imgPath" into
 * mBitmap and shows it. On save, waterMark() builds a new bitmap from mBitmap with the bottom
 * fifth darkened and the typed text drawn on it, shows it and writes it as a JPG. mBitmap itself
 * is never changed, so saving again replaces the strip instead of stacking another.
 */
package com.zenmeza.ycdoubleclick.Tool.WaterPng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 文字水印：图片下部加半透明底条和文字，保存
 */
public class WatePngActivity extends Activity {
    private ImageView mIdImg;
    private EditText mIdText;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wate_png);
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath"));
        mIdImg = findViewById(R.id.id_img);
        mIdImg.setImageBitmap(mBitmap);
        mIdText = findViewById(R.id.id_text);
        findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = waterMark(mIdText.getText().toString());
                mIdImg.setImageBitmap(bitmap);
                String path = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                ToastUtil.success("已保存到：" + path);
            }
        });
    }

    private Bitmap waterMark(String text) {
        // The mutable copy is needed both for setPixels and Canvas drawing and to leave mBitmap
        // untouched.
        Bitmap bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // For example, h = 1000 gives top = 800, so the strip is 200 pixels high.
        int top = h * 4 / 5;
        // 下部五分之一盖半透明黑条：每个颜色分量减半
        int[] pixels = new int[w * (h - top)];
        bitmap.getPixels(pixels, 0, w, 0, top, w, h - top);
        for (int i = 0; i < pixels.length; i++) {
            // Shifting right halves every channel at once, and the mask drops the bits that
            // spilled from the channel above, for example 0xFFC86432 becomes 0xFF643219. Alpha is
            // kept by the first mask.
            pixels[i] = (pixels[i] & 0xFF000000) | ((pixels[i] >> 1) & 0x7F7F7F);
        }
        bitmap.setPixels(pixels, 0, w, 0, top, w, h - top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text height is half the strip: 100 pixels for a 200-pixel strip.
        paint.setTextSize((h - top) / 2f);
        // The baseline sits a third of the strip above the bottom, for example y = 1000 - 66.7 =
        // 933.3, and x starts at a twentieth of the width.
        new Canvas(bitmap).drawText(text, w / 20f, h - (h - top) / 3f, paint);
        return bitmap;
    }
}
