/*
 * Shows a pull-to-refresh list of WaitResolveBean entries fetched with
 * GetForApplyClassListRequest, using the same adapter, layout and response handling as
 * EndApplyFragment. onCreateView binds the views, then calls initView to create the adapter and
 * list layout, initData to send the request, and setListener to handle pulls. The adapter has to
 * exist before the response arrives, because the callback fills it and only then attaches it to
 * the RecyclerView. Status 9 leads to the login prompt, other non-OK statuses show the returned
 * message, and a null response is ignored.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.WaitApplyAdapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.WaitResolveBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;

import java.util.HashMap;

public class ForApplyFragment extends BaseFragment {


    /**
     * Injected by ButterKnife.bind in onCreateView; unusable until then.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View view;
    /**
     * Created in initView; every successful response swaps in a new list on this one instance.
     */
    private WaitApplyAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        // Must precede initView, which configures the bound RecyclerView.
        ButterKnife.bind(this, view);
        // Order matters: mAdapter is created here and written to by the callback that initData
        // registers.
        initView();
        initData();
        setListener();
        return view;
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-requests the list; the result replaces the current rows.
                initData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {
        RequestUtils.GetForApplyClassListRequest(new RequestSuccessListener<ListBean<WaitResolveBean>>() {
            @Override
            public void onResponse(ListBean<WaitResolveBean> forResolveBean) {
                // A null result leaves the previous rows on screen.
                if (forResolveBean != null){
                    switch (forResolveBean.getStatus()){
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            mAdapter.setSubmitList(forResolveBean.getData());
                            // The first success attaches the adapter; later successes set the same
                            // instance again.
                            mRecyclerView.setAdapter(mAdapter);
                            break;
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(forResolveBean.getMessage());
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        // The "1" argument matches EndApplyFragment, so both lists render through the same adapter
        // setup.
        mAdapter = new WaitApplyAdapter(mContext,"1");
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        // Bottom-only spacing of 2 units, as interpreted by RecyclerViewSpacesItemDecoration.
        stringIntegerHashMap.put("bottom_decoration", 2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }
}
