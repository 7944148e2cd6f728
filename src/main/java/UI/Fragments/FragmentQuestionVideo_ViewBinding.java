/*
 * Finds the four views of a video question screen in an inflated root view and writes them into
 * the fragment's fields, then clears those fields again on unbind. The constructor must run after
 * the layout is inflated, since each lookup is required and fails if the id is missing or the view
 * has another type. Unbind can run only once per instance.
 */
package UI.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.potyvideo.library.AndExoPlayerView;

import ir.beltanor.vasltime.R;

public class FragmentQuestionVideo_ViewBinding implements Unbinder {
  private FragmentQuestionVideo target;

  public FragmentQuestionVideo_ViewBinding(FragmentQuestionVideo target, View source) {
    this.target = target;

    target.linearLayoutAnswerHolder = Utils.findRequiredViewAsType(source, R.id.linearLayout_answer_holder, "field 'linearLayoutAnswerHolder'", LinearLayout.class);
    target.recyclerViewAnswerItems = Utils.findRequiredViewAsType(source, R.id.recyclerView_answer_items, "field 'recyclerViewAnswerItems'", RecyclerView.class);
    target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.textView_question, "field 'textViewQuestion'", TextView.class);
    target.exoVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoVideoPlayerView, "field 'exoVideoPlayerView'", AndExoPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentQuestionVideo target = this.target;
    // Nulling target first makes a second unbind call fail with IllegalStateException instead of
    // touching a fragment that no longer owns these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutAnswerHolder = null;
    target.recyclerViewAnswerItems = null;
    target.textViewQuestion = null;
    target.exoVideoPlayerView = null;
  }
}
