/*
 * Connects a homework timeline holder to its row. The constructor finds three image views by id:
 * the thumbnail, the reviewed mark and the video badge. It stores them in the holder. unbind nulls
 * them after checking the binding was not already cleared. Otherwise it throws
 * IllegalStateException.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXTimeLineListViewAdapter$HomeworkViewHolder_ViewBinding implements Unbinder {
  private WLXTimeLineListViewAdapter.HomeworkViewHolder target;

  @UiThread
  public WLXTimeLineListViewAdapter$HomeworkViewHolder_ViewBinding(WLXTimeLineListViewAdapter.HomeworkViewHolder target,
      View source) {
    this.target = target;

    target.ivMainTimelineHomework = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_homework, "field 'ivMainTimelineHomework'", ImageView.class);
    target.ivMainTimelineHomeworkReviewed = Utils.findRequiredViewAsType(source, R.id.iv_main_timeline_homework_reviewed, "field 'ivMainTimelineHomeworkReviewed'", ImageView.class);
    // iv_video is the same id used by the result layout's holder; each lookup searches only within
    // its own source row.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    WLXTimeLineListViewAdapter.HomeworkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check rather than
    // repeat.
    this.target = null;

    target.ivMainTimelineHomework = null;
    target.ivMainTimelineHomeworkReviewed = null;
    target.ivVideo = null;
  }
}
