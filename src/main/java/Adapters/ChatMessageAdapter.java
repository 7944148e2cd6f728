/*
 * Renders a list of PageState items as chat bubbles, choosing the layout per row from the item's
 * getTotal value. A total of 1 is a user message; 2 and 3 are server messages that share one
 * layout and one bind method. Each row shows the item's name as its text and a relative age that
 * formatElapsed builds from the item's timestamp. The list is held by reference, and nothing in
 * this class changes it or calls notify methods.
 */
package Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PageState;
import ir.beltanor.vasltime.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_USER = 1;
    private final int TYPE_SERVER = 2;
    private final int TYPE_SERVER_REPLY = 3;

    private List<PageState> messages;



    public ChatMessageAdapter(List<PageState> messages) {
        this.messages = messages;
    }



    public class UserMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView messageText;
        private TextView timeText;
        private ImageView statusIcon;
        private ProgressBar progressBar;



        public UserMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.message_text);
            timeText = itemView.findViewById(R.id.time_text);
            statusIcon = itemView.findViewById(R.id.user_reply_status);
            progressBar = itemView.findViewById(R.id.progressBar_message_status);
        }
    }




    public class ServerMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView messageText;
        private TextView timeText;
        private TextView authorText;

        public ServerMessageViewHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.message_text);
            timeText = itemView.findViewById(R.id.time_text);
            authorText = itemView.findViewById(R.id.chat_company_reply_author);
        }
    }

    /**
     * Always shows the status icon and hides the progress bar. A null item leaves the reused
     * holder showing its previous message.
     */
    private void bindUserMessage(UserMessageViewHolder userHolder, int position) {
        PageState message = messages.get(position);
        if (message != null) {
            userHolder.messageText.setText(message.getName());
            // formatElapsed passes the value straight to Timestamp, so it is read as milliseconds
            // since the epoch.
            userHolder.timeText.setText(formatElapsed(Long.valueOf(message.getTimestamp())));


            int TYPE = message.getPosition();
            final int TYPE_PRIMARY = PageState.MODE_PRIMARY;


            userHolder.statusIcon.setVisibility(View.VISIBLE);
            userHolder.progressBar.setVisibility(View.GONE);

        }
    }

    private void bindServerMessage(ServerMessageViewHolder serverHolder, int position) {
        PageState message = messages.get(position);
        if (message != null) {
            serverHolder.messageText.setText(message.getName());
            serverHolder.timeText.setText(formatElapsed(Long.valueOf(message.getTimestamp())));
        }
    }

    /**
     * Any total other than 1, 2 or 3 yields -1. That matches no case in onCreateViewHolder, so the
     * method returns null for such a row.
     */
    @Override
    public int getItemViewType(int position) {
        // تشخیص نوع پیام (مثلاً فرستاده توسط کاربر یا سرور)

        if(messages.get(position).getTotal() == 1) return TYPE_USER;
        else if(messages.get(position).getTotal() == 2) {
            return TYPE_SERVER;
        }
        else if(messages.get(position).getTotal() == 3) {
            return TYPE_SERVER_REPLY;


        }
        else return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_USER:
                View userView = inflater.inflate(R.layout.chat_item_user, parent, false);
                viewHolder = new UserMessageViewHolder(userView);
                break;
            case TYPE_SERVER:
                View serverView = inflater.inflate(R.layout.chat_item_server, parent, false);
                viewHolder = new ServerMessageViewHolder(serverView);
                break;

            // Reply rows inflate the same layout and holder class as plain server rows; only the
            // view-type code differs.
            case TYPE_SERVER_REPLY:
                View serverView2 = inflater.inflate(R.layout.chat_item_server, parent, false);
                viewHolder = new ServerMessageViewHolder(serverView2);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type so that each cast matches the class
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_USER:
                bindUserMessage((UserMessageViewHolder) holder, position);
                break;
            case TYPE_SERVER:
            case TYPE_SERVER_REPLY:
                bindServerMessage((ServerMessageViewHolder) holder, position);
                break;
        }
    }


    /**
     * Although the parameter is named seconds, it is used as epoch milliseconds, because Timestamp
     * and Date both take milliseconds. diff is now minus that instant, and the first positive unit
     * among days, hours and minutes is returned with a Persian suffix. For example, 90 minutes ago
     * gives diff 5,400,000, which is 0 days and 1 hour, so the result is "1 ساعت پیش". Less than a
     * minute, or a future time (negative diff), returns an empty string.
     */
    public String formatElapsed(long seconds){

        Timestamp stamp = new Timestamp(seconds);
        Date date = new Date(stamp.getTime());

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date d = new Date();
        long diff = d.getTime() - (date.getTime());


        System.out.println(TimeUnit.MILLISECONDS.toMillis(diff));
        System.out.println(TimeUnit.MILLISECONDS.toMinutes(diff));
        System.out.println(TimeUnit.MILLISECONDS.toHours(diff));
        System.out.println(TimeUnit.MILLISECONDS.toDays(diff));
        
        
        String sec = "" + TimeUnit.MILLISECONDS.toMillis(diff);
        String minutes = "" + TimeUnit.MILLISECONDS.toMinutes(diff);
        String hours = "" + TimeUnit.MILLISECONDS.toHours(diff);
        String days = "" + TimeUnit.MILLISECONDS.toDays(diff);


        // The counts are turned into strings and parsed back with Integer.valueOf before they are
        // compared with zero.
        if (Integer.valueOf(days) > 0)
        {
            String output = days + " روز پیش";
            return output;
        }
        else if(Integer.valueOf(hours) > 0) {

            String output = hours + " ساعت پیش";
            return output;

        } else if(Integer.valueOf(minutes) > 0) {

            String output = minutes + " دقیقه پیش";
            return output;
        }
        else return "";
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
