/*
 * Pages a list of GiftFragment instances through a FragmentStatePagerAdapter and exposes each
 * page's CardView, plus a stored float, through CardProvider. instantiateItem writes the fragment
 * the manager actually returns back into the list. That way getCard reaches the live fragment's
 * card even when the manager restored a different instance.
 */
package Adapters;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.CardProvider;

import UI.Fragments.GiftFragment;

import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardProvider{

	private List<GiftFragment> fragments;
	private float cardElevation;

	public CardFragmentPagerAdapter(FragmentManager fm, float ratio, List<GiftFragment> views) {
		super(fm);
		// The ratio argument is kept as cardElevation and returned unchanged by getRatio.
		cardElevation = ratio;
		fragments = views;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		Object fragment = super.instantiateItem(container, position);
		// The cast assumes every page in this pager is a GiftFragment.
		fragments.set(position, (GiftFragment) fragment);
		return fragment;
	}

	@Override
	public float getRatio() {
		return cardElevation;
	}
	@Override
	public CardView getCard(int position) {
		return fragments.get(position).getCardView();
	}
}
