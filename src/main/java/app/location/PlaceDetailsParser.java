package app.location;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for the result of a place details request.
 */

public class PlaceDetailsParser {

    /**
     * Fields absent or null in the result are "-NA-". Keys: name, icon, vicinity, lat, lng,
     * formatted_address, formatted_phone, website, rating, international_phone_number and url.
     */
    public HashMap<String, String> parse(JSONObject jObject) {
        HashMap<String, String> place = new HashMap<>();
        try {
            JSONObject jPlace = jObject.getJSONObject("result");
            place.put("name", read(jPlace, "name"));
            place.put("icon", read(jPlace, "icon"));
            place.put("vicinity", read(jPlace, "vicinity"));
            place.put("formatted_address", read(jPlace, "formatted_address"));
            place.put("formatted_phone", read(jPlace, "formatted_phone_number"));
            place.put("website", read(jPlace, "website"));
            place.put("rating", read(jPlace, "rating"));
            place.put("international_phone_number", read(jPlace, "international_phone_number"));
            place.put("url", read(jPlace, "url"));
            JSONObject location = jPlace.getJSONObject("geometry").getJSONObject("location");
            place.put("lat", location.getString("lat"));
            place.put("lng", location.getString("lng"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return place;
    }

    private String read(JSONObject jPlace, String name) throws JSONException {
        return jPlace.isNull(name) ? "-NA-" : jPlace.getString(name);
    }
}
