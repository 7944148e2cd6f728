/*
 * Shows the sura index list with filtering, bookmark markers and a play button. The constructor
 * keeps the caller's list as the visible items and a copy of it as allItems, and filter rebuilds
 * the visible list from that copy. getView fills a cached SurahViewHolder per row, reads the
 * bookmark state from a map keyed by sura number, and wires two tap handlers. The voice button
 * opens a reading activity set to play, or offers the download screen when too few verses are
 * stored. The bookmark button opens the bookmarked verse or switches QuranTabsFragment's pager to
 * page 2. AppSettings.getHowToShow() decides which reading activity opens.
 */
package Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import Tools.PersianText;
import Tools.VibrationHelper;
import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.KeyValueItem;
import UI.Fragments.QuranTabsFragment;

import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.QuranMainActivityWithOutTranslate;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SurahListAdapter extends BaseAdapter {

    Context context;
    /**
     * The empty initial list is replaced by the constructor's argument, so filter clears and
     * refills the caller's own list.
     */
    ArrayList<KeyValueItem> items = new ArrayList<>();
    /**
     * An unfiltered copy taken once in the constructor. filter always reads from it, so later
     * changes to the caller's list do not reach the filter results.
     */
    ArrayList<KeyValueItem> allItems;
    String language = "en";
    /**
     * Shared by every download prompt. showDownloadDialog sets the title, message and buttons
     * again before each show.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    /**
     * Maps a sura number to its bookmarked entries; only the size of each list is read here.
     */
    HashMap<Integer, ArrayList<Integer>> bookmarks;

    public SurahListAdapter(Context context, String lang, ArrayList<KeyValueItem> items, HashMap<Integer, ArrayList<Integer>> bookmarks) {
        super();

        this.items = items;

        allItems = new ArrayList<>();
        allItems.addAll(items);

        this.language = lang;
        this.bookmarks = bookmarks;
        this.context  = context;
        this.dialogBuilder = new AlertDialog.Builder(context);
        this.dialog = this.dialogBuilder.create();

    }

    /**
     * The positive button opens DownloadManagerActivity with this row's 0-based sura as "checkedItem".
     */
    private void showDownloadDialog(final int position) {
        this.dialogBuilder.setTitle(R.string.title_dialog_donwload);
        this.dialogBuilder.setMessage(R.string.title_dialog_donwload_text);
        this.dialogBuilder.setPositiveButton(R.string.title_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent intent = new Intent(context, DownloadManagerActivity.class);
                intent.putExtra("checkedItem", position);
                context.startActivity(intent);

            }
        });
        // A null listener leaves the negative button only dismissing the dialog.
        this.dialogBuilder.setNegativeButton(R.string.title_negetive_button, null);
        // Builder.show() creates a new dialog from the builder on each call.
        this.dialogBuilder.show();
    }

    /**
     * Rebuilds items from allItems. An empty filterText restores every item. For "en" the text is
     * matched against getValue(), and for any other lang against getKey(), using case-sensitive
     * contains, so "Al" keeps a value containing "Al" but not one containing only "al".
     * notifyDataSetChanged then redraws the list.
     */
    public void filter(String filterText, String lang) {
        items.clear();
        if (filterText.length() == 0) {
            items.addAll(allItems);
        }
        else {
            switch (lang){
                case "en":
                    for (int i = 0; i < allItems.size(); i++) {
                        if (allItems.get(i).getValue().contains(filterText)) {
                            items.add(allItems.get(i));
                        }
                    }
                    break;
                default:
                    for (int i = 0; i < allItems.size(); i++) {
                        if (allItems.get(i).getKey().contains(filterText)) {
                            items.add(allItems.get(i));
                        }
                    }
                    break;
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    static class SurahViewHolder {
        TextView nameView;
        TextView indexView;
        TextView versesView;
        LinearLayout containerLayout;
        ImageView typeIcon, bookmarkIcon;
        RelativeLayout voiceLayout;
        boolean bookmarked;
        LinearLayout bookmarkLayout;

        public SurahViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.TextView_sura_name);
            indexView = (TextView) v.findViewById(R.id.TextView_sura_index);
            versesView = (TextView) v.findViewById(R.id.TextView_sura_verses);
            containerLayout = (LinearLayout) v.findViewById(R.id.LinearLayout_main_fehrest_container);
            typeIcon = (ImageView) v.findViewById(R.id.ImageView_surah_type);
            voiceLayout = (RelativeLayout) v.findViewById(R.id.RelativeLayout_voice);
            bookmarkIcon = (ImageView) v.findViewById(R.id.ImageView_bookmark_link);
            bookmarkLayout = (LinearLayout)  v.findViewById(R.id.linearLayout_bookmark);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SurahViewHolder viewHolder;

        if(convertView == null) {

            try {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_fehrest_sure_name, null);
            }catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder = new SurahViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SurahViewHolder) convertView.getTag();
        }

        // Each row's sura number is its label, also in a filtered list.
        final int sura = Integer.valueOf(this.items.get(position).getLabel());

        // Bookmarks are keyed by the sura number. Exactly one bookmark marks the row as bookmarked,
        // so a tap opens that verse. More than one shows ic_bookmark, and a tap switches tabs
        // instead.
        if(this.bookmarks.containsKey(sura)) {
            if(this.bookmarks.get(sura).size() == 1) {
                viewHolder.bookmarkLayout.setVisibility(View.VISIBLE);
                viewHolder.bookmarkIcon.setBackgroundResource(R.drawable.shape_bookmark_link);
                viewHolder.bookmarked = true;
            } else {
                viewHolder.bookmarkLayout.setVisibility(View.VISIBLE);
                viewHolder.bookmarkIcon.setBackgroundResource(R.drawable.ic_bookmark);
                viewHolder.bookmarked = false;
            }
        } else {
            // Rows without bookmarks hide the button and clear the flag, since a recycled holder
            // may still hold the previous row's state.
            viewHolder.bookmarkLayout.setVisibility(View.GONE);
            viewHolder.bookmarked = false;
        }

        // getPosition() 0 gets the pure blue background and any other value the light green one.
        // Both branches set it, so recycled rows are repainted.
        if(this.items.get(position).getPosition() == 0)
            viewHolder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.pure_blue_color));
        else
            viewHolder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.light_green_owghat));

        // Exact, case-sensitive match. Any other tooltip leaves the icon from the row's previous
        // use.
        if(this.items.get(position).getTooltip().equals("Meccan")) {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.ic_meccan);
        } else if(this.items.get(position).getTooltip().equals("Medinan")) {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.ic_medinan);
        }

        // Persian and Arabic show getKey() with Persian digits. Every other language shows
        // getValue() with Latin digits.
        if(language.equals("fa") || language.equals("ar")) {
            viewHolder.nameView.setText(this.items.get(position).getKey());
            viewHolder.indexView.setText(PersianText.toPersianDigitChars(this.items.get(position).getLabel()));
            viewHolder.versesView.setText(PersianText.toPersianDigitChars(this.items.get(position).getCaption()));
        } else {
            viewHolder.nameView.setText(this.items.get(position).getValue());
            viewHolder.indexView.setText(PersianText.toLatinDigits(this.items.get(position).getLabel()));
            viewHolder.versesView.setText(PersianText.toLatinDigits(this.items.get(position).getCaption()));
        }

        // A final alias, so the click listeners read the holder's bookmarked flag and index text
        // when tapped, not when bound.
        final SurahViewHolder boundHolder = viewHolder;

        viewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                VibrationHelper.vibratePattern(context);

                // The database helper and settings are created on each tap, so the reader setting
                // is read again every time.
                QuranDatabaseHelper db = (new QuranDatabaseHelper(context)).getInstance();
                int quranReader = (new AppSettings(context)).getReader();
                // The number of verses stored for this sura and reader is compared with the sura's
                // verse count from getCaption().
                int total = db.getDownloadedVerseCount(sura, quranReader);
                int count = Integer.valueOf(items.get(position).getCaption());
                Log.i("play", "downloaded verses: " + total + " | total verses: " + count);
                // For example, 7 stored of 7 starts playback, while 5 of 7 opens the download
                // prompt with the 0-based sura, so sura 2 becomes checkedItem 1.
                if (total >= count) {

                    // Read back from the displayed index text at tap time.
                    int index = Integer.valueOf(boundHolder.indexView.getText().toString());

                    int howToSO = (new AppSettings(context)).getHowToShow();

                    VibrationHelper.vibrateShort(context);

                    Intent intent;
                    // getHowToShow() 0 opens the translated view with a 1-based "suraIndex" and
                    // "selectIndex" 1. Any other value opens the view without translation with the
                    // same 1-based sura as "currIndex".
                    if (howToSO == 0) {
                        intent = new Intent(context, QuranMainActivity.class);
                        intent.putExtra("suraIndex", index);
                        intent.putExtra("selectIndex", 1);
                    } else {
                        intent = new Intent(context, QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("currIndex", index);
                    }
                    // Added to either intent. The bookmark path below sets it to false, and only
                    // for the translated view.
                    intent.putExtra("wantToPlay", true);
                    context.startActivity(intent);
                } else
                    showDownloadDialog(sura - 1);

            }
        });

        viewHolder.bookmarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a row with exactly one bookmark opens the verse directly; rows with several
                // bookmarks fall into the else branch.
                if (boundHolder.bookmarked) {

                    int howToSO = (new AppSettings(context)).getHowToShow();

                    VibrationHelper.vibrateShort(context);

                    int index = Integer.valueOf(boundHolder.indexView.getText().toString());

                    Intent intent;
                    if (howToSO == 0) {

                        intent = new Intent(context, QuranMainActivity.class);
                        intent.putExtra("suraIndex", index);
                        // The verse to select comes from the database's bookmark lookup for this
                        // sura index. The view without translation receives only the sura.
                        intent.putExtra("selectIndex", (new QuranDatabaseHelper(context).getInstance()).getBookmarkAyahIndex(index));
                        intent.putExtra("wantToPlay", false);

                    } else {
                        intent = new Intent(context, QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("currIndex", index);
                    }

                    context.startActivity(intent);

                } else {

                    VibrationHelper.vibrateShort(context);

                    // Uses the static viewPager of QuranTabsFragment, so that fragment must
                    // already have set it before this tap; page 2 is selected.
                    QuranTabsFragment.viewPager.setCurrentItem(2);
                }
            }
        });

        return convertView;
    }
}
