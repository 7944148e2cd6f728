/*
 * Connects the text question fragment's three view fields to views in its layout and sets them
 * back to null on unbind.
 */
package UI.Fragments;

import UI.customView.Textview.htmltextview.htmltextview.CustomHtmlTextView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.beltanor.vasltime.R;

public class FragmentQuestionText_ViewBinding implements Unbinder {
    private FragmentQuestionText target;

    public FragmentQuestionText_ViewBinding(FragmentQuestionText target, View source) {
        this.target = target;
        // Every lookup is required: a missing view, or one of another type, raises an error naming
        // the quoted field.
        target.linearLayoutAnswerHolder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearLayout_answer_holder, "field 'linearLayoutAnswerHolder'", LinearLayout.class);
        target.recyclerViewAnswerItems = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView_answer_items, "field 'recyclerViewAnswerItems'", RecyclerView.class);
        target.customHtmlTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.htmlTextView_question_text, "field 'customHtmlTextView'",  CustomHtmlTextView.class);
    }

    @Override
    public void unbind() {
        FragmentQuestionText target = this.target;
        // The target is nulled before the fields, so a second unbind throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayoutAnswerHolder = null;
        target.recyclerViewAnswerItems = null;
        target.customHtmlTextView = null;
    }
}
