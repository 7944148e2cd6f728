/*
 * Shows onboarding overlays with the TapTargetView library: single highlights around one view, and
 * a three-step tutorial over the calendar, home and Quran views. Every overlay uses the same
 * styling, with a font loaded from assets on each call, a dark outer circle, a white target circle
 * and title, and a red description. Each also has black dimming, a shadow, a target radius of 60,
 * and no dismissal by tapping outside. The single-target methods differ only in the view type they
 * accept and in whether the target area stays transparent.
 */
package Tools;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.beltanor.vasltime.R;

import java.util.List;

public class TapTargetHelper {

    public TapTargetHelper() {
    }

    /**
     * Shows a tap target with a given view and text
     *
     * @param view        view
     * @param title       text
     * @param description text
     */
    public static void showTapTarget(Activity activity, View view, String title, String description) {

        // The typeface is created from assets on each call without going through FontCache, and
        // the font file must exist under assets or the call throws. Colors are passed as resource
        // ids, cancelable(false) ignores taps outside the circle, and tintTarget lets the library
        // tint the highlighted view.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Irsans.ttf");
        // Same chain as the variants below, except for the transparentTarget boolean. It is false
        // here and true in showImageTapTarget and showHighlightTapTarget.
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.dark_text_primary)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(13)
                        .descriptionTextColor(R.color.red)
                        .textColor(R.color.white)
                        .textTypeface(tf)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(false)
                        .targetRadius(60),
                new TapTargetView.Listener() {
                    // Delegating to the base listener keeps the library's default tap handling,
                    // which closes the overlay. Since the overlay is not cancelable, tapping the
                    // target is the way to close it.
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                    }
                });
    }

    /**
     * Shows a tap target with a given view and text
     *
     * @param view        view
     * @param title       text
     * @param description text
     */
    public static void showImageTapTarget(Activity activity, ImageView view, String title, String description) {

        // The font is loaded again for each call, as in showTapTarget.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Irsans.ttf");
        // Takes an ImageView but passes it to forView like any other view. The transparent target
        // keeps the image itself visible inside the circle.
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.dark_text_primary)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(13)
                        .descriptionTextColor(R.color.red)
                        .textColor(R.color.white)
                        .textTypeface(tf)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(60),
                new TapTargetView.Listener() {
                    // Uses the same default handling as showTapTarget, so tapping the target
                    // closes the overlay.
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);

                    }
                });
    }

    /**
     * Needs at least three views, in the order calendar, home, Quran. Extra views are ignored, and
     * fewer than three throw IndexOutOfBoundsException while the targets are built.
     */
    public static void showTutorial(Activity activity, List<View> views) {
        // A single typeface is shared by all three steps.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Irsans.ttf");
        // The sequence shows the targets one after another in the order given, and moves on when
        // the current one is dismissed, so the tutorial runs calendar, then home, then Quran.
        new TapTargetSequence(activity)
                .targets(
                        TapTarget.forView(views.get(0), activity.getString(R.string.title_calender), activity.getString(R.string.title_calender_ex))
                                .outerCircleColor(R.color.dark_text_primary)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(13)
                                .descriptionTextColor(R.color.red)
                                .textColor(R.color.white)
                                .textTypeface(tf)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(false)
                                .tintTarget(true)
                                .transparentTarget(false)
                                .targetRadius(60),
                        TapTarget.forView(views.get(1), activity.getString(R.string.title_home), activity.getString(R.string.title_home_ex))
                                .outerCircleColor(R.color.dark_text_primary)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(13)
                                .descriptionTextColor(R.color.red)
                                .textColor(R.color.white)
                                .textTypeface(tf)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(false)
                                .tintTarget(true)
                                .transparentTarget(false)
                                .targetRadius(60),
                        TapTarget.forView(views.get(2), activity.getString(R.string.title_quran), activity.getString(R.string.title_quran_ex))
                                .outerCircleColor(R.color.dark_text_primary)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(13)
                                .descriptionTextColor(R.color.red)
                                .textColor(R.color.white)
                                .textTypeface(tf)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(false)
                                .tintTarget(true)
                                .transparentTarget(false)
                                .targetRadius(60)

                )
                .listener(new TapTargetSequence.Listener() {
                    // All three callbacks are empty, so finishing, stepping forward or cancelling
                    // the tutorial triggers nothing else in the app.
                    @Override
                    public void onSequenceFinish() {

                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                })
                .start();
    }

    /**
     * Shows a tap target with a given view and text
     *
     * @param view        view
     * @param title       text
     * @param description text
     */
    public static void showHighlightTapTarget(Activity activity, View view, String title, String description) {

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/Irsans.ttf");
        // Matches showImageTapTarget option for option but accepts any View, so any widget can be
        // highlighted with its content showing through the target.
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.dark_text_primary)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(13)
                        .descriptionTextColor(R.color.red)
                        .textColor(R.color.white)
                        .textTypeface(tf)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(60),
                new TapTargetView.Listener() {
                    // Keeps the library's default tap handling, which closes the overlay.
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                    }
                });
    }

}
