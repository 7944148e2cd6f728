/*
 * Image view that sizes itself to full parent width and a 16:9 height derived from the screen
 * width, then loads a url through Glide. loadImage sets the size first and then starts the
 * request.
 */
package UI.customView.content;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import Tools.GlideHelper;

import app.util.AppLogger;
import app.util.ScreenHelper;

public class ScaledImageView extends AppCompatImageView {

    AppLogger logger = new AppLogger(ScaledImageView.class);

    //constructor
    public ScaledImageView(Context context) {
        super(context);
    }

    private void setDynamicHeight(Context mContext) {
        // Dynamically Set a Dynamic fixed height here for 16:9 aspect ratio
        try {
            // Integer arithmetic truncates: a 1080 px wide screen gives 1080*9/16 = 607 px.
            int height = ((new ScreenHelper(mContext)).getScreenWidth() * 9) / 16;
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(Context mContext ,String url){

        setDynamicHeight(mContext);
        setScaleType(ScaleType.CENTER_CROP);
        try {
            // DiskCacheStrategy.ALL stores both the source and the transformed image on disk,
            // while skipMemoryCache makes each load read from disk or network. The request's
            // fitCenter transform applies to the bitmap, while the view itself still uses
            // CENTER_CROP.
            GlideHelper.getRequestManager(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(this);

        } catch (Exception e) {
            // Errors raised while building the request are logged rather than thrown.
            logger.logError(e);
        }


    }

}
