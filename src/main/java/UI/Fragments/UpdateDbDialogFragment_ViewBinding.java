/*
 * Butter Knife binding for UpdateDbDialogFragment. It routes debounced clicks on the update button
 * to onclick, and unbind detaches that listener. No fields of the fragment are set.
 */
package UI.Fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class UpdateDbDialogFragment_ViewBinding implements Unbinder {
  private UpdateDbDialogFragment target;

  private View updateButtonView;

  public UpdateDbDialogFragment_ViewBinding(final UpdateDbDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_update, "method 'onclick'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDbDialogFragment target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    this.target = null;
  }
}
