/*
 * Shows a week-by-week table screen in one of two modes: the class timetable (type 1, the default)
 * or the sign-in record (type 2). The mode comes from the "type" entry of a "yun_params" map in
 * the launching intent. When the server replies, each returned week becomes one TabTableFragment
 * page and one tab. The pages go into the ViewPager, and the tab strip is then attached and moved
 * to the week flagged as current.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.adapter.TabFragmentPagerAdapter;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.bean.TableBean;
import com.example.admin.yunapp.fragment.TabTableFragment;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableActivity extends BaseActivity {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.table_web_vp)
    ViewPager tableWebVp;

    /**
     * Pages and tab titles are appended in step, one pair per returned week, so index i of both
     * lists refers to the same week; the adapter receives both lists together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Defaults to 1, so a launch without "yun_params" shows the class timetable; any value other
     * than 1 or 2 leaves the title unset and sends no request.
     */
    private int type = 1;
    /**
     * Index of the page marked as the current week; it stays 0 when no week is marked, so the
     * first tab remains selected.
     */
    private int choose = 0;

    /**
     * Holds the last page built in the class-timetable branch; the sign-in branch builds its pages
     * in a local variable instead.
     */
    private Fragment frag;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        // Views must be bound before initView and initData touch them, and readArguments must run
        // before initData because the branch taken there depends on type.
        ButterKnife.bind(this);
        readArguments();
        initView();
        initData();
    }


    private void readArguments() {
        Serializable extra = getIntent().getSerializableExtra("yun_params");
        if (extra != null) {
            // The extra is expected to be a HashMap whose "type" value is an Integer, which is
            // unboxed straight into the type field.
            HashMap<String, Object> params = (HashMap<String, Object>) extra;
            type = (Integer) params.get("type");
        }
    }

    /**
     * 1:class , 2:sign
     */
    private void initData() {
        // Both branches take the same steps and differ only in title and request. Status OK builds
        // the pages, binds the pager and selects the current week; status 9 asks for a new login;
        // 0 or any other status shows the server message; a null reply is ignored.
        switch (type) {
            case 2://签到记录
                tv_title.setText(R.string.sign_in_record);
                RequestUtils.GetSignInTableRequest(new RequestSuccessListener<ListBean<TableBean>>() {
                    @Override
                    public void onResponse(ListBean<TableBean> Tablebean) {
                        if (Tablebean!=null){
                            switch (Tablebean.getStatus()) {
                                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                    List<TableBean> tableBeans = Tablebean.getData();
                                    for (int i = 0; i < tableBeans.size(); i++) {
                                        String weekTitle = tableBeans.get(i).getWeeks();
                                        titles.add(weekTitle);
                                        Fragment frag = new TabTableFragment();
                                        Bundle arg = new Bundle();
                                        // Each page receives the screen type as a string, so the
                                        // fragment can tell the two modes apart, and the week's
                                        // getWeeks value under the "url" key.
                                        arg.putString("type", "" + type);
                                        arg.putString("url",tableBeans.get(i).getWeeks());
                                        frag.setArguments(arg);
                                        fragmentList.add(frag);
                                    }
                                    TabFragmentPagerAdapter adapters = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
                                    tableWebVp.setAdapter(adapters);
                                    // Starts on the first page; the loop below may move it to the
                                    // week flagged as current.
                                    tableWebVp.setCurrentItem(0);


                                    //获取当前周菜单
                                    for (int i = 0; i < tableBeans.size(); i++) {
                                        // A week counts as current when getSFDQZC is non-empty and
                                        // equals "1". The loop does not stop at a match, so the
                                        // last flagged week wins: with flags at indexes 1 and 3,
                                        // choose ends at 3.
                                        if (!TextUtils.isEmpty(tableBeans.get(i).getSFDQZC())) {
                                            if (tableBeans.get(i).getSFDQZC().equals("1")) {
                                                choose = i;
                                                tableWebVp.setCurrentItem(choose);
                                            }
                                        }
                                    }

                                    // The tab strip builds its tabs from the pager's adapter, so
                                    // it is attached only after setAdapter; onPageSelected then
                                    // highlights the chosen tab so the strip and the pager agree.
                                    stlTab.setViewPager(tableWebVp);
                                    stlTab.onPageSelected(choose);
                                    break;
                                case 9:
                                    ScreenUtil.showLoginAgain(mContext);
                                    break;
                                case 0:
                                default:
                                    ScreenUtil.showFail(Tablebean.getMessage());
                                    break;

                            }
                        }
                    }
                });
                break;
            case 1://课表
                tv_title.setText(R.string.my_tables);
                RequestUtils.GetClassTableRequest(new RequestSuccessListener<ListBean<TableBean>>() {
                    @Override
                    public void onResponse(ListBean<TableBean> Tablebean) {
                        if (Tablebean!=null){
                            switch (Tablebean.getStatus()) {
                                case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                    List<TableBean> tableBeans = Tablebean.getData();
                                    for (int i = 0; i < tableBeans.size(); i++) {
                                        String weekTitle = tableBeans.get(i).getWeeks();
                                        titles.add(weekTitle);
                                        frag = new TabTableFragment();
                                        Bundle arg = new Bundle();
                                        arg.putString("type", "" + type);
                                        arg.putString("url",tableBeans.get(i).getWeeks());
                                        frag.setArguments(arg);
                                        fragmentList.add(frag);
                                    }
                                    TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
                                    tableWebVp.setAdapter(adapter);
                                    tableWebVp.setCurrentItem(0);
                                    //获取当前周菜单
                                    for (int i = 0; i < tableBeans.size(); i++) {
                                        if (!TextUtils.isEmpty(tableBeans.get(i).getSFDQZC())) {
                                            if (tableBeans.get(i).getSFDQZC().equals("1")) {
                                                choose = i;
                                                tableWebVp.setCurrentItem(choose);
                                            }
                                        }
                                    }

                                    stlTab.setViewPager(tableWebVp);
                                    stlTab.onPageSelected(choose);
                                    break;
                                case 9:
                                    ScreenUtil.showLoginAgain(mContext);
                                    break;
                                case 0:
                                default:
                                    ScreenUtil.showFail(Tablebean.getMessage());
                                    break;

                            }
                        }
                    }



                });
                break;
        }
    }

    private void initView() {
        iv_back.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the window still exists, before super.onDestroy tears it
        // down.
        ScreenUtil.hideKeyboard(this);
        super.onDestroy();
    }
}
