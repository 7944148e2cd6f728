/*
 * Fills the home date card with today's Gregorian, Hijri and Shamsi dates. The constructor
 * subscribes at once. loadDates runs on the io scheduler, reads the Islamic day offset preference
 * into the shared static CalendarConstants.dayOffset, builds a CalendarState and emits it once.
 * showDates then writes the texts on the main thread, and onCompleted or onError hides the card's
 * loader.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import android.content.Context;

import app.calendar.CalendarHelper;
import app.calendar.model.CalendarState;
import app.core.PrefsHelper;

import com.mivino.util.CalendarConstants;
import app.calendar.DigitConverter;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DatePresenter implements Observer {
    private Subscription subscription ;
    private MainListAdapter.OldDateHolder view;
    private Context context;


    public DatePresenter(MainListAdapter.OldDateHolder view,Context context) {
        this.view = view;
        this.context = context;

        subscription = loadDates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);


    }

    private Observable<CalendarState> loadDates() {
        return Observable.create(new Observable.OnSubscribe<CalendarState>() {
            @Override
            public void call(Subscriber<? super CalendarState> subscriber) {
                // The offset is set before createCalendarState so that the Hijri date it builds
                // uses it. The field is static, so this write is shared with every other reader of
                // it. A missing preference gives 0.
                CalendarConstants.dayOffset = PrefsHelper.getInt2(context, "PREF_CHOOSE_ISLAMIC_OFFSET",0);
                CalendarState calendarState = CalendarHelper.createCalendarState();
                subscriber.onNext(calendarState);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void onCompleted() {
        view.loader.hide();
        // Unsubscribing here releases the subscription kept from the constructor once the single
        // emission is done.
        subscription.unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
      view.loader.hide();
    }

    public void showDates(CalendarState calendarState) {
         // A missing language preference counts as "fa". Any other value takes the else branch,
         // which keeps Latin digits.
         String language = PrefsHelper.getString2(context,"PREF_CHOOSE_LANGUAGE","fa");
        if (language.equals("fa")) {
                view.gregorianDateText.setText(calendarState.getGregorian().getFullDate());
                // Only the Hijri text and the Shamsi day and year are digit-converted. The
                // Gregorian date and the month name go in as returned.
                String persianDate = DigitConverter.toPersianDigits(calendarState.getHijri().getFormattedDate(context));
                view.islamicDateText.setText(persianDate);
                view.shamsiDayText.setText(DigitConverter.toPersianDigits(String.valueOf(calendarState.getShamsi().getDay())));
                view.shamsiMonthText.setText(CalendarHelper.getShamsiMonthName(context, calendarState.getShamsi().getMonth()));
                view.shamsiYearText.setText(DigitConverter.toPersianDigits(String.valueOf(calendarState.getShamsi().getYear())));
        } else {
                view.gregorianDateText.setText(calendarState.getGregorian().getFullDate());
                view.islamicDateText.setText(calendarState.getHijri().getFormattedDate(context));
                view.shamsiDayText.setText(String.valueOf(calendarState.getShamsi().getDay()));
                view.shamsiMonthText.setText(CalendarHelper.getShamsiMonthName(context, calendarState.getShamsi().getMonth()));
                view.shamsiYearText.setText(String.valueOf(calendarState.getShamsi().getYear()));
        }

        // The weekday line uses the Shamsi weekday in both language branches.
        view.dragText.setText(CalendarHelper.getShamsiWeekDay(context,calendarState.getShamsi().getWeekDay()));

    }

    @Override
    public void onNext(Object o) {
        showDates((CalendarState) o);
    }
}
