/*
 * Shows one month as a seven-column grid of day cells in a RecyclerView and reports selection to a
 * CallBackCalendar. The month is chosen by an offset read from the fragment arguments. The stored
 * language preference picks the calendar: "fa" builds Shamsi days in a right-to-left grid, and any
 * other value builds Gregorian days. onCreateView must run before setMenuVisibility can act,
 * because it sets the offset, the language key and the day list that the visibility callback
 * reads.
 */
package MyCalendar.UI;

import Interfaces.CallBackCalendar;

import MyCalendar.Adapters.MyAdapterGregorianCalender;
import MyCalendar.Adapters.MyAdapterHejiraCalender;
import MyCalendar.Adapters.MyAdapterShamsiCalender;
import MyCalendar.Calender.Objects.DayEntity;
import MyCalendar.Calender.Utils;

import app.core.PrefsHelper;

import UI.ItemOffsetDecoration;
import UI.RtlGridLayoutManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.beltanor.vasltime.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class MyMonthFragment extends Fragment {

    RecyclerView recyclerView;
    private int mOffset = 0;
    private List<DayEntity> dayEntities;
    private MyAdapterHejiraCalender mMonthAdapterHijiri;
    private MyAdapterShamsiCalender mMonthAdapterShamsi;
    private MyAdapterGregorianCalender mMonthAdapterGregorian;
    private String LNG_KEY;
    private CallBackCalendar callBackCalendar;


    /**
     * Used when the system recreates the fragment; the callback is then found in onCreateView.
     */
    public MyMonthFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyMonthFragment(CallBackCalendar callBackCalendar) {
        this.callBackCalendar = callBackCalendar;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_month_new, container, false);
        // Lookup order is the constructor argument, then the parent fragment, then the activity.
        // If none of them implements CallBackCalendar, the field stays null.
        if (callBackCalendar == null) {
            if (getParentFragment() instanceof CallBackCalendar) {
                callBackCalendar = (CallBackCalendar) getParentFragment();
            } else if (getActivity() instanceof CallBackCalendar) {
                callBackCalendar = (CallBackCalendar) getActivity();
            }
        }

        // Arguments are required: a null Bundle throws here. A missing OFFSET_ARGUMENT reads as 0,
        // which setMenuVisibility treats as the today page.
        Bundle args = getArguments();
        mOffset = args.getInt("OFFSET_ARGUMENT");

        LNG_KEY = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        recyclerView = (RecyclerView) v.findViewById(R.id.month_recycler);
        recyclerView.setHasFixedSize(true);
        createCalendar();

        return v;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Runs when this page is marked visible. The isResumed and non-null list checks skip calls
        // made before the view exists, and the callback must be non-null by then. A non-zero
        // offset reports the month's first cell, and offset 0 reports today in the same calendar
        // that the grid uses.
        if (menuVisible && isResumed() && dayEntities != null && mOffset != 0) {
            callBackCalendar.selectMonth(dayEntities.get(0));
        } else if (menuVisible && isResumed() && dayEntities != null && mOffset == 0) {
            if (LNG_KEY.equals("fa")) {
                callBackCalendar.selectTodayCallBack(Utils.getTodayEntityOneBase());
            } else {
                callBackCalendar.selectTodayCallBack(Utils.getTodayEntity());
            }
        }
    }

    private void createCalendar() {
        if (LNG_KEY.equals("fa")) {
            RtlGridLayoutManager mLayoutManager2 = new RtlGridLayoutManager(getContext(), 7, true);
            recyclerView.setLayoutManager(mLayoutManager2);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(2));

            dayEntities = Utils.getDaysShamsiNew(mOffset, getActivity());

            // The list must be non-empty, because its first entry's weekday is read and passed to
            // the adapter along with the full list.
            mMonthAdapterShamsi = new MyAdapterShamsiCalender(getContext(), dayEntities, dayEntities.get(0).getDayOfWeek(), callBackCalendar);
            recyclerView.setAdapter(mMonthAdapterShamsi);
        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 7);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(2));

            dayEntities = Utils.getDaysGregorian(mOffset, getContext());

            mMonthAdapterGregorian = new MyAdapterGregorianCalender(getContext(), dayEntities, dayEntities.get(0).getDayOfWeek(), callBackCalendar);
            recyclerView.setAdapter(mMonthAdapterGregorian);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
