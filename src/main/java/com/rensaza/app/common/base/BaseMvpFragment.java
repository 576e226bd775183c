/*
 * The presenter is created and attached in onCreate and detached in onDestroy, while view setup
 * runs in onViewCreated. tryLazyLoad is called from onViewCreated, setUserVisibleHint and
 * onHiddenChanged. The first of these calls to find the view present, visible and not hidden
 * triggers lazyLoadData.
 */
package com.rensaza.app.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * MVP Fragment：创建并绑定Presenter，首次可见时懒加载一次，可见性变化时回调onVisibilityChanged
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {
    private P mPresenter;
    /**
     * Set once per fragment instance and never reset, so a recreated view does not load again.
     */
    private boolean mLazyLoaded;

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void lazyLoadData();

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attach((V) this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager this may run before the view exists; the load then waits for onViewCreated.
        onVisibilityChanged(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
        tryLazyLoad();
    }

    protected void showLoadingDialog() {
        // Delegates to the host's dialog; with no host, or a host that is not a BaseActivity, it
        // does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    protected void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    private void tryLazyLoad() {
        if (!mLazyLoaded && getView() != null && getUserVisibleHint() && !isHidden()) {
            mLazyLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
