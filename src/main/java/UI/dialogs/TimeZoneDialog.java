/*
 * Lets the user pick a city and stores its UTC offset, coordinates and name in AppSettings. The
 * search button calls searchCity, which geocodes the typed text and lists each match as a radio
 * button. Checking a match saves its coordinates and name and calls searchTimeZone, which requests
 * a zone id, stores the zone's raw offset in hours and closes the dialog through showResult. Both
 * requests first check the network and show the waiting layout. showLoading, hideAll, showError
 * and showResult switch between the waiting, success and error panels.
 */
package UI.dialogs;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.config.ApiRequests;
import app.config.UrlConstants;
import app.core.AppSettings;
import app.data.Article;
import app.location.GeocodeParser;

import ir.beltanor.vasltime.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneDialog extends AppCompatDialog implements View.OnClickListener {
    Button closeButton, searchButton, searchInMapButton;
    AutoCompleteTextView cityInput;
    AppSettings prefs;
    /**
     * Kept alongside getContext() and used to look up resources and strings.
     */
    Context context;
    LinearLayout waitingLayout;
    TextView okText, nokText;
    RadioGroup addressGroup;
    Spinner spinner;

    /**
     * Converts the zone's standard offset from milliseconds to hours as text, leaving out daylight
     * saving. For example, a raw offset of 12,600,000 ms gives "3.5", and UTC gives "0.0".
     */
    public static String getUtcOffsetHours(TimeZone timeZone) {
        return timeZone.getRawOffset() / 3600000.0 + "";
    }

    /**
     * The views are built in the constructor, so every field is ready before the dialog is shown.
     */
    public TimeZoneDialog(Context contex) {
        super(contex);
        this.context = contex;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_custom_time_zone);
        setTitle(R.string.title_activity_time_zone);

        cityInput = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView_city_list);
        waitingLayout = (LinearLayout) findViewById(R.id.LinearLayout_please_wait_time_zone);
        okText = (TextView) findViewById(R.id.TextVie_time_zone_is_ok);
        nokText = (TextView) findViewById(R.id.TextVie_time_zone_is_nok);
        addressGroup = (RadioGroup) findViewById(R.id.RadioGroup_addresses);
        spinner = (Spinner) findViewById(R.id.Spinner);
        prefs = new AppSettings(context);

        closeButton = (Button) findViewById(R.id.Button_time_zone_close);
        closeButton.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.Button_time_zone_search);
        searchButton.setOnClickListener(this);
        searchInMapButton = (Button) findViewById(R.id.Button_time_zone_search_in_map);
        searchInMapButton.setOnClickListener(this);

        // City names from the array resource supply the autocomplete suggestions for the input
        // field.
        String[] listOfCity = context.getResources().getStringArray(R.array.list_of_city);
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1,
                listOfCity);
        cityInput.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                String selected = spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Restores the spinner to the saved time-zone position, so that stored index must fall
        // within the spinner's item range.
        spinner.setSelection(prefs.getTimeZonePosition());
    }

    public static void hideKeyboard(Context ctx, IBinder windowToken) {
        // Passing flags 0 hides the soft keyboard attached to the given window token without any
        // extra condition.
        InputMethodManager mgr = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * On success, shows the chosen city in the ok panel, confirms it with a long toast and then
     * dismisses the dialog.
     */
    private void showResult(String cityName) {
        waitingLayout.setVisibility(View.GONE);
        okText.setVisibility(View.VISIBLE);
        okText.setText(cityName);
        nokText.setVisibility(View.GONE);
        String msg = context.getString(R.string.target_city)
                + " " + cityName + " " + context.getString(R.string.will_show);
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        dismiss();
    }

    private void searchTimeZone(String lat, String lng, final String cityName) {
        // Without a network, only a toast appears, and the panels keep their current state.
        if (!Tools.NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.title_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // The location is passed as lat,lng, and the timestamp is sent in whole seconds; for
        // example, 1,234,567 ms becomes 1234.
        String googleUrl = UrlConstants.timezoneUrl
                + lat + "," + lng + "&timestamp=" + System.currentTimeMillis() / 1000
                + "&key=YOUR_GOOGLE_API_KEY";

        ApiRequests.get(googleUrl, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("searchTimeZone", response.toString());

                // hideAll clears the waiting layout first. A timeZoneId then leads to showResult,
                // while a missing id or a JSON error falls through to showError.
                hideAll();
                if (response.has("timeZoneId"))
                    try {
                        // getTimeZone returns GMT for an unrecognized id, so in that case "0.0" is
                        // stored.
                        TimeZone tz = TimeZone.getTimeZone(response.getString("timeZoneId"));
                        prefs.setTimeZone(getUtcOffsetHours(tz));
                        showResult(cityName);
                        // Returning here skips the showError call below, which is reached only
                        // when the id is missing or unreadable.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                showError();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each failure overload calls super and then shows the error panel.
                super.onFailure(statusCode, headers, responseString, throwable);
                showError();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showError();
            }
        });

    }

    private void showCityResults(final ArrayList<Article> cities) {
        // Earlier results are removed and the checked state is cleared before the new list is
        // built, so repeated searches do not stack buttons.
        addressGroup.removeAllViews();
        addressGroup.refreshDrawableState();

        addressGroup.clearCheck();
        for (int i = 0; i < cities.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(cities.get(i).getImageUrl());
            // The button id is the list index, which onCheckedChanged reads back to find its
            // match; ids start again at 0 on every rebuild.
            radioButton.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        int index = compoundButton.getId();
                        // Each match passes its subtitle as the latitude and its description as
                        // the longitude. Its title, with the province word stripped, is passed as
                        // the city name.
                        searchTimeZone(cities.get(index).getSubtitle(), cities.get(index).getDescription(),
                                stripProvince(cities.get(index).getTitle()));

                        // The coordinates and name are saved as soon as the request is started,
                        // whatever its outcome, because searchTimeZone either runs asynchronously
                        // or returns early when there is no network.
                        AppSettings appSettings = new AppSettings(getContext());
                        appSettings.setLatitude(cities.get(index).getSubtitle());
                        appSettings.setLongitude(cities.get(index).getDescription());
                        appSettings.setCityName(stripProvince(cities.get(index).getTitle()));

                        Log.i("index", "INDEX: " + index);
                    }
                }
            });


            addressGroup.addView(radioButton, params);
        }
    }

    private String stripProvince(String cityName) {
        // Removes every occurrence of that word anywhere in the name, but leaves any surrounding
        // spaces in place.
        return cityName.replace("استان", "");
    }

    private void onMapSearch() {

    }

    private void searchCity() {
        if (!Tools.NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.title_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        String query;
        try {
            // URL-encodes the typed text as UTF-8, so a space becomes +; if that encoding is
            // unavailable, the raw text is used instead.
            query = URLEncoder.encode(cityInput.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            query = cityInput.getText().toString();
        }

        AppSettings appSettings = new AppSettings(getContext());
        // The encoded query and the language from settings are appended directly to
        // geocodeAddressUrl.
        String googleUrl = UrlConstants.geocodeAddressUrl + query
                + "&" + "language=" + appSettings.getLanguage();

        // Logged before the key is appended so the key stays out of the log
        Log.d("urlGoogle", googleUrl);
        googleUrl += "&key=YOUR_GOOGLE_API_KEY";
        ApiRequests.get(googleUrl, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("searchCityName", response.toString());

                hideAll();
                // The parser receives the raw typed text, not the encoded query. A null result
                // shows the error panel instead of a list.
                ArrayList<Article> articles = GeocodeParser.parseResults(response, getContext(), cityInput.getText().toString());
                if (articles != null)
                    showCityResults(articles);
                else showError();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                showError();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showError();
            }
        });
    }

    /**
     * Each of the panel helpers sets all three of waiting, ok and nok, so after any call at most
     * one panel is visible.
     */
    private void showLoading() {
        waitingLayout.setVisibility(View.VISIBLE);
        okText.setVisibility(View.GONE);
        nokText.setVisibility(View.GONE);
    }

    private void hideAll() {
        waitingLayout.setVisibility(View.GONE);
        okText.setVisibility(View.GONE);
        nokText.setVisibility(View.GONE);
    }

    private void showError() {
        waitingLayout.setVisibility(View.GONE);
        okText.setVisibility(View.GONE);
        nokText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_time_zone_close:
                dismiss();
                break;
            case R.id.Button_time_zone_search:
                // The keyboard is hidden before the search starts, so the waiting panel and the
                // result list are not covered.
                hideKeyboard(getContext(), cityInput.getWindowToken());

                searchCity();
                break;
            case R.id.Button_time_zone_search_in_map:
                dismiss();
                onMapSearch();
                break;
        }
    }
}
