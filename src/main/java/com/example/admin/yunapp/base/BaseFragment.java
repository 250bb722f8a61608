/*
 * Base for the app's fragments. It keeps the host as a BaseActivity for the loading dialog and
 * runs onLazyLoad once, the first time the fragment has a view and is both user-visible and not
 * hidden.
 */
package com.example.admin.yunapp.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类: 首次可见时调用 onLazyLoad
 */
public class BaseFragment extends Fragment {

    protected BaseActivity mContext;
    protected String TAG = getClass().getSimpleName();

    private boolean mLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a BaseActivity.
        mContext = (BaseActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLazyLoad();
        }
    }

    /**
     * 首次对用户可见时调用一次, 子类在这里加载数据
     */
    public void onLazyLoad() {
    }

    private void checkLazyLoad() {
        // Called from onResume, setUserVisibleHint and onHiddenChanged, so whichever comes last
        // triggers the load. A visibility hint that arrives before the view exists is skipped and
        // later picked up by onResume.
        if (!mLazyLoaded && getView() != null && getUserVisibleHint() && !isHidden()) {
            mLazyLoaded = true;
            onLazyLoad();
        }
    }

    public void showLoadingDialog(String msg) {
        mContext.showLoadingDialog(msg);
    }

    public void hideDialog() {
        if (mContext != null) {
            mContext.hideDialog();
        }
    }
}
