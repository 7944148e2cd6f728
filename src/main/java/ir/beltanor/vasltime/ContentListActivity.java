/*
 * Shows a paged list of content items fetched for the key passed in the launch intent, and opens a
 * details screen when an item is tapped. onCreate reads the key, then setupRecyclerView wires the
 * adapter and the list view and requests page 1. Each response is appended to the shared
 * contentList through addContents. The page field counts pages: refresh and retry reset it to 1,
 * reaching the end of the list increments it, and loadContents is then called with the new value.
 */
package ir.beltanor.vasltime;

import Adapters.RecyclerAdapterContentList;

import UI.LinearLayoutManagerCustom;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseActivity;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.ArrayList;
import java.util.List;

public class ContentListActivity extends BaseActivity implements MyCustomAdapterCallBack, MyCustomViewCallBack {

    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private RecyclerAdapterContentList adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter is handed this same list instance, so it is cleared and appended in place and is
     * never replaced.
     */
    private List<ContentGlobalV1.ContentInfo> contentList;
    /**
     * Last page requested; only richToEnd moves it past 1.
     */
    private int page = 1;
    /**
     * Stays empty unless the launch intent carries a "key" extra, and is sent as the key argument
     * of every list request.
     */
    String contentKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.title_content);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().hasExtra("key")) {
            contentKey = getIntent().getStringExtra("key");
        }

        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, and the call still falls through to the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView() {
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();

        // The list must exist before loadContents(1), which clears it and notifies the adapter.
        contentList = new ArrayList<>();
        adapter = new RecyclerAdapterContentList(contentList);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManagerCustom(this, true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnContentClickListener(this::openContentDetails);
        adapter.setMyCustomAdapterCallBack(this);

        // Initial load; page keeps its default of 1 to match.
        loadContents(1);
    }

    /**
     * Passes the content id and the getField1 values of the banner and headline as extras to the
     * details screen.
     */
    private void openContentDetails(ContentGlobalV1.ContentInfo contentInfo) {
        Intent intent = new Intent(this, ActivityContentDetails.class);
        intent.putExtra("KEY_CONTENT", contentInfo.getContentId());
        intent.putExtra("CONTENT_BANNER", contentInfo.getBanner().getField1());
        intent.putExtra("CONTENT_TITLE", contentInfo.getHeadline().getField1());
        startActivity(intent);
    }

    /**
     * Appends rather than replaces, so pages accumulate in the order they arrive.
     */
    private void addContents(List<ContentGlobalV1.ContentInfo> newContent) {
        contentList.addAll(newContent);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Page 1 clears the list and shows the full-screen loader. Later pages keep the existing items
     * and show the bottom loader. The adapter is notified when the list is cleared and when a
     * response arrives.
     */
    private void loadContents(int pageNum) {
        if (pageNum == 1) {
            contentList.clear();
            adapter.notifyDataSetChanged();
            myCustomView.setStatus(ListStatus.LOADING);
        } else {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        }

        // Arguments are positional: only the page number, contentKey and the trailing 0 are set,
        // and the rest are null.
        MyApplication.getSdk()
                .contentServiceV1()
                .listContent(null,
                        null,
                        null,
                        pageNum, //page
                        null,
                        null,
                        null,
                        null,
                        null,
                        contentKey, //key
                        0,
                        new ResponseProtoHandler<ContentGlobalV1.ContentsList>() {
                            @Override
                            public void onSuccess(ContentGlobalV1.ContentsList value) {
                                handleContents(value);
                            }

                            // SUCCESS is set before appending so that updateEmptyState can
                            // override it with EMPTY when no item has been loaded.
                            private void handleContents(ContentGlobalV1.ContentsList value) {
                                myCustomView.setStatus(ListStatus.SUCCESS);
                                addContents(value.getDataList());
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // Items already shown stay in the list; only the status changes.
                                myCustomView.setStatus(ListStatus.FAILURE);
                            }
                        });
    }

    /**
     * Uses the adapter's total count, so an empty later page after loaded items keeps SUCCESS,
     * while an empty page 1 shows EMPTY.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    @Override
    public void onRefresh(int position) {
        page = 1;
        loadContents(page);
    }

    @Override
    public void onRetryClicked() {
        page = 1;
        loadContents(page);
    }

    @Override
    public void richToEnd() {
        // Pages only when more than 3 items are shown: with 2 items, reaching the end does
        // nothing; with 10 items, page goes from 1 to 2 and page 2 is requested.
        if (adapter.getItemCount() > 3) {
            page++;
            loadContents(page);
        }
    }


}
