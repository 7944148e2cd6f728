package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request (not served by the registry): carries nothing.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
