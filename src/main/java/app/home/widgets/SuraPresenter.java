/*
 * Shows one verse of a sura in the home screen's verse card, picked from stored preferences. The
 * constructor reads the language, then subscribes this object to loadSuras, which queries the
 * Quran database on an io thread and emits a single verse. The Observer callbacks run on the main
 * thread: onNext hands the verse to showSura, which fills the text views and wires the more link,
 * and both onCompleted and onError hide the loader.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuraPresenter implements Observer {
    private String tag=SuraPresenter.class.getSimpleName();
    /**
     * Both indexes are written on the io thread inside loadSuras and read only there.
     */
    private  int selectIndex;
    private int suraIndex;
    private MainListAdapter.TodayVerseHolder views;

    private Context context;
    /**
     * Read before the load starts and also used in showSura to choose the digit style.
     */
    private String language;
    private Subscription subscription;
    ArrayList<ViewSettings> suraList;

    public SuraPresenter(MainListAdapter.TodayVerseHolder views, final Context context) {
        this.views= views;
        this.context = context;
        // Read before the load starts, because loadSuras passes it to getSuraVerses on the io
        // thread.
        language = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");

        subscription = loadSuras()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    private Observable<ViewSettings> loadSuras() {
        return Observable.create(new Observable.OnSubscribe<ViewSettings>() {


            @Override
            public void call(final Subscriber<? super ViewSettings> subscriber) {

                // Both are reread on each subscription, and an unset preference gives 1.
                suraIndex = PrefsHelper.getInt2(context, "SURA_INDEX", 1);
                selectIndex = PrefsHelper.getInt2(context, "SELECT_INDEX", 1);
                suraList = new ArrayList<>();
                QuranDatabaseHelper quranDatabaseHelper = new QuranDatabaseHelper(context).getInstance();
                suraList = quranDatabaseHelper.getSuraVerses(suraIndex, language);
                // selectIndex is used as a zero-based list position, so the default of 1 picks the
                // second entry. A value past the end makes get throw, and the stream then ends in
                // onError instead of onCompleted.
                subscriber.onNext(suraList.get(selectIndex));
                subscriber.onCompleted();


            }
        });
    }

    @Override
    public void onCompleted() {
        Log.i(tag , "********************************************* onCompleted");

        views.loader.hide();
        // Reached only after a successful emit; onError hides the loader but leaves the
        // subscription as it is.
        subscription.unsubscribe();

    }

    @Override
    public void onError(Throwable e) {
        Log.i(tag , "********************************************* onError");
        e.printStackTrace();
        views.loader.hide();
    }

    @Override
    public void onNext(Object o) {
        Log.i(tag , "********************************************* onNext");
        showSura((ViewSettings) o);

    }

    public void showSura(final ViewSettings arg) {
        views.verseText.setText(arg.getLabel());
        views.translateText.setText(arg.getHint());
        String [] fehrestArray = context.getResources().getStringArray(R.array.fehrestNames);
        // getEnd is treated as a one-based sura number, so a value of 1 reads fehrestNames[0].
        String suraName = context.getResources().getString(R.string.sure) + " " + fehrestArray[arg.getEnd()-1];

        views.verseNameText.setText(suraName);
        // Only fa and ar show the verse number in local digits, and every other language gets
        // Latin digits.
        if(language.equals("fa") || language.equals("ar"))
            views.verseNumberText.setText(DigitConverter.toLocalDigits(String.valueOf(arg.getTotal())));
        else
            views.verseNumberText.setText(DigitConverter.toLatinDigits(String.valueOf(arg.getTotal())));


        views.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context given to the constructor to start the Quran screen, with
                // playback turned off through the wantToPlay extra.
                Intent intent = new Intent(context, QuranMainActivity.class);
                intent.putExtra("wantToPlay" , false);
                context.startActivity(intent);
            }
        });
    }

}
