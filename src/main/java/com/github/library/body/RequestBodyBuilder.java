/*
 * Collects named values, lists and files and turns them into one OkHttp RequestBody in the format
 * chosen by BodyType: JSON, plain text, raw bytes, multipart or URL-encoded form. The put methods
 * drop a null or empty key, and most of them also drop a null value. Values keep their insertion
 * order, and build reads them in that order. Adding any file makes build switch the stored type to
 * MultiPart, which callers then see through getBodyType.
 */
package com.github.library.body;

import com.github.library.type.BodyType;
import com.github.library.model.FileUpload;
import com.github.library.util.HttpUtils;
import com.github.library.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyBuilder {
    /**
     * Linked maps keep insertion order; putting an existing key again replaces its value but keeps
     * its first position.
     */
    private LinkedHashMap<String, Object> fields;
    private LinkedHashMap<String, FileUpload> fileParts;
    private LinkedHashMap<String, List<Object>> listFields;
    private BodyType bodyType;
    private String rawText, contentType;
    private byte[] rawBytes;
    private Logger logger;

    public RequestBodyBuilder() {
        fields = new LinkedHashMap<>();
        fileParts = new LinkedHashMap<>();
        listFields = new LinkedHashMap<>();
        logger = new Logger(RequestBody.class);
        // URL-encoded form is the default when no type is given.
        bodyType = BodyType.FormUrlEncode;
    }

    public RequestBodyBuilder(BodyType bodyType) {
        this();
        this.bodyType = bodyType;
    }

    private LinkedHashMap<String, Object> getFields() {
        return fields;
    }

    private LinkedHashMap<String, FileUpload> getFileParts() {
        return fileParts;
    }

    private LinkedHashMap<String, List<Object>> getListFields() {
        return listFields;
    }

    public RequestBody build() {
        // The switch is stored in the field, not just used here, so the type stays MultiPart for
        // later builds and for getBodyType.
        if (getFileParts().size() > 0) {
            bodyType = BodyType.MultiPart;
        }
        switch (bodyType) {
            case RawJSON:
                // List fields are put after plain fields, so a list under the same key replaces
                // the plain value; a null value stored by put makes JSONObject drop the key.
                JSONObject jsonObject = new JSONObject();
                try {
                    for (String key : getFields().keySet()) {
                        jsonObject.put(key, getFields().get(key));
                    }
                    for (String key : getListFields().keySet()) {
                        jsonObject.put(key, new JSONArray(getListFields().get(key)));
                    }
                } catch (JSONException e) {
                    // When a put fails, for example on a NaN or infinite number, the loop stops
                    // and the keys added so far are still sent.
                    logger.logException(e);
                }
                return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
            case RawTEXTPlain:
                // rawText must be set through setRawText before a RawTEXTPlain body is built.
                return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                        rawText);
            case Binary:
                // setBinary supplies both the bytes and the media type string parsed here.
                return RequestBody.create(MediaType.parse(contentType),
                        rawBytes);
            case MultiPart:
                MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                for (String key : getFields().keySet()) {
                    // Multipart values go through String.valueOf, so a value stored by putInteger,
                    // putBoolean, putJson and the like is sent as its text form.
                    multiBuilder.addFormDataPart(key, String.valueOf(getFields().get(key)));
                }
                for (String key : getListFields().keySet()) {
                    // Each element is converted with String.valueOf.
                    for (Object field : getListFields().get(key)) {
                        multiBuilder.addFormDataPart(key, String.valueOf(field));
                    }
                }

                for (String key : fileParts.keySet()) {
                    FileUpload file = fileParts.get(key);
                    if (file != null) {
                        multiBuilder.addFormDataPart(key, file.getFileName(),
                                RequestBody.create(file.getMediaType(),
                                        file.getContent()));
                    }
                }
                return multiBuilder.build();
            default:
                // Also covers FormUrlEncode and any type not matched above; a null value stored by
                // put is sent as the text "null".
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (String key : fields.keySet()) {
                    formBuilder.add(key, String.valueOf(fields.get(key)));
                }

                for (String key : listFields.keySet()) {
                    for (Object obj : listFields.get(key)) {
                        // Unlike the String.valueOf used elsewhere, toString needs every list
                        // element to be non-null.
                        formBuilder.add(key, obj.toString());
                    }
                }
                return formBuilder.build();
        }
    }


    public void putFile(String key, FileUpload file) {
        if (!HttpUtils.isNullOrEmpty(key) && file != null) {
            fileParts.put(key, file);
        }
    }

    /**
     * Numbers keep their type, so RawJSON writes them as JSON numbers, while form and multipart
     * bodies send their text.
     */
    public void putDouble(String key, Double value) {
        if (!HttpUtils.isNullOrEmpty(key) && value != null) {
            fields.put(key, value);
        }
    }

    public void putFloat(String key, Float value) {
        if (!HttpUtils.isNullOrEmpty(key) && value != null) {
            fields.put(key, value);
        }
    }

    public void putInteger(String key, Integer value) {
        if (!HttpUtils.isNullOrEmpty(key) && value != null) {
            fields.put(key, value);
        }
    }

    public void putLong(String key, Long value) {
        if (!HttpUtils.isNullOrEmpty(key) && value != null) {
            fields.put(key, value);
        }
    }

    /**
     * Unlike the typed puts, this stores a null value.
     */
    public void put(String key, Object value) {
        if (HttpUtils.isNullOrEmpty(key)) {
            return;
        }

        fields.put(key, value);
    }

    /**
     * An empty string is skipped as well as null.
     */
    public void putString(String key, String value) {
        if (!HttpUtils.isNullOrEmpty(key) && !HttpUtils.isNullOrEmpty(value)) {
            fields.put(key, value);
        }
    }

    /**
     * When the key already exists, the old elements are appended after the new elements: new [c]
     * with old [a, b] becomes [c, a, b].
     */
    public void putList(String key, List<Object> listObj) {
        if (!HttpUtils.isNullOrEmpty(key) && listObj != null) {
            if (listFields.get(key) != null) {
                List<Object> existing = listFields.get(key);
                if (existing != null) {
                    // Copying first leaves the caller's list unchanged; when the key is new, the
                    // caller's list itself is stored, so later changes to it show up in the body.
                    listObj = new ArrayList<>(listObj);
                    listObj.addAll(existing);
                }
            }

            listFields.put(key, listObj);
        }
    }

    public void putJson(String key, JSONObject json) {
        if (!HttpUtils.isNullOrEmpty(key) && json != null) {
            fields.put(key, json);
        }
    }

    /**
     * Always stores the value, since a primitive cannot be null.
     */
    public void putBoolean(String key, boolean value) {
        if (HttpUtils.isNullOrEmpty(key)) {
            return;
        }
        fields.put(key, value);
    }

    /**
     * The text a RawTEXTPlain body sends.
     */
    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    /**
     * The bytes a Binary body sends, and their media type.
     */
    public void setBinary(byte[] rawBytes, String contentType) {
        this.rawBytes = rawBytes;
        this.contentType = contentType;
    }

    public BodyType getBodyType() {
        return bodyType;
    }
}
