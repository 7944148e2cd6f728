/*
 * Lists the user events of one day held in a DayEntity, or shows an "add events" panel when that
 * day has none. setEntity stores the day and picks which panel is visible. Tapping either panel,
 * or calling showDialogNewEvent, opens DialogNewEvent for the stored day. The dialog reports back
 * through onUserEvetAdded, which runs setEntity again, and deleteEventItem removes one event from
 * the database and from memory before redrawing the same way. setEntity touches the views found in
 * onCreateView, so it has to run after the view exists.
 */
package UI.Fragments;

import Adapters.MyAdapterUserEvents;

import com.mivino.type.CalendarKind;

import com.mivino.utils.SqlLiteDbHelper;

import UI.CustomDialogs.DialogNewEvent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivino.models.DayEntity;
import com.mivino.models.ObjectEvent;
import com.mivino.models.ObjectUserEvent;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentCalenderUserEvents extends Fragment implements DialogNewEvent.onAddUserEventListener{

    RecyclerView RecyclerView_user_events;
    RelativeLayout RelativeLayout_add_events,RelativeLayout_user_events;
    DialogNewEvent dialogNewEvent;
    ImageView ImageView_icon;
    TextView textView,TextView_user_events;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Stays null until setEntity runs. Every path that opens DialogNewEvent does nothing while it
     * is null.
     */
    DayEntity dayEntity=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_calender_events,container,false);
        RecyclerView_user_events=(RecyclerView) view.findViewById(R.id.RecyclerView_user_events);
        ImageView_icon=(ImageView) view.findViewById(R.id.ImageView_icon);
        textView=(TextView) view.findViewById(R.id.TextView_events);
        TextView_user_events=(TextView) view.findViewById(R.id.TextView_user_events);
        RelativeLayout_add_events=(RelativeLayout) view.findViewById(R.id.LinearLayout_add_events);
        RelativeLayout_add_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any day has been set is ignored.
                if(dayEntity!=null){
                    DialogNewEvent dialogNewEvent = new DialogNewEvent(getActivity(), FragmentCalenderUserEvents.this);
                    dialogNewEvent.show();
                    dialogNewEvent.updateDayEntity(dayEntity);
                }
            }
        });

        RelativeLayout_user_events=(RelativeLayout) view.findViewById(R.id.RelativeLayout_user_events);

        // Tapping the existing list also opens the new-event dialog, so the user can add more
        // events to a day that already has some.
        RelativeLayout_user_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dayEntity!=null){
                    DialogNewEvent dialogNewEvent = new DialogNewEvent(getActivity(), FragmentCalenderUserEvents.this);
                    dialogNewEvent.show();
                    dialogNewEvent.updateDayEntity(dayEntity);
                }
            }
        });

        return view;
    }

    /**
     * Does the same as the two click handlers, so other code can open the dialog. It uses
     * getContext instead of getActivity.
     */
    public void showDialogNewEvent(){
        if(dayEntity!=null){
            DialogNewEvent dialogNewEvent = new DialogNewEvent(getContext(), FragmentCalenderUserEvents.this);
            dialogNewEvent.show();
            dialogNewEvent.updateDayEntity(dayEntity);
        }

    }
    /**
     * index is a position in the day's user-event list, which is the list the adapter in setEntity
     * displays. dayEntity must be non-null and index must be in range, because neither is checked.
     * The event row is deleted by its database id, the matching item is removed from the in-memory
     * list, and then the screen is rebuilt.
     */
    public void deleteEventItem(int index){
        int ID;
        ObjectEvent objectEvent = dayEntity.getObjectUserEvent();

        if (objectEvent != null){

            // The day's shamsi day and month and the user-event calendar type are written onto the
            // day's event object before the delete.
            objectEvent.setDay(dayEntity.getShamsiDay());
            objectEvent.setMonth(dayEntity.getShamsiMonth());
            objectEvent.setCalendarType(CalendarKind.USER_EVENT.toString());

            // The database id is read from the item at the same position the adapter showed. This
            // only holds while that list is not reordered between display and delete.
            ID = objectEvent.getUserEvents().get(index).getId();

            SqlLiteDbHelper.getInstance(getContext()).deleteUserEvent(ID);

            //Day.User event deleted :)
            dayEntity.getObjectUserEvent().getUserEvents().remove(index);
            // Rebuilding the day means that deleting the last event switches back to the "add
            // events" panel.
            setEntity(dayEntity);
        }
    }

    @Override
    public void onUserEvetAdded(DayEntity day) {
        setEntity(day);
    }

    /**
     * Each call replaces the stored day and rebuilds the visible panel from scratch.
     */
    public void setEntity(DayEntity entity){
        this.dayEntity=entity;

        ArrayList<ObjectUserEvent> list=new ArrayList<>();
        ObjectEvent event = entity.getObjectUserEvent();
        if(event!=null && event.getUserEvents()!=null)
            list.addAll(event.getUserEvents());
        // For example, a day whose event holds 2 user events shows the list and hides the add
        // panel. A null event, a null list or an empty list shows the add panel instead.
        if(event!=null && event.getUserEvents()!=null && event.getUserEvents().size()!=0){
            RelativeLayout_user_events.setVisibility(View.VISIBLE);
            RelativeLayout_add_events.setVisibility(View.GONE);

            RecyclerView_user_events.setHasFixedSize(true);
            // A fresh layout manager and adapter are made on every call. The adapter receives the
            // event's own list, not the local copy, so positions it reports match what
            // deleteEventItem indexes.
            mLayoutManager = new LinearLayoutManager(getActivity());
            RecyclerView_user_events.setLayoutManager(mLayoutManager);
            mAdapter=new MyAdapterUserEvents(getActivity(),this,event.getUserEvents());
            RecyclerView_user_events.setAdapter(mAdapter);
        }else{
            RelativeLayout_add_events.setVisibility(View.VISIBLE);
            RelativeLayout_user_events.setVisibility(View.GONE);
        }
    }
}
