/*
 * Finds mosques within 5000 metres of the city saved in the settings. A places request, started in
 * onCreate, fills the list and the markers. Because the map arrives on its own through onMapReady,
 * addMarkers runs from both paths and does nothing until the map exists. Each place is a string
 * map whose "place_name", "vicinity", "lat", "lng" and "reference" keys feed the rows, the markers
 * and the details dialog. Tapping a list row or a marker's info window opens the same dialog.
 */
package ir.beltanor.vasltime;

import UI.dialogs.PlaceDetailsDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.config.ApiRequests;
import app.config.UrlConstants;
import app.core.AppSettings;
import app.location.PlacesParser;

import baseClass.BaseActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The mosques around the chosen city, from the places search: as markers on the map and as a
 * list. A place's marker or row opens its details.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady; addMarkers checks for this.
     */
    private GoogleMap googleMap;
    /**
     * Rows of placesAdapter follow this list's order, so a row position is also an index into it.
     */
    private List<HashMap<String, String>> places = new ArrayList<>();
    private ArrayAdapter<String> placesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ListView placesList = findViewById(R.id.ListView_places);
        // Starts empty; showPlaces fills it once the places response has been parsed.
        placesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        placesList.setAdapter(placesAdapter);
        placesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the index in places because showPlaces adds the rows in list
                // order.
                showDetails(places.get(position));
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, which may come before or after the places
        // response.
        mapFragment.getMapAsync(this);

        // Runs alongside map loading; whichever of the two finishes last places the markers.
        loadPlaces();
    }

    private void loadPlaces() {
        AppSettings settings = new AppSettings(this);
        // The query holds the saved latitude and longitude as "location=lat,lng", a 5000-metre
        // radius, the mosque type and Persian results.
        String url = UrlConstants.placesNearbyUrl
                + "location=" + settings.getLatitude() + "," + settings.getLongitude()
                + "&radius=5000&type=mosque&language=fa"
                + "&key=" + getString(R.string.google_maps_key_near_by);

        ApiRequests.get(url, new FileAsyncHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // A failed request only logs, leaving the list and the map without places.
                Log.i("onFailure", "failed to load places");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                try {
                    // The response is saved to a file, which is read back as JSON and then parsed
                    // into the place maps.
                    JSONObject jsonObject = new Tools.JsonFileReader(MapsActivity.this, file.getPath()).readJson();
                    showPlaces(new PlacesParser().parsePlaces(jsonObject));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MapsActivity.this, "Could not load places", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showPlaces(List<HashMap<String, String>> result) {
        // Replaces the whole list, and the adapter is cleared so the rows rebuild to match it.
        places = result;
        placesAdapter.clear();
        for (HashMap<String, String> place : places) {
            placesAdapter.add(place.get("place_name") + "\n" + place.get("vicinity"));
        }
        addMarkers();
    }

    /**
     * Runs when both the map and the places are there, whichever comes last.
     */
    private void addMarkers() {
        // The map is not ready yet; onMapReady calls this again once it is.
        if (googleMap == null)
            return;
        for (HashMap<String, String> place : places) {
            // lat and lng are stored as strings, so parseDouble throws on a missing or non-numeric
            // value.
            LatLng position = new LatLng(Double.parseDouble(place.get("lat")), Double.parseDouble(place.get("lng")));
            Marker marker = googleMap.addMarker(new MarkerOptions().position(position)
                    .title(place.get("place_name")).snippet(place.get("vicinity")));
            // The tag links the marker back to its place map, which the info-window listener
            // reads.
            marker.setTag(place);
        }
    }

    private void showDetails(HashMap<String, String> place) {
        // Only the name and the reference key go to the dialog.
        new PlaceDetailsDialog(place.get("place_name"), place.get("reference"))
                .show(getSupportFragmentManager(), "place_details");
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        AppSettings settings = new AppSettings(this);
        // Centres the camera on the saved city at zoom 13, independent of the places result.
        LatLng city = new LatLng(Double.valueOf(settings.getLatitude()), Double.valueOf(settings.getLongitude()));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(city, 13));
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onInfoWindowClick(Marker marker) {
                // The cast holds because addMarkers tags every marker with its place map.
                showDetails((HashMap<String, String>) marker.getTag());
            }
        });
        addMarkers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item leaves the screen; every item still goes on to the superclass.
        if (item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
