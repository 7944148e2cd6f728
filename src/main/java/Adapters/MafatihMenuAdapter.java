/*
 * Builds a menu list from SettingsItem entries in three row kinds, header, item and crown, using
 * each entry's page size to choose the kind. getItemViewType picks the kind, onCreateViewHolder
 * inflates one of three layouts, and onBindViewHolder writes the entry's name into header and item
 * rows while crown rows get no data. Tapping an item row opens ActivityMafatihContent with that
 * entry's start index and name, read from the same items list the adapter displays.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.beltanor.vasltime.ActivityMafatihContent;
import ir.beltanor.vasltime.R;
import models.SettingsItem;

import java.util.List;

public class MafatihMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These numbers are compared with SettingsItem.getPageSize(), so an entry's page size decides
     * which row kind it gets.
     */
    private final int viewTypeHeader = 2;
    private final int viewTypeItem = 1;
    private final int viewTypeCrown = 3;
    private Context context;

    private List<SettingsItem> items;

    public MafatihMenuAdapter(Context context, List<SettingsItem> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemViewType(int position) {

        // Example: page size 2 gives a header row, 1 gives an item row, and 0, 3 or any other
        // value falls through to a crown row, so every position maps to one of the three kinds.
        if (items.get(position).getPageSize() == viewTypeHeader) {
            return viewTypeHeader;
        } else if (items.get(position).getPageSize() == viewTypeItem) {
            return viewTypeItem;
        } else{
            return viewTypeCrown;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case viewTypeHeader:
                bindHeader((HeaderViewHolder) holder, position);
                break;
            case viewTypeItem:
                bindItem((MenuItemViewHolder) holder, position);
                break;
            case viewTypeCrown:
                // Crown rows show a fixed layout, so binding only casts the holder and sets
                // nothing on it.
                CrownViewHolder crownViewHolder = (CrownViewHolder) holder;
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
            case viewTypeHeader:
                view = layoutInflater.inflate(R.layout.layout_viewholder_mafatih_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case viewTypeItem:
                view = layoutInflater.inflate(R.layout.layout_viewholder_mafatih_item, parent, false);
                viewHolder = new MenuItemViewHolder(view);
                break;
            case viewTypeCrown:
                view = layoutInflater.inflate(R.layout.layout_viewholder_mafatih_crown, parent, false);
                viewHolder = new CrownViewHolder(view);
                break;
        }
        return viewHolder;
    }

    private void bindHeader(HeaderViewHolder viewHolder, int position) {
        viewHolder.getTitleView().setText(items.get(position).getName());
    }

    private void bindItem(MenuItemViewHolder viewHolder, int position) {
        viewHolder.getTextView().setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(butterknife.R.id.title);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.item);

            // The holder registers itself as the click listener once at creation, so recycled rows
            // keep the listener and only the position looked up on tap changes.
            itemView.setOnClickListener(this);
        }

        public TextView getTextView() {
            return textView;
        }

        //onClick Listener for view
        @Override
        public void onClick(View v) {
            // The index comes from getAdapterPosition() at tap time and is not captured at bind.
            int position = getAdapterPosition();

            // The intent is built on the adapter's stored context, the one passed to the
            // constructor, and that same context starts the activity.
            Intent intent = new Intent(context, ActivityMafatihContent.class);
            // The extra keys key_menu_id and title are what ActivityMafatihContent receives;
            // renaming them here changes the data that screen is given.
            intent.putExtra("key_menu_id", items.get(position).getStartIndex());
            intent.putExtra("title", items.get(position).getName());
            context.startActivity(intent);

        }
    }

    public class CrownViewHolder extends RecyclerView.ViewHolder {

        private ImageView crownView;

        public CrownViewHolder(View itemView) {
            super(itemView);
            // The crown image is looked up but the adapter never changes it, so it shows whatever
            // the layout defines.
            crownView = (ImageView) itemView.findViewById(R.id.crown);
        }

    }

}
