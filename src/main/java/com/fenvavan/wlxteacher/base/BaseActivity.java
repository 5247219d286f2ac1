/*
 * Base class for the app's screens. onCreate registers the activity as current and redirects to
 * the main page when restored from saved state. It then calls preInit, sets the layout from
 * getLayoutId, binds ButterKnife views, and calls initView and onActivityReady in that order. The
 * class also reports page start and end to Umeng analytics, keeps one lazily created loading
 * dialog, and routes runtime permission outcomes to a single stored PermissionCallback. It offers
 * helpers for toasts, opening activities and a bottom popup list.
 */
package com.fenvavan.wlxteacher.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;
import com.fenvavan.wlxteacher.view.custom.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements
        PermissionUtils.PermissionCallback {
    /**
     * The runtime class name of the subclass, used as the analytics page name.
     */
    public final String simpleName = this.getClass().getSimpleName();
    protected static int askAgainResId = R.string.ask_again;
    public Activity activity;
    /**
     * Subclasses can set this to false, for example in a field initializer, to keep their own
     * screen after a restore.
     */
    protected boolean redirectOnRestore = true;
    private boolean debugMode;

    /**
     * 初始化视图Id
     *
     * @return layout Id
     */
    protected abstract int getLayoutId();


    /**
     * 预加载，方便初始化一些数据，以便于在initView方法中能正常使用
     */
    protected void preInit() {
    }

    /**
     * 初始化控件
     *
     */
    protected abstract void initView();

    /**
     * Activity准备好后的回调
     *
     * @param context Activity
     */
    protected abstract void onActivityReady(Context context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs the class name of each activity in WLXApplication.mActivitys.
        for (Activity activity : WLXApplication.mActivitys){
            LogUtils.logDebug( " activity" + activity.getClass().getSimpleName());
        }
        WLXApplication.getInstance().setCurrentActivity(this);
        // A non-null bundle means the activity is being recreated. finish does not end onCreate,
        // so the setup below still runs for this instance.
        if (savedInstanceState != null && redirectOnRestore) {
            //从保存的状态恢复时，进到首页
            Intent intent = new Intent(this, TeacherMainPageActivity.class);
            startActivity(intent);
            finish();
        }
        // preInit runs before setContentView, so any data it prepares is ready when initView uses
        // it.
        preInit();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        ButterKnife.bind(this);
        debugMode = WLXApplication.isApkDebugModel();
        activity = BaseActivity.this;
        initView();
        // activity is assigned before these calls, so subclasses can use it inside initView and
        // onActivityReady.
        onActivityReady(BaseActivity.this);
    }

    /**
     * Takes a View so it can serve as a click handler. It behaves like the back key.
     */
    public void backMain(View view) {
        onBackPressed();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Page end is reported before the session pause, the reverse order of onResume, so each
        // page start is closed by an end.
        MobclickAgent.onPageEnd(simpleName);
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(simpleName);
        MobclickAgent.onResume(this);
    }

    /**
     * Holds the callback from the latest requestPermissions2 call. A newer request replaces it.
     */
    private PermissionCallback permissionCallback;

    private LoadingDialog loadingDialog;

    /**
     * App-side listener for a whole permission request, separate from the
     * PermissionUtils.PermissionCallback this class implements.
     */
    public interface PermissionCallback
    {

        /** 权限通过 */
        void onPermissionGranted();

        /** 权限拒绝 */
        void onPermissionDenied(List<String> perms);

    }

    /**
     * Partial grants are ignored. The stored callback hears only through onAllGranted or the
     * denial path.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onAllGranted() {
        if (permissionCallback != null) {
            permissionCallback.onPermissionGranted();
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, final List<String> perms)
    {
        // showSettingsDialog reports whether a dialog was shown. If it was, the denial is
        // delivered when the dialog's click listener fires.
        boolean showed = PermissionUtils.showSettingsDialog(this, getString(R.string.perm_tip),
                R.string.setting, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionDenied(perms);
                        }
                    }
                }, perms);
        // When no dialog was shown, the denial is delivered at once, so the callback hears of it
        // in either case.
        if (!showed && permissionCallback != null) {
            permissionCallback.onPermissionDenied(perms);
        }
    }

    public void requestPermissions2(PermissionCallback permissionCallback, int tip, String... perms) {
        this.permissionCallback = permissionCallback;
        List<String> deniedPerm = PermissionUtils.getDeniedPermissions(this, perms);
        // When every permission is already held, the callback is told straight away and no system
        // prompt appears.
        if (deniedPerm.size() == 0) {
            if (this.permissionCallback != null) {
                this.permissionCallback.onPermissionGranted();
            }
        } else {
            // Only the missing permissions are requested. They are copied into the array form that
            // requestPermissions3 takes and sent with the tip string and request code 123.
            String[] deniedArray = new String[deniedPerm.size()];
            for (int i = 0; i < deniedArray.length; i++) {
                deniedArray[i] = deniedPerm.get(i);
            }
            String requestString = getString(tip);
            PermissionUtils.requestPermissions3(this, requestString, 123, deniedArray);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to PermissionUtils, with this activity as its callback.
        PermissionUtils.handleRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 16061 is treated as a grant, without the permissions being
        // checked again.
        if (requestCode == 16061) {
            if (this.permissionCallback != null) {
                this.permissionCallback.onPermissionGranted();
            }
        }
    }

    public void openActivity(Class<?> pClass)
    {
        openActivity(pClass, false, null);
    }

    /**
     * Extras are attached only when a bundle is given. When finish is true, this activity closes
     * after starting the next one.
     */
    public void openActivity(Class<?> pClass, boolean finish, Bundle bundle)
    {
        Intent intent = new Intent(this, pClass);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish)
        {
            finish();
        }
    }

    public void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId)
    {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override protected void onDestroy()
    {
        // Dismisses a loading dialog that is still showing, so it does not outlive its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        WLXApplication.getInstance().setCurrentActivity(this);
        super.onDestroy();
    }

    public void showLoadingDialog() {

        // Does nothing while the activity is finishing. Otherwise it creates the dialog on first
        // use and shows it only if it is not already showing, so repeated calls produce one
        // dialog.
        if( !isFinishing() )
        {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void dismissLoadingDialog() {
        // Skipped while finishing, because onDestroy dismisses the dialog in that case.
        if (!isFinishing() && loadingDialog != null&& loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds a bottom popup listing data, shows the title only when show is true, and dims the
     * given activity's window while the popup is open. The activity argument, not the field, is
     * used throughout, and a null activity shows nothing.
     */
    public void showPopupList(View anchorView, Activity activity, boolean show, String title, List<String> data, BaseQuickAdapter.OnItemClickListener listener) {
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_education_popupwindow,
                null);
        TextView titleView = view.findViewById(R.id.popup_title);
        if (!show) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        final PopupWindow popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 在底部显示
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // 窗口背景颜色
        CommonUtils.setWindowAlpha(activity, 0.5f);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        PopupListAdapter adapter = new PopupListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The popup closes before the caller's listener runs. A null listener just closes
                // it.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(baseAdapter, view, position);
                }
            }
        });
        view.findViewById(R.id.logout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.5 dim applied when the popup opened, unless
                // the activity is finishing.
                if (!activity.isFinishing())
                    CommonUtils.setWindowAlpha(activity, 1f);
            }
        });
    }

    /**
     * A plain adapter that shows one text per row for the popup list.
     */
    class PopupListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PopupListAdapter(List<String> list) {
            super(R.layout.choose_education_popupwindow_item, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            bindItem(holder, s);
        }

        protected void bindItem(BaseViewHolder holder, String s) {
            holder.setText(R.id.item, s);

        }
    }
}
