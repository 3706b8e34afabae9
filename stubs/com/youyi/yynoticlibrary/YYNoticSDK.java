// Stands in for the maker's notification library: a RemoteViews notification whose button
// clicks come back to the listener through a broadcast.
package com.youyi.yynoticlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import android.widget.RemoteViews;

public class YYNoticSDK {
    private static final String ACTION = "com.youyi.yynoticlibrary.CLICK";
    private static final String CHANNEL = "yy_notic";
    private static final YYNoticSDK ourInstance = new YYNoticSDK();
    private final SparseArray<OnRemoteViewClickListener> mListeners = new SparseArray<>();
    private Context mReceiverContext;

    public static YYNoticSDK getInstance() {
        return ourInstance;
    }

    private YYNoticSDK() {
    }

    // flag1 / flag2: false in every call; they change nothing here.
    public void view(Context context, int noticId, int layoutId, int iconId, boolean flag1, boolean flag2, OnRemoteViewClickListener listener, int... clickIds) {
        Context app = context.getApplicationContext();
        mListeners.put(noticId, listener);
        // once per Application (a test host makes a new one per test)
        if (mReceiverContext != app) {
            mReceiverContext = app;
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int id = intent.getIntExtra("noticId", 0);
                    OnRemoteViewClickListener l = mListeners.get(id);
                    if (l != null) {
                        l.click(id, intent.getIntExtra("clickId", 0));
                    }
                }
            };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(receiver, new IntentFilter(ACTION));
            }
        }
        RemoteViews views = new RemoteViews(app.getPackageName(), layoutId);
        for (int clickId : clickIds) {
            Intent intent = new Intent(ACTION).setPackage(app.getPackageName())
                    .putExtra("noticId", noticId).putExtra("clickId", clickId);
            views.setOnClickPendingIntent(clickId, PendingIntent.getBroadcast(app, noticId * 31 + clickId, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "通知栏工具", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(app, CHANNEL);
        } else {
            builder = new Notification.Builder(app);
        }
        manager.notify(noticId, builder.setSmallIcon(iconId).setContent(views).setOngoing(true).build());
    }

    public void cancelNotic(Context context, int noticId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(noticId);
    }

    public interface OnRemoteViewClickListener {
        void click(int noticId, int clickId);
    }
}
