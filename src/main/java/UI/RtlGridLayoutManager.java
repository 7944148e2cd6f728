package UI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    boolean rtlEnabled = true;

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only this flag decides the direction. It starts true and nothing here changes it, so columns
     * always fill from the right.
     */
    @Override
    protected boolean isLayoutRTL() {
        return rtlEnabled;
    }
}
