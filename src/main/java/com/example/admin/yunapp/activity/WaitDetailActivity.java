/*
 * Shows one approval record and lets the approver act on it. onCreate registers for EventBus,
 * binds the views and reads id, type and spbzid from the "yun_params" map. It then prepares the
 * list and fetches the record, which fills the header texts, the status badge, the copy line and
 * the step list. Agree and reject each send a request keyed by spbzid, then refetch the pending
 * list into ListUtils.waitResolveList and post a "ChangNotReadNumberEventBus" event. Because this
 * activity is itself subscribed, that event also finishes it. Transfer hands spbzid to another
 * page.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.CommitDetailAdapter;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.bean.WaitDetailBean;
import com.example.admin.yunapp.bean.WaitResolveBean;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;
import com.example.admin.yunapp.utils.jump.JumpParamsContants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 审批流程详情
* */

public class WaitDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.tv_one)
    TextView tv_One;
    @BindView(R.id.tv_two)
    TextView tv_Two;
    @BindView(R.id.tv_three)
    TextView tv_Three;
    @BindView(R.id.tv_four)
    TextView tv_Four;
    @BindView(R.id.tv_five)
    TextView tv_Five;
    @BindView(R.id.reason_tv)
    TextView tv_reason;
    @BindView(R.id.reason_type)
    TextView tv_reasonType;
    @BindView(R.id.user_avatar)
    ImageView iv_userAvatar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.send_person_tv)
    TextView tv_sendPerson;
    @BindView(R.id.wait_apply_rl)
    LinearLayout ll_waitApply;
    /**
     * id keys the detail request, and type decides whether the action bar is shown. Both stay null
     * when the intent carries no "yun_params" extra.
     */
    private String id, type; //类型
    private CommitDetailAdapter detailAdapter;
    /**
     * Approval steps from the last successful response, handed to detailAdapter as its list.
     */
    private List<WaitDetailBean.SplcBean> detailList;
    /**
     * Built fresh for each post and kept here only as the holder of the last event sent.
     */
    private MyEventBus eventBus;//操作后重新获取审批数据更新
    /**
     * Keys the agree, reject and transfer actions. Agree and reject do nothing while
     * StringUtils.equalsNull reports it empty.
     */
    private String spbzid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_detail);
        // Registered before any request starts, so the event posted after an approval action can
        // reach onEventMainThread. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initView touches them, and initView must
        // create detailAdapter before initData's callback hands it the step list.
        readArguments();
        initView();
        initData();
    }

    private void readArguments() {
        // The caller passes a Serializable HashMap under "yun_params". A missing extra leaves all
        // three fields null, and a value of any other type would throw ClassCastException in the
        // casts below.
        Serializable sear = getIntent().getSerializableExtra("yun_params");
        if (sear != null) {
            HashMap<String, Object> paramMap = (HashMap<String, Object>) sear;
            id = (String) paramMap.get(JumpParamsContants.INTENT_ID);
            type = ((String) paramMap.get(JumpParamsContants.INTENT_TYPE));
            spbzid = ((String) paramMap.get("spbzid"));
        }
    }

    /**
     * Fetches the record by id and fills the views only on the OK status. Status 9 routes to
     * showLoginAgain, any other status shows the server message, and a null response is ignored.
     */
    private void initData() {
        RequestUtils.GetCommitDetailRequest(id, new RequestSuccessListener<DataBean<WaitDetailBean>>() {
            @Override
            public void onResponse(DataBean<WaitDetailBean> waitDetailBean) {
                if (waitDetailBean != null) {
                    switch (waitDetailBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            WaitDetailBean detailBean = waitDetailBean.getData();
                            List<WaitDetailBean.CsrBean> csr = detailBean.getCsr();
                            WaitDetailBean.SqrBean sqr = detailBean.getSqr();
                            List<WaitDetailBean.SqrBean.SsbmBean> ssbm = sqr.getSsbm();
                            // Joins department names with a full-width comma and no trailing
                            // separator: names A, B, C give "A，B，C". An empty list leaves the text
                            // empty.
                            StringBuffer bmmc = new StringBuffer();
                            for (int i = 0; i < ssbm.size(); i++) {
                                if (i == ssbm.size() - 1) {
                                    bmmc.append(ssbm.get(i).getBmmc());
                                } else {
                                    bmmc.append(ssbm.get(i).getBmmc() + "，");
                                }
                            }
                            tv_One.setText(bmmc);
                            // Submit time goes through subStringDateLong, while start and end
                            // times use subStringDate.
                            tv_Two.setText(TimeUtils.subStringDateLong(detailBean.getTjsj()));
                            tv_Three.setText(detailBean.getTdkyy());
                            tv_Four.setText(TimeUtils.subStringDate(detailBean.getKssj()));
                            tv_Five.setText(TimeUtils.subStringDate(detailBean.getJssj()));
                            tv_reason.setText(detailBean.getBt());
                            ImageUtils.displayCircle(mContext, iv_userAvatar, sqr.getJstx(), sqr.getJsxb());
                            // spzt values 0, 1, 2, 3 and 9 each pick a label, a text colour and a
                            // background. Any other value leaves the badge as the layout set it.
                            switch (detailBean.getSpzt()) {
                                case 0:
                                    tv_reasonType.setText(getString(R.string.wait_apply));
                                    tv_reasonType.setTextColor(getResources().getColor(R.color.color_2cb5f8));
                                    tv_reasonType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bg_blue));
                                    break;
                                case 1:
                                    tv_reasonType.setText(getString(R.string.apply_success));
                                    tv_reasonType.setTextColor(getResources().getColor(R.color.color_49cf00));
                                    tv_reasonType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bg_orange));
                                    break;
                                case 2:
                                    tv_reasonType.setText(getString(R.string.apply_fail));
                                    tv_reasonType.setTextColor(getResources().getColor(R.color.color_ff0000));
                                    tv_reasonType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bg_red));
                                    break;
                                case 3:
                                    tv_reasonType.setText(getString(R.string.return_apply));
                                    tv_reasonType.setTextColor(getResources().getColor(R.color.color_2cb5f8));
                                    tv_reasonType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bg_blue));
                                    break;
                                case 9:
                                    tv_reasonType.setText(getString(R.string.apply_become));
                                    tv_reasonType.setTextColor(getResources().getColor(R.color.color_49cf00));
                                    tv_reasonType.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bg_orange));
                                    break;
                            }
                            // Copy recipients are joined with "、" and prefixed with "抄送人：", so two
                            // names X and Y give "抄送人：X、Y". A null or empty list hides the line
                            // instead.
                            StringBuilder tempCsr = new StringBuilder();
                            if (csr != null && csr.size() > 0) {
                                for (int n = 0; n < csr.size(); n++) {
                                    if (n == csr.size() - 1) {
                                        tempCsr.append(csr.get(n).getJsxm());
                                    } else {
                                        tempCsr.append(csr.get(n).getJsxm() + "、");
                                    }
                                }
                                tv_sendPerson.setText("抄送人：" + tempCsr);
                            } else {
                                tv_sendPerson.setVisibility(View.GONE);
                            }
                            detailList = detailBean.getSplc();
                            detailAdapter.setDetailList(detailList);
                            // The adapter is attached only after its list is set, so the
                            // RecyclerView shows nothing until a successful response arrives.
                            mRecyclerView.setAdapter(detailAdapter);
                            break;
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(waitDetailBean.getMessage());
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("详情");
        // Only type "1" reveals the agree, reject and transfer bar. Any other value, including
        // null, which "1".equals tolerates, leaves the bar as the layout defines it.
        if ("1".equals(type)) {
            ll_waitApply.setVisibility(View.VISIBLE);
        }
        detailAdapter = new CommitDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Back closes the page. Agree and reject each open a dialog first, and transfer opens the
     * reassignment page directly.
     */
    @OnClick({R.id.agree_ll, R.id.unagree_ll, R.id.transfer_ll, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.agree_ll://同意
                if (!StringUtils.equalsNull(spbzid)) {
                    // The dialog returns the chosen method as an Object, which is cast to Integer
                    // for the request. The callback parameter named type shadows the field.
                    DialogUtil.chooseTypeDialog(this, "选择调代课方式", new DialogUtil.ConfirmCallBackObject() {
                        @Override
                        public void onConfirmClick(Object type) {
                            RequestUtils.GetApplySuccessRequest(spbzid, (Integer) type, new RequestSuccessListener<Result>() {
                                @Override
                                public void onResponse(Result result) {
                                    if (result != null) {
                                        ToastUtils.simpleToast(result.getMessage());
                                        // Set only on the agree path, before the pending list is
                                        // refetched.
                                        DialogUtil.tempInt = 1;
                                        // Refetches the pending list so the shared list is current
                                        // before the event is posted. On a null or non-OK reply
                                        // the event is never posted and the page stays open.
                                        RequestUtils.GetWaitApplyClassListRequest(new RequestSuccessListener<ListBean<WaitResolveBean>>() {
                                            @Override
                                            public void onResponse(ListBean<WaitResolveBean> waitResolveBean) {
                                                if (waitResolveBean != null) {
                                                    switch (waitResolveBean.getStatus()) {
                                                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                                            //成功将未读条数传给待审批，更新
                                                            ListUtils.waitResolveList = waitResolveBean.getData();
                                                            eventBus = new MyEventBus();
                                                            eventBus.setType("ChangNotReadNumberEventBus");
                                                            // Delivered on the main thread to every subscriber,
                                                            // including this activity, whose handler then
                                                            // finishes it.
                                                            EventBus.getDefault().post(eventBus);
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
                                        });

                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.unagree_ll://驳回
                if (!StringUtils.equalsNull(spbzid)) {
                    DialogUtil.simpleDialog(this, "驳回后，审批流程将终止", new DialogUtil.ConfirmCallBackInf() {
                        @Override
                        public void onConfirmClick(String content) {
                            // Same flow as agree but without a method choice. The dialog's content
                            // string is not used.
                            RequestUtils.GetApplyFailRequest(spbzid, new RequestSuccessListener<Result>() {
                                @Override
                                public void onResponse(Result result) {
                                    if (result != null) {
                                        ToastUtils.simpleToast(result.getMessage());
                                        RequestUtils.GetWaitApplyClassListRequest(new RequestSuccessListener<ListBean<WaitResolveBean>>() {
                                            @Override
                                            public void onResponse(ListBean<WaitResolveBean> waitResolveBean) {
                                                if (waitResolveBean != null) {
                                                    switch (waitResolveBean.getStatus()) {
                                                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                                            //成功将未读条数传给待审批，更新
                                                            ListUtils.waitResolveList = waitResolveBean.getData();
                                                            eventBus = new MyEventBus();
                                                            eventBus.setType("ChangNotReadNumberEventBus");
                                                            EventBus.getDefault().post(eventBus);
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
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.transfer_ll://转审
                JumpAppPageUtil.jumpChooseNewApplyPage(this, spbzid);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching a destroyed activity. It pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus) {
        // Only the "ChangNotReadNumberEventBus" type is handled, and it closes this page whichever
        // screen posted it.
        switch (evenBus.getType()) {
            case "ChangNotReadNumberEventBus":
                finishActivity();
                break;
        }
    }

}
