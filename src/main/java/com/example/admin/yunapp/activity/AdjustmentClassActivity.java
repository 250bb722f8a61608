/*
 * Hosts the class-adjustment screen with three bottom tabs (new application, submitted, my
 * approvals), each a lazily created fragment swapped into R.id.frameLayout. The intent's
 * "yun_params" map picks the opening tab. A network request fills the shared
 * ListUtils.waitResolveList, whose size drives the pending badge. The activity stays registered on
 * EventBus from onCreate to onDestroy, so a ChangNotReadNumberEventBus event can recount the badge
 * from that shared list and refresh the approvals fragment. currentFragment tracks the tab on
 * screen so switchToFragment knows which fragment to switch away from.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.WaitResolveBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.fragment.MyApprovalFragment;
import com.example.admin.yunapp.fragment.NewApplyFragment;
import com.example.admin.yunapp.fragment.SubmittedFragment;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.FragmentUtil;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.jump.JumpParamsContants;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdjustmentClassActivity  extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_wallet)
    ImageView iv_wallet;
    @BindView(R.id.iv_exchange)
    ImageView iv_exchange;
    @BindView(R.id.unread_msg_number)
    TextView tv_unreadMsgNum; //未处理
    /**
     * Opening-tab selector read from the intent. A value of 2 opens the approvals tab. Any other
     * value, including the default 0 when no parameters were passed, opens the new-application
     * tab.
     */
    private int type;

    private NewApplyFragment applyfragment;
    private SubmittedFragment submitfragment;
    private MyApprovalFragment approvalfragment;

    /**
     * currentFragment is the tab on screen and toFragment the one being switched to;
     * switchToFragment copies the latter into the former after each switch.
     */
    private Fragment currentFragment;
    private Fragment toFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjustment_class);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so badge events arrive for the whole life
        // of the screen.
        EventBus.getDefault().register(this);
        // readArguments must run before initTabView, which reads the type it sets.
        readArguments();
        initTitle();
        initTabView();
        initUnreadMsg();//未处理消息的数量
    }
    /*读取页面参数*/
    private void readArguments(){
        Intent intent = getIntent();
        Serializable sear = intent.getSerializableExtra("yun_params");
        if(null != sear) {
            HashMap<String,Object> paramMap = (HashMap<String,Object>) sear;

            // The cast unboxes, so whenever "yun_params" is present the map must hold an Integer
            // under this key.
            type = (int)paramMap.get(JumpParamsContants.INTENT_ADJUST_TYPE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**等待处理的数量*/
    private void initUnreadMsg() {
        // On success the result goes into the static ListUtils.waitResolveList and the badge shows
        // its size. For example, three pending items show "3", and an empty list hides the badge.
        // A null response changes nothing.
        RequestUtils.GetWaitApplyClassListRequest(new RequestSuccessListener<ListBean<WaitResolveBean>>() {
            @Override
            public void onResponse(ListBean<WaitResolveBean> waitResolveBean) {
                if (null != waitResolveBean) {
                    switch (waitResolveBean.getStatus()){
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            ListUtils.waitResolveList=waitResolveBean.getData();
                            if(ListUtils.waitResolveList.size()>0){
                                tv_unreadMsgNum.setVisibility(View.VISIBLE);
                                tv_unreadMsgNum.setText(ListUtils.waitResolveList.size()+"");
                            }else{
                                tv_unreadMsgNum.setVisibility(View.GONE);
                            }
                            // The approvals tab, when already built, shows the list just loaded.
                            if (approvalfragment != null && approvalfragment.getView() != null) approvalfragment.refreshData();
                            break;
                        // Status 9 is handled by ScreenUtil.showLoginAgain instead of the generic
                        // failure message that other statuses show with the server's text.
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
    }
    private void initTitle() {
        tv_title.setText("调代课申请");
        iv_back.setVisibility(View.VISIBLE);
    }
    private void initTabView() {
        // Only type 2 starts on the approvals tab. Just the opening fragment is created here; the
        // other tabs' fragments stay null until their tabs are clicked.
        if(type==2){
            approvalfragment = new MyApprovalFragment();
            FragmentUtil.replaceFragment(getSupportFragmentManager(),
                    R.id.frameLayout, approvalfragment);
            currentFragment = approvalfragment;
            ChangeChoose(false, false, true);
        }else{
            applyfragment = new NewApplyFragment();
            //将Fragment添加至Activity中
            FragmentUtil.replaceFragment(getSupportFragmentManager(),
                    R.id.frameLayout, applyfragment);
            currentFragment = applyfragment;
            ChangeChoose(true, false, false);
        }
    }
    /**
     * Highlights exactly the tabs passed as true, in the order new application, submitted,
     * approvals. Selected tabs get color_2cb5f8 text and a selected icon; the rest get
     * color_949494 text and an unselected icon.
     */
    private void ChangeChoose(boolean isOneChoose, boolean isTwoChoose,
                              boolean isThreeChoose) {
        if (isOneChoose) {
            tv_home.setTextColor(getResources().getColor(R.color.color_2cb5f8));
            iv_home.setSelected(true);
        } else {
            tv_home.setTextColor(getResources().getColor(R.color.color_949494));
            iv_home.setSelected(false);
        }
        if (isTwoChoose) {
            tv_wallet.setTextColor(getResources().getColor(R.color.color_2cb5f8));
            iv_wallet.setSelected(true);
        } else {
            tv_wallet.setTextColor(getResources().getColor(R.color.color_949494));
            iv_wallet.setSelected(false);
        }
        if (isThreeChoose) {
            tv_exchange.setTextColor(getResources().getColor(R.color.color_2cb5f8));
            iv_exchange.setSelected(true);
        } else {
            tv_exchange.setTextColor(getResources().getColor(R.color.color_949494));
            iv_exchange.setSelected(false);
        }
    }
    @OnClick({R.id.img_back,R.id.rl_home,R.id.rl_wallet,R.id.rl_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.rl_exchange:
                refreshToExchange();
                break;
            case R.id.rl_home:
                refreshToHome();
                break;
            case R.id.rl_wallet:
                refreshToWallet();
                break;
        }
    }
    /**
     * Each refreshTo method creates its fragment on first use and reuses it afterwards, so a tab
     * keeps the same instance across switches.
     */
    private void refreshToExchange() {
        ChangeChoose(false, false, true);
        if(approvalfragment == null){
            approvalfragment = new MyApprovalFragment();
        }
        toFragment = approvalfragment;
        switchToFragment();
    }
    private void refreshToWallet() {
        ChangeChoose(false, true, false);
        if(submitfragment == null){
            submitfragment = new SubmittedFragment();
        }
        toFragment = submitfragment;
        switchToFragment();
    }

    private void refreshToHome() {
        ChangeChoose(true, false, false);
        if(applyfragment == null){
            applyfragment = new NewApplyFragment();
        }
        toFragment = applyfragment;
        switchToFragment();
    }
    private void switchToFragment(){
        FragmentUtil.switchFragment(getSupportFragmentManager(),
                R.id.frameLayout, currentFragment, toFragment);
        // Updated after the switch so the next switch starts from the fragment now shown.
        currentFragment = toFragment;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus){
        switch (evenBus.getType()){
            case Constants.ChangNotReadNumberEventBus:
                // Reads the shared list rather than data in the event, so whoever posts this event
                // must update ListUtils.waitResolveList first.
                if(ListUtils.waitResolveList.size()>0){
                    tv_unreadMsgNum.setVisibility(View.VISIBLE);
                    tv_unreadMsgNum.setText(ListUtils.waitResolveList.size()+"");
                }else{
                    tv_unreadMsgNum.setVisibility(View.GONE);
                }
                // Also refreshes the approvals fragment so its list matches the new count.
                approvalfragment.refreshData();
                break;
            default:
                break;
        }
    }
}
