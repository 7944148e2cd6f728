/*
 * A dialog that lets the user type a title for a new user event on a chosen day and save it. The
 * caller supplies a listener at construction and calls updateDayEntity before the Done button is
 * pressed; that call copies the day's year, month and day, and any existing user events, into the
 * shared event object. On Done with a non-blank title, the event is written through the database
 * helper. On success, the new id and title are appended to the event's user-event list, the event
 * is set back on the day entity, the listener receives that entity, and the dialog closes.
 */
package UI.CustomDialogs;

import com.mivino.type.CalendarKind;

import app.calendar.DigitConverter;

import com.mivino.utils.SqlLiteDbHelper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivino.models.DayEntity;
import com.mivino.models.ObjectEvent;
import com.mivino.models.ObjectUserEvent;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class DialogNewEvent extends Dialog implements View.OnClickListener {
    private EditText Edittext_new_event;
    private TextView TextView_date;
    /**
     * One event object is reused for the dialog's whole life. updateDayEntity fills its date and
     * user-event list, onClick sets its title, and addNewEvent stores it and hands it back on the
     * day entity.
     */
    private ObjectEvent event;
    private Context context;
    private DayEntity dayEntity;
    private DialogNewEvent.onAddUserEventListener onAddUserEventListener;

    public DialogNewEvent(Context context, onAddUserEventListener onAddUserEventListener) {
        super(context);
        this.context = context;
        this.onAddUserEventListener = onAddUserEventListener;
        event = new ObjectEvent();
        dayEntity = new DayEntity();
        // The layout is built in the constructor rather than in onCreate, so the views exist as
        // soon as the dialog is constructed and updateDayEntity can set the date text right away.
        init();
    }

    // Initialize ui Components
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_event);
        // This runs after setContentView, so the window spans the full width and is only as tall
        // as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView_date = (TextView) findViewById(R.id.TextView_date);
        Edittext_new_event = (EditText) findViewById(R.id.Edittext_new_event);
        Button Button_done = (Button) findViewById(R.id.Button_done);
        Button_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_done:
                // Blank or whitespace-only input is ignored and the dialog stays open. The stored
                // title is the untrimmed text, so "  Meeting " keeps its spaces.
                if (Edittext_new_event.getText().toString().trim().length() > 0) {
                    event.setTitle(Edittext_new_event.getText().toString() + "");
                    addNewEvent();
                }
                break;
        }
    }

    public void updateDayEntity(DayEntity dayEntity) {
        this.dayEntity = dayEntity;
        event.setYear(dayEntity.getShamsiYear());
        // The month is shifted by one when copied, so a ShamsiMonth of 0 is stored and shown as 1,
        // and 11 becomes 12.
        event.setMonth(dayEntity.getShamsiMonth() + 1);
        event.setDay(dayEntity.getShamsiDay());
        event.setCalendarType(CalendarKind.USER_EVENT.toString());
        // With no user-event object on the day, the event's list is left as it was and is created
        // in addNewEvent on the first insert.
        if (dayEntity.getObjectUserEvent() != null) {
            event.setUserEvents(dayEntity.getObjectUserEvent().getUserEvents());
        }

        // The date text uses the shifted month, so it matches what will be stored.
        TextView_date.setText(DigitConverter.toPersianDigits(event.getYear() + "/" + event.getMonth() + "/" + event.getDay()));
    }

    // FUNCTION LIST :
    // 1.ADD NEW EVENT
    private void addNewEvent() {
        // open database instance and add event for day.
        long newId = SqlLiteDbHelper.getInstance(getContext()).addNewEvent(event);
        // A result of -1 is treated as a failed insert and the dialog stays open. Any other value
        // is taken as the new row id and narrowed to int for the user-event entry.
        if (newId != -1) {
            Toast.makeText(getContext(), context.getResources().getString(R.string.new_event_added), Toast.LENGTH_SHORT).show();
            Edittext_new_event.setText("");
            ArrayList<ObjectUserEvent> events;
            if (event.getUserEvents() == null) {
                events = new ArrayList<ObjectUserEvent>();
                // The first event for a day gets a fresh one-item list holding its id and title.
                events.add(new ObjectUserEvent((int) newId, event.getTitle()));
                event.setUserEvents(events);
            } else {
                event.getUserEvents().add(new ObjectUserEvent((int) newId, event.getTitle()));
            }

            // The day entity is pointed at the event carrying the updated list before the listener
            // receives it.
            dayEntity.setObjectUserEvent(event);
            onAddUserEventListener.onUserEvetAdded(dayEntity);
            dismiss();

        } else
            Toast.makeText(getContext(), context.getResources().getString(R.string.new_event_not_added), Toast.LENGTH_SHORT).show();

    }

    //Interface
    public interface onAddUserEventListener {
        /**
         * Called once per successful insert, with the day entity whose user event has just been
         * set.
         */
        void onUserEvetAdded(DayEntity dayEntity);
    }
}
