/*
 * Screen that lists the students of the current grade, lets the teacher pick one or all, and
 * returns the choice to the caller. initData reads order details for WLXConstant.GRADE_ID from
 * greenDAO and turns each one into a StudentInfoBean in infos. The adapter holds that same list
 * object, so each rebuild by search, select-all or a checkbox click shows after
 * notifyDataSetChanged. OK puts STUDENT_ID and STUDENT_NAME in the result Intent, and back returns
 * result code 0.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.view.custom.silidingmenu.RoundImageView;
import com.fenvavan.wlxteacher.wlx_student;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.fenvavan.wlxteacher.wlx_student_order_detail;
import com.fenvavan.wlxteacher.wlx_student_order_detailDao;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WLXChooseStudentActivity extends WLXBaseActivity {

     /**
      * One list row: check is the selection state, student_id links the order detail to the
      * student, and num is the order's balance number, shown with a text suffix.
      */
     class StudentInfoBean {
        boolean check;
        String name;
        String icon;
        int student_id;
        int num;
    }

    class StudentAdapter extends BaseAdapter{
        /**
         * setData stores the given list by reference, so after initView the adapter and the
         * activity's infos are the same object. The empty default keeps getCount at 0 until then.
         */
        private ArrayList<StudentInfoBean> list = new ArrayList<>();
        public StudentAdapter(){}
        public void setData(ArrayList<StudentInfoBean> studentList){
            this.list = studentList;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already has its holder in the tag. Only newly inflated rows create
            // one and store it.
            if (convertView == null){
                convertView = View.inflate(WLXChooseStudentActivity.this, R.layout.wlx_item_choose_stuent_info, null);
                holder = new ViewHolder(convertView);
                holder.mIcon = (RoundImageView) convertView.findViewById(R.id.iv_icon_student_info);
                holder.mName = (TextView) convertView.findViewById(R.id.tv_name_student_info);
                holder.mCb = (CheckBox) convertView.findViewById(R.id.cb_choose_student);
                holder.mNum = (TextView) convertView.findViewById(R.id.tv_num_student_info);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // info is final so the click listener below can capture it. The listener is set again
            // on each call, so a recycled checkbox always acts for the row it now shows.
            final StudentInfoBean info = list.get(position);
            holder.mName.setText(info.name);
            holder.mNum.setText(info.num + "课次");
            Picasso.with(WLXChooseStudentActivity.this).load(info.icon).into(holder.mIcon);
            // The checked state always comes from the bean, so a recycled row does not keep the
            // check of the student it showed before.
            holder.mCb.setChecked(info.check);
            holder.mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: only the clicked student stays checked
                    for (StudentInfoBean student:infos){
                        // Example: clicking the row of student 7 sets check to true for every bean
                        // with id 7 and false for all others. mChooseAll is left unchanged.
                        student.check = student.student_id == info.student_id;
                    }
                    mStudentAdapter.setData(infos);
                    mStudentAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder{
            @BindView(R.id.iv_icon_student_info)
            RoundImageView mIcon;
            @BindView(R.id.tv_name_student_info)
            TextView mName;
            @BindView(R.id.tv_num_student_info)
            TextView mNum;
            @BindView(R.id.cb_choose_student)
            CheckBox mCb;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.et_student_search)
    EditText mEtStudentSearch;
    @BindView(R.id.tv_choose_all)
    TextView mTvChooseAll;
    @BindView(R.id.lv_students)
    ListView mLvStudents;

    /**
     * Rows now shown. Search and initData rebuild it in place, and because the adapter shares the
     * reference, its contents change too.
     */
    private ArrayList<StudentInfoBean> infos = new ArrayList<>();
    private StudentAdapter mStudentAdapter;
    /**
     * Toggled by the select-all button. While true, OK returns every shown student rather than the
     * checked one.
     */
    private boolean mChooseAll = false;
    /**
     * Set only while OK is handled. The screen closes only when it ends true.
     */
    private boolean mHasChecked = false;
    /**
     * Order details of the current grade. Searching filters this list without querying it again,
     * and initData replaces it.
     */
    private List<wlx_student_order_detail> mOrderDetails;

    public static final String STUDENT_ID = "STUDENT_ID";
    public static final String STUDENT_NAME = "STUDENT_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_stop_student);

        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because initView uses the bound list view and search
        // field.
        init();
    }

    private void init(){
        initData();
        initView();
    }

    /**
     * Appends to infos without clearing it, so a caller that runs it again must clear infos first,
     * as afterTextChanged does. Each order detail expects at least one student with its id, or
     * get(0) throws.
     */
    private void initData() {
        mOrderDetails = WLXGreenDaoUtil.getStudentOrderDetailDao().queryBuilder().
                where(wlx_student_order_detailDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID)).list();
        for (wlx_student_order_detail order_detail : mOrderDetails){
            StudentInfoBean bean = new StudentInfoBean();
            int num = order_detail.getBalance_number();
            bean.num = num;
            int student_id = order_detail.getStudent_id();
            bean.student_id = student_id;
            List<wlx_student> students = WLXGreenDaoUtil.getStudentDao().queryBuilder().
                    where(wlx_studentDao.Properties.Student_id.eq(student_id)).list();
            wlx_student student = students.get(0);
            // Concatenating with "" turns a null real name or avatar URL into the string "null".
            bean.name = student.getRealname() + "";
            bean.icon = student.getAvatar_url() + "";
            infos.add(bean);
        }
    }

    private void initView() {
        mStudentAdapter = new StudentAdapter();
        mStudentAdapter.setData(infos);
        mLvStudents.setAdapter(mStudentAdapter);

        handleSearch();
    }

    private void handleSearch() {
        mEtStudentSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing infos empties the adapter's data too, since both use the same list. All
                // beans are then rebuilt with check false, so any text change drops the current
                // selection.
                infos.clear();
                // Empty text restores the full list, and initData also queries the order details
                // again.
                if (TextUtils.isEmpty(s)){
                    initData();
                    mStudentAdapter.setData(infos);
                    mStudentAdapter.notifyDataSetChanged();
                }else {
                    for (wlx_student_order_detail order_detail : mOrderDetails){
                        StudentInfoBean bean = new StudentInfoBean();
                        int num = order_detail.getBalance_number();
                        bean.num = num;
                        int student_id = order_detail.getStudent_id();
                        bean.student_id = student_id;
                        // The id condition and the OR group are combined with AND. Example: typing
                        // "li" keeps a student whose pinyin or real name contains "li".
                        List<wlx_student> studentList = WLXGreenDaoUtil.getStudentDao().queryBuilder()
                                .where(wlx_studentDao.Properties.Student_id.eq(student_id))
                                .whereOr(wlx_studentDao.Properties.Realname_pinyin.like("%"+s+"%"),
                                        wlx_studentDao.Properties.Realname.like("%"+s+"%")).list();
                        // An order detail whose student fails the filter gives no row.
                        if (studentList.size() > 0){
                            wlx_student student = studentList.get(0);
                            bean.name = student.getRealname();
                            bean.icon = student.getAvatar_url();
                            infos.add(bean);
                        }
                    }
                    mStudentAdapter.setData(infos);
                    mStudentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_choose_all, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(0);
                finish();
                break;
            case R.id.tv_ok:
                mHasChecked = false;
                Intent intent = new Intent();
                if (mChooseAll){
                    mHasChecked = true;
                    // -1 in STUDENT_ID stands for all students.
                    intent.putExtra(STUDENT_ID, -1);
                    int num = 0;
                    // Lists at most three names from the shown rows. Example: rows A, B, C, D
                    // build "(A,B,C,"; the last comma is cut off and "等4人)" is added, giving
                    // "(A,B,C等4人)".
                    String str = "(";
                    for (StudentInfoBean info : infos){
                        str += info.name + ",";
                        num++;
                        if (num >= 3){
                            break;
                        }
                    }
                    String name;
                    // With no rows, str stays "(" and a single space is returned as the name.
                    if (!"(".equals(str)){
                        String subStr = str.substring(0, str.lastIndexOf(","));
                        name = subStr + "等" + infos.size()+"人)";
                        intent.putExtra(STUDENT_NAME, name);
                    }else {
                        intent.putExtra(STUDENT_NAME, " ");
                    }
                }else {
                    // The loop does not stop at the first checked bean, so if several are checked
                    // the last one fills the extras.
                    for (StudentInfoBean bean : infos){
                        if (bean.check){
                            mHasChecked = true;
                            intent.putExtra(STUDENT_ID, bean.student_id);
                            intent.putExtra(STUDENT_NAME, "("+bean.name+")");
                        }
                    }
                }
                // If nothing was selected, OK leaves the screen open and sets no result.
                if (mHasChecked){
                    setResult(-1, intent);
                    finish();
                }
                break;
            case R.id.tv_choose_all:
                // The button label switches between its two texts, and every row now shown takes
                // the new state.
                mChooseAll = !mChooseAll;
                mTvChooseAll.setText(mChooseAll ? "撤销" : "全选");
                for (StudentInfoBean bean : infos){
                    bean.check = mChooseAll ? true : false;
                }
                mStudentAdapter.setData(infos);
                mStudentAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
        finish();
    }

}
