/*
 * Feeds a list of LazyBaseFragments to a ViewPager as its pages, one fragment per position, with
 * no titles.
 */
package com.ixvera.locallife.widge;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.locallife.base.LazyBaseFragments;

import java.util.ArrayList;

/**
 * 一组页面（Fragment）的适配器，没有标题
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<LazyBaseFragments> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<LazyBaseFragments> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state. Other pages stop at started, which lets page work wait until that page is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list passed in is kept and read directly, so its order is the page order. A position
        // past its end throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
