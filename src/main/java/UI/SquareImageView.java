package UI;

import Tools.GlideHelper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppLogger;

import com.bumptech.glide.f.h_2;
import com.bumptech.glide.load.b.j_2;
import com.bumptech.glide.load.d.a.u;
import com.mivino.customView.ImageViewCustom;

import java.io.File;

public class SquareImageView extends AppCompatImageView {

    /**
     * Log entries are tagged with ImageViewCustom, not with this class.
     */
    AppLogger logger = new AppLogger(ImageViewCustom.class);

     public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both dimensions get the same spec, whichever has the lower int value, so width and height
     * are measured alike and the view comes out square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthMeasureSpec < heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Any exception from the load request is caught and logged, so a failed load leaves the
     * current image in place.
     */
    public void setImageUrl(int url) {
        try {
            GlideHelper.getRequestManager(getContext())
                    .a(url)
                    .a(j_2.a)
                    .b(false)
                    .a(this);
        } catch (Exception e) {
            logger.logError("ImageViewSetUrl set Image resource : " + e);
        }
    }

    /**
     * Delegates to the String overload, so a Uri gets exactly the same request options.
     */
    public void setImageUrl(Uri url) {
        setImageUrl(url.toString());
    }

    public void setImageUrl(File filePath) {

        try{
            GlideHelper.getRequestManager(getContext())
                    .a(filePath)
                    .a(j_2.a)
                    .b(true)
                    .c()
                    .a(this);
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    public void setImageUrl(String url) {
        try {
            GlideHelper.getRequestManager(getContext())
                    .a(url)
                    .a(j_2.a)
                    .b(true)
                    .e()
                    .a(this);
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    public void setImageUrlCurve(String url) {
        try {
            // Errors here go to the stack trace rather than through logger.
            GlideHelper.getRequestManager(getContext()).a(url).c().a(h_2.c(new u(25)))
                    .a(this);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setImageUrlRound(String url) {
        try {
            GlideHelper.getRequestManager(getContext())
                    .a(url)
                    .a(h_2.s())
                    .a(this);
        } catch (Exception e) {
            logger.logError(e);
        }
    }
}
