/*
 * Shows the details of one place in a dialog fragment. It fetches them from a place-details web
 * API using the reference given to the constructor. onCreateView inflates the layout, sets the
 * title, binds the text views and starts the request. The response arrives as a file, which
 * JsonFileReader reads into JSON. PlaceDetailsParser then turns that JSON into a string map, and
 * addPlaceDetailData uses the map to fill name, address, phone and website and to hide the
 * progress bar. A website value makes its text view tappable, and a tap opens the page in a
 * browser.
 */
package UI.CustomDialogs;

import Tools.JsonFileReader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import app.config.ApiRequests;
import app.config.UrlConstants;
import app.location.PlaceDetailsParser;

import cz.msebera.android.httpclient.Header;

import ir.beltanor.vasltime.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DialogShowPlaceDetails extends AppCompatDialogFragment {

    TextView TextView_mosque_name, TextView_mosque_address, TextView_mosque_phone
            , TextView_mosque_website;
    /**
     * Both default to empty strings and are set only by the constructor. The title becomes the
     * dialog title, and the reference is sent in the request.
     */
    String title = "";
    String reference = "";

    ProgressBar ProgressBar;

    @SuppressLint("ValidFragment")
    public DialogShowPlaceDetails(String title, String reference) {
        this.title = title;
        this.reference = reference;


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_place_details, container, false);
        getDialog().setTitle(title);
        TextView_mosque_name = (TextView) view.findViewById(R.id.TextView_mosque_name);
        TextView_mosque_address = (TextView) view.findViewById(R.id.TextView_mosque_address);
        TextView_mosque_phone =  (TextView) view.findViewById(R.id.TextView_mosque_phone);
        TextView_mosque_website =  (TextView) view.findViewById(R.id.TextView_mosque_website);
        ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
        // Called after every view is bound, because the response callback writes straight into
        // these fields.
        getPlaceDetails();
        return view;
    }

    /**
     * Builds placeDetailsUrl + "reference=<reference>&sensor=true&language=fa&key=<key>". For
     * reference "abc" the query reads "reference=abc&sensor=true&language=fa&key=…". The reference
     * is appended as is, without URL encoding.
     */
    private void getPlaceDetails() {

        String place_id = "reference=" + reference;
        String sensor = "&key=" + getString(R.string.google_maps_key_near_by);
        String url = UrlConstants.placeDetailsUrl
                + place_id + "&sensor=true&language=fa"
                + sensor;

        ApiRequests.get(url
                , new FileAsyncHttpResponseHandler(getContext()) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        // On failure only a log line is written, and the progress bar keeps its
                        // current visibility.
                        Log.i("onFailure", "failed to load place details");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File response) {
                // Any parse or display error is printed and the progress bar is hidden, so it
                // does not keep spinning.
                try {
                    JsonFileReader jsonConverter =new JsonFileReader(getContext(), response.getPath());
                    JSONObject jsonObject = jsonConverter.readJson();
                    PlaceDetailsParser placeDetailsJsonParser = new PlaceDetailsParser();
                    // The map is keyed by the names that addPlaceDetailData reads, such as "name",
                    // "formatted_address" and "website".
                    HashMap<String, String> hm = placeDetailsJsonParser.parse(jsonObject);
                    addPlaceDetailData(hm);
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressBar.setVisibility(View.GONE);
                }


                    }
                });
    }

    /**
     * Fills each text view from the map. A value equal to "-NA-" is shown as the not_assign
     * string. name, formatted_address, formatted_phone and website must be present, because equals
     * is called on each of them. The other values read here are not displayed.
     */
    private void addPlaceDetailData(HashMap<String, String> hm) {

        StringBuilder ss = new StringBuilder();
        String name = hm.get("name");
        String icon = hm.get("icon");
        String vicinity = hm.get("vicinity");
        String lat = hm.get("lat");
        String lng = hm.get("lng");
        String formatted_address = hm.get("formatted_address");
        String formatted_phone = hm.get("formatted_phone");
        String website = hm.get("website");
        String rating = hm.get("rating");
        String international_phone_number = hm.get("international_phone_number");
        String url = hm.get("url");


        if (name.equals("-NA-"))
            TextView_mosque_name.setText(getString(R.string.not_assign));
        else
            TextView_mosque_name.setText(name);
        if (formatted_address.equals("-NA-"))
            TextView_mosque_address.setText(getString(R.string.not_assign));
        else
            TextView_mosque_address.setText(formatted_address);
        if (formatted_phone.equals("-NA-"))
            TextView_mosque_phone.setText(getString(R.string.not_assign));
        else
            TextView_mosque_phone.setText(formatted_phone);

        if (website.equals("-NA-"))
            TextView_mosque_website.setText(getString(R.string.not_assign));
        else {
            TextView_mosque_website.setText(website.replace("http://", "").replace("/", ""));
            TextView_mosque_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebSite(website);
                }
            });
        }
        // Runs only after every field is set. An exception earlier in this method reaches the
        // caller's catch block, which hides the bar instead.
        ProgressBar.setVisibility(View.GONE);
    }

    private void openWebSite(String website) {

        String url = website;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);

    }
}
