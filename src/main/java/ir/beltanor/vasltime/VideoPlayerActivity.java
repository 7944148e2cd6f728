/*
 * Plays a video from the URL in the launching intent and shows a paged list of its comments under
 * the player, with a field for posting a new comment. setupRecyclerView creates the shared
 * comments list and adapter once inside a MyCustomView. loadComments then fills that list page by
 * page, and page 1 clears it first. The view's callbacks onRefresh and onRetryClicked restart at
 * page 1, richToEnd requests the next page, and a successful sendComment reloads from page 1. The
 * page field tracks the last page requested.
 */
package ir.beltanor.vasltime;

import Adapters.RecyclerAdapterCommentList;

import Tools.AppUtils;

import UI.LinearLayoutManagerCustom;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KeyboardHelper;

import baseClass.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.potyvideo.library.AndExoPlayerView;
import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomAdapterCallBack;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements MyCustomAdapterCallBack, MyCustomViewCallBack
{
    /**
     * Read from the intent extras and sent with every comment request to name the video.
     */
    String videoId;
    @BindView(R.id.andExoPlayerView)
    AndExoPlayerView andExoPlayerView;
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.commentEditText)
    EditText commentEditText;
    private List<CommentGlobal.Comment> comments;
    private RecyclerAdapterCommentList commentAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Reset to 1 by refresh and retry, and raised by one in richToEnd before the next page is
     * requested.
     */
    private int page = 1;
    private Toolbar toolbar;
    private String videoUrl = "";


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_video_player_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myCustomView.hideErrorImageView();
        myCustomView.hideEmptyImageView();
        // The intent must carry extras with id, title and videoUrl; getExtras returns null when
        // there are none, and this line would then throw.
        videoId = getIntent().getExtras().getString("id");
        String videoTitle = getIntent().getExtras().getString("title");
        videoUrl = getIntent().getExtras().getString("videoUrl");
        TextView textView = toolbar.findViewById(R.id.TextView_stream);
        textView.setText(videoTitle);
        AppUtils.logMessage(true, VideoPlayerActivity.class.getSimpleName(), "Video Url : " + videoUrl);
        // Playback starts as soon as the player is ready, since play-when-ready is set right after
        // the source.
        andExoPlayerView.setSource(videoUrl);

        andExoPlayerView.setPlayWhenReady(true);

        // The list is set up last, so the comment load it starts already has the videoId read
        // above.
        setupRecyclerView();
    }

    private void sendComment()
    {
        // Nothing is sent unless requireLogin returns true.
        if (requireLogin(this))
        {
            if (!AppUtils.isEmptyOrNull(commentEditText.getText().toString()))
            {
                MyApplication.getSdk().contentServiceV1().contentCommentAdd(getUserMobile(), videoId, commentEditText.getText().toString(), new ResponseProtoHandler()
                {
                    @Override
                    public void onFailure(int errorCode, String errorBody)
                    {
                        // The snackbar's action reruns sendComment, which reads the field again,
                        // so whatever is in the field at that moment is posted.
                        showSnackbarAction(root, errorBody, "", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                sendComment();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object data)
                    {
                        handleAdd((CommentGlobal.CommentAdd) data);
                    }

                    // After a post the list is reloaded from page 1 and the field is cleared; the
                    // new comment appears only if the server returns it in that page.
                    private void handleAdd(CommentGlobal.CommentAdd data)
                    {
                        onRefresh(1);
                        commentEditText.getText().clear();
                    }
                });
            }
            else
            {
                showSnackbar(root, getString(R.string.error_empty_field));
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The menu's back item acts like the system back button, and the call still falls through
        // to the base handler.
        if (id == R.id.action_back_quran_stream)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(int pageCount)
    {
        // The page count from the callback is not used: a refresh always restarts at page 1.
        page = 1;
        loadComments(page);
    }

    @Override
    public void onRetryClicked()
    {
        page = 1;
        loadComments(page);
    }

    @Override
    public void richToEnd()
    {
        // With 3 or fewer comments no further page is requested; with, say, 10 shown, page goes
        // from 1 to 2 and page 2 is appended.
        if (commentAdapter.getItemCount() > 3)
        {
            page++;
            loadComments(page);
        }
    }

    private void addComments(List<CommentGlobal.Comment> list)
    {
        // Pages are appended to the list the adapter was built with, and a full notify then shows
        // them.
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void loadComments(final int page)
    {
        if (page == 1)
        {
            // The list is cleared before the request is made, and the adapter is notified of the
            // clear right away.
            comments.clear();
            commentAdapter.notifyDataSetChanged();
            myCustomView.setStatus(ListStatus.LOADING);
        }
        else
        {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        }
        MyApplication.getSdk().contentServiceV1().contentCommentsList(getUserMobile(), videoId, null, null, page, new ResponseProtoHandler()
        {
            @Override
            public void onFailure(int errorCode, String errorBody)
            {
                // On failure the list shows its failure status, and the error code and body go to
                // onViewAction with a null view.
                myCustomView.setStatus(ListStatus.FAILURE);
                onViewAction(null, errorCode, errorBody);
            }

            @Override
            public void onSuccess(Object data)
            {
                handleList((CommentGlobal.CommentList) data);
            }

            private void handleList(CommentGlobal.CommentList data)
            {
                // SUCCESS is set before the items are added, so an empty page 1 ends in EMPTY
                // through updateEmptyState, while an empty later page leaves SUCCESS because the
                // earlier items remain.
                myCustomView.setStatus(ListStatus.SUCCESS);
                addComments(data.getDataList());

            }
        });
    }

    private void setupRecyclerView()
    {
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();
        comments = new ArrayList<>();
        // The list is created once here; loadComments and addComments clear and extend it in place
        // and then notify this adapter.
        commentAdapter = new RecyclerAdapterCommentList(comments);
        recyclerView.setAdapter(commentAdapter);
        layoutManager = new LinearLayoutManagerCustom(this, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        commentAdapter.setMyCustomAdapterCallBack(this);
        loadComments(1);

    }

    private void updateEmptyState()
    {
        // Only the empty case is handled; a non-empty list keeps whatever status was set before.
        if (commentAdapter.getItemCount() == 0)
        {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    /**
     * The binding class attaches this to the view with id sendImageView; the keyboard is hidden
     * before the login and empty-field checks, whatever their result.
     */
    @OnClick
    public void send()
    {
        new KeyboardHelper(this).hideKeyboard();
        sendComment();
    }
}
