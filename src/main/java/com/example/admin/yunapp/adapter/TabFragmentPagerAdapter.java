/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of titles; the page count
 * comes from the fragment list and each title is read by position.
 */
package com.example.admin.yunapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager with one title per page; SlidingTabLayout reads the titles.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    /**
     * Protected so a subclass can set titles after construction; it must hold at least as many
     * entries as fragmentList before titles are requested, or getPageTitle throws.
     */
    protected List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
