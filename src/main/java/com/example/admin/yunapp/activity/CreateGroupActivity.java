/*
 * Runs the screen for creating a chat group. The user enters a name, may pick and crop a portrait,
 * and taps a button that sends the name, the portrait file and the member ids through
 * RequestUtils. onCreate reads two serializable extras and fills groupIds from the second one,
 * binds the views and prepares an empty crop cache file. Tapping the portrait starts the image
 * chooser, and onActivityResult passes camera or gallery results on to a crop whose result is
 * compressed into tempFile. If no portrait was picked, the bundled default group image is written
 * to internal storage and sent instead, and a successful reply opens the group conversation in
 * RongIM and closes the screen.
 */
package com.example.admin.yunapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.HttpException;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.network.db.CreateGroupResponse;
import com.example.admin.yunapp.network.db.SealAction;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;
import com.example.admin.yunapp.utils.image.CompressHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {
    public static final String REFRESH_GROUP_UI = "REFRESH_GROUP_UI";
    private final static int GET_QI_NIU_TOKEN = 0x83;
    private static final int SET_GROUP_PORTRAIT_URI = 17;
    /**
     * doInBackground matches this request code to its createGroup call, and SET_GROUP_PORTRAIT_URI
     * has no branch there.
     */
    private static final int CREATE_GROUP = 16;
    SealAction action;
    private String imageUrl;
    private ImageView asyncImageView;
    private Uri selectUri;
    private MyEventBus eventBus;
    private String mGroupName;
    private String mGroupId;
    private EditText mGroupNameEdit;
    Button mButton;
    private Uri uri;
    private File cropPhotoFile;
    private Uri cropPhotoUri;
    private File tempFileName;
    /**
     * Member ids from the "stfartDisList" extra; these, not groupIds, are converted to an array
     * and sent with the create request in onClick.
     */
    private List<String> member;
    /**
     * Filled in onCreate with the stored login id first and then each contact's bmid; only
     * doInBackground reads it.
     */
    private List<String> groupIds = new ArrayList<>();

    /**
     * Stays null until a crop succeeds or onClick writes the default portrait; once set it is
     * reused by later taps.
     */
    private File tempFile;//头像路径


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_group);
        super.onCreate(savedInstanceState);
        tempFile = null;
        // The extra is cast unchecked, so it must hold a serializable List of String ids.
        member = (List<String>) getIntent().getSerializableExtra("stfartDisList");
        List<ContactEntity> list = (List<ContactEntity>) getIntent().getSerializableExtra("GroupMember");
        initView();
        initCachePhoto();
        // The login id is added only when at least one contact was passed; with a missing or empty
        // list groupIds stays empty.
        if(list!=null&&list.size()>0){
            SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
            String loginId = sp.getString("loginid", "");
            groupIds.add(loginId);
            for(ContactEntity contact:list){
                groupIds.add(contact.getBmid());
            }
        }
    }
    /**
     * 初始化缓存图片
     */
    private void initCachePhoto() {

        // The crop file in the external cache is deleted and created again on each launch, so an
        // old crop never shows up; its Uri is passed to every cropPhoto call and read back in
        // result case 3.
        cropPhotoFile = new File(getExternalCacheDir(), "crop.jpg");
        try {
            if(cropPhotoFile.exists()){
                cropPhotoFile.delete();
            }
            //创建缓存文件
            cropPhotoFile.createNewFile();
        } catch (IOException e) {
            // A failure to create the file is only printed, and the Uri below is built anyway.
            e.printStackTrace();
        }
        cropPhotoUri = Uri.fromFile(cropPhotoFile);
    }

    private void initView() {
        asyncImageView = (ImageView) findViewById(R.id.img_Group_portrait);
        asyncImageView.setOnClickListener(this);
        mButton = (Button) findViewById(R.id.create_ok);
        mButton.setOnClickListener(this);
        mGroupNameEdit = (EditText) findViewById(R.id.create_groupname);
    }


    /**
     * Only CREATE_GROUP is handled, sending mGroupName and groupIds; any other request code
     * returns null.
     */
    public Object doInBackground(int requestCode, String id) throws HttpException {
        CreateGroupResponse createGroupResponse = null;
        switch (requestCode) {

            case CREATE_GROUP:
                createGroupResponse = action.createGroup(mGroupName, groupIds);
                break;

        }

        return createGroupResponse;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.create_ok:
                // The button is disabled to stop a second tap from sending a second create
                // request. It is enabled again on an empty name, on a request error and after
                // every reply, a refused one included.
                mButton.setEnabled(false);
                // Trimming makes a name of only spaces, such as "   ", become "" so it fails the
                // empty check below.
                mGroupName = mGroupNameEdit.getText().toString().trim();

                if (TextUtils.isEmpty(mGroupName)) {
                    Toast.makeText(getBaseContext(), "群名称不能为空", Toast.LENGTH_SHORT).show();
                    mButton.setEnabled(true);
                } else {
                    // With no cropped portrait, the default group drawable is written as a PNG at
                    // quality 100 into the internal files dir and used as the upload; a write
                    // failure is only logged, and tempFile still points at that path.
                    if (tempFile==null){
                        Resources res = getResources();
                        Drawable drawable = res.getDrawable(R.drawable.rc_default_group_portrait);
                        Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
                        String fileName = "rc_default_group_portrait.png";
                        String imagePath = getFilesDir() + File.separator + fileName;
                        try{
                            OutputStream os = new FileOutputStream(imagePath);
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                            os.close();
                        }catch (Exception e){
                            Log.e("TAG", "", e);
                        }
                        tempFile = new File(imagePath);
                    }
                    // The request goes out only when at least one member id was passed; for
                    // example, two ids become a two-slot String array.
                    if(member.size()>0&&!StringUtils.equalsNull(mGroupName)){
                        String[] strings = new String[member.size()];
                        RequestUtils.GetCreateGroupRequest(mGroupName, tempFile, member.toArray(strings), new RequestSuccessListener<DataBean>() {
                            @Override
                            public void onResponse(DataBean response) {
                                // Only status 1 opens the new group's conversation. The progress
                                // dialog is hidden and the button enabled on every response path.
                                if(response.getStatus()==ServiceConstants.REQUEST_RESULT_CODE_OK){
                                    hideDialog();
                                    // The response data's string form is the new group id and
                                    // becomes the conversation's target id.
                                    String data = response.getData().toString();///群ID
                                    if(data!=null){
                                        mButton.setEnabled(true);
                                        hideDialog();
                                        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, data, mGroupName);
                                        finish();
                                    }
                                }
                                // These lines also run after a successful start, because the
                                // branch above does not return.
                                hideDialog();
                                mButton.setEnabled(true);
                            }
                        }, new RequestErroListener() {
                            @Override
                            public void onResponse(Exception error) {
                                hideDialog();
                                mButton.setEnabled(true);
                            }
                        });
                    }
                }
                break;
            case R.id.img_Group_portrait:
                // The camera photo goes to a jpg named by the current time in the external storage
                // root; the field is kept so that result case 1 can find the file again.
                tempFileName = new File(Environment.getExternalStorageDirectory().getPath(),
                        TimeUtils.getTrueTime()+".jpg");
                DialogUtil.chooceAndCropImageDialog(this,tempFileName);
                break;
        }
    }



    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled crop (request 3) is let in as well, so its message can be shown.
        if (resultCode == RESULT_OK || (requestCode == 3 && resultCode == RESULT_CANCELED)){
            switch (requestCode) {
                // On Android N and later a FileProvider content Uri with this authority wraps the
                // camera file, because plain file Uris can't be handed to other apps there; older
                // releases pass a file Uri.
                case 1:// 如果是直接从相机获取
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoUri = FileProvider.getUriForFile(this, "com.example.admin.yunapp.FileProvider", tempFileName);
                        ScreenUtil.cropPhoto(photoUri,cropPhotoUri,this);
                    }else {
                        ScreenUtil. cropPhoto(Uri.fromFile(tempFileName),cropPhotoUri,this);
                    }
                    break;
                case 2:// 选取图片后进行裁剪
                    // With null data the case just breaks; with data but no Uri the method returns
                    // before super.onActivityResult is called.
                    if (data!=null) {
                        uri = data.getData();
                        if (uri != null) {
                            Log.e("选择图片后路径", "" + uri);
                            ScreenUtil.  cropPhoto(uri,cropPhotoUri,this);
                        } else {
                            return;
                        }
                    }

                    break;
                case 3:
                    try {
                        if (resultCode == RESULT_CANCELED) {
                            ToastUtils.simpleToast("取消裁剪");
                            // The break leaves the switch early, so the crop file is not read and
                            // the portrait keeps its previous image.
                            break;
                        }else if (data!=null) {
                            // The crop is read back from the cache file through the content
                            // resolver, not from the returned Intent, which only has to be
                            // non-null here.
                            InputStream in = getContentResolver().openInputStream(cropPhotoUri);
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                            ImageUtils.displayCircle(mContext,asyncImageView,bitmap, UserInfoUtils.getUserInfo().getXb());
                            // tempFile becomes the compressed copy of the crop and replaces the
                            // default-portrait fallback in onClick; if any step above throws, the
                            // error is only printed and tempFile keeps its previous value.
                            tempFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(cropPhotoFile,480);
                            // The same bitmap is then set directly on the view after the circular
                            // display call.
                            asyncImageView.setImageBitmap(bitmap);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

        }
        // Forwarded for every result except the gallery case that returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item hides the keyboard and closes the screen, so the keyboard is not left open
        // over the previous screen.
        hintKbTwo();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * hide softInput
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view or a window token there is nothing to hide the keyboard from, so
        // the call is skipped.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
