/*
 * Supplies exactly 605 pages, each a new AyaPagerFragment built with the page position stored in
 * its arguments under "index".
 */
package Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import UI.Fragments.AyaPagerFragment;

public class IndexedFragmentAdapter extends FragmentPagerAdapter {


    int currentIndex = 0;

    Context context;
    FragmentManager fragmentManager;
    public IndexedFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {



        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position, so pages that stay attached are not rebuilt.
        AyaPagerFragment fragment = new AyaPagerFragment(context);
        Bundle args = new Bundle();
        args.putInt("index", position);
        fragment.setArguments(args);

        return fragment;

    }
     @Override
    public int getCount() {
        return 605;
    }

    @Override
    public int getItemPosition(Object object) {

        return super.getItemPosition(object);

    }








}
