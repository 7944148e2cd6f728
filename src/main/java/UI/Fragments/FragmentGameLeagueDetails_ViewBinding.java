/*
 * Binds FragmentGameLeagueDetails' image and two text views, and wires three buttons to its
 * startGame, leaderBoard and rewards methods through DebouncingOnClickListener. Each lookup fails
 * at once if its view is missing or of the wrong type. The button views are kept only so unbind
 * can remove their listeners. unbind nulls the fragment's view fields and those listeners, and a
 * second call throws IllegalStateException.
 */
package UI.Fragments;

import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.beltanor.vasltime.R;

public class FragmentGameLeagueDetails_ViewBinding implements Unbinder {
  private FragmentGameLeagueDetails target;

  /**
   * Held so unbind can detach the click listener from the start button.
   */
  private View startGameView;

  private View leaderBoardView;

  private View rewardsView;

  /**
   * target is final so the anonymous click listeners below can call into it.
   */
  public FragmentGameLeagueDetails_ViewBinding(final FragmentGameLeagueDetails target,
      View source) {
    this.target = target;

    View view;
    target.imageViewCustomPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageViewCustomPic'", ImageViewCustom.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewTitle'", TextViewGlobalFarsi.class);
    target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'textViewSubTitle'", TextViewGlobalFarsi.class);
    // The description string is used in the error raised when the button id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.AppCompatButton_start_game, "method 'startGame'");
    startGameView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps triggers startGame
    // once rather than several registrations or launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.AppCompatButton_leader_board, "method 'leaderBoard'");
    leaderBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.AppCompatButton_rewards, "method 'rewards'");
    rewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewards();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentGameLeagueDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCustomPic = null;
    target.textViewTitle = null;
    target.textViewSubTitle = null;

    // Removing each listener drops the button's reference to the fragment before the view fields
    // are nulled.
    startGameView.setOnClickListener(null);
    startGameView = null;
    leaderBoardView.setOnClickListener(null);
    leaderBoardView = null;
    rewardsView.setOnClickListener(null);
    rewardsView = null;
  }
}
