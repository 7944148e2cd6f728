/*
 * Lists the menu items of one category, read from QuranDatabaseHelper by the "key_cat_id" extra
 * that ActivityMafatih sets, with 1 as the default. The "title" extra is shown in the toolbar. The
 * items go to MafatihMenuAdapter in a vertical list with dividers. The toolbar stands in for the
 * action bar with its title and up arrow hidden, and the menu's back item calls onBackPressed.
 */
package ir.beltanor.vasltime;

import Adapters.MafatihMenuAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseActivity;

import app.core.QuranDatabaseHelper;

import models.SettingsItem;

import java.util.List;

public class ActivityMafatihList extends BaseActivity {

    RecyclerView listRecycler;
    Toolbar toolbar;
    TextView titleView;
    String tag = ActivityMafatihList.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mafatih_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init activity UI
        listRecycler = (RecyclerView) findViewById(R.id.RecyclerView_mafatih_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.textView_toolbar);
        // Add toolbar to activity
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        Intent intent = getIntent();
        // With no intent there is no category to show, so the activity simply closes.
        if(intent != null) {
            int catId = intent.getIntExtra("key_cat_id", 1);
            String title = intent.getStringExtra("title");
            titleView.setText(title);
            // Items for the chosen category; the list is filled once, here.
            List<SettingsItem> menuItems = new QuranDatabaseHelper(this).getInstance().getMafatihMenuItems(catId);
            showCategories(menuItems);
        } else {
            finish();
        }

    }

    private void showCategories(List<SettingsItem> items) {
        MafatihMenuAdapter mAdapter = new MafatihMenuAdapter(this, items);
        // setHasFixedSize tells the list that its own size does not change with the adapter's
        // contents.
        listRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listRecycler.setLayoutManager(mLayoutManager);
        listRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listRecycler.setItemAnimator(new DefaultItemAnimator());
        listRecycler.setAdapter(mAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item is handled here, and the call still goes to super, whose result is
        // returned.
        if(item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
