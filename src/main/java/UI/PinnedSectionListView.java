/*
 * Draws a pinned section row on top of the list's normal drawing. After the children are drawn,
 * dispatchDraw finds the section row at or above the first visible position. It reuses pinnedView
 * as the adapter's convertView for that row and lays it out to the list's inner width. The row is
 * then drawn with an optional shadow below it. Only adapters implementing PinnedSectionAdapter get
 * this behaviour.
 */
package UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the row of the current section drawn at its top once that row scrolls
 * away; the next section's row pushes it up. The adapter tells which rows start a section.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionAdapter extends ListAdapter {
        boolean isPinnedSection(int position);
    }

    private View pinnedView;
    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor("#40000000"), Color.TRANSPARENT});

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private int sectionAbove(PinnedSectionAdapter adapter, int position) {
        // Walks back from position, capped at the last item, to the nearest section row; returns
        // -1 when no section row comes at or before it.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (adapter.isPinnedSection(i)) return i;
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionAdapter) || getChildCount() == 0) return;
        PinnedSectionAdapter adapter = (PinnedSectionAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        int section = sectionAbove(adapter, first);
        // Nothing is pinned while the section's own row still shows whole at the top.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) return;

        // Passing pinnedView as the convertView lets the adapter recycle the same view on every
        // frame.
        pinnedView = adapter.getView(section, pinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());

        int top = getPaddingTop();
        // Only the first section row below the top visible row can push the pinned row; the loop
        // stops at it.
        for (int i = 1; i < getChildCount(); i++) {
            if (first + i < adapter.getCount() && adapter.isPinnedSection(first + i)) {
                // For example, with top padding 0, a pinned row 40 px tall and the next section
                // row's top at 25, top becomes min(0, 25-40) = -15, so the pinned row slides up by
                // 15 px.
                top = Math.min(top, getChildAt(i).getTop() - pinnedView.getMeasuredHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        // The clip allows twice the row height, which leaves room for the 8 px shadow drawn just
        // below the row as long as the row is at least 8 px tall.
        canvas.clipRect(0, 0, width, pinnedView.getMeasuredHeight() * 2);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            shadow.setBounds(0, pinnedView.getMeasuredHeight(), width, pinnedView.getMeasuredHeight() + 8);
            shadow.draw(canvas);
        }
        canvas.restore();
    }
}
