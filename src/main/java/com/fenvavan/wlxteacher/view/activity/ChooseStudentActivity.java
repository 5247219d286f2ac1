/*
 * Lets the user pick students of one grade and returns the picked ids plus a short name summary to
 * the caller. On start it reads the grade id and any ids chosen before from the intent, then loads
 * the grade's students and pre-checks those ids. Each edit of the search box reloads the list with
 * the typed keyword. The selectedStudents map is shared by the row checkboxes, the select-all
 * toggle and the confirm button, so picks survive across searches. Confirming builds the result
 * from that map.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.StudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.OssUploader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ChooseStudentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.et_student_search)
    EditText mEtStudentSearch;
    @BindView(R.id.tv_choose_all)
    TextView mTvChooseAll;
    @BindView(R.id.lv_students)
    RecyclerView recyclerView;

    private StudentAdapter adapter;
    /**
     * Holds the rows now shown. It is replaced by each successful response, so it only ever covers
     * the latest search.
     */
    private List<StudentBean.DataBean> students = new ArrayList<>();
    /**
     * Keyed by student id, so checking the same student twice keeps a single entry. This map, not
     * the list, is what the confirm button returns.
     */
    private Map<Long, StudentBean.DataBean> selectedStudents = new HashMap<>();
    /**
     * Replaced in initView by the caller's extra. The extra may be absent, which leaves it null;
     * loadStudents checks for that.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();

    /**
     * Tracks which label the select-all button shows, with true meaning the revoke label. Row
     * clicks also update it.
     */
    private boolean allSelected = false;
    private int gradeId;

    @Override
    protected void onActivityReady(Context context) {
        // "default" is the keyword that stands for an empty search box. Passing true applies the
        // caller's earlier picks on this first load only.
        loadStudents("default", true);
        addSearchWatcher();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_stop_student;
    }

    @Override
    protected void initView() {
        // Select-all stays disabled until a successful response has arrived, because before that
        // there are no rows to select.
        mTvChooseAll.setEnabled(false);
        setAdjustResizeMode();
        Intent intent = getIntent();
        // Falls back to -1 when the caller sent no grade id.
        gradeId = intent.getIntExtra("grade_id", -1);
        selectedIds = (ArrayList<Long>) intent.getSerializableExtra("selected_ids");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StudentAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        // The empty view is registered at once but kept hidden until the first request finishes,
        // so it does not flash while loading.
        adapter.getEmptyView().setVisibility(View.GONE);
        TextView textView = (TextView) adapter.getEmptyView().findViewById(R.id.tv_msg);
        textView.setText("暂无学员");
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    //隐藏虚拟键盘
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtStudentSearch.getWindowToken(), 0);
    }

    //进入页面时始终隐藏输入法
    public void setAdjustResizeMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_choose_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_ok:
                // With nothing picked the screen closes without setting a result.
                if (selectedStudents == null || selectedStudents.size() == 0) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                final ArrayList<Long> studentIdList = new ArrayList<>();
                final ArrayList<String> studentNameList = new ArrayList<>();
                // Names and ids come out in HashMap iteration order, not in the order the user
                // checked them.
                for (Map.Entry<Long, StudentBean.DataBean> entry : selectedStudents.entrySet()) {
                    StudentBean.DataBean value = entry.getValue();
                    studentNameList.add(value.getStudent_name());
                    studentIdList.add(value.getId());

                }
                StringBuffer stringBuffer = new StringBuffer("(");
                // Lists at most three names and then appends the count. For example, five picks A,
                // B, C, D, E give "(A,B,C等5人)", while two picks give "(A,B)".
                if (studentNameList.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        stringBuffer.append(studentNameList.get(i));
                        if (i == 2) {
                            stringBuffer.append("等").append(studentNameList.size() + "").append("人)");
                        } else {
                            stringBuffer.append(",");
                        }
                    }
                } else {
                    for (int i = 0; i < studentNameList.size(); i++) {
                        stringBuffer.append(studentNameList.get(i));
                        if (i == studentNameList.size() - 1) {
                            stringBuffer.append(")");
                        } else {
                            stringBuffer.append(",");
                        }
                    }
                }

                intent.putExtra("STUDENT_NAME", stringBuffer.toString());
                intent.putExtra("IDS", studentIdList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_choose_all:
                allSelected = !allSelected ? true : false;
                mTvChooseAll.setText(allSelected ? getString(R.string.revoke) : getString(R.string.select_all));
                // Select-all and revoke act only on the rows of the current search. Picks made
                // under another keyword stay in the map.
                for (StudentBean.DataBean student : students) {
                    long studentId = student.getId();
                    if (allSelected) {
                        if (!selectedStudents.containsKey(studentId)) {
                            selectedStudents.put(studentId, student);
                        }
                    } else {
                        if (selectedStudents.containsKey(studentId)) {
                            selectedStudents.remove(studentId);
                        }
                    }
                }
                // Rebinding every row makes each checkbox read its state again from
                // selectedStudents.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void loadStudents(String keyWord, final boolean isNeedCheckd) {
        ApiClient.getInstance().getStudent(gradeId, keyWord, new Subscriber<StudentBean>() {
            @Override
            public void onCompleted() {
                // Runs after success and also, through onError, after failure, so the empty view
                // can appear in both cases.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(StudentBean data) {
                // A response with a non-zero code or null data is ignored, and the earlier rows
                // stay as they were.
                if (data.getCode() == 0 && data.getData() != null) {
                    mTvChooseAll.setEnabled(true);
                    if (isNeedCheckd) {
                        if (selectedIds != null && selectedIds.size() > 0) {
                            // For each preselected id, the first row with that id is put in the
                            // map. For example, ids [7, 9] against rows 7 and 8 select only 7. An
                            // id that is already present does not stop the scan.
                            for (long id : selectedIds) {
                                for (StudentBean.DataBean bean : data.getData()) {
                                    long studentId = bean.getId();
                                    if (studentId == id) {
                                        if (!selectedStudents.containsKey(studentId)) {
                                            selectedStudents.put(studentId, bean);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The current list is emptied before students is pointed at the new response
                    // list, which then becomes the adapter's data.
                    students.clear();
                    students = data.getData();
                    adapter.setNewData(students);
                }
            }
        });
    }

    private void addSearchWatcher() {
        this.mEtStudentSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
                // Empties the shown list before the request; the rows come back only when a
                // successful response arrives.
                students.clear();

                String content = mEtStudentSearch.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    content = "default";
                }
                // Passes false, so the caller's original ids are not applied again. Picks the user
                // has made are kept in the map.
                loadStudents(content, false);
            }

            public void beforeTextChanged(CharSequence ss, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Fills each row from a student bean. The row's checkbox reads its checked state from
     * selectedStudents and writes back to it.
     */
    class StudentAdapter extends BaseQuickAdapter<StudentBean.DataBean, BaseViewHolder> {

        public StudentAdapter(List<StudentBean.DataBean> data) {
            super(R.layout.item_choose_stuent_info, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, StudentBean.DataBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder helper, final StudentBean.DataBean item) {
            final long studentId = item.getId();
            helper.setText(R.id.tv_name_student_info, item.getStudent_name())
                    .setText(R.id.tv_num_student_info, item.getFrequency() +
                            ChooseStudentActivity.this.getString(R.string.keci));
            Glide.with(ChooseStudentActivity.this)
                    .load(OssUploader.getSmallThumbnailUrl(item.getStudent_img())).dontAnimate().placeholder(R.mipmap.student_default)
                    .into((CircleImageView) helper.getView(R.id.iv_icon_student_info));
            final CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_choose_student);
            // Rows are recycled, so the checked state must be set from the map on every bind and
            // not left from the previous item.
            checkBox.setChecked(selectedStudents.containsKey(studentId));
            // A click listener is used rather than a change listener, so the setChecked call above
            // does not fire it during binding.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        if (!selectedStudents.containsKey(studentId)) {
                            selectedStudents.put(studentId, item);
                        }

                    } else {
                        // Unchecking any row means the rows are no longer all selected, so the
                        // button goes back to the select-all label.
                        if (allSelected) {//如果是全选 则
                            allSelected = false;
                            mTvChooseAll.setText(R.string.select_all);
                        }
                        if (selectedStudents.containsKey(studentId)) {
                            selectedStudents.remove(studentId);
                        }
                    }
                    // Compares the map's size with the shown row count. With 3 rows shown and 3
                    // students in the map, the button switches to the revoke label.
                    if (selectedStudents.size() == getData().size()) {
                        allSelected = true;
                        mTvChooseAll.setText(R.string.revoke);
                    }
                }
            });
        }
    }
}
