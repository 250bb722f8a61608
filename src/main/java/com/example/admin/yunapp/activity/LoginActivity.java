/*
 * Runs the phone-number login screen: the user types a number, asks the server for a verification
 * code, then signs in with the number and that code. Both text watchers copy their trimmed input
 * into phoneNum and code and call ifHasLogin, so the login button's enabled state always follows
 * the current inputs. A successful code request starts a Timer whose task counts time down off the
 * main thread and posts message 1 to the handler, which redraws the send button on the main thread
 * and resets everything when the count reaches zero. A successful login stores the returned token
 * with BtsHelper and opens the main page, and onDestroy cancels any running countdown.
 */
package com.example.admin.yunapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.BtsHelper;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.input_phone)
    EditText et_inputPhone;
    @BindView(R.id.send_code)
    TextView tv_sendCode;
    @BindView(R.id.input_code)
    EditText et_inputCode;
    @BindView(R.id.login_bt)
    Button btn_login;
    @BindView(R.id.delete_icon)
    ImageView iv_deleteIcon;

    /**
     * The latest trimmed texts of the two inputs; both stay null until the first edit, which keeps
     * the login button disabled.
     */
    private String phoneNum,code;
    private Timer timer;
    /**
     * Seconds left in the countdown, lowered by the timer task and read by the handler; 60 is both
     * its start value and the value it is reset to.
     */
    private int time = 60;

    /**
     * Built with no Looper while the activity is being created, so it belongs to the main thread;
     * the timer task therefore sends messages here rather than touching the views itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Trace: the first tick lowers time from 60 to 59 and shows "59s", and the labels
                // run down to "1s"; the tick that makes time 0 takes the else branch, which stops
                // the timer, restores 60 and re-enables the button with its normal text.
                case 1:
                    //倒计时存在
                    if (time>0){
                        //不可点击
                        tv_sendCode.setEnabled(false);
                        //刷新倒计时的数字
                        tv_sendCode.setText(time+"s");
                    } else {
                        timer.cancel();
                        time=60;
                        tv_sendCode.setEnabled(true);
                        tv_sendCode.setText(getString(R.string.obtain_code));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        et_inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than the callback's sequence, so the stored value
                // is always the whole trimmed text.
                phoneNum = et_inputPhone.getText().toString().trim();
                // The delete icon is only made visible here; it is hidden again only by the
                // delete_icon branch of onClick.
                if (phoneNum.length()>0){
                    iv_deleteIcon.setVisibility(View.VISIBLE);
                }
                ifHasLogin();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                code = et_inputCode.getText().toString().trim();
                ifHasLogin();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void ifHasLogin() {
        // Login stays disabled until neither value counts as empty to StringUtils.equalsNull, and
        // the background and text colour change along with the enabled flag.
        if (StringUtils.equalsNull(phoneNum) || StringUtils.equalsNull(code)) {
            btn_login.setEnabled(false);
            btn_login.setBackgroundResource(R.drawable.login_background_unusable);
            btn_login.setTextColor(getResources().getColor(R.color.color_ffffff_60));
        } else {
            btn_login.setEnabled(true);
            btn_login.setBackgroundResource(R.drawable.login_background_usable);
            btn_login.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    @OnClick({R.id.send_code,R.id.delete_icon,R.id.login_bt})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.delete_icon:
                iv_deleteIcon.setVisibility(View.GONE);
                // Clearing the text fires the phone watcher, which sets phoneNum to the empty
                // string and runs ifHasLogin, so the login button turns disabled again.
                et_inputPhone.setText("");
                break;
            case R.id.send_code://获取验证码
                // Checks run in order: a missing number shows number_is_equal, a number that fails
                // ScreenUtil.isMobile shows number_iswrong, and only a number that passes both is
                // sent to the server.
                if (!StringUtils.equalsNull(phoneNum)) {
                    if (ScreenUtil.isMobile(phoneNum)) {
                        // Focus moves to the code field before the request, so the user can type
                        // the code while waiting.
                        et_inputPhone.clearFocus();
                        et_inputCode.requestFocus();
                        //请求获取验证码接口
                        RequestUtils.GetVerifacationCodeRequest(phoneNum, new RequestSuccessListener<Result>() {
                            @Override
                            public void onResponse(Result result) {
                                if (result != null) {
                                    switch (result.getStatus()) {
                                        // Status 1 means the code was sent, so the countdown
                                        // starts; a countdown already running is replaced.
                                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                            ToastUtils.simpleToast(result.getMessage());
                                            if (timer != null) {
                                                timer.cancel();
                                            }
                                            timer = new Timer();
                                            TimerTask task = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    time--;
                                                    Message msg = handler.obtainMessage();
                                                    msg.what = 1;
                                                    handler.sendMessage(msg);
                                                }
                                            };
                                            // The first tick comes 100 ms after scheduling and
                                            // later ticks every 1000 ms, so the label changes
                                            // almost at once.
                                            timer.schedule(task, 100, 1000);
                                            break;
                                        default:
                                            // Any other status shows its message in a dialog; an
                                            // empty message, like a null result, leaves the screen
                                            // unchanged.
                                            if (!TextUtils.isEmpty(result.getMessage())) {
                                                DialogUtil.tipDialog(mContext, result.getMessage());
                                            }
                                            break;
                                    }
                                }
                            }
                        });
                    } else {
                        ToastUtils.simpleToast(R.string.number_iswrong);
                    }
                } else {
                    ToastUtils.simpleToast(R.string.number_is_equal);
                }
                break;
            case R.id.login_bt:
                // Unlike sending a code, both fields must be filled here; if either is missing the
                // login_fail toast is shown without a request.
                if (!StringUtils.equalsNull(phoneNum) && !StringUtils.equalsNull(code)) {
                    if (ScreenUtil.isMobile(phoneNum)) {
                        RequestUtils.GetLoginRequest(phoneNum, code, new RequestSuccessListener<DataBean<String>>() {
                            @Override
                            public void onResponse(DataBean<String> result) {
                                // Only the OK status counts as a login; any other non-null result
                                // shows its message through ScreenUtil.showFail, and a null result
                                // is ignored.
                                if (result != null && result.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                                    //登录成功
                                    String token = result.getData();
                                    //设置登录数据到SharePreference
                                    BtsHelper.setUserToken(token);
                                    //跳转页面到主界面
                                    JumpAppPageUtil.jumpMainPage(LoginActivity.this);
                                    finishActivity();
                                } else if (result != null) {
                                    ScreenUtil.showFail(result.getMessage());
                                }
                            }
                        });
                    } else {
                        ToastUtils.simpleToast(R.string.number_iswrong);
                    }
                } else {
                    ToastUtils.simpleToast(R.string.login_fail);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen, so it no longer posts to this handler.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
