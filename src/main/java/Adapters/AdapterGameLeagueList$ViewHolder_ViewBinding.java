/*
 * Fills an AdapterGameLeagueList.ViewHolder's four view fields by looking each one up by id in the
 * item view, and clears them again in unbind. The holder reference kept here is the only state
 * unbind uses, so unbind works once and a second call throws IllegalStateException.
 */
package Adapters;

import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class AdapterGameLeagueList$ViewHolder_ViewBinding implements Unbinder {
  private AdapterGameLeagueList.ViewHolder holder;

  public AdapterGameLeagueList$ViewHolder_ViewBinding(AdapterGameLeagueList.ViewHolder holder, View view) {
    this.holder = holder;
    // Each lookup is required, so ButterKnife throws an exception naming the field if the view is
    // missing or has another type.
    holder.pic = Utils.findRequiredViewAsType(view, R.id.pic, "field 'pic'", ImageViewCustom.class);
    holder.title = Utils.findRequiredViewAsType(view, butterknife.R.id.title, "field 'title'", TextViewGlobalFarsi.class);
    holder.subTitle = Utils.findRequiredViewAsType(view, R.id.subTitle, "field 'subTitle'", TextViewGlobalFarsi.class);
    holder.linearLayoutEnterLeague = Utils.findRequiredViewAsType(view, R.id.linearLayout_enter_league, "field 'linearLayoutEnterLeague'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterGameLeagueList.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.pic = null;
    holder.title = null;
    holder.subTitle = null;
    holder.linearLayoutEnterLeague = null;
  }
}
