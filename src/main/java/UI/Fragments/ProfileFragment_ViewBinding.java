/*
 * Looks up the profile screen's root layout, list view, title and avatar in the inflated layout
 * and assigns them to the fragment. It also routes clicks on the edit-profile view to the
 * fragment's edit method through a debouncing listener. The edit view is kept so unbind can remove
 * its listener; unbind nulls the four fields and the kept view, and a second call throws
 * IllegalStateException.
 */
package UI.Fragments;

import UI.customView.ImageViewCustom;
import UI.customView.TextViewCustom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

import ir.beltanor.vasltime.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View editView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayoutRoot'", ConstraintLayout.class);
    target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextViewCustom.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.imageViewCustom_avatar, "field 'avatar'", ImageViewCustom.class);
    // The edit view is required: a layout without that id makes this constructor throw before any
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.editProfile, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Copying target into a local before nulling the field lets the remaining lines clear the
    // fragment's views while this instance already counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutRoot = null;
    target.myCustomView = null;
    target.textViewTitle = null;
    target.avatar = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
