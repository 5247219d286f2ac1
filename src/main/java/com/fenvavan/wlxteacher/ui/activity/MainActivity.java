/*
 * Hosts the teacher's screen for one grade. A four-button RadioGroup picks which of four fragments
 * shows in fl_container, and a "more" button toggles a popup of four actions that each open
 * another activity. onCreate binds the views, then init reads grade_title and grade_id from the
 * launching Intent, builds the fragments, attaches the first one and checks the first button.
 * Fragments are hidden and shown rather than replaced, so each keeps its state after it is first
 * shown.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.fenvavan.wlxteacher.ui.fragment.WLXClazzDynamicsFragment;
import com.fenvavan.wlxteacher.ui.fragment.WLXCourseManageFragment;
import com.fenvavan.wlxteacher.ui.fragment.WLXJobCommentFragment;
import com.fenvavan.wlxteacher.ui.fragment.WLXStudentInfoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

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

    /**
     * Radio button ids in the same order as the fragments added in initFragmetns; onCheckedChanged
     * turns a checked id into an index here, so the two orders must match, e.g. rb_job_comment is
     * index 2 and selects the job comment fragment.
     */
    private List<Integer> buttons = Arrays.asList(R.id.rb_course_manage, R.id.rb_class_dynamics,
            R.id.rb_job_comment, R.id.rb_student_information);

    /**
     * Filled once in initFragmetns; the four fragment instances are kept for the activity's
     * lifetime.
     */
    private ArrayList<Fragment> mFragment;

    /**
     * Set in setDefaultFragment, which must run before any switchFragment call.
     */
    private FragmentManager mFragmentManager;

    /**
     * The fragment currently visible in fl_container; switchFragment hides it before showing the
     * next one.
     */
    private Fragment mCurrentFragment;

    /**
     * Null means no popup is open; onClick reads this to decide whether the more button opens or
     * closes it, so every dismiss also resets it.
     */
    private PopupWindow mPopupWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before init, which uses titleView, the RadioGroup and the two image
        // buttons.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("grade_title");
        String gradeId = getIntent().getStringExtra("grade_id");
        titleView.setText(title);
        // Fragments are built and the first one attached before the listener is set, so the
        // check() below finds mFragmentManager and mCurrentFragment ready.
        initFragmetns(gradeId);
        initListener();
        mRadioGroup.setOnCheckedChangeListener(this);
        // If this changes the checked id, onCheckedChanged asks for the fragment already shown, so
        // switchFragment does nothing and no second transaction is made.
        mRadioGroup.check(R.id.rb_course_manage);
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
    }

    private void initFragmetns(String grade_id) {
        // This single Bundle is shared as the arguments of two fragments below.
        Bundle args = new Bundle();
        args.putString("grade_id", grade_id);

        mFragment = new ArrayList<>();
        WLXCourseManageFragment wlxCourseManageFragment = new WLXCourseManageFragment();
        WLXClazzDynamicsFragment wlxClazzDynamicsFragment = new WLXClazzDynamicsFragment();
        WLXJobCommentFragment wlxJobCommentFragment = new WLXJobCommentFragment();
        WLXStudentInfoFragment wlxStudentInfoFragment = new WLXStudentInfoFragment();

        // Only these two fragments get grade_id; the class dynamics and job comment fragments have
        // no arguments.
        wlxStudentInfoFragment.setArguments(args);
        wlxCourseManageFragment.setArguments(args);

        mFragment.add(wlxCourseManageFragment);
        mFragment.add(wlxClazzDynamicsFragment);
        mFragment.add(wlxJobCommentFragment);
        mFragment.add(wlxStudentInfoFragment);

        // The course manage fragment at index 0 is attached directly, matching rb_course_manage
        // being checked in init.
        setDefaultFragment(mFragment.get(0));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While the popup is open, a button change only closes it and returns, so the displayed
        // fragment is not switched for that change.
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            mPopupWindow = null;
            return;
        }
        // checkedId must be one of the four ids in buttons; any other id gives -1 from indexOf,
        // and mFragment.get throws.
        int position = buttons.indexOf(checkedId);
        switchFragment(mFragment.get(position));
    }

    /**
     * 设置默认的Fragment
     * @param fragment
     */
    private void setDefaultFragment(Fragment fragment) {
        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction().add(R.id.fl_container,fragment).commit();
        mCurrentFragment = fragment;
    }

    /**
     * 切换Fragment
     * @param to
     */
    private void switchFragment(Fragment to) {
        // Selecting the visible fragment again is a no-op.
        if (mCurrentFragment != to) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The first time a fragment is selected it is added to the container; after that it is
            // only shown again, so its views and state survive between switches.
            if (!to.isAdded()) {
                transaction.hide(mCurrentFragment).add(R.id.fl_container,to).commit();
            } else {
                transaction.hide(mCurrentFragment).show(to).commit();
            }
            // Updated right after commit, which is scheduled rather than run at once, so the next
            // switch hides the right fragment.
            mCurrentFragment = to;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_main:
                finish();
                break;
            case R.id.iv_more_main:
                // Toggle: a first tap opens the popup, and a tap while it exists closes it.
                if (mPopupWindow == null){
                    showPopupwindow();
                } else {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
        }
    }

    /**
     * 显示PopupWindow
     */
    private void showPopupwindow() {
        final View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);

        mPopupWindow = new PopupWindow();
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(popView);
        // Not focusable, so touches outside still reach the activity, where onTouchEvent,
        // onCheckedChanged and onClick close it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(false);

        // The offset comes from the button's own position: with moreBtn at x=600 and y=40 the
        // popup drops 300 px right and 40 px down from the button's lower-left corner.
        int moreBtnX = (int) moreBtn.getX();
        int moreBtnY = (int) moreBtn.getY();
        mPopupWindow.showAsDropDown(moreBtn, moreBtnX/2, moreBtnY);

        mPopupWindow.update();
        // Each of the four actions opens its activity, then dismisses the popup and clears the
        // field so the next more tap builds a fresh one.
        popView.findViewById(R.id.tv_leave_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ClazzLeaveActivity.class));
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });
        popView.findViewById(R.id.tv_stop_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WLXClazzSuspendActivity.class));
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });
        popView.findViewById(R.id.tv_adjust_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WLXAdjustLessonActivity.class));
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });
        popView.findViewById(R.id.tv_add_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WLXAddLessonActivity.class));
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself closes an open popup before normal handling.
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        return super.onTouchEvent(event);
    }
}
