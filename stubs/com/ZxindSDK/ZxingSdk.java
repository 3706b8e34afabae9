// Stands in for the maker's QR scanner: decodes through com.google.zxing:core; the "camera"
// (there is none here) is the newest picture in the public Pictures folder.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.youyi.yychosesdk.SDK.YYChoseSDK;

import java.io.File;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZxingSdk {
    private static final ZxingSdk ourInstance = new ZxingSdk();

    public static ZxingSdk getInstance(Context context) {
        return ourInstance;
    }

    private ZxingSdk() {
    }

    // showTip (true in every call) changes nothing here. "" when there is no picture or code.
    public void startScan(boolean showTip, OnZxingResultListener listener) {
        List<File> files = YYChoseSDK.getPictures();
        listener.result(files.isEmpty() ? "" : resloveBtimap(BitmapFactory.decodeFile(files.get(0).getAbsolutePath())));
    }

    // The text of the code in the bitmap, "" when none.
    public static String resloveBtimap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return "";
        }
    }

    public interface OnZxingResultListener {
        void result(String result);
    }
}
