/*
 * Displays the Quran text page by page in a ViewPager, with a collapsible audio player that
 * recites ayahs one after another for the reader chosen in a spinner. Ayah actions arrive as
 * broadcasts: the receiver built in onCreate records the sura and ayah, then plays, shows,
 * bookmarks or shares that ayah. Playback state lives in shared fields (currentSura, currentAyah,
 * maxAyah, playing), which the click handlers, the completion listener and the page-change
 * listener all read and write. The player panel's height is driven by animatePlayer, and
 * playerState tracks which of its three states it is in. The quranDb field is reopened by several
 * methods and is read by playCurrentAyah and the completion listener.
 */
package ir.beltanor.vasltime;

import Adapters.IndexedFragmentAdapter;
import Tools.DimensionUtils;
import Tools.ResizeAnimation;
import Tools.TapTargetHelper;

import UI.dialogs.FontSizeDialog;
import UI.dialogs.TranslateDialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.data.Message2;
import app.data.ViewSettings;

import baseClass.BaseActivity;

import app.core.PrefsHelper;
import app.core.AppSettings;
import app.core.QuranDatabaseHelper;

public class QuranMainActivityWithOutTranslate extends BaseActivity implements GestureDetector.OnGestureListener , View.OnClickListener {
    String logTag = "MainActivityWithOutTrns" ;
    /**
     * Intent action the receiver registered in onCreate listens on; components that want this
     * screen to act on an ayah broadcast with this action.
     */
    public  static  String broadcastAction = "KBP" ;
    /**
     * Sura and ayah of the latest broadcast, read by refreshLabels and switchView; they stay as
     * set by onCreate until a broadcast arrives.
     */
    int suraIndex = 0 ;
    int ayahIndex = 0 ;
    /**
     * Last ayah number that auto-advance may reach, taken from getLevel in playCurrentAyah; while
     * it is still -1, currentAyah < maxAyah is false, so a completion resets instead of advancing.
     */
    int maxAyah = -1 ;
    int pendingIndex = 0 ;
    boolean autoAdvance = true ;
    boolean scrollMode = false ;
    /**
     * Position of the ayah being recited; the completion listener increments currentAyah and
     * resetPlayback sets it back to 1.
     */
    int currentSura = 0 ;
    int currentAyah  = 1 ;
    ViewPager ayaPager ;
    IndexedFragmentAdapter pagerAdapter ;
    QuranDatabaseHelper quranDb ;
    String [] suraNames ;
    BroadcastReceiver playbackReceiver ;
    GestureDetector gestureDetector ;
    LinearLayout playerLayout ;
    LinearLayout playerWrapper ;
    TextView sureNameText ;
    TextView readerNameText ;
    RadioGroup scrollToggle ;
    int playerState = 1 ; // 0 : Closed , 1 : Opend , 2: Expand
    AppSettings settings ;
    MediaPlayer mediaPlayer ;
    String [] readerNames ;
    Spinner readersSpinner ;
    AlertDialog.Builder dialogBuilder ;
    AlertDialog dialog ;
    Toolbar toolbar;
    ImageView playImage ;
    RelativeLayout playContainer ;
    LinearLayout readerContainer;
    ImageView arrowImage ;

    /**
     * Supplies the layout that BaseActivity inflates.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quran_main_activity_with_out_translate;
    }

    /**
     * Tracks whether the MediaPlayer is started; playback state is kept here rather than queried
     * from the player, and the play icon is switched to match it.
     */
    boolean playing = false ;
    @Override
    public void onClick(View v) {
        // Each clickable view is routed by id; initViews registers this activity as the listener
        // for all three.
        switch (v.getId()) {

            case R.id.ImageView_arrow_player :
                // From opened (1) the arrow expands to 2; from closed or expanded it goes back to
                // opened.
                switch (playerState) {
                    case 1 : animatePlayer(2);
                        break ;
                    default : animatePlayer(1);
                        break ;
                }
                break;
            case R.id.RelativeLayout_play_container :
                if(playing) {
                    pausePlayback();
                } else {
                    playCurrentAyah();
                }
                    break ;
            case R.id.LinearLayout_reader_container :
                // Tapping the reader area only expands the player; when it is already expanded the
                // tap is ignored.
                if(playerState ==2) {
                    break ;
                }
                animatePlayer(2);
                break ;
        }
    }

    /**
     * suraNames is zero-based while suraIndex is one-based, so sura 3 shows suraNames[2]; 0 means
     * no sura and leaves the label untouched.
     */
    private void refreshLabels() {
        if(suraIndex != 0) {
            sureNameText.setText(suraNames[suraIndex-1]);
        }
        readerNameText.setText(readerNames[settings.getReader()]);
    }

    /**
     * Replaces the shared quranDb with a newly opened helper, which playCurrentAyah and the
     * completion listener then use.
     */
    private void showAyahDialog(int suraIndex , int ayahIndex) {
        quranDb = new QuranDatabaseHelper(this).open();
        String text = quranDb.getVerseText(suraIndex , ayahIndex);
        TranslateDialog dialog = new TranslateDialog(this , text);
        dialog.show();
    }

    /**
     * reset returns the player to its idle state, which setDataSource needs after earlier
     * playback; prepare runs synchronously before start. If any step throws, playing and the icon
     * revert to the stopped state.
     */
    private void playAudio(String url) {
        try {
            mediaPlayer.reset();
            playing = true ;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playImage.setImageResource(R.drawable.ic_pause);
        } catch (Exception e) {
            e.printStackTrace();
            playing = false ;
            playImage.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Resizes playerLayout with a 500 ms animation between dp heights of 0, 60, 80 and 140,
     * converted to pixels, and records the new state in playerState. Asking for state 1 while
     * already in state 1 starts no animation.
     */
    private void animatePlayer(int status) {
        ResizeAnimation a = null ;
        switch (status) {
            case  1:
                switch (playerState) {
                    case 0 :
                        a = new ResizeAnimation(
                                playerLayout ,
                                DimensionUtils.dpToPx(60, this) ,
                                DimensionUtils.dpToPx(  0, this) ,
                                1);
                        a.setDuration(500);
                        playerLayout.startAnimation(a);
                        break ;

                    case 2 :
                        a =  new ResizeAnimation(
                                playerLayout ,
                                DimensionUtils.dpToPx(60, this) ,
                                DimensionUtils.dpToPx(140, this) ,
                                0);
                        a.setDuration(500);
                        playerLayout.startAnimation(a);
                        break ;
                }
                playerState = 1 ;
                break ;
            case  0:
                // The collapse begins from the height of the current state: opened gives 60 dp,
                // expanded 140 dp, and closed 0 dp.
                int v = (playerState == 1 ?  60 : 0) ;
                v = (playerState == 2 ? 140 : v) ;
                playerState = 0 ;
                a = new ResizeAnimation(
                        playerLayout ,
                        DimensionUtils.dpToPx( 0, this) ,
                        DimensionUtils.dpToPx(v , this) ,
                        0
                    );
                a.setDuration(500);
                playerLayout.startAnimation(a);
                break ;
            case  2:
                // From opened the pair is 60 and 80 dp; from closed it is 0 and 140 dp; from
                // expanded both stay 0.
                int startV = 0 ;
                int endV = 0 ;
                switch (playerState) {
                    case 1 :
                        startV = 60 ;
                        endV = 80 ;
                        break ;
                    case 0 :
                        startV = 0 ;
                        endV = 140 ;
                        break ;
                }
                playerState = 2 ;
                a = new ResizeAnimation(
                        playerLayout,
                        DimensionUtils.dpToPx(endV, this),
                        DimensionUtils.dpToPx(startV, this),
                       1
                );
                a.setDuration(500);
                playerLayout.startAnimation(a);
                break;

        }

    }

    /**
     * Adds a bookmark keyed on the verse's getStart value, closes its own helper, and reports the
     * outcome in a short toast.
     */
    private void toggleBookmark(int suraIndex, int ayahIndex) {
        QuranDatabaseHelper database = new QuranDatabaseHelper(this).open();
        boolean success = database.addBookmark(database.getVerse(suraIndex , ayahIndex).getStart());
        database.close();
        Toast.makeText(this , (success ? R.string.title_bookmark_done : R.string.title_bookmark_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reuses the shared dialogBuilder, so each call overwrites its title, message and buttons. The
     * download screen receives a zero-based index derived from currentSura, so sura 2 becomes
     * checkedItem 1.
     */
    private void showDownloadDialog(final int itemIndex) {
        dialogBuilder.setTitle(R.string.title_dialog_donwload);
        dialogBuilder.setMessage(R.string.title_download_sure);
        dialogBuilder.setPositiveButton(R.string.title_activity_download_manager, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(QuranMainActivityWithOutTranslate.this , DownloadManagerActivity.class);
                intent.putExtra("checkedItem" , currentSura-1);
                startActivity(intent);
            }
        });
        dialogBuilder.setNegativeButton(R.string.title_close , null);
        dialogBuilder.show();

    }

    /**
     * The shared text is the verse label, then its hint, then the share signature, separated by
     * blank lines; it is offered through a system chooser.
     */
    private void shareAyah(int sura_index , int aya_number) {
        quranDb = new QuranDatabaseHelper(this).open();
        ViewSettings verse = quranDb.getVerse(sura_index, aya_number);
        String TEXT =  "\n" +  verse.getLabel()  + "\n\n" +  verse.getHint() + "\n\n" + getString(R.string.title_share);
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.title_quran));
        share.putExtra(Intent.EXTRA_TEXT, TEXT);
        startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Finds the current page's view by its tag, which equals the pager position, and scrolls its
     * ScrollView one pixel on each axis.
     */
    private void nudgeScroll(int totalAyahPage) {
        View v = ayaPager.findViewWithTag(ayaPager.getCurrentItem());
        ScrollView sv = (ScrollView) v.findViewById(R.id.ScrollView_aya);
        if (sv != null) {
            sv.scrollTo(sv.getScrollX() + 1, sv.getScrollY() + 1);
        }
    }


    /**
     * The audio entry for this sura, ayah and selected reader provides the source passed to
     * playAudio; when the lookup finds none, the download dialog is shown instead.
     */
    private void playAyah(int sureIndex, int ayaNumber) {
        QuranDatabaseHelper dp = new QuranDatabaseHelper(this).open();
        Message2 result = dp.getAuthorVerse(sureIndex , ayaNumber , settings.getReader());
        dp.close();
        if(result != null) {
            playAudio(result.getText());
        } else {
            showDownloadDialog(sureIndex);
        }
    }

    /**
     * pagerAdapter must exist before this runs because it is attached here, and toolbar must be
     * assigned before showIntroOnce uses it as the highlight target.
     */
    private void initViews() {
        toolbar =  findViewById(R.id.toolbar_with_out_translate);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        ayaPager = (ViewPager)findViewById(R.id.aya_pager);
        ayaPager.setAdapter(pagerAdapter);
        gestureDetector = new GestureDetector(this);
        playerWrapper = (LinearLayout) findViewById(R.id.LinearLayout_player_container);
        // playerWrapper and playerLayout refer to the same container; its touches go to the
        // gesture detector, which calls back into this activity's onScroll and related methods.
        playerLayout =  (LinearLayout)findViewById(R.id.LinearLayout_player_container) ;
        playerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // Build our AlertDialog
        dialogBuilder = new AlertDialog.Builder(this , R.style.AlertDialogStyle);
        dialog = dialogBuilder.create();
        // Show Intro Once
        showIntroOnce();
        readerNameText = (TextView)findViewById(R.id.TextView_reader_name);
        sureNameText = (TextView)findViewById(R.id.TextView_sure_name);
        readersSpinner = (Spinner)findViewById(R.id.AppCompatSpinner_readers_list);
        playImage = (ImageView)findViewById(R.id.ImageView_play);
        playContainer =(RelativeLayout)findViewById(R.id.RelativeLayout_play_container);
        playContainer.setOnClickListener(this);
        readerContainer =(LinearLayout)findViewById(R.id.LinearLayout_reader_container);
        readerContainer.setOnClickListener(this);
        scrollToggle =(RadioGroup) findViewById(R.id.toggle_scroll);
        // Clearing happens before any checked-change listener exists; restoreScrollMode later sets
        // the real selection.
        scrollToggle.clearCheck();
        arrowImage = (ImageView)findViewById(R.id.ImageView_arrow_player);
        arrowImage.setOnClickListener(this);
    }

    /**
     * The selection is applied before the listener is attached. A user choice saves the reader,
     * updates the label and pauses any current recitation.
     */
    private void setupReaderSpinner() {
        String[] items = getResources().getStringArray(R.array.readers);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_list_item_spinner, items);
        readersSpinner.setAdapter(dataAdapter);

        int reader = settings.getReader();
        readersSpinner.setSelection(reader , false);
        readersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setReader(position);
                readerNameText.setText(readerNames[settings.getReader()]);
                pausePlayback();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The local scrollMode names the second radio button and hides the field, so the field is
     * written through this. Child 0 is page mode and child 1 is scroll mode. Because
     * setupListeners runs first, checking a button here triggers the listener, which writes the
     * same value back to settings.
     */
    private void restoreScrollMode() {
        scrollMode = settings.isWantScroll();
        // Set Default Selected
        RadioButton pageMode = (RadioButton) scrollToggle.getChildAt(0);
        RadioButton scrollMode = (RadioButton) scrollToggle.getChildAt(1);
        if(this.scrollMode) {
            scrollMode.setChecked(true);
            pageMode.setChecked(false);
        } else {
            scrollMode.setChecked(false);
            pageMode.setChecked(true);
        }
    }

    /**
     * Creates the MediaPlayer that every playback method and onDestroy use, so this must run
     * before any playback or teardown.
     */
    private void setupListeners() {
        mediaPlayer  = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false ;
                // Auto-advance continues only while the ayah is below maxAyah: with maxAyah 7,
                // finishing ayah 6 plays 7, and finishing 7 calls resetPlayback. The next ayah
                // plays only if quranDb has info for it.
                if (autoAdvance && currentAyah < maxAyah) {
                    currentAyah = currentAyah + 1;
                    if ( quranDb.getVerseInfo(currentSura , currentAyah) != null){
                        playAyah(currentSura, currentAyah);
                    }
                } else {
                    resetPlayback();
                }
            }
        });
        scrollToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                // Maps the checked button to its position; any position other than 0 or 1 returns
                // before the setting is saved.
                int index = group.indexOfChild(radioButton);
                switch (index) {
                    case 0: // first button
                        scrollMode = false;
                        break;
                    case 1: // second button
                        scrollMode = true;
                        break;
                    default:
                        return;
                }
                settings.setWantScroll(scrollMode);
            }
        });
        ayaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                stopPlayback();
                animatePlayer(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * The preference defaults to true, so the toolbar hint appears on the first visit only and the
     * flag is then stored as false.
     */
    private void showIntroOnce() {
        if(PrefsHelper.getBoolean2(this,"INTRO_QURAN_WITHOUT_TRS", true)) {
            TapTargetHelper.showHighlightTapTarget(this, toolbar, "", this.getString(R.string.title_intro_font));
            PrefsHelper.saveBoolean(this, "INTRO_QURAN_WITHOUT_TRS", false);
        }
    }

    /**
     * When the dialog closes, the activity restarts on the same pager page and finishes itself, so
     * the page is rebuilt with the chosen font size.
     */
    private void showFontDialog() {
        int scaledSize = DimensionUtils.getFontSize(this);
        final FontSizeDialog fontSizeDialog = new FontSizeDialog(this, scaledSize);
        fontSizeDialog.show();
        fontSizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Intent intent = new Intent(QuranMainActivityWithOutTranslate.this , QuranMainActivityWithOutTranslate.class);
                intent.putExtra("pageIndex", ayaPager.getCurrentItem());
                startActivity(intent);
                finish();
            }
        });
    }

    private void showGoToPageDialog() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.dialog_go_to_page, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.userInputDialog);
        dialog.setCancelable(false).setPositiveButton(getString(R.string.titile_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Empty input is ignored. A number from 1 to 604 is used directly as the pager
                // position; anything outside that range only shows a toast.
                if (userInput.getText().toString().length() > 0) {
                    int pageIndex = Integer.valueOf(userInput.getText().toString());
                    if (pageIndex <= 0 || pageIndex > 604) {
                        Toast.makeText(QuranMainActivityWithOutTranslate.this, getString(R.string.title_out_of_total_pages), Toast.LENGTH_SHORT).show();
                    }else{
                        ayaPager.setCurrentItem(pageIndex);
                    }
                }
            }
        }).setNegativeButton(getString(R.string.title_cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dialog.create();
        // show it
        alertDialog.show();
    }

    /**
     * Opens QuranMainActivity at the latest broadcast's sura and ayah, or at sura 1, ayah 1 when
     * the pager is at position 0. This screen then finishes and the display mode setting is
     * written as 0.
     */
    private void switchView() {
        Intent intent = new Intent(this , QuranMainActivity.class);
        int page = ayaPager.getCurrentItem();
        new QuranDatabaseHelper(this).open();
        if (page <= 0) {
            intent.putExtra("suraIndex", 1);
            intent.putExtra("selectIndex" , 1);
        }else{
            intent.putExtra("suraIndex",this.suraIndex);
            intent.putExtra("selectIndex" , this.ayahIndex);
        }
        startActivity(intent);
        finish();
        settings.setHowToShow(0);
    }

    /**
     * Registered once in onCreate and paired with the unregister call in onDestroy.
     */
    private void registerPlaybackReceiver() {
        registerReceiver(playbackReceiver, new IntentFilter(broadcastAction));
    }

    private void unregisterPlaybackReceiver() {
        unregisterReceiver(playbackReceiver);
    }

    /**
     * Returns silently if quranDb has no info for the current position. Otherwise it sets the
     * auto-advance limit from getLevel, opens the player, starts the recitation and nudges the
     * page's scroll view.
     */
    private void playCurrentAyah() {
        ViewSettings verseInfo = quranDb.getVerseInfo(currentSura, currentAyah);
        if (verseInfo == null) {
            return;
        }
        maxAyah = verseInfo.getLevel();
        showPlayer();
        playAyah(currentSura, currentAyah);
        nudgeScroll(verseInfo.getTotal());
    }

    private void showPlayer() {
        animatePlayer(1);
    }

    /**
     * Ends a recitation run by moving the position back to ayah 1 and switching the icon to play.
     */
    private void resetPlayback() {
        currentAyah = 1;
        playing = false ;
        playImage.setImageResource(R.drawable.ic_play);
    }

    /**
     * Does nothing unless playing; the reset after stop returns the player to idle so that
     * playAudio can load a new source.
     */
    private void stopPlayback() {
        if(playing) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            playing = false ;
            playImage.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Keeps the player's position, but the play button goes through playCurrentAyah and playAudio,
     * whose reset makes the current ayah start again from its beginning.
     */
    private void pausePlayback() {
        if(playing) {
            mediaPlayer.pause();
            playing = false;
            playImage.setImageResource(R.drawable.ic_play);
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings and the name arrays are loaded first because initViews, the spinner and
        // refreshLabels read them.
        settings = new AppSettings(getApplicationContext());
        readerNames = getResources().getStringArray(R.array.readers);
        suraNames = getResources().getStringArray(R.array.fehrestNames);

        pagerAdapter = new IndexedFragmentAdapter(getSupportFragmentManager(), this);
        initViews();

        // The sura comes from the currIndex extra, defaulting to 0. When no pageIndex extra is
        // given, the pager opens on that sura's first page.
        suraIndex = getIntent().getIntExtra("currIndex", 0);
        currentSura = suraIndex ;
        int defPage = getIntent().getIntExtra("pageIndex", 0);
        quranDb = new QuranDatabaseHelper(this).open();
        if (defPage == 0) {
            defPage = quranDb.getFirstPageOfSura(suraIndex);
        }
        ayaPager.setCurrentItem(defPage);

        playbackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both indices are stored for every broadcast, so even a broad_type outside 1 to 4
                // changes what refreshLabels and switchView use.
                suraIndex = intent.getIntExtra("sure_index", 0);
                ayahIndex = intent.getIntExtra("ayah_index", 0);

                switch (intent.getExtras().getInt("broad_type")) {
                    case 1 :
                        currentSura = suraIndex ;
                        currentAyah = ayahIndex ;
                        animatePlayer(1);
                        playCurrentAyah();
                        break ;
                    case 2 :
                        showAyahDialog(suraIndex, ayahIndex);
                        break ;
                    case 3 :
                        toggleBookmark(suraIndex, ayahIndex);
                        break ;
                    case 4 :
                        shareAyah(suraIndex, ayahIndex);
                        break ;
                }
            }
        };
        // setupListeners must come before restoreScrollMode so the restored selection goes through
        // the radio listener, and before any playback so mediaPlayer exists.
        registerPlaybackReceiver();
        setupListeners() ;
        setupReaderSpinner() ;
        restoreScrollMode();
        refreshLabels();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * A downward drag, where the end point is lower than the start, returns the player to the
     * opened state unless it is already opened; an upward drag is only logged. Returning true
     * consumes every scroll.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("Gesture ", " onScroll");
        if (e1.getY() < e2.getY()){
            Log.d("Gesture ", " Scroll Down");
            switch (playerState) {

                case 1 : break ;
                default : animatePlayer(1) ;
                    break ;
            }
        }
        if (e1.getY() > e2.getY()){
            Log.d("Gesture ", " Scroll Up");
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_without_translate, menu);
        return true;
    }

    /**
     * Each menu id is checked on its own, and every item then falls through to the superclass
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.action_back_quran) {
            onBackPressed();
        }
        if(item.getItemId() == R.id.action_quran_font) {
            showFontDialog();
        }
        if(item.getItemId() == R.id.action_quran_change_view) {
            switchView();
        }
        if(item.getItemId() == R.id.action_quran_go_to_page) {
            showGoToPageDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops and releases the MediaPlayer and unregisters the receiver registered in onCreate
     * before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        stopPlayback();
        mediaPlayer.release();
        unregisterPlaybackReceiver();
        super.onDestroy();
    }
}
