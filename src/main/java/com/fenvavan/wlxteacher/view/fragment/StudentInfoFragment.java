/*
 * Lists the students of one grade with avatar, name and lesson count, and lets the teacher switch
 * between default and frequency ordering. initView reads grade_id, creates the adapter over the
 * fragment's own students list and wires the item and radio listeners; initData then calls
 * loadStudents, which relies on those fields. Each successful response clears and refills that
 * shared list, notifies the adapter and updates the total count. Tapping a row opens the student
 * detail screen.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.model.StudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class StudentInfoFragment extends BaseFragment {

    @BindView(R.id.lv_student_info)
    RecyclerView recyclerView;
    @BindView(R.id.rg_content_student_info)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_default1)
    RadioButton mDefault;
    @BindView(R.id.rb_lesson)
    RadioButton mLesson;
    @BindView(R.id.tv_sum)
    TextView sum;

    private StudentInfoAdapter studentAdapter;
    /**
     * Sent with every request; either "default" or "frequency", as chosen in the radio group.
     */
    private String sortOrder = "default";
    /**
     * The adapter holds this same list, so loadStudents refills it in place rather than replacing
     * it.
     */
    private ArrayList<StudentBean.DataBean> students = new ArrayList<>();
    /**
     * Stays -1 when no grade_id argument is given, and is sent to the server as is.
     */
    private long gradeId = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadStudents();
    }

    @Override
    protected void initView(View view, Bundle arguments) {
        // This dialog is closed in loadStudents's onCompleted, which runs after success and,
        // through onError, after failure.
        showLoadingDialog();

        Bundle bundle = getArguments();
        if (null != bundle) {
            gradeId = bundle.getLong("grade_id", -1);
        }

        studentAdapter = new StudentInfoAdapter(students);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentBean.DataBean dataBean = (StudentBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), StudentDetailActivity1.class);
                // All three ids are passed to StudentDetailActivity1 as strings.
                intent.putExtra("grade_id", String.valueOf(dataBean.getGrade_id()));
                intent.putExtra("student_id", String.valueOf(dataBean.getId()));
                intent.putExtra("teacher_id", String.valueOf(dataBean.getTeacher_user_id()));
                startActivity(intent);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Any checked button other than rb_default1 selects "frequency", and every change
                // reloads the whole list.
                if (checkedId == R.id.rb_default1) {
                    sortOrder = "default";
                } else {
                    sortOrder = "frequency";
                }

                loadStudents();
            }
        });
    }

    private class StudentInfoAdapter extends BaseQuickAdapter {
        public StudentInfoAdapter(List<StudentBean.DataBean> data) {
            super(R.layout.item_stuent_info, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (StudentBean.DataBean)item);
        }

         protected void bindItem(BaseViewHolder helper, StudentBean.DataBean dataBean) {

             // The avatar loads from the small-thumbnail form of the image URL, with the default
             // student picture as placeholder.
             Glide.with(StudentInfoFragment.this.getContext())
                     .load(com.fenvavan.wlxteacher.util.OssUploader
                             .getSmallThumbnailUrl(dataBean.getStudent_img()))
                     .dontAnimate()
                     .placeholder(com.fenvavan.wlxteacher.R.mipmap.student_default)
                     .into((CircleImageView) helper.getView(R.id.iv_icon_student_info));

            // Count label example: a frequency of 5 shows "5课次".
            helper.setText(R.id.tv_name_student_info, dataBean.getStudent_name())
                    .setText(R.id.tv_num_student_info,dataBean.getFrequency() + "课次");

        }
    }

    private void loadStudents() {
        ApiClient.getInstance().getStudent(gradeId, sortOrder,
                new Subscriber() {
                    public void handleResponse(StudentBean response) {
                        if (response.getCode() == 0) {
                            // Clearing and refilling keeps the adapter's reference valid, so
                            // notifyDataSetChanged sees the new rows; 12 students show "共12人".
                            students.clear();
                            students.addAll(response.getData());
                            studentAdapter.notifyDataSetChanged();

                            sum.setText("共" + students.size() + "人");
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error shows the generic busy message, then closes the loading dialog
                        // through onCompleted.
                        showToast(getString(R.string.system_busy));
                        onCompleted();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((StudentBean) o);
                    }
                });
    }
}
