/*
 * Groups stateless static helpers used across the app: display and time formatting, Persian
 * digits, picking an image URL from league data, HTML text, immersive mode, opening links,
 * logging, input checks, restarting the process, custom toasts and hex colors. Several helpers
 * catch every exception and fall back to an empty result or a log line instead of throwing.
 */
package Tools;

import UI.customView.TextViewCustom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.daltara.MediaFileType;

import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;

import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    static final String TAG = "l";
    /**
     * Entry i holds the Persian digit for the value i, so toPersianDigits can index it directly by
     * digit value.
     */
    private static String[] persianDigits = {"۰", "۱", "۲",
            "۳", "۴", "۵", "۶",
            "۷", "۸", "۹"};

    /**
     * The argument is a dp count despite its name: 16 on a density 2.0 screen gives 32.0 pixels.
     */
    public static float dpToPx(int px, Context context) {
        return px * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Hours are dropped because minutes and seconds are each taken modulo 60, so 3,725,000 ms (1 h
     * 2 min 5 s) prints as "02:05".
     */
    public static String formatTime(long milliseconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Returns the URL of the first non-null entry whose type equals the IMAGE value, else an empty
     * string. A null list, or an entry with a null type, throws inside the try and also yields an
     * empty string, even if a later entry would have matched.
     */
    public static String getImageUrl(List<GameLeague.Image> list) {
        try {
            String url = "";
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    GameLeague.Image img = list.get(i);
                    if (img != null) {
                        if (img.getType().equals(MediaFileType.IMAGE.getValue())) {
                            url = img.getUrl();
                            break;
                        }
                    }
                }
            }
            return url;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * API 24 and later require the mode argument, while older releases only have the one-argument
     * form; both branches parse with the legacy rules.
     */
    public static void setHtmlText(TextViewCustom textView, String text) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        else
            textView.setText(Html.fromHtml(text));
    }

    /**
     * Uses plain IMMERSIVE rather than the sticky variant, so a swipe brings the bars back and
     * they stay until this method runs again.
     */
    public static void enterImmersiveMode(Activity activity) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        View mDecorView = activity.getWindow().getDecorView();
        mDecorView.setSystemUiVisibility(flags);

    }

    public static void openUrl(Context context, String url) {

        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                url = "http://" + url;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void logMessage(boolean isDebug, String TAG, String error) {
        if (isDebug)
            Log.d(TAG, error);
        else
            Log.e(TAG, error);
    }

    /**
     * The error-level branch drops the log text and writes only the error.
     */
    public static void logMessageWithDetail(boolean isDebug, String TAG, String log, String error) {
        if (isDebug)
            Log.d(TAG, log + " : " + error);
        else
            Log.e(TAG, error);
    }

    public static boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Null fails, while the empty string and any text of up to 8 characters pass.
     */
    public static boolean isShortText(String text) {
        if (text == null || text.length() > 8)
            return false;
        else
            return true;

    }

    /**
     * Requires non-null input. ASCII digits become Persian digits and U+066B becomes U+060C; every
     * other character is copied, so "12.5" keeps its dot.
     */
    public static String toPersianDigits(String str) {
        if (str.length() == 0)
            return "";

        String out = "";
        for (int i = 0, size = str.length(); i < size; i++) {
            char ch = str.charAt(i);
            if ('0' <= ch && ch <= '9') {
                int number = Integer.parseInt(String.valueOf(ch));
                out += persianDigits[number];
            } else if (ch == '٫'/* '\u066B' */) {
                out += '\u060C';// adding persian comma
            } else {
                out += ch;
            }
        }
        return out;
    }


    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Starts the splash screen in a fresh task, then kills this process so that all in-memory
     * state is discarded.
     */
    public static void restartApp(Context context) {
        Intent mStartActivity = new Intent(context, SplashActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    public static void showToast(Context context, String msg) {
        try {
            // The layout must contain a view with the toastMessageTextView id. Any failure is
            // logged under TAG instead of being thrown.
            View layout = View.inflate(context, R.layout.layout_toast, null);
            Toast toast = new Toast(context);
            TextView toast_text = layout.findViewById(R.id.toastMessageTextView);
            toast_text.setText(msg);

            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception ex) {
            Log.e(TAG, "showToast: ", ex);
        }

    }

    /**
     * True for null, the empty string or the literal text "null"; whitespace-only text counts as
     * not empty.
     */
    public static boolean isEmptyOrNull(String param) {
        try {
            return param == null || param.equals(null) || param.length() == 0 || param.isEmpty() || param.equals("null") || param.equals("");
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Keeps only the low 24 bits, so any alpha is dropped and the color is always opaque:
     * "#FF8800" gives rgb(255, 136, 0), and "#80FF0000" gives opaque red. Non-hex text throws
     * NumberFormatException to the caller.
     */
    public static int parseColor(String color) {
        int intColor = (int) Long.parseLong(color.replace("#", ""), 16);
        return Color.rgb((intColor >> 16) & 0xFF, (intColor >> 8) & 0xFF,
                (intColor >> 0) & 0xFF);
    }

    public static boolean isValidPhone(String target) {
        return android.util.Patterns.PHONE.matcher(target).matches();
    }
}
