/*
 * Small HTTP helpers for a null-or-empty string test, filling a form body from a map, and a JSON
 * content-type check.
 */
package com.github.library.util;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;

public class HttpUtils {

    public static Boolean isNullOrEmpty(String string) {
        try {
            // The literal text "null" also counts as empty, so "null" returns true while " "
            // returns false.
            return string == null || string.length() == 0 || string.equals("null");
        } catch (Exception e) {
            //Ignore this
        }

        return false;
    }

    public static void addFormFields(FormBody.Builder builder, Map<String, String> headers) {
        if (headers == null)
            return;

        for (Map.Entry<String, String> h : headers.entrySet()) {
            // Entries whose value is null or only whitespace are skipped, so {a: "1", b: " "} adds
            // only a=1; a null map adds nothing.
            if (isNotBlank(h.getValue()))
                builder.add(h.getKey(), h.getValue());
        }
    }

    /**
     * Returns false when there is no body or no content type. Otherwise mediaType.subtype() must equal
     * "json".
     */
    public static boolean isJsonResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }

        // Needs an exact "json" subtype: "application/json; charset=utf-8" is true, while
        // "application/problem+json" is false.
        String type = mediaType.subtype();
        return type.equals("json");
    }

    private static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
