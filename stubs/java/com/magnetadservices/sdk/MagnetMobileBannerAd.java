package com.magnetadservices.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the Magnet banner (not served by the registry). It shows nothing: with no ad
 * network every load ends in onFail.
 */
public class MagnetMobileBannerAd {
    private MagnetAdLoadListener listener;

    private MagnetMobileBannerAd() {
    }

    public static MagnetMobileBannerAd create(Context context) {
        return new MagnetMobileBannerAd();
    }

    public void setAdLoadListener(MagnetAdLoadListener listener) {
        this.listener = listener;
    }

    public void load(final String adUnitId, ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onFail(0, "no ad for " + adUnitId);
            }
        });
    }
}
