/*
 * Shows one level of the contact tree: the children of the node whose id arrives in "yun_params",
 * taken from the shared ListUtils.allContactList. Tapping a child calls
 * JumpAppPageUtil.jumpBranchPage with that child's id, so drilling down can stack one page per
 * level. A node with no children is replaced by the contacts search page. When ifClass is set, a
 * cancel button posts FinishSearchBranchEventBus, and every BranchActivity registered on EventBus
 * finishes on it.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.ContactAdapter;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BranchActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_cancel)
    TextView tv_cancel;
    private String id;
    private String type;
    private ContactAdapter adapter;
    private MyEventBus eventBus;
    private boolean ifClass;
    /**
     * tamplist gathers the matches in getBranch, and branchResult is what the adapter shows. Both
     * are filled only once, because getBranch runs once from initData.
     */
    private final List<ContactBean> tamplist=new ArrayList<>();
    private final List<ContactBean> branchResult =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // readArguments comes first because initView reads ifClass and initData reads id.
        readArguments();
        initView();
        initData();
    }
    /*读取页面参数*/
    private void readArguments(){
        Intent intent = getIntent();
        Serializable sear = intent.getSerializableExtra("yun_params");
        if(null != sear) {
            HashMap<String,Object> paramMap = (HashMap<String,Object>) sear;
            id = (String) paramMap.get("intent_contact_id");
            // Unboxed, so the map must contain a Boolean under intent_if_class.
            ifClass = (boolean)paramMap.get("intent_if_class");
            type = (String) paramMap.get("intent_search_type");
        }
    }
    private void initData() {
        adapter=new ContactAdapter(this);
        // getBranch may open the search page and finish this activity before the adapter is even
        // attached.
        adapter.setLevelList(getBranch(ListUtils.allContactList,id));
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new ContactAdapter.OnClickListener() {
            @Override
            public void onClick(String id) {
                // branchResult is non-empty whenever getBranch did not already finish this page,
                // so a tap passes the clicked child's id, ifClass and type to the next level.
                if(branchResult!=null&&branchResult.size()>0){
                    JumpAppPageUtil.jumpBranchPage(BranchActivity.this, id,ifClass,type);
                }
            }
        });
    }

    private void initView() {
        tv_title.setText(R.string.tab_address_book);
        iv_back.setVisibility(View.VISIBLE);
        HashMap<String,Integer> decorationSpaces = new HashMap<>();
        decorationSpaces.put("bottom_decoration",2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationSpaces));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_cancel.setText(R.string.cancel);
        // Cancel appears only in the ifClass flow, where it closes all stacked branch pages at
        // once.
        if(ifClass){
            tv_cancel.setVisibility(View.VISIBLE);
        }else{
            tv_cancel.setVisibility(View.GONE);
        }

    }
    @OnClick({R.id.img_back,R.id.txt_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.txt_cancel:
                // Posts an event instead of finishing directly, so every registered
                // BranchActivity, this one included, receives it and finishes.
                eventBus=new MyEventBus();
                eventBus.setType(Constants.FinishSearchBranchEventBus);
                EventBus.getDefault().post(eventBus);
                break;
        }
    }
    /**
     * Keeps each contact whose fid equals id, copying only fid, id and mc into new beans. For
     * example, entries (id 5, fid 1), (id 6, fid 1) and (id 7, fid 2) with id "1" yield 5 and 6.
     * With id "3" nothing matches, so the search page opens for "3", this page finishes, and an
     * empty list is returned.
     */
    private List<ContactBean> getBranch(List<ContactBean> list,String id){
        for(ContactBean contactBean:list){
            if(!StringUtils.equalsNull(contactBean.getFid())&&contactBean.getFid().equals(id)){
                ContactBean bean=new ContactBean();
                bean.setFid(contactBean.getFid());
                bean.setId(contactBean.getId());
                bean.setMc(contactBean.getMc());
                tamplist.add(bean);
            }
        }
        if(tamplist!=null&&tamplist.size()>0){
            branchResult.addAll(tamplist);
        }else{
            JumpAppPageUtil.jumpContactsSearchPage(this, id,ifClass,type);
            finishActivity();
        }
        return  branchResult;
    }
    /**
     * Handles only FinishSearchBranchEventBus; every other MyEventBus type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus){
        switch (evenBus.getType()){
            case Constants.FinishSearchBranchEventBus:
                finishActivity();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
