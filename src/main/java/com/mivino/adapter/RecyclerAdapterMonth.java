/*
 * Supplies month pages to a RecyclerView, with page count / 2 as the reference month and every
 * other page offset from it by its distance. Binding a page copies the user's offset into a static
 * setting, asks Utils.LoadDaysBackground for that month's days, and on success
 * DateViewHolder.onBind builds a GridAdapterDays and sets the titles for the chosen calendar. The
 * static binding adapter attaches that grid adapter to the page's GridView. Handler forwards
 * header taps to the listeners inherited from RecyclerAdapterCustom.
 */
package com.mivino.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.mivino.calender.R;
import com.mivino.calender.databinding.ItemCalenderBinding;
import com.mivino.type.CalenderType;
import com.mivino.models.DayEntity;
import com.mivino.moduleinterface.CallBackCalendar;
import com.mivino.utils.Const;
import com.mivino.util.AppUtils;
import com.mivino.utils.Utils;

import java.util.List;

public class RecyclerAdapterMonth extends RecyclerAdapterCustom {
    private static String TAG = "RecyclerAdapterMonth";

    int todayPosition = 0;
    /**
     * Overwritten on each onBind with the weekday names for the current calendar type.
     */
    String[] weekDays;
    /**
     * Total number of pages; the page at count / 2 has month offset 0.
     */
    int count;
    private CallBackCalendar callBackCalendar;
    int userOffset = 0;
    Context context;
    /**
     * Recomputed on every onBind, so it reflects the most recently bound page.
     */
    int height = 0;
    CalenderType calenderType;

    public RecyclerAdapterMonth(Context context, int count, int todayPosition, int userOffset, CallBackCalendar callBackCalendar, CalenderType calenderType) {
        this.context = context;
        this.count = count;
        this.todayPosition = todayPosition;
        this.callBackCalendar = callBackCalendar;
        this.calenderType = calenderType;
        this.userOffset = userOffset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCalenderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_calender, parent, false);
        DateViewHolder dateViewHolder = new DateViewHolder(binding);
        return dateViewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // month offset relative to the middle page
        int offsetPage = position - (count / 2);
        // The offset is static and shared, so it is set again before every load so the loader uses
        // this adapter's value.
        Const.islamic_offset = userOffset;
        // With count 100, position 49 asks for offset -1 and position 51 for +1; the days arrive
        // through the callback, not as a return value.
        Utils.LoadDaysBackground(context, (offsetPage), calenderType, new Utils.LoadDays() {
            @Override
            public void loadDays(List<DayEntity> days) {
                ((RecyclerAdapterMonth.DateViewHolder) holder).onBind(position, days);
            }

            @Override
            public void faildLoading(Throwable throwable) {
                // On failure only the message is logged, so the page keeps whatever it was last
                // bound to.
                AppUtils.log(false, TAG, throwable.getMessage());
            }
        });

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Used by layouts through the "adapter" attribute; a null adapter is logged and leaves the
     * grid's current adapter in place.
     */
    @BindingAdapter("adapter")
    public static void GridviewBindingAdapter(GridView gridView, BaseAdapter adapter) {
        AppUtils.log(true, TAG, "setCalenderAdapter");
        if (adapter != null) {
            gridView.setAdapter(adapter);
        } else {
            AppUtils.log(false, TAG, "setCalenderAdapter is null");
        }
    }


    /**
     * Each method calls its listener with no null check, so the matching setter must have been
     * called first.
     */
    public class Handler {

        public void selectedYearPicker(DayEntity dayEntity, int position) {
            onYearPickerClickListener.onYearPickerClick(dayEntity, position);
        }

        public void nextMonth(int position) {
            onNextMonthClickListener.onNextClick(position);
        }

        public void goToday() {
            onTodayClickListener.onTodayClick();
        }

    }


    public class DateViewHolder extends RecyclerView.ViewHolder {
        ItemCalenderBinding binding;

        DateViewHolder(ItemCalenderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(int position, List<DayEntity> days) {
            AppUtils.log(true, TAG, "DateViewHolder onBind");

            // The first day's weekday gives the grid's starting column; an empty list would throw
            // here.
            DayEntity dayEntity = days.get(0);
            GridAdapterDays dayAdapter = new GridAdapterDays(context, days, dayEntity.getDayOfWeek(), calenderType, callBackCalendar);
            // Full rows times cell height: 32 cells give 32 / 7 = 4 rows under integer division.
            height = (dayAdapter.getCount() / 7) * dayAdapter.getHeight();

            binding.setCalenderAdapter(dayAdapter);
            binding.setItem(dayEntity);
            binding.setHandler(new Handler());
            binding.setPosition(position);

            // The main title uses the selected calendar and the side titles show the other two;
            // for Hejiran, Gregorian goes on the right and Shamsi on the left.
            switch (calenderType) {
                case CALENDER_SHAMSI:
                    weekDays = context.getResources().getStringArray(R.array.weekDaysShamsi);
                    binding.setLeftTitle(dayEntity.getHejiraDayTitleDate(context));
                    binding.setRightTitle(dayEntity.getGregorianDayTitleDate(context));
                    binding.setTitle(dayEntity.getShamsiDayTitleDate(context));
                    binding.setWeekDay(weekDays);
                    break;
                case CALENDER_GREGORIAN:
                    weekDays = context.getResources().getStringArray(R.array.weekDaysGregoroian);
                    binding.setLeftTitle(dayEntity.getHejiraDayTitleDate(context));
                    binding.setRightTitle(dayEntity.getShamsiDayTitleDate(context));
                    binding.setTitle(dayEntity.getGregorianDayTitleDate(context));
                    binding.setWeekDay(weekDays);
                    break;
                case CALENDER_HEJIRAN:
                    weekDays = context.getResources().getStringArray(R.array.weekDaysHijiri);
                    binding.setRightTitle(dayEntity.getGregorianDayTitleDate(context));
                    binding.setLeftTitle(dayEntity.getShamsiDayTitleDate(context));
                    binding.setTitle(dayEntity.getHejiraDayTitleDate(context));
                    binding.setWeekDay(weekDays);
                    break;
            }
        }

    }
}
