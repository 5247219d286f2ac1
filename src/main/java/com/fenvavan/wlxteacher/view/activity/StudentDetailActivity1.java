/*
 * Shows one student's detail screen: a collapsing header with a blurred background, avatar, name,
 * student number and a dial button, above three swipeable tabs. parseIntent reads the grade,
 * student and teacher ids before super.onCreate runs, taking them from a JSON query string or from
 * plain extras. initView builds the toolbar, the tab indicator and the pager. onActivityReady
 * shows a loading dialog and calls loadStudentDetail, whose result goes to bindStudent, which
 * fills the header and hands the student to the tab adapter for the tab counts. Pull-to-refresh
 * reloads the header and the current tab, and the floating button opens
 * PublishMonthResultsActivity, whose OK result refreshes the third tab.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.listener.ActionCallback;
import com.fenvavan.wlxteacher.model.StudentDetailBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.AutoSwipeRefreshLayout;
import com.fenvavan.wlxteacher.view.fragment.StudentDetailTimelineFragment;
import com.fenvavan.wlxteacher.view.fragment.StudentLessonsDetailFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import rx.Subscriber;

@com.router.ActivityRoute(paths = "tstudentInfo", needLogin = true)
public class StudentDetailActivity1 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ActionCallback {

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.main_refresh)
    AutoSwipeRefreshLayout autoSwipeRefreshLayout;

    @BindView(R.id.student_avatar)
    CircleImageView studentAvatar;

    @BindView(R.id.student_name)
    TextView studentName;

    @BindView(R.id.student_id)
    TextView studentId;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.student_avatar_bg)
    ImageView studentAvatarBg;

    @BindView(R.id.top_bar_title)
    TextView topBarTitle;

    @BindView(R.id.iv_call)
    ImageView callIcon;

    @BindView(R.id.fab_add_comment)
    FloatingActionButton floatingActionButton;

    /**
     * Created in setupMagicIndicator; bindStudent dereferences it, so a student can only be bound
     * after that setup has run.
     */
    private StudentDetailNavAdapter navigatorAdapter;
    /**
     * Tab order is fixed by setupViewPager: index 0 is the lessons fragment, 1 the HOMEWORK
     * timeline and 2 the ACHIEVEMENT timeline; onActivityResult and onRefresh depend on these
     * positions.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Pixel width of the tab underline, set in setupMagicIndicator and read each time getIndicator
     * builds an indicator.
     */
    private int indicatorLineWidth;
    /**
     * An empty or null value hides the floating button in setupToolbar and makes its click do
     * nothing.
     */
    private String gradeId;
    private String studentIdArg;
    private String teacherId;
    private CommonNavigator commonNavigator;

    /**
     * Tab title with a title text and a count text stacked in one inflated layout; selection
     * changes only the count's colour, so the title keeps the colour from the layout.
     */
    class StudentDetailTitleView extends LinearLayout implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {

        protected int selectedColor;
        protected int normalColor;
        private TextView titleView;
        private TextView countView;

        public StudentDetailTitleView(Context context) {
            super(context);
            inflateView(context);
        }

        private void inflateView(Context context) {
            // Inflated with no parent, so the XML root's layout params are dropped; addView below
            // supplies full-width, wrap-height params instead.
            View rootView = LayoutInflater.from(context).inflate(R.layout.student_detail_pager_title_layout, null);
            titleView = (TextView) rootView.findViewById(R.id.item_title);
            countView = (TextView) rootView.findViewById(R.id.item_count);

            addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void setSelectedColor(int color) {
            this.selectedColor = color;
        }

        @Override
        public void onSelected(int index, int totalCount) {
            countView.setTextColor(selectedColor);
        }

        /**
         * Left empty, so the count colour does not blend during a swipe; it switches only through
         * onSelected and onDeselected.
         */
        @Override
        public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

        }

        public void setCount(String count) {
            countView.setText(count);
        }

        public void setNormalColor(int color) {
            this.normalColor = color;
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            countView.setTextColor(normalColor);
        }

        @Override
        public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

    }

    /**
     * Fills the header from a loaded student and pushes the same object into the tab adapter so
     * the tab counts are rebuilt. The blurred image and the small thumbnail are both derived from
     * the one avatar value through OssUploader.
     */
    private void bindStudent(final StudentDetailBean.Student student) {
        this.navigatorAdapter.updateStudent(student);

        final String avatar = student.getAvatar();

        // 高斯模糊的url
        String blurredUrl = OssUploader.getBlurredUrl(avatar, false);
        Glide.with(this).load(blurredUrl).dontAnimate().centerCrop().into(studentAvatarBg);

        // 带着限宽限高的url
        final String url = OssUploader.getSmallThumbnailUrl(avatar);
        Glide.with(this).load(url).placeholder(R.mipmap.student_default).dontAnimate().into(this.studentAvatar);

        this.studentName.setText(student.getStudentName());
        this.studentId.setText("学号：" + student.getStudentNumber());

        // 性别
        final String sex = student.getSex();
        // Only an exact, case-sensitive "FEMALE" picks the female icon; any other value, null
        // included, shows the male icon at the right end of the name.
        studentName.setCompoundDrawablesWithIntrinsicBounds(null, null, "FEMALE".equals(sex) ?
                getResources().getDrawable(R.mipmap.female) : getResources().getDrawable(R.mipmap.male), null);

        // 学生拨打电话
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = student.getMobile();
                // The number is read when the icon is tapped, from the student bound last;
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed and no call permission is needed.
                if (!TextUtils.isEmpty(mobile)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + student.getMobile())));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the three ids are already set before any of the base
        // class's work runs.
        parseIntent();
        super.onCreate(savedInstanceState);
    }

    /**
     * A launch with a data Uri takes the ids from a JSON object in its query; any other launch
     * takes them as string extras named grade_id, student_id and teacher_id.
     */
    private void parseIntent() {
        Intent intent = getIntent();

        Uri uri = intent.getData();
        if (uri != null) {
            String body = uri.getQuery();
            LogUtils.logInfo("body=" + body);

            if (!TextUtils.isEmpty(body)) {
                // Everything after the first '=' is treated as the JSON text, e.g. query
                // data={"gradeId":3,"studentId":7,"teacherId":9} gives gradeId "3"; with no '=',
                // indexOf returns -1 and the whole query is parsed.
                int index = body.indexOf("=");
                body = body.substring(index + 1);
                LogUtils.logInfo("body.sub=" + body);

                // fastjson's getInteger returns null for a missing key, and null + "" yields the
                // text "null", which TextUtils.isEmpty does not treat as empty.
                JSONObject json = JSON.parseObject(body);
                gradeId = json.getInteger("gradeId") + "";
                studentIdArg = json.getInteger("studentId") + "";
                teacherId = json.getInteger("teacherId") + "";

                LogUtils.logInfo(gradeId + "," + studentIdArg + "," + teacherId);
            }

            // Cleared only on the Uri path; the extras path leaves the inherited flag as it is.
            redirectOnRestore = false;
        }
        else {
            gradeId = intent.getStringExtra("grade_id");
            studentIdArg = intent.getStringExtra("student_id");
            teacherId = intent.getStringExtra("teacher_id");
        }
    }

    /**
     * Builds the three tab fragments in tab order; each receives student_id and teacher_id, and
     * the two timeline fragments differ only in their data_type.
     */
    private void setupViewPager() {
        StudentLessonsDetailFragment f1 = new StudentLessonsDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("student_id", studentIdArg);
        bundle1.putString("teacher_id", teacherId);
        f1.setArguments(bundle1);
        // All three fragments share the activity's one refresh layout.
        f1.setRefreshLayout(autoSwipeRefreshLayout);
        // The lessons fragment gets this activity as its refresh listener, while the timeline
        // fragments below get it as their ActionCallback, whose onTriggered expands the app bar.
        f1.setRefreshListener(this);

        StudentDetailTimelineFragment f2 = new StudentDetailTimelineFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("student_id", studentIdArg);
        bundle2.putString("teacher_id", teacherId);
        bundle2.putString("data_type", "HOMEWORK");
        f2.setArguments(bundle2);
        f2.setRefreshLayout(autoSwipeRefreshLayout);
        f2.setTopListener(this);

        StudentDetailTimelineFragment f3 = new StudentDetailTimelineFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("student_id", studentIdArg);
        bundle3.putString("teacher_id", teacherId);
        bundle3.putString("data_type", "ACHIEVEMENT");
        f3.setArguments(bundle3);
        f3.setRefreshLayout(autoSwipeRefreshLayout);
        f3.setTopListener(this);

        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {

                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            // Does nothing, so a fragment scrolled off screen is not detached as the base
            // FragmentPagerAdapter would do; all three stay attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        };

        this.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Also hides the floating button up front when there is no grade id, matching the check in
     * OnClick.
     */
    private void setupToolbar() {
        if (TextUtils.isEmpty(gradeId)) {
            floatingActionButton.setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so pull-to-refresh is allowed only when fully expanded.
                if (verticalOffset >= 0) {
                    autoSwipeRefreshLayout.setEnabled(true);
                } else {
                    autoSwipeRefreshLayout.setEnabled(false);
                }

                final float totalScrollRange = appBarLayout.getTotalScrollRange();
                // Collapse fraction, e.g. range 300 and offset -150 give 0.5: the top title is at
                // half opacity and the avatar at half size; at full collapse the avatar scales to
                // 0.
                final float precent = Math.abs(verticalOffset) / totalScrollRange;
                // At offset 0 the fraction is not used, which also covers a zero scroll range,
                // where 0 / 0f would be NaN.
                if (verticalOffset == 0) {
                    // 初始状态
                    topBarTitle.setAlpha(0);
                    studentAvatar.setScaleX(1);
                    studentAvatar.setScaleY(1);
                } else {
                    topBarTitle.setAlpha(precent);

                    studentAvatar.setScaleX(1 - precent);
                    studentAvatar.setScaleY(1 - precent);
                    if (Math.abs(verticalOffset) == totalScrollRange) {
                        // 滑动到最下面
                    }
                }

            }
        });

        this.autoSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupMagicIndicator() {
        // Screen width split into three tabs minus 16dp on each side, e.g. 1080px at density 3
        // gives 360 - 96 = 264px.
        indicatorLineWidth = UIUtil.getScreenWidth(this) / 3 - UIUtil.dip2px(this, 16) * 2;
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new StudentDetailNavAdapter();
        commonNavigator.setAdapter(navigatorAdapter);
        // Adjust mode spreads the tabs evenly across the width, which the one-third line width
        // above assumes.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        // Links indicator and pager so swiping moves the tab highlight; tapping a tab is handled
        // in getTitleView.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Handles the back icon and the floating button; the button needs both a grade id and a
     * student id and asks for camera, audio and storage permissions before opening
     * PublishMonthResultsActivity.
     */
    @OnClick({R.id.iv_back, R.id.fab_add_comment})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;

            case R.id.fab_add_comment:

                if (!TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(studentIdArg)) {
                    requestPermissions2(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {

                            // 进入点评
                            Intent intent = new Intent(StudentDetailActivity1.this, PublishMonthResultsActivity.class);
                            intent.putExtra("grade_id", gradeId);
                            intent.putExtra("student_id", studentIdArg);
                            // Request code 1001 is the one onActivityResult checks before
                            // refreshing.
                            startActivityForResult(intent, 1001);
                        }

                        @Override
                        public void onPermissionDenied(List<String> perms) {

                            // A refusal of the permissions only shows the same R.string.camera
                            // text as a toast; the screen is not opened.
                            showToast(R.string.camera);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 回调通知, 刷新
        if (RESULT_OK == resultCode && requestCode == 1001 && fragments != null) {
            // Index 2 is the ACHIEVEMENT timeline; only a RESULT_OK reply to request 1001 reaches
            // this refresh.
            StudentDetailTimelineFragment fragment = (StudentDetailTimelineFragment) fragments.get(2);
            fragment.refreshWhenVisible(true);
        }
    }

    /**
     * Supplies the three tab titles and the underline; titles come from
     * R.array.student_detail_titles, which needs at least three entries for positions 0 to 2.
     */
    class StudentDetailNavAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

        private String[] titles;
        private StudentDetailBean.Student student;

        public StudentDetailNavAdapter() {
            titles = getResources().getStringArray(R.array.student_detail_titles);
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match the three fragments built in setupViewPager.
            return 3;
        }

        @Override
        public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // Exact mode uses indicatorLineWidth, so setupMagicIndicator must compute it before
            // the navigator asks for an indicator.
            indicator.setLineWidth(indicatorLineWidth);
            indicator.setLineHeight(6);

            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

            indicator.setColors(Color.parseColor("#55b0f2"));

            return indicator;
        }

        @Override
        public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int position) {

            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            magicIndicator.setBackgroundColor(Color.parseColor("#fafafa"));

            StudentDetailTitleView studentDetailTitleView = new StudentDetailTitleView(context);
            studentDetailTitleView.setTitle(titles[position]);

            // Counts stay blank until a student is bound; then tab 0 shows cumulative/total (e.g.
            // 5 and 12 give "5/12"), tab 1 the homework count, and every other position the
            // achievement count.
            if (student == null) {
                studentDetailTitleView.setCount("");
            } else {
                if (position == 0) {
                    studentDetailTitleView.setCount(student.getCumulative() + "/" + student.getTotal());
                } else if (position == 1) {
                    studentDetailTitleView.setCount(student.getHomeworkCount() + "");
                } else {
                    studentDetailTitleView.setCount(student.getAchievementCount() + "");
                }
            }

            studentDetailTitleView.setNormalColor(Color.parseColor("#aaaaaa"));
            studentDetailTitleView.setSelectedColor(Color.parseColor("#55b0f2"));

            // Tapping a tab moves the pager to that position; position is final so the listener
            // can capture it.
            studentDetailTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    viewPager.setCurrentItem(position);
                }
            });

            // The custom title view is wrapped in a BadgePagerTitleView, and
            // setAutoCancelBadge(false) keeps a badge visible when its tab is selected.
            badgePagerTitleView.setInnerPagerTitleView(studentDetailTitleView);

            badgePagerTitleView.setAutoCancelBadge(false);

            return badgePagerTitleView;
        }

        public void updateStudent(StudentDetailBean.Student student) {
            // Stored first, because getTitleView(Context, int) reads this field when it builds the counts.
            this.student = student;
            notifyDataSetChanged();
        }
    }

    /**
     * Shared by onActivityReady and onRefresh; fetches the student by studentIdArg and closes the
     * loading dialog once the request ends.
     */
    private void loadStudentDetail() {
        ApiClient.getInstance().getStudentDetail(studentIdArg, new Subscriber<StudentDetailBean>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // RxJava calls no onCompleted after onError, so this call routes errors through
                // the same dialog dismissal.
                onCompleted();
            }

            @Override
            public void onNext(StudentDetailBean studentDetailBean) {
                // Code 0 is the success path; a null data object is skipped without a message, and
                // any other code shows the server message as a toast.
                if (studentDetailBean.getCode() == 0) {
                    StudentDetailBean.Student student = studentDetailBean.getData();
                    if (student != null) {
                        bindStudent(student);
                    }
                } else {
                    showToast(studentDetailBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityReady(Context context) {

        showLoadingDialog();
        loadStudentDetail();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.student_detail_activity_layout;
    }

    @Override
    protected void initView() {

        // Order matters: setupMagicIndicator creates navigatorAdapter, which bindStudent needs
        // once the detail arrives.
        setupToolbar();
        setupMagicIndicator();
        setupViewPager();
    }

    @Override
    public void onTriggered() {

        // Called through ActionCallback by the timeline fragments given this activity in
        // setTopListener.
        this.appBarLayout.setExpanded(true, true); // true to animate
    }

    /**
     * Reloads the header and only the visible tab, picking the reload call by the fragment's type:
     * the timeline tabs are reset and reloaded, and the lessons tab calls reload.
     */
    @Override
    public void onRefresh() {
        loadStudentDetail();

        if (viewPager != null) {

            int currentItem = viewPager.getCurrentItem();
            if (fragments.get(currentItem) instanceof StudentDetailTimelineFragment) {
                StudentDetailTimelineFragment fragment = (StudentDetailTimelineFragment) fragments.get(currentItem);
                fragment.resetAndReload();
            }
            else {
                final StudentLessonsDetailFragment fragment = (StudentLessonsDetailFragment) fragments.get(currentItem);
                fragment.reload();
            }
        }
    }
}
