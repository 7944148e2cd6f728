/*
 * Shows a list of DayForecast entries as two kinds of rows, text lines and dis lines, choosing the
 * kind from each entry's code. getItemViewType maps the code to a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back and writes
 * the entry's title into its TextView. Both kinds show the same title field; only the layout and
 * the TextView id differ.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.beltanor.vasltime.R;
import models.DayForecast;

import java.util.List;

public class MafatihAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type numbers are compared directly with DayForecast.getCode(), so entry codes 1
     * and 2 must keep matching them.
     */
    private final int viewTypeDis = 2;
    private final int viewTypeText = 1;
    private Context context;

    private List<DayForecast> items;

    public MafatihAdapter(Context context, List<DayForecast> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemViewType(int position) {

        // An entry with code 1 becomes a text row and code 2 a dis row; any other code returns -1,
        // for which neither onCreateViewHolder nor onBindViewHolder has a case.
        if (items.get(position).getCode() == viewTypeText) {
            return viewTypeText;
        } else if (items.get(position).getCode() == viewTypeDis) {
            return viewTypeDis;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own view type, not on a fresh look at the item, keeps each
        // cast matched to the holder class that onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case viewTypeText:
                bindTextItem((TextViewHolder) holder, position);
                break;
            case viewTypeDis:
                bindDisItem((DisViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case viewTypeText:
                // attachToRoot is false so RecyclerView attaches the row itself while the row
                // still takes its layout params from parent.
                view = layoutInflater.inflate(R.layout.layout_viewholder_mafatih_line_text, parent, false);
                viewHolder = new TextViewHolder(view);
                break;

            case viewTypeDis:
                view = layoutInflater.inflate(R.layout.layout_viewholder_mafatih_line_dis, parent, false);
                viewHolder = new DisViewHolder(view);
                break;
        }
        return viewHolder;
    }

    private void bindTextItem(TextViewHolder viewHolder, int position) {
        viewHolder.getTitleView().setText(items.get(position).getTitle());
    }

    private void bindDisItem(DisViewHolder viewHolder, int position) {
        viewHolder.getTextView().setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public TextViewHolder(View itemView) {
            super(itemView);

            // The TextView is looked up once when the holder is created and reused on every later
            // bind.
            titleView = (TextView) itemView.findViewById(butterknife.R.id.title);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    public class DisViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public DisViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.item);
        }

        public TextView getTextView() {
            return textView;
        }
    }

}
