/*
 * Screen with a toolbar, a city autocomplete filled from the list_of_city string array, and a map
 * fragment. onCreate builds the input and then sets up the map; setupMap fetches the map only
 * while googleMap is null and registers two callbacks on it. onResume calls setupMap again, so a
 * map that was unavailable at creation can be fetched later. Leaving through the toolbar home item
 * or the system back button plays the reverse slide transition.
 */
package ir.beltanor.vasltime;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class TimeZoneMapActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Null until setupMap obtains the map; once set, later setupMap calls return without doing
     * anything.
     */
    com.google.android.gms.maps.b_2 googleMap;
    AutoCompleteTextView cityInput;
    LinearLayout timeZoneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_time_zone);

        a(toolbar);

        g().b(true);

        cityInput = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView_city_list);

        timeZoneLayout = (LinearLayout) findViewById(R.id.LinearLayout_time_zone);

        String[] cityList = getResources().getStringArray(R.array.list_of_city);

        // The AutoCompleteTextView filters this adapter's city names as the user types.
        ArrayAdapter<String> autoCompleteTextAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, cityList);

        cityInput.setAdapter(autoCompleteTextAdapter);

        // If no map was obtained, configureMapUi fails on the null field; this catch prints the
        // trace and the screen stays open without the map settings.
        try {
            setupMap();
            configureMapUi();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes a position, asking for at most one result, and returns its first address
     * line, or "" when there is no match or the lookup throws IOException.
     */
    private String getAddressFromLocation(LatLng position) {
        Geocoder geoCoder = new Geocoder(this);
        String address = "";
        try {
            List<Address> matches = geoCoder.getFromLocation(position.a, position.b, 1);
            Address bestMatch = (matches == null || matches.isEmpty() ? null : matches.get(0));
            if (bestMatch != null)
                address = bestMatch.getAddressLine(0);
        } catch (IOException ioEx) {
        }

        return address;
    }

    /**
     * Show a snackbar with a yellow message
     *
     * @param message in input parameter for snack bar text
     */
    private void showSnackbar(String message) {
        //Snack bar setting
        Snackbar snackbar = Snackbar
                .a(timeZoneLayout, message, Snackbar.LENGTH_LONG)
                .a(R.string.title_close, new SnackbarDismissListener(this));

        snackbar.a(Color.WHITE);

        // Changing message text color
        View sbView = snackbar.a();
        // The message view is found inside the snackbar by R.id.snackbar_text and cast to TextView
        // so its color can be changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        // Show snack bar
        snackbar.b();
    }

    private void setupMap() {
        if (googleMap == null) {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);

            googleMap = mapFragment.b();

            // On failure only a toast is shown; googleMap stays null, so the next onResume tries
            // again.
            if (googleMap == null)
                Toast.makeText(getApplicationContext(), R.string.title_can_not_use_map, Toast.LENGTH_LONG).show();
            else {
                googleMap.a(new MapReadyCallback(this));
                googleMap.a(new MapSetupCallback(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the map lookup on each resume; it does nothing once the field is set.
        setupMap();
    }

    private void configureMapUi() {
        googleMap.c().a(true);
        googleMap.c().d(true);
        googleMap.c().b(true);
        googleMap.c().e(true);
        googleMap.a(true);
        googleMap.c().c(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled; every item still goes to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after super so that the closing animation replaces the
        // default one.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
