/*
 * Displays search hits as rows with a juz number, a verse number and the matched text, and opens
 * QuranMainActivity at the tapped verse. Views are cached in a SearchViewHolder stored as the
 * row's tag, so recycled rows skip the findViewById lookups. The number format follows
 * languageCode. Each tap gives a short vibration before starting the activity.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import Tools.PersianText;
import Tools.VibrationHelper;
import app.data.ViewSettings;

import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

    Context context;
    ArrayList<ViewSettings> items;
    String language;
    String[] surahNames;
    String languageCode;

    public SearchResultAdapter(Context context, ArrayList<ViewSettings> items, String language, String languageCode) {
        super();

        this.context  = context;
        this.items = items;
        this.language = language;
        this.surahNames = context.getResources().getStringArray(R.array.fehrestNames);
        this.languageCode = languageCode;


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


    /**
     * Holds the three text views of a search row, looked up once per inflated view.
     */
    public static class SearchViewHolder {
        TextView juzNumberView, ayahNumberView, searchTextView;

        public SearchViewHolder(View v) {
            juzNumberView = (TextView) v.findViewById(R.id.TextView_bookmark_juz_number);
            ayahNumberView = (TextView) v.findViewById(R.id.TextView_bookmark_ayah_number);
            searchTextView = (TextView) v.findViewById(R.id.TextView_search_ayah_text);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SearchViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_search, null);
            viewHolder = new SearchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (SearchViewHolder) convertView.getTag();


        // Only "en" shows the numbers in plain Latin digits. Every other code, known or not, falls
        // into the Persian-digit branch.
        switch (languageCode) {
            case "fa":
            case "ar":
            default:
                // getLimit() is shown as the juz number and getTotal() as the verse number,
                // matching the view ids.
                viewHolder.juzNumberView.setText(PersianText.toPersianDigitChars(items.get(position).getLimit()+""));
                viewHolder.ayahNumberView.setText(PersianText.toPersianDigitChars(items.get(position).getTotal()+""));
                break;
            case "en":
                viewHolder.juzNumberView.setText(items.get(position).getLimit()+"" );
                viewHolder.ayahNumberView.setText(items.get(position).getTotal()+"");
                break;
        }
        viewHolder.searchTextView.setText(items.get(position).getLabel());

        // A new listener is set on every bind, so a recycled row opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                VibrationHelper.vibrateShort(context);

                Intent intent = new Intent(context, QuranMainActivity.class);
                // getEnd() is sent as the sura index and getTotal() as the verse to select.
                // AyahListAdapter tags its verse rows with the same pair.
                intent.putExtra("suraIndex", items.get(position).getEnd());
                intent.putExtra("selectIndex", items.get(position).getTotal());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

}
