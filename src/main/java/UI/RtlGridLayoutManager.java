package UI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    boolean rtlEnabled = true;

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount, boolean rtlEnabled) {
        super(context, spanCount);
        this.rtlEnabled = rtlEnabled;
    }

    /**
     * Only this flag decides the direction: true (the default) fills the columns from the right.
     */
    @Override
    protected boolean isLayoutRTL() {
        return rtlEnabled;
    }
}
