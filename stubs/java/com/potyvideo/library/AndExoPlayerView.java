package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Stand-in for AndExoPlayerView (com.potyvideo.library, not served by the registry): plays the
 * source, video or audio, with Android's VideoView (MediaPlayer) and its media controls.
 */
public class AndExoPlayerView extends FrameLayout {

    private final VideoView videoView;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // VideoView takes the focus it is built with, which would scroll a page to the player.
        videoView.clearFocus();
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setSource(String source) {
        videoView.setVideoURI(Uri.parse(source));
    }

    /** VideoView starts a source that is still preparing as soon as it is ready. */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady)
            videoView.start();
        else
            videoView.pause();
    }

    public void startPlayer() {
        videoView.start();
    }

    public void stopPlayer() {
        videoView.stopPlayback();
    }
}
