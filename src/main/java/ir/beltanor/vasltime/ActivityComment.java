/*
 * Lists and posts comments for one content item whose key arrives in the KEY_CONTENT extra.
 * onCreate reads the key, then setupRecyclerView attaches the adapter to the comments list and
 * requests page 1. Each response replaces the whole list and sets MyCustomView's status. Posting a
 * comment, pulling to refresh and retrying all end in another page 1 load, so only the first page
 * is ever requested.
 */
package ir.beltanor.vasltime;

import Adapters.RecyclerAdapterCommentList;

import Tools.AppUtils;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.daltara.ContentSortType;

import baseClass.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.recyclerlibrary.globalEnums.ListStatus;
import com.beltanor.recyclerlibrary.globalInterfaces.MyCustomViewCallBack;
import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.ArrayList;
import java.util.List;

public class ActivityComment extends BaseActivity implements MyCustomViewCallBack {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.editText_comment)
    EditText editTextComment;
    @BindView(R.id.myCustomView)
    MyCustomView myCustomView;

    /**
     * Stays empty when the extra is missing, in which case requests are still sent with an empty
     * key.
     */
    private String contentKey = "";
    /**
     * Mutated in place and never reassigned, with the adapter notified after each change; the
     * adapter is built over this list.
     */
    private List<CommentGlobal.Comment> comments = new ArrayList<>();
    private RecyclerAdapterCommentList adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    private void setupRecyclerView() {
        myCustomView.setMyCustomViewCallBack(this);
        RecyclerView recyclerView = myCustomView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerAdapterCommentList(comments);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setStackFromEnd(true);
        // Reverse layout places item 0 at the bottom, with later items stacked above it.
        mLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        loadComments(1);
    }

    private void showComments(List<CommentGlobal.Comment> items) {
        // The list is emptied and refilled rather than merged, so a reload replaces every row.
        comments.clear();
        adapter.notifyDataSetChanged();
        comments.addAll(items);
        adapter.notifyDataSetChanged();
        // Runs after the SUCCESS status is set, so an empty page ends in EMPTY rather than
        // SUCCESS.
        updateEmptyState();
    }

    private void loadComments(int page) {
        // With rows already visible only the bottom spinner is shown; an empty list gets the full
        // loading state.
        if (comments.size() > 0) {
            myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        } else {
            myCustomView.setStatus(ListStatus.LOADING);
        }
        MyApplication.getSdk().contentServiceV1().contentCommentsList(getUserMobile(),
                contentKey, ContentSortType.INSERT_TIME.getValueStr(), "", page,
                new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object res) {
                        CommentGlobal.CommentList parseRes = (CommentGlobal.CommentList) res;
                        onCommentsLoaded(parseRes);
                    }

                    public void onCommentsLoaded(CommentGlobal.CommentList parseRes) {
                        myCustomView.setStatus(ListStatus.SUCCESS);
                        showComments(parseRes.getDataList());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorStr) {
                        myCustomView.setStatus(ListStatus.FAILURE);
                        onViewAction(root, errorCode, errorStr);
                    }
                });
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            myCustomView.setStatus(ListStatus.EMPTY);
        }
    }

    @OnClick
    public void onSendMessageClicked() {
        sendComment();
    }

    private void sendComment() {

        String text = editTextComment.getText().toString();
        // Only the exact empty string is skipped; whitespace-only text is still sent.
        if (text.equals("")) {
            return;
        }
        editTextComment.setText("");
        myCustomView.setStatus(ListStatus.LOADING_BOTTOM);
        MyApplication.getSdk().contentServiceV1().contentCommentAdd(getUserMobile(), contentKey, text,
                new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object res) {
                        CommentGlobal.CommentAdd parseRes = (CommentGlobal.CommentAdd) res;
                        onCommentAdded(parseRes);
                    }

                    public void onCommentAdded(CommentGlobal.CommentAdd parseRes) {
                        myCustomView.setStatus(ListStatus.SUCCESS);
                        // The new comment appears only through this reload of page 1.
                        loadComments(1);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorStr) {
                        // SUCCESS here just ends the LOADING_BOTTOM state set before sending; the
                        // error itself goes to onViewAction.
                        myCustomView.setStatus(ListStatus.SUCCESS);
                        onViewAction(root, errorCode, errorStr);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("KEY_CONTENT")) {
                contentKey = getIntent().getStringExtra("KEY_CONTENT");
            }
        }
        setupRecyclerView();
    }

    @Override
    public void onRefresh(int type) {
        // Clearing first means loadComments sees an empty list and shows the full LOADING state
        // rather than the bottom one.
        comments.clear();
        adapter.notifyDataSetChanged();
        loadComments(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is re-entered on every resume, not just on creation.
        AppUtils.enterImmersiveMode(this);
    }

    @Override
    public void onRetryClicked() {
        // As in onRefresh, clearing first makes the reload show the full LOADING state.
        comments.clear();
        adapter.notifyDataSetChanged();
        loadComments(1);
    }

}
