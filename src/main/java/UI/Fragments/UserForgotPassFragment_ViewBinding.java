/*
 * Connects UserForgotPassFragment's root and password fields, and its confirm and change-number
 * click handlers, to views found by id in the given layout view. A missing view or one of the
 * wrong type fails in the constructor through the Utils lookups. unbind clears the fragment's
 * fields and both listeners and works once; calling it again throws IllegalStateException.
 */
package UI.Fragments;

import UI.customView.ClearableEditText;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class UserForgotPassFragment_ViewBinding implements Unbinder {
  private UserForgotPassFragment target;

  private View confirmView;

  private View changeNumberView;

  public UserForgotPassFragment_ViewBinding(final UserForgotPassFragment target,
      View source) {
    this.target = target;

    View view;
    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayoutRoot'", FrameLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearableEditText.class);
    // Views that are only click targets are kept in fields so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirm'");
    confirmView = view;
    // Debouncing keeps a fast double tap from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeNumberTextView, "method 'changeNumber'");
    changeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserForgotPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutRoot = null;
    target.passwordEditText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;
  }
}
