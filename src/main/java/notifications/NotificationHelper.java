/*
 * Posts and cancels the app's notifications through static methods that take a Context and, for
 * server-driven messages, a DialogConfig whose title, subtitle, message and other text fields fill
 * the notification. Every method posts to the shared channel "vaslAppChannelId" and creates it on
 * API 26 and later before calling notify. Fixed ids keep the kinds apart: the ongoing date
 * notification and the today-verse notification each have their own id and cancel method. Every
 * DialogConfig-based notification uses id 0, so each one replaces the one before it. The
 * today-verse path reads preferences and the Quran database and keeps the results in static
 * fields.
 */
package notifications;

import Tools.AppConfig;
import Tools.AppUtils2;
import Tools.ImageNotificationTask;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.data.DialogConfig;
import app.data.ViewSettings;

import app.calendar.DigitConverter;

import ir.beltanor.vasltime.BroadcastReceivers;
import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SplashActivity;

import java.util.ArrayList;

import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;

public class NotificationHelper {

    /**
     * These ids are passed to notify. Posting again with the same id replaces the notification on
     * screen, and the cancel methods remove notifications by these ids.
     */
    static int verseNotificationId = 522;
    static int reservedNotificationId = 523;
    public static int todayVerseNotificationId = 524;

    /**
     * Every showTodayVerseNotification call overwrites these from preferences and the database.
     * They are shared static state, so they hold the values from the last call.
     */
    static int suraIndex, selectIndex;
    static ArrayList<ViewSettings> verses;


    /**
     * Returns the monochrome icon from API 21 (Lollipop) onward and the other icon on older
     * releases.
     */
    public static int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.vasl_verse_notif_mono;
        }
        return R.mipmap.vasl_verse_notif;
    }

    /**
     * Removes the notification posted by showDateNotification, which uses the same
     * verseNotificationId.
     */
    public static void cancelVerseNotification(Context ctx) {
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.cancel(verseNotificationId);

    }

    /**
     * Shows the persistent date notification. It uses a custom layout whose background colour
     * comes from the PREF_NOTIFICATION_COLOR preference and whose title and subtitle are drawn
     * into a bitmap. It is posted under verseNotificationId, so a repeated call updates it in
     * place.
     */
    public static void showDateNotification(Context ctx, int small_icon, String title, String subtitle) {
        // build the RemoteViews object
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.notification_date_layout);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // colour, so the preference must hold a value in a form such as the default.
        String colorString = PrefsHelper.getString2(ctx, "PREF_NOTIFICATION_COLOR", "#ff00695C");
        views.setInt(R.id.backgroundImageView, "setBackgroundColor", Color.parseColor(colorString));
        views.setImageViewBitmap(R.id.titleImageView, AppUtils2.createTextBitmap(title, ctx, subtitle));

        // create intent
        Intent myIntent = new Intent(BroadcastReceivers.doAppLaunchAction);
        // Tapping the notification sends doAppLaunchAction as an explicit broadcast to
        // BroadcastReceivers rather than opening an activity directly.
        myIntent.setClass(ctx, BroadcastReceivers.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, myIntent, 0);


        // setOnlyAlertOnce keeps later updates under the same id from alerting again.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx.getApplicationContext(), "vaslAppChannelId")
                .setSmallIcon(small_icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContent(views)
                .setGroup("VASSLAPP")
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(32768);
            mBuilder.setSmallIcon(small_icon);
        }

        Notification notification = mBuilder.build();
        // The ongoing and no-clear flags stop the user from swiping or clearing the notification
        // away; cancelVerseNotification is what removes it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT
                |Notification.FLAG_NO_CLEAR;

        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing is posted and the method returns silently; the
        // other methods do the same.
        if (mNotificationManager == null) {
            return;
        }
        // From API 26 a notification posted to a channel that does not exist is not shown. The
        // channel must therefore exist before notify, so it is created here when missing.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && mNotificationManager.getNotificationChannel("vaslAppChannelId") == null) {
            // The channel is created here with IMPORTANCE_LOW. Its id is shared with every other
            // method, and later creation calls with the same id do not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel("vaslAppChannelId", "VASLTime", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        mNotificationManager.notify(verseNotificationId, notification);


    }


    /**
     * Shows a one-off text notification from a DialogConfig: the title as heading, the subtitle as
     * both collapsed and expanded text, the default notification sound and maximum priority. It
     * has no content intent. Like the other DialogConfig methods it posts under id 0, replacing
     * whichever of them was shown last.
     */
    public static void showContentNotification(DialogConfig config, Context context) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setTicker is called twice and the later call wins, so the ticker is the config message,
        // not the app name.
        Notification notification = new NotificationCompat.Builder(context, "vaslAppChannelId")
                .setSmallIcon(R.drawable.ic_mew_notification)
                .setTicker(context.getString(com.miveVia.R.string.app_name))
                .setWhen(0L)
                .setAutoCancel(true)
                .setTicker(config.getMessage())
                .setContentTitle(config.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(config.getSubtitle()))
                .setContentText(config.getSubtitle())
                .setSound(notificationSound)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();

        final NotificationManager notificationManager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Unlike in showDateNotification, the channel is created on every call without checking
        // whether it exists, with an empty name and DEFAULT importance.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel notificationChannel = new NotificationChannel("vaslAppChannelId",
                    "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VASLTime");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //noinspection ConstantConditions
        notificationManager.notify(0, notification);
    }

    /**
     * Removes the today-verse notification posted under todayVerseNotificationId.
     */
    public static void cancelTodayVerseNotification(Context ctx) {
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.cancel(todayVerseNotificationId);

    }


    /**
     * Same as showContentNotification, except that tapping launches SplashActivity through a
     * PendingIntent with request code 0 and no flags, so an existing matching PendingIntent is
     * reused as it is.
     */
    public static void showContentNotificationWithActivity(DialogConfig config, Context context) {

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                notificationIntent,
                0);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notification = new NotificationCompat.Builder(context, "vaslAppChannelId")
                .setSmallIcon(R.drawable.ic_mew_notification)
                .setTicker(context.getString(com.miveVia.R.string.app_name))
                .setWhen(0L)
                .setAutoCancel(true)
                .setTicker(config.getMessage())
                .setContentTitle(config.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(config.getSubtitle()))
                .setContentText(config.getSubtitle())
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();

        final NotificationManager notificationManager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel notificationChannel = new NotificationChannel("vaslAppChannelId",
                    "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VASLTime");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //noinspection ConstantConditions
        notificationManager.notify(0, notification);
    }


    /**
     * Shows the verse chosen in preferences. SURA_INDEX picks the surah whose verses are loaded in
     * the PREF_CHOOSE_LANGUAGE language (default "fa"), and SELECT_INDEX is used as a zero-based
     * position in that list. With the default of 1 the second entry is shown; an index at or past
     * the list size throws IndexOutOfBoundsException.
     */
    public static void showTodayVerseNotification(Context ctx) {

        Intent notificationIntent = new Intent(ctx, QuranMainActivity.class);
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for QuranMainActivity and replaces its
        // extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

// build the RemoteViews object

        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.notification_today_verse_new_layout);
        String colorString = PrefsHelper.getString2(ctx, "PREF_NOTIFICATION_COLOR", "#ff00695C");
        views.setInt(R.id.backgroundImageView, "setBackgroundColor", Color.parseColor(colorString));

        suraIndex = PrefsHelper.getInt2(ctx, "SURA_INDEX", 1);
        selectIndex = PrefsHelper.getInt2(ctx, "SELECT_INDEX", 1);
        verses = new ArrayList<>();
        QuranDatabaseHelper vaslQuranDatabaseHelper = new QuranDatabaseHelper(ctx).getInstance();
        String ln = PrefsHelper.getString2(ctx, "PREF_CHOOSE_LANGUAGE", "fa");
        verses = vaslQuranDatabaseHelper.getSuraVerses(suraIndex, ln);

        ViewSettings view = verses.get(selectIndex);

        // Example: a total of 7 and a label "X" give the localizeDigits output for "7", a space,
        // then "X". The verse hint becomes the body text.
        String title = DigitConverter.localizeDigits(String.valueOf(view.getTotal())) + " " + view.getLabel();
        String text = view.getHint();
        // set the title and text
        views.setTextViewText(butterknife.R.id.title, title);
        views.setTextViewText(butterknife.R.id.text, text);


        // The small icon from getNotificationIcon and the colour are set unconditionally here,
        // unlike the API check in showDateNotification. setAutoCancel lets a tap dismiss this
        // notification, while the date notification stays.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx.getApplicationContext(), "vaslAppChannelId")
                .setSmallIcon(getNotificationIcon())
                .setContent(views)
                .setGroup("VASSLAPP")
                .setAutoCancel(true)
                .setColor(32768)
                .setSound(notificationSound)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)

        ;

        Notification notification = mBuilder.build();

        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && mNotificationManager.getNotificationChannel("vaslAppChannelId") == null) {
            NotificationChannel notificationChannel = new NotificationChannel("vaslAppChannelId", "VASLTime", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        mNotificationManager.notify(todayVerseNotificationId, notification);

        // The shown flag is saved only after notify. If no NotificationManager is available, the
        // method returns earlier and the flag stays unchanged.
        PrefsHelper.saveBoolean(ctx, "KEY_Today_Verse_IS_SHOW", true);

    }


    /**
     * The config's confirm text is used as the URL: tapping opens it with ACTION_VIEW in whatever
     * activity handles it. Uri.parse needs a non-null string.
     */
    public static void showLinkNotification(DialogConfig config, Context context) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getConfirmText()));

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                browserIntent,
                0);

        Notification notification = new NotificationCompat.Builder(context, "vaslAppChannelId")
                .setSmallIcon(R.drawable.ic_mew_notification)
                .setTicker(config.getMessage())
                .setWhen(0L)
                .setAutoCancel(true)
                .setContentTitle(config.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(config.getSubtitle()))
                .setContentText(config.getSubtitle())
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();

        final NotificationManager notificationManager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel notificationChannel = new NotificationChannel("vaslAppChannelId",
                    "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VASLTime");
            notificationManager.createNotificationChannel(notificationChannel);

        }
        //noinspection ConstantConditions
        notificationManager.notify(0, notification);
    }

    /**
     * Passes the title, subtitle, cancel text and message to ImageNotificationTask through its
     * constructor and starts it with an empty argument array; this method posts nothing directly.
     */
    public static void runFetchTask(DialogConfig config, Context context) {

        new ImageNotificationTask(context,
                config.getTitle(),
                config.getSubtitle(),
                config.getCancelText(),
                config.getMessage()).execute(new String[0]);

    }

    /**
     * Adds up to three buttons, one for each non-null onConfirm, onCancel and onDismiss in that
     * order, and each button opens its own URL. Priority and timestamp are set after the actions,
     * and the builder keeps every setter whatever the order.
     */
    public static void showMultiActionNotification(DialogConfig config, Context context) {

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "vaslAppChannelId")
                .setSmallIcon(R.drawable.ic_mew_notification)
                .setTicker(context.getString(com.miveVia.R.string.app_name))
                .setAutoCancel(true)
                .setTicker(config.getMessage())
                .setContentTitle(config.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(config.getSubtitle()))
                .setContentText(config.getSubtitle())
                .setSound(notificationSound);

        if (config.getOnConfirm() != null) {
            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getOnConfirm().getUrl()));
            // All three PendingIntents use request code 1, so they are told apart only by their
            // Intent data, the URL. FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent
            // before creating the new one.
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 1, browserIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.addAction(0, config.getOnConfirm().getTitle(), pendingIntent1);
        }

        if (config.getOnCancel() != null) {
            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getOnCancel().getUrl()));
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 1, browserIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.addAction(0, config.getOnCancel().getTitle(), pendingIntent1);

        }

        if (config.getOnDismiss() != null) {
            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getOnDismiss().getUrl()));
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 1, browserIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.addAction(0, config.getOnDismiss().getTitle(), pendingIntent1);
        }


        Notification notification = builder.setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(0L)
                .build();

        final NotificationManager notificationManager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel notificationChannel = new NotificationChannel("vaslAppChannelId",
                    "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VASLTime");
            notificationManager.createNotificationChannel(notificationChannel);

        }
        //noinspection ConstantConditions
        notificationManager.notify(0, notification);
    }

    /**
     * Uses the config's style value as the Islamic offset. It updates AppConfig.islamicOffset for
     * the running process and saves the value under PREF_CHOOSE_ISLAMIC_OFFSET.
     */
    public static void applyIslamicOffset(DialogConfig config, Context context) {
        AppConfig.islamicOffset = config.getStyle();
        PrefsHelper.saveInt(context, "PREF_CHOOSE_ISLAMIC_OFFSET", config.getStyle());
    }
}
