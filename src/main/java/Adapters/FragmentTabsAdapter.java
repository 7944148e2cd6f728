/*
 * Pages through fragments in the order addFragment adds them, each with a tab title stored at the
 * same index in a parallel list. getItemPosition returns -2, PagerAdapter.POSITION_NONE, so every
 * notifyDataSetChanged makes the pager drop and recreate all pages instead of keeping the existing
 * ones.
 */
package Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabsAdapter extends FragmentStatePagerAdapter {
private final List<Fragment> fragments = new ArrayList<>();
private final List<String> titles = new ArrayList<>();

public FragmentTabsAdapter(FragmentManager fm) {
super(fm);
}

@Override
public int getItemPosition(Object object) {

    return -2;


    }

@Override
public int getCount() {
  return fragments.size();
}

@Override
public Fragment getItem(int i) {
  return fragments.get(i);
}

public void addFragment(Fragment fragment, String title) {
  fragments.add(fragment);
  titles.add(title);
}

@Override
public CharSequence getPageTitle(int position) {
  return titles.get(position);
}
}
