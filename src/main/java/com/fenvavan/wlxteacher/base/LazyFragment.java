package com.fenvavan.wlxteacher.base;

/**
 * Runs lazyLoad once, on the first visible hint while needsLazyLoad is true. Setting the flag back
 * to true allows one more load.
 */
public abstract class LazyFragment extends BaseFragment{
    //是否需要懒加载
    public boolean needsLazyLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (needsLazyLoad) {
                lazyLoad();
                needsLazyLoad = false;
            }
        }
    }

    /** 懒加载 */
    public void lazyLoad() {
    }
}
