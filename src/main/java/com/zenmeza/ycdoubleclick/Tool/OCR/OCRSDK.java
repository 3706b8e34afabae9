/*
 * Runs Tesseract text recognition for simplified Chinese plus English on an image file. startOCR()
 * runs recognize() on a BackgroundExecutor thread, then posts the result through a main-looper
 * Handler so the listener can touch views. recognize() returns "" on any failure, so the listener
 * gets exactly one string per call.
 */
package com.zenmeza.ycdoubleclick.Tool.OCR;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.leptonica.PIX;
import org.bytedeco.tesseract.TessBaseAPI;

import java.nio.charset.StandardCharsets;

import static org.bytedeco.leptonica.global.leptonica.pixDestroy;
import static org.bytedeco.leptonica.global.leptonica.pixRead;

/**
 * 文字识别：tesseract（chi_sim+eng），后台线程识别，主线程回调
 */
public class OCRSDK {
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    public interface OnORCResultListener {
        /**
         * 识别出的文字，失败时为 ""
         */
        void result(String s);
    }

    public void startOCR(Context context, final String imgPath, final OnORCResultListener onORCResultListener) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = recognize(imgPath);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onORCResultListener.result(text);
                    }
                });
            }
        });
    }

    /**
     * 识别图片中的文字；语言包目录取系统属性 tessdata.dir
     */
    private static String recognize(String imgPath) {
        // Both are declared outside the try so finally can release whatever was created before a
        // return or an exception.
        TessBaseAPI api = null;
        PIX pix = null;
        try {
            api = new TessBaseAPI();
            // If the tessdata.dir system property is unset, the default path in the second
            // argument is used.
            String dataDir = System.getProperty("tessdata.dir", "/usr/share/tesseract-ocr/5/tessdata");
            // Init returns non-zero on failure. Both the chi_sim and eng language files must exist
            // in dataDir.
            if (api.Init(dataDir, "chi_sim+eng") != 0) {
                return "";
            }
            // Leptonica returns null when the file cannot be read or decoded.
            pix = pixRead(imgPath);
            if (pix == null) {
                return "";
            }
            api.SetImage(pix);
            BytePointer out = api.GetUTF8Text();
            String text = out.getString(StandardCharsets.UTF_8).trim();
            // Frees the native text buffer after it has been copied into a Java string.
            out.deallocate();
            return text;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        } finally {
            if (api != null) {
                // End() runs before pixDestroy, releasing the engine that was given the image
                // before the image itself.
                api.End();
            }
            if (pix != null) {
                pixDestroy(pix);
            }
        }
    }
}
