/*
 * Wraps a server reply as a code, a success flag and a message, read from the keys code, status
 * and msg.
 */
package com.miveVia.model;

import com.miveVia.utils.PublicFunction;

import org.json.JSONObject;

public class WebServiceResult {

    private int code =0;
    private boolean isSuccess = false;
    private String Message = "";

    public WebServiceResult(String listJson) {
        // The string is parsed to a JSONObject first and then handled by the JSONObject
        // constructor.
        this(PublicFunction.ParseStringToJsonObject(listJson));
    }

    public WebServiceResult(JSONObject jsonObject) {

        this.code = PublicFunction.ParseJsonObjectToInteger("code",jsonObject);
        this.isSuccess = PublicFunction.ParseJsonObjectToBoolean("status",jsonObject);
        this.Message = PublicFunction.ParseJsonObjectToString("msg",jsonObject);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
