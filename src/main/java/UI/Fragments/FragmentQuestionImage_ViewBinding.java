/*
 * Connects the image question fragment's five view fields to the matching views in its layout, and
 * on unbind sets all five back to null so the fragment holds no view references after its view is
 * gone.
 */
package UI.Fragments;

import UI.customView.ImageViewCustom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.beltanor.vasltime.R;

public class FragmentQuestionImage_ViewBinding implements Unbinder {
    private FragmentQuestionImage target;

    public FragmentQuestionImage_ViewBinding(FragmentQuestionImage target, View source) {
        this.target = target;

        // Every lookup is required: a missing view, or one of the wrong type, raises an error
        // naming the quoted field rather than leaving the field null.
        target.linearLayoutAnswerHolder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearLayout_answer_holder, "field 'linearLayoutAnswerHolder'", LinearLayout.class);
        target.recyclerViewAnswerItems = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView_answer_items, "field 'recyclerViewAnswerItems'", RecyclerView.class);
        target.textViewQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView_question, "field 'textViewQuestion'", TextView.class);
        target.pic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pic, "field 'pic'", ImageViewCustom.class);
        target.picBlur = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pic_blur, "field 'picBlur'", ImageViewCustom.class);
    }

    @Override
    public void unbind() {
        FragmentQuestionImage target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws here
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayoutAnswerHolder = null;
        target.recyclerViewAnswerItems = null;
        target.textViewQuestion = null;
        target.pic = null;
        target.picBlur = null;
    }
}
