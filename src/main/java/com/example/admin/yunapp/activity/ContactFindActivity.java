/*
 * Shows the top level of the contact list: it fetches every contact, stores the full list in the
 * static ListUtils.allContactList, and lists only the entries whose fid passes
 * StringUtils.equalsNull. Tapping a row passes the row id, true and the search type read from the
 * intent to JumpAppPageUtil.jumpBranchPage. The page is registered on the default EventBus from
 * onCreate to onDestroy. It finishes on a "FinishSearchBranchEventBus" event, which its own cancel
 * button posts and which other search pages can post to close it as well.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.LevelAdapter;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功 能：分支机构&通讯录 一级目录SearchActivity页面
 */
public class ContactFindActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_cancel)
    TextView tv_cancel;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the top-level rows in response order. Entries are only added, never cleared, and the
     * request runs once per onCreate.
     */
    private List<ContactBean> contactList=new ArrayList<>();
    private LevelAdapter levelAdapter;
    private MyEventBus eventBus;
    /**
     * Search type taken from the intent. It stays null when no yun_params extra was given, and it
     * is forwarded unchanged on every row tap.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        ButterKnife.bind(this);
        // Registration happens before the request is sent, so a finish event posted while the list
        // is loading still closes the page. The page is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        readArgument();
        // initView must run before initData. initView creates levelAdapter, and initData uses it
        // straight away to attach the click listener, so swapping the two calls throws
        // NullPointerException.
        initView();
        initData();
    }

    private void readArgument() {
        Serializable sear=getIntent().getSerializableExtra("yun_params");
        if(sear!=null){
         HashMap<String,Object> paramMap=(HashMap<String, Object>)sear;
            type=(String)paramMap.get("intent_search_type");
        }
    }

    private void initData() {
        RequestUtils.GetContactListRequest(new RequestSuccessListener<ListBean<ContactBean>>() {
            @Override
            public void onResponse(ListBean<ContactBean> result) {
                if(result!=null){
                    switch (result.getStatus()){
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            List<ContactBean> data=result.getData();
                            // The unfiltered list is kept in the static ListUtils.allContactList,
                            // while this page shows only the top-level entries.
                            ListUtils.allContactList=data;
                            for(int i=0;i<data.size();i++){
                                // Each match is appended to contactList and the adapter is handed
                                // the list again, so the shown rows grow in response order.
                                if(StringUtils.equalsNull(data.get(i).getFid())){
                                    contactList.add(data.get(i));
                                    levelAdapter.setLevelList(contactList);
                                    mRecyclerView.setAdapter(levelAdapter);
                                }
                            }
                            break;
                        // Status 9 asks the user to log in again; any other non-OK status shows
                        // the server message.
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
        levelAdapter.setOnClickLinters(new LevelAdapter.OnClickLinters() {
            @Override
            public void onClick(String id) {
                JumpAppPageUtil.jumpBranchPage(ContactFindActivity.this,id,true,type);
            }
        });
    }

    private void initView() {
        tv_title.setText(R.string.tab_address_book);
        HashMap<String,Integer> stringIntegerHashMap=new HashMap<>();
        stringIntegerHashMap.put("bottom_decoration",2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new LevelAdapter(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_cancel.setText(R.string.cancel);
    }

    @OnClick({R.id.img_back,R.id.txt_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.txt_cancel:
                // The event reaches every registered subscriber, including this page, whose
                // onEventMainThread then finishes it.
                eventBus=new MyEventBus();
                eventBus.setType("FinishSearchBranchEventBus");
                EventBus.getDefault().post(eventBus);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus) {
       // Only the finish type is handled; other event types posted on the bus are ignored here.
       switch (evenBus.getType()){
           case "FinishSearchBranchEventBus":
               finishActivity();
               break;
       }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
