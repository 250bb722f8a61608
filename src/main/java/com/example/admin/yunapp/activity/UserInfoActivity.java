/*
 * Shows the current user's profile and handles changing the avatar. Profile data comes from the
 * UserInfoUtils cache, or from a server request when nothing is cached, and updateView writes it
 * to the views. Tapping the avatar opens a pick-or-capture dialog. onActivityResult sends the
 * gallery Uri (request 2) or the captured file (request 1) to a crop step, then reads the crop
 * result (request 3) from crop.jpg in the external cache, shows it, compresses it and uploads it.
 * A successful upload updates the cached avatar, the RongIM user cache and the view, and posts an
 * EventBus event.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.UserInfoBean;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;
import com.example.admin.yunapp.utils.image.CompressHelper;
import com.example.admin.yunapp.utils.jump.JumpAppOutUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.user_avatar)
    ImageView iv_userAvatar;
    @BindView(R.id.user_gh)
    TextView tv_userGh;
    @BindView(R.id.user_bn)
    TextView tv_userBn;
    @BindView(R.id.user_tel)
    TextView tv_userTel;
    @BindView(R.id.user_name)
    TextView tv_userName;
    @BindView(R.id.user_xb)
    ImageView iv_userXb;

    /**
     * Gallery Uri taken from the most recent request-2 result.
     */
    private Uri uri;

    /**
     * Null until iniData fills it; updateView and the call button both read it.
     */
    private UserInfoBean userInfo;
    private Uri cropPhotoUri;//裁剪后图片Uri
    /**
     * Compressed copy of the crop file; this is the file that is actually uploaded.
     */
    private File tempFile;
    /**
     * Capture target chosen when the avatar is tapped; request 1 later reads the photo from this
     * file.
     */
    private File tempFileName;
    /**
     * Fixed crop output file; every crop writes into it through cropPhotoUri.
     */
    private File cropPhotoFile;

    private MyEventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // The crop file and its Uri are prepared before any result can arrive, because case 3 of
        // onActivityResult reads cropPhotoUri.
        initCachePhoto();
        initView();
        iniData();

    }

    private void initCachePhoto() {
        //缓存裁剪后图片
        cropPhotoFile = new File(getExternalCacheDir(), "crop.jpg");
        try {
            // Any old crop.jpg is deleted and an empty one is created on each start, so nothing
            // from an earlier run is left in it. If creation throws, the error is only printed and
            // the Uri is still built from the path.
            if (cropPhotoFile.exists()) {
                cropPhotoFile.delete();
            }
            cropPhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropPhotoUri = Uri.fromFile(cropPhotoFile);//将File对象转换为Uri
    }

    private void iniData() {
        userInfo = UserInfoUtils.getUserInfo();
        // The profile is fetched only when nothing is cached; on success the reply's data replaces
        // the field and is drawn by updateView.
        if (userInfo == null) {
            RequestUtils.GetUserInfoRequest(new RequestSuccessListener<DataBean<UserInfoBean>>() {
                @Override
                public void onResponse(DataBean<UserInfoBean> userInfoBean) {
                    if (userInfoBean!=null){
                        switch (userInfoBean.getStatus()) {
                            // On OK the notification flag is stored as true only when getTSKGZT is
                            // non-empty and equals "1": a value of "1" gives true, while "0" or an
                            // empty value gives false.
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                //存在sp里
                                SharePreferenceUtils.putObject("SP_IF_NOTIVE",(!TextUtils.isEmpty(userInfoBean.getData().getTSKGZT()) && userInfoBean.getData().getTSKGZT().equals("1")));
                                userInfo = userInfoBean.getData();
                                updateView();
                                break;
                            // Status 9 asks for a new login; 0 and any other status show the
                            // server message; a null reply does nothing.
                            case 9:
                                ScreenUtil.showLoginAgain(mContext);
                                break;
                            case 0:
                            default:
                                ScreenUtil.showFail(userInfoBean.getMessage());
                                break;
                        }
                    }

                }
            });
        } else {
            updateView();
        }
    }

    private void updateView() {
        tv_userGh.setText(userInfo.getGh());
        tv_userBn.setText(userInfo.getMc());
        tv_userTel.setText(userInfo.getSjh());
        tv_userName.setText(userInfo.getXm());
        // When StringUtils.equalsNull accepts the gender value, only "男" and "女" change the icon;
        // any other value leaves the image the layout set.
        if (!StringUtils.equalsNull(userInfo.getXb())) {
            if (userInfo.getXb().equals("男")) {
                iv_userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
            } else if (userInfo.getXb().equals("女")) {
                iv_userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
            }
        }
        // The avatar comes from the separately stored UserInfoUtils avatar, not from a field of
        // userInfo; the gender is passed along to displayCircle as well.
        ImageUtils.displayCircle(mContext, iv_userAvatar, UserInfoUtils.getUserAvatar(), userInfo.getXb());
    }


    private void initView() {
        tv_title.setText(R.string.my_details);
        iv_back.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.call_bt, R.id.fix_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.call_bt:
                // Any exception here, including one from reading userInfo while it is still null,
                // is printed and the tap is ignored.
                try {
                    // The confirm dialog opens only for a number that StringUtils.equalsNull does
                    // not flag, and the call starts only after the user confirms.
                    if (!StringUtils.equalsNull(userInfo.getSjh())) {
                        DialogUtil.simpleDialog(this, "是否要拨打" + userInfo.getSjh(), new DialogUtil.ConfirmCallBackInf() {
                            @Override
                            public void onConfirmClick(String content) {
                                JumpAppOutUtil.callPhone(UserInfoActivity.this, userInfo.getSjh());
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.fix_avatar:
                //选择图片 --> 裁剪 --> 回调 --> 上传请求 --> 请求成功返回
                tempFileName = new File(Environment.getExternalStorageDirectory().getPath(), TimeUtils.getTrueTime() + ".jpg");
                DialogUtil.chooceAndCropImageDialog(this, tempFileName);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results skip this switch, except a cancelled crop (code 3), but all still reach
        // super.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED && requestCode == 3) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        uri = data.getData();
                        // A result without a data Uri returns here, which skips
                        // super.onActivityResult.
                        if (uri == null) {
                            return;
                        }
                        Log.e("选择图片后路径", uri + "");
                        // The picked image goes to the crop step, which writes its output into
                        // cropPhotoUri.
                        ScreenUtil.cropPhoto(uri, cropPhotoUri, this);
                    }
                    break;
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //Android 7.0 及以上通过 FileProvider 获取 Uri
                        Uri contentUri = FileProvider.getUriForFile(this, "com.example.admin.yunapp.FileProvider", tempFileName);
                        ScreenUtil.cropPhoto(contentUri, cropPhotoUri, this);
                    } else {
                        ScreenUtil.cropPhoto(Uri.fromFile(tempFileName), cropPhotoUri, this);
                    }
                    break;
                case 3:
                    try {
                        if (resultCode == RESULT_CANCELED) {
                            ToastUtils.simpleToast("取消裁剪");
                        } else if (data != null) {
                            InputStream in = getContentResolver().openInputStream(cropPhotoUri);
                            Bitmap bm = BitmapFactory.decodeStream(in);
                            in.close();
                            // The cropped bitmap is shown right away, before the upload finishes;
                            // on success the server's avatar replaces it.
                            ImageUtils.displayCircle(mContext, iv_userAvatar, bm, UserInfoUtils.getUserInfo().getXb());

                             //裁剪后的压缩
                            tempFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(cropPhotoFile, 480.0F);

                            // The compressed file is uploaded, not the crop file itself; the crop
                            // file is deleted as soon as any reply arrives, whatever its status.
                            RequestUtils.GetUserAvatarRequest(tempFile, new RequestSuccessListener<DataBean<String>>() {
                                @Override
                                public void onResponse(DataBean<String> stringDataBean) {
                                    //删除本地裁剪照片
                                    if (cropPhotoFile.exists()) {
                                        cropPhotoFile.delete();
                                    }
                                    if (stringDataBean!=null){
                                        switch (stringDataBean.getStatus()) {
                                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                                // On OK the message field carries the new avatar
                                                // address. It is stored, used as the RongIM portrait
                                                // Uri together with the user's id and name, and
                                                // displayed.
                                                String userAvatarStr = stringDataBean.getMessage();
                                                UserInfoUtils.setUserAvatar(stringDataBean.getMessage());
                                                //刷新融云缓存头像需要刷新缓存
                                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(UserInfoUtils.getUserInfo().getId(),
                                                        UserInfoUtils.getUserInfo().getXm(), Uri.parse(stringDataBean.getMessage())));
                                                ImageUtils.displayCircle(mContext, iv_userAvatar, userAvatarStr, UserInfoUtils.getUserInfo().getXb());

                                                // Other screens learn of the change through an
                                                // EventBus post of type "ChangeUserImageEventBus".
                                                eventBus = new MyEventBus();
                                                eventBus.setType("ChangeUserImageEventBus");
                                                EventBus.getDefault().post(eventBus);
                                                break;
                                            // Status 9 asks for a new login; 0 and any other
                                            // status show the server message.
                                            case 9:
                                                ScreenUtil.showLoginAgain(mContext);
                                                break;
                                            case 0:
                                                //失败
                                            default:
                                                ScreenUtil.showFail(stringDataBean.getMessage());
                                                break;
                                        }
                                    }

                                }
                            });



                        }
                    } catch (Exception e) {
                        // Failures while reading, decoding or compressing the crop are printed
                        // here, and in that case no upload is sent.
                        e.printStackTrace();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
