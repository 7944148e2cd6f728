/*
 * Butter Knife binding for RegisterUserWithoutSubscriberTypeSimpleLoginFragment. The constructor
 * fills the fragment's root layout and password field from the given view and wires debounced
 * clicks on the confirm button and the change-number text to confirm and changeNumber. unbind
 * clears those fields and detaches both listeners; it works once, because target is nulled at its
 * end.
 */
package UI.Fragments;

import UI.customView.ClearableEditText;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class RegisterUserWithoutSubscriberTypeSimpleLoginFragment_ViewBinding implements Unbinder {
  private RegisterUserWithoutSubscriberTypeSimpleLoginFragment target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View confirmButtonView;

  private View changeNumberView;

  public RegisterUserWithoutSubscriberTypeSimpleLoginFragment_ViewBinding(final RegisterUserWithoutSubscriberTypeSimpleLoginFragment target,
      View source) {
    this.target = target;

    View view;
    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayoutRoot'", FrameLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirm'");
    confirmButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // starts confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeNumberTextView, "method 'changeNumber'");
    changeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeNumber();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserWithoutSubscriberTypeSimpleLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayoutRoot = null;
    target.passwordEditText = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;

    this.target = null;
  }
}
