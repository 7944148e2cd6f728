/*
 * Backs a RecyclerView of support threads. onCreateViewHolder inflates a card_support_thread view
 * into a ThreadViewHolder, and onBindViewHolder passes the thread at each position to bindThread.
 * The holder keeps the bound thread so its click handler can hand it to the optional
 * ThreadClickListener set through setOnThreadClickListener. Subject and description are decoded
 * with UrlCodec before display; the time and status texts are shown as they come.
 */
package Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UrlCodec;
import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class SupportThreadAdapter extends BaseRecyclerAdapter {

    ArrayList<SupportGlobal.Thread> threads;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private ThreadClickListener listener;

    public SupportThreadAdapter(ArrayList<SupportGlobal.Thread> threads) {
        this.threads = threads;
    }

    public interface ThreadClickListener {
        /**
         * Receives the thread bound to the clicked card.
         */
        void onThreadClick(SupportGlobal.Thread bookmark);
    }

    public class ThreadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set by bindThread and read in onClick, so a recycled holder reports the thread it shows
         * now.
         */
        private SupportGlobal.Thread thread;
        public TextView titleView, subTitleView;
        public TextView timeView;
        public TextView statusView;

        public ThreadViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.title);
            subTitleView = (TextView) itemView.findViewById(R.id.subTitle);
            timeView = (TextView)itemView.findViewById(R.id.time);
            statusView = (TextView)itemView.findViewById(R.id.status);
            // One listener per holder, set when it is created; binding only swaps the thread
            // field.
            itemView.setOnClickListener(this);
        }

        public void bindThread(SupportGlobal.Thread thread) {

            this.thread = thread;

            Log.d("Threads", "bindType: " + thread.getSubject());
            Log.d("Threads", "bindType: " + thread.getDescription());
            Log.d("Threads", "bindType: " + thread.getIssue().getDescription());

            // Subject and description pass through UrlCodec.decode before they are shown.
            titleView.setText(new UrlCodec(thread.getSubject()).decode());
            subTitleView.setText(new UrlCodec(thread.getDescription()).decode());

            timeView.setText(thread.getInsertTimeText());
            statusView.setText(thread.getThreadStatusText());

        }

        @Override
        public void onClick(View v) {
            if (SupportThreadAdapter.this.listener != null)
                listener.onThreadClick(this.thread);
        }
    }

    public void setOnThreadClickListener(ThreadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ThreadViewHolder instances, for
        // every view type.
        final SupportGlobal.Thread thread = threads.get(position);
        ((ThreadViewHolder)holder).bindThread(thread);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_support_thread, parent, false);
        return new ThreadViewHolder(itemView);
    }
}
