/*
 * Butter Knife binding for RegisterUserWithPasswordFragment. The constructor looks up the root
 * layout and password field in the given view and stores them in the fragment's fields. It then
 * attaches debounced click listeners to the confirm button, the change-number text and the
 * forget-password text, which call the fragment's confirm, changeNumber and forgetPassword. unbind
 * reverses all of this by nulling the fragment fields and detaching each listener, and it can run
 * only once.
 */
package UI.Fragments;

import UI.customView.ClearableEditText;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class RegisterUserWithPasswordFragment_ViewBinding implements Unbinder {
  private RegisterUserWithPasswordFragment target;

  /**
   * Views that get click listeners are kept here rather than on the fragment, so that unbind can
   * detach their listeners later.
   */
  private View confirmButtonView;

  private View changeNumberView;

  private View forgetPassView;

  public RegisterUserWithPasswordFragment_ViewBinding(final RegisterUserWithPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayoutRoot'", FrameLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirm'");
    confirmButtonView = view;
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
    view = Utils.findRequiredView(source, R.id.forgetPassTextView, "method 'forgetPassword'");
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserWithPasswordFragment target = this.target;
    // A second call fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayoutRoot = null;
    target.passwordEditText = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;

    this.target = null;
  }
}
