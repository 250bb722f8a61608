/*
 * Shows the profile screen of one chat group, whose id comes from the "targetId" intent extra, and
 * lets the user manage it. onCreate looks up the views and then asks the server whether the user
 * owns the group. Both outcomes of that check set the shared static UserInfoUtils.IsGroupOwner
 * before calling intData, so the member grid is built only once the flag is known. intData stores
 * the full member list in the static AlreadyList and gives the inner adapter a preview of at most
 * six members, followed by one or two blank entries that it draws as add and delete buttons. Click
 * handlers open other screens, dismiss or quit the group on the server and then remove the local
 * RongIM conversation, or start a pick-and-crop flow; onActivityResult compresses the cropped
 * image and uploads it as the group portrait.
 */
package com.example.admin.yunapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.base.GroupMember;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.dialog.DialogUtil;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.UserInfoUtils;
import com.example.admin.yunapp.utils.image.CompressHelper;
import com.example.admin.yunapp.widght.DemoGridView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 群资料界面
 */
public class GroupDeatilActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The key for every server request made here and for removing the local conversation; it comes
     * from the "targetId" extra, not from a "groupId" extra.
     */
    String groupId;   //会话目标id
    String title;
    TextView tv_title;

    private final int SHOW_GROUP_MEMBER_LIMIT = 30;

    private static final int GET_QI_NIU_TOKEN = 131;
    private static final int CREATE_GROUP = 16;
    private static final int SET_GROUP_PORTRAIT_URI = 17;

    private DemoGridView mGridView;

    private TextView mGroupName;
    private Button mDismissBtn;
    private Button mQuitBtn;
    private Button messageNotification;
    private Button messageTop;
    private ImageView mGroupHeader;
    private LinearLayout laygroup_Name;
    private LinearLayout laygroup_img;
    private List<Integer> imglist1;
    private List<String> list1;
    private TextView group_member_size;

    // 群成员中的成员
    public static List<ContactEntity> AlreadyList = new ArrayList<>();
    private GridGroupMemberAdapter memberAdapter;

    /**
     * The list the grid shows: up to six members, then one blank entry, plus a second blank entry
     * for owners. Each successful intData response replaces it, and the adapter holds the same
     * list object.
     */
    private List<ContactEntity> submitList = new ArrayList<>();
    private boolean IsGroupOwner = false;

    //换头像
    private File tempFileName, tempFile, cropPhotoFile;
    /**
     * A file Uri for crop.jpg in the external cache dir. It is passed as the crop output and read
     * back when request 3 returns.
     */
    private Uri cropPhotoUri;
    /**
     * Holds the Uri of the image last picked from the album.
     */
    private Uri uri;

    public static final String REFRESH_GROUP_UI = "REFRESH_GROUP_UI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatil_group);

        groupId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");

        // initViews must run first because the owner-check callbacks change mDismissBtn, mQuitBtn
        // and, through intData, group_member_size.
        initViews();
        checkIsGroupOwner();
    }

    /**
     * Asks the server whether the current user owns the group. Status 1 means owner: the dismiss
     * button is shown and the quit button hidden. Any other status, or a failed request, clears the
     * owner flag.
     */
    private void checkIsGroupOwner() {
        RequestUtils.GetIsGroupOwnerRequest(groupId, new RequestSuccessListener<DataBean>() {
            @Override
            public void onResponse(DataBean data) {
                if (data.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                    // The owner branch swaps the visible action: owners see dismiss and non-owners
                    // keep quit. Nothing here resets these buttons for a non-owner, so the
                    // layout's default visibility applies.
                    String msg = data.getMessage().toString();
                    UserInfoUtils.IsGroupOwner = true;
                    mDismissBtn.setVisibility(View.VISIBLE);
                    mQuitBtn.setVisibility(View.GONE);
                } else {
                    UserInfoUtils.IsGroupOwner = false;
                }
                // This is called on both branches, and again on failure below, because the number
                // of trailing button entries in the grid depends on IsGroupOwner.
                intData();
                hideDialog();
            }
        }, new RequestErroListener() {
            @Override
            public void onResponse(Exception exception) {
                UserInfoUtils.IsGroupOwner = false;
                intData();
                hideDialog();
            }
        });
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // The title and back views are only looked up as locals here, so the tv_title field is not
        // assigned by this method.
        TextView tv_title = (TextView) findViewById(R.id.txt_title);
        ImageView top_back = (ImageView) findViewById(R.id.img_back);
        mGridView = (DemoGridView) findViewById(R.id.degridview);
        mGroupHeader = (ImageView) findViewById(R.id.group_header);
        mGroupName = (TextView) findViewById(R.id.group_name);
        messageTop = (Button) findViewById(R.id.sw_group_top);
        mDismissBtn = (Button) findViewById(R.id.group_dismiss);
        mQuitBtn = (Button) findViewById(R.id.group_quit);
        group_member_size = (TextView) findViewById(R.id.group_member_size);
        // All five clickable views go to this activity's onClick, which tells them apart by view
        // id.
        group_member_size.setOnClickListener(this);
        mGroupName.setOnClickListener(this);
        mGroupHeader.setOnClickListener(this);
        mDismissBtn.setOnClickListener(this);
        mQuitBtn.setOnClickListener(this);
        tv_title.setText("群资料");
        top_back.setVisibility(View.VISIBLE);
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                finish();
            }
        });
        // crop.jpg is created when the views are set up, so the crop target exists before the user
        // starts a portrait change.
        initCachePhoto();
    }


    /**
     * Loads the group members from the server. Only a non-null response with status OK and a
     * non-empty list changes the screen; any other status, an empty list or a null response leaves
     * it as it is. Example: an owner of a 10-member group gets 6 members plus 2 buttons, 8 cells
     * in all; a non-owner of a 4-member group gets 4 plus 1, 5 cells.
     */
    public void intData() {
        RequestUtils.GetGroupMemberRequest(groupId, new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(final ListBean<ContactEntity> commitBean) {
                if (null != commitBean) {
                    switch (commitBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            hideDialog();
                            if (commitBean.getData().size() > 0) {
                                // AlreadyList is static, so it holds the whole response list, not
                                // the six-entry preview, even after this activity finishes.
                                AlreadyList = commitBean.getData();
                                // The label shows the full member count, not the number of preview
                                // cells.
                                group_member_size.setText("全部群成员(" + commitBean.getData().size() + ")");
                                //查看群成员
                                if (commitBean.getData().size() > 6) {
                                    // Only the first six members are previewed. The preview is a
                                    // copy, so the button entries appended below stay out of the
                                    // member list kept in AlreadyList.
                                    submitList = new ArrayList<>(commitBean.getData().subList(0, 6));
                                } else {
                                    submitList = new ArrayList<>(commitBean.getData());
                                }
                                // 末尾的空条目用作添加/删除成员按钮
                                submitList.add(new ContactEntity() {});
                                if (UserInfoUtils.IsGroupOwner) {
                                    submitList.add(new ContactEntity() {});
                                }
                                // A new adapter is built for each response; the memberAdapter
                                // field is not used for this.
                                mGridView.setAdapter(new GridGroupMemberAdapter(GroupDeatilActivity.this, submitList));
                                // The group portrait URL and group name are read from the first
                                // entry of the member list. The URL is the NETWORK base, then the
                                // path, then the file name.
                                String url = ServiceConstants.NETWORK
                                        + submitList.get(0).getQLYTxlj()
                                        + submitList.get(0).getQLYTxmc();
                                mGroupName.setText(submitList.get(0).getQmc());
                                ImageUtils.display(getBaseContext(), mGroupHeader, url, R.drawable.default_chatroom);
                            }
                            break;

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_member_size:
                // Opens the full member screen, keyed by the same group id.
                Intent inh = new Intent(GroupDeatilActivity.this,
                        GroupMemberActivity.class);
                inh.putExtra("groupId", groupId);
                startActivity(inh);
                break;
            case R.id.group_name:
                // Only owners may rename the group. This screen is finished after the rename
                // screen starts, so going back from there does not return here.
                if (UserInfoUtils.IsGroupOwner) {
                    Intent in = new Intent(this, UpdateGroupActivity.class);
                    in.putExtra("groupId", groupId);
                    in.putExtra("groupName", mGroupName.getText());
                    startActivity(in);
                    finish();
                }
                break;
            case R.id.group_dismiss: // 解散群组
                // The button stays disabled while the confirm dialog or request is pending, which
                // stops a second dialog or request. It is re-enabled on cancel, once the server
                // answers or when the request fails.
                mDismissBtn.setEnabled(false);
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要解散群聊?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {// 确定
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Any status other than OK keeps this screen open with a toast;
                                // only OK tears down the group locally.
                                RequestUtils.GetDimissGroupRequest(groupId, new RequestSuccessListener<DataBean>() {
                                    @Override
                                    public void onResponse(DataBean data) {
                                        if (data.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                                            hideDialog();
                                            // On success this closes the chat screen held in
                                            // ConversationActivity.instance, drops the local
                                            // conversation, refreshes MainActivity and then closes
                                            // this screen.
                                            ConversationActivity.instance.finish();
                                            removeGroupConversation(groupId);
                                            MainActivity.intData();
                                            mDismissBtn.setEnabled(true);
                                            finish();
                                        } else {
                                            ToastUtils.simpleToast("解散群组失败!");
                                            mDismissBtn.setEnabled(true);
                                        }
                                    }
                                }, new RequestErroListener() {
                                    @Override
                                    public void onResponse(Exception exception) {
                                        hideDialog();
                                        ToastUtils.simpleToast("解散群组失败!");
                                        mDismissBtn.setEnabled(true);
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() { //取消
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mDismissBtn.setEnabled(true);
                            }
                        }).create();
                dialog.show();
                break;
            case R.id.group_header:
                //换头像
                if (!UserInfoUtils.IsGroupOwner) {
                    break;
                }
                // The camera output file is named from TimeUtils.getTrueTime() plus ".jpg" in the
                // external storage root. Request 1 in onActivityResult reads tempFileName back, so
                // it must stay set until the camera returns.
                tempFileName = new File(Environment.getExternalStorageDirectory().getPath(),
                        TimeUtils.getTrueTime() + ".jpg");
                DialogUtil.chooceAndCropImageDialog(this, tempFileName);
                break;

            case R.id.group_quit:
                // Disabled for the same reason as the dismiss button, and re-enabled on cancel, on
                // a server answer or on a failed request.
                mQuitBtn.setEnabled(false);
                AlertDialog dialogs = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要退出群聊?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {// 确定
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Runs the same flow as dismiss, but calls the quit request; the
                                // steps after success run in a slightly different order.
                                RequestUtils.GetDelGroupRequest(groupId, new RequestSuccessListener<DataBean>() {
                                    @Override
                                    public void onResponse(DataBean data) {
                                        if (data.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                                            hideDialog();
                                            ConversationActivity.instance.finish();
                                            mQuitBtn.setEnabled(true);
                                            MainActivity.intData();
                                            removeGroupConversation(groupId);
                                            finish();
                                        } else {
                                            ToastUtils.simpleToast("退出群组失败!");
                                            mQuitBtn.setEnabled(true);
                                        }
                                    }
                                }, new RequestErroListener() {
                                    @Override
                                    public void onResponse(Exception exception) {
                                        ToastUtils.simpleToast("退出群组失败!");
                                        mQuitBtn.setEnabled(true);
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() { //取消
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mQuitBtn.setEnabled(true);
                            }
                        }).create();
                dialogs.show();
                break;
        }
    }

    /**
     * Called only after the server has confirmed a dismiss or a quit, so the local chat list
     * matches the server.
     */
    void removeGroupConversation(String targetId) {
        // This removes the local conversation entry stored under the GROUP type for this id.
        // The callback result is not used.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {

                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * 创建用于保存上传的头像文件
     */
    private void initCachePhoto() {
        //存放裁剪图片文件
        cropPhotoFile = new File(getExternalCacheDir(), "crop.jpg");

        try {
            // An old crop.jpg is deleted and an empty one created, so an earlier crop is not read
            // back by mistake. An IOException is only printed, and cropPhotoUri is still set.
            if (cropPhotoFile.exists()) {
                cropPhotoFile.delete();
            }
            cropPhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A plain file Uri; the crop step writes to it and request 3 opens it through the content
        // resolver.
        cropPhotoUri = Uri.fromFile(cropPhotoFile);
    }


    /**
     * The annotation marks this override as needing API 19 (KitKat) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results and a cancelled crop (request 3) are handled; any other result
        // just falls through to the super call.
        if (resultCode == RESULT_OK || (requestCode == 3 && resultCode == RESULT_CANCELED)) {
            switch (requestCode) {
                case 1: //调用相机后返回
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果在Android7.0以上,使用FileProvider获取Uri
                        Uri contentUri = FileProvider.getUriForFile(this, "com.example.admin.yunapp.FileProvider", tempFileName);
                        ScreenUtil.cropPhoto(contentUri, cropPhotoUri, this);
                    } else {
                        ScreenUtil.cropPhoto(Uri.fromFile(tempFileName), cropPhotoUri, this);
                    }
                    break;
                case 2: //调用相册后返回
                    // A missing data intent just breaks. A null Uri returns early, so
                    // super.onActivityResult is not called in that case.
                    if (data != null) {
                        uri = data.getData();
                        if (uri != null) {
                            Log.e("选择图片后路径", uri + "");
                            ScreenUtil.cropPhoto(uri, cropPhotoUri, this);
                        } else {
                            return;
                        }
                    }
                    break;
                case 3: //裁剪后返回
                    try {
                        // A cancelled crop only shows a toast; the current portrait stays.
                        if (resultCode == RESULT_CANCELED) {
                            ToastUtils.simpleToast("取消裁剪");
                        } else if (data != null) {
                            InputStream in = getContentResolver().openInputStream(cropPhotoUri);
                            final Bitmap bm = BitmapFactory.decodeStream(in);
                            in.close();
                            // The upload file is a compressed copy of crop.jpg. The uncompressed
                            // bitmap is shown at once, before the server answers.
                            tempFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(cropPhotoFile, 480.0f);
                            mGroupHeader.setImageBitmap(bm);
                            RequestUtils.GetUpdateGroupImages(groupId, tempFile, new RequestSuccessListener<DataBean>() {
                                @Override
                                public void onResponse(DataBean data) {
                                    if (data.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                                        // On success the portrait is redrawn as a circle, passing
                                        // the current user's getXb() value and MainActivity is
                                        // refreshed.
                                        ImageUtils.displayCircle(mContext, mGroupHeader, bm, UserInfoUtils.getUserInfo().getXb());
                                        ToastUtils.simpleToast("修改成功!");
                                        MainActivity.intData();
                                    } else {
                                        ToastUtils.simpleToast("修改失败!");
                                    }
                                }
                            }, new RequestErroListener() {
                                @Override
                                public void onResponse(Exception exception) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure while opening, decoding or compressing is only printed, and
                        // no upload is sent.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        // Every path except the early return for a null album Uri ends here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws each grid cell, either as a member avatar with a name or as an add or delete button.
     * It also handles taps on the button cells.
     */
    public class GridGroupMemberAdapter extends BaseAdapter {
        private Context context;
        private int showMemberLimit;

        /**
         * The constructor replaces this with the caller's list, so the adapter and the activity
         * share one list.
         */
        private List<ContactEntity> submitList = new ArrayList<ContactEntity>();

        public GridGroupMemberAdapter(Context context, List<ContactEntity> list) {
            this.context = context;
            this.submitList = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.profile_item_grid_group_member, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.profile_iv_grid_member_avatar);
                viewHolder.usernameTv = (TextView) convertView.findViewById(R.id.profile_iv_grid_tv_username);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // 初始化好友姓名和头像
            if (!TextUtils.isEmpty(submitList.get(position).getXm())) {
                // A member with no avatar path gets a built-in avatar chosen by gender: "男" gets
                // the man image, "女" the women image, and any other value the man image.
                if (StringUtils.equalsNull(submitList.get(position).getQCYTxlj())) {
                    switch (submitList.get(position).getXb()) {
                        case "男":
                            viewHolder.avatarView.setImageResource(R.drawable.man_avatar);
                            break;
                        case "女":
                            viewHolder.avatarView.setImageResource(R.drawable.women_avatar);
                            break;
                        default:
                            viewHolder.avatarView.setImageResource(R.drawable.man_avatar);
                            break;
                    }
                } else {
                    // The avatar URL is the NETWORK base, then the member's path, then the file
                    // name. displayCircle also receives the member's getXb() value.
                    String url = ServiceConstants.NETWORK
                            + submitList.get(position).getQCYTxlj()
                            + submitList.get(position).getQCYTxmc();
                    ImageUtils.displayCircle(context, viewHolder.avatarView, url, submitList.get(position).getXb());
                }
                viewHolder.usernameTv.setText(submitList.get(position).getXm().toString());

            } else {
                // 末尾的添加/删除成员按钮
                if (UserInfoUtils.IsGroupOwner) {
                    // For an owner with 8 cells, position 6 shows the add icon and position 7
                    // shows delete. For a non-owner with 5 cells, position 4 shows add.
                    if (position == submitList.size() - 2) {
                        viewHolder.avatarView.setImageResource(R.drawable.profile_ic_grid_member_add);
                    }
                    if (position == submitList.size() - 1) {
                        viewHolder.avatarView.setImageResource(R.drawable.profile_ic_grid_member_delete);
                    }
                } else {
                    if (position == submitList.size() - 1) {
                        viewHolder.avatarView.setImageResource(R.drawable.profile_ic_grid_member_add);
                    }
                }
            }
            // Every cell gets a listener, but only the last one or two positions act, so tapping a
            // member avatar does nothing.
            viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfoUtils.IsGroupOwner) {
                        // For an owner with 8 cells, a tap at 6 opens SeachAddMemberActivity with
                        // type "1" and a tap at 7 opens GroupMemberListActivity with type "2". The
                        // group id is taken from the first entry's getQlid(), not from groupId.
                        // Each tap also finishes this screen.
                        if (position == submitList.size() - 2) {
                            Intent inh = new Intent(context,
                                    SeachAddMemberActivity.class);
                            inh.putExtra("type", "1");
                            inh.putExtra("groupId", submitList.get(0).getQlid());
                            inh.putExtra("groupName", mGroupName.getText());
                            context.startActivity(inh);
                            finish();
                        }
                        if (position == submitList.size() - 1) {
                            Intent inh = new Intent(context,
                                    GroupMemberListActivity.class);
                            inh.putExtra("type", "2");
                            inh.putExtra("groupName", mGroupName.getText());
                            inh.putExtra("groupId", submitList.get(0).getQlid());
                            context.startActivity(inh);
                            finish();
                        }
                    } else {
                        if (position == submitList.size() - 1) {
                            Intent inh = new Intent(context,
                                    SeachAddMemberActivity.class);
                            inh.putExtra("type", "1");
                            inh.putExtra("groupId", submitList.get(0).getQlid());
                            inh.putExtra("groupName", mGroupName.getText());
                            context.startActivity(inh);
                            finish();
                        }
                    }


                }
            });

            return convertView;

        }

        @Override
        public int getCount() {
            // The count includes the trailing button entries.
            return submitList.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the entry's toString() rather than the ContactEntity itself.
            return submitList.get(position).toString();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The argument is ignored; the call only asks the grid to redraw.
         */
        public void setAllowDeleteMember(boolean isAllowDelete) {
            notifyDataSetChanged();
        }

        public void setAllowAddMember(boolean isAllowAdd) {
        }

        public void updateListView(List<GroupMember> list) {
            if (showMemberLimit > 0) {
                if (list != null && list.size() > showMemberLimit) {
                    list.subList(0, showMemberLimit);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds the views looked up for one cell, so a recycled cell can reuse them.
         */
        private class ViewHolder {
            ImageView avatarView;
            TextView usernameTv;
            String avatarUrl;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home button, hides the keyboard and then closes the screen.
        hintKbTwo();
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void hintKbTwo() {
        // The keyboard is hidden only when an input method is active and a focused view with a
        // window token exists. HIDE_NOT_ALWAYS means an input that the user opened explicitly
        // stays open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // InputMethodManager输入法控制
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
    }
}
