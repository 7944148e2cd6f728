/*
 * Drives MyCustomView the way a paged list screen does. The test class acts as the view, adapter
 * and scroll callback and logs each callback as a string in calls, so the tests can assert what
 * fired and in what order. setStatus chooses which of the loading, bottom loading, refresh, error
 * and empty views is visible. pageArrives appends rows and idles the main looper so the
 * RecyclerView lays out before the next scroll. richToEnd plays the screen's part by moving to the
 * next page and showing LOADING_BOTTOM; the tests show it fires once per newly reached last row.
 */
package com.beltanor.recyclerlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalEnums.ScrollDirection;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewScrollCallBack;

import ir.beltanor.vasltime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * MyCustomView driven the way the list screens drive it: status per request, a BaseRecyclerAdapter
 * asking for the next page, retry and scroll callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCustomViewTest implements MyCustomViewCallBack, MyCustomAdapterCallBack, MyCustomViewScrollCallBack {

    private MyCustomView myCustomView;
    /**
     * Backing rows, shared by RowAdapter and pageArrives.
     */
    private final List<String> items = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /**
     * The page last requested; it starts at 1 for the first load.
     */
    private int page = 1;

    /** A list screen's adapter: rows of 100 px, so only a few are on screen. */
    private class RowAdapter extends BaseRecyclerAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Fixed 100 px rows make 20 rows taller than the screen, so the last row is reached
            // only by scrolling.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private RowAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        myCustomView = new MyCustomView(activity, null);
        activity.setContentView(myCustomView);

        myCustomView.setMyCustomViewCallBack(this);
        myCustomView.setMyCustomViewScrollCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();
        adapter = new RowAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setMyCustomAdapterCallBack(this);
    }

    @Override
    public void richToEnd() {
        // page is raised before logging, so the first end-of-list call logs "page 2".
        page++;
        calls.add("page " + page);
        myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
    }

    @Override
    public void onRetryClicked() {
        calls.add("retry");
    }

    @Override
    public void onRefresh(int page) {
        calls.add("refresh " + page);
    }

    @Override
    public void onScrollChange(ScrollDirection scrollDirection) {
        calls.add(scrollDirection.name());
    }

    private void pageArrives(int count) {
        // SUCCESS is set before the rows are added, matching a response that arrives and then
        // fills the list.
        myCustomView.setStatus(ListStatus.SUCCESS);
        int start = items.size();
        for (int i = 0; i < count; i++) {
            items.add("item " + (start + i));
        }
        adapter.notifyDataSetChanged();
        // Idling runs the layout that notifyDataSetChanged requested, so row positions are current
        // for the next scroll.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scrollTo(int position) {
        myCustomView.getRecyclerView().scrollToPosition(position);
        // scrollToPosition only requests a scroll; idling lets it happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return myCustomView.findViewById(id).getVisibility();
    }

    @Test
    public void reachingTheLastRowAsksOnceForTheNextPageAgainAfterAReload() {
        myCustomView.setStatus(ListStatus.LOADING);
        assertEquals(View.VISIBLE, visibility(R.id.myCustomViewLoading));
        assertEquals(View.GONE, visibility(R.id.myCustomViewRefresh));

        pageArrives(20);
        assertEquals(View.VISIBLE, visibility(R.id.myCustomViewRefresh));
        assertEquals(View.GONE, visibility(R.id.myCustomViewLoading));
        assertEquals(new ArrayList<String>(), calls);

        scrollTo(19);
        // Reaching row 19, the last of 20, asks for the next page exactly once.
        assertEquals(List.of("page 2"), calls);
        // the next page loads under the list, which stays on screen
        assertEquals(View.VISIBLE, visibility(R.id.myCustomViewLoadingBottom));
        assertEquals(View.VISIBLE, visibility(R.id.myCustomViewRefresh));

        pageArrives(20);
        assertEquals(View.GONE, visibility(R.id.myCustomViewLoadingBottom));
        scrollTo(0);
        scrollTo(19);
        // With 40 rows, row 19 is no longer the last, so returning to it asks for nothing.
        assertEquals(List.of("page 2"), calls);
        scrollTo(39);
        assertEquals(List.of("page 2", "page 3"), calls);

        // a pull to refresh reloads page 1; paging starts over
        calls.clear();
        page = 1;
        items.clear();
        myCustomView.setStatus(ListStatus.LOADING);
        pageArrives(20);
        scrollTo(0);
        // After a reload through LOADING and SUCCESS, row 19 is the last row again and asks for
        // page 2 anew.
        scrollTo(19);
        assertEquals(List.of("page 2"), calls);

        calls.clear();
        myCustomView.getRecyclerView().scrollBy(0, -300);
        myCustomView.getRecyclerView().scrollBy(0, 200);
        // A negative dy, toward the top, is reported as DOWN and a positive dy as UP.
        assertEquals(List.of("DOWN", "UP"), calls);
    }

    @Test
    public void failureOffersRetryAndEmptyShowsItsText() {
        myCustomView.setStatus(ListStatus.FAILURE);
        assertEquals(View.VISIBLE, visibility(R.id.myCustomViewError));
        // The error view replaces the list, so refresh is hidden.
        assertEquals(View.GONE, visibility(R.id.myCustomViewRefresh));
        myCustomView.findViewById(R.id.myCustomViewRetry).performClick();
        assertEquals(List.of("retry"), calls);

        myCustomView.setStatus(ListStatus.EMPTY);
        assertEquals(View.VISIBLE, visibility(R.id.myCustomViewEmpty));
        // Each status shows its own view and hides the others, so EMPTY clears the earlier error.
        assertEquals(View.GONE, visibility(R.id.myCustomViewError));
        assertEquals(View.GONE, visibility(R.id.myCustomViewLoading));
    }
}
