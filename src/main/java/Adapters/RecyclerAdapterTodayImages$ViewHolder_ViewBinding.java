/*
 * Binds the views of a RecyclerAdapterTodayImages.ViewHolder for Butter Knife. The constructor
 * looks up each view in the row's root by id and assigns it to the holder field of the same name;
 * unbind sets those fields back to null. Utils.findRequiredViewAsType throws when an id is missing
 * or the view has another class, and its message names the field. A binding can be unbound only
 * once.
 */
package Adapters;

import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCurve;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class RecyclerAdapterTodayImages$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks the binding as already cleared.
   */
  private RecyclerAdapterTodayImages.ViewHolder target;

  public RecyclerAdapterTodayImages$ViewHolder_ViewBinding(RecyclerAdapterTodayImages.ViewHolder target,
      View source) {
    this.target = target;

    // Ids and field names match the @BindView declarations in the holder. A layout that lacks any
    // of these ids fails here, when the row holder is created.
    target.imageViewCustom_cover = Utils.findRequiredViewAsType(source, R.id.imageViewCustom_cover, "field 'imageViewCustom_cover'", ImageViewCurve.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.likeImageView, "field 'likeImageView'", AppCompatImageView.class);
    target.textView_like_count = Utils.findRequiredViewAsType(source, R.id.textView_like_count, "field 'textView_like_count'", TextViewGlobalFarsi.class);
    target.textView_comment_count = Utils.findRequiredViewAsType(source, R.id.textView_comment_count, "field 'textView_comment_count'", TextViewGlobalFarsi.class);
    target.textView_visit_count = Utils.findRequiredViewAsType(source, R.id.textView_visit_count, "field 'textView_visit_count'", TextViewGlobalFarsi.class);
    target.textView_insert_time = Utils.findRequiredViewAsType(source, R.id.textView_insert_time, "field 'textView_insert_time'", TextViewGlobalFarsi.class);
    target.bookmarkImageView = Utils.findRequiredViewAsType(source, R.id.bookmarkImageView, "field 'bookmarkImageView'", AppCompatImageView.class);
    target.commentImageView = Utils.findRequiredViewAsType(source, R.id.commentImageView, "field 'commentImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapterTodayImages.ViewHolder target = this.target;
    // A second unbind lands here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCustom_cover = null;
    target.likeImageView = null;
    target.textView_like_count = null;
    target.textView_comment_count = null;
    target.textView_visit_count = null;
    target.textView_insert_time = null;
    target.bookmarkImageView = null;
    target.commentImageView = null;
  }
}
