/*
 * Binds the retry screen's title view and routes clicks on the retry button to onRetryClicked
 * through a debouncing listener, which drops rapid repeat clicks. The button reference is kept so
 * unbind can detach the listener and then release both the fragment field and that reference.
 */
package UI.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class FragmentRetry_ViewBinding implements Unbinder {
  private FragmentRetry target;

  private View retryView;

  public FragmentRetry_ViewBinding(final FragmentRetry target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatButton_retry, "method 'onRetryClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRetry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;

    // Removing the listener drops the button's hold on the fragment, so the view can no longer
    // call back into it after unbinding.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
