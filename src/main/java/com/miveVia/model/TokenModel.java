/*
 * Holds a token and mirrors it into JVM system properties so that an instance built later in the
 * same process can restore it. The JSON constructor parses a token response and writes it out
 * through setTokenInfo; the no-arg constructor reads those properties back. getCallRefresh checks
 * the stored insert time plus the lifetime against the clock, and resetToken blanks both the
 * fields and the properties.
 */
package com.miveVia.model;

import com.miveVia.utils.PublicFunction;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TokenModel {

    final String className = TokenModel.class.getSimpleName();

    /**
     * These property keys are shared by every instance in the JVM and are the only link between
     * the two constructors.
     */
    private  static final String AccessToken_PROPERTY_NAME = "http.accessToken";
    private  static final String RefreshToken_PROPERTY_NAME = "http.refreshToken";
    private  static final String ExpireTime_PROPERTY_NAME = "http.expireTime";
    private  static final String insertTime_PROPERTY_NAME = "http.insertTime";

    private String accessToken = "";
    private String tokenType = "";
    private String refreshToken = "";
    private Integer expire_in = 0;
    private Long insertTime = 0L;
    private Integer error = 0;
    /**
     * Set only by getCallRefresh and cleared only by resetToken, so once expiry has been seen it
     * stays true.
     */
    private Boolean callRefresh=false;



    public TokenModel() {
        // System.getProperty returns null for a key that was never set, so in a fresh process the
        // tokens come back null here while the numeric fields fall back to 0.
        this.accessToken = System.getProperty(AccessToken_PROPERTY_NAME);
        this.refreshToken = System.getProperty(RefreshToken_PROPERTY_NAME);
        this.expire_in =  Integer.valueOf(System.getProperty(ExpireTime_PROPERTY_NAME,"0"));
        this.insertTime = Long.valueOf(System.getProperty(insertTime_PROPERTY_NAME,"0"));
    }

    public TokenModel(JSONObject jsonObject) {
        this.accessToken = PublicFunction.ParseJsonObjectToString("access_token",jsonObject);
        this.tokenType = PublicFunction.ParseJsonObjectToString("token_type",jsonObject);
        this.refreshToken = PublicFunction.ParseJsonObjectToString("refresh_token",jsonObject);
        this.expire_in =  PublicFunction.ParseJsonObjectToInteger("expires_in",jsonObject);
        this.error =  PublicFunction.ParseJsonObjectToInteger("error",jsonObject);
        // The token is written out before insertTime is read, so the next line picks up the
        // current time in milliseconds that setTokenInfo just stored.
        setTokenInfo(this.accessToken,this.refreshToken,this.expire_in);
        this.insertTime = Long.valueOf(System.getProperty(insertTime_PROPERTY_NAME,"0"));
    }

    // Stores the token in system properties so a later no-arg instance can restore it
    private void setTokenInfo(String accessToken,String refreshToken,Integer expireTime){
        System.setProperty(AccessToken_PROPERTY_NAME,accessToken);
        System.setProperty(RefreshToken_PROPERTY_NAME,refreshToken);
        System.setProperty(ExpireTime_PROPERTY_NAME,String.valueOf(expireTime));
        System.setProperty(insertTime_PROPERTY_NAME,String.valueOf(System.currentTimeMillis()));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Boolean getCallRefresh() {
        // Both times are turned into whole seconds to match expire_in. For example, an insertTime
        // of 1,700,000,000,000 ms becomes 1,700,000,000 s; with expire_in 3600 the flag flips once
        // the clock passes 1,700,003,600 s.
        Long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        Long insertTimes =  TimeUnit.MILLISECONDS.toSeconds(this.insertTime);

        // A zero or negative lifetime never triggers a refresh, which covers the all-defaults case
        // of a model restored before any token was stored.
        if((this.expire_in+insertTimes<currentTime) && this.expire_in>0){
            this.callRefresh =true;
        }
        return callRefresh;
    }

    public Integer getError() {
        return error;
    }

    public Integer getExpire_in() {
        return expire_in;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void resetToken(){
        this.accessToken = "";
        this.tokenType = "";
        this.refreshToken = "";
        this.expire_in = 0;
        this.insertTime = 0L;
        this.error = 0;
        this.callRefresh=false;
        // The blank values are pushed into the system properties too, so later no-arg instances
        // also start empty; the insert-time property still receives the current time.
        setTokenInfo(this.accessToken,this.refreshToken,this.expire_in);
    }
    /**
     * These setters change only this instance. The system properties keep their old values, so a
     * later no-arg instance will not see the change.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpire_in(Integer expire_in) {
        this.expire_in = expire_in;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        return "TokenModel{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expire_in=" + expire_in +
                '}';
    }
}
