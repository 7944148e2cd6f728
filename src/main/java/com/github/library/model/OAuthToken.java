/*
 * Parses a JSON token reply into public fields without ever throwing. Invalid JSON leaves the
 * parsed object null, and each lookup then lands in its catch, so every string field becomes an
 * empty string.
 */
package com.github.library.model;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class OAuthToken {

    public String accessToken;
    public String tokenType;
    public String refreshToken;
    public Long expiresIn;
    public String scope;

    /**
     * Constructs a OAuthToken object with the provided JSON string.
     *
     * @param responseBody the JSON string
     */
    public OAuthToken(String responseBody) {

        JSONObject jsonObj = parseJson(responseBody);
        accessToken = getString("access_token", jsonObj);
        tokenType = getString("token_type", jsonObj);
        refreshToken = getString("refresh_token", jsonObj);
        scope = getString("scope", jsonObj);
        expiresIn = getLong("expires_in", jsonObj);
    }

    /**
     * Missing keys, JSON null and errors all give "". Non-string values are coerced, so a numeric
     * scope 5 becomes "5".
     */
    private String getString(String key, JSONObject jsonObj) {
        try {
            if (jsonObj.isNull(key))
                return "";

            return jsonObj.getString(key);
        } catch (JSONException ex) {
            return "";
        } catch (Exception ex) {
            return "";
        }
    }

    private JSONObject parseJson(String jsonString) {

        try {
            return new JSONObject(jsonString);
        } catch (Exception e) {
            return null;
        }
    }

    private Long getLong(String key, JSONObject jsonObj) {
        try {
            if (jsonObj.isNull(key))
                return Long.getLong("0");

            // Accepts a number or a numeric string, so "3600" and 3600 both give 3600.
            return jsonObj.getLong(key);
        } catch (Exception ex) {
            return Long.getLong("0");
        }
    }

}
