/*
 * Builds the main menu grid of thirteen entries and opens a screen when one is tapped. Each entry
 * pairs an icon from menuIcons with a title from a string array resource. The item count comes
 * from menuIcons, and the same position indexes the title array, so that resource needs at least
 * thirteen entries in the same order. Each holder handles its own click and picks the activity by
 * getAdapterPosition() in a switch whose cases follow the icon order. The map entry first checks
 * for a network connection; with none, it shows a short toast instead of opening the screen.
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
import ir.beltanor.vasltime.ActivityMafatih;
import ir.beltanor.vasltime.ActivityMafatihContent;
import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.DualQiblaActivity;
import ir.beltanor.vasltime.MapsActivity;
import ir.beltanor.vasltime.NewDaltaraActivity;
import ir.beltanor.vasltime.PatentActivity;
import ir.beltanor.vasltime.PrayersListActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SajdehCounterActivity;
import ir.beltanor.vasltime.StreamActivity;
import ir.beltanor.vasltime.ZekrCounterActivity;
import ir.beltanor.vasltime.ZiyaratActivity;

import Tools.NetworkUtils;

public class MainMenuAdapter extends RecyclerView.Adapter {
    /**
     * This order fixes both what each row shows and which switch case in onClick runs for it.
     * Adding, removing or moving an icon means updating the title array and the cases together.
     */
    int[] menuIcons = new int[]{
            R.drawable.svg_ic_hoe_footer_mafaatih,
            R.drawable.ic_svg_ic_home_footer_ashura,
            R.drawable.svg_ic_home_footer_azangu,
            R.drawable.svg_ic_home_footer_live_big,
            R.drawable.svg_ic_home_footer_oghat_shari,
            R.drawable.svg_ic_home_footer_sejde_shomar,
            R.drawable.svg_ic_home_footer__zekr_shomar,
            R.drawable.svg_ic_home_footer__gheble_nama,
            R.drawable.svg_ic_home_footer_amakenmazhabi,
            R.drawable.svg_ic_home_footer_prayes,
            R.drawable.svg_ic_home_footer_ziyarat,
            R.drawable.svg_ic_home_footer_dl_manager,
            R.drawable.svg_ic_home_footer_date_converter
    };
    /**
     * Loaded once in the constructor and indexed by the same position as menuIcons.
     */
    String[] menuTitles;

    private Context context;

    public MainMenuAdapter(Context mContext) {
        this.context = mContext;
        menuTitles = this.context.getResources().getStringArray(R.array.list_main_menu_titles);
    }

    public MainMenuViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_main_list_row, null);
        // The second argument is the view type, which is always 0 because getItemViewType is not
        // overridden, not the row position. Clicks use getAdapterPosition instead.
        return new MainMenuViewHolder(view, viewType);
    }

    public void bindMenuItem(MainMenuViewHolder holder, int position) {
        holder.title.setText(menuTitles[position]);
        holder.thumbnail.setImageResource(menuIcons[position]);
    }

    @Override
    public int getItemCount() {
        // Thirteen rows; a title array shorter than this makes bindMenuItem throw
        // ArrayIndexOutOfBoundsException.
        return menuIcons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MainMenuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public class MainMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView thumbnail;
        protected TextView title;
        private int position;

        public MainMenuViewHolder(View itemView, int position) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(butterknife.R.id.title);
            this.position = position;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // getAdapterPosition() gives the row's current position, so a rebound holder still
            // opens the right screen. NO_POSITION (-1) falls through to default and opens nothing.
            switch (getAdapterPosition()) {
                case 0:
                    intent = new Intent(context, ActivityMafatih.class);
                    break;

                case 1:
                    intent = new Intent(context, ActivityMafatihContent.class);
                    // Opens the content screen directly, with a fixed menu id and a preset title,
                    // instead of going through the list screen.
                    intent.putExtra("key_menu_id", 294);
                    intent.putExtra("title", "\u0645\u062a\u0646 \u0632\u06cc\u0627\u0631\u062a \u0639\u0627\u0634\u0648\u0631\u0627\u06cc \u0645\u0639\u0631\u0648\u0641\u0647");
                    break;

                case 2:
                    intent = new Intent(context, NewDaltaraActivity.class);
                    intent.putExtra("playDaltara", false);
                    break;

                case 3:
                    intent = new Intent(context, StreamActivity.class);
                    break;

                case 4:
                    intent = new Intent(context, PatentActivity.class);
                    break;

                case 5:
                    intent = new Intent(context, SajdehCounterActivity.class);
                    break;

                case 6:
                    intent = new Intent(context, ZekrCounterActivity.class);
                    break;

                case 7:
                    intent = new Intent(context, DualQiblaActivity.class);
                    break;

                case 8:
                    // The check runs at tap time, not at bind time, so the row stays visible
                    // offline and only the launch is blocked.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        intent = new Intent(context, MapsActivity.class);
                    } else {
                        Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT).show();
                        // Returns before startActivity, so intent is never used on this path.
                        return;
                    }
                    break;

                case 9:
                    intent = new Intent(context, PrayersListActivity.class);
                    break;

                case 10:
                    intent = new Intent(context, ZiyaratActivity.class);
                    break;

                case 11:
                    intent = new Intent(context, DownloadManagerActivity.class);
                    break;

                case 12:
                    intent = new Intent(context, ActivityConverDate.class);
                    break;
                default:
                    return;
            }
            // Every case that reaches this line has assigned intent; paths with no target return
            // earlier.
            context.startActivity(intent);
        }
    }
}
