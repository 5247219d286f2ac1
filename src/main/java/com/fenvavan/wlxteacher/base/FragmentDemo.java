/*
 * Logs a visibility lifecycle for a pager fragment. It combines setUserVisibleHint,
 * onActivityCreated, onResume and onPause into first-visible, visible, first-invisible and
 * invisible events. Flags separate the first visible hint and the first hidden hint from later
 * ones, and keep the first resume from counting as a return to view.
 */
package com.fenvavan.wlxteacher.base;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * demo 示例
 */

public class FragmentDemo extends Fragment {

    private boolean hasLoaded;
    private boolean firstResume = true;
    private boolean firstVisibleHint = true;
    private boolean firstHiddenHint = true;


    //================ 生命周期分发方法 ======================
    /**
     * 用户第一次可见时分发
     */
    public synchronized void dispatchUserVisible() {
        // Needs two calls: the first only sets hasLoaded, and later calls run onFirstUserVisible.
        // It is called from onActivityCreated and from the first visible hint, so the event comes
        // once both have happened, in either order.
        if (hasLoaded) {
            onFirstUserVisible();
        } else {
            hasLoaded = true;
        }
    }
    public void onFirstUserVisible() {
        Log.i("lifeTime","onFirstUserVisible111");
    }

    public void onUserVisible(){
        Log.i("lifeTime","onUserVisible");
    }

    public void onFirstUserInvisible() {
        Log.i("lifeTime","onFirstUserInvisible");
    }

    public void onUserInvisible() {
        Log.i("lifeTime","onUserInvisible");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("lifeTime","onActivityCreated111");
        dispatchUserVisible();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden only for a page currently marked visible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onResume() {
        super.onResume();
        Log.i("lifeTime","=================>   onResume");
        //不是第一次创建，并且对用户可见时分发
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onUserVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //第一次对用户可见，分发事件
            if (firstVisibleHint) {
                firstVisibleHint = false;
                dispatchUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            // A false hint is split the same way: the first gives onFirstUserInvisible, and later
            // ones give onUserInvisible.
            if (firstHiddenHint) {
                firstHiddenHint = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

}
