/*
 * Binds a list of user events to RecyclerView rows that show each event's title. The adapter keeps
 * the list it is given rather than a copy, so the fragment that passes it in must change that list
 * and notify the adapter itself. Clicks on a row go back to the fragment: a tap on the delete view
 * sends the row's current adapter position to deleteEventItem, and any other tap on the row opens
 * the new-event dialog.
 */
package Adapters;

import UI.Fragments.FragmentCalenderUserEvents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivino.models.ObjectUserEvent;

import ir.beltanor.vasltime.R;

import java.util.List;

/**
 * The user's events of one day: a tap on a row opens the new-event dialog, its delete button
 * removes that event through the fragment.
 */
public class MyAdapterUserEvents extends RecyclerView.Adapter<MyAdapterUserEvents.ViewHolder> {
    private Context context;
    private FragmentCalenderUserEvents fragment;
    private List<ObjectUserEvent> events;

    public MyAdapterUserEvents(Context context, FragmentCalenderUserEvents fragment, List<ObjectUserEvent> events) {
        this.context = context;
        this.fragment = fragment;
        this.events = events;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_view_item_user_event, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(events.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView delete;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.TextView_user_event);
            delete = view.findViewById(R.id.TextView_delete_user_event);
            view.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == delete) {
                // getAdapterPosition is NO_POSITION while the row is being removed or rebound
                // after a change. In that case a tap deletes nothing, rather than passing -1 to
                // the fragment.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    fragment.deleteEventItem(getAdapterPosition());
            } else {
                fragment.showDialogNewEvent();
            }
        }
    }
}
