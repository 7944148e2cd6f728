/*
 * Static helpers for a calendar and prayer-times Android app. They draw two-line text bitmaps,
 * load images, and build a localized date line from the PREF_CHOOSE_LANGUAGE preference. They also
 * compute a day's eight times through DaltaraProvider and CalendarCalculator, pick the next
 * upcoming one, and route menu selections to screens. updatePrayerNotification ties these
 * together: it builds the date text, calls getNextPrayer, broadcasts both strings to the
 * home-screen widget, then shows the date notification. Shared state is reached only through
 * PrefsHelper preferences and the DaltaraProvider instance, whose settings, location and time
 * formatting feed every time calculation.
 */
package Tools;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;
import android.widget.Toast;

import app.daltara.MarketStore;
import app.daltara.MenuItemType;
import app.calendar.CalendarHelper;
import app.calendar.model.CalendarState;
import app.calendar.model.DateInfo;
import app.calendar.model.GregorianDate;
import app.calendar.model.PersianDate;
import app.calendar.DigitConverter;
import app.core.AppSettings;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.Tags;
import app.data.ViewSettings;
import ir.beltanor.language.LanguageHelper;
import ir.beltanor.vasltime.AboutUsActivity;
import ir.beltanor.vasltime.ActivityConverDate;
import ir.beltanor.vasltime.ActivityHelp;
import ir.beltanor.vasltime.ActivityMafatih;
import ir.beltanor.vasltime.ActivityMafatihContent;
import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.DualQiblaActivity;
import ir.beltanor.vasltime.GeneralSettingActivity;
import ir.beltanor.vasltime.MapsActivity;
import ir.beltanor.vasltime.MessagingActivity;
import ir.beltanor.vasltime.NewDaltaraActivity;
import ir.beltanor.vasltime.PatentActivity;
import ir.beltanor.vasltime.PrayersListActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SajdehCounterActivity;
import ir.beltanor.vasltime.StreamActivity;
import ir.beltanor.vasltime.SupportActivity;
import ir.beltanor.vasltime.ZekrCounterActivity;
import ir.beltanor.vasltime.ZiyaratActivity;
import notifications.NotificationHelper;
import MellaVel.DaltaraProvider;
import MellaVel.CalendarCalculator;
import MellaVel.CalendarSettings;
import MellaVel.PrayerTimesResult;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;
import UI.dialogs.InfoDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import widget.SimpleWidgetProvider5_2;

/**
 * Has no fields, so each method takes the Context it needs and reads any shared state fresh on
 * every call.
 */
public class AppUtils2 {

    /**
     * Draws s1 and s2 as two white lines centred at x=500 on a new transparent 1000x150 ARGB_8888
     * bitmap. s1 is 35 px on baseline y=60 and s2 is 27 px on baseline y=110. Text wider than 1000
     * px is clipped at the edges. A new bitmap is returned to the caller on every call.
     */
    public static Bitmap createTextBitmap(String s1,
                                          Context context, String s2) {

        Bitmap myBitmap;

        myBitmap = Bitmap.createBitmap(1000, 150, Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(myBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The typeface is loaded from the APK assets on every call, so the font file must ship
        // under fonts/. createFromAsset throws when the asset cannot be found.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/IRAN_Sans_Light.ttf");

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        Typeface font = Typeface.create(tf, Typeface.NORMAL);
        paint.setTypeface(font);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(35);
        // With Align.CENTER the x passed to drawText is the horizontal midpoint of the text, so
        // x=500 centres each line on the 1000-px width.
        paint.setTextAlign(Paint.Align.CENTER);

        myCanvas.drawText(s1, 500, 60, paint);

        // Only the size changes; typeface, colour, style and centre alignment carry over from the
        // first line.
        paint.setTextSize(27);
        myCanvas.drawText(s2, 500, 110, paint);

        return myBitmap;
    }

    /**
     * Loads s asynchronously into v. thumbnail(0.5f) first shows the same image at half resolution
     * while the full one arrives. DiskCacheStrategy.ALL keeps both the source data and the resized
     * result on disk.
     */
    public static void loadImage(Context context, String s,
                                 ImageView v) {
        com.bumptech.glide.Glide.with(context).load(s)
                .thumbnail(0.5f).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(v);
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to SimpleWidgetProvider5_2. It carries
     * the ids of every placed instance of that widget, plus the date text under "date" and the
     * next-time text under "next_prayer". When no widget is placed, the id array is empty.
     */
    public static void sendWidgetUpdate(Context context, String date, String nextDaltara) {
        Intent widget = new Intent(context, SimpleWidgetProvider5_2.class);
        // Ids are looked up on every call, so widgets added or removed since the last update are
        // covered.
        int widgetIDS[] = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, SimpleWidgetProvider5_2.class));
        widget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        widget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIDS);
        widget.putExtra("date", date);
        widget.putExtra("next_prayer", nextDaltara);
        context.sendBroadcast(widget);
    }

    /**
     * Decodes percent escapes and plus signs with UTF-8, so "a%20b+c" becomes "a b c". If the
     * encoding exception is raised, the input is returned unchanged. Malformed escapes such as
     * "%zz" throw IllegalArgumentException, which this method does not catch.
     */
    public static String decodeUrl(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return s;
    }

    /**
     * Builds the date line in the chosen language and picks a day-of-month icon. It then fetches
     * the next upcoming time, pushes both strings to the widget, and shows the date notification.
     * As a side effect it switches the app language through LanguageHelper to match the
     * preference.
     */
    public static void updatePrayerNotification(Context context) {
        CalendarState calendarState = CalendarHelper.createCalendarState();

        // Every branch takes its weekday name from the Shamsi weekday index, so the weekday is the
        // same whichever calendar supplies the day, month and year.
        int dayOfWeek = calendarState.getShamsi().getWeekDayIndex();

        String dateString;
        int day;
        // Defaults to "fa" when unset. Any value other than "ar" or "en" takes the Persian branch
        // below.
        String language = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");
        switch (language) {
            case "ar": {
                // The language is set before any name lookup so that the weekday and month names
                // resolve in the matching locale.
                LanguageHelper.setLanguage(context, "ar");
                DateInfo hijri = calendarState.getHijri();
                day = hijri.getDay();
                int month = hijri.getMonth();
                int year = hijri.getYear();

                // Arabic text: weekday, Hijri day, Hijri month name (one-based month) and Hijri
                // year, space-separated, with the numbers in Arabic-Indic digits.
                dateString = new StringBuilder()
                        .append(CalendarHelper.getShamsiWeekDay(context, dayOfWeek)).append(" ")
                        .append(DigitConverter.toArabicDigits(day + "")).append(" ")
                        .append(com.mivino.util.CalendarHelper.getHijriMonthNameOneBased(context, month)).append(" ")
                        .append(DigitConverter.toArabicDigits(year + ""))
                        .toString();

                break;
            }
            case "en": {
                LanguageHelper.setLanguage(context, "en");
                GregorianDate gregorianDate = calendarState.getGregorian();
                day = gregorianDate.getDay();
                int month = gregorianDate.getMonth();
                int year = gregorianDate.getYear();

                // English text: weekday, Gregorian day, Gregorian month name and year, with the
                // numbers in Latin digits.
                dateString = new StringBuilder()
                        .append(CalendarHelper.getShamsiWeekDay(context, dayOfWeek)).append(" ")
                        .append(DigitConverter.toLatinDigits(day + "")).append(" ")
                        .append(com.mivino.util.CalendarHelper.getGregorianMonthName(context, month)).append(" ")
                        .append(DigitConverter.toLatinDigits(year + ""))
                        .toString();

                break;
            }
            default: {
                LanguageHelper.setLanguage(context, "fa");
                PersianDate persianDate = calendarState.getShamsi();
                day = persianDate.getDay();
                int month = persianDate.getMonth();
                int year = persianDate.getYear();

                // Persian text: weekday from the Persian date's own index, then day, Shamsi month
                // name and year, with the numbers converted to Persian digit characters.
                dateString = new StringBuilder()
                        .append(CalendarHelper.getShamsiWeekDay(context, persianDate.getWeekDayIndex())).append(" ")
                        .append(PersianText.toPersianDigitChars(day + "")).append(" ")
                        .append(CalendarHelper.getShamsiMonthName(context, month)).append(" ")
                        .append(PersianText.toPersianDigitChars(year + ""))
                        .toString();
                break;
            }
        }

        // Notification icon showing the day of the month
        int iconMonth = R.drawable.notifyw1;
        // Only "en" and "fa" choose a per-day drawable, with "e"-suffixed resources for English.
        // For "ar" or any other code, and for a day outside 1 to 31, the icon stays notifyw1.
        switch (language) {
            case "en":
                if (day == 1) {
                    iconMonth = R.drawable.notifyw1e;
                } else if (day == 2) {
                    iconMonth = R.drawable.notifyw2e;
                } else if (day == 3) {
                    iconMonth = R.drawable.notifyw3e;
                } else if (day == 4) {
                    iconMonth = R.drawable.notifyw4e;
                } else if (day == 5) {
                    iconMonth = R.drawable.notifyw5e;
                } else if (day == 6) {
                    iconMonth = R.drawable.notifyw6e;
                } else if (day == 7) {
                    iconMonth = R.drawable.notifyw7e;
                } else if (day == 8) {
                    iconMonth = R.drawable.notifyw8e;
                } else if (day == 9) {
                    iconMonth = R.drawable.notifyw9e;
                } else if (day == 10) {
                    iconMonth = R.drawable.notifyw10e;
                } else if (day == 11) {
                    iconMonth = R.drawable.notifyw11e;
                } else if (day == 12) {
                    iconMonth = R.drawable.notifyw12e;
                } else if (day == 13) {
                    iconMonth = R.drawable.notifyw13e;
                } else if (day == 14) {
                    iconMonth = R.drawable.notifyw14e;
                } else if (day == 15) {
                    iconMonth = R.drawable.notifyw15e;
                } else if (day == 16) {
                    iconMonth = R.drawable.notifyw16e;
                } else if (day == 17) {
                    iconMonth = R.drawable.notifyw17e;
                } else if (day == 18) {
                    iconMonth = R.drawable.notifyw18e;
                } else if (day == 19) {
                    iconMonth = R.drawable.notifyw19e;
                } else if (day == 20) {
                    iconMonth = R.drawable.notifyw20e;
                } else if (day == 21) {
                    iconMonth = R.drawable.notifyw21e;
                } else if (day == 22) {
                    iconMonth = R.drawable.notifyw22e;
                } else if (day == 23) {
                    iconMonth = R.drawable.notifyw23e;
                } else if (day == 24) {
                    iconMonth = R.drawable.notifyw24e;
                } else if (day == 25) {
                    iconMonth = R.drawable.notifyw25e;
                } else if (day == 26) {
                    iconMonth = R.drawable.notifyw26e;
                } else if (day == 27) {
                    iconMonth = R.drawable.notifyw27e;
                } else if (day == 28) {
                    iconMonth = R.drawable.notifyw28e;
                } else if (day == 29) {
                    iconMonth = R.drawable.notifyw29e;
                } else if (day == 30) {
                    iconMonth = R.drawable.notifyw30e;
                } else if (day == 31) {
                    iconMonth = R.drawable.notifyw31e;
                }
                break;
            // This case matches "fa" exactly. Other codes that fell into the Persian date branch
            // above still get the default icon here.
            case "fa":
                if (day == 1) {
                    iconMonth = R.drawable.notifyw1;
                } else if (day == 2) {
                    iconMonth = R.drawable.notifyw2;
                } else if (day == 3) {
                    iconMonth = R.drawable.notifyw3;
                } else if (day == 4) {
                    iconMonth = R.drawable.notifyw4;
                } else if (day == 5) {
                    iconMonth = R.drawable.notifyw5;
                } else if (day == 6) {
                    iconMonth = R.drawable.notifyw6;
                } else if (day == 7) {
                    iconMonth = R.drawable.notifyw7;
                } else if (day == 8) {
                    iconMonth = R.drawable.notifyw8;
                } else if (day == 9) {
                    iconMonth = R.drawable.notifyw9;
                } else if (day == 10) {
                    iconMonth = R.drawable.notifyw10;
                } else if (day == 11) {
                    iconMonth = R.drawable.notifyw11;
                } else if (day == 12) {
                    iconMonth = R.drawable.notifyw12;
                } else if (day == 13) {
                    iconMonth = R.drawable.notifyw13;
                } else if (day == 14) {
                    iconMonth = R.drawable.notifyw14;
                } else if (day == 15) {
                    iconMonth = R.drawable.notifyw15;
                } else if (day == 16) {
                    iconMonth = R.drawable.notifyw16;
                } else if (day == 17) {
                    iconMonth = R.drawable.notifyw17;
                } else if (day == 18) {
                    iconMonth = R.drawable.notifyw18;
                } else if (day == 19) {
                    iconMonth = R.drawable.notifyw19;
                } else if (day == 20) {
                    iconMonth = R.drawable.notifyw20;
                } else if (day == 21) {
                    iconMonth = R.drawable.notifyw21;
                } else if (day == 22) {
                    iconMonth = R.drawable.notifyw22;
                } else if (day == 23) {
                    iconMonth = R.drawable.notifyw23;
                } else if (day == 24) {
                    iconMonth = R.drawable.notifyw24;
                } else if (day == 25) {
                    iconMonth = R.drawable.notifyw25;
                } else if (day == 26) {
                    iconMonth = R.drawable.notifyw26;
                } else if (day == 27) {
                    iconMonth = R.drawable.notifyw27;
                } else if (day == 28) {
                    iconMonth = R.drawable.notifyw28;
                } else if (day == 29) {
                    iconMonth = R.drawable.notifyw29;
                } else if (day == 30) {
                    iconMonth = R.drawable.notifyw30;
                } else if (day == 31) {
                    iconMonth = R.drawable.notifyw31;
                }
                break;
            default:
                break;
        }


        // getNextPrayer returns null when DaltaraProvider has no settings; in that case the widget
        // broadcast is skipped.
        Tags tags = getNextPrayer(context);

        if (tags != null) {
            sendWidgetUpdate(context, dateString, tags.getTitle());
        }

        // Shown only while NOTIFICATION_DATE is true, which is the default. It gets the same date
        // text and next-time title that went to the widget.
        if (PrefsHelper.getBoolean2(context, "NOTIFICATION_DATE", true))
            NotificationHelper.showDateNotification(context, iconMonth, dateString, tags.getTitle());
    }

    /**
     * Maps a menu item to a screen, a store page or a dialog. Network-dependent screens are
     * checked first. Paths that launch nothing return early, and only paths that break out of the
     * switch reach startActivity.
     */
    public static void openMenuItem(Context context, MenuItemType item) {
        // The store is parsed from the "market" string resource, so the resources packaged in the
        // build decide which store RAYDADAN opens. No other case reads it.
        MarketStore market = MarketStore.Parse(context.getString(R.string.market));
        Intent intent;
        switch (item) {
            case MAFATIH:
                intent = new Intent(context, ActivityMafatih.class);
                break;
            case ZIYARATASHURA: {
                intent = new Intent(context, ActivityMafatihContent.class);
                // Menu id 294 and a fixed title make ActivityMafatihContent open that one entry
                // directly instead of the list shown by MAFATIH.
                intent.putExtra("key_menu_id", 294);
                intent.putExtra("title",
                        "\u0645\u062a\u0646 \u0632\u06cc\u0627\u0631\u062a \u0639\u0627\u0634\u0648\u0631\u0627\u06cc \u0645\u0639\u0631\u0648\u0641\u0647");
                break;
            }
            case AZANGU: {
                intent = new Intent(context, NewDaltaraActivity.class);
                // Opens the daltara screen without starting playback.
                intent.putExtra("playDaltara", false);
                break;
            }
            case STREAMING:
                intent = new Intent(context, StreamActivity.class);
                break;
            case OWGHATSHARI:
                intent = new Intent(context, PatentActivity.class);
                break;
            case SAJDESHOMAR:
                intent = new Intent(context, SajdehCounterActivity.class);
                break;
            case ZEKRSHOMAR:
                intent = new Intent(context, ZekrCounterActivity.class);
                break;
            case GHEBLENAMA:
                intent = new Intent(context, DualQiblaActivity.class);
                break;
            // AMAKENMAZHABI, HEMAYAT, PAYAMRESAN and RAHNAMA all gate on
            // NetworkUtils.isNetworkAvailable. Without a connection they show a short toast and
            // return without opening anything.
            case AMAKENMAZHABI:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    intent = new Intent(context, MapsActivity.class);
                    break;
                }
                Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                return;
            case NAMAZHA:
                intent = new Intent(context, PrayersListActivity.class);
                break;
            case DOAZIARAT:
                intent = new Intent(context, ZiyaratActivity.class);
                break;
            case DOWNLOADS:
                intent = new Intent(context, DownloadManagerActivity.class);
                break;
            case TABDILTARIKH:
                intent = new Intent(context, ActivityConverDate.class);
                break;
            case HEMAYAT:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    intent = new Intent(context, SupportActivity.class);
                    break;
                }
                Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                return;
            case TANZIMAT:
                intent = new Intent(context, GeneralSettingActivity.class);
                break;
            case PAYAMRESAN:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    intent = new Intent(context, MessagingActivity.class);
                    break;
                }
                Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                return;
            case RAHNAMA:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    intent = new Intent(context, ActivityHelp.class);
                    break;
                }
                Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                return;
            case RAYDADAN:
                // Rating page depends on the store the build targets
                if (market == MarketStore.BAZAAR) {
                    StoreLauncher.openBazaar(context);
                    return;
                }
                if (market == MarketStore.MYKEY) {
                    StoreLauncher.openMyKey(context);
                    return;
                }
                if (market == MarketStore.IRANAPPS) {
                    StoreLauncher.openIranApps(context);
                    return;
                }
                // Any store value other than the three above falls through to the default
                // launcher.
                StoreLauncher.openDefault(context);
                return;
            case SHARE:
                // Sharing shows an InfoDialog over the current context instead of starting an
                // activity, so the context must be able to host a dialog.
                new InfoDialog(context).show();
                return;
            case DARBAREMA:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            default:
                // Items without a case here do nothing.
                return;
        }
        // No new-task flag is added to the intent, so the context passed in must be able to start
        // activities directly, such as an Activity.
        context.startActivity(intent);
    }

    /**
     * Returns the same date line as updatePrayerNotification for Persian, but only "fa" gets
     * Persian text here. "ar" and every other code get the English Gregorian form, and the app
     * language is switched to "en". Example for "en": weekday, then "5", then the month name, then
     * the year, space-separated.
     */
    public static String getFormattedDate(Context context) {
        CalendarState calendarState = CalendarHelper.createCalendarState();

        // Only the non-Persian branch uses this index; the Persian branch asks its own
        // PersianDate.
        int dayOfWeek = calendarState.getShamsi().getWeekDayIndex();

        String dateString;
        String language = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");

        switch (language) {
            case "fa": {
                LanguageHelper.setLanguage(context, "fa");
                PersianDate persianDate = calendarState.getShamsi();
                int day = persianDate.getDay();
                int month = persianDate.getMonth();
                int year = persianDate.getYear();

                dateString = new StringBuilder()
                        .append(CalendarHelper.getShamsiWeekDay(context, persianDate.getWeekDayIndex())).append(" ")
                        .append(PersianText.toPersianDigitChars(day + "")).append(" ")
                        .append(CalendarHelper.getShamsiMonthName(context, month)).append(" ")
                        .append(PersianText.toPersianDigitChars(year + ""))
                        .toString();
                break;
            }
            default: {
                LanguageHelper.setLanguage(context, "en");
                GregorianDate gregorianDate = calendarState.getGregorian();
                int day = gregorianDate.getDay();
                int month = gregorianDate.getMonth();
                int year = gregorianDate.getYear();

                dateString = new StringBuilder()
                        .append(CalendarHelper.getShamsiWeekDay(context, dayOfWeek)).append(" ")
                        .append(DigitConverter.toLatinDigits(day + "")).append(" ")
                        .append(com.mivino.util.CalendarHelper.getGregorianMonthName(context, month)).append(" ")
                        .append(DigitConverter.toLatinDigits(year + ""))
                        .toString();

                break;
            }
        }

        return dateString;
    }

    /**
     * Splits on every comma into a new mutable list. String.split drops trailing empty pieces, so
     * "a,,b," gives [a, "", b], and "" gives a single empty string. A null argument is not
     * handled.
     */
    public static ArrayList<String> splitCsv(String s1) {
        return new ArrayList<>(Arrays.asList(s1.split(",")));
    }

    /**
     * Returns false when the app is in the foreground, true otherwise.
     */
    public static boolean isAppInBackground(Context context) {
        // Starts as background; only a match below marks the app as foreground.
        boolean background = true;

        ActivityManager activityManager =
                (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // Above API 20 the method inspects running processes; on older devices it inspects the top
        // running task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible or
                // running a service still reports background. pkgList can hold several packages
                // sharing one process, so each is compared with this app's package name.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String s : appProcess.pkgList) {
                        if (s.equals(context.getPackageName())) {
                            background = false;
                        }
                    }
                }

            }
        } else {
            // Looks only at the single most recent task and compares its top activity's package
            // with this app's package.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

            if (runningTasks.get(0).topActivity
                    .getPackageName().equals(context.getPackageName())) {
                background = false;
            }
        }

        return background;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Opens a profile in the Instagram app by pinning the intent to that package. If the app is
     * not installed, ActivityNotFoundException is caught and the web address is opened with
     * whatever viewer handles it.
     */
    public static void openInstagram(Context context) {
        Uri uri = Uri.parse("http://instagram.com/_u/sampleprofile");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/sampleprofile")));
        }
    }

    /**
     * Zero-pads to at least two characters: 5 gives "05", 12 gives "12", 123 stays "123". The
     * default locale is used, which the lint suppression acknowledges.
     */
    @SuppressLint("DefaultLocale")
    public static String formatTwoDigits(int number) {
        return String.format("%02d", number);
    }

    /**
     * Formats the current moment with the default locale and time zone. An invalid pattern makes
     * SimpleDateFormat throw IllegalArgumentException.
     */
    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Joins items with commas and no spaces: [a, b, c] gives "a,b,c", a single item gives just
     * that item, and an empty list gives "". The separator is empty before the first item and a
     * comma after it, so the result never starts with a comma.
     */
    public static String joinWithComma(List<String> items) {
        StringBuilder builder = new StringBuilder();
        String separator = "";

        for (String item : items) {
            builder.append(separator);
            builder.append(item);
            separator = ",";
        }

        return builder.toString();
    }

    /**
     * Computes the eight formatted times for the given Gregorian date at the provider's stored
     * location and settings.
     */
    public static ArrayList<String> getDayPrayerTimes(Context context,
                                                      GregorianDate gregorianDate) {
        Calendar today = Calendar.getInstance();

        DaltaraProvider mPrayersProvider = DaltaraProvider.getInstance(context);
        new CalendarCalculator();
        CalendarSettings prayerSettings = mPrayersProvider.getSettings();

        // Returns null, not an empty list, when the provider has no calculation settings, so
        // callers must check for null.
        if (prayerSettings == null) {
            return null;
        }

        ArrayList<String> times = new ArrayList<>();

        DaltaraProvider prayersProvider = DaltaraProvider.getInstance(context);
        times.clear();
        // Calendar months are zero-based, so a Gregorian month of 3 becomes index 2 (March). Only
        // the date fields change; the current time of day is kept.
        today.set(gregorianDate.getYear(), gregorianDate.getMonth() - 1,
                gregorianDate.getDay());

        Date date = today.getTime();
        PrayerTimesResult prayerTimes = CalendarCalculator.calculate(
                prayersProvider.getLocation(), date, prayerSettings);

        // The order is fixed (Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, Midnight) and
        // matches the title order used in getNextPrayer. Callers index into the list by position.
        times.add(prayersProvider.formatTime(prayerTimes.getFajr()));
        times.add(prayersProvider.formatTime(prayerTimes.getSunrise()));
        times.add(prayersProvider.formatTime(prayerTimes.getDhuhr()));
        times.add(prayersProvider.formatTime(prayerTimes.getAsr()));
        times.add(prayersProvider.formatTime(prayerTimes.getSunset()));
        times.add(prayersProvider.formatTime(prayerTimes.getMaghrib()));
        times.add(prayersProvider.formatTime(prayerTimes.getIsha()));
        times.add(prayersProvider.formatTime(prayerTimes.getMidnight()));

        return times;
    }

    /**
     * Rounds the Fahrenheit value first, then applies integer arithmetic, which truncates toward
     * zero. "77" gives 25, "40.4" rounds to 40 and gives 4 (not 4.4), and "-40" gives -40.
     * Non-numeric input throws NumberFormatException.
     */
    public static String fahrenheitToCelsius(String fahrenheit) {
        float f = Float.valueOf(fahrenheit);
        int i = Math.round(f);
        int ii = (i - 32) * 5 / 9;

        return String.valueOf(ii);
    }

    /**
     * Same list as getDayPrayerTimes, but the date comes from the provider's current Shamsi day
     * converted to Gregorian, not from the device calendar.
     */
    public static ArrayList<String> getTodayPrayerTimes(Context context) {
        Calendar today = Calendar.getInstance();
        DaltaraProvider prayerProvider = DaltaraProvider.getInstance(context);
        new CalendarCalculator();
        CalendarSettings prayerSettings = prayerProvider.getSettings();
        CalendarDate todayShamsi = DateConverter
                .shamsiToGregorian(prayerProvider.getTodayShamsi());

        // The Shamsi-to-Gregorian conversion above has already run when this null return is taken.
        if (prayerSettings == null) {
            return null;
        }

        ArrayList<String> todayList = new ArrayList<>();

        today.set(todayShamsi.getYear(), todayShamsi.getMonth() - 1, todayShamsi.getDay());

        Date date = today.getTime();
        PrayerTimesResult prayerTimes = CalendarCalculator.calculate(prayerProvider.getLocation(),
                date, prayerSettings);

        todayList.add(prayerProvider.formatTime(prayerTimes.getFajr()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getSunrise()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getDhuhr()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getAsr()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getSunset()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getMaghrib()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getIsha()));
        todayList.add(prayerProvider.formatTime(prayerTimes.getMidnight()));

        return todayList;
    }

    /**
     * Picks a random verse for the preferred language once and stores its two indices. While
     * KEY_Today_Verse_IS_SET stays true, later calls keep the stored pick. The verse notification
     * is then shown unless it is switched off or already marked as shown.
     */
    public static void showDailyVerse(Context context) {
        if (!PrefsHelper.getBoolean2(context, "KEY_Today_Verse_IS_SET", false)) {
            String language = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");

            ViewSettings verse = new QuranDatabaseHelper(context)
                    .getInstance().getRandomVerse(language);
            // getEnd() is stored as SURA_INDEX and getTotal() as SELECT_INDEX. The notification
            // code presumably reads these keys, so the key names must stay in step with it.
            PrefsHelper.saveInt(context, "SURA_INDEX",
                    verse.getEnd());
            PrefsHelper.saveInt(context, "SELECT_INDEX",
                    verse.getTotal());
            PrefsHelper.saveBoolean(context, "KEY_Today_Verse_IS_SET", true);
        }

        // NOTIFICATION_VERSE defaults to true and KEY_Today_Verse_IS_SHOW defaults to false, so a
        // fresh install shows the notification.
        if (PrefsHelper.getBoolean2(context, "NOTIFICATION_VERSE", true) &&
                !PrefsHelper.getBoolean2(context, "KEY_Today_Verse_IS_SHOW", false)) {
            NotificationHelper.showTodayVerseNotification(context);
        }
    }

    /**
     * Computes today's eight times and returns a Tags object: its title is the first time strictly
     * later than now, with that time's name and the city, and its items are the full list. Returns
     * null when no settings exist.
     */
    public static Tags getNextPrayer(Context context) {
        Calendar today = Calendar.getInstance();
        DaltaraProvider prayerProvider = DaltaraProvider.getInstance(context);
        new CalendarCalculator();
        CalendarSettings prayerSettings = prayerProvider.getSettings();
        CalendarDate todayShamsi = DateConverter
                .shamsiToGregorian(prayerProvider.getTodayShamsi());

        if (prayerSettings == null) {
            return null;
        }

        ArrayList<String> prayerList = new ArrayList<>();
        ArrayList<String> prayerTitles = new ArrayList<>();

        DaltaraProvider daltaraProvider = DaltaraProvider.getInstance(context);

        // Titles are index-aligned with the time list built below; adding or reordering an entry
        // in one list needs the same change in the other.
        prayerTitles.add(context.getString(R.string.fajr));
        prayerTitles.add(context.getString(R.string.Sunrize));
        prayerTitles.add(context.getString(R.string.Dhuhr));
        prayerTitles.add(context.getString(R.string.Asr));
        prayerTitles.add(context.getString(R.string.Sunset));
        prayerTitles.add(context.getString(R.string.Maghrib));
        prayerTitles.add(context.getString(R.string.Isha));
        prayerTitles.add(context.getString(R.string.midnight));

        prayerList.clear();

        today.set(todayShamsi.getYear(), todayShamsi.getMonth() - 1, todayShamsi.getDay());

        Date date = today.getTime();
        PrayerTimesResult prayerTimes =
                CalendarCalculator.calculate(daltaraProvider.getLocation(), date, prayerSettings);

        prayerList.add(daltaraProvider.formatTime(prayerTimes.getFajr()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getSunrise()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getDhuhr()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getAsr()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getSunset()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getMaghrib()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getIsha()));
        prayerList.add(daltaraProvider.formatTime(prayerTimes.getMidnight()));

        AppSettings appSettings = new AppSettings(context);
        // Prefixed by the ofogh string, the city name from AppSettings ends every title.
        String cityName = context.getString(R.string.ofogh) + " " + appSettings.getCityName();
        String daltaraText;
        // The default is "en" here, unlike the "fa" default elsewhere in this class. With no saved
        // preference, digits in the title are therefore converted to Latin.
        String language = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "en");
        Tags tags = new Tags();
        boolean flag = true;
        for (int i = 0; i < prayerList.size(); ++i) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

            try {
                Calendar.getInstance();

                // The current time is formatted to HH:mm and parsed back, so both sides of the
                // comparison carry only hour and minute on the same base date.
                String Time1 = simpleDateFormat.format(Calendar.getInstance().getTime());
                String Time2 = prayerList.get(i);

                // Example: at 13:05 with Dhuhr "12:10" and Asr "15:40", Dhuhr is not later, so Asr
                // is returned. Because the comparison is strict, a time equal to the current
                // minute is skipped.
                if (flag && simpleDateFormat.parse(Time1).before(simpleDateFormat.parse(Time2))) {
                    switch (language) {
                        case "en":
                            daltaraText = prayerTitles.get(i) + "  " +
                                    PersianText.toLatinDigits(prayerList.get(i)) + " " + cityName;
                            break;
                        case "fa":
                            daltaraText = prayerTitles.get(i) + "  " +
                                    prayerList.get(i) + " " + cityName;
                            break;
                        default:
                            daltaraText = prayerTitles.get(i) + "  " +
                                    prayerList.get(i) + " " + cityName;
                            break;
                    }

                    flag = false;
                    tags.setTitle(daltaraText);
                    tags.setItems(prayerList);

                    return tags;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // No upcoming time left today: use the last entry of the list
        switch (language) {
            case "en":
                daltaraText = prayerTitles.get(prayerList.size() - 1) +
                        "  " + PersianText.toLatinDigits(prayerList.get(prayerList.size() - 1)) + " " + cityName;
                break;
            case "fa":
                daltaraText = prayerTitles.get(prayerList.size() - 1) +
                        "  " + prayerList.get(prayerList.size() - 1) + " " + cityName;
                break;
            default:
                daltaraText = prayerTitles.get(prayerList.size() - 1) +
                        "  " + prayerList.get(prayerList.size() - 1) + " " + cityName;
                break;
        }

        // After every time has passed, the title is built from the last entry, Midnight, and the
        // items are still the full list.
        tags.setTitle(daltaraText);
        tags.setItems(prayerList);

        return tags;
    }
}
