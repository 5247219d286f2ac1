/*
 * Adapts an RxJava Observer to a two-method callback: onNext hands each value to netCallbackOK,
 * onError hands the throwable to netCallbackError, and onCompleted does nothing. Events that
 * arrive while no callback is set are dropped.
 */
package com.fenvavan.wlxteacher.base;

import android.util.Log;

import rx.Observer;

public class BaseWebObserver<T> implements Observer<T> {
    /**
     * log tag
     */
    private static final String TAG = "BaseWebObserver";

    private WebData_CallBack<T> mCallBack;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (mCallBack != null) {
            mCallBack.netCallbackError(e);
        }
    }

    @Override
    public void onNext(T t) {
        Log.d(TAG, "onNext in");
        if (mCallBack != null) {
            mCallBack.netCallbackOK(t);
        }
    }

    /**
     * Replacing the callback sends later events to the new target; passing null silences them.
     */
    public void setWebDataCallBack(WebData_CallBack<T> iCallBack) {
        this.mCallBack = iCallBack;
    }

    /***
     *该回调接口，向调用类回调网络返回结果以及网络异常情况
     * @param <T>
     */
    public interface WebData_CallBack<T> {

        void netCallbackOK(T t);

        void netCallbackError(Throwable e);

    }
}
