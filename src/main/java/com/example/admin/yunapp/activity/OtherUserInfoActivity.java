/*
 * Shows another contact's profile and offers chat and phone-call actions. The contact's id and
 * name come from the intent's yun_params map. iniData fetches the details by that id and, on
 * status OK, fills the text labels, the icon chosen from getXb and the circular avatar. The chat
 * and call rows are hidden when the id matches the id in UserInfoUtils' stored user info. A call
 * opens a confirmation dialog before dialling the fetched number.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.OtherUserInfoBean;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;
import com.example.admin.yunapp.utils.jump.JumpAppOutUtil;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 其他用户详情界面
 */

public class OtherUserInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.user_avatar)
    ImageView iv_userAvatar;
    @BindView(R.id.user_xb)
    ImageView iv_userXb;
    @BindView(R.id.user_name)
    TextView tv_userName;
    @BindView(R.id.user_gh)
    TextView tv_userGh;
    @BindView(R.id.user_tel)
    TextView tv_userTel;
    @BindView(R.id.user_bn)
    TextView tv_userBn;
    @BindView(R.id.call_bt)
    LinearLayout ll_call;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    /**
     * Null until the details request succeeds; the call handler reads the phone number from it.
     */
    private OtherUserInfoBean data;
    /**
     * Used for the details request, the self check in initView and the chat target; only
     * readArgument sets it.
     */
    private String id;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_info);
        ButterKnife.bind(this);
        // readArgument must come before initView and iniData, because both of them use id.
        readArgument();
        initView();
        iniData();
    }

    /**
     * 参数获取
     */
    private void readArgument() {
        Serializable params = getIntent().getSerializableExtra("yun_params");
        if (params != null) {
            HashMap<String, Object> paramsMap = (HashMap<String, Object>) params;
            // Both values are cast to String; name is used only when starting the chat.
            id = (String) paramsMap.get("intent_contact_id");
            name = (String) paramsMap.get("intent_contact_name");
        }
    }

    /**
     * 初始化数据
     */
    private void iniData() {
        RequestUtils.GetOtherContactDetailsRequest(id, new RequestSuccessListener<DataBean<OtherUserInfoBean>>() {
            @Override
            public void onResponse(DataBean<OtherUserInfoBean> otherInfo) {
                if (otherInfo != null) {
                    switch (otherInfo.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            data = otherInfo.getData();
                            // If the status is OK but the payload is null, every view keeps what
                            // the layout gave it.
                            if (data != null) {
                                tv_userGh.setText(data.getGh());
                                tv_userBn.setText(data.getSsbmmc());
                                tv_userTel.setText(data.getSjh());
                                tv_userName.setText(data.getXm());
                                // Only the exact values 男 and 女 change the icon; values that
                                // StringUtils.equalsNull rejects, and any other text, leave the
                                // layout's icon.
                                if (!StringUtils.equalsNull(data.getXb())) {
                                    if (data.getXb().equals("男")) {
                                        iv_userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
                                    } else if (data.getXb().equals("女")) {
                                        iv_userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
                                    }
                                }
                                // The avatar is drawn even when getXb is unset, since the call
                                // sits outside that check.
                                ImageUtils.displayCircle(mContext, iv_userAvatar, data.getTxlj(), data.getXb());
                            }
                            break;
                        // Status 9 goes to the login prompt; any other status shows the server's
                        // message.
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(otherInfo.getMessage());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_title.setText(R.string.other_details);
        iv_back.setVisibility(View.VISIBLE);
        // When the contact is the current user, chat and call are hidden, since both would target
        // the user's own account.
        if (id.equals(UserInfoUtils.getUserInfo().getId())) {
            ll_chat.setVisibility(View.GONE);
            ll_call.setVisibility(View.GONE);
        }
    }

    /**
     * 监听事件
     *
     * @param view
     */
    @OnClick({R.id.img_back, R.id.ll_chat, R.id.call_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.ll_chat:
                // Uses the id and name from the intent rather than the fetched details, so chat
                // works before the request returns.
                RongIM.getInstance().startPrivateChat(OtherUserInfoActivity.this, id, name);
                break;
            case R.id.call_bt:
                // The try block also covers a tap before the details have loaded: data is then
                // null, reading the number throws, the exception is printed and nothing else
                // happens.
                try {
                    if (!StringUtils.equalsNull(data.getSjh())) {
                        DialogUtil.simpleDialog(this, "是否要拨打" + data.getSjh(), new DialogUtil.ConfirmCallBackInf() {
                            @Override
                            public void onConfirmClick(String content) {
                                // The number is read from data again when the user confirms.
                                JumpAppOutUtil.callPhone(OtherUserInfoActivity.this, data.getSjh());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
