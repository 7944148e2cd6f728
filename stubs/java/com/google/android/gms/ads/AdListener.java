package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener (not served by the registry): every callback does nothing
 * unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
