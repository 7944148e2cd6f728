/*
 * Builds a horizontal RecyclerView of month pages in a bare activity, scrolls it to position 250
 * and checks the page it shows as the current month. Today's cell must show its day number, with
 * the dark calendar colour on its inner view and gray on its outer view. A click on the inner view
 * must report that day through the listener and turn the outer background red.
 */
package com.mivino.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivino.calender.R;
import com.mivino.listener.CalendarListener;
import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The month pages of the Calendar tab's CalendarView: this month's grid bound through the
 * calendar layouts, today drawn dark, a tapped day reported and drawn selected.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthPagerAdapterTest {

    /**
     * Set by the listener when a day is tapped and null until then, which the assertNotNull after
     * the click checks.
     */
    private CalendarDay shown;

    @Test
    public void thisMonthWithTodayAndATappedDay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView pager = new RecyclerView(activity);
        pager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        MonthPagerAdapter adapter = new MonthPagerAdapter(activity, 500, 250, 0, new CalendarListener() {
            @Override
            public void showDayInfo(CalendarDay calendarDay) {
                shown = calendarDay;
            }
        }, CalenderType.CALENDER_GREGORIAN, "fa", "6");
        pager.setAdapter(adapter);
        pager.scrollToPosition(250);
        // The fixed 1080 by 1800 size gives the layout pass room to create and bind the page; the
        // looper idle below runs that layout.
        activity.setContentView(pager, new ViewGroup.LayoutParams(1080, 1800));
        shadowOf(Looper.getMainLooper()).idle();

        View page = pager.getChildAt(0);
        RecyclerView grid = page.findViewById(R.id.gridviewlayout);
        Calendar now = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // empty cells before the 1st, one per weekday from Sunday
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        // The adapter position is blanks plus the day minus one. If the 1st is a Tuesday
        // (DAY_OF_WEEK 3), blanks is 2 and the 10th sits at position 11. This holds only while the
        // grid's weeks start on Sunday and today is in the month the page shows.
        View todayCell = grid.findViewHolderForAdapterPosition(blanks + now.get(Calendar.DAY_OF_MONTH) - 1).itemView;

        TextView number = todayCell.findViewById(R.id.dayNumber);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), number.getText().toString());
        View cell = ((ViewGroup) todayCell).getChildAt(0);
        assertEquals(ContextCompat.getColor(activity, R.color.blackCalender), ((ColorDrawable) cell.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.old_gray), ((ColorDrawable) todayCell.getBackground()).getColor());

        // The click goes to the inner view, but the selected colour is read afterwards from the
        // outer item view, which was gray before.
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), shown.getDay());
        assertEquals(ContextCompat.getColor(activity, R.color.redHoliday), ((ColorDrawable) todayCell.getBackground()).getColor());
    }
}
