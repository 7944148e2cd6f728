/*
 * Supplies the home banner slider with a fixed list of drawable resource ids. The constructor
 * starts the load at once: the list is built on the io scheduler and handed to the slider holder
 * on the main thread through onNext, so creating an instance is all a caller does.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import android.content.Context;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerPresenter implements Observer {
    private Subscription subscription ;
    private MainListAdapter.AdSliderHolder adapter;
    private Context context;


    public BannerPresenter(MainListAdapter.AdSliderHolder adapter,Context context ) {
        this.adapter = adapter;
        this.context = context;

        subscription = loadBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);


    }

    private Observable<ArrayList<Integer>> loadBanners() {
        return Observable.create(new Observable.OnSubscribe<ArrayList<Integer>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Integer>> subscriber) {

                // The order here is the order in which the eight banners reach the slider holder.
                ArrayList<Integer>  banner = new ArrayList<>();
                banner.add(R.drawable.banner1);
                banner.add(R.drawable.banner2);
                banner.add(R.drawable.banner3);
                banner.add(R.drawable.banner4);
                banner.add(R.drawable.banner5);
                banner.add(R.drawable.banner6);
                banner.add(R.drawable.banner7);
                banner.add(R.drawable.banner8);
                subscriber.onNext(banner);
            }
        });
    }

    @Override
    public void onCompleted() {
        subscription.unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Passes the stored context along with the list, since the holder takes both on each call.
     */
    public void showBanners(ArrayList<Integer> banners) {
        adapter.showNextDaltara(banners,context);

    }

    @Override
    public void onNext(Object o) {
        // loadBanners produces only an ArrayList of Integer, so this cast holds for every
        // emission.
        showBanners((ArrayList<Integer>) o);
    }
}
