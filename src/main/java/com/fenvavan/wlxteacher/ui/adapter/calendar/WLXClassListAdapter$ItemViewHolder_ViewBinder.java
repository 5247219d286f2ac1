/*
 * Returns the WLXClassListAdapter$ItemViewHolder_ViewBinding built for a target, as the Unbinder
 * that later clears the bound views.
 */
package com.fenvavan.wlxteacher.ui.adapter.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXClassListAdapter$ItemViewHolder_ViewBinder implements ViewBinder<WLXClassListAdapter.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, WLXClassListAdapter.ItemViewHolder target, Object source) {
    return new WLXClassListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
