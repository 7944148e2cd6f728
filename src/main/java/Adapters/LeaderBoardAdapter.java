/*
 * Fills a RecyclerView with leaderboard rows, one for each Game.RankData in the list given to the
 * constructor. Each row shows the rank, user name, score and a round profile image. The holder
 * looks up its four views once, so binding only sets values. The list is kept by reference, and
 * its current size drives getItemCount.
 */
package Adapters;

import UI.customView.ImageViewCustom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;

import ir.beltanor.vasltime.R;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored as passed in; getItemCount and bindItem both read it directly on every call.
     */
    private List<Game.RankData> rankList;

    public LeaderBoardAdapter(Context mContext, List<Game.RankData> averageRanks) {
        this.context = mContext;
        this.rankList = averageRanks;
    }

    public LeaderBoardViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_recycler_item_leader_board, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    public void bindItem(LeaderBoardViewHolder holder, int position) {
        Game.RankData data = rankList.get(position);
        // A null entry is skipped, so that row keeps whatever its holder last displayed.
        if (data != null) {
            // Numbers go through String.valueOf because TextView.setText(int) would treat the int
            // as a string resource id.
            holder.rank.setText(String.valueOf(data.getRank()));
            holder.userName.setText(data.getUserName());
            holder.score.setText(String.valueOf(data.getScore()));
            // Passes the profile image URL to setImageUrlRound on the custom image view.
            holder.avatar.setImageUrlRound(data.getProfileImageUrl());
        }
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LeaderBoardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Static because it needs nothing from the adapter; its fields are public so bindItem can set
     * them directly.
     */
    public static class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        public ImageViewCustom avatar;
        public TextView rank;
        public TextView userName;
        public TextView score;

        public LeaderBoardViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.circularImageView_avatar);
            rank = itemView.findViewById(R.id.textView_user_id);
            userName = itemView.findViewById(R.id.name);
            score = itemView.findViewById(R.id.score);
        }
    }
}
