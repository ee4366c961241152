/*
 * Feeds a ViewPager with prebuilt fragments and their titles, matched by index, so both lists must
 * have the same length and order. The page count comes from the fragment list alone, and
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
package com.ixvera.locallife.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.locallife.base.LazyBaseFragments;

import java.util.List;

/**
 * 顶部标签页：标题和页面按下标对应
 */
public class HomeTabViewPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<LazyBaseFragments> fragments;

    public HomeTabViewPagerAdapter(FragmentManager fm, List<String> titles, List<LazyBaseFragments> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the fragment list fails here with an index error.
        return titles.get(position);
    }
}
