/*
 * Butter Knife binding for ThreadConversationsFragment. The constructor looks up six views in the
 * given view, each required and cast to its declared type, and stores them in the fragment's
 * fields; unbind sets those fields back to null. The send button and refresh listeners are set by
 * the fragment itself in setupListeners.
 */
package UI.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class ThreadConversationsFragment_ViewBinding
    implements Unbinder {
  private ThreadConversationsFragment target;

  public ThreadConversationsFragment_ViewBinding(ThreadConversationsFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing from the layout or the view has another
    // type, and the error message names the field.
    target.recyclerView_conversation = Utils.findRequiredViewAsType(source, R.id.RecyclerViewConversation, "field 'recyclerView_conversation'", RecyclerView.class);
    target.layout_retry_Linear = Utils.findRequiredViewAsType(source, R.id.layout_retry_Linear, "field 'layout_retry_Linear'", LinearLayout.class);
    target.layout_loading_Linear = Utils.findRequiredViewAsType(source, R.id.layout_loading_Linear, "field 'layout_loading_Linear'", LinearLayout.class);
    target.image_button_send_message = Utils.findRequiredViewAsType(source, R.id.enter_chat, "field 'image_button_send_message'", AppCompatImageButton.class);
    target.chat_edit_text = Utils.findRequiredViewAsType(source, R.id.chat_edit_text, "field 'chat_edit_text'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThreadConversationsFragment target = this.target;
    // unbind works only once; a second call meets the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_conversation = null;
    target.layout_retry_Linear = null;
    target.layout_loading_Linear = null;
    target.image_button_send_message = null;
    target.chat_edit_text = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
