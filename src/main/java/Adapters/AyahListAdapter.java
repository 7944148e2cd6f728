/*
 * Binds a flat list of ViewSettings rows to a pinned-section ListView, where getRank() decides the
 * row kind: rank 0 gives a sura header row and rank 1 a verse row. Verse rows take their text,
 * number badges and marker visibility from the item's getters. They also store ids as view tags
 * and send overflow-menu taps to the hosting QuranMainActivity. Header rows show an index, a name
 * and a Meccan/Medinan label. Digits are shown in Persian form only when the language is "fa", and
 * in Latin form otherwise.
 */
package Adapters;

import UI.PinnedSectionListView;
import Tools.PersianText;
import app.data.ViewSettings;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class AyahListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {

    private Context context;
    private ArrayList<ViewSettings> items;
    private String language;
    private int selectedPosition = -1;

    public AyahListAdapter(Context context, ArrayList<ViewSettings> items, String lang) {
        this.context = context;
        this.items = items;
        this.language = lang;
    }

    @Override
    public boolean isPinnedSection(int position) {
        // Only position 0 is reported as a pinned section, whatever its view type.
        return position == 0;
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

    @Override
    public int getItemViewType(int position) {
        // The rank is also the view type, so it must be 0 or 1 to fit getViewTypeCount(). ListView
        // hands back only a convertView of the same type, which lets getView skip inflating again.
        return items.get(position).getRank();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            // A recycled view already has the layout for its type, so a layout is inflated only
            // when there is no convertView.
            int l = getItemViewType(position) == 0 ? R.layout.listview_item_ayah_name_header : R.layout.listview_item_ayah;
            convertView = LayoutInflater.from(context).inflate(l, null);
        }

        if(getItemViewType(position) == 1) {

            final TextView besmellah = (TextView) convertView.findViewById(R.id.TextView_quran_main_besmellah);
            final TextView quran = (TextView) convertView.findViewById(R.id.TextView_quran_main);
            final TextView translate = (TextView) convertView.findViewById(R.id.TextView_quran_translate);
            final TextView txtAyahIndex = (TextView) convertView.findViewById(R.id.TextView_numeric_ayah);

            final RelativeLayout hizbsLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_hizb_number);
            final RelativeLayout juzLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_juz_number);
            final RelativeLayout layout_sajde = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_sajde);

            final TextView txtHezb = (TextView) convertView.findViewById(R.id.TextView_numeric_hizb);
            final TextView txtJuz = (TextView) convertView.findViewById(R.id.TextView_numeric_juz);

            // Copied into a final local so the anonymous listener can pass the row view to
            // showAyahMenu.
            final View finalConvertView = convertView;
            // The listener is replaced on every bind, so it always reads the current position. The
            // cast requires the adapter's context to be a QuranMainActivity.
            convertView.findViewById(R.id.ImageView_more)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((QuranMainActivity) context).showAyahMenu(items.get(position).getStart(), finalConvertView);
                        }
                    });

            quran.setText(items.get(position).getLabel());
            translate.setText(items.get(position).getHint());

            // getTotal() is the number in the verse badge. For example, 7 is turned into the
            // Persian digit seven for "fa" and stays "7" otherwise.
            String tmp = items.get(position).getTotal() + "";
            txtAyahIndex.setText("" + (language.equals("fa") ? PersianText.toPersianDigitChars(tmp) : PersianText.toLatinDigits(tmp)));

            // Each visibility toggle below sets both states, because a recycled row keeps the
            // previous row's visibility.
            if(items.get(position).isEnabled()) {
                hizbsLayout.setVisibility(View.VISIBLE);
                txtHezb.setText(language.equals("fa") ? context.getString(R.string.title_list_hezb) + "\n" + PersianText.toPersianDigitChars(items.get(position).getOffset() + "")
                        : context.getString(R.string.title_list_hezb)  + "\n" + PersianText.toLatinDigits(items.get(position).getOffset() + ""));
            } else {
                hizbsLayout.setVisibility(View.GONE);
            }

            if(items.get(position).isSelected()) {
                juzLayout.setVisibility(View.VISIBLE);
                txtJuz.setText(language.equals("fa") ? context.getString(R.string.title_list_joz) + "\n" + PersianText.toPersianDigitChars(items.get(position).getLimit() + "")
                        : context.getString(R.string.title_list_joz)  + "\n" + PersianText.toLatinDigits(items.get(position).getLimit() + ""));
            } else {
                juzLayout.setVisibility(View.GONE);
            }

            // Index values 1 and 2 both show the sajde marker, and any other value hides it.
            if(items.get(position).getIndex() == 1 || items.get(position).getIndex() == 2)
                layout_sajde.setVisibility(View.VISIBLE);
            else
                layout_sajde.setVisibility(View.GONE);

            // Shown only when getTotal() is 1 and getEnd(), the value tagged as sura index below,
            // is neither 1 nor 9. For example, total 1 with end 2 shows it, and total 1 with end 9
            // hides it.
            if(items.get(position).getTotal() == 1 && items.get(position).getEnd() != 1 && items.get(position).getEnd() != 9)
                besmellah.setVisibility(View.VISIBLE);
            else
                besmellah.setVisibility(View.GONE);

            // Active rows get the light green 0xFFC8E6C9 background. Other rows are reset to
            // white, so a recycled row does not keep the highlight.
            convertView.setBackgroundColor(items.get(position).isActive() ? 0xFFC8E6C9 : Color.WHITE);
            // These keyed tags let code that holds only the row view recover the start id, the
            // getEnd() value and the verse number.
            convertView.setTag(R.id.myIdPerVerse, items.get(position).getStart());
            convertView.setTag(R.id.myIdSureIndex, items.get(position).getEnd());
            convertView.setTag(R.id.myIdVerseIndex, items.get(position).getTotal());

        } else {

            final TextView surahIndex = (TextView) convertView.findViewById(R.id.TextView_ayah_number);
            final TextView surahName = (TextView) convertView.findViewById(R.id.TextView_ayah_name);
            final TextView surahLocation = (TextView) convertView.findViewById(R.id.TextView_surah_location);
            surahIndex.setText(language.equals("fa") ? PersianText.toPersianDigitChars(items.get(position).getFooter()) :
                    PersianText.toLatinDigits(items.get(position).getFooter()));
            surahName.setText(items.get(position).getBody());

            // Compared case-insensitively with "Meccan" and "Medinan". Any other title leaves the
            // label's current text as it is.
            String resv = items.get(position).getTitle();
            if("Meccan".equalsIgnoreCase(resv))
                surahLocation.setText(R.string.titile_verse_type_meccan);
            else if("Medinan".equalsIgnoreCase(resv))
                surahLocation.setText(R.string.titile_verse_type_medinan);

        }

        // verse rows are tagged "0", every other row type counts as a header
        convertView.setTag(R.id.myIdIsHeader, getItemViewType(position) == 1 ? "0" : "1");

        return convertView;
    }
}
