/*
 * Shows the user's messages in a swipe-menu RecyclerView with pull-to-refresh, a delete button per
 * row and tap-to-open. onCreateView inflates, binds and configures the list. The data fetch and
 * the refresh listener are set up only in onLazyLoad, so a pull before the first lazy load has no
 * handler. Each successful fetch replaces listDate and builds a new Msg_Adapter around it. Tapping
 * a row opens its detail page and, if the message is unread, asks the server to mark it read.
 * Swiping reveals a delete item, and the row is removed locally only after the server reports
 * success.
 */
package com.example.admin.yunapp.fragment.MsgFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.Msg_Adapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.MessageBean;
import com.example.admin.yunapp.bean.Result;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageRightFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View view;
    private Msg_Adapter mAdapter;
    /**
     * Starts as an empty list, so the list has no rows before the first fetch; each successful
     * fetch swaps in the server's list instead of refilling this one.
     */
    private List<MessageBean> listDate = new ArrayList<>();

    /**
     * 创建侧滑菜单的创建器。
     */
    private final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Taken from a dimension resource as whole pixels, so the button keeps its physical
            // size across screen densities.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT; // 和Item的高度一样。

            // 右侧添加一个菜单：删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)))
                    .setText("删除") // 文字，还可以设置文字颜色，大小等。。
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right-side menu gets an item and the left menu stays empty, so a menu opens
            // from one swipe direction only.
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。


        }
    };

    /**
     * RecyclerView的Item的Click监听。
     */
    private final SwipeItemClickListener onItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

            //进入详情页
            JumpAppPageUtil.jumpMsgDetailsPage(mContext, listDate.get(position));

            //设置已读
            if (!listDate.get(position).isSfyd()) {
                // The message is looked up again on reply, as a refresh may have replaced the list.
                final MessageBean message = listDate.get(position);
                RequestUtils.GetReadMessageRequest(message.getId(), new RequestSuccessListener<Result>() {
                    @Override
                    public void onResponse(Result result) {
                        // The flag is set on the captured object; when indexOf returns -1 because
                        // the row is no longer in listDate, only the redraw is skipped.
                        message.setSfyd(true);
                        int index = listDate.indexOf(message);
                        if (index >= 0) {
                            mAdapter.notifyItemChanged(index);
                        }
                    }
                });
            }
        }
    };

    /**
     * 菜单点击监听。
     */
    private final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();


            /*
             * adapterPosition: Item在" 数据集合 "中的位置(Position)，你可以根据这个position从数据集合中拿到Item绑定的数据。
             */
            final int adapterPosition = menuBridge.getAdapterPosition(); // 这里千万别写错。
            // The row is looked up again on reply, as another delete or a refresh may have moved it.
            final MessageBean message = listDate.get(adapterPosition);

            RequestUtils.GetDeleteMessageRequest(message.getId(), new RequestSuccessListener<Result>() {
                @Override
                public void onResponse(Result result) {
                    // A null result is dropped silently: no toast is shown and the row stays.
                    if (result != null) {
                        switch (result.getStatus()) {
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                // 请求成功
                                ToastUtils.simpleToast(result.getMessage());
                                int index = listDate.indexOf(message);
                                if (index >= 0) {
                                    // Example: rows A, B, C with B deleted at index 1 leave A, C;
                                    // notifyItemRemoved(1) animates B out and
                                    // notifyItemRangeChanged(1, 1) rebinds C so its position is
                                    // current.
                                    listDate.remove(index);
                                    mAdapter.notifyItemRemoved(index);//推荐用这个
                                    //只调用上面这个方法，可能造成如下异常：java.lang.IndexOutOfBoundsException:Inconsistency detected. Invalid view holder adapter positionViewHolder
                                    //那么应该再调用下面这个方法:
                                    mAdapter.notifyItemRangeChanged(index, listDate.size() - index);
                                }
                                break;
                            // Status 9 is handled the same way as in the list fetch: the user is
                            // sent to log in again and the row is kept.
                            case 9:
                                // token验证失败，需要重新登录
                                ScreenUtil.showLoginAgain(mContext);
                                break;
                            default:
                                // Any other status shows the server's message as a failure and
                                // leaves the list untouched.
                                ScreenUtil.showFail(result.getMessage());
                                break;
                        }
                    }
                }

            });

        }


    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params; the fragment
        // machinery attaches the view itself.
        view = inflater.inflate(R.layout.fragment_message_right, container, false);
        // Binding must run before initView, which dereferences the bound mSwipeMenuRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Each onLazyLoad call fetches again and sets the refresh listener anew;
        // SwipeRefreshLayout keeps a single listener, so repeated calls replace it rather than
        // stacking.
        initData();
        setListener();
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Runs as soon as initData returns, without waiting for the response callback,
                // which never touches the refresh layout.
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    private void initData() {
        // On success the server list becomes listDate and a brand-new adapter is installed, so
        // rows are rebound from scratch rather than diffed against the old list.
        RequestUtils.GetMessageListRequest(new RequestSuccessListener<ListBean<MessageBean>>() {
            @Override
            public void onResponse(ListBean<MessageBean> messageInfo) {
                if (messageInfo != null) {
                    switch (messageInfo.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            // 请求成功
                            listDate = messageInfo.getData();
                            //Adapter
                            mAdapter = new Msg_Adapter(mContext);
                            // The rows are handed to the adapter before setAdapter, so the first
                            // item count RecyclerView asks for already reflects the fetched data.
                            mAdapter.setMsgDataList(listDate);
                            mSwipeMenuRecyclerView.setAdapter(mAdapter);
                            break;
                        case 9:
                            // token验证失败，需要重新登录
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(messageInfo.getMessage());
                            break;


                    }
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 设置RecyclerView的布局管理器。
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Declares that item changes never resize the RecyclerView itself, letting it skip a full
        // relayout on the notifyItem calls used after delete and read.
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        // 设置Item默认动画。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<String, Integer>();
        // Supplies the value 2 under the key bottom_decoration to the spacing decoration; how that
        // number is applied is up to RecyclerViewSpacesItemDecoration.
        stringIntegerHashMap.put("bottom_decoration", 2);
        mSwipeMenuRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));

        // 设置菜单创建器。
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // All three listeners are fields initialised at construction, so they already exist when
        // they are registered here.
        mSwipeMenuRecyclerView.setSwipeItemClickListener(onItemClickListener);


    }


}
