/*
 * Ties ValidateUserNameSimpleLoginFragment's mobile field to its view and hooks the confirm button
 * and the googleLoginLinear view to confirm and onGoogleLogin through debouncing click listeners.
 * Both click views are kept so unbind can detach them. unbind works once and throws
 * IllegalStateException on a repeat call.
 */
package UI.Fragments;

import UI.customView.ClearableEditText;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class ValidateUserNameSimpleLoginFragment_ViewBinding implements Unbinder {
  private ValidateUserNameSimpleLoginFragment target;

  private View confirmView;

  private View googleLoginView;

  public ValidateUserNameSimpleLoginFragment_ViewBinding(
      final ValidateUserNameSimpleLoginFragment target, View source) {
    this.target = target;

    View view;
    // mobileEditText is the only field set on the fragment, so the two click views are held only
    // here.
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.googleLoginLinear, "method 'onGoogleLogin'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateUserNameSimpleLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the bindings as released, so a second unbind
    // fails at the check above.
    this.target = null;

    target.mobileEditText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
