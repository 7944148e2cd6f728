/*
 * Inflates its own layout into itself, then wires three inputs to callbacks the host may set at
 * any time: the retry button and pull-to-refresh go to MyCustomViewCallBack, and vertical
 * scrolling goes to MyCustomViewScrollCallBack. Each callback is read when its event happens, so
 * one set after construction still gets later events. setStatus decides which of the list, the
 * full loader, the bottom loader, the empty view and the error view is visible, and it also stops
 * any refresh spinner. The view starts in SUCCESS, so the list shows before any data arrives.
 */
package com.beltanor.recyclerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalEnums.ScrollDirection;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewScrollCallBack;

import ir.beltanor.vasltime.R;

/**
 * A RecyclerView with pull to refresh, a full loader, a loader under the list, an empty text and
 * an error text with a retry button; setStatus shows the one that fits. Paging is the adapter's
 * part (BaseRecyclerAdapter calls MyCustomAdapterCallBack.richToEnd on the last item).
 */
public class MyCustomView extends FrameLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View loadingView;
    private View loadingBottomView;
    private View emptyView;
    private View errorView;
    private MyCustomViewCallBack myCustomViewCallBack;
    private MyCustomViewScrollCallBack myCustomViewScrollCallBack;

    public MyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true puts the layout's views under this FrameLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.my_custom_view, this, true);
        swipeRefreshLayout = findViewById(R.id.myCustomViewRefresh);
        recyclerView = findViewById(R.id.myCustomViewRecycler);
        loadingView = findViewById(R.id.myCustomViewLoading);
        loadingBottomView = findViewById(R.id.myCustomViewLoadingBottom);
        emptyView = findViewById(R.id.myCustomViewEmpty);
        errorView = findViewById(R.id.myCustomViewError);

        findViewById(R.id.myCustomViewRetry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap on retry does nothing.
                if (myCustomViewCallBack != null) {
                    myCustomViewCallBack.onRetryClicked();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (myCustomViewCallBack != null) {
                    myCustomViewCallBack.onRefresh(1);
                } else {
                    // With no callback, nothing will ever call setStatus for this refresh, so the
                    // spinner is stopped here instead.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A layout pass can report a dy of 0, and that is skipped so a direction is sent
                // only for real movement.
                if (myCustomViewScrollCallBack != null && dy != 0) {
                    myCustomViewScrollCallBack.onScrollChange(dy > 0 ? ScrollDirection.UP : ScrollDirection.DOWN);
                }
            }
        });

        // The list starts visible, with every loader, the empty view and the error view hidden.
        setStatus(ListStatus.SUCCESS);
    }

    public void setStatus(ListStatus status) {
        // Every status ends a pull-to-refresh spinner, so the host does not have to stop it
        // separately.
        swipeRefreshLayout.setRefreshing(false);
        // The list stays on screen while the next page loads, and goes while the whole list does.
        swipeRefreshLayout.setVisibility(status == ListStatus.SUCCESS || status == ListStatus.LOADING_BOTTOM ? VISIBLE : GONE);
        // Each of these views shows for one status only; for example, FAILURE hides the list and
        // leaves only the error view visible.
        loadingView.setVisibility(status == ListStatus.LOADING ? VISIBLE : GONE);
        loadingBottomView.setVisibility(status == ListStatus.LOADING_BOTTOM ? VISIBLE : GONE);
        emptyView.setVisibility(status == ListStatus.EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(status == ListStatus.FAILURE ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setMyCustomViewCallBack(MyCustomViewCallBack myCustomViewCallBack) {
        this.myCustomViewCallBack = myCustomViewCallBack;
    }

    public void setMyCustomViewScrollCallBack(MyCustomViewScrollCallBack myCustomViewScrollCallBack) {
        this.myCustomViewScrollCallBack = myCustomViewScrollCallBack;
    }

    /**
     * Hides only the image inside the empty view; the rest of that view still follows setStatus.
     */
    public void hideEmptyImageView() {
        findViewById(R.id.myCustomViewEmptyImage).setVisibility(GONE);
    }

    /**
     * Hides only the image inside the error view; the retry button stays.
     */
    public void hideErrorImageView() {
        findViewById(R.id.myCustomViewErrorImage).setVisibility(GONE);
    }
}
