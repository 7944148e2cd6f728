/*
 * Shows a place's name, address, phone and website in a dialog fragment, fetched by place
 * reference from a details endpoint. onCreateView binds the text views and progress bar, then
 * starts loadDetails, which downloads the response to a file, reads it back as JSON and hands the
 * parsed map to showDetails. showDetails fills each view, using the not_assign string for fields
 * marked -NA-, and makes the website clickable through openWebsite. The views must be bound before
 * loadDetails runs, because the response callbacks write into them.
 */
package UI.dialogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.config.ApiRequests;
import app.config.UrlConstants;
import app.location.PlaceDetailsParser;

import ir.beltanor.vasltime.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class PlaceDetailsDialog extends AppCompatDialogFragment {

    /**
     * Bound in onCreateView and written by the response callbacks, so they are only usable once
     * the view has been created.
     */
    TextView nameView, addressView, phoneView, websiteView;
    ProgressBar progressBar;
    /**
     * Set by the constructor: title becomes the dialog title, and placeId is sent as the reference
     * query parameter.
     */
    String title = "", placeId = "";

    @SuppressLint("ValidFragment")
    public PlaceDetailsDialog(String title, String placeId) {
        this.title = title;
        this.placeId = placeId;
    }

    private void loadDetails() {
        // The query is built as reference=<placeId>&sensor=true&language=fa&key=<key> and appended
        // directly to placeDetailsUrl, so that constant has to end ready for the first parameter.
        String placeDetails = "reference=" + placeId;
        String sensor = "&sensor=true";
        String language = "&language=fa";
        String key = "&key=" + getString(R.string.google_maps_key_near_by);

        String url = UrlConstants.placeDetailsUrl
                + placeDetails + sensor + language + key;

        // The handler saves the response body to a file instead of parsing it in memory, and
        // onSuccess reads that file back as JSON.
        ApiRequests.get(url, new FileAsyncHttpResponseHandler(getContext()) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.i("onFailure", "failed to load place details");
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                try {
                    Tools.JsonFileReader jsonFile = new Tools.JsonFileReader(getContext(), file.getPath());
                    JSONObject jsonObject = jsonFile.readJson();
                    // Start parsing data
                    PlaceDetailsParser placeDetailsParser = new PlaceDetailsParser();
                    HashMap<String, String> hPlaceDetails = placeDetailsParser.parse(jsonObject);
                    showDetails(hPlaceDetails);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void openWebsite(String url) {
        String websiteUrl = url;
        if (!websiteUrl.startsWith("http://") && !websiteUrl.startsWith("https://")) {
            websiteUrl = "http://" + websiteUrl;
        }
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
        startActivity(myIntent);
    }

    private void showDetails(HashMap<String, String> details) {
        StringBuilder builder = new StringBuilder();
        String name = details.get("name");
        String icon = details.get("icon");
        String vicinity = details.get("vicinity");
        String latitude = details.get("lat");
        String longitude = details.get("lng");
        String address = details.get("formatted_address");
        String phone = details.get("formatted_phone");
        final String website = details.get("website");
        String rating = details.get("rating");
        String internationalPhoneNumber = details.get("international_phone_number");
        String reference = details.get("url");

        // -NA- marks a missing field in the parsed map, and each of the four shown fields falls
        // back to the not_assign text.
        if (name.equals("-NA-")) {
            nameView.setText(getString(R.string.not_assign));
        } else nameView.setText(name);
        if (address.equals("-NA-")) {
            addressView.setText(getString(R.string.not_assign));
        } else addressView.setText(address);
        if (phone.equals("-NA-")) {
            phoneView.setText(getString(R.string.not_assign));
        } else phoneView.setText(phone);
        if (website.equals("-NA-")) {
            websiteView.setText(getString(R.string.not_assign));
        } else {
            websiteView.setText(website
                    .replace("http://", "")
                    .replace("/", ""));
            websiteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebsite(website);
                }
            });
        }
        // The progress bar is hidden here after a successful parse, and by onSuccess's catch after a
        // failed one.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the dialog fragment places
        // the returned view itself.
        View rootView = inflater.inflate(R.layout.dialog_place_details, container, false);
        this.getDialog().setTitle(title);

        nameView = (TextView) rootView.findViewById(R.id.TextView_mosque_name);
        addressView = (TextView) rootView.findViewById(R.id.TextView_mosque_address);
        phoneView = (TextView) rootView.findViewById(R.id.TextView_mosque_phone);
        websiteView = (TextView) rootView.findViewById(R.id.TextView_mosque_website);
        progressBar = (ProgressBar) rootView.findViewById(R.id.ProgressBar);

        loadDetails();

        return rootView;
    }
}
