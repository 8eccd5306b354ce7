/*
 * Serves a fixed list of fragments to a ViewPager by position, one page per entry.
 */
package com.stone.app.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The pages of a tab's ViewPager: one fragment each. */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private final ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		// Defaults to BEHAVIOR_SET_USER_VISIBLE_HINT, under which pages are told of their
		// visibility through setUserVisibleHint.
		this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
	}

	public MyFragmentPagerAdapter(FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
		super(fm, behavior);
		// The given list is kept as it is, not copied.
		this.fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
