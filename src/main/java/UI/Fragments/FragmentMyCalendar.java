/*
 * Hosts a swipeable month calendar above a tab pager of per-day fragments, and shows the selected
 * day in Gregorian, Hejira and Shamsi form. The language preference read in onViewCreated chooses
 * the calendar type and which tabs exist. generateCalenderView rebuilds the month pager and
 * selects today through selectTodayCallBack. That call, like the adapter's day callbacks, ends in
 * selectDay, which writes the three date labels and pushes event text and prayer times into
 * matching fragments of the activity's fragment manager. onResume and setMenuVisibility rebuild
 * when the stored Islamic offset or language differs from the one last applied.
 */
package UI.Fragments;

import Adapters.FragmentTabsAdapter;

import Interfaces.CallBackCalendar;

import MyCalendar.Adapters.MyCalendarAdapter;
import MyCalendar.Calender.CalenderType;
import app.calendar.DigitConverter;
import MyCalendar.Calender.Objects.DayEntity;
import MyCalendar.Calender.Objects.ShamsiDate;
import MyCalendar.Calender.Utils;

import app.core.PrefsHelper;

import com.mivino.utils.Const;
import UI.daimajia.slider.library.Transformers.ZoomOutTransformer;

import Tools.AppUtils2;

import UI.CustomDialogs.DialogLoading;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CallBackCalendar so the month pages built by MyCalendarAdapter report day selection,
 * month changes and loading completion back here; it also acts as its own click and page-change
 * listener.
 */
public class FragmentMyCalendar extends Fragment implements View.OnClickListener,
        CallBackCalendar, ViewPager.OnPageChangeListener {
    private RecyclerView.Adapter mAdapter;
    private ViewPager month_viewpager;
    int numberOfColumns = 7;
    /**
     * Static, so it is shared by every instance of this fragment; it stays empty until
     * onViewCreated reads the preference, and setMenuVisibility compares it with the stored
     * preference to detect a language change.
     */
    private static String LNG_KEY = "";
    /**
     * Derived from LNG_KEY and chooses the branch taken in generateCalenderView.
     */
    private CalenderType calenderType;
    /**
     * Passed to each new MyCalendarAdapter; the today buttons reset it to 0 before rebuilding.
     */
    int offset = 0;
    /**
     * Shown at the start of every rebuild and closed only through hideProgress, which the
     * hideProgressCalendar callback reaches.
     */
    private DialogLoading dialogLoading;
    private LinearLayout LinearLayout_today, LinearLayout_go_to_date;
    private LinearLayout LinearLayout_left, LinearLayout_right;
    private TextView TextView_select_date, TextView_go_to_today;

    /**
     * Show the selected day in each calendar; both selectDay and selectMonth overwrite them.
     */
    private TextView hijiriDate, shamsiDate, gregorianDate;


    /**
     * Tab strip and pager for the per-day fragments assembled in initEOPager.
     */
    private TabLayout tabLayout_eo;
    private ViewPager viewPager_eo;
    private FragmentTabsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read first because the language decides the calendar type below, the tab set in
        // initEOPager and the formatting branches in selectDay and selectMonth.
        LNG_KEY = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        // Must exist before generateCalenderView, whose showProgress calls show() with no null
        // check.
        dialogLoading = new DialogLoading(getActivity());
        TextView_select_date = view.findViewById(R.id.TextView_select_date);
        TextView_go_to_today = view.findViewById(R.id.TextView_go_to_today);
        hijiriDate = view.findViewById(R.id.hijiriDate);
        shamsiDate = (TextView) view.findViewById(R.id.shamsiDate);
        gregorianDate = view.findViewById(R.id.gregorianDate);
        LinearLayout_today = view.findViewById(R.id.LinearLayout_today);
        LinearLayout_today.setOnClickListener(this);
        LinearLayout_go_to_date = view.findViewById(R.id.LinearLayout_go_to_date);
        LinearLayout_go_to_date.setOnClickListener(this);
        LinearLayout_left = view.findViewById(R.id.LinearLayout_left);
        LinearLayout_right = view.findViewById(R.id.LinearLayout_right);
        LinearLayout_left.setOnClickListener(this);
        LinearLayout_right.setOnClickListener(this);
        tabLayout_eo = (TabLayout) view.findViewById(R.id.sliding_tabs_EO);
        this.month_viewpager = (ViewPager) view.findViewById(R.id.calendar_pager);
        this.viewPager_eo = (ViewPager) view.findViewById(R.id.viewpager_EO);
        // Same mapping as calenderTypeFor; an unrecognised tag such as "de" falls back to Shamsi.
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

        // Builds the month pager and selects today, which writes into the date labels, so every
        // view must be bound before this call.
        generateCalenderView(offset);
        initEOPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Const.islamic_offset is static and shared across the app; the pager is rebuilt only when
        // the stored preference differs from it, not on every resume.
        int islamic_offset_pref = PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        if (Const.islamic_offset != islamic_offset_pref) {
            Const.islamic_offset = islamic_offset_pref;
            generateCalenderView(offset);
        }
    }

    /**
     * True until the first visible call that has a view; it is then flipped to false and nothing
     * shown sets it back, so that today-selection runs once per instance.
     */
    private boolean flagTodayVisit = true;

    /**
     * Used as a visibility hook: the hosting pager calls it when this page gains or loses focus,
     * possibly before onCreateView, hence the getView() checks.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if (getView() != null && !LNG_KEY.equals(PrefsHelper.getString2(getActivity(),
                    "PREF_CHOOSE_LANGUAGE", "fa"))) {
                // Recorded first, so the rebuild below uses the new language, and a later
                // visibility change only rebuilds if the preference changes again.
                LNG_KEY = PrefsHelper.getString2(getActivity(),
                        "PREF_CHOOSE_LANGUAGE", "fa");
                calenderType = calenderTypeFor(LNG_KEY);
                generateCalenderView(offset);
                // Detaching the old adapter first lets the tab pager drop the previous tabs before
                // initEOPager attaches the new set: three for "fa", one otherwise.
                viewPager_eo.setAdapter(null);
                initEOPager();

                // Reloads the button labels so they come from the resources now in effect after
                // the language change.
                TextView_go_to_today.setText(getString(R.string.go_to_today));
                TextView_select_date.setText(getString(R.string.go_to_date));
            }
        }

        // Hides the go-to-date row on every visibility change; the null check covers calls made
        // before onViewCreated.
        if (LinearLayout_go_to_date != null) {
            LinearLayout_go_to_date.setVisibility(View.GONE);
        }
        if (menuVisible && flagTodayVisit && getView() != null) {
            // "fa" uses the one-based today entity, matching the Shamsi branch of
            // generateCalenderView; other languages use the plain one.
            if (LNG_KEY.equals("fa")) {
                selectTodayCallBack(Utils.getTodayEntityOneBase());
            } else {
                selectTodayCallBack(Utils.getTodayEntity());
            }
            flagTodayVisit = !flagTodayVisit;
        }

    }

    /**
     * "fa" and any unknown tag both return Shamsi, so adding a language means adding a case here
     * and in the switch of onViewCreated.
     */
    private static CalenderType calenderTypeFor(String lng) {
        switch (lng) {
            case "en":
                return CalenderType.CALENDER_GREGORIAN;
            case "ar":
                return CalenderType.CALENDER_HEJIRAN;
            default:
                return CalenderType.CALENDER_SHAMSI;
        }
    }

    /**
     * Today resets offset to 0 and rebuilds; the arrows move the month pager one page from the
     * current item without rebuilding.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LinearLayout_go_to_date: {
                showTimePickerShamsi();
                break;
            }
            case R.id.LinearLayout_today: {
                offset = 0;
                generateCalenderView(offset);
                break;
            }
            case R.id.today: {
                offset = 0;
                generateCalenderView(offset);
                break;
            }
            case R.id.LinearLayout_left: {
                month_viewpager.setCurrentItem((month_viewpager.getCurrentItem() - 1));
                break;
            }
            case R.id.LinearLayout_right: {
                month_viewpager.setCurrentItem((month_viewpager.getCurrentItem() + 1));
                break;
            }
        }
    }

    /**
     * Every branch installs a fresh adapter, jumps to page 2500 and selects today; they differ
     * only in the today entity, one-based for Shamsi and plain for Gregorian and Hejira.
     */
    private void generateCalenderView(int offset) {
        showProgress();
        switch (calenderType) {
            case CALENDER_GREGORIAN: {
                month_viewpager.setPageTransformer(true, new ZoomOutTransformer());
                // Passes this fragment as the adapter's callback, which is how day taps and
                // loading completion come back here.
                month_viewpager.setAdapter(new MyCalendarAdapter(getChildFragmentManager(), this, offset));
                // Page 2500 is the starting page that the arrows step from; one tap of
                // LinearLayout_left goes to 2499, and one tap of LinearLayout_right goes to 2501.
                month_viewpager.setCurrentItem(2500);
                month_viewpager.addOnPageChangeListener(this);
                selectTodayCallBack(Utils.getTodayEntity());
                break;
            }
            case CALENDER_SHAMSI: {

                month_viewpager.setPageTransformer(true, new ZoomOutTransformer());
                month_viewpager.setAdapter(new MyCalendarAdapter(getChildFragmentManager(), this, offset));
                month_viewpager.setCurrentItem(2500);
                month_viewpager.addOnPageChangeListener(this);
                selectTodayCallBack(Utils.getTodayEntityOneBase());
                break;
            }
            case CALENDER_HEJIRAN: {

                month_viewpager.setPageTransformer(true, new ZoomOutTransformer());
                month_viewpager.setAdapter(new MyCalendarAdapter(getChildFragmentManager(), this, offset));
                month_viewpager.setCurrentItem(2500);
                month_viewpager.addOnPageChangeListener(this);

                selectTodayCallBack(Utils.getTodayEntity());
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void generateCalenderViewByDate(ShamsiDate shamsiDate) {
        showProgress();
        switch (calenderType) {
            case CALENDER_GREGORIAN: {

            }
            case CALENDER_SHAMSI: {

                break;
            }
            case CALENDER_HEJIRAN: {
            }
        }
    }


    /**
     * Requires onViewCreated to have run, since dialogLoading is dereferenced directly.
     */
    public void showProgress() {
        dialogLoading.show();
    }

    /**
     * The null check lets the hideProgressCalendar callback arrive before onViewCreated without
     * failing.
     */
    public void hideProgress() {
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
    }

    /**
     * init pager for event fragments
     */
    private void initEOPager() {
        if (LNG_KEY.equals("fa")) {
            adapter = new FragmentTabsAdapter(getActivity().getSupportFragmentManager());
            // today events
            adapter.addFragment(new FragmentCalenderTodayEvents(),
                    getString(R.string.todayEvent));
            // userEvents
            adapter.addFragment(new FragmentCalenderUserEvents(),
                    getString(R.string.occurrence));

            // pray - time
            adapter.addFragment(new FragmentCalenderOwghat("fa"),
                    getString(R.string.owghat));
            // A limit of 3 with three tabs keeps every tab fragment added, so updateFragments can
            // reach each one after a day change.
            viewPager_eo.setOffscreenPageLimit(3);
            viewPager_eo.setAdapter(adapter);
            tabLayout_eo.setupWithViewPager(viewPager_eo);
            // Runs after setupWithViewPager because the tab views holding the titles exist only
            // once the strip is bound to the pager.
            changeTabsFont();
        } else {
            adapter = new FragmentTabsAdapter(getActivity().getSupportFragmentManager());
            // pray - time
            adapter.addFragment(new FragmentCalenderOwghat("en"),
                    getString(R.string.owghat));
            viewPager_eo.setOffscreenPageLimit(2);
            viewPager_eo.setAdapter(adapter);
            tabLayout_eo.setupWithViewPager(viewPager_eo);
            changeTabsFont();
        }
    }

    /**
     * Walks all fragments in the activity manager: each today-events fragment gets the text, and
     * each Owghat fragment gets prayer times computed for the day's Gregorian year, month and day.
     * Fragments not currently in the manager are skipped and receive nothing.
     */
    public void updateFragments(String eventetTxt, DayEntity dayEntity) {
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof FragmentCalenderTodayEvents) {

                    FragmentCalenderTodayEvents fragmentCalenderTodayEvents = (FragmentCalenderTodayEvents) fragment;

                    fragmentCalenderTodayEvents.setEvents(eventetTxt);
                } else if (fragment instanceof FragmentCalenderOwghat) {

                    // Rebuilds the day's Gregorian parts as app.calendar.model.GregorianDate, the
                    // type AppUtils2.getDayPrayerTimes takes.
                    ArrayList<String> prayerTimesList = AppUtils2.getDayPrayerTimes(getContext(),
                            new app.calendar.model.GregorianDate(dayEntity.getGregorianDate().getYear(),
                                    dayEntity.getGregorianDate().getMonth(), dayEntity.getGregorianDate().getDay()));
                    FragmentCalenderOwghat fragmentCalenderOwghat = (FragmentCalenderOwghat) fragment;
                    fragmentCalenderOwghat.updateOwghat(prayerTimesList);

                }
            }
        }
    }

    /**
     * Used on the non-"fa" path, whose tab set has only the prayer-time fragment, so no event text
     * is sent.
     */
    public void updateFragmentOwghat(DayEntity dayEntity) {
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof FragmentCalenderOwghat) {
                    ArrayList<String> prayerTimesList = AppUtils2.getDayPrayerTimes(getContext(),
                            new app.calendar.model.GregorianDate(dayEntity.getGregorianDate().getYear(),
                                    dayEntity.getGregorianDate().getMonth(), dayEntity.getGregorianDate().getDay()));
                    FragmentCalenderOwghat fragmentCalenderOwghat = (FragmentCalenderOwghat) fragment;
                    fragmentCalenderOwghat.updateOwghat(prayerTimesList);
                }
            }

        }
    }

    /**
     * change tabs font
     */
    private void changeTabsFont() {
        // Child 0 of the TabLayout holds one ViewGroup per tab; the font is applied to each
        // TextView found inside those groups.
        ViewGroup vg = (ViewGroup) tabLayout_eo.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/IRAN_Sans_Light.ttf");
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
                }
            }
        }
    }


    /**
     * The picker is limited to Shamsi years 1300 to 1450. Its month is reduced by one before
     * building ShamsiDate, so a pick of month 1 is passed as 0.
     */
    private void showTimePickerShamsi() {
        final PersianDatePickerDialog picker = new PersianDatePickerDialog(getContext());
        picker.setPositiveButtonString(getResources().getString(R.string.titile_ok))
                .setNegativeButton(getResources().getString(R.string.title_cancle))
                .setTodayButton(getResources().getString(R.string.today))
                .setTodayButtonVisible(true)
                .setMaxYear(1450)
                .setMinYear(1300)
                .setActionTextColor(Color.GRAY)
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        ShamsiDate shamsiDate = new ShamsiDate(persianCalendar.getPersianDay(),
                                persianCalendar.getPersianMonth() - 1, persianCalendar.getPersianYear());
                        generateCalenderViewByDate(shamsiDate);
                    }

                    @Override
                    public void onDisimised() {

                    }
                }).show();
    }

    /**
     * Entry point for both today and tapped days. "fa" formats the labels one-based and updates
     * the event and prayer tabs; other languages use English digits and update prayer times only.
     */
    public void selectDay(DayEntity dayEntity) {
        if (LNG_KEY.equals("fa")) {
            gregorianDate.setText(dayEntity.getGregorianDate().getDayEntityOneBase(getContext()) + "");
            hijiriDate.setText(dayEntity.getHejiraDate().getDayEntityOneBase(getContext()) + "");
            shamsiDate.setText(dayEntity.getShamsiDate().getDayEntityOneBase(getContext()) + "");

            try {
                // Event text concatenates the Shamsi, Gregorian and Hejira event titles in that
                // order.
                String eventTxt = dayEntity.getShamsiDate().getEvent().getTitle() +
                        dayEntity.getGregorianDate().getEvent().getTitle() +
                        dayEntity.getHejiraDate().getEvent().getTitle();
                // when day changed
                updateFragments(eventTxt, dayEntity);
            } catch (Exception exception) {
                exception.printStackTrace();

                // If any part of building the text throws, the fragments are still updated with
                // empty text, so prayer times follow the day.
                String eventTxt = "";
                updateFragments(eventTxt, dayEntity);
            }

        } else {
            // This branch serves "ar" as well, so its labels get English digits here, while
            // selectMonth converts them to Arabic digits.
            gregorianDate.setText(DigitConverter.
                    toEnglishDigits(dayEntity.getGregorianDate().getDayEntityNew() + ""));
            hijiriDate.setText(DigitConverter.
                    toEnglishDigits(dayEntity.getHejiraDate().getDayEntityNew(getContext()) + ""));
            shamsiDate.setText(DigitConverter.
                    toEnglishDigits(dayEntity.getShamsiDate().getDayEntityNew(getContext()) + ""));
            updateFragmentOwghat(dayEntity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void selectDayCallBack(int monthPosition, int cellPosition, DayEntity dayEntity) {
        selectDay(dayEntity);
    }

    @Override
    public void selectTodayCallBack(DayEntity dayEntity) {
        selectDay(dayEntity);
    }

    @Override
    public void hideProgressCalendar() {
        hideProgress();
    }

    @Override
    public void selectMonth(DayEntity dayEntity) {
        if (LNG_KEY.equals("fa")) {
            gregorianDate.setText(DigitConverter.
                    toPersianDigits(dayEntity.getGregorianDate().getDayEntityOneBase(getContext()) + ""));
            hijiriDate.setText(DigitConverter.
                    toPersianDigits(dayEntity.getHejiraDate().getDayEntityOneBase(getContext()) + ""));
            shamsiDate.setText(DigitConverter.
                    toPersianDigits(dayEntity.getShamsiDate().getDayEntityOneBase(getContext()) + ""));

        } else if (LNG_KEY.equals("en")) {
            gregorianDate.setText(DigitConverter.
                    toEnglishDigits(dayEntity.getGregorianDate().getDayEntityNew() + ""));
            hijiriDate.setText(DigitConverter.
                    toEnglishDigits(dayEntity.getHejiraDate().getDayEntityNew(getContext()) + ""));
            shamsiDate.setText(DigitConverter.
                    toEnglishDigits(dayEntity.getShamsiDate().getDayEntityNew(getContext()) + ""));

        } else if (LNG_KEY.equals("ar")) {
            gregorianDate.setText(DigitConverter.
                    toArabicDigits(dayEntity.getGregorianDate().getDayEntityNew() + ""));
            hijiriDate.setText(DigitConverter.
                    toArabicDigits(dayEntity.getHejiraDate().getDayEntityNew(getContext()) + ""));
            shamsiDate.setText(DigitConverter.
                    toArabicDigits(dayEntity.getShamsiDate().getDayEntityNew(getContext()) + ""));
        }
    }


}
