/*
 * Binds FragmentGameLeaguesList's myCustomView field to the view with id myCustomView under the
 * given root, failing when it is missing or of another type; unbind nulls it, and a second unbind
 * throws IllegalStateException because target was already cleared.
 */
package UI.Fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

import ir.beltanor.vasltime.R;

public class FragmentGameLeaguesList_ViewBinding implements Unbinder {
  private FragmentGameLeaguesList target;

  public FragmentGameLeaguesList_ViewBinding(FragmentGameLeaguesList target, View source) {
    this.target = target;

    target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
  }

  @Override
  public void unbind() {
    FragmentGameLeaguesList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCustomView = null;
  }
}
