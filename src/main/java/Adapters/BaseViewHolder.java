/*
 * Abstract RecyclerView holder that binds its ButterKnife fields from the item view, then
 * registers itself as that view's click listener and forwards every click to the overridable
 * onItemClick hook.
 */
package Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder <T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public BaseViewHolder(View p) {
        super(p);
        ButterKnife.bind(this, p);
        p.setOnClickListener(this);
    }



    protected  abstract void bind(T data);
    public void onItemClick(){}

    @Override
    public void onClick(View v) {
        onItemClick();
    }
}
