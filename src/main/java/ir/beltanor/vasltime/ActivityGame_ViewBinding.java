/*
 * Connects ActivityGame to its layout. The constructor finds the keyboard list, the fragment
 * holder and the three counter labels by id and stores them in the activity's fields. It also
 * routes debounced clicks on the help area to onHelpClicked. unbind clears those fields and the
 * help listener, and it throws IllegalStateException on a second call.
 */
package ir.beltanor.vasltime;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityGame_ViewBinding implements Unbinder {
  private ActivityGame target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View helpView;

  public ActivityGame_ViewBinding(final ActivityGame target, View source) {
    this.target = target;

    View view;
    target.recyclerViewKeyBoard = Utils.findRequiredViewAsType(source, R.id.recyclerView_keyboard, "field 'recyclerViewKeyBoard'", RecyclerView.class);
    target.relativeLayoutFragmentHolder = Utils.findRequiredViewAsType(source, R.id.relativeLayout_fragment_holder, "field 'relativeLayoutFragmentHolder'", RelativeLayout.class);
    target.textViewChanceCount = Utils.findRequiredViewAsType(source, R.id.textView_chance_count, "field 'textViewChanceCount'", TextView.class);
    target.textViewScoreCount = Utils.findRequiredViewAsType(source, R.id.textView_score_count, "field 'textViewScoreCount'", TextView.class);
    target.textViewCoinCount = Utils.findRequiredViewAsType(source, R.id.textView_coin_count, "field 'textViewCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout_help, "method 'onHelpClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerViewKeyBoard = null;
    target.relativeLayoutFragmentHolder = null;
    target.textViewChanceCount = null;
    target.textViewScoreCount = null;
    target.textViewCoinCount = null;

    // Removing the listener drops the view's reference to the anonymous listener that holds the
    // activity.
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
