package app.location;

import android.content.Context;
import android.util.Log;

import app.data.Article;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for a geocoding response, giving address and coordinates of each result.
 */

public class GeocodeParser {
    static String ZERO_RESULTS_STATUS = "ZERO_RESULTS";
    static String OK_STATUS = "OK";

    /**
     * Returns a list only for status OK; an OK response with no results gives an empty list.
     * ZERO_RESULTS, any other status and any JSONException all return null, so callers must check
     * for null.
     */
    public static ArrayList<Article> parseResults(JSONObject json, Context context, String country) {

        // Current status of the response, should be OK
        String status;

        try {
            // Get status from the JSON response
            status = json.getString("status");

            // If status is OK then carry on parsing
            if (status.equalsIgnoreCase(OK_STATUS)) {

                ArrayList<Article> resultsArr = new ArrayList <Article>();

                // Get array of the results
                JSONArray results = json.getJSONArray("results");

                // loop through each result
                for(int i=0; i < results.length(); i++) {

                    Article item_location = new Article();


                    // get individual result
                    JSONObject result = results.getJSONObject(i);

                    // get the formatted address of the result
                    String formattedAddress;
                    formattedAddress = result.getString("formatted_address");

                    // Article fields are reused: imageUrl holds the formatted address, subtitle
                    // the latitude, description the longitude and title the city.
                    item_location.setImageUrl(formattedAddress);

                    // Now work out the coordinates that were geocoded
                    JSONObject geometry = result.getJSONObject("geometry");

                    JSONObject location = geometry.getJSONObject("location");
                    // getString turns numeric coordinates into their text form, so both values are
                    // kept as strings.
                    String latString = location.getString("lat");
                    String lonString = location.getString("lng");

                    Log.i("location", "lat: "+latString+" lon: "+lonString);

                    item_location.setSubtitle(latString);
                    item_location.setDescription(lonString);


                    // A result with no address components throws here, and the whole parse then
                    // returns null.
                    String city = result
                            .getJSONArray("address_components")
                            .getJSONObject(0)
                            .getString("long_name");

                    item_location.setTitle(city);

                    resultsArr.add(item_location);
                }


                return resultsArr;
            }
            else if(status.equalsIgnoreCase(ZERO_RESULTS_STATUS)) {

                // Zero results have been returned, nothing to parse

            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
