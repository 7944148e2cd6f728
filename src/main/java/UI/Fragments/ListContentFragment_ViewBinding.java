/*
 * Finds the custom list view in the inflated layout and assigns it to the fragment's field,
 * failing if the id is missing or the view has another type. Unbind clears that field and works
 * only once; a second call throws IllegalStateException.
 */
package UI.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

import ir.beltanor.vasltime.R;

public class ListContentFragment_ViewBinding implements Unbinder {
  private ListContentFragment target;

  public ListContentFragment_ViewBinding(ListContentFragment target, View source) {
    this.target = target;

    target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCustomView = null;
  }
}
