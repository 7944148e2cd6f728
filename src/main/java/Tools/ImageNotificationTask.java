/*
 * Downloads an image off the main thread, then posts a big-picture notification that opens
 * SplashActivity when tapped. doInBackground hands off to downloadBitmap, which reads the URL
 * given to the constructor rather than the execute arguments. onPostExecute then passes the
 * result, which may be null, to showNotification on the main thread. The title and text also come
 * from the constructor fields.
 */
package Tools;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageNotificationTask extends AsyncTask {
    private Context context;
    private String imageUrl, title, text, summary;

    public ImageNotificationTask (Context context, String title,String text,String imageUrl,String summary){
        this.context = context;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.summary = summary;
    }
    /**
     * Returns null on a malformed URL, an I/O failure or undecodable data. The finally block
     * closes the stream and disconnects on every path.
     */
    protected Bitmap downloadBitmap(String... args) {
        Log.i("IMG URL", "URL: "+imageUrl);
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void showNotification(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        // Request code 0 combined with FLAG_ONE_SHOT means the intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        // The device's default notification sound is used.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_mew_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_new))
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(new Notification.BigPictureStyle().bigPicture(bitmap))
                .build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 0 means each new notification from this task replaces the previous one.
        mNotifyMgr.notify(0, notification);
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // Runs on a worker thread, and the returned bitmap becomes the argument of onPostExecute.
        return downloadBitmap((String[])args);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onPostExecute(Object bitmap) {
        showNotification((Bitmap)bitmap);
    }
}
