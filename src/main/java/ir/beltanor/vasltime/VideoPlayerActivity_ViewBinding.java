/*
 * Connects VideoPlayerActivity's annotated fields to the player, the comment list, the root layout
 * and the comment field, and routes clicks on the send image to its send method. unbind clears
 * those fields and the listener, and throws if it runs a second time.
 */
package ir.beltanor.vasltime;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.potyvideo.library.AndExoPlayerView;
import com.beltanor.recyclerlibrary.MyCustomView;

public class VideoPlayerActivity_ViewBinding implements Unbinder
{
    private VideoPlayerActivity target;

    private View viewSend;

    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source)
    {
        this.target = target;

        View view;
        // A missing view, or one of another type, makes the lookup fail at once, so every field is
        // set by the time the activity uses it.
        target.andExoPlayerView = Utils.findRequiredViewAsType(source, R.id.andExoPlayerView, "field 'andExoPlayerView'", AndExoPlayerView.class);
        target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendImageView, "method 'send'");
        viewSend = view;
        // Rapid repeat taps are debounced, so one burst of taps sends only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.send();
            }
        });
    }

    @Override
    public void unbind()
    {
        VideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.andExoPlayerView = null;
        target.myCustomView = null;
        target.root = null;
        target.commentEditText = null;

        // Removing the listener stops the send view from holding the activity through target.
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
