/*
 * Wires the views of an ActivityContentDetails into its fields by looking each one up by id under
 * the given root view. It also attaches debounced click listeners that forward taps on two
 * floating action buttons and on the comment holder to the activity's handler methods. The
 * constructor does all binding in one pass, and unbind reverses it by nulling the activity's view
 * fields and detaching the three listeners. unbind works once per instance: a second call finds
 * the activity reference already null and throws IllegalStateException.
 */
package ir.beltanor.vasltime;

import UI.customView.ImageViewCustom;
import UI.customView.TextViewCustom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivityContentDetails_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; becoming null is what marks the bindings as
     * cleared.
     */
    private ActivityContentDetails activity;
    /**
     * The three views that received click listeners are held here so unbind can detach the
     * listeners after the activity's own fields have been nulled.
     */
    private View likeFabView;
    private View locationFabView;
    private View commentHolderView;

    /**
     * Every lookup is a required one: ButterKnife's Utils throws if an id is missing or the view
     * has the wrong type, and the quoted description names the field or method in that error.
     * Fields are assigned in order, so a failure partway leaves the earlier ones already set on
     * the activity.
     */
    public ActivityContentDetails_ViewBinding(final ActivityContentDetails activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        activity.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        activity.imageViewCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'imageViewCover'", ImageViewCustom.class);
        activity.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextViewCustom.class);
        activity.linearLayoutContentHolder = Utils.findRequiredViewAsType(source, R.id.contentHolder, "field 'linearLayoutContentHolder'", LinearLayout.class);
        activity.textViewLikeCount = Utils.findRequiredViewAsType(source, R.id.textView_like_count, "field 'textViewLikeCount'", TextViewCustom.class);
        activity.textViewCommentCount = Utils.findRequiredViewAsType(source, R.id.textView_comment_count, "field 'textViewCommentCount'", TextViewCustom.class);
        activity.textViewInsertTime = Utils.findRequiredViewAsType(source, R.id.textView_insert_time, "field 'textViewInsertTime'", TextViewCustom.class);
        View view;
        // A view that both fills a field and gets a click handler is found once as a plain View,
        // cast for the field, and the same instance is kept for the listener.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fabLike' and method 'onLikeClicked'");
        activity.fabLike = Utils.castView(view, R.id.fab, "field 'fabLike'", FloatingActionButton.class);
        likeFabView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap does not call onLikeClicked twice.
        likeFabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onLikeClicked();
            }
        });
        activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'coordinatorLayout'", CoordinatorLayout.class);
        activity.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simple_rating_bar, "field 'simpleRatingBar'", SimpleRatingBar.class);
        activity.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
        activity.textViewTotalScore = Utils.findRequiredViewAsType(source, R.id.textView_total_score, "field 'textViewTotalScore'", TextViewCustom.class);
        activity.textViewVisitCount = Utils.findRequiredViewAsType(source, R.id.textView_visit_count, "field 'textViewVisitCount'", TextViewCustom.class);
        view = Utils.findRequiredView(source, R.id.fab_location, "field 'fabLocation' and method 'onLocationClicked'");
        activity.fabLocation = Utils.castView(view, R.id.fab_location, "field 'fabLocation'", FloatingActionButton.class);
        locationFabView = view;
        locationFabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onLocationClicked();
            }
        });
        activity.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // The comment holder is bound only for its click method, so the activity gets no field for
        // it and unbind has no field of it to null.
        view = Utils.findRequiredView(source, R.id.linearLayout_comment_holder, "method 'onCommentClicked'");
        commentHolderView = view;
        commentHolderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onCommentClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is copied and the field nulled before any clearing, so a repeated call
        // fails at the check rather than running the clearing again.
        ActivityContentDetails activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolbar = null;
        activity.appBarLayout = null;
        activity.collapsingToolbarLayout = null;
        activity.imageViewCover = null;
        activity.textViewTitle = null;
        activity.linearLayoutContentHolder = null;
        activity.textViewLikeCount = null;
        activity.textViewCommentCount = null;
        activity.textViewInsertTime = null;
        activity.fabLike = null;
        activity.coordinatorLayout = null;
        activity.simpleRatingBar = null;
        activity.chipGroup = null;
        activity.textViewTotalScore = null;
        activity.textViewVisitCount = null;
        activity.fabLocation = null;
        activity.nestedScrollView = null;

        // The anonymous listeners captured the activity in the constructor, so detaching them
        // drops the views' last reference to it through this binding.
        likeFabView.setOnClickListener(null);
        likeFabView = null;
        locationFabView.setOnClickListener(null);
        locationFabView = null;
        commentHolderView.setOnClickListener(null);
        commentHolderView = null;
    }
}
