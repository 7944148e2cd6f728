package MellaVel.date.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The entries of one date spinner (calendar types, years, months or days), shown with the same
 * item layout in the spinner and in its drop-down.
 */
public class DateSpinnerAdapter extends ArrayAdapter<String> {

    public DateSpinnerAdapter(Context context, int layout, String[] items) {
        super(context, layout, items);
        setDropDownViewResource(layout);
    }
}
