/*
 * Shows a paged list of content items, loads more pages as the user scrolls to the end, and opens
 * a detail screen when an item is tapped. Once the view is created, setupRecyclerView wires the
 * list view, adapter and callbacks and loads page 1. The refresh, retry and end-of-list callbacks
 * all lead into loadContent, which asks the content service for one page and appends the reply to
 * the shared contents list. The page field records the latest requested page, and replies for any
 * other page are ignored.
 */
package UI.Fragments;

import Adapters.RecyclerAdapterContentList;

import UI.LinearLayoutManagerCustom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PrefsHelper;

import baseClass.BaseFragment;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.ActivityContentDetails;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import Tools.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ListContentFragment extends BaseFragment implements MyCustomAdapterCallBack, MyCustomViewCallBack {
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;

    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter must be
     * notified after every change.
     */
    private List<ContentGlobalV1.ContentInfo> contents;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerAdapterContentList adapter;
    private String categoryId;
    /**
     * Most recently requested page, starting at 1; each reply compares its own page number against
     * this value to detect that a newer request has replaced it.
     */
    private int page = 1;

    public static ListContentFragment newInstance(String categoryId) {
        ListContentFragment fragment = new ListContentFragment();
        Bundle args = new Bundle();
        args.putString("categoryIdTartil", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();
        contents = new ArrayList<>();
        adapter = new RecyclerAdapterContentList(contents);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManagerCustom(getContext(), true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnContentClickListener(this::openContentDetails);
        adapter.setMyCustomAdapterCallBack(this);
        loadContent(1);
    }

    private void loadContent(int page) {
        // Page 1 means a fresh load: the old items are cleared and the full-screen loading state
        // is shown. Later pages keep the items and show a bottom loading indicator.
        if (page == 1) {
            contents.clear();
            adapter.notifyDataSetChanged();
            myCustomView.setStatus(ListStatus.LOADING);
        } else {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        }

        AppConfig.getLanguageId();
        String academyId = "";

        // Missing preferences fall back to "0" and "fa", so without stored choices the default
        // academy id is used; any other stored combination switches to the alternate id.
        String preference = PrefsHelper.getString2(getContext(), "PREF_CHOOSE_RELIGION", "0");
        String preference1 = PrefsHelper.getString2(getContext(), "PREF_CHOOSE_LANGUAGE", "fa");


        if (preference.equals("0") && preference1.equals("fa")) {
            academyId = AppConfig.getDefaultAcademyId();
        } else {
            academyId = AppConfig.getAlternateAcademyId();
        }

        String categoryIdSend = "";
        if ("vasl_bazaar".equals("tartil")) {
            categoryIdSend = categoryId;
        } else {
            categoryIdSend = academyId;
        }

        // The callbacks below run after the request completes, so each one first checks that the
        // fragment is still attached before touching views.
        MyApplication.getSdk().contentServiceV1().listContent(null, null, null, page,
                null, null, null, null, null, categoryIdSend, 0, new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object object) {
                        handleContents((ContentGlobalV1.ContentsList) object);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        if (!isAdded())
                            return;
                        // Example: page 2 is requested, then a refresh resets the field to 1; when
                        // page 2's reply arrives, 2 != 1, so it is dropped instead of being
                        // appended to the fresh list.
                        if (page != ListContentFragment.this.page)
                            return;
                        myCustomView.setStatus(ListStatus.FAILURE);

                        if (errorListener != null) {
                            errorListener.onViewAction(null, errCode, message);
                        }
                    }

                    public void handleContents(ContentGlobalV1.ContentsList contents) {
                        if (!isAdded())
                            return;
                        if (page != ListContentFragment.this.page)
                            return;
                        myCustomView.setStatus(ListStatus.SUCCESS);
                        appendContents(contents.getDataList());
                    }
                });
    }

    private void openContentDetails(ContentGlobalV1.ContentInfo contentInfo) {
        Intent intent = new Intent(getActivity(), ActivityContentDetails.class);
        intent.putExtra("KEY_CONTENT", contentInfo.getContentId());
        intent.putExtra("CONTENT_BANNER", contentInfo.getBanner().getField1());
        intent.putExtra("CONTENT_TITLE", contentInfo.getHeadline().getField1());
        getContext().startActivity(intent);
    }


    /**
     * New items go after the existing ones. An empty reply on page 1 leaves zero items, so
     * updateEmptyState switches the view to EMPTY, overriding the SUCCESS set just before.
     */
    private void appendContents(List<ContentGlobalV1.ContentInfo> contentList) {
        this.contents.addAll(contentList);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void richToEnd() {
        // More pages are requested only once the list holds more than three items. For example,
        // with two items, reaching the end does nothing, so a short first page never triggers
        // paging.
        if (adapter.getItemCount() > 3) {
            page++;
            loadContent(page);
        }
    }

    @Override
    public void onRefresh(int itemCount) {
        // Resetting page before loading makes any reply still pending for a later page stale, so
        // that reply is discarded.
        page = 1;
        loadContent(page);
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // categoryId is read here, before onViewCreated starts the first load.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryIdTartil");
        }
    }

    @Override
    public void onRetryClicked() {
        page = 1;
        loadContent(page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

}
