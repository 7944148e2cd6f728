/*
 * Binds a fixed position to a click listener. Each click passes that position and the clicked view
 * to the ItemClickCallback supplied at construction.
 */
package com.mivino.calender.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.handleClick(position, v);
    }

    public interface ItemClickCallback {
        void handleClick(int position, View v);
    }
}
