/*
 * Shows the text lines of one entry, read from QuranDatabaseHelper by the "key_menu_id" extra,
 * with the "title" extra in the toolbar. Only entry 294 gets a player bar and a bundled audio
 * file. The play button and play image both toggle playback. A background thread pushes the
 * playback position to the seek bar every 500 ms, and the seek bar's listener seeks on user drags
 * and formats the elapsed time. mediaPlayer is shared by these parts, and onDestroy stops,
 * releases and nulls it, which ends the polling loop.
 */
package ir.beltanor.vasltime;

import Adapters.MafatihAdapter;

import Tools.AppUtils2;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseActivity;

import app.core.QuranDatabaseHelper;

import models.DayForecast;

import java.util.List;

public class ActivityMafatihContent extends BaseActivity implements View.OnClickListener {


    private RecyclerView linesRecycler;
    private LinearLayout playerContainer;
    private Toolbar toolbar;
    private TextView titleView, timeView, totalTimeView;
    private Button playButton;
    private ImageView playImage;
    private SeekBar seekBar;
    private String tag = ActivityMafatihContent.class.getSimpleName();
    // Audio settings
    private MediaPlayer mediaPlayer;
    /**
     * Tracks whether toggle_play last started playback; it is reset to false when playback
     * completes.
     */
    private boolean isPlaying = false;
    private Handler handler = new Handler();

    @Override
    public void onClick(View view) {
        // The text button and the image both toggle playback, so their labels stay in step.
        switch (view.getId()) {
            case R.id.Button_play:
            case R.id.ImageView_play:
                toggle_play();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mafatih_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init activity UI
        linesRecycler = (RecyclerView) findViewById(R.id.RecyclerView_mafatih_lines);
        playerContainer = (LinearLayout) findViewById(R.id.player_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.textView_toolbar);
        playButton = (Button) findViewById(R.id.Button_play);
        playButton.setOnClickListener(this);
        seekBar = (SeekBar) findViewById(R.id.SeekBar_player);
        timeView = (TextView) findViewById(R.id.TextView_player_time);
        totalTimeView = (TextView) findViewById(R.id.TextView_player_time_total);
        playImage = (ImageView) findViewById(R.id.ImageView_play);
        playImage.setOnClickListener(this);
        // Add toolbar to activity
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to entry 1 if the extra is missing.
            int menuId = intent.getIntExtra("key_menu_id", 1);
            String title = intent.getStringExtra("title");
            titleView.setText(title);
            QuranDatabaseHelper databaseHelper = new QuranDatabaseHelper(this);
            // Lines for the entry, handed straight to the list adapter.
            List<DayForecast> lines = databaseHelper.getInstance().getMafatihLines(menuId);
            showLines(lines);
            // Only this entry comes with a bundled recitation
            if (menuId == 294)
            {
                playerContainer.setVisibility(View.VISIBLE);
                initPlayer();
            }
            else
            {
                // Other entries hide the player and never create mediaPlayer, so it stays null for
                // the null checks in toggle_play and onDestroy.
                playerContainer.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    private void initPlayer() {
        // create returns a player already prepared with the raw audio resource.
        mediaPlayer= MediaPlayer.create(this, R.raw.ziarat_ashura_farahmand);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(false);

        // Duration is in milliseconds. For example, 754000 ms is 754 s, which gives minute 12 and
        // second 34, each passed through formatTwoDigits and joined with a colon.
        int durationMin = mediaPlayer.getDuration() / 1000 / 60;
        int durationSecond = (mediaPlayer.getDuration() / 1000) % 60;
        totalTimeView.setText(AppUtils2.formatTwoDigits(durationMin) + ":" + AppUtils2.formatTwoDigits(durationSecond));

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the bar, button and icon reset, and isPlaying is cleared so the
                // next tap starts playback again.
                seekBar.setProgress(0);
                playButton.setText("Play");
                playImage.setImageResource(R.drawable.ic_play);
                isPlaying = false;
            }
        });

        MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // The seek bar uses milliseconds, matching getCurrentPosition and seekTo.
                seekBar.setMax(mp.getDuration());
                // The polling thread runs until onDestroy sets mediaPlayer to null. Every 500 ms,
                // while the position is before the end, it pushes the position to the seek bar.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mp != null) {
                            while (mediaPlayer != null) {
                                // Once the position reaches the duration, the bar is left as it is
                                // and the completion listener resets it.
                                if (mp.getCurrentPosition() < mp.getDuration()) {
                                    seekBar.setProgress(mp.getCurrentPosition());
                                }
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
            }
        };
        mediaPlayer.setOnPreparedListener(preparedListener);
        // The player from create is already prepared, so the listener is run directly.
        preparedListener.onPrepared(mediaPlayer);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only user drags seek the player. Progress set by the polling thread also arrives
                // here but just updates the time label.
                if (fromUser) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(i);
                    }
                }

                // For example, progress 75500 is 75 s, which gives second 15 and minute 1.
                int milliSeconds = i;
                int second = ((milliSeconds / 1000)) % 60;
                int minutes = milliSeconds / (1000 * 60);
                timeView.setText(AppUtils2.formatTwoDigits(minutes) + ":" + AppUtils2.formatTwoDigits(second));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void toggle_play() {
        //play
        if (!isPlaying) {
            playButton.setText("pause");
            playImage.setImageResource(R.drawable.ic_pause);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } else {
            playButton.setText("play");
            playImage.setImageResource(R.drawable.ic_play);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        isPlaying = !isPlaying;
    }

    @Override
    protected void onDestroy() {
        // Releasing and nulling the player ends the polling thread's loop at its next check.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public void showLines(List<DayForecast> items) {
        // Called from onCreate with the entry's lines; the list is vertical with dividers.
        MafatihAdapter mAdapter = new MafatihAdapter(this, items);
        linesRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        linesRecycler.setLayoutManager(mLayoutManager);
        linesRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        linesRecycler.setItemAnimator(new DefaultItemAnimator());
        linesRecycler.setAdapter(mAdapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
