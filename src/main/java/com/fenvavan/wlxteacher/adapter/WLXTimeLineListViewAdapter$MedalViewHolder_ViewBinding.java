/*
 * Connects a medal timeline holder to its row. The constructor looks up the count text view and
 * the level image view in the inflated row and assigns them to the holder. unbind clears both
 * once, and a repeat call throws IllegalStateException.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXTimeLineListViewAdapter$MedalViewHolder_ViewBinding implements Unbinder {
  private WLXTimeLineListViewAdapter.MedalViewHolder target;

  @UiThread
  public WLXTimeLineListViewAdapter$MedalViewHolder_ViewBinding(WLXTimeLineListViewAdapter.MedalViewHolder target,
      View source) {
    this.target = target;

    // Requires a TextView with this id in source; otherwise the error message names this field.
    target.tvMainTimelineItemMedalCount = Utils.findRequiredViewAsType(source, R.id.tv_main_timeline_item_medal_count, "field 'tvMainTimelineItemMedalCount'", TextView.class);
    target.ivMainTimelineItemMedalLevel = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_item_medal_level, "field 'ivMainTimelineItemMedalLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    WLXTimeLineListViewAdapter.MedalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so later unbind calls hit the null check.
    this.target = null;

    target.tvMainTimelineItemMedalCount = null;
    target.ivMainTimelineItemMedalLevel = null;
  }
}
