package com.zenmeza.ycdoubleclick.Tool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zenmeza.ycdoubleclick.R;
import com.zenmeza.ycdoubleclick.TestUtil;
import com.zenmeza.ycdoubleclick.Tool.Mosaic.ProMosaicViewActivity;
import com.zenmeza.ycdoubleclick.Tool.WaterPng.WatePngActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tool screens save the changed picture and say where. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A w x h picture of vertical stripes 4 px wide, black then white. */
    private static String stripes(int w, int h) throws Exception {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (i % w) % 8 < 4 ? Color.BLACK : Color.WHITE;
        }
        return TestUtil.putPicture(pixels, w, "stripes.png").getAbsolutePath();
    }

    private static <T extends Activity> T open(Class<T> cls, String path) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("imgPath", path)).setup().get();
    }

    /** Clicks 保存 and reads back the picture named in the toast. */
    private static Bitmap save(Activity activity) {
        activity.findViewById(R.id.id_save).performClick();
        TestUtil.idle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到：/"));
        return BitmapFactory.decodeFile(toast.substring("已保存到：".length()));
    }

    private static int grey(Bitmap bitmap, int x, int y) {
        return Color.green(bitmap.getPixel(x, y));
    }

    @Test
    public void mosaicSavesTheTouchedCells() throws Exception {
        ProMosaicViewActivity activity = open(ProMosaicViewActivity.class, stripes(240, 240));
        View img = activity.findViewById(R.id.id_img);
        // A touch in the middle of the view is the middle of the picture (fitXY).
        long now = SystemClock.uptimeMillis();
        img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, img.getWidth() / 2f, img.getHeight() / 2f, 0));
        Bitmap saved = save(activity);
        assertEquals(240, saved.getWidth());
        // The 8 px cells round (120, 120) take their top-left colour (black); far away the stripes stay.
        assertTrue(grey(saved, 118, 120) < 60);
        assertTrue(grey(saved, 118, 20) > 200);
        assertTrue(grey(saved, 14, 120) > 200);
    }

    @Test
    public void watermarkSavesADarkenedBand() throws Exception {
        WatePngActivity activity = open(WatePngActivity.class, stripes(200, 100));
        ((EditText) activity.findViewById(R.id.id_text)).setText("水印");
        Bitmap saved = save(activity);
        assertTrue(grey(saved, 6, 10) > 200);
        int band = grey(saved, 6, 95);
        assertTrue(String.valueOf(band), band > 100 && band < 160);
    }

    @Test
    public void docCropOpensAndSavesTheCrop() throws Exception {
        String path = stripes(60, 40);
        DocCropperActivity.crop(app, path);
        Intent intent = TestUtil.started(DocCropperActivity.class);
        assertEquals(path, intent.getStringExtra("imgPath"));
        Bitmap saved = save(Robolectric.buildActivity(DocCropperActivity.class, intent).setup().get());
        // Rect keeps the whole picture: its size and its stripes where they were.
        assertEquals(60, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertTrue(grey(saved, 2, 20) < 60);
        assertTrue(grey(saved, 6, 20) > 200);
        assertTrue(grey(saved, 58, 39) < 60);
    }
}
