/*
 * Looks up the icon, title and description views of a RecyclerAdapterContentList.ViewHolder by id
 * and stores them in its fields. unbind nulls those fields and the stored holder. Once that
 * reference is cleared, another unbind call throws IllegalStateException.
 */
package Adapters;

import UI.customView.ImageViewCustom;
import UI.customView.TextViewCustom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class RecyclerAdapterContentList$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapterContentList.ViewHolder holder;

  public RecyclerAdapterContentList$ViewHolder_ViewBinding(RecyclerAdapterContentList.ViewHolder holder, View view) {
    this.holder = holder;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type.
    holder.iconContentListImage = Utils.findRequiredViewAsType(view, R.id.iconContentListImage, "field 'iconContentListImage'", ImageViewCustom.class);
    holder.titleContentText = Utils.findRequiredViewAsType(view, R.id.titleContentText, "field 'titleContentText'", TextViewCustom.class);
    holder.descContentText = Utils.findRequiredViewAsType(view, R.id.descContentText, "field 'descContentText'", TextViewCustom.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapterContentList.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iconContentListImage = null;
    holder.titleContentText = null;
    holder.descContentText = null;
  }
}
