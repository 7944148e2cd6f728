/*
 * Binds FragmentGamePreview's start button, logo and two text views, and routes start button
 * clicks to onStartGameClicked through a debouncing listener. The button's view is kept so unbind
 * can remove that listener. unbind then nulls all four fields, and a second call throws
 * IllegalStateException.
 */
package UI.Fragments;

import UI.MyButton;
import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class FragmentGamePreview_ViewBinding implements Unbinder {
  private FragmentGamePreview target;

  /**
   * Held only so unbind can detach the click listener from the start button.
   */
  private View startGameView;

  public FragmentGamePreview_ViewBinding(final FragmentGamePreview target, View source) {
    this.target = target;

    View view;
    // The start button is both a bound field and a click target, so it is looked up once and then
    // type-checked by castView, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.AppCompatButton_start_game, "field 'buttonStartGame' and method 'onStartGameClicked'");
    target.buttonStartGame = Utils.castView(view, R.id.AppCompatButton_start_game, "field 'buttonStartGame'", MyButton.class);
    startGameView = view;
    // Debouncing filters rapid repeated taps, so a burst of taps opens the leagues list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartGameClicked();
      }
    });
    target.appCompatImageViewGameLogo = Utils.findRequiredViewAsType(source, R.id.AppCompatImageView_game_logo, "field 'appCompatImageViewGameLogo'", ImageViewCustom.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewTitle'", TextViewGlobalFarsi.class);
    target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_bio, "field 'textViewSubTitle'", TextViewGlobalFarsi.class);
  }

  @Override
  public void unbind() {
    FragmentGamePreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonStartGame = null;
    target.appCompatImageViewGameLogo = null;
    target.textViewTitle = null;
    target.textViewSubTitle = null;

    // Clearing the listener removes the button's reference to the fragment.
    startGameView.setOnClickListener(null);
    startGameView = null;
  }
}
