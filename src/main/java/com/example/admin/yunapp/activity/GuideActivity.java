/*
 * Shows two guide pages, GuideTwoFragment then GuideThreeFragment, in a ViewPager the user swipes
 * through.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.fragment.GuideFragment.GuideThreeFragment;
import com.example.admin.yunapp.fragment.GuideFragment.GuideTwoFragment;

/**
 * Intro pages shown on first open. The last page's bottom image leads to login.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Both pages are built once here. getItem returns them by position 0 or 1, and a getCount
        // of 2 keeps the pager from asking for any other index.
        final Fragment[] pages = new Fragment[]{new GuideTwoFragment(), new GuideThreeFragment()};
        ViewPager viewPager = findViewById(R.id.mViewPager);
        // FragmentPagerAdapter looks up pages it has already added in the fragment manager before
        // calling getItem.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }
}
