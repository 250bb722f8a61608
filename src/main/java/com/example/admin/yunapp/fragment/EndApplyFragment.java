/*
 * Shows a pull-to-refresh list of WaitResolveBean entries fetched with
 * GetEndApplyClassListRequest. onCreateView inflates the view, binds it, builds the adapter and
 * list layout in initView, sends the request in initData, then wires pull-to-refresh in
 * setListener. The response callback writes into the adapter that initView created, so initView
 * has to run before initData. A successful response replaces the adapter's list. Status 9 opens
 * the login prompt, any other status shows the server message, and a null response changes
 * nothing.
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

public class EndApplyFragment extends BaseFragment {

    /**
     * ButterKnife fills these two fields in onCreateView; they are null before bind runs.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View view;
    /**
     * Built once in initView and reused; each successful response replaces its list through
     * setSubmitList.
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
        // Binding must happen before initView, which reads mRecyclerView.
        ButterKnife.bind(this, view);
        // initView runs first because the response callback in initData dereferences mAdapter.
        initView();
        initData();
        setListener();
        return view;
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends the same request again; the existing adapter is reused.
                initData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {
        RequestUtils.GetEndApplyClassListRequest(new RequestSuccessListener<ListBean<WaitResolveBean>>() {
            @Override
            public void onResponse(ListBean<WaitResolveBean> endResolveBean) {
                // On a null response the list keeps whatever it showed before.
                if (endResolveBean != null) {
                    switch (endResolveBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            mAdapter.setSubmitList(endResolveBean.getData());
                            // Setting the adapter here rather than in initView means nothing is
                            // attached until the first success; later calls reattach the same
                            // instance.
                            mRecyclerView.setAdapter(mAdapter);
                            break;
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(endResolveBean.getMessage());
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        // The same "1" argument is passed in ForApplyFragment, so both screens build the adapter
        // identically.
        mAdapter = new WaitApplyAdapter(mContext,"1");
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        // Only bottom spacing is requested, 2 units as RecyclerViewSpacesItemDecoration reads
        // them, so rows are separated below each item.
        stringIntegerHashMap.put("bottom_decoration", 2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
