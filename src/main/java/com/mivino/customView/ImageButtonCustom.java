/*
 * Builds a relative layout holding a 38dp centred image with a 35dp indeterminate spinner over it,
 * hidden at first. The attribute constructor turns the src path into a drawable id and then calls
 * init, which creates both children. Tapping the image calls the layout's own click listener
 * through callOnClick; if one is set and haveProgress is true, the image gives way to the spinner.
 * setResource brings the image back with a new drawable, and setWaiting forces the spinner on. If
 * init never ran, these calls only log the failure.
 */
package com.mivino.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivino.calender.R;
import com.mivino.util.AppUtils;

public class ImageButtonCustom extends RelativeLayout {

    Context context;
    /**
     * Picks which of the two spinner colour filters init applies.
     */
    Boolean darkStyle = false;

    ImageViewCustom imageViewProgressive;
    ProgressBar progressBar;

    /**
     * Set only from the haveProgress attribute; the one-argument constructor leaves it false.
     */
    Boolean haveProgress = false;
    final String TAG = ImageButtonCustom.class.getSimpleName();

    /**
     * Drawable id found from src; getIdentifier gives 0 when no resource matches.
     */
    int resource;

    public ImageButtonCustom(Context context) {
        super(context);
        // Passes resource id 0, so there is no looked-up image until setResource supplies one.
        init(context, 0, darkStyle);
    }

    public ImageButtonCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageButtonCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonCustom, 0, 0);
            String src = a.getString(R.styleable.ImageButtonCustom_src);
            darkStyle = a.getBoolean(R.styleable.ImageButtonCustom_darkStyle, false);
            haveProgress = a.getBoolean(R.styleable.ImageButtonCustom_haveProgress, false);
            a.recycle();

            // src looks like ".../<type>-<qualifier>/<name>.<ext>" or ".../<type>/<name>.<ext>"
            int index1 = src.indexOf("/");
            // Example: src "res/drawable-hdpi/icon.png" gives type "drawable" (from after the
            // first '/' to the next '-' or '/') and name "icon" (from after the next '/' up to '.'). A
            // missing src throws here. The catch then
            // logs it and init never runs, so the button has no children.
            int index2 = src.indexOf("-", index1 + 1);
            int slash = src.indexOf("/", index1 + 1);
            // With no qualifier the type ends at the next slash, e.g. "res/drawable/icon.png"
            // gives type "drawable".
            if (slash >= 0 && (index2 < 0 || index2 > slash))
                index2 = slash;
            String type = src.substring(index1 + 1, index2);
            // Searching from index2 finds the slash before the file name, whether index2 points at
            // a '-' or already at that slash.
            index1 = src.indexOf("/", index2);
            String name = src.substring(index1 + 1, src.indexOf(".", index1));
            // The identifier is looked up in the fixed package named here.
            resource = getResources().getIdentifier(name, type, "com.navaz.android");
            init(context, resource, darkStyle);
        } catch (Exception ex) {
            AppUtils.log(false, TAG, ex.getMessage());
        }
    }

    private void init(Context context, int resource, Boolean darkStyle) {
        try {
            this.context = context;
            imageViewProgressive = new ImageViewCustom(context);
            imageViewProgressive.setImageResource(resource);
            LayoutParams params = new LayoutParams(AppUtils.dpToPx(38, context), AppUtils.dpToPx(38, context));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageViewProgressive.setLayoutParams(params);
            // Image clicks go through handleOnclickImage so that the spinner swap can follow the
            // layout's listener.
            imageViewProgressive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOnclickImage();
                }
            });

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.GONE);

            // Only the tint mode call is gated by API level; the colour filter below runs on every
            // level.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);

            progressBar.getIndeterminateDrawable().setColorFilter(darkStyle ? 0xff175aaa : 0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);
            LayoutParams paramsProgress = new LayoutParams(AppUtils.dpToPx(35, context), AppUtils.dpToPx(35, context));
            paramsProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(paramsProgress);
            // Passing null still marks the spinner clickable, so taps on it are consumed with no
            // action.
            progressBar.setOnClickListener(null);

            // The spinner is added last, so it draws above the image in the same centred spot.
            addView(imageViewProgressive);
            addView(progressBar);
        } catch (Exception e) {
            AppUtils.log(false, TAG, "init " + e.getMessage());
        }
    }

    private void initStyle() {

    }

    private void handleOnclickImage() {
        AppUtils.log(true, TAG, "handleOnclickImage");
        try {
            // callOnClick returns true only when a listener is set on this layout, so with no
            // listener the image stays visible.
            if (callOnClick() && haveProgress) {
                imageViewProgressive.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            AppUtils.log(false, TAG, e.getMessage());
        }
    }

    /**
     * Undoes setWaiting or a tap-triggered swap.
     */
    public void setResource(int resuorce) {
        try {
            imageViewProgressive.setVisibility(View.VISIBLE);
            imageViewProgressive.setImageResource(resuorce);
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.log(false, TAG, e.getMessage());
        }
    }

    /**
     * Shows the spinner even when haveProgress is false.
     */
    public void setWaiting() {
        try {
            imageViewProgressive.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.log(false, TAG, e.getMessage());
        }
    }

}
