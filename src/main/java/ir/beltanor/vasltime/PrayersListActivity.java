/*
 * Shows a list of content items fetched from a remote content service and opens a detail screen
 * for the tapped item. onCreate wires the toolbar, RecyclerView and a PrayerAdapter over the
 * shared contents list, then calls loadContents, whose callback maps each received ContentInfo to
 * an Option, appends it to contents and notifies the adapter. A data observer on the adapter
 * re-runs updateEmptyState after each change, so the retry panel shows exactly when the list is
 * empty, and the retry button repeats the load.
 */
package ir.beltanor.vasltime;

import Adapters.PrayerAdapter;

import Tools.AppConfig;

import UI.dialogs.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseActivity;

import butterknife.BindView;

import app.data.Option;

import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.ArrayList;
import java.util.List;

import app.core.QuranDatabaseHelper;

public class PrayersListActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Shared with the adapter: the adapter is built over this same list, so items are added here
     * and then announced with notifyDataSetChanged rather than handed over again.
     */
    ArrayList<Option> contents;
    QuranDatabaseHelper progressHelper;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;
    private LoadingDialog loadingDialog2;
    private Button retryButton;
    private LinearLayout retryLayout;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Reuses Option's fields for content data: name holds the content id, code the headline,
     * description the summary and title the banner, each from field1 of its part; for example an
     * item with id "c7" and headline "H" becomes an Option with name "c7" and code "H". The click
     * handler in onCreate reads them back under these same meanings.
     */
    private ArrayList<Option> mapContents(List<ContentGlobalV1.ContentInfo> contentInfoList) {
        ArrayList<Option> options = new ArrayList<>();
        for (int i = 0; i < contentInfoList.size(); i++) {
            Option option = new Option();
            option.setName(contentInfoList.get(i).getContentId());
            option.setCode(contentInfoList.get(i).getHeadline().getField1());
            option.setDescription(contentInfoList.get(i).getSummery().getField1());
            option.setTitle(contentInfoList.get(i).getBanner().getField1());
            options.add(option);
        }
        return options;
    }

    /**
     * Appends to contents instead of replacing it, so a repeated call after a successful load
     * would list the items twice; the retry path only reaches it when the list is still empty.
     */
    private void loadContents() {
        if (loadingDialog2 != null)
            loadingDialog2.show();

        MyApplication.getSdk().contentServiceV1().listContent(getUserMobile(),
                null, null, 1, null, null,
                null, null, null, AppConfig.getLanguage(),
                0, new ResponseProtoHandler() {
                    public void onContentsReceived(ContentGlobalV1.ContentsList contentsList) {
                        // hide is called without a null check, unlike show above, which relies on
                        // onCreate assigning loadingDialog2 before the first load.
                        loadingDialog2.hide();

                        ArrayList<Option> options = mapContents(contentsList.getDataList());
                        contents.addAll(options);
                        // Triggers the adapter observer registered in onCreate, which is what
                        // hides the retry panel once items arrive.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The untyped success payload is cast to ContentsList, so the service must
                        // deliver that type for this request.
                        onContentsReceived((ContentGlobalV1.ContentsList) data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        loadingDialog2.hide();
                        handleError(root, errorCode, errorMessage, true);
                        // Called directly here because a failure adds no items and so never fires
                        // the adapter observer.
                        updateEmptyState();
                    }
                });
    }

    /**
     * Uses the adapter's item count rather than contents, so it reflects whatever the adapter
     * actually shows.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            retryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prayers_list;
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is registered with this listener, so other views never reach this
        // method.
        if (v.getId() == R.id.Button_retry)
            loadContents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView_stream);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Fixed size is set on the assumption that the list's dimensions don't depend on its
        // items.
        recyclerView.setHasFixedSize(true);
        progressHelper = new QuranDatabaseHelper(PrayersListActivity.this);
        progressHelper = progressHelper.getInstance();

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        contents = new ArrayList<>();
        adapter = new PrayerAdapter(this, contents, new PrayerAdapter.PrayerClickListener() {
            @Override
            public void onItemClick(int position, Option option) {
                Intent intent = new Intent(PrayersListActivity.this, ActivityContentDetails.class);
                // The detail screen receives the content id, banner and headline under these keys;
                // CONTENT_TITLE carries the headline stored in code, not the title field.
                intent.putExtra("KEY_CONTENT", option.getName());
                intent.putExtra("CONTENT_BANNER", option.getTitle());
                intent.putExtra("CONTENT_TITLE", option.getCode());
                startActivity(intent);
            }

        });
        recyclerView.setAdapter(adapter);
        // Keeps the empty or retry state in step with the data after every notifyDataSetChanged
        // without each caller having to remember it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyState();
            }
        });
        loadingDialog2 = new LoadingDialog(this);
        emptyView = (TextView) findViewById(R.id.empty_view);
        retryButton = (Button) findViewById(R.id.Button_retry);
        retryButton.setOnClickListener(this);
        retryLayout = (LinearLayout) findViewById(R.id.LinearLayout_retry);
        // Must run last: the callbacks and updateEmptyState use the dialog, adapter and
        // retryLayout, which are all assigned above.
        loadContents();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_back_quran_stream) {


            // The event still falls through to super afterwards, so the item is not marked as
            // consumed here.
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }
}
