package com.example.admin.yunapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of the approval tabs. The titles are set (and reset) after construction.
 */
public class AdjustFragmentPageAdapter extends TabFragmentPagerAdapter {

    public AdjustFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList, null);
    }

    public void setTitles(String[] titles) {
        this.titles = Arrays.asList(titles);
    }
}
