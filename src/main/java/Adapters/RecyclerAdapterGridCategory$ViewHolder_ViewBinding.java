/*
 * Binds a RecyclerAdapterGridCategory.ViewHolder's title text view and square icon view by id, and
 * clears both fields in unbind. The stored holder lets unbind run once, and a repeat call throws
 * IllegalStateException.
 */
package Adapters;

import UI.SquareImageView;
import UI.TextViewGlobalFarsi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class RecyclerAdapterGridCategory$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapterGridCategory.ViewHolder holder;

  public RecyclerAdapterGridCategory$ViewHolder_ViewBinding(RecyclerAdapterGridCategory.ViewHolder holder, View view) {
    this.holder = holder;
    // This required lookup throws if the view is absent from the layout or has another type.
    holder.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextViewGlobalFarsi.class);
    holder.categoryIconImageView = Utils.findRequiredViewAsType(view, R.id.categoryIconImageView, "field 'categoryIconImageView'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapterGridCategory.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.titleTextView = null;
    holder.categoryIconImageView = null;
  }
}
