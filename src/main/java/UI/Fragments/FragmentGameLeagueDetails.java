/*
 * Shows one league's image, title and description, and offers three actions: start the game, open
 * the leaderboard and open the rewards. The league arrives as a serialized ModelLeague under
 * "LEAGUE_GET" in the arguments and is read in onCreate. Every method then uses it, so the
 * fragment has to be created through newInstance. Starting goes straight to ActivityGame when the
 * user is already registered. Otherwise the fragment registers the user first, after an entrance
 * fee dialog when the fee is non-zero. The leaderboard and rewards actions replace this fragment
 * in MainActivity's fragment_holder and do nothing under any other activity.
 */
package UI.Fragments;

import Model.ModelLeague;
import Tools.AppUtils;
import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;
import UI.dialogs.EntranceFeeDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import baseClass.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.ActivityGame;
import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class FragmentGameLeagueDetails extends BaseFragment {
    // UI bindings
    @BindView(R.id.pic)
    ImageViewCustom imageViewCustomPic;
    @BindView(R.id.title)
    TextViewGlobalFarsi textViewTitle;
    @BindView(R.id.subTitle)
    TextViewGlobalFarsi textViewSubTitle;
    /**
     * Stays null until onCreate finds it in the arguments; bindData and the action methods
     * dereference it without a check.
     */
    private ModelLeague leagueModel = null;
    public static FragmentGameLeagueDetails newInstance(ModelLeague leagueModel) {
        FragmentGameLeagueDetails fragment = new FragmentGameLeagueDetails();
        Bundle args = new Bundle();
        args.putSerializable("LEAGUE_GET", leagueModel);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_game_league_details;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the key is absent, leagueModel keeps its null value.
        if (getArguments() != null && getArguments().containsKey("LEAGUE_GET")) {


            leagueModel = (ModelLeague) getArguments().getSerializable("LEAGUE_GET");






        }





    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();

    }

    // ----------------------------
    // Data Binding & Rendering
    // ----------------------------
    private void bindData() {
        // AppUtils.getImageUrl chooses a URL from the league's image list, and the image is drawn
        // with rounded corners.
        imageViewCustomPic.setImageUrlRound(AppUtils.getImageUrl(leagueModel.getLeague().getImagesList()));
        textViewTitle.setText(leagueModel.getLeague().getTitle());
        textViewSubTitle.setText(leagueModel.getLeague().getDescription());

    }


    // ----------------------------
    // Business Logic
    // ----------------------------
    private void handleStartGame() {
        // Three cases: a registered user opens the game at once; an unregistered user with a
        // non-zero fee sees the fee dialog first; with a fee of 0 registration starts directly,
        // and its success then opens the game.
        if (leagueModel.getLeague().getIsRegistered()) {
            openGame();
        } else {
            if (leagueModel.getLeague().getFee()!=0)
                openEnterranceDialog();
            else
                registerLeague();
        }
    }

    private void openEnterranceDialog() {

        // Only onSubmit moves on to registration; onClose does nothing, so closing the dialog
        // leaves the user unregistered on this screen.
        EntranceFeeDialog dialog = new EntranceFeeDialog(getContext(), new EntranceFeeDialog.EntranceFeeListener() {
            @Override
            public void onSubmit() {
                registerLeague();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.initViews();
        dialog.setTitle(getContext().getString(R.string.title_pay_league_enterrance_cost));
        dialog.show();
    }

    // ----------------------------
    // Network Requests
    // ----------------------------
    private void registerLeague() {
        // The progress indicator shown here is hidden in both the success and failure callbacks.
        showProgress();
        MyApplication.getSdk().leagueServiceV1()
                .leagueRegister(getUserMobile(), leagueModel.getLeague().getId(), new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object response) {
                        // The registration reply is read as a LeagueList; its message is shown as
                        // a toast and the game opens right after.
                        handleRegistration((GameLeague.LeagueList) response);
                    }

                    private void handleRegistration(GameLeague.LeagueList response) {
                        hideProgress();
                        AppUtils.showToast(getActivity(), response.getMsg());
                        openGame();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        hideProgress();
                        if (errorListener != null) {
                            errorListener.onViewAction(null, statusCode, errorMessage);
                        }
                    }
                });
    }

    // ----------------------------
    // Navigation
    // ----------------------------
    private void openGame() {
        Intent intent = new Intent(getActivity(), ActivityGame.class);
        // The same model goes to ActivityGame under the "LEAGUE_GET" key used for this fragment's
        // own arguments.
        intent.putExtra("LEAGUE_GET", leagueModel);
        startActivity(intent);
    }

    private void openLeaderBoard() {
        if (getActivity() == null) return;

        // The leaderboard is keyed by the first entry of the league's points list; with no points,
        // the tap does nothing.
        if (leagueModel.getLeague().getPointsCount()>0) {
            String point=leagueModel.getLeague().getPointsList().get(0);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).replaceFragment(R.id.fragment_holder, FragmentLeaderBoard.newInstance(point,leagueModel), true);
            }
        }


    }

    private void openRewards() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).replaceFragment(R.id.fragment_holder, FragmentLeagueReward.newInstance("tmp data",leagueModel), true);
        }
    }
    /**
     * FragmentGameLeagueDetails_ViewBinding attaches these three methods to the start, leaderboard
     * and rewards buttons; the annotations carry no ids themselves.
     */
    @OnClick
    public void leaderBoard() {
        openLeaderBoard();
    }

    @OnClick
    public void rewards() {
        openRewards();
    }

    @OnClick
    public void startGame() {
        handleStartGame();
    }
}
