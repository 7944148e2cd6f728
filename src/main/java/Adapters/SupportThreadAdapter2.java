/*
 * Displays a support thread's conversation messages, placing each message on one of two sides
 * according to who added it. getItemViewType turns the message's added-by user type into a
 * RequestSource value; onCreateViewHolder converts that value back into a RequestSource to pick a
 * layout, and onBindViewHolder does the same to pick a bind method. Both sides share one
 * MessageViewHolder class and show the message text decoded by UrlCodec plus its insert time text.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivino.adapter.CalenderBaseAdapter;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;

import app.daltara.RequestSource;
import app.util.UrlCodec;
import ir.beltanor.vasltime.R;

import java.util.List;

public class SupportThreadAdapter2 extends CalenderBaseAdapter {
    private List<SupportGlobal.ThreadConversation> threadConversations;
    private Context context;

    public SupportThreadAdapter2(Context context, List<SupportGlobal.ThreadConversation> threadConversations){
        this.context = context;
        this.threadConversations = threadConversations;
    }



    @Override
    public int getItemViewType(int position) {
        RequestSource requestSource;

        // Example: added-by type "subscribers" maps to RequestSource.USER and "users" to
        // RequestSource.SERVER, and the view type is that enum's getValue(); the match is exact
        // and case-sensitive, and any other string returns -1.
        if (threadConversations.get(position).getAddedByUserType().equals("subscribers"))
            requestSource = RequestSource.USER;
        else if (threadConversations.get(position).getAddedByUserType().equals("users"))
            requestSource = RequestSource.SERVER;
        else
            return -1;

        return requestSource.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is turned back into an enum with RequestSource.get, so every number
        // getItemViewType returns must round-trip through it.
        RequestSource requestSource = RequestSource.get(holder.getItemViewType());

        switch (requestSource) {
            case USER:
                bindUserMessage((MessageViewHolder) holder, position);
                break;
            case SERVER:
                bindServerMessage((MessageViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RequestSource requestSource = RequestSource.get(viewType);

        switch (requestSource) {
            case SERVER:
                view = layoutInflater.inflate(R.layout.viewholder_thread_conversation_server, parent, false);
                return new MessageViewHolder(view);
            case USER:
                view = layoutInflater.inflate(R.layout.viewholder_thread_conversation_user, parent, false);
                return new MessageViewHolder(view);
            default:
                // Any other source gets a holder around an empty View; its view lookups find
                // nothing, and onBindViewHolder's default branch skips binding it.
                return new MessageViewHolder(new View(parent.getContext()));
        }
    }


    private void bindUserMessage(MessageViewHolder viewHolder, int position) {
        // The message text goes through UrlCodec.decode before it is shown, and the time is shown
        // as the server-supplied insert time text.
        viewHolder.getMessageView().setText(new UrlCodec(threadConversations.get(position).getMessage()).decode());
        viewHolder.getTimeView().setText(threadConversations.get(position).getInsertTimeText());
    }

    /**
     * Same fields and steps as bindUserMessage; the two sides differ only in the layout that
     * onCreateViewHolder inflates.
     */
    private void bindServerMessage(MessageViewHolder viewHolder, int position) {
        viewHolder.getMessageView().setText(new UrlCodec(threadConversations.get(position).getMessage()).decode());
        viewHolder.getTimeView().setText(threadConversations.get(position).getInsertTimeText());
    }

    @Override
    public int getItemCount() {
        return threadConversations.size();
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView messageView;
        private TextView timeView;
        private ImageView statusView;

        /**
         * All three child views are looked up once per holder, so both conversation layouts need
         * the same ids for binding to find them.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);

            messageView = (TextView) itemView.findViewById(R.id.textview_message);
            timeView = (TextView) itemView.findViewById(R.id.textview_time);
            statusView = (ImageView) itemView.findViewById(R.id.user_reply_status);
        }

        public TextView getMessageView() {
            return messageView;
        }

        public TextView getTimeView() {
            return timeView;
        }

    }

}
