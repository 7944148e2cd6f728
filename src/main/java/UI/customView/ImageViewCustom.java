/*
 * An image view that sizes itself square or 16:9 from layout attributes and loads images through
 * Glide with circle, rounded-corner or cropping transforms. Its shape comes only from the
 * transform a loader applies, since it draws without clipping. Each loader catches its own
 * exception and logs or prints it, so errors raised while building a request stay inside the
 * loader and the view keeps what it last showed.
 */
package UI.customView;

import Tools.GlideHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ir.beltanor.vasltime.R;

import java.io.File;

import app.util.AppLogger;

public class ImageViewCustom extends AppCompatImageView {

    boolean square = false;
    boolean curved = false;
    boolean widescreen = false;
    AppLogger log = new AppLogger(ImageViewCustom.class);

    public ImageViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCustomAttr, 0, 0);
            // Attribute indexes follow the styleable order: 2 is square, 1 is curved, 0 is
            // widescreen, each false when unset.
            square = a.getBoolean(2, false);
            curved = a.getBoolean(1, false);
            widescreen = a.getBoolean(0, false);
            a.recycle();
        } catch (Exception e) {
            log.logError("ImageViewCustom constructor ", e);
        }
    }

    public void loadImage(Uri file, int holder) {

        try {
            // The holder resource is shown while the URI loads; the loaded image is then
            // circle-cropped.
            GlideHelper.getRequestManager(getContext()).
                    load(file).
                    placeholder(holder).
                    apply(RequestOptions.circleCropTransform())
                    .into(this);


        } catch (Exception e) {

            e.printStackTrace();


        }
    }

    public void loadImage(String file, int holder) {

        try {
            GlideHelper.getRequestManager(getContext()).
                    load(file).
                    placeholder(holder).
                    apply(RequestOptions.circleCropTransform()).
                    into(this);

        } catch (Exception e) {
            log.logError(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            // square takes precedence over widescreen and shrinks both sides to the smaller one,
            // so 400x250 becomes 250x250.
            if (square) {
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                if (measuredWidth < measuredHeight) {
                    setMeasuredDimension(measuredWidth, measuredWidth);
                } else {
                    setMeasuredDimension(measuredHeight, measuredHeight);
                }
            } else if (widescreen) {
                int width = getMeasuredWidth();
                // Height is width times 9/16, rounded: width 360 gives 202.5, which Math.round
                // turns into 203.
                setMeasuredDimension(width, Math.round((float) width * (float) 9 / (float) 16));
            }
        } catch (Exception e) {
            log.logError("onMeasure", e);
        }

    }


    public void setImageUrl(int res) {
        try {
            // Resource loads keep the memory cache, unlike the file and string loaders, which skip
            // it but still use the disk cache.
            GlideHelper.getRequestManager(getContext()).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(this);
        } catch (Exception e) {
            log.logError("ImageViewSetUrl set Image resource : " + e);
        }
    }

    public void setImageUrl(Uri res) {
        // Converts the URI to a string so it follows the fitCenter path of setImageUrl(String).
        setImageUrl(res.toString());
    }

    public void setImageUrl(File res) {
        try {
            // centerCrop fills the view and trims the overflow, while the string loader uses
            // fitCenter and shows the whole image.
            GlideHelper.getRequestManager(getContext()).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().
                    into(this);
        } catch (Exception e) {
            log.logError(e);
        }
    }

    public void setImageUrl(String res) {

        try {
            // fitCenter scales the image to fit entirely inside the view without cropping.
            GlideHelper.getRequestManager(getContext()).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).fitCenter().into(this);
        } catch (Exception e) {
            log.logError(e);
        }
    }

    public void setImageUrlCurve(int res) {

        try {
            // Center-crops, then requests corners rounded with a 25 pixel radius through a bitmap
            // transform.
            GlideHelper.getRequestManager(getContext()).
                    load(res).
                    centerCrop().
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(25))).
                    into(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setImageUrlCurve(String res) {

        try {
            // MultiTransformation runs CenterCrop first and RoundedCorners(25) on its result, so
            // the corners are rounded on the cropped image that fills the view.
            GlideHelper.getRequestManager(getContext()).
                    load(res).transform(
                    new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(25))).into(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setImageUrlRound(String res) {
        try {
            // Circle-crops the loaded image with no placeholder, unlike loadImage.
            GlideHelper.getRequestManager(getContext()).load(res).apply(RequestOptions.circleCropTransform()).into(this);
        } catch (Exception e) {
            log.logError(e);
        }
    }
}
