/*
 * Shows a list of students, filters it live from a search box, and opens a student's detail screen
 * when a row is tapped. initView wires up the list, the adapter and a text watcher, and
 * onActivityReady then loads the full list by sending the word "all". Every text change sends a
 * new request through searchStudents. A successful response replaces the contents of
 * searchResults, the list the adapter was built on, and refreshes the adapter. Touching the list
 * hides the keyboard, and the cancel and back views close the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.SearchStudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_student_search)
    EditText mEditSearch;
    @BindView(R.id.lv_student_search)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel_search)
    TextView cancel;
    /**
     * searchStudents dereferences this in onNext, so initView must set it before any search
     * response arrives.
     */
    private SearchStudentAdapter searchAdapter;
    /**
     * Passed to the adapter's constructor. Updates are made in place with clear and addAll, so
     * this same instance keeps being used and the reference is never swapped.
     */
    private List<SearchStudentBean.DataBean> searchResults = new ArrayList<>();

    /**
     * Replaces the list only when the response code is 0. Errors and non-zero codes leave the
     * current rows as they are.
     */
    private void searchStudents(String searchword) {
        ApiClient.getInstance().searchStudents(searchword, new Subscriber<SearchStudentBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SearchStudentBean res) {
                if (res.getCode() == 0) {
                    // Clearing first means that a result of three students after a result of ten
                    // shows exactly three rows, not a mix of old and new.
                    searchResults.clear();
                    searchResults.addAll(res.getData());
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityReady(Context context) {
        // The initial load uses "all", the same word sent when the box is emptied, so the screen
        // starts filled rather than blank.
        searchStudents("all");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Keeps the keyboard hidden when the screen opens, so the list is visible until the user
        // taps the search box.
        initSoftInput();
        searchAdapter = new SearchStudentAdapter(searchResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(this, 4));
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work after the keyboard is hidden.
                return false;
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit triggers its own request, so typing "ab" sends one search for "a" and
                // another for "ab". An empty box, for example after deleting all the text, falls
                // back to "all".
                String searchword = mEditSearch.getText().toString();
                if (TextUtils.isEmpty(searchword)) {
                    searchStudents("all");
                } else {
                    searchStudents(searchword);
                }
                // Redraws the current rows at once; the new results trigger a second refresh in
                // onNext when they arrive.
                searchAdapter.notifyDataSetChanged();
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter _adapter, View view,
                          int position) {
                // The position indexes searchResults through the adapter. Both ids are sent as
                // String extras rather than as numbers.
                SearchStudentBean.DataBean dataBean = searchAdapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, StudentDetailActivity1.class);
                intent.putExtra("grade_id", String.valueOf(dataBean.getGrade_id()));
                intent.putExtra("student_id", String.valueOf(dataBean.getId()));
                startActivity(intent);
            }
        });
    }

    public void initSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Works with the search box's window token, which is shared by every view in the window, so
     * the list's touch listener can call this too.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
    }
    /**
     * Tapping the box makes it focusable in touch mode and gives it focus so typing can begin. The
     * cancel text closes the screen.
     */
    @OnClick({R.id.et_student_search, R.id.tv_cancel_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_student_search:
                mEditSearch.setFocusable(true);
                mEditSearch.setFocusableInTouchMode(true);
                mEditSearch.requestFocus();
                mEditSearch.requestFocusFromTouch();
                break;
            case R.id.tv_cancel_search:
                finish();
                break;
        }
    }

    /**
     * Binds each DataBean to an item_stuent_search row. convert is the library's per-row hook, and
     * it simply delegates to bindItem.
     */
    class SearchStudentAdapter extends BaseQuickAdapter<SearchStudentBean.DataBean, BaseViewHolder> {

        public SearchStudentAdapter(List<SearchStudentBean.DataBean> data) {
            super(R.layout.item_stuent_search, data);
        }

        protected void bindItem(final BaseViewHolder holder, SearchStudentBean.DataBean item) {
            // Loads the small thumbnail URL for the student's image. The placeholder shows while
            // it loads, and dontAnimate skips the fade when recycled rows are reused.
            Glide.with(SearchActivity.this).load(OssUploader.getSmallThumbnailUrl(item.getStudent_img())).dontAnimate()
                    .placeholder(R.mipmap.student_default).into((ImageView) holder.getView(R.id.iv_icon_student_search));
            // The second line is a fixed prefix followed by the class title, so a title of 3A
            // gives "来自班级:3A".
            holder.setText(R.id.tv_name_student_search, item.getStudent_name())
                    .setText(R.id.tv_student_grade, "来自班级:" + item.getTitle() );
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchStudentBean.DataBean item) {
            bindItem(helper, item);
        }

    }

    /**
     * The back view closes the screen, just as the cancel text does.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
