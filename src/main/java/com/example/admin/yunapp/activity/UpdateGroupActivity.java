/*
 * Lets the user rename a group. The screen shows the current name from the "groupName" extra, and
 * the button sends the field's text, together with the "groupId" extra, to the server. On status
 * OK it opens GroupDeatilActivity for the same group through "targetId" and closes itself. Other
 * statuses leave the screen as it is.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;

public class UpdateGroupActivity extends AppCompatActivity {

    Button btn_Query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group);


        TextView tv_title =(TextView) findViewById(R.id.txt_title);
        ImageView top_back =(ImageView) findViewById(R.id.img_back);
        btn_Query = (Button) findViewById(R.id.btn_Query);
        // Declared final, like the two extras below, so that the anonymous click listeners can
        // read it.
        final TextView txt_UpName =(TextView) findViewById(R.id.txt_UpName);

        final String groupId=getIntent().getStringExtra("groupId");
        final String groupName=getIntent().getStringExtra("groupName");
        txt_UpName.setText(groupName);




        tv_title.setText("修改群名称");
        top_back.setVisibility(View.VISIBLE);


        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_Query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is read when the button is tapped, so whatever text the field holds at
                // that moment is sent, empty text included.
                final String GroupName=txt_UpName.getText().toString();
                RequestUtils.GetUpdateGroupName(groupId, GroupName, new RequestSuccessListener<DataBean>() {
                    @Override
                    public void onResponse(DataBean bean) {
                        if (bean.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK){
                            // The detail screen is started with the group id under "targetId"
                            // before this activity finishes.
                            Intent in = new Intent(UpdateGroupActivity.this,GroupDeatilActivity.class);
                            in.putExtra("targetId",groupId);
                            startActivity(in);
                            finish();

                        }
                    }
                }, new RequestErroListener() {
                    @Override
                    public void onResponse(Exception e) {

                    }
                });

            }
        });
    }
}
