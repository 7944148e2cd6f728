/*
 * Fills a RecyclerAdapterCommentList.ViewHolder's picture, user name, comment and time views by id
 * from the item view, and nulls them again in unbind. Because unbind clears the stored holder
 * reference, it can run only once, and a second call throws IllegalStateException.
 */
package Adapters;

import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class RecyclerAdapterCommentList$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapterCommentList.ViewHolder holder;

  public RecyclerAdapterCommentList$ViewHolder_ViewBinding(RecyclerAdapterCommentList.ViewHolder holder, View view) {
    this.holder = holder;
    // A view that is missing or has another type makes this required lookup throw, and the field
    // name appears in the message.
    holder.profilePictureImageView = Utils.findRequiredViewAsType(view, R.id.profilePictureImageView, "field 'profilePictureImageView'", ImageViewCustom.class);
    holder.userNameTextView = Utils.findRequiredViewAsType(view, R.id.userNameTextView, "field 'userNameTextView'", TextViewGlobalFarsi.class);
    holder.commentTextView = Utils.findRequiredViewAsType(view, R.id.commentTextView, "field 'commentTextView'", TextViewGlobalFarsi.class);
    holder.TextView_pretty_time = Utils.findRequiredViewAsType(view, R.id.TextView_pretty_time, "field 'TextView_pretty_time'", TextViewGlobalFarsi.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapterCommentList.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.profilePictureImageView = null;
    holder.userNameTextView = null;
    holder.commentTextView = null;
    holder.TextView_pretty_time = null;
  }
}
