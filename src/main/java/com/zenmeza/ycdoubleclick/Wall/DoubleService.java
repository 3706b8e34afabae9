/*
 * Uses a live wallpaper to catch double taps on the home screen, and paints a bitmap as the
 * wallpaper image. On API 34 and above, when YYPerUtils.isXiaoMi() is true, each engine times
 * wallpaper tap commands in onCommand. Everywhere else a GestureDetector fed from onTouchEvent
 * does the work. The two conditions are exact opposites, so each device uses one path, and either
 * path posts ShowWallBean(true) on the default EventBus. When the wallpaper becomes visible, the
 * engine paints the bitmap saved through DoubleUtils, or a captured copy of the system wallpaper
 * that it then saves.
 */
package com.zenmeza.ycdoubleclick.Wall;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zenmeza.ycdoubleclick.AD.MyApp;
import com.zenmeza.ycdoubleclick.DoubleClick.DoubleUtils;
import com.zenmeza.ycdoubleclick.Util.LogUtil;
import com.zenmeza.ycdoubleclick.Util.StateBarUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 双击事件Service
 */
public class DoubleService extends WallpaperService {

    private static final String TAG = "DoubleService";
    //识别双击手势
    private GestureDetector mGestureDetector;
    /**
     * Largest gap in milliseconds between two tap commands that still counts as a double tap; a
     * gap of exactly 300 counts.
     */
    private final long delayTime = 300;//双击时间
    /**
     * Held on the service, so every engine it creates shares it; starting at 0 makes the very
     * first tap count only as a first tap.
     */
    private long lastClickTime = 0;//记录点击时间

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {
        private Context context;

        public WallpaperEngine(DoubleService service) {
            context = service;

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine gets no onTouchEvent calls, so the gesture path never sees a
            // tap.
            setTouchEventsEnabled(true);
            mGestureDetector = new GestureDetector(context, new DoubleTapListener());

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            //交给手势识别器处理
            mGestureDetector.onTouchEvent(event);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            // DoubleTapListener skips exactly these devices, so one double tap is never reported
            // twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//判断版本号
                if (YYPerUtils.isXiaoMi()) {//判断是否是 小米
                    if ("android.wallpaper.tap".equals(action)) {
                        //判断双击事件
                        long currentClickTime = System.currentTimeMillis();
                        long interval = currentClickTime - lastClickTime;   //获得系统当前时间 与之前点击过的时间间隔
                        // Example: taps at 1000 and 1250 ms give 250, which is not above 300, so
                        // this is a double tap; 1000 then 1400 gives 400, and 1400 becomes the new
                        // first tap.
                        if (interval > delayTime) { // 此次间隔时间 要大于规定的延迟时间 才认为是点击 如果小于规定延迟时间 则认为点击无效
                            lastClickTime = currentClickTime;
                        } else {
                            //检测到双击
                            LogUtil.d(TAG, "双击桌面方式一:" + x + ":" + y + ":" + action);
                            // lastClickTime is left as is here, so a third tap within 300 ms of
                            // the stored tap posts again.
                            EventBus.getDefault().post(new ShowWallBean(true));

                        }

                    }

                }

            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);

        }


        /**
         * 显示壁纸
         */
        public void showWall() {
            try {
                // A null canvas means the surface cannot be drawn yet; every locked canvas must
                // reach unlockCanvasAndPost to appear.
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (null == canvas) return;
                Bitmap wallpaper = null;
                // An empty saved string means nothing is stored yet, so the system wallpaper is
                // captured and saved once; later calls decode the stored copy.
                String save = DoubleUtils.getSaveBitmap(MyApp.getContext());
                if (TextUtils.isEmpty(save)) {
                    LogUtil.d(TAG, "使用壁纸0001");
                    wallpaper = creatBitamp();
                    String saveBitmap = DoubleUtils.bitmapToString(wallpaper);//把当前桌面保存为全局壁纸
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), saveBitmap);
                } else {
                    LogUtil.d(TAG, "使用壁纸002");
                    wallpaper = DoubleUtils.stringToBitMap(save);
                }

                int top = StateBarUtil.getStatusBarHeight(MyApp.getContext());
                // Scales short bitmaps up to screen height plus two status bar heights, e.g. 2000
                // + 2×80 = 2160, so a 1920-tall bitmap is zoomed and a 2400-tall one is drawn as
                // is.
                if (wallpaper != null && wallpaper.getHeight() < MyApp.mHeight + top * 2) {
                    wallpaper = DoubleUtils.zoomImageHeight(wallpaper, MyApp.mHeight + top * 2);
                }
                // Drawn from the top-left corner, not centred; with no bitmap the surface is
                // filled white.
                if (wallpaper != null)
                    canvas.drawBitmap(wallpaper, 0, 0, new Paint());
                else canvas.drawColor(Color.WHITE);
                getSurfaceHolder().unlockCanvasAndPost(canvas);

            } catch (Exception e) {

            }
        }

        /**
         * 显示墙纸
         *
         * @param savedBitmap
         */
        public void showWallBitmap(String savedBitmap) {
            try {
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (null == canvas) return;
                // Unlike showWall, the string is decoded and drawn with no height scaling.
                Bitmap mBitmap = DoubleUtils.stringToBitMap(savedBitmap);
                if (null != mBitmap) {
                    canvas.drawBitmap(mBitmap, 0, 0, new Paint());
                } else {

                    canvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {

            }
        }

        public Bitmap creatBitamp() {
            // Below API 24 nothing is captured; there, or when capture throws, the result is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                    Drawable wallpaperDrawable = manager.getDrawable();//获取桌面壁纸
                    return drawableToBitmap(wallpaperDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        public Bitmap drawableToBitmap(Drawable drawable) {
            // Opaque drawables use RGB_565 and others use ARGB_8888 to keep alpha; a drawable with
            // no intrinsic size reports -1, createBitmap then throws, and creatBitamp catches it.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }


        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();

        }

        /**
         * 壁纸可见性变化的回调方法
         *
         * @param visible
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                // A saved bitmap is shown without asking YYPerUtils.image; the request runs only
                // when hasImage() is false and nothing is saved.
                if (YYPerUtils.hasImage()) {
                    showWall();
                } else {
                    String save = DoubleUtils.getSaveBitmap(MyApp.getContext());
                    if (!TextUtils.isEmpty(save)) {
                        showWallBitmap(save);
                    } else {
                        YYPerUtils.image(new OnPerListener() {
                            @Override
                            public void result(boolean result, String msg) {
                                if (result) {
                                    showWall();
                                } else {
                                    ToastUtil.err("缺少必要权限");
                                }
                            }
                        });
                    }
                }

            }
        }
    }


    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Android 14 及以上的小米设备改由 onCommand 识别双击
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !YYPerUtils.isXiaoMi()) {
                float touchX = event.getX();
                LogUtil.d(TAG, "双击桌面方式二():" + touchX + ":" + event.getY());
                EventBus.getDefault().post(new ShowWallBean(true));
            }
            // The base SimpleOnGestureListener returns false, so the tap is not marked as
            // consumed.
            return super.onDoubleTap(event);
        }
    }

}
