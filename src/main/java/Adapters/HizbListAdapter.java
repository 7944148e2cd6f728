/*
 * Shows one hizb label per DateValue row, working the text out from getYear() instead of storing
 * it.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import Tools.PersianText;
import app.data.DateValue;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class HizbListAdapter extends BaseAdapter {

    Context context;
    ArrayList<DateValue> items;
    String language;

    public HizbListAdapter(Context context, String lang, ArrayList<DateValue> items) {
        super();
        this.items = items;
        this.context = context;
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

        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_hizbs, null);

        final TextView txtHizb = (TextView) convertView.findViewById(R.id.TextView_sura_hizbs);

        // Counting starts at 1. getYear() 0 gives tmp 1 and the text "1/2", getYear() 1 gives tmp
        // 2 and "1", and getYear() 3 gives tmp 4 and "2".
        int tmp = items.get(position).getYear() + 1;

        // odd entries show a half hizb, even ones the whole hizb number
        String rs = PersianText.toPersianDigitChars((tmp % 2) > 0 ? "1/2" : "" + (tmp / 2));

        // The text is first built in Persian digits and is converted back to Latin digits for any
        // language other than "fa".
        txtHizb.setText(language.equals("fa") ? rs :
                PersianText.toLatinDigits(rs));

        // The tag holds the row's position. It is overwritten on every bind, so a recycled view
        // carries its current position.
        convertView.setTag(position);

        return convertView;

    }
}
