/*
 * Lets the user type a city and geocode it through a web API. The user then picks one of the
 * returned addresses, and the dialog looks up that point's time zone and stores its hour offset
 * and location in AppSettings. init binds the views, fills the autocomplete from a city array
 * resource and restores the spinner position. The search button hides the keyboard and calls
 * searchCityName, which shows the loader and requests geocoding; GeocodeParser turns the response
 * into Article entries, and each entry becomes a radio button. Checking a button stores latitude,
 * longitude and city, then calls searchTimeZone. On success the offset is saved, a toast is shown
 * and the dialog closes. The loader, ok and not-ok views are switched only by showProgress,
 * hideProgress, showOk and showNok.
 */
package UI.CustomDialogs;

import Tools.NetworkUtils;

import android.content.Context;
import android.os.IBinder;
import androidx.appcompat.app.AppCompatDialog;
import android.util.Log;
import android.view.View;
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

import com.loopj.android.http.JsonHttpResponseHandler;

import app.config.ApiRequests;
import app.config.UrlConstants;
import app.core.AppSettings;
import app.data.Article;
import app.location.GeocodeParser;

import cz.msebera.android.httpclient.Header;

import ir.beltanor.vasltime.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogTimeZone extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {

    AutoCompleteTextView autoCompleteTextView;
    LinearLayout linearLayout_time_zone_loader;
    TextView textView_time_zone_nok, textView_time_zone_ok;
    RadioGroup radioGroup;
    Spinner spinner;
    Button button_close, button_search, button_search_in_map;
    /**
     * Created in init. Holds the stored spinner position and receives the time-zone offset in
     * searchTimeZone's callback.
     */
    AppSettings preferenceManager;

    /**
     * Kept for resource and string lookups in init and showOk.
     */
    Context context;

    public DialogTimeZone(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_custom_time_zone);
        setTitle(R.string.title_activity_time_zone);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView_city_list);
        linearLayout_time_zone_loader = (LinearLayout) findViewById(R.id.LinearLayout_please_wait_time_zone);
        textView_time_zone_ok = (TextView) findViewById(R.id.TextVie_time_zone_is_ok);
        textView_time_zone_nok = (TextView) findViewById(R.id.TextVie_time_zone_is_nok);
        radioGroup = (RadioGroup) findViewById(R.id.RadioGroup_addresses);
        spinner = (Spinner) findViewById(R.id.Spinner);
        preferenceManager = new AppSettings(context);
        button_close = (Button) findViewById(R.id.Button_time_zone_close);
        button_close.setOnClickListener(this);
        button_search = (Button) findViewById(R.id.Button_time_zone_search);
        button_search.setOnClickListener(this);
        button_search_in_map = (Button) findViewById(R.id.Button_time_zone_search_in_map);
        button_search_in_map.setOnClickListener(this);


        String[] listOfCity = context.getResources().getStringArray(R.array.list_of_city);
        ArrayAdapter<String> cityNameArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, listOfCity);
        // Suggestions come from the list_of_city array resource. The search still sends whatever
        // text the field holds, whether or not it came from the list.
        autoCompleteTextView.setAdapter(cityNameArrayAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = spinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the spinner to the position stored in AppSettings.
        spinner.setSelection(preferenceManager.getTimeZonePosition());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Button_time_zone_close:
                dismiss();
                break;
            case R.id.Button_time_zone_search:
                // The keyboard is hidden before the request so the loader and result views are not
                // covered.
                closeKeyboard(getContext(), autoCompleteTextView.getWindowToken());
                searchCityName();
                break;
            case R.id.Button_time_zone_search_in_map:
                dismiss();
                openTimeZoneMapPage();
                break;

            default:
                break;
        }

    }

    /**
     * Hides the soft keyboard of the window that owns the given token. Flags 0 means no special
     * hide conditions.
     */
    public static void closeKeyboard(Context c, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) c.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

    private void searchCityName() {
        // When offline, a toast is shown and the method returns before the loader appears, so the
        // visible state stays unchanged.
        if (!NetworkUtils.isOnline(getContext())) {
            Toast.makeText(getContext(), R.string.title_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        String cityName = null;
        try {
            // Encodes the typed text for the query string, turning "New York" into "New+York" and
            // percent-encoding non-Latin letters.
            cityName = URLEncoder.encode(autoCompleteTextView.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Java always supports UTF-8, so this raw-text fallback does not normally run.
            cityName = autoCompleteTextView.getText().toString();

        }
        AppSettings preferenceManager = new AppSettings(getContext());
        // The encoded city is appended directly after geocodeAddressUrl, so that constant must end
        // where the city value belongs.
        final String url = UrlConstants.geocodeAddressUrl
                + cityName + "&language="
                + preferenceManager.getLanguage()
                + "&key" + "=" + "YOUR_GOOGLE_API_KEY";
        Log.d("urlGoogle", url);
        // Both onFailure overloads, one for a text error body and one for a JSON error body, end
        // in the not-ok state.
        ApiRequests.get(url, null, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                showNok();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, t, errorResponse);
                showNok();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("searchCityName", response.toString());
                hideProgress();
                // The raw typed text is passed to the parser as well. A null result shows not-ok.
                // An empty list adds no buttons, and neither ok nor not-ok is shown.
                ArrayList<Article> myCIty = GeocodeParser.parseResults(response, getContext(), autoCompleteTextView.getText().toString());
                if (myCIty != null) {
                    addAddressesToRadioGroup(myCIty);
                } else {
                    showNok();

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // called when response HTTP status is "200 OK"

            }
        });
    }

    private void showProgress() {
        linearLayout_time_zone_loader.setVisibility(View.VISIBLE);
        textView_time_zone_ok.setVisibility(View.GONE);
        textView_time_zone_nok.setVisibility(View.GONE);
    }

    private void hideProgress() {
        linearLayout_time_zone_loader.setVisibility(View.GONE);
        textView_time_zone_ok.setVisibility(View.GONE);
        textView_time_zone_nok.setVisibility(View.GONE);
    }

    /**
     * Shows the city in the ok view and a long toast built as target_city + " " + city + " " +
     * will_show. It then dismisses the dialog, so this is the last step of a successful lookup.
     */
    private void showOk(String country) {
        linearLayout_time_zone_loader.setVisibility(View.GONE);
        textView_time_zone_ok.setVisibility(View.VISIBLE);
        textView_time_zone_ok.setText(country);
        textView_time_zone_nok.setVisibility(View.GONE);

        String target = context.getString(R.string.target_city);
        String will = context.getString(R.string.will_show);
        String message = target + " " + country + " " + will;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        dismiss();
    }

    /**
     * Clears the loader and ok views so only the failure message remains. The dialog stays open so
     * the user can search again.
     */
    private void showNok() {
        linearLayout_time_zone_loader.setVisibility(View.GONE);
        textView_time_zone_ok.setVisibility(View.GONE);
        textView_time_zone_nok.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any previous result list. Views and checked state are cleared first, so a repeated
     * search does not keep old buttons whose ids would index the new list.
     */
    private void addAddressesToRadioGroup(final ArrayList<Article> holderTimeZones) {
        radioGroup.removeAllViews();
        radioGroup.refreshDrawableState();
        radioGroup.clearCheck();

        for (int i = 0; i < holderTimeZones.size(); i++) {

            RadioButton rdbtn = new RadioButton(getContext());
            // The button label comes from the article's getImageUrl value.
            rdbtn.setText(holderTimeZones.get(i).getImageUrl());

            // the button id is the index into holderTimeZones
            rdbtn.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

            // For the checked entry, getSubtitle is used as latitude, getDescription as longitude
            // and getTitle as the city name.
            rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking one button unchecks the previously checked one, which fires this
                    // listener with false. That call is ignored, so only the newly checked entry
                    // triggers a lookup.
                    if (isChecked) {
                        final int index = buttonView.getId();
                        searchTimeZone(holderTimeZones.get(index).getSubtitle()
                                , holderTimeZones.get(index).getDescription()
                                , removeAddition(holderTimeZones.get(index).getTitle()));
                        // The location is saved right after the asynchronous time-zone request is
                        // sent. It stays saved even if that lookup later fails.
                        AppSettings preferenceManager = new AppSettings(getContext());

                        preferenceManager.setLatitude(holderTimeZones.get(index).getSubtitle());
                        preferenceManager.setLongitude(holderTimeZones.get(index).getDescription());
                        preferenceManager.setCityName(removeAddition(holderTimeZones.get(index).getTitle()));
                        Log.i("index", "INDEX: " + index);
                    }
                }
            });
            radioGroup.addView(rdbtn, params);

        }
    }

    /**
     * Same offline guard as searchCityName. Otherwise the loader is shown until the request
     * answers.
     */
    private void searchTimeZone(String lat, String lon, final String cityName) {
        if (!NetworkUtils.isOnline(getContext())) {
            Toast.makeText(getContext(), R.string.title_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        // The API takes seconds, so milliseconds are divided by 1000: 1700000000123 becomes
        // 1700000000. The division truncates the remainder.
        long timestamp = System.currentTimeMillis()  / 1000;
        // lat and lon are joined as "lat,lon" right after timezoneUrl, so that constant must
        // end where the location value belongs.
        String url = UrlConstants.timezoneUrl
                + lat
                + ','
                + lon + "&timestamp=" + timestamp
                + "&key" + "=" + "YOUR_GOOGLE_API_KEY";
        ApiRequests.get(url, null, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                showNok();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, t, errorResponse);
                showNok();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("searchTimeZone", response.toString());
                hideProgress();
                // A response without timeZoneId, for example an error status in the JSON body, is
                // shown as not-ok.
                if (response.has("timeZoneId")) {


                    try {
                        // TimeZone.getTimeZone returns GMT for an id it does not recognize, so an
                        // unknown id stores "0.0" instead of failing.
                        final TimeZone timeZone = TimeZone.getTimeZone(response.getString("timeZoneId"));
                        // The offset is written to the preferenceManager field created in init,
                        // not to a new AppSettings instance.
                        preferenceManager.setTimeZone(getCurrentTimezoneOffset(timeZone));
                        showOk(cityName);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        showNok();
                    }
                } else {
                    showNok();

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // called when response HTTP status is "200 OK"

            }
        });
    }

    /**
     * Uses the raw offset, which leaves out daylight saving. The milliseconds are divided as a
     * double, so Asia/Tehran at 12600000 ms gives 3.5 and is returned as "3.5", while a whole-hour
     * zone gives a string such as "1.0".
     */
    public static String getCurrentTimezoneOffset(TimeZone timeZone) {
        double rawOffset = timeZone.getRawOffset();
        double hoursDiffGMT =  rawOffset/ (3600 * 1000);
        return hoursDiffGMT + "";
    }


    /**
     * Deletes every occurrence of this literal word from the title before it is stored and shown.
     * Surrounding spaces are left in place.
     */
    private String removeAddition(String n) {
        return n.replace("استان", "");
    }

    private void openTimeZoneMapPage() {

    }

}
