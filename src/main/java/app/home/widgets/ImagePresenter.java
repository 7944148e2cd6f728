/*
 * Loads the home header image, whose location comes from the content-list service. The constructor
 * subscribes at once. loadImage wraps the callback-based downloadImage in an Observable;
 * downloadImage posts the banner-section key, parses the returned file as a protobuf ImageResponse
 * and reports a LocationInfo or a failure through ImageCallback. A result reaches showImage on the
 * main thread and Glide draws it into the header. A failure only completes the stream, so
 * onCompleted hides the loader either way.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import Tools.GlideHelper;

import android.content.Context;

import app.config.ApiRequests;
import app.config.AppConstants;
import app.config.UrlConstants;
import config.proto.ResponseProtos;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import models.LocationInfo;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImagePresenter implements Observer {
    private Subscription subscription ;
    private MainListAdapter.ArbainCounterHolder view;
    private Context context;


    public ImagePresenter(MainListAdapter.ArbainCounterHolder view, Context context) {
        this.view = view;
        this.context = context;

        subscription = loadImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);


    }

    private void downloadImage(final ImageCallback imageCallback) {
        RequestParams requestParams = new RequestParams();
        // The request carries a single parameter, the banner section key from AppConstants.
        requestParams.put("key", AppConstants.bannerSection);
        ApiRequests.post(context, UrlConstants.contentListUrl, requestParams, new FileAsyncHttpResponseHandler(context) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // This path reports through onFailure, so the subscriber still completes.
                imageCallback.onFailure(throwable);
                System.out.println("failed: " + file.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                try {
                    // Protobuf parse errors are IOExceptions and land in the first catch. Both
                    // catches report through onFailure.
                    ResponseProtos.ImageResponse response = ResponseProtos.ImageResponse.parseFrom(org.apache.commons.io.FileUtils.readFileToByteArray(file));
                    // Only status 1 carries an item. Any other status reports through onFailure.
                    if (response.getStatus() == 1) {
                        // An empty item list throws here. The generic catch turns that into
                        // onFailure.
                        ResponseProtos.ImageItem image = response.getItemsList().get(0);
                       // Only the first item is used. Its code and title become the LocationInfo,
                       // and showImage later loads the title as the image source.
                       LocationInfo loc =  new LocationInfo(image.getCode(), image.getTitle());
                        imageCallback.onResult(loc);


                    } else {
                        imageCallback.onFailure(new Exception("Unexpected status: " + response.getStatus()));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    imageCallback.onFailure(e);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    imageCallback.onFailure(e);

                }
            }

        });
    }

    private Observable<LocationInfo> loadImage() {
        return Observable.create(new Observable.OnSubscribe<LocationInfo>() {
            @Override
            public void call(final Subscriber<? super LocationInfo> subscriber) {

                downloadImage(new ImageCallback() {
                    @Override
                    public void onResult(LocationInfo loc) {
                        // downloadImage passes a newly built LocationInfo to onResult each time,
                        // so this check does not drop results coming from it.
                        if (loc != null) {
                            subscriber.onNext(loc);
                            subscriber.onCompleted();
                        }

                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // Completing without onNext leaves the header image unchanged, while
                        // onCompleted still hides the loader. onError is not used for download
                        // failures.
                        subscriber.onCompleted();

                    }
                });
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
        // This is reached only if something in the chain throws, because download failures
        // complete instead.
        view.loader.hide();
    }

    public void showImage(LocationInfo calendarState) {

        // The title string is handed to Glide as the load source and center-cropped into
        // headerImage.
        GlideHelper.getRequestManager(context).load(calendarState.getTitle()).centerCrop().into(view.headerImage);


    }

    @Override
    public void onNext(Object o) {
        showImage((LocationInfo) o);
    }


    /**
     * Bridges the HTTP handler's callbacks to the subscriber inside loadImage: onResult carries a
     * parsed location, and onFailure carries any error.
     */
    public interface ImageCallback {
        void onResult(LocationInfo loc);
        void onFailure(Throwable er);
    }
}
