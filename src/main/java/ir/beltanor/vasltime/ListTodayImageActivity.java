/*
 * Shows a paged list of content items whose key depends on the saved religion and language
 * choices, and lets the user open the comments for an item. setupRecyclerView wires the adapter
 * with the user's mobile number and requests page 1, and each response is appended to the shared
 * contentList. Opening comments needs a non-empty mobile number; otherwise a session sheet is
 * shown, and submitting it sends the user to registration in a fresh task. Refresh and retry
 * restart from page 1, and reaching the end of the list requests the next page.
 */
package ir.beltanor.vasltime;

import Adapters.RecyclerAdapterTodayImages;

import Tools.AppConfig;

import UI.LinearLayoutManagerCustom;
import UI.bottomsheet.SessionExpireSheet;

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

import app.core.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class ListTodayImageActivity extends BaseActivity implements SessionExpireSheet.SubmitListener, MyCustomAdapterCallBack, MyCustomViewCallBack {

    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The adapter holds this same list instance, so it is cleared and appended in place.
     */
    private List<ContentGlobalV1.ContentInfo> contentList;
    /**
     * Last requested page; richToEnd increments it on every call.
     */
    private int page = 1;
    private RecyclerAdapterTodayImages adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_today_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.title_today_image);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();

        contentList = new ArrayList<>();
        // The adapter gets the mobile number as read at setup time.
        adapter = new RecyclerAdapterTodayImages(contentList, getUserMobile());
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManagerCustom(this, true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setMyCustomAdapterCallBack(this);

        adapter.setCommentListener(new RecyclerAdapterTodayImages.CommentClickListener() {
            @Override
            public void onCommentClick(ContentGlobalV1.ContentInfo contentInfo) {

                // Null and empty both count as signed out; the number is read again on each click.
                if (getUserMobile() != null && !getUserMobile().equals("")){

                    Intent intent = new Intent(ListTodayImageActivity.this, ActivityComment.class);
                    intent.putExtra("KEY_CONTENT", contentInfo.getContentId());
                    startActivity(intent);

                }else{
                    SessionExpireSheet sessionExpireSheet = new SessionExpireSheet();
                    // The activity is the sheet's listener, so a submit on the sheet reaches
                    // onSubmit.
                    sessionExpireSheet.setListener(ListTodayImageActivity.this);
                    sessionExpireSheet.show(getSupportFragmentManager(), sessionExpireSheet.getTag());
                }

            }

        });

        loadContents(1);
    }

    private void addContents(List<ContentGlobalV1.ContentInfo> newContent) {
        contentList.addAll(newContent);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void loadContents(int pageNum) {
        // Page 1 clears the list, tells the adapter, and shows the full loader.
        if (pageNum == 1) {
            contentList.clear();
            adapter.notifyDataSetChanged();
            myCustomView.setStatus(ListStatus.LOADING);
        } else {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        }


        // AppConfig.init runs on every page load, before the key getters are read.
        AppConfig.init();
        String choose_religion_code, choose_language_code;
        String key;
        // When nothing is saved, the defaults 0 and fa apply, which select the Persian key.
        choose_religion_code = PrefsHelper.getString2(this, "PREF_CHOOSE_RELIGION", "0");
        choose_language_code = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");

        // Only religion 0 together with language fa selects the Persian key; for example, 0 with
        // en, or 1 with fa, uses the general key.
        if (choose_religion_code.equals("0") && choose_language_code.equals("fa"))
            key = AppConfig.getPersianContentKey();
            else
            key = AppConfig.getContentKey();

        // Unlike a request sent without a user, this one passes the mobile number as the first
        // argument, along with the page, the key and the trailing 0.
        MyApplication.getSdk()
                .contentServiceV1()
                .listContent(getUserMobile(),
                        null,
                        null,
                        pageNum, //page
                        null,
                        null,
                        null,
                        null,
                        null,
                        key, //key
                        0,
                        new ResponseProtoHandler<ContentGlobalV1.ContentsList>() {
                            @Override
                            public void onSuccess(ContentGlobalV1.ContentsList value) {
                                handleContents(value);
                            }

                            // SUCCESS is set before appending so that updateEmptyState can replace
                            // it with EMPTY when no item has been loaded.
                            private void handleContents(ContentGlobalV1.ContentsList value) {
                                myCustomView.setStatus(ListStatus.SUCCESS);
                                addContents(value.getDataList());
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // Items already shown stay; only the status changes.
                                myCustomView.setStatus(ListStatus.FAILURE);
                            }
                        });
    }

    private void updateEmptyState() {
        // Uses the adapter's total count, so only an empty list shows EMPTY, not an empty later
        // page.
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Returns true so the up press is consumed here and not passed on.
                return true;
        }
        return super.onOptionsItemSelected(item);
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
    public void onSubmit() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // LOGIN_REQUESTED is stored as true before RegisterActivity starts. The flags start it in
        // a new task and clear the existing one, so back does not return to this list.
        PrefsHelper.saveBoolean(this, "LOGIN_REQUESTED", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public void richToEnd() {
        // Example: with page at 2, this call requests page 3.
        page++;
        loadContents(page);
    }
}
