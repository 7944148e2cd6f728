/*
 * Loads typefaces from app assets by path and keeps each one in a process-wide table, so repeated
 * requests for the same name reuse one Typeface.
 */
package Tools;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class FontCache {

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeface(Context context, String fontName) {
        // Locking around both the check and the insert stops two threads from loading the same
        // font twice.
        synchronized (cache) {
            if (!cache.containsKey(fontName)) {
                Typeface t;
                try {
                    t = Typeface.createFromAsset(context.getAssets(), fontName);
                    cache.put(fontName, t);
                } catch (Exception e) {
                    Log.e("TypeFaces", "Typeface not loaded.");
                    e.printStackTrace();
                    // Failures are not cached, so each later call retries the load and returns
                    // null again.
                    return null;
                }
            }
            return cache.get(fontName);
        }
    }
}
