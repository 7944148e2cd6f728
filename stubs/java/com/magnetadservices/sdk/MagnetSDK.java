package com.magnetadservices.sdk;

import android.content.Context;

/**
 * Stand-in for the Magnet ad SDK entry point (not served by the registry): there is no ad network
 * here, so initializing does nothing.
 */
public class MagnetSDK {
    public static void initialize(Context context) {
    }
}
