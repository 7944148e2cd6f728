/*
 * Wraps an audio player layout in a LinearLayout. The constructor caches a LayoutInflater from the
 * context, and setViewData inflates a fresh player, points it at the url and starts playback once
 * it is ready. Each call appends another player rather than replacing the earlier one.
 */
package UI.customView.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.potyvideo.library.AndExoPlayerView;

import ir.beltanor.vasltime.R;

public class AudioContentView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;


    //constructor
    public AudioContentView(Context context) {

        super(context);
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setViewData(String url){

        // Inflating with a null root means layout params declared on the XML root are not applied.
        View view = inflater.inflate(R.layout.layout_custom_content_audio, null);
        AndExoPlayerView andExoPlayerView = (AndExoPlayerView) view.findViewById(R.id.andExoPlayerView);
        andExoPlayerView.setSource(url);
        andExoPlayerView.setPlayWhenReady(true);
        this.addView(view);

    }
}
