/*
 * Connects a result timeline holder to its row. The constructor finds the result image and the
 * video badge in the inflated row and stores them in the holder. unbind clears both, and throws
 * IllegalStateException if called again.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXTimeLineListViewAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private WLXTimeLineListViewAdapter.ResultViewHolder target;

  @UiThread
  public WLXTimeLineListViewAdapter$ResultViewHolder_ViewBinding(WLXTimeLineListViewAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.ivMainTimelineItemResult = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_item_result, "field 'ivMainTimelineItemResult'", ImageView.class);
    // The video badge shares its id with the homework layout; lookups stay within this row's
    // source view.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    WLXTimeLineListViewAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind throw.
    this.target = null;

    target.ivMainTimelineItemResult = null;
    target.ivVideo = null;
  }
}
