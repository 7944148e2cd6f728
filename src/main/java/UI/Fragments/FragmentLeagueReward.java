/*
 * Shows a league's rewards as a swipeable card carousel, fetching the list from the league service
 * when the view is created and again on retry or refresh. newInstance packs a key and a league
 * into arguments, and onCreate unpacks them. onViewCreated registers this fragment as the status
 * view's callback before starting the first load. loadRewards moves the status view through
 * loading and then success, failure or empty, and showRewards turns each reward into one gift page
 * in the pager.
 */
package UI.Fragments;

import Adapters.CardFragmentPagerAdapter;
import Adapters.CardScalePageListener;

import Model.ModelLeague;

import Tools.AppUtils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import baseClass.BaseFragment;

import butterknife.BindView;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentLeagueReward extends BaseFragment implements MyCustomViewCallBack {
    @BindView(R.id.viewPager_gifts)
    ViewPager viewPager;
    @BindView(R.id.viewpager_pager_indicator)
    IndefinitePagerIndicator indefinitePagerIndicator;
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    /**
     * Both are filled from the arguments in onCreate. The league must be set before loadRewards
     * runs, because its id is sent with the request.
     */
    private String dataKey = null;
    private ModelLeague league = null;

    /**
     * Values go into the arguments bundle, so they survive the framework recreating the fragment.
     * The league travels as a Serializable.
     */
    public static Fragment newInstance(String dataKey, ModelLeague league) {
        Fragment fragment = new FragmentLeagueReward();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", dataKey);
        bundle.putSerializable("LEAGUE_GET", league);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadRewards() {
        myCustomView.setStatus(ListStatus.LOADING);

        // The request carries the user's mobile and the league's id. The handler's onSuccess is
        // where a response enters: it casts the result and passes it to onRewardsLoaded.
        MyApplication.getSdk().leagueServiceV1().leagueRewardList(getUserMobile(), league.getLeague().getId(), new ResponseProtoHandler() {
            public void onRewardsLoaded(GameLeague.RewardList response) {
                // The response can arrive after the fragment has left its activity, so the view is
                // only touched while it is still added.
                if (!isAdded()) return;
                // SUCCESS is set before showRewards, so an empty list ends with showEmptyState
                // replacing it with EMPTY.
                myCustomView.setStatus(ListStatus.SUCCESS);
                showRewards(response);
            }

            @Override
            public void onFailure(int retryType, String errorCode) {
                if (!isAdded()) return;
                myCustomView.setStatus(ListStatus.FAILURE);
                AppUtils.showToast(getContext(), errorCode);
            }

            @Override
            public void onSuccess(Object response) {
                onRewardsLoaded((GameLeague.RewardList) response);
            }
        });
    }

    private void showRewards(GameLeague.RewardList response) {

        // A list with zero rewards hides the pager instead of building an adapter with no pages.
        if (response.getDataCount() != 0) {

            List<GiftFragment> pages = new ArrayList<>();

            for (GameLeague.Reward entry : response.getDataList()) {
                pages.add((GiftFragment) GiftFragment.newInstance(entry.getTitle(), entry.getDescription(), AppUtils.getImageUrl(entry.getImagesList())));
            }

            // The adapter gets one page per reward, in response order. The 2 dp value is converted
            // to pixels for the current screen first.
            CardFragmentPagerAdapter myPagerAdapter = new CardFragmentPagerAdapter(getActivity().getSupportFragmentManager(), AppUtils.dpToPx(2, getActivity()), pages);

            CardScalePageListener myOnPageChangeListener = new CardScalePageListener(viewPager, myPagerAdapter);
            myOnPageChangeListener.setActive(true);
            // With padding clipping off, neighbouring cards draw into the side padding and show
            // beside the centred one.
            viewPager.setClipToPadding(false);
            viewPager.setPadding(100, 50, 100, 100);

            viewPager.setAdapter(myPagerAdapter);
            viewPager.setPageTransformer(false, myOnPageChangeListener);
            // Keeps up to three pages on each side of the current one alive, so nearby cards are
            // not rebuilt while swiping.
            viewPager.setOffscreenPageLimit(3);

            indefinitePagerIndicator.attachToViewPager(viewPager);
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        myCustomView.setStatus(ListStatus.EMPTY);
        viewPager.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_league_reward;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_DATA")) {
                dataKey = getArguments().getString("KEY_DATA");
                league = (ModelLeague) getArguments().getSerializable("LEAGUE_GET");
            }
        }
    }

    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);


        // Registered before the first load so that retry and refresh taps on the status view come
        // back to this fragment.
        myCustomView.setMyCustomViewCallBack(this);
        loadRewards();
    }

    @Override
    public void onRetryClicked() {
        loadRewards();
    }

    /**
     * A refresh reloads the whole reward list, the same way a retry does.
     */
    @Override
    public void onRefresh(int newCursor) {
        loadRewards();
    }

}
