/*
 * Fills a RecyclerView with the main menu rows. A switch on RecitationType.Parse(1) chooses the
 * TARTIL arrays or, for any other value, the Persian or English arrays depending on language. That
 * choice sets the titles, the icons, the row count and how clicks are dispatched. Each holder's
 * click picks an action by adapter position: settings, ticketing (network and login required),
 * help (network required), the store page chosen from the market string resource, InfoDialog,
 * about, profile in TARTIL, or the HEMAYAT item through AppUtils2. The row count comes from the
 * icon array length, so the chosen titles array needs at least that many entries.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.daltara.MarketStore;
import app.daltara.MenuItemType;
import app.daltara.RecitationType;

import baseClass.BaseActivity;

import ir.beltanor.vasltime.AboutUsActivity;
import ir.beltanor.vasltime.ActivityHelp;
import ir.beltanor.vasltime.GeneralSettingActivity;
import ir.beltanor.vasltime.ProfileActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.TicketingActivity;

import Tools.AppUtils2;
import Tools.NetworkUtils;
import Tools.StoreLauncher;

import UI.dialogs.InfoDialog;

public class MainMenuAdapter2 extends RecyclerView.Adapter {

    /**
     * Outside TARTIL, "fa" picks the Persian arrays and any other value picks the English ones.
     */
    String language;
    private Context context;
    /**
     * Chosen once in the constructor and indexed by row position in bindHolder.
     */
    String titles[];
    /**
     * Parsed once from the market string resource and used only by the store row to pick a
     * StoreLauncher method.
     */
    MarketStore market;
    /**
     * Seven icons whose index i must line up with title i and with case i of the Persian branch in
     * onClick.
     */
    int iconsFa[] = {
            R.drawable.svg_ic_home_footer_support,
            R.drawable.svg_ic_home_footer__tanzimat,
            R.drawable.svg_ic_home_footer_messaging,
            R.drawable.svg_ic_home_footer__rahnama,
            R.drawable.svg_ic_home_footer_rating,
            R.drawable.svg_ic_home_footer_share,
            R.drawable.svg_ic_home_footer_about_us
    };
    /**
     * Index 0 belongs to the profile row, which in onClick is the one case that differs from the
     * Persian order.
     */
    int iconsTartil[] = {
            R.mipmap.ic_profile_other,
            R.drawable.svg_ic_home_footer__tanzimat,
            R.drawable.svg_ic_home_footer_messaging,
            R.drawable.svg_ic_home_footer__rahnama,
            R.drawable.svg_ic_home_footer_rating,
            R.drawable.svg_ic_home_footer_share,
            R.drawable.svg_ic_home_footer_about_us
    };
    /**
     * Six icons with no help row, so from index 3 on the English cases in onClick sit one lower
     * than the Persian ones.
     */
    int iconsEnglish[] = {
            R.drawable.svg_ic_home_footer_support,
            R.drawable.svg_ic_home_footer__tanzimat,
            R.drawable.svg_ic_home_footer_messaging,
            R.drawable.svg_ic_home_footer_rating,
            R.drawable.svg_ic_home_footer_share,
            R.drawable.svg_ic_home_footer_about_us
    };

    public MainMenuAdapter2(Context c, String language) {
        context = c;
        this.language = language;
        market = MarketStore.Parse(c.getString(R.string.market));

        // The default label covers every RecitationType except TARTIL, whatever its position among
        // the labels.
        switch (RecitationType.Parse(1)) {
            default:
                if (language.equals("fa"))
                    titles = context.getResources().getStringArray(R.array.list_main_menu_titles_others);
                else
                    titles = context.getResources().getStringArray(R.array.list_main_menu_titles_others_eng);
                break;
            case TARTIL:
                titles = context.getResources().getStringArray(R.array.list_main_menu_titles_others_tartil);
                break;
        }

    }

    @Override
    public MainMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_main_list_row, null);
        // The default view type is 0 for every row, since getItemViewType is not overridden, so
        // the holder's position field gets 0. onClick reads getAdapterPosition instead.
        return new MainMenuViewHolder(root, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MainMenuViewHolder.
        bindHolder((MainMenuViewHolder) holder, position);
    }


    /**
     * Title and icon at the same index come from arrays of the same variant. This uses the same
     * RecitationType and language test as the constructor, so the two arrays stay matched.
     */
    public void bindHolder(MainMenuViewHolder holder, int position) {
        holder.title.setText(titles[position]);
        switch (RecitationType.Parse(1)) {
            default:
                if (language.equals("fa"))
                    holder.icon.setImageResource(iconsFa[position]);
                else
                    holder.icon.setImageResource(iconsEnglish[position]);
                break;
            case TARTIL:
                holder.icon.setImageResource(iconsTartil[position]);
                break;
        }

    }

    @Override
    public int getItemCount() {


        // Sets the row count: 7 for Persian or TARTIL, 6 for English. Outside TARTIL this uses the
        // same language test as the titles choice in the constructor.
        switch (RecitationType.Parse(1)) {
            default:
                if (language.equals("fa"))
                    return iconsFa.length;
                else
                    return iconsEnglish.length;
            case TARTIL:
                return iconsTartil.length;
        }
    }


    /**
     * Inner class, so it reads the adapter's context, language and market fields when clicked.
     */
    public class MainMenuViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        protected ImageView icon;
        protected TextView title;
        private int position;
        protected LinearLayout root;

        public MainMenuViewHolder(View view, int position) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.thumbnail);
            title = (TextView) view.findViewById(R.id.title);
            root = (LinearLayout) view.findViewById(R.id.linearRoot);
            this.position = position;
            view.setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {

            // Each branch maps the case numbers from getAdapterPosition() onto the same order as
            // that variant's icon and title arrays.
            InfoDialog info;
            Intent intent;
            // The same variant test as bindHolder, so a tapped row reaches the action matching its
            // shown title and icon. When getAdapterPosition returns RecyclerView.NO_POSITION (-1),
            // e.g. during a pending layout update, no case matches and the tap does nothing.
            switch (RecitationType.Parse(1)) {
                default:
                    if (language.equals("fa")) {
                        switch (getAdapterPosition()) {


                            case 0:
                                // When offline, the toast shows and the break inside the if leaves
                                // the switch before openMenuItem is reached.
                                if (!NetworkUtils.isOnline(context)) {
                                    Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                    toast.show();
                                    break;
                                }
                                AppUtils2.openMenuItem(context, MenuItemType.HEMAYAT);
                                break;
                            case 1:
                                intent = new Intent(context, GeneralSettingActivity.class);
                                context.startActivity(intent);
                                break;
                            case 2:
                                if (NetworkUtils.isOnline(context)) {
                                    // TicketingActivity starts only when requireLogin returns
                                    // true.
                                    if (BaseActivity.requireLogin(context)) {
                                        intent = new Intent(context, TicketingActivity.class);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                                break;
                            case 3:
                                // The help screen needs a connection. Offline it shows the same
                                // toast as the other network rows.
                                if (NetworkUtils.isOnline(context)) {
                                    intent = new Intent(context, ActivityHelp.class);
                                    context.startActivity(intent);
                                } else {
                                    Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                                break;
                            case 4:
                                // Any market value other than the three named ones falls back to
                                // openDefault.
                                if (market == MarketStore.BAZAAR)
                                    StoreLauncher.openBazaar(context);
                                else if (market == MarketStore.MYKEY)
                                    StoreLauncher.openMyKey(context);
                                else if (market == MarketStore.IRANAPPS)
                                    StoreLauncher.openIranApps(context);
                                else StoreLauncher.openDefault(context);
                                break;
                            case 5:
                                info = new InfoDialog(context);
                                info.show();
                                break;
                            case 6:
                                intent = new Intent(context, AboutUsActivity.class);
                                context.startActivity(intent);
                                break;

                        }
                    } else {
                        // The English menu has no help row, so the store chooser is case 3,
                        // InfoDialog case 4 and about case 5.
                        switch (getAdapterPosition()) {
                            case 0:
                                if (!NetworkUtils.isOnline(context)) {
                                    Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                    toast.show();
                                    break;
                                }
                                AppUtils2.openMenuItem(context, MenuItemType.HEMAYAT);
                                break;
                            case 1:
                                intent = new Intent(context, GeneralSettingActivity.class);
                                context.startActivity(intent);
                                break;
                            case 2:
                                if (NetworkUtils.isOnline(context)) {
                                    if (BaseActivity.requireLogin(context)) {
                                        intent = new Intent(context, TicketingActivity.class);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                                break;
                            case 3:
                                if (market == MarketStore.BAZAAR)
                                    StoreLauncher.openBazaar(context);
                                else if (market == MarketStore.MYKEY)
                                    StoreLauncher.openMyKey(context);
                                else if (market == MarketStore.IRANAPPS)
                                    StoreLauncher.openIranApps(context);
                                else StoreLauncher.openDefault(context);
                                break;
                            case 4:
                                info = new InfoDialog(context);
                                info.show();
                                break;
                            case 5:
                                intent = new Intent(context, AboutUsActivity.class);
                                context.startActivity(intent);
                                break;

                        }
                    }

                    break;
                // Case 0 opens ProfileActivity with no network check. Cases 1 to 6 behave as in
                // the Persian branch.
                case TARTIL:
                    switch (getAdapterPosition()) {
                        case 0:
                            intent = new Intent(context, ProfileActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(context, GeneralSettingActivity.class);
                            context.startActivity(intent);
                            break;
                        case 2:
                            if (NetworkUtils.isOnline(context)) {
                                if (BaseActivity.requireLogin(context)) {
                                    intent = new Intent(context, TicketingActivity.class);
                                    context.startActivity(intent);
                                }
                            } else {
                                Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                            break;
                        case 3:
                            // Help needs a connection here too, as in the Persian branch.
                            if (NetworkUtils.isOnline(context)) {
                                intent = new Intent(context, ActivityHelp.class);
                                context.startActivity(intent);
                            } else {
                                Toast toast = Toast.makeText(context, context.getString(R.string.intenetAccessNedded), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                            break;
                        case 4:
                            if (market == MarketStore.BAZAAR)
                                StoreLauncher.openBazaar(context);
                            else if (market == MarketStore.MYKEY)
                                StoreLauncher.openMyKey(context);
                            else if (market == MarketStore.IRANAPPS)
                                StoreLauncher.openIranApps(context);
                            else StoreLauncher.openDefault(context);
                            break;
                        case 5:
                            info = new InfoDialog(context);
                            info.show();
                            break;
                        case 6:
                            intent = new Intent(context, AboutUsActivity.class);
                            context.startActivity(intent);
                            break;
                    }

                    break;
            }


        }


    }
}
