/*
 * "My" tab that shows the user's avatar, name and a sex icon, and opens detail, table, settings
 * and approval pages. onLazyLoad and the "ChangeUserImageEventBus" event both call initData.
 * initData uses the user info cached in UserInfoUtils when it exists and requests it from the
 * server otherwise. A successful request also stores a boolean under "SP_IF_NOTIVE" derived from
 * TSKGZT. updateView draws the widgets from the userInfo field. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroy.
 */
package com.example.admin.yunapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.UserInfoBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Profile extends BaseFragment {
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.user_avatar)
    ImageView iv_userAvatar;
    @BindView(R.id.user_xb)
    ImageView iv_userXb;
    @BindView(R.id.user_name)
    TextView tv_userName;
    private View view;
    /**
     * Set from UserInfoUtils or from the server response; updateView reads only this field and
     * UserInfoUtils' avatar.
     */
    private UserInfoBean userInfo;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Log.e(TAG, "onResume: 运行了么" );
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance when the view is recreated, and
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initData() {
        userInfo = UserInfoUtils.getUserInfo();
        // The network is used only when nothing is cached; otherwise the view is drawn straight
        // away.
        if (userInfo == null) {
            RequestUtils.GetUserInfoRequest(new RequestSuccessListener<DataBean<UserInfoBean>>() {
                @Override
                public void onResponse(DataBean<UserInfoBean> userInfoBeanDataBean) {
                    if (userInfoBeanDataBean != null) {
                        switch (userInfoBeanDataBean.getStatus()) {
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                // Stores true only when TSKGZT equals "1". Example: "1" gives
                                // true, while "0", "" or null give false; isEmpty makes null safe
                                // before equals.
                                SharePreferenceUtils.putObject("SP_IF_NOTIVE", !TextUtils.isEmpty(userInfoBeanDataBean.getData().getTSKGZT()) && userInfoBeanDataBean.getData().getTSKGZT()
                                        .equals("1") ? true : false);
                                // Assigned before updateView because updateView reads the field,
                                // not the response.
                                userInfo = userInfoBeanDataBean.getData();
                                updateView();
                                break;
                            case 9:
                                ScreenUtil.showLoginAgain(mContext);
                                break;
                            default:
                                ScreenUtil.showFail(userInfoBeanDataBean.getMessage());
                                break;
                        }
                    }
                }
            });
        } else {
            updateView();
        }
    }

    private void initView() {
        tv_title.setText(R.string.tab_my);
    }

    private void updateView() {
        // Does nothing while userInfo is null, for example when the request failed.
        if (userInfo != null) {
            // The avatar address comes from UserInfoUtils rather than from userInfo; the xb value
            // is passed along to displayCircle.
            ImageUtils.displayCircle(mContext,iv_userAvatar,UserInfoUtils.getUserAvatar(),userInfo.getXb());
            tv_userName.setText(userInfo.getXm());
            // Any xb value other than "男" or "女" leaves the icon unchanged.
            if (!StringUtils.equalsNull(userInfo.getXb())) {
                if (userInfo.getXb().equals("男")) {
                    iv_userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
                } else if (userInfo.getXb().equals("女")) {
                    iv_userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
                }
            }
        }
    }

    @OnClick({R.id.my_details, R.id.my_tables, R.id.my_setting, R.id.my_approval})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_details:
               JumpAppPageUtil.jumpUserInfoPage(mContext);
                break;
            case R.id.my_tables:
                // The 1 here and the 2 in jumpAdjustmentPage are fixed arguments passed to the
                // target pages.
                JumpAppPageUtil.jumpTablePage(mContext, 1);
                break;
            case R.id.my_setting:
                JumpAppPageUtil.jumpSettingPage(mContext);
                break;
            case R.id.my_approval:
                JumpAppPageUtil.jumpAdjustmentPage(mContext, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus) {
        switch (evenBus.getType()) {
            case "ChangeUserImageEventBus":
                initData();
                break;
            default:

                break;
        }
    }

}
