/*
 * Lists students from the local database and filters them as the user types. All students are
 * loaded once in onCreate into one adapter, which is shown again whenever the search box is empty.
 * Non-empty text runs a fresh query for real names or pinyin names containing the text and shows
 * the result in a new adapter. The search box starts unfocusable and becomes editable only after
 * it is clicked.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.wlx_student;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WLXSearchActivity extends WLXBaseActivity {


    @BindView(R.id.tv_cancel_search)
    TextView cancel;
    @BindView(R.id.et_student_search)
    EditText mEditSearch;
    @BindView(R.id.lv_student_search)
    ListView mListView;

    /**
     * Loaded once in initData and not reloaded while the screen is open.
     */
    private List<wlx_student> wlxStudentsAll;
    private StudentAdapter studentAllAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Must precede initView, because the full-list adapter is built from this list.
        initData();
        initView();

    }

    private void initView() {
        // Starting unfocusable keeps the keyboard closed on entry; the click handler enables
        // focus.
        mEditSearch.setFocusable(false);
        studentAllAdapter = new StudentAdapter(wlxStudentsAll);
        mListView.setAdapter(studentAllAdapter);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text puts back the adapter holding the full list.
                if (TextUtils.isEmpty(s)){
                    mListView.setAdapter(studentAllAdapter);
                    studentAllAdapter.notifyDataSetChanged();
                }else {
                    // Substring match on either column. For example, typing "zh" builds the
                    // pattern "%zh%" for both the pinyin and the plain name, and the query runs
                    // again after each edit.
                    List<wlx_student> searchList = WLXGreenDaoUtil.getStudentDao().queryBuilder().whereOr(wlx_studentDao.Properties.Realname_pinyin.like("%" + s + "%"), wlx_studentDao.Properties.Realname.like("%" + s + "%")).list();
                    StudentAdapter studentSearchAdapter = new StudentAdapter(searchList);
                    mListView.setAdapter(studentSearchAdapter);
                    studentSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        wlxStudentsAll = WLXGreenDaoUtil.getStudentDao().loadAll();
    }


    @OnClick({R.id.tv_cancel_search, R.id.et_student_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                finish();
                break;
            case R.id.et_student_search:
                // Enables touch focus and requests focus so that the first click opens the box for
                // typing.
                mEditSearch.setFocusable(true);

                mEditSearch.setFocusableInTouchMode(true);
                mEditSearch.requestFocus();
                mEditSearch.requestFocusFromTouch();
                break;
        }
    }

    class StudentAdapter extends BaseAdapter {
        private List<wlx_student> list;

        public StudentAdapter(List<wlx_student> studentList) {
            this.list = studentList;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of an exception.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StudentViewHolder holder;
            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holder = new StudentViewHolder();
                convertView = View.inflate(WLXSearchActivity.this, R.layout.item_stuent_search, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon_student_search);
                holder.realName = (TextView) convertView.findViewById(R.id.tv_name_student_search);
                convertView.setTag(holder);
            } else {
                holder = (StudentViewHolder) convertView.getTag();
            }

            holder.realName.setText(list.get(position).getRealname());
            // Picasso loads the avatar asynchronously into the reused image view, replacing any
            // earlier request for that view.
            Picasso.with(WLXSearchActivity.this).load(list.get(position).getAvatar_url()).into(holder.icon);
            return convertView;
        }
    }

    private static class StudentViewHolder {
        ImageView icon;
        TextView realName;

    }
}
