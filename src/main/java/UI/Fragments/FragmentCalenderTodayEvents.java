/*
 * Shows today's event text, or an icon alone when there is no text. When the text runs past two
 * lines, a show-more view appears that passes the full text to the listener registered through
 * setOnSHowProfileClickListener.
 */
package UI.Fragments;

import UI.TextViewGlobalFarsi;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.beltanor.vasltime.R;

public class FragmentCalenderTodayEvents extends Fragment {

    TextViewGlobalFarsi textViewCustom;
    ImageView imageView;
    TextViewGlobalFarsi showMoreTextView;
    String event;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_calender_today_events, container, false);
        textViewCustom = (TextViewGlobalFarsi) view.findViewById(R.id.TextView_events);
        imageView = (ImageView) view.findViewById(R.id.AppCompatImageView_icon);
        showMoreTextView = (TextViewGlobalFarsi) view.findViewById(R.id.showMoreTextView);
        return view;
    }


    /**
     * Call after onCreateView, since the views are bound there. An empty string hides both text
     * views and shows the icon.
     */
    public void setEvents(String events) {
        if (events.isEmpty()) {
            textViewCustom.setVisibility(View.GONE);
            showMoreTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textViewCustom.setVisibility(View.VISIBLE);
            // The show-more view is hidden again each time, so a shorter text does not keep it
            // visible from an earlier long one.
            showMoreTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            event=events;
            textViewCustom.setText(events);
            // Posting defers the check until after layout, because getLineCount() reports 0 before
            // the text has been laid out.
            textViewCustom.post(new Runnable() {
                public void run() {
                    if (textViewCustom.getLineCount() > 2) {
                        showMoreTextView.setVisibility(View.VISIBLE);
                        showMoreTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field event holds the latest text, so a click always sends
                                // the most recent events. A listener must be set before the click
                                // happens.
                                onSHowEventClickListener.onClick(event);
                            }
                        });
                    }
                }
            });
        }
    }
   protected OnSHowEventClickListener onSHowEventClickListener;

    public interface OnSHowEventClickListener {
        void onClick(String myEvent);
    }

    public void setOnSHowProfileClickListener(OnSHowEventClickListener listener) {
        onSHowEventClickListener = listener;
    }
}
