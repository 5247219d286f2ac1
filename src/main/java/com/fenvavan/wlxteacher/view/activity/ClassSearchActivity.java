/*
 * Lets the user search classes by keyword and open one. initView reads the isOnlineTab flag, sets
 * up the list with an empty view, attaches a text watcher and hides the keyboard. After that,
 * every edit of the search field calls searchClasses, which sends the whole field text to
 * ApiClient.getClassInfo. A successful reply replaces the adapter's data with either the current
 * or the old grades, depending on showOnline. Tapping a row opens ClassDetailActivity with that
 * row's object.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.GradeSimpleAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassBean;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.net.ApiClient;

import rx.Subscriber;

public class ClassSearchActivity extends BaseActivity {

    @BindView(R.id.class_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_cancel_search)
    TextView mTvCancelSearch;
    @BindView(R.id.et_student_search)
    EditText mEtStudentSearch;

    private GradeSimpleAdapter adapter;
    /**
     * Chooses which list of a search reply is shown: true shows current grades, false shows old
     * grades. It defaults to true and is overwritten from the isOnlineTab extra, which also falls
     * back to true when absent.
     */
    private boolean showOnline = true;

    private void hideSoftInput() {
        // 隐藏键盘
        Window window = ClassSearchActivity.this.getWindow();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard from opening on its own when the
        // window gains focus, before the explicit hide request below.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromInputMethod(mEtStudentSearch.getWindowToken(), 0);
    }

    private void addSearchTextListener() {
        mEtStudentSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search request goes out after every change, so typing several characters
                // starts several requests, and each successful reply replaces the list.
                searchClasses();
            }
        });
    }

    private void initRecyclerView() {
        // The list starts with no data, and rows come only from setNewData in a search reply. The
        // empty view is attached to the RecyclerView's parent so it shows while the list is empty.
        adapter = new GradeSimpleAdapter(R.layout.fragment_clazz_list_item, null);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClassSearchActivity.this, ClassDetailActivity.class);
                // The cast assumes every row is a CurrentGradesBean; the object is passed on as
                // the "data" extra.
                CurrentGradesBean data = (CurrentGradesBean) adapter.getData().get(position);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityReady(Context savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_search;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        showOnline = intent.getBooleanExtra("isOnlineTab", true);

        initRecyclerView();
        addSearchTextListener();
        hideSoftInput();
    }

    public void searchClasses() {
        // An empty field is sent as an empty keyword, since no minimum length is checked.
        String classKeyword = mEtStudentSearch.getText().toString();
        ApiClient.getInstance().getClassInfo(classKeyword, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged. Calling the empty onCompleted leaves the list as it
                // was.
                throwable.printStackTrace();
                onCompleted();

            }

            @Override
            public void onNext(Object classBean) {
                onClassLoaded((ClassBean) classBean);
            }

            public void onClassLoaded(ClassBean classBean) {
                // Only code 0 updates the list, and other codes are ignored. The null checks
                // return before any change, and the current-grades check applies even when
                // showOnline is false and old grades would be shown.
                if (classBean.getCode() == 0) {
                    ClassBean.DataBean data = classBean.getData();
                    if (data == null) {
                        return;
                    }
                    if (data.getCurrentGrades() == null) {
                        return;
                    }
                    if (showOnline) {
                        adapter.setNewData(data.getCurrentGrades());
                    } else {
                        adapter.setNewData(data.getOldGrades());
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_cancel_search, R.id.et_student_search})
    public void onViewClicked(View view) {
        // The search field is bound to this handler too, but it has no case, so clicks on it do
        // nothing here.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancel_search:
                finish();
                break;
        }
    }
}
