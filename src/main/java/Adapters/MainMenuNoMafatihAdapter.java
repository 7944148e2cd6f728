/*
 * Builds the same kind of menu grid as the full main menu, but with eight entries taken from a
 * shorter icon list and the no-mafatih title array. Rows and click targets are matched only by
 * position. menuIcons sets the count, the title array is indexed the same way, and onClick maps
 * positions 0 to 7 onto activities in that order. The map row checks connectivity when tapped and,
 * if offline, shows a short toast instead of launching. Any position outside the cases does
 * nothing.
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
import ir.beltanor.vasltime.ZekrCounterActivity;

import Tools.NetworkUtils;

public class MainMenuNoMafatihAdapter extends RecyclerView.Adapter {
    /**
     * Eight icons; their order must match both the title array resource and the cases in onClick.
     */
    int[] menuIcons = new int[]{
            R.drawable.svg_ic_home_footer_azangu,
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

    public MainMenuNoMafatihAdapter(Context mContext) {
        this.context = mContext;
        // Must hold at least eight titles, because bindMenuItem indexes it with every position up
        // to menuIcons.length - 1.
        menuTitles = this.context.getResources().getStringArray(R.array.list_main_menu_titles_no_mafatih);
    }

    public MainMenuNoMafatihViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_main_list_row, null);
        // viewType goes where the holder expects a position; it is always 0 here, and clicks read
        // getAdapterPosition instead.
        return new MainMenuNoMafatihViewHolder(view, viewType);
    }

    public void bindMenuItem(MainMenuNoMafatihViewHolder holder, int position) {
        holder.title.setText(menuTitles[position]);
        // Example: position 4 binds svg_ic_home_footer__gheble_nama with the fifth title, and case
        // 4 opens DualQiblaActivity for that same row.
        holder.thumbnail.setImageResource(menuIcons[position]);
    }

    @Override
    public int getItemCount() {
        return menuIcons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MainMenuNoMafatihViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public class MainMenuNoMafatihViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView thumbnail;
        protected TextView title;
        private int position;

        public MainMenuNoMafatihViewHolder(View itemView, int position) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(butterknife.R.id.title);
            this.position = position;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // Positions count within this shorter list, so they differ from MainMenuAdapter's:
            // ActivityConverDate is case 7 here and case 12 there.
            switch (getAdapterPosition()) {
                case 0:
                    intent = new Intent(context, NewDaltaraActivity.class);
                    intent.putExtra("playDaltara", false);
                    break;

                case 1:
                    intent = new Intent(context, PatentActivity.class);
                    break;

                case 2:
                    intent = new Intent(context, SajdehCounterActivity.class);
                    break;

                case 3:
                    intent = new Intent(context, ZekrCounterActivity.class);
                    break;

                case 4:
                    intent = new Intent(context, DualQiblaActivity.class);
                    break;

                case 5:
                    // Connectivity is checked at tap time; offline, a toast replaces the launch
                    // and the method returns before startActivity.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        intent = new Intent(context, MapsActivity.class);
                    } else {
                        Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;

                case 6:
                    intent = new Intent(context, DownloadManagerActivity.class);
                    break;

                case 7:
                    intent = new Intent(context, ActivityConverDate.class);
                    break;

                default:
                    return;
            }
            // Reached only after one of the cases has assigned intent.
            context.startActivity(intent);
        }
    }
}
