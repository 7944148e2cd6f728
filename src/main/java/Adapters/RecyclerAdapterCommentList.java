/*
 * Displays comments in a RecyclerView. onCreateViewHolder inflates the comment item layout, and
 * onBindViewHolder passes the comment at each position to ViewHolder.bind. bind copies the
 * subscriber's picture and nickname, the content and the pretty time into the row. This adapter
 * adds no click handling of its own.
 */
package Adapters;

import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;

import ir.beltanor.vasltime.R;

import java.util.List;

public class RecyclerAdapterCommentList extends BaseRecyclerAdapter {

    /**
     * The list is held by reference, so the count and the bound rows follow its current contents,
     * and a null list makes getItemCount throw.
     */
    private List<CommentGlobal.Comment> comments;

    public RecyclerAdapterCommentList(List<CommentGlobal.Comment> comments) {
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentGlobal.Comment comment = comments.get(position);
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(comment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends BaseViewHolder<CommentGlobal.Comment> {

        @BindView(R.id.profilePictureImageView)
        ImageViewCustom profilePictureImageView;

        @BindView(R.id.userNameTextView)
        TextViewGlobalFarsi userNameTextView;

        @BindView(R.id.commentTextView)
        TextViewGlobalFarsi commentTextView;

        @BindView(R.id.TextView_pretty_time)
        TextViewGlobalFarsi TextView_pretty_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        protected void bind(CommentGlobal.Comment comment) {
            // The picture and the name are read from the nested subscriber info, not from the
            // comment's own fields.
            profilePictureImageView.setImageUrl(comment.getSubscriberInfo().getImageUrl());
            userNameTextView.setText(comment.getSubscriberInfo().getNickName());
            commentTextView.setText(comment.getContent());
            TextView_pretty_time.setText(comment.getPrettyTime());
        }

    }
}
