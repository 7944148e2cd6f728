/*
 * Shows today's prayer times on the home card, highlights the next one, writes the time left until
 * it and draws a sun progress view. The constructor subscribes at once: loadPrayerTimes asks
 * AppUtils2 for today's list on the io scheduler and emits it once, and showPrayerTimes consumes
 * it on the main thread. The list is read by position, with indexes 0 to 7 each mapping to one row
 * of the holder, so it needs at least eight "HH:mm" entries. findNextPrayerIndex picks the row,
 * highlightPrayer and formatRemaining use it, and the remaining text is also stored in preferences
 * under KEY_NEXT_ADHAN.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import Tools.AppUtils2;

import UI.SunProgressView;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;

import ir.beltanor.vasltime.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrayerTimesPresenter implements Observer {
    private Subscription subscription ;
    private MainListAdapter.OwghatHolder view;
    private Context context;
    private String language;


    public PrayerTimesPresenter(MainListAdapter.OwghatHolder view,Context context) {
        this.view = view;
        this.context = context;
        subscription = loadPrayerTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

        // language is read after the subscription starts. onNext is delivered through the
        // main-thread scheduler, so when the constructor runs on the main thread the field is set
        // before showPrayerTimes reads it. A missing preference counts as "fa".
        language = PrefsHelper.getString2(context,"PREF_CHOOSE_LANGUAGE","fa");


    }

    private Observable<ArrayList<String>> loadPrayerTimes() {
        return Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                ArrayList<String> times = AppUtils2.getTodayPrayerTimes(context);
                subscriber.onNext(times);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void onCompleted() {
        view.loader.hide();
        subscription.unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        view.loader.hide();
    }

    /**
     * Returns the hours and minutes from now until nextTime as "HH:mm", or "---" if a time does
     * not parse. The target first takes today's date, and if that time has already passed, one day
     * is added. Example: now 22:30 and nextTime 05:10 give 05:10 today, which is -17h20m away, so
     * tomorrow 05:10 is used instead, 6h40m away, and the result is "06:40".
     */
    private String formatRemaining(String nextTime) {
        try {

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String formattedDate = sdf.format(cal.getTime());
            // The format-and-parse round trip drops seconds and milliseconds, so both ends are
            // whole minutes and the seconds below always come out 0.
            Date date = sdf.parse(formattedDate);

            // next adhan
            Calendar NextDaltara = Calendar.getInstance();
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            // Parsing "HH:mm" alone gives a time on the epoch day, so only its hour and minute are
            // copied onto today below.
            Date date2 = sdf2.parse(nextTime);
            NextDaltara.setTime(date2);


            Calendar nextDaltaraCal = Calendar.getInstance();
            nextDaltaraCal.set(Calendar.HOUR_OF_DAY, NextDaltara.get(Calendar.HOUR_OF_DAY));
            nextDaltaraCal.set(Calendar.MINUTE, NextDaltara.get(Calendar.MINUTE));
            formattedDate = sdf.format(nextDaltaraCal.getTime());
            Date nextDaltaraDate = sdf.parse(formattedDate);

            long different = nextDaltaraDate.getTime() - date.getTime();

            // A target equal to now stays at 0 and yields "00:00". Only a strictly earlier target
            // moves to the next day.
            if (different < 0){
                nextDaltaraCal.add(Calendar.DAY_OF_MONTH, 1);
                formattedDate = sdf.format(nextDaltaraCal.getTime());
                nextDaltaraDate = sdf.parse(formattedDate);
                different = nextDaltaraDate.getTime() - date.getTime();
            }




            System.out.println("****************************** startDate : " + date);
            System.out.println("****************************** endDate : " + nextDaltaraDate);
            System.out.println("****************************** different : " + different);


            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Days are computed here but dropped from the returned string, which shows only hours
            // and minutes.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            System.out.printf(
                    "%d days, %d hours, %d minutes, %d seconds%n",
                    elapsedDays,
                    elapsedHours, elapsedMinutes, elapsedSeconds);

            return String.format("%02d:%02d", elapsedHours, elapsedMinutes);

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return "---";
    }

    /**
     * Marks the row at the given index with the accent color and a bold time; indexes outside 0 to
     * 7 change nothing. Nothing here clears an earlier highlight.
     */
    private void highlightPrayer(int nextDaltara) {
        switch (nextDaltara) {
            case 0:
                view.fajrTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.fajrTime.setTypeface(view.fajrTime.getTypeface(), Typeface.BOLD);
                view.fajrLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 1:
                view.sunriseTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.sunriseTime.setTypeface(view.sunriseTime.getTypeface(), Typeface.BOLD);
                view.sunriseLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 2:
                view.dhuhrTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.dhuhrTime.setTypeface(view.dhuhrTime.getTypeface(), Typeface.BOLD);
                view.dhuhrLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 3:
                view.asrTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.asrTime.setTypeface(view.asrTime.getTypeface(), Typeface.BOLD);
                view.asrLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 4:
                view.sunsetTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.sunsetTime.setTypeface(view.sunsetTime.getTypeface(), Typeface.BOLD);
                view.sunsetLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 5:
                view.maghribTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.maghribTime.setTypeface(view.maghribTime.getTypeface(), Typeface.BOLD);
                view.maghribLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 6:
                view.ishaTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.ishaTime.setTypeface(view.ishaTime.getTypeface(), Typeface.BOLD);
                view.ishaLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 7:
                view.midnightTime.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                view.midnightTime.setTypeface(view.midnightTime.getTypeface(), Typeface.BOLD);
                view.midnightLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
        }
    }

    /**
     * Computes how far the current time lies between the first and second times as a fraction,
     * then replaces the container's content with a new SunProgressView for it. Example: 06:00 and
     * 18:00 at 12:00 give 360 of 720 minutes, which is 50 percent, so 0.5. The percentage is
     * computed in long arithmetic before it becomes a double, so it is truncated to a whole
     * number: one third gives 33, then 0.33. Before the first time the value is negative, and
     * after the second it is above 1.
     */
    private void showProgress(String sunset, String maghrib, int nextDaltara) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date sunsetDate = dateFormat.parse(sunset);
        Date maghribDate = dateFormat.parse(maghrib);
        long diff = maghribDate.getTime() - sunsetDate.getTime();

        // percentage of the interval already passed
        double now = (dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime())).getTime() - sunsetDate.getTime()) * 100 / diff;

        double totalTime = 0.01 * now;

        // Clearing first keeps a single progress view in the container across repeated calls.
        view.container.removeAllViews();
        SunProgressView progressView = new SunProgressView(context, (float) (totalTime), nextDaltara);
        view.container.addView(progressView);

    }


    /**
     * Returns the index of the first entry later than the current minute, taking the list in the
     * order given. Both sides are parsed from "HH:mm", so only the time of day is compared.
     * Example: at 13:00 with entries 05:10, 06:40, 12:05, 15:30 and so on, index 3 is returned. An
     * entry equal to the current minute does not count. If no entry is later, as after the last
     * one, the result wraps to 0.
     */
    private int findNextPrayerIndex(ArrayList<String> times) throws ParseException {

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date currentTime = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));


        for (int i = 0; i < times.size(); i++) {

            Date prayer = dateFormat.parse(times.get(i));

            if (prayer.getTime() > currentTime.getTime()) {

                return i;

            }
        }
        return 0;
    }

    public void showPrayerTimes(ArrayList<String> times) {
        if (language.equals("fa")  ||language.equals("ar")                             ) {
            try {
                // A ParseException from here or from showProgress skips the remaining highlight,
                // text and progress steps, but the eight time texts below are still set.
                int nextDaltara = findNextPrayerIndex(times);
                highlightPrayer(nextDaltara);
                // This branch converts only the remaining time to Persian digits and shows the
                // times raw. The other branch does the reverse.
                String timeToDaltara = context.getString(R.string.title_next_daltara) + " " + DigitConverter.toPersianDigits(formatRemaining(times.get(nextDaltara)));
                view.timeToNextDaltaraText.setText(timeToDaltara);
                PrefsHelper.saveString(context,"KEY_NEXT_ADHAN",timeToDaltara);

                // Index 1 and index 4 bound the progress view, in that order.
                showProgress(times.get(1), times.get(4), nextDaltara);


            } catch (ParseException e) {
                e.printStackTrace();
            }

            view.fajrTime.setText(times.get(0));
            view.sunriseTime.setText(times.get(1));
            view.dhuhrTime.setText(times.get(2));
            view.asrTime.setText(times.get(3));
            view.sunsetTime.setText(times.get(4));
            view.maghribTime.setText(times.get(5));
            view.ishaTime.setText(times.get(6));
            view.midnightTime.setText(times.get(7));
        }else {
            try {
                int nextDaltara = findNextPrayerIndex(times);
                highlightPrayer(nextDaltara);
                String timeToDaltara = context.getString(R.string.title_next_daltara) + " " + (formatRemaining(times.get(nextDaltara)));
                view.timeToNextDaltaraText.setText(timeToDaltara);
                PrefsHelper.saveString(context,"KEY_NEXT_ADHAN",timeToDaltara);
                showProgress(times.get(1), times.get(4), nextDaltara);



            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Here each time goes through DigitConverter.toPersianTime, while the remaining time
            // above stays as formatRemaining returned it.
            view.fajrTime.setText(DigitConverter.toPersianTime(times.get(0)));
            view.sunriseTime.setText(DigitConverter.toPersianTime(times.get(1)));
            view.dhuhrTime.setText(DigitConverter.toPersianTime(times.get(2)));
            view.asrTime.setText(DigitConverter.toPersianTime(times.get(3)));
            view.sunsetTime.setText(DigitConverter.toPersianTime(times.get(4)));
            view.maghribTime.setText(DigitConverter.toPersianTime(times.get(5)));
            view.ishaTime.setText(DigitConverter.toPersianTime(times.get(6)));
            view.midnightTime.setText(DigitConverter.toPersianTime(times.get(7)));


        }


    }

    @Override
    public void onNext(Object o) {
        showPrayerTimes((ArrayList<String>) o);

    }




}
