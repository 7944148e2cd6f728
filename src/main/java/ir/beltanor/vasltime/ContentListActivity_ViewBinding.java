/*
 * Fills the activity's myCustomView and toolbar fields with the views found by id in the given
 * root, and clears them on unbind.
 */
package ir.beltanor.vasltime;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

public class ContentListActivity_ViewBinding implements Unbinder {
  private ContentListActivity target;

  public ContentListActivity_ViewBinding(ContentListActivity target, View source) {
    this.target = target;

    // The quoted field name is passed for the error message raised when a view is missing or of
    // the wrong type.
    target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ContentListActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCustomView = null;
    target.toolbar = null;
  }
}
