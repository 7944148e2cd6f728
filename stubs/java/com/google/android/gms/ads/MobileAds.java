package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK entry point (not served by the registry): there is no ad network
 * here, so initializing does nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
