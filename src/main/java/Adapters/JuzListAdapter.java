/*
 * Lists one juz number per TimeValue item, taken from getHour() and shown in a single TextView per
 * row.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import Tools.PersianText;
import app.data.TimeValue;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class JuzListAdapter extends BaseAdapter {

    Context context;
    ArrayList<TimeValue> items;
    String language;

    public JuzListAdapter(Context context, String lang, ArrayList<TimeValue> items) {
        super();
        this.context  = context;
        this.items = items;
        this.language = lang;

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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are; only the text below changes on each bind.
        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_juzs, null);

        final TextView juzText = (TextView) convertView.findViewById(R.id.TextView_sura_juz);

        // getHour() is turned into a string and then into Persian digits when the language is
        // "fa", or Latin digits otherwise. For example, 12 stays "12" in English.
        juzText.setText(language.equals("fa") ? PersianText.toPersianDigitChars(items.get(position).getHour() + "") :
                PersianText.toLatinDigits(items.get(position).getHour() + ""));


        return convertView;
    }
}
