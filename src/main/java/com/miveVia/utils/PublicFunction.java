/*
 * Null-tolerant helpers for reading JSON, each returning a default value instead of throwing.
 */
package com.miveVia.utils;

import org.json.JSONObject;

/**
 * JSON readers of the SDK models: a missing key or a null object gives "", 0 or false.
 */
public class PublicFunction {

    public static boolean StringIsEmptyOrNull(String value) {
        // Text of only whitespace counts as empty; for example, "  " gives true.
        return value == null || value.trim().length() == 0;
    }

    public static JSONObject ParseStringToJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            // Text that cannot be parsed gives an empty object, so callers can still read from it
            // and get only defaults.
            return new JSONObject();
        }
    }

    public static String ParseJsonObjectToString(String key, JSONObject jsonObject) {
        // isNull is true both for a missing key and for a JSON null, so both give "" rather than
        // the text "null".
        if (jsonObject == null || jsonObject.isNull(key))
            return "";
        return jsonObject.optString(key, "");
    }

    public static Integer ParseJsonObjectToInteger(String key, JSONObject jsonObject) {
        if (jsonObject == null)
            return 0;
        // A value that is not a number, such as "abc", also gives 0.
        return jsonObject.optInt(key, 0);
    }

    public static boolean ParseJsonObjectToBoolean(String key, JSONObject jsonObject) {
        if (jsonObject == null)
            return false;
        return jsonObject.optBoolean(key, false);
    }
}
