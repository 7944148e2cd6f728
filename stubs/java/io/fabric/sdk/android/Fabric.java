package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting host (not served by the registry): reports go nowhere.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
