/*
 * Shows six entries of a day's times list. The "lng" argument from newInstance is read in
 * onCreate. "fa" and "ar" show the strings unchanged; any other language passes each string
 * through DigitConverter.convertDigits. The text views are bound in onCreateView, and showTimes
 * writes into them, so it works only after the view exists.
 */
package UI.Fragments;

import Tools.AppUtils2;

import app.calendar.DigitConverter;
import app.calendar.model.GregorianDate;

import com.mivino.model.CalendarDay;
import com.mivino.util.CalendarHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

/**
 * Shows six times for one day. It shows today on the first resume while visible, unless
 * CalendarFragment has already handed it a day through showTimes, which it then keeps.
 */
public class TimesFragment extends Fragment {

    TextView fajrTime;
    TextView sunriseTime;
    TextView dhuhrTime;
    TextView sunsetTime;
    TextView maghribTime;
    TextView midnightTime;
    private String language;
    /**
     * Stays true until a list of times has been shown, whether from onResume or from
     * CalendarFragment.
     */
    boolean firstLoad = true;
    public TimesFragment() {
        // Required empty public constructor
    }

    public static TimesFragment newInstance(String language) {
        TimesFragment fragment = new TimesFragment();
        Bundle args = new Bundle();
        args.putString("lng", language);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only indexes 0, 1, 2, 4, 5 and 7 are shown, so the list needs at least eight entries.
     * Indexes 3 and 6 are skipped. Clearing firstLoad here stops a later first resume from
     * replacing a chosen day with today.
     */
    public void showTimes(ArrayList<String> times) {
        firstLoad = false;
        boolean isFarsi = language.equals("fa") || language.equals("ar");
        if (isFarsi) {
            fajrTime.setText(times.get(0));
            sunriseTime.setText(times.get(1));
            dhuhrTime.setText(times.get(2));
            sunsetTime.setText(times.get(4));
            maghribTime.setText(times.get(5));
            midnightTime.setText(times.get(7));
        } else {
            fajrTime.setText(DigitConverter.convertDigits(times.get(0)));
            sunriseTime.setText(DigitConverter.convertDigits(times.get(1)));
            dhuhrTime.setText(DigitConverter.convertDigits(times.get(2)));
            sunsetTime.setText(DigitConverter.convertDigits(times.get(4)));
            maghribTime.setText(DigitConverter.convertDigits(times.get(5)));
            midnightTime.setText(DigitConverter.convertDigits(times.get(7)));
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
        View rootView = inflater.inflate(R.layout.fragment_calender_owghat, container, false);
        fajrTime = (TextView) rootView.findViewById(R.id.FAJR_TIME);
        sunriseTime = (TextView) rootView.findViewById(R.id.SUNRISE_TIME);
        dhuhrTime = (TextView) rootView.findViewById(R.id.DHUHR_TIME);
        sunsetTime = (TextView) rootView.findViewById(R.id.SUNSET_TIME);
        maghribTime = (TextView) rootView.findViewById(R.id.MAGHRIB_TIME);
        midnightTime = (TextView) rootView.findViewById(R.id.MIDNIGHT_TIME);
        return rootView;
    }

    /**
     * A page kept alive but not shown returns at once, so today's times are computed only once the
     * tab is actually visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        if (firstLoad) {
            CalendarDay calendarDay = CalendarHelper.getFullDateInfo(getContext());
            GregorianDate gregorianDate = new GregorianDate(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
            ArrayList<String> times = AppUtils2.getDayPrayerTimes(getContext(), gregorianDate);
            showTimes(times);
            firstLoad = false;
        }
    }

    /**
     * A tab that is already resumed gets no new onResume when swiped into view, so the load logic
     * is run here instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}
