/*
 * Pairs each failure with a numeric code and a description: negative codes are local ones, while
 * 401 and 500 match HTTP status codes.
 */
package com.github.library.type;

public enum ErrorCode {
    InternetConnectionError(-1, "No internet connection"),

    ServerConnectionError(-2, "Could not connect to the server"),

    AuthorizationException(-3, "Authorization failed"),

    RuntimeException(-4, "The request could not be sent"),

    IOException(-5, "The response could not be read"),

    ParseException(-6, "The response could not be parsed"),

    UnsupportedEncodingException(-7, "Unsupported encoding"),

    SessionExpire(401, "Session expired"),

    ServerError(500, "The server could not serve the request");

    private final int code;
    private final String description;

    ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Unknown codes map to ServerError.
     */
    public static ErrorCode Parse(int code) {
        // A linear search over the nine constants; for example, Parse(-2) gives
        // ServerConnectionError, and Parse(404) matches none and falls through to ServerError.
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.code == code)
                return errorCode;
        }
        return ServerError;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
