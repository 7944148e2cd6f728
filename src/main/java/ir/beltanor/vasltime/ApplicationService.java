package ir.beltanor.vasltime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Keeps the azan alarms and the date notification up to date: a foreground service that
 * registers BroadcastReceivers for the minute tick and the screen turning on, which reach only
 * receivers registered at run time, and for the date and time-zone changes, whose refresh sends
 * "day-passed". When it is destroyed it asks BroadcastReceivers to start it again.
 */
public class ApplicationService extends Service {
    private final BroadcastReceivers receivers = new BroadcastReceivers();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel("vaslAppChannelId") == null)
                manager.createNotificationChannel(new NotificationChannel("vaslAppChannelId", "VASLTime", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "vaslAppChannelId")
                .setSmallIcon(R.drawable.ic_mew_notification)
                .setContentTitle(getString(R.string.app_name))
                .build();
        startForeground(1, notification);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(receivers, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receivers);
        sendBroadcast(new Intent("BROADCAST_RESTART_APP").setClass(this, BroadcastReceivers.class));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
