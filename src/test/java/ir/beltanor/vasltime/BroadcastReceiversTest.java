/*
 * Tests the app's broadcast handling under Robolectric: app start scheduling an alarm and starting
 * ApplicationService, the azan and warning alarms firing into their screens, and the minute tick
 * updating notifications and a widget. Each test starts from fresh PrayerAlarmManager and
 * DaltaraProvider singletons, cleared by reflection, and registers media info for two sound
 * sources so players can start. Which alarm exists is chosen first through the DaltaraAlarm or
 * DaltaraWarningAlarm preference. fire() then schedules and sends it, and tick() creates the
 * service and sends ACTION_TIME_TICK.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MellaVel.DaltaraProvider;
import MellaVel.PrayerAlarmManager;

import Tools.AppUtils2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import widget.SimpleWidgetProvider5_2;

/**
 * What BroadcastReceivers does: at the app's start it starts ApplicationService; the azan alarm opens the azan screen, or the warning screen
 * before it, which plays its sound; the minute tick that ApplicationService registers it for
 * refreshes the date notification, the verse of the day and the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiversTest {
    /**
     * The Robolectric application, set in setUp and used for system services, preferences and
     * started intents.
     */
    private Application app;
    /**
     * Every MediaPlayer created during a test in creation order; the last one belongs to the
     * screen opened most recently.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Both classes keep their object in a static instance field that would outlive a test;
        // nulling it lets the next access start fresh for this test.
        for (Class<?> type : new Class<?>[]{PrayerAlarmManager.class, DaltaraProvider.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer rejects data sources it has no info for; both sounds get a 60-second
        // duration so preparing and starting them succeeds.
        for (String sound : new String[]{"raw/moazin1", "2131755029"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + sound)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Fires the scheduled alarm whose prayer_type is warning; returns the screen it starts. */
    private Intent fire(boolean warning) throws Exception {
        // updateAlarms(true) schedules the alarms for the saved preferences. Each scheduled
        // PendingIntent is matched by its prayer_type extra, true for a warning and false for the
        // azan, and every match is sent.
        PrayerAlarmManager.getInstance(app).updateAlarms(true);
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("prayer_type", false) == warning)
                alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // If no alarm matched, no activity was started and the caller's assertions fail on a null
        // intent.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Presses the screen's Quran shortcut; returns the tab that the main screen it opens shows. */
    private static int quranShortcutTab(Activity screen) throws Exception {
        screen.findViewById(R.id.LinearLayout_quran).performClick();
        // The screen's started activity must be MainActivity; its selected bottom-navigation id is
        // what the tests compare with 1.
        Activity main = Start.follow(screen);
        assertEquals(MainActivity.class, main.getClass());
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId();
    }

    /** ApplicationService running, and the clock's minute tick. */
    private void tick() {
        // The service has to exist before the broadcast, since it registers the tick receiver; a
        // tick sent earlier would reach nothing.
        Robolectric.buildService(ApplicationService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppStartSchedulesTheAzanAndStartsTheService() {
        // Only the Fajr azan preference is set, so the splash start must leave exactly one
        // scheduled alarm.
        PrefsHelper.saveString(app, "DaltaraAlarm", "FAJR");

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(ApplicationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theAzanAlarmOpensTheAzanScreenThatPlaysAndWhoseQuranShortcutOpensTheQuranTab() throws Exception {
        // MAGHRIB is the one azan alarm saved, so fire(false) sends it and the started intent must
        // carry that prayer_name.
        PrefsHelper.saveString(app, "DaltaraAlarm", "MAGHRIB");

        Intent started = fire(false);
        assertEquals(NewDaltaraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("MAGHRIB", started.getStringExtra("prayer_name"));

        NewDaltaraActivity azan = Robolectric.buildActivity(NewDaltaraActivity.class, started).setup().get();
        // The newest MediaPlayer, created by the azan screen on setup, must already be playing.
        assertTrue(players.get(players.size() - 1).isPlaying());
        // The alarm's prayer row is checked through the resource id its ornament drawable was
        // created from.
        assertEquals(R.drawable.ic_svg_ornament_orange,
                shadowOf(((ImageView) azan.findViewById(R.id.ImageView_maghrib)).getDrawable()).getCreatedFromResId());
        // Opening the azan screen also starts ApplicationService.
        assertEquals(ApplicationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, quranShortcutTab(azan));
    }

    @Test
    public void theWarningAlarmOpensTheWarningScreenThatPlaysAndWhoseQuranShortcutOpensTheQuranTab() throws Exception {
        // With only a Fajr warning saved, fire(true) sends that alarm, and the warning screen must
        // mark the Fajr row with the brown ornament.
        PrefsHelper.saveString(app, "DaltaraWarningAlarm", "FAJRWARNING");

        Intent started = fire(true);
        assertEquals(NewDaltaraWarningActivity.class.getName(), started.getComponent().getClassName());

        NewDaltaraWarningActivity warning = Robolectric.buildActivity(NewDaltaraWarningActivity.class, started).setup().get();
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(R.drawable.ic_svg_ornament_brown,
                shadowOf(((ImageView) warning.findViewById(R.id.ImageView_fajr)).getDrawable()).getCreatedFromResId());
        assertEquals(1, quranShortcutTab(warning));
    }

    @Test
    public void theTickShowsTodaysDateNotificationThatReopensTheApp() throws Exception {
        tick();

        Notification date = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(522);
        // the icon of today's day of the month
        int day = CalendarHelper.getShamsiToday().getDay();
        // The small icon is looked up by name: on day 7 that is drawable notifyw7, and if no such
        // drawable exists getIdentifier returns 0 and the check fails.
        assertEquals(app.getResources().getIdentifier("notifyw" + day, "drawable", app.getPackageName()),
                date.getSmallIcon().getResId());

        // tapped while the app is in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1,
                new String[]{app.getPackageName()});
        // Reporting the app's only process as cached makes this the background case, in which the
        // notification's tap must start SplashActivity.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        date.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTickShowsAVerseOfTheQuranThatOpensTheReader() {
        tick();

        Notification verse = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(524);
        // The notification's RemoteViews are inflated into a real view tree so their texts can be
        // read.
        View shown = verse.contentView.apply(app, new FrameLayout(app));
        // The expected verse is the one the saved SURA_INDEX and SELECT_INDEX point to, both 0
        // when unset, taken from the Persian verse list.
        ViewSettings expected = new QuranDatabaseHelper(app).getInstance()
                .getSuraVerses(PrefsHelper.getInt2(app, "SURA_INDEX", 0), "fa").get(PrefsHelper.getInt2(app, "SELECT_INDEX", 0));
        // the verse's number and Arabic text, and its translation
        assertEquals(DigitConverter.localizeDigits(String.valueOf(expected.getTotal())) + " " + expected.getLabel(),
                ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(expected.getHint(), ((TextView) shown.findViewById(R.id.text)).getText().toString());
        assertEquals(QuranMainActivity.class.getName(), shadowOf(verse.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theTickShowsTheDateAndTheNextPrayerInTheWidget() {
        // The widget must exist before the tick so that the update has a widget to reach.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SimpleWidgetProvider5_2.class, R.layout.widget_simple_5_2);

        tick();

        View shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
        // The expected texts come from the same AppUtils2 helpers, so the check is that the widget
        // shows them, not how they are formatted.
        assertEquals(AppUtils2.getFormattedDate(app), ((TextView) shown.findViewById(R.id.TextView_widget_date)).getText().toString());
        assertEquals(AppUtils2.getNextPrayer(app).getTitle(),
                ((TextView) shown.findViewById(R.id.TextView_widget_next_prayer)).getText().toString());
    }
}
