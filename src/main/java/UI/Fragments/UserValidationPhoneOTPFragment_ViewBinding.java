/*
 * Binds UserValidationPhoneOTPFragment's root and mobile fields by id and routes confirm button
 * clicks through a debouncing listener to confirm. The confirm view is held only so unbind can
 * remove its listener. unbind nulls everything and throws IllegalStateException if it is called a
 * second time.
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

public class UserValidationPhoneOTPFragment_ViewBinding implements Unbinder {
  private UserValidationPhoneOTPFragment target;

  private View confirmView;

  public UserValidationPhoneOTPFragment_ViewBinding(
      final UserValidationPhoneOTPFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, citing the quoted field name, if the id is missing or the view
    // has another type.
    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayoutRoot'", FrameLayout.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserValidationPhoneOTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutRoot = null;
    target.mobileEditText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
