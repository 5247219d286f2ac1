/*
 * Shows four tab fragments for one grade in a single container and switches between them with a
 * bottom radio group. onCreate reads the grade title, grade id and starting tab from the launching
 * intent, builds all four fragments with one shared bundle, adds the starting fragment, and then
 * checks the matching radio button. Later tab changes hide the current fragment and then either
 * add or show the target. A "more" popup under the title bar launches two activities with request
 * code 1000, and an OK result from either one marks the class dynamics fragment for refresh. Page
 * visits are reported through MobclickAgent on resume and pause.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.view.fragment.ClazzDynamicsFragment;
import com.fenvavan.wlxteacher.view.fragment.CourseManageFragment;
import com.fenvavan.wlxteacher.view.fragment.HomeworkCommentFragment;
import com.fenvavan.wlxteacher.view.fragment.StudentInfoFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_content_fragment)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_course_manage)
    RadioButton course_manage;
    @BindView(R.id.rb_class_dynamics)
    RadioButton class_dynamics;
    @BindView(R.id.rb_job_comment)
    RadioButton job_comment;
    @BindView(R.id.rb_student_information)
    RadioButton student_information;
    @BindView(R.id.iv_back_main)
    ImageView backBtn;
    @BindView(R.id.iv_more_main)
    ImageView moreBtn;
    @BindView(R.id.tv_title_main)
    TextView titleView;
    @BindView(R.id.iv_title_main)
    ImageView titleIv;

    /**
     * The index order must match tabIds, and mainType, tabIds.indexOf and initRadioGroup's switch
     * all index it directly, so adding or reordering a tab means changing all of them together.
     */
    private ArrayList<Fragment> fragments;
    /**
     * This is the starting tab from the intent extra main_type, which defaults to 0. It indexes
     * fragments, so only 0 to 3 are valid, and the value 2 also changes what onBackPressed does.
     */
    private int mainType;
    /**
     * This is the fragment now shown in fl_container. switchFragment hides it before it shows
     * another one and then replaces it.
     */
    private Fragment currentFragment;    //当前Fragment
    /**
     * It is assigned only in addFragment, so switchFragment depends on addFragment having run
     * first.
     */
    private FragmentManager fragmentManager;
    private String gradeTitle; //年级的名称
    /**
     * It is -1 when the intent has no grade_id, and it is passed on to every fragment and to both
     * popup activities.
     */
    private int gradeId; //年级的ID

    //绑定的id集合
    private List<Integer> tabIds = Arrays.asList(
            R.id.rb_course_manage,
            R.id.rb_class_dynamics,
            R.id.rb_job_comment,
            R.id.rb_student_information
    );

    /**
     * A null value means no popup is open. Every path that dismisses the popup also resets this to
     * null, and onClick uses that to toggle it.
     */
    private PopupWindow morePopupWindow = null;//头部标题右边的PopupWindow
    /**
     * Unlike the other three fragments, this one is kept as a field because onActivityResult must
     * reach it to request a refresh.
     */
    private ClazzDynamicsFragment clazzDynamicsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // initData must run after ButterKnife.bind, because it writes into the bound titleView and
        // titleIv.
        initData();
    }

    /**
     * The order inside matters: fragments and fragmentManager must exist before initRadioGroup,
     * because checking a button can fire onCheckedChanged, which indexes fragments and calls
     * switchFragment.
     */
    private void initData() {
        //获取数据
        Intent intent = getIntent();
        gradeTitle = intent.getStringExtra("grade_title");
        gradeId = intent.getIntExtra("grade_id", -1);
        //填充数据
        titleView.setText(gradeTitle);
        //以哪个Fragment进入
        mainType = intent.getIntExtra("main_type", 0);
        // The category icon is set only when class_type is present and not empty; otherwise
        // titleIv keeps whatever the layout gives it.
        String category = intent.getStringExtra("class_type");
        if (!TextUtils.isEmpty(category)) {
            CommonUtils2.setCategoryIcon(titleIv, category);
        }
        initFragments(gradeId);
        initRadioGroup();
        initListeners();
    }

    private void initFragments(int gradeId) {
        //创建bundle
        Bundle bundle = new Bundle();
        // The int id is stored as a long, so readers must fetch it with getLong; for example, 15
        // becomes 15L. All four fragments receive this same Bundle instance.
        bundle.putLong("grade_id", gradeId);
        //实例化集合对象
        fragments = new ArrayList<>();
        //给集合添加数据
        CourseManageFragment courseManageFragment = new CourseManageFragment();
        clazzDynamicsFragment = new ClazzDynamicsFragment();
        HomeworkCommentFragment homeworkCommentFragment = new HomeworkCommentFragment();
        StudentInfoFragment studentInfoFragment = new StudentInfoFragment();
        //将数据集放入fragment中
        courseManageFragment.setArguments(bundle);
        studentInfoFragment.setArguments(bundle);
        clazzDynamicsFragment.setArguments(bundle);
        homeworkCommentFragment.setArguments(bundle);

        // The insertion order defines each tab's index and must stay in step with tabIds and the
        // mainType switch in initRadioGroup.
        fragments.add(courseManageFragment);
        fragments.add(clazzDynamicsFragment);
        fragments.add(homeworkCommentFragment);
        fragments.add(studentInfoFragment);
        //将Fragment放入Activity中显示
        addFragment(fragments.get(mainType));
    }

    /**
     * 将Fragment添加到容器中
     */
    private void addFragment(Fragment fragment) {
        // Only the starting fragment goes through here; the other three are added lazily by
        // switchFragment the first time they are selected.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, fragment).commit();
        currentFragment = fragment;
    }

    /**
     * 对控件添加监听
     */
    private void initListeners() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
    }

    /**
     * 切换中心页面的Fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // Selecting the tab already shown does nothing. This includes the check() made during
        // setup for the starting tab.
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // On the first visit the target is added; on later visits it is only shown, so hidden
            // fragments stay alive with their state instead of being recreated.
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.fl_container, targetFragment).commit();
            } else {
                transaction
                        .hide(currentFragment)
                        .show(targetFragment)
                        .commit();
            }
            currentFragment = targetFragment;
        }
    }

    /**
     * 初始化底部Radiogroup的Fragment切换
     */
    private void initRadioGroup() {
        // The course tab is the default for mainType 0. For example, mainType 3 checks
        // rb_student_information, and because that fragment is already current, the resulting
        // switchFragment call changes nothing.
        int checkId = R.id.rb_course_manage;
        // The listener is registered before check(), so the initial selection passes through
        // onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
        switch (mainType) {

            case 1: {
                checkId = R.id.rb_class_dynamics;
                break;
            }
            case 2: {
                checkId = R.id.rb_job_comment;
                break;
            }
            case 3: {
                checkId = R.id.rb_student_information;
                break;
            }
        }
        mRadioGroup.check(checkId);
    }

    /**
     * 展示右上角的PopupWindow
     */
    private void showMorePopupWindow() {
        // A new popup and content view are built on every open rather than reused.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);
        morePopupWindow = new PopupWindow();
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setContentView(contentView);
        morePopupWindow.setOutsideTouchable(true);
        // Because the popup is not focusable, touches outside it still reach the activity, and
        // onTouchEvent and onCheckedChanged use those touches to close it.
        morePopupWindow.setFocusable(false);
        int x = (int) moreBtn.getX();
        int y = (int) moreBtn.getY();
        // The button's own x and y inside its parent are used as offsets from its bottom-left
        // corner, with x halved. For example, x 600 and y 20 place the popup 300 px right of the
        // anchor and 20 px below it.
        morePopupWindow.showAsDropDown(moreBtn, x / 2, y);
        morePopupWindow.update();
        //点击在小范围内开学放假界面
        contentView.findViewById(R.id.tv_leave_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动新的activity
                Intent intent = new Intent(MainActivity.this, ClazzSuspendActivity.class);
                intent.putExtra("grade_id", gradeId);
                // Both menu items use request code 1000, and onActivityResult treats them the same
                // way.
                startActivityForResult(intent, 1000);
                morePopupWindow.dismiss();
                morePopupWindow = null;
            }
        });
        //点击小范围内添加班级界面
        contentView.findViewById(R.id.tv_add_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动新的activity
                Intent intent = new Intent(MainActivity.this, ClazzAddActivity.class);
                // ClazzAddActivity also receives the grade title, which the leave screen does not
                // get.
                intent.putExtra("grade_id", gradeId);
                intent.putExtra("grade_title", gradeTitle);
                startActivityForResult(intent, 1000);
                morePopupWindow.dismiss();
                morePopupWindow = null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 counts; cancelled or other results leave the fragment
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            //刷新数据
            clazzDynamicsFragment.setPendingRefresh(true);
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened on tab 2, leaving it reports RESULT_OK to the caller before
        // finishing. Other entry tabs use the default back handling.
        if (mainType == 2) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // While the popup is open, a tab change only closes the popup and the shown fragment stays
        // as it is.
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        } else {
            // indexOf turns the checked button id into its fragment position; for example,
            // rb_job_comment gives 2.
            int index = tabIds.indexOf(checkedId);
            //更换数据集
            switchFragment(fragments.get(index));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_main:
                // The back icon goes through onBackPressed, so the tab-2 result rule applies to it
                // too.
                onBackPressed();
                break;
            case R.id.iv_more_main:
                // The field doubles as the open flag: null opens a new popup, and otherwise the
                // open one is closed.
                if (morePopupWindow == null) {
                    showMorePopupWindow();
                } else {
                    morePopupWindow.dismiss();
                    morePopupWindow = null;
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay paired with the MobclickAgent.onResume call so the page duration is
        // counted.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面的统计
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches that no child view consumes close an open popup before normal handling
        // continues.
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
        return super.onTouchEvent(motionEvent);
    }
}
