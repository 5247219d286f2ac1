/*
 * Looks up OrgInviteDialogFragment's four views in its layout and sends clicks on the close icon,
 * the accept view and the refuse view to the fragment's single onClick. The three clickable views
 * are kept in fields. This is because unbind nulls the fragment's view fields first and still has
 * to remove the listeners from those views afterwards.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class OrgInviteDialogFragment_ViewBinding implements Unbinder {
    private OrgInviteDialogFragment target;

    private View chaView;
    private View okView;
    private View cancelView;

    @UiThread
    public OrgInviteDialogFragment_ViewBinding(final OrgInviteDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cha, "field 'mIvCha' and method 'onClick'");
        target.mIvCha = Utils.castView(view, R.id.iv_cha, "field 'mIvCha'", ImageView.class);
        chaView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the main thread. This keeps a fast double tap from reaching onClick twice
        // and sending the invite answer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title is only read, so it gets no listener and no stored view.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrgInviteDialogFragment target = this.target;
        // Clearing target first makes a repeated unbind throw here rather than touch the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvCha = null;
        target.mTvTitle = null;
        target.mTvOk = null;
        target.mTvCancel = null;
        // Listener removal uses the stored views, since the fragment's own fields were nulled just
        // above.
        chaView.setOnClickListener(null);
        okView.setOnClickListener(null);
        cancelView.setOnClickListener(null);
    }
}
