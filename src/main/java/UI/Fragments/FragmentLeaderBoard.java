/*
 * Shows the top ranks for one point key of a league. newInstance stores the key and the league in
 * the arguments, and onCreate reads them only when both are present. setupViews, a BaseFragment
 * hook, builds the adapter over the shared rankData list and starts loadLeaderboard. A successful
 * response replaces the list contents, and an empty result switches the custom view to EMPTY.
 * Refresh and retry repeat the same request; a failure only sets the FAILURE status.
 */
package UI.Fragments;

import Adapters.LeaderBoardAdapter;
import Model.ModelLeague;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseFragment;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentLeaderBoard extends BaseFragment implements MyCustomViewCallBack {
    // UI bindings
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    /**
     * Set in onCreate from "KEY_POINT" and sent as the leaderboard key in each request.
     */
    private String pointKey = null;
    private ModelLeague leagueModel = null;
    /**
     * The adapter holds this list by reference, so showRankData refills it in place.
     */
    private List<Game.RankData> rankData;
    private LeaderBoardAdapter adapter;

    public static FragmentLeaderBoard newInstance(String pointKey,ModelLeague leagueModel) {
        FragmentLeaderBoard fragment = new FragmentLeaderBoard();
        Bundle args = new Bundle();
        args.putString("KEY_POINT", pointKey);
        args.putSerializable("LEAGUE_GET", leagueModel);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_leader_board;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys must be present; if either is missing, pointKey and leagueModel both stay null
        // and the request is sent with a null key.
        if (getArguments() != null && getArguments().containsKey("KEY_POINT")

        && getArguments().containsKey("LEAGUE_GET")) {
            pointKey = getArguments().getString("KEY_POINT");
            leagueModel = (ModelLeague) getArguments().getSerializable("LEAGUE_GET");

        }
    }
    // ----------------------------
    // UI Setup
    // ----------------------------
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();

        // Created before the adapter, which is given this exact instance.
        rankData = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        adapter = new LeaderBoardAdapter(getContext(), rankData);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first load starts as soon as the list is wired, with no paging.
        loadLeaderboard();
    }
    // ----------------------------
    // Network Request
    // ----------------------------
    private void loadLeaderboard() {
        myCustomView.setStatus(ListStatus.LOADING);
        // The top-10 request carries the user's mobile number, the point key, the flag true and an
        // empty string.
        MyApplication.getSdk().gameLeaderBoardServiceV1()
                .getLeaderboardTop10(getUserMobile(),
                        pointKey, true,
                        "", new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object response) {
                        handleLeaderboard((Game.GetLeaderBoard) response);
                    }

                    private void handleLeaderboard(Game.GetLeaderBoard response) {
                        if (!isAdded()) return;
                        // SUCCESS comes first so that showRankData can override it with EMPTY for
                        // an empty result.
                        myCustomView.setStatus(ListStatus.SUCCESS);
                        showRankData(response.getDataList());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        if (!isAdded()) return;
                        // On failure only the status changes; the code and message are not
                        // forwarded to errorListener.
                        myCustomView.setStatus(ListStatus.FAILURE);
                    }
                });
    }

    // ----------------------------
    // UI Rendering
    // ----------------------------
    private void showRankData(List<Game.RankData> data) {
        // Each response replaces the previous ranks instead of adding to them.
        rankData.clear();
        rankData.addAll(data);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    // ----------------------------
    // Helpers
    // ----------------------------
    private void updateEmptyState() {
        // Only sets EMPTY; with rows present the SUCCESS status set earlier stays.
        if (adapter.getItemCount() == 0) myCustomView.setStatus(ListStatus.EMPTY);
    }

    // ----------------------------
    // CustomView Callbacks
    // ----------------------------
    @Override
    public void onRefresh(int page) {
        // The page argument is ignored; every refresh repeats the full top-10 request.
        loadLeaderboard();
    }

    @Override
    public void onRetryClicked() {
        loadLeaderboard();
    }
}
