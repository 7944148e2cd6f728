/*
 * Lists content items fetched from the remote content service and opens a details screen for the
 * one tapped. onCreate builds the RecyclerView, an adapter over the items list and a data observer
 * that toggles the retry layout, then starts loadContents. loadContents shows a loading dialog and
 * requests content; on success toItems maps each ContentInfo into an Option, the results are
 * appended to items and the adapter is notified, which through the observer hides or shows the
 * retry layout. On failure the retry layout is updated directly, and the retry button calls
 * loadContents again.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseActivity;

import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import app.core.QuranDatabaseHelper;

import app.data.Option;

import java.util.ArrayList;
import java.util.List;

public class ZiyaratActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private LoadingDialog loadingDialog4;

    QuranDatabaseHelper databaseHelper;

    ArrayList<Option> items;
    private TextView emptyView;
    private Button retryButton;
    private LinearLayout retryLayout;


    /**
     * Fields are reused: name holds the content id, code the headline, description the summary and
     * title the banner; the click handler in onCreate relies on this mapping when building its
     * extras.
     */
    private ArrayList<Option> toItems(List<ContentGlobalV1.ContentInfo> contentsList) {
        ArrayList<Option> items = new ArrayList<>();

        for (int i = 0; i < contentsList.size(); i++) {
            Option option = new Option();
            option.setName(contentsList.get(i).getContentId());
            option.setCode(contentsList.get(i).getHeadline().getField1());
            option.setDescription(contentsList.get(i).getSummery().getField1());
            option.setTitle(contentsList.get(i).getBanner().getField1());

            items.add(option);
        }
        return items;
    }


    private void loadContents() {
        if (loadingDialog4 != null) {
            loadingDialog4.show();
        }

        // The request carries the user's mobile and the configured content type; the handler
        // receives the result as an Object.
        MyApplication.getSdk().contentServiceV1().listContent(getUserMobile(), null, null, 1, null, null, null, null, null, AppConfig.getContentType(), 0, new ResponseProtoHandler() {
            // Not an override; reached only through onSuccess below, which casts the result to
            // ContentsList.
            public void onContentsLoaded(ContentGlobalV1.ContentsList data) {
                loadingDialog4.hide();

                ArrayList<Option> dataSet = toItems(data.getDataList());
                items.addAll(dataSet);
                // This notification fires the observer's onChanged, which calls updateEmptyView.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loadingDialog4.hide();
                // No data change is notified on failure, so the empty check is called directly.
                updateEmptyView();
            }

            @Override
            public void onSuccess(Object result) {
                onContentsLoaded((ContentGlobalV1.ContentsList) result);
            }
        });


    }

    /**
     * Shows the retry layout only while the adapter has no items.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            retryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ziyarat;
    }


    @Override
    public void onClick(View v) {
        // Only the retry button is registered with this listener.
        if (v.getId() == R.id.Button_retry) {
            loadContents();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.RecyclerView_stream);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        recyclerView.setHasFixedSize(true);
        databaseHelper = new QuranDatabaseHelper(this).open();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The same list object is passed to the adapter and later filled by loadContents.
        items = new ArrayList<>();

        adapter = new PrayerAdapter(this, items, new PrayerAdapter.PrayerClickListener() {
            @Override
            public void onItemClick(int position, Option obj) {
                Intent intent = new Intent(ZiyaratActivity.this, ActivityContentDetails.class);
                intent.putExtra("KEY_CONTENT", obj.getName());
                intent.putExtra("CONTENT_BANNER", obj.getTitle());
                // Code holds the headline, so it is sent as the title.
                intent.putExtra("CONTENT_TITLE", obj.getCode());
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);


        // Registered before the first load so the first notification already updates the retry
        // layout.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        });

        // Must exist before loadContents runs, since the callbacks call hide without a null check.
        loadingDialog4 = new LoadingDialog(this);

        emptyView = (TextView) findViewById(R.id.empty_view);
        retryButton = (Button) findViewById(R.id.Button_retry);
        retryButton.setOnClickListener(this);
        // Found before loadContents because updateEmptyView uses it.
        retryLayout = (LinearLayout) findViewById(R.id.LinearLayout_retry);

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
        if (item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        }

        // Always falls through to the superclass, even after handling the back item.
        return super.onOptionsItemSelected(item);
    }
}
