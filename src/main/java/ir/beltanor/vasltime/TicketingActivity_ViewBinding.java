/*
 * Connects TicketingActivity's annotated fields to views in the inflated layout and routes clicks
 * on the retry button to its retry method. The constructor fills the fields by id, and unbind
 * later clears them along with the click listener. unbind may be called only once.
 */
package ir.beltanor.vasltime;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketingActivity_ViewBinding implements Unbinder
{
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private TicketingActivity target;

    private View viewRetry;

    public TicketingActivity_ViewBinding(final TicketingActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails at once if the layout has no view with that id or the view is of
        // another type, so every field is set after construction.
        target.toolbartextview = Utils.findRequiredViewAsType(source, R.id.toolbartextview, "field 'toolbartextview'", TextView.class);
        target.recyclerView_conversation = Utils.findRequiredViewAsType(source, R.id.RecyclerViewConversation, "field 'recyclerView_conversation'", RecyclerView.class);
        target.layout_retry_Linear = Utils.findRequiredViewAsType(source, R.id.layout_retry_Linear, "field 'layout_retry_Linear'", LinearLayout.class);
        target.layout_loading_Linear = Utils.findRequiredViewAsType(source, R.id.layout_loading_Linear, "field 'layout_loading_Linear'", LinearLayout.class);
        target.image_button_send_message = Utils.findRequiredViewAsType(source, R.id.enter_chat, "field 'image_button_send_message'", AppCompatImageButton.class);
        target.chat_edit_text = Utils.findRequiredViewAsType(source, R.id.chat_edit_text, "field 'chat_edit_text'", EditText.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'retry'");
        viewRetry = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap triggers retry only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.retry();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copying to a local and nulling the field first makes any later unbind throw instead of
        // clearing the fields twice.
        TicketingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbartextview = null;
        target.recyclerView_conversation = null;
        target.layout_retry_Linear = null;
        target.layout_loading_Linear = null;
        target.image_button_send_message = null;
        target.chat_edit_text = null;
        target.swipeRefreshLayout = null;

        // Removing the listener drops its reference to the activity, which it reached through
        // target.
        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
