/*
 * Connects a dynamic-type timeline holder to its row. The constructor finds one text view and
 * three image views by id in the inflated row. It writes each view into the matching holder field.
 * unbind drops the holder reference and sets those four fields back to null. A second unbind call
 * throws IllegalStateException.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXTimeLineListViewAdapter$DynamicViewHolder_ViewBinding implements Unbinder {
  private WLXTimeLineListViewAdapter.DynamicViewHolder target;

  @UiThread
  public WLXTimeLineListViewAdapter$DynamicViewHolder_ViewBinding(WLXTimeLineListViewAdapter.DynamicViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the id is absent or the view has
    // another type.
    target.tvMainTimelineItemClasscontent = Utils.findRequiredViewAsType(source, R.id.tv_main_timeline_item_classcontent, "field 'tvMainTimelineItemClasscontent'", TextView.class);
    // The three image slots are found separately; the adapter fills them in order from the first
    // resource URL.
    target.ivMainTimelineDynamic1 = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_dynamic1, "field 'ivMainTimelineDynamic1'", ImageView.class);
    target.ivMainTimelineDynamic2 = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_dynamic2, "field 'ivMainTimelineDynamic2'", ImageView.class);
    target.ivMainTimelineDynamic3 = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_dynamic3, "field 'ivMainTimelineDynamic3'", ImageView.class);
  }

  @Override
  public void unbind() {
    WLXTimeLineListViewAdapter.DynamicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so repeated unbind calls are caught by the check above.
    this.target = null;

    // Clearing the holder's fields lets the views be released even if the holder itself is kept.
    target.tvMainTimelineItemClasscontent = null;
    target.ivMainTimelineDynamic1 = null;
    target.ivMainTimelineDynamic2 = null;
    target.ivMainTimelineDynamic3 = null;
  }
}
