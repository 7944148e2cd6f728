/*
 * Supplies a pager with 5000 month pages, each a new MyMonthFragment built with the shared
 * CallBackCalendar and given a month offset in its arguments. When the primary page changes, it
 * asks the CustomPager to measure that page's view.
 */
package MyCalendar.Adapters;

import Interfaces.CallBackCalendar;

import MyCalendar.UI.MyMonthFragment;

import UI.CustomPager;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class MyCalendarAdapter extends FragmentStatePagerAdapter {
    private CallBackCalendar callBackCalendar;
    private int mCurrentPosition = -1;
    private int offsetMonth = 0;

    public MyCalendarAdapter(FragmentManager fm, CallBackCalendar callBackCalendar, int offsetMonth) {
        super(fm);
        this.callBackCalendar = callBackCalendar;
        this.offsetMonth = offsetMonth;
    }

    @Override
    public Fragment getItem(int pos) {
        MyMonthFragment myMonthFragment = new MyMonthFragment(callBackCalendar);
        Bundle bundle = new Bundle();
        // the middle page (2500) is the current month
        bundle.putInt("OFFSET_ARGUMENT", pos - 2500 - offsetMonth);
        myMonthFragment.setArguments(bundle);
        return myMonthFragment;
    }

    @Override
    public int getCount() {
        return 5000;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // mCurrentPosition is updated only once the fragment has a view, so a page whose view does
        // not exist yet is measured on a later call; the container must be a CustomPager or the
        // cast fails.
        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            CustomPager pager = (CustomPager) container;
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }
}
