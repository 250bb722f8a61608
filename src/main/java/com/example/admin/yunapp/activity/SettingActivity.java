/*
 * Runs a settings page with a logout button, an about link, and a reminder setting made of an
 * on/off switch and a minutes value. The switch state lives in ifNotive. onCreate loads it from
 * the SP_IF_NOTIVE preference before initView styles the rows from it. The minutes value lives
 * only in SP_IF_NOTIVE_MIN and in the reminder text. Toggling asks the server first, and it
 * changes ifNotive, the preference and the styling only after an OK reply. The time row takes taps
 * only while the switch is on, since it is disabled otherwise.
 */
package com.example.admin.yunapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.ActivityManager;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.UserInfoBean;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.BtsHelper;
import com.example.admin.yunapp.utils.DateUtil;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import io.rong.imkit.RongIM;

import java.util.Date;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView iv_back;

    @BindView(R.id.txt_title)
    TextView tv_title;


    @BindView(R.id.tv_top_text)
    TextView tv_top_text;
    @BindView(R.id.fix_switch_iv)
    ImageView iv_fixSwitch;
    @BindView(R.id.notive_tv)
    TextView tv_notive;

    @BindView(R.id.fix_notive_time_ll)
    LinearLayout ll_fixNativeTime;


    /**
     * False when SP_IF_NOTIVE has never been saved. It is flipped only inside the OK branch of the
     * toggle request.
     */
    private boolean ifNotive=false;

    /**
     * Built on the first tap of the time row and reused afterwards, so its listener and settings
     * are created once.
     */
    private TimePickerView pvTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The stored value is unboxed with a cast, so the preference must hold a Boolean, which is
        // how the toggle writes it.
        if(SharePreferenceUtils.getObject("SP_IF_NOTIVE")!=null){
            ifNotive= (boolean) SharePreferenceUtils.getObject("SP_IF_NOTIVE");
        }
        initView();
    }

    private void initView() {
        tv_title.setText(R.string.my_setting);
        iv_back.setVisibility(View.VISIBLE);
        // A missing key and a stored false give the same off styling. Disabling ll_fixNativeTime
        // keeps the time row from taking clicks.
        if(!SharePreferenceUtils.contains("SP_IF_NOTIVE")){
            tv_top_text.setTextColor(getResources().getColor(R.color.color_333333_30));
            tv_notive.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            iv_fixSwitch.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
            ll_fixNativeTime.setEnabled(false);
        }else {
            if(ifNotive){
                tv_top_text.setTextColor(getResources().getColor(R.color.color_333333));
                tv_notive.setTextColor(getResources().getColor(R.color.color_333333));
                iv_fixSwitch.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                ll_fixNativeTime.setEnabled(true);
            }else {
                tv_top_text.setTextColor(getResources().getColor(R.color.color_333333_30));
                tv_notive.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                iv_fixSwitch.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
                ll_fixNativeTime.setEnabled(false);
            }
        }
        // tixing_class is formatted with one argument, the value wrapped in a font tag, which
        // Html.fromHtml renders in color. Without a saved value, a fixed placeholder character is
        // shown instead.
        if(!SharePreferenceUtils.contains("SP_IF_NOTIVE_MIN")){
            tv_notive.setText(Html.fromHtml(String.format(getResources().getString(R.string.tixing_class), "<font color='#2AA7E4'>几</font>")));
        }else {
            String minStr= (String) SharePreferenceUtils.getObject("SP_IF_NOTIVE_MIN");
            tv_notive.setText(Html.fromHtml(String.format(getResources().getString(R.string.tixing_class), "<font color='#2AA7E4'>"+minStr+"</font>")));
        }
    }

    @OnClick({
            R.id.drop_out_bt,
            R.id.img_back,
            R.id.fix_switch_iv,
            R.id.fix_notive_time_ll,
            R.id.setting_blank_ll,
            R.id.about_app_ll
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.about_app_ll:
                JumpAppPageUtil.jumpAboutPage(this);
                break;
            case R.id.drop_out_bt:
                // Nothing happens until the dialog is confirmed. Then BtsHelper.deleteAll runs,
                // ActivityManager finishes all activities, RongIM logs out and the login page
                // opens, in that order.
                DialogUtil.simpleDialog(this, "退出登录", new DialogUtil.ConfirmCallBackInf() {
                    @Override
                    public void onConfirmClick(String content) {
                        BtsHelper.deleteAll();
                        ActivityManager.shareInstance().finishAllActivity();
                        RongIM.getInstance().logout();
                        JumpAppPageUtil.jumpLoginPage(SettingActivity.this);
                    }
                });
                break;
            case R.id.fix_notive_time_ll:
                if (pvTime == null) {
                    // The picker shows only the fifth column, the minutes, with a label on it
                    // alone. It opens as a dialog that closes on an outside tap.
                    pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Only the minutes of the picked time matter. "mm" gives two digits,
                            // and a leading zero is cut off: 05 becomes "5", 00 becomes "0" and 30
                            // stays "30". The value is saved as a String, matching the cast in
                            // initView.
                            String tixingTimeStr= DateUtil.dateToStr(date,"mm");
                            // An empty result saves nothing and resets the text to the
                            // placeholder.
                            if(!StringUtils.equalsNull(tixingTimeStr)){
                                if(tixingTimeStr.startsWith("0")){
                                    String subTimeStr=tixingTimeStr.substring(1,2);
                                    SharePreferenceUtils.putObject("SP_IF_NOTIVE_MIN",subTimeStr);
                                    tv_notive.setText(Html.fromHtml(String.format(getResources().getString(R.string.tixing_class), "<font color='#2AA7E4'>"+subTimeStr+"</font>")));
                                }else {
                                    SharePreferenceUtils.putObject("SP_IF_NOTIVE_MIN",tixingTimeStr);
                                    tv_notive.setText(Html.fromHtml(String.format(getResources().getString(R.string.tixing_class), "<font color='#2AA7E4'>"+tixingTimeStr+"</font>")));
                                }
                            }else {
                                tv_notive.setText(Html.fromHtml(String.format(getResources().getString(R.string.tixing_class), "<font color='#2AA7E4'>几</font>")));
                            }
                        }
                    })
                            .setTitleText("提醒时间")
                            .setType(new boolean[]{false, false, false, false, true, false})
                            .setTitleBgColor(Color.WHITE)
                            .setTitleSize(16)
                            .isDialog(true)
                            .setOutSideCancelable(true)
                            .setLabel("", "", "", "", "分", "")//设置空字符串以隐藏单位提示   hide label
                            .build();
                }
                pvTime.show();
                break;
            case R.id.fix_switch_iv:
                // Sends the opposite of the current state, the value the switch would move to.
                // Local state is left alone until the reply arrives, so a null or non-OK reply
                // keeps the old state.
                RequestUtils.GetPushCheckButtonClassRequest(ifNotive ? false : true, new RequestSuccessListener<DataBean<UserInfoBean>>() {
                    @Override
                    public void onResponse(DataBean<UserInfoBean> mUserInfoBean) {
                        if (mUserInfoBean != null) {
                            switch (mUserInfoBean.getStatus()) {
                                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                    if (ifNotive) {
                                        tv_top_text.setTextColor(getResources().getColor(R.color.color_333333_30));
                                        tv_notive.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                                        iv_fixSwitch.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
                                        ll_fixNativeTime.setEnabled(false);
                                        // The preference gets !ifNotive while ifNotive still holds
                                        // the old state, so it stores the new one. ifNotive itself
                                        // flips only after either branch has run.
                                        SharePreferenceUtils.putObject("SP_IF_NOTIVE",!ifNotive);
                                    } else {
                                        tv_top_text.setTextColor(getResources().getColor(R.color.color_333333));
                                        tv_notive.setTextColor(getResources().getColor(R.color.color_333333));
                                        iv_fixSwitch.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
                                        ll_fixNativeTime.setEnabled(true);
                                        SharePreferenceUtils.putObject("SP_IF_NOTIVE",!ifNotive);
                                    }
                                    ifNotive = ifNotive ? false : true;
                                    break;
                                // Status 9 calls showLoginAgain and any other status shows the
                                // server message. Neither changes the switch.
                                case 9:
                                    ScreenUtil.showLoginAgain(mContext);
                                    break;
                                default:
                                    ScreenUtil.showFail(mUserInfoBean.getMessage());
                                    break;
                            }
                        }
                    }
                });
                break;
        }
    }
}
