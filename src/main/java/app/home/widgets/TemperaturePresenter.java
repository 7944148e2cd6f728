/*
 * Shows the city name and the current temperature on the home location card. The constructor
 * writes the city name and then subscribes. loadTemperature builds a WeatherResponse from the
 * saved latitude and longitude, and fetchTemperature requests the weather service and reports
 * through TemperatureCallback, which the subscriber turns into onNext or onError. On the main
 * thread, showTemperature writes the value in Celsius, while onError hides the loader and shows a
 * placeholder.
 */
package app.home.widgets;

import Adapters.MainListAdapter;

import Tools.AppUtils2;

import android.content.Context;

import app.calendar.DigitConverter;
import app.config.ApiRequests;
import app.config.UrlConstants;
import app.core.AppSettings;
import app.core.PrefsHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import models.WeatherResponse;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TemperaturePresenter implements Observer {
    private Subscription subscription ;
    private MainListAdapter.LocationHolder view;
    private Context context;
    private String language;


    public TemperaturePresenter(MainListAdapter.LocationHolder view,Context context) {
        this.view = view;
        this.context = context;
        // Set here on the main thread, as the load below runs on the io scheduler.
        view.locationText.setText(new AppSettings(context).getCityName());

        subscription = loadTemperature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

        // A missing language preference counts as "en" here. onNext arrives through the
        // main-thread scheduler, so when the constructor runs on the main thread this field is set
        // before showTemperature reads it.
        language = PrefsHelper.getString2(context,"PREF_CHOOSE_LANGUAGE","en");


    }

    private void fetchTemperature(WeatherResponse location,final TemperatureCallback temperatureCallback) {
        // The URL is the weather endpoint followed by the city, the literal "and", and the country
        // of the WeatherResponse built in loadTemperature.
        String url = UrlConstants.weatherUrl + location.getCity() + "and" + location.getCountry() ;

        ApiRequests.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each failure overload calls the base handler first and then reports the
                // throwable, so every HTTP failure form ends in onError.
                super.onFailure(statusCode, headers, responseString, throwable);
                temperatureCallback.onFailure(throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                temperatureCallback.onFailure(throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                temperatureCallback.onFailure(throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                System.out.println("JSONArray : " + response.toString());
                Type listType = new TypeToken<List<WeatherResponse>>() {}.getType();
                // Gson maps the array into a list of WeatherResponse, and only the first element
                // is used.
                List<WeatherResponse> list = new Gson().fromJson(response.toString(), listType);
                // An empty array carries no weather either, so the placeholder shows.
                if (list.isEmpty()) {
                    temperatureCallback.onFailure(new JSONException(response.toString()));
                    return;
                }
                WeatherResponse temp = list.get(0);
                temperatureCallback.onResult(temp);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("JSONObject : " + response.toString());
                // The weather comes as an array; an object carries none, so the placeholder shows.
                temperatureCallback.onFailure(new JSONException(response.toString()));
            }

        });
    }

    private Observable<WeatherResponse> loadTemperature() {
        return Observable.create(new Observable.OnSubscribe<WeatherResponse>() {
            @Override
            public void call(final Subscriber<? super WeatherResponse> subscriber) {
                AppSettings appSettings = new AppSettings(context);
                WeatherResponse location = new WeatherResponse(appSettings.getLatitude(),appSettings.getLongitude());
               fetchTemperature(location, new TemperatureCallback() {
                   @Override
                   public void onResult(WeatherResponse response) {
                       // A result is emitted once and then completes, so onCompleted hides the
                       // loader and unsubscribes.
                       subscriber.onNext(response);
                       subscriber.onCompleted();

                   }

                   @Override
                   public void onFailure(Throwable error) {
                       // onError ends the stream, so the Rx chain ignores the onCompleted after
                       // it, and the presenter's onCompleted does not run on failure.
                       subscriber.onError(error);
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

    public void showTemperature(WeatherResponse response) {
        if (language.equals("fa") ||language.equals("ar")  ) {
            // Both branches convert the reported temperature from Fahrenheit and append " C". The
            // fa and ar branch also switches to Persian digits.
            String temp = AppUtils2.fahrenheitToCelsius(response.getCurrently().getTemperature());
            view.weatherText.setText(DigitConverter.toPersianDigits(temp + " C"));

        }else {
            String temp = AppUtils2.fahrenheitToCelsius(response.getCurrently().getTemperature());
            view.weatherText.setText(temp+ " C");

        }

    }

    @Override
    public void onError(Throwable e) {
        view.loader.hide();
        // On failure the text shows a dashed placeholder instead of a value.
        view.weatherText.setText(" -- "+" C");

    }

    @Override
    public void onNext(Object o) {
        showTemperature((WeatherResponse) o);
    }

    /**
     * Bridges the HTTP handler's callbacks to the subscriber in loadTemperature.
     */
    public interface TemperatureCallback {
        void onResult(WeatherResponse response);
        void onFailure(Throwable er);


    }

}
