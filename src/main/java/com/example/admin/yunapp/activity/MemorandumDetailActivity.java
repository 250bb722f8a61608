/*
 * Lets the user add a memo or edit an existing one and save it to the server. readArguments takes
 * the mode from the intent's yun_params map: type 1 starts from a new MemorandumBean, any other
 * value uses the bean passed in. initShow fills the editor and the time label, falling back to the
 * current time when the memo has none. The complete icon sends an add or an update request
 * depending on type. On status OK it posts an AddMemorandumEventBus event so the list screen
 * reloads, then finishes; the time picker rewrites both time and its label.
 */
package com.example.admin.yunapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.MemorandumBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.DateUtil;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpParamsContants;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * 备忘录详情，修改，新增界面
 */

public class MemorandumDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.img_right)
    ImageView iv_right;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * The save handler treats 1 as add and 2 as edit.
     */
    private int type;
    /**
     * Supplies the starting content, the starting time and, for edits, the ID sent with the
     * update; in add mode it is a new empty bean.
     */
    private MemorandumBean bean;
    /**
     * The time sent on save, in yyyy-MM-dd HH:mm form; initShow sets it and each pick in the time
     * picker replaces it.
     */
    private String time;
    /**
     * Null until the first tap on the time icon.
     */
    private TimePickerView timePickerView;
    private MyEventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorandum_detail);
        ButterKnife.bind(this);
        // readArguments must run first because it sets the title, type and bean that initShow
        // reads; initView leaves the title alone.
        readArguments();
        initView();
        initShow();
    }

    /**
     * 初始化显示
     */
    private void initShow() {
        // The cursor moves to the end of any existing text so typing continues after it; for empty
        // content there is nothing to move past.
        et_content.setText(bean.getNR());
        if (!TextUtils.isEmpty(bean.getNR())) {
            et_content.setSelection(bean.getNR().length());
        }
        // A memo without a time gets the current one, so an add begun at 14:05 is saved with 14:05
        // unless the user picks another time.
        time = TextUtils.isEmpty(bean.getSJ()) ? DateUtil.getCurDate("yyyy-MM-dd HH:mm") : bean.getSJ();
        tv_time.setText(time);
    }

    /**
     * 控件配置
     */
    private void initView() {
        iv_back.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageDrawable(getResources().getDrawable(R.drawable.complete));
    }

    /**
     * 参数获取
     */
    private void readArguments() {
        Serializable params = getIntent().getSerializableExtra("yun_params");
        if (params != null) {
            // The extras map holds the mode under INTENT_MEMORANDUMTYPE and, for edits, the memo
            // under INTENT_MEMORANDUMCONTENT.
            HashMap<String, Object> paramsMap = (HashMap<String, Object>) params;
            type = (Integer) paramsMap.get(JumpParamsContants.INTENT_MEMORANDUMTYPE);
            // Add mode ignores any memo that was passed and starts blank; the list screen's add
            // button sends type 1.
            if (type == 1) {
                tv_title.setText("添加备忘录");
                bean = new MemorandumBean();
            } else {
                bean = (MemorandumBean) paramsMap.get(JumpParamsContants.INTENT_MEMORANDUMCONTENT);
                tv_title.setText("编辑备忘录");
            }
        }
    }

    /**
     * 监听
     *
     * @param view
     */
    @OnClick({R.id.img_back, R.id.img_right, R.id.iv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The keyboard is closed before finishing so it does not stay open once the screen
                // is gone.
                ScreenUtil.closeKeybord(et_content, mContext);
                finishActivity();
                break;
            case R.id.img_right:
                switch (type) {
                    case 1: //添加
                        // An add sends only the time and the editor text, with no ID.
                        RequestUtils.GetMemorandumAddRequest(time, et_content.getText().toString(), new RequestSuccessListener<Result>() {
                            @Override
                            public void onResponse(Result result) {
                                if (result != null) {
                                    switch (result.getStatus()) {
                                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                            ToastUtils.simpleToast("添加成功");
                                            ScreenUtil.closeKeybord(et_content, mContext);
                                            // This type string must match the one the list screen
                                            // switches on, or the list will not reload.
                                            eventBus = new MyEventBus();
                                            eventBus.setType("AddMemorandumEventBus");
                                            EventBus.getDefault().post(eventBus);
                                            finishActivity();
                                            break;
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
                        break;
                    case 2: //修改
                        // An update sends the original bean's ID with the edited time and text;
                        // the bean object itself is left unchanged.
                        RequestUtils.GetMemorandumUpdateRequest(bean.getID(), time, et_content.getText().toString(), new RequestSuccessListener<Result>() {
                            @Override
                            public void onResponse(Result result) {
                                if (result != null) {
                                    switch (result.getStatus()) {
                                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                            ToastUtils.simpleToast("修改成功");
                                            ScreenUtil.closeKeybord(et_content, mContext);
                                            // Edits post the same event type as adds, because that
                                            // is the only type the list screen reloads on.
                                            eventBus = new MyEventBus();
                                            eventBus.setType("AddMemorandumEventBus");
                                            EventBus.getDefault().post(eventBus);
                                            finishActivity();
                                            break;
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
                        break;
                }
                break;
            case R.id.iv_time:
                // The picker and its listener are created once; later taps show the same instance
                // again.
                if (timePickerView == null) {
                    // The boolean array turns on the year, month, day, hour and minute wheels and
                    // hides seconds, matching the minute-level format used for time; the picker
                    // opens as a dialog that closes on an outside tap.
                    timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            time = DateUtil.dateToStr(date, "yyyy-MM-dd HH:mm");
                            tv_time.setText(time);
                        }
                    }).setTitleText("选择时间").setType(new boolean[]{true, true, true, true, true, false}).setTitleBgColor(Color.WHITE).setTitleSize(16).isDialog(true).setOutSideCancelable(true).setLabel("年", "月", "日", "时", "分", "").build();
                }
                timePickerView.show();
                break;
        }
    }
}
