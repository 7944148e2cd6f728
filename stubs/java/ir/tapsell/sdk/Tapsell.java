package ir.tapsell.sdk;

import android.content.Context;

/**
 * Stand-in for the Tapsell ad SDK entry point (not served by the registry): there is no ad
 * network here, so initializing does nothing.
 */
public class Tapsell {
    public static void initialize(Context context, String appKey) {
    }
}
