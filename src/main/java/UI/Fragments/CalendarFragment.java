/*
 * Shows a calendar above a two-tab pager: today's events and the day's times. After the view is
 * created, initUI binds views and then setupCalendar reads the language, Islamic offset and week
 * holiday from PrefsHelper, builds both tabs and creates a CalendarView with this fragment passed
 * as two of its listeners. When the calendar reports a day through showDayInfo, the day's event
 * texts are joined into one string. distributeEvents then pushes that string and the day's prayer
 * times to the tab fragments it finds in the activity's fragment manager. onResume rebuilds the
 * calendar's rows when the stored Islamic offset has changed since setup.
 */
package UI.Fragments;

import Adapters.FragmentTabsAdapter;

import Tools.AppUtils2;

import app.daltara.RecitationType;
import app.core.PrefsHelper;

import app.calendar.model.GregorianDate;

import com.mivino.CalendarView;
import com.mivino.model.CalendarDay;
import com.mivino.listener.CalendarEventListener;
import com.mivino.listener.CalendarListener;
import com.mivino.type.CalenderType;
import com.mivino.util.AppUtils;

import UI.MyTextViewGlobal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends Fragment implements CalendarListener, CalendarEventListener {
    String tag = CalendarFragment.class.getSimpleName();

    /**
     * Static, so it is shared by every instance and keeps the language read by the latest
     * setupCalendar. showDayInfo reads it to choose which events to include.
     */
    private static String language = "";

    private FragmentTabsAdapter pagerAdapter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyTextViewGlobal versionText;
    private RelativeLayout loadingLayout;
    private LinearLayout childLayout;

    private boolean pendingRefresh = false;
    private boolean resumed = false;

    TodayEventsFragment todayEventsFragment;

    private CalendarView calendarView;

    private FrameLayout calendarContainer;

    private boolean firstLoad = true;

    /**
     * The offset the calendar was last built with; onResume compares the stored preference against
     * it.
     */
    private int islamicOffset;

    public CalendarFragment() {

    }

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * Needs the views from initUI. The adapter uses the activity's support fragment manager rather
     * than a child manager, and distributeEvents searches that same manager for the tab fragments.
     */
    private void setupCalendar() {

        language = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        todayEventsFragment = TodayEventsFragment.newInstance(language);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        pagerAdapter = new FragmentTabsAdapter(fragmentManager);
        // "Show more" in the events tab opens a dialog with the full, untrimmed event text.
        todayEventsFragment.setOnShowMoreListener(new TodayEventsFragment.OnShowMoreListener() {
            @Override
            public void onShowMore(String events) {
                MoreEventDialogFragment dialogFragment = MoreEventDialogFragment.newInstance(events);
                dialogFragment.show(fragmentManager, CalendarFragment.class.getSimpleName());
            }
        });
        // Both branches add the same events tab. They differ only in the times tab, which gets
        // "fa" for Persian and "en" for any other language.
        if (language.equals("fa")) {
            pagerAdapter.addFragment(todayEventsFragment, getString(R.string.todayEvent));
            pagerAdapter.addFragment(TimesFragment.newInstance("fa"), getString(R.string.owghat));
        } else {
            pagerAdapter.addFragment(todayEventsFragment, getString(R.string.todayEvent));
            pagerAdapter.addFragment(TimesFragment.newInstance("en"), getString(R.string.owghat));
        }

        // With only two tabs, a limit of 2 keeps both pages created, so distributeEvents can reach
        // the one not shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // Creates the tab views from the adapter titles; applyTypeface must come after this
        // because it walks those views.
        tabLayout.setupWithViewPager(viewPager);

        applyTypeface();

        language = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        islamicOffset = PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        String appSelectedHoliday = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_WEEK_HOLIDAY", "");

        // For TARTIL the calendar gets CALENDER_SHAMSI for both calendar-type arguments; any other
        // result gets CALENDER_GREGORIAN then CALENDER_SHAMSI.
        switch (RecitationType.Parse(1)) {
            case TARTIL:
                calendarView = new CalendarView((AppCompatActivity) getActivity(), islamicOffset, this, CalenderType.CALENDER_SHAMSI, CalenderType.CALENDER_SHAMSI, language, appSelectedHoliday, this);
                break;
            default:
                calendarView = new CalendarView((AppCompatActivity) getActivity(), islamicOffset, this, CalenderType.CALENDER_GREGORIAN, CalenderType.CALENDER_SHAMSI, language, appSelectedHoliday, this);
                break;
        }

        // The container is sized to the calendar's own reported height before the view is added.
        calendarContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calendarView.getHeightt()));
        calendarContainer.addView(calendarView);
    }

    /**
     * Child 0 of the TabLayout is the strip holding one view group per tab. Every TextView
     * directly inside a tab gets the font loaded from assets.
     */
    private void applyTypeface() {
        // tabs font
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            Typeface mTextFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRAN_Sans_Light.ttf");
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(mTextFont, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * In Persian the Islamic, Gregorian and Shamsi events are all appended, each followed by a
     * line break, even when a text is empty. In other languages the Islamic event is left out and
     * empty texts are skipped. Any exception still sends an empty string, so the events tab falls
     * back to its icon.
     */
    @Override
    public void showDayInfo(CalendarDay calendarDay) {
        boolean isFarsi = language.equals("fa");
        try {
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
                distributeEvents(builder.toString(), calendarDay);

            } else {
                StringBuilder builder = new StringBuilder();
                if (calendarDay.getGregorianEvent() != null && !AppUtils.isNullOrEmpty(calendarDay.getGregorianEvent().getText())) {
                    builder.append(calendarDay.getGregorianEvent().getText());
                    builder.append("\n");
                }
                if (calendarDay.getShamsiEvent() != null && !AppUtils.isNullOrEmpty(calendarDay.getShamsiEvent().getText())) {
                    builder.append(calendarDay.getShamsiEvent().getText());
                    builder.append("\n");
                }
                // An empty result stays an empty string, which setEvents treats as "no events".
                if (AppUtils.isNullOrEmpty(builder.toString())) {
                    builder = new StringBuilder();
                    builder.append("");
                }
                distributeEvents(builder.toString(), calendarDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
            distributeEvents("", calendarDay);
        }
    }

    /**
     * Every fragment in the activity's manager is checked, so all TodayEventsFragment and
     * TimesFragment instances found there are updated. The prayer times are recomputed for each
     * times fragment from the selected day's year, month and day.
     */
    public void distributeEvents(String event, CalendarDay selectedDayDetails) {

        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();

        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof TodayEventsFragment) {
                    ((TodayEventsFragment) fragment).setEvents(event);
                } else if (fragment instanceof TimesFragment) {
                    GregorianDate gregorianDate = new GregorianDate(selectedDayDetails.getYear(), selectedDayDetails.getMonth(), selectedDayDetails.getDay());
                    ArrayList<String> times = AppUtils2.getDayPrayerTimes(getContext(), gregorianDate);
                    ((TimesFragment) fragment).showTimes(times);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_calendar_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // redraw the calendar when the islamic offset has changed
        AppUtils.log(true, tag, "on resume");
        // calendarView exists here because onViewCreated runs setupCalendar before the first
        // resume.
        if (PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0) != islamicOffset) {
            islamicOffset = PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
            calendarView.setupRecycler(islamicOffset);
        }
    }

    /**
     * initUI must come first because setupCalendar uses the views it binds.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initUI(view);
        setupCalendar();
    }

    private void initUI(View view) {
        calendarContainer = (FrameLayout) view.findViewById(R.id.frame_Layout);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs_EO);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_EO);
        versionText = (MyTextViewGlobal) view.findViewById(R.id.textViewVersion);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loadingRelative);
        childLayout = (LinearLayout) view.findViewById(R.id.linearLayoutChild);
    }
}
