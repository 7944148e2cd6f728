/*
 * Lists Option entries as prayer rows, each showing the entry's code as its title beside an icon
 * that alternates by position. onCreateViewHolder and onBindViewHolder just delegate to the public
 * inflate and bind helpers. Binding also attaches a click handler that reports the row's index and
 * its Option to the PrayerClickListener given at construction.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Option;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class PrayerAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<Option> items;
    private final PrayerClickListener listener;

    public PrayerAdapter(Context context, ArrayList<Option> items, PrayerClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    public PrayerViewHolder inflatePrayerViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_prayer_item, parent, false);
        return new PrayerViewHolder(view);
    }

    public void bindPrayerViewHolder(PrayerViewHolder prayerViewHolder, int i) {
        prayerViewHolder.titleView.setText(items.get(i).getCode());
        // Even indices get ic_pray_list_grn and odd ones ic_pray_list_org, so rows 0, 1, 2 show
        // grn, org, grn regardless of their content.
        if (i%2 == 0 )
            prayerViewHolder.iconView.setBackgroundResource(R.drawable.ic_pray_list_grn);
        else
            prayerViewHolder.iconView.setBackgroundResource(R.drawable.ic_pray_list_org);
        // The index is captured at bind time, so a new listener is set on every bind to keep it
        // matched to the row the recycled holder now shows.
        prayerViewHolder.bindClickListener(i, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindPrayerViewHolder((PrayerViewHolder) viewHolder, i );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflatePrayerViewHolder(viewGroup, i);
    }

    class PrayerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public PrayerViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.main_title);
            iconView = (ImageView) itemView.findViewById(R.id.ImageView_icon);
        }

        public void bindClickListener(final int position, final PrayerClickListener listener) {

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView title = (TextView) v.findViewById(R.id.main_title);
                    // The Option is fetched from the adapter's list when the tap happens, using
                    // the index fixed at the last bind.
                    listener.onItemClick(position, items.get(position));
                }
            });
        }
    }

    /**
     * Callback passed to the constructor; it receives the tapped row's index together with its
     * Option.
     */
    public interface PrayerClickListener {
        void onItemClick(int position, Option item);
    }
}
