/*
 * Starts the app's activities from any Context through one private jump() method that builds the
 * Intent. Every page method except jumpCreateGroupPage ends in jump(context, bean). That call
 * falls back to the application object when context is null and adds FLAG_ACTIVITY_NEW_TASK
 * whenever the caller is not an Activity. Methods with a required string argument check it first;
 * when StringUtils.equalsNull rejects it they return without an error and no page opens. Keys come
 * from JumpParamsContants, except a few literal keys that the receiving pages must match exactly.
 */
package com.example.admin.yunapp.utils.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.admin.yunapp.MyApplication;
import com.example.admin.yunapp.activity.AboutActivity;
import com.example.admin.yunapp.activity.AdjustmentClassActivity;
import com.example.admin.yunapp.activity.BranchActivity;
import com.example.admin.yunapp.activity.CheckinActivity;
import com.example.admin.yunapp.activity.ChooseNewApplyActivity;
import com.example.admin.yunapp.activity.ContactFindActivity;
import com.example.admin.yunapp.activity.ContactSearchActivity;
import com.example.admin.yunapp.activity.GuideActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.MemorandumActivity;
import com.example.admin.yunapp.activity.MemorandumDetailActivity;
import com.example.admin.yunapp.activity.MsgDetailsActivity;
import com.example.admin.yunapp.activity.NativeWebViewActivity;
import com.example.admin.yunapp.activity.OtherUserInfoActivity;
import com.example.admin.yunapp.activity.SeacheFriendActivity;
import com.example.admin.yunapp.activity.SearchActivity;
import com.example.admin.yunapp.activity.SettingActivity;
import com.example.admin.yunapp.activity.TableActivity;
import com.example.admin.yunapp.activity.UserInfoActivity;
import com.example.admin.yunapp.activity.WaitDetailActivity;
import com.example.admin.yunapp.bean.MemorandumBean;
import com.example.admin.yunapp.bean.MessageBean;
import com.example.admin.yunapp.utils.StringUtils;

import java.util.HashMap;

/**
 * Each jump method names one target activity, collects its arguments in a HashMap and hands both
 * to jump(), so every page receives its arguments as one map extra rather than as separate Intent
 * extras (except jumpCreateGroupPage, which sends the plain "type" extra its page reads).
 */
public class JumpAppPageUtil {



    //去“考勤”页面
    public static void jumpCheckInPage(Context context) {
        // An empty map is still attached, so this page finds the INTENT_PARAMS_MAP extra even
        // though it gets no arguments.
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(CheckinActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }

    //去“新增考勤”页面
    public static void jumpChooseNewApplyPage(Context context, String id) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(ChooseNewApplyActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // If StringUtils.equalsNull(id) is true, nothing is put, no intent is built and the call
        // silently does nothing.
        if (!StringUtils.equalsNull(id)) {
            infoMap.put(JumpParamsContants.INTENT_ID, id);

            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    //去“详情”页面
    public static void jumpAllDetailPage(Context context, String id,String spbzid,String waitType) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(WaitDetailActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // Only id is checked; spbzid and waitType go into the map as given, null included.
        // "spbzid" is a literal key, not a JumpParamsContants constant, so the detail page must
        // read exactly that string.
        if (!StringUtils.equalsNull(id)) {
            infoMap.put(JumpParamsContants.INTENT_ID, id);
            infoMap.put("spbzid",spbzid);
            infoMap.put(JumpParamsContants.INTENT_TYPE,waitType);

            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    //去“查找联系人”页面
    public static void jumpContactFindPage(Context context,String type) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(ContactFindActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // The page opens only when type passes the check; the value is stored under
        // INTENT_SEARCH_TYPE.
        if (!StringUtils.equalsNull(type)) {
            infoMap.put(JumpParamsContants.INTENT_SEARCH_TYPE, type);

            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    public static void jumpAdjustmentPage(Context context, int adjustType) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(AdjustmentClassActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // There is no guard here, so any int is passed on; it is boxed to Integer inside the map,
        // and the page must read it back as an Integer.
        infoMap.put(JumpParamsContants.INTENT_ADJUST_TYPE, adjustType);

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }
    //去“查看人员信息”页面
    public static void jumpOtherUserInfoPage(Context context, String id, String name) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(OtherUserInfoActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // Only id gates the jump; name is stored even when it is null or empty.
        if (!StringUtils.equalsNull(id)) {
            infoMap.put(JumpParamsContants.INTENT_CONTACT_ID, id);
            infoMap.put(JumpParamsContants.INTENT_CONTACT_NAME, name);

            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    //去“分局”页面
    public static void jumpBranchPage(Context context, String fid,boolean ifClass,String type) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(BranchActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // Both fid and type must pass. The department id shares the INTENT_CONTACT_ID key with the
        // contact pages, and ifClass travels as a Boolean.
        if (!StringUtils.equalsNull(fid) && !StringUtils.equalsNull(type)) {
            infoMap.put(JumpParamsContants.INTENT_CONTACT_ID, fid);
            infoMap.put(JumpParamsContants.INTENT_IF_CLASS, ifClass);
            infoMap.put(JumpParamsContants.INTENT_SEARCH_TYPE, type);


            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    //去“搜索联系人”页面
    public static void jumpContactsSearchPage(Context context,String id,boolean ifClass,String type) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(ContactSearchActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // Unlike jumpBranchPage, only id is checked here, so type can reach the search page as
        // null.
        if (!StringUtils.equalsNull(id)) {
            infoMap.put(JumpParamsContants.INTENT_CONTACT_ID,id);
            infoMap.put(JumpParamsContants.INTENT_IF_CLASS,ifClass);
            infoMap.put(JumpParamsContants.INTENT_SEARCH_TYPE, type);

            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    //去“搜索”页面
    public static void jumpSearchPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(SearchActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }
    /**
     * Opens SeacheFriendActivity, not SearchActivity, with the plain extra "type" = "0" (create a
     * group) that it reads; the map is not passed.
     */
    public static void jumpCreateGroupPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(SeacheFriendActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        // This call goes straight to startActivity instead of jump(), so context must be non-null.
        // There is no application fallback, and a non-Activity context gets no
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, jumpBean.getWhichActivity()).putExtra("type", "0"));
    }


    //去“消息详情”页面
    public static void jumpMsgDetailsPage(Context context, MessageBean messageBean) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(MsgDetailsActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        // messageBean must be non-null, since its id is read here. The key is the literal "ID",
        // not INTENT_ID ("intent_id"), so the details page must look up "ID".
        infoMap.put("ID",messageBean.getId());

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }

    //去“设置”页面
    public static void jumpSettingPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(SettingActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }

    //去“个人信息”页面
    public static void jumpUserInfoPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(UserInfoActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }


    //去“表格”页面
    public static void jumpTablePage(Context context,int qType) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(TableActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // This uses the literal key "type" with an Integer value; it differs from INTENT_TYPE,
        // whose key is "intent_type".
        infoMap.put("type",qType);

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }

    //去“登录”页面
    public static void jumpLoginPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(LoginActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }

    //去“主页”页面
    public static void jumpMainPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(MainActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }

    //去“本地webview”页面
    public static void jumpNativeWebView(Context context,String url,String title,int type) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(NativeWebViewActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // Only url is required; title may be null, and type is boxed to Integer under INTENT_TYPE.
        if (!StringUtils.equalsNull(url) ) {
            infoMap.put(JumpParamsContants.INTENT_WEB_URL,url);
            infoMap.put(JumpParamsContants.INTENT_TITLE,title);
            infoMap.put(JumpParamsContants.INTENT_TYPE,type);

            jumpBean.setParamsMap(infoMap);
            jump(context, jumpBean);
        }
    }

    /**
     * Every page method uses this overload, so the existing task stack is never cleared on these
     * jumps.
     */
    private static void jump(Context context, BaseJumpBean jumpBean) {
        jump(context, jumpBean, false);
    }

    /**
     * 用来指示跳转的页面
     *
     * @param jumpBean 指示
     */
    private static void jump(Context context, BaseJumpBean jumpBean, boolean ifJumpNewActivity) {
        if (jumpBean == null) {
            return;
        } else {
            // A null context falls back to the application singleton. That case is not an
            // Activity, so the check below also adds FLAG_ACTIVITY_NEW_TASK, which Android
            // requires when starting an activity from outside an Activity.
            Context jumpContext;
            if (context != null) {
                jumpContext = context;
            } else {
                jumpContext = MyApplication.getInstance();
            }
            Intent intent = new Intent(jumpContext, jumpBean.getWhichActivity());
            // The whole HashMap travels as one Serializable extra, so every value put in it,
            // MemorandumBean included, must be serializable for the Intent to carry it.
            if (jumpBean.getParamsMap() != null) intent.putExtra(JumpParamsContants.INTENT_PARAMS_MAP, jumpBean.getParamsMap());
            // This tests the caller's context, not jumpContext. A null context is not an instance
            // of Activity, so the application fallback always gets the flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (ifJumpNewActivity) {
                // setFlags replaces every flag set so far, leaving exactly CLEAR_TASK|NEW_TASK;
                // the target's task is cleared and the target becomes its new root.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            jumpContext.startActivity(intent);
        }
    }

    //去“引导”页面
    public static void jumpGuidePage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(GuideActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        // Like the other no-argument pages, the guide page receives an empty map.
        jump(context, jumpBean);
    }

    //去“关于页面”页面
    public static void jumpAboutPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(AboutActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();

        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }
    //去“备忘录页面”页面
    public static void jumpMemorandumPage(Context context) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(MemorandumActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        jumpBean.setParamsMap(infoMap);
        jump(context, jumpBean);
    }
    //去“备忘录详情页面”页面
    public static void jumpMemorandumDetailsPage(Context mContext, int type, MemorandumBean memorandumBean) {
        BaseJumpBean jumpBean = new BaseJumpBean();
        jumpBean.setWhichActivity(MemorandumDetailActivity.class);
        HashMap<String, Object> infoMap = new HashMap<>();
        // type is stored as an Integer and is always present, whatever its value.
        infoMap.put(JumpParamsContants.INTENT_MEMORANDUMTYPE, type);
        // The memorandum is attached only when type is 2. For any other type the receiver finds no
        // INTENT_MEMORANDUMCONTENT entry, and memorandumBean may then be null.
        if(type==2){
            infoMap.put(JumpParamsContants.INTENT_MEMORANDUMCONTENT, memorandumBean);
        }
        jumpBean.setParamsMap(infoMap);
        // A null mContext falls back to the application context inside jump(), as for every other
        // page method.
        jump(mContext, jumpBean);
    }

}
