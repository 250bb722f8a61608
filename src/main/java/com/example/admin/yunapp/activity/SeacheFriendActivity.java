/*
 * Shows an indexed contact list with a checkbox on each row, and acts on the checked contacts
 * according to the numeric "type" intent extra. Type 0 passes the chosen IDs to
 * CreateGroupActivity. Types 1 and 2 send add-member or delete-member requests for the group in
 * "groupId". onCreate reads the type, sets up the title and divider, then InitData requests the
 * list. Each reply builds a MyIndexStickyViewAdapter, which resets mCBFlag and startDisList.
 * Checkbox clicks keep the two in step, and the confirm button reads them; a successful add or
 * delete opens the group detail screen and closes this one.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ittiger.indexlist.IndexStickyView;
import cn.ittiger.indexlist.adapter.IndexStickyViewAdapter;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人选择列表：创建群组、添加群成员、删除群成员
 */
public class SeacheFriendActivity extends BaseActivity
{
	@BindView(R.id.img_back)ImageView iv_back;      		//返回
	@BindView(R.id.txt_title)TextView tv_title;             //标题
	@BindView(R.id.index_view) IndexStickyView indexView;   //侧边栏以及RecycleView

	private MyIndexStickyViewAdapter mAdapter;              //适配器
	/**
	 * Read from the intent in InitData; used by the member list requests, the add and delete
	 * requests, and as the "targetId" extra for the group detail screen.
	 */
	String groupId;

	/**
	 * Holds the ID strings of checked contacts, in click order. Each new adapter replaces it with
	 * an empty list, so selections never survive a reload of the list.
	 */
	private List<String> startDisList;                      //选中的联系人ID集合
	/**
	 * Keys are the positions passed to onBindContentViewHolder; stays null until the first
	 * successful list reply builds an adapter.
	 */
	public Map<Integer, Boolean> mCBFlag;                   //记录列表各个位置上Checkbox的状态
	private List<ContactEntity> list=new ArrayList<>();     //索引数据的集合
	/**
	 * Values other than 0, 1 and 2 make InitData request no list at all.
	 */
	int type=0;                                             //类型  0:创建群组 1:添加群成员 2:删除群成员

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_layout);
		ButterKnife.bind(this);
		// The caller must put "type" as a numeric string; a missing or non-numeric extra makes
		// parseInt throw and onCreate fails.
		type=Integer.parseInt(getIntent().getStringExtra("type"));
		initView();
		// Created before any click can happen, because the confirm handler's else branches call
		// startDisList.size() even before the list reply arrives.
		startDisList=new ArrayList<>();
		// These two controls are looked up directly, not bound by ButterKnife.
		ImageView top_back=(ImageView) findViewById(R.id.top_back);
		final Button top_confrim=(Button)findViewById(R.id.top_confrim);
		InitData();
		top_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		top_confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled first so a quick second tap cannot act twice while this one is handled;
				// each matched branch below turns it back on.
				top_confrim.setEnabled(false);
				if (type==0)
				{
					// For example, with two contacts checked, both IDs go to CreateGroupActivity
					// under the key "stfartDisList" (spelled as it stands) and this screen closes.
					if (mCBFlag != null && startDisList != null && startDisList.size() > 0)
					{
						Intent intent = new Intent(SeacheFriendActivity.this, CreateGroupActivity.class);
						intent.putExtra("stfartDisList", (Serializable) startDisList);
						startActivity(intent);
						top_confrim.setEnabled(true);
						finish();
					}else if (startDisList.size()==0)
					{
						Toast.makeText(getBaseContext(),"请选择群成员!",Toast.LENGTH_SHORT).show();
						top_confrim.setEnabled(true);
					}
				}else if (type==1)
				{
					if (mCBFlag != null && startDisList != null && startDisList.size() > 0)
					{
						// The button is turned back on as soon as AddMember returns, which is
						// before the server replies.
						AddMember();
						top_confrim.setEnabled(true);
					}else if (startDisList.size()==0)
					{
						Toast.makeText(getBaseContext(),"请选择群成员!",Toast.LENGTH_SHORT).show();
						top_confrim.setEnabled(true);
					}
				}else if (type==2)
				{
					if (mCBFlag != null && startDisList != null && startDisList.size() > 0)
					{
						DelMember();
						top_confrim.setEnabled(true);
					}else if (startDisList.size()==0)
					{
						Toast.makeText(getBaseContext(),"请选择群成员!",Toast.LENGTH_SHORT).show();
						top_confrim.setEnabled(true);
					}
				}
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void InitData()
	{
		// Type 0 loads the contacts, type 1 the add-member list and type 2 the group's members.
		list=new ArrayList<>();
		groupId=getIntent().getStringExtra("groupId");
		// One reply handling serves all three lists.
		RequestSuccessListener<ListBean<ContactEntity>> showList=new RequestSuccessListener<ListBean<ContactEntity>>()
		{
			@Override
			public void onResponse(ListBean<ContactEntity> result)
			{
				if (result != null)
				{
					switch (result.getStatus())
					{
						case ServiceConstants.REQUEST_RESULT_CODE_OK:    //成功
							hideDialog();
							// Every successful reply builds a fresh adapter; its init clears all
							// checked states and selected IDs.
							list= result.getData();
							mAdapter = new MyIndexStickyViewAdapter(list);
							indexView.setAdapter(mAdapter);
							break;
						case 9:  //需要重新登录
							hideDialog();
							ScreenUtil.showLoginAgain(mContext);
							break;
						default:
							hideDialog();
							ScreenUtil.showFail(result.getMessage());
							break;
					}
				}
			}
		};
		// All three requests show the same loading dialog; every status branch of showList hides
		// it again.
		if (type==0)
		{
			showLoadingDialog("请稍等......");
			RequestUtils.GetContactPersonGroupRequest(showList);
		}else if (type==1)
		{
			showLoadingDialog("请稍等......");
			RequestUtils.GetContactAddMemberListRequest(groupId,showList);
		}else if (type==2)
		{
			showLoadingDialog("请稍等......");
			RequestUtils.GetGroupMemberRequest(groupId,showList);
		}

	}

	/**
	 * 添加群成员
	 */
	private void AddMember()
	{
		showLoadingDialog("请稍等......");
		String[] strings = new String[startDisList.size()];
		// The array's length equals the list size, so toArray fills and returns this same array;
		// the call on the next line passes it again.
		startDisList.toArray(strings);
		RequestUtils.GetAddGroupMemberRequest(groupId,startDisList.toArray(strings), new RequestSuccessListener<DataBean>()
					{
						@Override
						public void onResponse(DataBean dataBean)
						{
							// Status 1 closes this screen and opens the group detail for groupId.
							// Any other status hides the dialog and, as for the lists, asks for a
							// new login (9) or shows the server's message.
							if (dataBean.getStatus()==ServiceConstants.REQUEST_RESULT_CODE_OK)
							{
								hideDialog();
								Intent intent=new Intent(SeacheFriendActivity.this,GroupDeatilActivity.class);
								intent.putExtra("targetId",groupId);
								startActivity(intent);
								finish();
							}else if (dataBean.getStatus()==9)
							{
								hideDialog();
								ScreenUtil.showLoginAgain(mContext);
							}else
							{
								hideDialog();
								ScreenUtil.showFail(dataBean.getMessage());
							}
						}
					}, new RequestErroListener()
					{
						@Override
						public void onResponse(Exception e)
						{
							// A failed request only hides the dialog; no message is shown and the
							// selection stays.
							hideDialog();
						}
					});
	}

	/**
	 * 删除群成员
	 */
	private void DelMember()
	{
		showLoadingDialog("请稍等......");
		// The group name is taken from the intent and sent along with the delete request.
		String groupName=getIntent().getStringExtra("groupName");
		String[] strings = new String[startDisList.size()];
		RequestUtils.GetDelGroupMemberRequest(groupId, startDisList.toArray(strings),groupName, new RequestSuccessListener<DataBean>()
				{
					@Override
					public void onResponse(DataBean dataBean)
					{
						if (dataBean.getStatus()==ServiceConstants.REQUEST_RESULT_CODE_OK)
						{
							hideDialog();
							Intent intent=new Intent(SeacheFriendActivity.this,GroupDeatilActivity.class);
							intent.putExtra("targetId",groupId);
							startActivity(intent);
							finish();
						}else if (dataBean.getStatus()==0)
						{
							hideDialog();
						}else if (dataBean.getStatus()==9)
						{
							hideDialog();
							ScreenUtil.showLoginAgain(mContext);
						}else
						{
							hideDialog();
							ScreenUtil.showFail(dataBean.getMessage());
						}
					}
				}, new RequestErroListener()
				{
					@Override
					public void onResponse(Exception e)
					{
						hideDialog();
					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		tv_title.setText(R.string.tab_address_book);                         //标题设置
		iv_back.setVisibility(View.VISIBLE);                                 //返回赋显示
		HashMap<String, Integer> attrMap = new HashMap<>();
		// The value 2 under "bottom_decoration" is interpreted by
		// RecyclerViewSpacesItemDecoration.
		attrMap.put("bottom_decoration", 2);                                 //给recyclerView设置底部分割线
		indexView.addItemDecoration(new RecyclerViewSpacesItemDecoration(attrMap));

	}

	/**
	 * 控件监听器
	 *
	 * @param view
	 */
	@OnClick(R.id.img_back) public void onClick(View view)
	{
		// Called through the binding class, which routes img_back clicks here.
		switch (view.getId())
		{
			case R.id.img_back:
				finishActivity();
				break;
		}
	}

	/**
	 * 页面销毁的时候将结果置空
	 */
	@Override
	protected void onDestroy()
	{
		// contactResult is a static field on ListUtils, so its contents would otherwise outlive
		// this activity; it is not filled anywhere in this class.
		ListUtils.contactResult.clear();
		super.onDestroy();
	}

	/**
	 * 索引列表适配器
	 */
	class MyIndexStickyViewAdapter extends IndexStickyViewAdapter<ContactEntity>
	{
		public List<ContactEntity> adapterList = new ArrayList<>();
		MyIndexStickyViewAdapter(List<ContactEntity> originalList)
		{
			super(originalList);
			// The list passed in is used directly, without copying.
			this.adapterList = originalList;
			// Each adapter gets a new map, so checked states from an earlier list are dropped.
			mCBFlag = new HashMap<Integer, Boolean>();
			init();
		}
		@Override
		public long getItemId(int position)
		{
			// Item IDs are positions, matching the position keys in mCBFlag.
			return position;
		}
		/**
		 * Seeds positions 0 to size-1 with false and starts an empty ID list; for example, three
		 * contacts give {0:false, 1:false, 2:false}. The list must not be null, or size() throws.
		 */
		void init()
		{
			for (int i = 0; i < adapterList.size(); i++)
			{
				mCBFlag.put(i, false);
			}
			startDisList = new ArrayList<String>();
		}
		@Override public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent)
		{
			View view = LayoutInflater.from(SeacheFriendActivity.this)
											.inflate(R.layout.indexsticky_item_index, parent, false);
			return new IndexViewHolder(view);
		}
		@Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent)
		{
			View view = LayoutInflater.from(SeacheFriendActivity.this)
											.inflate(R.layout.friends_item_layout, parent, false);
			return new ContentViewHolder(view);
		}
		@Override public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String indexName)
		{
			IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
			indexViewHolder.mTextView.setText(indexName);
		}
		@Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position, ContactEntity itemData)
		{
			final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
			// This holder is never recycled, so the grey text and disabled checkbox set below
			// cannot carry over to another contact's row.
			contentViewHolder.setIsRecyclable(false);
			/**
			 * 1.联系人的手机号码显示
			 */
			contentViewHolder.mMobile.setText(itemData.getSjh());
			/**
			 * 2.联系人的名字 以及头像照片显示
			 */
			contentViewHolder.mName.setText(itemData.getXm());
			String imgUrl = itemData.getTxlj();
			ImageUtils.displayCircle(mContext, contentViewHolder.mAvatar, imgUrl, itemData.getXb());

			/**
			 * 3.已是群成员时灰色显示且不可选择
			 */
			if(!StringUtils.equalsNull(itemData.getSfqcy())&&Integer.parseInt(itemData.getSfqcy())==1){
                contentViewHolder.mMobile.setTextColor(Color.GRAY);
				contentViewHolder.mName.setTextColor(Color.GRAY);
                contentViewHolder.isSelect.setEnabled(false);
            }
            // The ID is stored on the holder so the click listener adds or removes this contact's
            // ID.
            contentViewHolder.id= itemData.getId();

			/**
			 * 4.恢复该位置复选框的选中状态
			 */
			if (mCBFlag.get(position) != null)
			{
				contentViewHolder.isSelect.setChecked(mCBFlag.get(position));
			}
			// Values other than these two leave the icon empty, as the layout defines it.
			contentViewHolder.userXb.setImageDrawable(null);
			if(!StringUtils.equalsNull(itemData.getXb())){
				if(itemData.getXb().equals("男")){
					contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
				}else if(itemData.getXb().equals("女")){
					contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
				}
			}
			/**
			 * 5.复选框点击时更新选中的联系人ID集合
			 */
			contentViewHolder.isSelect.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View view)
				{
					// A CheckBox toggles before its click listener runs, so "not checked" here
					// means the user has just cleared it; remove drops the first matching ID
					// string.
					if (!contentViewHolder.isSelect.isChecked())
					{
						startDisList.remove(contentViewHolder.id);
						contentViewHolder.isSelect.setSelected(false);
						// Saving the new state under this position lets the next bind restore it.
						mCBFlag.put(position, contentViewHolder.isSelect.isChecked());
					}else
					{
						startDisList.add(contentViewHolder.id);
						contentViewHolder.isSelect.setSelected(true);
						mCBFlag.put(position, contentViewHolder.isSelect.isChecked());
					}
				}
			});
		}
	}
	/**
	 * 左侧 竖线 索引 ViewHolder
	 */
	class IndexViewHolder extends RecyclerView.ViewHolder
	{
		TextView mTextView;
		IndexViewHolder(View itemView)
		{
			super(itemView);
			mTextView = (TextView) itemView.findViewById(R.id.tv_index);
		}
	}
	/**
	 * 联系人展示以及选择按钮
	 */
	class ContentViewHolder extends RecyclerView.ViewHolder
	{
		TextView mMobile;	//手机号码
		TextView mName;	    //姓名
		TextView mBumen;	//部门
		LinearLayout itemLl;//容器布局
		ImageView userXb;	//用户性别
		ImageView mAvatar;	//头像
		CheckBox isSelect;	   //复选框
		/**
		 * Filled on every bind and read by the checkbox click listener.
		 */
		String id;				//联系人ID
		ContentViewHolder(View itemView)
		{
			super(itemView);
				mName = (TextView) itemView.findViewById(R.id.tv_name);
				mMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
				mAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
				mBumen=(TextView)itemView.findViewById(R.id.tv_bumen);
				itemLl=(LinearLayout)itemView.findViewById(R.id.item_ll);
				userXb=(ImageView)itemView.findViewById(R.id.user_xb);
			isSelect=(CheckBox)itemView.findViewById(R.id.dis_select);
		}
	}
}
