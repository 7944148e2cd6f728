package Tools;

import android.content.Context;
import android.util.TypedValue;

import app.core.AppSettings;

/**
 * Sizes for the Quran readers: dp to pixels, the screen width and the chosen font size.
 */
public class DimensionUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The Quran text size the user chose, in pixels. */
    public static int getFontSize(Context context) {
        return new AppSettings(context).getFontSize();
    }
}
