package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of Google's place web APIs (what MapsActivity and PlaceDetailsDialog ask through
 * UrlConstants.placesNearbyUrl and placeDetailsUrl): nearbysearch/json and details/json, in
 * Google's JSON shape, answered from the "places" of the seed. A request without a key is
 * denied, as Google does.
 */
class PlacesApi implements HttpHandler {

    static class Place {
        String id, name, vicinity, address, phone, website, type;
        double lat, lng, rating;
    }

    static class Seed {
        List<Place> places = new ArrayList<>();
    }

    private final List<Place> places;

    PlacesApi(String seedFile) {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            places = new Gson().fromJson(reader, Seed.class).places;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seedFile, e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        // Any non-empty key passes here; Google also checks that the key is valid and allowed to
        // use the Places API, and adds an error_message to a denied reply.
        if (params.get("key") == null || params.get("key").isEmpty())
            reply = status("REQUEST_DENIED");
        else if (path.equals("/maps/api/place/nearbysearch/json"))
            reply = nearby(params);
        else if (path.equals("/maps/api/place/details/json"))
            reply = details(params);
        else
            reply = status("INVALID_REQUEST");
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** The seed's places within radius metres of location (and of the type asked), nearest first. */
    private JsonObject nearby(Map<String, String> params) {
        String location = params.get("location");
        if (location == null || !location.contains(","))
            return status("INVALID_REQUEST");
        double lat = Double.parseDouble(location.split(",")[0]);
        double lng = Double.parseDouble(location.split(",")[1]);
        // A missing radius means 50 000 m here and a larger one is used as given, where Google
        // caps the radius at 50 000 m.
        double radius = params.containsKey("radius") ? Double.parseDouble(params.get("radius")) : 50000;
        List<Place> found = new ArrayList<>();
        for (Place place : places)
            if (distance(lat, lng, place) <= radius && (params.get("type") == null || params.get("type").equals(place.type)))
                found.add(place);
        // All matches come at once, nearest first, and rankby is ignored; Google ranks by
        // prominence unless rankby=distance is asked, and returns at most twenty per page with a
        // next_page_token for more.
        found.sort((a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
        JsonArray results = new JsonArray();
        for (Place place : found) {
            JsonObject result = new JsonObject();
            result.addProperty("name", place.name);
            result.addProperty("vicinity", place.vicinity);
            result.add("geometry", geometry(place));
            result.addProperty("reference", place.id);
            result.addProperty("place_id", place.id);
            results.add(result);
        }
        JsonObject reply = status(found.isEmpty() ? "ZERO_RESULTS" : "OK");
        reply.add("results", results);
        return reply;
    }

    /** The place named by reference (or place_id); fields the seed lacks are left out. */
    private JsonObject details(Map<String, String> params) {
        String id = params.containsKey("reference") ? params.get("reference") : params.get("place_id");
        for (Place place : places) {
            if (!place.id.equals(id))
                continue;
            JsonObject result = new JsonObject();
            result.addProperty("name", place.name);
            result.addProperty("vicinity", place.vicinity);
            result.addProperty("formatted_address", place.address);
            result.addProperty("formatted_phone_number", place.phone);
            result.addProperty("website", place.website);
            if (place.rating > 0)
                result.addProperty("rating", place.rating);
            result.add("geometry", geometry(place));
            JsonObject reply = status("OK");
            reply.add("result", result);
            return reply;
        }
        return status("NOT_FOUND");
    }

    private static JsonObject geometry(Place place) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", place.lat);
        location.addProperty("lng", place.lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        return geometry;
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    /** Metres between a point and a place along the earth's surface. */
    private static double distance(double lat, double lng, Place place) {
        double dLat = Math.toRadians(place.lat - lat), dLng = Math.toRadians(place.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(place.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
