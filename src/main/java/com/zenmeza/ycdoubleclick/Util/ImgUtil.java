/*
 * Converts between Bitmap, Drawable, Base64 text and a JPEG file in the app's private files
 * directory, and scales bitmaps to a given width. The methods are static and keep no state. The
 * conversion methods return an empty string or null instead of throwing, so callers must check the
 * result before using it.
 */
package com.zenmeza.ycdoubleclick.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.zenmeza.ycdoubleclick.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具：保存、Base64 转换、缩放
 */
public class ImgUtil {

    /**
     * 保存为应用文件目录下的 name.jpg，返回绝对路径；图片为空返回 ""
     */
    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        // The file is placed in the files directory of MyApp's context. Saving again under the
        // same name overwrites the earlier image.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Bitmap → Base64 PNG
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Base64.DEFAULT splits the output into lines. stringToBitMap decodes with the same flag,
        // so the two methods round-trip.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64 → Bitmap，无法解码时返回 null
     */
    public static Bitmap stringToBitMap(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image. Malformed Base64 makes
            // decode throw, and the catch turns that into null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按宽度等比缩放
     */
    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        // The height keeps the aspect ratio using integer division. A 400×300 bitmap at width 100
        // becomes 100×75; a 401×300 one becomes 100×74 because the fraction is dropped.
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // each side is raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
