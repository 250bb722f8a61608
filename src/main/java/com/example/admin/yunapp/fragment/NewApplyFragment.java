/*
 * Collects a start date, an end date, a reason, an approver and a CC list, and submits them
 * through RequestUtils.GetCommitClassDetailsRequest. The approver is read from the
 * SharedPreferences key SP_REVIEW_MAP as a map with id, name, avatar and xb entries, and the CC
 * list from SP_CC_LIST; updateView re-reads both on view creation and on every onResume. The two
 * date pickers are built lazily and keep startTimesStr and endTimesStr ordered so the end is never
 * before the start. A successful submit clears the form, opens the detail page for the returned
 * data string and finishes the host activity.
 */
package com.example.admin.yunapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.CCListAdapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.ChaoSongBean;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.listener.OnItemClickListener;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.DateUtil;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewApplyFragment extends BaseFragment {

    @BindView(R.id.commit_bt)
    Button btn_commit;
    @BindView(R.id.choose_approver)
    ImageView iv_Approver;
    @BindView(R.id.choose_cc)
    ImageView iv_Cc;
    @BindView(R.id.right_icon_one)
    ImageView iv_rightIconOne;
    @BindView(R.id.right_icon_two)
    ImageView iv_rightIconTwo;
    @BindView(R.id.delete_text_iv_one)
    ImageView iv_deleteTextIvOne;
    @BindView(R.id.delete_text_iv_two)
    ImageView iv_deleteTextIvTwo;
    @BindView(R.id.user_avatar)
    ImageView iv_userAvatar;
    @BindView(R.id.user_name)
    TextView tv_userName;
    @BindView(R.id.delete_icon)
    TextView tv_deleteIcon;
    @BindView(R.id.all_time)
    TextView tv_allTime;
    @BindView(R.id.start_time)
    TextView tv_startTime;
    @BindView(R.id.end_time)
    TextView tv_endTime;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_ll)
    LinearLayout ll_start;
    @BindView(R.id.end_ll)
    LinearLayout ll_end;
    @BindView(R.id.review_rl)
    RelativeLayout rl_review;

    private View view;
    /**
     * Built on the first tap of its row and reused afterwards, so later taps reopen the same
     * dialog.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    /**
     * Stays null until SP_CC_LIST is first found; once loaded it keeps the last stored list even
     * if the key is later absent.
     */
    private List<ChaoSongBean> ccList;
    private CCListAdapter mAdapter;
    /**
     * Selected dates as yyyy-MM-dd strings; null means not chosen, the state that startTimeChange
     * and endTimeChange restore.
     */
    private String startTimesStr;
    private String endTimesStr;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newapply, container, false);
        ButterKnife.bind(this, view);
        // initView must run first so mAdapter exists when updateView attaches it to the
        // RecyclerView.
        initView();
        updateView();
        return view;
    }


    private void initView() {
        // Both date rows start in the unselected look: placeholder text in the grey colour, the
        // same state the reset helpers return to.
        tv_startTime.setText("请选择");
        tv_endTime.setText("请选择");
        tv_startTime.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        tv_endTime.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        // The CC grid shows five entries per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAdapter = new CCListAdapter(mContext);
        // Tapping any CC grid item, whatever its position, opens the contact chooser in CC mode,
        // just like the choose_cc icon.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpAppPageUtil.jumpContactFindPage(mContext, Constants.CHOOSE_CC);
            }
        });
    }

    @OnClick({R.id.commit_bt, R.id.choose_approver, R.id.choose_cc
            , R.id.start_ll, R.id.end_ll
            , R.id.delete_text_iv_one, R.id.delete_text_iv_two
            , R.id.delete_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_approver:
                JumpAppPageUtil.jumpContactFindPage(mContext, Constants.CHOOSE_APPROVAL);
                break;
            case R.id.choose_cc:
                JumpAppPageUtil.jumpContactFindPage(mContext, Constants.CHOOSE_CC);
                break;
            case R.id.commit_bt:
                // The reason is trimmed and sent as is; it is not checked, so an empty reason can
                // still be submitted.
                final String reasonStr = et_reason.getText().toString().trim();
                // Only the id of each CC entry is sent; a null ccList sends an empty list.
                List<String> ccStrList = new ArrayList<>();
                if (ccList != null) {
                    for (int i = 0; i < ccList.size(); i++) {
                        String id = ccList.get(i).getId();
                        ccStrList.add(id);
                    }
                }
                // Submitting needs an approver map in preferences whose id passes
                // StringUtils.equalsNull, plus both dates; either failing branch shows the same
                // missing-info toast.
                if (SharePreferenceUtils.contains("SP_REVIEW_MAP")) {
                    HashMap<String, String> map = (HashMap<String, String>)
                            SharePreferenceUtils.getObject("SP_REVIEW_MAP");
                    String id = map.get("id");
                    if (!StringUtils.equalsNull(id)
                            && !StringUtils.equalsNull(startTimesStr)
                            && !StringUtils.equalsNull(endTimesStr)) {
                        try {
                            // The loading dialog is closed again in the success callback when a
                            // result arrives and in the error callback.
                            showLoadingDialog("请稍等......");
                            RequestUtils.GetCommitClassDetailsRequest(startTimesStr, endTimesStr,
                                    reasonStr, id, ccStrList, new RequestSuccessListener<DataBean>() {
                                        @Override
                                        public void onResponse(DataBean result) {
                                            if (result != null) {
                                                hideDialog();
                                                // Status OK clears the form and leaves the page,
                                                // status 9 asks the user to log in again, and any
                                                // other status shows the server message.
                                                switch (result.getStatus()) {
                                                    case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                                        String message = result.getMessage();
                                                        et_reason.setText("");
                                                        //删除数据
                                                        startTimeChange();
                                                        endTimeChange();
                                                        ToastUtils.simpleToast(message);
                                                        // The detail page is started before the host
                                                        // activity is finished, so the user lands on the
                                                        // newly submitted entry.
                                                        JumpAppPageUtil.jumpAllDetailPage(mContext,
                                                                (String) result.getData(), "", "0");
                                                        mContext.finishActivity();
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
                                    }, new RequestErroListener() {
                                        @Override
                                        public void onResponse(Exception e) {
                                            hideDialog();
                                        }
                                    });
                        } catch (Exception e) {
                            // Exceptions thrown while building or sending the request are only
                            // logged.
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.simpleToast("有重要信息未填！");
                    }
                } else {
                    ToastUtils.simpleToast("有重要信息未填！");
                }
                break;
            case R.id.start_ll:
                if (pvTimeStart == null) {
                    pvTimeStart = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Both sides are parsed from yyyy-MM-dd strings, so each date sits at
                            // the start of its day and the difference is a whole number of days.
                            String picked = DateUtil.dateToStr(date, "yyyy-MM-dd");
                            if (!StringUtils.equalsNull(endTimesStr)) {
                                Date beginDate = DateUtil.strToDate(picked,
                                        "yyyy-MM-dd");
                                Date endDate = DateUtil.strToDate(endTimesStr,
                                        "yyyy-MM-dd");
                                // An end one day before the picked start gives -86400000 /
                                // 86400000 = -1 and is refused; the same day gives 0 and is
                                // accepted.
                                long betweenTime = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
                                if (betweenTime < 0) {
                                    ToastUtils.simpleToast("结束时间不能小于开始时间");
                                    // Returning here leaves the stored date, label, text
                                    // colour and icons unchanged.
                                    return;
                                }
                            }
                            startTimesStr = picked;
                            tv_startTime.setText(startTimesStr);
                            tv_startTime.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_deleteTextIvOne.setVisibility(View.VISIBLE);
                            iv_rightIconOne.setVisibility(View.GONE);
                            // The total is only shown once both dates are set; with just one set,
                            // tv_allTime keeps whatever text it had before.
                            if (!StringUtils.equalsNull(startTimesStr) && !StringUtils.equalsNull(endTimesStr)) {
                                String timeDifference = DateUtil.getTimeDifference(startTimesStr, endTimesStr);
                                tv_allTime.setText(timeDifference);
                            }
                        }
                    })
                            .setTitleText("开始时间")//标题文字
                            .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                            .setTitleBgColor(android.graphics.Color.WHITE)//标题背景颜色
                            .setTitleSize(16)//标题文字大小
                            .isDialog(true)//是否显示为对话框样式
                            .setOutSideCancelable(true)
                            .setLabel("年", "月", "日", "", "", "")
                            .build();
                }
                // show() runs on every tap, including the first one right after the lazy build
                // above.
                pvTimeStart.show();
                break;
            case R.id.end_ll:
                if (pvTimeEnd == null) {
                    pvTimeEnd = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String picked = DateUtil.dateToStr(date, "yyyy-MM-dd");
                            // Mirror of the start picker: the stored start is compared with the
                            // picked end, so an end earlier than the start is refused and
                            // endTimesStr stays unchanged.
                            if (!StringUtils.equalsNull(startTimesStr)) {
                                Date beginDate = DateUtil.strToDate(startTimesStr,
                                        "yyyy-MM-dd");
                                Date endDate = DateUtil.strToDate(picked,
                                        "yyyy-MM-dd");
                                long betweenTime = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
                                if (betweenTime < 0) {
                                    ToastUtils.simpleToast("结束时间不能小于开始时间");
                                    return;
                                }
                            }
                            // Only a date that passed the order check is stored and shown, with
                            // the clear icon replacing the arrow.
                            endTimesStr = picked;
                            tv_endTime.setText(endTimesStr);
                            tv_endTime.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_deleteTextIvTwo.setVisibility(View.VISIBLE);
                            iv_rightIconTwo.setVisibility(View.GONE);
                            if (!StringUtils.equalsNull(startTimesStr) && !StringUtils.equalsNull(endTimesStr)) {
                                String timeDifference = DateUtil.getTimeDifference(startTimesStr, endTimesStr);
                                tv_allTime.setText(timeDifference);
                            }
                        }
                    })
                            .setTitleText("结束时间")//标题文字
                            .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                            .setTitleBgColor(android.graphics.Color.WHITE)//标题背景颜色
                            .setTitleSize(16)//标题文字大小
                            .isDialog(true)//是否显示为对话框样式
                            .setOutSideCancelable(true)
                            .setLabel("年", "月", "日", "", "", "")
                            .build();
                }
                pvTimeEnd.show();
                break;
            // The clear icons reset only their own date; tv_allTime is not cleared here.
            case R.id.delete_text_iv_one:
                startTimeChange();
                break;
            case R.id.delete_text_iv_two:
                endTimeChange();
                break;
            case R.id.delete_icon:
                // With the stored approver removed, the next commit fails the SP_REVIEW_MAP check
                // until an approver is chosen again.
                SharePreferenceUtils.remove("SP_REVIEW_MAP");
                rl_review.setVisibility(View.GONE);
                iv_Approver.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns the start date to the unselected state: placeholder text in grey, value null, clear
     * icon hidden and arrow shown.
     */
    private void startTimeChange() {
        tv_startTime.setText("请选择");
        tv_startTime.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        startTimesStr = null;
        iv_deleteTextIvOne.setVisibility(View.GONE);
        iv_rightIconOne.setVisibility(View.VISIBLE);
    }

    /**
     * Same reset as startTimeChange, applied to the end date and its icons.
     */
    private void endTimeChange() {
        tv_endTime.setText("请选择");
        tv_endTime.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        endTimesStr = null;
        iv_deleteTextIvTwo.setVisibility(View.GONE);
        iv_rightIconTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading preferences on each resume lets an approver or CC list stored while another
        // page was in front show up here.
        updateView();
    }

    private void updateView() {
        // The approver card and the chooser icon are shown in turn: whichever one is visible, the
        // other is hidden.
        if (SharePreferenceUtils.contains("SP_REVIEW_MAP")) {
            rl_review.setVisibility(View.VISIBLE);
            iv_Approver.setVisibility(View.GONE);
            HashMap<String, String> map
                    = (HashMap<String, String>) SharePreferenceUtils
                    .getObject("SP_REVIEW_MAP");
            // The name, avatar and xb values are passed straight from the map to the view and to
            // ImageUtils.displayCircle.
            tv_userName.setText(map.get("name"));
            ImageUtils.displayCircle(mContext, iv_userAvatar, map.get("avatar"), map.get("xb"));
        } else {
            rl_review.setVisibility(View.GONE);
            iv_Approver.setVisibility(View.VISIBLE);
        }
        if (SharePreferenceUtils.contains("SP_CC_LIST")) {
            // When the key is absent, ccList keeps its previous value rather than being cleared.
            ccList = (List<ChaoSongBean>) SharePreferenceUtils.getObject("SP_CC_LIST");

        }
        // mAdapter is null only before initView has run; the adapter is set on the RecyclerView
        // again each time so the current list is drawn.
        if (mAdapter != null) {
            mAdapter.setCcList(ccList);
            mRecyclerView.setAdapter(mAdapter);
        }
    }


}
