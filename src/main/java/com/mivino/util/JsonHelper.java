/*
 * Wraps org.json lookups so that missing, null or malformed values come back as null or "" instead
 * of exceptions. Failures are logged through a TagLogger tagged with this class's name.
 */
package com.mivino.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    static TagLogger logger = new TagLogger(JsonHelper.class);

    /**
     * Out-of-range and JSON-null slots give null without logging; a non-object value is logged and
     * also gives null.
     */
    public static JSONObject getObjectAt(int position, JSONArray jsonArray) {
        try {
            if (jsonArray.isNull(position)) {
                return null;
            } else {
                return jsonArray.getJSONObject(position);
            }
        } catch (JSONException e) {
            logger.logError("JSON EXCEPTION" + e.getMessage());
            return null;
        } catch (Exception e) {
            logger.logException(e);
            return null;
        }
    }

    /**
     * Missing or JSON-null keys give ""; a null jsonObject throws inside the try and is logged
     * with the key, returning "".
     */
    public static String getStringOrEmpty(String key, JSONObject jsonObject) {
        try {
            if (jsonObject.isNull(key)) {
                return "";
            }
            return jsonObject.getString(key);
        } catch (JSONException e) {
            logger.logErrorWithDetail("" + key, "JSON EXCEPTION" + e.getMessage());
            return "";
        } catch (Exception e) {
            logger.logErrorWithDetail("" + key, e.getMessage());
            return "";
        }
    }
}
