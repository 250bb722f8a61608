/*
 * Hosts one chat conversation opened from a URI whose query carries title and targetId and whose
 * last path segment names the conversation type. For group chats it shows a menu button and sends
 * two requests, group data and member list, and both of them set the title. The menu opens
 * GroupDeatilActivity with the group id and the title currently shown. The page stores itself in
 * the static instance field and calls MainActivity.intData both when it opens and when the back
 * button is tapped.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *功能描述：融云会话页
 */



public class ConversationActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_right)
    ImageView img_right;
    /**
     * Set to the newest page in onCreate and never reset by this class, so it can still point to a
     * finished page.
     */
    public static ConversationActivity instance=null;
    //群标题
    String title;
    //群Id
    String groupId;
    private List<ContactEntity> submitList=new ArrayList<>();
    private Conversation.ConversationType mConversationType;//融云：聊天类型
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        instance=this;
        ButterKnife.bind(this);
        MainActivity.intData();
        iv_back.setVisibility(View.VISIBLE);
        /**获取群信息**/
        title = getIntent().getData().getQueryParameter("title");
        // targetId serves as the group id for both group requests and for the detail page.
        groupId = getIntent().getData().getQueryParameter("targetId");
        // The type comes from the URI's last path segment, upper-cased in the root locale whatever
        // the device's language, so a segment "group" gives GROUP. valueOf throws
        // IllegalArgumentException for a name with no matching type.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.ROOT));
        if(mConversationType.equals(Conversation.ConversationType.GROUP)){
            img_right.setVisibility(View.VISIBLE);
            img_right.setImageResource(R.drawable.icon2_menu);
            // Both requests set tv_title and may finish in either order, so the last response
            // decides the title. For example, InitData may show "Team(5)" and a later Title
            // response then shows "Team".
            InitData();
            Title();
        }
        // The title from the URI shows at once and stays if both requests fail or return no data.
        if(!TextUtils.isEmpty(title)){
           tv_title.setText(title);
        }
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intl = new Intent(getBaseContext(),GroupDeatilActivity.class);
                intl.putExtra("targetId",groupId);
                // Passes the title as displayed, which may include the member-count suffix added
                // by InitData.
                intl.putExtra("title",tv_title.getText());
                startActivity(intl);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        //重新获取群名称并刷新标题
        if(mConversationType.equals(Conversation.ConversationType.GROUP)){
            InitData();
        }
    }


    /**
     * 功 能：获取群名称
     */
    public void InitData()
    {
        RequestUtils.GetGroupDataRequest(groupId, new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(ListBean<ContactEntity> commitBean) {
                 // Only a successful, non-empty response changes anything. Failures, and the empty
                 // error listener, leave the title as it is.
                 if (commitBean!=null&&commitBean.getStatus()==ServiceConstants.REQUEST_RESULT_CODE_OK&&commitBean.getData()!=null&&commitBean.getData().size()>0){
                        if (TextUtils.isEmpty(commitBean.getData().get(0).getQmc())){
                             tv_title.setText(title);
                        }
                        else {
                             // Example: qmc "Team" and qcyzs "5" give "Team(5)". An sfzq of 0
                             // hides the menu button; any other number keeps it.
                             tv_title.setText(commitBean.getData().get(0).getQmc()+"("+commitBean.getData().get(0).getQcyzs()+")");
                             if(Integer.parseInt(commitBean.getData().get(0).getSfzq())==0){
                                img_right.setVisibility(View.GONE);
                             }
                         }
                 }
            }
        }, new RequestErroListener() {
            @Override
            public void onResponse(Exception error) {

            }
        });
    }


    /**
     * 功 能：群内获取标题
     */
    public void Title(){
   RequestUtils.GetGroupMemberRequest(groupId,new RequestSuccessListener<ListBean<ContactEntity>>() {
    @Override
    public void onResponse(ListBean<ContactEntity> commitBean) {
        if(commitBean!=null)
        {
            switch (commitBean.getStatus()) {
                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                    // Uses the first member's qmc as the title, falling back to the URI title when
                    // it is empty. Non-OK statuses are ignored.
                    if (commitBean.getData().size() > 0) {
                        submitList = commitBean.getData();
                        tv_title.setText(submitList.get(0).getQmc());
                        if (TextUtils.isEmpty(submitList.get(0).getQmc())) {
                            tv_title.setText(title);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
   });
 }


  @OnClick({R.id.img_back})
  public void onClick(View v){
      switch (v.getId()){
          case R.id.img_back:
              // Called again on leaving, as it is in onCreate.
              MainActivity.intData();
              finishActivity();
              break;
          default:
              break;
      }
  }

}
