/*
 * Adapts a View click into a call on a shared Listener, passing the source id fixed at
 * construction so that one listener can tell its click sources apart.
 */
package com.mivino.calender.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    
    public OnClickListener(Listener listener, int sourceId)  {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
    public static interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View viewFragment);
    }
}
