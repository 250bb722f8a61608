/*
 * Hosts the app's four-tab main screen, keeping one fragment per tab in fragments and switching
 * between them by hiding and showing them inside a single container. onCreate registers for
 * EventBus, builds the tabs, then starts the startup work: a login-log request when a network is
 * present, a storage permission request, a user-info request that sets the push alias, stores the
 * RongIM token and connects to RongIM, and a group-list request that fills the static GroupList.
 * EventBus events and bottom-bar clicks both set index and then call ChangeFragment. The back key
 * must be pressed twice within three seconds before exitApp runs.
 */
package com.example.admin.yunapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.UserInfoBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.fragment.Fragment_Address;
import com.example.admin.yunapp.fragment.Fragment_Profile;
import com.example.admin.yunapp.fragment.Fragment_Table;
import com.example.admin.yunapp.fragment.MsgFragment.MessageFragment;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.NetUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private Fragment_Table homefragment;//社区Fragment
    private MessageFragment msgfragment;//消息Fragment
    private Fragment_Address addressfragment;//邻友Fragment
    private Fragment_Profile profilefragment;//我的Fragment
    /**
     * These indexes address both fragments and imagebuttons, so they must match the order of the
     * array built in initTabView: 0 home, 1 messages, 2 address, 3 profile.
     */
    private final int TAB_MSG = 1;//消息
    private final int TAB_ADDRESS = 2;//邻友
    private final int TAB_TABLE = 0;//社区
    private final int TAB_MY = 3;//我的
    private final int TOTAL_TAB_NUM = 4;//底部tab数目

    /**
     * Static, so every caller shares one list; intData replaces it with a new empty list, then
     * with the server's list once one arrives.
     */
    public static List<ContactEntity> GroupList;

    /**
     * index is the requested tab and currentTabIndex the one now shown; currentTabIndex starts at
     * the int default 0, which only matches the first shown fragment because DEFAULT_TAB is
     * TAB_TABLE.
     */
    private int index;//当前底部的Tab的点击值
    private int keyBackClickCount;
    private int currentTabIndex;//当前底部Tab的ID索引
    private final int DEFAULT_TAB = TAB_TABLE;
    //底部Tab与Fragment对应的Array数组
    private ImageView[] imagebuttons;
    private Fragment[] fragments;

    {
        keyBackClickCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        readArguments(getIntent());
        initTabView();
        checkNetWork();//检测网络
        checkBasePermission();//权限检测
        setMobPushID();
        checkUpdate();//检测软件更新
        intData();
    }

    /**
     * Clears GroupList straight away, so readers see an empty list until the response arrives; a
     * null, non-OK or empty response leaves it empty.
     */
    public static void intData(){
        GroupList = new ArrayList<>();
        RequestUtils.GetMyGroupListRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(ListBean<ContactEntity> commitBean) {
                if (commitBean != null) {
                    switch (commitBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            if (commitBean.getData().size() > 0) {
                                GroupList = commitBean.getData();
                            }
                            break;
                    }
                }
            }
        });

    }

    /**
     * Beyond logging the push registration id, this asks for the user's profile, which drives push
     * settings and the RongIM connection.
     */
    private void setMobPushID() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                Log.e(TAG, "onCallback: 推送设备ID:"+ s);
            }
        });
        RequestUtils.GetUserInfoRequest(new RequestSuccessListener<DataBean<UserInfoBean>>() {
            @Override
            public void onResponse(DataBean<UserInfoBean> mUserInfoBean) {
                if (mUserInfoBean != null) {
                    switch (mUserInfoBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            // Stores true only when TSKGZT is exactly "1"; an empty or missing
                            // value stores false.
                            SharePreferenceUtils.putObject("SP_IF_NOTIVE", !TextUtils.isEmpty(mUserInfoBean.getData().getTSKGZT()) && mUserInfoBean.getData().getTSKGZT().equals("1"));
                            // The alias is the user id with every hyphen removed, so an id
                            // "ab-12-cd" becomes alias "ab12cd".
                            String pushAlias =  mUserInfoBean.getData().getId().replace("-", "");
                            Log.e(TAG, "onResponse: 打印推送标签："+pushAlias);
                            MobPush.setAlias(pushAlias);
                            // A token is only stored when none has been saved before, so a later
                            // token from the server does not replace the saved one; RongIMConnect
                            // then reads it back from preferences.
                            if (SharePreferenceUtils.getObject("RongIM_Token") == null) {
                                SharePreferenceUtils.putObject("RongIM_Token", mUserInfoBean.getData().getRYToken());
                            }
                            RongIMConnect();
                            break;
                        // Status 9 sends the user through ScreenUtil.showLoginAgain; any other
                        // status is ignored.
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An exist_app extra of true closes this screen instead of reading new arguments.
            boolean isExist = intent.getBooleanExtra("exist_app", false);
            if (isExist) {
                Log.e(TAG, "onNewIntent: 没运行吧");
                finishActivity();
            } else {
                readArguments(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer calls onEventMainThread
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    private void readArguments(Intent intent) {
        Object obj = intent.getSerializableExtra("yun_params");
    }

    /**
     * 初始化底部Fragment
     */
    private void initTabView() {
        homefragment = new Fragment_Table();//首页
        msgfragment = new MessageFragment();//消息
        addressfragment = new Fragment_Address();//通讯录
        profilefragment = new Fragment_Profile();//我的
        fragments = new Fragment[]{homefragment, msgfragment, addressfragment,profilefragment};
        imagebuttons = new ImageView[TOTAL_TAB_NUM];
        imagebuttons[TAB_TABLE] = (ImageView) findViewById(R.id.ib_home);
        imagebuttons[TAB_MSG] = (ImageView) findViewById(R.id.ib_wallet);
        imagebuttons[TAB_ADDRESS] = (ImageView) findViewById(R.id.ib_exchange);
        imagebuttons[TAB_MY] = (ImageView) findViewById(R.id.ib_profile);
        //设置默认起始位置的UI显示
        imagebuttons[DEFAULT_TAB].setSelected(true);
        // Only the default fragment is added at start; ChangeFragment adds each of the others the
        // first time its tab is chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[DEFAULT_TAB]).show(fragments[DEFAULT_TAB]).commitAllowingStateLoss();
    }

    /**
     * tab点击
     * @param v
     */
    public void onTabClicked(View v) {
        switch (v.getId()) {
            case R.id.re_home:
                index = TAB_TABLE;
                break;
            case R.id.re_wallet:
                index = TAB_MSG;
                break;
            case R.id.re_exchange:
                index = TAB_ADDRESS;
                break;
            case R.id.re_profile:
                index = TAB_MY;
                break;
        }
        ChangeFragment();
    }

    private void ChangeFragment() {
        // Choosing the tab already shown commits no transaction and only re-applies the icon
        // selection.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // Trace from home (0) to address (2): hide fragment 0, add fragment 2 if it is new,
            // hide 1 and 3 if they were ever added, then show 2.
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            for (int i = 0; i < TOTAL_TAB_NUM; i++) {
                if (i == index || i == currentTabIndex) {
                    continue;
                }
                if (fragments[i].isAdded()) {
                    trx.hide(fragments[i]);
                }
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, instead of throwing.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        // Updated after the transaction, so the next switch hides the fragment that is showing
        // now.
        currentTabIndex = index;
    }

    /**
     * 检测软件更新
     */
    private void checkUpdate() {
    }

    /**
     * 检测基本权限
     */
    private void checkBasePermission() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Runtime permission requests only exist from Android 6.0 (API 23) on; older versions
        // grant the permission at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(permissions, 0);
        }
    }

    /**
     * 检测网络
     */
    private void checkNetWork() {
        // With no network only a toast is shown; otherwise a login-log request is sent and its
        // response is not used.
        if (!NetUtils.hasNetwork(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
        } else {
            RequestUtils.GetLoginLogRequest(new RequestSuccessListener<DataBean<String>>() {

                @Override
                public void onResponse(DataBean<String> response) {

                }
            });
        }
    }

    /**
     * 融云平台连接
     */
    private void RongIMConnect() {
        // Needs the token saved by setMobPushID, which calls this only after that save.
        RongIM.connect(String.valueOf(SharePreferenceUtils.getObject("RongIM_Token")), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {//Token 错误或过期的回调
                Log.e("RongIM", "--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {//建立连接后成功返回的回调
                // Contacts are loaded only once RongIM is connected, and the list is handed to
                // ScreenUtil.setRongIMProvider.
                RequestUtils.GetContactPersonListRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
                    @Override
                    public void onResponse(ListBean<ContactEntity> result) {
                        if (result != null) {
                            switch (result.getStatus()) {
                                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                    //设置信息
                                    ScreenUtil.setRongIMProvider(result.getData());
                                    break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {//建立连接错误时抛出
                Log.e("RongIM", "--onError");
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key press returns true and so is consumed here; other keys get the default
        // handling.
        boolean flag = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The post-increment tests the old count: the first press sees 0, shows the hint and
            // starts a three-second reset, and a second press inside that window sees 1 and calls
            // exitApp; any further press matches no case.
            switch (keyBackClickCount++) {
                case 0:
                    Toast.makeText(this, getString(R.string.click_back_again), Toast.LENGTH_SHORT).show();
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the timer thread, not the main thread, which then ends.
                            keyBackClickCount = 0;
                            timer.cancel();
                        }
                    }, 3000);
                    break;
                case 1:
                    exitApp();
                    break;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Runs on the main thread because ChangeFragment commits a fragment transaction and changes
     * views; both known event types open the message tab, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus) {
        switch (evenBus.getType()) {
            case "MsgEventBus":
                index = TAB_MSG;
                ChangeFragment();
                break;
            case "RongIMSystemClickEventBus":
                index = TAB_MSG;
                ChangeFragment();
                break;
            default:
            break;
        }
    }
}
