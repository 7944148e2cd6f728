/*
 * Fetches today's content entry from the content service and reports its banner through a
 * BannerListener, hiding the holder's loader once the request ends. The constructor picks the
 * content language and subscribes this object to loadBanner right away. The request runs on an io
 * thread, and the Observer callbacks run on the main thread. The stream emits no items: results
 * and failures go straight to the listener, and the stream only completes, which triggers
 * onCompleted.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import Tools.AppConfig;
import Tools.AppUtils;
import Tools.GlideHelper;
import Tools.ImageDownloadTask;

import android.content.Context;
import android.view.View;

import com.mivino.model.CalendarDay;
import com.mivino.util.CalendarHelper;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import models.LocationInfo;

import ir.beltanor.vasltime.MyApplication;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerPresenter2 implements Observer {


    /**
     * Null until setListener is called, and every callback checks it, so a response that arrives
     * earlier is not reported.
     */
    private BannerListener listener;

    private Context context;
    private MainListAdapter.TodayImageHolder views;
    private Subscription subscription;
    /**
     * Both constructor branches overwrite this, so the initializer's value never survives
     * construction.
     */
    String contentLang = AppConfig.getDefaultContentLang() ;

    public BannerPresenter2(MainListAdapter.TodayImageHolder views, final Context context, String language, String mode) {
        this.views= views;
        this.context = context;

        // Only mode "0" together with language "fa" selects the fa content language. Any other
        // pair, including fa in another mode, gets the other content language.
        if(mode.equals("0") && language.equals("fa")){
            contentLang = AppConfig.getFaContentLang() ;
        }else{
            contentLang = AppConfig.getOtherContentLang() ;
        }

        // The subscription is kept so that onCompleted can release it.
        subscription = loadBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

    }

    private Observable<LocationInfo> loadBanner() {
        return Observable.create(new Observable.OnSubscribe<LocationInfo>() {


            @Override
            public void call(final Subscriber<? super LocationInfo> subscriber) {

                // Month and day are joined without zero padding, so a single-digit value appears
                // as one character in the date string.
                CalendarDay day = CalendarHelper.getFullDateInfo(context);

                // Requests the content of today only (same start and end date)
                MyApplication.getSdk().contentServiceV1().listContent(null, null, null, 1, null, day.getYear()+"-"+day.getMonth()+"-"+day.getDay(), day.getYear()+"-"+day.getMonth()+"-"+day.getDay(), null,
                        null, contentLang, -1, new ResponseProtoHandler(){

                            // Runs on whichever thread the SDK delivers the response on, because
                            // observeOn moves only the Observer callbacks and not these listener
                            // calls.
                            public void handleContents(ContentGlobalV1.ContentsList contentsList) {
                                // Only the first item is used. An empty list or a null first item
                                // reports code 0 with "empty" and then completes the stream.
                                if(contentsList.getDataList().size() != 0){
                                    if(contentsList.getDataList().get(0) != null){
                                        if (listener != null) {
                                            // Passes the first entry's banner field and summary
                                            // field, in that order, as bannerUrl and link.
                                            listener.onBannerLoaded(contentsList.getDataList().get(0).getBanner().getField1(), contentsList.getDataList().get(0).getSummery().getField1());

                                        }
                                        // Completing without any onNext ends the stream, so
                                        // onCompleted hides the loader and unsubscribes.
                                        subscriber.onCompleted();

                                    }else{
                                        if (listener != null) {
                                            listener.onFailure(0, "empty");
                                        }
                                        subscriber.onCompleted();
                                    }

                                } else {
                                    if (listener != null) {
                                        listener.onFailure(0, "empty");
                                    }
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                // A failed request is not sent as onError. The stream completes
                                // normally, so the loader is hidden the same way as on success,
                                // and the error code and message go to the listener.
                                subscriber.onCompleted();
                                if (listener != null) {
                                    listener.onFailure(errorCode, errorMessage);
                                }
                            }

                            @Override
                            public void onSuccess(Object msg) {
                                handleContents((ContentGlobalV1.ContentsList) msg);
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onCompleted() {

        // Hides the loader and releases the subscription, whereas onError only hides the loader.
        views.loader.hide();
        subscription.unsubscribe();

    }

    @Override
    public void onError(Throwable e) {

        views.loader.hide();
    }

    @Override
    public void onNext(Object o) {

        showBanner((LocationInfo) o);

    }

    /**
     * The title is used as the image address, both for loading the bitmap and for the share
     * download, and an empty or null title leaves the share button inert.
     */
    public void showBanner(final LocationInfo radioInfo) {


        GlideHelper.getRequestManager(context)
                .asBitmap()
                .load(radioInfo.getTitle())
                .into(views.verseImage);

        views.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isEmptyOrNull(radioInfo.getTitle()))
                    new ImageDownloadTask(context).execute(radioInfo.getTitle());
            }
        });

    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public interface BannerListener {

        /**
         * Receives code 0 with "empty" when today has no usable entry, or the service's own code
         * and message when the request fails.
         */
        void onFailure(int errorCode, String errorMassage);

        void onBannerLoaded(String bannerUrl, String link);


    }
}
