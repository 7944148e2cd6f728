/*
 * Paged list of the user's support threads, shown in MyCustomView. setupList creates the adapter
 * over one shared threads list and loads page 1, and richToEnd asks for the next page when the
 * list reaches its end. Each load of page 1 clears the list and raises loadGeneration. Replies
 * carry the generation they were sent under and are dropped if a newer reset has happened or the
 * fragment is detached. Picking a thread opens ThreadConversationsFragment with its id, and
 * closing the new-issue dialog reloads from page 1.
 */
package UI.Fragments;

import Adapters.SupportThreadAdapter;

import UI.LinearLayoutManagerCustom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseFragment;

import app.daltara.ContentKind;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import UI.dialogs.NewIssueDialog;

import java.util.ArrayList;
import java.util.List;

public class ThreadsListFragment extends BaseFragment implements MyCustomAdapterCallBack, MyCustomViewCallBack {

    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;

    SupportThreadAdapter adapter;

    /**
     * The adapter holds this same list. It is cleared and appended in place, so the adapter keeps
     * seeing the current contents.
     */
    ArrayList<SupportGlobal.Thread> threads;

    /**
     * Last page requested, not the last page received; richToEnd adds one to it.
     */
    private int page;

    /**
     * Raised on each reset to page 1. For example, page 2 is requested under generation 3, then a
     * refresh raises the field to 4; the page-2 reply sees 3 != 4 and is ignored, so its stale
     * rows do not join the new list.
     */
    private int loadGeneration;

    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupList() {

        myCustomView.setMyCustomViewCallBack(this);

        RecyclerView recyclerView = myCustomView.getRecyclerView();

        threads = new ArrayList<>();
        adapter = new SupportThreadAdapter(threads);

        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManagerCustom(getContext(), true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnThreadClickListener(new SupportThreadAdapter.ThreadClickListener() {
            @Override
            public void onThreadClick(SupportGlobal.Thread item) {
                // The picked thread opens in the conversation screen of the host (SupportActivity).
                ThreadConversationsFragment fragment = new ThreadConversationsFragment();
                Bundle args = new Bundle();
                args.putString("threadId", item.getId());
                fragment.setArguments(args);
                errorListener.replaceFragment(R.id.support_container, fragment, true);
            }
        });

        adapter.setMyCustomAdapterCallBack(this);

        loadPage(1);
    }

    private void loadPage(int p) {
        page = p;

        // Page 1 empties the list before its request so old rows vanish while loading; later pages
        // keep the existing rows and show the bottom loading state.
        if (p == 1) {
            threads.clear();
            adapter.notifyDataSetChanged();
            loadGeneration++;
            myCustomView.setStatus(ListStatus.LOADING);
        } else {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        }

        // Captured now so the callback can compare it with the field when the reply arrives.
        final int generation = loadGeneration;
        // The page number is sent as a string.
        MyApplication.getSdk().supportServiceV1().listMyThreads(getUserMobile(), String.valueOf(p), ContentKind.NORMAL.getValueStr(), new ResponseProtoHandler() {
            public void onThreadsLoaded(SupportGlobal.ListThreads listThreads) {
                if (!isAdded() || generation != loadGeneration) return;

                myCustomView.setStatus(ListStatus.SUCCESS);

                // A page with no items adds nothing. If the whole list is still empty afterwards,
                // updateEmptyState replaces SUCCESS with EMPTY.
                appendThreads(listThreads.getDataList());

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (!isAdded() || generation != loadGeneration) return;
                myCustomView.setStatus(ListStatus.FAILURE);
            }

            @Override
            public void onSuccess(Object o) {
                onThreadsLoaded((SupportGlobal.ListThreads) o);
            }
        });

    }

    private void appendThreads(List<SupportGlobal.Thread> items) {
        threads.addAll(items);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0)
            myCustomView.setStatus(ListStatus.EMPTY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_issue_list;
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        NewIssueDialog dialog = new NewIssueDialog(getContext(), getUserMobile());
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loadPage(1);
            }
        });
    }

    /**
     * Called by MyCustomView when the list reaches its end. No new generation is started, so the
     * reply to this page still counts unless page 1 is reloaded first.
     */
    @Override
    public void richToEnd() {
        loadPage(page + 1);
    }

    @Override
    public void onRetryClicked() {
        page = 1;
        loadPage(page);
    }

    /**
     * The library's page argument is not used; a refresh always restarts from page 1.
     */
    @Override
    public void onRefresh(int page) {
        this.page = 1;
        loadPage(this.page);
    }
}
