/*
 * Builds a list of stream titles from StreamAdapter.titleResIds and shows it in a RecyclerView
 * with this activity as the click listener. onStreamClick maps the tapped position to an address
 * in a parallel array and hands it to a chooser of apps that can view it. The toolbar has no title
 * or up arrow, and the back item of its menu leaves the screen.
 */
package ir.beltanor.vasltime;

import Adapters.StreamAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.UrlConstants;
import app.data.PairInfo;

import baseClass.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the live streams of StreamAdapter; a tap opens the stream's address in a player app.
 */
public class StreamActivity extends BaseActivity implements StreamAdapter.StreamClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The streams have no pictures of their own, so each row shows the placeholder.
        ArrayList<PairInfo> streams = new ArrayList<>();
        // One row per title resource, in the same order, so a row's position also indexes
        // streamUrls in onStreamClick.
        for (int titleResId : StreamAdapter.titleResIds) {
            streams.add(new PairInfo(null, getString(titleResId)));
        }
        RecyclerView recyclerView = findViewById(R.id.RecyclerView_stream);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StreamAdapter(this, streams, this));
    }

    /**
     * The addresses are in the order of StreamAdapter.titleResIds.
     */
    @Override
    public void onStreamClick(int position, String title) {
        // Position 0 opens cmtChannel6Url and position 9 opens streamAlkafeelUrl; the array must
        // keep ten entries in step with titleResIds.
        String[] streamUrls = new String[]{
                UrlConstants.cmtChannel6Url,
                UrlConstants.cmtChannel7Url,
                UrlConstants.streamImamAliUrl,
                UrlConstants.streamIhUrl,
                UrlConstants.streamRozehUrl,
                UrlConstants.streamEnghelabUrl,
                UrlConstants.streamJomhoriUrl,
                UrlConstants.streamAzadiUrl,
                UrlConstants.streamJameUrl,
                UrlConstants.streamAlkafeelUrl
        };
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(streamUrls[position]));
        // The chooser is titled with the stream's name, and the user picks the player each time.
        startActivity(Intent.createChooser(intent, title));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        // The back item still falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
