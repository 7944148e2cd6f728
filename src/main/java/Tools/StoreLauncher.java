/*
 * Each public method passes one store's app-scheme prefix and web prefix to open, which appends
 * this app's package name to whichever it uses.
 */
package Tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in a store, where the user rates it: the store's app when it is
 * installed, its web page otherwise.
 */
public class StoreLauncher {

    public static void openBazaar(Context context) {
        open(context, "bazaar://details?id=", "https://cafebazaar.ir/app/");
    }

    public static void openMyKey(Context context) {
        open(context, "myket://comment?id=", "http://myket.ir/app/");
    }

    public static void openIranApps(Context context) {
        open(context, "iranapps://app/", "http://iranapps.ir/app/");
    }

    public static void openDefault(Context context) {
        open(context, "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }

    /**
     * Tries the store app's scheme first. When no installed activity handles it, startActivity
     * throws ActivityNotFoundException, and the same package name is opened at the store's web
     * address instead.
     */
    private static void open(Context context, String appUri, String webUrl) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl + packageName)));
        }
    }
}
