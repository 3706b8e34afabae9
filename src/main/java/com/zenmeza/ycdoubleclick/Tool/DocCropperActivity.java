/*
 * Screen that crops an image for document scanning. crop() starts it with the path in the
 * "imgPath" extra, and onCreate hands that path to YYCutSDK with a rectangular shape. A successful
 * crop is shown and kept in mBitmap for the save button, and a cancelled one closes the screen.
 */
package com.zenmeza.ycdoubleclick.Tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.Util.ImgUtil;
import com.zenmeza.ycdoubleclick.Util.TimeUtils;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 文档裁剪：裁剪 imgPath，显示结果，保存
 */
public class DocCropperActivity extends Activity {
    private Bitmap mBitmap;

    /**
     * FLAG_ACTIVITY_NEW_TASK is always added, so this can be called with a non-Activity context
     * such as a service.
     */
    public static void crop(Context context, String path) {
        Intent intent = new Intent(context, DocCropperActivity.class);
        intent.putExtra("imgPath", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_cropper);
        final ImageView idImg = findViewById(R.id.id_img);
        // The cropper runs as soon as the screen is created, and the listener sets mBitmap before
        // the save button has anything to write.
        YYCutSDK.getInstance(this).cut(getIntent().getStringExtra("imgPath"), true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean result, String imgPath, Bitmap bitmap) {
                // 取消裁剪就关闭
                if (result) {
                    // Kept so the save button writes the cropped bitmap, not the original file.
                    mBitmap = bitmap;
                    idImg.setImageBitmap(bitmap);
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved as JPG under a name from TimeUtils.createID(), and the returned path is
                // shown in the toast.
                String path = ImgUtil.saveBitmpToAPPFileJPG(mBitmap, TimeUtils.createID());
                ToastUtil.success("已保存到：" + path);
            }
        });
    }
}
