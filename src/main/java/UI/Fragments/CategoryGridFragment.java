/*
 * Shows a grid of content categories fetched from the content service and opens a content list for
 * the tapped category. Once the view exists, initViews wires the custom list view, a grid adapter
 * over the shared categories list and a click listener, then calls loadCategories(1). The success
 * handler appends into that same list and notifies the adapter, and updateEmptyState switches the
 * view to its empty status when nothing is shown. Refresh and retry both reload page 1, which
 * clears the list first. Both callbacks return early once the fragment is no longer added, so a
 * late response does not touch the view.
 */
package UI.Fragments;

import Adapters.RecyclerAdapterGridCategory;
import Tools.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseFragment;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.ContentListActivity;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridFragment extends BaseFragment implements MyCustomViewCallBack {
    // UI bindings
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    private GridLayoutManager layoutManager;
    /**
     * The adapter holds this list by reference, so it is only cleared and appended in place; it is
     * created in initViews and must not be reassigned after the adapter is built.
     */
    private List<ContentGlobalV1.Category> categories;
    private RecyclerAdapterGridCategory adapter;
    /**
     * Builds the fragment with no arguments bundle.
     */
    public static CategoryGridFragment newInstance() {
        return new CategoryGridFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    // ----------------------------
    // Data Loading
    // ----------------------------

    private void loadCategories(int page) {
        // Page 1 is a full reload: the list is emptied and the adapter notified before the
        // request, so old items do not stay on screen while loading. Any other page keeps the
        // items and shows the bottom loading indicator instead.
        if (page == 1) {
            categories.clear();
            adapter.notifyDataSetChanged();
            myCustomView.setStatus(ListStatus.LOADING);
        } else {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        }

        // The page number is not sent; every call requests the same fixed key at depth 1, so each
        // load returns the same set.
        MyApplication.getSdk().contentServiceV1()
                .listCategoryByDepth("5d36f483f4a13c00099d47a3", 1,
                        new ResponseProtoHandler() {
                            @Override
                            public void onSuccess(Object response) {
                                handleCategories((ContentGlobalV1.CategoryList) response);
                            }

                            private void handleCategories(ContentGlobalV1.CategoryList response) {
                                // The response can arrive after the fragment has left its host;
                                // returning here keeps the callback off a view that may be gone.
                                if (!isAdded()) return;

                                // SUCCESS is set before the items are added, so an empty response
                                // ends in EMPTY through updateEmptyState.
                                myCustomView.setStatus(ListStatus.SUCCESS);
                                addCategories(response.getDataList());
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMessage) {
                                if (!isAdded()) return;

                                myCustomView.setStatus(ListStatus.FAILURE);
                                // errorListener comes from BaseFragment and may be null; when set,
                                // it gets the status code and message with a null view.
                                if (errorListener != null) {
                                    errorListener.onViewAction(null, statusCode, errorMessage);
                                }
                            }
                        });
    }

    // ----------------------------
    // UI Updates
    // ----------------------------

    private void addCategories(List<ContentGlobalV1.Category> newCategories) {
        // Appends rather than replaces, so the clearing for page 1 in loadCategories is what keeps
        // results from stacking up across reloads.
        categories.addAll(newCategories);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    // ----------------------------
    // Initialization
    // ----------------------------

    private void initViews() {
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();
        // The list must exist before the adapter is constructed, because the adapter is given this
        // exact instance.
        categories = new ArrayList<>();
        adapter = new RecyclerAdapterGridCategory(categories);
        recyclerView.setHasFixedSize(true);
        // Column count comes from AppConfig.gridSpanCount.
        layoutManager = new GridLayoutManager(getContext(), AppConfig.gridSpanCount);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        adapter.setOnCategoryClickListener(new RecyclerAdapterGridCategory.CategoryClickListener() {
            @Override
            public void onCategoryClicked(ContentGlobalV1.Category category) {
                Intent intent = new Intent(getActivity(), ContentListActivity.class);
                // The tapped category's key is passed to ContentListActivity under the extra name
                // "key".
                intent.putExtra("key", category.getKey());
                startActivity(intent);
            }
        });

        loadCategories(1);
    }

    // ----------------------------
    // Helpers
    // ----------------------------

    private void updateEmptyState() {
        // Only ever sets EMPTY; with items present the status set by the caller stays.
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    // ----------------------------
    // CustomView Callbacks
    // ----------------------------

    @Override
    public void onRefresh(int page) {
        // The page argument is ignored, so a refresh always clears the list and reloads from the
        // start.
        loadCategories(1);
    }

    @Override
    public void onRetryClicked() {
        loadCategories(1);
    }

}
