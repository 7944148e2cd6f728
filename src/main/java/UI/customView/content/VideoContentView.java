/*
 * Video content view that sets its own layout params to full parent width with a 16:9 height from
 * the screen width, then inflates a player bound to the url and appends it. Unlike the audio view
 * it never calls setPlayWhenReady, so when playback starts is left to the player.
 */
package UI.customView.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.potyvideo.library.AndExoPlayerView;

import ir.beltanor.vasltime.R;

import app.util.ScreenHelper;

public class VideoContentView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;


    //constructor
    public VideoContentView(Context context) {

        super(context);
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setDynamicHeight(Context mContext) {

        // Dynamically Set a Dynamic fixed height here for 16:9 aspect ratio
        int height = ((new ScreenHelper(mContext)).getScreenWidth() * 9) / 16;
        // Worked example: a 720 px wide screen gives 720*9/16 = 405 px. These params replace
        // whatever params the view had before setViewData.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));


    }

    public void setViewData(String url) {

        // Sizing runs before inflation, and each call applies it again and adds another player.
        setDynamicHeight(context);
        View view = inflater.inflate(R.layout.layout_custom_content_video, null);
        AndExoPlayerView andExoPlayerView = (AndExoPlayerView) view.findViewById(R.id.andExoPlayerView);
        andExoPlayerView.setSource(url);
        this.addView(view);

    }
}
