/*
 * Runs the class check-in screen. Two timers post to main-thread Handlers: one redraws the HH:mm
 * clock every second, and one fetches the check-in details every minute to fill the address, class
 * and subject rows and show or hide them. A single low-power location fix is started from the
 * permission callback. It arrives through onLocationChanged and mHandler and fills
 * location_address and location. Picking a place on LocationMapChooseActivity overwrites both.
 * Pressing check-in sends the request and, on success, swaps the class panel for a success panel
 * that shows the reply time and those two strings.
 */
package com.example.admin.yunapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.CheckinBean;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.DateUtil;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.Utils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 上课签到
 */

public class CheckinActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Written only when the place picker is launched from onClick.
     */
    private Intent intent;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.time_hour)
    TextView timeHour;  //时  分
    @BindView(R.id.time_year)
    TextView timeYear; //年  月  日
    @BindView(R.id.time_week)
    TextView timeWeek; //星期
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.subject_ll)
    LinearLayout ll_subject;
    @BindView(R.id.class_ll)
    LinearLayout ll_class;
    @BindView(R.id.address_ll)
    LinearLayout ll_address;
    @BindView(R.id.message_class_ll)
    LinearLayout ll_msgClass;
    @BindView(R.id.checkin_success_ll)
    LinearLayout ll_checkinSuccess;
    @BindView(R.id.commit_time)
    TextView tv_commitTime;
    @BindView(R.id.tv_no_class)
    TextView tv_no_class;
    @BindView(R.id.tv_location_address)
    TextView tv_location_address;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_success_location_address)
    TextView tv_success_location_address;
    @BindView(R.id.tv_success_location)
    TextView tv_success_location;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.ll_success_location)
    LinearLayout ll_success_location;
    /**
     * Drives the one-minute details refresh through handler and is cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Drives the one-second clock through handler2 and is cancelled in onDestroy.
     */
    private Timer timer2;
    /**
     * Built in initView, which runs before the permission callback can call startLocation on it.
     * Set to null in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Place name and address text from the latest fix or place pick. Both stay null until one
     * arrives. They are shown in the success panel after a successful check-in.
     */
    private String location_address;
    private String location;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The cast holds because onLocationChanged is the only code in this class that
                    // sends what=1 to mHandler, always with an AMapLocation in obj.
                    AMapLocation loc1 = (AMapLocation) msg.obj;
                    // Stops the client whether or not the fix succeeded. With
                    // setOnceLocation(true), one result is expected per start.
                    locationClient.stopLocation();//停止定位
                    // Error code 0 is the success case. For any other code, ll_location keeps its
                    // layout visibility and the stored strings stay unchanged.
                    if (loc1.getErrorCode() == 0) {
                        ll_location.setVisibility(View.VISIBLE);
                        //获取位置信息
                        location_address = Utils.getLocationPoiName(loc1);
                        location = Utils.getLocationStr(loc1);
                        tv_location_address.setText(location_address);
                        tv_location.setText(location);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The order matters. Binding must come before initView, initView must build locationClient
     * before the permission callback can start it, and initData starts timers whose first ticks
     * fire at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        ButterKnife.bind(this);
        initView();
        initData();
        // startLocation is called only from this callback passed to checkPermission, so the fix is
        // requested only through it.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                locationClient.startLocation();
            }
        }, "获取定位信息", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * Both timers run on background threads and only post a what=1 message, so all view work
     * happens in handler and handler2 on the main thread. The zero delay makes the first details
     * request and the first clock update happen right after onCreate.
     */
    private void initData() {
        //延迟0毫秒 每隔1分钟 执行一次
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Handler.sendMessage may be called from the Timer thread; the message is handled
                // on the main thread where handler was created.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        // The period is 1000 * 60 = 60000 ms, so one details request is sent per minute while the
        // screen lives.
        timer.schedule(task, 0, 1000 * 60);
        //延迟0毫秒 每隔1秒 执行一次
        timer2 = new Timer();
        TimerTask task2 = new TimerTask() {
            @Override
            public void run() {
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                handler2.sendMessage(msg);
            }
        };
        // A 1000 ms period while the clock shows only HH:mm, so for example the ticks at 09:05:01
        // and 09:05:59 both write 09:05.
        timer2.schedule(task2, 0, 1000);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_title.setText("上课签到");
        iv_back.setVisibility(View.VISIBLE);
        // Date and weekday are written only here, once per creation. Only the hour line is
        // refreshed afterwards, by handler2.
        timeYear.setText(DateUtil.getCurDate("yyyy-MM-dd"));
        timeWeek.setText(DateUtil.getWeekDay());
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位场景为签到，定位模式为低功耗
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // With setOnceLocation(true), each startLocation call yields a single result, delivered to
        // onLocationChanged.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        locationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * 签到详情刷新 handler  1分钟
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        // Each what=1 tick sends one details request. The callback writes straight into the bound
        // views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    RequestUtils.GetTeacherCheckinDetailRequest(new RequestSuccessListener<DataBean<CheckinBean>>() {
                        @Override
                        public void onResponse(DataBean<CheckinBean> checkinBean) {
                            // A null reply is ignored, so the views keep the previous minute's
                            // values. Status 9 opens the login-again prompt, and any other non-OK
                            // status shows the server message.
                            if (checkinBean != null) {
                                switch (checkinBean.getStatus()) {
                                    case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                        CheckinBean checkBean = checkinBean.getData();
                                        // Each row is hidden when its field is equalsNull and shown
                                        // again when a later refresh brings a value.
                                        ll_address.setVisibility(StringUtils.equalsNull(checkBean.getCD()) ? View.GONE : View.VISIBLE);
                                        ll_class.setVisibility(StringUtils.equalsNull(checkBean.getBJ()) ? View.GONE : View.VISIBLE);
                                        ll_subject.setVisibility(StringUtils.equalsNull(checkBean.getKM()) ? View.GONE : View.VISIBLE);
                                        // This test uses TextUtils.isEmpty, not
                                        // StringUtils.equalsNull. The notice shows only when all
                                        // three fields are null or empty, and is hidden otherwise.
                                        tv_no_class.setVisibility(TextUtils.isEmpty(checkBean.getBJ()) && TextUtils.isEmpty(checkBean.getCD()) && TextUtils.isEmpty(checkBean.getKM()) ? View.VISIBLE : View.GONE);
                                        // Text is written even into rows just hidden, so each view
                                        // holds the latest value for when its row reappears.
                                        tvAddress.setText(checkBean.getCD());
                                        tvClass.setText(checkBean.getBJ());
                                        tvSubject.setText(checkBean.getKM());
                                        break;
                                    case 9:
                                        ScreenUtil.showLoginAgain(mContext);
                                        break;
                                    default:
                                        ScreenUtil.showFail(checkinBean.getMessage());
                                        break;
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 时间刷新  handler  1秒
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    timeHour.setText(DateUtil.getCurDate("HH:mm"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 页面点击事件
     *
     * @param view 点击控件
     */
    @OnClick({R.id.img_back, R.id.iv_sign_in_record, R.id.check_in_bt, R.id.tv_location_address})
    public void onClick(View view) {
        // One handler serves the four ids bound with click listeners. Any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                finishActivity();
                break;
            //签到记录
            case R.id.iv_sign_in_record:
                JumpAppPageUtil.jumpTablePage(mContext, 2);
                break;
            //签到
            case R.id.check_in_bt:
                // The request is given only a listener, so this call passes nothing from
                // location_address or location. Those strings are only displayed after a success.
                RequestUtils.GetTeacherCheckinRequest(new RequestSuccessListener<Result>() {
                    @Override
                    public void onResponse(Result result) {
                        if (result != null) {
                            switch (result.getStatus()) {
                                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                    ll_msgClass.setVisibility(View.GONE);
                                    ll_checkinSuccess.setVisibility(View.VISIBLE);
                                    // The shown time is the device clock when the reply arrives,
                                    // not a value from the reply.
                                    tv_commitTime.setText(DateUtil.getCurDate("HH:mm"));
                                    // INVISIBLE keeps the row's space in the layout. Nothing in
                                    // this method makes the row visible again.
                                    if (TextUtils.isEmpty(location_address)) {
                                        ll_success_location.setVisibility(View.INVISIBLE);
                                    }
                                    tv_success_location_address.setText(location_address);
                                    tv_success_location.setText(location);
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
            case R.id.tv_location_address:  //地点
                //跳转到选择位置页面
                intent = new Intent(mContext, LocationMapChooseActivity.class);
                // The request code must match the check in onActivityResult.
                startActivityForResult(intent, Constants.CheckInLocationChoose);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the place request is handled. A cancelled pick leaves the current location
        // unchanged. A picked place overwrites the located one and is shown on the next successful
        // check-in.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == Constants.CheckInLocationChoose) {  //地址
                    // Both extras replace the stored strings. getStringExtra returns null for an
                    // extra the result does not carry.
                    location_address = data.getStringExtra("poi");
                    location = data.getStringExtra("address");
                    tv_location_address.setText(location_address);
                    tv_location.setText(location);
                }
        }
    }

    /**
     * Each timer is checked for null before cancel. Cancelling stops further ticks from being
     * scheduled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时停止定时刷新
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        //退出时销毁定位
        if (locationClient != null) {
            // Releases the location client. Nulling the fields means this block runs at most once.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

    }

    /**
     * Null results are dropped. Every non-null result, including a failed fix, goes to mHandler as
     * what=1, where its error code is checked.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            Log.e("info", "onLocationChanged: loc:" + aMapLocation);
            Message msg = mHandler.obtainMessage();
            msg.obj = aMapLocation;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

}
