/*
 * Shows a month calendar above a three-tab pager of day details, picking the calendar system from
 * the stored language preference. onViewCreated reads the language and Islamic-offset preferences,
 * builds the Calender, places it in a frame sized to the calendar's own height, and then fills the
 * pager. When the calendar reports a chosen day or today through the callback interface, the day
 * is pushed into the matching child fragments. For "fa" all three tab kinds are updated; for any
 * other language only the prayer-times tab is. onResume reloads the calendar when the stored
 * offset has changed.
 */
package UI.Fragments;

import Adapters.FragmentTabsAdapter;

import app.calendar.model.GregorianDate;

import app.core.PrefsHelper;

import Tools.AppUtils2;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivino.Calender;
import com.mivino.type.CalenderType;
import com.mivino.models.DayEntity;
import com.mivino.moduleinterface.CallBackCalendar;
import com.mivino.util.AppUtils;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewCalendar extends Fragment implements CallBackCalendar {


    public static FragmentNewCalendar newInstance() {
        return new FragmentNewCalendar();
    }

    /**
     * Static, so all instances share one value, and each onViewCreated overwrites it. initEOPager
     * and both callbacks branch on it, so it must be set before they run.
     */
    private static String LNG_KEY = "";
    private FrameLayout frame_Layout;
    private Calender calender;
    /**
     * Offset last handed to the Calender. onResume compares the stored preference against it to
     * decide whether a reload is needed.
     */
    private int userOffset;
    private ViewPager viewPager_eo;
    private TabLayout tabLayout_eo;
    private FragmentTabsAdapter adapter;
    CalenderType calenderType = CalenderType.CALENDER_SHAMSI;
    String TAG = FragmentNewCalendar.class.getSimpleName();

    public FragmentNewCalendar() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_calendar_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        frame_Layout = (FrameLayout) view.findViewById(R.id.frame_Layout);
        tabLayout_eo = (TabLayout) view.findViewById(R.id.sliding_tabs_EO);
        viewPager_eo = (ViewPager) view.findViewById(R.id.viewpager_EO);
        // Falls back to "fa" when no language has been stored.
        LNG_KEY = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        // Unknown codes get the Shamsi calendar like "fa", but the rest of the class still treats
        // them as non-"fa". For example, "de" shows Shamsi, builds the pager with the "en"
        // prayer-times tab, and refreshes only that tab on selection.
        switch (LNG_KEY) {
            case "fa":
                calenderType = CalenderType.CALENDER_SHAMSI;
                break;
            case "en":
                calenderType = CalenderType.CALENDER_GREGORIAN;
                break;
            case "ar":
                calenderType = CalenderType.CALENDER_HEJIRAN;
                break;
            default:
                calenderType = CalenderType.CALENDER_SHAMSI;

        }
        userOffset = PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        // Passing this as the callback routes day selections back to selectDayCallBack and
        // selectTodayCallBack. The cast throws ClassCastException unless the host activity is an
        // AppCompatActivity.
        calender = new Calender((AppCompatActivity) getActivity(), userOffset, this, calenderType);
        // The frame's height is fixed to the height the calendar reports before the calendar is
        // added, so the pager below gets the remaining space.
        frame_Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calender.getHeightt()));
        frame_Layout.addView(calender);
        // Runs after the calendar is attached.
        initEOPager();
    }

    /**
     * Both branches build the same three tabs in the same order. They differ only in the language
     * passed to the prayer-times fragment and the offscreen limit. With three pages, a limit of 2
     * still keeps every page within reach of any other, so all three stay alive. Child fragments
     * go through the child manager, which is where updateFragments and updateFragmentOwghat look
     * for them.
     */
    private void initEOPager() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        if (LNG_KEY.equals("fa")) {
            adapter = new FragmentTabsAdapter(fragmentManager);
            FragmentCalenderTodayEvents fragmentCalenderTodayEvents = new FragmentCalenderTodayEvents();
            fragmentCalenderTodayEvents.setOnSHowProfileClickListener(new FragmentCalenderTodayEvents.OnSHowEventClickListener() {
                @Override
                public void onClick(String id) {
                    // The dialog is shown through the child manager, tagged with this class's
                    // simple name.
                    MoreEventDialogFragment.newInstance(id).show(fragmentManager, FragmentNewCalendar.class.getSimpleName());
                }
            });
            adapter.addFragment(fragmentCalenderTodayEvents, getString(R.string.todayEvent));
            adapter.addFragment(new FragmentCalenderUserEvents(), getString(R.string.occurrence));
            adapter.addFragment(new FragmentCalenderOwghat("fa"), getString(R.string.owghat));
            viewPager_eo.setOffscreenPageLimit(3);
            viewPager_eo.setAdapter(adapter);
            tabLayout_eo.setupWithViewPager(viewPager_eo);
            changeTabsFont();
        } else {
            adapter = new FragmentTabsAdapter(fragmentManager);
            FragmentCalenderTodayEvents fragmentCalenderTodayEvents = new FragmentCalenderTodayEvents();
            fragmentCalenderTodayEvents.setOnSHowProfileClickListener(new FragmentCalenderTodayEvents.OnSHowEventClickListener() {
                @Override
                public void onClick(String id) {
                    MoreEventDialogFragment.newInstance(id).show(fragmentManager, FragmentNewCalendar.class.getSimpleName());
                }
            });
            adapter.addFragment(fragmentCalenderTodayEvents, getString(R.string.todayEvent));
            adapter.addFragment(new FragmentCalenderUserEvents(), getString(R.string.occurrence));
            adapter.addFragment(new FragmentCalenderOwghat("en"), getString(R.string.owghat));
            viewPager_eo.setOffscreenPageLimit(2);
            viewPager_eo.setAdapter(adapter);
            tabLayout_eo.setupWithViewPager(viewPager_eo);
            changeTabsFont();
        }
    }


    /**
     * Assumes the TabLayout's first child is the strip holding one ViewGroup per tab. It must run
     * after setupWithViewPager, otherwise there are no tab views to walk. The font asset is loaded
     * once per tab inside the outer loop.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout_eo.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();

            Typeface mTypeFace = Typeface.createFromAsset(getContext().getAssets()
                    , "fonts/IRAN_Sans_Light.ttf");
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only TextView children get the typeface; other tab children are left unchanged.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(mTypeFace, Typeface.NORMAL);
                }
            }
        }
    }

    @Override
    public void selectDayCallBack(DayEntity dayEntity) {
        // The three event titles are joined with no separator. Suppose getShamsiEvent returns
        // null: the call throws, and the catch retries with an empty string, so the occurrence and
        // prayer-times tabs still get the day. The catch also covers exceptions thrown by
        // updateFragments itself, which would then run a second time.
        if (LNG_KEY.equals("fa"))
            try {
                String events = dayEntity.getShamsiEvent().getTitle() + dayEntity.getGregorianEvent().getTitle() + dayEntity.getHejiraEvent().getTitle();
                updateFragments(events, dayEntity);
            } catch (Exception e) {
                e.printStackTrace();
                updateFragments("", dayEntity);
            }
        else {
            // Non-"fa" languages leave the today-events and user-events tabs untouched.
            updateFragmentOwghat(dayEntity);
        }
    }

    public void updateFragments(String events, DayEntity dayEntity) {
        // Walks every fragment in this fragment's child manager and updates each by type. A null list
        // skips the update.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof FragmentCalenderTodayEvents) {
                    ((FragmentCalenderTodayEvents) fragment).setEvents(events);
                } else if (fragment instanceof FragmentCalenderOwghat) {
                    // GregorianDate takes year, month, day in that order.
                    GregorianDate gregorianDate = new GregorianDate(dayEntity.getGregorianYear(), dayEntity.getGregorianMonth(), dayEntity.getGregorianDay());
                    // Prayer times always come from the day's Gregorian fields, whichever calendar
                    // system is on screen.
                    ArrayList<String> prayTimes = AppUtils2.getDayPrayerTimes(getContext(), gregorianDate);
                    ((FragmentCalenderOwghat) fragment).updateOwghat(prayTimes);
                } else if (fragment instanceof FragmentCalenderUserEvents) {
                    ((FragmentCalenderUserEvents) fragment).setEntity(dayEntity);
                }
            }
        }
    }

    /**
     * Repeats the prayer-times branch of updateFragments without touching the other tab types. A
     * null fragment list skips the update.
     */
    public void updateFragmentOwghat(DayEntity dayEntity) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof FragmentCalenderOwghat) {
                    GregorianDate gregorianDate = new GregorianDate(dayEntity.getGregorianYear(), dayEntity.getGregorianMonth(), dayEntity.getGregorianDay());
                    ArrayList<String> prayTimes = AppUtils2.getDayPrayerTimes(getContext(), gregorianDate);
                    ((FragmentCalenderOwghat) fragment).updateOwghat(prayTimes);
                }
            }
        }
    }

    /**
     * Same handling as selectDayCallBack, applied to the day the calendar reports as today.
     */
    @Override
    public void selectTodayCallBack(DayEntity dayEntity) {
        if (LNG_KEY.equals("fa"))
            try {
                String events = dayEntity.getShamsiEvent().getTitle() + dayEntity.getGregorianEvent().getTitle() + dayEntity.getHejiraEvent().getTitle();
                updateFragments(events, dayEntity);
            } catch (Exception e) {
                e.printStackTrace();
                updateFragments("", dayEntity);
            }
        else {
            updateFragmentOwghat(dayEntity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.log(true, TAG, "on resume");
        // Reloads only when the stored offset differs from the one last applied. A changed setting
        // takes effect on return without rebuilding the view. calender is set in onViewCreated,
        // which the lifecycle runs before onResume.
        if (PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0) != userOffset) {
            userOffset = PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
            calender.loadData(userOffset);
        }
    }
}
