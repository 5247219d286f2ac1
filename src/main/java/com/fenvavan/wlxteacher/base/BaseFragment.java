/*
 * Base class for the app's fragments that splits setup across the lifecycle. onAttach stores the
 * context, host activity and resources. onCreateView inflates getLayoutId, binds ButterKnife and
 * calls initView. onActivityCreated then calls initData, so data setup runs after the views exist.
 * The class also reports page start and end to Umeng and keeps one lazily created loading dialog.
 */
package com.fenvavan.wlxteacher.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.view.custom.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 *
 */

public abstract class BaseFragment extends Fragment
{
    protected Context context;
    protected Resources resources;
    public final String simpleName = getClass().getSimpleName();
    public View rootView;
    public Activity hostActivity;
    private boolean debugMode;
    private LoadingDialog loadingDialog;

    /**
     * 初始化视图Id
     *
     * @return layout Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param view
     * @param savedInstanceState
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        // Assumes the fragment is attached to an Activity. Any other context fails this cast.
        hostActivity = (Activity) context;
        resources = getResources();
        debugMode = WLXApplication.isApkDebugModel();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated through the host activity rather than the passed inflater. attachToRoot is
        // false, which leaves adding the view to the fragment manager.
        rootView = LayoutInflater.from(hostActivity).inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    @Override public void onDestroy()
    {
        // A dialog still showing is dismissed along with the fragment.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    public void showToast(String text)
    {
        // Skipped when detached, since there is then no activity to build the toast from.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId)
    {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(simpleName);
    }

    @Override public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(simpleName);
    }

    public void showLoadingDialog() {

        // The dialog can only be created while the fragment is attached. If that never happens,
        // the call does nothing. Once created, the dialog is kept and reused, and a dialog that is
        // already showing is not shown twice.
        if (loadingDialog == null&&getActivity()!=null) {
            loadingDialog = new LoadingDialog(getActivity());
        }

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null&& loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
