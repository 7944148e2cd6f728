/*
 * Null-tolerant JSON reads. Each method returns a fallback instead of throwing: "" for strings,
 * null for objects and arrays. The fallback applies when the key or index is missing, holds JSON
 * null, or the read fails, and the caught exception is logged.
 */
package app.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    static String logTag = "b";

    public static String optString(String key, JSONObject jsonObject) {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so {"a":null}
            // and {} both give "" for key "a".
            if (jsonObject.isNull(key))
                return "";
            else
                return jsonObject.getString(key);
        } catch (JSONException jse) {
            Log.e(logTag, jse.getMessage());
        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage());
        }
        return "";
    }

    public static JSONObject optJSONObject(int row, JSONArray jsonArray) {
        try {
            // JSONArray.isNull is also true for an index out of range, so row -1 or row equal to
            // the length returns null without calling getJSONObject.
            if (jsonArray.isNull(row))
                return null;
            else
                return jsonArray.getJSONObject(row);
        } catch (JSONException jse) {
            Log.e(logTag, jse.getMessage());
        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage());
        }
        return null;
    }

    public static JSONArray optJSONArray(String key, JSONObject jsonObject) {
        try {
            // A value that exists but is not an array makes getJSONArray throw JSONException,
            // which is logged before null is returned.
            if (jsonObject.isNull(key))
                return null;
            else
                return jsonObject.getJSONArray(key);
        } catch (JSONException jse) {
            Log.e(logTag, jse.getMessage());
        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage());
        }
        return null;
    }
}
