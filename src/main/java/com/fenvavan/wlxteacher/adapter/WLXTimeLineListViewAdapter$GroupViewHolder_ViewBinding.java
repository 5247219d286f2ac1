/*
 * Connects a timeline day-header holder to its row. The constructor finds the day and month text
 * views in the inflated row and assigns them to the holder. unbind clears both fields once;
 * calling it again throws IllegalStateException.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXTimeLineListViewAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private WLXTimeLineListViewAdapter.GroupViewHolder target;

  @UiThread
  public WLXTimeLineListViewAdapter$GroupViewHolder_ViewBinding(WLXTimeLineListViewAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Both lookups require the views to exist and be TextViews, otherwise an error naming the
    // field is raised.
    target.tvMainTimelineItemGroupDay = Utils.findRequiredViewAsType(source, R.id.tv_main_timeline_item_group_day, "field 'tvMainTimelineItemGroupDay'", TextView.class);
    target.tvMainTimelineItemGroupMonth = Utils.findRequiredViewAsType(source, R.id.tv_main_timeline_item_group_month, "field 'tvMainTimelineItemGroupMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    WLXTimeLineListViewAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks this binding as spent for the check above.
    this.target = null;

    target.tvMainTimelineItemGroupDay = null;
    target.tvMainTimelineItemGroupMonth = null;
  }
}
