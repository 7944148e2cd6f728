/*
 * Connects UserActivationOTPFragment's annotated fields and click handlers to views in its layout.
 * The constructor looks up each required view by id, casts it to the field's type, sets it on the
 * fragment, and attaches debouncing click listeners to the timer, change-number and confirm views.
 * Those clicked views are kept in fields of their own so unbind can detach the listeners. unbind
 * nulls the fragment's fields and works once; a second call throws IllegalStateException.
 */
package UI.Fragments;

import UI.TextViewGlobalFarsi;
import UI.customView.ClearableEditText;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class UserActivationOTPFragment_ViewBinding implements Unbinder {
  private UserActivationOTPFragment target;

  private View timerView;

  private View changeNumberView;

  private View confirmView;

  public UserActivationOTPFragment_ViewBinding(final UserActivationOTPFragment target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.verificationEditText = Utils.findRequiredViewAsType(source, R.id.verficationEditText, "field 'verificationEditText'", ClearableEditText.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The timer view is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.timerTextView, "field 'timerTextView' and method 'onTimerClicked'");
    target.timerTextView = Utils.castView(view, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    timerView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap does not resend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeNumberTextView, "field 'changeNumberTextView' and method 'onChangeNumberClicked'");
    target.changeNumberTextView = Utils.castView(view, R.id.changeNumberTextView, "field 'changeNumberTextView'", TextViewGlobalFarsi.class);
    changeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNumberClicked();
      }
    });
    // The confirm button has a click method but no field, so confirmView is its only reference.
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onOkClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivationOTPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.root = null;
    target.verificationEditText = null;
    target.titleTextView = null;
    target.timerTextView = null;
    target.changeNumberTextView = null;

    timerView.setOnClickListener(null);
    timerView = null;
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
