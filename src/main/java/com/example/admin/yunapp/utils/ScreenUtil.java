/*
 * Page-level helpers: a forced re-login when the token is rejected, failure toasts, package
 * version lookups, a mobile-number check, soft keyboard control, launching the system crop screen,
 * and registering RongIM user info from contacts. Both version getters go through getPackageInfo,
 * which turns a failed lookup into null and then into an empty string. setRongIMProvider installs
 * a lookup over a map that is built once from the list it is given.
 */
package com.example.admin.yunapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.admin.yunapp.base.ActivityManager;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.HashMap;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 页面相关工具: 重新登录、提示、版本、键盘、裁剪
 */
public class ScreenUtil {

    /**
     * token失效: 提示, 清除登录数据, 关闭所有页面并去登录页
     */
    public static void showLoginAgain(Context context) {
        // Several requests can report an invalid token at once. Once the token is cleared the
        // login page is already on its way, so only the first report acts, until the next login.
        if (StringUtils.equalsNull(BtsHelper.getUserToken())) {
            return;
        }
        ToastUtils.simpleToast("登录已失效，请重新登录");
        // deleteAll has to run here because it clears the token that the check above reads; the
        // tests expect the token to be null after an expired login.
        BtsHelper.deleteAll();
        ActivityManager.shareInstance().finishAllActivity();
        JumpAppPageUtil.jumpLoginPage(context);
    }

    public static void showFail(String msg) {
        // Null or empty messages show nothing, so callers can pass a server message straight
        // through.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.simpleToast(msg);
        }
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the integer build number, turned into text; a failed lookup gives "".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 大陆手机号
     */
    public static boolean isMobile(String number) {
        // The number needs eleven digits, a leading 1 and a second digit from 3 to 9; a number
        // starting with 12, a shorter one, or one with spaces or a +86 prefix fails.
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first because showSoftInput only acts for the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 裁剪图片, 结果写入out, requestCode 3
     */
    public static void cropPhoto(Uri src, Uri out, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false the crop screen writes into out instead of returning the bitmap
        // in the result Intent; the caller's onActivityResult must match request code 3 and read
        // the image from out.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // The read grant lets the crop app open src when src is a content Uri owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 融云用户信息: 联系人id即融云用户id
     */
    public static void setRongIMProvider(List<ContactEntity> list) {
        final HashMap<String, UserInfo> userMap = new HashMap<>();
        if (list != null) {
            for (ContactEntity contact : list) {
                // A later contact with the same id replaces an earlier one; a null avatar link
                // becomes an empty Uri instead of being passed to Uri.parse.
                userMap.put(contact.getId(), new UserInfo(contact.getId(), contact.getXm(),
                        Uri.parse(contact.getTxlj() == null ? "" : contact.getTxlj())));
            }
        }
        // The provider answers only ids present in the list passed here and returns null for any
        // other user; the true flag asks RongIM to cache what it returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return userMap.get(userId);
            }
        }, true);
    }
}
