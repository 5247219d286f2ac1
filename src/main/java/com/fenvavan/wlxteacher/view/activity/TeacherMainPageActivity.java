/*
 * Hosts the teacher's four-tab home screen and runs two server checks that can open extra UI.
 * initView reads the launch flag, requests the teacher's profile and assigns the inflater.
 * onActivityReady builds the pager and custom tab views, then asks whether an organisation has
 * invited the teacher. createTabView uses that inflater, so initView must run before
 * onActivityReady. An incomplete profile opens a dimmed popup that sends the user to the profile
 * or qualification screen. A successful invite response opens OrgInviteDialogFragment, and
 * setUnreadCount lets other code set a badge on the third tab.
 */
package com.fenvavan.wlxteacher.view.activity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.OrgInviteBean;
import com.fenvavan.wlxteacher.model.TeacherBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.custom.NoScrollViewPager;
import com.fenvavan.wlxteacher.view.fragment.ClassFragment;
import com.fenvavan.wlxteacher.view.fragment.MainPageFragment;
import com.fenvavan.wlxteacher.view.fragment.MeFragment;
import com.fenvavan.wlxteacher.view.fragment.OrgInviteDialogFragment;
import com.fenvavan.wlxteacher.view.fragment.TimeTableFragment;

import java.util.List;

import rx.Subscriber;

public class TeacherMainPageActivity extends BaseActivity {

    @BindView(R.id.teacher_main_page)
    NoScrollViewPager mTeacherViewPager;
    @BindView(R.id.teacher_main_tab)
    TabLayout mTeacherTabLayout;

    /**
     * Filled in onActivityReady; the pager adapter, the tab loop and createTabView all index into
     * it, so its length sets the page count.
     */
    private String[] titles = null;
    FragmentPagerAdapter pagerAdapter;
    /**
     * Index-aligned with titles: tabIcons[i] is the icon drawn on tab i by createTabView.
     */
    private int[] tabIcons = {
            R.drawable.select_home,
            R.drawable.student_course,
            R.drawable.student_class,
            R.drawable.selector_mine
    };


    /**
     * Set only when the invite response has code 0, so it stays null on any other code or on
     * error, and then no invite dialog is shown.
     */
    private OrgInviteBean.DataBean orgInviteData;

    private LayoutInflater layoutInflater;

    /**
     * True when this screen was opened with "is_from_info_improvement", which suppresses the
     * incomplete-profile popup.
     */
    private boolean fromInfoImprovement;





    /**
     * @description 老师未完善资料弹窗
     */
    private void showProfileAlarm(TeacherBean.DataBean data) {
        // The popup wraps its content, takes focus and closes on outside taps, and its dismissal
        // also restores the dimmed window.
        PopupWindow popWin = new PopupWindow();
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.main_page_alarm, null);
        popWin.setContentView(layout);
        popWin.setWidth(WRAP_CONTENT);
        popWin.setHeight(WRAP_CONTENT);
        Drawable drawable = createOvalBackground();
        popWin.setBackgroundDrawable(drawable);
        popWin.setFocusable(true);
        popWin.setOutsideTouchable(true);
        View contentView = popWin.getContentView();
        // The button only routes when the profile is incomplete, and in every case it closes the
        // popup afterwards.
        contentView.findViewById(R.id.tv_know).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //完善资料逻辑
                        TeacherBean.DataBean.ProfileBean profile = data.getProfile();
                        List<TeacherBean.DataBean.SkillsBean> skills = data.getSkills();
                        boolean isComplete = profile.isComplete();
                        if (!isComplete) {
                            if (profile != null && skills != null) {
                                String avatarUrl = profile.getAvatarUrl();
                                String sex = profile.getSex();
                                String mobile = profile.getMobile();
                                String idCardNumber = profile.getIdCardNumber();
                                String privince = profile.getProvince();
                                String city = profile.getCity();
                                String region = profile.getRegion();
                                String address = profile.getAddress();
                                String edu_level = profile.getEducation();
                                String name = profile.getName();
                                // Qualification screen only when all nine text fields are
                                // non-empty, sex is not "UNSET" and at least one skill exists; for
                                // example, an empty city alone routes to TeacherInfoActivity.
                                if (!TextUtils.isEmpty(avatarUrl) && !sex.equals("UNSET") && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(idCardNumber)
                                        && !TextUtils.isEmpty(privince) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(region)
                                        && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(edu_level) && !TextUtils.isEmpty(name)
                                        && skills.size() != 0) {
                                    //都有,去资格认证
                                    Intent intent = new Intent(TeacherMainPageActivity.this, DataAuthenticationActivity.class);
                                    // Both targets receive the flag, so when they return here the
                                    // popup is not shown again.
                                    intent.putExtra("is_from_info_improvement", true);
                                    startActivity(intent);
                                } else {
                                    //有一个为空去个人信息页面
                                    Intent intent = new Intent(TeacherMainPageActivity.this, TeacherInfoActivity.class);
                                    intent.putExtra("is_from_info_improvement", true);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(TeacherMainPageActivity.this, TeacherInfoActivity.class);
                                intent.putExtra("is_from_info_improvement", true);
                                startActivity(intent);
                            }

                        }
                        popWin.dismiss();
                    }
                });
        // The tab layout serves only as the anchor that provides a window; the popup is centred on
        // screen with no offset.
        popWin.showAtLocation(mTeacherTabLayout, Gravity.CENTER, 0, 0);
        // Halves the activity window's alpha while the popup is open; the dismiss listener below
        // resets it to 1.
        CommonUtils.setWindowAlpha(this, 0.5f);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skips the reset when the activity is already finishing, since the window is
                // going away.
                if (!isFinishing()) {
                    CommonUtils.setWindowAlpha(TeacherMainPageActivity.this, 1f);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the system recreates this screen from saved state, the user is sent back to the
        // splash screen and this instance finishes instead of restoring its pages.
        if (savedInstanceState != null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        // Still called on the restart path, because Android requires every onCreate to reach the
        // superclass.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityReady(Context savedInstanceState) {
        titles = new String[]{getString(R.string.firstpage),
                getString(R.string.clazz), getString(R.string.class_str), getString(R.string.me)};
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the home page, 1 the timetable, 2 the class list, and 3 or any
                // higher index the "me" page.
                return position == 0 ? new MainPageFragment() :
                        position == 1 ? new TimeTableFragment() : position == 2 ?
                                new ClassFragment() : new MeFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        mTeacherViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        mTeacherViewPager.setOffscreenPageLimit(3);
        mTeacherTabLayout.setupWithViewPager(mTeacherViewPager);
        // setupWithViewPager has already created one tab per page title, so getTabAt(i) is filled
        // for each i below titles.length.
        for (int i = 0; i < titles.length; i++) {
            mTeacherTabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        fetchOrgInvite();
    }

    /**
     * @description 是否是机构受邀
     */
    private void fetchOrgInvite() {
        ApiClient.getInstance().getOrgInvite(new Subscriber<OrgInviteBean>() {
            @Override
            public void onCompleted() {
                // Runs after onNext, or from onError, so the dialog appears only if a successful
                // response stored invite data.
                if (orgInviteData != null) {
                    OrgInviteDialogFragment orgInviteDialogFragment = new OrgInviteDialogFragment();
                    orgInviteDialogFragment.show(getSupportFragmentManager(), "org_invite");
                    orgInviteDialogFragment.setInviteInfo(orgInviteData.getOrg_id(), orgInviteData.getOrg_title(), orgInviteData.getOrg_img());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure takes the completion path; with no stored data nothing is shown.
                onCompleted();
            }

            @Override
            public void onNext(OrgInviteBean orgInviteBean) {
                handleOrgInvite(orgInviteBean);
            }
        });
    }

    private void handleOrgInvite(OrgInviteBean orgInviteBean) {
        if (orgInviteBean.getCode() == 0) {
            this.orgInviteData = orgInviteBean.getData();
        }
    }

    /**
     * @description 设置未班级未回复数
     */
    public void setUnreadCount(int count) {
        LogUtils.logInfo("未回复的数量=" + count);
        // Returns early in effect when the tab or its custom view is not yet built, e.g. if called
        // before onActivityReady.
        TabLayout.Tab tabAt = mTeacherTabLayout.getTabAt(2);
        if (tabAt != null) {
            View customView = tabAt.getCustomView();
            if (customView != null) {
                TextView countTv = customView.findViewById(R.id.count);
                if (count == 0) {
                    countTv.setVisibility(View.GONE);
                } else {
                    countTv.setVisibility(View.VISIBLE);
                    countTv.setText(count + "");
                }
            }
        }
    }

    private View createTabView(int position) {
        // Relies on layoutInflater having been assigned in initView.
        View customView = layoutInflater.inflate(R.layout.tab_main_item, null);
        ImageView imageView = customView.findViewById(R.id.tab_icon);
        imageView.setImageResource(tabIcons[position]);
        TextView tab_title = customView.findViewById(R.id.tab_title);
        tab_title.setText(titles[position]);
        return customView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_page;
    }

    @Override
    protected void initView() {
        // Read before the profile request is sent, so handleTeacherInfo always sees the final
        // value.
        fromInfoImprovement = getIntent().getBooleanExtra("is_from_info_improvement", false);
        ApiClient.getInstance().getTeacherInfo(new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                handleTeacherInfo(teacherBean);
            }

        });
        layoutInflater = LayoutInflater.from(this);
    }

    private void handleTeacherInfo(TeacherBean teacherBean) {
        if (teacherBean.getCode() == 0) {
            TeacherBean.DataBean data = teacherBean.getData();
            if (data != null && data.getProfile() != null) {
                TeacherBean.DataBean.ProfileBean profile = data.getProfile();
                boolean isComplete = profile.isComplete();
                // The popup needs both an incomplete profile and a launch that did not come from
                // the profile-completion flow.
                if (!isComplete && !fromInfoImprovement) {//填写完善信息跳过弹窗提醒
                    showProfileAlarm(data);
                }
            }
        } else {
            // Any non-zero code only shows the server's message; the popup is not shown.
            showToast(teacherBean.getMessage());
        }
    }

    public Drawable createOvalBackground() {
        // A transparent oval gives the popup a non-null background without drawing anything
        // visible.
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.getPaint().setColor(ContextCompat.getColor(this, android.R.color.transparent));
        return oval;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
