/*
 * Backs the home screen's RecyclerView with a list of section models of mixed classes.
 * getItemViewType picks a view type from each item's class, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it through one bind method per section.
 * Most bind methods hand the holder to a presenter object that does the filling, while the adapter
 * wires drag handles, click targets and nested menu lists. Dragging comes in through
 * ItemTouchAdapter: onItemMove swaps entries in the caller's list and copies the swap into a
 * comma-separated order saved in preferences. The language passed to the constructor decides which
 * date layout and holder are used.
 */
package Adapters;

import UI.customView.ImageViewCustom;
import UI.customView.TextViewCustom;
import UI.daimajia.slider.library.Indicators.PagerIndicator;
import UI.daimajia.slider.library.SliderLayout;
import UI.dialogs.TimeZoneDialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;
import app.home.widgets.BannerPresenter;
import app.home.widgets.BannerPresenter2;
import app.home.widgets.DatePresenter;
import app.home.widgets.ImagePresenter;
import app.home.widgets.PrayerTimesPresenter;
import app.home.widgets.SuraPresenter;
import app.home.widgets.TemperaturePresenter;
import app.home.widgets.TimePresenter;

import com.stepstone.stepper.StepperLayout;
import com.wang.avi.AVLoadingIndicatorView;

import models.AdSliderItem;
import models.ArbainCounterItem;
import models.DateItem;
import models.FacilitiesItem;
import models.Label;
import models.LocationItem;
import models.NonarySectionItem;
import models.OctonarySectionItem;
import models.OwghatItem;
import models.SenarySectionItem;
import models.SeptenarySectionItem;

import touch.DragStartListener;
import touch.ItemTouchAdapter;
import touch.ItemTouchViewHolder;

import Tools.AppUtils;
import Tools.AppUtils2;
import Tools.GlideHelper;
import Tools.ImageDownloadTask;

import ir.beltanor.vasltime.ListTodayImageActivity;
import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.PatentActivity;
import ir.beltanor.vasltime.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {


    /**
     * Log tag passed to AppUtils.logMessage and Log.e from inside this adapter and its holders.
     */
    private String tag = MainListAdapter.class.getSimpleName();
    /**
     * Language code fixed at construction. When it equals "fa", DATE rows use
     * recycler_view_item_date_old with OldDateHolder, otherwise recycler_view_item_date with
     * DateHolder. onCreateViewHolder and onBindViewHolder both test this same field, so the cast
     * made while binding matches the holder class that was created.
     */
    String language;
    // View types
    private static final int HEADER = 0;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding. They
     * only need to be distinct from each other; MAIN_ITEM is also the fallback for any item class
     * that getItemViewType does not recognise.
     */
    private static final int MAIN_ITEM = 4;
    private static final int DATE = 1;
    private static final int LOCATION = 2;
    private static final int OWGHAT = 3;
    private static final int FACILITIES = 5;
    private static final int TODAY_VERSE = 6;
    private static final int TODAY_IMAGE = 7;
    private static final int OTHERS = 8;
    private static final int ARBAIN_COUNTER = 9;
    private static final int AD = 10;
    private static final int PERSONAL_TRACKER = 11;


    /**
     * Rows in display order, held as the very list the caller passed in, so onItemDismiss and
     * onItemMove change the caller's list in place. Elements are model objects of different
     * classes, told apart only by instanceof checks.
     */
    private List<Object> items;
    /**
     * Receives onStartDrag with the holder whenever a row's drag handle gets a press.
     */
    private final DragStartListener dragListener;
    /**
     * Used for inflating, preference reads, Glide and starting activities. The "more" links of
     * both date holders cast it to MainActivity, so those clicks need the adapter to be built with
     * that activity as its context.
     */
    private Context context;
    /**
     * Highest position that has already played the fade-in. It starts at 0 and only grows, so
     * position 0 never animates and rows at or below the mark are not animated again.
     */
    private int lastAnimatedPosition = 0;
    /**
     * Called each time a time zone dialog opened from the location row is dismissed.
     */
    private RefreshListener refreshCallback;

    /**
     * Lets the owner reload the list after the location setting may have changed.
     */
    public interface RefreshListener {
        void refresh();
    }

    public MainListAdapter(Context context, List<Object> items, String language, DragStartListener dragListener, RefreshListener refreshCallback) {
        this.items = items;
        this.dragListener = dragListener;
        this.context = context;
        this.refreshCallback = refreshCallback;
        this.language = language;
    }

    @Override
    public void onItemDismiss(int position) {
        // Only the row and the RecyclerView are updated; unlike onItemMove, the saved order in
        // preferences is left untouched.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition); // update item position
        // Notifying right after the swap keeps RecyclerView's own positions in step with the list
        // before the stored order is rewritten.
        notifyItemMoved(fromPosition, toPosition);
        ArrayList<String> order;
        // Mirrors the same swap in the saved order. Religion setting "0" uses the SHIA key, any
        // other value the SONNI key, and each defaults to nine indices. Example: moving 2 to 3
        // turns "0,1,2,3,4,5,6,7,8" into "0,1,3,2,4,5,6,7,8". Both positions must also exist in
        // the stored list, because Collections.swap throws IndexOutOfBoundsException otherwise.
        if ( PrefsHelper.getString2(context, "PREF_CHOOSE_RELIGION" , "0").equals("0") ) {
            order = AppUtils2.splitCsv(PrefsHelper.getString2(context, "MAIN_LIST_ORDER_SHIA_9", "0,1,2,3,4,5,6,7,8"));
            Collections.swap(order, fromPosition, toPosition);
            PrefsHelper.saveString(context, "MAIN_LIST_ORDER_SHIA_9", AppUtils2.joinWithComma(order));
        } else {
            order = AppUtils2.splitCsv(PrefsHelper.getString2(context, "MAIN_LIST_ORDER_SONNI_9", "0,1,2,3,4,5,6,7,8"));
            Collections.swap(order, fromPosition, toPosition);
            PrefsHelper.saveString(context, "MAIN_LIST_ORDER_SONNI_9", AppUtils2.joinWithComma(order));
        }
        // Returning true reports the move as carried out.
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first matching class wins; a model that matches none of
        // them falls through to MAIN_ITEM at the end.
        if (items.get(position) instanceof Label) {
            return HEADER;
        }
        if (items.get(position) instanceof DateItem) {
            return DATE;
        }
        if (items.get(position) instanceof LocationItem) {
            return LOCATION;
        }
        if (items.get(position) instanceof OwghatItem) {
            return OWGHAT;
        }
        if (items.get(position) instanceof FacilitiesItem) {
            return FACILITIES;
        }
        if (items.get(position) instanceof SenarySectionItem){
            return TODAY_VERSE;
        }
        if (items.get(position) instanceof SeptenarySectionItem){
            return TODAY_IMAGE;
        }
        if (items.get(position) instanceof OctonarySectionItem){
            return OTHERS;
        }
        if (items.get(position) instanceof ArbainCounterItem){
            return ARBAIN_COUNTER;
        }
        if (items.get(position) instanceof AdSliderItem){
            return AD;
        }
        if (items.get(position) instanceof NonarySectionItem){
            return PERSONAL_TRACKER;
        }
        return MAIN_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        View view;
        // Switches on the type stored in the holder rather than recomputing it from items, so each
        // cast below matches the holder that onCreateViewHolder built for that type.
        switch (viewHolder.getItemViewType()) {
            case HEADER:
                final HeaderHolder holder0 = (HeaderHolder) viewHolder;
                bindHeader(holder0, position);
                view = holder0.itemView;
                break;
            case DATE:
                // Same language test as in onCreateViewHolder, so the holder here is an
                // OldDateHolder exactly when language is "fa".
                if ("fa".equals(language)) {
                    final OldDateHolder holder1 = (OldDateHolder) viewHolder;
                    bindOldDate(holder1, position);
                    // Every drag handle listener in this switch follows one pattern. It starts a
                    // drag only on ACTION_DOWN and returns false, so the touch is not consumed and
                    // the rest of the gesture still reaches the view. The holder captured in the
                    // listener is the one bound here, so a recycled holder gets a fresh listener
                    // on each bind.
                    holder1.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                       public boolean onTouch(View view, MotionEvent e) {
                            if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                                dragListener.onStartDrag(holder1);
                            }
                            return false;
                        }
                    });
                    view = holder1.itemView;
                } else{
                    final DateHolder holder1 = (DateHolder) viewHolder;
                    bindDate(holder1, position);
                    holder1.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent e) {
                            if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                                dragListener.onStartDrag(holder1);
                            }
                            return false;
                        }
                    });
                    view = holder1.itemView;
                }
                break;
            case LOCATION:
                final LocationHolder holder2 = (LocationHolder) viewHolder;
                // The handle is wired before binding here and after binding in the date case. The
                // order makes no difference, because bindLocation never touches dragHandle.
                holder2.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder2);
                        }
                        return false;
                    }
                });
                bindLocation(holder2, position);
                view = holder2.itemView;
                break;
            case OWGHAT:
                final OwghatHolder holder3 = (OwghatHolder) viewHolder;
                holder3.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder3);
                        }
                        return false;
                    }
                });
                bindOwghat(holder3, position);
                view = holder3.itemView;
                break;
            // Java tries every case label before falling back to default, wherever default sits,
            // so FACILITIES and the cases written after it are still matched normally. This branch
            // serves MAIN_ITEM rows.
            default:
                final MainItemHolder holder4 = (MainItemHolder) viewHolder;
                // Shows the adapter position as the row's text before bindMainItem runs.
                holder4.text.setText("position: " + position);
                holder4.handle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder4);
                        }
                        return false;
                    }
                });
                bindMainItem(holder4, position);
                view = holder4.itemView;
                break;
            case FACILITIES:
                final FacilitiesHolder holder5 = (FacilitiesHolder) viewHolder;
                holder5.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder5);
                        }
                        return false;
                    }
                });
                bindFacilities(holder5, position);
                view = holder5.itemView;
                break;
            case TODAY_VERSE:
                final TodayVerseHolder holder6 = (TodayVerseHolder) viewHolder;
                holder6.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder6);
                        }
                        return false;
                    }
                });
                bindTodayVerse(holder6, position);
                view = holder6.itemView;
                break;
            case TODAY_IMAGE:
                final TodayImageHolder holder7 = (TodayImageHolder) viewHolder;
                holder7.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder7);
                        }
                        return false;
                    }
                });
                bindTodayImage(holder7, position);
                view = holder7.itemView;
                break;
            case OTHERS:
                final OthersHolder holder8 = (OthersHolder) viewHolder;
                holder8.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder8);
                        }
                        return false;
                    }
                });
                bindOthers(holder8, position);
                view = holder8.itemView;
                break;
            case ARBAIN_COUNTER:
                final ArbainCounterHolder holder9 = (ArbainCounterHolder) viewHolder;
                holder9.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent e) {
                        if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
                            dragListener.onStartDrag(holder9);
                        }
                        return false;
                    }
                });
                bindArbainCounter(holder9, position);
                view = holder9.itemView;
                break;
            case AD:
                // The ad slider row gets no drag handle wiring and no touch listener here.
                final AdSliderHolder holdAd = (AdSliderHolder) viewHolder;
                bindAdSlider(holdAd, position);
                view = holdAd.itemView;
                break;
        }
        // Runs for every bound row; animateItemEntry itself decides whether anything is played.
        animateItemEntry(view, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's context rather than the parent's context.
        final LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            // The break sits inside each branch, so DATE never falls through into LOCATION.
            case DATE:
                if ("fa".equals(language)) {
                    // attachToRoot is false: the parent only supplies layout parameters, and
                    // RecyclerView attaches the view itself later.
                    view = inflater.inflate(R.layout.recycler_view_item_date_old, parent, false);
                    viewHolder = new OldDateHolder(view);
                    break;
                } else {
                    view = inflater.inflate(R.layout.recycler_view_item_date, parent, false);
                    viewHolder = new DateHolder(view);
                    break;
                }
            case LOCATION:
                view = inflater.inflate(R.layout.recycler_view_item_location, parent, false);
                viewHolder = new LocationHolder(view);
                break;
            case OWGHAT:
                view = inflater.inflate(R.layout.recycler_view_item_owghat, parent, false);
                viewHolder = new OwghatHolder(view);
                break;
            case FACILITIES:
                view = inflater.inflate(R.layout.recycler_view_item_facilities, parent, false);
                viewHolder = new FacilitiesHolder(view);
                break;
            case TODAY_VERSE:
                view = inflater.inflate(R.layout.recycler_view_item_today_verse, parent, false);
                viewHolder = new TodayVerseHolder(view);
                break;
            case TODAY_IMAGE:
                view = inflater.inflate(R.layout.recycler_view_item_today_image, parent, false);
                viewHolder = new TodayImageHolder(view);
                break;
            case OTHERS:
                view = inflater.inflate(R.layout.recycler_view_item_others, parent, false);
                viewHolder = new OthersHolder(view);
                break;
            case ARBAIN_COUNTER:
                view = inflater.inflate(R.layout.recycler_view_item_arbain_counter, parent, false);
                viewHolder = new ArbainCounterHolder(view);
                break;
            case AD:
                view = inflater.inflate(R.layout.recycler_view_item_ad_slider, parent, false);
                viewHolder = new AdSliderHolder(view);
                break;
            case PERSONAL_TRACKER:
                view = inflater.inflate(R.layout.recycler_view_item_personal_tracker, parent, false);
                viewHolder = new PersonalTrackerHolder(view);
                break;
            case HEADER:
                view = inflater.inflate(R.layout.recycler_view_item_header, parent, false);
                viewHolder = new HeaderHolder(view);
                break;
            case MAIN_ITEM:
            // MAIN_ITEM and any code without its own case above get item_main with MainItemHolder.
            default:
                view = inflater.inflate(R.layout.item_main, parent, false);
                viewHolder = new MainItemHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Fades a row in only when its position is beyond every position animated so far, so scrolling
     * down animates each new row once. Example: binding 0, 1 and 2 animates 1 and 2 and leaves
     * lastAnimatedPosition at 2; rebinding 1 after scrolling back up does nothing. Dismissals
     * never lower the mark.
     */
    private void animateItemEntry(View view, int position) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            // Raising the mark here is what stops the same or earlier rows from animating again.
            lastAnimatedPosition = position;
        }
    }

    /**
     * Holder for section titles. Its ItemTouchViewHolder hooks do nothing, so selecting it for a
     * drag gives no visual change.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final TextView headerText;

        public HeaderHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.TextView_header);
        }

        @Override
        public void onSelected() {}

        @Override
        public void onReleased() {}
    }

    /**
     * Date row holder for the "fa" layout, with separate shamsi day, month and year views plus a
     * week day name. This adapter writes none of them; bindOldDate passes the holder to
     * DatePresenter.
     */
    public class OldDateHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {
        public AVLoadingIndicatorView loader;
        public TextView   shamsiDayText,
                shamsiMonthText,
                shamsiYearText,
                weekDayNameText,
                gregorianDateText,
                islamicDateText,
                dragText,
                moreText;
        public LinearLayout dragHandle;

        public OldDateHolder(View itemView) {
            super(itemView);
            // All lookups share one try block. An exception at any step is logged, and every field
            // after it stays null, including the click listener and the loader start.
            try {
                dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
                dragText = (TextView) itemView.findViewById(R.id.TextView_drag);
                gregorianDateText = (TextView) itemView.findViewById(R.id.gregorian_date);
                islamicDateText = (TextView) itemView.findViewById(R.id.islamic_date);
                shamsiDayText = (TextView) itemView.findViewById(R.id.shamsi_date_day);
                shamsiMonthText = (TextView) itemView.findViewById(R.id.shamsi_date_month_name);
                shamsiYearText = (TextView) itemView.findViewById(R.id.shamsi_date_year_name);
                weekDayNameText = (TextView) itemView.findViewById(R.id.TextView_week_day_name);
                moreText = (TextView) itemView.findViewById(R.id.TextView_more);
                moreText.setOnClickListener(this);
                loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
                // The loader is started as soon as the holder is built, before any data is bound.
                loader.show();
            } catch (Exception e) {
                AppUtils.logMessage(false, tag, e.getMessage() + "  : item view holder date");
            }
        }

        @Override
        public void onSelected() {

        }

        @Override
        public void onReleased() {

        }

        /**
         * The "more" link switches MainActivity to tab 0; this cast needs the adapter's context to
         * be that activity.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.TextView_more:
                    MainActivity activity = (MainActivity) context;
                    activity.selectTab(0, false, null);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Date row holder used for every language other than "fa". It has only the shamsi day view;
     * bindDate passes the holder to TimePresenter.
     */
    public class DateHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {
        public AVLoadingIndicatorView loader;
        public TextView
                shamsiDayText,
                gregorianDateText,
                islamicDateText,
                dragText,moreText;
        public LinearLayout dragHandle;

        public DateHolder(View itemView) {
            super(itemView);
            // Same single try block as OldDateHolder: a failed step is logged and leaves the
            // remaining fields null.
            try {
                dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
                dragText = (TextView) itemView.findViewById(R.id.TextView_drag);
                gregorianDateText = (TextView) itemView.findViewById(R.id.gregorian_date);
                islamicDateText = (TextView) itemView.findViewById(R.id.islamic_date);
                shamsiDayText = (TextView) itemView.findViewById(R.id.shamsi_date_day);
                moreText = (TextView) itemView.findViewById(R.id.TextView_more);
                moreText.setOnClickListener(this);

                loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
                loader.show();
            } catch (Exception e) {
                AppUtils.logMessage(false, tag, e.getMessage() + "  : item view holder date");
            }
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onReleased() {

        }

        /**
         * Same as the old date holder: "more" makes MainActivity select tab 0, with context cast
         * to MainActivity.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.TextView_more:
                    MainActivity activity = (MainActivity) context;
                    activity.selectTab(0, false, null);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Location row holder. Its fields are final and the lookups are not wrapped in a try block, so
     * a failing step throws out of the constructor.
     */
    public class LocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {
        public final TextView changeLocationText,
                dragText,
                weatherText,
                timeText,
                locationText,
                moreText;
        public final LinearLayout dragHandle;
        public final LinearLayout locationButton;
        public final AVLoadingIndicatorView loader;
        /**
         * Three views get this holder as click listener: the location block, the "more" text and
         * the change-location text.
         */
        public LocationHolder(android.view.View itemView) {
            super(itemView);
            locationButton = (LinearLayout) itemView.findViewById(R.id.LinearLayout_location);
            locationButton.setOnClickListener(this);
            timeText = itemView.findViewById(R.id.TextView_time);
            weatherText = itemView.findViewById(R.id.TextView_weather);
            locationText = itemView.findViewById(R.id.TextView_location);
            dragText = itemView.findViewById(R.id.TextView_drag);
            moreText = (TextView) itemView.findViewById(R.id.TextView_more);
            moreText.setOnClickListener(this);
            changeLocationText = itemView.findViewById(R.id.TextView_change_location);
            changeLocationText.setOnClickListener(this);
            dragHandle = itemView.findViewById(R.id.LinearLayout_drag);
            loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            loader.show();
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onReleased() {

        }

        /**
         * The location block and the change-location text act the same way. Each opens a new
         * TimeZoneDialog and asks the owner to refresh once it is dismissed, whatever the user did
         * in it.
         */
        @Override
        public void onClick(View view) {
            TimeZoneDialog dialog;
            switch (view.getId()) {
                case R.id.LinearLayout_location:
                    dialog = new TimeZoneDialog(context);
                    dialog.show();
                    // The listener is registered right after show. Each click builds its own
                    // dialog and listener, so repeated taps give independent dialogs.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            refreshCallback.refresh();
                        }
                    });
                    break;
                case R.id.TextView_change_location:
                    dialog = new TimeZoneDialog(context);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            refreshCallback.refresh();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Prayer times row holder, with one time view and one label view per named time, plus a
     * countdown text. bindOwghat hands the holder to PrayerTimesPresenter.
     */
    public class OwghatHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {

        public final LinearLayout container,
                dragHandle;
        public final TextView
                fajrTime,
                sunriseTime,
                dhuhrTime,
                asrTime,
                sunsetTime,
                maghribTime,
                midnightTime,
                ishaTime,
                fajrLabel,
                sunriseLabel,
                dhuhrLabel,
                asrLabel,
                sunsetLabel,
                maghribLabel,
                midnightLabel,
                ishaLabel,
                timeToNextDaltaraText,
                dragText,
                moreText;
        public final AVLoadingIndicatorView  loader;
        public OwghatHolder(View itemView) {
            super(itemView);
            fajrTime = (TextView) itemView.findViewById(R.id.fajrShort);
            sunriseTime = (TextView) itemView.findViewById(R.id.SunrizeShort);
            dhuhrTime = (TextView) itemView.findViewById(R.id.DhuhrShort);
            asrTime = (TextView) itemView.findViewById(R.id.AsrShort);
            sunsetTime = (TextView) itemView.findViewById(R.id.SunsetShort);
            maghribTime = (TextView) itemView.findViewById(R.id.MaghribShort);
            ishaTime = (TextView) itemView.findViewById(R.id.Isha);
            midnightTime = (TextView) itemView.findViewById(R.id.midnight);
            fajrLabel = (TextView) itemView.findViewById(R.id.fajrShortTx);
            sunriseLabel = (TextView) itemView.findViewById(R.id.SunrizeShortTx);
            dhuhrLabel = (TextView) itemView.findViewById(R.id.DhuhrShortTx);
            asrLabel = (TextView) itemView.findViewById(R.id.AsrShortTx);
            sunsetLabel = (TextView) itemView.findViewById(R.id.SunsetShortTx);
            maghribLabel = (TextView) itemView.findViewById(R.id.MaghribShortTx);
            ishaLabel = (TextView) itemView.findViewById(R.id.IshaTx);
            midnightLabel = (TextView) itemView.findViewById(R.id.midnightTx);
            container = (LinearLayout) itemView.findViewById(R.id.LinearLayout_container);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            timeToNextDaltaraText = (TextView) itemView.findViewById(R.id.TextView_time_to_next_daltara);
            dragText = (TextView) itemView.findViewById(R.id.TextView_drag);
            moreText = (TextView) itemView.findViewById(R.id.TextView_more);
            moreText.setOnClickListener(this);
            loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            // Started at construction like the other holders' loaders.
            loader.show();
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.TextView_more:
                    // "More" opens PatentActivity with an explicit intent from the adapter's
                    // context.
                    context.startActivity(new Intent(context, PatentActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holder for the horizontal facilities menu. bindFacilities gives facilitiesList its layout
     * manager and adapter; the holder registers no click targets of its own.
     */
    public class FacilitiesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {

        public final LinearLayout container,
                dragHandle;
        public final RecyclerView facilitiesList;
        public FacilitiesHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.LinearLayout_container);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            facilitiesList = (RecyclerView) itemView.findViewById(R.id.RecyclerView_facilities);
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                default:
                    break;
            }
        }
    }

    /**
     * Verse row holder. It does not implement ItemTouchViewHolder, yet onBindViewHolder still
     * wires its dragHandle. bindTodayVerse hands it to SuraPresenter.
     */
    public class TodayVerseHolder extends RecyclerView.ViewHolder {

        public final LinearLayout dragHandle;
        public final AVLoadingIndicatorView loader;
        public final TextView   verseText,
                verseNameText,
                verseNumberText,
                moreText,
                translateText;
        public TodayVerseHolder(View itemView) {
            super(itemView);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            translateText = (TextView) itemView.findViewById(R.id.TextView_today_verse_translate);
            verseText = (TextView) itemView.findViewById(R.id.TextView_today_verse);
            verseNumberText = (TextView) itemView.findViewById(R.id.TextView_verse_number);
            verseNameText = (TextView) itemView.findViewById(R.id.TextView_today_verse_name);
            moreText = (TextView) itemView.findViewById(R.id.TextView_more);
            loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            loader.show();
        }

    }

    /**
     * Today's image row holder. moreText opens ListTodayImageActivity here, while holderImage,
     * shareButton and instagramButton get their listeners only when bindTodayImage's banner
     * callback reports a loaded banner.
     */
    public class TodayImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout dragHandle;
        public final AppCompatImageView verseImage, holderImage, shareButton, instagramButton;
        public final TextView moreText;
        public final AVLoadingIndicatorView loader;

        public TodayImageHolder(View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(R.id.TextView_more);
            moreText.setOnClickListener(this);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            verseImage = (AppCompatImageView) itemView.findViewById(R.id.ImageView_today_verse);
            holderImage = (AppCompatImageView) itemView.findViewById(R.id.AppCompatImageView_holder);
            shareButton = (AppCompatImageView) itemView.findViewById(R.id.AppCompatImageView_share);
            instagramButton = (AppCompatImageView) itemView.findViewById(R.id.AppCompatImageView_instagram);

            loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            loader.show();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.TextView_more:
                    context.startActivity(new Intent(context, ListTodayImageActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * "Others" row holder. Its title is set from title_others once at construction, and its nested
     * list is filled by bindOthers.
     */
    public class OthersHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {

        public final LinearLayout container,  dragHandle;
        public final TextView dragText;
        public final RecyclerView othersList;

        public OthersHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.LinearLayout_container);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            dragText = (TextView) itemView.findViewById(R.id.TextView_drag);
            othersList = (RecyclerView) itemView.findViewById(R.id.RecyclerView_others);
            dragText.setText(R.string.title_others);
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                default:
                    break;
            }
        }
    }

    /**
     * Arbain counter row holder, titled from title_arbain_counter at construction.
     * bindArbainCounter loads the banner drawable into holderImage and hands the holder to
     * ImagePresenter.
     */
    public class ArbainCounterHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {

        public final LinearLayout container,  dragHandle;
        public final TextView dragText, counterText;
        public final AppCompatImageView headerImage, holderImage;
        public final AVLoadingIndicatorView loader;

        public ArbainCounterHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.LinearLayout_container);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            dragText = (TextView) itemView.findViewById(R.id.TextView_drag);
            counterText = (TextView) itemView.findViewById(R.id.TextView_arbain_counter);
            headerImage = (AppCompatImageView) itemView.findViewById(R.id.AppCompatImageView_header);
            holderImage = (AppCompatImageView) itemView.findViewById(R.id.AppCompatImageView_holder);
            loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            loader.show();
            dragText.setText(R.string.title_arbain_counter );
        }

        @Override
        public void onSelected() {
        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                default:
                    break;
            }
        }
    }

    /**
     * Ad slider row holder with the slider, page indicator, clock, next adhan text and an image.
     * showNextDaltara writes the countdown to the next of today's times and shows the image
     * matching that time.
     */
    public class AdSliderHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public SliderLayout slider ;
        public TextViewCustom nextAdhanText ;
        public PagerIndicator indicator;
        public ImageViewCustom holderImage ;
        public RelativeLayout banner;
        public TextClock clock;
        /**
         * The banner height is computed once per holder from the screen width, multiplying before
         * dividing to keep precision. Example: a 1080 px wide screen gives 1080*9/16 = 9720/16 =
         * 607 px after integer truncation.
         */
        public AdSliderHolder(View itemView) {
            super(itemView);
            slider = (SliderLayout) itemView.findViewById(R.id.slider);
            nextAdhanText = (TextViewCustom) itemView.findViewById(R.id.nextAdhan);
            indicator = (PagerIndicator) itemView.findViewById(R.id.custom_indicator);
            holderImage = (ImageViewCustom) itemView.findViewById(R.id.AppCompatImageView_holder);
            banner = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_banner);
            clock = (TextClock) itemView.findViewById(R.id.textClock);
            // 16:9 banner over the full screen width
            banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(context)* 9/16));
        }

        @Override
        public void onSelected() {

        }

        /**
         * Both now and each entry are parsed with HH:mm, so they compare as times on one shared
         * day at minute precision. It returns the first index strictly later than the current
         * minute, or 0 when every time has passed, meaning the list's first time tomorrow.
         * Example: for ["05:10","12:30","20:00"] at 12:30 it returns 2, and at 21:00 it returns 0.
         * The entries need ascending order; an entry not in HH:mm makes parse throw ParseException
         * to the caller.
         */
        private int findNextDaltaraIndex(ArrayList<String> daltaraTimes) throws ParseException {
            SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
            String currentTime = hourFormat.format(Calendar.getInstance().getTime());

            // Formatting and then parsing drops the date and seconds, so now compares like the
            // HH:mm entries.
            Date currentDate = hourFormat.parse(currentTime);
            for (int i = 0; i < daltaraTimes.size(); i++){
                Date nextDaltara = hourFormat.parse(daltaraTimes.get(i));
                if(nextDaltara.getTime() > currentDate.getTime()){
                    return i;
                }
            }
            return 0;
        }

        /**
         * Returns hours and minutes until the next time timeTxt comes round, as "HH:mm". Now is
         * cut to the whole minute. The target is today's date with timeTxt's hour and minute,
         * moved one day ahead if already past. Example: at 22:30 with "05:10", today's 05:10 is 17
         * h 20 min back, so tomorrow's is used, giving 6 h 40 min and "06:40". The same minute
         * gives "00:00", and an unparseable timeTxt gives "---".
         */
        private String formatTimeUntil(String timeTxt) {

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Round-tripping through yyyy-MM-dd HH:mm truncates now to the minute, so the seconds
            // part of the difference is always 0.
            String s = sdf.format(cal.getTime());
            Date d = null;
            Date endDates = null;
            long millis = 0;
            try {
                d = sdf.parse(s);
                Calendar cal1 = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
                Date time = sdf1.parse(timeTxt);
                cal1.setTime(time);

                // Starts from today's date again and takes only hour and minute from the parsed
                // time, whose own date part is not used.
                cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY,cal1.get(Calendar.HOUR_OF_DAY));
                cal.set(Calendar.MINUTE,cal1.get(Calendar.MINUTE));
                String current_date = sdf.format(cal.getTime());
                endDates = sdf.parse(current_date);
                millis = (endDates.getTime() - d.getTime());

                // Only a strictly negative gap moves the target to tomorrow; an equal minute keeps
                // a zero gap.
                if (millis < 0) {
                    cal.add(Calendar.DATE, 1);
                    current_date = sdf.format(cal.getTime());
                    endDates = sdf.parse(current_date);
                    millis = (endDates.getTime() - d.getTime());
                }
                System.out.println("****************************** startDate : " + d);
                System.out.println("****************************** endDate : " + endDates);
                System.out.println("****************************** different : " + millis);

                // Hours are taken modulo 24 and only hours and minutes reach the result, so days
                // never appear in the returned text.
                long diffSeconds = millis / 1000 % 60;
                long diffMinutes = millis / (60 * 1000) % 60;
                long diffHours = millis / (60 * 60 * 1000) % 24;
                long diffDays = millis / (24 * 60 * 60 * 1000);
                System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", diffDays, diffHours, diffMinutes, diffSeconds);
                // Both fields are zero-padded to two digits: 6 h 5 min gives "06:05".
                return String.format("%02d:%02d",diffHours, diffMinutes);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "---";
        }

        @Override
        public void onReleased() {
        }
        /**
         * Reads today's times, finds the next one, and writes the label resource plus a space plus
         * the countdown to nextAdhanText. It then loads the drawable with the same index from
         * listOfSliders into holderImage. MainListAdapter.this.context is written out because the
         * parameter named context hides the adapter's field. A ParseException is printed and
         * leaves the views unchanged.
         */
        public void showNextDaltara(List<Integer> listOfSliders, Context context){
            // The list must be non-empty, because index 0 is read whenever no later time is left
            // today.
            ArrayList<String> daltaraTimes = AppUtils2.getTodayPrayerTimes(MainListAdapter.this.context);
            try {
                int nextDaltaraIndex = findNextDaltaraIndex(daltaraTimes);
                String nextAdhan = MainListAdapter.this.context.getString(R.string.title_next_daltara ) + " " + formatTimeUntil(daltaraTimes.get(nextDaltaraIndex)) ;
                nextAdhanText.setText(nextAdhan);
                // listOfSliders is indexed like daltaraTimes and needs at least as many entries;
                // each entry is a drawable resource id.
                int currentSlider = listOfSliders.get(nextDaltaraIndex);
                GlideHelper.getRequestManager(MainListAdapter.this.context).load(Integer.valueOf(currentSlider)).into(holderImage);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Personal tracker row holder with a drag handle, a StepperLayout and a loader started at
     * construction; it registers no click targets.
     */
    public class PersonalTrackerHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchViewHolder {

        LinearLayout  dragHandle;
        StepperLayout stepper;
        public final AVLoadingIndicatorView loader;

        public PersonalTrackerHolder(View itemView) {
            super(itemView);
            dragHandle = (LinearLayout) itemView.findViewById(R.id.LinearLayout_drag);
            stepper = (StepperLayout) itemView.findViewById(R.id.stepperLayout);
            loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi);
            loader.show();
        }

        @Override
        public void onSelected() {}

        @Override
        public void onReleased() {}

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }


    /**
     * Generic draggable row whose handle is an ImageView.
     */
    public class MainItemHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final TextView text;
        public final ImageView handle;



        public MainItemHolder(View itemView) {
            super(itemView);
            // The id comes from the butterknife library's R class rather than the app's own R.
            text = (TextView) itemView.findViewById(butterknife.R.id.text);
            handle = (ImageView) itemView.findViewById(R.id.handle);
        }

        @Override
        public void onSelected() {
            // Highlights the row while it is picked up for a drag.
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_transparent));

        }

        @Override
        public void onReleased() {
            // Colour 0 is fully transparent, so release clears the highlight instead of restoring
            // any background the layout defined.
            itemView.setBackgroundColor(0);

        }

    }

// bind

    private void bindHeader(HeaderHolder holder, int position) {
        // The title comes from the Label model at this position.
        final Label item = (Label) items.get(position);
        holder.headerText.setText(item.getLabel());
    }


    private void bindLocation(LocationHolder holder, int position) {
        // Language is read from preferences here with default "en", not from the adapter's
        // language field.
        String lang = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "en");
        // The time is a snapshot taken at bind time; nothing here updates it afterwards.
        String currentTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
        if ( lang.equals("fa") || lang.equals("fa") ) {
            // For "fa" the HH:mm string is passed through DigitConverter.convert before display.
            holder.timeText.setText(DigitConverter.convert(currentTime));
        } else {
            holder.timeText.setText(currentTime);
        }
        // The presenter is created only for its effect on the holder; no reference to it is kept.
        new TemperaturePresenter(holder, context);
    }


    /**
     * Picks the menu adapter from the language and religion preferences, defaulting to "fa" and
     * "0". "fa" with "0" gets MainMenuAdapter, "en" with "0" gets MainMenuWithStreamAdapter, and
     * every other pair, including any religion but "0", gets MainMenuNoMafatihAdapter. Each bind
     * builds a new horizontal LinearLayoutManager and adapter, replacing whatever a recycled
     * holder had.
     */
    private void bindFacilities(FacilitiesHolder holder, int position) {
        String lang = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");
        String mod = PrefsHelper.getString2(context, "PREF_CHOOSE_RELIGION", "0");

        RecyclerView.Adapter adapter;
        if ( lang.equals("fa") && mod.equals("0") ) {
            LinearLayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation( RecyclerView.HORIZONTAL);
            holder.facilitiesList.setLayoutManager(layoutManager);
            adapter = new MainMenuAdapter(context);
        } else if ( lang.equals("en") && mod.equals("0") ) {
            LinearLayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation( RecyclerView.HORIZONTAL);
            holder.facilitiesList.setLayoutManager(layoutManager);
            adapter = new MainMenuWithStreamAdapter(context);
        } else {
            LinearLayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation( RecyclerView.HORIZONTAL);
            holder.facilitiesList.setLayoutManager(layoutManager);
            adapter = new MainMenuNoMafatihAdapter(context);
        }
        // Setting the adapter after the layout manager lets the nested list lay out its first
        // items horizontally.
        holder.facilitiesList.setAdapter(adapter);



    }


    private void bindTodayVerse(TodayVerseHolder holder, int position) {

        // The presenter receives the holder and context and is not kept.
        new SuraPresenter(holder, context);
    }

    private void bindTodayImage(TodayImageHolder holder, final int position) {
        // Both preferences are final because the banner callbacks below capture them; the defaults
        // are "0" and "fa".
        final String religion = PrefsHelper.getString2(context, "PREF_CHOOSE_RELIGION", "0");
        final String lang = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");
        new BannerPresenter2(holder, context, lang, religion ).setListener( new BannerPresenter2.BannerListener() {
            @Override
            public void onBannerLoaded(final String imageUrl, final String link) {
                // The image load is posted to the main looper, so the view is touched on the UI
                // thread whichever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GlideHelper.getRequestManager(context).load(imageUrl)
                                    .placeholder(R.drawable.ic_image_holder)
                                    .into(holder.holderImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(tag, "run today image glide: ", e );
                        }
                    }
                });
                // These listeners are set only when a banner loads, each call replacing the
                // previous one, so they always use the latest imageUrl and link.
                holder.holderImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the link with ACTION_VIEW only when it is neither empty nor
                        // null; otherwise it does nothing.
                        if ( !AppUtils.isEmptyOrNull(link)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            context.startActivity(intent);
                        }
                    }
                });
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each share tap builds a new ImageDownloadTask and runs it with the
                        // banner URL.
                        ImageDownloadTask downloadTask = new ImageDownloadTask(context);
                        downloadTask.execute(imageUrl);
                    }
                });
                holder.instagramButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri instagramUri;
                        Uri browserUri;
                        // Religion "0" together with "fa" selects the gallery account; any other
                        // pair selects the channel account.
                        if (religion.equals("0") && lang.equals("fa")) {
                            instagramUri = Uri.parse("http://instagram.com/_u/sample_gallery");
                            browserUri = Uri.parse("http://instagram.com/sample_gallery");
                        }else {
                            instagramUri = Uri.parse("http://instagram.com/_u/sample_channel");
                            browserUri = Uri.parse("http://instagram.com/sample_channel");
                        }
                        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, instagramUri);
                        // Limiting the intent to the Instagram app package makes startActivity
                        // throw ActivityNotFoundException when that app is missing. The catch then
                        // opens the browser URI with no package set.
                        instagramIntent.setPackage("com.instagram.android");
                        try {
                            context.startActivity(instagramIntent);
                        } catch (ActivityNotFoundException ex) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, browserUri));
                        }
                    }
                });
            }
            @Override
            public void onFailure(int statusCode, String msg) {
                // On failure the holder shows the ic_image_holder drawable, centre-cropped, posted
                // to the main looper like the success path.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GlideHelper.getRequestManager(context).load(Integer.valueOf(R.drawable.ic_image_holder))
                                .centerCrop()
                                .into(holder.holderImage);
                    }
                });

            }
        });
    }


    private void bindAdSlider(AdSliderHolder holder, int position) {
        // An indicator that already has children is taken as already set up, so rebinding a
        // recycled holder does not create a second BannerPresenter for it.
        if (holder.indicator.getChildCount() == 0) {
            new BannerPresenter(holder, context);
        }
    }

    private void bindArbainCounter(ArbainCounterHolder holder, int position) {
        // The static banner is loaded through Glide before ImagePresenter takes over the rest of
        // the holder.
        GlideHelper.getRequestManager(context).load(Integer.valueOf(R.drawable.arbain_counter_banner)).centerCrop().into(holder.holderImage);
        new ImagePresenter(holder, context);
    }


    private void bindOwghat(OwghatHolder holder, int position) {
        // The presenter receives the holder and context and is not kept.
        new PrayerTimesPresenter(holder , context);
    }

    private void bindOthers(OthersHolder holder, int position) {
        // Each bind gives the nested list a new horizontal LinearLayoutManager and a new
        // MainMenuAdapter2 built with the language preference, default "fa".
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation( RecyclerView.HORIZONTAL);
        holder.othersList.setLayoutManager(layoutManager);
        String lang = PrefsHelper.getString2(context, "PREF_CHOOSE_LANGUAGE", "fa");
        RecyclerView.Adapter adapter;
        adapter = new MainMenuAdapter2(context, lang);
        holder.othersList.setAdapter(adapter);
    }

    private void bindDate(DateHolder holder, int position) {
        // Used only for non-"fa" languages, with the DateHolder built for them.
        new TimePresenter(holder, context);
    }

    private void bindOldDate(OldDateHolder holder, int position) {
        // Used only when language is "fa", with the OldDateHolder built for it.
        new DatePresenter(holder, context);
    }

    private void bindMainItem(MainItemHolder holder, int position) {
    }

}
