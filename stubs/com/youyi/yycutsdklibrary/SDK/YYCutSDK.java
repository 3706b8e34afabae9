// Stands in for the maker's crop screen: crops the file's pixels at once (Squar: the centred
// square; Rect: the whole picture).
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    private static final YYCutSDK ourInstance = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return ourInstance;
    }

    private YYCutSDK() {
    }

    public enum CutShape {
        Rect, Squar
    }

    // showTip (true in every call) changes nothing here.
    public void cut(String path, boolean showTip, CutShape cutShape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.result(false, "图片无法读取", null);
            return;
        }
        if (cutShape == CutShape.Squar) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int size = Math.min(w, h);
            bitmap = Bitmap.createBitmap(bitmap, (w - size) / 2, (h - size) / 2, size, size);
        }
        listener.result(true, path, bitmap);
    }

    public interface OnYYCutListener {
        void result(boolean success, String msg, Bitmap bitmap);
    }
}
