/*
 * Shows one sura of the Quran as a list of verses with translations, lets the user move between
 * suras by pulling at the top or bottom of the list, and plays recitation audio verse by verse
 * through a player panel that can be collapsed or expanded. onCreate takes the sura and verse from
 * the launching intent or from saved preferences, loads the verses from the Quran database into
 * ayahItems and builds the adapter through refreshAdapter. A long press on a verse opens a menu to
 * play from that verse, bookmark it or share it. Playback state is held in playSuraIndex,
 * playAyahIndex, maxAyah and playing, and the completion listener advances playAyahIndex until
 * maxAyah, scrolling the list to each verse when scroll mode is on. panelState records the panel
 * size (0, 1 or 2), which animatePanel reads and updates.
 */
package ir.beltanor.vasltime;

import Adapters.AyahListAdapter;

import Tools.DimensionUtils;
import Tools.ResizeAnimation;
import Tools.TapTargetHelper;

import UI.PinnedSectionListView;
import UI.dialogs.FontSizeDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.Toolbar;

import app.core.AppSettings;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.Message2;
import app.data.ViewSettings;

import baseClass.BaseActivity;

import com.task.queue.TaskManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

/**
 * Acts as the click listener for the play, reader and arrow views, and as the gesture listener
 * behind the player panel's touch handler; of the gesture callbacks, only onScroll does any work.
 */
public class QuranMainActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener {

    /**
     * Request code checked in onActivityResult; any result that carries it rebuilds the list
     * adapter.
     */
    static int REQUEST_CODE = 11;
    ArrayList<ViewSettings> ayahItems;
    GestureDetector gestureDetector;
    AyahListAdapter adapter;
    PinnedSectionListView listView;
    Spinner readersSpinner;
    TextView suraNameText, readerNameText;
    ImageView playImage, arrowImage;
    LinearLayout playerContainer, readerContainer;
    RelativeLayout playContainer;
    QuranDatabaseHelper quranDb;
    Toolbar toolbar;
    String[] suraNames, readerNames;
    AlertDialog activeDialog = null;
    SwipyRefreshLayout swipeRefresh;
    RadioGroup scrollToggle;
    MediaPlayer mediaPlayer;
    TaskManager downloadManager;
    Builder dialogBuilder;
    AlertDialog dialog;
    AppSettings settings;
    String logTag = QuranMainActivity.class.getSimpleName();
    /**
     * -1 marks an index that is not yet set, and onCreate assigns suraIndex, selectIndex and
     * maxAyah before they are read. lastEndPosition stores the item count at which the end of the
     * list was last reached, so the end-of-list log fires once for each new end.
     */
    int suraIndex = -1, selectIndex = -1, maxAyah = -1, lastEndPosition = 0;
    boolean wantToPlay = false, scrollMode = false;
    /**
     * panelState starts at 1, so animatePanel(1) does nothing until the panel has been collapsed
     * or expanded.
     */
    int playSuraIndex = -1, playAyahIndex = -1, panelState = 1;
    String languageCode, translateLanguage;
    /**
     * Set to true only after playAudio starts the player, and cleared on pause or completion;
     * onClick reads it to choose between pausing and playing.
     */
    boolean playing = false;

    /**
     * Copies the verse text and translation text shown in a list row into a new ViewSettings, with
     * the verse in the label and the translation in the hint, so shareVerse shares exactly what
     * the row shows.
     */
    private ViewSettings readAyahItem(View view) {
        TextView verseText = (TextView) view.findViewById(R.id.TextView_quran_main);
        TextView translateText = (TextView) view.findViewById(R.id.TextView_quran_translate);
        ViewSettings item = new ViewSettings();
        item.setLabel(verseText.getText().toString());
        item.setHint(translateText.getText().toString());
        return item;
    }

    private void setupSpinner() {
        String[] readerArray = getResources().getStringArray(R.array.readers);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getApplicationContext(),
                R.layout.simple_list_item_spinner, readerArray);
        readersSpinner.setAdapter(spinnerAdapter);
        // Passing false restores the saved reader without an animated change of selection.
        readersSpinner.setSelection(settings.getReader(), false);
        readersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The reader is saved first, so readerNameText and any later playVerse use the new
                // choice; playback pauses because the loaded audio belongs to the previous reader.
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
     * Looks up the stored audio for this verse and the chosen reader, and treats the text of the
     * returned message as the data source for the media player. A null result means there is no
     * audio for that verse, so the highlight is cleared and the user is offered the download
     * manager instead.
     */
    private void playVerse(int surah, int ayah) {
        QuranDatabaseHelper db = new QuranDatabaseHelper(this).getInstance();
        Message2 verse = db.getAuthorVerse(surah, ayah, settings.getReader());
        if (verse != null) {
            Log.i("player", "play the verse...");
            String audioPath = verse.getText();
            playAudio(audioPath);
        } else {
            // playAyahIndex is used directly as an adapter position here.
            ViewSettings item = (ViewSettings) listView.getAdapter().getItem(playAyahIndex);
            item.setActive(false);
            adapter.notifyDataSetChanged();
            showDownloadPrompt();
        }
    }

    /**
     * A pull at the top moves to the previous sura and a pull at the bottom moves to the next,
     * clamped to 1..114; for example, suraIndex 1 pulled at the top stays 1, and 114 pulled at the
     * bottom stays 114. Playback then points at verse 1 of the new sura, with autoplay off.
     */
    private void handleRefresh(SwipyRefreshLayoutDirection direction) {
        stopPlayback();
        // The spinner is hidden at once because the reload below runs synchronously.
        swipeRefresh.setRefreshing(false);
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (suraIndex <= 1) {
                suraIndex = 1;
            } else {
                suraIndex--;
            }
        } else {
            if (suraIndex >= 114) {
                suraIndex = 114;
            } else {
                suraIndex++;
            }
        }
        playSuraIndex = suraIndex;
        selectIndex = 1;
        playAyahIndex = selectIndex;
        wantToPlay = false;
        // The list is cleared and then replaced by a new list from the database, so refreshAdapter
        // must rebuild the adapter around the new list.
        ayahItems.clear();
        ayahItems = quranDb.getSuraVerses(suraIndex, translateLanguage);
        refreshAdapter();
    }

    /**
     * prepare is synchronous, so the calling thread waits until the source has loaded. reset first
     * returns the player to the idle state, so setDataSource is accepted after an earlier verse.
     * Any failure is only printed, which leaves playing and the play icon unchanged.
     */
    private void playAudio(String src) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(src);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playImage.setImageResource(R.drawable.ic_pause);
            playing = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void shareVerse(String verseText, String translateText) {
        // The shared text is the verse, a blank line, the translation, a blank line and then the
        // app's share title string.
        String content = "\n" + verseText + "\n\n" + translateText + "\n\n" + getString(R.string.title_share);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.title_quran));
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Adds the verse to the bookmarks and shows a toast whose text depends on whether addBookmark
     * reported success.
     */
    private void showBookmarkToast(int ayahId) {
        QuranDatabaseHelper db = new QuranDatabaseHelper(this).getInstance();
        boolean result = db.addBookmark(ayahId);
        int resourceId = result ? R.string.title_bookmark_done : R.string.title_bookmark_failed;
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }

    private void onAyahSelected(int selectedIndex) {
    }

    /**
     * 0 collapses the panel, 1 shows the 60dp player and 2 expands it to 140dp with the reader
     * list. The dp pairs differ by the current state, e.g. going from state 1 to 2 uses 80 and
     * 60.
     */
    private void animatePanel(int touchedView) {
        ResizeAnimation animation = null;
        switch (touchedView) {
            case 0:
                // Collapsing: the start height comes from the current state (60 for state 1, 140
                // for state 2, and 0 if already collapsed), and 0 is passed as the target.
                int oldState = 0;
                if(panelState == 1){
                    oldState = 60;
                }else if(panelState == 2){
                    oldState = 140;
                }
                panelState = 0;
                animation = new ResizeAnimation(playerContainer,
                        DimensionUtils.dpToPx(0,this),
                        DimensionUtils.dpToPx(oldState, this),
                        0);
                break;
            case 1:
                // From the collapsed state the panel grows back to 60 and the list is scrolled by
                // one pixel on each axis; from state 2 it shrinks from 140 to 60. In state 1 the
                // method returns without animating, which matters because the scroll listeners
                // call it on every scroll step.
                if (panelState == 0) {
                    ResizeAnimation pa = new ResizeAnimation(playerContainer,
                            DimensionUtils.dpToPx(60, this),
                            DimensionUtils.dpToPx(0, this), 1);
                    pa.setDuration(500);
                    playerContainer.startAnimation(pa);
                    listView.scrollTo(
                            listView.getScrollX() + 1, listView.getScrollY() + 1);
                } else if (panelState == 2) {
                    ResizeAnimation pa = new ResizeAnimation(playerContainer,
                            DimensionUtils.dpToPx(60, this),
                            DimensionUtils.dpToPx(140, this), 0);
                    pa.setDuration(500);
                    playerContainer.startAnimation(pa);
                } else {
                    return;
                }
                panelState = 1;
                return;
            case 2:
                // oldState is the variable declared in case 0, because locals declared in a switch
                // share its scope. From state 1 the pair is 80 and 60, from state 0 it stays 140
                // and 0, and from state 2 it becomes 0 and 0.
                oldState = 140;
                int newState = 0;
                if(panelState == 1){
                    oldState = 80;
                    newState = 60;
                }else if(panelState != 0){
                    oldState = 0;
                }
                panelState = 2;
                animation = new ResizeAnimation(playerContainer,
                        DimensionUtils.dpToPx(oldState, this),
                        DimensionUtils.dpToPx(newState,this),
                        1);
                break;
            default:
                return;
        }
        // Only cases 0 and 2 reach this point; case 1 starts its own animations and every other
        // path returns, so animation is never null here.
        animation.setDuration(500);
        playerContainer.startAnimation(animation);
    }

    private void scrollToAyah(final int itemPos) {
        // Scrolling and highlighting happen only when the user has turned scroll mode on.
        if (!scrollMode) {
            return;
        }
        // The work is posted to the list's queue so it runs after any pending layout. The row at
        // itemPos is highlighted and the row before it, the previous verse during sequential
        // playback, is cleared. The list is then positioned with that row 70dp below the top.
        listView.post(new Runnable() {
            @Override
            public void run() {
                ViewSettings item = (ViewSettings) listView.getAdapter().getItem(itemPos);
                item.setActive(true);
                if(itemPos > 0){
                    item = (ViewSettings) listView.getAdapter().getItem(itemPos-1);
                    item.setActive(false);
                }
                adapter.notifyDataSetChanged();
                listView.setSelectionFromTop(itemPos, DimensionUtils.dpToPx(70, QuranMainActivity.this));
            }
        });
    }

    private void restoreScrollToggle() {
        // Child 0 of the group means scroll mode off and child 1 means on, the same mapping the
        // check-change listener uses. Because that listener is already attached, checking a button
        // here makes it write the same value back to settings.
        scrollMode = settings.isWantScroll();
        RadioButton rightPortraitRadio = (RadioButton) scrollToggle.getChildAt(0);
        RadioButton leftPortraitRadio = (RadioButton) scrollToggle.getChildAt(1);
        if (scrollMode) {
            leftPortraitRadio.setChecked(true);
            rightPortraitRadio.setChecked(false);
        } else {
            leftPortraitRadio.setChecked(false);
            rightPortraitRadio.setChecked(true);
        }
    }

    private void playCurrent() {
        // A null result means the database has no row for this sura and verse, so nothing plays.
        ViewSettings verse = quranDb.getVerseInfo(playSuraIndex, playAyahIndex);
        if (verse == null)
            return;
        // The row's level becomes maxAyah, the last verse the completion listener will advance to,
        // and its total is used as the list position to scroll to.
        maxAyah = verse.getLevel();
        // hidePanel sets the panel to state 1, not to collapsed.
        hidePanel();
        playVerse(playSuraIndex, playAyahIndex);
        scrollToAyah(verse.getTotal());
    }

    private void setupListeners() {
        swipeRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                Log.d("MainActivity", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                // After this pause, isPlaying is false, so the stopPlayback inside handleRefresh
                // finds nothing to stop.
                pausePlayback();
                handleRefresh(direction);
            }
        });

        scrollToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mode is chosen by the checked button's position in the group, not by its id.
                // A cleared check gives an id of -1, which finds no child, so the method returns
                // without saving.
                int verse = group.indexOfChild(group.findViewById(checkedId));
                switch (verse) {
                    //right
                    case 0:
                        scrollMode = false;
                        break;
                    //left
                    case 1:
                        scrollMode = true;
                        break;
                    default:
                        return;
                }
                settings.setWantScroll(scrollMode);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                // Chains verses: if the finished verse is below maxAyah, the next one is played
                // and scrolled to. For example, with maxAyah 7, finishing verse 6 plays verse 7,
                // and finishing verse 7 calls resetPlayback, which rewinds to verse 1 without
                // starting it.
                if (playAyahIndex >= maxAyah) {
                    resetPlayback();
                } else {
                    playAyahIndex++;
                    onAyahSelected(playAyahIndex);
                    ViewSettings sureInfo = quranDb.getVerseInfo(playSuraIndex, playAyahIndex);
                    // If the next verse has no database row, playback stops here with playing
                    // already false.
                    if (sureInfo != null) {
                        playVerse(playSuraIndex, playAyahIndex);
                        scrollToAyah(sureInfo.getTotal());
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i(logTag, "long click");
                view.setSelected(true);
                // Rows carry tags set by the adapter: a header flag, a verse id, and sura and
                // verse indices. Only rows whose header tag is 0 open the verse menu, which
                // receives the database id from the per-verse tag. Returning true consumes the
                // long press.
                int headerCode = Integer.valueOf(view.getTag(R.id.myIdIsHeader).toString());
                if (headerCode == 0) {
                    String verseId = view.getTag(R.id.myIdPerVerse).toString();
                    view.getTag(R.id.myIdSureIndex).toString();
                    view.getTag(R.id.myIdVerseIndex).toString();
                    showAyahMenu(Integer.valueOf(verseId), view);
                } else {
                    Log.i("dialog", "this is header...");
                }
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Starts at 0, so the first scroll event whose first visible item is above 0 counts as
            // a downward scroll.
            private int lastFirstVisible;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // For example, first visible 10 with 5 rows shown and 15 in total means the end is
                // in view; lastEndPosition keeps the log from repeating while the end stays
                // visible.
                int itemEnd = firstVisibleItem + visibleItemCount;
                if ((itemEnd == totalItemCount) && (lastEndPosition != itemEnd)) {
                    Log.d("CHECK", "List-view rich to end...");
                    lastEndPosition = itemEnd;
                }
                // Scrolling in either direction brings the panel to state 1; animatePanel returns
                // at once if it is already there.
                if ((lastFirstVisible < firstVisibleItem)) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    animatePanel(1);
                }
                if ((lastFirstVisible > firstVisibleItem)) {
                    Log.i("SCROLLING UP", "TRUE");
                    animatePanel(1);
                }
                lastFirstVisible = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the scroll state changes, the first visible row updates the header. A
                // nonzero end value is taken as the sura number and its total as the selected
                // verse, which showFontDialog later passes on. Rows whose end is 0 leave both
                // unchanged. suraNames is 0-based, hence suraIndex - 1.
                int viewIndex = listView.getFirstVisiblePosition();
                ViewSettings visibleAyah = ayahItems.get(viewIndex);
                Log.i(logTag, "sure name: " + visibleAyah.getEnd());
                if (visibleAyah.getEnd() != 0) {
                    suraIndex = visibleAyah.getEnd();
                    selectIndex = visibleAyah.getTotal();
                    suraNameText.setText(suraNames[suraIndex - 1]);
                }
            }
        });
    }

    private void refreshAdapter() {
        // Builds a new adapter around the current ayahItems rather than updating the old one, so
        // any code that replaces ayahItems must call this afterwards.
        adapter = new AyahListAdapter(this, ayahItems,
                new AppSettings(this).getLanguage());
        listView.setAdapter(adapter);
        listView.setSelectionFromTop(selectIndex, DimensionUtils.dpToPx(70, this));
        listView.setShadowVisible(false);
        suraNameText.setText(suraNames[suraIndex - 1]);
        readerNameText.setText(readerNames[settings.getReader()]);
        // maxAyah is set to the list size here; playCurrent and the play menu later replace it
        // with the row's level.
        maxAyah = ayahItems.size();
    }

    private void showIntroOnce() {
        // The flag defaults to true, so the toolbar highlight appears on the first visit and the
        // flag is then saved as false, which keeps it from showing again.
        boolean introState = PrefsHelper.
                getBoolean2(this, "INTRO_QURAN_MAIN", true);
        if (introState) {
            TapTargetHelper.showHighlightTapTarget(this, toolbar,
                    "", getString(R.string.title_intro_font));
            PrefsHelper.saveBoolean(this, "INTRO_QURAN_MAIN", false);
        }
    }

    private void showGoToAyahDialog() {
        LayoutInflater inflater = LayoutInflater.from(QuranMainActivity.this);
        View textEntryView = inflater.inflate(R.layout.dialog_go_to_ayah, null);
        Builder builder2 = new Builder(this);
        builder2.setView(textEntryView);
        final EditText userInput = (EditText) textEntryView.findViewById(R.id.userInputDialog);
        builder2
                .setCancelable(false)
                .setPositiveButton(getString(R.string.titile_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                if (userInput.getText().toString().length()>0){
                                    // The typed number is used directly as a list position and
                                    // must be below maxAyah; for example, with maxAyah 7, entering
                                    // 6 jumps to position 6 and entering 7 shows the out-of-range
                                    // toast.
                                    int ayahNumber = Integer.valueOf(userInput.getText().toString());
                                    if(ayahNumber<maxAyah){
                                        listView.setSelectionFromTop(ayahNumber,
                                                DimensionUtils.dpToPx(70, QuranMainActivity.this));
                                    }else {
                                        Toast.makeText(QuranMainActivity.this,
                                                getString(R.string.title_out_of_total),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.title_cancle),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert2 = builder2.create();
        alert2.show();
    }

    private void showFontDialog() {
        int screenWidth = DimensionUtils.getScreenWidth(this);
        FontSizeDialog dialog = new FontSizeDialog(this, screenWidth);
        dialog.show();
        // When the font dialog closes, the activity starts a new copy of itself with the current
        // sura and selected verse and no autoplay, then finishes, so the list is rebuilt from
        // scratch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(QuranMainActivity.this, QuranMainActivity.class);
                listView.getFirstVisiblePosition();
                intent.putExtra("suraIndex", suraIndex);
                intent.putExtra("selectIndex", selectIndex);
                intent.putExtra("wantToPlay", false);
                startActivity(intent);
                finish();
            }
        });
    }

    private void switchView() {
        // Opens the activity named without translation at the current sura, closes this one and
        // stores view mode 1 in settings.
        Intent registryIntent = new Intent(this, QuranMainActivityWithOutTranslate.class);
        registryIntent.putExtra("currIndex", suraIndex);
        startActivity(registryIntent);
        finish();
        settings.setHowToShow(1);
    }

    private void showDownloadPrompt() {
        // Reuses the shared dialogBuilder, so its title, message and buttons are overwritten on
        // every call. The download screen receives playSuraIndex - 1, a 0-based sura position.
        dialogBuilder.setTitle(R.string.title_dialog_donwload);
        dialogBuilder.setMessage(R.string.title_download_sure);
        dialogBuilder.setPositiveButton(R.string.title_activity_download_manager,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent downloadIntent = new Intent(QuranMainActivity.this,
                                DownloadManagerActivity.class);
                        downloadIntent.putExtra("checkedItem", playSuraIndex - 1);
                        startActivity(downloadIntent);
                    }
                });
        dialogBuilder.setNegativeButton(R.string.title_close, null);
        dialogBuilder.show();
    }

    private void hidePanel() {
        animatePanel(1);
    }

    private void stopPlayback() {
        // Acts only while audio is actually playing: the player is stopped and released, and the
        // playing row's highlight is cleared.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                ViewSettings item = (ViewSettings) listView.getAdapter().getItem(playAyahIndex);
                item.setActive(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void pausePlayback() {
        // Checks the playing flag rather than the player, so a call while nothing is playing does
        // nothing. The next playCurrent resets the player and loads the verse again rather than
        // resuming.
        if (playing) {
            mediaPlayer.pause();
            playing = false;
            playImage.setImageResource(R.drawable.ic_play);
            ViewSettings item = (ViewSettings) listView.getAdapter().getItem(playAyahIndex);
            item.setActive(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void resetPlayback() {
        // Clears the highlight on the last row played, rewinds to verse 1 of the same sura and
        // shows the play icon; the completion listener has already cleared playing.
        ViewSettings item = (ViewSettings) listView.getAdapter().getItem(playAyahIndex);
        item.setActive(false);
        adapter.notifyDataSetChanged();
        playAyahIndex = 1;
        playImage.setImageResource(R.drawable.ic_play);
    }

    public void showAyahMenu(final int ayahId, final View itemView) {
        // Menu positions 0, 1 and 2 are play, bookmark and share. Any dialog still open from an
        // earlier long press is dismissed before the new one is shown, so only one menu is open at
        // a time.
        final CharSequence[] items = {getString(R.string.title_dialog_play),
                getString(R.string.title_dialog_bookmark),
                getString(R.string.title_dialog_share)};
        final Builder builder = new Builder(this);
        builder.setTitle(R.string.title_dialog_title);
        builder.setIcon(R.drawable.ic_dialog_title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    pausePlayback();
                    animatePanel(1);
                    wantToPlay = true;
                    // The code reads the row's end as the sura number, its total as the verse
                    // number and its level as the last verse, the same fields that playCurrent and
                    // the scroll listener read.
                    ViewSettings verse = quranDb.getVerseById(ayahId);
                    suraIndex = verse.getEnd();
                    playSuraIndex = verse.getEnd();
                    selectIndex = verse.getTotal();
                    playAyahIndex = verse.getTotal();
                    maxAyah = verse.getLevel();
                    playCurrent();
                } else if (item == 1) {
                    showBookmarkToast(ayahId);
                } else if (item == 2) {
                    // Sharing uses the text shown in the pressed row, not data fetched from the
                    // database.
                    ViewSettings verseView = readAyahItem(itemView);
                    shareVerse(verseView.getLabel(), verseView.getHint());
                }
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        activeDialog = alert;
        activeDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quran_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for REQUEST_CODE rebuilds the list, whatever the result code.
        if (requestCode == REQUEST_CODE) {
            refreshAdapter();
        }
    }

    @Override
    public void onClick(View v) {
        // The play area toggles between pause and play, the reader area expands the panel unless
        // it is already expanded, and the arrow expands the panel from state 1 and returns it to
        // state 1 from state 0 or 2.
        switch (v.getId()) {
            case R.id.RelativeLayout_play_container:
                if (playing) {
                    pausePlayback();
                } else {
                    playCurrent();
                }
                break;
            case R.id.LinearLayout_reader_container:
                if(panelState == 2)
                    return;
                animatePanel(2);
                break;
            case R.id.ImageView_arrow_player:
                if (panelState != 1)
                    animatePanel(1);
                else
                    animatePanel(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        languageCode = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");
        translateLanguage = PrefsHelper.getString2(this,
                "KEY_TRANSLATE_LANGUAGE", "English");
        toolbar = findViewById(R.id.toolbar_main_quran_list);
        setupToolbar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        suraNames = getResources().getStringArray(R.array.fehrestNames);
        readerNames = getResources().getStringArray(R.array.readers);
        settings = new AppSettings(this);
        dialogBuilder = new Builder(this, R.style.AlertDialogStyle);
        dialog = dialogBuilder.create();
        swipeRefresh = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        listView = (PinnedSectionListView) findViewById(R.id.ListView_quran_main);
        playerContainer = findViewById(R.id.LinearLayout_player_container);
        // Touches on the player panel go to the gesture detector, whose onScroll reacts to
        // downward drags; gestureDetector is assigned later in onCreate, before any touch can
        // arrive.
        playerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        readersSpinner = findViewById(R.id.AppCompatSpinner_readers_list);
        suraNameText = findViewById(R.id.TextView_sure_name);
        readerNameText = findViewById(R.id.TextView_reader_name);
        playImage = findViewById(R.id.ImageView_play);
        playContainer = findViewById(R.id.RelativeLayout_play_container);
        playContainer.setOnClickListener(this);
        readerContainer = findViewById(R.id.LinearLayout_reader_container);
        readerContainer.setOnClickListener(this);
        gestureDetector = new GestureDetector(this);
        scrollToggle = findViewById(R.id.toggle_scroll);
        scrollToggle.clearCheck();
        arrowImage = findViewById(R.id.ImageView_arrow_player);
        arrowImage.setOnClickListener(this);
        setupSpinner();

        //Receiving the Intent
        Intent receivingIntent = getIntent();
        boolean wantPlay = false;
        // An intent carrying suraIndex may also ask for autoplay, as the restart in showFontDialog
        // does without it; when the extra is missing, the last saved sura is used and autoplay
        // stays off.
        if (receivingIntent.hasExtra("suraIndex")) {
            suraIndex = receivingIntent.getIntExtra("suraIndex", 1);
            playSuraIndex = suraIndex;
            wantPlay = receivingIntent.getBooleanExtra("wantToPlay", false);
        } else {
            suraIndex = PrefsHelper.getInt2(this, "SURA_INDEX", 1);
            playSuraIndex = PrefsHelper.getInt2(this, "SURA_INDEX", 1);
        }
        wantToPlay = wantPlay;
        int currentAyah;
        // The selected verse follows the same rule: the intent extra wins, otherwise the saved
        // value, defaulting to 1. The same value also seeds playAyahIndex.
        if (receivingIntent.hasExtra("selectIndex")) {
            selectIndex = receivingIntent.getIntExtra("selectIndex", 1);
            currentAyah = selectIndex;
        } else {
            selectIndex = PrefsHelper.getInt2(this, "SELECT_INDEX", 1);
            currentAyah = PrefsHelper.getInt2(this, "SELECT_INDEX", 1);
        }
        playAyahIndex = currentAyah;
        ayahItems = new ArrayList<>();
        quranDb = new QuranDatabaseHelper(this).getInstance();
        // The verses are loaded in the chosen translation language, and the adapter is built
        // before the listeners because the scroll listener reads ayahItems.
        ayahItems = quranDb.getSuraVerses(suraIndex, translateLanguage);
        refreshAdapter();
        downloadManager = new TaskManager();
        // The media player must exist before setupListeners attaches the completion listener to
        // it.
        mediaPlayer = new MediaPlayer();

        showIntroOnce();
        setupListeners();
        // restoreScrollToggle runs after setupListeners, so setting the radio buttons also goes
        // through the check-change listener.
        restoreScrollToggle();

        // Start playing if wanted
        if (wantToPlay && suraIndex != -1) {
            // Autoplay happens only when the launching intent asked for it.
            playCurrent();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_main_list, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any verse that is playing, then frees the player and nulls the field, and stores 0
        // under the launch-time key.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        PrefsHelper.saveInt(this, "TODAY_VERSE_LAUNCH_TIME", 0);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.action_quran_font) {
            showFontDialog();
        }

        if (item.getItemId() == R.id.action_back_quran_main) {
            onBackPressed();
        }

        if (item.getItemId() == R.id.action_quran_change_view) {
            switchView();
        }

        if (item.getItemId() == R.id.action_quran_go_to_ayah) {
            showGoToAyahDialog();
        }
        // Each menu id is checked on its own and super still runs afterwards, so a handled item
        // also reaches the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("Gesture ", " onScroll");
        // A drag whose current point is below its start returns the panel to state 1 from
        // collapsed or expanded; upward drags are only logged. Returning true claims the scroll
        // for the panel.
        if (e1.getY() < e2.getY()) {
            Log.d("Gesture ", " Scroll Down");
            if (panelState != 1) {
                animatePanel(1);
            }
        }
        if (e1.getY() > e2.getY()) {
            Log.d("Gesture ", " Scroll Up");
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
