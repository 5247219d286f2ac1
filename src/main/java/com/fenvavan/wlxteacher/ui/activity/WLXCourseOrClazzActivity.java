/*
 * Hosts a main screen where a two-button radio group swaps between a timetable fragment and a
 * class-list fragment in one container, beside a drag-open side panel with profile and navigation
 * entries. onCreate binds views, builds both fragments and adds the first one before the radio
 * listener is attached. Each checked change maps the button id to an index in selectList and
 * switches fragments by hiding the current one and then showing or adding the next. mContent
 * tracks the visible fragment and is the shared state switchFragment relies on. Nickname, phone
 * and avatar are read from the local user table on every resume.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.ui.fragment.WLXClazzListFragment;
import com.fenvavan.wlxteacher.ui.fragment.WLXTimeTableFragment;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.view.activity.LessonStatisticsActivity;
import com.fenvavan.wlxteacher.widget.silidingmenu.DragLayout;
import com.fenvavan.wlxteacher.wlx_user;
import com.fenvavan.wlxteacher.wlx_userDao;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类实现描述：选着课程或者班级界面
 */
public class WLXCourseOrClazzActivity extends WLXBaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{


    @BindView(R.id.rg_content)
    RadioGroup radioGroup;
    @BindView(R.id.rb_course)
    RadioButton course;
    @BindView(R.id.rb_clazz)
    RadioButton clazz;
    @BindView(R.id.dl)
    DragLayout dl;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_lesson_statistics_draglayout)
    LinearLayout lessonStatistics;
    @BindView(R.id.ll_opinion_draglayout)
    LinearLayout opinion;
    @BindView(R.id.ll_setting_draglayout)
    LinearLayout setting;
    @BindView(R.id.iv_icon_draglayout)
    ImageView iconBtn;
    @BindView(R.id.tv_nickname_draglayout)
    TextView nickName;
    @BindView(R.id.tv_telephone_draglayout)
    TextView telephone;
    @BindView(R.id.iv_search_enter)
    ImageView searchBtn;

    /**
     * Order must match mFragment: index 0 is the course button and the timetable fragment, index 1
     * the class button and the class-list fragment. An id not in this list yields -1, and
     * mFragment.get would then throw.
     */
    private List<Integer> selectList = Arrays.asList(R.id.rb_course, R.id.rb_clazz);

    private ArrayList<Fragment> mFragment;
    private FragmentManager mFragmentManager;
    /**
     * Fragment currently shown in the container. It is first set by setDefaultFragment and
     * afterwards by switchFragment, so it is non-null before any switch can happen.
     */
    private Fragment mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_course_or_clazz);
        // Binding must come before init, because initView uses the bound radio group, drag layout
        // and buttons.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();

    }

    /**
     * 本地获取用户信息
     */
    private void initUserMsg() {
        // Looks up rows whose User_id equals WLXConstant.USER_ID. Only the first match is used,
        // and with no match the views keep whatever they showed before.
        List<wlx_user> list = WLXGreenDaoUtil.getUserDao().queryBuilder().where(wlx_userDao.Properties.User_id.eq(WLXConstant.USER_ID)).list();
        if(list.size() > 0) {
            wlx_user userModel = list.get(0);
            String imgUrl = userModel.getAvatar_url();
            // The same avatar URL is loaded into both the panel icon and the top-bar icon, each
            // showing the placeholder until the image arrives.
            Glide.with(this).load(imgUrl).dontAnimate().centerCrop().placeholder(R.drawable.place_holder).into(iconBtn);
            Glide.with(this).load(imgUrl).dontAnimate().centerCrop().placeholder(R.drawable.place_holder).into(ivIcon);
            nickName.setText(userModel.getNickname());
            telephone.setText(userModel.getMobile());
        }
    }

    private void initView() {
        //初始化fragment
        initFragmetns();
        //初始化dragLayout
        initDragLayout();
        //页面的选择
        radioGroup.setOnCheckedChangeListener(this);
        // The listener is already attached, so this check fires onCheckedChanged with index 0. The
        // timetable fragment is already mContent, so switchFragment does nothing.
        radioGroup.check(R.id.rb_course);
        //初始化右上角照片
        ivIcon.setOnClickListener(this);
        //设置课程统计界面
        lessonStatistics.setOnClickListener(this);
        opinion.setOnClickListener(this);
        iconBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    private void initDragLayout() {

        dl.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDrag(float percent) {
                // The top-bar icon fades as the panel moves. With percent 0.25 its alpha becomes
                // 0.75, and at percent 1 it is fully transparent.
                ViewHelper.setAlpha(ivIcon,1-percent);

            }
        });
    }

    private void initFragmetns() {

        mFragment = new ArrayList<>();
        WLXTimeTableFragment wlxTimeTableFragment = new WLXTimeTableFragment();
        WLXClazzListFragment wlxClazzListFragment = new WLXClazzListFragment();
        mFragment.add(wlxTimeTableFragment);
        mFragment.add(wlxClazzListFragment);

        // Only the first fragment is added here; the class-list fragment is added on its first
        // selection.
        setDefaultFragment(mFragment.get(0));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checking rb_clazz gives position 1, so the class-list fragment is shown.
        int position = selectList.indexOf(checkedId);
        switchFragment(mFragment.get(position));
    }

    private void setDefaultFragment(Fragment fm){
        // Keeps the manager that switchFragment reuses, so this must run before any switch.
        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction().add(R.id.fl_container_to_course, fm).commit();
        mContent = fm;
    }

    public void switchFragment(Fragment to){
        // Selecting the fragment that is already visible starts no transaction.
        if (mContent != to) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mContent).add(R.id.fl_container_to_course, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            // Updated after commit so the next switch hides this fragment.
            mContent = to;
        }
    }

    /**
     * Routes clicks by view id. The top-bar icon opens the drag panel, each other registered view
     * passes a destination activity class to the base activity's startActivity helper, and unknown
     * ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                dl.open();
                break;
            case R.id.iv_search_enter:
                startActivity(WLXSearchActivity.class);
                break;
            case R.id.iv_icon_draglayout:
                startActivity(WLXPersonInfoActivity.class);
                break;
            case R.id.ll_lesson_statistics_draglayout:
                startActivity(LessonStatisticsActivity.class);
                break;
            case R.id.ll_opinion_draglayout:
                startActivity(WLXOpinionActivity.class);
                break;
            case R.id.ll_setting_draglayout:
                startActivity(WLXSettingActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        // User data is loaded here rather than only in onCreate, so changes made while another
        // activity was in front are shown on return.
        super.onResume();
        //初始化用户信息
        initUserMsg();
    }
}
