/*
 * Connects a class-content timeline holder to its row. The constructor finds the text view and the
 * grid layout inside the inflated row and stores them in the holder's fields. unbind clears those
 * fields again. unbind may run once per instance; a second call throws IllegalStateException.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.nine_grid.WLXGridLayout;

public class WLXTimeLineListViewAdapter$ClasscontentViewHolder_ViewBinding implements Unbinder {
  private WLXTimeLineListViewAdapter.ClasscontentViewHolder target;

  @UiThread
  public WLXTimeLineListViewAdapter$ClasscontentViewHolder_ViewBinding(WLXTimeLineListViewAdapter.ClasscontentViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming this field if source lacks the id or the view is not a TextView.
    target.tvMainTimelineItemClasscontent = Utils.findRequiredViewAsType(source, R.id.tv_main_timeline_item_classcontent, "field 'tvMainTimelineItemClasscontent'", TextView.class);
    // The grid is looked up as the custom WLXGridLayout type so the holder can call its methods
    // directly.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'gridLayout'", WLXGridLayout.class);
  }

  @Override
  public void unbind() {
    WLXTimeLineListViewAdapter.ClasscontentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above instead of running
    // twice.
    this.target = null;

    target.tvMainTimelineItemClasscontent = null;
    target.gridLayout = null;
  }
}
