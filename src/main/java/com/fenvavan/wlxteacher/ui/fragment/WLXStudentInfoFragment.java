/*
 * Lists the students enrolled in one grade, each with avatar, name and remaining lesson count, and
 * opens a student's detail screen when a row is tapped. createView binds the views and then calls
 * init. init first fills the shared wlxStudents list from the local database, then initView sets
 * the head count, the radio group and the adapter. The adapter and the click handler both index
 * into that same list by row position, so its order is the display order. The grade comes from the
 * "grade_id" argument, which is also forwarded to the detail screen.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.ui.activity.WLXStudentDetailActivity;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.wlx_student;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.fenvavan.wlxteacher.wlx_student_order_detail;
import com.fenvavan.wlxteacher.wlx_student_order_detailDao;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WLXStudentInfoFragment extends WLXBaseFragment implements RadioGroup.OnCheckedChangeListener{
    /**
     * mDefault 默认
     * mLesson 课时
     */
    @BindView(R.id.lv_student_info)
    ListView studentInfo;
    @BindView(R.id.rg_content_student_info)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_default1)
    RadioButton mDefault;
    @BindView(R.id.rb_lesson)
    RadioButton mLesson;
    @BindView(R.id.tv_sum)
    TextView sum;

    /**
     * Filled once by initData, one entry per matching order-detail row. The adapter, the head
     * count and the click handler all read it by position.
     */
    private ArrayList<StudentInfoBean> wlxStudents = new ArrayList<>();
    /**
     * Maps the two radio button ids to indexes 0 and 1. Arrays.asList returns a fixed-size list,
     * so nothing can be added to it.
     */
    private List<Integer> selectList = Arrays.asList(R.id.rb_default1, R.id.rb_lesson);

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View stuentInfo = inflater.inflate(R.layout.fragment_student_info, null);
        // Binding has to run before init, because initView writes to sum, mRadioGroup and
        // studentInfo.
        ButterKnife.bind(this, stuentInfo);
        init();
        return stuentInfo;
    }

    private void init() {
        initData();
        initView();
    }

    private void initData() {
        // Expects an arguments Bundle holding "grade_id"; the Bundle is used here without a null
        // check.
        Bundle arguments = getArguments();
        String grade_id = arguments.getString("grade_id");
        // Every order-detail row for this grade becomes its own list entry, so two rows for the
        // same student show that student twice.
        List<wlx_student_order_detail> wlxStudentOrderDetails = WLXGreenDaoUtil.getStudentOrderDetailDao().queryBuilder().where(wlx_student_order_detailDao.Properties.Grade_id.eq(grade_id)).list();
        for (int i = 0; i < wlxStudentOrderDetails.size(); i++) {
            wlx_student_order_detail wlx_student_order_detail = wlxStudentOrderDetails.get(i);
            StudentInfoBean studentInfoBean = new StudentInfoBean();
            // The remaining balance is what the row later shows as its lesson count.
            studentInfoBean.setNum(wlx_student_order_detail.getBalance_number());
            studentInfoBean.setStudent_id(wlx_student_order_detail.getStudent_id());
            List<wlx_student> wlx_students = WLXGreenDaoUtil.getStudentDao().queryBuilder().where(wlx_studentDao.Properties.Student_id.eq(wlx_student_order_detail.getStudent_id())).list();
            // Takes the first student with this id. An empty result makes get(0) throw
            // IndexOutOfBoundsException, so a student row must exist for each order-detail row.
            wlx_student wlx_student = wlx_students.get(0);
            // Concatenating with "" turns a null real name into the text "null" rather than
            // leaving the field null; the avatar URL below is handled the same way.
            studentInfoBean.setName(wlx_student.getRealname() + "");
            studentInfoBean.setIcon(wlx_student.getAvatar_url() + "");
            wlxStudents.add(studentInfoBean);
        }
    }

    private void initView() {
        // With 12 entries the label reads "共12人".
        sum.setText("共" + wlxStudents.size() + "人");
        mRadioGroup.setOnCheckedChangeListener(this);
        // Checking the default button calls onCheckedChanged when this changes the selection,
        // because the listener is registered on the line before.
        mRadioGroup.check(R.id.rb_default1);
        StudentInfoAdapter adapter = new StudentInfoAdapter();
        studentInfo.setAdapter(adapter);
        studentInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index, which equals the index in wlxStudents because the
                // adapter maps rows to entries one to one.
                String student_id = Integer.toString(wlxStudents.get(position).getStudent_id());
                String grade_id = getArguments().getString("grade_id");
                Bundle bundle = new Bundle();
                bundle.putString("grade_id", grade_id);
                bundle.putString("student_id", student_id);
                startActivity(WLXStudentDetailActivity.class, false, bundle);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId){
        selectList.indexOf(checkedId);
    }
    /**
     * One display row: the student id used for navigation, the avatar URL, the name and the
     * remaining lesson balance.
     */
    class StudentInfoBean {
        int student_id;
        String icon;
        String name;
        int num;

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }


    class StudentInfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list is treated as zero rows.
            return wlxStudents == null ? 0 : wlxStudents.size();
        }

        @Override
        public Object getItem(int position) {
            return wlxStudents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, matching how the click handler looks up
            // wlxStudents.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StudentInfoViewHolder holder;
            // A row is inflated only when no recycled view is supplied. Its child views are cached
            // in a holder stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {
                holder=new StudentInfoViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_stuent_info, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon_student_info);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name_student_info);
                holder.num = (TextView) convertView.findViewById(R.id.tv_num_student_info);
                convertView.setTag(holder);

            }else {
                holder= (StudentInfoViewHolder) convertView.getTag();
            }
            String url = wlxStudents.get(position).getIcon();
            // Picasso loads the avatar asynchronously. A new request on the same ImageView cancels
            // any earlier one still pending for it, so a recycled row does not keep a stale
            // picture.
            Picasso.with(getContext()).load(url).into(holder.icon);
            holder.name.setText(wlxStudents.get(position).getName());
            // For a balance of 5 the text is "5课次".
            holder.num.setText(wlxStudents.get(position).getNum()+"课次");
            return convertView;
        }
    }
    /**
     * Static, so it holds no reference to the fragment; it only caches the three child views of a
     * row.
     */
    private static class StudentInfoViewHolder {
        ImageView icon;
        TextView name;
        TextView num;
    }
}
