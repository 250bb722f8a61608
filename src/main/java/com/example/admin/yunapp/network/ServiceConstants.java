/*
 * Gathers the header names, form keys, result code and timeout that the network layer shares, and
 * builds header maps and endpoint descriptors. Each header builder returns a new HashMap filled
 * from app-wide helpers at the moment of the call, so the timestamp, device data and token match
 * that request. Each endpoint method returns a new ServiceUrlBean that joins the NETWORK base with
 * a fixed relative path. NETWORK is read on every call, so reassigning it changes the base of
 * every descriptor built afterwards.
 */
package com.example.admin.yunapp.network;

import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.MyApplication;
import com.example.admin.yunapp.bean.ServiceUrlBean;
import com.example.admin.yunapp.utils.BtsHelper;
import com.example.admin.yunapp.utils.NetUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SystemInfo;
import com.example.admin.yunapp.utils.TimeUtils;

import java.util.HashMap;

public class ServiceConstants {

    // 服务器类型
    private static final int SERVICE_TYPE_RELEASE = 0;
    private static final int SERVICE_TYPE_TEST = 1;

    // 服务器地址
    public static String NETWORK = "https://api.campus.example/";

    /**
     * These keys are non-final statics, not compile-time constants, so they cannot be used as
     * switch case labels and each use reads the field's current value.
     */
    public static String KEY_UPFILE = "file";
    public static String KEY_VERSION = "Version";
    public static String KEY_TERMINAL = "Terminal";
    public static String KEY_DEVICE_ID = "DeviceInfo";
    public static String KEY_TOKEN = "Token";
    public static String KEY_TEL = "tel";
    public static String KEY_SWITCH_PUSH = "SFKQAPPTS";
    public static String KEY_SIGN = "Sign";
    public static String KEY_TIMESTAMP = "Timestamp";
    public static String KEY_CLIENT_IP = "ClientIP";
    public static String KEY_NONCE = "Nonce";
    public static String KEY_TELPHONENUM = "PhoneNumbers";
    public static String KEY_CLASS_WEEK = "ZC";

    public static String KEY_VEFICATION_CODE = "VailCode";
    public static String KEY_ID = "ID";
    public static String KEY_SPID = "SPID";
    public static String KEY_JSID = "JSID";
    public static String KEY_TDKLX = "TDKLX";
    public static String KEY_TIME = "SJ";
    public static String KEY_CONTENT = "NR";
    public static String KEY_GROUPNAME = "QMC";//群名称
    /**
     * Holds the same string as KEY_JSID, so putting both into one HashMap leaves a single entry
     * with whichever value was put last.
     */
    public static String KEY_MEMBER = "JSID";//群成员
    /**
     * Same string as KEY_ID; the single-entry rule above applies when both go into one map.
     */
    public static String KEY_MEMBERID = "ID";//群成员ID
    public static String KEY_GROUPID="QLID";//群ID
    public static String KEY_STARTTIME="KSSJ";//开始时间
    public static String KEY_ENDTIME="JSSJ";//结束时间
    public static String KEY_CLASS_REASON="TDKYY";//调代课理由
    public static String KEY_REVIEW_PERSON="SPR";//审批人
    public static String KEY_CC_PERSON="CSR";//抄送人

    // 融云http调用接口
    public static String KEY_APP="App-Key";
    /**
     * Same string as KEY_TIMESTAMP, so both names address one header.
     */
    public static String KEY_Time="Timestamp";
    public static String KEY_SIGNN="Signature";


    /**
     * As a static final int with a literal value, this is a compile-time constant, which lets the
     * message fragment use it as a switch case label against the response status; status 9 has its
     * own branch there.
     */
    public static final int REQUEST_RESULT_CODE_OK = 1; // 请求成功

    /**
     * Measured in seconds; being final, it is fixed once the class loads.
     */
    public static final int HTTP_TIMEOUT_SECONDS = 20;// 网络请求的超时时间。

    /**
     * 获取头信息参数
     * @return
     */
    public static HashMap<String,String> GetHttpPublicParams(){
        // A fresh map on each call lets a caller add or remove entries for one request without
        // touching the headers of any other.
        HashMap<String,String> params=new HashMap<String,String>();
        // Eight put calls under distinct header names follow, each filled from a helper or a
        // literal at call time.
        params.put(ServiceConstants.KEY_TERMINAL,Constants.APP_SYSTEM_TYPE);
        // The application instance supplies the Context for the version and device lookups, so
        // callers need no Activity or Fragment to build headers.
        params.put(ServiceConstants.KEY_VERSION,ScreenUtil.getVersionCode(MyApplication.getInstance()));
        params.put(ServiceConstants.KEY_CLIENT_IP, NetUtils.getLocalIpAddress());
        params.put(ServiceConstants.KEY_DEVICE_ID, SystemInfo.getUniqueID(MyApplication.getInstance()));
        // Concatenating with an empty string turns the returned time into text; it is recomputed
        // on every call, so each request carries its own timestamp.
        params.put(ServiceConstants.KEY_TIMESTAMP,TimeUtils.getTrueTime()+"");
        params.put(ServiceConstants.KEY_NONCE,"123");
        params.put(ServiceConstants.KEY_SIGN,"123456");
        // The token is read at call time, so headers built after a new login carry the new token.
        params.put(ServiceConstants.KEY_TOKEN, BtsHelper.getUserToken());
        return params;
    }
    /**
     * 获取融云头信息
     * @return
     */
    public static HashMap<String,String> GetHttpPublicRongIM(){
        // A separate map with its own small header set; no user token is added to it.
        HashMap<String,String> params=new HashMap<String,String>();
        params.put(ServiceConstants.KEY_APP,"YOUR_RONGCLOUD_APP_KEY");
        params.put(ServiceConstants.KEY_NONCE,"123");
        // Uses the same Timestamp header name as the general builder and is recomputed on every
        // call.
        params.put(ServiceConstants.KEY_Time,""+TimeUtils.getTrueTime());
        params.put(ServiceConstants.KEY_SIGNN,"");
        return params;
    }
    /**
     * 获取webview头信息参数
     * @return
     */
    public static HashMap<String,String> GetWebviewPublicParams(boolean ifPutToken){
        // When ifPutToken is false the map comes back empty; when it is true the map holds only
        // the token entry.
        HashMap<String,String> params=new HashMap<String,String>();
        if (ifPutToken){
            params.put(ServiceConstants.KEY_TOKEN,BtsHelper.getUserToken());
        }

        return params;
    }

    /**
     * 获取验证码url
     * @return
     */
    public static ServiceUrlBean GetVerifacationCode(){
        // Every endpoint method allocates a new ServiceUrlBean per call, so callers never share
        // one instance through this class.
        return new ServiceUrlBean(NETWORK,"v1/TEL");
    }
    /**
     * 登录
     * @return
     */
    public static ServiceUrlBean GetLogin(){
        return new ServiceUrlBean(NETWORK,"v1/signin");
    }
    /**
     * 获取日志
     * @return
     */
    public static ServiceUrlBean GetLoginLog(){
        return new ServiceUrlBean(NETWORK,"v1/rizhi");
    }
    /**
     *  获取个人信息url
     * @return
     */
    public static ServiceUrlBean GetUserInfo(){
        return new ServiceUrlBean(NETWORK,"v1/mymessage");
    }
    /**
     *  更新个人头像url
     * @return
     */
    public static ServiceUrlBean GetUserAvatar(){
        return new ServiceUrlBean(NETWORK,"v1/updateimg");
    }
    /**
     * 老师调代课列表
     * @return
     */
    public static ServiceUrlBean GetTeacherAdjustClass(){
        return new ServiceUrlBean(NETWORK,"v1/tiaoke");
    }
    /**
     * 老师待代课列表
     * @return
     */
    public static ServiceUrlBean GetTeacherWaitClass(){
        return new ServiceUrlBean(NETWORK,"v1/daike");
    }

    /**
     * It has no doc comment but is built the same way: the current base plus a fixed path literal.
     */
    public static ServiceUrlBean GetPushCheckAdjustClass(){
        return new ServiceUrlBean(NETWORK,"v1/gettiaokecheck");
    }
    /**
     * 消息中转接口
     * @return
     */
    public static ServiceUrlBean GetPushCheckButtonClass(){
        return new ServiceUrlBean(NETWORK,"v1/tixingswitch");
    }

    /**
     * Like GetPushCheckAdjustClass, it differs from its neighbours only in the path string.
     */
    public static ServiceUrlBean GetPushCheckWaitClass(){
        return new ServiceUrlBean(NETWORK,"v1/getdaikecheck");
    }
    /**
     * 调代课审核列表
     * @return
     */
    public static ServiceUrlBean GetCheckAdjustClass(){
        return new ServiceUrlBean(NETWORK,"v1/tiaokeshenhe");
    }

    public static ServiceUrlBean GetCheckWaitClass(){
        return new ServiceUrlBean(NETWORK,"v1/daikeshenhe");
    }
    /**
     * 设置已读消息
     * @return
     */
    public static ServiceUrlBean GetReadMessage(){
        return new ServiceUrlBean(NETWORK,"v1/updatexx");
    }

    /**
     * Takes no arguments, so the descriptor names a path only; nothing here identifies which
     * message a request refers to.
     */
    public static ServiceUrlBean GetDeleteMessage(){
        return new ServiceUrlBean(NETWORK,"v1/delxx");
    }
    /**
     * 个人课表
     * @return
     */
    public static ServiceUrlBean GetClassTable(){
        return new ServiceUrlBean(NETWORK,"v1/jiaoshikecheng");
    }
    /**
     * webview 课表url
     * @return
     */
    public static ServiceUrlBean GetClassTableUrl(){
        return new ServiceUrlBean(NETWORK,"v1/getkechengbyzc");
    }
    /**
     * 签到记录列表
     * @return
     */
    public static ServiceUrlBean GetSignInTable(){
        return new ServiceUrlBean(NETWORK,"v1/qiandaozc");
    }
    /**
     * 签到记录
     * @return
     */
    public static ServiceUrlBean GetSignInTableUrl(){
        return new ServiceUrlBean(NETWORK,"v1/getqiandaojilubyzc");
    }

    // 通讯录

    /**
     * 分部列表
     * @return
     */
    public static ServiceUrlBean GetContactBranchList(){
        // None of the methods below takes arguments and each path is a literal, so a given method
        // always yields the same path.
        return new ServiceUrlBean(NETWORK,"v1/bumen");
    }
    /**
     * 职工列表
     * @return
     */
    public static ServiceUrlBean GetContactZhiList(){
        return new ServiceUrlBean(NETWORK,"v1/zhigongjiaoshi");
    }
    /**
     * 闲时职工列表
     * @return
     */
    public static ServiceUrlBean GetContactList(){
        return new ServiceUrlBean(NETWORK,"v1/zhigong");
    }
    /***
     * 创建群聊老师列表
     * @return
     */
    public static ServiceUrlBean GetContactGroupList(){
        return new ServiceUrlBean(NETWORK,"v1/chuangjianqunliao");
    }
    /**
     * 获取群聊中已存在的成员
     * @return
     */
    public static ServiceUrlBean GetGroupAddMemberList(){
        return new ServiceUrlBean(NETWORK,"v1/getqunchengyuanjiaoshi");
    }
    /**
     * 老师or职工个人详细信息
     * @return
     */
    public static ServiceUrlBean GetOtherContactDetails(){
        return new ServiceUrlBean(NETWORK,"v1/jiaoshiinfo");
    }
    /**
     * 提醒信息列表
     * @return
     */
    public static ServiceUrlBean GetMessageList(){
        // Its path differs from those of GetReadMessage and GetDeleteMessage, so listing, marking
        // read and deleting each use their own descriptor.
        return new ServiceUrlBean(NETWORK,"v1/getmessage");
    }
    /**
     * 申请详情页
     * @return
     */
    public static ServiceUrlBean GetCommitClassDetails(){
        return new ServiceUrlBean(NETWORK,"v1/tiaodaikesq");
    }
    /**
     * 调代课提醒
     * @return
     */
    public static ServiceUrlBean GetTiXing(){
        return new ServiceUrlBean(NETWORK,"v1/tixing");
    }
    /**
     * 首页轮播图
     * @return
     */
    public static ServiceUrlBean GetHomePageBanner(){
        return new ServiceUrlBean(NETWORK,"v1/showimg");
    }
    /**
     * 我已提交调代课列表
     * @return
     */
    public static ServiceUrlBean GetCommitClassList(){
        return new ServiceUrlBean(NETWORK,"v1/tiaodaikeyitijiao");
    }
    /**
     * 我待处理调代课列表
     * @return
     */
    public static ServiceUrlBean GetWaitApplyClassList(){
        return new ServiceUrlBean(NETWORK,"v1/tiaodaikedaichuli");
    }
    /**
     * 我已处理调代课列表
     * @return
     */
    public static ServiceUrlBean GetEndApplyClassList(){
        return new ServiceUrlBean(NETWORK,"v1/tiaodaikeyichuli");
    }
    /**
     * 调代课界面转发列表
     * @return
     */
    public static ServiceUrlBean GetForApplyClassList(){
        return new ServiceUrlBean(NETWORK,"v1/tiaodaikechaosongwo");
    }
    /**
     * 提交详情页
     * @return
     */
    public static ServiceUrlBean GetCommitDetail(){
        return new ServiceUrlBean(NETWORK,"v1/tijiaoxinagqing");
    }
    /**
     * 审批列表
     * @return
     */
    public static ServiceUrlBean GetCommitDownList(){
        return new ServiceUrlBean(NETWORK,"v1/shenpiliucheng");
    }

    /**
     * 同意申批
     * @return
     */
    public static ServiceUrlBean GetApplySuccess(){
        // This class has no flag to choose between approving and rejecting; the distinct path is
        // the only thing separating these two descriptors.
        return new ServiceUrlBean(NETWORK,"v1/shenpitongguo");
    }
    /**
     * 拒绝申批
     * @return
     */
    public static ServiceUrlBean GetApplyFail(){
        return new ServiceUrlBean(NETWORK,"v1/shenpibohui");
    }

    /**
     * 转审批人
     * @return
     */
    public static ServiceUrlBean GetApplyChoose(){
        return new ServiceUrlBean(NETWORK,"v1/zhuanshen");
    }
    /**
     * 审核详情页
     * @return
     */
    public static ServiceUrlBean GetApplyDetail(){
        return new ServiceUrlBean(NETWORK,"v1/shenhexiangqing");
    }

    /**
     * 上课签到
     * @return
     */
    public static ServiceUrlBean GetTeacherCheckin(){
        return new ServiceUrlBean(NETWORK,"v1/shangkeqiandao");
    }
    /**
     * 上课签到详情
     * @return
     */
    public static ServiceUrlBean GetTeacherCheckinDetail(){
        return new ServiceUrlBean(NETWORK,"v1/shangkeinfo");
    }
    /***
     * 我的备忘录列表
     * @return
     */
    public static ServiceUrlBean GetMemorandumList(){
        return new ServiceUrlBean(NETWORK,"v1/getbeiwanglu");
    }
    /**
     * 添加备忘录
     * @return
     */
    public static ServiceUrlBean GetAddMemorandum(){
        return new ServiceUrlBean(NETWORK,"v1/bwlinsert");
    }
    /***
     * 修改备忘录
     * @return
     */
    public static ServiceUrlBean GetUpdateMemorandum(){
        return new ServiceUrlBean(NETWORK,"v1/beiwangluupdate");
    }
    /**
     * 删除备忘录
     * @return
     */
    public static ServiceUrlBean GetDeleteMemorandum(){
        return new ServiceUrlBean(NETWORK,"v1/deletebeiwanglu");
    }
    /***
     * 发起群聊
     * @return
     */
    public static ServiceUrlBean GetCreateGroup(){
        return new ServiceUrlBean(NETWORK,"v1/qlinsert");
    }
    /**
     * webview获取群聊成员列表
     * @return
     */
    public static ServiceUrlBean GetGroupMember(){
        // From here on the relative paths begin with a slash while the earlier ones do not; the
        // final address depends on how ServiceUrlBean combines base and path.
        return new ServiceUrlBean(NETWORK,"/v1/getqunchengyuan");
    }

    /**
     * 是否是群主
     * @return
     */
    public static ServiceUrlBean GetIsGroupOwner(){
        return new ServiceUrlBean(NETWORK,"/v1/getqunzhu");
    }
    /**
     * 退出群聊
     * @return
     */
    public static ServiceUrlBean GetDelGroup(){
        return new ServiceUrlBean(NETWORK,"/v1/tuichuqunliao");
    }
    /**
     * 解散群聊
     * @return
     */
    public static ServiceUrlBean GetDismissGroup(){
        return new ServiceUrlBean(NETWORK,"/v1/jiesanqunliao");
    }
    /**
     * 修改群名称
     * @return
     */
    public static ServiceUrlBean GetUpdateGroupName(){
        return new ServiceUrlBean(NETWORK,"/v1/qunmingchengupdate");
    }
    /**
     * 修改群头像
     * @return
     */
    public static ServiceUrlBean GetUpdateGroupImages(){
        return new ServiceUrlBean(NETWORK,"/v1/quntouxiangupdate");
    }
    /***
     * 群聊列表
     * @return
     */
    public static ServiceUrlBean GetMyGroupList(){
        return new ServiceUrlBean(NETWORK,"/v1/getqun");
    }
    /**
     * 获取可添加人员列表
     * @return
     */
    public static ServiceUrlBean GetRefshGroupInfo(){
        return new ServiceUrlBean(NETWORK,"/v1/tianjiaqunchengyuan");
    }
    /**
     * webview添加群聊成员
     * @return
     */
    public static ServiceUrlBean GetAddGroupMember(){
        return new ServiceUrlBean(NETWORK,"/v1/qcyinsert");
    }
    /**
     * webview删除群成员
     * @return
     */
    public static ServiceUrlBean GetDelGroupMember(){
        return new ServiceUrlBean(NETWORK,"/v1/deletequnchengyuan");
    }

    /**
     * 获取群数量
     * @return
     */
    public static ServiceUrlBean GetGroupData(){
        // Like every other descriptor, it reads NETWORK when called and so follows any
        // reassignment of the base.
        return new ServiceUrlBean(NETWORK,"/v1/getqunchengyuanshuliang");
    }

}
