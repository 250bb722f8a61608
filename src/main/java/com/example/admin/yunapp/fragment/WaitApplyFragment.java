/*
 * Lists the items waiting to be handled in a RecyclerView, fed from the shared static field
 * ListUtils.waitResolveList. Pull to refresh fetches a new list into that field and posts an event
 * to update the unread count. The adapter is handed the field's current list again on every
 * onResume. initView must run first, because initData and onResume both use the adapter that it
 * creates.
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
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WaitApplyFragment extends BaseFragment {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private View view;
    private WaitApplyAdapter mAdapter;
    private MyEventBus eventBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // The order matters: initView creates the adapter and layout manager, initData gives the
        // adapter the current list, and only then is the refresh listener attached.
        initView();
        initData();
        setListener();
        return view;
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestUtils.GetWaitApplyClassListRequest(new RequestSuccessListener<ListBean<WaitResolveBean>>() {
                    @Override
                    public void onResponse(ListBean<WaitResolveBean> waitResolveBean) {
                        if (waitResolveBean != null) {
                            switch (waitResolveBean.getStatus()) {
                                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                    // Only the shared field is replaced here, and this fragment's
                                    // adapter is not told, so this screen shows the new list after
                                    // its next onResume.
                                    ListUtils.waitResolveList = waitResolveBean.getData();

                                    // A new event object is built on each successful refresh and
                                    // posted on the default EventBus, so that subscribers to
                                    // MyEventBus receive it.
                                    eventBus = new MyEventBus();
                                    eventBus.setType("ChangNotReadNumberEventBus");                         //修改未读数量
                                    EventBus.getDefault().post(eventBus);
                                    break;
                                // Status 9 asks the user to log in again, and any other status
                                // shows the server's message as a failure; a null response is
                                // ignored.
                                case 9:
                                    ScreenUtil.showLoginAgain(mContext);
                                    break;
                                default:
                                    ScreenUtil.showFail(waitResolveBean.getMessage());
                                    break;
                            }
                        }
                    }
                });
                // The spinner is stopped right after the request is issued rather than in the
                // callback, so stopping it does not depend on a response arriving.
                mSwipeRefreshLayout.setRefreshing(false);                                               //关闭刷新控件
            }
        });
    }

    private void initData() {
        mAdapter.setSubmitList(ListUtils.waitResolveList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        mAdapter = new WaitApplyAdapter(mContext, "0");
        HashMap<String, Integer> integerHashMap = new HashMap<>();
        integerHashMap.put("bottom_decoration", 2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(integerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes in whatever the shared field holds each time the fragment resumes, so a refreshed
        // list appears when the user returns. mAdapter is set by then, because onCreateView runs
        // before onResume.
        mAdapter.setSubmitList(ListUtils.waitResolveList);
        mAdapter.notifyDataSetChanged();
    }
}
