package Adapters;

import Holders.Holder_khatme_quran;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The khatm list of FragmentKhatmeQuran, one text row per khatm.
 */
public class ListviewKhatmeQuranAdapter extends ArrayAdapter<Holder_khatme_quran> {

    public ListviewKhatmeQuranAdapter(Context context, ArrayList<Holder_khatme_quran> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
