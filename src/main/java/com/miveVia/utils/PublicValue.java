package com.miveVia.utils;

/**
 * The backend's base address, set by VaslAppSDK and read by every module on each request.
 */
public class PublicValue {

    private static String baseURL = "";

    public static String getBaseURL() {
        return baseURL;
    }

    public static void setBaseURL(String url) {
        baseURL = url;
    }
}
