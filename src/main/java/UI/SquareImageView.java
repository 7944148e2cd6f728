/*
 * An image view that measures itself square and loads images through Glide with a different mix of
 * caching, cropping and shape for each kind of source. Integer resource ids, files, strings and
 * Uris each have a setImageUrl overload, and two more methods give rounded-corner and circular
 * crops. Every load is wrapped in a try block, so a failure to start a request is logged or
 * printed instead of being thrown.
 */
package UI;

import Tools.GlideHelper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppLogger;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mivino.customView.ImageViewCustom;

import java.io.File;

public class SquareImageView extends AppCompatImageView {

    AppLogger logger = new AppLogger(ImageViewCustom.class);

     public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the packed spec ints, mode bits included, and passes the smaller spec for both
        // dimensions so width and height come out equal.
        if (widthMeasureSpec < heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Treats the int as a resource id, caches every variant on disk and keeps memory caching on.
     */
    public void setImageUrl(int url) {
        try {
            GlideHelper.getRequestManager(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(this);
        } catch (Exception e) {
            logger.logError("ImageViewSetUrl set Image resource : " + e);
        }
    }

    public void setImageUrl(Uri url) {
        // Delegates to the String overload, so a Uri gets fitCenter and skips the memory cache.
        setImageUrl(url.toString());
    }

    public void setImageUrl(File filePath) {

        try{
            // Local files skip the memory cache and are center cropped to fill the square.
            GlideHelper.getRequestManager(getContext())
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(this);
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    public void setImageUrl(String url) {
        try {
            GlideHelper.getRequestManager(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(this);
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    public void setImageUrlCurve(String url) {
        try {
            // Rounded corners with a 25 pixel radius; errors here are printed to the stack trace
            // rather than sent to the logger.
            GlideHelper.getRequestManager(getContext()).load(url).centerCrop().apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                    .into(this);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setImageUrlRound(String url) {
        try {
            // Circle crop fits the round image inside the square bounds.
            GlideHelper.getRequestManager(getContext())
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(this);
        } catch (Exception e) {
            logger.logError(e);
        }
    }
}
