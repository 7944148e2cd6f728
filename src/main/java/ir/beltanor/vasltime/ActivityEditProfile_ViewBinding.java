/*
 * Binds the edit-profile activity to its layout. The constructor looks up each required view by id
 * in the source hierarchy and stores it in the matching field of the target activity. It also
 * attaches debounced click listeners that forward taps on the birth-date field, the fab view and
 * the logout button to chooseDate, chooseAvatar and logout. unbind reverses this by clearing the
 * target's fields and the three listeners. It may run only once per binding, because a second call
 * throws IllegalStateException.
 */
package ir.beltanor.vasltime;

import UI.MyEdittextGlobal;
import UI.customView.ImageViewCustom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

public class ActivityEditProfile_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ActivityEditProfile target;

  /**
   * Kept only so unbind can remove this view's click listener; fabView and logoutButtonView exist
   * for the same reason.
   */
  private View birthDateView;

  private View fabView;

  private View logoutButtonView;

  public ActivityEditProfile_ViewBinding(final ActivityEditProfile target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageViewCustom.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", MyEdittextGlobal.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", MyEdittextGlobal.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", MyEdittextGlobal.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    // The birth-date view is both a field and a click target, so it is looked up once as a plain
    // View and then cast, and the description names both uses for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.birth_date, "field 'birthDate' and method 'chooseDate'");
    target.birthDate = Utils.castView(view, R.id.birth_date, "field 'birthDate'", MyEdittextGlobal.class);
    birthDateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // chooseDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", MyEdittextGlobal.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", MyEdittextGlobal.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", MyEdittextGlobal.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // The fab and logout views are only click targets, so no field on the target is set for them.
    view = Utils.findRequiredView(source, R.id.fab, "method 'chooseAvatar'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'logout'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEditProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.avatar = null;
    target.nickName = null;
    target.firstName = null;
    target.lastName = null;
    target.gender = null;
    target.birthDate = null;
    target.email = null;
    target.mobile = null;
    target.username = null;
    target.switchButton = null;

    // Each listener is removed so the views no longer hold the anonymous listeners that reference
    // the target activity.
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
