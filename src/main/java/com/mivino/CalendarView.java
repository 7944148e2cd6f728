/*
 * Shows a list of month pages inside a FrameLayout and opens a date-picker dialog when a day is
 * tapped. The constructor stores its settings, inflates the calendar layout into itself, then
 * calls setupRecycler. The MonthPagerAdapter reports back through listeners this view implements:
 * a selected position smooth-scrolls to that page, a refresh jumps back to the middle page, and a
 * day click opens a DatePickerDialogBuilder. That dialog's callback scrolls by the month distance
 * between the tapped day and the picked date. calendarType picks the calendar system for the
 * dialog and that distance, while dateType only goes to the adapter.
 */
package com.mivino;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivino.adapter.CalenderBaseAdapter;
import com.mivino.adapter.MonthPagerAdapter;
import com.mivino.calender.R;
import com.mivino.customView.LinearLayoutManagerCustom;
import com.mivino.listener.CalendarCallback;
import com.mivino.listener.CalendarEventListener;
import com.mivino.listener.CalendarListener;
import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;
import com.mivino.util.AppUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

public class CalendarView extends FrameLayout implements CalenderBaseAdapter.OnPositionSelectListener, CalenderBaseAdapter.OnRefreshListener, CalenderBaseAdapter.OnDayClickListener, GravitySnapHelper.SnapListener {


    RecyclerView recyclerView;

    CalendarListener styleConfig;
    CalenderType dateType;

    AppCompatActivity activity;
    int viewHeight = 0;
    int startIndex = 0;
    String tag = CalendarView.class.getSimpleName();
    String titleText;
    String subtitleText;
    CalendarEventListener dateListener;
    /**
     * Adapter index of the middle page: 250 of the 500 pages, set in setupRecycler. onRefresh
     * jumps back to it.
     */
    int centerPosition;

    /**
     * Drives onDayClick and monthOffset. It is separate from dateType, which only the adapter
     * receives.
     */
    CalenderType calendarType;

    public CalendarView(AppCompatActivity activity, int startIndex, CalendarListener styleConfig, CalenderType dateType, CalenderType calanderType, String titleText, String subtitleText, CalendarEventListener listener) {
        super(activity);
        this.activity = activity;
        this.styleConfig = styleConfig;
        this.dateType = dateType;
        this.calendarType = calanderType;
        this.startIndex = startIndex;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateListener = listener;
        // Inflation must come first, because setupRecycler finds the RecyclerView by id in this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calender, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setupRecycler(startIndex);
    }

    @Override
    public void onPositionSelected(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onRefresh() {
        recyclerView.scrollToPosition(centerPosition);
    }

    @Override
    public void onSnap(int position) {

    }


    /**
     * Attaches a layout manager, start-edge snapping and the adapter, and computes viewHeight. If
     * any step throws IllegalStateException, its message is logged under tag and the rest is
     * skipped, so the adapter can be left unset.
     */
    public void setupRecycler(int position) {
        try {
            recyclerView = findViewById(R.id.recyclerView);
            LinearLayoutManagerCustom layoutManager = new LinearLayoutManagerCustom(activity, false);
            recyclerView.setLayoutManager(layoutManager);
            new GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // View.setOnScrollChangeListener exists only from API 23, so older devices never
            // replace the pool.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                recyclerView.setOnScrollChangeListener(new OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        // Every scroll event schedules its own replacement one second later, so
                        // one fling queues many. Each swaps in an empty RecycledViewPool, so views
                        // needed afterwards are created anew rather than reused from the old pool.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                            }
                        }, 1000);
                    }
                });
            }
            // 500 pages starting in the middle leave 250 pages of scrolling in each direction.
            centerPosition = 250;
            MonthPagerAdapter adapter = new MonthPagerAdapter(getContext(), 500, centerPosition, position, styleConfig, dateType, titleText, subtitleText);
            recyclerView.scrollToPosition(centerPosition);

            // Six rows of cells, each one seventh of the screen width, plus 110 dp. For a 1080 px
            // wide screen, 1080 / 7 truncates to 154, times 6 gives 924, plus 110 dp in pixels.
            viewHeight = AppUtils.getScreenWidth(getContext()) / 7;
            viewHeight *= 6;
            viewHeight += AppUtils.dpToPx(110.0F, getContext());
            adapter.setItemClickListener(this);
            adapter.setDayClickListener(this);

            adapter.setRefreshListener(this);
            recyclerView.setAdapter(adapter);

        } catch (IllegalStateException exc) {
            AppUtils.log(false, tag, exc.getMessage());
        }
    }

    /**
     * Returns 0 if setupRecycler stopped before computing the height.
     */
    public int getHeightt() {
        return viewHeight;
    }

    //region onDayClick
    // Number of months from the given day's month to the given year and month in the current calendar type
    private int monthOffset(CalendarDay day, int year, int month) {
        // Counting months from year zero means year boundaries need no special case. For a
        // calendarType outside the three cases, dayMonths stays 0 and the result is just year * 12
        // + month.
        int dayMonths;
        switch (calendarType) {
            case CALENDER_GREGORIAN:
                dayMonths = day.getGregorianYear() * 12 + day.getGregorianMonth();
                break;
            case CALENDER_HEJIRAN:
                dayMonths = day.getHijriYear() * 12 + day.getHijriMonth();
                break;
            case CALENDER_SHAMSI:
                dayMonths = day.getShamsiYear() * 12 + day.getShamsiMonth();
                break;
            default:
                dayMonths = 0;
                break;
        }
        // Example: a tapped Shamsi day in 1402 month 11 and a picked 1403 month 2 give 16838 −
        // 16835 = 3, so the list moves three pages forward. A negative result moves back. Both
        // dates must use the same month numbering, because only the difference counts.
        return year * 12 + month - dayMonths;
    }

    /**
     * Opens a picker in calendarType with a visible Today button. On OK, the list scrolls to
     * positionClick plus the month distance, one adapter position per month. Any other calendar
     * type shows no dialog.
     */
    @Override
    public void onDayClick(CalendarDay day, int positionClick) {

        CalendarCallback calendarCallback;
        DatePickerDialogBuilder builder;
        switch (calendarType) {
            case CALENDER_HEJIRAN:
                builder = new DatePickerDialogBuilder(activity)
                        .setOkText(getContext().getString(R.string.titile_ok))
                        .setCancelText(getContext().getString(R.string.title_cancle))
                        .setTodayText(getContext().getString(R.string.today))
                        .setShowToday(true)
                        .setCalendarType(CalenderType.CALENDER_HEJIRAN)
                        .setButtonColor(Color.GRAY);
                calendarCallback = new CalendarCallback() {
                    @Override
                    public void onDateSelected(CalendarDay selectedDay) {
                        // day and positionClick are captured from the click, so the distance is
                        // measured from the tapped day's page, whatever page is visible when OK is
                        // pressed.
                        recyclerView.scrollToPosition(positionClick + monthOffset(day, selectedDay.getHijriYear(), selectedDay.getHijriMonth()));
                    }

                    @Override
                    public void onDismiss() {

                    }
                };

                break;
            case CALENDER_SHAMSI:
                builder = new DatePickerDialogBuilder(activity)
                        .setOkText(getContext().getString(R.string.titile_ok))
                        .setCancelText(getContext().getString(R.string.title_cancle))
                        .setTodayText(getContext().getString(R.string.today))
                        .setShowToday(true)
                        .setCalendarType(CalenderType.CALENDER_SHAMSI)
                        .setButtonColor(Color.GRAY);
                calendarCallback = new CalendarCallback() {
                    @Override
                    public void onDateSelected(CalendarDay selectedDay) {
                        recyclerView.scrollToPosition(positionClick + monthOffset(day, selectedDay.getShamsiYear(), selectedDay.getShamsiMonth()));
                    }

                    @Override
                    public void onDismiss() {

                    }
                };
                break;
            case CALENDER_GREGORIAN:
                builder = new DatePickerDialogBuilder(activity)
                        .setOkText(getContext().getString(R.string.titile_ok))
                        .setCancelText(getContext().getString(R.string.title_cancle))
                        .setTodayText(getContext().getString(R.string.today))
                        .setShowToday(true)
                        .setCalendarType(CalenderType.CALENDER_GREGORIAN)
                        .setButtonColor(Color.GRAY);
                calendarCallback = new CalendarCallback() {
                    @Override
                    public void onDateSelected(CalendarDay selectedDay) {
                        recyclerView.scrollToPosition(positionClick + monthOffset(day, selectedDay.getGregorianYear(), selectedDay.getGregorianMonth()));
                    }

                    @Override
                    public void onDismiss() {

                    }
                };

                break;
            default:
                return;
        }
        // Only the three calendar cases reach this line, so builder and calendarCallback are
        // always assigned.
        builder.setCallback(calendarCallback).show();
    }
    //endregion
}
