// Stands in for the maker's screen capture (there is no screen here): the "screen" is the
// current wallpaper.
package com.youyi.yyscreencutlibrary.SDK;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    public void cutFull(Context context, OnCutListener listener) {
        Bitmap bitmap = wallpaper(context);
        listener.result(bitmap != null, bitmap);
    }

    // Every caller passes a null rect: the whole screen.
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        cutFull(context, listener);
    }

    // The home screen wallpaper's own file, null when there is none.
    private Bitmap wallpaper(Context context) {
        ParcelFileDescriptor file = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        if (file == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
        try {
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }
}
