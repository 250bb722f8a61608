/*
 * Shows memos fetched from the server in a swipeable list and keeps that list in step with the
 * detail screen. initData requests the list and, on status OK, replaces listData and attaches a
 * new MemorandumAdapter. Pull-to-refresh and an AddMemorandumEventBus event both run initData
 * again. Tapping a row opens the detail page with type 2 and that memo, and the add icon opens it
 * with type 1 and an empty MemorandumBean. A delete button in each row's right swipe menu removes
 * the memo on the server first, then drops it from listData; the event bus registration made in
 * onCreate is undone in onDestroy.
 */
package com.example.admin.yunapp.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.MemorandumAdapter;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.MemorandumBean;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 备忘录
 */

public class MemorandumActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_right)
    ImageView iv_right;
    @BindView(R.id.mRecyclerView)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rebuilt on every successful load, so delete notifications go to whichever adapter the most
     * recent load attached.
     */
    private MemorandumAdapter mAdapter;
    /**
     * Row taps and deletes both look up memos here by position; a successful load replaces the
     * whole list rather than merging into it.
     */
    private List<MemorandumBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorandum);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, an AddMemorandumEventBus
        // event reloads the list.
        EventBus.getDefault().register(this);
        // initView runs first so the layout manager, decoration and swipe listeners are in place
        // before initData's asynchronous response sets the adapter.
        initView();
        initData();
        initListener();
    }

    /**
     * 刷新
     */
    private void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the full reload done in onCreate; the list is replaced only if
                // the server answers with status OK.
                initData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        RequestUtils.GetMemorandumListRequest(new RequestSuccessListener<ListBean<MemorandumBean>>() {
            @Override
            public void onResponse(ListBean<MemorandumBean> listBeanResult) {
                // A null response is ignored, leaving the current list and adapter as they were.
                if (listBeanResult != null) {
                    switch (listBeanResult.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            // The server's list replaces the old one outright, and a new adapter
                            // is created and attached instead of updating the existing one.
                            listData = listBeanResult.getData();
                            mAdapter = new MemorandumAdapter(mContext);
                            mAdapter.setMsgDataList(listData);
                            mSwipeMenuRecyclerView.setAdapter(mAdapter);
                            break;
                        // Status 9 goes to the login prompt; any other status shows the server's
                        // message.
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(listBeanResult.getMessage());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 控件配置
     */
    private void initView() {
        tv_title.setText("备忘录");
        iv_back.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        // The right-hand icon becomes the add button, handled in onClick.
        iv_right.setImageDrawable(getResources().getDrawable(R.drawable.add));

        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // RecyclerViewSpacesItemDecoration takes its spacing as a map; only the bottom_decoration
        // key is given, with the value 2.
        HashMap<String, Integer> height = new HashMap<>();
        height.put("bottom_decoration", 2);
        mSwipeMenuRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(height));
        // The creator and both listeners are fields initialised when the activity is constructed,
        // so they are already non-null here even though they are declared below this method.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        mSwipeMenuRecyclerView.setSwipeItemClickListener(onItemClickListener);
    }

    /**
     * RecyclerView的菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        // 创建侧滑菜单
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Every row, whatever its viewType, gets the same single delete item on the right:
            // width in pixels from R.dimen.dimen_70, and MATCH_PARENT height so the button fills
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_70);
            // 菜单项
            int height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(new ColorDrawable(Color.rgb(249, 63, 37)))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的点击监听
     */
    private final SwipeItemClickListener onItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // The row position indexes listData directly, which assumes the adapter shows listData
            // in the same order.
            JumpAppPageUtil.jumpMemorandumDetailsPage(mContext, 2, listData.get(position));
        }
    };

    /**
     * 菜单(删除)点击监听
     */
    private final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The memo is looked up again in the callback, as a reload before the delete returns
            // may have moved it.
            menuBridge.closeMenu();
            // Position is read now, before the asynchronous request, to pick the memo that was
            // swiped.
            final int position = menuBridge.getAdapterPosition();
            final MemorandumBean memo = listData.get(position);
            RequestUtils.GetDeleteMemorandumRequest(memo.getID(), new RequestSuccessListener<Result>() {
                @Override
                public void onResponse(Result result) {
                    if (result != null) {
                        switch (result.getStatus()) {
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                ToastUtils.simpleToast(result.getMessage());
                                // The memo is found by object rather than by the old position; if
                                // it is no longer in listData, indexOf gives -1 and nothing is
                                // removed.
                                int index = listData.indexOf(memo);
                                if (index >= 0) {
                                    listData.remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                    // Rows after the removed one move up a place, so they are
                                    // rebound too: with 5 memos and index 1 removed, size becomes
                                    // 4 and positions 1 to 3 are refreshed.
                                    mAdapter.notifyItemRangeChanged(index, listData.size() - index);
                                }
                                break;
                            case 9:
                                ScreenUtil.showLoginAgain(mContext);
                                break;
                            default:
                                ScreenUtil.showFail(result.getMessage());
                                break;
                        }
                    }
                }
            });
        }
    };

    /**
     * 监听点击事件
     *
     * @param view
     */
    @OnClick({R.id.img_back, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.img_right:
                // Type 1 with a fresh MemorandumBean opens the detail page for adding; row taps
                // use type 2 with an existing memo.
                JumpAppPageUtil.jumpMemorandumDetailsPage(mContext, 1, new MemorandumBean());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEventBus evenBus) {
        switch (evenBus.getType()) {
            // The detail screen posts this type after both a successful add and a successful edit,
            // so either one reloads the list.
            case "AddMemorandumEventBus":
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
