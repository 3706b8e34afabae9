/*
 * Screen that pixelates an image where the finger touches and saves the result. onCreate decodes
 * the "imgPath" file into a mutable copy held in mBitmap. The touch listener maps each down or
 * move point to bitmap coordinates and calls mosaic(), which rewrites pixels in place and redraws.
 * The save button writes mBitmap as a JPG.
 */
package com.zenmeza.ycdoubleclick.Tool.Mosaic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 马赛克：手指划过的地方打成格子，保存
 */
public class ProMosaicViewActivity extends Activity {
    private ImageView mIdImg;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_mosaic_view);
        // BitmapFactory results are immutable by default, and setPixels needs a mutable bitmap,
        // hence the ARGB_8888 copy.
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")).copy(Bitmap.Config.ARGB_8888, true);
        mIdImg = findViewById(R.id.id_img);
        mIdImg.setImageBitmap(mBitmap);
        mIdImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 图片铺满控件（fitXY），按比例换算到图片坐标
                    mosaic((int) (event.getX() * mBitmap.getWidth() / v.getWidth()), (int) (event.getY() * mBitmap.getHeight() / v.getHeight()));
                }
                // Returning true on ACTION_DOWN is what keeps the following ACTION_MOVE events
                // coming to this listener.
                return true;
            }
        });
        findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = ImgUtil.saveBitmpToAPPFileJPG(mBitmap, TimeUtils.createID());
                ToastUtil.success("已保存到：" + path);
            }
        });
    }

    /**
     * 以 (x, y) 所在格为中心的 3x3 格，每格填成它左上角的颜色
     */
    private void mosaic(int x, int y) {
        // For example, a 600-pixel-wide bitmap gives 20-pixel cells. Below 120 pixels wide,
        // width/30 drops under 4, so cells stay 4 pixels.
        int cell = Math.max(mBitmap.getWidth() / 30, 4);
        // Snaps to the cell's left edge and steps back one cell, so the region is grid-aligned.
        // With cell 20, x = 45 gives 40 - 20 = 20, and near the left edge x = 5 clamps to 0.
        int left = Math.max(x / cell * cell - cell, 0);
        int top = Math.max(y / cell * cell - cell, 0);
        // Clipped at the right edge. For example, with width 600 and x = 595, left is 560 and w is
        // 40, not 60.
        int w = Math.min(left + 3 * cell, mBitmap.getWidth()) - left;
        int h = Math.min(top + 3 * cell, mBitmap.getHeight()) - top;
        // w or h can be zero or negative when a move event is dragged past the right or bottom
        // edge of the view.
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] pixels = new int[w * h];
        mBitmap.getPixels(pixels, 0, w, left, top, w, h);
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Each pixel copies the pixel at its cell's top-left within the region, for
                // example with cell 20, (i=25, j=47) copies (20, 40). Partial cells at the edges
                // still use their own corner.
                pixels[i * w + j] = pixels[i / cell * cell * w + j / cell * cell];
            }
        }
        mBitmap.setPixels(pixels, 0, w, left, top, w, h);
        // The bitmap changed in place, so the ImageView has to be told to redraw.
        mIdImg.invalidate();
    }
}
