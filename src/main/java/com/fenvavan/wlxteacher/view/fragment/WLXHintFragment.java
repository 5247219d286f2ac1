/*
 * Shows an untitled hint dialog with a message and one button. newInstance stores the message and
 * button text in the fragment arguments, and onAttach copies them into fields. onCreateView then
 * inflates the layout, strips the title, makes the window background transparent and writes both
 * texts. Pressing the button dismisses the dialog. The fields are filled in onAttach, which runs
 * before onCreateView, so both texts are ready when bindHintViews uses them.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;

public class WLXHintFragment extends DialogFragment {

    @BindView(R.id.tv_hint_content)
    TextView mHintContent;
    @BindView(R.id.btn_hint)
    Button btnHint;
    private String hintContext;
    private String hintButtonText;

    public WLXHintFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "hintContext" and "hintBtn" must match the ones read in onAttach; passing the data
     * through arguments lets a recreated fragment get it back.
     */
    public static WLXHintFragment newInstance(String hintContext, String hintButton) {
        WLXHintFragment fragment = new WLXHintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hintContext", hintContext);
        bundle.putString("hintBtn", hintButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint, container, false);
        Dialog dialog = getDialog();
        // The title feature has to be requested before the dialog window receives its content, so
        // it is done here while the view is still being built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        bindHintViews();
        return view;
    }

    private void bindHintViews() {
        mHintContent.setText(hintContext);
        btnHint.setText(hintButtonText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        hintContext = bundle.getString("hintContext");
        hintButtonText = bundle.getString("hintBtn");
    }

    @OnClick({R.id.btn_hint})
    public void onClick() {
        // Closes the dialog; the handler is wired to the button by the @OnClick binding.
        WLXHintFragment.this.dismiss();
    }
}
