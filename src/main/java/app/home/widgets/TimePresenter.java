/*
 * Fills the home day card from a CalendarState built the same way as in the date card. The
 * constructor subscribes at once. loadTimes runs on the io scheduler, sets the shared static
 * Islamic day offset from preferences before building the state, and emits it once; showTimes then
 * writes the texts on the main thread.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import android.content.Context;

import app.calendar.CalendarHelper;
import app.calendar.model.CalendarState;
import app.core.PrefsHelper;

import com.mivino.util.CalendarConstants;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimePresenter implements Observer {
    private Subscription subscription ;
    private MainListAdapter.DateHolder view;
    private Context context;


    public TimePresenter(MainListAdapter.DateHolder view, Context context) {
        this.view = view;
        this.context = context;

        subscription = loadTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);


    }

    private Observable<CalendarState> loadTimes() {
        return Observable.create(new Observable.OnSubscribe<CalendarState>() {
            @Override
            public void call(Subscriber<? super CalendarState> subscriber) {
                // This is written before createCalendarState so that the Hijri date uses the
                // offset. A missing preference gives 0.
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
        subscription.unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        view.loader.hide();
    }

    public void showTimes(CalendarState calendarState) {

        // The holder's fields are filled as given: the Gregorian weekday name here, the Gregorian
        // day of month in shamsiDayText, and the Shamsi weekday in dragText.
        view.gregorianDateText.setText(calendarState.getGregorian().getWeekDayName());
        view.shamsiDayText.setText(String.valueOf(calendarState.getGregorian().getDay()));
        view.dragText.setText(CalendarHelper.getShamsiWeekDay(context,calendarState.getShamsi().getWeekDay()));
        String MonthName = CalendarHelper.getHijriMonthNameShifted(context,calendarState.getHijri().getMonth());
        // The Hijri text joins the day, the shifted month name and the year with single spaces,
        // with no digit conversion.
        String data = calendarState.getHijri().getDay() + " " +  MonthName + " " + calendarState.getHijri().getYear();
         view.islamicDateText.setText(data);


    }

    @Override
    public void onNext(Object o) {
        showTimes((CalendarState) o);
    }
}
