/*
 * Shows categories as grid cells. onCreateViewHolder uses inflateViewHolder to build the category
 * cell, and onBindViewHolder gives each Category to ViewHolder.bind, which sets the title and a
 * rounded icon. Taps arrive in the holder's onItemClick. It reads the category at the holder's
 * current adapter position and passes it to the CategoryClickListener set with
 * setOnCategoryClickListener.
 */
package Adapters;

import UI.SquareImageView;
import UI.TextViewGlobalFarsi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;

import ir.beltanor.vasltime.R;

import java.util.List;

public class RecyclerAdapterGridCategory extends BaseRecyclerAdapter {

    /**
     * The list is kept by reference, so counts, binding and click lookups all read the caller's
     * current list.
     */
    private List<ContentGlobalV1.Category> categories;

    public RecyclerAdapterGridCategory(List<ContentGlobalV1.Category> categories) {
        this.categories = categories;
    }

    private CategoryClickListener listener;


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_category_list, parent, false);
        return new ViewHolder(view);
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public interface CategoryClickListener {
        void onCategoryClicked(ContentGlobalV1.Category category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContentGlobalV1.Category category = categories.get(position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(category);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public class ViewHolder extends BaseViewHolder<ContentGlobalV1.Category> {

        @BindView(R.id.titleTextView)
        TextViewGlobalFarsi titleTextView;

        @BindView(R.id.categoryIconImageView)
        SquareImageView categoryIconImageView;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            int position = getAdapterPosition();
            // A holder with no position (NO_POSITION, for example during removal) ignores the tap.
            // In every other case the listener must already be set, because it is called without a
            // null check.
            if (position != RecyclerView.NO_POSITION)
                listener.onCategoryClicked(categories.get(position));
        }

        @Override
        protected void bind(ContentGlobalV1.Category category) {
            titleTextView.setText(category.getTitle());
            categoryIconImageView.setImageUrlRound(category.getImage());

        }
    }
}
