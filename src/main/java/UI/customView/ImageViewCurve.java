/*
 * An image view that clips its drawing to a rounded rectangle, can size itself square or 16:9, and
 * loads images through Glide from resources, files, URIs and strings. Three boolean layout
 * attributes read at construction steer onMeasure, while onDraw rebuilds the clip path from the
 * current size on each frame. Each loader catches and logs its own exception, so errors raised
 * while building a request do not reach the caller.
 */
package UI.customView;

import Tools.GlideHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ir.beltanor.vasltime.R;

import java.io.File;

import app.util.AppLogger;

public class ImageViewCurve extends AppCompatImageView {

    boolean square = false;
    boolean curved = false;
    boolean widescreen = false;
    AppLogger log = new AppLogger(ImageViewCurve.class);
    private Path clipPath;
    private RectF clipRect;
    /**
     * Corner radius in pixels, used as both the x and y radius of the clip.
     */
    private float cornerRadius = 25;

    public ImageViewCurve(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPath();
    }

    public ImageViewCurve(Context context, AttributeSet attrs, int defStyle) {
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
        initPath();
    }


    private void initPath() {
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipRect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the drawable inside the rounded corners whatever its
        // own shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // square takes precedence over widescreen and keeps the smaller side, so a 300x200
            // measurement becomes 200x200.
            if (square) {
                if (this.getMeasuredWidth() < this.getMeasuredHeight()) {
                    setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
                } else {
                    setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredHeight());
                }
            } else if (widescreen) {
                int width = this.getMeasuredWidth();
                // Height is width times 9/16, rounded: width 320 gives 180, width 100 gives 56.25,
                // rounded to 56.
                setMeasuredDimension(width, Math.round((float) width * (float) 9 / (float) 16));
            }
        } catch (Exception e) {
            log.logError("onMeasure", e);
        }
    }


    public void setImageUrl(int res) {
        try {
            // Resource loads keep the memory cache; the file and string loaders below skip it but
            // still use the disk cache.
            GlideHelper.getRequestManager(getContext()).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(this);
        } catch (Exception e) {
            log.logError("ImageViewSetUrl set Image resource : " + e);
        }
    }

    public void setImageUrl(Uri res) {
        // Converts the URI to a string so it takes the same fitCenter path as setImageUrl(String).
        setImageUrl(res.toString());
    }

    public void setImageUrl(File res) {
        try {
            GlideHelper.getRequestManager(getContext()).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().into(this);
        } catch (Exception e) {
            log.logError(e);
        }
    }

    public void setImageUrl(String res) {

        try {
            GlideHelper.getRequestManager(getContext()).load(res).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).fitCenter().into(this);
        } catch (Exception e) {
            log.logError(e);
        }
    }

    public void setImageUrlCurve(String res) {
        try {
            // Rounds the bitmap itself with a 25 pixel radius, in addition to the canvas clip.
            GlideHelper.getRequestManager(getContext()).load(res).centerCrop().apply(RequestOptions.
                    bitmapTransform(new RoundedCorners(25))).into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setImageUrlRound(String res) {
        try {
            // Circle-crops the loaded bitmap; the rounded clip from onDraw still applies on top.
            GlideHelper.getRequestManager(getContext()).load(res).apply(RequestOptions.circleCropTransform()).into(this);
        } catch (Exception e) {
            log.logError(e);
        }
    }
}
