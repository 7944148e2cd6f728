/*
 * Renders a String array in a Spinner, using the my_custom_spinner layout both for the closed
 * spinner and for its drop-down rows, and writes the entry at each position into tv_spinnervalue.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private String[] values;

    public CustomSpinnerAdapter(Context context, int textViewResourceId,
                               String[] objects) {
        super(context, textViewResourceId, objects);
        // Kept as a plain array so createView can index it by position; the same array is also
        // given to ArrayAdapter.
        this.values = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. Inflating with the
        // parent and attachToRoot false keeps the parent's layout params.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View mySpinner = inflater.inflate(R.layout.my_custom_spinner, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.tv_spinnervalue);
        main_text.setText(values[position]);
        // Set on every call. Because getDropDownView is overridden, drop-down rows still come from
        // createView's layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return mySpinner;
    }
}
