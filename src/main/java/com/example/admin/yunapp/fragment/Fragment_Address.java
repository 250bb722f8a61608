/*
 * Address-book tab that lists the top-level contacts and offers a search icon in the title bar.
 * onCreateView only binds the views and builds the adapter. Loading and the refresh listener wait
 * for onLazyLoad, the BaseFragment hook. setData fetches every contact, stores the full list in
 * ListUtils.allContactList and keeps in contactList only rows whose fid passes
 * StringUtils.equalsNull. Those kept rows go to LevelAdapter. Tapping a row opens the branch page
 * with that row's id. The refresh handler and the response both clear contactList, which is the
 * state they share.
 */
package com.example.admin.yunapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.LevelAdapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.ContactBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Address extends BaseFragment {
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_right)
    ImageView iv_right;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View view;
    private LevelAdapter mAdapter;
    /**
     * Holds only the rows kept by the fid filter; the adapter receives this same list object via
     * setLevelList.
     */
    private List<ContactBean> contactList = new ArrayList<ContactBean>();
    /**
     * Fixed value passed to jumpBranchPage on every row click.
     */
    private final String IF_ADDRESS = "3";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_address, container, false);
        ButterKnife.bind(this, view);
        // Creates mAdapter here, so it exists before onLazyLoad's initData sets its click
        // listener.
        initView();
        return view;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Until onLazyLoad runs, nothing is fetched and pulling does nothing because no listener
        // is set.
        initData();
        setListener();
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows go at once; setData's response clears the list again before adding, so
                // two refreshes in flight don't add the same rows twice.
                if (contactList != null){
                    contactList.clear();
                }
                setData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setData() {
        RequestUtils.GetContactListRequest(new RequestSuccessListener<ListBean<ContactBean>>() {
            @Override
            public void onResponse(ListBean<ContactBean> result) {
                if (result != null) {
                    switch (result.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            List<ContactBean> data = result.getData();
                            // Keeps the unfiltered response in a static field of ListUtils, so
                            // code outside this fragment can read every contact, child rows
                            // included.
                            ListUtils.allContactList = data;
                            // Clearing here keeps repeated or overlapping responses from stacking
                            // rows.
                            contactList.clear();
                            for (int i = 0; i < data.size(); i++) {
                                // Example: fids null, "5", null give a contactList of rows 1 and
                                // 3, in response order. If no row qualifies, the adapter is not
                                // touched in this response.
                                if (StringUtils.equalsNull(data.get(i).getFid())) {
                                    contactList.add(data.get(i));
                                    // Runs once per kept row; after the loop the adapter holds the
                                    // full filtered list.
                                    mAdapter.setLevelList(contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }
                            break;
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(result.getMessage());
                            break;
                    }
                }
            }
        });
    }

    private void initData() {
        setData();
        // The click callback hands back the tapped row's id, which is forwarded with IF_ADDRESS.
        mAdapter.setOnClickLinters(new LevelAdapter.OnClickLinters() {
            @Override
            public void onClick(String id) {
                JumpAppPageUtil.jumpBranchPage(mContext, id, false,IF_ADDRESS);
            }
        });
    }

    @OnClick({R.id.img_right})
    public void onClick(View v) {
        // Only img_right is bound to this handler, so only the search jump can happen.
        switch (v.getId()){
            case R.id.img_right:
                JumpAppPageUtil.jumpSearchPage(mContext);
                break;
            default:
                break;
        }
    }



    private void initView() {
        tv_title.setText(R.string.tab_address_book);
        // The shared title bar hides this icon unless a screen shows it; here it becomes the
        // search button.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageDrawable(getResources().getDrawable(R.drawable.top_icon_search));

        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("bottom_decoration", 2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created but not attached; setData attaches it once rows arrive.
        mAdapter = new LevelAdapter(mContext);
    }
}
