/*
 * Binds the views of DataAuthenticationActivity's layout into its fields and sends taps on five of
 * them to the activity's single OnClick(View) handler, so that handler has to branch on the view
 * id. The constructor looks up each required id in source and attaches a debouncing listener.
 * unbind() undoes both steps and may run only once: a second call finds target already null and
 * throws.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class DataAuthenticationActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
     * released.
     */
    private DataAuthenticationActivity target;
    /**
     * Only views that received click listeners are kept here, so unbind() can detach those
     * listeners after nulling the activity's fields.
     */
    private View nextView;
    private View backView;
    private View identityView;
    private View educationView;
    private View addCertificateView;

    @UiThread
    public DataAuthenticationActivity_ViewBinding(final DataAuthenticationActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted description if the id is missing from source
        // or the view is of another type. The layout ids and these field types must therefore stay
        // in step.
        target.identityTv = Utils.findRequiredViewAsType(source, R.id.identity_name, "field 'identityTv'", TextView.class);
        target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_name, "field 'educationTv'", TextView.class);
        // next_tv is both the nextBtn field and a click source, so it is found once, cast for the
        // field and kept for its listener.
        View next_view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextBtn' and method 'OnClick'");
        target.nextBtn = Utils.castView(next_view, R.id.next_tv, "field 'nextBtn'", TextView.class);
        nextView = next_view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        View back_view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'OnClick'");
        target.backIv = Utils.castView(back_view, R.id.iv_back, "field 'backIv'", ImageView.class);
        backView = back_view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecyclerView'", RecyclerView.class);

        // These three ids are click targets only; no activity field receives them.
        identityView = Utils.findRequiredView(source, R.id.identity_view, "method 'OnClick'");
        identityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        educationView = Utils.findRequiredView(source, R.id.education_view, "method 'OnClick'");
        educationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        addCertificateView = Utils.findRequiredView(source, R.id.add_new_certificate, "method 'OnClick'");
        addCertificateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        DataAuthenticationActivity target = this.target;
        // target is read into a local and the field is nulled before anything else, so a repeated
        // unbind() throws here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.identityTv = null;
        target.educationTv = null;
        target.nextBtn = null;
        target.backIv = null;
        target.mRecyclerView = null;

        // Each listener's anonymous class holds the activity. Removing the listeners and dropping
        // these references stops the views from keeping it reachable.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        identityView.setOnClickListener(null);
        identityView = null;
        educationView.setOnClickListener(null);
        educationView = null;
        addCertificateView.setOnClickListener(null);
        addCertificateView = null;
    }
}
