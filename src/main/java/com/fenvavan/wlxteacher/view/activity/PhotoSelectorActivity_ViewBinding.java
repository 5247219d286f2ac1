/*
 * Connects a PhotoSelectorActivity to its inflated layout. The constructor looks up ten views
 * under the given source view by id and casts each one to its expected widget type. It stores them
 * in the activity's fields and attaches click handlers to four of them, which call complete,
 * backClick, selectAlbum and selectedCurrentViewPagerPhoto on the activity. unbind reverses this
 * once: it nulls the activity's view fields and detaches the four listeners so the views no longer
 * hold the activity.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.photoview.HackyViewPager;

public class PhotoSelectorActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PhotoSelectorActivity target;

  /**
   * The four clickable views are kept apart from the activity's fields so unbind can still reach
   * them to remove their listeners after the activity's references are cleared.
   */
  private View completBtnView;

  private View backIvView;

  private View albumTvView;

  private View actionSelectBtnView;

  @UiThread
  public PhotoSelectorActivity_ViewBinding(final PhotoSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class fails here, with the quoted
    // description naming the field in the error, rather than leaving a null field to fail later.
    target.photolistView = Utils.findRequiredViewAsType(source, R.id.photo_listview, "field 'photolistView'", ListView.class);
    target.selectorRecyclerView = Utils.findRequiredViewAsType(source, R.id.selector_container, "field 'selectorRecyclerView'", RecyclerView.class);
    target.AlbumListView = Utils.findRequiredViewAsType(source, R.id.gallery_select_list, "field 'AlbumListView'", ListView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'viewPager'", HackyViewPager.class);
    // For clickable views the raw view is found first and then cast for the field, so the same
    // instance receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.complet_btn, "field 'completBtn' and method 'complete'");
    target.completBtn = Utils.castView(view, R.id.complet_btn, "field 'completBtn'", LinearLayout.class);
    completBtnView = view;
    // Debounced listener: a rapid second tap is dropped instead of calling complete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.add_photo_count, "field 'countTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'backClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "field 'albumTv' and method 'selectAlbum'");
    target.albumTv = Utils.castView(view, R.id.album, "field 'albumTv'", TextView.class);
    albumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAlbum();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_select_btn, "field 'actionSelectBtn' and method 'selectedCurrentViewPagerPhoto'");
    target.actionSelectBtn = Utils.castView(view, R.id.action_select_btn, "field 'actionSelectBtn'", ImageView.class);
    actionSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedCurrentViewPagerPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectorActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields, so a repeat call
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photolistView = null;
    target.selectorRecyclerView = null;
    target.AlbumListView = null;
    target.viewPager = null;
    target.completBtn = null;
    target.countTextView = null;
    target.backIv = null;
    target.albumTv = null;
    target.titleTv = null;
    target.actionSelectBtn = null;

    // The listeners are anonymous classes that capture target, so removing them lets the activity
    // be released even if the views outlive it.
    completBtnView.setOnClickListener(null);
    completBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    albumTvView.setOnClickListener(null);
    albumTvView = null;
    actionSelectBtnView.setOnClickListener(null);
    actionSelectBtnView = null;
  }
}
