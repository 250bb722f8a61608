/*
 * Home tab with an auto-playing image banner over a two-column grid of five fixed entries.
 * onCreateView fills tempList with the entry labels, then calls initView, which sizes the banner
 * to the screen and builds the grid from tempList. initData then requests banner records, collects
 * their image addresses into images and starts the banner. MyLoader draws each slide through
 * ImageUtils. Because initView reads tempList, it has to be filled before initView runs.
 */
package com.example.admin.yunapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.Homepage_Adapter;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.BannerBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SystemInfo;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Table extends BaseFragment {
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Grid labels; insertion order is the cell order shown by Homepage_Adapter.
     */
    private List<String> tempList = new ArrayList<>();
    private View view;
    /**
     * Banner image addresses, rebuilt from scratch on each successful response.
     */
    private List<String> images=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_table, container, false);
        ButterKnife.bind(this, view);

        // Fields outlive the view, so a recreated view would otherwise add the five labels a
        // second time.
        tempList.clear();
        tempList.add("我的课表");
        tempList.add("调代课申请");
        tempList.add("校历");
        tempList.add("签到");
        tempList.add("备忘录");
        initView();
        initData();
        return view;
    }

    private void initData() {
        RequestUtils.GetHomePageBannerRequest(new RequestSuccessListener<ListBean<BannerBean>>() {
            // Belongs to this listener object, not to the fragment; it holds only the latest
            // response.
            private List<BannerBean> data;

            @Override
            public void onResponse(ListBean<BannerBean> bannerBeanDataBean) {
                if (bannerBeanDataBean!= null){
                    switch (bannerBeanDataBean.getStatus()){
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            data = bannerBeanDataBean.getData();
                            // Cleared for the same reason as tempList, so repeated loads don't
                            // duplicate slides.
                            images.clear();
                            for (int i = 0 ; i < data.size() ; i++){
                                String imageUrl = data.get(i).getTpdz();
                                images.add(imageUrl);
                            }
                            // The loader and the images are set before start, which begins
                            // playback with them.
                            banner.setImageLoader(new MyLoader());
                            banner.setImages(images);
                            // 3000 ms between slides.
                            banner.setDelayTime(3000);
                            banner.isAutoPlay(true);
                            banner.start();
                            break;
                        // Unlike the other screens, status 9 shows neither a login prompt nor a
                        // message here.
                        case 9:
                            break;
                        default:
                            ScreenUtil.showFail(bannerBeanDataBean.getMessage());
                            break;
                    }
                }
            }
        });
    }

    private void initView() {
        tv_title.setText(R.string.tab_learn_table);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Example: a screen 1080 px wide, where dip2px gives 66 px for 22 dp, yields width 1014
        // and height 1014*132/353 = 379 in integer arithmetic. The multiplication comes first
        // because 132/353 alone would be 0.
        params.width = SystemInfo.getDeviceScreenWidth(mContext) - SystemInfo.dip2px(mContext, 22);
        params.height = (SystemInfo.getDeviceScreenWidth(mContext) - SystemInfo.dip2px(mContext, 22)) * 132 / 353;
        banner.setLayoutParams(params);
        // Two columns, so the five entries fill three rows with a single cell in the last.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        // 1 unit of spacing on every side of each cell.
        stringIntegerHashMap.put("top_decoration", 1);
        stringIntegerHashMap.put("bottom_decoration", 1);
        stringIntegerHashMap.put("left_decoration", 1);
        stringIntegerHashMap.put("right_decoration", 1);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setAdapter(new Homepage_Adapter(mContext,tempList));
    }

    class MyLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The cast to String holds because images contains only the address strings;
            // default_image is the placeholder passed to ImageUtils.
            ImageUtils.display(mContext, (ImageView) imageView, (String) path, R.drawable.default_image);
        }

        @Override
        public View createImageView(Context context) {
            return null;
        }

    }

}
