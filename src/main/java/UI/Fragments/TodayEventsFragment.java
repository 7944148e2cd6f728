/*
 * Shows one day's event text, or an icon when there is none. A "show more" view appears when the
 * text needs more than two lines, and it hands the full text to OnShowMoreListener. Text arrives
 * through setEvents, from CalendarFragment.distributeEvents or from this fragment's own first
 * visible resume, which builds today's text itself. setEvents does not clear firstLoad, so the
 * first visible resume writes today's text over any set earlier.
 */
package UI.Fragments;

import UI.TextViewGlobalFarsi;

import com.mivino.model.CalendarDay;
import com.mivino.model.HolidayInfo;
import com.mivino.type.CalendarKind;
import com.mivino.util.AppUtils;
import com.mivino.util.CalendarHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ir.beltanor.vasltime.R;

public class TodayEventsFragment extends Fragment {

    TextViewGlobalFarsi eventsText;
    TextViewGlobalFarsi showMoreText;
    /**
     * The untrimmed text, kept for the show-more dialog.
     */
    String fullText;
    ImageView icon;
    String language;
    boolean firstLoad = true;
    protected OnShowMoreListener showMoreListener;

    public TodayEventsFragment() {
        // Required empty public constructor
    }

    public static TodayEventsFragment newInstance(String language) {
        TodayEventsFragment fragment = new TodayEventsFragment();
        Bundle args = new Bundle();
        args.putString("lng", language);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnShowMoreListener(OnShowMoreListener listener) {
        this.showMoreListener = listener;
    }

    /**
     * The show-more view is hidden first, so a link left over from a longer earlier text does not
     * stay visible. Example: "A\n\nB\n" is shown as "A\nB", while fullText keeps the original
     * string.
     */
    public void setEvents(String text) {
        if (text.isEmpty()) {
            eventsText.setVisibility(View.GONE);
            showMoreText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        } else {
            eventsText.setVisibility(View.VISIBLE);
            showMoreText.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            fullText = text;
            // Each event text ends in a line break and the builders add another, so doubled
            // breaks and the last one are dropped; the dialog keeps the full text.
            eventsText.setText(text.replace("\n\n", "\n").trim());

            // Posted so the line count is read after the new text has been laid out; read right
            // away, it could still reflect the old text.
            eventsText.post(new Runnable() {
                @Override
                public void run() {
                    if (eventsText.getLineCount() > 2) {
                        showMoreText.setVisibility(View.VISIBLE);
                        showMoreText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Needs a listener to have been set; CalendarFragment sets one
                                // when it builds this fragment.
                                showMoreListener.onShowMore(fullText);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            language = getArguments().getString("lng");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_calender_today_events, container, false);
        eventsText = (TextViewGlobalFarsi) rootView.findViewById(R.id.TextView_events);
        icon = (ImageView) rootView.findViewById(R.id.AppCompatImageView_icon);
        showMoreText = (TextViewGlobalFarsi) rootView.findViewById(R.id.showMoreTextView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        if (firstLoad) {
            CalendarDay calendarDay = CalendarHelper.getFullDateInfo(getContext());
            // The holiday is looked up from the Islamic month and day with
            // CalendarKind.ISLAMIC_INTERNATIONAL. It is computed for every language but used only
            // in the non-Persian branch.
            HolidayInfo holidayInfo = CalendarHelper.getHolidayInfo(CalendarHelper.loadHolidays(getContext()), calendarDay.getIslamicMonth(), calendarDay.getIslamicDay(), CalendarKind.ISLAMIC_INTERNATIONAL);
            boolean isFarsi = language.equals("fa");

            try {
                // Persian uses all three calendar events. Other languages use the Gregorian event
                // plus this holiday text, not the Shamsi event that CalendarFragment uses for
                // picked days.
                if (isFarsi) {
                    StringBuilder builder = new StringBuilder();
                    if (calendarDay.getIslamicEvent() != null) {
                        builder.append(calendarDay.getIslamicEvent().getText());
                        builder.append("\n");
                    }
                    if (calendarDay.getGregorianEvent() != null) {
                        builder.append(calendarDay.getGregorianEvent().getText());
                        builder.append("\n");
                    }
                    if (calendarDay.getShamsiEvent() != null) {
                        builder.append(calendarDay.getShamsiEvent().getText());
                        builder.append("\n");
                    }
                    setEvents(builder.toString());
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (calendarDay.getGregorianEvent() != null && !AppUtils.isNullOrEmpty(calendarDay.getGregorianEvent().getText())) {
                        builder.append(calendarDay.getGregorianEvent().getText());
                        builder.append("\n");
                    }
                    if (holidayInfo != null && !AppUtils.isNullOrEmpty(holidayInfo.getText())) {
                        builder.append(holidayInfo.getText());
                        builder.append("\n");
                    }
                    // An empty result stays empty, so setEvents shows the icon.
                    if (AppUtils.isNullOrEmpty(builder.toString())) {
                        builder = new StringBuilder();
                        builder.append("");
                    }
                    setEvents(builder.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                setEvents("");
            }
            // Cleared even after an exception, so a failed first load is not retried on later
            // resumes.
            firstLoad = false;
        }
    }

    /**
     * A resumed tab swiped into view gets no new onResume, so the first-load logic is run from
     * here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Receives the full event text when the user taps "show more".
     */
    public interface OnShowMoreListener {
        void onShowMore(String events);
    }
}
