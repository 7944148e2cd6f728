/*
 * Reads the screen width in pixels from the context's display metrics. It returns 0 and logs the
 * error when the lookup throws, for example on a null context.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenHelper {
    Context context;

    public ScreenHelper(Context context1) {
        context = context1;
    }

    public int getScreenWidth() {
        int width = 0;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
        } catch (Exception ex) {
            AppLogger logger = new AppLogger(this.getClass());
            logger.logError(ex);
        }
        return width;
    }
}
