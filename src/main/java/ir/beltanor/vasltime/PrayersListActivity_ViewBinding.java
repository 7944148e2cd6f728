/*
 * Attaches the activity's root layout to its root field and detaches it again, failing on a second
 * unbind.
 */
package ir.beltanor.vasltime;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrayersListActivity_ViewBinding implements Unbinder {
  private PrayersListActivity target;

  public PrayersListActivity_ViewBinding(PrayersListActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrayersListActivity target = this.target;
    // Clearing target on the first call makes any later unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
