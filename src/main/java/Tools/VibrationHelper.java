/*
 * Vibrates the device in three fixed styles. Each one is skipped when the stored VIBRATE_STATE
 * preference, which defaults to true, is off.
 */
package Tools;

import android.content.Context;
import android.os.Vibrator;

import app.core.PrefsHelper;

public class VibrationHelper {

    public static void vibrateShort(Context context) {
        boolean vibrateState = PrefsHelper.getBoolean2(context, "VIBRATE_STATE", true);
        if (!vibrateState) return;

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }

    public static void vibratePattern(Context context) {
        boolean vibrateState = PrefsHelper.getBoolean2(context, "VIBRATE_STATE", true);
        if (!vibrateState) return;

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern starts at once, buzzes for 50 ms, pauses for 80 ms and buzzes for 50 ms; -1
        // plays it once without repeating.
        v.vibrate(new long[]{0, 50, 80, 50}, -1);
    }

    public static void vibrateLong(Context context) {
        boolean vibrateState = PrefsHelper.getBoolean2(context, "VIBRATE_STATE", true);
        if (!vibrateState) return;

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // This is ten times the short buzz: 500 ms.
        v.vibrate(500);
    }
}
