/*
 * Lets the user choose a new approver for the approval item whose id arrives in the yun_params
 * map, then submit that transfer. The chosen approver is read from the SP_NEW_REVIEW_MAP
 * shared-preference entry. updateView re-reads it in onCreate and on every onResume, so a value
 * stored while another page is in front appears on return. Submitting sends the item id and the
 * approver's id, reloads the pending list into ListUtils.waitResolveList, posts an event for
 * unread counts and closes the screen. The delete icon removes the stored entry.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.bean.WaitResolveBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;
import com.example.admin.yunapp.utils.jump.JumpParamsContants;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择新的申请
 */

public class ChooseNewApplyActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.choose_approver)
    ImageView iv_Approver;
    @BindView(R.id.review_rl)
    RelativeLayout rl_review;
    @BindView(R.id.user_avatar)
    ImageView iv_userAvatar;
    @BindView(R.id.user_name)
    TextView tv_userName;
    private MyEventBus eventBus;
    /**
     * Stays null when the yun_params extra is absent, and is then sent as null on submit.
     */
    private String spid;//审批id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_newapply);
        ButterKnife.bind(this);
        readArguments();
        initView();
        // onResume also calls updateView, so on first launch it runs twice with the same result.
        updateView();

    }
    private void readArguments() {
        // The extra is expected to be a HashMap keyed by JumpParamsContants names. Only INTENT_ID
        // is read, as a String.
        Serializable object = getIntent().getSerializableExtra("yun_params");
        if (null != object) {
            HashMap<String, Object> map = (HashMap<String, Object>) object;
            spid = (String) map.get(JumpParamsContants.INTENT_ID);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        tv_title.setText("转审");
        iv_back.setVisibility(View.VISIBLE);
    }

    /**
     * onresume 更新view
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    /**
     * 更新view
     */
    private void updateView() {
        // Only the presence of the key decides which view shows: the filled approver row or the
        // choose button, never both.
        if (SharePreferenceUtils.contains("SP_NEW_REVIEW_MAP")) {
            rl_review.setVisibility(View.VISIBLE);
            iv_Approver.setVisibility(View.GONE);
            // The stored object is cast to a HashMap. name, avatar and xb are read as strings and
            // passed on as they are.
            HashMap<String, Object> reviewMap = (HashMap<String, Object>) SharePreferenceUtils.getObject(
                    "SP_NEW_REVIEW_MAP");
            tv_userName.setText((String) reviewMap.get("name"));
            ImageUtils.displayCircle(mContext, iv_userAvatar, (String) reviewMap.get("avatar"),(String)
                    reviewMap.get("xb"));
        } else {
            rl_review.setVisibility(View.GONE);
            iv_Approver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面点击事件
     *
     * @param view
     */
    @OnClick({R.id.img_back, R.id.choose_approver, R.id.commit_bt, R.id.delete_icon})
    public void onClick(View view) {
        // One handler serves the four ids listed in @OnClick. Any other id does nothing.
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                finishActivity();
                break;
            //选择选批人
            case R.id.choose_approver:
                // Opens the contact search with Constants.CHOOSE_NEWAPPROVAL as the request code.
                // This class reads the choice back through SharePreferenceUtils in onResume, not
                // through onActivityResult.
                JumpAppPageUtil.jumpContactFindPage(ChooseNewApplyActivity.this, Constants.CHOOSE_NEWAPPROVAL);
                break;
            //提交
            case R.id.commit_bt:
                // Submit does nothing, and shows no message, when no approver is stored or its id
                // is equalsNull.
                if (SharePreferenceUtils.contains("SP_NEW_REVIEW_MAP")) {
                    HashMap<String, Object> reviewMap = (HashMap<String, Object>) SharePreferenceUtils.getObject(
                            "SP_NEW_REVIEW_MAP");
                    String jsid = (String) reviewMap.get("id");
                    if (!StringUtils.equalsNull(jsid)) {
                        // Any non-null reply has its message toasted and triggers the pending-list
                        // reload, whatever its status.
                        RequestUtils.GetApplyChooseRequest(spid, jsid, new RequestSuccessListener<Result>() {
                            @Override
                            public void onResponse(Result result) {
                                if (result != null) {
                                    ToastUtils.simpleToast(result.getMessage());
                                    //更新待办应用
                                    RequestUtils.GetWaitApplyClassListRequest(
                                            new RequestSuccessListener<ListBean<WaitResolveBean>>() {
                                            @Override
                                            public void onResponse(ListBean<WaitResolveBean> waitResolveBean) {
                                                if (waitResolveBean != null) {
                                                    switch (waitResolveBean.getStatus()) {
                                                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                                            // The shared list is replaced before the event is
                                                            // posted, so it already holds the new data when the
                                                            // event goes out.
                                                            ListUtils.waitResolveList = waitResolveBean.getData();
                                                            //通知更新未读数
                                                            eventBus = new MyEventBus();
                                                            // The type string is the only field set on the
                                                            // event, so receivers can tell events apart only by
                                                            // this exact text.
                                                            eventBus.setType("ChangNotReadNumberEventBus");
                                                            EventBus.getDefault().post(eventBus);
                                                            // The screen closes only after the reload succeeds.
                                                            // A failed reload leaves it open even though the
                                                            // transfer request was already answered.
                                                            finishActivity();
                                                            break;
                                                        case 9:
                                                            ScreenUtil.showLoginAgain(mContext);
                                                            break;
                                                        default:
                                                            ScreenUtil.showFail(waitResolveBean.getMessage());
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                    );
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.delete_icon:  //删除
                // The visibility is set directly because no onResume follows. Removing the key
                // also makes later onResume calls keep the choose button.
                SharePreferenceUtils.remove("SP_NEW_REVIEW_MAP");
                rl_review.setVisibility(View.GONE);
                iv_Approver.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
