/*
 * A dialog fragment that shows six pages in a pager, each one a FragmentKhatmQuranItem. Previous
 * and next buttons move the pager one page at a time. The size passed to the two-argument
 * constructor is applied to the window in onStart; with the empty constructor, both width and
 * height stay 0. onCreateView inflates the layout, wires both buttons, and attaches a pager
 * adapter built on the child fragment manager. onClick reads the pager's current page to decide
 * the move.
 */
package UI.CustomDialogs;

import UI.Fragments.FragmentKhatmQuranItem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import ir.beltanor.vasltime.R;

public class DialogNewKhatmQuran extends DialogFragment implements View.OnClickListener {
    int height = 0;
    int width = 0;
    /**
     * The page count is shared by the adapter's getCount and the next-button bound. It is static
     * so the static adapter class can read it.
     */
    private static int NUM_ITEMS = 6;
    FragmentPagerAdapter adapterViewPager;
    ViewPager vpPager;
    Button button_prev;
    Button button_next;

    // Empty constructor is required for DialogFragment
    public DialogNewKhatmQuran() {
    }

    /**
     * Suppresses the lint check on non-default fragment constructors. The width and height are
     * held only in fields, not in fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public DialogNewKhatmQuran(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and the sizing step
        // is then skipped.
        if (getDialog() == null)
            return;
        // Sizing is done here because the dialog's window exists by onStart, which is not yet the
        // case in the constructor.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is attached to the dialog window,
        // which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.dialog_new_khatm_quran, container, false);

        button_next = rootView.findViewById(R.id.Button_next_step_khatm);
        button_next.setOnClickListener(this);
        button_prev = rootView.findViewById(R.id.Button_prev_step_khatm);
        button_prev.setOnClickListener(this);

        vpPager = (ViewPager) rootView.findViewById(R.id.ViewPager_khatme_quran);
        // The child fragment manager makes the page fragments belong to this dialog rather than to
        // its host activity.
        adapterViewPager = new MyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapterViewPager);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Previous moves back one page and does nothing on page 0, so from page 2 it goes to 1.
        // Next moves forward one page, so from page 2 it goes to 3.
        int currentItem = vpPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.Button_prev_step_khatm:
                if (currentItem > 0)
                    vpPager.setCurrentItem(--currentItem);
                break;
            case R.id.Button_next_step_khatm:
                if (currentItem < NUM_ITEMS)
                    vpPager.setCurrentItem(++currentItem);
                break;
        }
    }

    /**
     * The adapter is a static nested class, so it holds no reference to the dialog. getItem is
     * called only when the fragment manager has no fragment for that position yet.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Each position p from 0 to 5 gets an item built with p and a label numbered p+1; for
            // example, position 3 gives 3 and "Page # 4". Any other position returns null.
            switch (position) {
                case 0:
                    return FragmentKhatmQuranItem.newInstance(0, "Page # 1");
                case 1:
                    return FragmentKhatmQuranItem.newInstance(1, "Page # 2");
                case 2:
                    return FragmentKhatmQuranItem.newInstance(2, "Page # 3");
                case 3:
                    return FragmentKhatmQuranItem.newInstance(3, "Page # 4");
                case 4:
                    return FragmentKhatmQuranItem.newInstance(4, "Page # 5");
                case 5:
                    return FragmentKhatmQuranItem.newInstance(5, "Page # 6");
                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // These titles are zero-based, so position 3 gives "Page 3" while its fragment's label
            // reads "Page # 4".
            return "Page " + position;
        }
    }

    private void init() {
    }
}
