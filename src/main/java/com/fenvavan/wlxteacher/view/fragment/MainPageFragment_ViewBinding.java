/*
 * Connects a MainPageFragment to its inflated layout. The constructor looks up each view by id
 * under source, casts it to the field's type and stores it in the fragment. It also gives six
 * clickable views listeners that call onViewClicked. Those views are kept in this object, so
 * unbind can remove their listeners after clearing the fragment's fields. A second unbind throws.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.AutoSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainPageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * cleared.
   */
  private MainPageFragment target;

  /**
   * These views are held only so unbind can detach their click listeners. The fragment has no
   * fields for card1 and card2, so those two are reachable only from here.
   */
  private View homeworkView;
  private View lessonView;
  private View leaveClassView;
  private View addClassView;
  private View card1View;
  private View card2View;

  @UiThread
  public MainPageFragment_ViewBinding(final MainPageFragment fragment, View source) {
    target = fragment;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    fragment.numberOnlineStudent = Utils.findRequiredViewAsType(source, R.id.number_online_student, "field 'numberOnlineStudent'", TextView.class);
    fragment.numberNewStudent = Utils.findRequiredViewAsType(source, R.id.number_new_student, "field 'numberNewStudent'", TextView.class);
    fragment.numberStopClass = Utils.findRequiredViewAsType(source, R.id.number_stop_class, "field 'numberStopClass'", TextView.class);
    fragment.numumberDropSchool = Utils.findRequiredViewAsType(source, R.id.numumber_dropSchool, "field 'numumberDropSchool'", TextView.class);
    fragment.numberYestodayCoast = Utils.findRequiredViewAsType(source, R.id.number_yestoday_coast, "field 'numberYestodayCoast'", TextView.class);
    fragment.numberAllCoast = Utils.findRequiredViewAsType(source, R.id.number_allCoast, "field 'numberAllCoast'", TextView.class);
    fragment.numberMonthCoast = Utils.findRequiredViewAsType(source, R.id.number_month_coast, "field 'numberMonthCoast'", TextView.class);
    fragment.numberMonthClassRate = Utils.findRequiredViewAsType(source, R.id.number_month_class_rate, "field 'numberMonthClassRate'", TextView.class);
    fragment.mainRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mainRefresh'", AutoSwipeRefreshLayout.class);
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The same instance gets the listener.
    View homework = Utils.findRequiredView(source, R.id.homework, "field 'mHomework' and method 'onViewClicked'");
    fragment.mHomework = Utils.castView(homework, R.id.homework, "field 'mHomework'", TextView.class);
    homeworkView = homework;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start two activities.
    homework.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    View lesson = Utils.findRequiredView(source, R.id.lesson, "field 'mLesson' and method 'onViewClicked'");
    fragment.mLesson = Utils.castView(lesson, R.id.lesson, "field 'mLesson'", TextView.class);
    lessonView = lesson;
    lesson.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    View leaveClass = Utils.findRequiredView(source, R.id.leave_class, "field 'mLeaveClass' and method 'onViewClicked'");
    fragment.mLeaveClass = Utils.castView(leaveClass, R.id.leave_class, "field 'mLeaveClass'", TextView.class);
    leaveClassView = leaveClass;
    leaveClass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    View addClass = Utils.findRequiredView(source, R.id.add_class, "field 'mAddClass' and method 'onViewClicked'");
    fragment.mAddClass = Utils.castView(addClass, R.id.add_class, "field 'mAddClass'", TextView.class);
    addClassView = addClass;
    addClass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'", MagicIndicator.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // card1 and card2 are click targets only, so they are found but neither cast nor stored on the
    // fragment.
    View card1 = Utils.findRequiredView(source, R.id.card1, "method 'onViewClicked'");
    card1View = card1;
    card1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    View card2 = Utils.findRequiredView(source, R.id.card2, "method 'onViewClicked'");
    card2View = card2;
    card2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageFragment target = this.target;
    // target is read into a local and the field nulled first, so a second unbind fails fast
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the view tree. Code that runs later, such
    // as stopRefreshing, must check for null.
    target.numberOnlineStudent = null;
    target.numberNewStudent = null;
    target.numberStopClass = null;
    target.numumberDropSchool = null;
    target.numberYestodayCoast = null;
    target.numberAllCoast = null;
    target.numberMonthCoast = null;
    target.numberMonthClassRate = null;
    target.mainRefresh = null;
    target.appBarLayout = null;
    target.mHomework = null;
    target.mLesson = null;
    target.mLeaveClass = null;
    target.mAddClass = null;
    target.mViewPagerIndicator = null;
    target.mViewPager = null;

    // Removing the listeners from the retained views stops them from calling into the fragment.
    homeworkView.setOnClickListener(null);
    homeworkView = null;
    lessonView.setOnClickListener(null);
    lessonView = null;
    leaveClassView.setOnClickListener(null);
    leaveClassView = null;
    addClassView.setOnClickListener(null);
    addClassView = null;
    card1View.setOnClickListener(null);
    card1View = null;
    card2View.setOnClickListener(null);
    card2View = null;
  }
}
