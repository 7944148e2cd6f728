/*
 * Lists the user's game leagues and, when one is tapped, fetches its full record and opens
 * FragmentGameLeagueDetails for it in MainActivity. setupRecyclerView runs once the view exists,
 * builds the adapter over the shared leagues list and starts loadLeagues(1). Each successful list
 * response replaces the list contents. Both requests drive the custom view's status: LOADING when
 * they start, SUCCESS or EMPTY after a list, and FAILURE on error, which is also passed to
 * errorListener when one is set. Callbacks return early once the fragment is detached.
 */
package UI.Fragments;

import Adapters.AdapterGameLeagueList;
import Model.ModelLeague;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baseClass.BaseFragment;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentGameLeaguesList extends BaseFragment implements MyCustomViewCallBack {
        // UI bindings
        @BindView(R.id.myCustomView)
        MyCustomView myCustomView;
    private String dataKey = null;
    /**
     * Shared by reference with the adapter, so showLeagues clears and refills it in place rather
     * than assigning a new list.
     */
    private List<GameLeague.League> leagues;
    private AdapterGameLeagueList adapter;

    // ----------------------------
    // Fragment Lifecycle
    // ----------------------------
    public static FragmentGameLeaguesList newInstance(String dataKey) {
        FragmentGameLeaguesList fragment = new FragmentGameLeaguesList();
        Bundle args = new Bundle();
        args.putString("KEY_DATA", dataKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_game_leagues_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("KEY_DATA")) {
            dataKey = getArguments().getString("KEY_DATA");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    // ----------------------------
    // UI Setup & Data Binding
    // ----------------------------
    private void setupRecyclerView() {
        // Registering this fragment as the callback is what routes the custom view's refresh and
        // retry events to onRefresh and onRetryClicked.
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();

        leagues = new ArrayList<>();
        adapter = new AdapterGameLeagueList(leagues);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // A tap does not open the details fragment directly; it first fetches the full league
        // record with loadLeagueDetails.
        adapter.setOnLeagueClickListener(new AdapterGameLeagueList.GameLeagueClickListener() {
            @Override
            public void onLeagueClicked(GameLeague.League league) {
                loadLeagueDetails(league);
            }
        });
        loadLeagues(1);
    }

    private void loadLeagues(int page) {
        myCustomView.setStatus(ListStatus.LOADING);

        MyApplication.getSdk().leagueServiceV1().leagueList(
                getUserMobile(), "", "", page, new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object response) {
                        handleLeagues((GameLeague.LeagueList) response);
                    }
                    private void handleLeagues(GameLeague.LeagueList response) {
                        if (!isAdded()) return;
                        // SUCCESS is set first so that showLeagues can override it with EMPTY for
                        // a response with no leagues.
                        myCustomView.setStatus(ListStatus.SUCCESS);
                        showLeagues(response);

                    }
                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        if (!isAdded()) return;
                        myCustomView.setStatus(ListStatus.FAILURE);
                        if (errorListener != null) errorListener.onViewAction(null, statusCode, errorMessage);
                    }
                });
    }

    private void loadLeagueDetails(GameLeague.League league) {
        // The list shows LOADING while the details are fetched; on success the status is not
        // reset, because this fragment is replaced by the details fragment.
        myCustomView.setStatus(ListStatus.LOADING);

        MyApplication.getSdk().leagueServiceV1().leagueGet(
                getUserMobile(), league.getId(), new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object response) {
                        handleLeagueGet((GameLeague.LeagueGet) response);
                    }

                    private void handleLeagueGet(GameLeague.LeagueGet response) {
                        if (!isAdded()) return;

                        ModelLeague conv = new ModelLeague();
                        // The model's league name is filled with the league id, and the full
                        // league record is stored alongside it.
                        conv.setLeagueName(response.getData().getId());
                        conv.setLeague(response.getData());
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).replaceFragment(R.id.fragment_holder, FragmentGameLeagueDetails.newInstance(conv), true);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        if (!isAdded()) return;
                        myCustomView.setStatus(ListStatus.FAILURE);
                        if (errorListener != null) errorListener.onViewAction(null, statusCode, errorMessage);
                    }
                });
    }

    private void showLeagues(GameLeague.LeagueList data) {
        // Replaces rather than appends; since every caller asks for page 1, the list always holds
        // exactly the latest response.
        leagues.clear();
        leagues.addAll(data.getDataList());
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    // ----------------------------
    // Helpers
    // ----------------------------
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    // ----------------------------
    // CustomView Callbacks
    // ----------------------------
    @Override
    public void onRefresh(int page) {
        // The page argument is ignored, so a refresh always reloads the first page.
        loadLeagues(1);
    }

    @Override
    public void onRetryClicked() {
        loadLeagues(1);
    }
}
