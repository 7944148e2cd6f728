/*
 * Binds the event dialog's text view and attaches a debouncing click listener to the cancel button
 * that calls the fragment's onclick. The button is stored so unbind can remove the listener;
 * unbind clears the fragment field and the button reference and throws IllegalStateException if
 * called a second time.
 */
package UI.Fragments;

import UI.TextViewGlobalFarsi;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class MoreEventDialogFragment_ViewBinding implements Unbinder {
  private MoreEventDialogFragment target;

  private View cancelView;

  public MoreEventDialogFragment_ViewBinding(final MoreEventDialogFragment target, View source) {
    this.target = target;

    View view;
    target.eventTextView = Utils.findRequiredViewAsType(source, R.id.eventTextView, "field 'eventTextView'", TextViewGlobalFarsi.class);
    // The cancel button is required: if the layout has no view with this id, the constructor
    // throws, so the layout and this binding must agree on the id.
    view = Utils.findRequiredView(source, R.id.Button_cancel, "method 'onclick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreEventDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTextView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
