/*
 * Holds the settings of one request as mutable fields: target url and path, tokens, user and
 * client credentials, grant type, an AuthType and a header map. Nothing is checked or defaulted,
 * so each getter returns null until its setter runs, and a later setter call replaces the earlier
 * value.
 */
package com.github.library.model;

import com.github.library.type.AuthType;

import androidx.collection.ArrayMap;

import okhttp3.Credentials;

@SuppressWarnings("WeakerAccess")
public class Request {

    /**
     * Along with path, this feeds buildUrl as the first half of the credential pair.
     */
    private String url;
    private String path;
    private String accessToken;
    private String refreshToken;
    private String username;
    private String password;
    private String tokenType;
    private String clientId;
    private String clientSecret;
    /**
     * Any string is accepted here; no value is checked against a fixed set.
     */
    private String grantType;
    /**
     * RestClient checks the client's own authType, not this field, to pick the executor path.
     */
    private AuthType authType;
    /**
     * The setter stores the caller's map itself rather than a copy, so later changes to that map
     * show up here.
     */
    private ArrayMap<String, String> headers;

    public String getUrl() {
        return url;
    }

    public void setHeaders(ArrayMap<String, String> headers) {
        this.headers = headers;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public AuthType getAuthType() {
        return authType;
    }

    /**
     * Uses url, which stays null unless withOAuth2 set it, and path, which no builder call sets.
     */
    public String buildUrl() {
        // Credentials.basic joins the two values with a colon, Base64-encodes them and adds the
        // "Basic " prefix, so the result is an Authorization header value, not an address.
        return Credentials.basic(getUrl(), getPath());
    }

    public ArrayMap<String, String> getHeaders() {
        return headers;
    }
}
