/*
 * Turns a places-search JSON response into a list of string maps, one per result. parsePlaces
 * takes the "results" array and hands it to toPlaceList, which walks it in order and calls toPlace
 * on each element, keeping only the maps that came back non-null. Each map holds the keys
 * place_name, vicinity, lat, lng and reference; name and vicinity fall back to "-NA-", while
 * coordinates and reference are required.
 */
package app.location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for results of a places search.
 */

public class PlacesParser {

    private List<HashMap<String, String>> toPlaceList(JSONArray jPlaces)

    {
        int placesCount = jPlaces.length();
        List<HashMap<String, String>> placesList = new ArrayList<>();
        HashMap<String, String> place;

        // A parse failure on one element is caught inside the loop, so the remaining results are
        // still read and the output keeps the input order minus skipped entries.
        for (int i = 0; i < placesCount; i++) {
            try {
                place = toPlace((JSONObject) jPlaces.get(i));
                // toPlace returns null when a required field is missing, which drops that result.
                if (place != null) {
                    placesList.add(place);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return placesList;
    }

    private HashMap<String, String> toPlace(JSONObject jPlace) {
        HashMap<String, String> place = new HashMap<>();
        // These defaults stay when the key is absent or holds JSON null, since isNull is true for
        // both.
        String placeName = "-NA-";
        String vicinity = "-NA-";
        String latitude;
        String longitude;
        String reference;

        try {
            if (!jPlace.isNull("name")) {
                placeName = jPlace.getString("name");
            }

            if (!jPlace.isNull("vicinity")) {
                vicinity = jPlace.getString("vicinity");
            }

            // getString converts a numeric value to text, so "lat": 35.7 is stored as "35.7".
            latitude = jPlace.getJSONObject("geometry").getJSONObject("location")
                    .getString("lat");
            longitude = jPlace.getJSONObject("geometry").getJSONObject("location")
                    .getString("lng");
            // Reference has no default; if it is missing the exception drops the whole result.
            reference = jPlace.getString("reference");

            // These puts run only after every read has succeeded, so a returned map is always
            // complete. A result that fails to parse yields null and is skipped.
            place.put("place_name", placeName);
            place.put("vicinity", vicinity);
            place.put("lat", latitude);
            place.put("lng", longitude);
            place.put("reference", reference);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return place;
    }

    public List<HashMap<String, String>> parsePlaces(JSONObject jObject){

        JSONArray jPlaces = null;
        try {
            jPlaces = jObject.getJSONArray("results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toPlaceList(jPlaces);
    }
}
