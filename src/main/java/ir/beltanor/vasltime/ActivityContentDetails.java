/*
 * Shows one content item whose id comes in the KEY_CONTENT extra. initViews wires the listeners
 * and shows the optional banner and title from the intent, loadContent fetches the item, and
 * bindContentInfo fills the counters, tags and one view per content row. Like and bookmark flip
 * local state and redraw at once through refreshButtons, then send a toggle request whose reply
 * overwrites that state or whose failure flips it back. Like, comment, bookmark and rating show
 * SessionExpireSheet when no mobile is stored or the server reports an expired session, and the
 * sheet's submit leads to RegisterActivity.
 */
package ir.beltanor.vasltime;

import UI.customView.ImageViewCustom;
import UI.customView.TextViewCustom;
import UI.customView.content.AudioContentView;
import UI.customView.content.LinkContentView;
import UI.customView.content.ScaledImageView;
import UI.customView.content.TextContentView;
import UI.customView.content.VideoContentView;
import UI.bottomsheet.SessionExpireSheet;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.daltara.MessageMediaType;
import app.core.PrefsHelper;

import baseClass.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;
import com.mivino.util.AppUtils;
import com.github.library.type.ErrorCode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public class ActivityContentDetails extends BaseActivity implements SessionExpireSheet.SubmitListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.contentHolder)
    LinearLayout linearLayoutContentHolder;
    @BindView(R.id.root)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.cover)
    ImageViewCustom imageViewCover;
    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;
    @BindView(R.id.textView_insert_time)
    TextViewCustom textViewInsertTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView_like_count)
    TextViewCustom textViewLikeCount;
    @BindView(R.id.textView_comment_count)
    TextViewCustom textViewCommentCount;
    @BindView(R.id.textView_title)
    TextViewCustom textViewTitle;
    @BindView(R.id.fab)
    FloatingActionButton fabLike;
    @BindView(R.id.fab_location)
    FloatingActionButton fabLocation;
    @BindView(R.id.simple_rating_bar)
    SimpleRatingBar simpleRatingBar;
    @BindView(R.id.textView_total_score)
    TextViewCustom textViewTotalScore;
    @BindView(R.id.textView_visit_count)
    TextViewCustom textViewVisitCount;

    /**
     * Sent to ActivityComment as KEY_CONTENT and used in every content request; if the extra is
     * missing, initViews ends the activity.
     */
    private String contentId = "";
    private String bannerUrl = "";
    /**
     * liked, likeCount and favourite are the values refreshButtons draws; the toggle handlers
     * write them both before and after each request.
     */
    private boolean liked = false;
    private int likeCount = 0;
    private int commentCount = 0;
    private int userRating = 0;
    private int totalRating = 0;
    private int visitCount = 0;
    /**
     * latitude and longitude are set only when hasLocation is true; otherwise they keep their zero
     * defaults and the location button is hidden.
     */
    private double latitude;
    private double longitude;
    /**
     * Also gates onScrollChange, so scrolling never shows the location button when there is no
     * location.
     */
    private boolean hasLocation = false;
    /**
     * Kept from onCreateOptionsMenu so refreshButtons and the app bar listener can reach item 0,
     * which this class treats as the bookmark item.
     */
    private Menu optionsMenu;
    private boolean favourite = false;
    /**
     * Shown as the title and also used as the place label in the map query.
     */
    private String contentTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content;
    }

    @OnClick
    public void onLikeClicked() {
        // A null or empty mobile stops the action and shows the sheet instead; its submit calls
        // onSubmit.
        if (getUserMobile() == null || getUserMobile().equals("")) {
            SessionExpireSheet sheet = new SessionExpireSheet();
            sheet.setListener(ActivityContentDetails.this);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
            return;
        }
        // Update the UI right away; the server result corrects it later
        liked = !liked;
        // Example: liked false with 5 likes becomes liked true with 6 before the request is sent.
        likeCount = liked ? likeCount + 1 : likeCount - 1;
        refreshButtons();
        toggleLike();
    }

    @OnClick
    public void onCommentClicked() {
        if (getUserMobile() == null || getUserMobile().equals("")) {
            SessionExpireSheet sheet = new SessionExpireSheet();
            sheet.setListener(ActivityContentDetails.this);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
            return;
        }
        Intent intent = new Intent(this, ActivityComment.class);
        // ActivityComment reads this key to decide which item's comments it lists.
        intent.putExtra("KEY_CONTENT", contentId);
        startActivity(intent);

    }

    @OnClick
    public void onLocationClicked() {
        // The query carries the coordinates, followed by the title in parentheses as the marker
        // label.
        final String geoLocation = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + contentTitle + ")";
        final Uri gmmIntentUri = Uri.parse(geoLocation);
        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limiting the intent to the maps package means resolveActivity returns null when that app
        // is absent, which leads to the install toast.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(this, getString(R.string.install_map), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation; refreshButtons calls getItem(0) on it without a null check, so
        // it expects this method to have run first.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_content_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_bookmark) {
            if (getUserMobile() == null || getUserMobile().equals("")) {
                SessionExpireSheet sheet = new SessionExpireSheet();
                sheet.setListener(ActivityContentDetails.this);
                sheet.show(getSupportFragmentManager(), sheet.getTag());
                return true;
            }
            // Same optimistic pattern as likes: the icon changes now, and toggleFavourite either
            // confirms it or flips it back.
            favourite = !favourite;
            refreshButtons();
            toggleFavourite();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSubmit() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The flag is saved before RegisterActivity starts; the new-task and clear-task flags drop
        // the current back stack.
        PrefsHelper.saveBoolean(this, "LOGIN_REQUESTED", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void bindContentInfo(ContentGlobalV1.ContentInfo contentInfo) {

        liked = contentInfo.getIsLiked();
        favourite = contentInfo.getIsFavourite();
        // The counts are narrowed to int by casts for the fields, while the text views below get
        // the string form of the raw values.
        likeCount = (int) contentInfo.getLikes();
        commentCount = (int) contentInfo.getCommentCount();
        userRating = (int) contentInfo.getUserRating();
        totalRating = (int) contentInfo.getTotalRating();
        visitCount = (int) contentInfo.getVisitCount();
        // Only latitude is tested, so a point with latitude exactly 0 counts as having no
        // location.
        hasLocation = contentInfo.getLat() != 0;
        textViewLikeCount.setText(String.valueOf(contentInfo.getLikes()));
        textViewCommentCount.setText(String.valueOf(contentInfo.getCommentCount()));
        textViewInsertTime.setText(contentInfo.getInsertTimeText());
        simpleRatingBar.setRating(userRating);
        // Example: a total of 12 reads as a space, the total_score string, a space, 12 and a
        // trailing space.
        textViewTotalScore.setText(" " + getString(R.string.total_score) + " " + totalRating + " ");
        textViewVisitCount.setText(String.valueOf(visitCount));
        if (hasLocation) {
            latitude = contentInfo.getLat();
            longitude = contentInfo.getLng();
            fabLocation.show();
        } else {
            fabLocation.hide();
        }
        // Chips and content views are appended without clearing old ones; loadContent runs once,
        // from initViews, so each appears once.
        for (int i = 0; i < contentInfo.getTagsCount(); i++) {
            Chip chip = new Chip(this);
            chip.setText(contentInfo.getTags(i));
            chip.setClickable(true);
            // Each chip uses the app typeface and gets a click listener that does nothing.
            chip.setTypeface(AppUtils.getTypeface());
            chip.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            chipGroup.addView(chip);
        }
        // Redraws the counters from the fields just set, overwriting the raw text written above.
        refreshButtons();
        for (ContentGlobalV1.Content content : contentInfo.getContentList()) {
            // Each row's type is looked up from its row value and its field2 string is handed to
            // the matching view; types outside the five cases add nothing.
            MessageMediaType type = MessageMediaType.get(content.getContentRow());
            switch (type) {
                case TEXT: {
                    addTextView(content.getField2());
                    break;
                }
                case IMAGE: {
                    addImageView(content.getField2());
                    break;
                }
                case VIDEO: {
                    addVideoView(content.getField2());
                    break;
                }
                case LINK: {
                    addLinkView(content.getField2());
                    break;

                }
                case AUDIO: {
                    addAudioView(content.getField2());
                    break;
                }
            }
        }
    }

    private void addAudioView(String field2) {
        AudioContentView audioContentView = new AudioContentView(this);
        audioContentView.setViewData(field2);
        linearLayoutContentHolder.addView(audioContentView);
    }

    /**
     * The chosen rating is sent as it is; the reply is not applied, and on failure the rating bar
     * keeps the user's value.
     */
    private void rateContent(int rate) {
        MyApplication.getSdk().contentServiceV1().addDeleteContentRate(getUserMobile(), contentId, rate,
                new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object res) {
                        ContentGlobalV1.GetContentInfo parseRes = (ContentGlobalV1.GetContentInfo) res;
                        onRateResult(parseRes);
                    }

                    public void onRateResult(ContentGlobalV1.GetContentInfo parseRes) {

                    }

                    @Override
                    public void onFailure(int errorCode, String errorStr) {
                        // An expired session shows the registration sheet and skips the generic
                        // error handling.
                        if (ErrorCode.Parse(errorCode) == ErrorCode.SessionExpire) {
                            SessionExpireSheet sheet = new SessionExpireSheet();
                            sheet.setListener(ActivityContentDetails.this);
                            sheet.show(getSupportFragmentManager(), sheet.getTag());
                            return;
                        }
                        onViewAction(coordinatorLayout, errorCode, errorStr);
                    }
                });
    }

    private void addLinkView(String field2) {
        LinkContentView linkContentView = new LinkContentView(this);
        linkContentView.setViewData(field2);
        linearLayoutContentHolder.addView(linkContentView);
    }

    private void addVideoView(String field2) {
        VideoContentView videoContentView = new VideoContentView(this);
        videoContentView.setViewData(field2);
        linearLayoutContentHolder.addView(videoContentView);
    }

    private void addTextView(String field2) {
        TextContentView textContentView = new TextContentView(this);
        textContentView.setViewData(field2);
        linearLayoutContentHolder.addView(textContentView);
    }

    private void addImageView(String field2) {
        ScaledImageView scaledImageView = new ScaledImageView(this);
        scaledImageView.loadImage(this, field2);
        linearLayoutContentHolder.addView(scaledImageView);
    }

    private void initViews() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single space is set as the title, so no visible text shows in the collapsing toolbar.
        collapsingToolbarLayout.setTitle(" ");
        simpleRatingBar.setListener(new SimpleRatingBar.RatingListener() {
            @Override
            public void onRatingChanged(int rating) {
                rateContent(rating);
            }
        });
        // Hide the bookmark item while the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is zero when the app bar is expanded and reaches minus the scroll
                // range when it is fully collapsed. Example: with a range of 300, an offset of
                // -300 hides item 0 and -120 shows it.
                if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                    // The menu may not exist yet when the first offsets arrive, hence the null
                    // checks.
                    if (optionsMenu != null) {
                        optionsMenu.getItem(0).setVisible(false);
                    }
                } else {
                    if (optionsMenu != null) {
                        optionsMenu.getItem(0).setVisible(true);
                    }
                }
            }
        });
        Intent intent = getIntent();
        // Without KEY_CONTENT there is nothing to load, so a toast is shown and the activity
        // finishes; the banner and title extras are optional.
        if (intent.hasExtra("KEY_CONTENT")) {
            contentId = intent.getStringExtra("KEY_CONTENT");
            if (intent.hasExtra("CONTENT_BANNER")) {
                bannerUrl = intent.getStringExtra("CONTENT_BANNER");
                imageViewCover.setImageUrl(bannerUrl);
            }
            if (intent.hasExtra("CONTENT_TITLE")) {
                contentTitle = intent.getStringExtra("CONTENT_TITLE");
                textViewTitle.setText(contentTitle);
            }
            loadContent();
        } else {
            Toast.makeText(this, getString(R.string.error_list_is_empty), Toast.LENGTH_LONG).show();
            finish();
        }
        nestedScrollView.setOnScrollChangeListener(this);

    }

    /**
     * Sends the user mobile with the id; on success the reply's data goes to bindContentInfo, and
     * on failure only onViewAction runs, leaving the banner and title from the intent.
     */
    private void loadContent() {
        MyApplication.getSdk().contentServiceV1().getContent(contentId, getUserMobile(), new ResponseProtoHandler() {
            @Override
            public void onSuccess(Object res) {
                ContentGlobalV1.ContentGet parseRes = (ContentGlobalV1.ContentGet) res;
                onContentLoaded(parseRes);
            }

            public void onContentLoaded(ContentGlobalV1.ContentGet parseRes) {
                bindContentInfo(parseRes.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorStr) {
                onViewAction(coordinatorLayout, errorCode, errorStr);
            }
        });
    }

    /**
     * Called after the local toggle in onLikeClicked; the request carries only the mobile and
     * content id, not a like value.
     */
    private void toggleLike() {
        MyApplication.getSdk().contentServiceV1().toggleLikeContent(getUserMobile(), contentId, new ResponseProtoHandler() {
            @Override
            public void onSuccess(Object res) {
                ContentGlobalV1.ContentGet parseRes = (ContentGlobalV1.ContentGet) res;
                onToggleLikeResult(parseRes);
            }

            public void onToggleLikeResult(ContentGlobalV1.ContentGet parseRes) {
                // The server's reply replaces the optimistic values, so any drift in the local
                // count is corrected here.
                liked = parseRes.getData().getIsLiked();
                likeCount = (int) parseRes.getData().getLikes();
                refreshButtons();
            }

            @Override
            public void onFailure(int errorCode, String errorStr) {
                if (ErrorCode.Parse(errorCode) == ErrorCode.SessionExpire) {
                    SessionExpireSheet sheet = new SessionExpireSheet();
                    sheet.setListener(ActivityContentDetails.this);
                    sheet.show(getSupportFragmentManager(), sheet.getTag());
                } else {
                    onViewAction(coordinatorLayout, errorCode, errorStr);
                }
                // Undo the local like toggle
                liked = !liked;
                if (liked) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                refreshButtons();
            }
        });
    }

    /**
     * Like toggleLike, it sends only the mobile and id, and the reply's favourite flag becomes the
     * drawn state.
     */
    private void toggleFavourite() {
        MyApplication.getSdk().contentServiceV1().toggleFavContent(getUserMobile(), contentId,
                new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object res) {
                        ContentGlobalV1.ContentGet parseRes = (ContentGlobalV1.ContentGet) res;
                        onFavouriteResult(parseRes);
                    }

                    public void onFavouriteResult(ContentGlobalV1.ContentGet parseRes) {
                        favourite = parseRes.getData().getIsFavourite();
                        refreshButtons();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorStr) {
                        if (ErrorCode.Parse(errorCode) == ErrorCode.SessionExpire) {
                            SessionExpireSheet sheet = new SessionExpireSheet();
                            sheet.setListener(ActivityContentDetails.this);
                            sheet.show(getSupportFragmentManager(), sheet.getTag());
                        } else {
                            onViewAction(coordinatorLayout, errorCode, errorStr);
                        }
                        // Restores the favourite value from before the tap after either kind of
                        // failure.
                        favourite = !favourite;
                        refreshButtons();
                    }
                });
    }

    private void refreshButtons() {
        textViewLikeCount.setText(String.valueOf(likeCount));
        textViewCommentCount.setText(String.valueOf(commentCount));
        if (liked) {
            // SRC_IN tints the button icon red when liked and gray_light otherwise.
            fabLike.setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        } else {
            fabLike.setColorFilter(ContextCompat.getColor(this, R.color.gray_light), PorterDuff.Mode.SRC_IN);
        }
        if (favourite) {
            optionsMenu.getItem(0).setIcon(R.drawable.ic_action_bookmark_on);
        } else {
            optionsMenu.getItem(0).setIcon(R.drawable.ic_action_bookmark_off);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!hasLocation) {
            return;
        }
        // A growing scrollY means the user is moving further down the page, so the button hides;
        // an equal or smaller value shows it.
        if (scrollY > oldScrollY) {
            fabLocation.hide();
        } else {
            fabLocation.show();
        }
    }
}
