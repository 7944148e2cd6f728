/*
 * Tracks the highest position bound so far and calls the registered callback's richToEnd when the
 * last item is first bound. Each bind with payloads passes the current item count and position to
 * checkScrollChanged, which updates lastPosition.
 */
package com.beltanor.recyclerlibrary.baseClasses;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.utils.LogHelper;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Highest position bound so far, where -1 means none yet. It grows until the list gets
     * shorter than it (a reload from page 1).
     */
    int lastPosition = -1;
    private LogHelper logHelper;
    private MyCustomAdapterCallBack myCustomAdapterCallBack;


    public BaseRecyclerAdapter() {
        logHelper = new LogHelper(BaseRecyclerAdapter.class);
    }

    protected int checkScrollChanged(int itemCount, int requestingPosition) {
        try {
            // If the list is now shorter than the stored position, such as 5 items after position
            // 9, tracking restarts so the end can be reported again.
            if (lastPosition >= itemCount) {
                lastPosition = -1;
            }
            // Binding the same or an earlier position returns the stored value without calling the
            // callback again.
            if (lastPosition >= requestingPosition) {
                return lastPosition;
            }

            lastPosition = requestingPosition;

            // notify the callback once the last item has been bound
            if (lastPosition == itemCount - 1) {
                if (myCustomAdapterCallBack != null) {
                    myCustomAdapterCallBack.richToEnd();
                }
            }


        } catch (Exception e) {
            logHelper.e("checkScrollChanged() called with: Exception = " + e.getMessage() + " - Position = [" + requestingPosition + "]");
        }

        return lastPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Runs after the base bind, using the count at that moment.
        checkScrollChanged(getItemCount(), position);
    }


    public void setMyCustomAdapterCallBack(MyCustomAdapterCallBack myCustomAdapterCallBack) {
        this.myCustomAdapterCallBack = myCustomAdapterCallBack;
    }

}
