/*
 * Shows three approval tabs in a ViewPager bound to a SlidingTabLayout, each tab backed by its own
 * child fragment. onCreateView fills the titles array first and then builds the pager adapter from
 * it, so the tab strip has labels on its first draw. refreshData lets other code re-read
 * ListUtils.waitResolveList and redraw the labels, so the first tab can show the current pending
 * count.
 */
package com.example.admin.yunapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.AdjustFragmentPageAdapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.utils.ListUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyApprovalFragment extends BaseFragment {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private View view;
    private AdjustFragmentPageAdapter mAdapter;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Holds one label per tab; its length of 3 matches the three fragments added in initView and
     * the loop bound in initTab.
     */
    private String[] titles = new String[3];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myapproval, container, false);
        ButterKnife.bind(this, view);
        // initTab must run before initView, because initView hands titles to the adapter.
        initTab();
        initView();
        return view;
    }

    /**
     * 刷新标题数据
     */
    public void refreshData() {
        // Setting the same adapter on the pager again and re-binding the tab layout makes the
        // strip redraw with the new labels; mAdapter only exists after onCreateView, so this must
        // not be called before the view is built.
        initTab();
        mAdapter.setTitles(titles);
        mViewPager.setAdapter(mAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * 初始化title
     */
    public void initTab() {
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    // A null or empty list gives the plain label; a list of 4 items gives "待处理-4".
                    if (ListUtils.waitResolveList != null) {
                        if (ListUtils.waitResolveList.size() > 0) {
                            titles[i] = "待处理-" + ListUtils.waitResolveList.size();
                        } else {
                            titles[i] = "待处理";
                        }
                    } else {
                        titles[i] = "待处理";
                    }
                    break;
                case 1:
                    titles[i] = "已处理";
                    break;
                case 2:
                    titles[i] = "抄送我";
                    break;
            }
        }
    }


    private void initView() {
        Fragment frag1 = new WaitApplyFragment();
        Fragment frag2 = new EndApplyFragment();
        Fragment frag3 = new ForApplyFragment();
        // Clearing first keeps the list at exactly three entries if the view is created again for
        // the same fragment instance.
        fragmentList.clear();
        fragmentList.add(frag1);
        fragmentList.add(frag2);
        fragmentList.add(frag3);

        // The child fragment manager ties the three pages to this fragment rather than to the host
        // activity.
        mAdapter = new AdjustFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        mAdapter.setTitles(titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingTabLayout.setViewPager(mViewPager);
    }
}
