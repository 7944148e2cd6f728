/*
 * Shows a list of leagues in a RecyclerView. onCreateViewHolder inflates the league row through
 * inflateViewHolder, and onBindViewHolder hands the league at each position to ViewHolder.bind.
 * bind fills the title, the description and a rounded picture, and wires the enter button. Taps on
 * that button go to the one GameLeagueClickListener set through setOnLeagueClickListener, which
 * every holder reads from the outer adapter.
 */
package Adapters;

import Tools.AppUtils;
import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;

import ir.beltanor.vasltime.R;

import java.util.List;

public class AdapterGameLeagueList extends BaseRecyclerAdapter {
    /**
     * The list is kept by reference, not copied, so getItemCount and onBindViewHolder read the
     * caller's list as it is now; a null list throws NullPointerException on the first count.
     */
    private List<GameLeague.League> leagues;

    public AdapterGameLeagueList(List<GameLeague.League> leagues) {
        this.leagues = leagues;
    }

    private GameLeagueClickListener listener;

    public AdapterGameLeagueList.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item_league_list, parent, false);
        return new ViewHolder(view);
    }


    public void setOnLeagueClickListener(GameLeagueClickListener listener) {
        this.listener = listener;
    }

    public interface GameLeagueClickListener {
        void onLeagueClicked(GameLeague.League league);
    }


    @Override
    public int getItemCount() {
        return leagues.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        AdapterGameLeagueList.ViewHolder holder = (AdapterGameLeagueList.ViewHolder) viewHolder;
        holder.bind(leagues.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder<GameLeague.League> {


        @BindView(R.id.pic)
        ImageViewCustom pic;


        @BindView(R.id.title)
        TextViewGlobalFarsi title;

        @BindView(R.id.subTitle)
        TextViewGlobalFarsi subTitle;

        @BindView(R.id.linearLayout_enter_league)
        LinearLayout linearLayoutEnterLeague;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void bind(GameLeague.League league) {
            title.setText(league.getTitle());
            subTitle.setText(league.getDescription());
            pic.setImageUrlRound(AppUtils.getImageUrl(league.getImagesList()));
            // The lambda captures this league, and each new bind on a reused row replaces the
            // listener, so a recycled row reports the league it currently shows.
            linearLayoutEnterLeague.setOnClickListener((idView) -> onEnterLeagueClicked(league, idView));

        }

        private void onEnterLeagueClicked(GameLeague.League league, View v) {
            // setOnLeagueClickListener must be called before the button is tapped, because the
            // listener is used here without a null check.
            listener.onLeagueClicked(league);

        }


    }
}
