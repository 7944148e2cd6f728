/*
 * Shows the signed-in user's profile header and a list of their favorite content, or asks a user
 * with no stored mobile number to register. onViewCreated sets up the list and adapter and then
 * calls checkLoginAndLoad, which either starts the profile and favorites requests or shows a
 * session-expired sheet whose submit opens registration. Refresh and retry clear the list and
 * repeat both requests. Scrolling down reapplies, with an animated transition, the root layout
 * constraints captured when the view was created.
 */
package UI.Fragments;

import Adapters.RecyclerAdapterContentList;

import UI.bottomsheet.SessionExpireSheet;

import UI.customView.ImageViewCustom;
import UI.customView.LinearLayoutManagerCustom;
import UI.customView.TextViewCustom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PrefsHelper;

import baseClass.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalEnums.ScrollDirection;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewScrollCallBack;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.ActivityContentDetails;
import ir.beltanor.vasltime.ActivityEditProfile;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.RegisterActivity;

import Tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment implements SessionExpireSheet.SubmitListener, MyCustomAdapterCallBack, MyCustomViewCallBack, MyCustomViewScrollCallBack {

    @BindView(R.id.imageViewCustom_avatar)
    ImageViewCustom avatar;
    @BindView(R.id.root)
    ConstraintLayout frameLayoutRoot;
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    @BindView(R.id.textView_title)
    TextViewCustom textViewTitle;

    /**
     * Snapshot of the root layout's constraints, taken at the end of onViewCreated; showToolbar
     * restores the layout to this snapshot.
     */
    private ConstraintSet constraintSet;

    /**
     * Shared with the adapter and filled in place by appendContents.
     */
    private List<ContentGlobalV1.ContentInfo> contents;
    private RecyclerAdapterContentList adapter;
    private RecyclerView.LayoutManager layoutManager;
    private boolean loadingFlag = false;

    @Override
    public void onSubmit() {
        // The register screen starts in a new task with the existing task cleared, so back
        // navigation does not return here. The LOGIN_REQUESTED flag is saved before the screen
        // starts.
        Intent registerIntent = new Intent(getContext(), RegisterActivity.class);
        PrefsHelper.saveBoolean(getContext(), "LOGIN_REQUESTED", true);
        registerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(registerIntent);
    }

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }


    /**
     * Only the page number and the user's mobile are passed on. The list status becomes SUCCESS
     * only when favorites arrive, even if the profile request is still pending.
     */
    private void loadFavorites(int page) {
        myCustomView.setStatus(ListStatus.LOADING);

        MyApplication.getSdk().contentServiceV1().favContentList(getUserMobile(), "", page, "", new ResponseProtoHandler() {
            @Override
            public void onSuccess(Object object) {
                handleContents((ContentGlobalV1.ContentsList) object);
            }

            @Override
            public void onFailure(int errCode, String message) {
                // Replies may arrive after the fragment is detached, so views are touched only
                // while it is still added.
                if (!isAdded())
                    return;
                myCustomView.setStatus(ListStatus.FAILURE);
            }

            public void handleContents(ContentGlobalV1.ContentsList contents) {
                if (!isAdded())
                    return;

                myCustomView.setStatus(ListStatus.SUCCESS);
                appendContents(contents.getDataList());
            }
        });
    }

    /**
     * An empty or null mobile counts as signed out; in that case neither request is made and only
     * the session sheet is shown.
     */
    private void checkLoginAndLoad() {
        if (!AppUtils.isEmptyOrNull(getUserMobile())) {
            loadProfile();
            loadFavorites(1);
        } else {
            SessionExpireSheet sessionExpireSheet = new SessionExpireSheet();
            sessionExpireSheet.setListener(this);
            sessionExpireSheet.show(getFragmentManager(), sessionExpireSheet.getTag());
        }
    }

    /**
     * This method shares the list's status view with loadFavorites. Both set LOADING, but here
     * only a failure changes the status again, so a profile failure can show FAILURE over a loaded
     * favorites list if its reply comes last.
     */
    private void loadProfile() {
        myCustomView.setStatus(ListStatus.LOADING);

        MyApplication.getSdk().subscriberServiceV1().getProfileInfo(getUserMobile(), new ResponseProtoHandler() {
            @Override
            public void onSuccess(Object object) {
                profileLoaded((SubscriberV1.GetProfileInfoModel) object);
            }

            @Override
            public void onFailure(int errCode, String message) {
                if (!isAdded())
                    return;

                myCustomView.setStatus(ListStatus.FAILURE);
            }

            public void profileLoaded(SubscriberV1.GetProfileInfoModel profileInfoModel) {
                if (!isAdded())
                    return;

                showProfile(profileInfoModel);

            }
        });
    }


    /**
     * The avatar uses the first picture only when at least one exists, and the nickname replaces
     * the title only when it is non-empty; otherwise the placeholder and the layout's title stay.
     */
    private void showProfile(SubscriberV1.GetProfileInfoModel profile) {
        if (profile.getProfileInfo().getPictureCount() != 0) {
            avatar.loadImage(profile.getProfileInfo().getPicture(0).getUrl(), R.drawable.ic_user_place_holder);
        }

        if (!AppUtils.isEmptyOrNull(profile.getProfileInfo().getNickName()))
            textViewTitle.setText(profile.getProfileInfo().getNickName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }


    @OnClick
    public void edit() {
        Intent intent = new Intent(getContext(), ActivityEditProfile.class);
        startActivity(intent);
    }

    /**
     * When the reply is empty and the list was already empty, the status switches to EMPTY right
     * after SUCCESS was set.
     */
    private void appendContents(List<ContentGlobalV1.ContentInfo> contentList) {
        this.contents.addAll(contentList);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void openContentDetails(ContentGlobalV1.ContentInfo contentInfo) {
        Intent intent = new Intent(getActivity(), ActivityContentDetails.class);
        intent.putExtra("KEY_CONTENT", contentInfo.getContentId());
        intent.putExtra("CONTENT_BANNER", contentInfo.getBanner().getField1());
        intent.putExtra("CONTENT_TITLE", contentInfo.getHeadline().getField1());
        getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        constraintSet = new ConstraintSet();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myCustomView.setMyCustomViewCallBack(this);
        myCustomView.setMyCustomViewScrollCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();
        // The placeholder is shown at once so the avatar is not blank while the profile loads.
        avatar.loadImage("", R.drawable.ic_user_place_holder);


        contents = new ArrayList<>();
        adapter = new RecyclerAdapterContentList(contents);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManagerCustom(getContext(), true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        checkLoginAndLoad();
        adapter.setOnContentClickListener(this::openContentDetails);
        adapter.setMyCustomAdapterCallBack(this);
        constraintSet.clone(frameLayoutRoot);
    }


    @Override
    public void richToEnd() {
    }

    @Override
    public void onRefresh(int itemCount) {
        // Items are cleared before both requests so the new favorites are not appended after stale
        // ones.
        this.contents.clear();
        adapter.notifyDataSetChanged();
        loadProfile();
        loadFavorites(1);
    }

    private void showToolbar() {
        // beginDelayedTransition must come before applyTo so the constraint change is animated
        // instead of applied instantly.
        androidx.transition.TransitionManager.beginDelayedTransition(frameLayoutRoot);
        constraintSet.applyTo(frameLayoutRoot);
    }

    private void hideToolbar() {
    }

    @Override
    public void onScrollChange(ScrollDirection scrollDirection) {
        // DOWN reapplies the saved constraints, UP calls hideToolbar, and any other direction is
        // ignored.
        switch (scrollDirection) {
            case UP:
                hideToolbar();
                break;
            case DOWN:
                showToolbar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetryClicked() {
        this.contents.clear();
        adapter.notifyDataSetChanged();
        loadProfile();
        loadFavorites(1);
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }
}
