/*
 * Butter Knife binding for ThreadsListFragment. It stores the required myCustomView in the
 * fragment and routes debounced clicks on the fab view to onFabClicked. unbind clears the field
 * and removes that listener, and throws if it is run a second time.
 */
package UI.Fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

import ir.beltanor.vasltime.R;

public class ThreadsListFragment_ViewBinding implements Unbinder {
  private ThreadsListFragment target;

  /**
   * Held only so that unbind can take its listener off.
   */
  private View fabView;

  public ThreadsListFragment_ViewBinding(final ThreadsListFragment target, View source) {
    this.target = target;

    View view;
    target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCustomView = null;

    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
