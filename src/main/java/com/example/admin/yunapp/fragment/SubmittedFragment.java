/*
 * Lists items fetched by RequestUtils.GetCommitClassListRequest in a vertical RecyclerView with
 * pull-to-refresh. onCreateView only prepares the adapter, the item spacing and the layout
 * manager; the first fetch and the refresh listener are set up in the onLazyLoad override. Each
 * successful response replaces submitList and attaches the adapter again, status 9 asks the user
 * to log in again, and any other status shows the server message.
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
import com.example.admin.yunapp.adapter.SubmittedAdapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.CommitClassListBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmittedFragment extends BaseFragment {

    /**
     * Starts empty and is replaced, not appended to, by each successful fetch.
     */
    private List<CommitClassListBean> submitList = new ArrayList<>();
    private View view;
    private SubmittedAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        // The first fetch and the refresh listener are both set up here rather than in
        // onCreateView, so nothing is requested until this hook runs.
        super.onLazyLoad();
        initData();
        setListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the same fetch as the first load, so the list is replaced as a
                // whole.
                initData();
                // The spinner is stopped right after the request is issued, not when its response
                // arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {
        RequestUtils.GetCommitClassListRequest(new RequestSuccessListener<ListBean<CommitClassListBean>>() {
            @Override
            public void onResponse(ListBean<CommitClassListBean> commitBean) {
                // A null response is ignored and leaves the current list on screen.
                if (commitBean != null) {
                    switch (commitBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            submitList = commitBean.getData();
                            // mAdapter comes from initView, so the view must have been created
                            // before a response is handled.
                            mAdapter.setSubmitList(submitList);
                            mRecyclerView.setAdapter(mAdapter);
                            break;
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(commitBean.getMessage());
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        mAdapter = new SubmittedAdapter(mContext);
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        // Passes a single bottom_decoration value of 22 to the item decoration; no other keys are
        // set.
        stringIntegerHashMap.put("bottom_decoration", 22);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }
}
