/*
 * Wraps each server call the app makes in one static method. The method packs the caller's
 * arguments into an OkHttpClientManager.Param array keyed by ServiceConstants names and posts them
 * to a ServiceConstants URL. The parsed reply goes to a RequestSuccessListener only when both the
 * reply and the listener are non-null. Every method returns void, so a caller learns the outcome
 * only through its listeners. Failures are logged under TAG, and only methods that take a
 * RequestErroListener also report them back to the caller. Shared state outside this class is
 * touched in a few places: GetUserInfoRequest writes the fetched profile into UserInfoUtils, and
 * the delete-message and mark-read calls show a toast when the server reports a failure.
 */
package com.example.admin.yunapp.network;

import android.text.TextUtils;
import android.util.Log;

import com.example.admin.yunapp.bean.BannerBean;
import com.example.admin.yunapp.bean.CheckinBean;
import com.example.admin.yunapp.bean.CommitClassListBean;
import com.example.admin.yunapp.bean.ContactBean;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.MemorandumBean;
import com.example.admin.yunapp.bean.MessageBean;
import com.example.admin.yunapp.bean.OtherUserInfoBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.bean.TableBean;
import com.example.admin.yunapp.bean.UserInfoBean;
import com.example.admin.yunapp.bean.WaitDetailBean;
import com.example.admin.yunapp.bean.WaitDetailListBean;
import com.example.admin.yunapp.bean.WaitResolveBean;
import com.example.admin.yunapp.utils.GsonUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;

import java.io.File;
import java.util.List;

import okhttp3.Request;

public class RequestUtils {
    /**
     * Log tag used by every onError handler here that logs, so all network failures from these
     * methods can be filtered under one name in logcat.
     */
    private static final String TAG = "RequestUtils";

    /**
     * 获取验证码
     * @param tel
     * @param requestSuccessListener
     */
    public static void GetVerifacationCodeRequest(String tel, RequestSuccessListener<Result> requestSuccessListener) {
        // The try covers only building the params and the postAsynWithoutToken call itself. The
        // callbacks are invoked through OkHttpClientManager, so an exception thrown by the listener
        // is not caught by this block when the callback runs after the call has returned.
        try {
            // Only the phone number is sent, under ServiceConstants.KEY_TEL. A null or empty tel
            // is passed straight into the Param with no check here, so the caller has to validate
            // the number before calling.
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param(ServiceConstants.KEY_TEL, tel),
            };

            // This is the only request in the class that goes through postAsynWithoutToken; all
            // others use postAsyn. Check OkHttpClientManager before moving it to postAsyn.
            OkHttpClientManager.postAsynWithoutToken(ServiceConstants.GetVerifacationCode(), new OkHttpClientManager.ResultCallback<Result>() {
                // On failure the exception is only logged and the listener is not called. From the
                // caller's side, a failed request for a code therefore looks the same as one that
                // has not yet been answered.
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // A reply that parsed to null is dropped silently. No status field is checked,
                    // so the listener also receives replies in which the server reports a failure,
                    // and it must read the Result itself to tell them apart.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }

            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取登录日志
     */
    public static void GetLoginLogRequest(RequestSuccessListener<DataBean<String>> requestSuccessListener) {
        // Sends an empty parameter array, so the endpoint receives nothing from this method beyond
        // whatever postAsyn itself attaches to every request.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetLoginLog(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    // The DataBean<String> is handed over as parsed, with its string payload
                    // untouched and no status check.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param telNum
     * @param code
     * @param requestSuccessListener
     * @method 登录
     */
    public static void GetLoginRequest(String telNum, String code, RequestSuccessListener<DataBean<String>> requestSuccessListener) {
        // Sends the phone number under KEY_TELPHONENUM and the typed code under
        // KEY_VEFICATION_CODE. The phone key here is not the KEY_TEL used by the code request
        // above, so the two keys must not be swapped when either method changes.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_TELPHONENUM, telNum),
                    new OkHttpClientManager.Param(ServiceConstants.KEY_VEFICATION_CODE, code),
            };

            OkHttpClientManager.postAsyn(ServiceConstants.GetLogin(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    // Whatever DataBean the server returns, a rejected code included, goes to the
                    // listener. Deciding whether the login succeeded is left entirely to the
                    // caller.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取个人资料
     */
    public static void GetUserInfoRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // Fetches the current user's profile with no parameters and, when a reply arrives, stores
        // it in UserInfoUtils before notifying the listener.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetUserInfo(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            // The store sits inside the listener null check, so a call with a null
                            // listener fetches the profile but leaves UserInfoUtils unchanged.
                            // Storing before notifying means the listener already finds the new
                            // profile in UserInfoUtils. If the reply carries no data, getData()
                            // returns null and that null is passed to setUserInfo as is.
                            UserInfoUtils.setUserInfo(response.getData());
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取课表
     */
    public static void GetClassTableRequest(RequestSuccessListener<ListBean<TableBean>> requestSuccessListener) {
        // Loads the class timetable as a ListBean of TableBean rows. No week or date is sent, so
        // which table comes back is decided entirely by the server.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetClassTable(), new OkHttpClientManager.ResultCallback<ListBean<TableBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<TableBean> response) {
                    // The list is passed on without a status check. An empty or failed table
                    // reaches the listener the same way a full one does.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取课表图片
     */
    public static void GetClassTableUrlRequest(String week, RequestSuccessListener<Result> requestSuccessListener) {
        // Asks for the timetable picture of one week. The caller's week string goes unchanged
        // under KEY_CLASS_WEEK, with no parsing or range check here, so its format must already
        // match what the endpoint expects.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param(ServiceConstants.KEY_CLASS_WEEK, week),
            };

            OkHttpClientManager.postAsyn(ServiceConstants.GetClassTableUrl(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // The reply is a plain Result, so whichever of its fields carries the picture
                    // has to be read by the listener.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取签到表
     */
    public static void GetSignInTableRequest(RequestSuccessListener<ListBean<TableBean>> requestSuccessListener) {
        // Same flow as GetClassTableRequest, only against the sign-in table endpoint. Both
        // requests parse into ListBean<TableBean>, so a change to TableBean affects both screens.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetSignInTable(), new OkHttpClientManager.ResultCallback<ListBean<TableBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<TableBean> response) {
                    // No status check and no error listener, so a failed sign-in table request
                    // leaves the caller with no callback at all.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取签到表图片
     */
    public static void GetSignInTableUrlRequest(String week, RequestSuccessListener<Result> requestSuccessListener) {
        // Pairs with GetClassTableUrlRequest: it uses the same KEY_CLASS_WEEK parameter and the
        // same Result reply, but posts to the sign-in picture endpoint.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param(ServiceConstants.KEY_CLASS_WEEK, week),
            };

            OkHttpClientManager.postAsyn(ServiceConstants.GetSignInTableUrl(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // The Result is relayed unfiltered, so the listener must check it before using
                    // any picture field.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 删除消息
     */
    public static void GetDeleteMessageRequest(String id, RequestSuccessListener<Result> requestSuccessListener) {
        // Deletes one message, identified by the id sent under KEY_ID.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id),
            };

            OkHttpClientManager.postAsyn(ServiceConstants.GetDeleteMessage(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    if (response != null) {
                        // Unlike most methods here, this one filters on status. Only a reply whose
                        // status equals REQUEST_RESULT_CODE_OK reaches the listener, so the
                        // listener may treat its call as a confirmed delete.
                        if (response.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                            if (null != requestSuccessListener) {
                                requestSuccessListener.onResponse(response);
                            }
                        } else {
                            // Any other status shows the server's message text as a toast instead.
                            // The toast appears even when no listener was passed, and a null reply
                            // shows nothing.
                            ToastUtils.simpleToast(response.getMessage());
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 消息标记已读
     */
    public static void GetReadMessageRequest(String id, RequestSuccessListener<Result> requestSuccessListener) {
        // Marks one message as read, using the same KEY_ID parameter and the same status filter as
        // the delete call above.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id),
            };

            OkHttpClientManager.postAsyn(ServiceConstants.GetReadMessage(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    if (response != null) {
                        // A refused mark-as-read never reaches the listener; the user sees only
                        // the toast. A caller that updates its unread state only inside the
                        // listener keeps the old state when the server refuses.
                        if (response.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                            if (null != requestSuccessListener) {
                                requestSuccessListener.onResponse(response);
                            }
                        } else {
                            ToastUtils.simpleToast(response.getMessage());
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 待核实停课列表
     */
    public static void GetCheckWaitClassRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // Lists suspended classes awaiting checking. The reply is declared as
        // DataBean<UserInfoBean>, the type the profile call uses. Unlike GetUserInfoRequest,
        // nothing is written to UserInfoUtils, so this reply cannot overwrite the stored profile.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetCheckWaitClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    // The reply goes to the listener unfiltered; what the data holds for this
                    // endpoint depends on how DataBean<UserInfoBean> maps the server's JSON.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 核实调课列表
     */
    public static void GetCheckAdjustClassRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // Counterpart for rescheduled classes. It shares the parameterless request and the
        // DataBean<UserInfoBean> reply of the previous method and differs only in the
        // ServiceConstants endpoint.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetCheckAdjustClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 二级老师等待审批列表
     */
    public static void GetPushCheckWaitClassRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // Waiting list for the second-level approver. No parameters are sent, so nothing here
        // tells one approver from another, and any filtering by user happens on the server.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetPushCheckWaitClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isSwitch
     * @param requestSuccessListener
     * @method 调课状态
     */
    public static void GetPushCheckButtonClassRequest(boolean isSwitch, RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        try {
            // The boolean becomes text through string concatenation, so KEY_SWITCH_PUSH carries
            // the literal "true" or "false". For example, isSwitch = false sends "false", not "0".
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_SWITCH_PUSH, isSwitch + ""),

            };

            OkHttpClientManager.postAsyn(ServiceConstants.GetPushCheckButtonClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    // The reply to the switch is relayed without a status check. The listener must
                    // read it to learn whether the server accepted the new state.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 二级老师审批调课列表
     */
    public static void GetPushCheckAdjustClassRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // The approver's reschedule list uses the same parameterless shape and reply type as
        // GetPushCheckWaitClassRequest, aimed at a different endpoint.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetPushCheckAdjustClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 停课老师等待审批列表
     */
    public static void GetTeacherWaitClassRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // Teacher-side list of suspensions awaiting approval, with the same empty parameters and
        // DataBean<UserInfoBean> reply as the approver lists above.
        try {
            OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

            OkHttpClientManager.postAsyn(ServiceConstants.GetTeacherWaitClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<UserInfoBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 调课老师审批列表
     */
    public static void GetTeacherAdjustClassRequest(RequestSuccessListener<DataBean<UserInfoBean>> requestSuccessListener) {
        // This method has no try/catch. Any exception thrown while building params or inside
        // postAsyn reaches the caller, whereas the surrounding methods print such exceptions and
        // go on.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        OkHttpClientManager.postAsyn(ServiceConstants.GetTeacherAdjustClass(), new OkHttpClientManager.ResultCallback<DataBean<UserInfoBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(DataBean<UserInfoBean> response) {
                // Relayed on the same terms as the other lists: a null reply or a null listener
                // drops the result, and a failure only logs.
                if (response != null) {
                    if (null != requestSuccessListener) {
                        requestSuccessListener.onResponse(response);
                    }
                }
            }
        }, params);
    }

    /**
     * @param requestSuccessListener
     * @method 上传头像
     */
    public static void GetUserAvatarRequest(File file, RequestSuccessListener<DataBean<String>> requestSuccessListener) {
        // The array is empty but is still passed, because the upload overload takes the params
        // after the file and its form field name.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            // Uses the postAsyn overload that also takes a File and a field name, so the image
            // goes under ServiceConstants.KEY_UPFILE in the same request. The file is not checked
            // here for existence or size before it is handed over.
            OkHttpClientManager.postAsyn(ServiceConstants.GetUserAvatar(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // TextUtils.isEmpty is true for both null and "", so an exception without a
                    // message logs an empty string rather than passing null to Log.e. Unlike
                    // e.toString(), this leaves the exception's class name out of the log.
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());

                }

                @Override
                public void onResponse(DataBean<String> response) {
                    // The DataBean<String> comes back untouched. Reading any result of the upload
                    // from it is the listener's job, and a failed upload produces no callback at
                    // all.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, file, ServiceConstants.KEY_UPFILE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取联系人分公司列表
     */
    public static void GetContactListRequest(RequestSuccessListener<ListBean<ContactBean>> requestSuccessListener) {
        // From here on, params are built before the try. For an empty array that cannot throw, so
        // the behaviour matches the earlier methods. For methods that serialize arguments,
        // exceptions during building reach the caller.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetContactBranchList(), new OkHttpClientManager.ResultCallback<ListBean<ContactBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactBean> response) {
                    // Branch list relayed as parsed. No status or emptiness check is made, so an
                    // empty ListBean reaches the listener like a full one.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 根据管理职位查看所有人员
     */
    public static void GetContactPersonListRequest(RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener) {
        // Sends no position or role parameter, so which people come back is decided from what the
        // server associates with the request itself.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetContactZhiList(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 获取联系人分部门列表
     */
    public static void GetContactPersonRequest(RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener) {
        // Fetches the per-department contact list from GetContactList. It shares
        // ListBean<ContactEntity> with the methods around it, so one listener type can receive any
        // of them.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetContactList(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有群组列表
     *
     * @param requestSuccessListener
     */
    public static void GetContactPersonGroupRequest(RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener) {
        // Groups come back as ContactEntity items, the same type used for people, so the type
        // alone does not tell a group entry from a person entry.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetContactGroupList(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群组成员列表，用于增员群成员时候使用
     *
     * @param requestSuccessListener
     */
    public static void GetContactAddMemberListRequest(String GroupId, RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener) {
        // GroupId goes under KEY_GROUPID and is built before the try; a null GroupId is not
        // rejected here and goes into the Param as is.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, GroupId)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetGroupAddMemberList(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看通信录中其他人员信息
     *
     * @param requestSuccessListener
     */
    public static void GetOtherContactDetailsRequest(String id, RequestSuccessListener<DataBean<OtherUserInfoBean>> requestSuccessListener) {
        // Looks up another user's details by the id under KEY_ID. Unlike the caller's own profile,
        // the OtherUserInfoBean reply is not stored anywhere; it only reaches the listener.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetOtherContactDetails(), new OkHttpClientManager.ResultCallback<DataBean<OtherUserInfoBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<OtherUserInfoBean> response) {
                    // No status filter, so an unknown id still produces a callback, carrying
                    // whatever the server put in the DataBean.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表
     *
     * @param requestSuccessListener
     */
    public static void GetMessageListRequest(RequestSuccessListener<ListBean<MessageBean>> requestSuccessListener) {
        // Loads the message list. Unlike the delete and mark-read calls, this request applies no
        // status filter and shows no toast, so the listener sees failed replies too.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetMessageList(), new OkHttpClientManager.ResultCallback<ListBean<MessageBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<MessageBean> response) {
                    // An empty list is a normal reply and reaches the listener; only a null parse
                    // result is dropped.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于保存停课信息
     *
     * @param startTime
     * @param endTime
     * @param reason
     * @param reviewId
     * @param ccList
     * @param requestSuccessListener
     */
    public static void GetCommitClassDetailsRequest(String startTime, String endTime, String reason, String reviewId, List<String> ccList, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // All five fields are built before the try, so an exception from GsonUtils.objToJson on
        // ccList reaches the caller instead of being printed. The cc list travels as one JSON
        // string under KEY_CC_PERSON rather than as repeated parameters. An empty list still sends
        // whatever objToJson makes of it.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_STARTTIME, startTime),
                new OkHttpClientManager.Param(ServiceConstants.KEY_ENDTIME, endTime),
                new OkHttpClientManager.Param(ServiceConstants.KEY_CLASS_REASON, reason),
                new OkHttpClientManager.Param(ServiceConstants.KEY_REVIEW_PERSON, reviewId),
                new OkHttpClientManager.Param(ServiceConstants.KEY_CC_PERSON, GsonUtils.objToJson(ccList)),
        };

        try {
            // The callback and the listener use the raw DataBean, so the listener receives the
            // payload without a type argument and must cast whatever getData() returns.
            OkHttpClientManager.postAsyn(ServiceConstants.GetCommitClassDetails(), new OkHttpClientManager.ResultCallback<DataBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // erroListener is called with no null check, so callers must pass a non-null
                    // one, or a failed request throws NullPointerException inside this callback.
                    // The group methods below hand failures back the same way, after logging them.
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean response) {
                    // Success is relayed without a status check, so a saved suspension and a
                    // refused one both reach the listener and must be told apart from the
                    // DataBean.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取提醒数量
     *
     * @param requestSuccessListener
     */
    public static void GetTiXingRequest(RequestSuccessListener<Result> requestSuccessListener) {
        // Fetches the reminder count wrapped in a plain Result. Extracting the number is left to
        // the listener, and no status check is made first.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetTiXing(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // A failure leaves any count the caller shows unchanged, since only a log line
                    // is written.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页广告位
     *
     * @param requestSuccessListener
     */
    public static void GetHomePageBannerRequest(RequestSuccessListener<ListBean<BannerBean>> requestSuccessListener) {
        // Loads home page banner items as ListBean<BannerBean>. No paging or size parameters are
        // sent, so the server decides how many banners come back.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetHomePageBanner(), new OkHttpClientManager.ResultCallback<ListBean<BannerBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<BannerBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取审批列表
     *
     * @param requestSuccessListener
     */
    public static void GetCommitClassListRequest(RequestSuccessListener<ListBean<CommitClassListBean>> requestSuccessListener) {
        // Lists the caller's submitted applications with an empty parameter array, in the same
        // shape as the other list calls.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetCommitClassList(), new OkHttpClientManager.ResultCallback<ListBean<CommitClassListBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<CommitClassListBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取待判断任务
     *
     * @param requestSuccessListener
     */
    public static void GetWaitApplyClassListRequest(RequestSuccessListener<ListBean<WaitResolveBean>> requestSuccessListener) {
        // First of three calls that share ListBean<WaitResolveBean>. Pending, ended and self-found
        // lists differ only in their endpoint, so one listener implementation can receive any of
        // the three.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetWaitApplyClassList(), new OkHttpClientManager.ResultCallback<ListBean<WaitResolveBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<WaitResolveBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已结束任务
     *
     * @param requestSuccessListener
     */
    public static void GetEndApplyClassListRequest(RequestSuccessListener<ListBean<WaitResolveBean>> requestSuccessListener) {
        // Ended tasks use a request identical to the pending list above; only the ServiceConstants
        // endpoint changes.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetEndApplyClassList(), new OkHttpClientManager.ResultCallback<ListBean<WaitResolveBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<WaitResolveBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自己找的训练
     *
     * @param requestSuccessListener
     */
    public static void GetForApplyClassListRequest(RequestSuccessListener<ListBean<WaitResolveBean>> requestSuccessListener) {
        // Third WaitResolveBean list, from GetForApplyClassList, again parameterless and relayed
        // without a status check.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetForApplyClassList(), new OkHttpClientManager.ResultCallback<ListBean<WaitResolveBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<WaitResolveBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我申报的 详细信息
     *
     * @param requestSuccessListener
     */
    public static void GetCommitDetailRequest(String id, RequestSuccessListener<DataBean<WaitDetailBean>> requestSuccessListener) {
        // Fetches the detail of one submission by id as DataBean<WaitDetailBean>, the type
        // GetApplyDetailRequest also returns. A change to WaitDetailBean affects both views.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetCommitDetail(), new OkHttpClientManager.ResultCallback<DataBean<WaitDetailBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A null message is replaced by an empty string before logging, and the
                    // exception's type is not logged.
                    Log.e(TAG, e.getMessage() == null ? "" : e.getMessage());
                }

                @Override
                public void onResponse(DataBean<WaitDetailBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取班级下拉列表
     *
     * @param requestSuccessListener
     */
    public static void GetCommitDownListRequest(String bj, RequestSuccessListener<ListBean<WaitDetailListBean>> requestSuccessListener) {
        // The class value bj is sent under KEY_ID, the key the detail calls use for record ids, so
        // the server receives it in that field. The reply is a list of WaitDetailListBean entries.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, bj)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetCommitDownList(), new OkHttpClientManager.ResultCallback<ListBean<WaitDetailListBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<WaitDetailListBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取提报申请详细内容
     *
     * @param requestSuccessListener
     */
    public static void GetApplyDetailRequest(String id, RequestSuccessListener<DataBean<WaitDetailBean>> requestSuccessListener) {
        // Fetches the full detail of one application by its id under KEY_ID.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetApplyDetail(), new OkHttpClientManager.ResultCallback<DataBean<WaitDetailBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On failure this logs the JSON form of the request body instead of the
                    // exception, so the parameters that were sent appear in the log but the cause
                    // of the failure does not.
                    Log.e(TAG, GsonUtils.objToJson(request.body()));
                }

                @Override
                public void onResponse(DataBean<WaitDetailBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请成功
     *
     * @param id
     * @param type
     * @param requestSuccessListener
     */
    public static void GetApplySuccessRequest(String id, int type, RequestSuccessListener<Result> requestSuccessListener) {
        // The int type is sent as text through concatenation under KEY_TDKLX; for example, type =
        // 2 sends "2". No range check is made here, so any int value is forwarded.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id),
                new OkHttpClientManager.Param(ServiceConstants.KEY_TDKLX, type + ""),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetApplySuccess(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // The approval reply is relayed without a status check, so the listener must
                    // inspect the Result before treating the application as accepted.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请失败
     *
     * @param id
     * @param requestSuccessListener
     */
    public static void GetApplyFailRequest(String id, RequestSuccessListener<Result> requestSuccessListener) {
        // Rejection sends only the id under KEY_ID; unlike the approval call above, no type goes
        // with it.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetApplyFail(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找到满足要求的教室
     *
     * @param spId
     * @param jsId
     * @param requestSuccessListener
     */
    public static void GetApplyChooseRequest(String spId, String jsId, RequestSuccessListener<Result> requestSuccessListener) {
        // Sends spId under KEY_SPID and jsId under KEY_JSID. Both strings are forwarded unchecked,
        // so swapping the two arguments sends each id under the other's key without any error.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_SPID, spId),
                new OkHttpClientManager.Param(ServiceConstants.KEY_JSID, jsId),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetApplyChoose(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到
     *
     * @param requestSuccessListener
     */
    public static void GetTeacherCheckinRequest(RequestSuccessListener<Result> requestSuccessListener) {
        // Check-in posts an empty parameter array, so it gives no time or place of its own;
        // whatever the server records comes from its side or from what postAsyn attaches.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetTeacherCheckin(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // If the server signals a refused check-in inside the Result, it still reaches
                    // the listener, because no status filter is applied here.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取签到信息
     *
     * @param requestSuccessListener
     */
    public static void GetTeacherCheckinDetailRequest(RequestSuccessListener<DataBean<CheckinBean>> requestSuccessListener) {
        // Reads check-in information back as DataBean<CheckinBean>. Nothing in this class orders
        // this call against GetTeacherCheckinRequest, so a caller that needs fresh data must start
        // it from the check-in listener.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetTeacherCheckinDetail(), new OkHttpClientManager.ResultCallback<DataBean<CheckinBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(DataBean<CheckinBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 备忘录列表
     */
    public static void GetMemorandumListRequest(RequestSuccessListener<ListBean<MemorandumBean>> requestSuccessListener) {
        // Loads memo reminders as ListBean<MemorandumBean>, with no paging or filter parameters.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetMemorandumList(), new OkHttpClientManager.ResultCallback<ListBean<MemorandumBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<MemorandumBean> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 备忘录-增加提醒
     */
    public static void GetMemorandumAddRequest(String time, String content, RequestSuccessListener<Result> requestSuccessListener) {
        // Adding a reminder sends time and content as strings under KEY_TIME and KEY_CONTENT. The
        // time format is not checked here, so it must already match what the endpoint parses.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_TIME, time),
                new OkHttpClientManager.Param(ServiceConstants.KEY_CONTENT, content),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetAddMemorandum(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 备忘录-编辑提醒
     */
    public static void GetMemorandumUpdateRequest(String id, String time, String content, RequestSuccessListener<Result> requestSuccessListener) {
        // Editing sends the same two fields as adding, plus the memo id under KEY_ID. The id
        // selects which memo changes, and time and content replace what the server has.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id),
                new OkHttpClientManager.Param(ServiceConstants.KEY_TIME, time),
                new OkHttpClientManager.Param(ServiceConstants.KEY_CONTENT, content),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetUpdateMemorandum(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param requestSuccessListener
     * @method 备忘录-删除提醒
     */
    public static void GetDeleteMemorandumRequest(String id, RequestSuccessListener<Result> requestSuccessListener) {
        // Deletes a memo by id. Unlike GetDeleteMessageRequest, there is no status filter and no
        // toast.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_ID, id),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetDeleteMemorandum(), new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Result response) {
                    // Because this relay is unfiltered, the listener is called for refused deletes
                    // as well, and it must check the Result before removing the memo from its
                    // list.
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建群，同时上传群头像
     *
     * @param mGroupNmae             群组名称
     * @param tempFile               群图片文件
     * @param ccList                 群成员ID
     * @param requestSuccessListener
     */
    public static void GetCreateGroupRequest(String mGroupNmae, File tempFile, String[] ccList, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // The group name and member ids are the form fields, with the String array turned into one
        // JSON string under KEY_MEMBER. Both are built before the try, so an exception from
        // objToJson reaches the caller.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPNAME, mGroupNmae),
                new OkHttpClientManager.Param(ServiceConstants.KEY_MEMBER, GsonUtils.objToJson(ccList)),

        };

        try {
            // The callback is typed DataBean<String> while the listener takes the raw DataBean,
            // which compiles because the raw type accepts any parameterisation. The group picture
            // is uploaded in the same request through the file overload under KEY_UPFILE.
            OkHttpClientManager.postAsyn(ServiceConstants.GetCreateGroup(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Logging uses getMessage(), not toString(), so the exception class is missing
                    // from the log. The full exception object is what erroListener then receives.
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, tempFile, ServiceConstants.KEY_UPFILE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群组成员
     *
     * @param mGroupId
     * @param requestSuccessListener
     */
    public static void GetGroupMemberRequest(String mGroupId, RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener) {
        // Fetches the members of one group by KEY_GROUPID. This one takes no error listener, so a
        // failure here is only logged while the group edit calls report theirs back.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, mGroupId),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetGroupMember(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前账号是不是群成员，根据群组id
     *
     * @param mGroupId
     * @param requestSuccessListener
     */
    public static void GetIsGroupOwnerRequest(String mGroupId, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // The answer comes back as DataBean<String>; the listener must read getData() to tell
        // the group's owner from other members.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, mGroupId),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetIsGroupOwner(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The same getMessage()-or-empty logging as the other group calls, so a null
                    // message cannot reach Log.e.
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我创建的群列表，我是群成员的群
     *
     * @param requestSuccessListener
     */
    public static void GetMyGroupListRequest(RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener) {
        // Lists the groups the caller created or belongs to, with no parameters. A failure only
        // logs, so the caller keeps whatever list it showed before.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetMyGroupList(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加群成员
     *
     * @param groupId                id
     * @param ccList                 添加的群成员
     * @param requestSuccessListener
     */
    public static void GetAddGroupMemberRequest(String groupId, String[] ccList, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // New member ids travel as one JSON string under KEY_MEMBER, the same key group creation
        // uses for its first members. The params are built before the try, so a serialization
        // exception reaches the caller.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, groupId),
                new OkHttpClientManager.Param(ServiceConstants.KEY_MEMBER, GsonUtils.objToJson(ccList)),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetAddGroupMember(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 踢人
     *
     * @param groupId                群组id
     * @param ccList                 需要踢的id
     * @param requestSuccessListener
     */
    public static void GetDelGroupMemberRequest(String groupId, String[] ccList, String groupName, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // Removal sends the ids under KEY_MEMBERID, not the KEY_MEMBER used for adding, and also
        // sends the group name. The keys differ between the two methods, so they must stay as they
        // are when either is edited.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, groupId),
                new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPNAME, groupName),
                new OkHttpClientManager.Param(ServiceConstants.KEY_MEMBERID, GsonUtils.objToJson(ccList)),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetDelGroupMember(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置群名
     *
     * @param mGroupId               群组id
     * @param mGroupName             群名
     * @param requestSuccessListener
     */
    public static void GetUpdateGroupName(String mGroupId, String mGroupName, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // Renaming sends the group id and the new name. No emptiness or length check is made on
        // the name before it is posted.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, mGroupId),
                new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPNAME, mGroupName),

        };

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetUpdateGroupName(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置群图片
     *
     * @param mGroupId               群组id
     * @param mFile                  群图片文件
     * @param requestSuccessListener
     */
    public static void GetUpdateGroupImages(String mGroupId, File mFile, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // Only the group id goes as a form field. The new picture travels as the file part under
        // KEY_UPFILE, the same way group creation uploads its picture.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(
                ServiceConstants.KEY_GROUPID, mGroupId)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetUpdateGroupImages(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, mFile, ServiceConstants.KEY_UPFILE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退群
     *
     * @param mGroupId               群组id
     * @param requestSuccessListener
     */
    public static void GetDelGroupRequest(String mGroupId, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // Leaving a group sends only the group id; nothing in the params names the member who is
        // leaving.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, mGroupId)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetDelGroup(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解散群
     *
     * @param mGroupId               群组id
     * @param requestSuccessListener
     */
    public static void GetDimissGroupRequest(String mGroupId, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // Dissolving a group uses the same single-field request as leaving and differs only in its
        // endpoint. Calling one method in place of the other therefore sends a valid request for
        // the wrong action.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, mGroupId)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetDismissGroup(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群聊天数据信息
     *
     * @param mGroupId               群Id
     * @param requestSuccessListener
     */
    public static void GetGroupDataRequest(String mGroupId, RequestSuccessListener<ListBean<ContactEntity>> requestSuccessListener, RequestErroListener erroListener) {
        // Group chat data arrives as ListBean<ContactEntity>, the same shape as member lists.
        // Unlike GetGroupMemberRequest, this call forwards failures to erroListener.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, mGroupId)};

        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetGroupData(), new OkHttpClientManager.ResultCallback<ListBean<ContactEntity>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(ListBean<ContactEntity> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知服务器刷新群信息
     *
     * @param groupId
     * @param groupName
     * @param requestSuccessListener
     * @param erroListener
     */
    public static void GetGroupAddAdmRequest(String groupId, String groupName, RequestSuccessListener<DataBean> requestSuccessListener, RequestErroListener erroListener) {
        // Posts the group id and name under KEY_GROUPID and KEY_GROUPNAME to the GetRefshGroupInfo
        // endpoint. Both params are built before the try, so an exception here reaches the caller.
        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPID, groupId),
                new OkHttpClientManager.Param(ServiceConstants.KEY_GROUPNAME, groupName),

        };
        try {
            OkHttpClientManager.postAsyn(ServiceConstants.GetRefshGroupInfo(), new OkHttpClientManager.ResultCallback<DataBean<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    // Here, as in every erroListener call in this class, the listener is invoked
                    // only on failure. A reply that parses to null calls neither listener, so the
                    // caller may receive no callback at all.
                    erroListener.onResponse(e);
                }

                @Override
                public void onResponse(DataBean<String> response) {
                    if (response != null) {
                        if (null != requestSuccessListener) {
                            requestSuccessListener.onResponse(response);
                        }
                    }
                }
            }, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
