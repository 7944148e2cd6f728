/*
 * Builds a nine-entry variant of the main menu grid that adds a live stream row after the first
 * one. menuIcons sets the count and the row order, and the with-stream title array supplies a
 * matching label at each index. onClick turns getAdapterPosition() into an activity launch through
 * a switch kept in the same order. Tapping the map row without a network shows a short toast and
 * launches nothing. Positions outside 0 to 8 also do nothing.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ir.beltanor.vasltime.ActivityConverDate;
import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.DualQiblaActivity;
import ir.beltanor.vasltime.MapsActivity;
import ir.beltanor.vasltime.NewDaltaraActivity;
import ir.beltanor.vasltime.PatentActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SajdehCounterActivity;
import ir.beltanor.vasltime.StreamActivity;
import ir.beltanor.vasltime.ZekrCounterActivity;

import Tools.NetworkUtils;

public class MainMenuWithStreamAdapter extends RecyclerView.Adapter {
    /**
     * Nine icons. Inserting one shifts every later title and switch case by one, as the stream
     * icon at index 1 does compared with the no-mafatih menu.
     */
    int[] menuIcons = new int[]{

            R.drawable.svg_ic_home_footer_azangu,
            R.drawable.svg_ic_home_footer_live_big,
            R.drawable.svg_ic_home_footer_oghat_shari,
            R.drawable.svg_ic_home_footer_sejde_shomar,
            R.drawable.svg_ic_home_footer__zekr_shomar,
            R.drawable.svg_ic_home_footer__gheble_nama,
            R.drawable.svg_ic_home_footer_amakenmazhabi,
            R.drawable.svg_ic_home_footer_dl_manager,
            R.drawable.svg_ic_home_footer_date_converter
    };
    String[] menuTitles;

    private Context context;

    public MainMenuWithStreamAdapter(Context mContext) {
        this.context = mContext;
        // Needs at least nine entries in the same order as menuIcons, or bindMenuItem throws for
        // the last rows.
        menuTitles = this.context.getResources().getStringArray(R.array.list_main_menu_titles_with_stream);
    }

    public MainMenuWithStreamViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_main_list_row, null);
        // Passes viewType, always 0 here, to the holder's position parameter; the switch uses
        // getAdapterPosition instead.
        return new MainMenuWithStreamViewHolder(view, viewType);
    }

    public void bindMenuItem(MainMenuWithStreamViewHolder holder, int position) {
        holder.title.setText(menuTitles[position]);
        holder.thumbnail.setImageResource(menuIcons[position]);
    }

    @Override
    public int getItemCount() {
        // Nine rows, so valid positions run from 0 through 8.
        return menuIcons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MainMenuWithStreamViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public class MainMenuWithStreamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView thumbnail;
        protected TextView title;
        private int position;

        public MainMenuWithStreamViewHolder(View itemView, int position) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(butterknife.R.id.title);
            this.position = position;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // Example: tapping the second row gives position 1 and opens StreamActivity, whereas
            // the same position in MainMenuNoMafatihAdapter opens PatentActivity.
            switch (getAdapterPosition()) {
                case 0:
                    intent = new Intent(context, NewDaltaraActivity.class);
                    intent.putExtra("playDaltara", false);
                    break;

                case 1:
                    intent = new Intent(context, StreamActivity.class);
                    break;

                case 2:
                    intent = new Intent(context, PatentActivity.class);
                    break;

                case 3:
                    intent = new Intent(context, SajdehCounterActivity.class);
                    break;

                case 4:
                    intent = new Intent(context, ZekrCounterActivity.class);
                    break;

                case 5:
                    intent = new Intent(context, DualQiblaActivity.class);
                    break;

                case 6:
                    // Connectivity is checked when the row is tapped; offline, only the toast
                    // appears and the method returns before startActivity.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        intent = new Intent(context, MapsActivity.class);
                    } else {
                        Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;

                case 7:
                    intent = new Intent(context, DownloadManagerActivity.class);
                    break;

                case 8:
                    intent = new Intent(context, ActivityConverDate.class);
                    break;
                default:
                    return;
            }
            // Reached only from a case that set intent; default and the offline branch both return
            // first.
            context.startActivity(intent);
        }
    }
}
