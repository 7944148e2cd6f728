/*
 * Builds a snapping calendar list: a RecyclerView of 500 pages, filled by a month adapter and
 * opened at the middle page, which the code treats as today. The constructor inflates the layout,
 * asks the SQLite helper to create its database and then calls loadData. loadData wires the list,
 * computes the view height and registers this view as the adapter's next, today and year-picker
 * listener. Those callbacks only move the list: next animates to a given page, today jumps back to
 * the middle, and the year picker opens a date dialog and scrolls by the month difference between
 * the clicked page's first day and the picked date.
 */
package com.mivino;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivino.adapter.RecyclerAdapterCustom;
import com.mivino.adapter.RecyclerAdapterMonth;
import com.mivino.calender.R;
import com.mivino.customView.LinearLayoutManagerCustom;
import com.mivino.type.CalenderType;
import com.mivino.models.DayEntity;
import com.mivino.moduleinterface.CallBackCalendar;
import com.mivino.listener.CalendarCallback;
import com.mivino.model.CalendarDay;
import com.mivino.util.AppUtils;
import com.mivino.utils.SqlLiteDbHelper;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.io.IOException;


public class Calender extends FrameLayout implements GravitySnapHelper.SnapListener, RecyclerAdapterCustom.OnYearPickerClickListener, RecyclerAdapterCustom.OnNextMonthClickListener, RecyclerAdapterCustom.OnTodayClickListener {


    RecyclerView recyclerView;
    /**
     * Set in loadData and returned by getHeightt; it stays 0 if loadData fails before the height
     * is computed.
     */
    int heightt = 0;
    int userOffset = 0;
    /**
     * Middle index of the adapter, written in loadData and reused by onTodayClick.
     */
    int todayPosition;
    String TAG = Calender.class.getSimpleName();
    /**
     * Chooses which date system the picker dialog and calculateNextPosition work in.
     */
    CalenderType calenderType;
    CallBackCalendar callBackCalendar;
    AppCompatActivity activity;

    public void test() {
    }

    public Calender(AppCompatActivity activity, int userOffset, CallBackCalendar callBackCalendar, CalenderType calenderType) {
        super(activity);
        this.activity = activity;
        this.callBackCalendar = callBackCalendar;
        this.calenderType = calenderType;
        this.userOffset = userOffset;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calender, this);


        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SqlLiteDbHelper sqlLiteDbHelper = SqlLiteDbHelper.getInstance(activity);
        // An IOException here is only logged; construction still goes on to loadData.
        try {
            sqlLiteDbHelper.createDataBase();
        } catch (IOException e) {
            AppUtils.log(false,TAG,e.getMessage());

        }

        loadData(userOffset);

    }

    public void loadData(int userOffset) {
        try {
            recyclerView = findViewById(R.id.recyclerView);
            LinearLayoutManagerCustom linearLayoutManager = new LinearLayoutManagerCustom(activity, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The pager snap helper stops scrolling on whole pages aligned to the start edge.
            GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(recyclerView);

            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // View.setOnScrollChangeListener exists only from API 23, so older devices run without
            // this pool reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // replace the recycled view pool a second after each scroll change
                recyclerView.setOnScrollChangeListener(new OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                            }
                        }, 1000);

                    }
                });
            }
            int count = 500;
            // With 500 pages, today sits at index 250, leaving 250 pages before it and 249 after.
            todayPosition = count / 2;
            RecyclerAdapterMonth recyclerAdaptermonth = new RecyclerAdapterMonth(getContext(), count, todayPosition, userOffset, callBackCalendar, calenderType);
            recyclerView.scrollToPosition(todayPosition);

            // A seventh of the screen width times six, plus 110 dp; for a 1080 px wide screen,
            // 1080 / 7 is 154 by integer division, times 6 gives 924 px before the dp part is
            // added.
            heightt = (AppUtils.getScreenWidth(getContext()) / 7) * 6;
            heightt += AppUtils.dpToPx(110, getContext());
            // This view receives the adapter's button clicks, so the scroll methods below act on
            // the same recyclerView set up above.
            recyclerAdaptermonth.setOnNextMonthClickListener(Calender.this);
            recyclerAdaptermonth.setOnYearPickerClickListener(Calender.this);
            recyclerAdaptermonth.setOnTodayClickListener(Calender.this);
            recyclerView.setAdapter(recyclerAdaptermonth);
        } catch (IllegalStateException e) {
            AppUtils.log(false, TAG, e.getMessage());
        }
    }


    /**
     * firstDay and paosition describe the page whose year picker was tapped, and the scroll target
     * is computed relative to that page, not to today.
     */
    @Override
    public void onYearPickerClick(final DayEntity firstDay, int paosition) {

        final int position = paosition;

        switch (calenderType) {
            case CALENDER_SHAMSI:
                new DatePickerDialogBuilder(activity)
                        .setOkText(getContext().getString(R.string.titile_ok))
                        .setCancelText(getContext().getString(R.string.title_cancle))
                        .setTodayText(getContext().getString(R.string.today))
                        .setShowToday(true)
                        .setCalendarType(CalenderType.CALENDER_SHAMSI)
                        .setButtonColor(Color.GRAY)
                        .setCallback(new CalendarCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onDateSelected(CalendarDay dayEntity) {

                                // Shamsi year and month from the picked date are passed unchanged
                                // to the month-difference calculation.
                                int nextMonth = calculateNextPosition(firstDay, dayEntity.getShamsiYear(), dayEntity.getShamsiMonth());
                                recyclerView.scrollToPosition(position + nextMonth);

                            }
                        }).show();
                break;
            case CALENDER_GREGORIAN:
                new DatePickerDialogBuilder(activity)
                        .setOkText(getContext().getString(R.string.titile_ok))
                        .setCancelText(getContext().getString(R.string.title_cancle))
                        .setTodayText(getContext().getString(R.string.today))
                        .setShowToday(true)
                        .setCalendarType(CalenderType.CALENDER_GREGORIAN)
                        .setButtonColor(Color.GRAY)
                        .setCallback(new CalendarCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onDateSelected(CalendarDay dayEntity) {
                                // The picked Gregorian month is lowered by one before comparison,
                                // unlike the Shamsi and Hijri branches.
                                int nextMonth = calculateNextPosition(firstDay, dayEntity.getGregorianYear(), dayEntity.getGregorianMonth() - 1);
                                recyclerView.scrollToPosition(position + nextMonth);
                            }
                        }).show();
                break;
            case CALENDER_HEJIRAN:
                new DatePickerDialogBuilder(activity)
                        .setOkText(getContext().getString(R.string.titile_ok))
                        .setCancelText(getContext().getString(R.string.title_cancle))
                        .setTodayText(getContext().getString(R.string.today))
                        .setShowToday(true)
                        .setCalendarType(CalenderType.CALENDER_HEJIRAN)
                        .setButtonColor(Color.GRAY)
                        .setCallback(new CalendarCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onDateSelected(CalendarDay dayEntity) {
                                int nextMonth = calculateNextPosition(firstDay, dayEntity.getHijriYear(), dayEntity.getHijriMonth());
                                recyclerView.scrollToPosition(position + nextMonth);

                            }
                        }).show();
                break;
        }

    }

    /**
     * Turns both dates into a month count (year times 12 plus month) and returns their difference.
     * For a first day of 1400/5 (16805) and a pick of 1401/2 (16814), it returns 9, so the list
     * moves nine pages past the clicked one; a negative result moves backwards.
     */
    private int calculateNextPosition(DayEntity firstDay, int selectedDateYear, int selectedDateMonth) {
        int selectedDate = 0;
        int firstDayDate = 0;
        switch (calenderType) {
            case CALENDER_SHAMSI:
                firstDayDate = firstDay.getShamsiYear() * 12 + firstDay.getShamsiMonth();
                selectedDate = (selectedDateYear * 12 + selectedDateMonth);
                break;
            case CALENDER_GREGORIAN:
                firstDayDate = firstDay.getGregorianYear() * 12 + firstDay.getGregorianMonth();
                selectedDate = (selectedDateYear * 12 + selectedDateMonth);
                break;
            case CALENDER_HEJIRAN:
                firstDayDate = firstDay.getHejiraYear() * 12 + firstDay.getHejiraMonth();
                selectedDate = (selectedDateYear * 12 + selectedDateMonth);
                break;
            // For any other type, firstDayDate stays 0, so the result is just the picked month
            // count.
            default:
                selectedDate = (selectedDateYear * 12 + selectedDateMonth);
                break;
        }

        return (selectedDate - firstDayDate);
    }

    @Override
    public void onSnap(int position) {


    }

    @Override
    public void onNextClick(int position) {
        this.recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onTodayClick() {
        this.recyclerView.scrollToPosition(todayPosition);
    }

    /**
     * Height in pixels that the calendar needs, as computed in loadData.
     */
    public int getHeightt() {
        return heightt;
    }
}
