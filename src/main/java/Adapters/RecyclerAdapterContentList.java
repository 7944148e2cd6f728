/*
 * Lists content items in a RecyclerView. onCreateViewHolder uses inflateViewHolder to build the
 * content row, and onBindViewHolder passes each ContentInfo to ViewHolder.bind, which sets the
 * banner image, headline and summary. A tap is handled in the holder's onItemClick. It looks up
 * the item at the holder's current adapter position and forwards it to the ContentClickListener
 * set with setOnContentClickListener.
 */
package Adapters;

import UI.customView.ImageViewCustom;
import UI.customView.TextViewCustom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;

import ir.beltanor.vasltime.R;

import java.util.List;

public class RecyclerAdapterContentList extends BaseRecyclerAdapter {

    /**
     * The list is stored by reference, and the adapter reads this same list for counts, binding
     * and click lookups.
     */
    private List<ContentGlobalV1.ContentInfo> contents;

    public RecyclerAdapterContentList(List<ContentGlobalV1.ContentInfo> contents) {
        this.contents = contents;
    }

    private ContentClickListener listener;


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_list, parent, false);
        return new ViewHolder(view);
    }

    public void setOnContentClickListener(ContentClickListener listener) {
        this.listener = listener;
    }

    public interface ContentClickListener {
        void onContentClicked(ContentGlobalV1.ContentInfo contentInfo);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContentGlobalV1.ContentInfo content = contents.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public class ViewHolder extends BaseViewHolder<ContentGlobalV1.ContentInfo> {

        @BindView(R.id.iconContentListImage)
        ImageViewCustom iconContentListImage;

        @BindView(R.id.titleContentText)
        TextViewCustom titleContentText;

        @BindView(R.id.descContentText)
        TextViewCustom descContentText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            // The position is read at tap time rather than captured during bind, so it reflects
            // where the row sits now.
            int position = getAdapterPosition();
            // A click is dropped rather than throwing in two cases: the listener is unset, or
            // getAdapterPosition returns NO_POSITION because the holder is not tied to a position,
            // for example while its item is being removed.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onContentClicked(contents.get(position));
            }
        }

        @Override
        protected void bind(ContentGlobalV1.ContentInfo content) {
            // Banner, headline and summary are nested values, and only their getField1 value is
            // shown.
            iconContentListImage.setImageUrl(content.getBanner().getField1());
            titleContentText.setText(content.getHeadline().getField1());
            descContentText.setText(content.getSummery().getField1());
        }
    }
}
